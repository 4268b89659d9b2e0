/*
 * Declares operations on three kinds of GUID-identified entities (endpoints, CDSs and stages),
 * plus reporting, command and query methods. The register methods return a GUID that the other
 * per-entity methods take, and registerEP and registerCDS need a stage GUID, which registerStage
 * or getStageId can supply. The bundle, statistics and command methods use ObjectId instead of
 * GUID, so callers must hold the matching identifier type. All methods declare CMSException except
 * executeQuery, which declares SQLException.
 */
package com.garderen.cms.client.ejb;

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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

public interface IEpOps
{
  /**
   * Compile-time string constant, inlined into any class that reads it, so changing it requires
   * recompiling those classes.
   */
  static final String MAPPED_NAME = "EpOps";

  // CMSException required

  GUID registerEP(String name, String configId, GUID stageId, int type) throws CMSException;
  void unregisterEP(GUID epId) throws CMSException;
  void forceUnregisterEP(GUID epId) throws CMSException;
  void takeEPOffline(GUID epId) throws CMSException;
  void restartEP(GUID epId) throws CMSException;
  /**
   * Overloaded with the next method, which also takes a CDS GUID; this one-argument form names no
   * CDS.
   */
  void resyncEP(GUID epId) throws CMSException;
  void resyncEP(GUID epId, GUID cdsId) throws CMSException;
  /**
   * Overloaded with the next method; the single-argument form omits the boolean sync flag that
   * this form requires.
   */
  void resumeEP(GUID epId, boolean sync) throws CMSException;
  void resumeEP(GUID epId) throws CMSException;
  void standbyEndpoint(GUID epId) throws CMSException;
  void startEndpoint(GUID epId) throws CMSException;
  void stopEndpoint(GUID epId) throws CMSException;
  void abandonJobAtEP(GUID epId, GUID jobId, boolean forceUp, boolean claim) throws CMSException;
  void abortJobAtEP(GUID epId, GUID jobId, boolean forceUp, boolean claim) throws CMSException;
  void killJobAtCds(GUID jobId, GUID cdsId) throws CMSException;
  CDSInfo[] getRegisteredCDSs() throws CMSException;
  GUID registerCDS(String name, String configId, GUID stageId) throws CMSException;
  void unregisterCDS(GUID cdsId) throws CMSException;
  void forceUnregisterCDS(GUID cdsId) throws CMSException;
  void takeCDSOffline(GUID cdsId) throws CMSException;
  void restartCDS(GUID cdsId) throws CMSException;
  void resyncCDS(GUID cdsId, GUID epId) throws CMSException;
  GUID registerStage(String name, String configId) throws CMSException;
  void unregisterStage(GUID stageId) throws CMSException;
  void forceUnregisterStage(GUID stageId) throws CMSException;
  void takeStageOffline(GUID stageId) throws CMSException;
  void restartStage(GUID stageId) throws CMSException;
  void resyncStage(GUID stageId, GUID cdsId) throws CMSException;
  GUID getStageId(String configId) throws CMSException;
  StageInfo[] getRegisteredStages() throws CMSException;
  GUID getEPIdFromConfigId(String configId) throws CMSException;
  GUID[] getEpIdsOfStage(GUID stageId) throws CMSException;
  GUID[] getEpIdsOfCDS(GUID cdsId) throws CMSException;
  GUID[] getCDSIdsOfStage(GUID stageId) throws CMSException;
  /**
   * Resolves a CDS GUID from a stage GUID plus a CDS config id, whereas getCDSIdFromStageName
   * takes the stage by a config id string instead.
   */
  GUID getCDSIdFromStageId(GUID stageId, String cdsConfigId)
      throws CMSException;
  GUID getCDSIdFromStageName(String stageConfigId, String cdsConfigId)
      throws CMSException;
  GUID getCDSIdFromConfigId(String configId) throws CMSException;
  void setEPInitParam(GUID epId, String name, String configId) throws CMSException;
  /**
   * params is a raw Map, so key and value types are not checked at compile time; the Map-returning
   * getters below are raw too and their contents must be cast by callers.
   */
  void setEPInitParams(GUID epId, Map params) throws CMSException;
  String getEPInitParam(GUID epId, String paramName) throws CMSException;
  Map getEPInitParams(GUID epId) throws CMSException;
  void removeEPInitParam(GUID epId, String paramName) throws CMSException;
  void setEPMsgParam(GUID epId, String paramName, String paramValue) throws CMSException;
  void setEPMsgParams(GUID epId, Map params) throws CMSException;
  String getEPMsgParam(GUID epId, String paramName) throws CMSException;
  Map getEPMsgParams(GUID epId) throws CMSException;
  void removeEPMsgParam(GUID epId, String paramName) throws CMSException;
  void setCDSMsgParam(GUID cdsId, String paramName, String paramValue) throws CMSException;
  void setCDSMsgParams(GUID cdsId, Map params) throws CMSException;
  String getCDSMsgParam(GUID cdsId, String paramName) throws CMSException;
  Map getCDSMsgParams(GUID cdsId) throws CMSException;
  void removeCDSMsgParam(GUID cdsId, String paramName) throws CMSException;
  void setStageMsgParam(GUID stageId, String paramName, String paramValue) throws CMSException;
  void setStageMsgParams(GUID stageId, Map params) throws CMSException;
  String getStageMsgParam(GUID stageId, String paramName) throws CMSException;
  Map getStageMsgParams(GUID stageId) throws CMSException;
  void removeStageMsgParam(GUID stageId, String paramName) throws CMSException;
  GUID getEPStageId(GUID epId) throws CMSException;
  GUID getEPCDSId(GUID epId) throws CMSException;
  /**
   * A subscription is identified by an object type plus an int object id, not by ObjectId or GUID;
   * removeSubscription takes the same three arguments.
   */
  void addSubscription(GUID epId,
                       CMSObjectType objectTypeId,
                       int objectId)
      throws CMSException;
  void removeSubscription(GUID epId,
                          CMSObjectType objectTypeId,
                          int objectId)
      throws CMSException;
  boolean isEPSuspended(GUID epId) throws CMSException;
  boolean isEPOffline(GUID epId) throws CMSException;
  boolean pingEP(GUID epId) throws CMSException;
  boolean isCoordinatedEP(GUID epId) throws CMSException;
  EpOverview getEpOverview(GUID epId) throws CMSException;
  /**
   * Returns a raw ArrayList, so element types are unchecked and callers must cast, unlike
   * getEpOverview, which returns a typed EpOverview.
   */
  ArrayList getEpOverviewForCDS(GUID cdsId) throws CMSException;
  ArrayList getEpOverviewForStage(GUID stageId) throws CMSException;
  /**
   * The no-argument overload returns a raw ArrayList whose elements callers must cast, while the
   * ObjectId overload returns a single typed EndpointBundle.
   */
  ArrayList getEndpointBundle() throws CMSException;
  EndpointBundle getEndpointBundle(ObjectId ep) throws CMSException;
  /**
   * Takes an array of ObjectIds, so statistics for several entities can be reset in one call.
   */
  void resetStatistics(ObjectId[] ids) throws CMSException;
  SubJobBundle getCurrentJob(ObjectId ep) throws CMSException;
  EpStandardInfo[] getStandardEpInfo() throws CMSException;
  SubJobInfo[] getSubJobInfo() throws CMSException;
  SubJobDetailInfo[] getSubJobSingletonInfo() throws CMSException;
  SubJobDetailInfo[] getSubJobDetailInfo() throws CMSException;
  SubJobHistoryInfo[] getSubJobHistoryInfo() throws CMSException;
  SubJobHistoryInfo[] getSubJobSingletonHistoryInfo() throws CMSException;
  SubJobProgressInfo[] getSubJobProgressInfo() throws CMSException;
  SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo() throws CMSException;
  JobInfo[] getJobInfo() throws CMSException;
  JobInfo[] getSuspiciousJobInfo() throws CMSException;
  CDSSyncDetailInfo[] getCDSSyncDetailInfo() throws CMSException;
  SubJobSyncInfo[] getSubJobSyncInfo() throws CMSException;
  EpSubscription[] getEpSubscriptions(GUID epId) throws CMSException;
  EpFailureInfo[] getEpFailureInfo(GUID epId) throws CMSException;
  void pokeJobQueue(GUID epId) throws CMSException;
  /**
   * Returns an ObjectId of the same type that getEndpointCmdInfo, removeEndpointCmd and
   * abortEndpointCmd accept as cmdId.
   */
  ObjectId executeCommand(ObjectId endpointId, IEndpointCmdDef command) throws CMSException;
  EndpointCmdInfo getEndpointCmdInfo(ObjectId endpointId, ObjectId cmdId) throws CMSException;
  /**
   * Overload without a cmdId returns an array of EndpointCmdInfo for the endpoint, as opposed to
   * the single result of the two-argument form.
   */
  EndpointCmdInfo[] getEndpointCmdInfo(ObjectId endpointId) throws CMSException;
  /**
   * Overloaded: this form takes only the command id, the next also takes the endpoint id.
   */
  void removeEndpointCmd(ObjectId cmdId) throws CMSException;
  void removeEndpointCmd(ObjectId endpointId, ObjectId cmdId) throws CMSException;
  void abortEndpointCmd(ObjectId cmdId) throws CMSException;
  /**
   * Declares SQLException rather than CMSException, so callers need separate handling; being void,
   * it delivers results through the passed IQueryResult.
   */
  void executeQuery(String query,IQueryResult result) throws SQLException;
}
