// Stand-in for the VPN SDK's control interface of its remote VPN service (AIDL): stopVpn(reason,
// callback) stops the VPN and answers through the callback.
package com.anchorfree.vpnsdk.vpnservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVpnControlService extends IInterface {
    void stopVpn(String reason, g3.CompletableCallback callback) throws RemoteException;
}
