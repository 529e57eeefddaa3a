/*
 * Settings screen with two rows: back finishes the activity, and privacy opens a fixed web address
 * in whatever app handles ACTION_VIEW for it.
 */
package com.raltarix.origin4;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.qyav.qvujn28.R;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout backButton;
    public RelativeLayout privacyButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        backButton = findViewById(R.id.back);
        privacyButton = findViewById(R.id.privacy);

        backButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both rows share this activity as their listener, so the clicked view's id selects the
        // action.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.privacy) {
            // If no app can open the address, the error is printed and ignored, and the screen
            // stays open.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse( "https://app.example/p/")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
