/*
 * Wraps each role lookup, query, commit and delete inherited from the superclass in one envelope:
 * optional debug logging of entry and parameters, a duration timer, and a failure counter. Each
 * public method builds a key string, starts a timer for that key, delegates through super, and
 * stops the timer in finally on both normal and exceptional exit. On failure it increments the
 * counter for the same key and then either rethrows the exception or wraps it in
 * ApplicationException, depending on the method. Monitors come from AsApiMonitors by key, and the
 * static helpers treat a missing or disabled monitor as a no-op. The logger and monitor helpers
 * are static, shared by all instances.
 */
package com.garderen.as.server.logic.role;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IExtendedRoleOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;


/**
 * Every public method here overrides a superclass method of the same signature and reaches it only
 * through super, so the behaviour of each operation lives in ExtendedRoleOpsLogic. This class adds
 * only logging, timing and exception handling around those calls.
 */
public class ExtendedRoleOpsLogicGen
            extends ExtendedRoleOpsLogic
        implements IExtendedRoleOps
{
    /**
     * Holds the Class object for this type, filled in the first time it is needed while the static
     * logger field below is initialised. Because the static initialisers run in order, the field
     * is still null at that point and classForName is called once.
     */
    static Class extendedRoleOpsLogicGenClass;
    /**
     * The class is resolved by its name string through classForName. If the name cannot be found,
     * the resulting NoClassDefFoundError is thrown from the static initialiser and the class fails
     * to initialise.
     */
    private static final ContextLogger __logger = LoggingManager.getContextLogger((extendedRoleOpsLogicGenClass == null ? (extendedRoleOpsLogicGenClass = classForName("com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen")) : extendedRoleOpsLogicGenClass));
    private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
    private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
    private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
    private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
    private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
    private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
    private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
    private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
    private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
    private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
    private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");
    
    /**
     * Rethrows ApplicationException, ValidationException and AuthorizationException unchanged
     * after counting the failure. Any other exception, including unchecked ones, is wrapped in a
     * new ApplicationException. The inherited commit result is returned as is.
     */
    public UnmanagedObject commit(UnmanagedObject umObj)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- commit(UnmanagedObject umObj)");
            DebugUtil.logParam(__logger, "commit", "umObj", umObj);
        }

        VgnDurationTimer __timer = null;
        // The monitor key carries the UnmanagedObjectOpsLogicGen prefix, not this class's name, so
        // timings and failure counts for commit are recorded under that string in AsApiMonitors.
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";

        UnmanagedObject __retValue;
        
        try
        {
            // Starting the timer inside the try means the finally block always sees either the
            // started timer or null, and __reportStopToMonitor accepts both.
            __timer = __reportStartToMonitor(__key);
            __retValue = super.commit(umObj);
        }
        catch(ApplicationException __e)
        {
            // Java tries the catch clauses in order, so the three specific exception types are
            // matched before the general Exception clause below. Each is counted and then rethrown
            // with its original type, which lets callers catch it directly.
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch(ValidationException __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch(AuthorizationException __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch(Exception __e)
        {
            // Reached for checked exceptions not listed above and for unchecked exceptions such as
            // NullPointerException. getClass() reports the runtime class, which is a subclass if
            // this class has been extended.
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            // Runs after the return value is set and after any catch clause has thrown, so a
            // failed call still stops its timer and its duration is recorded alongside successful
            // ones.
            __reportStopToMonitor(__timer);
        }

        // Only reached on normal return, because every catch clause throws. A LOG_BEGIN with no
        // matching LOG_END in the debug log therefore marks a call that failed.
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- commit(UnmanagedObject umObj)");
        }

        return __retValue;    
    }

    /**
     * Unlike commit, every exception here goes to the single Exception clause, so an
     * ApplicationException or AuthorizationException thrown by super.delete reaches the caller
     * wrapped inside a new ApplicationException, not with its original type.
     */
    public void delete(UnmanagedObject umObj)
            throws ApplicationException, AuthorizationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- delete(UnmanagedObject umObj)");
            DebugUtil.logParam(__logger, "delete", "umObj", umObj);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)";

        try
        {
            // The key uses the UnmanagedObjectOpsLogicGen prefix, so delete's timer and failure
            // counter are looked up under that name.
            __timer = __reportStartToMonitor(__key);
            super.delete(umObj);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- delete(UnmanagedObject umObj)");
        }

    }

    /**
     * Monitored under this class's own key. An ApplicationException from super.findById is counted
     * and rethrown unchanged, while anything else, ValidationException included, is counted and
     * wrapped in ApplicationException. For example, a NullPointerException raises the counter for
     * this key by one and reaches the caller as the cause of an ApplicationException.
     */
    public ExtendedRole findById(AppObjectId id)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(AppObjectId id)");
            DebugUtil.logParam(__logger, "findById", "id", id);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findById(AppObjectId id)";

        ExtendedRole __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findById(id);
        }
        catch(ApplicationException __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findById(AppObjectId id)";
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findById(AppObjectId id)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(AppObjectId id)");
        }

        return __retValue;    
    }

    /**
     * Has a single Exception clause, so any failure of the delegated lookup, ApplicationException
     * included, is counted and returned wrapped in a new ApplicationException.
     */
    public ExtendedRole findById(AppObjectId id, RequestParameters reqParams)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(AppObjectId id,RequestParameters reqParams)");
            DebugUtil.logParam(__logger, "findById", "id", id);
            DebugUtil.logParam(__logger, "findById", "reqParams", reqParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findById(AppObjectId id,RequestParameters reqParams)";

        ExtendedRole __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            // The RequestParameters object is passed to the superclass untouched; this class
            // neither reads nor checks it.
            __retValue = super.findById(id,reqParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findById(AppObjectId id,RequestParameters reqParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(AppObjectId id,RequestParameters reqParams)");
        }

        return __retValue;    
    }

    /**
     * The caller supplies the object type, and the result is returned as UnmanagedObject, so
     * callers cast it themselves. Timing and failure counts go under the
     * UnmanagedObjectOpsLogicGen key, not this class's key.
     */
    public UnmanagedObject findById(Class umObjectType, AppObjectId id)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id)");
            DebugUtil.logParam(__logger, "findById", "umObjectType", umObjectType);
            DebugUtil.logParam(__logger, "findById", "id", id);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)";

        UnmanagedObject __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findById(umObjectType,id);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id)");
        }

        return __retValue;    
    }

    /**
     * Same envelope as the two-argument typed lookup, with reqParams also logged at debug level
     * and passed through to the superclass. Every exception is wrapped in ApplicationException.
     */
    public UnmanagedObject findById(Class umObjectType, AppObjectId id, RequestParameters reqParams)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
            DebugUtil.logParam(__logger, "findById", "umObjectType", umObjectType);
            DebugUtil.logParam(__logger, "findById", "id", id);
            DebugUtil.logParam(__logger, "findById", "reqParams", reqParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)";

        UnmanagedObject __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findById(umObjectType,id,reqParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
        }

        return __retValue;    
    }

    /**
     * Delegates the whole array in one superclass call and times it as one operation, so the
     * recorded duration covers all ids together rather than each id.
     */
    public IPagingList findByIds(AppObjectId ids[])
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(AppObjectId[] ids)");
            // DebugUtil.logParam receives the array itself, so what is logged for it depends on
            // how that utility formats arrays. The call only runs when debug logging is enabled.
            DebugUtil.logParam(__logger, "findByIds", "ids", ids);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByIds(AppObjectId[] ids)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByIds(ids);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByIds(AppObjectId[] ids)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(AppObjectId[] ids)");
        }

        return __retValue;    
    }

    /**
     * Same as the single-argument findByIds except that reqParams is logged and forwarded. It is
     * monitored under its own key, which includes the parameter list.
     */
    public IPagingList findByIds(AppObjectId ids[], RequestParameters reqParams)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(AppObjectId[] ids,RequestParameters reqParams)");
            DebugUtil.logParam(__logger, "findByIds", "ids", ids);
            DebugUtil.logParam(__logger, "findByIds", "reqParams", reqParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByIds(AppObjectId[] ids,RequestParameters reqParams)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByIds(ids,reqParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByIds(AppObjectId[] ids,RequestParameters reqParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(AppObjectId[] ids,RequestParameters reqParams)");
        }

        return __retValue;    
    }

    /**
     * The typed batch lookup is keyed under the UnmanagedObjectOpsLogicGen prefix, while the
     * untyped overloads above use this class's name. Dashboards or alerts that read these monitors
     * must use the matching string.
     */
    public IPagingList findByIds(Class umObjectType, AppObjectId ids[])
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids)");
            DebugUtil.logParam(__logger, "findByIds", "umObjectType", umObjectType);
            DebugUtil.logParam(__logger, "findByIds", "ids", ids);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByIds(umObjectType,ids);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids)");
        }

        return __retValue;    
    }

    /**
     * Forwards type, ids and reqParams unchanged. Every failure is counted and then wrapped, so a
     * ValidationException from the superclass reaches the caller as the cause of an
     * ApplicationException.
     */
    public IPagingList findByIds(Class umObjectType, AppObjectId ids[], RequestParameters reqParams)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
            DebugUtil.logParam(__logger, "findByIds", "umObjectType", umObjectType);
            DebugUtil.logParam(__logger, "findByIds", "ids", ids);
            DebugUtil.logParam(__logger, "findByIds", "reqParams", reqParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByIds(umObjectType,ids,reqParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
        }

        return __retValue;    
    }

    /**
     * The query string and its parameter array are passed unchanged to the superclass, which alone
     * decides how they are bound. This layer only logs them when debug is on, times the call and
     * wraps any exception.
     */
    public IPagingList findByQuery(String query, Object queryParams[])
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByQuery(String query,Object[] queryParams)");
            DebugUtil.logParam(__logger, "findByQuery", "query", query);
            DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByQuery(String query,Object[] queryParams)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByQuery(query,queryParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByQuery(String query,Object[] queryParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByQuery(String query,Object[] queryParams)");
        }

        return __retValue;    
    }

    /**
     * Typed query variant keyed under UnmanagedObjectOpsLogicGen. Its overload key differs from
     * the untyped version, so the two are counted separately even for the same query text.
     */
    public IPagingList findByQuery(Class umObjectType, String query, Object queryParams[])
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
            DebugUtil.logParam(__logger, "findByQuery", "umObjectType", umObjectType);
            DebugUtil.logParam(__logger, "findByQuery", "query", query);
            DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByQuery(umObjectType,query,queryParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
        }

        return __retValue;    
    }

    /**
     * Each overload has its own key, built from the method signature text. Calls with and without
     * reqParams are therefore timed and counted under different monitors.
     */
    public IPagingList findByQuery(String query, Object queryParams[], RequestParameters reqParams)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByQuery(String query,Object[] queryParams,RequestParameters reqParams)");
            DebugUtil.logParam(__logger, "findByQuery", "query", query);
            DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
            DebugUtil.logParam(__logger, "findByQuery", "reqParams", reqParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByQuery(String query,Object[] queryParams,RequestParameters reqParams)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByQuery(query,queryParams,reqParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByQuery(String query,Object[] queryParams,RequestParameters reqParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByQuery(String query,Object[] queryParams,RequestParameters reqParams)");
        }

        return __retValue;    
    }

    /**
     * The widest query overload, taking type, query, parameters and request parameters. Like the
     * other query methods it wraps every exception in ApplicationException and returns the paging
     * list from the superclass unchanged.
     */
    public IPagingList findByQuery(Class umObjectType, String query, Object queryParams[], RequestParameters reqParams)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
            DebugUtil.logParam(__logger, "findByQuery", "umObjectType", umObjectType);
            DebugUtil.logParam(__logger, "findByQuery", "query", query);
            DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
            DebugUtil.logParam(__logger, "findByQuery", "reqParams", reqParams);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)";

        IPagingList __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByQuery(umObjectType,query,queryParams,reqParams);
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
        }

        return __retValue;    
    }

    /**
     * Like the single-argument findById, it lets an ApplicationException through with its type
     * preserved and wraps every other failure. A null roleName is logged and passed on, and how it
     * is handled is left to the superclass.
     */
    public ExtendedRole findByRoleName(String roleName)
            throws ApplicationException, ValidationException
    {
        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByRoleName(String roleName)");
            DebugUtil.logParam(__logger, "findByRoleName", "roleName", roleName);
        }

        VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByRoleName(String roleName)";

        ExtendedRole __retValue;
        
        try
        {
            __timer = __reportStartToMonitor(__key);
            __retValue = super.findByRoleName(roleName);
        }
        catch(ApplicationException __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByRoleName(String roleName)";
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch(Exception __e)
        {
            __key = "com.garderen.as.server.logic.role.ExtendedRoleOpsLogicGen.findByRoleName(String roleName)";
            __reportFailureToMonitor(__key);
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }

        if(__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByRoleName(String roleName)");
        }

        return __retValue;    
    }

    /**
     * Returns null when AsApiMonitors has no duration monitor for the key or when that monitor's
     * enabled flag is false. No timing happens then, and callers pass the null straight to
     * __reportStopToMonitor.
     */
    private static final VgnDurationTimer __reportStartToMonitor(String __key)
    {
        VgnDurationTimer __timer = null; 
        VgnDurationMonitor __duration =  AsApiMonitors.getDurationMonitor(__key);

        // The null check comes first, so an unregistered key never reaches the enabled field.
        if (__duration != null && __duration.enabled)
        {
            __timer = __duration.start();
        }

        return __timer;
    }

    /**
     * Adds one to the counter registered under the key when it exists and is enabled. Otherwise
     * the failure is not counted, and the caller still rethrows or wraps the exception.
     */
    private static final void __reportFailureToMonitor(String __key)
    {
        VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);

        if (__count != null && __count.enabled)
        {
            __count.increment();
        }
    }

    /**
     * Accepts the null that __reportStartToMonitor returns for missing or disabled monitors, so
     * the finally blocks can call it unconditionally.
     */
    private static final void __reportStopToMonitor(VgnDurationTimer __timer)
    {
        if (__timer != null)
        {
            __timer.stop();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can be used
     * in a static field initialiser without declaring a checked exception. The exception message
     * is carried over, but the original exception is not attached as the cause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
