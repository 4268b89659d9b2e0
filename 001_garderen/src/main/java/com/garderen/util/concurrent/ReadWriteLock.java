/*
 * One lock object hands out a read Sync and a write Sync.
 */
package com.garderen.util.concurrent;

public interface ReadWriteLock
{
    public Sync readLock();
    public Sync writeLock();
}
