/*
 * Hosts NotificationFragment and returns the unread count to its caller. The fragment may report a
 * count through callBackNotificationCount, but that value is only logged. The back button's result
 * instead reads the fragment's static unreadNcount and returns it with result code 3.
 */
package com.app.knimbusnewapp.notification.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.activities.BaseActivity;
import com.app.knimbusnewapp.notification.fragments.NotificationFragment;

public class NotificationActivity extends BaseActivity implements NotificationFragment.Callback {

    private ImageView backButton;

    private int nCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Must run before the click listener is set below, since backButton is null until found.
        init();
        // savedInstanceState is not checked, so every onCreate, including after recreation,
        // replaces the frame with a fresh fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_frame, new NotificationFragment(), "Notification").commit();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Knimbus", "Notification count :" + nCount);
                Intent intent = new Intent();
                // Taken from the fragment's static field, not from nCount, so the callback value
                // never reaches the caller.
                intent.putExtra("notificationCount", NotificationFragment.unreadNcount);
                // Callers must match result code 3. This result is set only on this button's path.
                setResult(3, intent);
                finish();
            }
        });
    }

    public void init(){
        backButton = findViewById(R.id.back);
    }

    @Override
    public void callBackNotificationCount(int nCOUNT) {
        nCount = nCOUNT;
    }


}
