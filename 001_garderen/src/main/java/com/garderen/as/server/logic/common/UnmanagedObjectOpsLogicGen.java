/*
 * Wraps every operation inherited from UnmanagedObjectOpsLogic with debug logging, duration
 * monitoring and failure counting, then delegates the real work to the superclass. Each public
 * method follows the same sequence: log its name and arguments when debug is on, start a timer
 * looked up by a signature-string key, call the matching super method, and on any exception bump
 * the counter for that same key. Exceptions the method declares (other than ApplicationException)
 * are rethrown unchanged, and anything else is wrapped in ApplicationException. The timer is
 * stopped in finally on both paths, and the end log line is written only after a normal return.
 */
package com.garderen.as.server.logic.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IUnmanagedObjectOps;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnDurationTimer;

/**
 * Each public override keeps the IUnmanagedObjectOps signature and adds only monitoring and
 * logging, so the superclass alone decides what the call does or returns.
 */
public class UnmanagedObjectOpsLogicGen extends com.garderen.as.server.logic.common.UnmanagedObjectOpsLogic implements IUnmanagedObjectOps {

    /**
     * A single static logger is shared by all instances; each call checks isDebugEnabled first, so
     * argument formatting through DebugUtil is skipped entirely when debug logging is off.
     */
    private static final ContextLogger __logger = LoggingManager.getContextLogger(UnmanagedObjectOpsLogicGen.class);

    private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();

    private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();

    private final static Capability VCM_DELETE = new Capability("VCM", "DELETE");
    private final static Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
    private final static Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
    private final static Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
    private final static Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
    private final static Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
    private final static Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
    private final static Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
    private final static Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

    /**
     * Persists the given object through super.commit and returns the superclass's result
     * unchanged. Authorization and validation failures reach the caller as themselves, and every
     * other exception arrives wrapped.
     */
    public com.garderen.as.client.javabean.UnmanagedObject commit ( com.garderen.as.client.javabean.UnmanagedObject umObj ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- commit(UnmanagedObject umObj)");
              DebugUtil.logParam(__logger,"commit","umObj",umObj);
        }
        // Initialized to null because it is only assigned inside the try block, and the return
        // statement after finally needs a definitely assigned value.
        com.garderen.as.client.javabean.UnmanagedObject __retValue = null;
        VgnDurationTimer __timer = null;
        // The key is the full method signature, so both overloads of a name get separate monitor
        // entries. The same string is used for the duration and the counter lookup, which ties the
        // timing and the failure count of one method together.
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.commit ( umObj );
        }
        catch ( com.garderen.as.client.exception.AuthorizationException __e ) {
              // Declared exceptions are counted as failures before being rethrown, so the counter
              // reflects every unsuccessful call and not only unexpected ones.
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              // Runs after any catch block, so on failure the counter is incremented before the
              // timer stops, and the duration is recorded for failed calls too.
              __reportStopToMonitor(__timer);
        }
        // Only reached on a normal return; a thrown exception leaves the debug log with a BEGIN
        // line and no matching END.
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- commit(UnmanagedObject umObj)");
        }
        return __retValue;
    }

    /**
     * Delete has no return value. Only AuthorizationException passes through unchanged, because
     * ValidationException is not declared here; a validation error from super.delete therefore
     * reaches the caller as an ApplicationException.
     */
    public void delete ( com.garderen.as.client.javabean.UnmanagedObject umObj ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- delete(UnmanagedObject umObj)");
              DebugUtil.logParam(__logger,"delete","umObj",umObj);
        }
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              super.delete ( umObj );
        }
        catch ( com.garderen.as.client.exception.AuthorizationException __e ) {
              // Rethrown as is so callers can tell a permission problem apart from a general
              // application error.
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              // Any other failure, including one from the superclass's own delete logic, is
              // counted and wrapped with this class as its source.
              __reportFailureToMonitor(__key);
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- delete(UnmanagedObject umObj)");
        }
    }

    /**
     * Looks up one object of the given type by id through the superclass. Only ValidationException
     * passes through unchanged, so an AuthorizationException raised underneath would arrive
     * wrapped in ApplicationException.
     */
    public com.garderen.as.client.javabean.UnmanagedObject findById ( Class umObjectType,  com.garderen.as.client.common.AppObjectId id ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id)");
              DebugUtil.logParam(__logger,"findById","umObjectType",umObjectType);
// Each argument is logged separately under the method name, so a null id still produces its own
// log line when debug is on.
DebugUtil.logParam(__logger,"findById","id",id);
        }
        com.garderen.as.client.javabean.UnmanagedObject __retValue = null;
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.findById ( umObjectType , id );
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id)");
        }
        return __retValue;
    }

    /**
     * Same as the two-argument lookup, but forwards reqParams to the superclass. It has its own
     * key, so its timing and failures are monitored apart from the shorter overload.
     */
    public com.garderen.as.client.javabean.UnmanagedObject findById ( Class umObjectType,  com.garderen.as.client.common.AppObjectId id,  com.garderen.as.client.common.RequestParameters reqParams ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
              DebugUtil.logParam(__logger,"findById","umObjectType",umObjectType);
DebugUtil.logParam(__logger,"findById","id",id);
DebugUtil.logParam(__logger,"findById","reqParams",reqParams);
        }
        com.garderen.as.client.javabean.UnmanagedObject __retValue = null;
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.findById ( umObjectType , id , reqParams );
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              // The cause is kept inside the new ApplicationException, so the original stack trace
              // is still available to whoever handles it.
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Fetches several objects at once and returns the superclass's IPagingList as is. Whether an
     * empty or null ids array yields an empty list or an error is decided by super.findByIds.
     */
    public IPagingList findByIds ( Class umObjectType,  com.garderen.as.client.common.AppObjectId[] ids ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids)");
              DebugUtil.logParam(__logger,"findByIds","umObjectType",umObjectType);
