package com.garderen.ext.templating.cache;

import java.util.Collection;
import java.util.Set;

/**
* Policy to be implemented to define the recovery mechanism in case there is a failure 
* of invalidations on the cache server
*
**/

public interface ICacheProxyPolicy {




	/**
	 * Return codes of recover(appServerId).
	 */
	public static final int RECOVER_ACTION_SUCCESS = 0;
	public static final int RECOVER_ACTION_FAILED = 1;
	/**
	 * Prefix put on trace log lines.
	 */
	public static final String TRACE_LOG_PREFIX = ">>>>> ";
	// Phases passed to suspendOnInvalidationFailure.
	public static final int PHASE_OBJECT_INVALIDATIONS = 1;
	public static final int PHASE_START_DM_SESSION = 2;
	public static final int PHASE_FRAGMENT_INVALIDATIONS	= 3;	
	public static final int PHASE_COMPLETE_DM_SESSION	= 4;
	/**
	 * Called when invalidation of objects fails.
	 *
	 * @param appServerId
	 * @param isContainer
	 * @param objectKeys - the collection of objects whose invalidation failed
	 * @param cause - the failure
	 */
		 
	
	void onObjectInvalidationFailure(String appServerId, String isContainer, Collection objectKeys, Throwable cause);

	/**
	 * Called when invalidation of rendered fragments fails. The fragment names and keys identify
	 * what was not invalidated, and objectType gives their type.
	 */
	void onFragmentInvalidationFailure(String appServerId, String isContainer, Set fragmentNames, Set fragmentKeys, String objectType,
				      Throwable cause);
	/**
	 * Called when a session id cannot be generated. The given fragments were not invalidated.
	 */
	void onSessionIdGenFailure(String appServerId, Set fragmentNames, Set fragmentKeys, Throwable cause);	      			      
	

			      

	/**
	 * Recovers after an invalidation failure and returns
	 * RECOVER_ACTION_SUCCESS or RECOVER_ACTION_FAILED.
	 */

	  public int  recover(String appServerId);



          /**
	   * Specify whether processing needs to be suspended in case of
	   * failure in the phase given as parameter to this interface.
	   */
	  public boolean suspendOnInvalidationFailure(int phase);

}
