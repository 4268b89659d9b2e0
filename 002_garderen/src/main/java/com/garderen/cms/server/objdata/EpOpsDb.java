package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpState;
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
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.AllEpInfoDao;
import com.garderen.cms.server.dao.CDSInfoDao;
import com.garderen.cms.server.dao.CDSInfoRow;
import com.garderen.cms.server.dao.CDSMsgParamsDao;
import com.garderen.cms.server.dao.CDSMsgParamsRow;
import com.garderen.cms.server.dao.CDSSyncInfoDao;
import com.garderen.cms.server.dao.EndpointCommandDao;
import com.garderen.cms.server.dao.EndpointManifestDao;
import com.garderen.cms.server.dao.EpAccumDao;
import com.garderen.cms.server.dao.EpAccumRow;
import com.garderen.cms.server.dao.EpInfoDao;
import com.garderen.cms.server.dao.EpInfoRow;
import com.garderen.cms.server.dao.EpInitParamsDao;
import com.garderen.cms.server.dao.EpInitParamsRow;
import com.garderen.cms.server.dao.EpMsgParamsDao;
import com.garderen.cms.server.dao.EpMsgParamsRow;
import com.garderen.cms.server.dao.EpOpsDao;
import com.garderen.cms.server.dao.EpPubAssetManifestDao;
import com.garderen.cms.server.dao.EpPubAssetManifestRow;
import com.garderen.cms.server.dao.EpStateDao;
import com.garderen.cms.server.dao.EpStateRow;
import com.garderen.cms.server.dao.EpSubscriptionsDao;
import com.garderen.cms.server.dao.EpSubscriptionsRow;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.JobEngineDao;
import com.garderen.cms.server.dao.MonitorDpEndpointDao;
import com.garderen.cms.server.dao.MonitorDpEndpointRow;
import com.garderen.cms.server.dao.StageInfoDao;
import com.garderen.cms.server.dao.StageInfoRow;
import com.garderen.cms.server.dao.StageJobOrderDao;
import com.garderen.cms.server.dao.StageJobOrderRow;
import com.garderen.cms.server.dao.StageManifestDao;
import com.garderen.cms.server.dao.StageMsgParamsDao;
import com.garderen.cms.server.dao.StageMsgParamsRow;
import com.garderen.cms.server.dao.SubJobDao;
import com.garderen.cms.server.dao.SubJobHistoryDao;
import com.garderen.cms.server.dao.SubJobProgressDao;
import com.garderen.cms.server.dao.SubJobSyncDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <p>Database administration, endpoint operations, and status related public APIs.</p> 
 */
public class EpOpsDb
{
  /** Logging. */
  private static final ContextLogger logger = LoggingManager.getContextLogger
    (JobEngineConst.JE_LOGGING_CONTEXT + ".EpOpsDb");

  private static String CLASS_NAME = "EpOpsDb";

  /**
   * These four-character codes are stamped into generated ObjectIds. unregisterEP and
   * getCurrentJob branch on them, so changing one breaks the matching for ids already stored.
   */
  private static String TYPECODE_STAGE  = "STAG";
  private static String TYPECODE_CDS    = "CDSV";
  private static String TYPECODE_EP     = "ENPT";

  public static String getStageTypeCode(){
    return TYPECODE_STAGE;
  }

  public static String getCDSTypeCode(){
    return TYPECODE_CDS;
  }

  public static String getEPTypeCode(){
    return TYPECODE_EP;
  }

  /**
   * Register a stage.  This inserts a row in the stage_info table.
   * 
   * @param stageName The stage name.
   * @param configId user defined config string.
   * @return The ObjectId of the new Stage.
   */
  public static ObjectId registerStage(
      Environ env,
      String stageName,
      String configId
    )
    throws CMSException, SQLException
  {
    // Ids carry the stage type code, which unregisterEP compares against to decide how to clean
    // up.
    ObjectId stageId = ObjectId.generateNew(getStageTypeCode());

    // stage info
    StageInfoRow siRow = new StageInfoRow();
    siRow.setId(stageId);
    siRow.setName(stageName);
    siRow.setConfigId(configId);
    StageInfoDao.insert(env, siRow);

    StageJobOrderRow sjoRow = new StageJobOrderRow();
    sjoRow.setStageId(stageId);
    // A new stage starts its subjob ordering at 0.
    sjoRow.setNextSubJobOrd(0);
    StageJobOrderDao.insert(env, sjoRow);

    return stageId;
  }

  /**
   * Register a CDS.  This inserts a row in cds_info.
   *
   * @param cdsName The CDS name.
   * @param stageId The stage that contains this CDS.
   * @param configId user defined config string.
   * @return The ObjectId of the new CDS.
   */
  public static ObjectId registerCDS(
      Environ env,
      String cdsName,
      String configId,
      ObjectId stageId
    )
    throws CMSException, SQLException
  {
    // The stage must exist before a CDS row referencing it is written. Otherwise nothing is
    // inserted.
    if(!StageInfoDao.bRegistered(env, stageId)) {
      MsgObject mo = SObjDMsg.getMsgObject
        ("254", "Stage", stageId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
        EpOpsDb.class.getName(), mo);
    }

    ObjectId cdsId = ObjectId.generateNew(getCDSTypeCode());

    // cds info
    CDSInfoRow row = new CDSInfoRow();
    row.setId(cdsId);
    row.setName(cdsName);
    row.setStageId(stageId);
    row.setConfigId(configId);
    CDSInfoDao.insert(env, row);

    // cds sync info
    CDSSyncInfoDao.insertInitialEntry(env, cdsId);

    return cdsId;
  }

