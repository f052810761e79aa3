/*
 * Reads ad and promo settings as strings from a private preferences file named after the package,
 * and keeps two click counters in that file. Each counter starts at 1, rises only through the
 * maybeIncrement methods up to a stored limit (gfs_4 or gfs_3), and is set back to 1 after an ad
 * or promo closes. The at-limit checks compare the counters with those same limits. The promo list
 * alone comes from the default shared preferences, as JSON decoded by Gson.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.dialog.PreferenceWriter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ixsator.freelitevplay.videodown.mm_main.ModelQrkfull;

import java.util.ArrayList;
import java.util.List;

public class AppSettings {
    public Context context;
    public SharedPreferences prefs;

    public AppSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Reads from the default preferences, not prefs, so the list must be written there. A missing
     * key yields the empty string, which Gson decodes to null, so callers must check for null as
     * FullscreenAdDialog does.
     */
    public ArrayList<ModelQrkfull> getModelList(String key) {
        return (ArrayList<ModelQrkfull>) new Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(context).getString(key, ""),
                new TypeToken<ArrayList<ModelQrkfull>>() {}.getType());
    }

    public String getPackageMnative() {
        return this.prefs.getString("package_mnative", "");
    }

    public String getPackageQurekaId() {
        return this.prefs.getString("package_qureka_id", "");
    }

    public String getPackageQurekaInterstitial() {
        return this.prefs.getString("package_qureka_interstital", "");
    }

    public String getPackageUnityInterstitial() {
        return this.prefs.getString("package_unity_interstital", "");
    }

    public String getQLargeImage() {
        return this.prefs.getString("q_large_img", "");
    }

    public String getQLink() {
        return this.prefs.getString("q_link", "");
    }

    public String getVideoCode() {
        return this.prefs.getString("video_code", "");
    }

    public String getPrivacyPolicyLink() {
        return this.prefs.getString("privacy_policy_link", "");
    }

    /**
     * commit writes to disk before returning; FullscreenAdDialog and InterstitialDismissCallback
     * set 1 here to restart the back count.
     */
    public void setBackClickCount(int backClickCount) {
        this.prefs.edit().putInt("backclickcount", backClickCount).commit();
    }

    // When requireGfs2 is set, the count only advances if "gfs_2" is "yes".
    public void maybeIncrementClick(boolean requireGfs2) {
        // Example with requireGfs2 false and gfs_4 "3": over three calls the count goes from 1 to
        // 2 to 3, then stays at 3. With the default "0" it never moves from its default of 1. A
        // stored limit that isn't an integer makes parseInt throw to the caller.
        if (requireGfs2 ? this.prefs.getString("gfs_2", "").equalsIgnoreCase("yes") && Integer.parseInt(getGfs4()) > getClickCount()
                : Integer.parseInt(getGfs4()) > getClickCount()) {
            setClickCount(getClickCount() + 1);
        }
    }

    public void maybeIncrementBackClick() {
        // Same rule for the back counter against gfs_3, whose missing value reads as "0", so
        // nothing is counted until it is set.
        if (Integer.parseInt(this.prefs.getString("gfs_3", "0")) > getBackClickCount()) {
            setBackClickCount(getBackClickCount() + 1);
        }
    }

    /**
     * Exact equality: a count already above the limit, such as the default 1 with gfs_4 "0", never
     * reports the limit.
     */
    public boolean isClickCountAtLimit() {
        return Integer.parseInt(getGfs4()) == getClickCount();
    }

    public boolean isBackClickAtLimit() {
        return Integer.parseInt(this.prefs.getString("gfs_3", "0")) == getBackClickCount();
    }

    public void setClickCount(int clickCount) {
        this.prefs.edit().putInt("clickcount", clickCount).commit();
    }

    public void setCountry(String country) {
        PreferenceWriter.savePreference(this.prefs, "mycountry", country);
    }

    public String getAd() {
        return this.prefs.getString("ad", "");
    }

    public String getAfs2() {
        return this.prefs.getString("afs_2", "");
    }

    public String getAfs3() {
        return this.prefs.getString("afs_3", "");
    }

    public int getBackClickCount() {
        // Defaults to 1, the value the counters are reset to, so an unset counter behaves like a
        // freshly reset one.
        return this.prefs.getInt("backclickcount", 1);
    }

    public String getBannerAdsCode() {
        return this.prefs.getString("Bannerads_code", "");
    }

    public int getClickCount() {
        return this.prefs.getInt("clickcount", 1);
    }

    public String getDisplayAdType() {
        return this.prefs.getString("display_ad_type", "");
    }

    public String getFbBanner() {
        return this.prefs.getString("fb_bnr", "");
    }

    public String getFbInterstitial() {
        return this.prefs.getString("fb_inr", "");
    }

    public String getFbNative() {
        return this.prefs.getString("fb_ntv", "");
    }

    public String getFbVideo() {
        return this.prefs.getString("fb_vdo", "");
    }

    /**
     * Returns "0" rather than empty when unset, so the parseInt calls above get a number.
     */
    public String getGfs4() {
        return this.prefs.getString("gfs_4", "0");
    }

    public String getInterstitialAdsId() {
        return this.prefs.getString("Interstialads_id", "");
    }

    public String getIsBanner() {
        return this.prefs.getString("is_banner", "");
    }

    public String getIsFull() {
        return this.prefs.getString("is_full", "");
    }

    public String getIsNative() {
        return this.prefs.getString("is_native", "");
    }

    public String getIsNativeBanner() {
        return this.prefs.getString("is_native_banner", "");
    }

    public String getMyResult() {
        return this.prefs.getString("myresult", "");
    }

    public String getNativeAd() {
        return this.prefs.getString("nativead", "");
    }

    public String getPackageInterstitial() {
        return this.prefs.getString("package_intersital", "");
    }

    public String getPackageLovinBanner() {
        return this.prefs.getString("package_lovin_banner", "");
    }

    public String getPackageLovinId() {
        return this.prefs.getString("package_lovin_id", "");
    }

    public String getPackageLovinInterstitial() {
        return this.prefs.getString("package_lovin_interstital", "");
    }

    public String getPackageLovinNative() {
        return this.prefs.getString("package_lovin_native", "");
    }

    public String getPackageMBanner() {
        return this.prefs.getString("package_mbanner", "");
    }

    public String getPackageMid() {
        return this.prefs.getString("package_mid", "");
    }
}
