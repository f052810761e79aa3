/*
 * Shows three image buttons. One opens the privacy policy link from AppSettings in a Chrome custom
 * tab, one shares the app name, a short description and a store link as plain text, and one opens
 * the app's store page.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.dialog.ColorExtras;

import app.ads.AppSettings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import ixsator.freelitevplay.videodown.R;

public class Exercise_SoonComing extends AppCompatActivity {

    public Context context;
    public ImageView shareButton;
    public ImageView rateButton;
    public AppSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_sooncoming);
        context=Exercise_SoonComing.this;

        settings = new AppSettings(this);
        shareButton = findViewById(R.id.img_share);
        rateButton =  findViewById(R.id.img_rate);
        ImageView policyButton = findViewById(R.id.img_poli);

        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no policy link set, the click does nothing.
                if(!settings.getPrivacyPolicyLink().equalsIgnoreCase("")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle extras = new Bundle();
                    // A SESSION extra, even with a null binder, is what marks this VIEW intent as
                    // a Custom Tabs request.
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Restricting the intent to the Chrome package means no other browser is
                    // offered for the link.
                    intent.setPackage("com.android.chrome");
                    // Sets the custom tab's toolbar colour from R.color.black.
                    ColorExtras.putColorExtra(context, R.color.black, intent, "android.support.customtabs.extra.TOOLBAR_COLOR");
                    intent.setData(Uri.parse(settings.getPrivacyPolicyLink()));
                    ContextCompat.startActivity(context, intent, null);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The store link ends with the package name, so the package com.example.app gives
                // ...details?id=com.example.app.
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+"\n" +
                        "you can browse all social websites and download all HD videos from your own social media accounts.\n"+
                        "Check below link" + "\n" + "http://play.google.com/store/apps/details" + "?id=" + getPackageName());
                intent.setType("text/plain");
                // createChooser always shows the picker titled "share" instead of going straight
                // to a default app.
                startActivity(Intent.createChooser(intent, "share"));
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the market: scheme first. If no activity can handle it, the
                    // ActivityNotFoundException falls back to the https store page.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
                }
            }
        });


    }
}
