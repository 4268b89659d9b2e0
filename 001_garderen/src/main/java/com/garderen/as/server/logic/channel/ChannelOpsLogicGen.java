/*
 * Wraps each operation it overrides in a common envelope. The envelope logs entry and parameters
 * at debug level, looks up a duration timer and a failure counter by a per-method key string, and
 * runs a catch chain that rethrows the declared exceptions and wraps anything else in
 * ApplicationException. The four count methods skip the timer and counter but keep the logging and
 * the catch chain. Four operations, delete, moveContentInstance, moveStaticFile and
 * reorderSubchannels, also check a capability through the shared AuthorizationOpsLogicGen before
 * calling super. The isAuthorized overloads answer that same question ahead of time for a method
 * name. All fields and the three monitor helpers are static, so every instance shares the logger,
 * the checker and the capability constants, while the real work is done by the same-named
 * superclass method.
 */
package com.garderen.as.server.logic.channel;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.ChannelViewCISummaryData;
import com.garderen.as.client.common.ChannelViewSortOrder;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IChannelOps;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Writer;
import java.util.List;

/**
 * Each public operation here delegates its work to the same-named ChannelOpsLogic method. This
 * class only adds logging, monitoring, exception normalisation and, for four methods, a capability
 * check. A caller that goes to the superclass directly gets none of these side effects.
 */
public class ChannelOpsLogicGen extends ChannelOpsLogic implements IChannelOps {
    /**
     * One logger serves the whole class. Each method tests isDebugEnabled before logging, so
     * DebugUtil.logParam is never called and no parameter is rendered when debug output is off.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelOpsLogicGen.class);

    // Security
    private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
    /**
     * Shared checker for every capability test in this class, in both the isAuthorized overloads
     * and the guarded operations. It takes either a ManagedObject[] or a ManagedObjectVCMRef[]
     * together with a Capability[] and answers with a boolean.
     */
    private static final AuthorizationOpsLogicGen authorization = new AuthorizationOpsLogicGen();
    /**
     * Each constant pairs the "VCM" namespace with one capability name. Only three of the
     * thirteen, VCM_CHANNEL_DELETE, VCM_CHANNEL_WRITE and VCM_MODIFY_CHANNEL_ASSOC, are tested by
     * code in this class; the rest appear only in allCapabilities.
     */
    private static final Capability VCM_CHANNEL_DELETE = new Capability("VCM", "CHANNEL_DELETE");
    private static final Capability VCM_CHANNEL_READ = new Capability("VCM", "CHANNEL_READ");
    private static final Capability VCM_CHANNEL_WRITE = new Capability("VCM", "CHANNEL_WRITE");
    private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
    private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
    private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
    private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
    private static final Capability VCM_MODIFY_CHANNEL_ASSOC = new Capability("VCM", "MODIFY_CHANNEL_ASSOC");
    private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
    private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
    private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
    private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
    private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");
    /**
     * Holds all thirteen constants in declaration order. getAllCapabilities returns this very
     * array rather than a copy, so a caller that writes into it changes what every later caller
     * receives.
     */
    public static final Capability[] allCapabilities = new Capability[] { VCM_CHANNEL_DELETE, VCM_CHANNEL_READ, VCM_CHANNEL_WRITE, VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_CHANNEL_ASSOC, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE, VCM_WORKFLOW_DEF_READ };
    /**
     * The three capabilities this class actually tests: CHANNEL_DELETE for delete, CHANNEL_WRITE
     * for reorderSubchannels and MODIFY_CHANNEL_ASSOC for both move operations. It is returned
     * as-is by getNewCapabilities.
     */
    public static final Capability[] allNewCapabilities = new Capability[] { VCM_CHANNEL_DELETE, VCM_CHANNEL_WRITE, VCM_MODIFY_CHANNEL_ASSOC };

    /**
     * Returns the same array object on every call, so no allocation happens per call and any
     * change made through one result shows up in all the others.
     */
    @Override
    public Capability[] getAllCapabilities() {
         return allCapabilities;
    }

    /**
     * Follows the same sharing rule as getAllCapabilities, applied to the three-element
     * allNewCapabilities array.
     */
    public Capability[] getNewCapabilities() {
         return allNewCapabilities;
    }

    /**
     * Convenience form with no target objects: it builds an empty ref array and delegates. For a
     * name outside the four guarded ones the answer is true at once. For delete, the two moves or
     * reorderSubchannels, the answer is whatever authorization.isAuthorized gives for an empty
     * target list.
     */
    public boolean isAuthorized(String methodName) throws ApplicationException, AuthorizationException, RemoteException {
        // Declaring the empty array as ManagedObjectVCMRef[] is what makes the compiler pick the
        // ref-based overload rather than the ManagedObject[] one.
        ManagedObjectVCMRef[] mgrObjVCMRefs = new ManagedObjectVCMRef[0];
        boolean retValue = isAuthorized(methodName, mgrObjVCMRefs);
        return retValue;
    }

