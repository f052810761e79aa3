/*
 * Activity that shows two favorites tabs, DP and STATUS, in a ViewPager bound to a TabLayout, with
 * ads around them chosen by AppSettings values. onCreate shows a native template ad when the
 * native-banner flag is "0" or "1" and a native ad id is set, and it always requests the first
 * promo banner. Back, from the arrow or the system key, goes through onBackPressed. That method
 * counts the press and, once the back limit is reached, picks a full-screen promo, an interstitial
 * or a plain finish according to the interstitial-type setting.
 */
package ixsator.freelitevplay.videodown.mm_statusdp.fragcls;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppSettings;
import app.ads.BannerAdHelper;
import app.ads.FullscreenAdDialog;
import app.ads.InterstitialLoader;
import app.ads.NativeAdLoader;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import ixsator.freelitevplay.videodown.R;

import java.util.ArrayList;
import java.util.List;

import app.download.favorites.BackAdListener;
import app.download.favorites.DpFavoriteFragment;
import app.download.favorites.StatusFavoriteFragment;

public class Exercise_MainCreationDp extends AppCompatActivity {
    public AppSettings settings;
    public BannerAdHelper bannerAdHelper;
    public Context context;
    public LinearLayout adLayout;
    public com.google.android.ads.nativetemplates.TemplateView nativeTemplate;
    public ImageView backButton;
    public NativeAdLoader nativeAdHelper;
    public FullscreenAdDialog exitAdHelper;
    public ImageView qqImage1;
    public String lastAction = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exercise_maincreationdp);
        context = this;
        settings = new AppSettings(this);
        bannerAdHelper = new BannerAdHelper(context);
        nativeAdHelper = new NativeAdLoader(this);
        backButton = findViewById(R.id.back);
        nativeTemplate = findViewById(R.id.my_template);
        adLayout = findViewById(R.id.lvl);
        // Both "0" and "1" allow the native ad. Any other value, or an empty native ad id, hides
        // the container so no blank space is left.
        if ((settings.getIsNativeBanner().equalsIgnoreCase("0") || settings.getIsNativeBanner().equalsIgnoreCase("1"))) {
            if (!settings.getNativeAd().equalsIgnoreCase("")) {
                adLayout.setVisibility(View.VISIBLE);
                nativeAdHelper.loadTemplateAd(nativeTemplate);
            } else {
                adLayout.setVisibility(View.GONE);
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }
        qqImage1 = findViewById(R.id.img_qq1);
        RelativeLayout qqLayout1 = findViewById(R.id.relqq1);
        bannerAdHelper.showFirstAd(qqImage1,qqLayout1);
        // The on-screen back arrow calls onBackPressed, so it gets the same counting and ad logic
        // as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final ViewPager viewPager = findViewById(R.id.viewpager);
        // Tabs appear in the order they are added: index 0 is DP and index 1 is STATUS, and the
        // titles list is indexed in step with the fragments.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        DpFavoriteFragment dpTab = new DpFavoriteFragment();
        adapter.addFrag(dpTab, "DP");
        StatusFavoriteFragment statusTab = new StatusFavoriteFragment();
        adapter.addFrag(statusTab, "STATUS");
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager reads getPageTitle for each tab label, so it has to run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // lastAction is set first because the branch with no interstitial id checks it before
        // calling the default back handling.
        lastAction = "back";

        exitAdHelper = new FullscreenAdDialog(context);
        // The press is counted before the limit is checked, with true passed for a back press.
        settings.maybeIncrementClick(true);
        // Below the limit, the back counter goes up and the screen closes without any ad.
        if (settings.isBackClickAtLimit()) {
            // Type "0" shows the full-screen promo when a promo package id exists, type "1" uses
            // the interstitial, and any other value finishes.
            if (settings.getPackageLovinInterstitial().equalsIgnoreCase("0")) {
                if (!settings.getPackageQurekaId().equalsIgnoreCase("")) {
                    exitAdHelper.showFullscreenAd(this);
                } else {
                    finish();
                }
            } else if (settings.getPackageLovinInterstitial().equalsIgnoreCase("1")) {
                if (!settings.getInterstitialAdsId().equalsIgnoreCase("")) {
                    // The ad is shown only when InterstitialLoader returns one, and BackAdListener
                    // gets this activity. When null comes back nothing further happens here, so
                    // the screen stays open.
                    InterstitialAd ad = InterstitialLoader.showAd("back", new BackAdListener(this));
                    if (ad != null) {
                        ad.show(this);
                    }
                } else {
                    if (lastAction.equalsIgnoreCase("back")) {
                        // Falls back to the default AppCompatActivity back handling.
                        super.onBackPressed();
                    }
                }
            } else {
                finish();
            }
        } else {
            settings.maybeIncrementBackClick();
            finish();
        }
    }

    /**
     * Adapter that keeps fragments and titles in two parallel lists. Pages must be added through
     * addFrag so that an index means the same page in both lists.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes only from the fragments list, so titles must have at least as
            // many entries.
            return fragments.size();
        }

        void addFrag(Fragment frag, String title) {
            fragments.add(frag);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
