// Stand-in for the VPN SDK's config patch: named values that patch the SDK's config.
package patch;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigPatch {
    public final Map<String, String> values = new LinkedHashMap<>();
}