    /**
     * Maps a method name to the capability that method enforces and asks the shared checker about
     * the given objects. Matching uses String.equals, so it is exact and case-sensitive: "delete"
     * is tested against VCM_CHANNEL_DELETE, while "Delete" or any unknown name falls through to
     * true without consulting the checker. Example: isAuthorized("reorderSubchannels", objs) tests
     * objs for VCM_CHANNEL_WRITE.
     */
    public boolean isAuthorized(String methodName, ManagedObject[] managedObjects) throws ApplicationException, AuthorizationException, RemoteException {
        // Without this check, a null name or array would fail later at methodName.equals or inside
        // the checker. ValidationException is not in this method's throws clause, so it is wrapped
        // in an ApplicationException built from this instance, whereas the operations below wrap
        // with this.getClass().
        try {
            ArgumentValidator.checkNotNull(methodName, "methodName");
            ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
        } catch (ValidationException e) {
            throw new ApplicationException(this, e);
        }
        // This table must stay in step with the inline checks in delete, moveContentInstance,
        // moveStaticFile and reorderSubchannels. If a capability changes in one place but not the
        // other, the answer here disagrees with what the operation then enforces.
        if (methodName.equals("delete")) {
            Capability[] capabilities = new Capability[] { VCM_CHANNEL_DELETE };
            return authorization.isAuthorized(managedObjects, capabilities);
        }
        if (methodName.equals("moveContentInstance")) {
            Capability[] capabilities = new Capability[] { VCM_MODIFY_CHANNEL_ASSOC };
            return authorization.isAuthorized(managedObjects, capabilities);
        }
        if (methodName.equals("moveStaticFile")) {
            Capability[] capabilities = new Capability[] { VCM_MODIFY_CHANNEL_ASSOC };
            return authorization.isAuthorized(managedObjects, capabilities);
        }
        if (methodName.equals("reorderSubchannels")) {
            Capability[] capabilities = new Capability[] { VCM_CHANNEL_WRITE };
            return authorization.isAuthorized(managedObjects, capabilities);
        }
        // Names of unguarded operations, such as findById or commit, need no capability at this
        // layer, so the answer is a plain true.
        return true;
    }

