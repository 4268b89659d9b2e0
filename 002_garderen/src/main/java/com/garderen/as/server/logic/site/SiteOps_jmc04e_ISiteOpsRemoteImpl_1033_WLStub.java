/*
 * Acts as the client-side proxy for SiteOps_jmc04e_ISiteOpsRemoteIntf over WebLogic RMI. Every
 * business method packs its arguments, in declared order, into a fresh Object array and passes it
 * to the RemoteReference taken from the StubInfo, along with a per-method descriptor and reflected
 * Method. The constructor runs ensureInitialized, which fills the static methods array and the 66
 * static descriptors the first time it succeeds; every stub instance then shares them. Index N
 * ties each wrapper to methods[N] and methodDescriptorN. Replies are cast back to the declared
 * type, and Boolean or Integer replies are unboxed. Errors, runtime exceptions and declared
 * checked exceptions pass through unchanged, and any other throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.IJobDefinition;
import com.garderen.as.client.common.IJobDetail;
import com.garderen.as.client.common.JobState;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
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
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;

import java.io.Reader;
import java.io.Writer;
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
 * The class is final and each wrapper method is final, so the call path described here cannot be
 * changed by a subclass. getStubInfo satisfies StubInfoIntf, _WL_getBusinessObjectHandle returns a
 * BusinessHandle, and the remaining 65 methods forward the operations of the remote interface. Two
 * wrappers line up with each other only by index. From methodDescriptor0/methods[0] up to
 * methodDescriptor65/methods[65], every wrapper uses the pair whose number matches its own
 * position in this class.
 */
public final class SiteOps_jmc04e_ISiteOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, SiteOps_jmc04e_ISiteOpsRemoteIntf, BusinessObject
{
  /**
   * Per-instance channel for every remote call. The constructor copies it from the StubInfo once
   * and it never changes after that. Each wrapper calls invoke on this reference and never goes to
   * the StubInfo again.
   */
  private final RemoteReference remoteRef;
  /**
   * Kept so getStubInfo can return exactly the object this stub was built from. It is also the
   * source of remoteRef.
   */
  private final StubInfo stubinfo;
  /**
   * Guard for ensureInitialized, shared by all instances. It becomes true only after all 66
   * descriptors have been assigned, so a failure part way through leaves it false and the next
   * constructor tries the whole setup again.
   */
  private static boolean initialized = false;
  /**
   * Reflected remote methods, filled once by ensureInitialized. Each wrapper passes methods[N]
   * with its own index N, so the order of this array must match the order of the wrappers. With an
   * array shorter than 66, the initializer fails with ArrayIndexOutOfBoundsException before the
   * guard is set.
   */
  private static Method[] methods = null;
  /**
   * Descriptors 0 to 65 are static, so they record the timeout and remote object ID of whichever
   * StubInfo first initialized the class. Later stubs reuse them unchanged, even when their own
   * StubInfo would report different values.
   */
  private static RuntimeMethodDescriptor methodDescriptor0;
  private static RuntimeMethodDescriptor methodDescriptor1;
  private static RuntimeMethodDescriptor methodDescriptor2;
  private static RuntimeMethodDescriptor methodDescriptor3;
  private static RuntimeMethodDescriptor methodDescriptor4;
  private static RuntimeMethodDescriptor methodDescriptor5;
  private static RuntimeMethodDescriptor methodDescriptor6;
  private static RuntimeMethodDescriptor methodDescriptor7;
  private static RuntimeMethodDescriptor methodDescriptor8;
  private static RuntimeMethodDescriptor methodDescriptor9;
  private static RuntimeMethodDescriptor methodDescriptor10;
  private static RuntimeMethodDescriptor methodDescriptor11;
  private static RuntimeMethodDescriptor methodDescriptor12;
  private static RuntimeMethodDescriptor methodDescriptor13;
  private static RuntimeMethodDescriptor methodDescriptor14;
  private static RuntimeMethodDescriptor methodDescriptor15;
  private static RuntimeMethodDescriptor methodDescriptor16;
  private static RuntimeMethodDescriptor methodDescriptor17;
  private static RuntimeMethodDescriptor methodDescriptor18;
  private static RuntimeMethodDescriptor methodDescriptor19;
  private static RuntimeMethodDescriptor methodDescriptor20;
  private static RuntimeMethodDescriptor methodDescriptor21;
  private static RuntimeMethodDescriptor methodDescriptor22;
  private static RuntimeMethodDescriptor methodDescriptor23;
  private static RuntimeMethodDescriptor methodDescriptor24;
  private static RuntimeMethodDescriptor methodDescriptor25;
  private static RuntimeMethodDescriptor methodDescriptor26;
  private static RuntimeMethodDescriptor methodDescriptor27;
  private static RuntimeMethodDescriptor methodDescriptor28;
  private static RuntimeMethodDescriptor methodDescriptor29;
  private static RuntimeMethodDescriptor methodDescriptor30;
  private static RuntimeMethodDescriptor methodDescriptor31;
  private static RuntimeMethodDescriptor methodDescriptor32;
  private static RuntimeMethodDescriptor methodDescriptor33;
  private static RuntimeMethodDescriptor methodDescriptor34;
  private static RuntimeMethodDescriptor methodDescriptor35;
  private static RuntimeMethodDescriptor methodDescriptor36;
  private static RuntimeMethodDescriptor methodDescriptor37;
  private static RuntimeMethodDescriptor methodDescriptor38;
  private static RuntimeMethodDescriptor methodDescriptor39;
  private static RuntimeMethodDescriptor methodDescriptor40;
  private static RuntimeMethodDescriptor methodDescriptor41;
  private static RuntimeMethodDescriptor methodDescriptor42;
  private static RuntimeMethodDescriptor methodDescriptor43;
  private static RuntimeMethodDescriptor methodDescriptor44;
  private static RuntimeMethodDescriptor methodDescriptor45;
  private static RuntimeMethodDescriptor methodDescriptor46;
  private static RuntimeMethodDescriptor methodDescriptor47;
  private static RuntimeMethodDescriptor methodDescriptor48;
  private static RuntimeMethodDescriptor methodDescriptor49;
  private static RuntimeMethodDescriptor methodDescriptor50;
  private static RuntimeMethodDescriptor methodDescriptor51;
  private static RuntimeMethodDescriptor methodDescriptor52;
  private static RuntimeMethodDescriptor methodDescriptor53;
  private static RuntimeMethodDescriptor methodDescriptor54;
  private static RuntimeMethodDescriptor methodDescriptor55;
  private static RuntimeMethodDescriptor methodDescriptor56;
  private static RuntimeMethodDescriptor methodDescriptor57;
  private static RuntimeMethodDescriptor methodDescriptor58;
  private static RuntimeMethodDescriptor methodDescriptor59;
  private static RuntimeMethodDescriptor methodDescriptor60;
  private static RuntimeMethodDescriptor methodDescriptor61;
  private static RuntimeMethodDescriptor methodDescriptor62;
  private static RuntimeMethodDescriptor methodDescriptor63;
  private static RuntimeMethodDescriptor methodDescriptor64;
  private static RuntimeMethodDescriptor methodDescriptor65;
  /**
   * Cached Class for the remote interface, loaded on first use inside ensureInitialized and then
   * reused by every later descriptor. It stays null until the first descriptor line runs.
   */
  private static Class siteOpsRemoteIntfClass = null;

