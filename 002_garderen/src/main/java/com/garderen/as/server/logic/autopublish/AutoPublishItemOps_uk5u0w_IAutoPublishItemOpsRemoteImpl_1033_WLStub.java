/*
 * Client-side proxy for a remote auto-publish item service: each business method packs its
 * arguments into an Object array, hands them with a per-method descriptor to a RemoteReference,
 * and casts whatever comes back to the declared return type. The descriptors are built once for
 * the whole class by ensureInitialized, which the constructor calls. They are stored in static
 * fields that every instance shares. Each descriptor is paired with the entry at the same index of
 * the static methods array, and every call passes both. Errors, runtime exceptions and the checked
 * exceptions a method declares reach the caller unchanged, while any other Throwable is wrapped in
 * a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Implements the remote item interface together with BusinessObject, so one instance serves both
 * the item operations and _WL_getBusinessObjectHandle. The only per-instance state is the
 * reference and stub info fixed at construction.
 */
public final class AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf, BusinessObject {
  /**
   * Target of every call on this instance. It is read from the stub info in the constructor and
   * never reassigned, so all invocations on one instance go to the same remote object.
   */
  private final RemoteReference remoteRef;
  
  /**
   * Kept so getStubInfo can return it. It is also where remoteRef comes from.
   */
  private final StubInfo stubinfo;
  
  /**
   * Interface class handed to every descriptor. It stays null until the first descriptor is built,
   * is then loaded once through loadClass, and is reused for the remaining twenty.
   */
  private static Class remoteIntfClass;
  
  /**
   * Guard for ensureInitialized, set only after all twenty-one descriptors are assigned. If
   * building fails part-way, it stays false and the next construction retries from the start.
   */
  private static boolean initialized;
  
  /**
   * Remote methods in the order Utilities.getRemoteRMIMethods returns them. Each stub method
   * passes the entry at the same index its descriptor was built from; for example, findAll uses
   * index 10 for both.
   */
  private static Method[] methods;
  
  /**
   * One descriptor per remote method, shared by all instances. The fields are declared in a
   * different order from the indices assigned in ensureInitialized, so check a method's index
   * against the assignment there, not against this list.
   */
  private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
  
  private static RuntimeMethodDescriptor enlistItemDescriptor;
  
  private static RuntimeMethodDescriptor relistDescriptor;
  
  private static RuntimeMethodDescriptor enlistObjectDescriptor;
  
  private static RuntimeMethodDescriptor enlistBatchDescriptor;
  
  private static RuntimeMethodDescriptor delistPublisherDescriptor;
  
  private static RuntimeMethodDescriptor delistObjectDescriptor;
  
  private static RuntimeMethodDescriptor delistItemDescriptor;
  
  private static RuntimeMethodDescriptor delistAllDescriptor;
  
  private static RuntimeMethodDescriptor findDescriptor;
  
  private static RuntimeMethodDescriptor findByIdDescriptor;
  
  private static RuntimeMethodDescriptor findAllDescriptor;
  
  private static RuntimeMethodDescriptor findByItemDescriptor;
  
  private static RuntimeMethodDescriptor findByJobDescriptor;
  
  private static RuntimeMethodDescriptor findByPublisherDescriptor;
  
  private static RuntimeMethodDescriptor findByStatusDescriptor;
  
  private static RuntimeMethodDescriptor getUnpublishNotificationsDescriptor;
  
  private static RuntimeMethodDescriptor setUnpublishNotificationsDescriptor;
  
  private static RuntimeMethodDescriptor updateDescriptor;
  
  private static RuntimeMethodDescriptor recreateDescriptor;
  
  private static RuntimeMethodDescriptor resumeDescriptor;
  
  /**
   * The stub info goes to the superclass first, then the reference is recorded before
   * ensureInitialized runs. The timeouts and object ID baked into the shared descriptors come from
   * the info of whichever construction completes initialization, because later calls return early
   * and ignore their own info.
   */
  public AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteImpl_1033_WLStub(StubInfo stubInfo) {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }
  
  /**
   * Satisfies StubInfoIntf by returning the same StubInfo the constructor received.
   */
  public StubInfo getStubInfo() {
    return this.stubinfo;
  }
  
