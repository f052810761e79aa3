// Stand-in for the VPN SDK's "client blocked by the CNL list" failure.
package com.anchorfree.sdk.exceptions;

public class CnlBlockedException extends i3.VpnException {
    public CnlBlockedException(String message) {
        super(message);
    }
}
