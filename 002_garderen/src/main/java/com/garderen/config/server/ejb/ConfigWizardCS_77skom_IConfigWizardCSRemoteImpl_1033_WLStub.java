/*
 * Forwards each call on the wizard remote interface to a server object through a WebLogic remote
 * reference. Each public method packs its arguments into an Object array and passes them to
 * remoteRef.invoke, together with a per-method descriptor and the matching reflected Method; the
 * returned Object is cast to the declared result type. The descriptors and the Method array are
 * static, so every stub instance shares them. They are built once, under the class lock, by the
 * first constructor to run. Every call site applies the same exception policy, so callers see only
 * the exception types they already expect.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.WizardBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardResultBundle;
import com.garderen.util.OSInfo;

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

/**
 * The class is final and every forwarding method is final, so calls cannot be intercepted by a
 * subclass. StubInfoIntf is satisfied by getStubInfo, which returns the StubInfo given to the
 * constructor.
 */
public final class ConfigWizardCS_77skom_IConfigWizardCSRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf, BusinessObject
{
  /**
   * Each RuntimeMethodDescriptor field belongs to exactly one forwarding method. Its value is
   * fixed by ensureInitialized from the methods entry at a set index. The fields are declared in
   * no particular order, so the index used in ensureInitialized, not the field's position here,
   * decides which remote method a descriptor stands for.
   */
  private static RuntimeMethodDescriptor completedPropertyTemplateDescriptor;
  private static RuntimeMethodDescriptor cleanupDescriptor;
  /**
   * Guard flag for ensureInitialized. It is set only after all fourteen descriptors are assigned,
   * so a later caller that sees it true also sees every descriptor ready.
   */
  private static boolean initialized;
  private static RuntimeMethodDescriptor activeAgentIdDescriptor;
  private static RuntimeMethodDescriptor finishDescriptor;
  private static RuntimeMethodDescriptor init1Descriptor;
  private static RuntimeMethodDescriptor businessHandleDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor init2Descriptor;
  private static RuntimeMethodDescriptor nextPanelDescriptor;
  /**
   * Per-instance target of every invoke call. It is taken from the StubInfo at construction and
   * never reassigned.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor activeAgentOSInfoDescriptor;
  /**
   * Cached interface Class. It starts null and is filled by the first loadClass call inside
   * ensureInitialized, then reused for the remaining descriptors.
   */
  private static Class remoteIntfClass;
  /**
   * Reflected remote methods in the order Utilities.getRemoteRMIMethods returns them. Each
   * forwarding method passes methods[i] with the descriptor built from that same index, so the two
   * stay paired only if that order matches the indices used below.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor wizardInfoDescriptor;
  private static RuntimeMethodDescriptor subDirectoriesDescriptor;
  private static RuntimeMethodDescriptor filesForDirectoryDescriptor;
  private static RuntimeMethodDescriptor fileRootsDescriptor;
  
  public ConfigWizardCS_77skom_IConfigWizardCSRemoteImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    // The superclass receives the StubInfo first. The local copy and the remote reference are then
    // cached as final fields, so the forwarding methods read them directly.
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Runs after the fields are set, although it reads the timeout and object ID from the
    // argument, not from the fields. Only the first instance's StubInfo shapes the shared
    // descriptors. Later instances reuse them even if their own timeouts differ.
    ensureInitialized(this.stubinfo);
  }
  
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  
  /**
   * Static synchronized, so two stubs constructed at once cannot both build the descriptors. The
   * early return makes every call after the first a cheap check under the lock.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo)
  {
    if (initialized) {
      return;
    }
    // Index 0 through 13 of this array are used below, so the interfaces must yield at least
    // fourteen remote methods. Fewer would throw ArrayIndexOutOfBoundsException before initialized
    // is set, and the next constructor would retry from the start.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
    
    // Each descriptor gets the same interface class, the same four boolean flags and the remote
    // object ID, plus the timeout the StubInfo reports for that one method. The ternary loads the
    // interface class only when the cache is still null, so here it loads on the first pass and
    // reuses the class on every later line.
    businessHandleDescriptor = new MethodDescriptor(methods[0], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    
    cleanupDescriptor = new MethodDescriptor(methods[1], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    
    finishDescriptor = new MethodDescriptor(methods[2], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    
    activeAgentIdDescriptor = new MethodDescriptor(methods[3], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    
    activeAgentOSInfoDescriptor = new MethodDescriptor(methods[4], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    
    completedPropertyTemplateDescriptor = new MethodDescriptor(methods[5], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    
    fileRootsDescriptor = new MethodDescriptor(methods[6], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    
    filesForDirectoryDescriptor = new MethodDescriptor(methods[7], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    
    nextPanelDescriptor = new MethodDescriptor(methods[8], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    
    subDirectoriesDescriptor = new MethodDescriptor(methods[9], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
    
    wizardInfoDescriptor = new MethodDescriptor(methods[10], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
    
    // The two init overloads get separate descriptors. Index 11 pairs with the two-argument form
    // and index 12 with the three-argument form, matching the array sizes built in each overload.
    init1Descriptor = new MethodDescriptor(methods[11], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
    
    init2Descriptor = new MethodDescriptor(methods[12], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[12]), paramStubInfo.getRemoteRef().getObjectID());
    
    removeDescriptor = new MethodDescriptor(methods[13], remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.config.server.ejb.ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf")) : remoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[13]), paramStubInfo.getRemoteRef().getObjectID());
    
    // Set last, so an exception thrown by any earlier line leaves the flag false and lets a later
    // constructor retry initialization.
    initialized = true;
  }
  
  /**
   * Package-private helper used only by the lazy interface load. It turns the checked
   * ClassNotFoundException into NoClassDefFoundError so ensureInitialized need not declare checked
   * exceptions. Only the message carries over; the original exception is not attached as the
   * cause.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  
  /**
   * Takes no arguments, so an empty array is sent. The result is cast to BusinessHandle, and a
   * differently typed reply would raise ClassCastException, which the RuntimeException clause
   * rethrows unchanged.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (BusinessHandle)this.remoteRef.invoke(null, businessHandleDescriptor, arrayOfObject, methods[0]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Unlike the handle method, this and every later forwarding method also declares
   * ConfigException. That exception is rethrown as-is so a server-side configuration failure
   * reaches the caller with its own type instead of being wrapped.
   */
  public final ConfigActionResult cleanupFailedAction()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (ConfigActionResult)this.remoteRef.invoke(null, cleanupDescriptor, arrayOfObject, methods[1]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  public final ConfigActionResult finishWizard(WizardPanelDataBundle paramWizardPanelDataBundle)
    throws ConfigException, RemoteException
  {
    try
    {
      // One slot for the panel data bundle. The argument array's length and order must match the
      // parameters of the reflected method at index 2.
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWizardPanelDataBundle;
      return (ConfigActionResult)this.remoteRef.invoke(null, finishDescriptor, arrayOfObject, methods[2]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * The returned Object is cast to String. A null reply passes the cast and is returned as null.
   */
  public final String getActiveAgentId()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (String)this.remoteRef.invoke(null, activeAgentIdDescriptor, arrayOfObject, methods[3]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Same zero-argument pattern as the other getters, differing only in the descriptor, the index 4
   * and the OSInfo cast.
   */
  public final OSInfo getActiveAgentOSInfo()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (OSInfo)this.remoteRef.invoke(null, activeAgentOSInfoDescriptor, arrayOfObject, methods[4]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  public final String getCompletedPropertyTemplate()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (String)this.remoteRef.invoke(null, completedPropertyTemplateDescriptor, arrayOfObject, methods[5]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * The cast is to String[], so the reply must be a String array. An Object[] holding strings
   * would still fail the cast.
   */
  public final String[] getFileRoots()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (String[])this.remoteRef.invoke(null, fileRootsDescriptor, arrayOfObject, methods[6]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  public final String[] getFilesForDirectory(String paramString)
    throws ConfigException, RemoteException
  {
    try
    {
      // The directory string goes in as the single argument. A null path is sent as is, and no
      // check is made here.
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (String[])this.remoteRef.invoke(null, filesForDirectoryDescriptor, arrayOfObject, methods[7]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * The same panel-data argument shape as finishWizard, but it is sent through the index 8
   * descriptor and the reply is cast to WizardResultBundle instead of ConfigActionResult.
   */
  public final WizardResultBundle getNextPanel(WizardPanelDataBundle paramWizardPanelDataBundle)
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWizardPanelDataBundle;
      return (WizardResultBundle)this.remoteRef.invoke(null, nextPanelDescriptor, arrayOfObject, methods[8]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  public final String[] getSubDirectories(String paramString)
    throws ConfigException, RemoteException
  {
    try
    {
      // Same one-argument shape as getFilesForDirectory, but routed through the index 9 descriptor
      // and Method.
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (String[])this.remoteRef.invoke(null, subDirectoriesDescriptor, arrayOfObject, methods[9]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Zero-argument call whose reply is cast to WizardBundle. Index 10 pairs it with
   * wizardInfoDescriptor.
   */
  public final WizardBundle getWizardInfo()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (WizardBundle)this.remoteRef.invoke(null, wizardInfoDescriptor, arrayOfObject, methods[10]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Two-argument overload: the bundle goes in slot 0 and the string in slot 1. It is routed
   * through init1Descriptor and methods[11].
   */
  public final void init(ComponentBundle paramComponentBundle, String paramString)
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramComponentBundle;
      arrayOfObject[1] = paramString;
      // The method is void, so any value invoke returns is discarded. The explicit return ends the
      // try before the catch clauses.
      this.remoteRef.invoke(null, init1Descriptor, arrayOfObject, methods[11]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Three-argument overload: the bundle is followed by both strings in parameter order. It is
   * routed through init2Descriptor and methods[12], so it never shares a descriptor with the
   * two-argument form.
   */
  public final void init(ComponentBundle paramComponentBundle, String paramString1, String paramString2)
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramComponentBundle;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      this.remoteRef.invoke(null, init2Descriptor, arrayOfObject, methods[12]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends an empty argument array through the index 13 descriptor. Like the init methods it
   * discards the reply, so only an exception signals failure.
   */
  public final void remove()
    throws ConfigException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      this.remoteRef.invoke(null, removeDescriptor, arrayOfObject, methods[13]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ConfigException localConfigException)
    {
      throw localConfigException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // The wrapping matches every other forwarding method, so a caller of remove sees the same
      // exception types as a caller of any getter.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
