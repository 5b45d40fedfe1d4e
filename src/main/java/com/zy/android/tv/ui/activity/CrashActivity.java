package com.zy.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's error screen: CustomActivityOnCrash starts it after an uncaught exception.
 */
public class CrashActivity extends AppCompatActivity {
}