    /**
     * Uses the same name-to-capability table as the ManagedObject[] overload, but takes refs and
     * loads nothing. moveContentInstance and moveStaticFile check the source and target channels,
     * not the moved items. Passing the items' refs here therefore asks a different question than
     * those operations do.
     */
    public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs) throws ApplicationException, AuthorizationException, RemoteException {
        // Null checks match the other overload, with the same wrapping of ValidationException into
        // ApplicationException.
        try {
            ArgumentValidator.checkNotNull(methodName, "methodName");
            ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
        } catch (ValidationException e) {
            throw new ApplicationException(this, e);
        }
        // Checked in the same order and with the same capabilities as the ManagedObject[]
        // overload, so both forms give the same mapping for a given name.
        if (methodName.equals("delete")) {
            Capability[] capabilities = new Capability[] { VCM_CHANNEL_DELETE };
            return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
        }
        if (methodName.equals("moveContentInstance")) {
            Capability[] capabilities = new Capability[] { VCM_MODIFY_CHANNEL_ASSOC };
            return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
        }
        if (methodName.equals("moveStaticFile")) {
            Capability[] capabilities = new Capability[] { VCM_MODIFY_CHANNEL_ASSOC };
            return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
        }
        if (methodName.equals("reorderSubchannels")) {
            Capability[] capabilities = new Capability[] { VCM_CHANNEL_WRITE };
            return authorization.isAuthorized(mgrObjVCMRefs, capabilities);
        }
        // Unlisted names return true, as in the other overload.
        return true;
    }

    /**
     * Persists the channel through super.commit and applies no capability check at this layer. The
     * three declared exceptions pass through unchanged after being counted. Any other exception,
     * including an unchecked one, is counted and wrapped.
     */
    @Override
    public ManagedObject commit(ManagedObject channelObj) throws ValidationException, ApplicationException, AuthorizationException {
        // Entry logging is guarded, so the parameter is only rendered when debug output is
        // enabled.
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- commit(ManagedObject channelObj)");
            DebugUtil.logParam(logger, "commit", "channelObj", channelObj);
        }
        // Starts as null so the finally block can always call reportStopToMonitor, even when the
        // monitor is missing or disabled and no timer was started.
        VgnDurationTimer timer = null;
        // The key is the lookup name for both the duration monitor and the failure counter in
        // AsApiMonitors. Editing the string changes which monitor entries this method reports to.
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.commit(ManagedObject channelObj)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.commit(channelObj);
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        // Reached only on a normal return. A thrown exception leaves a LOG_BEGIN line without a
        // matching LOG_END, which is how failed calls stand out in the debug log.
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- commit(ManagedObject channelObj)");
        }
        return retValue;
    }

    /**
     * Deletes one object after testing VCM_CHANNEL_DELETE on that very object as the caller passed
     * it. Unlike the move and reorder methods, nothing is reloaded before the check. A refused
     * check throws inside the try block, so it is counted as a failure like any other error.
     */
    @Override
    public void delete(ManagedObject managedObj) throws ValidationException, AuthorizationException, ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- delete(ManagedObject managedObj)");
            DebugUtil.logParam(logger, "delete", "managedObj", managedObj);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.delete(ManagedObject managedObj)";
        try {
            timer = reportStartToMonitor(key);

            // Wraps the object in a one-element array because both the validator and the checker
            // take arrays.
            ManagedObject[] mgrObjs = { managedObj };
            // "__mgrObjs" is the name reported if validation fails; it is an internal label, not
            // the caller's parameter name.
            ArgumentValidator.checkArrayNotNull(mgrObjs, "__mgrObjs");
            Capability[] capabilities = new Capability[] { VCM_CHANNEL_DELETE };
            // The checker answers for the whole array, which here is just the one object.
            if (!authorization.isAuthorized(mgrObjs, capabilities)) {
                // These two strings become the message arguments: the capability in namespace:name
                // form and the caller-facing parameter name, not the object's identity.
                String capabilitiesPrintable = "VCM:CHANNEL_DELETE";
                String mgrObjRefsPrintable = "managedObj";
                MsgObject msgObject = ServerCommonAuthMsg.getMsgObject("2", new String[] { capabilitiesPrintable, mgrObjRefsPrintable });
                // Thrown inside the try, so the AuthorizationException branch below counts it and
                // rethrows it unchanged.
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }

            // Reached only when the check passed, so a refused delete never reaches super.delete.
            super.delete(managedObj);
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- delete(ManagedObject managedObj)");
        }
    }

    /**
     * Has only a catch of Exception. Even an AuthorizationException or ApplicationException from
     * super therefore reaches the caller wrapped in a new ApplicationException rather than as
     * itself.
     */
    @Override
    public void expireFromCache(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, AuthorizationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
            DebugUtil.logParam(logger, "expireFromCache", "vcmRefs", vcmRefs);
        }
        VgnDurationTimer timer = null;
        // The key names a ManagedObjectOpsLogicGen signature, so this call is timed and counted
        // under that name rather than a ChannelOpsLogicGen one.
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
        try {
            timer = reportStartToMonitor(key);

            // vcmRefs is passed straight through; null and empty arrays are left for super to
            // handle.
            super.expireFromCache(vcmRefs);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
        }
    }

    /**
     * Exports through super.exportXML and returns its StreamOps unchanged, with the three declared
     * exceptions passing through after counting. The timer stops in the finally before the return,
     * so any reading the caller does from the StreamOps afterwards is not timed.
     */
    @Override
    public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
            DebugUtil.logParam(logger, "exportXML", "managedObject", managedObject);
            DebugUtil.logParam(logger, "exportXML", "exportControl", exportControl);
        }
        VgnDurationTimer timer = null;
        // This key also uses the ManagedObjectOpsLogicGen name, as do the other shared
        // managed-object operations in this class.
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
        StreamOps retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.exportXML(managedObject, exportControl);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
        }
        return retValue;
    }

    /**
     * Streams the export into the caller's Writer. This layer neither flushes nor closes it, so
     * the writer remains the caller's to close, whether the call succeeds or throws.
     */
    @Override
    public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
            DebugUtil.logParam(logger, "exportXMLLocal", "managedObject", managedObject);
            DebugUtil.logParam(logger, "exportXMLLocal", "writer", writer);
            DebugUtil.logParam(logger, "exportXMLLocal", "exportControl", exportControl);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
        try {
            timer = reportStartToMonitor(key);

            // The writer and exportControl go to super untouched; the writer is not wrapped or
            // buffered here.
            super.exportXMLLocal(managedObject, writer, exportControl);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
        }
    }

    /**
     * Declares ValidationException and AuthorizationException, but the lone catch of Exception
     * means every exception from super, those two included, reaches the caller as a wrapping
     * ApplicationException.
     */
    @Override
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
            DebugUtil.logParam(logger, "filterRefsForCurrentStage", "inArray", inArray);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";
        ManagedObjectRef[] retValue;
        try {
            timer = reportStartToMonitor(key);

            // inArray is forwarded unchanged, and the filtered array is returned exactly as super
            // builds it.
            retValue = super.filterRefsForCurrentStage(inArray);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
        }
        return retValue;
    }

    /**
     * Collects references to a channel through super, forwarding doStatusCheck untouched.
     * ApplicationException and ValidationException keep their type; anything else is wrapped.
     */
    @Override
    public ManagedObjectVCMRef[] findAllReferences(ChannelRef channelRef, boolean doStatusCheck) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findAllReferences(ChannelRef channelRef,boolean doStatusCheck)");
            DebugUtil.logParam(logger, "findAllReferences", "channelRef", channelRef);
            DebugUtil.logParam(logger, "findAllReferences", "doStatusCheck", doStatusCheck);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findAllReferences(ChannelRef channelRef,boolean doStatusCheck)";
        ManagedObjectVCMRef[] retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findAllReferences(channelRef, doStatusCheck);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findAllReferences(ChannelRef channelRef,boolean doStatusCheck)");
        }
        return retValue;
    }

    /**
     * Has a single catch of Exception, so a ValidationException raised by super arrives wrapped in
     * ApplicationException even though the type is declared.
     */
    @Override
    public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByContentInstance(ManagedObjectVCMRef contentInstanceRef)");
            DebugUtil.logParam(logger, "findByContentInstance", "contentInstanceRef", contentInstanceRef);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByContentInstance(ManagedObjectVCMRef contentInstanceRef)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByContentInstance(contentInstanceRef);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByContentInstance(ManagedObjectVCMRef contentInstanceRef)");
        }
        return retValue;
    }

    /**
     * Behaves like the one-argument form with parms forwarded, and is again a single catch-all. In
     * contrast, findByIds and findByName with parms rethrow ValidationException unchanged.
     */
    @Override
    public IPagingList findByContentInstance(ManagedObjectVCMRef contentInstanceRef, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByContentInstance(ManagedObjectVCMRef contentInstanceRef,RequestParameters parms)");
            DebugUtil.logParam(logger, "findByContentInstance", "contentInstanceRef", contentInstanceRef);
            DebugUtil.logParam(logger, "findByContentInstance", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByContentInstance(ManagedObjectVCMRef contentInstanceRef,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByContentInstance(contentInstanceRef, parms);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByContentInstance(ManagedObjectVCMRef contentInstanceRef,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Looks up one object by content management id through super and returns whatever super
     * yields, leaving null handling to it. Every exception is wrapped, so a ValidationException
     * arrives as an ApplicationException.
     */
    @Override
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
            DebugUtil.logParam(logger, "findByContentManagementId", "cmid", cmid);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByContentManagementId(cmid);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
        }
        return retValue;
    }

    /**
     * Two-argument form with parms, with the same catch-all wrapping and a key under the
     * ChannelOpsLogicGen name.
     */
    @Override
    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
            DebugUtil.logParam(logger, "findByContentManagementId", "cmid", cmid);
            DebugUtil.logParam(logger, "findByContentManagementId", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByContentManagementId(cmid, parms);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Batch lookup whose catch-all wraps any ValidationException. Its key is under the
     * ManagedObjectOpsLogicGen name.
     */
    @Override
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
            DebugUtil.logParam(logger, "findByContentManagementIds", "ids", ids);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByContentManagementIds(ids);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
        }
        return retValue;
    }

    /**
     * Unlike the one-argument form above, this overload rethrows ApplicationException and
     * ValidationException unchanged. For a ValidationException raised by super, the two overloads
     * therefore hand callers different exception types.
     */
    @Override
    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
            DebugUtil.logParam(logger, "findByContentManagementIds", "ids", ids);
            DebugUtil.logParam(logger, "findByContentManagementIds", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByContentManagementIds(ids, parms);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Single lookup by ref whose key is under the ManagedObjectOpsLogicGen name. The parms
     * overload below uses a ChannelOpsLogicGen key, so the two overloads report to differently
     * named monitors.
     */
    @Override
    public ManagedObject findById(ManagedObjectRef id) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
            DebugUtil.logParam(logger, "findById", "id", id);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findById(id);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findById(ManagedObjectRef id)");
        }
        return retValue;
    }

    /**
     * Counterpart with parms, using catch-all wrapping and the ChannelOpsLogicGen key noted above.
     */
    @Override
    public ManagedObject findById(ManagedObjectRef id, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
            DebugUtil.logParam(logger, "findById", "id", id);
            DebugUtil.logParam(logger, "findById", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findById(id, parms);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Returns super's paging list untouched, with catch-all wrapping of ValidationException.
     */
    @Override
    public IPagingList findByIds(ManagedObjectRef[] ids) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
            DebugUtil.logParam(logger, "findByIds", "ids", ids);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByIds(ids);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
        }
        return retValue;
    }

    /**
     * The parms overload rethrows both declared types unchanged, unlike the one-argument form.
     */
    @Override
    public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
            DebugUtil.logParam(logger, "findByIds", "ids", ids);
            DebugUtil.logParam(logger, "findByIds", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByIds(ids, parms);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Searches by name through super. A null name is not checked here and is left for super to
     * handle. Any exception is wrapped.
     */
    @Override
    public IPagingList findByName(String name) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByName(String name)");
            DebugUtil.logParam(logger, "findByName", "name", name);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByName(String name)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByName(name);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByName(String name)");
        }
        return retValue;
    }

    /**
     * Rethrows ApplicationException and ValidationException unchanged and otherwise matches the
     * one-argument form.
     */
    @Override
    public IPagingList findByName(String name, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByName(String name,RequestParameters parms)");
            DebugUtil.logParam(logger, "findByName", "name", name);
            DebugUtil.logParam(logger, "findByName", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByName(String name,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByName(name, parms);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByName(String name,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Lists what super returns for a site; this class has no form without parms. Both declared
     * types pass through unchanged.
     */
    @Override
    public IPagingList findBySiteRef(SiteRef siteRef, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findBySiteRef(SiteRef siteRef,RequestParameters parms)");
            DebugUtil.logParam(logger, "findBySiteRef", "siteRef", siteRef);
            DebugUtil.logParam(logger, "findBySiteRef", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findBySiteRef(SiteRef siteRef,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findBySiteRef(siteRef, parms);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findBySiteRef(SiteRef siteRef,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Lists the channels super associates with a static file. The single catch-all wraps
     * ValidationException as well.
     */
    @Override
    public IPagingList findByStaticFile(StaticFileRef staticFileRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByStaticFile(StaticFileRef staticFileRef)");
            DebugUtil.logParam(logger, "findByStaticFile", "staticFileRef", staticFileRef);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByStaticFile(StaticFileRef staticFileRef)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByStaticFile(staticFileRef);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByStaticFile(StaticFileRef staticFileRef)");
        }
        return retValue;
    }

    /**
     * parms variant, which also uses a single catch-all.
     */
    @Override
    public IPagingList findByStaticFile(StaticFileRef staticFileRef, RequestParameters parms) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findByStaticFile(StaticFileRef staticFileRef,RequestParameters parms)");
            DebugUtil.logParam(logger, "findByStaticFile", "staticFileRef", staticFileRef);
            DebugUtil.logParam(logger, "findByStaticFile", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.findByStaticFile(StaticFileRef staticFileRef,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findByStaticFile(staticFileRef, parms);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findByStaticFile(StaticFileRef staticFileRef,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * This runs a query through the superclass. The query, tableExtras and queryArgs are passed
     * unchanged. Only ApplicationException is declared, so any
     * ValidationException from super is wrapped by the catch-all.
     */
    @Override
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs) throws ApplicationException {
        // When debug is on, the raw query text, tableExtras and every element of queryArgs are
        // written to the debug log.
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "query", query);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
        }
        VgnDurationTimer timer = null;
        // The key is under the ManagedObjectOpsLogicGen name, so these query calls are monitored
        // apart from the channel-specific lookups.
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
        }
        return retValue;
    }

    /**
     * Like the four-argument form, it declares no ValidationException, so every failure from super
     * reaches callers as an ApplicationException.
     */
    @Override
    public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "query", query);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
            DebugUtil.logParam(logger, "findManagedObjectsByQuery", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, parms);
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Returns super's array of names. inDescendingOrder is forwarded without being interpreted
     * here, and both declared types pass through unchanged.
     */
    @Override
    public String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean inDescendingOrder) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getBreadcrumbNamePath(ChannelRef channelRef,boolean inDescendingOrder)");
            DebugUtil.logParam(logger, "getBreadcrumbNamePath", "channelRef", channelRef);
            DebugUtil.logParam(logger, "getBreadcrumbNamePath", "inDescendingOrder", inDescendingOrder);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getBreadcrumbNamePath(ChannelRef channelRef,boolean inDescendingOrder)";
        String[] retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getBreadcrumbNamePath(channelRef, inDescendingOrder);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getBreadcrumbNamePath(ChannelRef channelRef,boolean inDescendingOrder)");
        }
        return retValue;
    }

    /**
     * Returns the ref path from super, forwarding inDescendingOrder and rp as given.
     */
    @Override
    public ChannelRef[] getBreadcrumbPath(ChannelRef channelRef, boolean inDescendingOrder, RequestParameters rp) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getBreadcrumbPath(ChannelRef channelRef,boolean inDescendingOrder,RequestParameters rp)");
            DebugUtil.logParam(logger, "getBreadcrumbPath", "channelRef", channelRef);
            DebugUtil.logParam(logger, "getBreadcrumbPath", "inDescendingOrder", inDescendingOrder);
            DebugUtil.logParam(logger, "getBreadcrumbPath", "rp", rp);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getBreadcrumbPath(ChannelRef channelRef,boolean inDescendingOrder,RequestParameters rp)";
        ChannelRef[] retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getBreadcrumbPath(channelRef, inDescendingOrder, rp);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getBreadcrumbPath(ChannelRef channelRef,boolean inDescendingOrder,RequestParameters rp)");
        }
        return retValue;
    }

    /**
     * beginIndex and endIndex are forwarded without any range or ordering check at this layer.
     * Example: beginIndex 10 with endIndex 5 reaches super exactly as passed.
     */
    @Override
    public ChannelViewCISummaryData[] getChannelViewCISummaryData(ChannelViewSortOrder sortOrder, ChannelRef parentChannelRef, String siteName, int beginIndex, int endIndex) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getChannelViewCISummaryData(ChannelViewSortOrder sortOrder,ChannelRef parentChannelRef,String siteName,int beginIndex,int endIndex)");
            DebugUtil.logParam(logger, "getChannelViewCISummaryData", "sortOrder", sortOrder);
            DebugUtil.logParam(logger, "getChannelViewCISummaryData", "parentChannelRef", parentChannelRef);
            DebugUtil.logParam(logger, "getChannelViewCISummaryData", "siteName", siteName);
            DebugUtil.logParam(logger, "getChannelViewCISummaryData", "beginIndex", beginIndex);
            DebugUtil.logParam(logger, "getChannelViewCISummaryData", "endIndex", endIndex);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getChannelViewCISummaryData(ChannelViewSortOrder sortOrder,ChannelRef parentChannelRef,String siteName,int beginIndex,int endIndex)";
        ChannelViewCISummaryData[] retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getChannelViewCISummaryData(sortOrder, parentChannelRef, siteName, beginIndex, endIndex);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getChannelViewCISummaryData(ChannelViewSortOrder sortOrder,ChannelRef parentChannelRef,String siteName,int beginIndex,int endIndex)");
        }
        return retValue;
    }

    /**
     * One of four count methods that have no timer and no failure counter. It only logs and
     * normalises exceptions, so its calls never reach AsApiMonitors.
     */
    @Override
    public int getContentInstanceCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getContentInstanceCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(logger, "getContentInstanceCount", "parentChannelRef", parentChannelRef);
        }
        int retValue;
        try {
            // No key or timer exists here, so a failure is not counted before the exception
            // propagates.
            retValue = super.getContentInstanceCount(parentChannelRef);
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException(this.getClass(), e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getContentInstanceCount(ChannelRef parentChannelRef)");
        }
        return retValue;
    }

    /**
     * Returns super's paging list of content instances. ValidationException and
     * ApplicationException pass through unchanged.
     */
    @Override
    public IPagingList getContentInstances(ChannelRef channelRef, RequestParameters parms) throws ValidationException, ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getContentInstances(ChannelRef channelRef,RequestParameters parms)");
            DebugUtil.logParam(logger, "getContentInstances", "channelRef", channelRef);
            DebugUtil.logParam(logger, "getContentInstances", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getContentInstances(ChannelRef channelRef,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getContentInstances(channelRef, parms);
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getContentInstances(ChannelRef channelRef,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Same unmonitored shape as getContentInstanceCount: logging and exception normalisation only.
     */
    @Override
    public int getNonChannelContentCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getNonChannelContentCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(logger, "getNonChannelContentCount", "parentChannelRef", parentChannelRef);
        }
        int retValue;
        try {
            retValue = super.getNonChannelContentCount(parentChannelRef);
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException(this.getClass(), e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getNonChannelContentCount(ChannelRef parentChannelRef)");
        }
        return retValue;
    }

    /**
     * Resolves the root through super. Both declared types are rethrown unchanged after counting.
     */
    @Override
    public ChannelRef getRootChannel(ChannelRef channelRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getRootChannel(ChannelRef channelRef)");
            DebugUtil.logParam(logger, "getRootChannel", "channelRef", channelRef);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getRootChannel(ChannelRef channelRef)";
        ChannelRef retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getRootChannel(channelRef);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getRootChannel(ChannelRef channelRef)");
        }
        return retValue;
    }

    /**
     * Another unmonitored count that rethrows both declared types unchanged.
     */
    @Override
    public int getStaticFileCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getStaticFileCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(logger, "getStaticFileCount", "parentChannelRef", parentChannelRef);
        }
        int retValue;
        try {
            retValue = super.getStaticFileCount(parentChannelRef);
        } catch (ApplicationException e) {
            throw e;
        } catch (ValidationException e) {
            throw e;
        } catch (Exception e) {
            throw new ApplicationException(this.getClass(), e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getStaticFileCount(ChannelRef parentChannelRef)");
        }
        return retValue;
    }

    /**
     * Returns super's paging list of managed objects for the channel's static files. Both declared
     * types pass through after counting.
     */
    @Override
    public IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters parms) throws ValidationException, ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getStaticFileManagedObjects(ChannelRef channelRef,RequestParameters parms)");
            DebugUtil.logParam(logger, "getStaticFileManagedObjects", "channelRef", channelRef);
            DebugUtil.logParam(logger, "getStaticFileManagedObjects", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getStaticFileManagedObjects(ChannelRef channelRef,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getStaticFileManagedObjects(channelRef, parms);
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getStaticFileManagedObjects(ChannelRef channelRef,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Lists static files through super, with the same exception handling as
     * getStaticFileManagedObjects.
     */
    @Override
    public IPagingList getStaticFiles(ChannelRef channelRef, RequestParameters parms) throws ValidationException, ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getStaticFiles(ChannelRef channelRef,RequestParameters parms)");
            DebugUtil.logParam(logger, "getStaticFiles", "channelRef", channelRef);
            DebugUtil.logParam(logger, "getStaticFiles", "parms", parms);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getStaticFiles(ChannelRef channelRef,RequestParameters parms)";
        IPagingList retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getStaticFiles(channelRef, parms);
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getStaticFiles(ChannelRef channelRef,RequestParameters parms)");
        }
        return retValue;
    }

    /**
     * Unmonitored like the other counts, but it has only a catch of Exception. A
     * ValidationException from super is therefore wrapped here, while the three other count
     * methods rethrow it unchanged.
     */
    @Override
    public int getSubchannelCount(ChannelRef parentChannelRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getSubchannelCount(ChannelRef parentChannelRef)");
            DebugUtil.logParam(logger, "getSubchannelCount", "parentChannelRef", parentChannelRef);
        }
        int retValue;
        try {
            retValue = super.getSubchannelCount(parentChannelRef);
        } catch (Exception e) {
            throw new ApplicationException(this.getClass(), e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getSubchannelCount(ChannelRef parentChannelRef)");
        }
        return retValue;
    }

    /**
     * Returns the int super computes for the parent, untouched. Both declared types are rethrown
     * after counting.
     */
    @Override
    public int getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)");
            DebugUtil.logParam(logger, "getSubchannelMaxOrderAsSibling", "parentChannelRef", parentChannelRef);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)";
        int retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getSubchannelMaxOrderAsSibling(parentChannelRef);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getSubchannelMaxOrderAsSibling(ChannelRef parentChannelRef)");
        }
        return retValue;
    }

    /**
     * isActive is a boxed Boolean that may be null. It is forwarded as-is and never unboxed here,
     * so a null causes no NullPointerException at this layer.
     */
    @Override
    public ChannelRef[] getSubchannels(ChannelRef parentChannelRef, Boolean isActive, RequestParameters reqParams) throws ApplicationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- getSubchannels(ChannelRef parentChannelRef,Boolean isActive,RequestParameters reqParams)");
            DebugUtil.logParam(logger, "getSubchannels", "parentChannelRef", parentChannelRef);
            DebugUtil.logParam(logger, "getSubchannels", "isActive", isActive);
            DebugUtil.logParam(logger, "getSubchannels", "reqParams", reqParams);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.getSubchannels(ChannelRef parentChannelRef,Boolean isActive,RequestParameters reqParams)";
        ChannelRef[] retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.getSubchannels(parentChannelRef, isActive, reqParams);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- getSubchannels(ChannelRef parentChannelRef,Boolean isActive,RequestParameters reqParams)");
        }
        return retValue;
    }

    /**
     * Imports from a StreamOps and returns super's ManagedObject. All three declared exceptions
     * pass through unchanged after counting.
     */
    @Override
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
            DebugUtil.logParam(logger, "importXML", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(logger, "importXML", "xmlStreamOps", xmlStreamOps);
            DebugUtil.logParam(logger, "importXML", "importControl", importControl);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
        }
        return retValue;
    }

    /**
     * When debug is on, the whole xmlString is written by DebugUtil.logParam, so a large document
     * gives an equally large debug entry. commit is forwarded without interpretation.
     */
    @Override
    public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
            DebugUtil.logParam(logger, "importXML", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(logger, "importXML", "xmlString", xmlString);
            DebugUtil.logParam(logger, "importXML", "commit", commit);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.importXML(objectTypeRef, xmlString, commit);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
        }
        return retValue;
    }

    /**
     * Reads from the caller's Reader through super. This layer does not close it, so it stays the
     * caller's to close.
     */
    @Override
    public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
            DebugUtil.logParam(logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(logger, "importXMLLocal", "xml", xml);
            DebugUtil.logParam(logger, "importXMLLocal", "importControl", importControl);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";
        ManagedObject retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
        }
        return retValue;
    }

    /**
     * Checks VCM_MODIFY_CHANNEL_ASSOC against the source and target channels, then moves through
     * super. The moved content instances are not part of the check. Loading happens inside the
     * try, so a lookup failure is counted and handled like any other failure.
     */
    @Override
    public void moveContentInstance(ChannelRef sourceChannelRef, ManagedObjectVCMRef[] contentInstanceRefs, ChannelRef targetChannelRef) throws ApplicationException, ValidationException, AuthorizationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- moveContentInstance(ChannelRef sourceChannelRef,ManagedObjectVCMRef[] contentInstanceRefs,ChannelRef targetChannelRef)");
            DebugUtil.logParam(logger, "moveContentInstance", "sourceChannelRef", sourceChannelRef);
            DebugUtil.logParam(logger, "moveContentInstance", "contentInstanceRefs", contentInstanceRefs);
            DebugUtil.logParam(logger, "moveContentInstance", "targetChannelRef", targetChannelRef);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.moveContentInstance(ChannelRef sourceChannelRef,ManagedObjectVCMRef[] contentInstanceRefs,ChannelRef targetChannelRef)";
        try {
            timer = reportStartToMonitor(key);

            // The two channel refs go in as a pair, in source-then-target order.
            ManagedObjectRef[] mgrObjRefs = new ManagedObjectRef[] {  sourceChannelRef,  targetChannelRef };
            // Validates the pair under the internal name "__mgrObjRefs" before it is used for
            // loading.
            ArgumentValidator.checkArrayNotNull(mgrObjRefs, "__mgrObjRefs");
            // Loads the current channel objects because the checker call below takes
            // ManagedObject[], not refs; RequestParameters(true) is passed as it stands.
            List mgrObjList = managedObjectOpsLogic.findByIds(mgrObjRefs, new RequestParameters(true)).asList();
            // The raw List is copied into a typed array of the same size. The cast succeeds
            // because toArray fills and returns the supplied ManagedObject[] when it is large
            // enough.
            ManagedObject[] mgrObjs = (ManagedObject[]) mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

            Capability[] capabilities = new Capability[] { VCM_MODIFY_CHANNEL_ASSOC };
            // Both loaded channels go to the checker in one call.
            if (!authorization.isAuthorized(mgrObjs, capabilities)) {
                String capabilitiesPrintable = "VCM:MODIFY_CHANNEL_ASSOC";
                String mgrObjRefsPrintable = "sourceChannelRef, targetChannelRef";
                MsgObject msgObject = ServerCommonAuthMsg.getMsgObject("2", new String[] { capabilitiesPrintable, mgrObjRefsPrintable });
                // Thrown inside the try, so it is counted by the AuthorizationException branch and
                // rethrown unchanged.
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }

            // Runs only after the check passed, with the caller's original refs rather than the
            // loaded objects.
            super.moveContentInstance(sourceChannelRef, contentInstanceRefs, targetChannelRef);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- moveContentInstance(ChannelRef sourceChannelRef,ManagedObjectVCMRef[] contentInstanceRefs,ChannelRef targetChannelRef)");
        }
    }

    /**
     * Performs the same check as moveContentInstance on the source and target channels, then moves
     * the static files through super. The files themselves are not part of the check.
     */
    @Override
    public void moveStaticFile(ChannelRef sourceChannelRef, StaticFileRef[] staticFileRefs, ChannelRef targetChannelRef) throws ApplicationException, ValidationException, AuthorizationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- moveStaticFile(ChannelRef sourceChannelRef,StaticFileRef[] staticFileRefs,ChannelRef targetChannelRef)");
            DebugUtil.logParam(logger, "moveStaticFile", "sourceChannelRef", sourceChannelRef);
            DebugUtil.logParam(logger, "moveStaticFile", "staticFileRefs", staticFileRefs);
            DebugUtil.logParam(logger, "moveStaticFile", "targetChannelRef", targetChannelRef);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.moveStaticFile(ChannelRef sourceChannelRef,StaticFileRef[] staticFileRefs,ChannelRef targetChannelRef)";
        try {
            timer = reportStartToMonitor(key);

            ManagedObjectRef[] mgrObjRefs = new ManagedObjectRef[] {  sourceChannelRef,  targetChannelRef };
            // Validated under the same internal name as in moveContentInstance.
            ArgumentValidator.checkArrayNotNull(mgrObjRefs, "__mgrObjRefs");
            // Loads the channels for the same reason as in moveContentInstance: the checker takes
            // objects.
            List mgrObjList = managedObjectOpsLogic.findByIds(mgrObjRefs, new RequestParameters(true)).asList();
            ManagedObject[] mgrObjs = (ManagedObject[]) mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

            Capability[] capabilities = new Capability[] { VCM_MODIFY_CHANNEL_ASSOC };
            // Both channels are tested together for VCM_MODIFY_CHANNEL_ASSOC.
            if (!authorization.isAuthorized(mgrObjs, capabilities)) {
                String capabilitiesPrintable = "VCM:MODIFY_CHANNEL_ASSOC";
                String mgrObjRefsPrintable = "sourceChannelRef, targetChannelRef";
                MsgObject msgObject = ServerCommonAuthMsg.getMsgObject("2", new String[] { capabilitiesPrintable, mgrObjRefsPrintable });
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }

            // Reached only after the check passed.
            super.moveStaticFile(sourceChannelRef, staticFileRefs, targetChannelRef);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- moveStaticFile(ChannelRef sourceChannelRef,StaticFileRef[] staticFileRefs,ChannelRef targetChannelRef)");
        }
    }

    /**
     * Tests VCM_CHANNEL_WRITE on every listed subchannel after loading them; no parent channel is
     * part of the check. With an empty array nothing is loaded, and the outcome rests on how the
     * checker treats an empty array.
     */
    @Override
    public void reorderSubchannels(ChannelRef[] subchannelRefs) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- reorderSubchannels(ChannelRef[] subchannelRefs)");
            DebugUtil.logParam(logger, "reorderSubchannels", "subchannelRefs", subchannelRefs);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.channel.ChannelOpsLogicGen.reorderSubchannels(ChannelRef[] subchannelRefs)";
        try {
            timer = reportStartToMonitor(key);

            // Makes no copy: mgrObjRefs and subchannelRefs are the same array, which array
            // covariance lets stand as ManagedObjectRef[].
            ManagedObjectRef[] mgrObjRefs = subchannelRefs;
            ArgumentValidator.checkArrayNotNull(mgrObjRefs, "__mgrObjRefs");
            // Loads every listed subchannel so the checker sees objects rather than refs.
            List mgrObjList = managedObjectOpsLogic.findByIds(mgrObjRefs, new RequestParameters(true)).asList();
            // Uses the same typed-array copy as in the move methods.
            ManagedObject[] mgrObjs = (ManagedObject[]) mgrObjList.toArray(new ManagedObject[mgrObjList.size()]);

            Capability[] capabilities = new Capability[] { VCM_CHANNEL_WRITE };
            // The whole loaded set is tested in one call.
            if (!authorization.isAuthorized(mgrObjs, capabilities)) {
                String capabilitiesPrintable = "VCM:CHANNEL_WRITE";
                String mgrObjRefsPrintable = "subchannelRefs";
                MsgObject msgObject = ServerCommonAuthMsg.getMsgObject("2", new String[] { capabilitiesPrintable, mgrObjRefsPrintable });
                throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObject);
            }

            // super receives the caller's original array, in the caller's order.
            super.reorderSubchannels(subchannelRefs);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- reorderSubchannels(ChannelRef[] subchannelRefs)");
        }
    }

    /**
     * Declares only ApplicationException, which is rethrown unchanged; every other exception from
     * super is wrapped.
     */
    @Override
    public String toXML(ManagedObject managedObject) throws ApplicationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
            DebugUtil.logParam(logger, "toXML", "managedObject", managedObject);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";
        String retValue;
        try {
            timer = reportStartToMonitor(key);

            retValue = super.toXML(managedObject);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
        }
        return retValue;
    }

    /**
     * Forwards the object to super.touch. All three declared types pass through after counting,
     * under a ManagedObjectOpsLogicGen key.
     */
    @Override
    public void touch(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
            DebugUtil.logParam(logger, "touch", "object", object);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";
        try {
            timer = reportStartToMonitor(key);

            super.touch(object);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- touch(ManagedObject object)");
        }
    }

    /**
     * Same as the one-argument touch, with workflow forwarded uninterpreted and its own key.
     */
    @Override
    public void touch(ManagedObject object, boolean workflow) throws ApplicationException, AuthorizationException, ValidationException {
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
            DebugUtil.logParam(logger, "touch", "object", object);
            DebugUtil.logParam(logger, "touch", "workflow", workflow);
        }
        VgnDurationTimer timer = null;
        final String key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";
        try {
            timer = reportStartToMonitor(key);

            super.touch(object, workflow);
        } catch (ApplicationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (AuthorizationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (ValidationException e) {
            reportFailureToMonitor(key);
            throw e;
        } catch (Exception e) {
            reportFailureToMonitor(key);
            throw new ApplicationException(this.getClass(), e);
        } finally {
            reportStopToMonitor(timer);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
        }
    }

    /**
     * Looks up the duration monitor for the key on every call and starts a timer only when a
     * monitor exists and its enabled flag is set; otherwise it returns null. Example: a key with
     * no registered monitor gives null, the method runs untimed, and reportStopToMonitor ignores
     * the null.
     */
    private static final VgnDurationTimer reportStartToMonitor(String key) {
        VgnDurationTimer timer = null;
        VgnDurationMonitor duration = AsApiMonitors.getDurationMonitor(key);
        // The enabled flag is read on each call, so switching a monitor on or off affects the next
        // call through this helper.
        if (duration != null && duration.enabled) {
            timer = duration.start();
        }
        return timer;
    }

    /**
     * Looks up the counter separately from the duration monitor under the same key, so counting
     * and timing can each be on without the other. Nothing happens when no counter is registered
     * or it is disabled.
     */
    private static final void reportFailureToMonitor(String key) {
        VgnCounterMonitor count = AsApiMonitors.getCounterMonitor(key);
        if (count != null && count.enabled) {
            count.increment();
        }
    }

    /**
     * Tolerates null so that every finally block can call it unconditionally, whether or not
     * reportStartToMonitor produced a timer.
     */
    private static final void reportStopToMonitor(VgnDurationTimer timer) {
        if (timer != null) {
            timer.stop();
        }
    }
}
