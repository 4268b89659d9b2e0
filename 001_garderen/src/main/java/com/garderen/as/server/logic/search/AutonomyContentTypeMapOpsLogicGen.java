package com.garderen.as.server.logic.search;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.client.javabean.pluggable.IAutonomyContentTypeMapOps;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.util.Hashtable;

/**
 * <code>AutonomyContentTypeMapOpsLogicGen</code> implements <code>IAutonomyContentTypeMapOps</code>.
 *
 */
public class AutonomyContentTypeMapOpsLogicGen extends AutonomyContentTypeMapOpsLogic implements IAutonomyContentTypeMapOps {

  /**
   * This category is named after this class. Debug output from every method, including the
   * inherited unmanaged-object operations whose monitor keys name another class, is switched on
   * and off through this one category.
   */
  private static final ContextLogger __logger =
    LoggingManager.getContextLogger(AutonomyContentTypeMapOpsLogicGen.class);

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

  /**
   * Constructs a new <code>AutonomyContentTypeMapOpsLogicGen</code>.
   */
  public AutonomyContentTypeMapOpsLogicGen() {}

  /**
   * Calls <code>UnmanagedObjectOpsLogic.commit(UnmanagedObject)</code>, reporting the call to the API monitors.
   *
   * @param umObj the unmanaged object to be committed.
   * @return the committed unmanaged object.
   * @throws ValidationException if the object is invalid.
   * @throws AuthorizationException if the caller lacks the required privileges.
   * @throws ApplicationException if an error occurs while performing the operation.
   */
  public UnmanagedObject commit(UnmanagedObject umObj) throws ApplicationException, AuthorizationException, ValidationException {
    // The guard keeps the logParam calls from formatting the arguments at all when debug output is
    // off. The method itself behaves the same either way.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- commit(UnmanagedObject umObj)");
      DebugUtil.logParam(__logger, "commit", "umObj", umObj);
    }

    // The timer starts as null for two reasons. The finally block can then run safely even if
    // starting the monitor throws before the assignment. __reportStartToMonitor also returns null
    // itself whenever no duration monitor is enabled for the key.
    VgnDurationTimer __timer = null;
    // This key names UnmanagedObjectOpsLogicGen in the common package, not this class. The
    // duration and failure monitors for commit are therefore looked up under that name in
    // AsApiMonitors. Editing the string moves the statistics to whatever monitor the new text
    // finds, or to none.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.commit(UnmanagedObject umObj)";
    // __retValue is left unassigned on purpose, so the compiler checks that every path either sets
    // it or throws.
    UnmanagedObject __retValue;
    try {
      // Starting the timer inside the try means a runtime failure in the monitor lookup is counted
      // under the same key and wrapped like any failure of the operation itself.
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // This superclass call is the only line that does the operation's work. Everything around it
      // is logging and monitoring, so changes in behaviour belong in the superclass, not here.
      __retValue = super.commit(umObj);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (AuthorizationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      // this.getClass() is the runtime class. When a subclass of this one is in use, the wrapped
      // exception names that subclass as its source.
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      // The finally block runs on success, on every rethrow and on Errors, so failed calls are
      // still included in the duration monitor. An Error is not caught above, though, so it stops
      // the timer without incrementing the failure counter.
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    // LOG_END is written only on a normal return, because every catch branch throws. In a debug
    // log, a LOG_BEGIN with no matching LOG_END marks a call that failed.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- commit(UnmanagedObject umObj)");
    }
    // __retValue is definitely assigned here, because the only path out of the try without
    // throwing is the successful superclass call.
    return __retValue;
  }

  /**
   * Calls <code>UnmanagedObjectOpsLogic.delete(UnmanagedObject)</code>, reporting the call to the API monitors.
   *
   * @param umObj the unmanaged object to be deleted.
   * @throws AuthorizationException if the caller lacks the required privileges.
   * @throws ApplicationException if an error occurs while performing the operation.
   */
  public void delete(UnmanagedObject umObj) throws ApplicationException, AuthorizationException {
    // delete returns nothing, so after the instrumented call only the LOG_END line remains. The
    // catch order rules are the same as in commit.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- delete(UnmanagedObject umObj)");
      DebugUtil.logParam(__logger, "delete", "umObj", umObj);
    }

