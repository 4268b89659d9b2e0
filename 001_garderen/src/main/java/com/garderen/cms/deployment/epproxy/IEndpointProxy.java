package com.garderen.cms.deployment.epproxy;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.msg.deployment.ContentTransferState;
import com.garderen.cms.client.msg.deployment.DeploymentMsgBody;
import com.garderen.util.GUID;

import java.io.File;
import java.util.Map;

/**
 * This interface represents what any Endpoint JDBC Proxies must implement
 * in order to work properly with the deployment job engine.
 *
 */
public interface IEndpointProxy 
{
	/**
	 * Unlike the job calls, initialize returns a plain boolean and takes no context or job id. In
	 * a normal deployment the engine calls setMsgParams, then begin, then handleItem once per
	 * item, then synchronize, and finally commit or abort. A resync follows the same shape with
	 * resyncBegin, resyncDeploy, and then resyncCommit or resyncAbort. A RETRY from any call leads
	 * the engine to ask isJobProcessed rather than assume the outcome. Files passed to handleItem,
	 * autoDeploy and resyncDeploy may be deleted once the call returns, so an implementation must
	 * copy anything it keeps. handleCommand identifies its job by ObjectId, while every other call
	 * uses a GUID.
	 */
	public boolean initialize(Map epProperties);	
	/**
	 * This method is called prior to the begin method call 
	 * used to set the parameters used 
	 * @param msgParams 
	 */
	public void setMsgParams(Map msgParams);	
	/**
	 * This method will be called at the beginning of deployment.
	 * Used for deployment initialization processing (such as bringing site down).
	 * @param context Endpoint Proxy Context
	 * @param jobId deployment job ID
	 * @param msgParams job parameters
	 * @return EPResult EPResult of the processing
	 */
	public EPResult begin(IEndpointProxyContext context, GUID jobId, Map msgParams);	
	/**
	 * This method will be called for every content item that needs to be deployed.  
	 * 
	 * <p>The file parameter represents the file that contains the content of the item. These 
	 * files can go away after this call so persisting those files will be the responsibility
	 * of the proxy. The transferState will tell you if the files references in files are valid
	 * or not. For more info on the contentTransferState, look at the class ContentTransferState. </p>
	 * 
	 * @param context Endpoint Proxy Context
	 * @param jobId deployment job ID
	 * @param msgParams job parameters
	 * @param msgBody the contents information
	 * @param files the files containing content information
	 * @param transferState state of transferring
	 * @return EPResult EPResult of the processing
	 */
	public EPResult handleItem(IEndpointProxyContext context, GUID jobId, Map msgParams, DeploymentMsgBody msgBody, File[] files, ContentTransferState transferState);	
	/**
	 * This method will be called when all the files that has to be deployed has been handled
	 * using the handleItem method. The synchronize should ensure that all files are deployed when
	 * it returns a SUCCESS. 
	 * @param context Endpoint Proxy Context
	 * @param jobId deployment job ID
	 * @param msgParams job parameters
	 * @return EPResult EPResult of the processing
	 */
	public EPResult synchronize(IEndpointProxyContext context, GUID jobId, Map msgParams);	
	/**
	 * This method asks the Proxy is the Job X has been processed already.
	 *  
	 * This method will be called only when
	 * - Synchronization timeout expires
	 * or
	 * - Proxy has returned RETRY for any previous method call.
	 * 
     * @param context Endpoint Proxy Context
     * @param jobId deployment job ID
     * @return EPResult EPResult of the processing
     */
	public EPResult isJobProcessed(IEndpointProxyContext context, GUID jobId);	
	/**
	 * This method is used to signal the Proxy that the deployment is finished and all the content
	 * should be pushed to the production site. 
	 * @param context Endpoint Proxy Context
	 * @param jobId deployment job ID
	 * @return EPResult EPResult of the processing
	 */
	public EPResult commit(IEndpointProxyContext context, GUID jobId);	
	/**
	 * This method is used to signal the Proxy that the deployment should be aborted.
	 * @param context Endpoint Proxy Context
	 * @param jobId deployment job ID
	 * @return EPResult EPResult of the processing
	 */
	public EPResult abort(IEndpointProxyContext context, GUID jobId);

	/**
	 * This method will be called to process auto deployment.
	 * The file parameter represents the file that contains the content of the item. These 
	 * files can go away after this call so persisting those files will be the responsibility
	 * of the proxy. The transferState will tell you if the files references in files are valid
	 * or not. For more info on the contentTransferState, look at the class ContentTransferState. 
	 * @param context Endpoint Proxy Context
	 * @param jobId deployment job ID
	 * @param msgParams job parameters
	 * @param msgBody the contents information
	 * @param files the files containing content information
	 * @param transferState state of transferring
	 * @return EPResult EPResult of the processing
	 */	
	public EPResult autoDeploy(IEndpointProxyContext context, GUID jobId, Map msgParams, DeploymentMsgBody msgBody, File[] files, ContentTransferState transferState);
	
	/**
	 * ping takes only the context, so it is not tied to a job and receives no job id or
	 * parameters. Like the other calls it answers with an EPResult, whose reason string
	 * EPResult.isRecoverable can inspect.
	 */
	public EPResult ping(IEndpointProxyContext context);	
	/**
	 * Starts a Resync operation on the Endpoint.
     * @param context Endpoint Proxy Context
     * @param jobId deployment job ID
     * @param msgParams job parameters
	 * @return EPResult EPResult of the processing
	 */
	public EPResult resyncBegin(IEndpointProxyContext context, GUID jobId, Map msgParams);
	/**
     * This method is called to deploy an item as part of a resync.
     *
     * @param context Endpoint Proxy Context
     * @param jobId deployment job ID
     * @param msgParams job parameters
     * @param msgBody the contents information
     * @param files the files containing content information
     * @param transferState state of transferring
     *
     * @return EPResult of the processing
     */
	public EPResult resyncDeploy(IEndpointProxyContext context, GUID jobId, Map msgParams, DeploymentMsgBody msgBody, File[] files, ContentTransferState transferState);
	/**
     * This method is called to notify the Endpoint that the resync's deployment phase
     * is complete and all the content should be published to production.
     *
     * @param context Endpoint Proxy Context
     * @param jobId deployment job ID
     *
     * @return EPResult of the processing
     */
	public EPResult resyncCommit(IEndpointProxyContext context, GUID jobId);
	/**
     * This method is called to notify the Endpoint that it should abort a
     * resync operation.
     *
     * @param context Endpoint Proxy Context
     * @param jobId deployment job ID
     *
     * @return EPResult of the processing
     */
	public EPResult resyncAbort(IEndpointProxyContext context, GUID jobId);

	/**
	 * This method will be called when a runtime synchronous command is sent to an Endpoint.
	 * <p>
	 * The proxy is responsible to do synchronous processing of the data asked
	 * and return the EPResult of the processing.
	 * 
	 * <br>If the proxy doesn't implement this,
	 * it should return a failure.
	 * <br>Even if proxy implements this functionality, it can return failure if
	 * necessary.
	 * 
	 * @param context Endpoint Proxy Context
	 * @param jobId the object id of the job
	 * @param contentInfo the contents information
	 * @param bdata data described by the runtime synchronous command
	 * @return EPResult EPResult of the processing
	 */
	public EPResult handleCommand(IEndpointProxyContext context, ObjectId jobId, Map contentInfo, byte [] bdata);
}
