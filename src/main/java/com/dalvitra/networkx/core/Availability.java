/*
 * Single-method callback that reports whether something is currently available.
 */
package com.dalvitra.networkx.core;

/**
 * Availability callback.
 */
public interface Availability {
    boolean isAvailable();
}
