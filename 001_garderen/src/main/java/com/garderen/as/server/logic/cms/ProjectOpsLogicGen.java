/*
 * Wraps each project operation inherited from ProjectOpsLogic in the same envelope before
 * delegating to super. The envelope logs entry and arguments at debug level, times the call with a
 * duration monitor, and counts failures with a counter monitor; both monitors are looked up in
 * AsApiMonitors under a per-method key string. commitObject and delete first check capabilities
 * through a shared AuthorizationOpsLogicGen, and a commit of an existing project is checked
 * against that project's ACL; the other methods add no check of their own here. Exceptions of the
 * three declared types are rethrown unchanged after being counted, and any other Exception is
 * wrapped in ApplicationException. The timer is stopped in a finally block on every exit, while
 * the closing debug line is written only on a normal return.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IProjectOps;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.MsgObject;

/**
 * Holds no per-instance state: every field is static and is created once at class initialization,
 * so all instances share the same authorization helper, capabilities and logger. Each public
 * method follows the same order: log, start the timer, optionally authorize, call super, then
 * count failures and stop the timer.
 */
public class ProjectOpsLogicGen extends ProjectOpsLogic implements IProjectOps
{
    // Cached class reference for the logger lookup
    static Class projectOpsLogicGenClass;

    // Logger
    private static final ContextLogger __logger =
        LoggingManager.getContextLogger((projectOpsLogicGenClass == null ? (projectOpsLogicGenClass = loadClass("com.garderen.as.server.logic.cms.ProjectOpsLogicGen")) : projectOpsLogicGenClass));

    /**
     * Created at class initialization like the other static fields and shared by all instances.
     */
    private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();

    // Authorization
    private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

    // Authorization Capabilities
    private static final Capability VCM_ADD = new Capability("VCM", "ADD");
    /**
     * Each Capability pairs the "VCM" domain with an action name. commitObject requires VCM_ADD,
     * VCM_MODIFY and VCM_PROJECT_WRITE. delete requires VCM_PROJECT_DELETE.
     */
    private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
    private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
    private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
    private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
    private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
    private static final Capability VCM_PROJECT_DELETE = new Capability("VCM", "PROJECT_DELETE");
    private static final Capability VCM_PROJECT_READ = new Capability("VCM", "PROJECT_READ");
    private static final Capability VCM_PROJECT_WRITE = new Capability("VCM", "PROJECT_WRITE");
    private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
    private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
    private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

