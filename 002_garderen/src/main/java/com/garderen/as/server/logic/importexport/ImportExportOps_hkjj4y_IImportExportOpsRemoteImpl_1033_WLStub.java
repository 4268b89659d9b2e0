/*
 * Client-side proxy that forwards each call of the import/export remote interface to a server
 * object through a WebLogic RemoteReference. Each public method packs its arguments into an Object
 * array and passes them to remoteRef.invoke, together with that method's RuntimeMethodDescriptor
 * and its reflective Method; it then casts or unboxes the reply. The ten descriptors and the
 * Method array are static and shared by all instances. The first constructor call builds them
 * under the class lock, so they exist before any instance method can run. Errors, runtime
 * exceptions and the checked exceptions a method declares pass through unchanged; any other
 * Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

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

public final class ImportExportOps_hkjj4y_IImportExportOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf, BusinessObject {
  /**
   * Like the other descriptor fields, this is written only in ensureInitialized and is read-only
   * afterwards.
   */
  private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor startImportDescriptor;
  /**
   * Read and set only inside the synchronized ensureInitialized. It is set last, so a failure
   * partway through leaves it false and the next constructor call rebuilds everything.
   */
  private static boolean initialized = false;
  private static RuntimeMethodDescriptor getPackageFileStreamOpsDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor finishImportDescriptor;
  private static RuntimeMethodDescriptor getImportExportResultStreamOpsDescriptor;
  /**
   * Per-instance target of every call. It is taken from stubinfo in the constructor and never
   * replaced.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor finishExportDescriptor;
  /**
   * Filled from Utilities.getRemoteRMIMethods. Each public method passes a fixed index into this
   * array, and that index must match the slot its descriptor was built from.
   */
  private static java.lang.reflect.Method[] methods;
  /**
   * Cached interface Class, loaded by the first classForName call in ensureInitialized and reused
   * for the other nine descriptors.
   */
  private static Class remoteIntfClass;
  private static RuntimeMethodDescriptor startExportDescriptor;
  private static RuntimeMethodDescriptor continueImportDescriptor;
  private static RuntimeMethodDescriptor continueExportDescriptor;
  
  public ImportExportOps_hkjj4y_IImportExportOpsRemoteImpl_1033_WLStub(StubInfo stubinfo) {
    super(stubinfo);
    this.stubinfo = stubinfo;
    remoteRef = this.stubinfo.getRemoteRef();
    // Only the first StubInfo the class sees builds the descriptors. Later stubs skip that work
    // and use the timeouts and object ID taken from that first info, not from their own.
    ensureInitialized(this.stubinfo);
  }
  
  /**
   * Returns the exact StubInfo passed to the constructor, not a copy.
   */
  public StubInfo getStubInfo() {
    return stubinfo;
  }
  
  private static synchronized void ensureInitialized(StubInfo info) {
    if (initialized) return;
    
    // The ten descriptor lines below read indices 0 to 9. A shorter array throws
    // ArrayIndexOutOfBoundsException before initialized is set.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    
    // The null check fills remoteIntfClass on first use. All ten descriptors get the same
    // interface, the same four flags and the same object ID; only the Method and its timeout from
    // info.getTimeOut differ.
    getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
    // Indices 0 to 9 follow the method names in alphabetical order. Each public method below uses
    // the same index for its descriptor and its Method, so the two must stay in step.
    continueExportDescriptor = new MethodDescriptor(methods[1], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
    continueImportDescriptor = new MethodDescriptor(methods[2], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
    finishExportDescriptor = new MethodDescriptor(methods[3], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
    finishImportDescriptor = new MethodDescriptor(methods[4], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
    getImportExportResultStreamOpsDescriptor = new MethodDescriptor(methods[5], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
    getPackageFileStreamOpsDescriptor = new MethodDescriptor(methods[6], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
    removeDescriptor = new MethodDescriptor(methods[7], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
    startExportDescriptor = new MethodDescriptor(methods[8], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
    startImportDescriptor = new MethodDescriptor(methods[9], (remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf")) : remoteIntfClass), false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
    
    // Set only after all ten descriptors exist, so later constructors never see a partly built
    // set.
    initialized = true;
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so callers need no throws clause.
   * Only the message is kept, not the ClassNotFoundException itself.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Asks the server for a handle to this business object. The reply is cast to BusinessHandle; a
   * reply of another type raises ClassCastException, which the RuntimeException branch rethrows.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
  {
    try
    {
      // Methods with no parameters send an empty array, never null; each one below does the same.
      Object[] args = new Object[0];
      BusinessHandle localBusinessHandle = (BusinessHandle)remoteRef.invoke(null, getBusinessObjectHandleDescriptor, args, methods[0]);return localBusinessHandle;
    } catch (Error localError) {
      // Errors and runtime exceptions are rethrown first and unchanged, so they never reach the
      // final Throwable branch and are never wrapped.
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      // Whatever is left, such as a checked exception this method does not declare, is wrapped
      // with the fixed message "Unexpected Exception".
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * Boxes exportId, sends it and returns the server's int reply. The stub does not check where
   * exportId came from, so any rule about call order is left to the server.
   */
  public final int continueExport(int exportId) throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Integer(exportId);
      // A null reply makes intValue throw NullPointerException, which the RuntimeException branch
      // rethrows as is.
      Integer localInteger = (Integer)remoteRef.invoke(null, continueExportDescriptor, args, methods[1]);return localInteger.intValue();
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * Takes no id, unlike continueExport, so whatever import state exists lives in the server object
   * behind remoteRef. The Boolean reply is unboxed, so a null reply raises NullPointerException.
   */
  public final boolean continueImport() throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      Boolean localBoolean = (Boolean)remoteRef.invoke(null, continueImportDescriptor, args, methods[2]);return localBoolean.booleanValue();
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (ValidationException localValidationException) {
      throw localValidationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * Any value the server returns is dropped. Only a thrown exception tells the caller that the
   * call failed.
   */
  public final void finishExport() throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      remoteRef.invoke(null, finishExportDescriptor, args, methods[3]);
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Passes ValidationException through as well as ApplicationException. The StreamOps reply is
   * returned uncopied, and a null reply stays null.
   */
  public final StreamOps finishImport() throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      StreamOps localStreamOps = (StreamOps)remoteRef.invoke(null, finishImportDescriptor, args, methods[4]);return localStreamOps;
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (ValidationException localValidationException) {
      throw localValidationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * Same exception handling and cast as finishImport, sent through descriptor and Method slot 5.
   */
  public final StreamOps getImportExportResultStreamOps() throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      StreamOps localStreamOps = (StreamOps)remoteRef.invoke(null, getImportExportResultStreamOpsDescriptor, args, methods[5]);return localStreamOps;
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (ValidationException localValidationException) {
      throw localValidationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * Only ApplicationException and RemoteException pass through as checked types here. Any other
   * checked exception from the invoke call is wrapped in RemoteRuntimeException.
   */
  public final StreamOps getPackageFileStreamOps() throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      StreamOps localStreamOps = (StreamOps)remoteRef.invoke(null, getPackageFileStreamOpsDescriptor, args, methods[6]);return localStreamOps;
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * Forwards remove like any other business method. Nothing local is released, so remoteRef and
   * stubinfo remain set and further calls are still sent.
   */
  public final void remove() throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      remoteRef.invoke(null, removeDescriptor, args, methods[7]);
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * The position order manifest, control, name must match the parameter order of the method at
   * index 8. Null arguments go into the array unchanged.
   */
  public final int startExport(PkgManifest manifest, ExportPkgControl control, String name) throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = manifest;
      args[1] = control;
      args[2] = name;
      // The Integer reply is unboxed as in continueExport; for example, a reply of 7 returns 7.
      Integer localInteger = (Integer)remoteRef.invoke(null, startExportDescriptor, args, methods[8]);return localInteger.intValue();
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (ValidationException localValidationException) {
      throw localValidationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
  
  /**
   * The caller's StreamOps goes first and the control object second. This is the same StreamOps
   * type that finishImport and both getters return.
   */
  public final void startImport(StreamOps paramStreamOps, ImportPkgControl paramImportPkgControl) throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = paramStreamOps;
      args[1] = paramImportPkgControl;
      // No return value is read; success is shown only by the absence of an exception.
      remoteRef.invoke(null, startImportDescriptor, args, methods[9]);
    } catch (Error localError) {
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      throw localRuntimeException;
    } catch (ApplicationException localApplicationException) {
      throw localApplicationException;
    } catch (ValidationException localValidationException) {
      throw localValidationException;
    } catch (RemoteException localRemoteException) {
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      // Same wrapping as every other method, so callers see only declared checked exceptions,
      // runtime exceptions, errors or RemoteRuntimeException.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable); }
  }
}
