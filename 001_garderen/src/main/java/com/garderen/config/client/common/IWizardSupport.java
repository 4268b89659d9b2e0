/*
 * Declares a wizard-backed action: doAction and cleanupFailedAction each return a
 * ConfigActionResult, and getSupportObject returns an untyped Object.
 */
package com.garderen.config.client.common;

/**
 * @exclude
 */
public interface IWizardSupport {
	public ConfigActionResult doAction();
	public void setAutoRollback(boolean autoRB);
	public ConfigActionResult cleanupFailedAction();
	public String getWizardName();
	public Object getSupportObject();
}
