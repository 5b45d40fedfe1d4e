package com.zy.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zy.android.tv.R;

/**
 * The app's error screen: CustomActivityOnCrash starts it after an uncaught exception. It shows
 * the error's details; restart starts the app again, close ends it.
 */
public class CrashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        ((TextView) findViewById(R.id.details)).setText(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        findViewById(R.id.restart).setOnClickListener(view -> CustomActivityOnCrash.restartApplication(this, config));
        findViewById(R.id.close).setOnClickListener(view -> CustomActivityOnCrash.closeApplication(this, config));
    }
}
