/*
 * Client-side proxy that forwards every operation of the site-content-type remote interface to a
 * server object through a WebLogic RemoteReference. Construction takes a StubInfo and keeps its
 * remote reference. The first construction in the class also builds one MethodDescriptor for each
 * remote method from a shared, index-ordered Method array. Each public method then packs its
 * arguments into an Object array in parameter order, calls invoke with the matching descriptor and
 * Method, and casts or unboxes the reply. Errors, runtime exceptions and each method's declared
 * exceptions reach the caller unchanged; anything else is wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;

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
 * The class and every proxy method are final, so no subclass can alter the pairing of descriptors
 * and Method entries set up in ensureInitialized. It serves both the business interface and
 * BusinessObject, whose handle accessor is the zero-argument entry at index zero.
 */
public final class SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf, BusinessObject
{
  /**
   * Descriptors are static and shared by all instances, and they stay null until ensureInitialized
   * has run. Each one pairs with the Method at a fixed index of methods, this one with index 19.
   * The order of the field declarations has nothing to do with those indices.
   */
  private static RuntimeMethodDescriptor findManagedObjectsByQueryWithParametersDescriptor;
  private static RuntimeMethodDescriptor findManagedObjectsByQueryDescriptor;
  private static RuntimeMethodDescriptor findBySiteDescriptor;
  private static RuntimeMethodDescriptor findByIdsWithParametersDescriptor;
  private static RuntimeMethodDescriptor findByIdsDescriptor;
  private static RuntimeMethodDescriptor findByIdWithParametersDescriptor;
  private static RuntimeMethodDescriptor findByIdDescriptor;
  private static RuntimeMethodDescriptor findByContentManagementIdsWithParametersDescriptor;
  private static RuntimeMethodDescriptor findByContentManagementIdsDescriptor;
  private static RuntimeMethodDescriptor findByContentManagementIdWithParametersDescriptor;
  private static RuntimeMethodDescriptor loadReferenceDataDescriptor;
  private static RuntimeMethodDescriptor isReferencedDescriptor;
  /**
   * Remote methods resolved from the StubInfo's interfaces. Every proxy passes methods[i] together
   * with the descriptor built from that same entry, so the order of this array decides which
   * server method each call reaches.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor exportXMLDescriptor;
  private static RuntimeMethodDescriptor expireFromCacheDescriptor;
  private static RuntimeMethodDescriptor deleteDescriptor;
  private static RuntimeMethodDescriptor commitDescriptor;
  private static RuntimeMethodDescriptor asManagedObjectVCMRefDescriptor;
  private static RuntimeMethodDescriptor asManagedObjectRefDescriptor;
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  /**
   * Class of the remote interface, loaded by name the first time a descriptor needs it and reused
   * by every later descriptor.
   */
  private static Class siteContentTypeOpsRemoteIntfClass;
  private static RuntimeMethodDescriptor importXMLLocalDescriptor;
  private static RuntimeMethodDescriptor importXMLFromStringDescriptor;
  private static RuntimeMethodDescriptor importXMLDescriptor;
  private static RuntimeMethodDescriptor hasReferencesDescriptor;
  private static RuntimeMethodDescriptor getReferringManagedObjectsDescriptor;
  private static RuntimeMethodDescriptor getReferredManagedObjectsDescriptor;
  private static RuntimeMethodDescriptor getNewCapabilitiesDescriptor;
  private static RuntimeMethodDescriptor getContentTypesBySiteContentTypeDescriptor;
  private static RuntimeMethodDescriptor getContentTypesBySiteRefDescriptor;
  /**
   * Per-instance handle that carries every invoke; it is taken from the StubInfo in the
   * constructor and never replaced.
   */
  private final RemoteReference remoteRef;
  private static RuntimeMethodDescriptor getAllCapabilitiesDescriptor;
  /**
   * Returned by getStubInfo, and used during construction to supply the method list, timeouts and
   * object ID to the static setup.
   */
  private final StubInfo stubinfo;
  /**
   * Set only after all 34 descriptors exist. It is read and written only inside the synchronized
   * ensureInitialized, so every thread that enters that method sees the current value.
   */
  private static boolean initialized;
  private static RuntimeMethodDescriptor touchDescriptor;
  private static RuntimeMethodDescriptor toXMLDescriptor;
  private static RuntimeMethodDescriptor findByContentManagementIdDescriptor;
  private static RuntimeMethodDescriptor filterRefsForCurrentStageDescriptor;
  private static RuntimeMethodDescriptor exportXMLLocalDescriptor;
  
