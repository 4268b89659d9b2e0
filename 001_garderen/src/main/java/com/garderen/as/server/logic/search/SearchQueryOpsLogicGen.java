/*
 * Wraps each search and object-lookup operation inherited from SearchQueryOpsLogic in the same
 * instrumentation envelope: optional debug logging of entry, parameters and exit, a duration timer
 * and a failure counter looked up by a string key from AsApiMonitors, and wrapping of unexpected
 * exceptions in ApplicationException. Each public method calls the superclass method with the same
 * signature exactly once and hands back its result unchanged, so all real work and results come
 * from the superclass. Three private static helpers are the only path to the monitors, and they do
 * nothing when a monitor is absent or disabled. The logger is built during class initialisation
 * through classForName and the searchQueryOpsLogicGenClass field declared at the end of the class.
 */
package com.garderen.as.server.logic.search;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ISearchQueryOps;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.authz.client.Capability;

import java.util.Hashtable;

/**
 * Every public method here follows one pattern: log begin, start timer, delegate to super, count
 * the failure and rethrow, stop the timer in finally, then log end. The throws clause of each
 * method decides which exception types pass through unwrapped. Any other Exception reaching the
 * generic branch becomes an ApplicationException built from getClass() and the cause. Because
 * getClass() is used rather than a class literal, an instance of a subclass names its own runtime
 * class in that wrapper.
 */
