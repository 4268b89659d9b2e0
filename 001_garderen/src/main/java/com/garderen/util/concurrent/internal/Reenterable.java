package com.garderen.util.concurrent.internal;

/**
 * Indicates that the sync is reenterant.
 * @see AbstractSync
 * 
 *
 */
public interface Reenterable
{
    /**
     * Returns true if the current thread is already running in the sync,
     * otherwise false.
     */
    boolean alreadyRunning();
}
