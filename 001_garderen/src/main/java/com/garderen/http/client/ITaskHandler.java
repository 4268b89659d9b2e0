package com.garderen.http.client;

/**
 * This interface is the TASK Handler. It is designed to be loosely coupling
 * with TaskManager.
 * 
 */
public interface ITaskHandler {
	
	public void handleTask(Object task);
	
	public void shutdown();
}
