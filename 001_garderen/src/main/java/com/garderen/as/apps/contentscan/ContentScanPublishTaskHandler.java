/*
 * Collects content instances handed over as tasks and publishes them in batches through a
 * deployment job on the configured site. init sets the site, the optional channel, the batch size
 * and the report manager. handleTask queues each instance's management id and triggers publish
 * once the queue reaches the batch size, and shutdown publishes whatever remains. publish builds a
 * PUBLISH job, launches it, waits for it, derives a success flag from the job state and queues one
 * ContentScanReportTask carrying the batch count. The pending id list and the batch size are
 * static, so every instance of this class shares them.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobState;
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

public class ContentScanPublishTaskHandler
    implements ITaskHandler
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(
            ContentScanPublishTaskHandler.class);

    /**
     * Static and overwritten by every init call, so the most recently initialized handler sets the
     * batch size for all.
     */
    private static int mChunkSize = 1;
    /**
     * Ids waiting to be published; the list is emptied after each publish attempt, whatever its
     * outcome.
     */
    private static List mCIRefList = new ArrayList();
    private TaskManager mReportManager = null;
    private Site mSite = null;
    private Channel mChannel = null;

    // Check the job status up to 120 times, waiting 1 interval
    // between checks.
    private static final int mRetryCount = 120;
    private static final int mSleepInterval = 1;

    public ContentScanPublishTaskHandler()
    {
    }

    public void init(TaskManager reportManager, 
                     Site site,
                     Channel channel,
                     int chunkSize)
    {
        mReportManager = reportManager;
        mSite = site;
        mChannel = channel;
        mChunkSize = chunkSize;
        // Non-positive sizes fall back to 1, which publishes every instance on its own.
        if (mChunkSize <= 0)
        {
            mChunkSize = 1;
        }
    }

    public void handleTask(Object task)
    {
        ContentInstance ci = (ContentInstance) task;
        if (ci == null)
        {
            return;
        }

        // Without a site nothing can be deployed, so the instance is dropped without being queued
        // or reported.
        if (mSite == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("Site object is null. " +
                             "Can not perform publish task.");
            }
            return;
        }

        mCIRefList.add(ci.getContentManagementId());

        // Example with a chunk size of 3 and seven instances: publish runs after the third and the
        // sixth, and shutdown publishes the seventh.
        if (mCIRefList.size() >= mChunkSize)
        {
            publish();
        }
    }

    public void shutdown()
    {
        if (mCIRefList.size() > 0)
        {
            publish();
        }
    }

    private void publish()
    {
        int ciCount = mCIRefList.size();
        if (ciCount == 0)
        {
            return;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("Publishing " + ciCount + " content instances...");
        }

        boolean success = true;
        try
        {
            DeploymentJobDefinition jobDef =
                new DeploymentJobDefinition("vgncontentscan_publish",
                                            JobType.PUBLISH);
            jobDef.setRequestor("vgncontentscan");

            ContentInstancePattern cicp = null;
            if (mChannel != null)
            {
                // With a channel, the ids are copied into a typed array, which requires every
                // queued id to be a ManagedObjectVCMRef, and the pattern is tied to that channel.
                // Without a channel, the list is used directly.
                ManagedObjectVCMRef[] vcmRefs =
                    new ManagedObjectVCMRef[ciCount];
                vcmRefs = 
                    (ManagedObjectVCMRef[]) mCIRefList.toArray(vcmRefs);
                cicp =
                    new ContentInstancePattern(vcmRefs, 
                                               mChannel.getContentManagementId());
            }
            else
            {
                cicp = new ContentInstancePattern(mCIRefList);
            }
            jobDef.setContentPattern(cicp, false);

            DeploymentClient dc =
                new DeploymentClient(new SiteRef(mSite));
            // The job has to be created and launched before waitForJob can poll it by id.
            JobReport jobReport = dc.createJob2(jobDef);
            ObjectId jobId = jobReport.getJobData().getId();
            dc.launchJob(jobId);

            success = dc.waitForJob(jobId, mRetryCount, mSleepInterval);
            if (!success)
            {
                if (logger.isWarnEnabled())
                {
                    MsgObject mo = ContentScanMsg.getMsgObject(
                        ContentScanMsg.PUBLISH_JOB_NOT_FINISH,
                        "" + ciCount, "" + mRetryCount);
                    logger.warn(mo);
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Published " + ciCount +
                                 " content instances.");
                }
                // A finished job counts as successful only if its state is DPSUCCEEDED. If no job
                // data comes back, success stays true.
                IPagingList list = dc.getJobData(new ObjectId[] { jobId });
                
                if (list.size() != 0)
                {
                    JobData jobData = (JobData) list.get(0);
                    success = (jobData.getState().getValue() == JobState.DPSUCCEEDED_VAL);
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure while building, launching or polling the job marks the whole batch as
            // failed.
            success = false;
            if (logger.isDebugEnabled())
            {
                logger.debug("Publishing " + ciCount + " content instances " +
                             "failed with exception.\r\n");
            }
            if (logger.isErrorEnabled())
            {
                MsgObject mo = ContentScanMsg.getMsgObject(
                    ContentScanMsg.EXCEPTION_OCCURRED,
                    ex.getMessage() + "\r\n" +
                    ContentScan.getStackTrace(ex));
                logger.error(mo);
            }
        }

        // Sends one report task per batch, carrying the batch size as a string rather than
        // per-instance results.
        if (mReportManager != null)
        {
            ContentScanReportTask rTask =
                new ContentScanReportTask(ContentScanTaskType.PUBLISH,
                                          success,
                                          "" + ciCount);
            mReportManager.addTask(rTask);
        }

        // Clearing here also drops the ids of a failed batch, so they are not tried again.
        mCIRefList.clear();
    }
}
