package com.garderen.as.client.common.be.synchronize;

/**
 * This is a class of shared constants for the Synchronize concrete and virtual actions
 * 
 */
public interface SynchronizeConstants {

	/**
	 * The keys used to identify the action parameters.
	 */
	public static final String KEY_SYNCHRONIZE_PUSH_PARAMS = "synchronizePushParams";
	/**
	 * The builder stores values under these keys and VASynchronize reads them back, so both sides
	 * must use the same strings.
	 */
	public static final String KEY_SOURCE_NAME = "synchronizeSourceName";
	public static final String KEY_SOURCE_LANGUAGE = "synchronizeSourceLanguage";
}
