/*
 * Wraps every public operation of ContentManagementOpsLogic with debug logging, duration timing
 * and failure counting, then hands the real work to the superclass unchanged. Each public method
 * follows the same sequence. It logs LOG_BEGIN and its parameters when debug is on, and builds a
 * monitor key from the class name and method signature. It starts a duration timer for that key,
 * calls the matching super method, counts a failure for any exception, stops the timer in finally,
 * and logs LOG_END only when the call succeeded. Declared checked exceptions are rethrown as they
 * are, and any other Exception is wrapped in ApplicationException. The private static helpers at
 * the end are the only shared state this code uses: the monitors looked up by key through
 * AsApiMonitors.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VersionData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IContentManagementOps;
import com.garderen.as.client.javabean.LockStatus;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.util.Date;

/**
 * The class adds no business logic of its own: every public method is an override that forwards
 * its arguments to the same-named superclass method and returns its result as given. Changing
 * behaviour therefore means changing the superclass. Changes made here should only touch logging,
 * monitoring or exception mapping, and they must keep the per-method key strings stable if
 * anything reads the monitors by name.
 */
public class ContentManagementOpsLogicGen extends ContentManagementOpsLogic implements IContentManagementOps {

    // Logger
    private static final ContextLogger __logger = LoggingManager.getContextLogger(ContentManagementOpsLogicGen.contentManagementOpsLogicGenClass==null?(ContentManagementOpsLogicGen.contentManagementOpsLogicGenClass=classForName("com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen")):ContentManagementOpsLogicGen.contentManagementOpsLogicGenClass);

    // Managed objects
    private static final com.garderen.as.server.logic.common.ManagedObjectOpsLogic managedObjectOpsLogic = new com.garderen.as.server.logic.common.ManagedObjectOpsLogic();

    //Logic
    private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();

    // Capabilities
    private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
    /**
     * Each capability is built once, when the class loads, from the string "VCM" and one action
     * name. Because they are static final, all instances share the same objects. Nothing in the
     * methods below consults them directly, so any authorization checks they stand for happen
     * outside these wrappers.
     */
    private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
    private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
    private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
    private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
    private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
    private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
    private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");


    // Methods
    public ObjectId addCategory(String path,String desc) throws ApplicationException, ValidationException, AuthorizationException {
        // The isDebugEnabled guard keeps DebugUtil.logParam from formatting arguments when debug
        // logging is off, so the normal path only pays for the level check. Each parameter is
        // logged under the method name and its parameter name, so a debug trace shows exactly what
        // reached this layer before any validation ran.
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- addCategory(String path,String desc)");
            DebugUtil.logParam(__logger,"addCategory","path",path);
            DebugUtil.logParam(__logger,"addCategory","desc",desc);
        }

        // The timer starts as null so the finally block can always call __reportStopToMonitor
        // safely. It stays null if __reportStartToMonitor throws, or if no enabled duration
        // monitor exists for the key.
        VgnDurationTimer __timer = null;

        // The key is the fully qualified class name plus the exact signature text. It selects both
        // the duration monitor and the failure counter, so renaming a parameter here splits the
        // statistics from any earlier key. Overloads get separate keys because their signature
        // text differs.
        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.addCategory(String path,String desc)";

        // The result is declared outside the try so it can be returned after the finally block.
        // Java's definite-assignment rule accepts this because every catch clause ends in a throw,
        // so the return is reached only when the super call completed.
        ObjectId __retValue;
        try {
            // Starting the timer inside the try means a runtime failure in the monitor lookup is
            // itself counted as a failure of this call and wrapped in ApplicationException, just
            // like a failure of the super call.
            __timer = __reportStartToMonitor(__key);
            // The superclass does the actual category work. Its ObjectId is passed back without
            // inspection, so a null result from super reaches the caller as null.
            __retValue = super.addCategory(path,desc);
        }
        catch (ApplicationException __e) {
            // The failure counter is incremented before the exception is rethrown. An
            // ApplicationException raised by super therefore costs one count under this method's
            // key, and the exception object reaches the caller unchanged.
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            // This clause catches every remaining checked or runtime Exception, such as a
            // NullPointerException or an IllegalStateException from super. It counts the failure
            // and rethrows an ApplicationException built from this.getClass() and the caught
            // exception. Error subclasses are not Exceptions and skip every catch, so they are
            // neither counted nor wrapped, although the finally block still stops the timer.
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            // Stopping in finally makes the recorded duration cover both successful and failing
            // calls. For example, if the super call fails after 200 ms, the timer still records
            // 200 ms under the key and the counter goes up by one.
            __reportStopToMonitor(__timer);
        }

