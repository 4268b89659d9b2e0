/*
 * Client-side WebLogic RMI stub for the remote auto-publisher operations. Each public method packs
 * its arguments into an Object array and forwards them through the RemoteReference taken from the
 * StubInfo. With them it passes a per-method descriptor and the matching reflected Method. The
 * descriptors and the Method array are static, built once under the class lock by the first
 * constructor call, and shared by every later instance. Replies come back as Object and are cast,
 * or unboxed for the boolean methods. Errors, runtime exceptions, RemoteException and each
 * declared checked type are rethrown unchanged, and any other Throwable is wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.as.server.logic.autopublish;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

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
 * Instances differ only in the StubInfo they were built with and the RemoteReference drawn from
 * it. The method table and all descriptors are class-wide and shared by every instance.
 */
public final class AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, BusinessObject
{
  /**
   * Slot 0 of the method table, used only by the handle lookup. Like every descriptor field here
   * it stays null until ensureInitialized finishes, and the constructor runs that step before any
   * instance method can be reached.
   */
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  /**
   * Slot 1. Each descriptor field below takes the next slot in declaration order, ending with
   * stopDescriptor at slot 23. The stub method of the same name passes that same slot both as
   * descriptor and as methods index.
   */
  private static RuntimeMethodDescriptor checkAlarmsDescriptor;
  private static RuntimeMethodDescriptor checkPendingDescriptor;
  private static RuntimeMethodDescriptor commitDescriptor;
  private static RuntimeMethodDescriptor createChannelJobsDescriptor;
  private static RuntimeMethodDescriptor createContentJobsDescriptor;
  private static RuntimeMethodDescriptor createJobDescriptor;
  private static RuntimeMethodDescriptor findAllDescriptor;
  private static RuntimeMethodDescriptor findByAssociationDescriptor;
  private static RuntimeMethodDescriptor findByIdDescriptor;
  private static RuntimeMethodDescriptor findBySiteDescriptor;
  private static RuntimeMethodDescriptor findBySiteStageDescriptor;
  private static RuntimeMethodDescriptor getEnlistmentsDescriptor;
  private static RuntimeMethodDescriptor getRejectStatusCountsDescriptor;
  private static RuntimeMethodDescriptor getRejectStatusFatalDescriptor;
  private static RuntimeMethodDescriptor isCompletedDescriptor;
  private static RuntimeMethodDescriptor isStartedDescriptor;
  private static RuntimeMethodDescriptor isSuspendedDescriptor;
  private static RuntimeMethodDescriptor isUsingDescriptor;
  private static RuntimeMethodDescriptor notifyUnpublishItemsDescriptor;
  private static RuntimeMethodDescriptor publishDescriptor;
  private static RuntimeMethodDescriptor runDescriptor;
  private static RuntimeMethodDescriptor startDescriptor;
  private static RuntimeMethodDescriptor stopDescriptor;
  /**
   * Remote methods of the stub's interfaces, in the order Utilities.getRemoteRMIMethods returns
   * them. Indexes 0 to 23 are read. With fewer than 24 entries, ensureInitialized throws
   * ArrayIndexOutOfBoundsException before the flag is set, so the next constructor tries again.
   */
  private static Method[] methods;
  /**
   * Every remote call of this instance goes through this reference, fixed for the instance's
   * lifetime.
   */
  private final RemoteReference remoteRef;
  /**
   * Kept so getStubInfo can return the very object that was passed to the constructor.
   */
  private final StubInfo stubinfo;
  /**
   * Read and written only inside the synchronized ensureInitialized, so the check and the build
   * both happen under the class lock.
   */
  private static boolean initialized;
  /**
   * Cached Class of the remote interface. It is filled by classForName the first time a descriptor
   * is built, and the other 23 constructions in the same pass reuse it.
   */
  private static Class class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf;