  /**
   * Binds the new proxy to the remote reference held by the given StubInfo and makes sure the
   * shared descriptors exist before the instance can be used.
   */
  public SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteImpl_1033_WLStub(StubInfo stubinfo)
  {
    // The superclass receives the same StubInfo before this class reads anything from it.
    super(stubinfo);
    this.stubinfo = stubinfo;
    // Read once into a final field; if the StubInfo later returned a different reference, this
    // instance would keep using the one captured here.
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Must finish before any proxy method runs, because those methods pass the static descriptors
    // and Method entries it fills in. Only the first successful construction in the class does the
    // work.
    ensureInitialized(this.stubinfo);
  }
  
  /**
   * Hands back the exact StubInfo this proxy was built from, as StubInfoIntf requires.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }
  
  // Resolves the remote methods once per class and builds a descriptor for each of them.
  private static synchronized void ensureInitialized(StubInfo stubinfo)
  {
    // Later constructions return here. The descriptors therefore keep the timeouts and object ID
    // taken from the first StubInfo that reached this point, even when a later instance carries a
    // different remote reference.
    if (initialized) {
      return;
    }
    // The code below reads indices 0 through 33, so this array must hold at least 34 entries in
    // the order the proxy methods assume. That order is by method name as listed, with each
    // shorter overload before its longer variant. A shorter array throws
    // ArrayIndexOutOfBoundsException and leaves initialized false.
    methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
    // Each descriptor takes the Method, the declaring interface, four fixed flags, the per-method
    // timeout from the StubInfo and the remote object's ID. The same pattern repeats for every
    // index below; only the Method index and the target field change. The interface Class is
    // loaded here on first use and the cached value serves the remaining 33 descriptors.
    businessObjectHandleDescriptor = new MethodDescriptor(methods[0], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[0]), 
      stubinfo.getRemoteRef().getObjectID());
    // Index 1 belongs to asManagedObjectRef. If the array order shifted, that proxy would send its
    // calls through another method's descriptor and Method, with no error raised here.
    asManagedObjectRefDescriptor = new MethodDescriptor(methods[1], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[1]), 
      stubinfo.getRemoteRef().getObjectID());
    asManagedObjectVCMRefDescriptor = new MethodDescriptor(methods[2], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[2]), 
      stubinfo.getRemoteRef().getObjectID());
    commitDescriptor = new MethodDescriptor(methods[3], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[3]), 
      stubinfo.getRemoteRef().getObjectID());
    deleteDescriptor = new MethodDescriptor(methods[4], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[4]), 
      stubinfo.getRemoteRef().getObjectID());
    expireFromCacheDescriptor = new MethodDescriptor(methods[5], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[5]), 
      stubinfo.getRemoteRef().getObjectID());
    exportXMLDescriptor = new MethodDescriptor(methods[6], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[6]), 
      stubinfo.getRemoteRef().getObjectID());
    exportXMLLocalDescriptor = new MethodDescriptor(methods[7], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[7]), 
      stubinfo.getRemoteRef().getObjectID());
    filterRefsForCurrentStageDescriptor = new MethodDescriptor(methods[8], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[8]), 
      stubinfo.getRemoteRef().getObjectID());
    // Indices 9 and 10 separate the two findByContentManagementId overloads: the one-argument form
    // uses this descriptor and the RequestParameters form uses the next.
    findByContentManagementIdDescriptor = new MethodDescriptor(methods[9], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[9]), 
      stubinfo.getRemoteRef().getObjectID());
    findByContentManagementIdWithParametersDescriptor = new MethodDescriptor(methods[10], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[10]), 
      stubinfo.getRemoteRef().getObjectID());
    findByContentManagementIdsDescriptor = new MethodDescriptor(methods[11], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[11]), 
      stubinfo.getRemoteRef().getObjectID());
    findByContentManagementIdsWithParametersDescriptor = new MethodDescriptor(methods[12], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[12]), 
      stubinfo.getRemoteRef().getObjectID());
    findByIdDescriptor = new MethodDescriptor(methods[13], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[13]), 
      stubinfo.getRemoteRef().getObjectID());
    findByIdWithParametersDescriptor = new MethodDescriptor(methods[14], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[14]), 
      stubinfo.getRemoteRef().getObjectID());
    findByIdsDescriptor = new MethodDescriptor(methods[15], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[15]), 
      stubinfo.getRemoteRef().getObjectID());
    findByIdsWithParametersDescriptor = new MethodDescriptor(methods[16], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[16]), 
      stubinfo.getRemoteRef().getObjectID());
    findBySiteDescriptor = new MethodDescriptor(methods[17], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[17]), 
      stubinfo.getRemoteRef().getObjectID());
    findManagedObjectsByQueryDescriptor = new MethodDescriptor(methods[18], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[18]), 
      stubinfo.getRemoteRef().getObjectID());
    findManagedObjectsByQueryWithParametersDescriptor = new MethodDescriptor(methods[19], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[19]), 
      stubinfo.getRemoteRef().getObjectID());
    getAllCapabilitiesDescriptor = new MethodDescriptor(methods[20], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[20]), 
      stubinfo.getRemoteRef().getObjectID());
    // Index 21 serves getContentTypes(SiteRef) and index 22 serves
    // getContentTypes(SiteContentType). The two overloads are told apart only by these separate
    // entries.
    getContentTypesBySiteRefDescriptor = new MethodDescriptor(methods[21], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[21]), 
      stubinfo.getRemoteRef().getObjectID());
    getContentTypesBySiteContentTypeDescriptor = new MethodDescriptor(methods[22], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[22]), 
      stubinfo.getRemoteRef().getObjectID());
    getNewCapabilitiesDescriptor = new MethodDescriptor(methods[23], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[23]), 
      stubinfo.getRemoteRef().getObjectID());
    getReferredManagedObjectsDescriptor = new MethodDescriptor(methods[24], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[24]), 
      stubinfo.getRemoteRef().getObjectID());
    getReferringManagedObjectsDescriptor = new MethodDescriptor(methods[25], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[25]), 
      stubinfo.getRemoteRef().getObjectID());
    hasReferencesDescriptor = new MethodDescriptor(methods[26], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[26]), 
      stubinfo.getRemoteRef().getObjectID());
    // Indices 27 and 28 split importXML into the StreamOps form and the String-with-flag form.
    importXMLDescriptor = new MethodDescriptor(methods[27], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[27]), 
      stubinfo.getRemoteRef().getObjectID());
    importXMLFromStringDescriptor = new MethodDescriptor(methods[28], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[28]), 
      stubinfo.getRemoteRef().getObjectID());
    importXMLLocalDescriptor = new MethodDescriptor(methods[29], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[29]), 
      stubinfo.getRemoteRef().getObjectID());
    isReferencedDescriptor = new MethodDescriptor(methods[30], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[30]), 
      stubinfo.getRemoteRef().getObjectID());
    loadReferenceDataDescriptor = new MethodDescriptor(methods[31], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[31]), 
      stubinfo.getRemoteRef().getObjectID());
    toXMLDescriptor = new MethodDescriptor(methods[32], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[32]), 
      stubinfo.getRemoteRef().getObjectID());
    // Index 33 is the last entry read, which is why the array needs at least 34 methods.
    touchDescriptor = new MethodDescriptor(methods[33], 
      siteContentTypeOpsRemoteIntfClass == null ? (siteContentTypeOpsRemoteIntfClass = class$("com.garderen.as.server.logic.site.SiteContentTypeOps_l12iuq_ISiteContentTypeOpsRemoteIntf")) : siteContentTypeOpsRemoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      stubinfo.getTimeOut(methods[33]), 
      stubinfo.getRemoteRef().getObjectID());
    // Set last, so if any step above throws, the flag stays false and the next constructor retries
    // the whole setup from the start.
    initialized = true;
  }
  
  /**
   * Loads a class by name with Class.forName and turns a missing class into NoClassDefFoundError,
   * an unchecked Error. That lets the field initialisers in ensureInitialized call it without
   * checked-exception handling.
   */
  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      // Only the message of the ClassNotFoundException is carried over; the exception itself is
      // not attached as a cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Fetches the remote object's business handle with a zero-argument call through descriptor index
   * 0.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      // Calls without parameters pass an empty array rather than null; getAllCapabilities and
      // getNewCapabilities do the same.
      Object[] args = new Object[0];
      
