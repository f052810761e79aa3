// Stand-in for the VPN SDK's handle of an open tunnel (the tree names it org.xbill.DNS.DecorateInfo;
// no such class is in dnsjava): close() releases it.
package org.xbill.DNS;

public interface DecorateInfo {
    void close();
}
