/*
 * Runs one automatic deployment job held in an auto-stage row and falls back to the regular job
 * engine when that fails. process may first claim the row, then autojob decodes the stored
 * deployment envelope into a deployment item context and runs a chain of deployment handlers in
 * order. When every handler succeeds, the row is removed. An exception or a positive handler
 * result calls escalate, which turns the row into a regular job, marks it REMOTE and runs its
 * management stage. Two config values, the copy-to-docroot flag and the docroot path, are cached
 * in static fields after their first read.
 */
package com.garderen.cms.server.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.endpoints.vctd.AppServiceHandler;
import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.cms.client.msg.deployment.TrojanHorse;
import com.garderen.cms.deployment.epagent.dagent.DeploymentItem;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.cms.endpoints.auto.AutoDeployerContext;
import com.garderen.cms.endpoints.vctd.ContentAssociationHandler;
import com.garderen.cms.endpoints.vctd.IDeploymentHandler;
import com.garderen.cms.endpoints.vctd.StandardFileHandler;
import com.garderen.cms.endpoints.vctd.StandardTaxonomyHandler;
import com.garderen.cms.server.bm.DispatcherUtil;
import com.garderen.cms.server.bm.JobOpsBm;
import com.garderen.cms.server.dao.JobDao;
import com.garderen.cms.server.dao.JobItemAutoStageDao;
import com.garderen.cms.server.dao.JobItemAutoStageRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.FileSourceData;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoJobEvent extends AsynchronousEvent
{
	static final long serialVersionUID = -964613819544770469L;

	private static final ContextLogger log = LoggingManager.getContextLogger(AutoJobEvent.class);

	/**
	 * The auto-stage row carried inside the serialized event; the other methods all read it
	 * through getJob.
	 */
	private JobItemAutoStageRow job;

	protected void setJob(JobItemAutoStageRow job)
	{
		this.job = job;
	}

	public JobItemAutoStageRow getJob()
	{
		return job;
	}

	public AutoJobEvent(JobItemAutoStageRow job)
	{
		setJob(job);
	}

	/**
	 * Tri-state cache, where null means the config has not been read yet.
	 */
	private static Boolean needToCopyStaticFileToMgmtDocroot = null;

	private static Boolean isNeedToCopyStaticFileToMgmtDocroot()
	{
		// The config is read only while the cache is null; a ConfigException sets the flag to
		// true, so when the value can't be read the static file copy step still runs.
		if (needToCopyStaticFileToMgmtDocroot == null)
		{
			try
			{
				needToCopyStaticFileToMgmtDocroot = CMSLocalData.getCMSComp().getDeploymentPopulateMgmtDocroot();
			}
			catch (ConfigException ignorable)
			{
				needToCopyStaticFileToMgmtDocroot = true;
			}
			if (log.isTraceEnabled()) log.trace("needToCopyStaticFileToMgmtDocroot=" + needToCopyStaticFileToMgmtDocroot);
		}
		return needToCopyStaticFileToMgmtDocroot;
	}

	public void issue(Environ env)
	{
		if (log.isTraceEnabled()) log.trace(this + ".issue()");
		super.issue(env);
	}

	public void process(Environ env)
	{
		try
		{
			// A job whose status is ready has to be claimed by startAutoJobWithPrecedence, and
			// when that returns false nothing is done; a job in any other status goes straight to
			// autojob without a claim.
			if (getJob().getStatus().isReady() && !JobItemAutoStageDao.startAutoJobWithPrecedence(env, getJob())) return;
			autojob(env);
		}
		catch (Exception e)
		{
			// An exception from the claim or from any deployment step is logged as a warning and
			// the job is handed to escalate.
			log.warn(this, e);
			escalate(env);
		}
	}

	private void autojob(Environ env) throws Exception
	{
		if (log.isTraceEnabled()) log.trace(this + " : process");
		// The envelope bytes stored in the row hold the headers, which become the deployer
		// context, the message body, and the content files.
		DispatcherUtil.DeploymentMessageEnvelope envelope = DispatcherUtil.getEnvelopeFromBytes(getJob().getEnvelope());
		AutoDeployerContext context = new AutoDeployerContext((HashMap)envelope.getHeaders());
		DeploymentMsgBody body = envelope.getBody();
		File[] files = envelope.getContentFiles();
		String file1 = null;
		// Both files are optional: a null array, a short array or a null entry leaves the path
		// null, so a one-element array gives file1 set and file2 null.
		if (files != null && files.length > 0 && files[0] != null) file1 = files[0].getAbsolutePath();
		String file2 = null;
		if (files != null && files.length > 1 && files[1] != null) file2 = files[1].getAbsolutePath();
		if (log.isTraceEnabled()) log.trace(this + " : file1=" + file1 + " : file2=" + file2);
		IDeploymentItemContext itemContext = new DeploymentItem(context, getJob().getJobId().getId(), body, file1, file2);
		// Runs the test hook, if one matches, before any handler, and its exceptions propagate to
		// process.
		injectTest(itemContext);
		List<IDeploymentHandler> handlers = new ArrayList<>();
		File scratch = null;
		try
		{
			// The static file handler and its private data are set up only when the config asks
			// for a copy into the management docroot and the item is a static file.
			if (isNeedToCopyStaticFileToMgmtDocroot() && (envelope.getItemId()).isStaticFileId())
			{
				if (file1 != null)
				{
					// Copies file1 to a new temp file of the default file source and passes that
					// copy to the handlers as ScratchFile; the finally block deletes it.
					FileSourceData fsData = FileSourceDb.findByPrimaryKey(env, FileSourceDb.getDefaultFileSourceId(env));
					File source = new File(file1);
					scratch = fsData.getTempFile(ObjectId.generateNew());
					StandardFileHandler.doCopy(source, scratch, true);
					itemContext.setPrivateData("ScratchFile", scratch.getAbsolutePath());
				}
				String newPath = null;
				String oldPath = null;
				StaticFileBundle newBundle = (StaticFileBundle)body.getNewBundle();
				StaticFileBundle oldBundle = (StaticFileBundle)body.getOldBundle();
				if (newBundle != null && newBundle.hasPlacementPath()) newPath = newBundle.getPlacementPath();
				if (oldBundle != null && oldBundle.hasPlacementPath()) oldPath = oldBundle.getPlacementPath();
				// Both paths are resolved under the docroot through computeDestination; a bundle
				// with no placement path leaves its key unset.
				if (newPath != null) itemContext.setPrivateData("Path", computeDestination(getDADocroot(), newPath));
				if (oldPath != null) itemContext.setPrivateData("OldPath", computeDestination(getDADocroot(), oldPath));
				if (log.isTraceEnabled())
					log.trace(this + " : " + "ScratchFile" + "=" + itemContext.getPrivateData("ScratchFile") + " : " + "Path" + "="
						+ itemContext.getPrivateData("Path") + " : " + "OldPath" + "=" + itemContext.getPrivateData("OldPath"));
				handlers.add(new StandardFileHandler());
			}
			// The order of the handlers is fixed: static file (when added), taxonomy (for taxonomy
			// items), content association, then app service.
			if (envelope.getItemId().isTaxonomyId()) handlers.add(new StandardTaxonomyHandler());
			handlers.add(new ContentAssociationHandler());
			handlers.add(new AppServiceHandler());
			// Handlers run in list order. A result of zero or less moves on to the next one, while
			// the first positive result escalates and returns at once, so later handlers don't run
			// and the auto-stage row is not removed.
			for (IDeploymentHandler handler : handlers)
			{
				if (log.isTraceEnabled()) log.trace(this + " : " + handler.getClass().getName() + " start");
				int result = handler.processItem(context, itemContext);
				if (result > 0)
				{
					escalate(env);
					return;
				}
				if (log.isTraceEnabled()) log.trace(this + " : " + handler.getClass().getName() + " end");
			}
			// Reached only when every handler returns zero or less, and this is the only place the
			// row is deleted on the normal path.
			JobItemAutoStageDao.removeByJobId(env, getJob().getJobId());
		}
		finally
		{
			// Deletes the scratch copy on success, on escalation and on exception alike.
			if (scratch != null && scratch.exists()) scratch.delete();
		}
		if (log.isTraceEnabled()) log.trace(this + " : success");
	}

	/**
	 * Caches the path in a static field; when getStaticFilePlacementPath throws, the exception
	 * propagates and the cache stays null, so the next call tries again.
	 */
	protected String getDADocroot() throws ConfigException
	{
		if (docrootPath == null)
		{
			docrootPath = ConfigUtil.getASComponent().getStaticFilePlacementPath();
		}
		return docrootPath;
	}

	private static String docrootPath = null;

	/**
	 * Joins root and path with exactly one slash between them. For example "/docs/" with
	 * "/a.html", "/docs" with "a.html" and "/docs" with "/a.html" all give "/docs/a.html". Both
	 * strings must be non-empty, because charAt(0) and charAt(length - 1) throw on an empty
	 * string.
	 */
	protected static String computeDestination(String root, String path)
	{
		boolean pathStartsWithSlash = path.charAt(0) == '/';
		boolean rootEndsWithSlash = root.charAt(root.length() - 1) == '/';
		StringBuilder destination = new StringBuilder(128);
		destination.append(root);
		if (pathStartsWithSlash && rootEndsWithSlash)
		{
			destination.append(path.substring(1));
		}
		else if (!pathStartsWithSlash && !rootEndsWithSlash)
		{
			destination.append('/').append(path);
		}
		else
		{
			destination.append(path);
		}
		return destination.toString();
	}

	/**
	 * Makes the auto job a regular job, marks the auto-stage row REMOTE, then runs the job's
	 * management stage. Exceptions are logged only at trace level, so the caller never learns that
	 * escalation failed.
	 */
	protected void escalate(Environ env)
	{
		try
		{
			if (log.isDebugEnabled()) log.debug(this + " : escalate");
			JobDao.jobify(env, getJob());
			JobItemAutoStageDao.updateStatus(env, getJob().getJobId(), AutoJobStatus.REMOTE);
			JobOpsBm.getInstance(env).executeJob(env, getJob().getJobId(), JobEngineConst.MGMT_STAGE_NAME, true);
		}
		catch (Exception e)
		{
			if (log.isTraceEnabled()) log.trace(this + " : escalate exception", e);
		}
	}

	/**
	 * Runs a TrojanHorse hook only when a job exists, its object type is a trojan type, the
	 * managed object gives a trojan that is marked as an auto job, and the trojan's operation
	 * equals the context's deploy operation. Failures while checking are swallowed, but
	 * trojan.process() sits outside the try, so its exceptions reach the caller.
	 */
	protected void injectTest(IDeploymentItemContext context) throws ApplicationException
	{
		TrojanHorse trojan;
		try
		{
			if (getJob() == null) return;
			if (!TrojanHorse.isTrojanHorseType(getJob().getObjectTypeId())) return;
			ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(getJob().getItemId());
			ManagedObject mo = ManagedObject.findByContentManagementId(movRef);
			trojan = TrojanHorse.getInstance(mo);
			if (trojan == null) return;
			if (!trojan.isAutoJob()) return;
			if (!trojan.getOp().equals(context.getDeployOperation())) return;
		}
		catch (Exception e)
		{
			if (log.isTraceEnabled()) log.trace("injectTest exception", e);
			return;
		}
		if (trojan != null)
		{
			if (log.isTraceEnabled()) log.trace("injectTest " + trojan);
			trojan.process();
		}
	}

	/**
	 * Gives "AutoJobEvent(JobId=<id>, ItemId=<id>)", or "AutoJobEvent()" without a job; any
	 * exception while building it falls back to Object.toString.
	 */
	public String toString()
	{
		try
		{
			StringBuilder sb = new StringBuilder(128);
			sb.append("AutoJobEvent(");
			if (getJob() != null)
			{
				sb.append("JobId=").append(getJob().getJobId().getId()).append(", ");
				sb.append("ItemId=").append(getJob().getItemId().getId());
			}
			sb.append(')');
			return sb.toString();
		}
		catch (Exception e)
		{
			if (log.isDebugEnabled()) log.debug("toString() exception", e);
			return super.toString();
		}
	}

	/**
	 * Adds the job id's type code and the first four characters of the id: a type code X and the
	 * id "12345678" give "vcm.publishing.autojob.X.12345678".substring result
	 * "vcm.publishing.autojob.X.1234". An id shorter than four characters throws, and the base
	 * context is returned.
	 */
	public String getLoggingContext()
	{
		try
		{
			StringBuilder sb = new StringBuilder("vcm.publishing.autojob");
			if (getJob() != null)
			{
				sb.append('.').append(getJob().getJobId().getTypeCode());
				sb.append('.').append(getJob().getJobId().getId().substring(0, 4));
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			if (log.isDebugEnabled()) log.debug("getLoggingContext() exception", e);
		}
		return "vcm.publishing.autojob";
	}
}
