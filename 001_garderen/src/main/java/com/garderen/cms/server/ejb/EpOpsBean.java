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
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IEpOpsLocal;
import com.garderen.cms.client.ejb.IEpOpsRemote;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.cms.server.bm.EpOpsBm;
import com.garderen.cms.server.dao.CDSInfoRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.EpInfoCache;
import com.garderen.cms.server.objdata.EpOpsDb;
import com.garderen.util.GUID;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * The endpoint session bean: registration and state of stages, CDSs and endpoints, their
 * parameters, subscriptions and commands. Each call runs in EpOpsBm and EpOpsDb.
 */
@Stateless(name = IEpOps.MAPPED_NAME, description = "The EpOps bean")
@Remote({IEpOpsRemote.class})
@Local({IEpOpsLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class EpOpsBean extends CMSSessionBean implements IEpOps, IEpOpsLocal, IEpOpsRemote
{
	public GUID registerEP(String epName, String epConfig, GUID cdsId, int type) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).registerEP(env, epName, epConfig, cdsId, type));
	}

	public void unregisterEP(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).unregisterEP(env, epId));
	}

	public void forceUnregisterEP(GUID epId) throws CMSException
	{
		// what unregisterEP does once its offline and CDS-lock checks have passed
		run(env -> {
			EpOpsDb.unregisterEP(env, (ObjectId) epId, null);
			EpInfoCache.getInstance().unregisterEp((ObjectId) epId);
		});
	}

	public void takeEPOffline(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).takeEPOffline(env, epId));
	}

	public void restartEP(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).restartEP(env, epId));
	}

	public void resyncEP(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).resyncEP(env, epId));
	}

	public void resyncEP(GUID epId, GUID cdsId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).resyncEP(env, epId, cdsId));
	}

	public void resumeEP(GUID epId, boolean reschedule) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).resumeEP(env, epId, reschedule));
	}

	public void resumeEP(GUID epId) throws CMSException
	{
		resumeEP(epId, false);
	}

	public void standbyEndpoint(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).standbyEndpoint(env, epId));
	}

	public void startEndpoint(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).startEndpoint(env, epId));
	}

	public void stopEndpoint(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).stopEndpoint(env, epId));
	}

	public void abandonJobAtEP(GUID jobId, GUID epId, boolean versionJob, boolean deleteStaging) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).abandonJobAtEP(env, jobId, epId, versionJob, deleteStaging));
	}

	public void abortJobAtEP(GUID jobId, GUID epId, boolean versionJob, boolean deleteStaging) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).abortJobAtEP(env, jobId, epId, versionJob, deleteStaging));
	}

	public void killJobAtCds(GUID jobId, GUID epFilter) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).killJobAtCds(env, jobId, epFilter));
	}

	public CDSInfo[] getRegisteredCDSs() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getRegisteredCDSs(env));
	}

	public GUID registerCDS(String cdsName, String cdsConfig, GUID stageId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).registerCDS(env, cdsName, cdsConfig, stageId));
	}

	public void unregisterCDS(GUID cdsId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).unregisterCDS(env, cdsId));
	}

	public void forceUnregisterCDS(GUID cdsId) throws CMSException
	{
		// what unregisterCDS does once its CDS lock is held and no endpoint is online
		run(env -> {
			ObjectId id = (ObjectId) cdsId;
			for (Object overview : EpOpsDb.getEpOverviewForCDS(env, id))
			{
				EpOpsDb.unregisterEP(env, ((EpOverview) overview).getEpId(), null);
				EpInfoCache.getInstance().unregisterEp(((EpOverview) overview).getEpId());
			}
			EpOpsDb.unregisterCDS(env, id);
		});
	}

	public void takeCDSOffline(GUID cdsId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).takeCDSOffline(env, cdsId));
	}

	public void restartCDS(GUID cdsId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).restartCDS(env, cdsId));
	}

	public void resyncCDS(GUID cdsId, GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).resyncCDS(env, cdsId, epId));
	}

	public GUID registerStage(String stageName, String stageConfig) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).registerStage(env, stageName, stageConfig));
	}

	public void unregisterStage(GUID stageId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).unregisterStage(env, stageId));
	}

	public void forceUnregisterStage(GUID stageId) throws CMSException
	{
		// what unregisterStage does once its stage lock is held and no endpoint is online
		run(env -> {
			ObjectId id = (ObjectId) stageId;
			for (Object overview : EpOpsDb.getEpOverviewForStage(env, id))
			{
				EpOpsDb.unregisterEP(env, ((EpOverview) overview).getEpId(), id);
				EpInfoCache.getInstance().unregisterEp(((EpOverview) overview).getEpId());
			}
			for (Object row : EpOpsDb.getCDSsOfStage(env, id))
			{
				EpOpsDb.unregisterCDS(env, ((CDSInfoRow) row).getId());
			}
			EpOpsDb.unregisterStage(env, id);
		});
	}

	public void takeStageOffline(GUID stageId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).takeStageOffline(env, stageId));
	}

	public void restartStage(GUID stageId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).restartStage(env, stageId));
	}

	public void resyncStage(GUID stageId, GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).resyncStage(env, stageId, epId));
	}

	public GUID getStageId(String stageName) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getStageId(env, stageName));
	}

	public StageInfo[] getRegisteredStages() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getRegisteredStages(env));
	}

	public GUID getEPIdFromConfigId(String configLoc) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpIdFromConfigId(env, configLoc));
	}

	public GUID[] getEpIdsOfStage(GUID stageId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpIdsOfStage(env, (ObjectId) stageId));
	}

	public GUID[] getEpIdsOfCDS(GUID cdsId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpIdsOfCDS(env, (ObjectId) cdsId));
	}

	public GUID[] getCDSIdsOfStage(GUID stageId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCDSIdsOfStage(env, (ObjectId) stageId));
	}

	public GUID getCDSIdFromStageId(GUID stageId, String cdsName) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCDSIdFromStageId(env, stageId, cdsName));
	}

	public GUID getCDSIdFromStageName(String stageName, String cdsName) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCDSIdFromStageName(env, stageName, cdsName));
	}

	public GUID getCDSIdFromConfigId(String configLoc) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCdsIdFromConfigId(env, configLoc));
	}

	public void setEPInitParam(GUID epId, String paramName, String paramValue) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setEPInitParam(env, epId, paramName, paramValue));
	}

	public void setEPInitParams(GUID epId, Map inputParams) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setEPInitParams(env, epId, inputParams));
	}

	public String getEPInitParam(GUID epId, String paramName) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEPInitParam(env, epId, paramName));
	}

	public Map getEPInitParams(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEPInitParams(env, epId));
	}

	public void removeEPInitParam(GUID epId, String paramName) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeEPInitParam(env, epId, paramName));
	}

	public void setEPMsgParam(GUID epId, String name, String value) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setEPMsgParam(env, epId, name, value));
	}

	public void setEPMsgParams(GUID epId, Map inputParams) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setEPMsgParams(env, epId, inputParams));
	}

	public String getEPMsgParam(GUID epId, String name) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEPMsgParam(env, epId, name));
	}

	public Map getEPMsgParams(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEPMsgParams(env, epId));
	}

	public void removeEPMsgParam(GUID epId, String name) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeEPMsgParam(env, epId, name));
	}

	public void setCDSMsgParam(GUID cdsId, String name, String value) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setCDSMsgParam(env, cdsId, name, value));
	}

	public void setCDSMsgParams(GUID cdsId, Map inputParams) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setCDSMsgParams(env, cdsId, inputParams));
	}

	public String getCDSMsgParam(GUID cdsId, String name) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCDSMsgParam(env, cdsId, name));
	}

	public Map getCDSMsgParams(GUID cdsId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCDSMsgParams(env, cdsId));
	}

	public void removeCDSMsgParam(GUID cdsId, String name) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeCDSMsgParam(env, cdsId, name));
	}

	public void setStageMsgParam(GUID stageId, String name, String value) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setStageMsgParam(env, stageId, name, value));
	}

	public void setStageMsgParams(GUID stageId, Map inputParams) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).setStageMsgParams(env, stageId, inputParams));
	}

	public String getStageMsgParam(GUID stageId, String name) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getStageMsgParam(env, stageId, name));
	}

	public Map getStageMsgParams(GUID stageId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getStageMsgParams(env, stageId));
	}

	public void removeStageMsgParam(GUID stageId, String name) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeStageMsgParam(env, stageId, name));
	}

	public GUID getEPStageId(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getStageIdOfEp(env, epId));
	}

	public GUID getEPCDSId(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCdsIdOfEp(env, epId));
	}

	public void addSubscription(GUID epId, CMSObjectType objectType, int eventTypeId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).addSubscription(env, epId, objectType, eventTypeId));
	}

	public void removeSubscription(GUID epId, CMSObjectType objectType, int eventTypeId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeSubscription(env, epId, objectType, eventTypeId));
	}

	public boolean isEPSuspended(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).isEPSuspended(env, epId));
	}

	public boolean isEPOffline(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).isEPOffline(env, epId));
	}

	public boolean pingEP(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).pingEP(env, epId));
	}

	public boolean isCoordinatedEP(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).isCoordinatedEP(env, epId));
	}

	public EpOverview getEpOverview(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpOverview(env, epId));
	}

	public ArrayList getEpOverviewForCDS(GUID cdsId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpOverviewForCDS(env, cdsId));
	}

	public ArrayList getEpOverviewForStage(GUID stageId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpOverviewForStage(env, stageId));
	}

	public ArrayList getEndpointBundle() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEndpointBundle(env));
	}

	public EndpointBundle getEndpointBundle(ObjectId epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEndpointBundle(env, epId));
	}

	public void resetStatistics(ObjectId[] epIds) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).resetStatistics(env, epIds));
	}

	public SubJobBundle getCurrentJob(ObjectId epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCurrentJob(env, epId));
	}

	public EpStandardInfo[] getStandardEpInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getStandardEpInfo(env));
	}

	public SubJobInfo[] getSubJobInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobInfo(env));
	}

	public SubJobDetailInfo[] getSubJobSingletonInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobSingletonInfo(env));
	}

	public SubJobDetailInfo[] getSubJobDetailInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobDetailInfo(env));
	}

	public SubJobHistoryInfo[] getSubJobHistoryInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobHistoryInfo(env));
	}

	public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobSingletonHistoryInfo(env));
	}

	public SubJobProgressInfo[] getSubJobProgressInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobProgressInfo(env));
	}

	public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobIndividualProgressInfo(env));
	}

	public JobInfo[] getJobInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getJobInfo(env));
	}

	public JobInfo[] getSuspiciousJobInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSuspiciousJobInfo(env));
	}

	public CDSSyncDetailInfo[] getCDSSyncDetailInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getCDSSyncDetailInfo(env));
	}

	public SubJobSyncInfo[] getSubJobSyncInfo() throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getSubJobSyncInfo(env));
	}

	public EpSubscription[] getEpSubscriptions(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpSubscriptions(env, epId));
	}

	public EpFailureInfo[] getEpFailureInfo(GUID epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEpFailureInfo(env, epId));
	}

	public void pokeJobQueue(GUID epId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).pokeJobQueue(env, epId));
	}

	public ObjectId executeCommand(ObjectId epId, IEndpointCmdDef cmdDef) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).executeCommand(env, epId, cmdDef));
	}

	public EndpointCmdInfo getEndpointCmdInfo(ObjectId epId, ObjectId cmdId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEndpointCmdInfo(env, epId, cmdId));
	}

	public EndpointCmdInfo[] getEndpointCmdInfo(ObjectId epId) throws CMSException
	{
		return call(env -> EpOpsBm.getInstance(env).getEndpointCmdInfo(env, epId));
	}

	public void removeEndpointCmd(ObjectId cmdId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeEndpointCmd(env, cmdId));
	}

	public void removeEndpointCmd(ObjectId epId, ObjectId cmdId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).removeEndpointCmd(env, epId, cmdId));
	}

	public void abortEndpointCmd(ObjectId cmdId) throws CMSException
	{
		run(env -> EpOpsBm.getInstance(env).abortEndpointCmd(env, cmdId));
	}

	public IQueryResult executeQuery(String sql, IQueryResult results) throws SQLException
	{
		// the SQL comes from the caller, so only SQLException can reach it
		Environ env = newEnviron();
		try
		{
			EpOpsDb.executeQuery(env, sql, results);
			return results;
		}
		finally
		{
			env.closeConnection();
		}
	}
}
