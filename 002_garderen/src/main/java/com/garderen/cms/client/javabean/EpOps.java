package com.garderen.cms.client.javabean;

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
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

//
// Wrapper class for the EpOps session.
//
public class EpOps extends ObjectWrapper implements Serializable
{
	/**
	 * Get the actual 'deep' EpOps session.
	 *
	 * This is where all the 'real' work gets done.
	 *
	 * @throws RemoteException
	 */
	public IEpOps getWrappedEpOps() throws RemoteException
	{
		// The wrapped object is fetched again on every call rather than cached in this class. The
		// cast throws ClassCastException if the wrapped object is not an IEpOps. Every method
		// below goes through this.
		return (IEpOps)getWrappedObject();
	}

	/**
	 * Registers an endpoint.
	 *
	 * @param configId
	 *            The configuration id of the endpoint.
	 * @param name
	 *            The name of the endpoint.
	 * @param cdsId
	 *            The CDS id to which the endpoint will be registered
	 * @param chunkSize
	 *            The chunk size used by the endpoint.
	 *
	 * @return The id of the registered endpoint.
	 *
	 * @throws CMSException
	 *             On failure.
	 */
	public GUID registerEP(String configId, String name, GUID cdsId, int chunkSize) throws CMSException, RemoteException
	{
		// No arguments are checked here. A null id, or a zero or negative chunkSize, reaches the
		// session unchanged, and any CMSException or RemoteException it throws passes straight
		// back to the caller.
		return getWrappedEpOps().registerEP(configId, name, cdsId, chunkSize);
	}

	/**
	 * Deletes the Endpoint.
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 * @exception CMSException
	 *                If the specified endpoint could not be unregistered.
	 *
	 */
	public void unregisterEP(GUID epId) throws CMSException, RemoteException
	{
		// Forcing is a separate session method, not a flag on this one. On failure this wrapper
		// never falls back to forceUnregisterEP.
		getWrappedEpOps().unregisterEP(epId);
	}

	/**
	 * Deletes the Endpoint, forcing the unregister. Use this method with caution.
	 *
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 * @exception CMSException
	 *                If the specified endpoint could not be unregistered.
	 *
	 */
	public void forceUnregisterEP(GUID epId) throws CMSException, RemoteException
	{
		// Whether the unregister is forced depends only on which session method is called. No
		// confirmation or extra check is added here before epId is passed on.
		getWrappedEpOps().forceUnregisterEP(epId);
	}

	/**
	 * Brings the Endpoint Offline <p>
	 * @param epId
	 *            The endpoint's id
	 *
	 * @exception CMSException
	 * 			   On failure.
	 */
	public void takeEPOffline(GUID epId) throws CMSException, RemoteException
	{
		getWrappedEpOps().takeEPOffline(epId);
	}

	/**
	 * Restarts the endpoint.
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 *
	 * @exception CMSException
	 * 			   On failure.
	 */
	public void restartEP(GUID epId) throws CMSException, RemoteException
	{
		getWrappedEpOps().restartEP(epId);
	}

	/**
	 * Resyncs the endpoint.
	 * <p>
	 * This should be followed by a call to resumeEP() to bring the endpoint online again.
	 *
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 *
	 * @exception CMSException
	 *                On failure.
	 */
	public void resyncEP(GUID epId) throws CMSException, RemoteException
	{
		// This form passes no start job. The overload below names the job to start from
		// explicitly.
		getWrappedEpOps().resyncEP(epId);
	}

	/**
	 * Resyncs the endpoint starting from the given job.
	 * <p>
	 * This should be followed by a call to resumeEP() to bring the ep back online.
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 * @param startJobId     The start job id to start from in the job queue
	 *
	 * @exception CMSException
	 *                On failure.
	 */
	public void resyncEP(GUID epId, GUID startJobId) throws CMSException, RemoteException
	{
		getWrappedEpOps().resyncEP(epId, startJobId);
	}

	/**
	 * Resumes the endpoint
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 * @param skip
	 *            The skip flag passed on to the session
	 *
	 * @exception CMSException
	 *                On failure.
	 */
	public void resumeEP(GUID epId, boolean skip) throws CMSException, RemoteException
	{
		// The skip flag goes through unchanged, and its meaning is decided by the session.
		getWrappedEpOps().resumeEP(epId, skip);
	}

