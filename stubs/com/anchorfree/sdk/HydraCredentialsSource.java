// Stand-in for the VPN SDK's partner credentials source, named in the transport configs.
package com.anchorfree.sdk;

public class HydraCredentialsSource implements w3.g_2 {
}
