/*
 * Error value built from an integer code and a message, which the annotation marks as non-null.
 */
package consent;

import androidx.annotation.RecentlyNonNull;

public class ConsentFormError {

    public ConsentFormError(int code, @RecentlyNonNull String message) {
    }
}
