/*
 * Callable for two jobs that share four untyped fields. The first constructor sets variant 0 and
 * passes the client info and the SDK config, each put through toJson, to an editor under two keys
 * built from the connection id. The second sets variant 1 and turns connection start details, an
 * error and the attempt list into a connection end event, which it reports and returns. Each
 * branch casts the fields back to the types its own constructor took, so the variant and the
 * stored values always match.
 */
package app.sdk.tasks;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import attempts.AttemptSummary;
import tracking.ConnectionEndEvent;
import tracking.ConnectionStartDetails;
import tracking.ConnectionTracker;

public final class SdkTask implements Callable {

    // 0 stores client and sdk config, 1 tracks the end of a connection.
    public final int variant;
    // The fields hold the arguments of whichever constructor built this task.
    public final Object config;
    public final Object connectionId;
    public final Object clientInfo;
    public final Object unifiedSDKConfig;

    public SdkTask(com.anchorfree.sdk.k0_2 config, String connectionId,
                   ClientInfo clientInfo, UnifiedSDKConfig unifiedSDKConfig) {
        this.variant = 0;
        this.config = config;
        this.connectionId = connectionId;
        this.clientInfo = clientInfo;
        this.unifiedSDKConfig = unifiedSDKConfig;
    }

    public SdkTask(ConnectionTracker tracker, ConnectionStartDetails details,
                   Exception error, List attempts) {
        this.variant = 1;
        this.config = tracker;
        this.connectionId = details;
        this.clientInfo = error;
        this.unifiedSDKConfig = attempts;
    }


    @Override
    public final Object call() {
        // Only the constructors set the final variant, to 0 or 1, so the default branch is the
        // tracking case.
        switch (variant) {
            case 0: {
                com.anchorfree.sdk.k0_2 sdkConfig = (com.anchorfree.sdk.k0_2) config;
                String id = (String) connectionId;
                ClientInfo info = (ClientInfo) clientInfo;
                UnifiedSDKConfig sdk = (UnifiedSDKConfig) unifiedSDKConfig;
                com.anchorfree.sdk.t_2.b_2 editor = (com.anchorfree.sdk.t_2.b_2) sdkConfig.d.d();
                // The two keys differ only in prefix. For example, id "abc" gives
                // sdk:config:extra:client:abc and sdk:config:extra:sdk:abc.
                editor.c("sdk:config:extra:client:" + id, sdkConfig.e.toJson(info));
                editor.c("sdk:config:extra:sdk:" + id, sdkConfig.e.toJson(sdk));
                editor.a();
                sdkConfig.d();
                return null;
            }
            default: {
                ConnectionTracker tracker = (ConnectionTracker) config;
                ConnectionStartDetails details = (ConnectionStartDetails) connectionId;
                Exception error = (Exception) clientInfo;
                List attempts = (List) unifiedSDKConfig;
                tracker.logger.debug(null, "Tracking connection end details");
                ConnectionEndEvent event = new ConnectionEndEvent();
                int networkType = tracker.networkInfo.getType();
                event.protocol = details.protocol;
                event.transport = details.transport;
                event.serverIp = details.serverIp;
                event.setError(error);
                event.country = details.country;
                event.connectionType = details.connectionType;
                event.setStartTime(details.startTime);
                event.networkName = tracker.networkInfo.getName();
                event.networkType = networkType;
                event.sessionId = details.sessionId;
                String id = details.connectionId;
                // A null connection id throws NullPointerException here, before anything is
                // reported. The null message argument leaves the exception without a detail
                // message.
                Objects.requireNonNull(id, (String) null);
                event.connectionId = id;
                event.reason = details.reason;
                event.serverDomain = details.serverDomain;
                event.carrierId = details.carrierId;
                event.appVersion = details.appVersion;
                event.sdkVersion = details.sdkVersion;
                event.clientVersion = details.clientVersion;
                // With an empty attempt list, the three attempt fields keep whatever
                // ConnectionEndEvent's constructor gave them. Otherwise all three are derived from
                // the same list.
                if (!attempts.isEmpty()) {
                    event.attemptDetails = AttemptSummary.details(attempts);
                    event.attemptServers = AttemptSummary.servers(attempts);
                    event.attemptErrors = AttemptSummary.errors(attempts);
                }
                // The same object handed to the reporter is also returned, so the caller of call()
                // receives the reported event.
                tracker.reporter.report(event);
                return event;
            }
        }
    }


}
