package com.garderen.ext.templating.cache;

import java.util.Collection;
import java.util.Set;

/**
 * The policy that is consulted in the case of an unsuccessful invalidation.
 *
 */
public interface ICacheProxyPolicy {

    /**
     * This method is called by the cache proxy when invalidations have failed.
     * @param jobId The Data Mover job ID that generated the invalidation information.
     * @param serverId node where job got executed
     * @param invalidationInformation The invalidation information that
     *               caused the failure.
     * @param th The exception thrown.
     */
    void onObjectInvalidationFailure(String jobId, String serverId, Collection invalidationInformation, Throwable th);

    /**
     * This method is called by the cache proxy when fragment invalidations have failed.
     * @param jobId The Data Mover job ID that generated the invalidation information.
     * @param serverId node where job got executed
     * @param updatedInvalidationIds the ManagedObjectIds whose flags were marked "invalid".
     * @param removedInvalidationIds the ManagedObjectIds whose row was removed from the Invalidation Table.
     * @param msg an execption message describing the cause of the failure.
     * @param th The exception thrown.
     */
    void onFragmentInvalidationFailure(String jobId, String serverId, Set updatedInvalidationIds,
                                       Set removedInvalidationIds, String msg, Throwable th);

    /** Constant indicating the the recovery action was completed successfully and
     *  the flushed invalidation information has been handled.
     */
    int RECOVER_ACTION_SUCCESS = 0;

    /** Constant indicating that whatever recovery action the CacheProxy policy
     * implementation decided to perform after a failure was not successful.
     *
     */
    int RECOVER_ACTION_FAILED = 1;
    /**
     * Interface constants are implicitly public, static and final. recover returns
     * RECOVER_ACTION_SUCCESS (0) or RECOVER_ACTION_FAILED (1). The PHASE values 1 to 4 name which
     * stage of invalidation processing failed when suspendOnInvalidationFailure is asked. This
     * string is a fixed prefix for trace log lines.
     */
    String TRACE_LOG_PREFIX  = ">>>>> ";

/**
 * This value to passed to {@link #suspendOnInvalidationFailure(int)}  when
 * aggregated ManagedObjectId invalidations are attempted to post on the cache proxies.
 */
    public static final int PHASE_OBJECT_INVALIDATIONS = 1;
/**
 * This value to passed to {@link #suspendOnInvalidationFailure(int)}  when the
 * recovery service attempts to call startDataManagementSession on the cache proxies.
 */
    public static final int PHASE_START_DM_SESSION = 2;
/**
 * This value to passed to {@link #suspendOnInvalidationFailure(int)}  when the
 * fragment invalidation posts are attempted on the cache proxies.
 */
    public static final int PHASE_FRAGMENT_INVALIDATIONS = 3;
/**
 * This value to passed to {@link #suspendOnInvalidationFailure(int)}  when the
 * recovery service attempts to call endDataManagementSession on the cache proxies.
 */
    public static final int PHASE_COMPLETE_DM_SESSION = 4;

/**
 * Indicates whether invalidation processing should be suspended after an
 * invalidation post to the cache proxies has failed.
 *
 * @param indicator which phase of invalidation processing has failed.
 * @return true if normal processing should be suspended on other jobs, false if
 * all data mover jobs should continue invalidations processing.
 */
    boolean suspendOnInvalidationFailure(int indicator);
/**
 * Performs the recovery actions after invalidation failures.
 * See {@link #onObjectInvalidationFailure} and {@link #onFragmentInvalidationFailure}.
 * If recovery actions have succeeded, return the value
 * {@link ICacheProxyPolicy#RECOVER_ACTION_SUCCESS}. Otherwise return
 * the value {@link ICacheProxyPolicy#RECOVER_ACTION_FAILED}.
 * @param idStringWithNameHost - identifies the job in the form
 *                         {jobId}:{serverId}
 * @return the success value as an <tt>int</tt>
 */
    public int recover(String idStringWithNameHost);
}