  /**
   * Hands the StubInfo to Stub, keeps it, and caches its remote reference before the shared
   * descriptors are ensured. ensureInitialized comes last because it reads from the same StubInfo,
   * and every stub method depends on what it builds.
   */
  public AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    // Taken once here. Instance methods use this field and never ask the StubInfo for the
    // reference again.
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Only the first successful call does any work, and later calls with a different StubInfo
    // return at once. So the timeouts and object ID stored in the descriptors are those of the
    // first StubInfo seen, even for stubs built later.
    ensureInitialized(this.stubinfo);
  }

  /**
   * Required by StubInfoIntf. Returns the same StubInfo instance the constructor received.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  /**
   * Builds the class-wide method table and one MethodDescriptor per remote method. Being static
   * synchronized, two stubs constructed at once cannot both build: the second waits and then sees
   * initialized as true. If any step throws, initialized stays false, some descriptors may already
   * be set, and the next constructor rebuilds all of them from the start.
   */
  private static synchronized void ensureInitialized(StubInfo info)
  {
    if (initialized)
      return;
    // Descriptor indexes follow the order of the remote RMI methods of the interfaces
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());

    // Slot 0 is the handle lookup. Each MethodDescriptor receives the reflected Method and the
    // remote interface Class, loaded on first use and cached in the static field. It also gets the
    // same four flags used for every method here, the timeout info reports for that Method, and
    // the object ID of info's remote reference.
    businessObjectHandleDescriptor = new MethodDescriptor(methods[0], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[0]), info

      .getRemoteRef()
      .getObjectID());

    // Each following assignment repeats the slot 0 pattern with the next index. Changing only the
    // index, or only the field, would leave a stub method invoking with a descriptor built for a
    // different Method.
    checkAlarmsDescriptor = new MethodDescriptor(methods[1], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[1]), info

      .getRemoteRef()
      .getObjectID());

    // Slot 2 pairs with checkPending; both the Method and the timeout are looked up with the same
    // index.
    checkPendingDescriptor = new MethodDescriptor(methods[2], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[2]), info

      .getRemoteRef()
      .getObjectID());

    // Slot 3 pairs with commit.
    commitDescriptor = new MethodDescriptor(methods[3], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[3]), info

      .getRemoteRef()
      .getObjectID());

    // Slots 4 and 5 describe calls with identical parameter lists (publisher, items, type). A swap
    // between them would still compile and run, so the slot alone keeps createChannelJobs and
    // createContentJobs apart.
    createChannelJobsDescriptor = new MethodDescriptor(methods[4], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[4]), info

      .getRemoteRef()
      .getObjectID());

    createContentJobsDescriptor = new MethodDescriptor(methods[5], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[5]), info

      .getRemoteRef()
      .getObjectID());

    // Slot 6 pairs with the single-item createJob.
    createJobDescriptor = new MethodDescriptor(methods[6], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[6]), info

      .getRemoteRef()
      .getObjectID());

    // Slots 7 to 11 are the lookups, in the order findAll, findByAssociation, findById,
    // findBySite, findBySiteStage.
    findAllDescriptor = new MethodDescriptor(methods[7], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[7]), info

      .getRemoteRef()
      .getObjectID());

    findByAssociationDescriptor = new MethodDescriptor(methods[8], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[8]), info

      .getRemoteRef()
      .getObjectID());

    findByIdDescriptor = new MethodDescriptor(methods[9], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[9]), info

      .getRemoteRef()
      .getObjectID());

    findBySiteDescriptor = new MethodDescriptor(methods[10], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[10]), info

      .getRemoteRef()
      .getObjectID());

    findBySiteStageDescriptor = new MethodDescriptor(methods[11], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[11]), info

      .getRemoteRef()
      .getObjectID());

    // Slot 12 pairs with getEnlistments, the only call here that carries a Date.
    getEnlistmentsDescriptor = new MethodDescriptor(methods[12], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[12]), info

      .getRemoteRef()
      .getObjectID());

    // Slots 13 and 14 both take one ObjectId and differ only in their return type, Map versus
    // String array.
    getRejectStatusCountsDescriptor = new MethodDescriptor(methods[13], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[13]), info

      .getRemoteRef()
      .getObjectID());

    getRejectStatusFatalDescriptor = new MethodDescriptor(methods[14], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[14]), info

      .getRemoteRef()
      .getObjectID());

    // Slots 15 to 18 are the four boolean queries, each of which unboxes its reply.
    isCompletedDescriptor = new MethodDescriptor(methods[15], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[15]), info

      .getRemoteRef()
      .getObjectID());

    isStartedDescriptor = new MethodDescriptor(methods[16], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[16]), info

      .getRemoteRef()
      .getObjectID());

    isSuspendedDescriptor = new MethodDescriptor(methods[17], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[17]), info

      .getRemoteRef()
      .getObjectID());

    isUsingDescriptor = new MethodDescriptor(methods[18], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[18]), info

      .getRemoteRef()
      .getObjectID());

    // Slots 19 to 23 are the void operations, whose reply the stub methods never read.
    notifyUnpublishItemsDescriptor = new MethodDescriptor(methods[19], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[19]), info

      .getRemoteRef()
      .getObjectID());

    publishDescriptor = new MethodDescriptor(methods[20], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[20]), info

      .getRemoteRef()
      .getObjectID());

    runDescriptor = new MethodDescriptor(methods[21], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[21]), info

      .getRemoteRef()
      .getObjectID());

    startDescriptor = new MethodDescriptor(methods[22], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[22]), info

      .getRemoteRef()
      .getObjectID());

    // Last slot, 23. This is why methods must hold at least 24 entries.
    stopDescriptor = new MethodDescriptor(methods[23], class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf == null ? (class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf = classForName("com.garderen.as.server.logic.autopublish.AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf")) : class$com$vignette$as$server$logic$autopublish$AutoPublisherOps_qgagl0_IAutoPublisherOpsRemoteIntf, false, true, false, false, info.getTimeOut(methods[23]), info

      .getRemoteRef()
      .getObjectID());

    // Set only after all 24 descriptors are assigned. A stub therefore never passes the early
    // return while a descriptor is still null.
    initialized = true;
  }

  /**
   * Loads a class by name through Class.forName, which uses this class's defining loader. A
   * ClassNotFoundException becomes a NoClassDefFoundError with the same message. Being an Error,
   * it escapes ensureInitialized and the constructor without a throws clause.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * BusinessObject's handle method. It sends an empty argument array under slot 0 and casts the
   * reply to BusinessHandle. A null reply is returned as null. A reply of another type raises
   * ClassCastException, which the RuntimeException clause rethrows unchanged.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      // Zero-length, because the remote method takes no parameters.
      Object[] args = new Object[0];

      BusinessHandle result = (BusinessHandle)this.remoteRef.invoke(null, businessObjectHandleDescriptor, args, methods[0]);

      return result;
    }
    catch (Error error)
    {
      // Errors pass through untouched instead of reaching the Throwable clause and being reported
      // as an unexpected remote failure.
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (RemoteException remoteException)
    {
      // RemoteException is the only checked type this method declares, so it is the only one
      // rethrown as itself.
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      // Reached only by a Throwable that matches none of the clauses above, meaning a checked
      // exception this method does not declare. It is wrapped with the fixed message and kept as
      // the cause so callers can still inspect it.
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Forwards one AutoPublisher under slot 1 and returns the AlarmLevel from the reply; a null
   * reply comes back as null.
   */
  public final AlarmLevel checkAlarms(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      AlarmLevel result = (AlarmLevel)this.remoteRef.invoke(null, checkAlarmsDescriptor, args, methods[1]);

      return (AlarmLevel)result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      // Each declared checked exception is rethrown as the same object. Callers catching
      // ApplicationException, AuthorizationException or ValidationException therefore see the type
      // raised during the call, not a wrapper.
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      // Because RuntimeException and all declared types are caught first, only undeclared checked
      // throwables end up wrapped here.
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Returns the ObjectId array from slot 2 as received. The stub adds no check on its length or on
   * null, so callers must handle both an empty and a null array.
   */
  public final ObjectId[] checkPending(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      ObjectId[] result = (ObjectId[])this.remoteRef.invoke(null, checkPendingDescriptor, args, methods[2]);

      return result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Sends the publisher under slot 3 and returns the AutoPublisher from the reply, cast and
   * otherwise untouched.
   */
  public final AutoPublisher commit(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      AutoPublisher result = (AutoPublisher)this.remoteRef.invoke(null, commitDescriptor, args, methods[3]);

      return (AutoPublisher)result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Packs the three parameters into positions 0 to 2 in declaration order. The receiving end
   * matches them by position, so reordering these assignments would hand items where the publisher
   * is expected.
   */
  public final AutoPublishJob[] createChannelJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType type)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = publisher;
      args[1] = items;
      args[2] = type;

      // Slot 4 here; createContentJobs has the same signature and uses slot 5.
      AutoPublishJob[] result = (AutoPublishJob[])this.remoteRef.invoke(null, createChannelJobsDescriptor, args, methods[4]);

      return (AutoPublishJob[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      // A ClassCastException from a reply that is not an AutoPublishJob array never gets here; the
      // RuntimeException clause above rethrows it as is.
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Same packing and exception handling as createChannelJobs, but under slot 5, so a different
   * remote operation runs with the same three arguments.
   */
  public final AutoPublishJob[] createContentJobs(AutoPublisher publisher, AutoPublishItem[] items, JobType type)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = publisher;
      args[1] = items;
      args[2] = type;

      AutoPublishJob[] result = (AutoPublishJob[])this.remoteRef.invoke(null, createContentJobsDescriptor, args, methods[5]);

      return (AutoPublishJob[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Single-item counterpart of the two batch calls: one AutoPublishItem goes out under slot 6 and
   * one AutoPublishJob comes back.
   */
  public final AutoPublishJob createJob(AutoPublishItem item)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = item;

      AutoPublishJob result = (AutoPublishJob)this.remoteRef.invoke(null, createJobDescriptor, args, methods[6]);

      return (AutoPublishJob)result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Takes no parameters, so it sends an empty array under slot 7 and returns the AutoPublisher
   * array as received.
   */
  public final AutoPublisher[] findAll()
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];

      AutoPublisher[] result = (AutoPublisher[])this.remoteRef.invoke(null, findAllDescriptor, args, methods[7]);

      return (AutoPublisher[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Looks up publishers for a ManagedObject through slot 8, with the object as the only argument.
   */
  public final AutoPublisher[] findByAssociation(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = object;

      AutoPublisher[] result = (AutoPublisher[])this.remoteRef.invoke(null, findByAssociationDescriptor, args, methods[8]);

      return (AutoPublisher[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Single lookup by ObjectId under slot 9. If the reply is null, the cast lets it through and the
   * caller gets null.
   */
  public final AutoPublisher findById(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = id;

      AutoPublisher result = (AutoPublisher)this.remoteRef.invoke(null, findByIdDescriptor, args, methods[9]);

      return (AutoPublisher)result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Returns every publisher the reply lists for the site reference, via slot 10.
   */
  public final AutoPublisher[] findBySite(SiteRef siteRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = siteRef;

      AutoPublisher[] result = (AutoPublisher[])this.remoteRef.invoke(null, findBySiteDescriptor, args, methods[10]);

      return (AutoPublisher[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Two arguments under slot 11, the site reference at position 0 and the stage string at position
   * 1. The reply is one AutoPublisher, or null if the reply is null.
   */
  public final AutoPublisher findBySiteStage(SiteRef siteRef, String stage)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = siteRef;
      args[1] = stage;

      AutoPublisher result = (AutoPublisher)this.remoteRef.invoke(null, findBySiteStageDescriptor, args, methods[11]);

      return (AutoPublisher)result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Sends the publisher and the Date under slot 12. The Date object is placed in the array as
   * given, and the stub adds no check on null.
   */
  public final AutoPublishItem[] getEnlistments(AutoPublisher publisher, Date date)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = publisher;
      args[1] = date;

      AutoPublishItem[] result = (AutoPublishItem[])this.remoteRef.invoke(null, getEnlistmentsDescriptor, args, methods[12]);

      return (AutoPublishItem[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Returns a raw Map from slot 13. The stub fixes neither key nor value types, so callers must
   * cast the entries themselves.
   */
  public final Map getRejectStatusCounts(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = id;

      Map result = (Map)this.remoteRef.invoke(null, getRejectStatusCountsDescriptor, args, methods[13]);

      return (Map)result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Same single-ObjectId shape as getRejectStatusCounts but under slot 14, returning a String
   * array.
   */
  public final String[] getRejectStatusFatal(ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = id;

      String[] result = (String[])this.remoteRef.invoke(null, getRejectStatusFatalDescriptor, args, methods[14]);

      return (String[])result;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Publisher at position 0 and ObjectId at position 1, under slot 15.
   */
  public final boolean isCompleted(AutoPublisher publisher, ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = publisher;
      args[1] = id;

      Boolean result = (Boolean)this.remoteRef.invoke(null, isCompletedDescriptor, args, methods[15]);

      // The reply arrives as a Boolean and is unboxed; a reply of Boolean.TRUE returns true. A
      // null reply makes booleanValue throw NullPointerException inside the try, and the
      // RuntimeException clause rethrows it unchanged.
      return ((Boolean)result).booleanValue();
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * One-argument boolean query under slot 16, with the same unboxing as isCompleted, so a null
   * reply surfaces as NullPointerException.
   */
  public final boolean isStarted(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      Boolean result = (Boolean)this.remoteRef.invoke(null, isStartedDescriptor, args, methods[16]);

      return ((Boolean)result).booleanValue();
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Same argument layout as isCompleted, publisher then ObjectId, but under slot 17.
   */
  public final boolean isSuspended(AutoPublisher publisher, ObjectId id)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = publisher;
      args[1] = id;

      Boolean result = (Boolean)this.remoteRef.invoke(null, isSuspendedDescriptor, args, methods[17]);

      return ((Boolean)result).booleanValue();
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * The only call that takes a PublishPolicy, sent alone under slot 18; the reply is unboxed as in
   * the other boolean queries.
   */
  public final boolean isUsing(PublishPolicy policy)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = policy;

      Boolean result = (Boolean)this.remoteRef.invoke(null, isUsingDescriptor, args, methods[18]);

      return ((Boolean)result).booleanValue();
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Void call under slot 19. The value invoke returns is ignored, so success is signalled only by
   * returning without an exception.
   */
  public final void notifyUnpublishItems(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      // The return value of invoke is discarded on purpose, since the method has no result to
      // cast.
      this.remoteRef.invoke(null, notifyUnpublishItemsDescriptor, args, methods[19]);

      return;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Sends a single AutoPublishJob, not a publisher, under slot 20; otherwise it follows the
   * void-call pattern.
   */
  public final void publish(AutoPublishJob job)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = job;

      this.remoteRef.invoke(null, publishDescriptor, args, methods[20]);

      return;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Void call under slot 21 with the publisher as the only argument.
   */
  public final void run(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      this.remoteRef.invoke(null, runDescriptor, args, methods[21]);

      return;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Void call under slot 22. It shares its argument list with run and stop, so only the slot
   * chooses the operation.
   */
  public final void start(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      this.remoteRef.invoke(null, startDescriptor, args, methods[22]);

      return;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }

  /**
   * Void call under slot 23, the last entry of the method table.
   */
  public final void stop(AutoPublisher publisher)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = publisher;

      this.remoteRef.invoke(null, stopDescriptor, args, methods[23]);

      return;
    }
    catch (Error error)
    {
      throw error;
    }
    catch (RuntimeException runtimeException)
    {
      throw runtimeException;
    }
    catch (ApplicationException applicationException)
    {
      throw applicationException;
    }
    catch (AuthorizationException authorizationException)
    {
      throw authorizationException;
    }
    catch (ValidationException validationException)
    {
      throw validationException;
    }
    catch (RemoteException remoteException)
    {
      throw remoteException;
    }
    catch (Throwable throwable)
    {
      // As in every method here, the wrapped throwable stays attached as the cause of the
      // RemoteRuntimeException.
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    }
  }
}
