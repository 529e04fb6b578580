/*
 * Displays one image full size, chosen by intent extras. A local file path in "image_path" is
 * loaded with Picasso and a URL in "profile_side_image" with Glide, both into the same ImageView
 * with a default placeholder, and a "title" extra fills the toolbar text. The custom back button
 * closes the screen.
 */
package com.app.knimbusnewapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.util.CustomTextView;
import com.app.knimbusnewapp.util.PicassoTrustAll;
import com.bumptech.glide.Glide;

/**
 * Shows an image full size with an optional title.
 */
public class ViewImageActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView imageView;
    private TextView titleName;
    ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        toolbar =  findViewById(R.id.toolbar);
        backBtn =  findViewById(R.id.back);
        titleName = (CustomTextView) findViewById(R.id.textview_title);
        imageView = (ImageView) findViewById(R.id.full_size_image_view);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        // The toolbar's own up arrow stays hidden, because navigation goes through the separate
        // back button.
        ab.setDisplayHomeAsUpEnabled(false);

        if (getIntent() != null) {
            final String image_path = getIntent().getStringExtra("image_path");
            final String profile_image = getIntent().getStringExtra("profile_side_image");
            final String title = getIntent().getStringExtra("title");
            // Empty or missing extras are skipped. When both image extras are given, both loads
            // are started on the same ImageView.
            if (image_path != null && !"".equals(image_path)) {
                loadImage(image_path);
            }
            if (profile_image != null && !"".equals(profile_image)) {
                Glide.with(ViewImageActivity.this).load(profile_image).placeholder(R.drawable.default_image).into(imageView);
            }
            if (title != null) {
                titleName.setText(title);
            }

        }
    }

    /**
     * Loads a local image file with Picasso, showing the default image as placeholder.
     */
    private void loadImage(String path) {
        PicassoTrustAll.getInstance(ViewImageActivity.this).load("file:///" + path).placeholder(R.drawable.default_image).into(imageView);
    }


}