// The whole array is handed to DebugUtil as one parameter, not logged element by element here.
DebugUtil.logParam(__logger,"findByIds","ids",ids);
        }
        IPagingList __retValue = null;
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.findByIds ( umObjectType , ids );
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids)");
        }
        return __retValue;
    }

    /**
     * Overload that also passes reqParams to the superclass; its exception handling matches the
     * two-argument findByIds.
     */
    public IPagingList findByIds ( Class umObjectType,  com.garderen.as.client.common.AppObjectId[] ids,  com.garderen.as.client.common.RequestParameters reqParams ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
              DebugUtil.logParam(__logger,"findByIds","umObjectType",umObjectType);
DebugUtil.logParam(__logger,"findByIds","ids",ids);
DebugUtil.logParam(__logger,"findByIds","reqParams",reqParams);
        }
        IPagingList __retValue = null;
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.findByIds ( umObjectType , ids , reqParams );
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Runs a query string with positional parameters through super.findByQuery. The query and its
     * parameters are not inspected or changed here, only logged when debug is on.
     */
    public IPagingList findByQuery ( Class umObjectType,  java.lang.String query,  java.lang.Object[] queryParams ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
              DebugUtil.logParam(__logger,"findByQuery","umObjectType",umObjectType);
DebugUtil.logParam(__logger,"findByQuery","query",query);
// The parameter array is logged as a single value alongside the query text, which keeps the query
// and its bindings together in the debug output.
DebugUtil.logParam(__logger,"findByQuery","queryParams",queryParams);
        }
        IPagingList __retValue = null;
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.findByQuery ( umObjectType , query , queryParams );
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
        }
        return __retValue;
    }

    /**
     * Four-argument query variant that forwards reqParams. Validation errors come back unchanged
     * and everything else comes back wrapped, as in the three-argument form.
     */
    public IPagingList findByQuery ( Class umObjectType,  java.lang.String query,  java.lang.Object[] queryParams,  com.garderen.as.client.common.RequestParameters reqParams ) throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException {
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
              DebugUtil.logParam(__logger,"findByQuery","umObjectType",umObjectType);
DebugUtil.logParam(__logger,"findByQuery","query",query);
DebugUtil.logParam(__logger,"findByQuery","queryParams",queryParams);
DebugUtil.logParam(__logger,"findByQuery","reqParams",reqParams);
        }
        IPagingList __retValue = null;
        VgnDurationTimer __timer = null;
        final String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)";
        try
        {
              // Monitor the method duration
              __timer = __reportStartToMonitor(__key);

              // Call the logic method
              __retValue = super.findByQuery ( umObjectType , query , queryParams , reqParams );
        }
        catch ( com.garderen.as.client.exception.ValidationException __e ) {
              __reportFailureToMonitor(__key);
              throw __e;
        }
        catch ( Exception __e ) {
              __reportFailureToMonitor(__key);
              // Wrapping here means a caller of findByQuery never sees a raw runtime exception
              // from the superclass, only ValidationException or ApplicationException.
              throw new com.garderen.as.client.exception.ApplicationException(this.getClass(), __e);
        }
        finally
        {
              __reportStopToMonitor(__timer);
        }
        if(__logger.isDebugEnabled()) {
              __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Returns a running timer for the key, or null when no duration monitor is registered for it
     * or that monitor is disabled. Callers pass the result straight to __reportStopToMonitor,
     * which accepts null.
     */
    private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor ( java.lang.String __key )
    {

        // Monitor the method duration
        com.garderen.monitor.VgnDurationTimer __timer = null;
        final com.garderen.monitor.VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor( __key );
        // Both checks are needed: a missing monitor would cause a null dereference, and a disabled
        // one must not start timing.
        if( __duration != null && __duration.enabled )
        {
              __timer = __duration.start();
        }
        return __timer;
    }

    /**
     * Increments the failure counter registered under the same key used for the duration monitor.
     * It does nothing when no counter exists or the counter is disabled.
     */
    private static final void __reportFailureToMonitor ( java.lang.String __key )
    {

        // Report a failure to the monitor
        final com.garderen.monitor.VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor( __key );
        if( __count != null && __count.enabled )
        {
              __count.increment();
        }
    }

    /**
     * Called from every finally block, so it must tolerate a null timer, whether the monitor was
     * absent, disabled, or the lookup threw before __timer was assigned.
     */
    private static final void __reportStopToMonitor ( com.garderen.monitor.VgnDurationTimer __timer )
    {
        // Stop the monitored duration
        if( __timer != null )
        {
              __timer.stop();
        }
    }

}
