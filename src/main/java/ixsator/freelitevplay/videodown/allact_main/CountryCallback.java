/*
 * Picks the country code the splash screen will use once a CountriesResponse arrives, with the
 * package_mbanner setting choosing the rule. It writes the result to the activity's mCountry and
 * to the selected_country preference, then hands control to checkLoggedIn with a
 * SplashVpnCallback.
 */
package ixsator.freelitevplay.videodown.allact_main;

import g3.Callback;

import app.ads.PrefsEditor;

import i3.VpnException;

import java.util.List;
import java.util.Random;

import i2.Country;

import model.CountriesResponse;

public class CountryCallback implements Callback {
    /**
     * Every result is written into this activity's fields rather than kept here, so the activity
     * and later callbacks read the same mCountry.
     */
    public final Exercise_SplashMain owner;

    public CountryCallback(Exercise_SplashMain splashActivity) {
        this.owner = splashActivity;
    }

    @Override
    public void b(Object o) {
        List<Country> countries = ((CountriesResponse) o).getCountries();
        // Mode "0" picks a random country from the list. For example, with 5 countries maxIndex is
        // 4 and nextInt(5) yields 0 to 4. An empty list makes nextInt(0) throw
        // IllegalArgumentException.
        if (owner.appPrefs.getPackageMBanner().equalsIgnoreCase("0")) {
            owner.maxIndex = countries.size() - 1;
            owner.randomIndex = new Random().nextInt(owner.maxIndex + 1);
            owner.mCountry = countries.get(owner.randomIndex).getCode();
        } else if (owner.appPrefs.getPackageMBanner().equalsIgnoreCase("1")) {
            owner.mCountry = owner.appPrefs.prefs.getString("mycountry", "");
            // Mode "1" reuses the saved mycountry only when it is non-empty and in vpnCountryCode.
            // Otherwise it draws a random code and saves it with setCountry for the next launch.
            if (owner.mCountry.equalsIgnoreCase("") || !owner.vpnCountryCode.contains(owner.mCountry)) {
                owner.maxIndex = countries.size() - 1;
                owner.randomIndex = new Random().nextInt(owner.maxIndex + 1);
                owner.mCountry = countries.get(owner.randomIndex).getCode();
                owner.appPrefs.setCountry(owner.mCountry);
            }
        } else if (owner.appPrefs.getPackageMBanner().equalsIgnoreCase("2")) {
            // Mode "2" ignores the response list and draws one entry at random from the
            // comma-separated package_unity_banner preference.
            String[] split = owner.appPrefs.prefs.getString("package_unity_banner", "").split(",");
            owner.maxIndex = split.length - 1;
            owner.randomIndex = new Random().nextInt(owner.maxIndex + 1);
            owner.mCountry = split[owner.randomIndex];
        }
        // Any other mode leaves mCountry unchanged, so whatever it held before is stored here.
        owner.countryPrefs = new PrefsEditor(owner);
        owner.countryPrefs.editor.putString("selected_country", owner.mCountry).commit();
        owner.checkLoggedIn(new SplashVpnCallback(this));

    }

    /**
     * This handler leaves every field unchanged and starts no further step.
     */
    @Override
    public void a(VpnException throwable) {
    }
}
