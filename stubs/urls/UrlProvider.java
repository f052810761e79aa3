// Stand-in for the VPN SDK's partner API address book: getUrl() is the base URL to call (the
// first of ClientInfo's URLs, without a trailing "/").
package urls;

import com.anchorfree.partner.api.ClientInfo;

public class UrlProvider {
    private final ClientInfo clientInfo;

    public UrlProvider(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getUrl() {
        String url = clientInfo.getUrls().get(0);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
