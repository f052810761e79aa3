/*
 * Single-method listener that receives a ConsentFormError when a consent form fails to load.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadFailureListener {

    void onConsentFormLoadFailure(@RecentlyNonNull ConsentFormError consentFormError);
}
