/*
 * Forwards each call on the EpOps_ygekw_IEpOpsRemoteIntf interface to a remote object through
 * WebLogic RMI. A once-only static setup fetches the remote method list from the StubInfo
 * interfaces and builds one MethodDescriptor per entry, each held in a named static field. Each
 * business method packs its arguments into an Object array and hands that array, its descriptor
 * and the matching methods entry to the RemoteReference. The result comes back as Object and is
 * cast, or unboxed for boolean, to the declared type. Declared exceptions are rethrown unchanged
 * and any other checked one is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CDSInfo;
import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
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
 * Implements the business interface, StubInfoIntf and BusinessObject by delegation only: it keeps
 * no per-call state, and its only instance fields are the final StubInfo and RemoteReference. Any
 * number of instances may exist, but they all read the same static descriptor fields and methods
 * array. Every public method is final and follows one shape: build the argument array, invoke,
 * cast the result, then sort exceptions into rethrow or wrap.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl_1033_WLStub extends Stub
  implements StubInfoIntf, EpOps_ygekw_IEpOpsRemoteIntf, BusinessObject
{
  /**
   * Holds one descriptor per remote method, filled once by ensureInitialized and shared by every
   * instance. Each business method reads exactly one of these fields together with the methods
   * entry at the same position, so a field and the index it is paired with must always name the
   * same remote method.
   */
  private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor abandonJobAtEPDescriptor;
  private static RuntimeMethodDescriptor abortEndpointCmdDescriptor;
  private static RuntimeMethodDescriptor abortJobAtEPDescriptor;
  private static RuntimeMethodDescriptor addSubscriptionDescriptor;
  private static RuntimeMethodDescriptor executeCommandDescriptor;
  private static RuntimeMethodDescriptor executeQueryDescriptor;
  private static RuntimeMethodDescriptor forceUnregisterCDSDescriptor;
  private static RuntimeMethodDescriptor forceUnregisterEPDescriptor;
  private static RuntimeMethodDescriptor forceUnregisterStageDescriptor;
  private static RuntimeMethodDescriptor getCDSIdFromConfigIdDescriptor;
  private static RuntimeMethodDescriptor getCDSIdFromStageIdDescriptor;
  private static RuntimeMethodDescriptor getCDSIdFromStageNameDescriptor;
  private static RuntimeMethodDescriptor getCDSIdsOfStageDescriptor;
  private static RuntimeMethodDescriptor getCDSMsgParamDescriptor;
  private static RuntimeMethodDescriptor getCDSMsgParamsDescriptor;
  private static RuntimeMethodDescriptor getCDSSyncDetailInfoDescriptor;
  private static RuntimeMethodDescriptor getCurrentJobDescriptor;
  private static RuntimeMethodDescriptor getEPCDSIdDescriptor;
  private static RuntimeMethodDescriptor getEPIdFromConfigIdDescriptor;
  private static RuntimeMethodDescriptor getEPInitParamDescriptor;
  private static RuntimeMethodDescriptor getEPInitParamsDescriptor;
  private static RuntimeMethodDescriptor getEPMsgParamDescriptor;
  private static RuntimeMethodDescriptor getEPMsgParamsDescriptor;
  private static RuntimeMethodDescriptor getEPStageIdDescriptor;
  private static RuntimeMethodDescriptor getEndpointBundleDescriptor;
  /**
   * Needs its own field for the ObjectId overload of getEndpointBundle, because the no-argument
   * overload already uses getEndpointBundleDescriptor and Java field names cannot be overloaded.
   */
  private static RuntimeMethodDescriptor getEndpointBundleByIdDescriptor;
  private static RuntimeMethodDescriptor getEndpointCmdInfoDescriptor;
  /**
   * Serves the two-ObjectId overload of getEndpointCmdInfo; the one-ObjectId overload uses the
   * field above it, and the two are paired with indexes 27 and 28.
   */
  private static RuntimeMethodDescriptor getEndpointCmdInfoPairDescriptor;
  private static RuntimeMethodDescriptor getEpFailureInfoDescriptor;
  private static RuntimeMethodDescriptor getEpIdsOfCDSDescriptor;
  private static RuntimeMethodDescriptor getEpIdsOfStageDescriptor;
  private static RuntimeMethodDescriptor getEpOverviewDescriptor;
  private static RuntimeMethodDescriptor getEpOverviewForCDSDescriptor;
  private static RuntimeMethodDescriptor getEpOverviewForStageDescriptor;
  private static RuntimeMethodDescriptor getEpSubscriptionsDescriptor;
  private static RuntimeMethodDescriptor getJobInfoDescriptor;
  private static RuntimeMethodDescriptor getRegisteredCDSsDescriptor;
  private static RuntimeMethodDescriptor getRegisteredStagesDescriptor;
  private static RuntimeMethodDescriptor getStageIdDescriptor;
  private static RuntimeMethodDescriptor getStageMsgParamDescriptor;
  private static RuntimeMethodDescriptor getStageMsgParamsDescriptor;
  private static RuntimeMethodDescriptor getStandardEpInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobDetailInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobHistoryInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobIndividualProgressInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobProgressInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobSingletonHistoryInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobSingletonInfoDescriptor;
  private static RuntimeMethodDescriptor getSubJobSyncInfoDescriptor;
  private static RuntimeMethodDescriptor getSuspiciousJobInfoDescriptor;
  private static RuntimeMethodDescriptor isCoordinatedEPDescriptor;
  private static RuntimeMethodDescriptor isEPOfflineDescriptor;
  private static RuntimeMethodDescriptor isEPSuspendedDescriptor;
  private static RuntimeMethodDescriptor killJobAtCdsDescriptor;
  private static RuntimeMethodDescriptor pingEPDescriptor;
  private static RuntimeMethodDescriptor pokeJobQueueDescriptor;
  private static RuntimeMethodDescriptor registerCDSDescriptor;
  private static RuntimeMethodDescriptor registerEPDescriptor;
  private static RuntimeMethodDescriptor registerStageDescriptor;
  private static RuntimeMethodDescriptor removeCDSMsgParamDescriptor;
  private static RuntimeMethodDescriptor removeEPInitParamDescriptor;
  private static RuntimeMethodDescriptor removeEPMsgParamDescriptor;
  private static RuntimeMethodDescriptor removeEndpointCmdDescriptor;
  /**
   * Serves the two-ObjectId overload of removeEndpointCmd, at index 65; the single-ObjectId form
   * uses removeEndpointCmdDescriptor at 64.
   */
  private static RuntimeMethodDescriptor removeEndpointCmdPairDescriptor;
  private static RuntimeMethodDescriptor removeStageMsgParamDescriptor;
  private static RuntimeMethodDescriptor removeSubscriptionDescriptor;
  private static RuntimeMethodDescriptor resetStatisticsDescriptor;
  private static RuntimeMethodDescriptor restartCDSDescriptor;
  private static RuntimeMethodDescriptor restartEPDescriptor;
  private static RuntimeMethodDescriptor restartStageDescriptor;
  private static RuntimeMethodDescriptor resumeEPDescriptor;
  /**
   * Serves the resumeEP overload that takes an extra boolean, at index 73; the plain resumeEP uses
   * index 72.
   */
  private static RuntimeMethodDescriptor resumeEPWithFlagDescriptor;
  private static RuntimeMethodDescriptor resyncCDSDescriptor;
  private static RuntimeMethodDescriptor resyncEPDescriptor;
  /**
   * Serves the two-GUID overload of resyncEP, at index 76; the one-GUID overload sits at 75.
   */
  private static RuntimeMethodDescriptor resyncEPPairDescriptor;
  private static RuntimeMethodDescriptor resyncStageDescriptor;
  private static RuntimeMethodDescriptor setCDSMsgParamDescriptor;
  private static RuntimeMethodDescriptor setCDSMsgParamsDescriptor;
  private static RuntimeMethodDescriptor setEPInitParamDescriptor;
  private static RuntimeMethodDescriptor setEPInitParamsDescriptor;
  private static RuntimeMethodDescriptor setEPMsgParamDescriptor;
  private static RuntimeMethodDescriptor setEPMsgParamsDescriptor;
  private static RuntimeMethodDescriptor setStageMsgParamDescriptor;
  private static RuntimeMethodDescriptor setStageMsgParamsDescriptor;
  private static RuntimeMethodDescriptor standbyEndpointDescriptor;
  private static RuntimeMethodDescriptor startEndpointDescriptor;
  private static RuntimeMethodDescriptor stopEndpointDescriptor;
  private static RuntimeMethodDescriptor takeCDSOfflineDescriptor;
  private static RuntimeMethodDescriptor takeEPOfflineDescriptor;
  private static RuntimeMethodDescriptor takeStageOfflineDescriptor;
  private static RuntimeMethodDescriptor unregisterCDSDescriptor;
  private static RuntimeMethodDescriptor unregisterEPDescriptor;
  private static RuntimeMethodDescriptor unregisterStageDescriptor;
  /**
   * Caches the remote interface Class. The first descriptor built loads it by name and the other
   * ninety-four reuse it, so Class.forName runs once during a successful setup.
   */
  private static Class remoteIntfClass;
  /**
   * Guards the static setup. It turns true only after all descriptors are built, and because it is
   * static, setup happens at most once for the loaded class rather than once per stub.
   */
  private static boolean initialized;
  /**
   * Lists the remote methods of the StubInfo interfaces. The business methods read indexes 0 to 94
   * directly, so the array must hold at least 95 entries in the order the descriptor assignments
   * assume.
   */
  private static Method[] methods;
  /**
   * Set once in the constructor from the StubInfo; every business method routes its call through
   * this reference with a null first argument.
   */
  private final RemoteReference remoteRef;
  /**
   * Keeps the StubInfo given at construction. It feeds the superclass, remoteRef and getStubInfo.
   */
  private final StubInfo stubinfo;

  /**
   * Hands the StubInfo to the Stub superclass, takes its RemoteReference, then makes sure the
   * shared static descriptors exist. No business method can run before the constructor returns, so
   * each call finds the descriptors and the methods array already built.
   */
  public EpOps_ygekw_IEpOpsRemoteImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    // Reads the remote reference from the field just assigned rather than from the parameter; both
    // name the same StubInfo object.
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Runs the static setup on the first successful construction only. Later constructions return
    // at once, so their own StubInfo timeouts and object ID are never read into descriptors.
    ensureInitialized(this.stubinfo);
  }

  /**
   * Returns the StubInfo passed to the constructor, which satisfies StubInfoIntf.
   */
  public StubInfo getStubInfo() {
    return this.stubinfo;
  }

  /**
   * Builds the shared methods array and all 95 descriptors. Being static and synchronized, it
   * holds the class lock, so two stubs built at the same moment cannot both fill the fields: the
   * second waits, then finds initialized true and returns. Each descriptor records the Method, the
   * interface class, four fixed flags, the timeout StubInfo reports for that Method and the remote
   * object ID.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo) {
    // Checks the flag inside the synchronized method, so it sees the value written by whichever
    // thread finished setup first, and a second stub never rebuilds the shared fields.
    if (initialized) {
      return;
    }
    // Each line below indexes this array at a fixed position from 0 to 94, and every descriptor
    // name depends on the method list coming back in that order.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
    // Index 0 is the BusinessObject handle method. On this first assignment remoteIntfClass is
    // still null, so the conditional loads the class by name and stores it; the following lines
    // take the cached branch.
    getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    // The pattern repeats from here on: the Method at index k, the cached interface class, the
    // same four flags, that Method's timeout and the remote object ID. Index 1 pairs with
    // abandonJobAtEP.
    abandonJobAtEPDescriptor = new MethodDescriptor(methods[1], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    abortEndpointCmdDescriptor = new MethodDescriptor(methods[2], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    abortJobAtEPDescriptor = new MethodDescriptor(methods[3], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    addSubscriptionDescriptor = new MethodDescriptor(methods[4], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    executeCommandDescriptor = new MethodDescriptor(methods[5], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    executeQueryDescriptor = new MethodDescriptor(methods[6], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    forceUnregisterCDSDescriptor = new MethodDescriptor(methods[7], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    forceUnregisterEPDescriptor = new MethodDescriptor(methods[8], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    forceUnregisterStageDescriptor = new MethodDescriptor(methods[9], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSIdFromConfigIdDescriptor = new MethodDescriptor(methods[10], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSIdFromStageIdDescriptor = new MethodDescriptor(methods[11], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSIdFromStageNameDescriptor = new MethodDescriptor(methods[12], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[12]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSIdsOfStageDescriptor = new MethodDescriptor(methods[13], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[13]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSMsgParamDescriptor = new MethodDescriptor(methods[14], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[14]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSMsgParamsDescriptor = new MethodDescriptor(methods[15], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[15]), paramStubInfo.getRemoteRef().getObjectID());
    getCDSSyncDetailInfoDescriptor = new MethodDescriptor(methods[16], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[16]), paramStubInfo.getRemoteRef().getObjectID());
    getCurrentJobDescriptor = new MethodDescriptor(methods[17], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[17]), paramStubInfo.getRemoteRef().getObjectID());
    getEPCDSIdDescriptor = new MethodDescriptor(methods[18], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[18]), paramStubInfo.getRemoteRef().getObjectID());
    getEPIdFromConfigIdDescriptor = new MethodDescriptor(methods[19], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[19]), paramStubInfo.getRemoteRef().getObjectID());
    getEPInitParamDescriptor = new MethodDescriptor(methods[20], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[20]), paramStubInfo.getRemoteRef().getObjectID());
    getEPInitParamsDescriptor = new MethodDescriptor(methods[21], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[21]), paramStubInfo.getRemoteRef().getObjectID());
    getEPMsgParamDescriptor = new MethodDescriptor(methods[22], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[22]), paramStubInfo.getRemoteRef().getObjectID());
    getEPMsgParamsDescriptor = new MethodDescriptor(methods[23], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[23]), paramStubInfo.getRemoteRef().getObjectID());
    getEPStageIdDescriptor = new MethodDescriptor(methods[24], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[24]), paramStubInfo.getRemoteRef().getObjectID());
    getEndpointBundleDescriptor = new MethodDescriptor(methods[25], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[25]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 26 belongs to the ObjectId overload of getEndpointBundle, and index 25 above to the
    // no-argument form. These two lines must stay in step with the two overload bodies, which pass
    // methods[25] and methods[26].
    getEndpointBundleByIdDescriptor = new MethodDescriptor(methods[26], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[26]), paramStubInfo.getRemoteRef().getObjectID());
    getEndpointCmdInfoDescriptor = new MethodDescriptor(methods[27], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[27]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 28 is the two-ObjectId getEndpointCmdInfo. Its pair field name is the only thing
    // separating it from index 27 in this list.
    getEndpointCmdInfoPairDescriptor = new MethodDescriptor(methods[28], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[28]), paramStubInfo.getRemoteRef().getObjectID());
    getEpFailureInfoDescriptor = new MethodDescriptor(methods[29], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[29]), paramStubInfo.getRemoteRef().getObjectID());
    getEpIdsOfCDSDescriptor = new MethodDescriptor(methods[30], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[30]), paramStubInfo.getRemoteRef().getObjectID());
    getEpIdsOfStageDescriptor = new MethodDescriptor(methods[31], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[31]), paramStubInfo.getRemoteRef().getObjectID());
    getEpOverviewDescriptor = new MethodDescriptor(methods[32], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[32]), paramStubInfo.getRemoteRef().getObjectID());
    getEpOverviewForCDSDescriptor = new MethodDescriptor(methods[33], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[33]), paramStubInfo.getRemoteRef().getObjectID());
    getEpOverviewForStageDescriptor = new MethodDescriptor(methods[34], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[34]), paramStubInfo.getRemoteRef().getObjectID());
    getEpSubscriptionsDescriptor = new MethodDescriptor(methods[35], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[35]), paramStubInfo.getRemoteRef().getObjectID());
    getJobInfoDescriptor = new MethodDescriptor(methods[36], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[36]), paramStubInfo.getRemoteRef().getObjectID());
    getRegisteredCDSsDescriptor = new MethodDescriptor(methods[37], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[37]), paramStubInfo.getRemoteRef().getObjectID());
    getRegisteredStagesDescriptor = new MethodDescriptor(methods[38], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[38]), paramStubInfo.getRemoteRef().getObjectID());
    getStageIdDescriptor = new MethodDescriptor(methods[39], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[39]), paramStubInfo.getRemoteRef().getObjectID());
    getStageMsgParamDescriptor = new MethodDescriptor(methods[40], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[40]), paramStubInfo.getRemoteRef().getObjectID());
    getStageMsgParamsDescriptor = new MethodDescriptor(methods[41], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[41]), paramStubInfo.getRemoteRef().getObjectID());
    getStandardEpInfoDescriptor = new MethodDescriptor(methods[42], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[42]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobDetailInfoDescriptor = new MethodDescriptor(methods[43], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[43]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobHistoryInfoDescriptor = new MethodDescriptor(methods[44], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[44]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobIndividualProgressInfoDescriptor = new MethodDescriptor(methods[45], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[45]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobInfoDescriptor = new MethodDescriptor(methods[46], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[46]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobProgressInfoDescriptor = new MethodDescriptor(methods[47], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[47]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobSingletonHistoryInfoDescriptor = new MethodDescriptor(methods[48], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[48]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobSingletonInfoDescriptor = new MethodDescriptor(methods[49], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[49]), paramStubInfo.getRemoteRef().getObjectID());
    getSubJobSyncInfoDescriptor = new MethodDescriptor(methods[50], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[50]), paramStubInfo.getRemoteRef().getObjectID());
    getSuspiciousJobInfoDescriptor = new MethodDescriptor(methods[51], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[51]), paramStubInfo.getRemoteRef().getObjectID());
    isCoordinatedEPDescriptor = new MethodDescriptor(methods[52], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[52]), paramStubInfo.getRemoteRef().getObjectID());
    isEPOfflineDescriptor = new MethodDescriptor(methods[53], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[53]), paramStubInfo.getRemoteRef().getObjectID());
    isEPSuspendedDescriptor = new MethodDescriptor(methods[54], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[54]), paramStubInfo.getRemoteRef().getObjectID());
    killJobAtCdsDescriptor = new MethodDescriptor(methods[55], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[55]), paramStubInfo.getRemoteRef().getObjectID());
    pingEPDescriptor = new MethodDescriptor(methods[56], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[56]), paramStubInfo.getRemoteRef().getObjectID());
    pokeJobQueueDescriptor = new MethodDescriptor(methods[57], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[57]), paramStubInfo.getRemoteRef().getObjectID());
    registerCDSDescriptor = new MethodDescriptor(methods[58], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[58]), paramStubInfo.getRemoteRef().getObjectID());
    registerEPDescriptor = new MethodDescriptor(methods[59], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[59]), paramStubInfo.getRemoteRef().getObjectID());
    registerStageDescriptor = new MethodDescriptor(methods[60], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[60]), paramStubInfo.getRemoteRef().getObjectID());
    removeCDSMsgParamDescriptor = new MethodDescriptor(methods[61], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[61]), paramStubInfo.getRemoteRef().getObjectID());
    removeEPInitParamDescriptor = new MethodDescriptor(methods[62], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[62]), paramStubInfo.getRemoteRef().getObjectID());
    removeEPMsgParamDescriptor = new MethodDescriptor(methods[63], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[63]), paramStubInfo.getRemoteRef().getObjectID());
    removeEndpointCmdDescriptor = new MethodDescriptor(methods[64], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[64]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 65 is the two-argument removeEndpointCmd, the last of the overload pairs that share a
    // name but need distinct descriptors.
    removeEndpointCmdPairDescriptor = new MethodDescriptor(methods[65], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[65]), paramStubInfo.getRemoteRef().getObjectID());
    removeStageMsgParamDescriptor = new MethodDescriptor(methods[66], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[66]), paramStubInfo.getRemoteRef().getObjectID());
    removeSubscriptionDescriptor = new MethodDescriptor(methods[67], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[67]), paramStubInfo.getRemoteRef().getObjectID());
    resetStatisticsDescriptor = new MethodDescriptor(methods[68], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[68]), paramStubInfo.getRemoteRef().getObjectID());
    restartCDSDescriptor = new MethodDescriptor(methods[69], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[69]), paramStubInfo.getRemoteRef().getObjectID());
    restartEPDescriptor = new MethodDescriptor(methods[70], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[70]), paramStubInfo.getRemoteRef().getObjectID());
    restartStageDescriptor = new MethodDescriptor(methods[71], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[71]), paramStubInfo.getRemoteRef().getObjectID());
    resumeEPDescriptor = new MethodDescriptor(methods[72], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[72]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 73 is resumeEP with its boolean flag, and index 72 above is the one-argument form.
    resumeEPWithFlagDescriptor = new MethodDescriptor(methods[73], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[73]), paramStubInfo.getRemoteRef().getObjectID());
    resyncCDSDescriptor = new MethodDescriptor(methods[74], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[74]), paramStubInfo.getRemoteRef().getObjectID());
    resyncEPDescriptor = new MethodDescriptor(methods[75], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[75]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 76 is resyncEP with two GUIDs, and index 75 just above is the one-GUID form.
    resyncEPPairDescriptor = new MethodDescriptor(methods[76], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[76]), paramStubInfo.getRemoteRef().getObjectID());
    resyncStageDescriptor = new MethodDescriptor(methods[77], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[77]), paramStubInfo.getRemoteRef().getObjectID());
    setCDSMsgParamDescriptor = new MethodDescriptor(methods[78], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[78]), paramStubInfo.getRemoteRef().getObjectID());
    setCDSMsgParamsDescriptor = new MethodDescriptor(methods[79], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[79]), paramStubInfo.getRemoteRef().getObjectID());
    setEPInitParamDescriptor = new MethodDescriptor(methods[80], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[80]), paramStubInfo.getRemoteRef().getObjectID());
    setEPInitParamsDescriptor = new MethodDescriptor(methods[81], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[81]), paramStubInfo.getRemoteRef().getObjectID());
    setEPMsgParamDescriptor = new MethodDescriptor(methods[82], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[82]), paramStubInfo.getRemoteRef().getObjectID());
    setEPMsgParamsDescriptor = new MethodDescriptor(methods[83], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[83]), paramStubInfo.getRemoteRef().getObjectID());
    setStageMsgParamDescriptor = new MethodDescriptor(methods[84], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[84]), paramStubInfo.getRemoteRef().getObjectID());
    setStageMsgParamsDescriptor = new MethodDescriptor(methods[85], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[85]), paramStubInfo.getRemoteRef().getObjectID());
    standbyEndpointDescriptor = new MethodDescriptor(methods[86], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[86]), paramStubInfo.getRemoteRef().getObjectID());
    startEndpointDescriptor = new MethodDescriptor(methods[87], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[87]), paramStubInfo.getRemoteRef().getObjectID());
    stopEndpointDescriptor = new MethodDescriptor(methods[88], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[88]), paramStubInfo.getRemoteRef().getObjectID());
    takeCDSOfflineDescriptor = new MethodDescriptor(methods[89], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[89]), paramStubInfo.getRemoteRef().getObjectID());
    takeEPOfflineDescriptor = new MethodDescriptor(methods[90], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[90]), paramStubInfo.getRemoteRef().getObjectID());
    takeStageOfflineDescriptor = new MethodDescriptor(methods[91], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[91]), paramStubInfo.getRemoteRef().getObjectID());
    unregisterCDSDescriptor = new MethodDescriptor(methods[92], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[92]), paramStubInfo.getRemoteRef().getObjectID());
    unregisterEPDescriptor = new MethodDescriptor(methods[93], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[93]), paramStubInfo.getRemoteRef().getObjectID());
    // Index 94 is the last position used, so setup reads exactly 95 entries. Adding or reordering
    // remote methods in the interface would shift the index of every line after the change.
    unregisterStageDescriptor = new MethodDescriptor(methods[94], 
      remoteIntfClass == null ? (remoteIntfClass = loadClass("com.garderen.cms.server.ejb.EpOps_ygekw_IEpOpsRemoteIntf")) : remoteIntfClass, 
      false, true, false, false, paramStubInfo.getTimeOut(methods[94]), paramStubInfo.getRemoteRef().getObjectID());

    // Set only after every assignment has succeeded. If loadClass or a descriptor constructor
    // throws, the flag stays false and the next construction runs the whole setup again.
    initialized = true;
  }

  /**
   * Resolves a class by name with Class.forName and turns the checked ClassNotFoundException into
   * NoClassDefFoundError, so ensureInitialized needs no throws clause.
   */
  static Class loadClass(String paramString) {
    try { return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // Carries over only the message of the ClassNotFoundException; the original exception is not
      // attached as a cause.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Fetches the BusinessHandle that BusinessObject requires, through index 0. It sends no
   * arguments, and unlike the business methods it declares no application exception, so
   * RemoteException is the only checked type it rethrows directly.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      // Passes an empty array, not null, for a method without parameters, keeping the rule that
      // the array length always equals the parameter count.
      Object[] arrayOfObject = new Object[0];
      // The cast sits inside the try, so a result of another type raises ClassCastException, and
      // the RuntimeException clause rethrows that unchanged.
      return (BusinessHandle)this.remoteRef.invoke(null, getBusinessObjectHandleDescriptor, arrayOfObject, methods[0]);
    }
    catch (Error localError) {
      // Lets Errors such as NoClassDefFoundError pass through untouched. Catching them first keeps
      // the final Throwable clause from wrapping them.
      throw localError;
    } catch (RuntimeException localRuntimeException) {
      // Lets unchecked exceptions, from the remote call or from the cast above, propagate with
      // their original type.
      throw localRuntimeException;
    } catch (RemoteException localRemoteException) {
      // RemoteException is declared here, so transport failures reported by the remote reference
      // reach the caller as they are.
      throw localRemoteException;
    } catch (Throwable localThrowable) {
      // Only a checked exception this signature cannot declare gets here. It is wrapped in the
      // unchecked RemoteRuntimeException with the message Unexpected Exception and kept as the
      // cause.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends two GUIDs and two boolean flags to remote method 1. The array order must match the
   * parameter order of methods[1], because the remote side receives positions, not names; swapping
   * the two GUIDs here would still compile but would pass them reversed.
   */
  public final void abandonJobAtEP(GUID paramGUID1, GUID paramGUID2, boolean paramBoolean1, boolean paramBoolean2) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramGUID1;
      arrayOfObject[1] = paramGUID2;
      // Boxes each boolean into a Boolean because an Object array cannot hold primitives; false
      // travels as Boolean.FALSE in slot 2, and the second flag goes the same way in slot 3.
      arrayOfObject[2] = new Boolean(paramBoolean1);
      arrayOfObject[3] = new Boolean(paramBoolean2);
      this.remoteRef.invoke(null, abandonJobAtEPDescriptor, arrayOfObject, methods[1]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      // Catches CMSException, the application exception this method declares, ahead of Throwable,
      // so the caller receives it with its own type instead of wrapped.
      throw localCMSException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Only a checked exception that is neither CMSException nor RemoteException arrives here.
      // Every business method below ends with this same wrapping step.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Forwards one ObjectId to remote method 2. Being void, it ignores whatever invoke returns, and
   * it does no checks of its own, so a null ObjectId goes into slot 0 as it is.
   */
  public final void abortEndpointCmd(ObjectId paramObjectId) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      this.remoteRef.invoke(null, abortEndpointCmdDescriptor, arrayOfObject, methods[2]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses the same layout as abandonJobAtEP, two GUIDs followed by two boxed booleans, but is
   * paired with abortJobAtEPDescriptor and index 3. The two calls differ only in which remote
   * method they reach.
   */
  public final void abortJobAtEP(GUID paramGUID1, GUID paramGUID2, boolean paramBoolean1, boolean paramBoolean2) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramGUID1;
      arrayOfObject[1] = paramGUID2;
      arrayOfObject[2] = new Boolean(paramBoolean1);
      arrayOfObject[3] = new Boolean(paramBoolean2);
      this.remoteRef.invoke(null, abortJobAtEPDescriptor, arrayOfObject, methods[3]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Packs a GUID, a CMSObjectType and an int into three slots for remote method 4.
   * removeSubscription uses exactly this layout against index 67, so a change to one signature
   * most likely needs the same change in the other.
   */
  public final void addSubscription(GUID paramGUID, CMSObjectType paramCMSObjectType, int paramInt) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramCMSObjectType;
      // The int is boxed because the argument array is Object[]; a value of 5 travels as Integer 5
      // in slot 2.
      arrayOfObject[2] = new Integer(paramInt);
      this.remoteRef.invoke(null, addSubscriptionDescriptor, arrayOfObject, methods[4]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends an ObjectId and an IEndpointCmdDef to remote method 5 and casts the reply to ObjectId. A
   * reference cast accepts null, so a null reply reaches the caller as null, while a reply of
   * another class fails with ClassCastException inside the try.
   */
  public final ObjectId executeCommand(ObjectId paramObjectId, IEndpointCmdDef paramIEndpointCmdDef) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId;
      arrayOfObject[1] = paramIEndpointCmdDef;
      return (ObjectId)this.remoteRef.invoke(null, executeCommandDescriptor, arrayOfObject, methods[5]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends a query String and an IQueryResult to remote method 6. It is the only business method
   * here whose declared application exception is SQLException rather than CMSException, so its
   * catch chain has SQLException in that slot.
   */
  public final void executeQuery(String paramString, IQueryResult paramIQueryResult) throws SQLException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramIQueryResult;
      this.remoteRef.invoke(null, executeQueryDescriptor, arrayOfObject, methods[6]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (SQLException localSQLException)
    {
      // SQLException is declared by this method, so it is rethrown with its own type rather than
      // reaching the wrapping clause.
      throw localSQLException;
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
   * Forwards one GUID to remote method 7. The three forceUnregister methods, at indexes 7, 8 and
   * 9, share this one-GUID shape and differ only in descriptor and index, so renaming or
   * reordering them means checking the matching lines in ensureInitialized.
   */
  public final void forceUnregisterCDS(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, forceUnregisterCDSDescriptor, arrayOfObject, methods[7]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Makes a one-GUID call through index 8. Exceptions follow the same order as in every other
   * method: Error, RuntimeException, CMSException and RemoteException are rethrown, and the rest
   * are wrapped.
   */
  public final void forceUnregisterEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, forceUnregisterEPDescriptor, arrayOfObject, methods[8]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 9. The return is void, so even a non-null value coming back from invoke has no
   * effect here.
   */
  public final void forceUnregisterStage(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, forceUnregisterStageDescriptor, arrayOfObject, methods[9]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Looks up a GUID for a String argument through remote method 10 and casts the reply to GUID; a
   * null reply passes through the cast to the caller.
   */
  public final GUID getCDSIdFromConfigId(String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (GUID)this.remoteRef.invoke(null, getCDSIdFromConfigIdDescriptor, arrayOfObject, methods[10]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends a GUID and a String, in that order, to remote method 11. getCDSIdFromStageName, at 12,
   * takes two Strings instead, so the two lookups are told apart by their descriptors.
   */
  public final GUID getCDSIdFromStageId(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      return (GUID)this.remoteRef.invoke(null, getCDSIdFromStageIdDescriptor, arrayOfObject, methods[11]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Puts two Strings in slots 0 and 1 for remote method 12 and casts the reply to GUID, as the
   * other single-GUID lookups do.
   */
  public final GUID getCDSIdFromStageName(String paramString1, String paramString2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      return (GUID)this.remoteRef.invoke(null, getCDSIdFromStageNameDescriptor, arrayOfObject, methods[12]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Returns a GUID array from remote method 13. The cast needs the runtime array type to be GUID[]
   * or a subtype: an Object[] that merely holds GUIDs would fail with ClassCastException.
   */
  public final GUID[] getCDSIdsOfStage(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (GUID[])this.remoteRef.invoke(null, getCDSIdsOfStageDescriptor, arrayOfObject, methods[13]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Reads one String value for a GUID and a String key through remote method 14. getCDSMsgParams,
   * at 15, returns the whole Map for the same GUID in one call.
   */
  public final String getCDSMsgParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      return (String)this.remoteRef.invoke(null, getCDSMsgParamDescriptor, arrayOfObject, methods[14]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Returns the raw Map from remote method 15. The Map is untyped here, so callers must cast its
   * keys and values themselves.
   */
  public final Map getCDSMsgParams(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (Map)this.remoteRef.invoke(null, getCDSMsgParamsDescriptor, arrayOfObject, methods[15]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Takes no arguments, so it sends an empty array to remote method 16 and casts the reply to a
   * CDSSyncDetailInfo array.
   */
  public final CDSSyncDetailInfo[] getCDSSyncDetailInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (CDSSyncDetailInfo[])this.remoteRef.invoke(null, getCDSSyncDetailInfoDescriptor, arrayOfObject, methods[16]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one ObjectId to remote method 17 and returns a SubJobBundle. A reply of any other class
   * raises ClassCastException inside the try, which is rethrown unchanged as a RuntimeException.
   */
  public final SubJobBundle getCurrentJob(ObjectId paramObjectId) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      return (SubJobBundle)this.remoteRef.invoke(null, getCurrentJobDescriptor, arrayOfObject, methods[17]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Maps one GUID to another through remote method 18; like the other single-GUID getters, it
   * sends an array of length one.
   */
  public final GUID getEPCDSId(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (GUID)this.remoteRef.invoke(null, getEPCDSIdDescriptor, arrayOfObject, methods[18]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Mirrors getCDSIdFromConfigId but goes to index 19: one String in, one GUID out, with null
   * passing through the cast unchanged.
   */
  public final GUID getEPIdFromConfigId(String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (GUID)this.remoteRef.invoke(null, getEPIdFromConfigIdDescriptor, arrayOfObject, methods[19]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends a GUID and a String key to remote method 20 and returns a String. The single-value
   * getters at 14, 20, 22 and 40 all use this two-slot layout with the GUID in slot 0.
   */
  public final String getEPInitParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      return (String)this.remoteRef.invoke(null, getEPInitParamDescriptor, arrayOfObject, methods[20]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Returns the Map for one GUID from remote method 21. setEPInitParams, at 81, sends a Map in the
   * same slot order, GUID first.
   */
  public final Map getEPInitParams(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (Map)this.remoteRef.invoke(null, getEPInitParamsDescriptor, arrayOfObject, methods[21]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 22, with the GUID in slot 0 and the key in slot 1; the String cast leaves a null
   * reply as null.
   */
  public final String getEPMsgParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      return (String)this.remoteRef.invoke(null, getEPMsgParamDescriptor, arrayOfObject, methods[22]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 23, sending one GUID and returning an untyped Map, the same shape as
   * getCDSMsgParams and getStageMsgParams.
   */
  public final Map getEPMsgParams(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (Map)this.remoteRef.invoke(null, getEPMsgParamsDescriptor, arrayOfObject, methods[23]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 24, sending one GUID and returning one GUID through a reference cast.
   */
  public final GUID getEPStageId(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (GUID)this.remoteRef.invoke(null, getEPStageIdDescriptor, arrayOfObject, methods[24]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The no-argument overload, paired with getEndpointBundleDescriptor and index 25, returns an
   * ArrayList. Since the two overloads share a name, the code keeps them apart only through
   * distinct descriptor fields and indexes.
   */
  public final ArrayList getEndpointBundle() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (ArrayList)this.remoteRef.invoke(null, getEndpointBundleDescriptor, arrayOfObject, methods[25]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The ObjectId overload uses getEndpointBundleByIdDescriptor and index 26 and returns one
   * EndpointBundle instead of a list. Crossing the descriptor or index of the two overloads would
   * send the call to the other remote method with the wrong argument count.
   */
  public final EndpointBundle getEndpointBundle(ObjectId paramObjectId) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      return (EndpointBundle)this.remoteRef.invoke(null, getEndpointBundleByIdDescriptor, arrayOfObject, methods[26]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one ObjectId to index 27 and casts the reply to an EndpointCmdInfo array. The
   * two-ObjectId overload below goes to index 28 and returns a single EndpointCmdInfo.
   */
  public final EndpointCmdInfo[] getEndpointCmdInfo(ObjectId paramObjectId) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      return (EndpointCmdInfo[])this.remoteRef.invoke(null, getEndpointCmdInfoDescriptor, arrayOfObject, methods[27]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Places two ObjectIds in slots 0 and 1 and sends them through getEndpointCmdInfoPairDescriptor,
   * so this overload reaches index 28 and not 27.
   */
  public final EndpointCmdInfo getEndpointCmdInfo(ObjectId paramObjectId1, ObjectId paramObjectId2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId1;
      arrayOfObject[1] = paramObjectId2;
      return (EndpointCmdInfo)this.remoteRef.invoke(null, getEndpointCmdInfoPairDescriptor, arrayOfObject, methods[28]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to remote method 29 and casts the reply to an EpFailureInfo array; an array of
   * another component type fails that cast.
   */
  public final EpFailureInfo[] getEpFailureInfo(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (EpFailureInfo[])this.remoteRef.invoke(null, getEpFailureInfoDescriptor, arrayOfObject, methods[29]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 30 and returns a GUID array for one GUID, the same shape as getEpIdsOfStage at 31
   * and getCDSIdsOfStage at 13.
   */
  public final GUID[] getEpIdsOfCDS(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (GUID[])this.remoteRef.invoke(null, getEpIdsOfCDSDescriptor, arrayOfObject, methods[30]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 31, sending one GUID in slot 0 and returning GUID[] through an array cast.
   */
  public final GUID[] getEpIdsOfStage(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (GUID[])this.remoteRef.invoke(null, getEpIdsOfStageDescriptor, arrayOfObject, methods[31]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Returns one EpOverview for a GUID through index 32, whereas the CDS and Stage variants at 33
   * and 34 return an untyped ArrayList.
   */
  public final EpOverview getEpOverview(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (EpOverview)this.remoteRef.invoke(null, getEpOverviewDescriptor, arrayOfObject, methods[32]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 33 and casts the reply to ArrayList, so any List of another implementation class
   * coming back would fail the cast.
   */
  public final ArrayList getEpOverviewForCDS(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (ArrayList)this.remoteRef.invoke(null, getEpOverviewForCDSDescriptor, arrayOfObject, methods[33]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 34 and has the same shape as getEpOverviewForCDS: one GUID in, an ArrayList out.
   */
  public final ArrayList getEpOverviewForStage(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (ArrayList)this.remoteRef.invoke(null, getEpOverviewForStageDescriptor, arrayOfObject, methods[34]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to index 35 and returns an EpSubscription array through an array cast.
   */
  public final EpSubscription[] getEpSubscriptions(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (EpSubscription[])this.remoteRef.invoke(null, getEpSubscriptionsDescriptor, arrayOfObject, methods[35]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Takes no arguments, uses index 36 and returns a JobInfo array. getSuspiciousJobInfo, at 51,
   * returns the same array type through a separate descriptor, so only the index keeps the two
   * apart.
   */
  public final JobInfo[] getJobInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (JobInfo[])this.remoteRef.invoke(null, getJobInfoDescriptor, arrayOfObject, methods[36]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends an empty argument array to index 37 and casts the reply to a CDSInfo array.
   */
  public final CDSInfo[] getRegisteredCDSs() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (CDSInfo[])this.remoteRef.invoke(null, getRegisteredCDSsDescriptor, arrayOfObject, methods[37]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends an empty argument array to index 38 and casts the reply to a StageInfo array.
   */
  public final StageInfo[] getRegisteredStages() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (StageInfo[])this.remoteRef.invoke(null, getRegisteredStagesDescriptor, arrayOfObject, methods[38]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 39, turning a String in slot 0 into a GUID reply.
   */
  public final GUID getStageId(String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      return (GUID)this.remoteRef.invoke(null, getStageIdDescriptor, arrayOfObject, methods[39]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 40 with a GUID and a String key in and a String out, matching the CDS and EP
   * single-value getters slot for slot.
   */
  public final String getStageMsgParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      return (String)this.remoteRef.invoke(null, getStageMsgParamDescriptor, arrayOfObject, methods[40]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 41 and returns the Map for one GUID. setStageMsgParams, at 85, is the Map-taking
   * method for the same GUID.
   */
  public final Map getStageMsgParams(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return (Map)this.remoteRef.invoke(null, getStageMsgParamsDescriptor, arrayOfObject, methods[41]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 42, takes no arguments and returns an EpStandardInfo array.
   */
  public final EpStandardInfo[] getStandardEpInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (EpStandardInfo[])this.remoteRef.invoke(null, getStandardEpInfoDescriptor, arrayOfObject, methods[42]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 43 and takes no arguments. It returns the same array type as getSubJobSingletonInfo
   * at 49, so pairing it with the wrong index would raise no type error.
   */
  public final SubJobDetailInfo[] getSubJobDetailInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobDetailInfo[])this.remoteRef.invoke(null, getSubJobDetailInfoDescriptor, arrayOfObject, methods[43]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 44 and shares its SubJobHistoryInfo array type with getSubJobSingletonHistoryInfo
   * at 48.
   */
  public final SubJobHistoryInfo[] getSubJobHistoryInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobHistoryInfo[])this.remoteRef.invoke(null, getSubJobHistoryInfoDescriptor, arrayOfObject, methods[44]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 45. The method name and the type it returns, SubJobProgressIndividualInfo, order
   * their words differently, so searching by one name will not find the other.
   */
  public final SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobProgressIndividualInfo[])this.remoteRef.invoke(null, getSubJobIndividualProgressInfoDescriptor, arrayOfObject, methods[45]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 46, takes no arguments and returns a SubJobInfo array.
   */
  public final SubJobInfo[] getSubJobInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobInfo[])this.remoteRef.invoke(null, getSubJobInfoDescriptor, arrayOfObject, methods[46]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 47, takes no arguments and returns a SubJobProgressInfo array.
   */
  public final SubJobProgressInfo[] getSubJobProgressInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobProgressInfo[])this.remoteRef.invoke(null, getSubJobProgressInfoDescriptor, arrayOfObject, methods[47]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 48 and returns a SubJobHistoryInfo array through its own descriptor. Reaching index
   * 44 instead would return the other list of the same type with nothing to signal it.
   */
  public final SubJobHistoryInfo[] getSubJobSingletonHistoryInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobHistoryInfo[])this.remoteRef.invoke(null, getSubJobSingletonHistoryInfoDescriptor, arrayOfObject, methods[48]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 49 and returns a SubJobDetailInfo array, the same type getSubJobDetailInfo returns
   * from index 43.
   */
  public final SubJobDetailInfo[] getSubJobSingletonInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobDetailInfo[])this.remoteRef.invoke(null, getSubJobSingletonInfoDescriptor, arrayOfObject, methods[49]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 50, takes no arguments and returns a SubJobSyncInfo array.
   */
  public final SubJobSyncInfo[] getSubJobSyncInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (SubJobSyncInfo[])this.remoteRef.invoke(null, getSubJobSyncInfoDescriptor, arrayOfObject, methods[50]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 51, takes no arguments and returns a JobInfo array, the same type as getJobInfo.
   */
  public final JobInfo[] getSuspiciousJobInfo() throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[0];
      return (JobInfo[])this.remoteRef.invoke(null, getSuspiciousJobInfoDescriptor, arrayOfObject, methods[51]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Returns a primitive boolean from remote method 52 by casting the Object reply to Boolean and
   * unboxing it.
   */
  public final boolean isCoordinatedEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      // A null reply would throw NullPointerException at booleanValue. Since that happens inside
      // the try, it is rethrown by the RuntimeException clause, not wrapped.
      return ((Boolean)this.remoteRef.invoke(null, isCoordinatedEPDescriptor, arrayOfObject, methods[52])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 53 and the same cast-and-unbox path as isCoordinatedEP, so a Boolean.TRUE reply
   * returns true.
   */
  public final boolean isEPOffline(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return ((Boolean)this.remoteRef.invoke(null, isEPOfflineDescriptor, arrayOfObject, methods[53])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 54. A reply that is not a Boolean fails the cast with ClassCastException, which is
   * passed on unchanged.
   */
  public final boolean isEPSuspended(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return ((Boolean)this.remoteRef.invoke(null, isEPSuspendedDescriptor, arrayOfObject, methods[54])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends two GUIDs in slots 0 and 1 to index 55. Being void, it drops whatever the remote call
   * returns.
   */
  public final void killJobAtCds(GUID paramGUID1, GUID paramGUID2) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID1;
      arrayOfObject[1] = paramGUID2;
      this.remoteRef.invoke(null, killJobAtCdsDescriptor, arrayOfObject, methods[55]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 56 and unboxes the reply as isEPOffline does. An exception from invoke is rethrown
   * or wrapped, never turned into false, so a false result comes only from the remote reply
   * itself.
   */
  public final boolean pingEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      return ((Boolean)this.remoteRef.invoke(null, pingEPDescriptor, arrayOfObject, methods[56])).booleanValue();
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to index 57 and returns nothing; only exceptions tell the caller that the call
   * failed.
   */
  public final void pokeJobQueue(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, pokeJobQueueDescriptor, arrayOfObject, methods[57]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends two Strings and a GUID, in declaration order, to index 58 and returns the GUID reply
   * cast from Object.
   */
  public final GUID registerCDS(String paramString1, String paramString2, GUID paramGUID)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      arrayOfObject[2] = paramGUID;
      return (GUID)this.remoteRef.invoke(null, registerCDSDescriptor, arrayOfObject, methods[58]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Builds four slots for index 59: two Strings, a GUID, and the int boxed as an Integer in slot
   * 3. The reply is cast to GUID.
   */
  public final GUID registerEP(String paramString1, String paramString2, GUID paramGUID, int paramInt)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      arrayOfObject[2] = paramGUID;
      // The int is boxed because slot 3 belongs to an Object array; 0 travels as Integer 0.
      arrayOfObject[3] = new Integer(paramInt);
      return (GUID)this.remoteRef.invoke(null, registerEPDescriptor, arrayOfObject, methods[59]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends two Strings to index 60 and returns a GUID. Unlike registerCDS and registerEP, it passes
   * no GUID argument.
   */
  public final GUID registerStage(String paramString1, String paramString2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      return (GUID)this.remoteRef.invoke(null, registerStageDescriptor, arrayOfObject, methods[60]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends a GUID and a String key to index 61. setCDSMsgParam, at 78, uses the same first two
   * slots and adds a value String.
   */
  public final void removeCDSMsgParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      this.remoteRef.invoke(null, removeCDSMsgParamDescriptor, arrayOfObject, methods[61]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 62 with the GUID in slot 0 and the key in slot 1, the layout shared by every
   * single-key removal here.
   */
  public final void removeEPInitParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      this.remoteRef.invoke(null, removeEPInitParamDescriptor, arrayOfObject, methods[62]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 63, a two-slot GUID and key call that discards the remote return value.
   */
  public final void removeEPMsgParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      this.remoteRef.invoke(null, removeEPMsgParamDescriptor, arrayOfObject, methods[63]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The single-ObjectId overload of removeEndpointCmd, sent through removeEndpointCmdDescriptor to
   * index 64.
   */
  public final void removeEndpointCmd(ObjectId paramObjectId) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramObjectId;
      this.remoteRef.invoke(null, removeEndpointCmdDescriptor, arrayOfObject, methods[64]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The two-ObjectId overload, sent through removeEndpointCmdPairDescriptor to index 65. The Pair
   * suffix is what keeps its field apart from the one-argument form.
   */
  public final void removeEndpointCmd(ObjectId paramObjectId1, ObjectId paramObjectId2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramObjectId1;
      arrayOfObject[1] = paramObjectId2;
      this.remoteRef.invoke(null, removeEndpointCmdPairDescriptor, arrayOfObject, methods[65]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 66 with a GUID followed by a String key, matching removeCDSMsgParam and
   * removeEPMsgParam.
   */
  public final void removeStageMsgParam(GUID paramGUID, String paramString) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString;
      this.remoteRef.invoke(null, removeStageMsgParamDescriptor, arrayOfObject, methods[66]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Builds three slots for index 67, a GUID, a CMSObjectType and a boxed int, the same layout
   * addSubscription uses at index 4.
   */
  public final void removeSubscription(GUID paramGUID, CMSObjectType paramCMSObjectType, int paramInt) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramCMSObjectType;
      // The int is boxed into an Integer in slot 2, just as in addSubscription.
      arrayOfObject[2] = new Integer(paramInt);
      this.remoteRef.invoke(null, removeSubscriptionDescriptor, arrayOfObject, methods[67]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends an ObjectId array to index 68 and returns nothing.
   */
  public final void resetStatistics(ObjectId[] paramArrayOfObjectId) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      // The whole array goes into slot 0 as a single argument, so the argument array has length 1
      // however many ids it carries. An empty or null array is sent as it is.
      arrayOfObject[0] = paramArrayOfObjectId;
      this.remoteRef.invoke(null, resetStatisticsDescriptor, arrayOfObject, methods[68]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to index 69. The three restart methods, at 69, 70 and 71, share this shape.
   */
  public final void restartCDS(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, restartCDSDescriptor, arrayOfObject, methods[69]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 70, a one-GUID call whose result, if any, is ignored.
   */
  public final void restartEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, restartEPDescriptor, arrayOfObject, methods[70]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 71, the last of the three one-GUID restart calls.
   */
  public final void restartStage(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, restartStageDescriptor, arrayOfObject, methods[71]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The one-GUID overload of resumeEP, sent through resumeEPDescriptor to index 72.
   */
  public final void resumeEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, resumeEPDescriptor, arrayOfObject, methods[72]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The overload with a flag, sent through resumeEPWithFlagDescriptor to index 73.
   */
  public final void resumeEP(GUID paramGUID, boolean paramBoolean) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      // Boxes the flag into a Boolean in slot 1, after the GUID in slot 0.
      arrayOfObject[1] = new Boolean(paramBoolean);
      this.remoteRef.invoke(null, resumeEPWithFlagDescriptor, arrayOfObject, methods[73]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends two GUIDs to index 74, in declaration order.
   */
  public final void resyncCDS(GUID paramGUID1, GUID paramGUID2) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID1;
      arrayOfObject[1] = paramGUID2;
      this.remoteRef.invoke(null, resyncCDSDescriptor, arrayOfObject, methods[74]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The one-GUID overload of resyncEP, at index 75 through resyncEPDescriptor.
   */
  public final void resyncEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, resyncEPDescriptor, arrayOfObject, methods[75]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * The two-GUID overload, sent through resyncEPPairDescriptor to index 76.
   */
  public final void resyncEP(GUID paramGUID1, GUID paramGUID2) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID1;
      arrayOfObject[1] = paramGUID2;
      this.remoteRef.invoke(null, resyncEPPairDescriptor, arrayOfObject, methods[76]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends two GUIDs to index 77, the same layout as resyncCDS and the two-GUID resyncEP.
   */
  public final void resyncStage(GUID paramGUID1, GUID paramGUID2) throws CMSException, RemoteException {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID1;
      arrayOfObject[1] = paramGUID2;
      this.remoteRef.invoke(null, resyncStageDescriptor, arrayOfObject, methods[77]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Builds three slots for index 78: the GUID, then the two Strings in declaration order.
   */
  public final void setCDSMsgParam(GUID paramGUID, String paramString1, String paramString2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      this.remoteRef.invoke(null, setCDSMsgParamDescriptor, arrayOfObject, methods[78]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends a GUID and a Map to index 79, with the Map object itself placed in slot 1.
   */
  public final void setCDSMsgParams(GUID paramGUID, Map paramMap) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramMap;
      this.remoteRef.invoke(null, setCDSMsgParamsDescriptor, arrayOfObject, methods[79]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 80 with the same GUID-and-two-Strings layout as setCDSMsgParam.
   */
  public final void setEPInitParam(GUID paramGUID, String paramString1, String paramString2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      this.remoteRef.invoke(null, setEPInitParamDescriptor, arrayOfObject, methods[80]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 81, placing the GUID in slot 0 and the Map in slot 1.
   */
  public final void setEPInitParams(GUID paramGUID, Map paramMap) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramMap;
      this.remoteRef.invoke(null, setEPInitParamsDescriptor, arrayOfObject, methods[81]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 82, with three slots holding the GUID and the two Strings in declaration order.
   */
  public final void setEPMsgParam(GUID paramGUID, String paramString1, String paramString2)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      this.remoteRef.invoke(null, setEPMsgParamDescriptor, arrayOfObject, methods[82]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 83 and sends the Map in slot 1, mirroring getEPMsgParams at 23.
   */
  public final void setEPMsgParams(GUID paramGUID, Map paramMap) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramMap;
      this.remoteRef.invoke(null, setEPMsgParamsDescriptor, arrayOfObject, methods[83]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 84 with the three-slot GUID and two-String layout.
   */
  public final void setStageMsgParam(GUID paramGUID, String paramString1, String paramString2) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      this.remoteRef.invoke(null, setStageMsgParamDescriptor, arrayOfObject, methods[84]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 85, a GUID and a Map, the Map-taking form for the same GUID that getStageMsgParams
   * reads.
   */
  public final void setStageMsgParams(GUID paramGUID, Map paramMap) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramGUID;
      arrayOfObject[1] = paramMap;
      this.remoteRef.invoke(null, setStageMsgParamsDescriptor, arrayOfObject, methods[85]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to index 86. The three endpoint methods, at 86, 87 and 88, share this one-GUID,
   * void shape.
   */
  public final void standbyEndpoint(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, standbyEndpointDescriptor, arrayOfObject, methods[86]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 87 and drops the remote reply, since the method is void.
   */
  public final void startEndpoint(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, startEndpointDescriptor, arrayOfObject, methods[87]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 88, a one-GUID call whose failures reach the caller only as exceptions.
   */
  public final void stopEndpoint(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, stopEndpointDescriptor, arrayOfObject, methods[88]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to index 89. The take-offline methods, at 89, 90 and 91, share this shape.
   */
  public final void takeCDSOffline(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, takeCDSOfflineDescriptor, arrayOfObject, methods[89]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 90; isEPOffline, at 53, is the method that returns a boolean for the same kind of
   * GUID.
   */
  public final void takeEPOffline(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, takeEPOfflineDescriptor, arrayOfObject, methods[90]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 91, a one-GUID void call.
   */
  public final void takeStageOffline(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, takeStageOfflineDescriptor, arrayOfObject, methods[91]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Sends one GUID to index 92. The plain unregister methods, at 92 to 94, are separate from the
   * forceUnregister methods at 7 to 9.
   */
  public final void unregisterCDS(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, unregisterCDSDescriptor, arrayOfObject, methods[92]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 93 and the same one-GUID layout as forceUnregisterEP at 8, but through its own
   * descriptor.
   */
  public final void unregisterEP(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, unregisterEPDescriptor, arrayOfObject, methods[93]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
   * Uses index 94, the last of the 95 entries ensureInitialized builds.
   */
  public final void unregisterStage(GUID paramGUID) throws CMSException, RemoteException
  {
    try {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramGUID;
      this.remoteRef.invoke(null, unregisterStageDescriptor, arrayOfObject, methods[94]);
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (CMSException localCMSException)
    {
      throw localCMSException;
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
