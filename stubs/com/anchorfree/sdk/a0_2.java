// Stand-in for the VPN SDK's bridge to its remote VPN service (held by app.sdk.tasks.ClientSettings).
package com.anchorfree.sdk;

public class a0_2 {
}
