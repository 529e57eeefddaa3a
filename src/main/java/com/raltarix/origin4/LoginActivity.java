package com.raltarix.origin4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qyav.qvujn28.R;

import prefs.PrefsHelper;

/**
 * Login screen that MainActivity opens while hadlogin is false. No sign-in server exists for it:
 * this screen is a plain stand-in, and any filled-in account and password log in.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText accountInput;
    public EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        accountInput = findViewById(R.id.account);
        passwordInput = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(accountInput.getText()) || TextUtils.isEmpty(passwordInput.getText())) {
            Toast.makeText(this, "Please enter account and password", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsHelper.saveBoolean(this, true, "hadlogin");
        finish();
    }
}
