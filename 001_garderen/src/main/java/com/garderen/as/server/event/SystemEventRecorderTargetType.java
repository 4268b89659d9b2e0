package com.garderen.as.server.event;

/**
 * Recorder target values for auditing.
 * 
 */
public enum SystemEventRecorderTargetType {

	/**
	 * Alarm
	 */
	ALARM,

	/**
	 * Channel
	 */
	CHANNEL,

	/**
	 * Configuration
	 */
	CONFIGURATION,

	/**
	 * Content instance
	 */
	CONTENT_INSTANCE,

	/**
	 * Content type
	 */
	CONTENT_TYPE,

	/**
	 * File
	 */
	FILE,

	/**
	 * Label
	 */
	LABEL,

	/**
	 * Object type
	 */
	OBJECT_TYPE,

	/**
	 * Role
	 */
	ROLE,

	/**
	 * Search
	 */
	SEARCH,

	/**
	 * Site
	 */
	SITE,

	/**
	 * System
	 */
	SYSTEM,

	/**
	 * Taxonomy
	 */
	TAXONOMY,

	/**
	 * User
	 */
	USER,

	/**
	 * Workflow
	 */
	WORKFLOW
}