	/**
	 * Resumes the endpoint
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 *
	 * @exception CMSException
	 *                On failure.
	 */
	public void resumeEP(GUID epId) throws CMSException, RemoteException
	{
		// This is a distinct session call, not resumeEP(epId, false). No default for skip is
		// chosen in this class.
		getWrappedEpOps().resumeEP(epId);
	}

	/**
	 * Puts the endpoint into a standby mode.
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 *
	 * @exception CMSException
	 *                On failure.
	 */
	public void standbyEndpoint(GUID epId) throws CMSException, RemoteException
	{
		getWrappedEpOps().standbyEndpoint(epId);
	}

	/**
	 * Tell the endpoint to start processing.
	 * <p>
	 * @param epId
	 *            The endpoint's id
	 * @exception CMSException
	 *                On failure.
	 */
	public void startEndpoint(GUID epId) throws CMSException, RemoteException
	{
		getWrappedEpOps().startEndpoint(epId);
	}

	/**
	 * Tells the endpoint to stop processing.
	 *
	 * @param epId
	 *            The Endpoint's id
	 * @exception CMSException
	 *                On failure.
	 */
	public void stopEndpoint(GUID epId) throws CMSException, RemoteException
	{
		getWrappedEpOps().stopEndpoint(epId);
	}

	/**
	 * Abandons the given job at the specified endpoint.
	 * <p>
	 * @param epId
	 *            The Endpoint's id
	 * @param jobId
	 *            The job id
	 * @param applyToCDS
	 *            Whether to apply the abandon to the CDS as well
	 * @param takeEPOffline 
	 *            Whether to take the ep offline
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void abandonJobAtEP(GUID epId, GUID jobId, boolean applyToCDS, boolean takeEPOffline) throws CMSException, RemoteException
	{
		// Both flags are passed through in one call. The session decides whether the CDS is
		// touched and whether the endpoint ends up offline. applyToCDS comes before takeEPOffline,
		// and both are plain booleans, so swapping them still compiles.
		getWrappedEpOps().abandonJobAtEP(epId, jobId, applyToCDS, takeEPOffline);
	}

	/**
	 * Aborts the given job at the specified endpoint.
	 *
	 * @param epId
	 *            The Endpoint's id
	 * @param jobId
	 *            The job id
	 * @param applyToCDS
	 *            Whether to apply the abort to the CDS as well
	 * @param takeEPOffline 
	 *            Whether to take the ep offline
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void abortJobAtEP(GUID epId, GUID jobId, boolean applyToCDS, boolean takeEPOffline) throws CMSException, RemoteException
	{
		// Same argument order as abandonJobAtEP: endpoint, job, then applyToCDS before
		// takeEPOffline.
		getWrappedEpOps().abortJobAtEP(epId, jobId, applyToCDS, takeEPOffline);
	}

	/**
	 * Kills a job at the CDS.
	 * <p>
	 * @param jobId
	 *            The job id
	 * @param cdsId
	 *            The CDS id
	 *
	 * @exception CMSException If the job could not be killed
	 *
	 */
	public void killJobAtCds(GUID jobId, GUID cdsId) throws CMSException, RemoteException
	{
		// Here the job id comes first and the CDS id second. Most methods in this class put the
		// target id first, so the two GUIDs are easy to swap without a compile error.
		getWrappedEpOps().killJobAtCds(jobId, cdsId);
	}

	/**
	 * Returns an array of CDSInfo for the registered CDSs.
	 *
	 * @exception CMSException on error
	 */
	public CDSInfo[] getRegisteredCDSs() throws CMSException, RemoteException
	{
		// The session's array is returned as is. A null is not turned into an empty array here.
		return getWrappedEpOps().getRegisteredCDSs();
	}

