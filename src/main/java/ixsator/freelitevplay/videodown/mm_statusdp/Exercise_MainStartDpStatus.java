/*
 * Hosts a two-tab pager of DP and status fragments with a bottom banner, a button to the creation
 * screen and a back button, and places dialog or interstitial ads in front of both moves. Each
 * click first records where it is heading in navAction and nextScreen. The ad paths then run
 * through runAdThenNavigate and loadInterstitial, whose callbacks end in openNextScreen, which
 * reads those two fields to either go back or start Exercise_MainCreationDp. Forward moves wait
 * behind a two-second loading dialog before the ad is requested, while back requests it at once.
 * AppSettings counters and type flags choose between moving directly, a dialog ad and an
 * interstitial.
 */
package ixsator.freelitevplay.videodown.mm_statusdp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AdLoadingDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdDialogHelper;
import app.ads.BannerAdLoader;
import app.ads.ConsentChecker;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.AppSettings;
import app.ads.NextInterstitialLoader;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import ixsator.freelitevplay.videodown.R;
import ixsator.freelitevplay.videodown.mm_statusdp.fragcls.Exercise_MainCreationDp;

import java.util.ArrayList;
import java.util.List;

import app.statusui.StatusImageFragment;

import dp.DpFragment;

import callbacks.NextScreenChecker;

public class Exercise_MainStartDpStatus extends AppCompatActivity {

    public AppSettings prefs;
    public FullscreenAdDialog exitAdHelper;