  /**
   * Unregister a CDS.  This deletes the CDS itself, its message
   * params and its sync info.
   *
   * @param cdsId The CDS id.
   * @throws CMSException if the id does not exist.
   */
  public static void unregisterCDS
    (
      Environ env,
      ObjectId cdsId
    )
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Attempting to unregisterCDS id " + cdsId);
    }

    // Removal touches only the CDS row, its message params and its sync row. Endpoints that name
    // this CDS are not changed here.
    if(!CDSInfoDao.bRegistered(env, cdsId)) {
      MsgObject mo = SObjDMsg.getMsgObject
        ("254", "CDS", cdsId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, EpOpsDb.class.getName(), mo);
    }

    // Remove the cds info.
    CDSInfoDao.removeById(env, cdsId);

    // Remove the msg params.
    CDSMsgParamsDao.removeById(env, cdsId);

    // Remove the sync info
    CDSSyncInfoDao.removeById(env, cdsId);

  }

  /**
   * Register an endpoint.  This inserts a row in the ep_info and ep_state tables.
   *
   * @param name The endpoint name.
   * @param state The initial endpoint state.
   * @param configId user defined config string.
   * @param cdsId The CDS that contains this endpoint.
   * @param chunkSize Number of subjobs the mux will send to the Endpoint at a time.
   * If chunkSize is less than 1, it will be set to the default value: 20 
   * @return The ObjectId of the new endpoint.
   */
  public static ObjectId registerEP(
      Environ env,
      String name,
      EpState state,
      String configId,
      ObjectId cdsId,
      int chunkSize
    )
    throws CMSException, SQLException
  {
    ObjectId epId = ObjectId.generateNew(getEPTypeCode());

    EpInfoRow eiRow = new EpInfoRow();
    eiRow.setId(epId);
    eiRow.setName(name);
    eiRow.setCdsId(cdsId);
    eiRow.setConfigId(configId);

    // Any value below 1 falls back to 20. For example, 0 or -5 both store 20.
    if (chunkSize < 1)
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("Invalid ChunkSize specified: " + chunkSize +
                     " Defaulting Chunksize to " + 20);
      }
      eiRow.setChunkSize(20);
    }
    else
    {
      eiRow.setChunkSize(chunkSize);
    }


    // Validate the cds id
    if (!CDSInfoDao.bRegistered(env, cdsId))
    {
      MsgObject mo = SObjDMsg.getMsgObject
                     ("254", "CDS", cdsId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
        EpOpsDb.class.getName(), mo);
    }
    EpInfoDao.insert(env, eiRow);

    // The endpoint starts with neither offline nor stop pending set.
    EpStateRow esRow = new EpStateRow();
    esRow.setEpId(epId);
    esRow.setState(state.toString());
    esRow.setOfflinePending(false);
    esRow.setStopPending(false);
    EpStateDao.insert(env, esRow);

    // The accumulator starts with all counters at zero.
    EpAccumRow eaRow = new EpAccumRow();
    eaRow.setEpId(epId);
    eaRow.setTotalQ(0L);
    eaRow.setICount(0);
    eaRow.setTotalP(0L);
    eaRow.setCCount(0);
    EpAccumDao.insert(env, eaRow);

    // The monitor row takes the initial state as its proxy state. Agent and endpoint states start
    // as undefined, and the heartbeat is set to now.
    MonitorDpEndpointRow meRow = new MonitorDpEndpointRow();
    meRow.setEpId(epId);
    meRow.setTime(new java.util.Date());
    meRow.setProxyState(state.toString());
    meRow.setAgentState(EndpointState.UNDEFINED_STR);
    meRow.setEndpointState(EndpointState.UNDEFINED_STR);
    meRow.setProxyHeartbeat(new java.util.Date());

    MonitorDpEndpointDao.insert(env, meRow);
    return epId;
  }

  /**
   * Unregister an endpoint.  This deletes all data related to the endpoint.
   *
   * @param epId The endpoint id.
   * @param containerId The stage or cds id.
   * @throws CMSException if the id does not exist.
   */
  public static void unregisterEP
    (
      Environ env,
      ObjectId epId,
      ObjectId containerId  // Stage or CDS 
    )
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Attempting to unregisterEP id " + epId);
    }

    if(!EpInfoDao.bExists(env, epId)) {
      MsgObject mo = SObjDMsg.getMsgObject
        ("254", "EP", epId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, EpOpsDb.class.getName(), mo);
    }

    // Read stage ID before the ep information is removed.
    ObjectId stageId = getStageIdOfEp(env, epId);

    // Remove associated data for the ep

    // Remove the monitor info
    MonitorDpEndpointDao.removeById(env, epId);

    // Del the ep info
    EpInfoDao.removeById(env, epId);

    // Del the state
    EpStateDao.removeById(env, epId);

    // Del the accumulated data
    EpAccumDao.removeById(env, epId);

    // Del init params
    EpInitParamsDao.removeById(env, epId);

    // Del msg params
    EpMsgParamsDao.removeById(env, epId);

    // A null containerId, or any id whose type code is not the stage code, takes the else branch.
    // Only stage-contained endpoints lose their subscriptions and manifest here; all others
    // trigger a planner notification instead.
    if ((containerId != null) &&
        (getStageTypeCode().equals(containerId.getTypeCode())))
    {
      // Del subscriptions
      EpSubscriptionsDao.removeById(env, epId);

      // Del the manifest
      EndpointManifestDao.removeByEpId(env, epId);
    }
    else
    {
      // Notifiy the planner if this endpoint is part of a CDS.
      Properties props = new Properties();
      // The event carries the stage id, which was read before the ep_info row was deleted. Looking
      // it up at this point would be too late.
      props.setProperty(JobEngineConst.PROP_PLANNER_EVENT, 
        JobEngineConst.PLANNER_EVENT_DROPPED_ENDPOINT);
      props.setProperty(JobEngineConst.PROP_STAGEID, stageId.toString());
      props.setProperty(JobEngineConst.PROP_EPID, epId.toString());
      // The epoch is always sent as the string "1".
      props.setProperty(JobEngineConst.PROP_EPOCH, String.valueOf(1));

      // Any failure from the notifier is wrapped in a CMSException. The rows deleted above are not
      // restored by this method.
      try {
        JobEngineUtil.getJobNotifier().planJob(props);
      }
      catch (Exception ex) {
        throw CMSException.getOne(EpOpsDb.class.getName(), ex);
      }
    }
  }

  /**
   * Transition an endpoint state.  Handles the case where there are multiple concurrent
   * attempts to change the endpoint state.  Note that the endpoint heartbeat
   * is also updated.
   *
   * @param epId The endpoint that is transitioning state.
   * @param curState Will be expected to equal the current state of the endpoint.
   * @param newState The new state the endpoint will have to be in.
   * @return True if the transition occurred.
   */
  public static boolean transitionEpState
    (
      Environ env,
      ObjectId epId,
      EpState curState,
      EpState newState

    )
    throws SQLException
  {
    // The update happens only if the stored state still equals curState. When it returns false,
    // the heartbeat is left untouched.
    boolean bTransitioned = EpStateDao.transitionState(env, epId, curState.toString(), newState.toString());
    if (bTransitioned)
    {
      updateHeartbeat(env, epId);
    }

    return bTransitioned;
  }

  /**
   * Changes an endpoint state.
   * Note that the endpoint heartbeat is also updated.
   *
   * @param epId
   * @param newState
   * @throws SQLException
   */
  public static void changeEpState(
    Environ env,
    ObjectId epId,
    EpState newState
  ) throws SQLException 
  {
    // The state is written unconditionally, unlike transitionEpState, and the heartbeat is always
    // refreshed.
    EpStateDao.changeState(env, epId, newState.toString());
    updateHeartbeat(env, epId);
  }

  /**
   * Handle any special processing required at the point when the
   * endpoint transitions to a post-P3 state.  If the endpoint's
   * "offlinePending" field has been set to "true", this clears it and
   * sets the endpoint to the OFFLINE state instead.
   *
   * @param  env Database configuration
   * @param  epId Endpoint ID
   * @param  postP3State Intended post-P3 state
   * @return EpState new state parameter (possibly overriden)
   */
  public static EpState
    changeEpToPostP3State
    (
      Environ env,
      ObjectId epId,
      EpState postP3State
    )
    throws CMSException, SQLException
  {
    // This clears offlinePending only if it is currently true, and reports whether it did. The
    // flag is therefore consumed once, before the state change is written.
    boolean takeOffLine = EpStateDao.transitionOfflinePending
      (
        env,
        epId,
        true,
        false
      );

    // A pending offline request overrides the caller's intended state. The value returned to the
    // caller is the state that was actually written.
    if (takeOffLine) {
      postP3State = EpState.OFFLINE;
    }
    changeEpState(env, epId, postP3State);

    return postP3State;
  }

  /**
   * Get an endpoint state.
   *
   * @param epId The endpoint
   * @return The current state of the endpoint
   */
  public static EpState getEpState(Environ env, ObjectId epId) throws SQLException {
    return EpStateDao.getState(env, epId);
  }

  /**
   * Set the offline pending bit.
   *
   * @param epId The endpoint.
   * @param bOfflinePending True sets the offlinePending bit.
   * @return True if the operation succeeded.
   */
  public static boolean updateOfflinePending(Environ env, ObjectId epId, boolean bOfflinePending)
    throws CMSException, SQLException
  {
    return EpStateDao.updateOfflinePending(env, epId, bOfflinePending);
  }

  /**
   * Get the offline pending flag.
   *
   * @param epId The endpoint.
   * @return the offline pending bit.
   */
  public static boolean getOfflinePending(Environ env, ObjectId epId) throws SQLException { 
    return EpStateDao.findOfflinePendingById(env, epId);
  }
  
  /**
   * Get a list of endpoints that belong to a stage.
   *
   * @param stageId The stage.
   * @return A list of EpInfoRow.
   */
  public static ArrayList getEPsOfStage(Environ env, ObjectId stageId) throws SQLException {
    return EpInfoDao.getEPsOfStage(env, stageId);
  }

  /**
   * Get a list of endpoints that belong to a cds.
   *
   * @param cdsId The cds.
   * @return A list of EpInfoRow.
   */
  public static ArrayList getEPsOfCDS(Environ env, ObjectId cdsId) throws SQLException {
    return EpInfoDao.getEPsOfCDS(env, cdsId);
  }
  
  public static ArrayList getEPsOfStateForStage
    (
      Environ env,
      ObjectId stageId,
      EpState state
    )
    throws SQLException
  {
    return EpInfoDao.getEPsOfStateForStage(env, stageId, state);
  }
  

  /**
   * Count the endpoints in the CDS of an endpoint.
   *
   * @param epId The endpoint.
   * @return count The number of endpoints in that cds.
   */
  public static int countEpsInCDS
  (
      Environ env,
      ObjectId epId
  )
  throws SQLException
  {
    // The argument is an endpoint id; the count is taken over the CDS that endpoint belongs to.
    return EpInfoDao.countEPsInCDS(env, epId);
  }



  /**
   * Unregister a stage.  Deletes all entries relating to the stage.
   *
   * @param stageId The stage.
   * @throws CMSException if the id does not exist.
   */
  public static void unregisterStage(Environ env, ObjectId stageId)
    throws CMSException, SQLException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("Attempting to unregisterStage id " + stageId);
    }

    if(!StageInfoDao.bRegistered(env, stageId)) {
      MsgObject mo = SObjDMsg.getMsgObject
        ("254", "Stage", stageId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, 
        EpOpsDb.class.getName(), mo);
    }

    // The stage is checked before any delete, so an unknown id removes nothing and throws
    // INVALID_PARAMETER.
    StageInfoDao.removeById(env, stageId);
    StageMsgParamsDao.removeById(env, stageId);
    StageJobOrderDao.removeById(env, stageId);
    StageManifestDao.removeByStage(env, stageId);
    // Later name or id lookups through StageIdMap must not see the removed stage.
    uncacheStage(stageId);
  }

  /**
   * Similar to unregistering a stage, but more narrowly focused: removes the
   * stage, its endpoints and their CDSs, while leaving the stage's message params
   * and manifest data intact.
   */
  public static void tempRemoveStage(Environ env, ObjectId stageId)
    throws SQLException 
  {
    // First get all the EP's belonging to this stage.
    ArrayList epRowList = getEPsOfStage(env, stageId);

    // Each endpoint's CDS is removed through that endpoint. A CDS shared by several endpoints gets
    // removeById once per endpoint, and a CDS with no endpoints is not reached. Accumulator,
    // params, monitor and subscription rows of the endpoints are left in place.
    for (int i = 0; i < epRowList.size(); i++)
    {
      EpInfoRow row = (EpInfoRow)epRowList.get(i);

      // First remove the endpoint and delete the corresponding CDS info.
      ObjectId epId = row.getId();
      EpInfoDao.removeById(env, epId);
      EpStateDao.removeById(env, epId);

      ObjectId cdsId = row.getCdsId();
      CDSInfoDao.removeById(env, cdsId);
      CDSSyncInfoDao.removeById(env, cdsId);
    }

    // Now remove the stage itself
    StageInfoDao.removeById(env, stageId);
    StageJobOrderDao.removeById(env, stageId);
    // The cached stage id and name mapping is dropped last, after all deletes. If a delete throws,
    // the cache entry remains.
    uncacheStage(stageId);
  }

  /**
   * Check if a stage is registered.
   *
   * @param stageId
   * @return True if it exists.
   */
  public static boolean bStageRegistered(Environ env, ObjectId stageId) throws SQLException { 
    return StageInfoDao.bRegistered(env, stageId);
  }

  /**
   * Check if a CDS is registered.
   *
   * @param cdsId
   * @return True if it exists.
   */
  public static boolean bCDSRegistered(Environ env, ObjectId cdsId) throws SQLException { 
    return CDSInfoDao.bRegistered(env, cdsId);
  }

  public static Map getAllEpInitParams(Environ env)
    throws CMSException, SQLException
  {
    return EpInitParamsDao.findAll(env);
  }

  /**
   * Get the initialization params for an endpoint.
   *
   * @param epId The endpoint.
   * @return A Map of name value pairs:
   * {String name, String value}
   */
  public static Map getEPInitParams(Environ env, ObjectId epId)
    throws CMSException, SQLException
  {
    validateEndpointId(env, epId);

    Map initParams = new HashMap();

    // A null result yields an empty map. If names repeat, the last row read wins.
    EpInitParamsRow[] rows = EpInitParamsDao.findById(env, epId);
    if (rows != null)
    {
      for (int i = 0; i < rows.length; i++)
      {
        initParams.put(rows[i].getName(), rows[i].getVal());
      }
    }

    return initParams;
  }

  /**
   * Get the initialization param for an endpoint.
   *
   * @param epId The endpoint.
   * @param name The name of the parameter
   * @return The value of the parameter
   */
  public static String getEPInitParam(
      Environ env,
      ObjectId epId,
      String name
    ) throws SQLException, CMSException
  {
    validateEndpointId(env, epId);
    return EpInitParamsDao.findParameter(env, epId, name);
  }

  /**
   * Set an endpoint init param.
   *
   * @param epId The endpoint.
   * @param key The name of the parameter
   * @param val The value of the parameter
   */
  public static void setEPInitParam(
      Environ env,
      ObjectId epId,
      String key,
      String val
    ) throws SQLException, CMSException 
  {
    validateEndpointId(env, epId);
    EpInitParamsRow row = new EpInitParamsRow();
    row.setEpId(epId);
    row.setName(key);
    row.setVal(val);
    // The insert-or-update choice rests on findParameter returning null when the name is absent
    // for this endpoint.
    String value = EpInitParamsDao.findParameter(env, epId, key);

    // the parameter key does not exist.. add it in
    if (value == null)
    {
      EpInitParamsDao.insert(env, row);
    }
    else  // just need to update the value
    {
      EpInitParamsDao.updateValue(env, epId, key, val);
    }
  }

  /**
   * Remove an endpoint init param.
   * 
   * @param epId The endpoint
   * @param key The name of the parameter
   */
  public static void removeEPInitParam
    (
      Environ env,
      ObjectId epId,
      String key
    )
    throws SQLException, CMSException
  {
    EpInitParamsDao.removeByKey(env, epId, key);
  }

  /**
   * Get the message params for an endpoint.
   *
   * @param epId The endpoint.
   * @return A Map of name value pairs:
   * {String name, String value}
   */
  public static Map getEPMsgParams
    (
      Environ env,
      ObjectId epId
    )
    throws CMSException, SQLException
  {
    validateEndpointId(env, epId);

    Map initParams = new HashMap();

    EpMsgParamsRow[] rows = EpMsgParamsDao.findById(env, epId);
    if (rows != null)
    {
      for (int i = 0; i < rows.length; i++)
      {
        initParams.put(rows[i].getName(), rows[i].getVal());
      }
    }

    return initParams;
  }


  /**
   * Get the message param for an endpoint.
   *
   * @param epId The endpoint.
   * @param name The name of the parameter
   * @return The value of the parameter
   */
  public static String getEPMsgParam(
     	Environ env,
      ObjectId epId,
      String name
    ) throws SQLException, CMSException
  {
    validateEndpointId(env, epId);
    return EpMsgParamsDao.findParameter(env, epId, name);
  }

  /**
   * Returns all the message parameters applicable to an EP. These include msg params for the
   * EP itself, msg params for the CDS to which the EP belongs, and finally, msg params 
   * for the stage to which the EP belongs.
   * 
   * @param epId the EP id
   * @return a Map containing all the message parameters applicable for this EP.
   * @throws SQLException
   */
  public static Map getAllMsgParamsForEP(Environ env, ObjectId epId) throws SQLException{
  	return JobEngineDao.getAllMsgParamsForEP(env, epId);
  }

  /**
   * Set an endpoint message param for the data plane.
   *
   * @param epId The endpoint.
   * @param key The name of the parameter
   * @param val The value of the parameter
   */
  public static void setEPMsgParam
    (
      Environ env,
      ObjectId epId,
      String key,
      String val
    )
    throws SQLException, CMSException
  {
    validateEndpointId(env, epId);
    EpMsgParamsRow row = new EpMsgParamsRow();
    row.setEpId(epId);
    row.setName(key);
    row.setVal(val);
    // This always inserts; unlike setEPInitParam, there is no check for an existing name.
    EpMsgParamsDao.insert(env, row);
  }

  /**
   * Remove an endpoint message param.
   *
   * @param epId The endpoint
   * @param key The name of the parameter
   */
  public static void removeEPMsgParam(
      Environ env,
      ObjectId epId,
      String key
    ) throws CMSException, SQLException
  {
    validateEndpointId(env, epId);
    EpMsgParamsDao.remove(env, epId, key);
  }

  /**
   * Get message params for a CDS.
   *
   * @param cdsId
   * @return A Map of name value pairs:
   * {String name, String value}
   */
  public static Map getCDSMsgParams(
      Environ env,
      ObjectId cdsId
    ) throws SQLException
  {
    Map cdsParams = new HashMap();

    CDSMsgParamsRow[] rows = CDSMsgParamsDao.findById(env, cdsId);
    if (rows != null)
    {
      for (int i = 0; i < rows.length; i++)
      {
        cdsParams.put(rows[i].getName(), rows[i].getVal());
      }
    }

    return cdsParams;
  }

  /**
   * Get a msg param for a CDS.
   *
   * @param cdsId
   * @param name
   * @return value
   */
  public static String getCDSMsgParam(
      Environ env,
      ObjectId cdsId,
      String name
    ) throws SQLException 
  {
    return (String)getCDSMsgParams(env, cdsId).get(name);
  }

  /**
   * Set a msg param for a CDS.
   *
   * @param cdsId
   * @param key
   * @param val
   */
  public static void setCDSMsgParam(
      Environ env,
      ObjectId cdsId,
      String key,
      String val
    ) throws SQLException
  {
    CDSMsgParamsRow row = new CDSMsgParamsRow();
    row.setCdsId(cdsId);
    row.setName(key);
    row.setVal(val);
    CDSMsgParamsDao.insert(env, row);
  }

  /**
   * Remove a msg param for a CDS.
   *
   * @param cdsId
   * @param key 
   */
  public static void removeCDSMsgParam(
      Environ env,
      ObjectId cdsId,
      String key
    ) throws SQLException
  {
    CDSMsgParamsDao.remove(env, cdsId, key);
  }

  /**
   * Set a msg param for a stage.
   *
   * @param stageId
   * @param key
   * @param val
   */
  public static void setStageMsgParam(
      Environ env,
      ObjectId stageId,
      String key,
      String val
    ) throws SQLException
  {
    StageMsgParamsRow row = new StageMsgParamsRow();
    row.setStageId(stageId);
    row.setName(key);
    row.setVal(val);
    StageMsgParamsDao.insert(env, row);
  }

  /**
   * Get a msg param for a stage.
   *
   * @param stageId
   * @param name
   * @return value
   */
  public static String getStageMsgParam(
      Environ env,
      ObjectId stageId,
      String name
    ) throws SQLException
  {
    return StageMsgParamsDao.findParameter(env, stageId, name);
  }

  /**
   * Get message params for a stage.
   *
   * @param cdsId
   * @return A Map of name value pairs:
   * {String name, String value}
   */
  public static Map getStageMsgParams(Environ env, ObjectId cdsId) throws SQLException {
    Map stageParams = new HashMap();

    // The id is looked up in the stage message params, whatever the parameter name says.
    StageMsgParamsRow[] rows = StageMsgParamsDao.findById(env, cdsId);
    if (rows != null)
    {
      for (int i = 0; i < rows.length; i++)
      {
        stageParams.put(rows[i].getName(), rows[i].getVal());
      }
    }

    return stageParams;
  }

  /**
   * Remove a msg param for a stage.
   *
   * @param stageId
   * @param key
   */
  public static void removeStageMsgParam(
      Environ env,
      ObjectId stageId,
      String key
    ) throws SQLException
  {
    StageMsgParamsDao.remove(env, stageId, key);
  }

  /**
   * Get the CDS id of a Endpoint.
   *
   * @param epId The endpoint.
   * @return The ObjectId of the CDS.
   */
  public static ObjectId getCdsIdOfEp(Environ env, ObjectId epId)
    throws SQLException
  {
    return EpInfoDao.getCdsId(env, epId);
  }

  /**
   * get the cdsId from stageId and cds name.
   *
   * @param  stageId a stage.
   * @param cdsName  a CDS
   * @return         a ObjectId of the CDS
   */
  public static ObjectId getCdsIdFromStageIdAndCdsName
    (
        Environ env,
        ObjectId stageId,
        String cdsName
    )
    throws SQLException 
  {
    return CDSInfoDao.findByStageIdAndName(env, stageId, cdsName);
  }

  /**
   * get the CDS id given the stage and CDS name.
   *
   * @param  stageName a stage.
   * @param  cdsName  a CDS
   * @return a ObjectId of the CDS
   */
  public static ObjectId getCdsIdFromStageNameAndCdsName
    (
        Environ env,
        String stageName,
        String cdsName
    )
    throws SQLException
  {
    return CDSInfoDao.findByStageNameAndName(env, stageName, cdsName);
  }

  /**
   * Get the stage id of a Endpoint.
   *
   * @param epId The endpoint.
   * @return The ObjectId of the stage.
   */
  public static ObjectId getStageIdOfEp(Environ env, ObjectId epId)
    throws SQLException 
  {
    return StageInfoDao.getIdForEp(env, epId);
  }

  /**
   * Get the stage id of a CDS.
   *
   * @param cdsId The CDS.
   * @return The ObjectId of the stage.
   */
  public static ObjectId getStageIdOfCds(Environ env, ObjectId cdsId) throws SQLException {
    return StageInfoDao.getIdForCDS(env, cdsId);
  }

  /**
   * Get the endpoint id of a configId string.
   * Caller should expect this function to return null.
   *
   * @param configId a (hopefully unique) string which identifies the endpoint
   * @return ObjectId of the endpoint, if it was found
   * @throws SQLException if there is a backend problem
   */
  public static ObjectId getEpIdFromConfigId
  ( 
      Environ env,
      String configId
  )
  throws SQLException
  {
      EpInfoRow row = new EpInfoRow();
      // The DAO fills the row only on a match. A miss returns null, which the caller must handle.
      if (EpInfoDao.findByConfigId(env, row, configId))
      {
          return row.getId();
      }

      return null;
  }

  /**
   * Get the CDS id of a configId string.
   * Caller should expect this function to return null.
   *
   * @param configId a (hopefully unique) string which identifies the CDS
   * @return ObjectId of the cds, if it was found
   * @throws SQLException if there is a backend problem
   */
  public static ObjectId getCdsIdFromConfigId
  ( 
      Environ env,
      String configId
  )
  throws SQLException
  {
      CDSInfoRow row = new CDSInfoRow();
      // As with endpoints, a missing config id yields null rather than an exception.
      if (CDSInfoDao.findByConfigId(env, row, configId))
      {
          return row.getId();
      }

      return null;
  }

  public static void validateEndpointId(Environ env, ObjectId epId)
    throws CMSException, SQLException
  {
    // An unknown id throws INVALID_PARAMETER with message 254, the same message used by the other
    // existence checks in this class.
    if(!EpInfoDao.bExists(env, epId)) {
      MsgObject mo = SObjDMsg.getMsgObject
        ("254", "Endpoint", epId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
        EpOpsDb.class.getName(), mo);
    }
  }

  public static void validateCDSId(Environ env, ObjectId cdsId)
    throws CMSException, SQLException
  {
    if(!CDSInfoDao.bRegistered(env, cdsId)) {
      MsgObject mo = SObjDMsg.getMsgObject
        ("254", "CDS", cdsId);
      throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, EpOpsDb.class.getName(),  mo);
    }
  }

  /**
   * Remove an EP Subscription.
   *
   * @param epId The endpoint.
   * @param objTypeId the content type.
   * @param dTypeId the deployment type.
   */
  public static void removeSubscription(
      Environ env,
      ObjectId epId,
      int objTypeId,
      int dTypeId
    ) throws CMSException, SQLException
  {
    validateEndpointId(env, epId);
    // Passing -1 acts as a wildcard. Both -1 removes every subscription of the endpoint. dTypeId
    // -1 alone removes all deployment types for that content type. Any other pair, including
    // objTypeId -1 with a real dTypeId, removes only that exact row.
    if (objTypeId == -1 && dTypeId == -1)
    {
      EpSubscriptionsDao.removeById(env, epId);
    }
    else if (dTypeId == -1)
    {
      EpSubscriptionsDao.removeAllSubscriptionsForContentType(env, epId, objTypeId);
    }
    else
    {
      EpSubscriptionsDao.remove(env, epId, objTypeId, dTypeId);
    }
  }

  /**
   * Add an EP subscription.
   *
   * @param epId The endpoint id.
   * @param objTypeId
   * @param dTypeId The deployment type.
   */
  public static void addSubscription(
      Environ env,
      ObjectId epId,
      int objTypeId,
      int dTypeId
    ) throws CMSException, SQLException 
  {
    validateEndpointId(env, epId);

    // bail if we've already subscribed to this deployment type
    if (EpSubscriptionsDao.exists(env, epId, objTypeId, dTypeId))
    {
      if (logger.isDebugEnabled())
      {
        logger.debug("Subscription already exists for " + epId.getId() +
                     " for deployment type " + dTypeId);
      }
      return;
    }
    // A subscription for all deployment types replaces the existing
    // subscriptions for the same content type.

    if (dTypeId == -1)
    {
      // remove subscriptions to all deployment types for same eptype
      EpSubscriptionsDao.removeAllSubscriptionsForContentType(env, epId, objTypeId);
    }
    else
    {
      // bail if we've already subscribed to this objtype for all deployment types.
      if (EpSubscriptionsDao.exists(env, epId, objTypeId, -1))
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("Subscription already exists for " + epId.getId() +
                       " for all deployment types");
        }
        return;
      }
    }

    EpSubscriptionsRow row = new EpSubscriptionsRow();
    row.setEpId(epId);
    row.setCtId(objTypeId);
    row.setDtId(dTypeId);
    EpSubscriptionsDao.insert(env, row);
  }

  /**
   * Get an endpoint's Subscriptions.
   *
   * @param epId The endpoint.
   * @return An array of subscriptions.
   */
  public static EpSubscription[] getEpSubscriptions(Environ env, ObjectId epId)
    throws CMSException, SQLException
  {
    validateEndpointId(env, epId);
    return JobEngineDao.getEpSubscriptions(env, epId);
  }

  public static EpOverview getEpOverview
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException
  {
    return EpInfoDao.getEpOverview(env, epId);
  }

  public static ArrayList getEpOverviewForCDS
    (
      Environ env,
      ObjectId cdsId
    )
    throws SQLException
  {
    return EpInfoDao.getEpOverviewForCDS(env, cdsId);
  }


  public static ArrayList getEpOverviewForStage
    (
      Environ env,
      ObjectId stageId
    )
    throws SQLException
  {
    return EpInfoDao.getEpOverviewForStage(env, stageId);
  }

  public static ArrayList getAllEpOverviews
    (
      Environ env
    )
    throws SQLException
  {
    return EpInfoDao.getAllEpOverviews(env);
  }

  /**
   * Returns the endpoint bundle list for all endpoints, each annotated
   * with the backlog of its endpoint.
   */
  public static ArrayList getEndpointBundle
    (
      Environ env
    )
    throws SQLException, CMSException
  {
    // The flag is set only after the isolation change succeeds. This keeps the finally block from
    // resetting an isolation level that was never set.
    boolean bWeakIsolationSet = false;
    try
    {
      env.setWeakTransactionIsolation();
      bWeakIsolationSet = true;

      ArrayList bundleList = EpInfoDao.getEndpointBundle(env);

      // An empty list skips the backlog query entirely.
      int numEPs = bundleList.size();
      if (numEPs > 0)
      {
        // insert each endpoint bundle into a hash
        Map map = new HashMap();
        for (int i = 0; i < numEPs; i++)
        {
          EndpointBundle bundle = (EndpointBundle)bundleList.get(i);
          // The map holds the same bundle objects as the list, so backlog values set through the
          // map appear in the returned list. If two bundles share an epId, only the later one is
          // in the map.
          map.put(bundle.getEpId(), bundle);
        }

        // get the backlog reported by each endpoint
        SubJobHistoryDao.annotateEndpointBacklog(env, map);

      }

      return bundleList;
    }
    finally
    {
      if (bWeakIsolationSet) env.resetWeakTransactionIsolation();
    }
  }

  /**
   * Returns the endpoint bundle for a single endpoint, with its backlog set.
   */
  public static EndpointBundle getEndpointBundle
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException, CMSException
  {
    boolean bWeakIsolationSet = false;
    try
    {
      env.setWeakTransactionIsolation();
      bWeakIsolationSet = true;

      EndpointBundle bundle = EpInfoDao.getEndpointBundle(env, epId);
      // A missing endpoint returns null, and the backlog is not queried.
      if (bundle != null)
      {
        int backlog = SubJobHistoryDao.getEndpointBacklog(env, epId);
        bundle.setBacklog(backlog);
      }

      return (bundle);
    }
    finally
    {
      if (bWeakIsolationSet) env.resetWeakTransactionIsolation();
    }
  }

  /**
   * Reset the endpoint statistics.
   *
   * @param epId The endpoint(s).
   */
  public static void resetStatistics
    (
      Environ env,
      ObjectId[] epId
    )
    throws SQLException
  {
    // A one-element array holding null is ignored. Any other length, including zero, is passed
    // whole to the DAO. A null array throws NullPointerException.
    if (epId.length == 1)
    {
      if (epId[0] != null) 
      {
        EpAccumDao.resetStatistics(env, epId[0]);
      }
    }
    else
    {
      EpAccumDao.resetStatistics(env, epId);
    }
  }

  /**
   * Get the job information for the job command an Endpoint is currently working on.
   * If there are more than one job running in a single Ep, return the job
   * with the most current date.
   * 
   * @param epId -- ObjectId of the endpoint
   * @return the job command the Ep is working on, null if there is none
   * or the epId is not for endpoint.
   */
  public static SubJobBundle getCurrentJob
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException, CMSException
  {
    // An id whose type code is not the endpoint code returns null without touching the database.
    if (!epId.getTypeCode().equals(getEPTypeCode()))
    {
      return null;
    }

    boolean bWeakIsolationSet = false;
    try
    {
      env.setWeakTransactionIsolation();
      bWeakIsolationSet = true;

      ArrayList bundleList = JobEngineDao.getCurrentJobOfEp(env, epId);
      int numBundles = bundleList.size();
      SubJobBundle sjBundle = null;
      if (numBundles == 1)
      {
        sjBundle = (SubJobBundle)bundleList.get(0);
      }
      else if (numBundles > 1)
      {
        // Only bundles with a non-null process date can be chosen. If every bundle has a null
        // date, null is returned even though jobs were found.
        for (int i = 0; i < numBundles; i++)
        {
          SubJobBundle b = (SubJobBundle)bundleList.get(i);
          Date curDate = b.getProcessDate();
          if (curDate != null)
          {
            if (sjBundle == null)
            {
              sjBundle = b;
            }
            else
            {
              // reset the sjBundle if it is old.
              int c = sjBundle.getProcessDate().compareTo(curDate);
              // The candidate is replaced only when strictly older. On equal dates the bundle that
              // comes first in the list is kept.
              if (c < 0)
              {
                sjBundle = b;
              }
            }
          }
        }

        // The warning lists every bundle found, not just the one returned.
        if (logger.isWarnEnabled())
        {
          StringBuffer sb = new StringBuffer("Endpoint " + epId + " has more than one current job: ");
          sb.append(JobEngineConst.NL);
          for (int i = 0; i < numBundles; i++)
          {
            SubJobBundle b = (SubJobBundle)bundleList.get(i);
            sb.append(b.toString());
            sb.append(JobEngineConst.NL);
          }

          MsgObject mo = SObjDMsg.getMsgObject
            ("261",
             epId, sb.toString());
          logger.warn(mo);
        }
      }

      return sjBundle;
    }
    finally
    {
      if (bWeakIsolationSet) env.resetWeakTransactionIsolation();
    }
  }

  /**
   * Get all endpoint commands for an endpoint.
   */
  public static EndpointCmdInfo[] getEndpointCmdInfo
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException, CMSException
  {
    boolean bWeakIsolationSet = false;
    try
    {
      env.setWeakTransactionIsolation();
      bWeakIsolationSet = true;

      ArrayList list = EndpointCommandDao.findCmdsByEpId(env, epId);
      return ((EndpointCmdInfo[])list.toArray
        (new EndpointCmdInfo[list.size()]));
    }
    finally
    {
      if (bWeakIsolationSet) env.resetWeakTransactionIsolation();
    }
  }

  /**
   * Get an endpoint command by its ID.
   */
  public static EndpointCmdInfo getEndpointCmdInfo
    (
      Environ env,
      ObjectId cmdId,
      ObjectId epId
    )
    throws SQLException, CMSException
  {
    boolean bWeakIsolationSet = false;
    try
    {
      env.setWeakTransactionIsolation();
      bWeakIsolationSet = true;

      return (EndpointCommandDao.findCmdByCmdId(env, cmdId));
    }
    finally
    {
      if (bWeakIsolationSet) env.resetWeakTransactionIsolation();
    }
  }

  /**
   * Remove cmds for an endpoint by ID.
   */
  public static void removeEndpointCmd
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException, CMSException
  {
    EndpointCommandDao.removeByEpId(env, epId);
  }

  /**
   * Remove a cmd for an endpoint by ID.
   */
  public static void removeEndpointCmd
    (
      Environ env,
      ObjectId cmdId,
      ObjectId epId
    )
    throws SQLException, CMSException
  {
    EndpointCommandDao.removeByCmdId(env, cmdId);
  }

  /**
   * Get a list of cds's that belong to a stage.
   *
   * @param stageId The stage.
   * @return A list of CDSInfoRow
   */
  public static ArrayList getCDSsOfStage(Environ env, ObjectId stageId) throws SQLException {
    return CDSInfoDao.getCDSsOfStage(env, stageId);
  }

  /**
   * Get a list of cds's that belong to a stage.
   *
   * @param stageId The stage.
   * @return A list of ObjectIds 
   */
  public static ArrayList getCdsIdsOfStage(Environ env, ObjectId stageId) throws SQLException {
    return CDSInfoDao.getCdsIdsOfStage(env, stageId);
  }

  /**
   * Get standard endpoint info for all endpoints.
   *
   * @return EpStandardInfo[]
   */
  public static EpStandardInfo[] getStandardEpInfo(Environ env) throws SQLException {
    return AllEpInfoDao.getStandardEpInfo(env);
  }

  /**
   * Get basic subjob info for the current subjobs.
   *
   * @return SubJobInfo[]
   */
  public static SubJobInfo[] getSubJobInfo(Environ env) throws SQLException {
    return SubJobDao.getSubJobInfo(env);
  }

  public static SubJobDetailInfo[] getSubJobSingletonInfo(Environ env) throws SQLException {
    return SubJobDao.getSubJobSingletonInfo(env);
  }


  /**
   * Get detailed subjob info for the current subjobs.
   *
   * @return SubJobDetailInfo[]
   */
  public static SubJobDetailInfo[] getSubJobDetailInfo(Environ env) throws SQLException {
    return SubJobDao.getSubJobDetailInfo(env);
  }


  public static SubJobHistoryInfo[] getSubJobHistoryInfo(Environ env) throws SQLException { 
    return SubJobHistoryDao.getSubJobHistoryInfo(env);
  }
  public static SubJobHistoryInfo[] getSubJobSingletonHistoryInfo(Environ env) throws SQLException { 
    return SubJobHistoryDao.getSubJobSingletonHistoryInfo(env);
  }

  public static SubJobProgressInfo[] getSubJobProgressInfo(Environ env) throws SQLException {
    return SubJobProgressDao.getSubJobProgressInfo(env);
  }
  

  public static SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo(Environ env) 
    throws SQLException 
  {
    return SubJobProgressDao.getSubJobIndividualProgressInfo(env);
  }


  public static JobInfo[] getJobInfo(Environ env) throws SQLException {
    return JobDao.getJobInfo(env);
  }

  /**
   *  Return a list of JobInfo with suspicious (incomplete) progress.
   */
  public static JobInfo[] getSuspiciousJobInfo(Environ env) 
    throws SQLException 
  {
    return JobDao.getSuspiciousJobInfo(env);
  }


  /**
   * Get detailed Sync Info for each CDS.
   */
  public static CDSSyncDetailInfo[] getCDSSyncDetailInfo(Environ env) throws SQLException {
    return CDSSyncInfoDao.getCDSSyncDetailInfo(env);
  }
  
  /**
   * Get Sync Info for each JobOrder
   */
  public static SubJobSyncInfo[] getSubJobSyncInfo(Environ env) throws SQLException {
    return SubJobSyncDao.getSubJobSyncInfo(env);
  }

  /**
   * Initialize the epPubAssetManifest table for a given endpoint.
   */
  public static int initPublishedAssetManifest(Environ env, ObjectId epId)
    throws SQLException 
  {
    // Existing rows for the endpoint are cleared first, so a repeated call rebuilds the manifest
    // instead of adding duplicates.
    EpPubAssetManifestDao.removeByEndpoint(env, epId);
    // The stage id is resolved from the endpoint because the insert is scoped to both.
    ObjectId stageId = getStageIdOfEp(env, epId);
    return EpPubAssetManifestDao.insertPublishedAssetsOfEndpoint
      (
        env,
        epId
      ,
        stageId
      );
  }

  /**
   * Get the next chunk of rows from the data plane manifest.
   */
  public static StringBuffer getPublishedAssetManifestChunk
    (
      Environ env,
      ObjectId epId,
      int maxRows
    )
    throws SQLException
  {
    ArrayList list = EpPubAssetManifestDao.getPubAssetChunkForEndpoint(env, epId, maxRows);

    // optimize to avoid allocating a StringBuffer if we have an empty list.
    if (list.size() == 0)
    {
      // An empty chunk returns null rather than an empty buffer, so callers must treat null as
      // meaning nothing is left to read for this endpoint.
      return null;
    }

    // estimated size of each "oid,pmod1,pmod2\n" line
    int initialBufSize = list.size() * 42;
    StringBuffer chunk = new StringBuffer(initialBufSize);
    EpPubAssetManifestRow row = null;
    for (int i = 0; i < list.size(); i++)
    {
      row = (EpPubAssetManifestRow) list.get(i);
      chunk.append(row.getObjId().getId());
      chunk.append(",");
      chunk.append(row.getPubModCount1());
      chunk.append(",");
      chunk.append(row.getPubModCount2());
      chunk.append(JobEngineConst.NL);
    }

    // delete the chunk that we just read out
    EpPubAssetManifestDao.removeChunk
      (
        env,
        epId
      ,
        row.getJobOrder()
      ,
        row.getItemOrder()
      );

    return chunk;
  }

  /**
   * Updates the "modification date" of this endpoint's accumulator.
   * Changing the endpoint's state also calls this method.
   *
   * @param env    Database configuration
   * @param epId   Id of the endpoint to update
   */
  public static void updateHeartbeat(Environ env, ObjectId epId)
    throws SQLException 
  {
    // Only the last-activity time of the accumulator row changes; the counters are left as they
    // are.
    EpAccumDao.updateLastActivity(env, epId);
  }

  /**
   * Resets the queue start time of the subjobs assigned to an
   * endpoint, to overcome restart latency.
   */
  public static void adjustQueueTimeRestartLatency
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException 
  {
    // now make sure that the queue time latency for
    // jobs assigned to this endpoint is reset
    int numReset = SubJobHistoryDao.resetStartDateForEp(env, epId);
    if (logger.isInfoEnabled())
    {
      String msg = " The start queue time for " + numReset + " subjobs was reset " +
                   "to overcome restart latency for endpoint " +
                   epId.toString();
      logger.debugInfo(msg);
    }
  }

  /**
   * Maps the stage name into an object id.
   */
  public static ObjectId getStageId(Environ env, String stageName)
    throws SQLException
  {
    return StageIdMap.getStageId(env, stageName);
  }

  /**
   * Maps a stage's object id into it's name.
   */
  public static String getStageName(Environ env, ObjectId stageId)
    throws SQLException
  {
    return StageIdMap.getStageName(env, stageId);
  }

  private static void uncacheStage(ObjectId stageId)
    throws SQLException
  {
    StageIdMap.uncacheStage(stageId);
  }

  public static StageInfo[] getRegisteredStages(Environ env)
    throws SQLException
  {
    return StageInfoDao.getRegisteredStages(env);
  }

  public static void executeQuery
    (
      Environ env,
      String sql,
      IQueryResult result
    )
    throws SQLException 
  {
    EpOpsDao.executeQuery(env, sql, result);
  }

  /**
   * Does the endpoint belong to the mgmt stage?
   */
  public static boolean isMgmtStageEp
    (
      Environ env,
      ObjectId epId
    )
    throws SQLException
  {
    // The constant is on the left, so a null stage name gives false instead of a
    // NullPointerException.
    return JobEngineConst.MGMT_STAGE_NAME.equals(getStageName(env, getStageIdOfEp(env, epId)));
  }
}
