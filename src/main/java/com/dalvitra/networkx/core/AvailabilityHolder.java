package com.dalvitra.networkx.core;

/**
 * Availability callback holder.
 */
public final class AvailabilityHolder {

    /**
     * Public mutable static with no synchronization; null until something assigns it.
     */
    public static Availability availability;
}
