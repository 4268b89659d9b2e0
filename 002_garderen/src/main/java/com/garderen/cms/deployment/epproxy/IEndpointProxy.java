package com.garderen.cms.deployment.epproxy;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.ContentTransferState;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.util.GUID;

import java.io.File;
import java.util.Map;

/**
 * End Point Proxy Interface
 *
 */
public interface IEndpointProxy
{
   /**
    * Initialize the proxy, if needed.
    * 
    * @param initParams context specific properties, may be <code>null</code>  
    * @return <code>true</code> if initialization of the proxy succeeded.
    *         If <code>false</code> then the proxy should not be used.
    */
   boolean initialize(Map initParams);

   /**
    * Sets the message parameters to be used by the proxy
    * @param msgParams message parameters
    */
   public void setMsgParams(Map msgParams);

   /**
    * Cleanup resources, if needed.
    */
   public void cleanup();   

   /**
    * Synchronous API. Begin transaction synchronization for specified job.
    * Return FAILURE if this can't be done by this target at this time.
    * 
    * @param context proxy context
    * @param gid job ID of job, for correlation of logging
    * @param msgParams parameters for this job
    * @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult begin(IEndpointProxyContext context, GUID gid, Map msgParams);

   /**
    * Synchronous API. Deploy an item. For asynchronous endpoints, just queue the item.
    * Return SUCCESS if the item was queued successfully.
    * Return FAILURE if there was an unrecoverable error that prevents queueing the item.
    * Return RETRY if a temporary problem prevents queueing the item at this time.
    * 
    * @param context proxy context
    * @param gid job ID
    * @param msgParams parameters for this job
    * @param deployItem item to deploy
    * @param attachments files attached to the item
    * @param archive content transfer state of the item
    * @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult handleItem(IEndpointProxyContext context,
                              GUID gid,
                              Map msgParams,
                              DeploymentMsgBody deployItem, 
                              File[] attachments,
                              ContentTransferState archive);

   /**
    * Synchronize endpoint.
    *
    * All operations requested have been queued.  Perform the action on any asynchronous queues.
    *
    * Return FAILURE if the synchronize cannot be completed and the job should be stopped.
    *
    * @param context proxy context
    * @param gid job ID
    * @param msgParams parameters for this job
    * @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult synchronize(IEndpointProxyContext context,
                               GUID gid,
                               Map msgParams);

   /**
    * Poll the state of the job to determine if processing is finished.  This is only needed in asynchronous
    * cases.
    *
    * If the job is in queue to be processed, return RETRY.
    * Return SUCCESS if all items are processed successfully, FAILURE otherwise.
    *
    * @param context proxy context
    * @param gid job ID
    * @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult isJobProcessed(IEndpointProxyContext context, GUID gid);

   /**
    * Accept current transactions.  Return FAILURE if this cannot be done by this target.
    * These transactions cannot be cancelled by abort after this method succeeds.
    *
    * @param context proxy context
    * @param gid job ID
    * @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult commit(IEndpointProxyContext context, GUID gid);

   /**
    * Perform abort on current transactions.
    *
    * Return SUCCESS if the current transaction has been cancelled.
    * Return FAILURE if this target cannot abort a committed transaction.
    *
    * @param context proxy context
    * @param gid job ID
    * @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult abort(IEndpointProxyContext context, GUID gid);


   /*
    =========================================================================

                 Commands
    =========================================================================
   */

   /**
    Autodeploy Command.  This call mostly identical to handleItem; any asynchronous
    action should be executed immediately, rather than queued.
    
    @param context proxy context
    @param gid job ID
    @param msgParams parameters for this job
    @param deployItem item to deploy
    @param attachments files attached to the item
    @param archive content transfer state of the item
    @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult autoDeploy(IEndpointProxyContext context,
                        GUID gid,
                        Map msgParams,
                        DeploymentMsgBody deployItem,
                        File[] attachments,
                        ContentTransferState archive);

   /**
    * Simple Ping
    * Checks to see if the endpoint is functioning.
    * 
    * @param context proxy context
    * @return EPResult.SUCCESS, EPResult.FAILURE as appropriate.
    */
   public EPResult ping(IEndpointProxyContext context);


   /*
    =========================================================================

                 Resync Methods
    =========================================================================
   */

   /**
    Begin a resync, an additional sequence of deployments to the endpoint
    that corrects the endpoint content to match the repository content.

    @param context proxy context
    @param gid job ID
    @param msgParams parameters for this resync
    @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult resyncBegin(IEndpointProxyContext context,
                         GUID gid,
                         Map msgParams);


   /**
    Resync Deploy is very similar to handleItem, as part of a resync.

    @param context proxy context
    @param gid job ID
    @param msgParams parameters for this resync
    @param deployItem item to deploy
    @param attachments files attached to the item
    @param archive content transfer state of the item
    @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult resyncDeploy(IEndpointProxyContext context,
                          GUID gid,
                          Map msgParams,
                          DeploymentMsgBody deployItem,
                          File[] attachments,
                          ContentTransferState archive);

   /**
    Perform finishing actions for the transactional style resync.

    @param context proxy context
    @param gid job ID
    @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult resyncCommit(IEndpointProxyContext context, GUID gid);

   /**
    Perform rollback actions for the transactional style resync.

    @param context proxy context
    @param gid job ID
    @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
   public EPResult resyncAbort(IEndpointProxyContext context, GUID gid);

   /**
    Handles command on item, based on the EP_TPI_FUNCTION_COMMAND parameter.
    
    @param context proxy context
    @param objId item id
    @param msgParams command parameters
    @param data command data
    @return EPResult.SUCCESS, EPResult.FAILURE or EPResult.RETRY as appropriate.
    */
    public EPResult handleCommand(IEndpointProxyContext context, ObjectId objId, 
    						      Map msgParams, byte[] data);    
}