	/**
	 * Registers a CDS.
 	 *
	 * @param configId
	 *            The configuration id of the CDS
	 * @param cdsName
	 *            The name of the CDS
	 * @param stageId
	 *            Stage to which the CDS belongs.
	 *
	 * @exception CMSException On failure.
	 *
	 * @return The new CDS id.
	 */
	public GUID registerCDS(String configId, String cdsName, GUID stageId) throws CMSException, RemoteException
	{
		// A stage id is needed here, and the CDS id returned is what registerEP expects as cdsId.
		// Registration therefore runs stage, then CDS, then endpoint.
		return getWrappedEpOps().registerCDS(configId, cdsName, stageId);
	}

	/**
	 * Deletes the CDS.
	 *
	 * To force a delete use the force unregister method.
 	 *
	 * @param cdsId
	 *            The CDS id
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void unregisterCDS(GUID cdsId) throws CMSException, RemoteException
	{
		// On failure this does not fall back to forceUnregisterCDS. The caller must make that call
		// explicitly.
		getWrappedEpOps().unregisterCDS(cdsId);
	}

	/**
	 * Deletes the CDS, forcing the unregister. Use with caution.
	 *
	 * @param cdsId
	 *            The CDS id
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void forceUnregisterCDS(GUID cdsId) throws CMSException, RemoteException
	{
		getWrappedEpOps().forceUnregisterCDS(cdsId);
	}

	/**
	 * Take the CDS offline.
	 *
	 * @param cdsId
	 *            The CDS id
	 *
	 * @exception CMSException
	 * 			   On failure.
	 */
	public void takeCDSOffline(GUID cdsId) throws CMSException, RemoteException
	{
		getWrappedEpOps().takeCDSOffline(cdsId);
	}

	/**
	 * Restart the CDS
	 *
	 * @param cdsId
	 *            The CDS id
	 *
	 * @exception CMSException
	 *				   On failure
	 */
	public void restartCDS(GUID cdsId) throws CMSException, RemoteException
	{
		getWrappedEpOps().restartCDS(cdsId);
	}

	/**
	 * Tell the cds to resync from the given start job id
	 *
	 * @param cdsId
	 *            The CDS id
	 * @param startJobId     The start job id to start from in the job queue
	 *
	 * @exception CMSException
	 *                  On failure.
	 */
	public void resyncCDS(GUID cdsId, GUID startJobId) throws CMSException, RemoteException
	{
		// Unlike resyncEP, the CDS and stage resync calls exist only in this form, which takes a
		// start job.
		getWrappedEpOps().resyncCDS(cdsId, startJobId);
	}

	/**
	 * Registers a stage.
	 * 
	 * @param configId
	 *            the configuration id of the stage
	 * @param stageName
	 *            the new stage name 
	 *
	 * @return returns the id of the registered stage
	 *
	 * @exception CMSException On failure.
	 */
	public GUID registerStage(String configId, String stageName) throws CMSException, RemoteException
	{
		return getWrappedEpOps().registerStage(configId, stageName);
	}

	/**
	 * Deletes the stage.
 	 *
	 * To force a delete use the force unregister method.
     *
	 * @param stageId
	 *            The stage id
	 *
	 * @exception CMSException On failure.
	 */
	public void unregisterStage(GUID stageId) throws CMSException, RemoteException
	{
		// On failure this does not fall back to forceUnregisterStage.
		getWrappedEpOps().unregisterStage(stageId);
	}

	/**
	 * Deletes the stage, forcing the unregister. Use with caution.
	 * <p>
	 * @param stageId
	 *            The stage id
	 * @exception CMSException On failure.
	 */
	public void forceUnregisterStage(GUID stageId) throws CMSException, RemoteException
	{
		getWrappedEpOps().forceUnregisterStage(stageId);
	}

	/**
	 * Take the Stage offline.
	 * <p>
	 * @param stageId
	 *            The stage id
	 *
	 * @exception CMSException
	 *                On failure.
	 */
	public void takeStageOffline(GUID stageId) throws CMSException, RemoteException
	{
		getWrappedEpOps().takeStageOffline(stageId);
	}

	/**
	 * Restart the Stage.
	 *
	 * @param stageId
	 *            The stage id
	 *
	 * @exception CMSException
	 *				   On failure
	 *
	 */
	public void restartStage(GUID stageId) throws CMSException, RemoteException
	{
		getWrappedEpOps().restartStage(stageId);
	}