    /**
     * Commits project data after an authorization check that depends on whether the data names an
     * existing project. On success it returns whatever super.commitObject returns. An
     * authorization failure is thrown from inside the try, so it also passes through the failure
     * counter before reaching the caller.
     */
    public ProjectData commitObject(ProjectData projData)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        // The guard keeps argument formatting by DebugUtil.logParam off the normal path when debug
        // logging is disabled.
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- commitObject(ProjectData projData)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "commitObject", "projData", projData);
        }

        // Stays null unless super returns, because every failure path throws before the return
        // statement.
        ProjectData __retValue = null;

        VgnDurationTimer __timer = null;

        // This exact string is the monitor key for both the duration timer and the failure
        // counter. Renaming it separates this method's metrics from any monitor registered under
        // the old key.
        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.commitObject(ProjectData projData)";

        try
        {
            // Returns null when no duration monitor is registered for the key or the monitor is
            // disabled. In that case the finally block has nothing to stop.
            __timer = __reportStartToMonitor(__key);
            Capability[] __capabilities = { VCM_ADD, VCM_MODIFY, VCM_PROJECT_WRITE };
            // Runs inside the try, so a null projData is reported to the failure counter. If the
            // validator throws something other than the three declared types, the caller receives
            // it wrapped in ApplicationException.
            ArgumentValidator.checkNotNull(projData, "projData");

            boolean __authSuccess = false;
            // The ACL path is taken only when all three conditions hold: the id is non-null, the
            // id is not its own null value, and forceCreate is off. For example, data with a set
            // id and forceCreate false is checked against that project's ACL, while data with no
            // id, or with forceCreate true, takes the capability-only check at the else branch.
            // The order matters: getId() is tested for null before isNull() is called on it.
            if (projData.getId() != null && !projData.getId().isNull() && !projData.getForceCreate())
            {
                // Fetches the stored ACL through the inherited getAcl before anything is written.
                // The ACL, the required capabilities and the project id are then passed together
                // to the authorizer.
                __authSuccess = __authorization.isAuthorized(super.getAcl(projData.getId()), __capabilities, projData.getId());
            }
            else
            {
                // New projects, and commits forced to create, have no stored ACL to consult. They
                // are checked against the caller's capabilities alone.
                __authSuccess = __authorization.isAuthorized(__capabilities);
            }

            if (!__authSuccess)
            {
                String __capabilitiesPrintable = "VCM:ADD, VCM:MODIFY, VCM:PROJECT_WRITE";
                // The message lists the three required capabilities as one printable string. It
                // must be kept in step with the __capabilities array above if that array changes.
                MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:ADD, VCM:MODIFY, VCM:PROJECT_WRITE" });
                // Passing this identifies the logic object as the source of the error.
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
            }

            // Reached only after authorization succeeds, so super never sees an unauthorized
            // commit.
            __retValue = super.commitObject(projData);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            // Each catch records one failure under the same key before the exception leaves the
            // method, so the counter rises once per failed call whichever type was thrown.
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            // Catches every remaining Exception, unchecked ones included, and wraps it in
            // ApplicationException with getClass(), so the caller sees only the declared exception
            // types. An Error is not an Exception: it escapes unwrapped and uncounted, although
            // the finally block still stops the timer.
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            // Runs on success and on every failure. A timer left null by a missing or disabled
            // monitor is skipped safely.
            __reportStopToMonitor(__timer);
        }

        // Reached only on a normal return, so a missing LOG_END after a LOG_BEGIN in the debug log
        // marks a call that threw.
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- commitObject(ProjectData projData)");
        }

        return __retValue;
    }

    /**
     * Same authorization flow as the single-argument commitObject. The extra inheritType is logged
     * and passed unchanged to super. Its monitor key includes both parameters, so it is metered
     * separately from the other overload.
     */
    public ProjectData commitObject(ProjectData projData, InheritanceLevelType inheritType)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- commitObject(ProjectData projData,InheritanceLevelType inheritType)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "commitObject", "projData", projData);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "commitObject", "inheritType", inheritType);
        }

        ProjectData __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.commitObject(ProjectData projData,InheritanceLevelType inheritType)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            Capability[] __capabilities = { VCM_ADD, VCM_MODIFY, VCM_PROJECT_WRITE };
            ArgumentValidator.checkNotNull(projData, "projData");

            boolean __authSuccess = false;
            // Same three-part test as the other overload: a set id that is not its null value,
            // together with forceCreate off, selects the ACL-based check.
            if (projData.getId() != null && !projData.getId().isNull() && !projData.getForceCreate())
            {
                __authSuccess = __authorization.isAuthorized(super.getAcl(projData.getId()), __capabilities, projData.getId());
            }
            else
            {
                __authSuccess = __authorization.isAuthorized(__capabilities);
            }

            if (!__authSuccess)
            {
                String __capabilitiesPrintable = "VCM:ADD, VCM:MODIFY, VCM:PROJECT_WRITE";
                MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:ADD, VCM:MODIFY, VCM:PROJECT_WRITE" });
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
            }

            // Reached only after authorization succeeds. Both arguments go to super exactly as
            // received.
            __retValue = super.commitObject(projData, inheritType);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- commitObject(ProjectData projData,InheritanceLevelType inheritType)");
        }

        return __retValue;
    }

    /**
     * Deletes a project after a capability-only check that does not consult the project's ACL.
     * projData is not null-checked here; whatever super does with a null argument is counted, and
     * it is wrapped if it is not one of the declared types.
     */
    public void delete(ProjectData projData)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- delete(ProjectData projData)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "delete", "projData", projData);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.delete(ProjectData projData)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // Only VCM_PROJECT_DELETE is required. Unlike commitObject, this check is made without
            // the project's id or ACL.
            Capability[] __capabilities = { VCM_PROJECT_DELETE };
            // The check runs before super.delete, so an unauthorized caller never reaches the
            // delete. The AuthorizationException thrown below is counted by the matching catch.
            if (!__authorization.isAuthorized(__capabilities))
            {
                String __capabilitiesPrintable = "VCM:PROJECT_DELETE";
                MsgObject __mo = ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:PROJECT_DELETE" });
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
            }

            // No value is returned. Success is signalled by returning without an exception.
            super.delete(projData);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- delete(ProjectData projData)");
        }
    }

    /**
     * Exports a project through super, returning the StreamOps it produces, with no authorization
     * check at this level. Only metering, logging and exception wrapping are added.
     */
    public StreamOps exportXML(Project project, IExportXMLControl exportControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- exportXML(Project project,IExportXMLControl exportControl)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "exportXML", "project", project);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
        }

        StreamOps __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.exportXML(Project project,IExportXMLControl exportControl)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // A null result from super is returned as is. Failures are counted and then rethrown
            // or wrapped by the catches below.
            __retValue = super.exportXML(project, exportControl);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- exportXML(Project project,IExportXMLControl exportControl)");
        }

        return __retValue;
    }

    /**
     * Exports into a writer supplied by the caller. The writer is handed to super as received and
     * is neither opened nor closed here. No authorization check is made at this level.
     */
    public void exportXMLLocal(Project project, java.io.Writer writer, IExportXMLControl exportControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- exportXMLLocal(Project project,Writer writer,IExportXMLControl exportControl)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "exportXMLLocal", "project", project);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl", exportControl);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.exportXMLLocal(Project project,Writer writer,IExportXMLControl exportControl)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // A failure partway through this call may leave output already written to the caller's
            // writer. The method itself does nothing to undo it.
            super.exportXMLLocal(project, writer, exportControl);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- exportXMLLocal(Project project,Writer writer,IExportXMLControl exportControl)");
        }
    }

    /**
     * Declares only ApplicationException. Any other exception from the lookup,
     * checked or not, reaches the caller wrapped in ApplicationException.
     */
    public Project findById(ObjectId projId)
        throws com.garderen.as.client.exception.ApplicationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findById(ObjectId projId)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findById", "projId", projId);
        }

        Project __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.findById(ObjectId projId)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // Any result from super, including null, is returned unchanged. The only checked
            // failure passed through untouched is ApplicationException.
            __retValue = super.findById(projId);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findById(ObjectId projId)");
        }

        return __retValue;
    }

    /**
     * Batch lookup that delegates the whole array to super in one call. Only ApplicationException
     * is declared, so any other exception is wrapped before it reaches the caller.
     */
    public Project[] findByIds(ObjectId[] projIds)
        throws com.garderen.as.client.exception.ApplicationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findByIds(ObjectId[] projIds)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findByIds", "projIds", projIds);
        }

        Project[] __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.findByIds(ObjectId[] projIds)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // The returned array comes straight from super. Its length and ordering relative to
            // projIds are whatever super produces.
            __retValue = super.findByIds(projIds);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findByIds(ObjectId[] projIds)");
        }

        return __retValue;
    }

    /**
     * Looks a project up by its path string through super. projPath is passed without validation
     * here, so an empty or null path is handled entirely by super.
     */
    public Project findProjectByPath(String projPath)
        throws com.garderen.as.client.exception.ApplicationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- findProjectByPath(String projPath)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "findProjectByPath", "projPath", projPath);
        }

        Project __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.findProjectByPath(String projPath)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // A failure in the lookup is counted and, unless it is an ApplicationException,
            // wrapped before reaching the caller.
            __retValue = super.findProjectByPath(projPath);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- findProjectByPath(String projPath)");
        }

        return __retValue;
    }

    /**
     * Counts a project's children of a given type name through super. No authorization check is
     * made at this level, although super may throw AuthorizationException; it is counted and
     * rethrown unchanged.
     */
    public int getChildrenCount(ObjectId projId, String typeName)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getChildrenCount(ObjectId projId,String typeName)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getChildrenCount", "projId", projId);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getChildrenCount", "typeName", typeName);
        }

        // The initial 0 is never returned on failure, because every failure path throws. A 0 from
        // this method therefore always comes from super.
        int __retValue = 0;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getChildrenCount(ObjectId projId,String typeName)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // typeName goes to super unchanged. Any filtering by type name happens there.
            __retValue = super.getChildrenCount(projId, typeName);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            // Unchecked exceptions from the count also end here and reach the caller as
            // ApplicationException.
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getChildrenCount(ObjectId projId,String typeName)");
        }

        return __retValue;
    }

    /**
     * Returns a paging list of the objects held by a project, using the request parameters
     * supplied. Only metering, logging and exception wrapping are added; AuthorizationException
     * from super is counted and rethrown.
     */
    public IPagingList getManagedObjects(ProjectData projData, RequestParameters reqParams)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getManagedObjects(ProjectData projData,RequestParameters reqParams)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjects", "projData", projData);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjects", "reqParams", reqParams);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getManagedObjects(ProjectData projData,RequestParameters reqParams)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // The list returned by super goes to the caller unchanged.
            __retValue = super.getManagedObjects(projData, reqParams);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getManagedObjects(ProjectData projData,RequestParameters reqParams)");
        }

        return __retValue;
    }

    /**
     * Sorted variant of getManagedObjects. sortCriterion and the boxed sortAscending go to super
     * as received, so a null sortAscending is not resolved to a default here.
     */
    public IPagingList getManagedObjects(ProjectData projData, RequestParameters reqParams, String sortCriterion, Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getManagedObjects(ProjectData projData,RequestParameters reqParams,String sortCriterion,Boolean sortAscending)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjects", "projData", projData);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjects", "reqParams", reqParams);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjects", "sortCriterion", sortCriterion);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjects", "sortAscending", sortAscending);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getManagedObjects(ProjectData projData,RequestParameters reqParams,String sortCriterion,Boolean sortAscending)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // Metered under its own key, separately from the unsorted overload, because the key
            // string includes every parameter.
            __retValue = super.getManagedObjects(projData, reqParams, sortCriterion, sortAscending);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getManagedObjects(ProjectData projData,RequestParameters reqParams,String sortCriterion,Boolean sortAscending)");
        }

        return __retValue;
    }

    /**
     * Like getManagedObjects, but also passes a type name to super. Validation, authorization and
     * paging of the result all happen in super.
     */
    public IPagingList getManagedObjectsByType(ProjectData projData, RequestParameters reqParams, String typeName)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "projData", projData);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "reqParams", reqParams);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "typeName", typeName);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // Failures are counted under this overload's key and then rethrown or wrapped by the
            // catches below.
            __retValue = super.getManagedObjectsByType(projData, reqParams, typeName);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName)");
        }

        return __retValue;
    }

    /**
     * Combines type filtering with sorting. All five arguments go to super in order, and null sort
     * values are passed through unchanged.
     */
    public IPagingList getManagedObjectsByType(ProjectData projData, RequestParameters reqParams, String typeName, String sortCriterion, Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName,String sortCriterion,Boolean sortAscending)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "projData", projData);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "reqParams", reqParams);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "typeName", typeName);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "sortCriterion", sortCriterion);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getManagedObjectsByType", "sortAscending", sortAscending);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName,String sortCriterion,Boolean sortAscending)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // The longest key string in this class belongs to this overload. Its monitor must be
            // registered under exactly that text for metrics to be recorded.
            __retValue = super.getManagedObjectsByType(projData, reqParams, typeName, sortCriterion, sortAscending);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName,String sortCriterion,Boolean sortAscending)");
        }

        return __retValue;
    }

    /**
     * Lists the top-level projects through super. It takes no arguments and makes no authorization
     * check here.
     */
    public IPagingList getRootProjects()
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getRootProjects()");
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getRootProjects()";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // ValidationException and ApplicationException pass through after being counted.
            // Anything else reaches the caller wrapped.
            __retValue = super.getRootProjects();
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getRootProjects()");
        }

        return __retValue;
    }

    /**
     * Sorted variant of getRootProjects. The sort arguments are passed as received, so a null
     * sortAscending reaches super unchanged.
     */
    public IPagingList getRootProjects(String sortCriterion, Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getRootProjects(String sortCriterion,Boolean sortAscending)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getRootProjects", "sortCriterion", sortCriterion);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getRootProjects", "sortAscending", sortAscending);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getRootProjects(String sortCriterion,Boolean sortAscending)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // Metered separately from the no-argument overload because its key string differs.
            __retValue = super.getRootProjects(sortCriterion, sortAscending);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getRootProjects(String sortCriterion,Boolean sortAscending)");
        }

        return __retValue;
    }

    /**
     * Lists the child projects of parentId through super. The id is not checked for null here, and
     * AuthorizationException from super is counted and rethrown unchanged.
     */
    public IPagingList getSubprojects(ObjectId parentId)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getSubprojects(ObjectId parentId)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getSubprojects", "parentId", parentId);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getSubprojects(ObjectId parentId)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // Whatever super throws for a null or unknown parent id goes through the catches
            // below.
            __retValue = super.getSubprojects(parentId);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getSubprojects(ObjectId parentId)");
        }

        return __retValue;
    }

    /**
     * Sorted variant of getSubprojects. parentId, sortCriterion and sortAscending go to super in
     * that order.
     */
    public IPagingList getSubprojects(ObjectId parentId, String sortCriterion, Boolean sortAscending)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- getSubprojects(ObjectId parentId,String sortCriterion,Boolean sortAscending)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getSubprojects", "parentId", parentId);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getSubprojects", "sortCriterion", sortCriterion);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "getSubprojects", "sortAscending", sortAscending);
        }

        IPagingList __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.getSubprojects(ObjectId parentId,String sortCriterion,Boolean sortAscending)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // The result is returned unchanged. Failures are counted under this overload's own
            // key.
            __retValue = super.getSubprojects(parentId, sortCriterion, sortAscending);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- getSubprojects(ObjectId parentId,String sortCriterion,Boolean sortAscending)");
        }

        return __retValue;
    }

    /**
     * Imports a project from a StreamOps source through super and returns the resulting Project.
     * No authorization check is made at this level.
     */
    public Project importXML(StreamOps streamOps, IImportXMLControl importControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- importXML(StreamOps streamOps,IImportXMLControl importControl)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "importXML", "streamOps", streamOps);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
        }

        Project __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.importXML(StreamOps streamOps,IImportXMLControl importControl)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // A failed import is counted and rethrown, or wrapped if it is not one of the declared
            // types. Nothing here undoes partial work done by super.
            __retValue = super.importXML(streamOps, importControl);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- importXML(StreamOps streamOps,IImportXMLControl importControl)");
        }

        return __retValue;
    }

    /**
     * Imports from a reader supplied by the caller. The reader is neither opened nor closed here,
     * so the caller keeps ownership of it.
     */
    public Project importXMLLocal(java.io.Reader reader, IImportXMLControl importControl)
        throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ValidationException
    {
        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_BEGIN -- importXMLLocal(Reader reader,IImportXMLControl importControl)");
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "importXMLLocal", "reader", reader);
            com.garderen.as.client.common.DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
        }

        Project __retValue = null;

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ProjectOpsLogicGen.importXMLLocal(Reader reader,IImportXMLControl importControl)";

        try
        {
            __timer = __reportStartToMonitor(__key);
            // The Project built by super is returned as is once the import completes without an
            // exception.
            __retValue = super.importXMLLocal(reader, importControl);
        }

        catch (com.garderen.as.client.exception.ApplicationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.AuthorizationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }

        catch (com.garderen.as.client.exception.ValidationException __e)
        {
            __reportFailureToMonitor(__key);
            throw __e;
        }


        catch (Exception __e)
        {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }

        finally
        {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled())
        {
            __logger.debug("LOG_END -- importXMLLocal(Reader reader,IImportXMLControl importControl)");
        }

        return __retValue;
    }

    /**
     * Starts a duration timer only when AsApiMonitors has a monitor for the key and that monitor
     * is enabled. Otherwise it returns null, and callers must tolerate null at stop time.
     */
    private static final VgnDurationTimer __reportStartToMonitor(String __key)
    {
        VgnDurationTimer __timer = null;
        // The lookup runs on every call, so enabling or disabling the monitor takes effect at the
        // next call to the wrapped method.
        VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
        if (null != __duration)
        {
            // Both tests are needed: an unregistered key gives null, and a registered but disabled
            // monitor must not start timing.
            if (__duration.enabled)
            {
                __timer = __duration.start();
            }
        }
        return __timer;
    }

    /**
     * Adds one to the failure counter for the key when that counter exists and is enabled. With no
     * counter registered, failures go unrecorded without affecting the exception being thrown.
     */
    private static final void __reportFailureToMonitor(String __key)
    {
        // Uses the same key string as the duration monitor. One per-method key therefore addresses
        // both the timing and the failure counts.
        VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
        if (null != __count)
        {
            if (__count.enabled)
            {
                __count.increment();
            }
        }
    }

    /**
     * Called from every finally block. It accepts the null that __reportStartToMonitor returns
     * when timing is off.
     */
    private static final void __reportStopToMonitor(VgnDurationTimer __timer)
    {
        // The null test covers a disabled monitor and also the case where the start lookup itself
        // threw before __timer was assigned.
        if (null != __timer)
        {
            __timer.stop();
        }
    }

    /**
     * Resolves the class by name for the static logger lookup. The logger initializer caches the
     * result in projectOpsLogicGenClass and reuses it once set.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Converting the checked ClassNotFoundException into NoClassDefFoundError lets this be
            // called from a static field initializer. A failure there makes initialization of this
            // class fail.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
