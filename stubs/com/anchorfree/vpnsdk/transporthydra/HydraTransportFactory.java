// Stand-in for the VPN SDK's Hydra transport factory. No tunnel is built: the name is only
// registered through TransportConfigs.createHydraConfig().
package com.anchorfree.vpnsdk.transporthydra;

public class HydraTransportFactory implements f3.h_2 {
}
