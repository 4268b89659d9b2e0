package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.cms.client.ejb.IEpOps;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * This class allows various administrative and configuration changes to be made to a CMS Content
 * Distribution stage and its content distribution servers and endpoints.
 */
public class EpOps extends com.garderen.cms.client.javabean.ObjectWrapper implements Serializable {

	/**
	 * Constructor for EpOps.
	 */
	public EpOps() {
		// Unlike CMSSystem, no wrapped object is created here. An IEpOps has to be supplied
		// through setWrappedObject before any operation below is called.
		super();
	}

	/**
	 * Every operation goes through this cast, so a wrapped object that is not an IEpOps makes each
	 * call fail with ClassCastException.
	 */
	public IEpOps getWrappedEpOps() throws RemoteException {
		return (IEpOps) this.getWrappedObject();
	}

	/**
	 * Registers an endpoint.
	 */
	public com.garderen.util.GUID registerEP(
		java.lang.String epConfigId,
		java.lang.String epName,
		com.garderen.util.GUID cdsId,
		int replicationSize)
		throws CMSException, RemoteException {
		// Operations in this class forward arguments unchanged and return the wrapped result as
		// is. No null, empty or range checks happen here, and CMSException and RemoteException
		// propagate untouched. replicationSize is passed through even if it is zero or negative.
		return this.getWrappedEpOps().registerEP(epConfigId, epName, cdsId, replicationSize);
	}

