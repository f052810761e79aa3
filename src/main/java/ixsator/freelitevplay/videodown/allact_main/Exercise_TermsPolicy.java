/*
 * Shows a page in a WebView at the URL stored in AppSettings.getAd, with a bottom banner under the
 * same setting check used on the other screens.
 */
package ixsator.freelitevplay.videodown.allact_main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ads.AppSettings;
import app.ads.BannerAdLoader;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;

public class Exercise_TermsPolicy extends AppCompatActivity {

    public Context context;
    public WebView termsWebView;
    public AppSettings settings;
    public LinearLayout bottomAdLayout;
    public BannerAdLoader adLoader;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_termspolicy);
        context = Exercise_TermsPolicy.this;
        termsWebView = findViewById(R.id.webterms);
        settings = new AppSettings(context);
        bottomAdLayout = findViewById(R.id.adsbottom);



        adLoader = new BannerAdLoader(context);
        // The banner loads only when the banner flag is "0" or "1" and a banner code is set.
        if ((settings.getIsBanner().equalsIgnoreCase("0") || settings.getIsBanner().equalsIgnoreCase("1")) &&
                !settings.getBannerAdsCode().equalsIgnoreCase("")) {
            bottomAdLayout.setVisibility(View.VISIBLE);
            adLoader.loadBanner(bottomAdLayout);
        }

        WebSettings webSettings = termsWebView.getSettings();
        // JavaScript is turned on before loadUrl, so scripts run on the first load.
        webSettings.setJavaScriptEnabled(true);
        // An empty stored URL leaves the WebView blank.
        if(!settings.getAd().equalsIgnoreCase("")) {
            termsWebView.loadUrl(settings.getAd());
        }

    }

}
