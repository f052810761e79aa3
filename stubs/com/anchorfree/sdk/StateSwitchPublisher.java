// Stand-in for the VPN SDK's publisher of VPN state switches: `stateStore` keeps the last VPN state
// per carrier, `eventBus` delivers the StateSwitchEvents to its subscribers.
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.vpnservice.VpnState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

public class StateSwitchPublisher {
    public static final Logger LOGGER = new Logger("StateSwitchPublisher");

    public final StateStore stateStore = new StateStore();
    public final EventBus eventBus = new EventBus();

    public static class StateStore {
        private final Map<String, VpnState> states = new ConcurrentHashMap<>();

        public VpnState getState(String carrierId) {
            return states.get(carrierId);
        }

        public void setState(String carrierId, VpnState state) {
            states.put(carrierId, state);
        }
    }

    public static class EventBus {
        public final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

        public void post(Object event) {
            for (Subscriber subscriber : subscribers) {
                subscriber.onEvent(event);
            }
        }
    }

    public interface Subscriber {
        void onEvent(Object event);
    }
}