      // Every invoke in this class passes null as its first argument. The reply is cast to
      // BusinessHandle, and a reply of another type raises ClassCastException, which the
      // RuntimeException branch rethrows.
      return (BusinessHandle)this.remoteRef.invoke(null, 
        businessObjectHandleDescriptor, args, methods[0]);
    }
    catch (Error e)
    {
      // Errors and runtime exceptions are rethrown before the checked cases, so they reach the
      // caller unwrapped.
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      // RemoteException is the only checked type this method declares, so it is the only checked
      // exception passed through as is.
      throw e;
    }
    catch (Throwable e)
    {
      // Any other Throwable is wrapped, because Java forbids this method from throwing undeclared
      // checked exceptions; the original remains reachable as the cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Forwards asManagedObjectRef with the single ref in slot 0 and casts the reply to
   * ManagedObjectRef. Its partner at index 2 takes and returns the opposite pair of reference
   * types.
   */
  public final ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      // The array length equals the method's parameter count, with one slot for each parameter in
      // declaration order; every proxy below follows this rule.
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (ManagedObjectRef)this.remoteRef.invoke(null, 
        asManagedObjectRefDescriptor, args, methods[1]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      // Each declared checked type has its own branch so it reaches the caller with its own class
      // intact. A type not listed among a method's branches falls through to the Throwable branch
      // and is wrapped.
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Takes a ManagedObjectRef and returns a ManagedObjectVCMRef through index 2; its exception
   * handling matches asManagedObjectRef branch for branch.
   */
  public final ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (ManagedObjectVCMRef)this.remoteRef.invoke(null, 
        asManagedObjectVCMRefDescriptor, args, methods[2]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the object through index 3 and returns whatever ManagedObject the server replies with.
   * Nothing in this method writes back into the argument, so the result comes only from the reply.
   */
  public final ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        commitDescriptor, args, methods[3]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Forwards delete through index 4. The value returned by invoke is discarded because the method
   * is void, so success shows only as the absence of an exception.
   */
  public final void delete(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;
      
      this.remoteRef.invoke(null, deleteDescriptor, args, methods[4]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends the whole ref array as one argument in slot 0, so an empty or null array is passed on
   * unchanged and handled only by the target. Only ApplicationException, AuthorizationException
   * and RemoteException are passed through as checked types; any other checked exception is
   * wrapped.
   */
  public final void expireFromCache(ManagedObjectVCMRef[] refs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = refs;
      
      this.remoteRef.invoke(null, expireFromCacheDescriptor, args, methods[5]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Sends object then control, in that slot order, through index 6. The StreamOps reply carries
   * the export result back, whereas exportXMLLocal takes a Writer and returns nothing.
   */
  public final StreamOps exportXML(ManagedObject object, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = object;
      args[1] = control;
      
      return (StreamOps)this.remoteRef.invoke(null, exportXMLDescriptor, args, methods[6]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * The Writer travels in slot 1 like any other argument. This method writes nothing to it and
   * returns nothing, so any output depends on how invoke and the target treat that argument.
   */
  public final void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = object;
      args[1] = writer;
      args[2] = control;
      
      this.remoteRef.invoke(null, exportXMLLocalDescriptor, args, methods[7]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Passes the ref array in slot 0 through index 8 and casts the reply to ManagedObjectRef[]. A
   * reply of another array type raises ClassCastException, which is rethrown unwrapped.
   */
  public final ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = refs;
      
      return (ManagedObjectRef[])this.remoteRef.invoke(null, 
        filterRefsForCurrentStageDescriptor, args, methods[8]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Single-ref lookup through index 9. AuthorizationException is not declared, so the lookup
   * methods from here through findBySite share a catch list of three checked types.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        findByContentManagementIdDescriptor, args, methods[9]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * The same lookup with RequestParameters in slot 1, routed through index 10 rather than 9. A
   * null parameters value is still sent and still selects this overload's server method, not the
   * one-argument one.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = ref;
      args[1] = parameters;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        findByContentManagementIdWithParametersDescriptor, args, methods[10]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Batch form through index 11: the array goes as a single argument and the reply is an
   * IPagingList rather than an array of objects.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      // A null refs array is placed in slot 0 like any other value; this method does no checking
      // of its own.
      args[0] = refs;
      
      return (IPagingList)this.remoteRef.invoke(null, 
        findByContentManagementIdsDescriptor, args, methods[11]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Batch lookup with parameters through index 12; the argument order is refs, then parameters.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = refs;
      args[1] = parameters;
      
      return (IPagingList)this.remoteRef.invoke(null, 
        findByContentManagementIdsWithParametersDescriptor, args, methods[12]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Lookup by ManagedObjectRef through index 13, the plain-reference counterpart of
   * findByContentManagementId at index 9.
   */
  public final ManagedObject findById(ManagedObjectRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (ManagedObject)this.remoteRef.invoke(null, findByIdDescriptor, args, methods[13]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 14 variant that carries RequestParameters in slot 1.
   */
  public final ManagedObject findById(ManagedObjectRef ref, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = ref;
      args[1] = parameters;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        findByIdWithParametersDescriptor, args, methods[14]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 15: the refs array is sent whole and the matches come back as an IPagingList.
   */
  public final IPagingList findByIds(ManagedObjectRef[] refs)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = refs;
      
      return (IPagingList)this.remoteRef.invoke(null, findByIdsDescriptor, args, methods[15]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 16, with parameters placed after refs.
   */
  public final IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = refs;
      args[1] = parameters;
      
      return (IPagingList)this.remoteRef.invoke(null, 
        findByIdsWithParametersDescriptor, args, methods[16]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Looks up by SiteRef through index 17 and casts the reply to SiteContentType, the only method
   * in this class that returns that type.
   */
  public final SiteContentType findBySite(SiteRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (SiteContentType)this.remoteRef.invoke(null, 
        findBySiteDescriptor, args, methods[17]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Four arguments in fixed slots: type ref, where clause, order-by clause and the values array.
   * The two clauses are Strings forwarded exactly as given, with no checking here. Only
   * ApplicationException and RemoteException pass through as checked types.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String whereClause, String orderByClause, Object[] values)
    throws ApplicationException, RemoteException
  {
    try
    {
      // Slots follow the declared parameter order. Swapping the whereClause and orderByClause
      // assignments would deliver each string to the other parameter on the server.
      Object[] args = new Object[4];
      args[0] = ref;
      args[1] = whereClause;
      args[2] = orderByClause;
      args[3] = values;
      
      return (IPagingList)this.remoteRef.invoke(null, 
        findManagedObjectsByQueryDescriptor, args, methods[18]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Five-slot variant that adds RequestParameters last and is routed through index 19 instead of
   * 18.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String whereClause, String orderByClause, Object[] values, RequestParameters parameters)
    throws ApplicationException, RemoteException
  {
    try
    {
      // The length here is five against four in the other overload; each array must match the
      // parameter count of the Method passed with it.
      Object[] args = new Object[5];
      args[0] = ref;
      args[1] = whereClause;
      args[2] = orderByClause;
      args[3] = values;
      args[4] = parameters;
      
      return (IPagingList)this.remoteRef.invoke(null, 
        findManagedObjectsByQueryWithParametersDescriptor, args, methods[19]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * No arguments, index 20. Only RemoteException is declared, so every other checked exception
   * ends up wrapped in RemoteRuntimeException.
   */
  public final Capability[] getAllCapabilities()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      
      return (Capability[])this.remoteRef.invoke(null, 
        getAllCapabilitiesDescriptor, args, methods[20]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * getContentTypes overload for a SiteRef, index 21. The raw Collection reply is returned without
   * any check on its element types.
   */
  public final Collection getContentTypes(SiteRef ref)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (Collection)this.remoteRef.invoke(null, 
        getContentTypesBySiteRefDescriptor, args, methods[21]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Overload for a SiteContentType, index 22. Java picks between the two overloads by the
   * argument's static type, and each then uses its own descriptor.
   */
  public final Collection getContentTypes(SiteContentType type)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = type;
      
      return (Collection)this.remoteRef.invoke(null, 
        getContentTypesBySiteContentTypeDescriptor, args, methods[22]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Same shape and exception handling as getAllCapabilities, but routed through index 23.
   */
  public final Capability[] getNewCapabilities()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      
      return (Capability[])this.remoteRef.invoke(null, 
        getNewCapabilitiesDescriptor, args, methods[23]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 24: sends one VCM ref and casts the reply to ManagedObjectVCMRef[].
   */
  public final ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (ManagedObjectVCMRef[])this.remoteRef.invoke(null, 
        getReferredManagedObjectsDescriptor, args, methods[24]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 25, with the same argument and reply types as getReferredManagedObjects; only the
   * descriptor and Method differ.
   */
  public final ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return (ManagedObjectVCMRef[])this.remoteRef.invoke(null, 
        getReferringManagedObjectsDescriptor, args, methods[25]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 26. The reply arrives as a Boolean object, because invoke returns Object, and is unboxed
   * here.
   */
  public final boolean hasReferences(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      // A null reply would make booleanValue throw NullPointerException, which the
      // RuntimeException branch passes on unwrapped.
      return ((Boolean)this.remoteRef.invoke(null, 
        hasReferencesDescriptor, args, methods[26])).booleanValue();
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 27, with three arguments in the order type ref, StreamOps, control. The StreamOps type
   * is the same one exportXML returns.
   */
  public final ManagedObject importXML(ObjectTypeRef ref, StreamOps ops, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = ref;
      args[1] = ops;
      args[2] = control;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        importXMLDescriptor, args, methods[27]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 28. The XML text and flag share the importXML name with the StreamOps form but reach a
   * separate server method through their own descriptor.
   */
  public final ManagedObject importXML(ObjectTypeRef ref, String xml, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = ref;
      args[1] = xml;
      // The args array holds only objects, so the primitive flag is boxed. For example, true
      // travels as a Boolean whose booleanValue is true.
      args[2] = new Boolean(flag);
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        importXMLFromStringDescriptor, args, methods[28]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 29. The Reader goes in slot 1 and is passed on as is; this method neither reads nor
   * closes it.
   */
  public final ManagedObject importXMLLocal(ObjectTypeRef ref, Reader reader, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = ref;
      args[1] = reader;
      args[2] = control;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        importXMLLocalDescriptor, args, methods[29]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 30: unboxes the Boolean reply in the same way as hasReferences.
   */
  public final boolean isReferenced(ManagedObjectVCMRef ref)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = ref;
      
      return ((Boolean)this.remoteRef.invoke(null, 
        isReferencedDescriptor, args, methods[30])).booleanValue();
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 31. The caller receives the ManagedObject from the reply, not the argument it passed in.
   */
  public final ManagedObject loadReferenceData(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;
      
      return (ManagedObject)this.remoteRef.invoke(null, 
        loadReferenceDataDescriptor, args, methods[31]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 32. The reply is cast to String, and only ApplicationException and RemoteException pass
   * through among the checked types.
   */
  public final String toXML(ManagedObject object)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;
      
      return (String)this.remoteRef.invoke(null, 
        toXMLDescriptor, args, methods[32]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
  
  /**
   * Index 33, the last descriptor. The object and TouchRequestParameters fill slots 0 and 1, and
   * the result of invoke is dropped because the method is void.
   */
  public final void touch(ManagedObject object, TouchRequestParameters parameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = object;
      args[1] = parameters;
      
      this.remoteRef.invoke(null, touchDescriptor, args, methods[33]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (ApplicationException e)
    {
      throw e;
    }
    catch (AuthorizationException e)
    {
      throw e;
    }
    catch (ValidationException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
