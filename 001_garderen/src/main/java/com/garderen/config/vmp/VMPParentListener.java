/*
 * Callback that a VMPParent invokes once, at the end of its run thread.
 */
package com.garderen.config.vmp;

public interface VMPParentListener {
	/**
	 * Runs on the VMPParent's own thread, even when configuration or launching failed.
	 */
	public void onVMPParentDone(VMPParent parent);
}
