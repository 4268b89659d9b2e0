/*
 * Lock handle: callers here acquire, work, then release in a finally block.
 */
package com.garderen.util.concurrent;

public interface Sync
{
     public void acquire() throws InterruptedException;
     public void release();
}