	/**
	 * Tell the stage to resync from the given start job id
	 * <p>
	 * @param stageId
	 *            The stage id
	 * @param startJobId     The start job id to start from in the job queue
	 *
	 * @exception CMSException
	 *                  On failure.
	 *
	 */
	public void resyncStage(GUID stageId, GUID startJobId) throws CMSException, RemoteException
	{
		getWrappedEpOps().resyncStage(stageId, startJobId);
	}

	/**
	 * Find the StageId for the specified stage
	 *
	 * @param name	 the stage name
	 *
	 * @return returns the stage id
	 *
	 * @exception CMSException On failure.
	 */
	public GUID getStageId(String name) throws CMSException, RemoteException
	{
		// The lookup is by name only. What comes back for an unknown name is decided by the
		// session.
		return getWrappedEpOps().getStageId(name);
	}

	/**
	 * Returns an array of StageInfo for the registered stages.
	 *
	 * @exception CMSException
	 */
	public StageInfo[] getRegisteredStages() throws CMSException, RemoteException
	{
		return getWrappedEpOps().getRegisteredStages();
	}

	/**
	 * Returns the endpoint id for the specified endpoint configuration id.
	 *
	 * @exception CMSException
	 */
	public GUID getEPIdFromConfigId(String epConfigId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEPIdFromConfigId(epConfigId);
	}

	/**
	 * Returns an array of endpoint id for the specified stage id.
	 *
	 * @exception CMSException
	 */
	public GUID[] getEpIdsOfStage(GUID stageId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEpIdsOfStage(stageId);
	}

	/**
	 * Returns an array of endpoint id for the specified cds id.
	 *
	 * @exception CMSException
	 */
	public GUID[] getEpIdsOfCDS(GUID cdsId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEpIdsOfCDS(cdsId);
	}

	/**
	 * Returns an array of cds id for the specified stage id.
	 *
	 * @exception CMSException
	 */
	public GUID[] getCDSIdsOfStage(GUID stageId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getCDSIdsOfStage(stageId);
	}

	/**
	 * Returns the CDS id for the specified stage id and cds name.
	 *
	 * @exception CMSException
	 */
	public GUID getCDSIdFromStageId(GUID stageId, String cdsName) throws CMSException, RemoteException
	{
		// A CDS name is only ever looked up within a stage, given either by id here or by name in
		// the next method.
		return getWrappedEpOps().getCDSIdFromStageId(stageId, cdsName);
	}