	/**
	 * Unregisters an endpoint.
	 * @param epId the endpoint to be removed.
	 */
	public void unregisterEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		// The forced variant is a separate remote call, forceUnregisterEP. The same plain and
		// forced pairing exists for CDSs and stages.
		this.getWrappedEpOps().unregisterEP(epId);
	}

	/** Forcibly unregisters an endpoint.
	 */
	public void forceUnregisterEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		this.getWrappedEpOps().forceUnregisterEP(epId);
	}

	/** Takes an endpoint offline.
	 */
	public void takeEPOffline(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		// takeEPOffline pairs with isEPOffline below for checking the result; nothing here waits
		// for the state change.
		this.getWrappedEpOps().takeEPOffline(epId);
	}

	/** Restarts the endpoint.
	 */
	public void restartEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		this.getWrappedEpOps().restartEP(epId);
	}

	/** force full resync for given endpoint.
	 */
	public void resyncEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		// The overload without a bundle and the one taking bundleId are distinct remote calls.
		// Passing a null bundleId to the second does not route to the first.
		this.getWrappedEpOps().resyncEP(epId);
	}

	/** force full resync for given endpoint from the given job.
	 */
	public void resyncEP(com.garderen.util.GUID epId, com.garderen.util.GUID bundleId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().resyncEP(epId, bundleId);
	}

	/** Resume a suspended endpoint.
	 */
	public void resumeEP(com.garderen.util.GUID epId, boolean sync)
		throws CMSException, RemoteException {
		// The one-argument resumeEP below calls the remote one-argument form, not this method with
		// a default sync value.
		this.getWrappedEpOps().resumeEP(epId, sync);
	}

	/** Resume a suspended endpoint.
	 */
	public void resumeEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		this.getWrappedEpOps().resumeEP(epId);
	}

	/** standby endpoint.
	 */
	public void standbyEndpoint(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		// standbyEndpoint, startEndpoint and stopEndpoint are separate remote calls from
		// takeEPOffline, restartEP and resumeEP. None of them checks the current state first.
		this.getWrappedEpOps().standbyEndpoint(epId);
	}

	/** start an endpoint.
	 */
	public void startEndpoint(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		this.getWrappedEpOps().startEndpoint(epId);
	}

	/** stop an endpoint.
	 */
	public void stopEndpoint(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		this.getWrappedEpOps().stopEndpoint(epId);
	}

	/** Cause an endpoint to abandon the given job.
	 */
	public void abandonJobAtEP(
		com.garderen.util.GUID epId,
		com.garderen.util.GUID batchId,
		boolean invalidate,
		boolean redistribute)
		throws CMSException, RemoteException {
		// invalidate and redistribute are forwarded as given. abandonJobAtEP and abortJobAtEP take
		// identical arguments but are separate remote operations, so swapping the two calls still
		// compiles but invokes a different operation.
		this.getWrappedEpOps().abandonJobAtEP(epId, batchId, invalidate, redistribute);
	}

	/** Cause an endpoint to abort the given job.
	 */
	public void abortJobAtEP(
		com.garderen.util.GUID epId,
		com.garderen.util.GUID batchId,
		boolean invalidate,
		boolean redistribute)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().abortJobAtEP(epId, batchId, invalidate, redistribute);
	}

	/**
	 * Kills the job at the given content distribution server.
	 * @param batchId job to be killed
	 * @param cdsId content distribution server of the job
	 */
	public void killJobAtCds(com.garderen.util.GUID batchId, com.garderen.util.GUID cdsId)
		throws CMSException, RemoteException {
		// Argument order is batch id first, then CDS id, the reverse of most methods here, where
		// the target id comes first. Both are GUIDs, so a swap still compiles.
		this.getWrappedEpOps().killJobAtCds(batchId, cdsId);
	}

	/** Get all registered CDSs. */
	public com.garderen.cms.client.common.CDSInfo[] getRegisteredCDSs()
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getRegisteredCDSs();
	}

	/** Set up new content-distribution server. */
	public com.garderen.util.GUID registerCDS(
		java.lang.String cdsConfigId,
		java.lang.String name,
		com.garderen.util.GUID sourceStagingId)
		throws CMSException, RemoteException {
		// Registration runs top-down: registerStage returns the GUID passed here as
		// sourceStagingId, and this call returns the cdsId that registerEP takes.
		return this.getWrappedEpOps().registerCDS(cdsConfigId, name, sourceStagingId);
	}

	/** Remove a CDS.
	 */
	public void unregisterCDS(com.garderen.util.GUID cdsId) throws CMSException, RemoteException {
		this.getWrappedEpOps().unregisterCDS(cdsId);
	}

	/** Remove a CDS regardless.
	 */
	public void forceUnregisterCDS(com.garderen.util.GUID cdsId) throws CMSException, RemoteException {
		this.getWrappedEpOps().forceUnregisterCDS(cdsId);
	}

	/** take CDS offline. */
	public void takeCDSOffline(com.garderen.util.GUID cdsId) throws CMSException, RemoteException {
		this.getWrappedEpOps().takeCDSOffline(cdsId);
	}

	/** restart the CDS. */
	public void restartCDS(com.garderen.util.GUID cdsId) throws CMSException, RemoteException {
		this.getWrappedEpOps().restartCDS(cdsId);
	}

	/** resynchronize a CDS from a given job. */
	public void resyncCDS(com.garderen.util.GUID cdsId, com.garderen.util.GUID bundleId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().resyncCDS(cdsId, bundleId);
	}

	/** Registers a new content-distribution stage. */
	public com.garderen.util.GUID registerStage(java.lang.String stageConfigId, java.lang.String name)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().registerStage(stageConfigId, name);
	}

	/** Remove a stage. */
	public void unregisterStage(com.garderen.util.GUID sourceStagingId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().unregisterStage(sourceStagingId);
	}

	/** Remove a stage regardless. */
	public void forceUnregisterStage(com.garderen.util.GUID sourceStagingId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().forceUnregisterStage(sourceStagingId);
	}

	/** take a staging area offline. */
	public void takeStageOffline(com.garderen.util.GUID sourceStagingId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().takeStageOffline(sourceStagingId);
	}

	/** restart staging area. */
	public void restartStage(com.garderen.util.GUID sourceStagingId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().restartStage(sourceStagingId);
	}

	/** resynchronize a stage from a given job. */
	public void resyncStage(com.garderen.util.GUID sourceStagingId, com.garderen.util.GUID bundleId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().resyncStage(sourceStagingId, bundleId);
	}

	/** get stage id corresponding to the name. */
	public com.garderen.util.GUID getStageId(java.lang.String name)
		throws CMSException, RemoteException {
		// Name lookups return a GUID straight from the wrapped object. A name that matches nothing
		// is not turned into an exception here.
		return this.getWrappedEpOps().getStageId(name);
	}

	/** get all registered stages. */
	public com.garderen.cms.client.common.StageInfo[] getRegisteredStages()
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getRegisteredStages();
	}

	/** get endpoint id corresponding to the config id. */
	public com.garderen.util.GUID getEPIdFromConfigId(java.lang.String cfgId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEPIdFromConfigId(cfgId);
	}

	/** Get EP ids for given source staging id. */
	public com.garderen.util.GUID[] getEpIdsOfStage(com.garderen.util.GUID stageId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpIdsOfStage(stageId);
	}

	/** Get EP ids for given cds id. */
	public com.garderen.util.GUID[] getEpIdsOfCDS(com.garderen.util.GUID cdsId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpIdsOfCDS(cdsId);
	}

	/** Get CDS ids for given source staging id. */
	public com.garderen.util.GUID[] getCDSIdsOfStage(com.garderen.util.GUID stageId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCDSIdsOfStage(stageId);
	}

	/** Get cds id for given source staging id and name. */
	public com.garderen.util.GUID getCDSIdFromStageId(com.garderen.util.GUID stageId, java.lang.String name)
		throws CMSException, RemoteException {
		// The lookup by CDS name is scoped by the stage id; getCDSIdFromStageName below does the
		// same using both names.
		return this.getWrappedEpOps().getCDSIdFromStageId(stageId, name);
	}

	/** Get cds id for given stage name and cds name. */
	public com.garderen.util.GUID getCDSIdFromStageName(java.lang.String stageName, java.lang.String cdsName)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCDSIdFromStageName(stageName, cdsName);
	}

	/** get cds id corresponding to the config id. */
	public com.garderen.util.GUID getCDSIdFromConfigId(java.lang.String cfgId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCDSIdFromConfigId(cfgId);
	}

	/** Sets one endpoint initialization parameter identified by epID, key and value.
	 */
	public void setEPInitParam(
		com.garderen.util.GUID epID,
		java.lang.String key,
		java.lang.String value)
		throws CMSException, RemoteException {
		// Single-key set, bulk set, get, bulk get and remove exist for endpoint init, endpoint
		// message, CDS message and stage message parameters. Keys and values are Strings passed
		// unchanged.
		this.getWrappedEpOps().setEPInitParam(epID, key, value);
	}

	/** Sets a set of endpoint initialization parameters identified by epID.
	 */
	public void setEPInitParams(com.garderen.util.GUID epID, java.util.Map params)
		throws CMSException, RemoteException {
		// The raw Map is forwarded without inspecting its entries, so key and value types are not
		// checked at this point.
		this.getWrappedEpOps().setEPInitParams(epID, params);
	}

	/** Gets one endpoint initialization parameter identified by epID and key.
	 */
	public java.lang.String getEPInitParam(com.garderen.util.GUID epID, java.lang.String key)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEPInitParam(epID, key);
	}

	/** Gets the endpoint initialization parameters identified by epID.
	 */
	public java.util.Map getEPInitParams(com.garderen.util.GUID epID)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEPInitParams(epID);
	}

	/** Removes one endpoint initialization parameter identified by epID and key.
	 */
	public void removeEPInitParam(com.garderen.util.GUID epID, java.lang.String key)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().removeEPInitParam(epID, key);
	}

	/** Sets one endpoint message parameter identified by epID, key and value.
	 */
	public void setEPMsgParam(com.garderen.util.GUID epID, java.lang.String key, java.lang.String value)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().setEPMsgParam(epID, key, value);
	}

	/** Sets a set of endpoint message parameters identified by epID.
	 */
	public void setEPMsgParams(com.garderen.util.GUID epID, java.util.Map params)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().setEPMsgParams(epID, params);
	}

	/** Gets one endpoint message parameter identified by epID and key.
	 */
	public java.lang.String getEPMsgParam(com.garderen.util.GUID epID, java.lang.String key)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEPMsgParam(epID, key);
	}

	/** Gets the endpoint message parameters identified by epID.
	 */
	public java.util.Map getEPMsgParams(com.garderen.util.GUID epID)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEPMsgParams(epID);
	}

	/** Removes one endpoint message parameter identified by epID and key.
	 */
	public void removeEPMsgParam(com.garderen.util.GUID epID, java.lang.String key)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().removeEPMsgParam(epID, key);
	}

	/** Sets one cds message parameter identified by cdsId, key and value.
	 */
	public void setCDSMsgParam(com.garderen.util.GUID cdsID, java.lang.String key, java.lang.String value)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().setCDSMsgParam(cdsID, key, value);
	}

	/**
	 * setCDSMsgParams() -  sets message parameters at the CDS
	 */
	public void setCDSMsgParams(com.garderen.util.GUID cdsID, java.util.Map params)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().setCDSMsgParams(cdsID, params);
	}

	/** Gets one CDS message parameter identified by cdsId and key.
	 */
	public java.lang.String getCDSMsgParam(com.garderen.util.GUID cdsID, java.lang.String key)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCDSMsgParam(cdsID, key);
	}

	/** Gets a set of CDS message parameters identified by cdsId
	 * @return the CDS message params
	 */
	public java.util.Map getCDSMsgParams(com.garderen.util.GUID cdsID)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCDSMsgParams(cdsID);
	}

	/** Removes one CDS message parameter identified by cdsId and key.
	 */
	public void removeCDSMsgParam(com.garderen.util.GUID cdsID, java.lang.String key)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().removeCDSMsgParam(cdsID, key);
	}

	/** Sets one Stage message parameter identified by stageId, key and value.
	 */
	public void setStageMsgParam(
		com.garderen.util.GUID stageID,
		java.lang.String key,
		java.lang.String value)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().setStageMsgParam(stageID, key, value);
	}

	/** setStageMsgParams() - sets a set of message parameters for the stage
	 */
	public void setStageMsgParams(com.garderen.util.GUID stageID, java.util.Map params)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().setStageMsgParams(stageID, params);
	}

	/** Gets one Stage message parameter identified by stageId and key.
	 */
	public java.lang.String getStageMsgParam(com.garderen.util.GUID stageID, java.lang.String key)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getStageMsgParam(stageID, key);
	}

	/**
	 * getStageMsgParams() - get all the message parameters
	 * @return the parameters
	 */
	public java.util.Map getStageMsgParams(com.garderen.util.GUID stageID)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getStageMsgParams(stageID);
	}

	/** Removes one Stage message parameter identified by stageID and key.
	 */
	public void removeStageMsgParam(com.garderen.util.GUID stageID, java.lang.String key)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().removeStageMsgParam(stageID, key);
	}

	/** Get the stage id to which the given ep is connected. */
	public com.garderen.util.GUID getEPStageId(com.garderen.util.GUID epId)
		throws CMSException, RemoteException {
		// Nothing is cached in this wrapper, so each lookup goes to the wrapped object again.
		return this.getWrappedEpOps().getEPStageId(epId);
	}

	/** Get cds id to which the given ep is connected. */
	public com.garderen.util.GUID getEPCDSId(com.garderen.util.GUID epId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEPCDSId(epId);
	}

	/** Add a object subscription to a cms endpoint.
	 */
	public void addSubscription(
		com.garderen.util.GUID epId,
		CMSObjectType typeInfo,
		int DTypeID)
		throws CMSException, RemoteException {
		// DTypeID is forwarded as a plain int together with typeInfo; removeSubscription takes the
		// same pair of arguments.
		this.getWrappedEpOps().addSubscription(epId, typeInfo, DTypeID);
	}

	/**  Remove a subscription to an object type for a cms ep.
	 */
	public void removeSubscription(
		com.garderen.util.GUID epId,
		CMSObjectType typeInfo,
		int DTypeID)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().removeSubscription(epId, typeInfo, DTypeID);
	}

	/** Checks whether ep is suspended.
	 */
	public boolean isEPSuspended(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		return this.getWrappedEpOps().isEPSuspended(epId);
	}

	/** Checks whether ep is offline.
	 */
	public boolean isEPOffline(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		return this.getWrappedEpOps().isEPOffline(epId);
	}

	/** Checks for liveliness of given ep.
	 */
	public boolean pingEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		// Failures to reach the wrapped object surface as RemoteException, not as a false result.
		return this.getWrappedEpOps().pingEP(epId);
	}

	/** checks whether ep is a coordinated endpoint.
	 */
	public boolean isCoordinatedEP(com.garderen.util.GUID epId) throws CMSException, RemoteException {
		return this.getWrappedEpOps().isCoordinatedEP(epId);
	}

	/** get EP overview.
	 */
	public com.garderen.cms.client.common.EpOverview getEpOverview(com.garderen.util.GUID epId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpOverview(epId);
	}

	/** Get all the EpOverview objects for the endpoints of given cds. */
	public java.util.ArrayList getEpOverviewForCDS(com.garderen.util.GUID cdsId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpOverviewForCDS(cdsId);
	}

	/** Get all the EpOverview objects for endpoints of given staging server. */
	public java.util.ArrayList getEpOverviewForStage(com.garderen.util.GUID stageId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpOverviewForStage(stageId);
	}

	/** get endpoint bundle.
	 */
	public java.util.ArrayList getEndpointBundle() throws CMSException, RemoteException {
		// This no-argument overload returns a raw ArrayList, while the overload taking an endpoint
		// id returns a single EndpointBundle.
		return this.getWrappedEpOps().getEndpointBundle();
	}

	/**
	 * getEndpointBundle() - Returns a bundle of stats per endpoint id
	 * @return an EndpointBundle
	 */
	public com.garderen.cms.client.common.EndpointBundle getEndpointBundle(com.garderen.cms.client.common.ObjectId epId)
		throws CMSException, RemoteException {
		// Endpoint ids here, and in resetStatistics, getCurrentJob and the command methods, are
		// ObjectId rather than the GUID used elsewhere in this class.
		return this.getWrappedEpOps().getEndpointBundle(epId);
	}

	/**
	 * resetStatistics() - Resets the statistics in the endpoints
	 */
	public void resetStatistics(com.garderen.cms.client.common.ObjectId[] epObjIds)
		throws CMSException, RemoteException {
		// The id array is forwarded as given; an empty or null array is not special-cased here.
		this.getWrappedEpOps().resetStatistics(epObjIds);
	}

	/**
	 * getCurrentJob() - Returns the current job of the given endpoint
	 * @return a SubJobBundle
	 */
	public SubJobBundle getCurrentJob(com.garderen.cms.client.common.ObjectId epId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCurrentJob(epId);
	}

	/** Returns array of EpStandardInfo for all endpoints.
	 */
	public EpStandardInfo[] getStandardEpInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getStandardEpInfo();
	}

	/** Gets the subjob information.
	 */
	public SubJobInfo[] getSubJobInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobInfo();
	}

	/** Gets the subjob information of singleton jobs.
	 */
	public SubJobDetailInfo[] getSubJobSingletonInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobSingletonInfo();
	}

	/** Gets the subjob detail information.
	 */
	public SubJobDetailInfo[] getSubJobDetailInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobDetailInfo();
	}

	/** Gets the subjob history information.
	 */
	public SubJobHistoryInfo[] getSubJobHistoryInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobHistoryInfo();
	}

	/** Gets the subjob history information of singleton jobs.
	 */
	public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobSingletonHistoryInfo();
	}

	/** Gets the subjob progress information.
	 */
	public SubJobProgressInfo[] getSubJobProgressInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobProgressInfo();
	}

	/** Gets the individual subjob progress information.
	 */
	public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobIndividualProgressInfo();
	}

	/** Gets the job information.
	 */
	public JobInfo[] getJobInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getJobInfo();
	}

	/** Gets job info for the jobs that are in the suspicious state
	 */
	public JobInfo[] getSuspiciousJobInfo() throws CMSException, RemoteException {
		// The job and subjob info getters take no filter and return arrays straight from the
		// wrapped object; any selection is left to the caller.
		return this.getWrappedEpOps().getSuspiciousJobInfo();
	}

	/** Get the synchronized subjob details for CDSs.
	 */
	public CDSSyncDetailInfo[] getCDSSyncDetailInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getCDSSyncDetailInfo();
	}

	/** Get the synchronized subjob details.
	 */
	public SubJobSyncInfo[] getSubJobSyncInfo() throws CMSException, RemoteException {
		return this.getWrappedEpOps().getSubJobSyncInfo();
	}

	/** get subscription info for given CmsEP .
	 */
	public EpSubscription[] getEpSubscriptions(com.garderen.util.GUID epId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpSubscriptions(epId);
	}

	/** get job failure information for given CmsEP.
	 */
	public com.garderen.cms.client.common.EpFailureInfo[] getEpFailureInfo(com.garderen.util.GUID epId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEpFailureInfo(epId);
	}

	/** Pokes the job queue of a given cds.
	 */
	public void pokeJobQueue(com.garderen.util.GUID cdsVal) throws CMSException, RemoteException {
		this.getWrappedEpOps().pokeJobQueue(cdsVal);
	}

	/**
	 * executeCommand() - Executes a command
	 */
	public com.garderen.cms.client.common.ObjectId executeCommand(
		com.garderen.cms.client.common.ObjectId target,
		com.garderen.cms.client.msg.command.IEndpointCmdDef cmd)
		throws CMSException, RemoteException {
		// target is an ObjectId, the same type that getEndpointCmdInfo and removeEndpointCmd take
		// as targetId.
		return this.getWrappedEpOps().executeCommand(target, cmd);
	}

	/**
	 * getEndpointCmdInfo() - Returns a status of a command
	 * @return the status
	 */
	public EndpointCmdInfo getEndpointCmdInfo(com.garderen.cms.client.common.ObjectId commandId, com.garderen.cms.client.common.ObjectId targetId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEndpointCmdInfo(commandId, targetId);
	}

	/**
	 * getEndpointCmdInfo() - Returns a status of all commands
	 * @return list of statuses
	 */
	public EndpointCmdInfo[] getEndpointCmdInfo(com.garderen.cms.client.common.ObjectId targetId)
		throws CMSException, RemoteException {
		return this.getWrappedEpOps().getEndpointCmdInfo(targetId);
	}

	/**
	 * removeEndpointCmd() - removes a command
	 */
	public void removeEndpointCmd(com.garderen.cms.client.common.ObjectId cmdId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().removeEndpointCmd(cmdId);
	}

	/**
	 * removeEndpointCmd() - removes a command based on the cmd id and the target id
	 */
	public void removeEndpointCmd(com.garderen.cms.client.common.ObjectId cmdId, com.garderen.cms.client.common.ObjectId targetId)
		throws CMSException, RemoteException {
		// There are two removal overloads, by command id alone or by command id and target id, and
		// each maps to its own remote call.
		this.getWrappedEpOps().removeEndpointCmd(cmdId, targetId);
	}

	/**
	 * abortEndpointCmd() - aborts an endpoint Cmd
	 */
	public void abortEndpointCmd(com.garderen.cms.client.common.ObjectId cmdId)
		throws CMSException, RemoteException {
		this.getWrappedEpOps().abortEndpointCmd(cmdId);
	}

	/**
	 * Unlike every other method here, this throws java.sql.SQLException instead of CMSException,
	 * so callers need a separate catch. The query object is forwarded and the result returned as
	 * given.
	 */
	public IQueryResult executeQuery(java.lang.String queryString, IQueryResult query)
		throws java.sql.SQLException, java.rmi.RemoteException {
		return this.getWrappedEpOps().executeQuery(queryString, query);
	}

}
