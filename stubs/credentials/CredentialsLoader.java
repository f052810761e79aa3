// Stand-in for the VPN SDK's credentials loader (its logger; the loads are TaskContinuation kinds
// 15 and 16).
package credentials;

import logging.Logger;

public class CredentialsLoader {
    public static final Logger LOGGER = new Logger("CredentialsLoader");
}
