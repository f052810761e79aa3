/*
 * Lets the user pick a country from a list and returns its code to the calling activity as a
 * result, with banner and fullscreen ads around the screen. onCreate wires the views and ads, then
 * builds a RegionAdapter around a RegionListener before calling loadServers. The loadServers
 * callback fills the adapter's regions with one ConsentHolder per country that has servers.
 * Picking a row sets RESULT_OK with the code and finishes. The close button and Up navigation both
 * go through onBackPressed, which checks click counters in AppSettings to decide whether an ad is
 * shown before the screen closes.
 */
package ixsator.freelitevplay.videodown.allact_main;

import a9.RegionAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.FinishAction;

import app.ads.BannerAdHelper;
import app.ads.ConsentHolder;
import app.ads.AppSettings;
import app.ads.BannerAdLoader;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;

import com.anchorfree.sdk.UnifiedSDK;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;

import i3.VpnException;

import java.util.ArrayList;
import java.util.List;

import model.CountriesResponse;

public class Exercise_ServerCntryFlag extends AppCompatActivity {
    /**
     * Intent extra key under which the chosen country's code is returned with RESULT_OK.
     */
    public static final String EXTRA_COUNTRY = "country";

    public Context appContext;
    public AppSettings appPreferences;
    public ImageView promoImage;
    public LinearLayout bottomAdLayout;
    public BannerAdLoader bannerAds;
    public TextView titleText;
    public ImageView finishButton;
    public ProgressBar progressBar;
    public RecyclerView regionsRecycler;
    public RegionAdapter regionAdapter;
    public Exercise_ServerCntryFlag.RegionListener regionListener;
    public FullscreenAdDialog exitAdHandler;
    public BannerAdHelper promoImageLoader;

    /**
     * Shows the spinner and hides the list until either callback method runs, and both methods
     * restore the list. INVISIBLE keeps the list's space in the layout. regionAdapter must already
     * be set, because the b callback writes straight into it.
     */
    public final void loadServers() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.regionsRecycler.setVisibility(View.INVISIBLE);
        UnifiedSDK.c().a()
                .b(new g3.Callback<CountriesResponse>() {

                    @Override
                    public void b(CountriesResponse countriesInfo) {


                        progressBar.setVisibility(View.GONE);
                        regionsRecycler.setVisibility(View.VISIBLE);
                        RegionAdapter adapter = regionAdapter;
                        List<i2.Country> countries = countriesInfo.getCountries();
                        // A fresh list is made on each call, so calling loadServers again replaces
                        // the entries instead of appending. With three countries whose server
                        // counts are 5, 0 and 2, the list ends with two items.
                        adapter.regions = new ArrayList<>();
                        for (int i = 0; i < countries.size(); i++) {
                            ConsentHolder item = new ConsentHolder();
                            i2.Country country = countries.get(i);
                            item.country = country;
                            // keeps every entry with a positive count
                            if (countries.get(i).getServers() > 0) {
                                item.selected = false;
                                adapter.regions.add(item);
                            }
                        }
                        // The whole list was replaced, so the full data set is redrawn.
                        adapter.notifyDataSetChanged();
                    }


                    @Override
                    public void a(VpnException error) {
                        // A VpnException only swaps the spinner for the list, which still holds
                        // whatever the adapter had before (nothing on the first load). No message
                        // is shown.
                        progressBar.setVisibility(View.GONE);
                        regionsRecycler.setVisibility(View.VISIBLE);

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_servercntryflag);
        appContext = Exercise_ServerCntryFlag.this;
        titleText = findViewById(R.id.activity_name);
        finishButton = findViewById(R.id.finish_activity);
        progressBar = findViewById(R.id.regions_progress);
        regionsRecycler = findViewById(R.id.regions_recycler_view);
        titleText.setText("Servers");

        appPreferences = new AppSettings(appContext);
        exitAdHandler = new FullscreenAdDialog(appContext);
        promoImageLoader = new BannerAdHelper(appContext);
        promoImage = findViewById(R.id.img_qq1);
        RelativeLayout promoImageContainer = findViewById(R.id.relqq1);
        promoImageLoader.showFirstAd(promoImage, promoImageContainer);
        bottomAdLayout = findViewById(R.id.adsbottom);

         bannerAds = new BannerAdLoader(appContext);

        // The bottom banner loads only when the banner flag is "0" or "1" (case ignored) and a
        // banner code is set. Otherwise the layout keeps its existing visibility.
        if ((appPreferences.getIsBanner().equalsIgnoreCase("0")  || appPreferences.getIsBanner().equalsIgnoreCase("1"))  &&
                !appPreferences.getBannerAdsCode().equalsIgnoreCase("")) {
            bottomAdLayout.setVisibility(View.VISIBLE);
           bannerAds.loadLargeBanner(bottomAdLayout);
        }

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through onBackPressed, so the click counters and exit ads apply
                // here too.
                onBackPressed();
            }
        });


        // The picked country goes back to the connect screen, which uses it for its next connection.
        this.regionListener = new Exercise_ServerCntryFlag.RegionListener() {
            @Override
            public void onRegionSelected(ConsentHolder region) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUNTRY, region.country.getCode()));
                finish();
            }
        };

        this.regionsRecycler.setHasFixedSize(true);
        this.regionsRecycler.setLayoutManager(new LinearLayoutManager(this.appContext));
        // The adapter is built after regionListener exists and before loadServers, whose callback
        // fills this adapter.
        this.regionAdapter = new RegionAdapter(this.regionListener, appContext);
        this.regionsRecycler.setAdapter(this.regionAdapter);
        this.loadServers();

    }



    @Override
    public void onBackPressed() {
        // The limit check runs after maybeIncrementClick(true). At the limit, flag "0" shows the
        // fullscreen dialog when a Qureka id is set, and flag "1" shows an interstitial when an ad
        // id is set. An empty id or any other flag value just finishes.
        appPreferences.maybeIncrementClick(true);
        if (appPreferences.isBackClickAtLimit()) {
            if (appPreferences.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!appPreferences.getPackageQurekaId().equalsIgnoreCase("")) {
                    // This branch hands closing over to the dialog, so finish is not called here.
                    exitAdHandler.showFullscreenAd(Exercise_ServerCntryFlag.this);
                } else {
                    finish();
                }
            } else if (appPreferences.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!appPreferences.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // The FinishAction wraps this activity and is passed to the loader with the
                    // "back" tag. Only a non-null ad is shown.
                    InterstitialAd interstitial = InterstitialLoader.showAd("back",new FinishAction(Exercise_ServerCntryFlag.this));
                    if (interstitial != null) {
                        interstitial.show(Exercise_ServerCntryFlag.this);
                    }

                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // Below the limit, the back-click count is updated and the screen closes without an
            // ad.
            appPreferences.maybeIncrementBackClick();
            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Gives the adapter's Listener a name local to this activity and adds no methods.
     */
    public interface RegionListener extends RegionAdapter.Listener {}

}