    public LinearLayout adsBottomLayout;
    public BannerAdLoader bannerAd;
    public AdDialogHelper navigator;
    public AdLoadingDialog loadingDialog;
    public Context context;
    /**
     * navAction and nextScreen record where to go next. openNextScreen and the ad callbacks read them
     * later, so they must be set before any ad call.
     */
    public String navAction = "";
    public String nextScreen = "";
    /**
     * Read only by the dialog path (showDialogThenStart). openNextScreen names the target class
     * directly instead.
     */
    public Class<?> navigateClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_maindpstatus);
        ViewPager pager = findViewById(R.id.viewpager);

        context = Exercise_MainStartDpStatus.this;
        prefs = new AppSettings(this);
        navigator = new AdDialogHelper(context);
        bannerAd = new BannerAdLoader(context);
        loadingDialog = new AdLoadingDialog(context);
        adsBottomLayout = findViewById(R.id.adsbottom);
        // Unlike the detail screen, banner types "0" and "1" load the standard banner here. An
        // empty code hides the bar, and other types leave it as inflated.
        if (prefs.getIsBanner().equalsIgnoreCase("0") || prefs.getIsBanner().equalsIgnoreCase("1")) {
            if (!prefs.getBannerAdsCode().equalsIgnoreCase("")) {
                adsBottomLayout.setVisibility(View.VISIBLE);
                bannerAd.loadBanner(adsBottomLayout);
            } else {
                adsBottomLayout.setVisibility(View.GONE);
            }
        }

        ((ImageView) findViewById(R.id.down)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three are set before any ad branch, because openNextScreen and the ad
                // callbacks read them later.
                navAction = "nxt";
                nextScreen = "down";
                navigateClass = Exercise_MainCreationDp.class;

                if (prefs.isClickCountAtLimit()) {
                    if (prefs.getDisplayAdType().equalsIgnoreCase("0")) {
                        if (!prefs.getPackageQurekaInterstitial().equalsIgnoreCase("")) {
                            // Display type "0" with a package interstitial id hands navigation to
                            // the dialog helper with navigateClass. Any other combination with an
                            // empty id falls through to openNextScreen.
                            navigator.showDialogThenStart(navigateClass);
                        } else {
                            openNextScreen();
                        }
                    } else if (prefs.getDisplayAdType().equalsIgnoreCase("1")) {
                        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
                            // With navAction "nxt" this path shows the loading dialog for two
                            // seconds before the interstitial is requested.
                            runAdThenNavigate();
                        } else {
                            openNextScreen();
                        }
                    } else {
                        openNextScreen();
                    }
                } else {
                    // Below the click limit, the count goes up before navigating.
                    prefs.maybeIncrementClick(false);
                    openNextScreen();
                }
            }
        });

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TabLayout tabs = findViewById(R.id.tabs);

        // The order of adds sets the tab order: index 0 is DP, index 1 is STATUS. Keep fragments
        // and titles the same length, since getCount() counts fragments but getPageTitle() indexes titles.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        final DpFragment pageONE = new DpFragment();
        adapter.fragments.add(pageONE);
        adapter.titles.add("DP");

        final StatusImageFragment pageTWO = new StatusImageFragment();
        adapter.fragments.add(pageTWO);
        adapter.titles.add("STATUS");

        // The adapter must be attached before setupWithViewPager, which reads the page titles from
        // it to build the tabs.
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
    }

    /**
     * Pages come from two parallel lists filled in onCreate. Position n uses fragments.get(n) and
     * titles.get(n).
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    /**
     * Back takes priority. Forward navigation only happens when nextScreen is "down".
     */
    public final void openNextScreen() {
        if (navAction.equalsIgnoreCase("back")) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (nextScreen.equalsIgnoreCase("down")) {
            // Starts the creation screen on top without finishing, so back returns here.
            startActivity(new Intent(Exercise_MainStartDpStatus.this, Exercise_MainCreationDp.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing nextScreen and setting "back" makes any later openNextScreen take the back
        // branch.
        nextScreen = "";
        navAction = "back";
        // Same back-ad flow as the detail screen, except that type "1" goes through
        // runAdThenNavigate, which for "back" asks for the interstitial with no delay.
        exitAdHelper = new FullscreenAdDialog(context);
        prefs.maybeIncrementClick(true);
        if (prefs.isBackClickAtLimit()) {
            if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!prefs.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(Exercise_MainStartDpStatus.this);
                } else {
                    finish();
                }
            } else if (prefs.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                runAdThenNavigate();
            } else {
                finish();
            }
        } else {
            prefs.maybeIncrementBackClick();
            finish();
        }
    }

    public final void runAdThenNavigate() {
        if (navAction.equalsIgnoreCase("nxt")) {
            // Forward example: the dialog shows, is dismissed 2000 ms later on the main looper,
            // and only then is loadInterstitial called. For any navAction other than "nxt" or
            // "back" nothing happens.
            loadingDialog.showLoading();
            new Handler(getMainLooper()).postDelayed(() -> {
                loadingDialog.dismissLoading();
                loadInterstitial();
            }, 2000);
        } else if (navAction.equalsIgnoreCase("back")) {
            loadInterstitial();
        }
    }

    public final void loadInterstitial() {
        // navAction is passed as the placement name, so forward and back requests are told apart
        // as "nxt" and "back".
        if (!prefs.getInterstitialAdsId().equalsIgnoreCase("")) {
            InterstitialAd ad = InterstitialLoader.showAd(
                    navAction,
                    new ConsentChecker() {
                        @Override
                        public boolean onAdDone() {
                            // Whether the ad was shown or dismissed, the move recorded in
                            // navAction and nextScreen is carried out here.
                            openNextScreen();
                            return false;
                        }

                        @Override
                        public boolean onNoAd() {
                            // Only forward moves try the second loader, and only when its id is
                            // set. Otherwise they navigate directly.
                            if (navAction.equalsIgnoreCase("nxt")) {
                                if (!prefs.getFbInterstitial().equalsIgnoreCase("")) {
                                    // The fallback ad gets a NextScreenChecker for this activity
                                    // and is shown only if the loader returns one.
                                    InterstitialAd ad1 = NextInterstitialLoader.showAd(new NextScreenChecker(Exercise_MainStartDpStatus.this));
                                    if (ad1 != null) {
                                        ad1.show(Exercise_MainStartDpStatus.this);
                                    }
                                } else {
                                    openNextScreen();

                                }
                            }
                            return false;
                        }
                    });

            if (ad != null) {
                ad.show(Exercise_MainStartDpStatus.this);
            }
        } else {
            // With no interstitial id the move happens at once. For "back" this goes through the
            // back-press dispatcher instead of finish().
            openNextScreen();

        }
    }

}
