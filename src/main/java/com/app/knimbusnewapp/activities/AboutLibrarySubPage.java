package com.app.knimbusnewapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.databinding.StaticSubpageItemBinding;
import com.app.knimbusnewapp.databinding.ToolBarBinding;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub-pages of a static page of the "More" menu (the JSON array subPages, entries shaped as
 * getStaticPageInfo's): a row each, opening the page, or its own sub-pages.
 */
public class AboutLibrarySubPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_library_sub_page);
        ToolBarBinding toolbar = ToolBarBinding.bind(findViewById(R.id.toolbar));
        toolbar.title.setText(getIntent().getStringExtra("staticPageName"));
        toolbar.back.setOnClickListener(v -> onBackPressed());

        LinearLayout list = findViewById(R.id.linear_layout);
        TextView noContent = findViewById(R.id.textview_no_content);
        JSONArray subPages;
        try {
            subPages = new JSONArray(getIntent().getStringExtra("subPages"));
        } catch (JSONException | NullPointerException e) {
            subPages = new JSONArray();
        }
        noContent.setVisibility(subPages.length() == 0 ? View.VISIBLE : View.GONE);
        noContent.setText("No content available");
        for (int i = 0; i < subPages.length(); i++) {
            JSONObject page = subPages.optJSONObject(i);
            if (page == null) {
                continue;
            }
            StaticSubpageItemBinding row = StaticSubpageItemBinding.inflate(getLayoutInflater(), list, true);
            row.tvTitle.setText(page.optString("staticPageName"));
            row.getRoot().setOnClickListener(v -> openPage(page));
        }
    }

    private void openPage(JSONObject page) {
        JSONArray children = page.optJSONArray("subPages");
        Intent intent;
        if (children != null && children.length() > 0) {
            intent = new Intent(this, AboutLibrarySubPage.class);
            intent.putExtra("subPages", children.toString());
        } else {
            intent = new Intent(this, LaunchWebViewActivity.class);
            intent.putExtra("htmlString", page.optString("staticPageBlob"));
            intent.putExtra("isLinkAvailable", page.optBoolean("isLink"));
        }
        intent.putExtra("staticPageName", page.optString("staticPageName"));
        startActivity(intent);
    }
}
