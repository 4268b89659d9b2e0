/*
 * Contract for running a Runnable at a given long execution time.
 */
package com.garderen.as.client.common;

public interface IScheduler {
	public void schedule(Runnable task, long taskExecutionTime);
}
