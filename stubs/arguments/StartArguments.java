// Stand-in for the VPN SDK's start arguments as the VPN service receives them: `params` the start
// bundle (com.anchorfree.sdk.StartBundle keys, plus "params:credentials" once credentials came).
package arguments;

import android.os.Bundle;

public class StartArguments {
    public final Bundle params;

    public StartArguments(Bundle params) {
        this.params = params;
    }
}