  // Builds one descriptor per remote method, indexed in the order returned by getRemoteRMIMethods.
  private static synchronized void ensureInitialized(StubInfo info) {
    // The method is synchronized on the class, so concurrent first constructions build the
    // descriptors only once. Every later call returns here without reading the StubInfo it was
    // given.
    if (initialized)
      return; 
    // These index positions decide which descriptor belongs to which stub method. If the returned
    // order differed, each call would carry a descriptor and Method for another operation.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // Each MethodDescriptor gets the method, the interface class, four boolean flags that are the
    // same for every entry, the per-method timeout from the stub info and the remote object ID.
    // The conditional loads the interface class only while remoteIntfClass is still null.
    getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
    updateDescriptor = new MethodDescriptor(methods[1], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
    delistItemDescriptor = new MethodDescriptor(methods[2], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
    delistPublisherDescriptor = new MethodDescriptor(methods[3], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
    delistObjectDescriptor = new MethodDescriptor(methods[4], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
    delistAllDescriptor = new MethodDescriptor(methods[5], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
    enlistItemDescriptor = new MethodDescriptor(methods[6], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
    enlistObjectDescriptor = new MethodDescriptor(methods[7], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
    enlistBatchDescriptor = new MethodDescriptor(methods[8], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
    findDescriptor = new MethodDescriptor(methods[9], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
    findAllDescriptor = new MethodDescriptor(methods[10], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
    findByIdDescriptor = new MethodDescriptor(methods[11], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
    findByItemDescriptor = new MethodDescriptor(methods[12], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
    findByJobDescriptor = new MethodDescriptor(methods[13], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[13]), info.getRemoteRef().getObjectID());
    findByPublisherDescriptor = new MethodDescriptor(methods[14], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[14]), info.getRemoteRef().getObjectID());
    findByStatusDescriptor = new MethodDescriptor(methods[15], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[15]), info.getRemoteRef().getObjectID());
    getUnpublishNotificationsDescriptor = new MethodDescriptor(methods[16], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[16]), info.getRemoteRef().getObjectID());
    recreateDescriptor = new MethodDescriptor(methods[17], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[17]), info.getRemoteRef().getObjectID());
    relistDescriptor = new MethodDescriptor(methods[18], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[18]), info.getRemoteRef().getObjectID());
    resumeDescriptor = new MethodDescriptor(methods[19], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[19]), info.getRemoteRef().getObjectID());
    setUnpublishNotificationsDescriptor = new MethodDescriptor(methods[20], (remoteIntfClass == null) ? (remoteIntfClass = loadClass("com.garderen.as.server.logic.autopublish.AutoPublishItemOps_uk5u0w_IAutoPublishItemOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[20]), info.getRemoteRef().getObjectID());
    // This is set last, so a thread that sees initialized as true also finds every descriptor
    // already assigned.
    initialized = true;
  }
  
  /**
   * A missing class becomes NoClassDefFoundError, an Error, so the failure can leave the
   * constructor without a checked exception and leaves initialization incomplete.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
  
  /**
   * Takes no arguments, so an empty array is sent and the result is cast to BusinessHandle. Only
   * RemoteException is declared, so any other checked throwable reaches the caller wrapped in
   * RemoteRuntimeException.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    try {
      Object[] args = new Object[0];
      return (BusinessHandle)this.remoteRef.invoke(null, getBusinessObjectHandleDescriptor, args, methods[0]);
    } catch (Error|RuntimeException|RemoteException error) {
      throw error;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends six arguments whose array positions follow the parameter order, because invoke receives
   * them by position. Since flag is a Boolean rather than a boolean, it can carry null as well as
   * true or false.
   */
  public final void _update(ObjectId[] ids, JobType jobType, AutoPublisher publisher, Boolean flag, ObjectId id, AutoPublishItemStatus status) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[6];
      args[0] = ids;
      args[1] = jobType;
      args[2] = publisher;
      args[3] = flag;
      args[4] = id;
      args[5] = status;
      // No return value is expected, so the result of invoke is discarded and the method returns
      // normally on success.
      this.remoteRef.invoke(null, updateDescriptor, args, methods[1]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      // A checked throwable missing from the throws clause cannot leave this method as it is, so
      // it is wrapped in an unchecked RemoteRuntimeException with the original as its cause.
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * This is the first of three delist overloads. Java chooses among them by the static type of the
   * argument, and each one sends its own descriptor and index (2, 3 and 4), so the same name maps
   * to three separate remote operations.
   */
  public final void delist(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = item;
      // Index 2 pairs with delistItemDescriptor, as assigned in ensureInitialized.
      this.remoteRef.invoke(null, delistItemDescriptor, args, methods[2]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends the publisher as the only argument under index 3, paired with delistPublisherDescriptor.
   */
  public final void delist(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = publisher;
      this.remoteRef.invoke(null, delistPublisherDescriptor, args, methods[3]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends the managed object as the only argument under index 4, paired with
   * delistObjectDescriptor. Like the other two overloads, it returns nothing.
   */
  public final void delist(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = managedObject;
      this.remoteRef.invoke(null, delistObjectDescriptor, args, methods[4]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * An empty argument array is still built, because invoke takes an array on every call; index 5.
   */
  public final void delistAll() throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, delistAllDescriptor, args, methods[5]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Unlike the ManagedObject overload, this enlist returns what the remote side sends back, cast
   * to AutoPublishItem. A result of another type raises ClassCastException inside the try, and the
   * RuntimeException branch rethrows it unwrapped.
   */
  public final AutoPublishItem enlist(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = item;
      return (AutoPublishItem)this.remoteRef.invoke(null, enlistItemDescriptor, args, methods[6]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Discards the invoke result and returns nothing; it uses index 7 and enlistObjectDescriptor.
   */
  public final void enlist(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = managedObject;
      this.remoteRef.invoke(null, enlistObjectDescriptor, args, methods[7]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends the whole array as one argument, not one call per item. Element 0 of args holds the
   * array itself.
   */
  public final int enlistBatch(AutoPublishItem[] items) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = items;
      // The result arrives boxed and is cast to Integer before intValue unboxes it. A null result
      // would throw NullPointerException inside the try, and that exception is rethrown as a
      // RuntimeException rather than wrapped.
      return ((Integer)this.remoteRef.invoke(null, enlistBatchDescriptor, args, methods[8])).intValue();
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Passes a whole item as the lookup argument under index 9 and returns the result cast to
   * AutoPublishItem, unchanged.
   */
  public final AutoPublishItem find(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = item;
      return (AutoPublishItem)this.remoteRef.invoke(null, findDescriptor, args, methods[9]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Returns the remote result cast to an AutoPublishItem array. The stub itself does not
   * substitute an empty array when the result is null.
   */
  public final AutoPublishItem[] findAll() throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[0];
      return (AutoPublishItem[])this.remoteRef.invoke(null, findAllDescriptor, args, methods[10]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Looks up by ObjectId under index 11. Whatever comes back, including null, is returned after
   * the cast.
   */
  public final AutoPublishItem findById(ObjectId id) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = id;
      return (AutoPublishItem)this.remoteRef.invoke(null, findByIdDescriptor, args, methods[11]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Takes a ManagedObjectVCMRef as its only argument and returns an array, unlike find and
   * findById, which return a single item.
   */
  public final AutoPublishItem[] findByItem(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = ref;
      return (AutoPublishItem[])this.remoteRef.invoke(null, findByItemDescriptor, args, methods[12]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends the job's ObjectId under index 13. The cast to an array type means a single-item result
   * would fail with ClassCastException.
   */
  public final AutoPublishItem[] findByJob(ObjectId jobId) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = jobId;
      return (AutoPublishItem[])this.remoteRef.invoke(null, findByJobDescriptor, args, methods[13]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Same shape as findByJob, keyed by publisher under index 14. An AutoPublisher argument is also
   * what the second delist overload takes.
   */
  public final AutoPublishItem[] findByPublisher(AutoPublisher publisher) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = publisher;
      return (AutoPublishItem[])this.remoteRef.invoke(null, findByPublisherDescriptor, args, methods[14]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Filters by AutoPublishItemStatus under index 15. The status value is sent as given, with no
   * local check.
   */
  public final AutoPublishItem[] findByStatus(AutoPublishItemStatus status) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = status;
      return (AutoPublishItem[])this.remoteRef.invoke(null, findByStatusDescriptor, args, methods[15]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Two arguments: the publisher in position 0 and the string in position 1. The order must match
   * the remote method's parameter order.
   */
  public final AutoPublishItem[] getUnpublishNotifications(AutoPublisher publisher, String value) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = publisher;
      args[1] = value;
      return (AutoPublishItem[])this.remoteRef.invoke(null, getUnpublishNotificationsDescriptor, args, methods[16]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * The publisher goes in position 0 and the Date in position 1, passed as given. The method
   * returns an array of items under index 17.
   */
  public final AutoPublishItem[] recreate(AutoPublisher publisher, Date date) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[2];
      args[0] = publisher;
      args[1] = date;
      return (AutoPublishItem[])this.remoteRef.invoke(null, recreateDescriptor, args, methods[17]);
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends the managed object under index 18 and discards the result, like enlist and delist with
   * the same argument type.
   */
  public final void relist(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = managedObject;
      this.remoteRef.invoke(null, relistDescriptor, args, methods[18]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Sends a single item under index 19. It returns nothing, so success is known only from the
   * absence of an exception.
   */
  public final void resume(AutoPublishItem item) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = item;
      this.remoteRef.invoke(null, resumeDescriptor, args, methods[19]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  /**
   * Uses index 20, the last entry, so the methods array must hold at least twenty-one entries.
   * Otherwise ensureInitialized fails before any instance exists.
   */
  public final void setUnpublishNotifications(AutoPublishItem[] items) throws ApplicationException, AuthorizationException, ValidationException, RemoteException {
    try {
      Object[] args = new Object[1];
      args[0] = items;
      // The whole array is sent as one argument, and the result of invoke is ignored.
      this.remoteRef.invoke(null, setUnpublishNotificationsDescriptor, args, methods[20]);
      return;
    } catch (Error|RuntimeException error) {
      throw error;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (AuthorizationException authorizationException) {
      throw authorizationException;
    } catch (ValidationException validationException) {
      throw validationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
}
