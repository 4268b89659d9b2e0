package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointJobStatus;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.JobResourceInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IJobOps;
import com.garderen.cms.client.ejb.IJobOpsLocal;
import com.garderen.cms.client.ejb.IJobOpsRemote;
import com.garderen.cms.server.bm.JobOpsBm;

import java.util.Map;

import javax.annotation.security.RolesAllowed;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * The job session bean: versioning, planning and removal of publishing jobs, each call run
 * in JobOpsBm.
 */
@Stateless(name = IJobOps.MAPPED_NAME, description = "The JobOps bean")
@Remote({IJobOpsRemote.class})
@Local({IJobOpsLocal.class})
@RolesAllowed({CMSSessionBean.USER_ROLE, CMSSessionBean.MDB_ROLE})
public class JobOpsBean extends CMSSessionBean implements IJobOps, IJobOpsLocal, IJobOpsRemote
{
	public void versionJob(ObjectId jobId, Map methodParams) throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).versionJob(env, jobId, methodParams));
	}

	public void executeJob(ObjectId jobId, String callUridString) throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).executeJob(env, jobId, callUridString));
	}

	public EndpointJobStatus getJobStatusAtEndpoint(ObjectId jobId, ObjectId epId) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobStatusAtEndpoint(env, jobId, epId));
	}

	public EndpointJobStatus[] getJobStatusAtCDS(ObjectId jobId, ObjectId cdsId) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobStatusAtCDS(env, jobId, cdsId));
	}

	public EndpointJobStatus[] getJobStatusAtStage(ObjectId jobId, ObjectId stageId) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobStatusAtStage(env, jobId, stageId));
	}

	public Map<ObjectId, Map<String, Integer>> getJobSummaryForStage(ObjectId stageId) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobSummaryForStage(env, stageId));
	}

	public void signalWorkflowComplete(ObjectId[] snapshotLogFileIds) throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).signalWorkflowComplete(env, snapshotLogFileIds));
	}

	public void deleteJobs(ObjectId[] jobIdAndEp) throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).deleteJobs(env, jobIdAndEp));
	}

	public void abortJob(ObjectId jobId, ObjectId epId) throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).abortJob(env, jobId, epId));
	}

	public void killJob(ObjectId jobId, ObjectId epId) throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).killJob(env, jobId, epId));
	}

	public JobItemInfo[] getJobItemsForStage(ObjectId jobId, ObjectId stageId) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobItemsForStage(env, jobId, stageId));
	}

	public JobItemInfo[] getJobItems(ObjectId jobId) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobItems(env, jobId));
	}

	public JobResourceInfo getJobResourceInfo() throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).getJobResourceInfo(env));
	}

	public int gcObsoleteDeploymentVersions(int oldestVersionsToKeep) throws CMSException
	{
		return call(env -> JobOpsBm.getInstance(env).gcObsoleteDeploymentVersions(env, oldestVersionsToKeep));
	}

	public void refreshEndpointMonitor() throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).refreshEndpointMonitor(env));
	}

	public void refreshResourceMonitor() throws CMSException
	{
		run(env -> JobOpsBm.getInstance(env).refreshResourceMonitor(env));
	}
}
