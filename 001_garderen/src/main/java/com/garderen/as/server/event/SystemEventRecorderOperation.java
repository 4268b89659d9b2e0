package com.garderen.as.server.event;

/**
 * Recorder operation values for auditing.
 * 
 */
public enum SystemEventRecorderOperation {

	/**
	 * Abort of publishing
	 */
	ABORT,

	/**
	 * add group membership
	 */
	ADD_GROUP,

	/**
	 * add user membership
	 */
	ADD_USER,

	/**
	 * Approve
	 */
	APPROVE,

	/**
	 * Commit
	 */
	COMMIT,

	/**
	 * Complete
	 */
	COMPLETE,

	/**
	 * Create
	 */
	CREATE,

	/**
	 * Create variable
	 */
	CREATE_VARIABLE,

	/**
	 * Delete
	 */
	DELETE,

	/**
	 * Delete variable
	 */
	DELETE_VARIABLE,

	/**
	 * Execution
	 */
	EXECUTE,

	/**
	 * Locking
	 */
	LOCK,

	/**
	 * Login
	 */
	LOGIN,

	/**
	 * Capabilities modification
	 */
	MODIFY_CAPABILITIES,

	/**
	 * Publish
	 */
	PUBLISH,

	/**
	 * Push
	 */
	PUSH,

	/**
	 * Remove group membership
	 */
	REMOVE_GROUP,

	/**
	 * Remove user membership
	 */
	REMOVE_USER,

	/**
	 * Revert (to a version)
	 */
	REVERT,

	/**
	 * Terminate workflow/schedule
	 */
	TERMINATE,

	/**
	 * Update
	 */
	UPDATE,

	/**
	 * Update variable
	 */
	UPDATE_VARIABLE,

	/**
	 * Create version
	 */
	VERSION_CREATE,

	/**
	 * Delete version
	 */
	VERSION_DELETE,

	/**
	 * Delete versions before a certain date
	 */
	VERSION_DELETE_BEFORE_DATE,

	/**
	 * Restore
	 */
	VERSION_RESTORE
}
