// Stand-in for the VPN SDK's step that runs for one carrier (the client info it was made for);
// run() starts it.
package com.anchorfree.sdk;

import bolts.Task;

public interface CarrierTask {
    Task run();
}