	/**
	 * Returns the CDS id for the specified stage name and cds name.
	 *
	 * @exception CMSException
	 */
	public GUID getCDSIdFromStageName(String stageName, String cdsName) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getCDSIdFromStageName(stageName, cdsName);
	}

	/**
	 * Returns the CDS id for the specified CDS config id.
	 *
	 * @exception CMSException
	 */
	public GUID getCDSIdFromConfigId(String cdsConfigId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getCDSIdFromConfigId(cdsConfigId);
	}

	/**
	 * Creates/updates an init param with the specified name/value to the specified epId.
	 *
	 * @exception CMSException On failure
	 *
	 */
	public void setEPInitParam(GUID epId, String name, String value) throws CMSException, RemoteException
	{
		// Sets a single parameter. setEPInitParams below sends a whole map in one call.
		getWrappedEpOps().setEPInitParam(epId, name, value);
	}

	/**
	 * Set the EP init params.
     */
	public void setEPInitParams(GUID epId, Map params) throws CMSException, RemoteException
	{
		// The Map is raw and passed through unchanged. Key and value types are not checked here,
		// so entries should match the String name and value used by the single-parameter setter.
		getWrappedEpOps().setEPInitParams(epId, params);
	}

	/**
	 * Returns the init param with the specified name for the specified epId.
	 *
	 * @exception CMSException
	 *
	 */
	public String getEPInitParam(GUID epId, String name) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEPInitParam(epId, name);
	}

	/**
	 * Get the EP init params.
     */
	public Map getEPInitParams(GUID epId) throws CMSException, RemoteException
	{
		// The returned Map is raw, so callers must cast its keys and values themselves.
		return getWrappedEpOps().getEPInitParams(epId);
	}

	/**
	 * Removes an init param from the specified epId
 	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void removeEPInitParam(GUID epId, String name) throws CMSException, RemoteException
	{
		getWrappedEpOps().removeEPInitParam(epId, name);
	}

	/**
	 * Creates/updates message parameters with the specified name/value to the specified epId.
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void setEPMsgParam(GUID epId, String name, String value) throws CMSException, RemoteException
	{
		getWrappedEpOps().setEPMsgParam(epId, name, value);
	}

	/**
	 * Set the EP message params.
     */
	public void setEPMsgParams(GUID epId, Map params) throws CMSException, RemoteException
	{
		// Same raw-Map pass-through as setEPInitParams, here for message parameters.
		getWrappedEpOps().setEPMsgParams(epId, params);
	}

	/**
	 * Get the message parameter.
     */
	public String getEPMsgParam(GUID epId, String name) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEPMsgParam(epId, name);
	}

	/**
	 * Get the EP message params.
     */
	public Map getEPMsgParams(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEPMsgParams(epId);
	}

	/**
	 * Removes a message parameter.
	 *
 	 * @param epId
	 *            The endpoint's id
	 * @param name
	 *            Name of the parameter to remove
	 * @exception CMSException On failure
	 *
	 */
	public void removeEPMsgParam(GUID epId, String name) throws CMSException, RemoteException
	{
		getWrappedEpOps().removeEPMsgParam(epId, name);
	}

	/**
	 * Creates/updates message parameters with the specified name/value to the specified cdsId.
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void setCDSMsgParam(GUID cdsId, String name, String value) throws CMSException, RemoteException
	{
		getWrappedEpOps().setCDSMsgParam(cdsId, name, value);
	}

	/**
	 * Set the CDS message params.
     */
	public void setCDSMsgParams(GUID cdsId, Map params) throws CMSException, RemoteException
	{
		// Same raw-Map pass-through, here for CDS message parameters.
		getWrappedEpOps().setCDSMsgParams(cdsId, params);
	}

	/**
	 * Get the message parameter.
     */
	public String getCDSMsgParam(GUID cdsId, String name) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getCDSMsgParam(cdsId, name);
	}

	/**
	 * Get the CDS message params.
     */
	public Map getCDSMsgParams(GUID cdsId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getCDSMsgParams(cdsId);
	}

	/**
	 * Removes a message parameter.
	 *
 	 * @param cdsId
	 *            The CDS id
	 * @param name
	 *            Name of the parameter to remove
	 * @exception CMSException On failure
	 *
	 */
	public void removeCDSMsgParam(GUID cdsId, String name) throws CMSException, RemoteException
	{
		getWrappedEpOps().removeCDSMsgParam(cdsId, name);
	}

	/**
	 * Creates/updates message parameters with the specified name/value to the specified stageId.
	 *
	 * @exception CMSException On failure.
	 *
	 */
	public void setStageMsgParam(GUID stageId, String name, String value) throws CMSException, RemoteException
	{
		getWrappedEpOps().setStageMsgParam(stageId, name, value);
	}

	/**
	 * Set the Stage message params.
     */
	public void setStageMsgParams(GUID stageId, Map params) throws CMSException, RemoteException
	{
		// Same raw-Map pass-through, here for stage message parameters.
		getWrappedEpOps().setStageMsgParams(stageId, params);
	}

	/**
	 * Get the message parameter.
     */
	public String getStageMsgParam(GUID stageId, String name) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getStageMsgParam(stageId, name);
	}

	/**
	 * Get the Stage message params.
     */
	public Map getStageMsgParams(GUID stageId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getStageMsgParams(stageId);
	}

	/**
	 * Removes a message parameter.
	 *
 	 * @param stageId
	 *            The Stage id
	 * @param name
	 *            Name of the parameter to remove
	 * @exception CMSException On failure
	 *
	 */
	public void removeStageMsgParam(GUID stageId, String name) throws CMSException, RemoteException
	{
		getWrappedEpOps().removeStageMsgParam(stageId, name);
	}

	/**
	 * Gets the StageId for the specified epId.
	 *
	 * @exception CMSException On failure
	 *
	 *
	 */
	public GUID getEPStageId(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEPStageId(epId);
	}

	/**
	 * Gets the CDSId for the specified epId.
	 *
	 * @exception CMSException On failure
	 *
	 *
	 */
	public GUID getEPCDSId(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEPCDSId(epId);
	}

	/**
	 * Adds the objType/dTypeId subscription to the specified endpoint.
 	 *
	 * @param epId
	 *				The Endpoint id
	 * @param objType
	 *				The CMSObjectType for the dTypeId
	 * @param dTypeId
	 *				The dynType object ID
	 *
	 * @exception CMSException On failure
	*/
	public void addSubscription(GUID epId, CMSObjectType objType, int dTypeId) throws CMSException, RemoteException
	{
		// The pair of objType and dTypeId identifies the subscription. removeSubscription must be
		// given the same pair to undo it.
		getWrappedEpOps().addSubscription(epId, objType, dTypeId);
	}

	/**
	 * Removes the objType/dTypeId subscription from the specified endpoint.
	 *
	 * @param epId
	 *				The Endpoint id
	 * @param objType
	 *				The CMSObjectType for the dTypeId
	 * @param dTypeId
	 *				The dynType object ID
	 *
	 * @exception CMSException On failure
	 */
	public void removeSubscription(GUID epId, CMSObjectType objType, int dTypeId) throws CMSException, RemoteException
	{
		getWrappedEpOps().removeSubscription(epId, objType, dTypeId);
	}

	/**
	 * Determine if an endpoint is currently suspended
	 *
	 * @param epId
	 *            The endpoint id
	 * @return boolean
	 *            True if the endpoint is currently suspended otherwise False.
	 * @exception CMSException On failure.
	 *
	 */
	public boolean isEPSuspended(GUID epId) throws CMSException, RemoteException
	{
		// Each status check is a separate remote call, so two checks in a row can reflect
		// different states.
		return getWrappedEpOps().isEPSuspended(epId);
	}

	/**
	 * Returns true if the EP is offline.
	 *
	 * @param epId
	 *            The endpoint id
	 * @return boolean
	 *            True if the endpoint is offline otherwise False.
	 * @exception CMSException On failure.
	 *
	 */
	public boolean isEPOffline(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().isEPOffline(epId);
	}

	/**
	 * Pings the EP.
	 *
	 * @param epId
	 *				The EP ID
	 *
	 * @exception CMSException On failure
	 *
	 * @return true if the ping reply was received, otherwise false.
	 */
	public boolean pingEP(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().pingEP(epId);
	}

	/**
	 * Returns true if the EP has been registered as a coordinated endpoint.
	 *
	 * @param epId
	 *            The endpoint id
	 * @return boolean
	 *            True if the EP is coordinated otherwise False.
	 * @exception CMSException On failure.
	 *
	 */
	public boolean isCoordinatedEP(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().isCoordinatedEP(epId);
	}

	/**
	 * Returns an EpOverview for this particular endpoint.
	 *
	 * @param epId The Endpoint id
	 *
	 * @exception CMSException On failure.
	 */
	public EpOverview getEpOverview(GUID epId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEpOverview(epId);
	}

	/**
	 * Returns an ArrayList of EpOverview for this particular CDS.
	 *
	 * @param cdsId The CDS id
	 *
	 * @exception CMSException On failure.
	 */
	public ArrayList getEpOverviewForCDS(GUID cdsId) throws CMSException, RemoteException
	{
		// The ArrayList is raw, and its elements are documented as EpOverview, so callers cast
		// each element.
		return getWrappedEpOps().getEpOverviewForCDS(cdsId);
	}

	/**
	 * Returns an ArrayList of EpOverview for this particular Stage.
	 *
	 * @param stageId
	 *				The Stage id
	 *
	 * @exception CMSException
	 *				On failure.
	 */
	public ArrayList getEpOverviewForStage(GUID stageId) throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEpOverviewForStage(stageId);
	}

	/**
	 * Returns a list of EndpointBundle for the endpoints.
	 */
	public ArrayList getEndpointBundle() throws CMSException, RemoteException
	{
		// The no-argument form returns a raw list covering all endpoints. The overload below takes
		// an ObjectId, not a GUID, and returns a single EndpointBundle.
		return getWrappedEpOps().getEndpointBundle();
	}

	/**
	 * Returns an EndpointBundle for this endpoint id.
	 *
	 * @param epId		    The endpoint id.
	 * @return EndpointBundle An EndpointBundle for this endpoint id.
	 * @exception CMSException On failure.
	 */
	public EndpointBundle getEndpointBundle(ObjectId epId)
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEndpointBundle(epId);
	}

	/**
	 * Reset statistics matching the given endpoint ids.
	 *
 	 * @param  epId The endpoint ids
	 *
	 */
	public void resetStatistics(ObjectId[] epId)
				throws CMSException, RemoteException
	{
		// The whole array goes to the session in one call. This class does not check for null or
		// an empty array.
		getWrappedEpOps().resetStatistics(epId);
	}

	/**
	 * Returns a SubJobBundle for the current job at the provided endpoint.
	 *
	 * @param epId
	 *				Cms id of the endpoint
	 *
	 * @exception CMSException
	 *					On failure.
	 */
	public SubJobBundle getCurrentJob(ObjectId epId) throws CMSException, RemoteException
	{
		// This method and several that follow identify the endpoint by ObjectId, where the earlier
		// methods use GUID.
		return getWrappedEpOps().getCurrentJob(epId);
	}

	/**
	 * Returns an array of EpStandardInfo's for all endpoints
	 * <p>
	 * @exception CMSException on error
	 */
	public EpStandardInfo[] getStandardEpInfo() throws CMSException, RemoteException
	{
		return getWrappedEpOps().getStandardEpInfo();
	}

	/**
	 *	Returns an array of SubJobInfo for all endpoints
	 */
	public SubJobInfo[] getSubJobInfo() throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobInfo();
	}

	/**
	 * Returns an array of SubJobDetailInfo for singleton endpoints
	 *
	 * @exception CMSException on error
	 */
	public SubJobDetailInfo[] getSubJobSingletonInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobSingletonInfo();
	}

	/**
	 * Returns an array of SubJobDetailInfo for all endpoints
	 *
	 * @exception CMSException on error
	 */
	public SubJobDetailInfo[] getSubJobDetailInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobDetailInfo();
	}

	/**
	 * Returns an array of SubJobHistoryInfo for all endpoints
	 *
	 * @exception CMSException on error
	 */
	public SubJobHistoryInfo[] getSubJobHistoryInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobHistoryInfo();
	}

	/**
	 * Returns an array of SubJobHistoryInfo for singleton endpoints
	 *
	 * @exception CMSException on error
	 */
	public SubJobHistoryInfo[] getSubJobSingletonHistoryInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobSingletonHistoryInfo();
	}

	/**
	 * Returns an array of SubJobProgressInfo for all endpoints
	 *
	 * @exception CMSException on error
	 */
	public SubJobProgressInfo[] getSubJobProgressInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobProgressInfo();
	}

	/**
	 * Returns an array of SubJobProgressIndividualInfo
	 *
	 * @exception CMSException on error
	 */
	public SubJobProgressIndividualInfo[] getSubJobIndividualProgressInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobIndividualProgressInfo();
	}

	/**
	 * Returns an array of JobInfo
	 *
	 * @exception CMSException on error
	 */
	public JobInfo[] getJobInfo() throws CMSException, RemoteException
	{
		return getWrappedEpOps().getJobInfo();
	}

	/**
	 * Returns an array of JobInfo for suspicious jobs
	 * <p>
	 * @exception CMSException on error
	 */
	public JobInfo[] getSuspiciousJobInfo() throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSuspiciousJobInfo();
	}

	/**
	 * Returns an array of CDSSyncDetailInfo
	 * <p>
	 * @exception CMSException on error
	 */
	public CDSSyncDetailInfo[] getCDSSyncDetailInfo()
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getCDSSyncDetailInfo();
	}

	/**
	 * Returns an array of SubJobSyncInfo for all endpoints
	 * <p>
	 * @exception CMSException on error
	 */
	public SubJobSyncInfo[] getSubJobSyncInfo() throws CMSException, RemoteException
	{
		return getWrappedEpOps().getSubJobSyncInfo();
	}

	/**
	 * Returns an array of EpSubscription records.
	 *
	 * @param epId	EP id
	 *
	 * @exception CMSException on error
	 */
	public EpSubscription[] getEpSubscriptions(GUID epId)
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEpSubscriptions(epId);
	}

	/**
	 * Returns an array of EpFailureInfo for the given endpoint
	 *
	 * @exception CMSException on error
	 */
	public EpFailureInfo[] getEpFailureInfo(GUID epId)
			throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEpFailureInfo(epId);
	}

	/**
	 * Wakes up the job queue for the given CDS.
	 *
	 * @exception CMSException on error
	 */
	public void pokeJobQueue(GUID cdsId) throws CMSException, RemoteException
	{
		// Only a CDS id is taken, so the job queue woken is the one belonging to that CDS.
		getWrappedEpOps().pokeJobQueue(cdsId);
	}

	/**
	 * Executes an endpoint command using IEndpointCmdDef. 
	 * <p>
	 * The result can be polled with #getEndpointCmdInfo
     *
	 * @param epId
	 *            Id of the endpoint to be used.
	 * @param iCmd
	 *            The command to be run on it.
	 * @return ObjectId     The ObjectId of the command
	 *
	 * @exception CMSException On failure
	 */
	public ObjectId executeCommand(ObjectId epId, IEndpointCmdDef iCmd)
				throws CMSException, RemoteException
	{
		// The returned command id is the key for getEndpointCmdInfo and removeEndpointCmd. It must
		// always be passed with the same epId.
		return getWrappedEpOps().executeCommand(epId, iCmd);
	}

	/**
	 * Gets the ep cmd info for the given cmd id at the given ep
	 *
	 * @exception CMSException
	 */
	public EndpointCmdInfo getEndpointCmdInfo(ObjectId cmdId, ObjectId epId)
				throws CMSException, RemoteException
	{
		// The command id comes first and the endpoint id second, the reverse of executeCommand's
		// order.
		return getWrappedEpOps().getEndpointCmdInfo(cmdId, epId);
	}

	 /**
	  * Gets all ep cmd info for the given ep
	  *
	  * @exception CMSException
	 */
	public EndpointCmdInfo[] getEndpointCmdInfo(ObjectId epId)
				throws CMSException, RemoteException
	{
		return getWrappedEpOps().getEndpointCmdInfo(epId);
	}

	/**
	 * Removes all ep cmds from the queue for the given ep
	 *
	 * @exception CMSException
	 */
	public void removeEndpointCmd(ObjectId epId)
			throws CMSException, RemoteException
	{
		// This form removes every queued command for the endpoint. Use the two-argument overload
		// to remove just one.
		getWrappedEpOps().removeEndpointCmd(epId);
	}

	/**
	 * Removes ep cmd from queue for the given cmd id/ep
	 *
	 * @exception CMSException
	 */
	public void removeEndpointCmd(ObjectId cmdId, ObjectId epId)
			throws CMSException, RemoteException
	{
		getWrappedEpOps().removeEndpointCmd(cmdId, epId);
	}

	/**
	 * Abort current ep cmd for the given ep
	 *
	 * @exception CMSException
	 */
	public void abortEndpointCmd(ObjectId epId)
			throws CMSException, RemoteException
	{
		getWrappedEpOps().abortEndpointCmd(epId);
	}

	/**
	 * Execute a sql statement on the cms side and return the results.
	 * <p>
	 * @param sql  SQL select statement
	 * @param recordset receiver of the query results
 	 *
	 * @exception SQLException on error
	 **/
	public void executeQuery(String sql, IQueryResult recordset) throws SQLException, RemoteException
	{
		// Unlike the rest of this class, this throws SQLException rather than CMSException.
		// Results are pushed into recordset instead of being returned.
		getWrappedEpOps().executeQuery(sql, recordset);
	}
}
