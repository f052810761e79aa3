/*
 * Single-method callback that receives a ConsentFormError when a consent form reports an error.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormCallback {

    void onConsentFormError(@RecentlyNonNull ConsentFormError consentFormError);

}