  /**
   * Builds a stub around the given StubInfo. The order of steps matters: the superclass is set up
   * first, then the fields are set, then the shared descriptors are made ready. Because of this,
   * any wrapper called on a constructed instance finds its methods[N] and methodDescriptorN
   * already filled.
   */
  public SiteOps_jmc04e_ISiteOpsRemoteImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    // Hands the StubInfo to the Stub base class before this class reads anything from it.
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    // Must follow the assignment above, because it reads the remote reference through
    // this.stubinfo. The value stays fixed for the life of this instance.
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Runs on every construction, but it is cheap after the first success because of the
    // initialized guard. It is also synchronized on the class, so a second constructor running at
    // the same moment waits here and then finds the work already done.
    ensureInitialized(this.stubinfo);
  }

  /**
   * Returns the same StubInfo the constructor received, with no copy made.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Builds the shared method descriptors once for all stub instances.
  private static synchronized void ensureInitialized(StubInfo paramStubInfo)
  {
    // Makes later calls return at once. The check sits inside the class lock, so two threads
    // cannot both fill the descriptors.
    if (initialized)
      return;

    // Fills the shared method array from the interfaces the first StubInfo reports. Every index
    // used below reads from this array.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());

    // The ternary loads the interface class only while the cache is null; this first line does the
    // loading and stores the result. Each descriptor takes its method, that interface, four fixed
    // flags, the timeout the StubInfo gives for that method, and the object ID of the StubInfo's
    // remote reference.
    methodDescriptor0 = new MethodDescriptor(methods[0], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    // From here on the cached interface class is non-null, so the ternary just reuses it. Only the
    // method index and its timeout lookup change from line to line.
    methodDescriptor1 = new MethodDescriptor(methods[1], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor2 = new MethodDescriptor(methods[2], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor3 = new MethodDescriptor(methods[3], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor4 = new MethodDescriptor(methods[4], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor5 = new MethodDescriptor(methods[5], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor6 = new MethodDescriptor(methods[6], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor7 = new MethodDescriptor(methods[7], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor8 = new MethodDescriptor(methods[8], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor9 = new MethodDescriptor(methods[9], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor10 = new MethodDescriptor(methods[10], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor11 = new MethodDescriptor(methods[11], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor12 = new MethodDescriptor(methods[12], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[12]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor13 = new MethodDescriptor(methods[13], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[13]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor14 = new MethodDescriptor(methods[14], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[14]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor15 = new MethodDescriptor(methods[15], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[15]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor16 = new MethodDescriptor(methods[16], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[16]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor17 = new MethodDescriptor(methods[17], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[17]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor18 = new MethodDescriptor(methods[18], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[18]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor19 = new MethodDescriptor(methods[19], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[19]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor20 = new MethodDescriptor(methods[20], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[20]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor21 = new MethodDescriptor(methods[21], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[21]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor22 = new MethodDescriptor(methods[22], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[22]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor23 = new MethodDescriptor(methods[23], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[23]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor24 = new MethodDescriptor(methods[24], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[24]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor25 = new MethodDescriptor(methods[25], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[25]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor26 = new MethodDescriptor(methods[26], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[26]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor27 = new MethodDescriptor(methods[27], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[27]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor28 = new MethodDescriptor(methods[28], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[28]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor29 = new MethodDescriptor(methods[29], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[29]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor30 = new MethodDescriptor(methods[30], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[30]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor31 = new MethodDescriptor(methods[31], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[31]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor32 = new MethodDescriptor(methods[32], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[32]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor33 = new MethodDescriptor(methods[33], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[33]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor34 = new MethodDescriptor(methods[34], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[34]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor35 = new MethodDescriptor(methods[35], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[35]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor36 = new MethodDescriptor(methods[36], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[36]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor37 = new MethodDescriptor(methods[37], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[37]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor38 = new MethodDescriptor(methods[38], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[38]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor39 = new MethodDescriptor(methods[39], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[39]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor40 = new MethodDescriptor(methods[40], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[40]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor41 = new MethodDescriptor(methods[41], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[41]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor42 = new MethodDescriptor(methods[42], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[42]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor43 = new MethodDescriptor(methods[43], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[43]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor44 = new MethodDescriptor(methods[44], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[44]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor45 = new MethodDescriptor(methods[45], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[45]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor46 = new MethodDescriptor(methods[46], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[46]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor47 = new MethodDescriptor(methods[47], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[47]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor48 = new MethodDescriptor(methods[48], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[48]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor49 = new MethodDescriptor(methods[49], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[49]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor50 = new MethodDescriptor(methods[50], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[50]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor51 = new MethodDescriptor(methods[51], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[51]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor52 = new MethodDescriptor(methods[52], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[52]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor53 = new MethodDescriptor(methods[53], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[53]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor54 = new MethodDescriptor(methods[54], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[54]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor55 = new MethodDescriptor(methods[55], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[55]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor56 = new MethodDescriptor(methods[56], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[56]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor57 = new MethodDescriptor(methods[57], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[57]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor58 = new MethodDescriptor(methods[58], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[58]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor59 = new MethodDescriptor(methods[59], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[59]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor60 = new MethodDescriptor(methods[60], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[60]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor61 = new MethodDescriptor(methods[61], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[61]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor62 = new MethodDescriptor(methods[62], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[62]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor63 = new MethodDescriptor(methods[63], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[63]), paramStubInfo.getRemoteRef().getObjectID());
    methodDescriptor64 = new MethodDescriptor(methods[64], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[64]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 65 is the highest one used, and it is the one validateJob passes. That is why the
    // method array must hold at least 66 entries.
    methodDescriptor65 = new MethodDescriptor(methods[65], siteOpsRemoteIntfClass == null ? (siteOpsRemoteIntfClass = classForName("com.garderen.as.server.logic.site.SiteOps_jmc04e_ISiteOpsRemoteIntf")) : siteOpsRemoteIntfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[65]), paramStubInfo.getRemoteRef().getObjectID());

    // Set only after every descriptor is assigned. If an exception is thrown earlier, the flag
    // stays false and the next constructor runs the whole setup again.
    initialized = true;
  }

  /**
   * Loads a class by its fully qualified name and turns the checked ClassNotFoundException into an
   * unchecked error. This lets the loader be called inside the ternaries of the static initializer
   * without a try block.
   */
  static Class classForName(String paramString)
  {
    try
    {
      // Uses Class.forName with a single argument, so the class is looked up through the loader
      // that defined this class.
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // Only the message of the original exception is carried over to the NoClassDefFoundError.
      // The original exception itself is not attached.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Takes index 0 and no arguments, and casts the reply to BusinessHandle. It declares only
   * RemoteException, so any other checked throwable from invoke ends up wrapped by the last catch.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException
  {
    try
    {
      // A zero-length array rather than null is passed, so invoke always gets an argument array
      // whose length equals the parameter count, here 0.
      Object[] arrayOfObject = new Object[0];
      // The first argument to invoke is null in every wrapper of this class. The descriptor and
      // the Method are taken from the same index so that both describe the same operation. If the
      // reply has a different type, the cast throws ClassCastException, and the RuntimeException
      // catch rethrows it.
      return (BusinessHandle)this.remoteRef.invoke(null, methodDescriptor0, arrayOfObject, methods[0]);
    }
    catch (Error localError)
    {
      // Errors are rethrown first so they are not caught by the Throwable catch at the end and
      // wrapped.
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      // Unchecked exceptions, including ones thrown by the cast just above, leave the method
      // unchanged.
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      // The declared remote failure is passed to the caller as the same object.
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Reached only by a checked throwable the method does not declare. Wrapping it in
      // RemoteRuntimeException, an unchecked type, lets it leave the method without changing the
      // throws clause; the original throwable is kept as the cause.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Index 1 takes two arguments, a Site in slot 0 and a GUID in slot 1. The method returns void,
   * so whatever invoke returns is ignored. It declares ApplicationException, ValidationException
   * and RemoteException, and each of these is rethrown as the same object.
   */
  public final void addDeployableObject(com.garderen.as.client.javabean.Site paramSite, GUID paramGUID)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSite;
      arrayOfObject[1] = paramGUID;

      // The reply is dropped without any cast, so a non-null value coming back cannot cause a
      // ClassCastException here.
      this.remoteRef.invoke(null, methodDescriptor1, arrayOfObject, methods[1]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 2 sends one ManagedObjectVCMRef and casts the reply to ManagedObjectRef. A null reply
   * passes through the cast and is returned as null. It declares AuthorizationException in
   * addition to the application and validation exceptions, and all of them are rethrown unchanged.
   */
  public final ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return (ManagedObjectRef)this.remoteRef.invoke(null, methodDescriptor2, arrayOfObject, methods[2]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 3 is the mirror of index 2: it sends a ManagedObjectRef and casts the reply to
   * ManagedObjectVCMRef, with the same four declared exceptions. The two wrappers differ only in
   * the parameter and return types and in the index they use.
   */
  public final ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectRef;
      return (ManagedObjectVCMRef)this.remoteRef.invoke(null, methodDescriptor3, arrayOfObject, methods[3]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 4 sends a SiteRef and an ObjectId array. The whole array goes into slot 1 as a single
   * element and is not spread into the argument array. The reply is cast to ObjectId[]; an array
   * of any other element type would fail that cast.
   */
  public final ObjectId[] cancelJobs(SiteRef paramSiteRef, ObjectId[] paramArrayOfObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramArrayOfObjectId;
      return (ObjectId[])this.remoteRef.invoke(null, methodDescriptor4, arrayOfObject, methods[4]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 5 takes no arguments and returns nothing. A new empty argument array is made on each
   * call. It declares ApplicationException and ValidationException even though it sends no input.
   */
  public final void clearCache()
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];

      this.remoteRef.invoke(null, methodDescriptor5, arrayOfObject, methods[5]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 6 is the one-argument commit. Java picks this overload or the two-argument one at
   * compile time from the static argument types, which fixes whether index 6 or index 7 is sent.
   * The reply is cast to ManagedObject.
   */
  public final ManagedObject commit(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObject;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor6, arrayOfObject, methods[6]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 7 is the two-argument commit. It puts the ManagedObject in slot 0 and the AutoPublisher
   * array in slot 1, then casts the reply to ManagedObject. Passing a null array still sends a
   * two-slot argument array with slot 1 empty.
   */
  public final ManagedObject commit(ManagedObject paramManagedObject, AutoPublisher[] paramArrayOfAutoPublisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramManagedObject;
      arrayOfObject[1] = paramArrayOfAutoPublisher;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor7, arrayOfObject, methods[7]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 8 sends a SiteRef and an IJobDefinition and casts the reply to a single ObjectId. It
   * does not declare AuthorizationException, so such a throwable, if checked, would be wrapped by
   * the last catch.
   */
  public final ObjectId createJob(SiteRef paramSiteRef, IJobDefinition paramIJobDefinition)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramIJobDefinition;
      return (ObjectId)this.remoteRef.invoke(null, methodDescriptor8, arrayOfObject, methods[8]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 9 sends one ManagedObject and ignores the reply. It declares the application,
   * authorization and validation exceptions along with RemoteException.
   */
  public final void delete(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObject;

      this.remoteRef.invoke(null, methodDescriptor9, arrayOfObject, methods[9]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 10 sends a ManagedObjectVCMRef array as a single argument and returns nothing. Only
   * ApplicationException, AuthorizationException and RemoteException are declared, so a
   * ValidationException reaching this stub would be handled by the RuntimeException catch if it is
   * unchecked, and by the final wrapping catch otherwise.
   */
  public final void expireFromCache(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramArrayOfManagedObjectVCMRef;

      this.remoteRef.invoke(null, methodDescriptor10, arrayOfObject, methods[10]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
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
   * Index 11 sends a ManagedObject and an IExportXMLControl and casts the reply to StreamOps.
   */
  public final StreamOps exportXML(ManagedObject paramManagedObject, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramManagedObject;
      arrayOfObject[1] = paramIExportXMLControl;
      return (StreamOps)this.remoteRef.invoke(null, methodDescriptor11, arrayOfObject, methods[11]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 12 puts the ManagedObject, Writer and IExportXMLControl into three slots in that order.
   * The Writer is handled like any other argument: this method never writes to it, flushes it or
   * closes it, and the caller still owns it after the call returns.
   */
  public final void exportXMLLocal(ManagedObject paramManagedObject, Writer paramWriter, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramManagedObject;
      arrayOfObject[1] = paramWriter;
      arrayOfObject[2] = paramIExportXMLControl;

      this.remoteRef.invoke(null, methodDescriptor12, arrayOfObject, methods[12]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 13 sends a ManagedObjectRef array and casts the reply to ManagedObjectRef[]. The stub
   * does not compare the length of the reply with the length of the input.
   */
  public final ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] paramArrayOfManagedObjectRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramArrayOfManagedObjectRef;
      return (ManagedObjectRef[])this.remoteRef.invoke(null, methodDescriptor13, arrayOfObject, methods[13]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 14 is the zero-argument findAll. It declares only ApplicationException and
   * RemoteException, and the reply is cast to IPagingList.
   */
  public final IPagingList findAll()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor14, arrayOfObject, methods[14]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 15 takes a boxed Boolean, not a primitive. A null is therefore placed in slot 0 as is,
   * whereas the primitive-boolean wrappers in this class can never send null for their flag.
   */
  public final IPagingList findAll(Boolean paramBoolean)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramBoolean;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor15, arrayOfObject, methods[15]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 16 extends the one-argument form: slot 0 holds the Boolean and slot 1 holds
   * RequestParameters. Overload resolution on the argument count chooses among indexes 14, 15 and
   * 16.
   */
  public final IPagingList findAll(Boolean paramBoolean, RequestParameters paramRequestParameters)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramBoolean;
      arrayOfObject[1] = paramRequestParameters;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor16, arrayOfObject, methods[16]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 17 takes a primitive boolean, which must be boxed before it can go into the Object
   * array. The reply is cast to ManagedObjectVCMRef[]. Example: a SiteRef s and true give the
   * argument array [s, Boolean(true)].
   */
  public final ManagedObjectVCMRef[] findAllBusinessObjects(SiteRef paramSiteRef, boolean paramBoolean)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      // A new Boolean instance is created on every call. It carries the same value as the
      // primitive, so a false argument becomes a Boolean holding false, never null.
      arrayOfObject[1] = new Boolean(paramBoolean);
      return (ManagedObjectVCMRef[])this.remoteRef.invoke(null, methodDescriptor17, arrayOfObject, methods[17]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 18 has the same signature shape, boxing and cast as index 17. Only the index differs, so
   * swapping the two indexes would silently send each call to the other remote method.
   */
  public final ManagedObjectVCMRef[] findAllReferences(SiteRef paramSiteRef, boolean paramBoolean)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      // Boxing is needed because the argument array holds only objects. The remote side receives a
      // Boolean in slot 1.
      arrayOfObject[1] = new Boolean(paramBoolean);
      return (ManagedObjectVCMRef[])this.remoteRef.invoke(null, methodDescriptor18, arrayOfObject, methods[18]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 19 takes no arguments and casts the reply to IPagingList. It declares only
   * ApplicationException and RemoteException.
   */
  public final IPagingList findAllTemplates()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor19, arrayOfObject, methods[19]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 20 is the one-argument overload of index 19. It places RequestParameters in slot 0, and
   * a null value is sent as null.
   */
  public final IPagingList findAllTemplates(RequestParameters paramRequestParameters)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramRequestParameters;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor20, arrayOfObject, methods[20]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 21 sends a ChannelRef and casts the reply to com.garderen.as.client.javabean.Site. That
   * type is always written with its package name in this class, and the reply must be an instance
   * of it.
   */
  public final com.garderen.as.client.javabean.Site findByChannel(ChannelRef paramChannelRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramChannelRef;
      return (com.garderen.as.client.javabean.Site)this.remoteRef.invoke(null, methodDescriptor21, arrayOfObject, methods[21]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 22 sends one ManagedObjectVCMRef and casts the reply to ManagedObject. It declares
   * application and validation exceptions but not authorization.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor22, arrayOfObject, methods[22]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 23 adds RequestParameters in slot 1 to the index 22 call. The reply is cast to
   * ManagedObject in the same way.
   */
  public final ManagedObject findByContentManagementId(ManagedObjectVCMRef paramManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      arrayOfObject[1] = paramRequestParameters;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor23, arrayOfObject, methods[23]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 24 sends a ManagedObjectVCMRef array as one element and casts the reply to IPagingList
   * rather than to an array.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramArrayOfManagedObjectVCMRef;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor24, arrayOfObject, methods[24]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 25 sends the array in slot 0 and RequestParameters in slot 1. The declared exceptions
   * are the same as for index 24.
   */
  public final IPagingList findByContentManagementIds(ManagedObjectVCMRef[] paramArrayOfManagedObjectVCMRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfManagedObjectVCMRef;
      arrayOfObject[1] = paramRequestParameters;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor25, arrayOfObject, methods[25]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 26 is one of three findById overloads, at indexes 26, 27 and 28. Java chooses among them
   * at compile time from the static argument types. This overload sends a ManagedObjectRef and
   * casts the reply to ManagedObject.
   */
  public final ManagedObject findById(ManagedObjectRef paramManagedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectRef;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor26, arrayOfObject, methods[26]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 27 sends a ManagedObjectRef plus RequestParameters and returns a ManagedObject. Two
   * arguments select this overload rather than index 26.
   */
  public final ManagedObject findById(ManagedObjectRef paramManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramManagedObjectRef;
      arrayOfObject[1] = paramRequestParameters;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor27, arrayOfObject, methods[27]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 28 sends a SiteRef and casts the reply to Site instead of ManagedObject. The two
   * one-argument findById overloads send different indexes, so their remote targets differ.
   */
  public final com.garderen.as.client.javabean.Site findById(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramSiteRef;
      return (com.garderen.as.client.javabean.Site)this.remoteRef.invoke(null, methodDescriptor28, arrayOfObject, methods[28]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 29 sends a ManagedObjectRef array and casts the reply to IPagingList. An empty array is
   * still sent as one element in slot 0.
   */
  public final IPagingList findByIds(ManagedObjectRef[] paramArrayOfManagedObjectRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramArrayOfManagedObjectRef;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor29, arrayOfObject, methods[29]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 30 places the ref array in slot 0 and RequestParameters in slot 1. The exception
   * handling is the same as for index 29.
   */
  public final IPagingList findByIds(ManagedObjectRef[] paramArrayOfManagedObjectRef, RequestParameters paramRequestParameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramArrayOfManagedObjectRef;
      arrayOfObject[1] = paramRequestParameters;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor30, arrayOfObject, methods[30]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 31 sends a String in slot 0 and casts the reply to Site. This stub makes no check on the
   * string; null or empty values are sent as they are.
   */
  public final com.garderen.as.client.javabean.Site findByName(java.lang.String paramString)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (com.garderen.as.client.javabean.Site)this.remoteRef.invoke(null, methodDescriptor31, arrayOfObject, methods[31]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 32 also sends one String and returns a Site, but it declares only ApplicationException
   * and RemoteException. A checked ValidationException reaching this stub would therefore be
   * wrapped by the last catch.
   */
  public final com.garderen.as.client.javabean.Site findBySiteUrl(java.lang.String paramString)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (com.garderen.as.client.javabean.Site)this.remoteRef.invoke(null, methodDescriptor32, arrayOfObject, methods[32]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 33 uses four slots. The caller's Object array is stored whole in slot 3, so the call
   * nests it instead of merging it. Example: values {a, b} produce an argument array of length 4
   * whose slot 3 holds a two-element array.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef paramObjectTypeRef, java.lang.String paramString1, java.lang.String paramString2, java.lang.Object[] paramArrayOfObject)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramObjectTypeRef;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      arrayOfObject[3] = paramArrayOfObject;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor33, arrayOfObject, methods[33]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 34 is the index 33 call with RequestParameters added in slot 4, for five slots in all.
   * The nested Object array stays in slot 3.
   */
  public final IPagingList findManagedObjectsByQuery(ObjectTypeRef paramObjectTypeRef, java.lang.String paramString1, java.lang.String paramString2, java.lang.Object[] paramArrayOfObject, RequestParameters paramRequestParameters)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = paramObjectTypeRef;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      arrayOfObject[3] = paramArrayOfObject;
      arrayOfObject[4] = paramRequestParameters;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor34, arrayOfObject, methods[34]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 35 sends one ManagedObjectVCMRef and casts the reply to a raw java.util.List. The stub
   * makes no check on the element types.
   */
  public final java.util.List findSiteRefsByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return (java.util.List)this.remoteRef.invoke(null, methodDescriptor35, arrayOfObject, methods[35]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 36 sends a ContentTypeRef and returns a raw List in the same way as index 35. Elements
   * are only checked when the caller uses them.
   */
  public final java.util.List findSiteRefsByContentType(ContentTypeRef paramContentTypeRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramContentTypeRef;
      return (java.util.List)this.remoteRef.invoke(null, methodDescriptor36, arrayOfObject, methods[36]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 37 takes no arguments and casts the reply to a Capability array. RemoteException is its
   * only declared checked exception, so any other checked throwable ends in the final wrap.
   */
  public final Capability[] getAllCapabilities()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (Capability[])this.remoteRef.invoke(null, methodDescriptor37, arrayOfObject, methods[37]);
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
   * Index 38 sends a SiteRef and a ManagedObjectVCMRef and casts the reply to PublishedStatus.
   */
  public final PublishedStatus getDeploymentStatus(SiteRef paramSiteRef, ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramManagedObjectVCMRef;
      return (PublishedStatus)this.remoteRef.invoke(null, methodDescriptor38, arrayOfObject, methods[38]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 39 has the same name and return type as index 38 but takes an ObjectId in slot 1. The
   * static type of the second argument decides which index is sent.
   */
  public final PublishedStatus getDeploymentStatus(SiteRef paramSiteRef, ObjectId paramObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramObjectId;
      return (PublishedStatus)this.remoteRef.invoke(null, methodDescriptor39, arrayOfObject, methods[39]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 40 sends a SiteRef and an ObjectId array and casts the reply to IPagingList.
   */
  public final IPagingList getJobData(SiteRef paramSiteRef, ObjectId[] paramArrayOfObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramArrayOfObjectId;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor40, arrayOfObject, methods[40]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 41 fills three slots: the SiteRef, the JobType array and the JobState array. Each array
   * is passed as one element.
   */
  public final IPagingList getJobIds(SiteRef paramSiteRef, JobType[] paramArrayOfJobType, JobState[] paramArrayOfJobState)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramArrayOfJobType;
      arrayOfObject[2] = paramArrayOfJobState;
      return (IPagingList)this.remoteRef.invoke(null, methodDescriptor41, arrayOfObject, methods[41]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 42 has the same shape as index 37, with no arguments, a Capability[] reply and only
   * RemoteException declared. Only the index separates the two calls.
   */
  public final Capability[] getNewCapabilities()
    throws RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (Capability[])this.remoteRef.invoke(null, methodDescriptor42, arrayOfObject, methods[42]);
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
   * Index 43 sends one SiteRef and casts the reply to PublishPolicy.
   */
  public final PublishPolicy getPublishPolicy(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramSiteRef;
      return (PublishPolicy)this.remoteRef.invoke(null, methodDescriptor43, arrayOfObject, methods[43]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 44 sends one ManagedObjectVCMRef and casts the reply to ManagedObjectVCMRef[]. It
   * declares authorization as well as application and validation exceptions.
   */
  public final ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return (ManagedObjectVCMRef[])this.remoteRef.invoke(null, methodDescriptor44, arrayOfObject, methods[44]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 45 has the same signature and reply type as index 44. Swapping these two indexes would
   * compile and run, but it would send each call to the other remote method.
   */
  public final ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return (ManagedObjectVCMRef[])this.remoteRef.invoke(null, methodDescriptor45, arrayOfObject, methods[45]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 46 takes no arguments. The reply must be an Integer and is unboxed to int. Example: a
   * reply of Integer 12 returns 12.
   */
  public final int getSiteCount()
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      // A null reply would throw NullPointerException at intValue. That is a RuntimeException, so
      // the second catch rethrows it unchanged.
      return ((Integer)this.remoteRef.invoke(null, methodDescriptor46, arrayOfObject, methods[46])).intValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 47 sends a SiteRef and casts the reply to String. A null reply is returned as null.
   */
  public final java.lang.String getSiteName(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramSiteRef;
      return (java.lang.String)this.remoteRef.invoke(null, methodDescriptor47, arrayOfObject, methods[47]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 48 takes no arguments and casts the reply to String. It declares only application and
   * remote exceptions.
   */
  public final java.lang.String getUnapprovedContentPolicy()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return (java.lang.String)this.remoteRef.invoke(null, methodDescriptor48, arrayOfObject, methods[48]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 49 sends a SiteRef and expects a Boolean reply, which is unboxed. A null reply would
   * throw NullPointerException during unboxing.
   */
  public final boolean hasCustomEligibleContentTypes(SiteRef paramSiteRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramSiteRef;
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor49, arrayOfObject, methods[49])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 50 sends a ManagedObjectVCMRef and unboxes a Boolean reply. Example: Boolean(false)
   * comes back as false.
   */
  public final boolean hasReferences(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor50, arrayOfObject, methods[50])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 51 takes no arguments and unboxes a Boolean reply. It declares only ApplicationException
   * and RemoteException.
   */
  public final boolean ignorePublishDatesDefault()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor51, arrayOfObject, methods[51])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 52 fills three slots with the ObjectTypeRef, the StreamOps and the IImportXMLControl,
   * then casts the reply to ManagedObject.
   */
  public final ManagedObject importXML(ObjectTypeRef paramObjectTypeRef, StreamOps paramStreamOps, IImportXMLControl paramIImportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObjectTypeRef;
      arrayOfObject[1] = paramStreamOps;
      arrayOfObject[2] = paramIImportXMLControl;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor52, arrayOfObject, methods[52]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 53 keeps the name of index 52 but sends a String and a primitive boolean. The boolean is
   * boxed into slot 2 before the call.
   */
  public final ManagedObject importXML(ObjectTypeRef paramObjectTypeRef, java.lang.String paramString, boolean paramBoolean)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObjectTypeRef;
      arrayOfObject[1] = paramString;
      // Boxing puts the flag in the third slot as a Boolean object, because a primitive cannot be
      // stored in the argument array.
      arrayOfObject[2] = new Boolean(paramBoolean);
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor53, arrayOfObject, methods[53]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 54 places the Reader in slot 1 between the ObjectTypeRef and the control. This method
   * never reads from the Reader or closes it, so the caller still owns it.
   */
  public final ManagedObject importXMLLocal(ObjectTypeRef paramObjectTypeRef, Reader paramReader, IImportXMLControl paramIImportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramObjectTypeRef;
      arrayOfObject[1] = paramReader;
      arrayOfObject[2] = paramIImportXMLControl;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor54, arrayOfObject, methods[54]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 55 takes no arguments and unboxes a Boolean reply.
   */
  public final boolean isAutoprune()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor55, arrayOfObject, methods[55])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 56 sends one SiteRef and unboxes a Boolean reply. It declares validation but not
   * authorization exceptions.
   */
  public final boolean isDateSensitive(SiteRef paramSiteRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramSiteRef;
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor56, arrayOfObject, methods[56])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 57 sends a ManagedObjectVCMRef and unboxes a Boolean reply. Its signature matches index
   * 50 exactly, so the index alone tells the two calls apart.
   */
  public final boolean isReferenced(ManagedObjectVCMRef paramManagedObjectVCMRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObjectVCMRef;
      return ((Boolean)this.remoteRef.invoke(null, methodDescriptor57, arrayOfObject, methods[57])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 58 sends a SiteRef and an ObjectId and returns nothing. The reply is ignored.
   */
  public final void launchJob(SiteRef paramSiteRef, ObjectId paramObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramObjectId;

      this.remoteRef.invoke(null, methodDescriptor58, arrayOfObject, methods[58]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 59 sends a ManagedObject and returns the ManagedObject from the reply. That returned
   * value is a separate reference from the argument, and the caller should use it.
   */
  public final ManagedObject loadReferenceData(ManagedObject paramManagedObject)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObject;
      return (ManagedObject)this.remoteRef.invoke(null, methodDescriptor59, arrayOfObject, methods[59]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 60 has the same shape as index 4: a SiteRef, an ObjectId array, and an ObjectId[] reply.
   * Only the index sends it to a different remote method.
   */
  public final ObjectId[] releaseJobs(SiteRef paramSiteRef, ObjectId[] paramArrayOfObjectId)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramArrayOfObjectId;
      return (ObjectId[])this.remoteRef.invoke(null, methodDescriptor60, arrayOfObject, methods[60]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 61 sends one Site and returns nothing. Its throws clause lists AuthorizationException
   * first, and the catch blocks follow that same order.
   */
  public final void sortStageAssocs(com.garderen.as.client.javabean.Site paramSite)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramSite;

      this.remoteRef.invoke(null, methodDescriptor61, arrayOfObject, methods[61]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 62 sends a ManagedObject and casts the reply to String. It declares only
   * ApplicationException and RemoteException.
   */
  public final java.lang.String toXML(ManagedObject paramManagedObject)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramManagedObject;
      return (java.lang.String)this.remoteRef.invoke(null, methodDescriptor62, arrayOfObject, methods[62]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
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
   * Index 63 sends a ManagedObject and TouchRequestParameters in two slots and ignores the reply.
   */
  public final void touch(ManagedObject paramManagedObject, TouchRequestParameters paramTouchRequestParameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramManagedObject;
      arrayOfObject[1] = paramTouchRequestParameters;

      this.remoteRef.invoke(null, methodDescriptor63, arrayOfObject, methods[63]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 64 fills three slots, with the SiteRef, the ObjectId and a String in that order, and
   * returns nothing. This stub does not check the String.
   */
  public final void undoJob(SiteRef paramSiteRef, ObjectId paramObjectId, java.lang.String paramString)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramObjectId;
      arrayOfObject[2] = paramString;

      this.remoteRef.invoke(null, methodDescriptor64, arrayOfObject, methods[64]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
   * Index 65 is the last wrapper and uses the highest index, which is the one that fixes the
   * minimum size of the methods array at 66. It sends a SiteRef and an IJobDefinition and casts
   * the reply to IJobDetail.
   */
  public final IJobDetail validateJob(SiteRef paramSiteRef, IJobDefinition paramIJobDefinition)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramSiteRef;
      arrayOfObject[1] = paramIJobDefinition;
      return (IJobDetail)this.remoteRef.invoke(null, methodDescriptor65, arrayOfObject, methods[65]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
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
}
