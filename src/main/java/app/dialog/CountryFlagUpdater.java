/*
 * Runnable run on the UI thread that shows the flag and country name for a country code, or the
 * earth image when the code is empty.
 */
package app.dialog;

import android.content.res.Resources;

import ixsator.freelitevplay.videodown.R;

import java.util.Locale;

public class CountryFlagUpdater implements Runnable {
    public final AdFlowController activity;
    public final String countryCode;

    public CountryFlagUpdater(AdFlowController activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }

    @Override
    public void run() {
        if (!this.countryCode.equals("")) {
            Locale locale = new Locale("", this.countryCode);
            Resources resources = this.activity.getResources();
            // The drawable is looked up by the lower-cased code, so "US" becomes drawable/us.
            // getIdentifier returns 0 when no such drawable exists.
            this.activity.countryFlag.setImageResource(resources.getIdentifier("drawable/" + this.countryCode.toLowerCase(), null, this.activity.getPackageName()));
            this.activity.serverText.setText(locale.getDisplayCountry());
            return;
        }
        this.activity.countryFlag.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.earth));
    }
}
