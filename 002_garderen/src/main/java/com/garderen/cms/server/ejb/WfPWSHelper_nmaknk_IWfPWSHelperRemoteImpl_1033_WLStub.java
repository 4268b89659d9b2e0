/*
 * Client-side proxy for the helper's five operations and for the business-handle request. Each
 * method packs its arguments into an Object array in declaration order and sends them through the
 * RemoteReference taken from the StubInfo, together with a per-method descriptor and a reflective
 * Method. The descriptors and the Method array are static and built by a synchronized initializer
 * the first time a stub is constructed, so all instances share them. Errors, RuntimeExceptions and
 * the declared checked exceptions are rethrown unchanged, and any other Throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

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

public final class WfPWSHelper_nmaknk_IWfPWSHelperRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf, BusinessObject
{
  /**
   * Interface class loaded lazily while the first descriptor is built, then reused for the rest.
   */
  private static Class wfPWSHelperIntfClass;
  private static RuntimeMethodDescriptor descImportProgram;
  /**
   * Remote methods of the stub's interfaces. Each business method reads a fixed index in this
   * array, so the order returned by Utilities.getRemoteRMIMethods must match those indices.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor descCreateAndImportProgramIds;
  private static RuntimeMethodDescriptor descCreateProgramObject;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor descGetBusinessObjectHandle;
  private static RuntimeMethodDescriptor descGetPWSRecordSrcName;
  private final RemoteReference remoteReference;
  private static RuntimeMethodDescriptor descCreateAndImportProgramIdIds;
  /**
   * Lets ensureInitialized build the static descriptors only once per loaded class.
   */
  private static boolean initialized;
  
  /**
   * Stores the StubInfo and its remote reference, then makes sure the shared descriptors exist
   * before any call can use them.
   */
  public WfPWSHelper_nmaknk_IWfPWSHelperRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteReference = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }
  
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  
  /**
   * Synchronized on the class, so two stubs constructed at the same time cannot both build the
   * descriptors. Later calls return at the first check.
   */
  private static synchronized void ensureInitialized(StubInfo stubInfo)
  {
    if (initialized) {
      return;
    }
    // Every method below relies on this index mapping: 0 is the handle, 1 the five-argument
    // createAndImportProgram, 2 its four-argument overload, 3 createProgramObject, 4
    // getPWSRecordSrcName and 5 importProgram.
    methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
    // Each descriptor binds one Method to the interface class, to that method's timeout from the
    // StubInfo and to the remote object's id. The four boolean flags are the same for all six.
    descGetBusinessObjectHandle = new MethodDescriptor(methods[0], wfPWSHelperIntfClass == null ? (wfPWSHelperIntfClass = loadClass("com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf")) : wfPWSHelperIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
    
    descCreateAndImportProgramIdIds = new MethodDescriptor(methods[1], wfPWSHelperIntfClass == null ? (wfPWSHelperIntfClass = loadClass("com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf")) : wfPWSHelperIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
    
    descCreateAndImportProgramIds = new MethodDescriptor(methods[2], wfPWSHelperIntfClass == null ? (wfPWSHelperIntfClass = loadClass("com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf")) : wfPWSHelperIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
    
    descCreateProgramObject = new MethodDescriptor(methods[3], wfPWSHelperIntfClass == null ? (wfPWSHelperIntfClass = loadClass("com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf")) : wfPWSHelperIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
    
    descGetPWSRecordSrcName = new MethodDescriptor(methods[4], wfPWSHelperIntfClass == null ? (wfPWSHelperIntfClass = loadClass("com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf")) : wfPWSHelperIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
    
    descImportProgram = new MethodDescriptor(methods[5], wfPWSHelperIntfClass == null ? (wfPWSHelperIntfClass = loadClass("com.garderen.cms.server.ejb.WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf")) : wfPWSHelperIntfClass, false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
    
    // Set only after all six descriptors are built, so an exception part way through leaves the
    // flag false and the next construction tries again.
    initialized = true;
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the failure propagates
   * out of the stub's constructor.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFound)
    {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }
  
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // Every call in this class passes null as the first argument to invoke. The Method at index
      // 0 must be the handle method.
      return (BusinessHandle)this.remoteReference.invoke(null, descGetBusinessObjectHandle, args, methods[0]);
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable thrown)
    {
      // Only checked exceptions other than RemoteException reach this branch. They are wrapped
      // because this method declares no other checked type.
      throw new RemoteRuntimeException("Unexpected Exception", thrown);
    }
  }
  
  /**
   * Arguments are placed in the same order as the server-side implementation's context array, so
   * index 3 is the font group id and index 4 the font ids.
   */
  public final ObjectId createAndImportProgram(String argName, String argDescription, String argPath, ObjectId argFontMarsGroup, ObjectId[] argFonts)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[5];
      args[0] = argName;
      args[1] = argDescription;
      args[2] = argPath;
      args[3] = argFontMarsGroup;
      args[4] = argFonts;
      return (ObjectId)this.remoteReference.invoke(null, descCreateAndImportProgramIdIds, args, methods[1]);
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (CMSException cmsException)
    {
      throw cmsException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable thrown)
    {
      // Any remaining checked Throwable is wrapped, so callers only ever see declared or unchecked
      // types.
      throw new RemoteRuntimeException("Unexpected Exception", thrown);
    }
  }
  
  /**
   * Overload that shares its name with the five-argument method but uses its own descriptor and
   * Method index 2.
   */
  public final ObjectId createAndImportProgram(String argName, String argDescription, String argPath, ObjectId[] argFonts)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[4];
      args[0] = argName;
      args[1] = argDescription;
      args[2] = argPath;
      args[3] = argFonts;
      return (ObjectId)this.remoteReference.invoke(null, descCreateAndImportProgramIds, args, methods[2]);
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (CMSException cmsException)
    {
      throw cmsException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable thrown)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thrown);
    }
  }
  
  /**
   * Sends name, description and font ids to index 3, with the same exception pass-through as the
   * other creators.
   */
  public final ObjectId createProgramObject(String argName, String argDescription, ObjectId[] argFonts)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = argName;
      args[1] = argDescription;
      args[2] = argFonts;
      return (ObjectId)this.remoteReference.invoke(null, descCreateProgramObject, args, methods[3]);
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (CMSException cmsException)
    {
      throw cmsException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable thrown)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thrown);
    }
  }
  
  /**
   * There is no CMSException branch here, so a CMSException would fall through to the final catch
   * and be wrapped.
   */
  public final String getPWSRecordSrcName()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (String)this.remoteReference.invoke(null, descGetPWSRecordSrcName, args, methods[4]);
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable thrown)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thrown);
    }
  }
  
  /**
   * Uses index 5, the last entry the initializer fills.
   */
  public final ObjectId importProgram(ObjectId argProgram, String argFilename)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = argProgram;
      args[1] = argFilename;
      return (ObjectId)this.remoteReference.invoke(null, descImportProgram, args, methods[5]);
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (CMSException cmsException)
    {
      throw cmsException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable thrown)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thrown);
    }
  }
}
