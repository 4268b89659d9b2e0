package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.resourceinfo.VgnVcmResources;

import java.util.HashMap;
import java.util.Properties;

import javax.transaction.Synchronization;

/**
 * Implements a transaction local variable inside <code>JobNotifierBean</code>.
 * The transaction local variable is a message batch unique
 * to the current transaction. At transaction completion, the instance is removed.
 */
class NotifierTransactionLocal implements Synchronization
{
    /** Key under which this transaction local is registered in
        <code>JobNotifierBean</code> */
    private String mKey = null;

    /** Message batch unique to current transaction. key = CDS id */
    private HashMap<String,Properties> mMsgBatch =
            new HashMap<String, Properties>();

    /**
     * Constructor
     * @param keyValue Key under which the transaction local is registered in
     *                  <code>JobNotifierBean</code>.
     */
    protected NotifierTransactionLocal(String keyValue)
    {
        // The key is used only to release this instance and to label log output.
        mKey = keyValue;
        // Batch will be created, but message will be queued up in
        // batchMessage() method
    }

    /** Returns the instance's message batch */
    protected HashMap getMessageBatch()
    {
        // Returns the live map, not a copy. Adding or removing entries changes which CDS ids
        // batchMessage treats as already sent.
        return mMsgBatch;
    }

    /**
     * Adds message to message batch. Implements "distinct messages only"
     * feature where a message is sent only if it is not already placed in
     * the batch.
     * @param msgProperties nextJob message to be added to the instance batch
     * @exception CMSException if there is an error adding message to the batch
     * @see com.garderen.cms.server.common.JobEngineConst
     */
    protected void batchMessage(Properties msgProperties)
            throws CMSException
    {
        // get destination
        String cdsId = msgProperties.getProperty(JobEngineConst.PROP_CDSID);
        if(cdsId == null)
        {
            if(JobNotifierBean.getLogger().isDebugEnabled())
            {
                JobNotifierBean.getLogger().debug(
                        "CDSId not specified in message properties");
            }
            // unable to control distinct messages only for this message
        }
        else
        {
            // check if message is already in batch
            if (!mMsgBatch.containsKey(cdsId))
            {
                // Message not yet sent in current transaction
                // add to batch
                mMsgBatch.put(cdsId, msgProperties);
                // Sending happens here, on the first message for a CDS id, and not at completion.
                // The map only suppresses later messages with the same id in this transaction.
                JobNotifierBean.sendToQueue(VgnVcmResources.getJobPlannerQueue(),
                        msgProperties);
            }
            else
            {
                if(JobNotifierBean.getLogger().isDebugEnabled())
                {
                    JobNotifierBean.getLogger().debug("Ignored redundant nextJob event to "
                        + cdsId + ". Already sent same message in current transaction.");
                }
            }
        }
    }

    /**
     * Clears the message batch.
     */
    private void clearAll()
    {
        if(mMsgBatch != null)
            mMsgBatch.clear();
    }

    /**
     * The current transaction is about to be completed.
     */
    public void beforeCompletion()
    {
    }

    /**
     * Current transaction has completed. Remove transaction local
     * from pool.
     * @param status the completion status of the transaction
     */
    public void afterCompletion(int status)
    {
        if(JobNotifierBean.getLogger().isDebugEnabled())
        {
            JobNotifierBean.getLogger().debug("Removing NotifierTransactionLocal instance: " + mKey);
        }
        // Status is not checked, so the entry is released and the batch cleared after both commit
        // and rollback. Messages that batchMessage already sent to the queue stay sent.
        JobNotifierBean.releaseTransactionLocal(mKey);
        // Runs after the release, so the registry entry is gone before the batch is emptied.
        clearAll();
	}
}
