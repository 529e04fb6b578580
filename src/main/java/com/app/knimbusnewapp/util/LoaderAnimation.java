/*
 * Shows a loading dialog in the transparent theme whose image spins, with an optional text
 * message. onCreate inflates the layout, looks up the views and starts the animation, so init must
 * run before startLoader.
 */
package com.app.knimbusnewapp.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.knimbusnewapp.R;

public class LoaderAnimation extends Dialog {
    public Dialog dialog;
    public boolean cancelable = false;
    public ImageView imageLoader;
    public CustomTextView textMessage;
    public String message;
    public Context mContext;

    public LoaderAnimation(Context context, String message) {
        super(context, R.style.Theme_Transparent);
        this.message = message;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loader_layout);
        init();
        startLoader();

    }

    public void init() {
        imageLoader = findViewById(R.id.imageViewLoader);
        textMessage = findViewById(R.id.textViewLoader);
    }

    public void startLoader() {
        // With a null message, the text view keeps whatever visibility the layout gives it.
        if (message != null) {
            textMessage.setVisibility(View.VISIBLE);
            textMessage.setText(message);
        }

        // The rotation's timing and repetition come from this animation resource.
        Animation myAnimRotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_arround_center_point);

        imageLoader.startAnimation(myAnimRotate);

    }

}