        // LOG_END is written only on normal completion. When any exception escapes, the debug log
        // shows LOG_BEGIN without a matching LOG_END, which marks calls that failed.
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- addCategory(String path,String desc)");
        }
        // The value is returned only after the timer has stopped, so the time spent in this return
        // is not part of the measured duration.
        return __retValue;
    }

    /**
     * Both arguments go to super in the same order and the method returns nothing. Its monitor key
     * covers the whole categories array, so associating five categories counts as one call and one
     * duration, not five.
     */
    public void addCategoryAssociations(ObjectId id,String[] categories) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- addCategoryAssociations(ObjectId id,String[] categories)");
            DebugUtil.logParam(__logger,"addCategoryAssociations","id",id);
            // The whole categories array is handed to DebugUtil.logParam as one parameter. How its
            // elements appear in the log depends on that utility, not on this method.
            DebugUtil.logParam(__logger,"addCategoryAssociations","categories",categories);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.addCategoryAssociations(ObjectId id,String[] categories)";

        try {
            __timer = __reportStartToMonitor(__key);
            // Because the method is void, a successful super call leaves nothing to return.
            // Success is visible only as the LOG_END line and a timer stop without a matching
            // counter increment.
            super.addCategoryAssociations(id,categories);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- addCategoryAssociations(ObjectId id,String[] categories)");
        }
    }

    /**
     * Declares only ApplicationException. It passes through unchanged,
     * and every other exception from the super call, runtime ones included, reaches the caller
     * wrapped in ApplicationException.
     */
    public void addChannelAssociations(String id,ChannelRef[] channelRefs) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- addChannelAssociations(String id,ChannelRef[] channelRefs)");
            DebugUtil.logParam(__logger,"addChannelAssociations","id",id);
            DebugUtil.logParam(__logger,"addChannelAssociations","channelRefs",channelRefs);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.addChannelAssociations(String id,ChannelRef[] channelRefs)";

        try {
            __timer = __reportStartToMonitor(__key);
            // The id is a plain String here rather than an ObjectId or ref type, and it goes to
            // super unchanged together with the ChannelRef array. Any format checking of the id
            // happens in the superclass.
            super.addChannelAssociations(id,channelRefs);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            // A ValidationException or AuthorizationException is not rethrown on its own in this
            // method, so if super ever produced one, callers would receive it wrapped inside an
            // ApplicationException.
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- addChannelAssociations(String id,ChannelRef[] channelRefs)");
        }
    }

    /**
     * The version number is an int that this wrapper passes on without a range check. Zero,
     * negative or unknown version numbers reach super as given, and any resulting exception
     * follows the usual rethrow-or-wrap mapping.
     */
    public void addLabelToVersion(ManagedObjectVCMRef vcmRef,int versionNumber,String labelString) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- addLabelToVersion(ManagedObjectVCMRef vcmRef,int versionNumber,String labelString)");
            DebugUtil.logParam(__logger,"addLabelToVersion","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"addLabelToVersion","versionNumber",versionNumber);
            DebugUtil.logParam(__logger,"addLabelToVersion","labelString",labelString);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.addLabelToVersion(ManagedObjectVCMRef vcmRef,int versionNumber,String labelString)";

        try {
            __timer = __reportStartToMonitor(__key);
            // The label string and version number go to super in the order received. Whether a
            // duplicate label is rejected, replaced or ignored is decided entirely by the
            // superclass.
            super.addLabelToVersion(vcmRef,versionNumber,labelString);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- addLabelToVersion(ManagedObjectVCMRef vcmRef,int versionNumber,String labelString)");
        }
    }

    /**
     * Adds classifications for a ManagedObjectRef, the general ref type, unlike the version
     * methods that take ManagedObjectVCMRef. The catPaths array reaches super untouched, and an
     * empty or null array is neither filtered nor rejected at this layer.
     */
    public void addTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- addTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
            DebugUtil.logParam(__logger,"addTaxonomyClassifications","ref",ref);
            DebugUtil.logParam(__logger,"addTaxonomyClassifications","catPaths",catPaths);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.addTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)";

        try {
            __timer = __reportStartToMonitor(__key);
            // All three declared checked exceptions from this call pass through unwrapped. Only
            // undeclared exceptions, such as runtime errors, are converted to
            // ApplicationException.
            super.addTaxonomyClassifications(ref,catPaths);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- addTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
        }
    }

    /**
     * The boolean result comes straight from super. A lookup that fails, as opposed to one that
     * finds no category, is signalled by an exception rather than by false.
     */
    public boolean categoryExists(String path) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- categoryExists(String path)");
            DebugUtil.logParam(__logger,"categoryExists","path",path);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.categoryExists(String path)";

        boolean __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // Because __retValue is a primitive boolean, no null can come back; the only other
            // possible outcome is one of the exceptions handled below.
            __retValue = super.categoryExists(path);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- categoryExists(String path)");
        }
        return __retValue;
    }

    /**
     * Returns the int produced by super.createVersion unchanged. The comment argument is logged at
     * debug level and passed through, and nothing here checks whether it is empty or null.
     */
    public int createVersion(ManagedObjectVCMRef vcmRef,String comment) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- createVersion(ManagedObjectVCMRef vcmRef,String comment)");
            DebugUtil.logParam(__logger,"createVersion","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"createVersion","comment",comment);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.createVersion(ManagedObjectVCMRef vcmRef,String comment)";

        int __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The int result is assigned only when super completes, and is returned after the
            // finally block. A failure on this line therefore never yields a partial or default
            // version number.
            __retValue = super.createVersion(vcmRef,comment);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- createVersion(ManagedObjectVCMRef vcmRef,String comment)");
        }
        return __retValue;
    }

    /**
     * Deletes the category named by path through super, with the same three checked exceptions
     * passing through. The path is not normalised or checked here, so an empty path reaches super
     * as is.
     */
    public void deleteCategory(String path) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- deleteCategory(String path)");
            DebugUtil.logParam(__logger,"deleteCategory","path",path);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.deleteCategory(String path)";

        try {
            __timer = __reportStartToMonitor(__key);
            // If deletion fails partway inside super, this wrapper does nothing to roll it back.
            // It only counts the failure and maps the exception.
            super.deleteCategory(path);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- deleteCategory(String path)");
        }
    }

    /**
     * Only ApplicationException passes through unwrapped. The int from the
     * superclass is returned unchanged.
     */
    public int deleteVersion(ManagedObjectVCMRef vcmRef,int versionNumber) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- deleteVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
            DebugUtil.logParam(__logger,"deleteVersion","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"deleteVersion","versionNumber",versionNumber);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.deleteVersion(ManagedObjectVCMRef vcmRef,int versionNumber)";

        int __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The versionNumber is forwarded without bounds checking. Rejecting version 0 or a
            // missing version is left to super, and any non-ApplicationException it throws is
            // wrapped.
            __retValue = super.deleteVersion(vcmRef,versionNumber);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- deleteVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
        }
        return __retValue;
    }

    /**
     * This overload takes only a date and a maximum count and has its own monitor key, separate
     * from the overload that also takes a ref. A bulk purge and a per-object purge are therefore
     * timed and counted apart.
     */
    public int deleteVersions(Date date,int maxDeletes) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- deleteVersions(Date date,int maxDeletes)");
            DebugUtil.logParam(__logger,"deleteVersions","date",date);
            // maxDeletes is logged as an int and passed on without checking. A value of 0 or a
            // negative number reaches super unchanged, and what it means there is decided by the
            // superclass.
            DebugUtil.logParam(__logger,"deleteVersions","maxDeletes",maxDeletes);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.deleteVersions(Date date,int maxDeletes)";

        int __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The int returned by super is handed back as is. For example, if super returns 7 for
            // maxDeletes 10, the caller sees 7, and nothing at this layer compares the two
            // numbers.
            __retValue = super.deleteVersions(date,maxDeletes);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- deleteVersions(Date date,int maxDeletes)");
        }
        return __retValue;
    }

    /**
     * Same contract as the date-only overload, with a ManagedObjectVCMRef added in front. Its key
     * includes that ref parameter in the signature text, so its duration and failure statistics
     * are kept separate from the date-only overload.
     */
    public int deleteVersions(ManagedObjectVCMRef vcmRef,Date date,int maxDeletes) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- deleteVersions(ManagedObjectVCMRef vcmRef,Date date,int maxDeletes)");
            DebugUtil.logParam(__logger,"deleteVersions","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"deleteVersions","date",date);
            DebugUtil.logParam(__logger,"deleteVersions","maxDeletes",maxDeletes);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.deleteVersions(ManagedObjectVCMRef vcmRef,Date date,int maxDeletes)";

        int __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The ref, date and limit go to super in the same order as the parameters. A null date
            // or ref is not caught here and would surface as whatever super throws, wrapped unless
            // it is an ApplicationException.
            __retValue = super.deleteVersions(vcmRef,date,maxDeletes);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- deleteVersions(ManagedObjectVCMRef vcmRef,Date date,int maxDeletes)");
        }
        return __retValue;
    }

    /**
     * Works like the other deleteVersions overloads but selects objects by ObjectTypeRef. Only
     * ApplicationException passes through unchanged; every other exception is wrapped.
     */
    public int deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,Date date,int maxDeletes) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,Date date,int maxDeletes)");
            DebugUtil.logParam(__logger,"deleteVersionsByObjectType","objectTypeRef",objectTypeRef);
            DebugUtil.logParam(__logger,"deleteVersionsByObjectType","date",date);
            DebugUtil.logParam(__logger,"deleteVersionsByObjectType","maxDeletes",maxDeletes);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,Date date,int maxDeletes)";

        int __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The count from super is returned directly. Because the int cannot be null, a failure
            // shows up only as an exception, never as a sentinel value.
            __retValue = super.deleteVersionsByObjectType(objectTypeRef,date,maxDeletes);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- deleteVersionsByObjectType(ObjectTypeRef objectTypeRef,Date date,int maxDeletes)");
        }
        return __retValue;
    }

    /**
     * Returns the AccessControlList that super produced, without copying it here. Only
     * ApplicationException and AuthorizationException are rethrown unchanged; any other exception
     * is wrapped.
     */
    public AccessControlList getAcl(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getAcl(ManagedObjectVCMRef ref)");
            DebugUtil.logParam(__logger,"getAcl","ref",ref);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getAcl(ManagedObjectVCMRef ref)";

        AccessControlList __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The ref is logged and forwarded as is. Any permission check on reading the ACL
            // happens in super, and its AuthorizationException reaches the caller as the same
            // object.
            __retValue = super.getAcl(ref);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getAcl(ManagedObjectVCMRef ref)");
        }
        return __retValue;
    }

    /**
     * Returns the group names array from super as given. An empty array and a null result both
     * reach the caller unchanged, since no post-processing happens here.
     */
    public String[] getAuthorizedGroups(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getAuthorizedGroups(ManagedObjectVCMRef ref)");
            DebugUtil.logParam(__logger,"getAuthorizedGroups","ref",ref);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getAuthorizedGroups(ManagedObjectVCMRef ref)";

        String[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The same two checked exceptions as getAcl pass through, so a caller can catch
            // AuthorizationException directly, without unwrapping an ApplicationException.
            __retValue = super.getAuthorizedGroups(ref);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getAuthorizedGroups(ManagedObjectVCMRef ref)");
        }
        return __retValue;
    }

    /**
     * The single-ref overload of getLockStatus. It has its own key, differing from the array
     * overload only in the signature text, so single and batch lookups are timed separately.
     */
    public LockStatus getLockStatus(ManagedObjectVCMRef object) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getLockStatus(ManagedObjectVCMRef object)");
            DebugUtil.logParam(__logger,"getLockStatus","object",object);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getLockStatus(ManagedObjectVCMRef object)";

        LockStatus __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The LockStatus object from super is returned as is. This wrapper does not cache it,
            // so each call reaches super again.
            __retValue = super.getLockStatus(object);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getLockStatus(ManagedObjectVCMRef object)");
        }
        return __retValue;
    }

    /**
     * The batch overload passes the whole array to super in one call and returns the resulting
     * array. Querying 20 refs is recorded as one call and one duration under this key, not 20.
     */
    public LockStatus[] getLockStatus(ManagedObjectVCMRef[] objects) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getLockStatus(ManagedObjectVCMRef[] objects)");
            DebugUtil.logParam(__logger,"getLockStatus","objects",objects);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getLockStatus(ManagedObjectVCMRef[] objects)";

        LockStatus[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // Whether the returned array lines up index for index with the input, and how null
            // entries are treated, is decided by super. This layer neither checks lengths nor
            // reorders anything.
            __retValue = super.getLockStatus(objects);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getLockStatus(ManagedObjectVCMRef[] objects)");
        }
        return __retValue;
    }

    /**
     * Declares ApplicationException and ValidationException, but not AuthorizationException. An
     * AuthorizationException raised underneath would therefore reach the caller wrapped in
     * ApplicationException.
     */
    public ManagedObjectSystemMetadata getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)");
            DebugUtil.logParam(__logger,"getManagedObjectSystemMetadata","vcmRef",vcmRef);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)";

        ManagedObjectSystemMetadata __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The metadata object from super is returned as is, with no defensive handling at this
            // layer.
            __retValue = super.getManagedObjectSystemMetadata(vcmRef);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getManagedObjectSystemMetadata(ManagedObjectVCMRef vcmRef)");
        }
        return __retValue;
    }

    /**
     * The array overload of getManagedObjectSystemMetadata, with its own monitor key. One failure
     * anywhere inside super counts as a single failure for the whole batch call.
     */
    public ManagedObjectSystemMetadata[] getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs) throws ApplicationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)");
            DebugUtil.logParam(__logger,"getManagedObjectSystemMetadata","vcmRefs",vcmRefs);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)";

        ManagedObjectSystemMetadata[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The whole vcmRefs array goes to super in one call. Any per-element failures, partial
            // results or handling of null entries are left to the superclass.
            __retValue = super.getManagedObjectSystemMetadata(vcmRefs);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getManagedObjectSystemMetadata(ManagedObjectVCMRef[] vcmRefs)");
        }
        return __retValue;
    }

    /**
     * Returns the int count from super for one ref. All three declared checked exceptions pass
     * through unchanged.
     */
    public int getModCount(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getModCount(ManagedObjectVCMRef ref)");
            DebugUtil.logParam(__logger,"getModCount","ref",ref);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getModCount(ManagedObjectVCMRef ref)";

        int __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The count is a primitive int, so there is no null case. Any problem reading it is
            // reported by exception instead.
            __retValue = super.getModCount(ref);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getModCount(ManagedObjectVCMRef ref)");
        }
        return __retValue;
    }

    /**
     * The array overload returns one int array from super and is timed as a single call under its
     * own key.
     */
    public int[] getModCount(ManagedObjectVCMRef[] refs) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getModCount(ManagedObjectVCMRef[] refs)");
            DebugUtil.logParam(__logger,"getModCount","refs",refs);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getModCount(ManagedObjectVCMRef[] refs)";

        int[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // An empty refs array is forwarded unchanged, so whatever super returns for it,
            // whether an empty array or an exception, is what the caller sees.
            __retValue = super.getModCount(refs);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getModCount(ManagedObjectVCMRef[] refs)");
        }
        return __retValue;
    }

    /**
     * Returns the superclass array unchanged. Only ApplicationException passes
     * through unwrapped.
     */
    public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)");
            DebugUtil.logParam(__logger,"getReferredManagedObjects","vcmReferrer",vcmReferrer);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)";

        ManagedObjectVCMRef[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The referrer ref goes to super alone. Any exception other than ApplicationException,
            // runtime ones included, is counted once and wrapped.
            __retValue = super.getReferredManagedObjects(vcmReferrer);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)");
        }
        return __retValue;
    }

    /**
     * The mirror of getReferredManagedObjects: it asks super for the refs pointing at vcmReferent
     * and returns that array unchanged. Only ApplicationException passes through unwrapped.
     */
    public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)");
            DebugUtil.logParam(__logger,"getReferringManagedObjects","vcmReferent",vcmReferent);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)";

        ManagedObjectVCMRef[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // A null array from super is passed back as null, because nothing here replaces it
            // with an empty array.
            __retValue = super.getReferringManagedObjects(vcmReferent);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)");
        }
        return __retValue;
    }

    /**
     * Returns super's category path array for a ManagedObjectRef. ValidationException and
     * AuthorizationException pass through like ApplicationException, and anything else is wrapped.
     */
    public String[] getTaxonomyClassifications(ManagedObjectRef ref) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getTaxonomyClassifications(ManagedObjectRef ref)");
            DebugUtil.logParam(__logger,"getTaxonomyClassifications","ref",ref);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getTaxonomyClassifications(ManagedObjectRef ref)";

        String[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The array reference from super is returned directly, with no copy made at this
            // layer.
            __retValue = super.getTaxonomyClassifications(ref);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getTaxonomyClassifications(ManagedObjectRef ref)");
        }
        return __retValue;
    }

    /**
     * Fetches one version's data through super. Its only declared checked exception is
     * ApplicationException, so every other failure, a bad versionNumber included, is seen by
     * callers wrapped in it unless super throws ApplicationException itself.
     */
    public VersionData getVersion(ManagedObjectVCMRef vcmRef,int versionNumber) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- getVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
            DebugUtil.logParam(__logger,"getVersion","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"getVersion","versionNumber",versionNumber);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.getVersion(ManagedObjectVCMRef vcmRef,int versionNumber)";

        VersionData __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // versionNumber is forwarded as given. The VersionData comes back as produced by
            // super, and a null is not turned into an exception here.
            __retValue = super.getVersion(vcmRef,versionNumber);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- getVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
        }
        return __retValue;
    }

    /**
     * Forwards the XML text to super in one call. All parsing and any partial import are the
     * superclass's concern, and this wrapper only times, counts and maps exceptions.
     */
    public void importTaxonomyCategories(String xmlStr) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- importTaxonomyCategories(String xmlStr)");
            // With debug on, the whole XML string is passed to DebugUtil.logParam, so a large
            // import document can make the debug log entry equally large.
            DebugUtil.logParam(__logger,"importTaxonomyCategories","xmlStr",xmlStr);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.importTaxonomyCategories(String xmlStr)";

        try {
            __timer = __reportStartToMonitor(__key);
            // The XML string is not checked for null or emptiness before this call, so such input
            // reaches super unchanged.
            super.importTaxonomyCategories(xmlStr);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- importTaxonomyCategories(String xmlStr)");
        }
    }

    /**
     * Lists the versions of one object through super and returns the VersionData array as given.
     * Only ApplicationException is rethrown unchanged.
     */
    public VersionData[] listVersions(ManagedObjectVCMRef vcmRef) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- listVersions(ManagedObjectVCMRef vcmRef)");
            DebugUtil.logParam(__logger,"listVersions","vcmRef",vcmRef);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.listVersions(ManagedObjectVCMRef vcmRef)";

        VersionData[] __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The array order is whatever super produces, because this wrapper does not sort or
            // filter it.
            __retValue = super.listVersions(vcmRef);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- listVersions(ManagedObjectVCMRef vcmRef)");
        }
        return __retValue;
    }

    /**
     * The single-object lock passes the force flag straight to super. What force overrides, for
     * example an existing lock, is decided there and not by this wrapper.
     */
    public void lock(ManagedObjectVCMRef object,boolean force) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- lock(ManagedObjectVCMRef object,boolean force)");
            DebugUtil.logParam(__logger,"lock","object",object);
            // The boolean force flag is logged as its own parameter, so a debug trace shows
            // whether each lock request was forced.
            DebugUtil.logParam(__logger,"lock","force",force);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.lock(ManagedObjectVCMRef object,boolean force)";

        try {
            __timer = __reportStartToMonitor(__key);
            super.lock(object,force);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- lock(ManagedObjectVCMRef object,boolean force)");
        }
    }

    /**
     * The batch lock is a separate overload with its own key. Locking an array of 10 refs counts
     * as one call and one duration, and one failure if any part of it throws.
     */
    public void lock(ManagedObjectVCMRef[] objects,boolean force) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- lock(ManagedObjectVCMRef[] objects,boolean force)");
            DebugUtil.logParam(__logger,"lock","objects",objects);
            DebugUtil.logParam(__logger,"lock","force",force);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.lock(ManagedObjectVCMRef[] objects,boolean force)";

        try {
            __timer = __reportStartToMonitor(__key);
            // The array and flag go to super together in a single call. Whether a failure on one
            // element leaves others locked is up to super; this layer adds no compensation.
            super.lock(objects,force);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- lock(ManagedObjectVCMRef[] objects,boolean force)");
        }
    }

    /**
     * Returns super's next id for the given schemaTableColumn string as a plain Object. Callers
     * must cast it themselves, because the wrapper does not narrow the type.
     */
    public Object nextId(String schemaTableColumn) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- nextId(String schemaTableColumn)");
            DebugUtil.logParam(__logger,"nextId","schemaTableColumn",schemaTableColumn);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.nextId(String schemaTableColumn)";

        Object __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // The schemaTableColumn text is forwarded exactly as received, with no parsing or
            // validation here.
            __retValue = super.nextId(schemaTableColumn);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- nextId(String schemaTableColumn)");
        }
        return __retValue;
    }

    /**
     * Removes a label through super. Unlike addLabelToVersion, no version number is passed, so
     * which version the label is taken from is decided by super.
     */
    public void removeLabel(ManagedObjectVCMRef vcmRef,String labelString) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- removeLabel(ManagedObjectVCMRef vcmRef,String labelString)");
            DebugUtil.logParam(__logger,"removeLabel","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"removeLabel","labelString",labelString);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.removeLabel(ManagedObjectVCMRef vcmRef,String labelString)";

        try {
            __timer = __reportStartToMonitor(__key);
            // If the label does not exist, the outcome, whether a silent success or an exception,
            // is whatever super does. A ValidationException from it reaches the caller unwrapped.
            super.removeLabel(vcmRef,labelString);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- removeLabel(ManagedObjectVCMRef vcmRef,String labelString)");
        }
    }

    /**
     * The inverse of addTaxonomyClassifications, taking the same ref and path-array types. Its
     * separate key lets additions and removals be monitored apart.
     */
    public void removeTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- removeTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
            DebugUtil.logParam(__logger,"removeTaxonomyClassifications","ref",ref);
            DebugUtil.logParam(__logger,"removeTaxonomyClassifications","catPaths",catPaths);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.removeTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)";

        try {
            __timer = __reportStartToMonitor(__key);
            // Each path in catPaths is handled by super. Paths that are duplicated or not
            // currently assigned are not filtered out here.
            super.removeTaxonomyClassifications(ref,catPaths);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- removeTaxonomyClassifications(ManagedObjectRef ref,String[] catPaths)");
        }
    }

    /**
     * Restores an older version through super and returns nothing. The version number is forwarded
     * unchecked, and all three declared checked exceptions pass through.
     */
    public void restoreVersion(ManagedObjectVCMRef vcmRef,int versionNumber) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- restoreVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
            DebugUtil.logParam(__logger,"restoreVersion","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"restoreVersion","versionNumber",versionNumber);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.restoreVersion(ManagedObjectVCMRef vcmRef,int versionNumber)";

        try {
            __timer = __reportStartToMonitor(__key);
            // A successful return only means super completed. There is no result value to inspect,
            // so success is visible only through the missing exception and the LOG_END line.
            super.restoreVersion(vcmRef,versionNumber);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- restoreVersion(ManagedObjectVCMRef vcmRef,int versionNumber)");
        }
    }

    /**
     * reqParams is logged and passed on unchanged. Only ApplicationException
     * passes through unwrapped; the ManagedObject is returned as given.
     */
    public ManagedObject retrieveVersion(ManagedObjectVCMRef vcmRef,int versionNumber,RequestParameters reqParams) throws ApplicationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- retrieveVersion(ManagedObjectVCMRef vcmRef,int versionNumber,RequestParameters reqParams)");
            DebugUtil.logParam(__logger,"retrieveVersion","vcmRef",vcmRef);
            DebugUtil.logParam(__logger,"retrieveVersion","versionNumber",versionNumber);
            DebugUtil.logParam(__logger,"retrieveVersion","reqParams",reqParams);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.retrieveVersion(ManagedObjectVCMRef vcmRef,int versionNumber,RequestParameters reqParams)";

        ManagedObject __retValue;
        try {
            __timer = __reportStartToMonitor(__key);
            // All three arguments go to super unchanged. Any runtime exception, for example from
            // an unknown version number, becomes an ApplicationException after the failure is
            // counted.
            __retValue = super.retrieveVersion(vcmRef,versionNumber,reqParams);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- retrieveVersion(ManagedObjectVCMRef vcmRef,int versionNumber,RequestParameters reqParams)");
        }
        return __retValue;
    }

    /**
     * Replaces the object's ACL through super. ApplicationException and AuthorizationException
     * pass through unchanged, and any other exception is wrapped.
     */
    public void setAcl(ManagedObjectVCMRef ref,AccessControlList acl) throws ApplicationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- setAcl(ManagedObjectVCMRef ref,AccessControlList acl)");
            DebugUtil.logParam(__logger,"setAcl","ref",ref);
            // The whole AccessControlList is handed to the debug log, so its logged form depends
            // on how DebugUtil renders that object.
            DebugUtil.logParam(__logger,"setAcl","acl",acl);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.setAcl(ManagedObjectVCMRef ref,AccessControlList acl)";

        try {
            __timer = __reportStartToMonitor(__key);
            // The ACL object is passed to super as the same reference. This wrapper makes no copy
            // and does not merge it with the existing ACL.
            super.setAcl(ref,acl);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- setAcl(ManagedObjectVCMRef ref,AccessControlList acl)");
        }
    }

    /**
     * Sets the object's authorized groups from an array through super. It carries the same
     * exception contract as setAcl and has its own monitor key.
     */
    public void setAuthorizedGroups(ManagedObjectVCMRef ref,String[] groups) throws ApplicationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- setAuthorizedGroups(ManagedObjectVCMRef ref,String[] groups)");
            DebugUtil.logParam(__logger,"setAuthorizedGroups","ref",ref);
            DebugUtil.logParam(__logger,"setAuthorizedGroups","groups",groups);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.setAuthorizedGroups(ManagedObjectVCMRef ref,String[] groups)";

        try {
            __timer = __reportStartToMonitor(__key);
            // An empty or null groups array is not rejected here, so its meaning, for example
            // clearing every group, is decided by super.
            super.setAuthorizedGroups(ref,groups);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- setAuthorizedGroups(ManagedObjectVCMRef ref,String[] groups)");
        }
    }

    /**
     * Updates a category's description through super. The same three checked exceptions as
     * addCategory pass through unchanged.
     */
    public void setCategoryDescription(String path,String desc) throws ApplicationException, ValidationException, AuthorizationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- setCategoryDescription(String path,String desc)");
            DebugUtil.logParam(__logger,"setCategoryDescription","path",path);
            DebugUtil.logParam(__logger,"setCategoryDescription","desc",desc);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.setCategoryDescription(String path,String desc)";

        try {
            __timer = __reportStartToMonitor(__key);
            // path and desc go to super in the same order as the parameters. A null desc is
            // neither replaced nor rejected at this layer.
            super.setCategoryDescription(path,desc);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- setCategoryDescription(String path,String desc)");
        }
    }

    /**
     * The single-object unlock mirrors lock, passing the force flag to super. It has its own key,
     * so lock and unlock durations are kept apart.
     */
    public void unlock(ManagedObjectVCMRef object,boolean force) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- unlock(ManagedObjectVCMRef object,boolean force)");
            DebugUtil.logParam(__logger,"unlock","object",object);
            DebugUtil.logParam(__logger,"unlock","force",force);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.unlock(ManagedObjectVCMRef object,boolean force)";

        try {
            __timer = __reportStartToMonitor(__key);
            // Whether unlocking an object that is not locked succeeds or throws is decided by
            // super. This layer only counts a thrown exception as one failure.
            super.unlock(object,force);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- unlock(ManagedObjectVCMRef object,boolean force)");
        }
    }

    /**
     * The batch unlock sends the whole array and the flag to super in one call. It is timed and
     * counted as one operation under its own key.
     */
    public void unlock(ManagedObjectVCMRef[] objects,boolean force) throws ApplicationException, AuthorizationException, ValidationException {
        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_BEGIN -- unlock(ManagedObjectVCMRef[] objects,boolean force)");
            DebugUtil.logParam(__logger,"unlock","objects",objects);
            DebugUtil.logParam(__logger,"unlock","force",force);
        }

        VgnDurationTimer __timer = null;

        String __key = "com.garderen.as.server.logic.cms.ContentManagementOpsLogicGen.unlock(ManagedObjectVCMRef[] objects,boolean force)";

        try {
            __timer = __reportStartToMonitor(__key);
            // As with the batch lock, a failure partway through is reported once for the whole
            // array. Any per-object rollback or partial state is left to super.
            super.unlock(objects,force);
        }
        catch (ApplicationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (AuthorizationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (ValidationException __e) {
            __reportFailureToMonitor(__key);
            throw __e;
        }
        catch (Exception __e) {
            __reportFailureToMonitor(__key);
            throw new com.garderen.as.client.exception.ApplicationException(this.getClass(),__e);
        }
        finally {
            __reportStopToMonitor(__timer);
        }

        if (__logger.isDebugEnabled()) {
            __logger.debug("LOG_END -- unlock(ManagedObjectVCMRef[] objects,boolean force)");
        }
    }

    // Monitoring
    private static final VgnDurationTimer __reportStartToMonitor(String __key) {
        // Returns null when no duration monitor is registered for the key or when it is disabled.
        // Callers keep that null, and __reportStopToMonitor then skips the stop.
        VgnDurationTimer __timer = null;
        // The monitor is looked up by key on every call, so enabling or registering a monitor
        // while the server is running takes effect on the next invocation without any state held
        // in this class.
        VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor(__key);
        if (__duration != null && __duration.enabled) {
            // Only an enabled monitor creates a timer. For example, if the monitor for the
            // createVersion key is disabled, start() is never called and no duration is recorded
            // for that call.
            __timer = __duration.start();
        }
        return __timer;
    }

    private static final void __reportFailureToMonitor(String __key) {
        // The failure counter is looked up under the same key as the duration monitor but
        // separately, and only on the failure path. Counting therefore works even when no duration
        // monitor exists for that key.
        VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor(__key);
        // The count goes up by exactly one per failed call, and only when the counter exists and
        // is enabled; otherwise the failure goes uncounted.
        if (__count != null && __count.enabled) __count.increment();
    }

    private static final void __reportStopToMonitor(VgnDurationTimer __timer) {
        // The null check covers three cases: no monitor was found, the monitor was disabled, or
        // the start lookup threw before __timer was assigned.
        if(__timer != null){
            __timer.stop();
        }
    }

    /**
     * This cache starts as null. The __logger initializer finds it null, calls classForName and
     * stores the result here, so the class is looked up once while static fields are initialised.
     */
    static Class contentManagementOpsLogicGenClass;
    /**
     * Converts the string name into a Class for the logger setup. Because this is called during
     * static initialisation, any failure here prevents the class from loading at all.
     */
    static Class classForName(String className){
        try{
          // Loads the class by its fully qualified name through Class.forName, which also runs
          // that class's static initialisation if it has not run yet.
          return Class.forName(className);
        } catch (ClassNotFoundException e){
          // The checked ClassNotFoundException is turned into NoClassDefFoundError, carrying over
          // the original message. Because static field initialisers cannot throw checked
          // exceptions, a missing class then becomes an unchecked Error during class loading.
          throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