    VgnDurationTimer __timer = null;
    // Like commit, delete reports under the UnmanagedObjectOpsLogicGen key rather than under this
    // class's name, so its figures live with that name's monitors.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.delete(UnmanagedObject umObj)";
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // Any exception from the superclass passes through the catch chain below. Checked types are
      // counted and rethrown, and everything else is wrapped.
      super.delete(umObj);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (AuthorizationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- delete(UnmanagedObject umObj)");
    }
  }

  /**
   * Finds the attribute definition mapping hashtable for the specified content type by calling 
   *  <code>AutonomyContentTypeMapOpsLogic.findAttrDefMappingHashtableByContentType()</code>.
   *
   * @param contentTypeRef the reference to the content type.
   * @return the attribute definition mapping for the content type.
   * @throws ValidationException if an invalid reference is specified.
   * @throws ApplicationException if an error occurs while performing the query.
   */
  public Hashtable findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef) throws ApplicationException, ValidationException {
    // Each find method follows the same order: debug log of the arguments, start the timer, call
    // the superclass, count and rethrow on failure, stop the timer, then log the end. Keeping the
    // stop in finally is what makes the timer close on every path.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef)");
      DebugUtil.logParam(__logger, "findAttrDefMappingHashtableByContentType", "contentTypeRef", contentTypeRef);
    }

    VgnDurationTimer __timer = null;
    // This key names this class. The full string, parameter list included, is what AsApiMonitors
    // is asked for, so any change to the text changes which monitor, if any, receives the timing
    // and failures.
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef)";
    Hashtable __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findAttrDefMappingHashtableByContentType(contentTypeRef);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef)");
    }
    return __retValue;
  }

  /**
   * Finds the attribute definition mapping hashtable for the specified content type by calling 
   *  <code>AutonomyContentTypeMapOpsLogic.findAttrDefMappingHashtableByContentType()</code>.
   *
   * @param contentTypeRef the reference to the content type.
   * @param parms control parameters for the operation.
   * @return the attribute definition mapping for the content type.
   * @throws ValidationException if an invalid reference is specified.
   * @throws ApplicationException if an error occurs while performing the query.
   */
  public Hashtable findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef, RequestParameters parms) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findAttrDefMappingHashtableByContentType", "contentTypeRef", contentTypeRef);
      DebugUtil.logParam(__logger, "findAttrDefMappingHashtableByContentType", "parms", parms);
    }

    VgnDurationTimer __timer = null;
    // The overload with RequestParameters uses a separate key, so its timing is kept apart from
    // the one-argument form.
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef,RequestParameters parms)";
    Hashtable __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // parms is passed through unchanged. This class only logs it and does not read it.
      __retValue = super.findAttrDefMappingHashtableByContentType(contentTypeRef, parms);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findAttrDefMappingHashtableByContentType(ContentTypeRef contentTypeRef,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * Finds the content type map associated with the specified content by calling
   * <code>AutonomyContentTypeMapOpsLogic.findByContentManagementId()</code>.
   *
   * @param vcmRef the reference to the content object.
   * @return the content type map associated with the specified content.
   * @throws ValidationException if an invalid reference is specified.
   * @throws ApplicationException if an error occurs while performing the query.
   */
  public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException {
    // findByContentManagementId may return whatever the superclass returns, null included. This
    // wrapper neither checks nor changes the result.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(__logger, "findByContentManagementId", "vcmRef", vcmRef);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef vcmRef)";
    AutonomyContentTypeMap __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findByContentManagementId(vcmRef);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef vcmRef)");
    }
    return __retValue;
  }

  /**
   * Finds the content type map associated with the specified content by calling
   * <code>AutonomyContentTypeMapOpsLogic.findByContentManagementId()</code>.
   *
   * @param vcmRef the reference to the content object.
   * @param parms the control parameters for the operation.
   * @return the content type map associated with the specified content.
   * @throws ValidationException if an invalid reference is specified.
   * @throws ApplicationException if an error occurs while performing the query.
   */
  public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef vcmRef, RequestParameters parms) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findByContentManagementId", "vcmRef", vcmRef);
      DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)";
    AutonomyContentTypeMap __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // The RequestParameters overload shares this wrapper shape but has its own monitor key, so
      // timings for the two forms of findByContentManagementId are reported separately.
      __retValue = super.findByContentManagementId(vcmRef, parms);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef vcmRef,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * Finds the content type map associated with the specified content type by calling
   * <code>AutonomyContentTypeMapOpsLogic.findByContentType()</code>.
   *
   * @param contentTypeRef the reference to the content type.
   * @return the content type map associated with the specified content type.
   * @throws ValidationException if an invalid reference is specified.
   * @throws ApplicationException if an error occurs while performing the query.
   */
  public AutonomyContentTypeMap findByContentType(ContentTypeRef contentTypeRef) throws ApplicationException, ValidationException {
    // findByContentType passes the superclass result through as is. No lookup or caching happens
    // at this layer.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByContentType(ContentTypeRef contentTypeRef)");
      DebugUtil.logParam(__logger, "findByContentType", "contentTypeRef", contentTypeRef);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.findByContentType(ContentTypeRef contentTypeRef)";
    AutonomyContentTypeMap __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findByContentType(contentTypeRef);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentType(ContentTypeRef contentTypeRef)");
    }
    return __retValue;
  }

  /**
   * Finds the content type map associated with the specified content type by calling
   * <code>AutonomyContentTypeMapOpsLogic.findByContentType()</code>.
   *
   * @param contentTypeRef the reference to the content type.
   * @param parms the control parameters for the operation.
   * @return the content type map associated with the specified content type.
   * @throws ValidationException if an invalid reference is specified.
   * @throws ApplicationException if an error occurs while performing the query.
   */
  public AutonomyContentTypeMap findByContentType(ContentTypeRef contentTypeRef, RequestParameters parms) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByContentType(ContentTypeRef contentTypeRef,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findByContentType", "contentTypeRef", contentTypeRef);
      DebugUtil.logParam(__logger, "findByContentType", "parms", parms);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.findByContentType(ContentTypeRef contentTypeRef,RequestParameters parms)";
    AutonomyContentTypeMap __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // The two-argument findByContentType is instrumented separately from the one-argument form
      // under its own key.
      __retValue = super.findByContentType(contentTypeRef, parms);
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentType(ContentTypeRef contentTypeRef,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * Retrieves an unmanaged object instance by Id calling <code>UnmanagedObjectOpsLogic.findById(Class,AppObjectId)</code>.
   *
   * @param umObjectType the unmanaged object's type.
   * @param id the id of the unmanaged object.
   * @return the unmanaged object.
   * @throws ApplicationException if an error occurs while performing the query.
   * @throws ValidationException if the arguments are invalid.
   */
  public UnmanagedObject findById(Class umObjectType, AppObjectId id) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id)");
      DebugUtil.logParam(__logger, "findById", "umObjectType", umObjectType);
      DebugUtil.logParam(__logger, "findById", "id", id);
    }

    VgnDurationTimer __timer = null;
    // findById is inherited from the unmanaged-object logic and reports under the
    // UnmanagedObjectOpsLogicGen key. The parameter list in the text is part of the key, which
    // keeps the two findById overloads on separate monitors.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id)";
    UnmanagedObject __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findById(umObjectType, id);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id)");
    }
    return __retValue;
  }

  /**
   * Retrieves an unmanaged object instance by Id calling <code>UnmanagedObjectOpsLogic.findById(Class,AppObjectId,RequestParameters)</code>.
   *
   * @param umObjectType the unmanaged object's type.
   * @param id the id of the unmanaged object.
   * @param reqParams the RequestParameters object
   * @return the unmanaged object.
   * @throws ApplicationException if an error occurs while performing the query.
   * @throws ValidationException if the arguments are invalid.
   */
  public UnmanagedObject findById(Class umObjectType, AppObjectId id, RequestParameters reqParams) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
      DebugUtil.logParam(__logger, "findById", "umObjectType", umObjectType);
      DebugUtil.logParam(__logger, "findById", "id", id);
      DebugUtil.logParam(__logger, "findById", "reqParams", reqParams);
    }

    VgnDurationTimer __timer = null;
    // The three-argument findById has its own UnmanagedObjectOpsLogicGen key, different from the
    // two-argument one only in its parameter list.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)";
    UnmanagedObject __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findById(umObjectType, id, reqParams);
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findById(Class umObjectType,AppObjectId id,RequestParameters reqParams)");
    }
    return __retValue;
  }

  /**
   * Retrieves a collection of unmanaged object instances by Id by calling <code>UnmanagedObjectOpsLogic.findByIds(Class,AppObjectId[])</code>.
   *
   * @param umObjectType the unmanaged object's type.
   * @param ids the collection of ids for the objects to be retrieved.
   * @return the unmanaged objects.
   * @throws ApplicationException if an error occurs while performing the query.
   * @throws ValidationException if the arguments are invalid.
   */
  public IPagingList findByIds(Class umObjectType, AppObjectId[] ids) throws ApplicationException, ValidationException {
    // The ids array is handed to the superclass as the same reference. DebugUtil.logParam only
    // logs it when debug output is on.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids)");
      DebugUtil.logParam(__logger, "findByIds", "umObjectType", umObjectType);
      DebugUtil.logParam(__logger, "findByIds", "ids", ids);
    }

    VgnDurationTimer __timer = null;
    // findByIds reports under the UnmanagedObjectOpsLogicGen key. The array parameter is spelled
    // out in the text, and that spelling is part of the lookup.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids)";
    IPagingList __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findByIds(umObjectType, ids);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids)");
    }
    return __retValue;
  }

  /**
   * Retrieves a collection of unmanaged object instances by Id by calling <code>UnmanagedObjectOpsLogic.findByIds(Class,AppObjectId[],RequestParameters)</code>.
   *
   * @param umObjectType the unmanaged object's type.
   * @param ids the collection of ids for the objects to be retrieved.
   * @param reqParams the RequestParameters object
   * @return the unmanaged objects.
   * @throws ApplicationException if an error occurs while performing the query.
   * @throws ValidationException if the arguments are invalid.
   */
  public IPagingList findByIds(Class umObjectType, AppObjectId[] ids, RequestParameters reqParams) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
      DebugUtil.logParam(__logger, "findByIds", "umObjectType", umObjectType);
      DebugUtil.logParam(__logger, "findByIds", "ids", ids);
      DebugUtil.logParam(__logger, "findByIds", "reqParams", reqParams);
    }

    VgnDurationTimer __timer = null;
    // This key differs from the two-argument findByIds key only by the trailing RequestParameters,
    // so each overload is counted apart.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)";
    IPagingList __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findByIds(umObjectType, ids, reqParams);
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByIds(Class umObjectType,AppObjectId[] ids,RequestParameters reqParams)");
    }
    return __retValue;
  }

  /**
   * Retrieves a collection of unmanaged object instances using the result of a query by calling 
   * <code>UnmanagedObjectOpsLogic.findByQuery(Class,String,Object[])</code>.
   *
   * @param umObjectType the unmanaged object's type.
   * @param query the bound query statement.
   * @param queryParams the arguments for the bound query statement.
   * @return the unmanaged objects.
   * @throws ApplicationException if an error occurs while performing the query.
   * @throws ValidationException if the arguments are invalid.
   */
  public IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams) throws ApplicationException, ValidationException {
    // query and queryParams go to the superclass untouched. Any checking of them happens there and
    // surfaces here as a ValidationException, which is counted and rethrown.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
      DebugUtil.logParam(__logger, "findByQuery", "umObjectType", umObjectType);
      DebugUtil.logParam(__logger, "findByQuery", "query", query);
      DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
    }

    VgnDurationTimer __timer = null;
    // findByQuery reports under the UnmanagedObjectOpsLogicGen key, not this class's name.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams)";
    IPagingList __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findByQuery(umObjectType, query, queryParams);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams)");
    }
    return __retValue;
  }

  /**
   * Retrieves a collection of unmanaged object instances using the result of a query by calling 
   * <code>UnmanagedObjectOpsLogic.findByQuery(Class,String,Object[],RequestParameters)</code>.
   *
   * @param umObjectType the unmanaged object's type.
   * @param query the bound query statement.
   * @param queryParams the arguments for the bound query statement.
   * @param reqParams the RequestParameters object
   * @return the unmanaged objects.
   * @throws ApplicationException if an error occurs while performing the query.
   * @throws ValidationException if the arguments are invalid.
   */
  public IPagingList findByQuery(Class umObjectType, String query, Object[] queryParams, RequestParameters reqParams) throws ApplicationException, ValidationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
      DebugUtil.logParam(__logger, "findByQuery", "umObjectType", umObjectType);
      DebugUtil.logParam(__logger, "findByQuery", "query", query);
      DebugUtil.logParam(__logger, "findByQuery", "queryParams", queryParams);
      DebugUtil.logParam(__logger, "findByQuery", "reqParams", reqParams);
    }

    VgnDurationTimer __timer = null;
    // The four-argument findByQuery has its own key. Merging it with the three-argument key would
    // mix both overloads into one duration and one failure count.
    String __key = "com.garderen.as.server.logic.common.UnmanagedObjectOpsLogicGen.findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)";
    IPagingList __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      __retValue = super.findByQuery(umObjectType, query, queryParams, reqParams);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByQuery(Class umObjectType,String query,Object[] queryParams,RequestParameters reqParams)");
    }
    return __retValue;
  }

  /**
   * Removes the content type map for the specified content by calling
   * <code>AutonomyContentTypeMapOpsLogic.removeByContentManagementId()</code>.
   *
   * @param vcmRef the reference to the content object.
   * @throws ValidationException if an invalid reference is specified.
   * @throws AuthorizationException if the caller lacks the required privileges.
   * @throws ApplicationException if an error occurs while performing the operation.
   */
  public void removeByContentManagementId(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException, AuthorizationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(__logger, "removeByContentManagementId", "vcmRef", vcmRef);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.removeByContentManagementId(ManagedObjectVCMRef vcmRef)";
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // removeByContentManagementId declares AuthorizationException, so that exception is counted
      // and rethrown as itself rather than wrapped into ApplicationException.
      super.removeByContentManagementId(vcmRef);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (AuthorizationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- removeByContentManagementId(ManagedObjectVCMRef vcmRef)");
    }
  }

  /**
   * Removes the content type map for the specified content type by calling
   * <code>AutonomyContentTypeMapOpsLogic.removeByContentType()</code>.
   *
   * @param contentTypeRef the reference to the content type.
   * @throws ValidationException if an invalid reference is specified.
   * @throws AuthorizationException if the caller lacks the required privileges.
   * @throws ApplicationException if an error occurs while performing the operation.
   */
  public void removeByContentType(ContentTypeRef contentTypeRef) throws ApplicationException, ValidationException, AuthorizationException {
    // removeByContentType returns nothing, so a successful call is marked only by the stopped
    // timer and the LOG_END line.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- removeByContentType(ContentTypeRef contentTypeRef)");
      DebugUtil.logParam(__logger, "removeByContentType", "contentTypeRef", contentTypeRef);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.removeByContentType(ContentTypeRef contentTypeRef)";
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // As with removeByContentManagementId, AuthorizationException and ValidationException reach
      // the caller unchanged after being counted.
      super.removeByContentType(contentTypeRef);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (AuthorizationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- removeByContentType(ContentTypeRef contentTypeRef)");
    }
  }

  /**
   * Updates the specified content type map by calling
   * <code>AutonomyContentTypeMapOpsLogic.updateByContentType()</code>.
   *
   * @param map the content type map to be saved.
   * @return whether the content type map was updated or not.
   * @throws ValidationException if an invalid reference is specified.
   * @throws AuthorizationException if the caller lacks the required privileges.
   * @throws ApplicationException if an error occurs while performing the operation.
   */
  public boolean updateByContentType(AutonomyContentTypeMap map) throws ApplicationException, ValidationException, AuthorizationException {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- updateByContentType(AutonomyContentTypeMap map)");
      DebugUtil.logParam(__logger, "updateByContentType", "map", map);
    }

    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogicGen.updateByContentType(AutonomyContentTypeMap map)";
    // A primitive boolean needs no initial value for the same reason: every catch branch throws,
    // so it is always set by the superclass call before it is returned.
    boolean __retValue;
    try {
      __timer = AutonomyContentTypeMapOpsLogicGen.__reportStartToMonitor(__key);
      // The boolean from the superclass is returned as is. A false result is a normal return: it
      // is not counted as a failure and still reaches LOG_END.
      __retValue = super.updateByContentType(map);
    } catch (ApplicationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (ValidationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (AuthorizationException __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw __e;
    } catch (Exception __e) {
      AutonomyContentTypeMapOpsLogicGen.__reportFailureToMonitor(__key);
      throw new ApplicationException(this.getClass(), __e);
    } finally {
      AutonomyContentTypeMapOpsLogicGen.__reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- updateByContentType(AutonomyContentTypeMap map)");
    }
    return __retValue;
  }

  /**
   * The duration monitor is fetched by key on every call, not cached. A monitor registered or
   * enabled later takes effect on the next call. Null is returned when no monitor exists for the
   * key or it is disabled.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key) {
    VgnDurationTimer __timer = null;
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    // enabled is read once at start. A call already in progress keeps its timer even if the
    // monitor is disabled before the call ends.
    if (__duration != null && __duration.enabled) {
      __timer = __duration.start();
    }
    return __timer;
  }

  /**
   * The failure counter is a separate monitor found under the same key as the duration monitor. If
   * it is absent or disabled, the failure is simply not counted, and the caller still gets the
   * exception.
   */
  private static final void __reportFailureToMonitor(String __key) {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    if (__count != null && __count.enabled) {
      __count.increment();
    }
  }

  /**
   * Null is expected here whenever __reportStartToMonitor found no enabled monitor or threw before
   * returning. Stopping is skipped in that case.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer) {
    if (__timer != null) {
      __timer.stop();
    }
  }

}
