/*
 * Batches content instances and publishes each batch as one deployment job on the configured site.
 * init must run first to set the report manager, site, optional channel and chunk size. handleTask
 * adds each instance's content management id to a static list, and publish runs once the list
 * holds chunkSize ids. shutdown publishes the remainder, so with chunkSize 3 a run of seven
 * instances is published as 3, 3 and then 1. Each publish queues one PUBLISH report task carrying
 * the batch size as text, then empties the list.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.http.client.ITaskHandler;
import com.garderen.http.client.TaskManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.List;

public class ContentScanPublishTaskHandler implements ITaskHandler {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ContentScanPublishTaskHandler.class);

	/**
	 * The number of content instances to publish at a time.
	 */
	private static int mChunkSize = 1;

	/**
	 * Reference list of the content instances to publish.
	 */
	private static List mCIRefList = new ArrayList();

	/**
	 * The task manager for the report tasks.
	 */
	private TaskManager mReportManager = null;

	/**
	 * The target site.
	 */
	private Site mSite = null;

	/**
	 * The target channel.
	 */
	private Channel mChannel = null;

	/**
	 * The number of time wait for job to finish.
	 */
	private final static int mRetryCount = 120;

	/**
	 * In second.
	 */
	private final static int mSleepInterval = 1;

	/**
	 * Initialize the task handler.
	 * 
	 * @param reportManager
	 *            The task manager for the report tasks.
	 * 
	 * @param site
	 *            The target site.
	 */
	public void init(final TaskManager reportManager, final Site site,
			final Channel channel, final int chunkSize) {
		mReportManager = reportManager;
		mSite = site;
		mChannel = channel;
		// mChunkSize is static, so the value from the latest init applies to every instance of
		// this handler.
		mChunkSize = chunkSize;
		// A zero or negative chunk size becomes 1, so each handled instance is published on its
		// own.
		if (mChunkSize <= 0) { // fix value if invalid
			mChunkSize = 1;
		}
	}

	/**
	 * @param task
	 *            The ContentInstance object.
	 */
	public void handleTask(final Object task) {
		// A task that is not a ContentInstance throws ClassCastException here; a null task passes
		// the cast and is ignored below.
		final ContentInstance ci = (ContentInstance) task;
		if (ci == null) {
			return;
		}
		// Without a site no deployment client can be built, so the instance is dropped rather than
		// buffered.
		if (mSite == null) {
			if (logger.isDebugEnabled()) {
				logger
						.debug("Site object is null. Can not perform publish task.");
			}
			return;
		}
		// The list is static, so ids from every handler instance go into the same batch.
		mCIRefList.add(ci.getContentManagementId());
		// Reaching the chunk size flushes the batch; publish clears the list, so counting restarts
		// from zero.
		if (mCIRefList.size() >= mChunkSize) {
			publish();
		}
	}

	public void shutdown() {
		// Flushes the final partial batch that never reached the chunk size.
		if (mCIRefList.size() > 0) {
			publish();
		}
	}

	/**
	 * Publish the content instances in the reference list.
	 */
	private void publish() {
		final int ciCount = mCIRefList.size();
		if (ciCount == 0) {
			return;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Publishing " + ciCount + " content instances...");
		}

		boolean success = true;

		try {
			final DeploymentJobDefinition jobDef = new DeploymentJobDefinition(
					"vgncontentscan_publish", JobType.PUBLISH);
			jobDef.setRequestor("vgncontentscan");

			ContentInstancePattern cicp = null;
			// With a channel, the ids are copied into a typed array and scoped to that channel; an
			// element not storable as ManagedObjectVCMRef makes toArray throw ArrayStoreException,
			// which the catch turns into a failed batch.
			if (mChannel != null) {
				ManagedObjectVCMRef[] vcmRefs = new ManagedObjectVCMRef[ciCount];
				vcmRefs = (ManagedObjectVCMRef[]) mCIRefList.toArray(vcmRefs);
				cicp = new ContentInstancePattern(vcmRefs, mChannel
						.getContentManagementId());
			} else {
				cicp = new ContentInstancePattern(mCIRefList);
			}
			jobDef.setContentPattern(cicp, false);

			final DeploymentClient dc = new DeploymentClient(new SiteRef(mSite));
			final ObjectId jobId = dc.createJob(jobDef);
			dc.launchJob(jobId);

			// A false result from waitForJob only logs a warning and leaves the batch failed.
			success = dc.waitForJob(jobId, mRetryCount, mSleepInterval);
			if (!success) {
				if (logger.isWarnEnabled()) {
					final MsgObject mo = ContentScanMsg.getMsgObject("103",
							"" + ciCount, "" + mRetryCount);
					logger.warn(mo);
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("Published " + ciCount
							+ " content instances.");
				}

				final IPagingList list = dc.getJobData(new ObjectId[] { jobId });
				// Success becomes true only if the job's state value equals 6008; if no job data
				// comes back, success stays true from the wait.
				if (list.size() != 0) {
					final JobData jobData = (JobData) list.get(0);
					success = jobData.getState().getValue() == 6008;
				}
			}
		} catch (final Exception ex) {
			// Any exception from building, creating, launching or querying the job marks the whole
			// batch as failed.
			success = false;

			if (logger.isDebugEnabled()) {
				logger.debug("Publishing " + ciCount
						+ " content instances failed with exception."
						+ "\r\n");
			}

			if (logger.isErrorEnabled()) {
				final MsgObject mo = ContentScanMsg.getMsgObject("70", ex
						.getMessage()
						+ "\r\n" + ContentScan.getStackTrace(ex));
				logger.error(mo);
			}
		}

		// The count travels as a string message; ContentScanReportTaskHandler parses it back into
		// an int for the publish counters.
		if (mReportManager != null) {
			final ContentScanReportTask rTask = new ContentScanReportTask(
					ContentScanTaskType.PUBLISH, success, "" + ciCount);
			mReportManager.addTask(rTask);
		}

		// The list is cleared even after a failure, so a failed batch is reported once and not
		// retried.
		mCIRefList.clear();
	}

}
