package com.app.knimbusnewapp.activities;

import android.os.Bundle;

import com.app.knimbusnewapp.databinding.ToolBarBinding;
import com.app.knimbusnewapp.databinding.WebViewBinding;

/**
 * A static page of the library's "More" menu: its HTML (htmlString), or, when isLinkAvailable, the
 * page at the URL that htmlString holds. Links in the HTML go where BaseActivity routes them.
 */
public class LaunchWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewBinding binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolBarBinding toolbar = ToolBarBinding.bind(binding.getRoot().findViewById(com.app.knimbusnewapp.R.id.toolbar));
        toolbar.title.setText(getIntent().getStringExtra("staticPageName"));
        toolbar.back.setOnClickListener(v -> onBackPressed());

        String page = getIntent().getStringExtra("htmlString");
        if (page == null) {
            page = "";
        }
        if (getIntent().getBooleanExtra("isLinkAvailable", false)) {
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.loadUrl(page.startsWith("http") ? page : "https://" + page);
        } else {
            webViewSettings(binding.webView);
            binding.webView.loadData(page.replace("#", hashUnicode), "text/html", "UTF-8");
        }
    }
}