public class SearchQueryOpsLogicGen extends SearchQueryOpsLogic implements
                                   ISearchQueryOps
{
    /**
     * The ternary reads searchQueryOpsLogicGenClass while it is still null, because static
     * initialisers run in textual order and that field, declared later, has no initialiser of its
     * own. So classForName runs once here, its result is stored in the field, and nothing later
     * resets it. A NoClassDefFoundError from classForName at this point would make class
     * initialisation fail.
     */
    private static final ContextLogger __logger = LoggingManager.getContextLogger((SearchQueryOpsLogicGen.searchQueryOpsLogicGenClass == null) ? (SearchQueryOpsLogicGen.searchQueryOpsLogicGenClass = classForName("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen")) : SearchQueryOpsLogicGen.searchQueryOpsLogicGenClass);

    /**
     * Created once when the class is initialised; as a static final it is one instance shared by
     * every SearchQueryOpsLogicGen object and thread.
     */
    private static final ManagedObjectOpsLogic managedObjectOpsLogic =
            new com.garderen.as.server.logic.common.ManagedObjectOpsLogic();

    /**
     * Also created at class initialisation and shared across all instances and threads of this
     * class.
     */
    private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

    /**
     * Each Capability pairs the "VCM" group with one operation name; the eight constants are built
     * once at class initialisation.
     */
    private static final Capability VCM_DELETE = new Capability( "VCM", "DELETE");
    private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability( "VCM", "DEPLOY_AND_UNDEPLOY");
    private static final Capability VCM_MODIFY = new Capability( "VCM", "MODIFY");
    private static final Capability VCM_MODIFY_ACL = new Capability( "VCM", "MODIFY_ACL");
    private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability( "VCM", "MODIFY_TAX_ASSOCS");
    private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability( "VCM", "PROMOTE_AND_DEMOTE");
    private static final Capability VCM_SECURITY_READ = new Capability( "VCM", "SECURITY_READ");
    private static final Capability VCM_SECURITY_WRITE = new Capability( "VCM", "SECURITY_WRITE");

    /**
     * Commits the object through super.commit and returns whatever the superclass returns. Timing
     * and failure counts go to monitors looked up under the UnmanagedObjectOpsLogicGen.commit
     * signature string, not under this class's name, so only a monitor registered under that exact
     * string sees this call. Of the three declared exception types, each is counted and rethrown
     * as the same object.
     */
    public UnmanagedObject commit(UnmanagedObject umObj) throws ApplicationException, AuthorizationException, ValidationException
    {
        // With debug off, the guard skips both the LOG_BEGIN message and the DebugUtil.logParam
        // call for the argument.
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- commit(UnmanagedObject umObj)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "commit", "umObj", umObj);
        }
        // Starts as null so the finally block can tell whether a timer was really started. If the
        // monitor lookup throws, __timer stays null, the failure is still counted in a catch
        // branch, and the stop helper ignores the null.
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
        UnmanagedObject __retValue;
        try
        {
            // Starting the timer inside the try means a failure during lookup or start is counted
            // and, if not an ApplicationException-family type, wrapped like any failure from the
            // superclass, and finally still runs.
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)");
            // __retValue is assigned only here. Every catch branch ends in a throw, which is why
            // the return after the try compiles with the variable definitely assigned.
            __retValue = super.commit(umObj);
        }
        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        // Reached only on normal completion; when an exception escapes, the debug log holds a
        // LOG_BEGIN with no matching LOG_END.
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- commit(UnmanagedObject umObj)");
        }
        return __retValue;
    }

    /**
     * Deletes through the superclass under the UnmanagedObjectOpsLogicGen.delete key. Only
     * ApplicationException and AuthorizationException pass through unchanged.
     * Anything else reaching the Exception branch is counted and wrapped in ApplicationException.
     */
    public void delete(UnmanagedObject umObj) throws ApplicationException, AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- delete(UnmanagedObject umObj)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "delete", "umObj", umObj);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)";
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)");
            // super.delete returns nothing, so this method keeps no result variable and simply
            // falls through to the end-of-call logging.
            super.delete(umObj);
        }
        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- delete(UnmanagedObject umObj)");
        }
    }

    /**
     * Runs the search query through super.execute and returns the same IPagingList reference it
     * produces. Unlike the lookup and commit methods, its monitor key names SearchQueryOpsLogicGen
     * itself. ApplicationException and ValidationException escape as thrown; anything else that is
     * an Exception is counted and wrapped.
     */
    public com.garderen.as.client.javabean.IPagingList execute(com.garderen.as.client.javabean.SearchQuery query) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- execute(SearchQuery query)");
            // The query object is passed to DebugUtil only when debug output is enabled, so an
            // expensive rendering of it costs nothing otherwise.
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "execute", "query", query);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query)");
            // The query is handed over exactly as received; this wrapper performs no null check,
            // so a null query reaches the superclass and any resulting unchecked exception is
            // wrapped below.
            __retValue = super.execute(query);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- execute(SearchQuery query)");
        }
        return __retValue;
    }

    /**
     * Same as the single-argument execute, but also forwards the RequestParameters. Its monitor
     * key spells out both parameter types, so the two overloads are timed and counted under
     * separate keys and their figures never merge.
     */
    public com.garderen.as.client.javabean.IPagingList execute(com.garderen.as.client.javabean.SearchQuery query, com.garderen.as.client.common.RequestParameters parms) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- execute(SearchQuery query,RequestParameters parms)");
            // Each argument is logged as a separate entry tagged with the method name and
            // parameter name, in parameter order.
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "execute", "query", query);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "execute", "parms", parms);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query,RequestParameters parms)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query,RequestParameters parms)");
            // Both arguments go to the superclass untouched; whatever the superclass does with a
            // null parms is what the caller sees, with unchecked failures wrapped.
            __retValue = super.execute(query, parms);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query,RequestParameters parms)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query,RequestParameters parms)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.execute(SearchQuery query,RequestParameters parms)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- execute(SearchQuery query,RequestParameters parms)");
        }
        return __retValue;
    }

    /**
     * Fetches one object of the given type by id through super.findById and returns it as is. The
     * monitor key is the UnmanagedObjectOpsLogicGen.findById signature string, so timing is
     * grouped with that key rather than with this class's search methods. No type check of
     * umObjectType is made here.
     */
    public UnmanagedObject findById(Class umObjectType, com.garderen.as.client.common.AppObjectId id) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findById", "umObjectType", umObjectType);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findById", "id", id);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)";
        UnmanagedObject __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)");
            // Whether a missing id yields null or an exception is decided by the superclass; a
            // null return passes straight through to the caller.
            __retValue = super.findById(umObjectType, id);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id)");
        }
        return __retValue;
    }

    /**
     * Overload of findById that also forwards RequestParameters; its key includes the third
     * parameter type, so it is monitored separately from the two-argument form.
     */
    public UnmanagedObject findById(Class umObjectType, com.garderen.as.client.common.AppObjectId id, com.garderen.as.client.common.RequestParameters reqParams) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findById", "umObjectType", umObjectType);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findById", "id", id);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findById", "reqParams", reqParams);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)";
        UnmanagedObject __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
            // All three arguments pass to the superclass in the order received, with no defaulting
            // of a null reqParams here.
            __retValue = super.findById(umObjectType, id, reqParams);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Fetches several objects by id through super.findByIds and returns the paging list it builds.
     * The array reference is logged and forwarded without copying or inspection here, so behaviour
     * on a null or empty array, or on duplicate ids, is whatever the superclass does, with
     * unchecked failures wrapped.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds(Class umObjectType, com.garderen.as.client.common.AppObjectId[] ids) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByIds", "umObjectType", umObjectType);
            // DebugUtil receives the whole array as a single parameter entry.
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByIds", "ids", ids);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)");
            __retValue = super.findByIds(umObjectType, ids);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids)");
        }
        return __retValue;
    }

    /**
     * Overload of findByIds carrying RequestParameters; its longer key keeps its timing and
     * failure count apart from the two-argument form.
     */
    public com.garderen.as.client.javabean.IPagingList findByIds(Class umObjectType, com.garderen.as.client.common.AppObjectId[] ids, com.garderen.as.client.common.RequestParameters reqParams) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByIds", "umObjectType", umObjectType);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByIds", "ids", ids);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByIds", "reqParams", reqParams);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
            __retValue = super.findByIds(umObjectType, ids, reqParams);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Runs a query string with positional parameters through super.findByQuery. Neither the string
     * nor the parameter array is checked here; a malformed query surfaces as the superclass
     * reports it, rethrown if it is an ApplicationException or ValidationException and wrapped in
     * ApplicationException otherwise.
     */
    public com.garderen.as.client.javabean.IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "umObjectType", umObjectType);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "query", query);
            // The parameter array is logged as one entry, after the query text.
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)");
            // The query text and its parameters travel together unchanged; matching their count
            // and order is the superclass's concern.
            __retValue = super.findByQuery(umObjectType, query, queryParams);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
        }
        return __retValue;
    }

    /**
     * Overload of findByQuery that also forwards RequestParameters; it is monitored under its own
     * four-type key.
     */
    public com.garderen.as.client.javabean.IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams, com.garderen.as.client.common.RequestParameters reqParams) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "umObjectType", umObjectType);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "query", query);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByQuery", "reqParams", reqParams);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
            __retValue = super.findByQuery(umObjectType, query, queryParams, reqParams);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Returns the same Hashtable reference that
     * super.getUserSearchableAttributeDefinitionHashtable produces, for the given content type.
     * The monitor key names SearchQueryOpsLogicGen. Since no copy is made in this wrapper, a
     * caller changing the table changes the object the superclass handed out.
     */
    public Hashtable getUserSearchableAttributeDefinitionHashtable(com.garderen.as.client.javabean.ContentType contentType) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getUserSearchableAttributeDefinitionHashtable", "contentType", contentType);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitionHashtable(ContentType contentType)";
        Hashtable __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
            // A null contentType is forwarded unchanged; any NullPointerException that results is
            // counted and wrapped in ApplicationException by the generic branch.
            __retValue = super.getUserSearchableAttributeDefinitionHashtable(contentType);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getUserSearchableAttributeDefinitionHashtable(ContentType contentType)");
        }
        return __retValue;
    }

    /**
     * Array counterpart of the Hashtable method above, returning the FQAttributeDefinitionData
     * array from the superclass as is; the two methods use different keys, so each has its own
     * timing and failure count.
     */
    public com.garderen.as.client.common.FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(com.garderen.as.client.javabean.ContentType contentType) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getUserSearchableAttributeDefinitions(ContentType contentType)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getUserSearchableAttributeDefinitions", "contentType", contentType);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitions(ContentType contentType)";
        com.garderen.as.client.common.FQAttributeDefinitionData[] __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitions(ContentType contentType)");
            // The returned array is neither copied nor filtered here; an empty or null result
            // passes through untouched.
            __retValue = super.getUserSearchableAttributeDefinitions(contentType);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitions(ContentType contentType)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitions(ContentType contentType)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.getUserSearchableAttributeDefinitions(ContentType contentType)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getUserSearchableAttributeDefinitions(ContentType contentType)");
        }
        return __retValue;
    }

    /**
     * Forwards the query and the ClientInfo to super.trackAndExecute and returns its paging list.
     * It is monitored under a SearchQueryOpsLogicGen key separate from plain execute, so tracked
     * and untracked searches are timed and counted apart.
     */
    public com.garderen.as.client.javabean.IPagingList trackAndExecute(com.garderen.as.client.javabean.SearchQuery query, com.garderen.as.client.common.ClientInfo info) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- trackAndExecute(SearchQuery query,ClientInfo info)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "trackAndExecute", "query", query);
            // ClientInfo is logged after the query, matching parameter order.
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "trackAndExecute", "info", info);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,ClientInfo info)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,ClientInfo info)");
            __retValue = super.trackAndExecute(query, info);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,ClientInfo info)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,ClientInfo info)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,ClientInfo info)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- trackAndExecute(SearchQuery query,ClientInfo info)");
        }
        return __retValue;
    }

    /**
     * Three-argument trackAndExecute forwarding query, RequestParameters and ClientInfo in that
     * order; its key lists all three types, giving it its own monitor entries.
     */
    public com.garderen.as.client.javabean.IPagingList trackAndExecute(com.garderen.as.client.javabean.SearchQuery query, com.garderen.as.client.common.RequestParameters parms, com.garderen.as.client.common.ClientInfo info) throws ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "trackAndExecute", "query", query);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "trackAndExecute", "parms", parms);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "trackAndExecute", "info", info);
        }
        com.garderen.monitor.VgnDurationTimer __timer = null;
        String __key = "com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)";
        com.garderen.as.client.javabean.IPagingList __retValue;
        try
        {
            __timer = __reportStartToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
            // Argument order here matters: the superclass signature takes parms before info,
            // unlike the two-argument form where info follows query directly.
            __retValue = super.trackAndExecute(query, parms, info);
        }
        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
            throw __e;
        }
        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
            throw __e;
        }
        catch (Exception __e)
        {
            __reportFailureToMonitor("com.garderen.as.server.logic.search.SearchQueryOpsLogicGen.trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
            throw new ApplicationException(getClass(), __e);
        }
        finally
        {
            __reportStopToMonitor(__timer);
        }
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- trackAndExecute(SearchQuery query,RequestParameters parms,ClientInfo info)");
        }
        return __retValue;
    }

    /**
     * Looks up the duration monitor for the key on every call and returns null when there is none
     * or its enabled flag is false, otherwise the timer from start(). Callers pass that null
     * straight to __reportStopToMonitor, which ignores it.
     */
    private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor(String __key)
    {
        com.garderen.monitor.VgnDurationTimer __timer = null;
        com.garderen.monitor.VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor(__key);
        // The enabled flag is read per call, so toggling it affects the next invocation; a call
        // that began while the monitor was disabled stays untimed even if the flag is set before
        // it ends.
        if (__duration != null && __duration.enabled) __timer = __duration.start();
        return __timer;
    }
    /**
     * Looks up the counter monitor under the same key string the timer used, and increments it
     * only when it exists and is enabled. The counter and the duration monitor are fetched
     * separately, so either one can be present without the other.
     */
    private static final void __reportFailureToMonitor(String __key)
    {
        com.garderen.monitor.VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor(__key);
        if (__count != null && __count.enabled) __count.increment();
    }
    /**
     * The null check pairs with the null that __reportStartToMonitor returns for an absent or
     * disabled monitor, and with a timer that was never assigned because startup threw.
     */
    private static final void __reportStopToMonitor(com.garderen.monitor.VgnDurationTimer __timer)
    {
        if (__timer != null) __timer.stop();
    }
    // Lazily resolved class object used for the logger category.
    static Class searchQueryOpsLogicGenClass;
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, which is what
     * allows the call inside a static field initialiser, where a checked exception cannot be
     * thrown. Only the message is carried over; the original exception is not attached as the
     * cause.
     */
    static Class classForName(String className)
    {
        try
        {
            // Invoked from this class's own static initialiser, Class.forName finds the class
            // already being initialised by the current thread and returns it without running
            // initialisation again.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
