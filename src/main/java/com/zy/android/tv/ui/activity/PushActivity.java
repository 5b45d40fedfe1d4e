/*
 * Shows the local server's address for the requested type, both as a 200-pixel QR code and as
 * text. The type comes from an intent extra and is 2 when the extra is absent.
 */
package com.zy.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.support.QrCodes;

import com.zy.android.tv.R;

import server.Server;

/**
 * The local server's page for a phone, as QR code and address: what it pushes is cast.
 */
public class PushActivity extends AppCompatActivity {

    public static void start(Activity activity, int type) {
        // The type is passed through unchanged to the server's getAddress.
        activity.startActivity(new Intent(activity, PushActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // getIntExtra returns 2 when the intent carries no type.
        String address = Server.Holder.INSTANCE.getAddress(getIntent().getIntExtra("type", 2));
        ((ImageView) findViewById(R.id.code)).setImageBitmap(QrCodes.createQrCode(address, 200, 1));
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.push_info, address));
    }
}
