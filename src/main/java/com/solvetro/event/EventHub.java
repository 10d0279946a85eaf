/*
 * Non-instantiable holder for the Dispatcher marker interface, which declares no methods.
 */
package com.solvetro.event;

/**
 * Holds the dispatcher type taken by StageTabBar.withEvents.
 */
public final class EventHub {
    private EventHub() { }

    public interface Dispatcher {
    }
}
