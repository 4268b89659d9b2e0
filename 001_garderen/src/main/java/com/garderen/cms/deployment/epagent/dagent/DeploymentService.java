package com.garderen.cms.deployment.epagent.dagent;

import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.deployment.epcommon.dacommon.DAResult;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.util.HashMap;

import javax.activation.DataHandler;

/**
 * This class is the exposed interface (ie. DA SOAP interface) towards DS. This
 * class provides entry points for various types of job submission, cancellation,
 * and termination. The methods present within this class simply marshalls the
 * request into the appropriate internal object/interface and delegates the request
 * internally.
 *
 */
public class DeploymentService {

    /**
     * One logger for the class. The service keeps no instance state, so any instance handles any
     * call the same way.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger( DeploymentService.class );

    public DeploymentService() {
        if( logger.isDebugEnabled() )
            logger.debug( "DeploymentService()" );
    }

    /**
     *  Retrieves site subscription information from Deployment Services 
     *  and initializes the Deployment Agent.
     *
     * @param jobHeaders
     * @param subInfo
     * @return
     */
    public DAResult initializeSubscriptionInfo( HashMap jobHeaders, EpSubscription[] subInfo ) {

        // JobManager's answer or a failure built from a Throwable overwrites this. The initial
        // SUCCESS is logged only if neither assignment ran.
        DAResult result = DAResult.SUCCESS;
        try {
            if( logger.isInfoEnabled() ) logger.debug( "begin initializeSubscriptions" );

            // Pass to the next layer for processing
            result = JobManager.getInstance().initializeSubscriptionInfo( jobHeaders, subInfo );
        }
        catch( Throwable e ) {
            // This is where exceptions thrown by underlying layers are translated
            // into DAResult's.
            MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
            logger.error( mo );
            // Every Throwable, Errors included, becomes a DAResult, so a failure never reaches the
            // SOAP caller as an exception. setDAStatus also marks a failing result as Suspended.
            result = setDAStatus( new DAResult( e ) );
        }
        finally {
            // Runs on both paths, so the logged result is JobManager's or the one built from the
            // exception.
            if( logger.isInfoEnabled() ) logger.debug( "end initializingSubscriptions " +
                    result.toString() );
        }

        return result;
    }

    /**
     * Returns version information for the installed DA
     */
    public DAResult getVersion() {
        String version = VersionInfo.getInstance().getShortVersion();
        if( logger.isDebugEnabled() ) logger.debug( "DeploymentService.getVersion() " + version );

        // The version string travels inside the result rather than as a separate return value.
        return new DAResult( 0, version );
    }

    /**
     * Very simple method. Returns success an any case. Essentially returns if
     * the agent is alive or not.
     */
    public DAResult ping() {
        // Calls no other layer and always answers SUCCESS, so it shows only that the service
        // responds.
        DAResult result = DAResult.SUCCESS;
        if( logger.isInfoEnabled() ) logger.debug( "ping" );
        return result;
    }

    /**
     *  Processes a bundle containing all the files/metadata information sent
     *  over in blocks in a single soap blob. This is the auto deployment API
     *  that a DS can make use of.
     * @param jobID
     * @return
     */
    public DAResult autoDeploy( String jobID, HashMap jobHeaders,
                                    DataHandler bundleDataHandler, DataHandler fileDataHandler1,
                                    DataHandler fileDataHandler2 ) {

        // Set by JobManager or by the catch below. The finally reads this value to decide whether
        // to clean up.
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin autoDeploy " + jobID );

            // The inner try lets the failure check below see both returned and exception-built
            // failures. The outer finally still logs and cleans up.
            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().autoDeploy( jobID, jobHeaders, bundleDataHandler,
                                                              fileDataHandler1, fileDataHandler2 );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            // Logged for every failure, so a thrown exception produces both message 29 and message
            // 40.
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end autoDeploy " + result.toString() + " " + jobID );

            // Cleanup the temporary files created in the Axis cache directory.
            if( result.isNeedRecordSource() || result.isNeedSubscriptionInfo() )
            {
                // Reached only for results that need record source or subscription info. After any
                // other result, success included, both attachment files stay on disk. The bundle
                // attachment is never deleted here.
                cleanupAxisTempFiles( fileDataHandler1 );
                cleanupAxisTempFiles( fileDataHandler2 );
            }

        }
        return result;
    }

    /**
     * Recieves notification of beginning of synchronization to a specific site.
     *
     * @param jobID
     * @param jobHeaders A map of header attributes and their values.
     * @return
     */
    public DAResult resyncBegin( String jobID, HashMap jobHeaders )
    {

        // Same flow as autoDeploy, but with no attachments, so there is nothing to clean up.
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin resyncBegin " + jobID );

            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().resyncBegin( jobID, jobHeaders );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end resyncBegin " + result.toString() + " " + jobID );
        }
        return result;
    }

    /**
     * This method processes a synchronization job during a resynch.
     *
     * @param jobId
     * @param jobHeaders
     * @param bundleDataHandler
     * @param fileDataHandler1
     * @param fileDataHandler2
     * @return
     */
    public DAResult resyncDeploy( String jobId, HashMap jobHeaders,
                                  DataHandler bundleDataHandler,
                                  DataHandler fileDataHandler1,
                                  DataHandler fileDataHandler2 )
    {
        // Same flow as autoDeploy, including the conditional attachment cleanup.
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin resycDeploy " + jobId );

            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().resyncDeploy( jobId, jobHeaders, bundleDataHandler,
                                                                fileDataHandler1, fileDataHandler2 );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end resycDeploy " + result.toString() + " " + jobId );

            // Cleanup the temporary files created in the Axis cache directory.
            if( result.isNeedRecordSource() || result.isNeedSubscriptionInfo() )
            {
                cleanupAxisTempFiles( fileDataHandler1 );
                cleanupAxisTempFiles( fileDataHandler2 );
            }

        }
        return result;
    }

    /**
     * Recieves notification that a synch is complete.
     *
     * @param jobID
     */
    public DAResult resyncCommit( String jobID, HashMap jobHeaders )
    {
        // Same flow as resyncBegin.
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin resyncCommit " + jobID );

            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().resyncCommit( jobID, jobHeaders );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end resyncCommit " + result.toString() + " " + jobID );
        }
        return result;
    }

    /**
     * Recieves notification to abort a synch.
     *
     * @param jobID
     */
    public DAResult resyncAbort( String jobID, HashMap jobHeaders )
    {
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin resyncAbort " + jobID );

            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().resyncAbort( jobID, jobHeaders );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end resyncAbort " + result.toString() + " " + jobID );
        }
        return result;
    }

    /**
     * Receives notification that a deployment job is forthcoming.
     *
     * @param jobID
     * @param jobHeaders A map of header attributes and their values.
     * @return
     */
    public DAResult begin( String jobID, HashMap jobHeaders )
    {

        // Same flow as resyncBegin. Every job method returns a DAResult rather than throwing.
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin beginJob " + jobID );

            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().begin( jobID, jobHeaders );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end beginJob " + result.toString() + " " + jobID );
        }
        return result;
    }

    /**
     * Processes a single item within a job.
     *
     * @param jobId
     * @param jobHeaders A map of the header attributes provided with the item.
     * @param bundleDataHandler
     * @param fileDataHandler1
     * @param fileDataHandler2
     * @return
     */
    public DAResult handleItem( String jobId, HashMap jobHeaders,
                                DataHandler bundleDataHandler,
                                DataHandler fileDataHandler1,
                                DataHandler fileDataHandler2 )
    {
        DAResult result = DAResult.SUCCESS;

        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin handleItem " + jobHeaders.get( "vgnContentId" ) + " " + jobId );

            try
            {
                // Pass to the next layer for processing
                result = JobManager.getInstance().handleItem( jobId, jobHeaders, bundleDataHandler,
                                                              fileDataHandler1, fileDataHandler2 );
            }
            catch( Throwable e )
            {
                // This is where exceptions thrown by underlying layers are translated
                // into DAResult's.
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end handleItem " + result.toString() + " " +
                        jobHeaders.get( "vgnContentId" ) + " " + jobId );

            // Cleanup the temporary files created in the Axis cache directory.
            if( result.isNeedRecordSource() || result.isNeedSubscriptionInfo() )
            {
                // Same cleanup rule as autoDeploy: only record-source or subscription-info results
                // delete the two file attachments.
                cleanupAxisTempFiles( fileDataHandler1 );
                cleanupAxisTempFiles( fileDataHandler2 );
            }
        }
        return result;
    }

    /**
     * Processes the synchronization portion of a job.
     *
     * @param jobId
     * @return
     */
    public DAResult synchronize( String jobId, HashMap jobHeaders )
    {
        DAResult result = DAResult.SUCCESS;
        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin synchronize " + jobId );
            try
            {
                result = JobManager.getInstance().synchronize( jobId, jobHeaders );
            }
            catch( Throwable e )
            {
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end synchronize " + result.toString() + " " + jobId );
        }
        return result;
    }

    /**
     * Commit happens in response to DS notification and is passed on to
     * the JobManager.
     *
     * @param jobId
     * @return
     */
    public DAResult commit( String jobId, HashMap jobHeaders )
    {
        DAResult result = DAResult.SUCCESS;
        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin commit " + jobId );

            try
            {
                result = JobManager.getInstance().commit( jobId, jobHeaders );
            }
            catch( Throwable e )
            {
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end commit " + result.toString() + " " + jobId );
        }
        return result;
    }

    /**
     * Abort happens in response to DS notification and is passed on to
     * the JobManager.
     *
     * @param jobId
     * @return
     */
    public DAResult abort( String jobId, HashMap jobHeaders )
    {
        // Same flow as commit. Failures also go through setDAStatus.
        DAResult result = DAResult.SUCCESS;
        try
        {
            if( logger.isInfoEnabled() )
                logger.debug( "begin abortJob " + jobId );

            try
            {
                result = JobManager.getInstance().abort( jobId, jobHeaders );
            }
            catch( Throwable e )
            {
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
            if( result.isFailure() )
            {
                MsgObject mo = DAMsg.getMsgObject( "40" );
                logger.error( mo );
            }
        }
        finally
        {
            if( logger.isInfoEnabled() )
                logger.debug( "end abortJob " + result.toString() + " " + jobId );
        }
        return result;
    }

    /**
     * This method is used to handle special commands from the deployment server.
     *
     * @param cmdId
     * @return result of the command processing
     */

    public DAResult handleCommand( String cmdId, HashMap headers, DataHandler cmdDataHandler )
    {
        DAResult result = DAResult.SUCCESS;
        try
        {
            if( logger.isDebugEnabled() )
                logger.debug( "begin handleCommand " + cmdId );

            try
            {
                // Until DeployerFactory is initialized, every command gets NEED_SUBSCRIPTION_INFO
                // and CmdProcessor is not called.
                if( !DeployerFactory.isInitialized() )
                    return DAResult.NEED_SUBSCRIPTION_INFO;

                result = CmdProcessor.getInst().process( cmdId, headers, cmdDataHandler );
                // Returning here still passes through the finally below before the caller gets the
                // result.
                return result;
            }
            catch( Throwable e )
            {
                MsgObject mo = DAMsg.getMsgObject( "29", e, DAUtil.stackTrace( e ) );
                logger.error( mo );
                result = setDAStatus( new DAResult( e ) );
            }
        }
        finally
        {
            // Make sure we clean up our temp file no matter what happens
            cleanupAxisTempFiles( cmdDataHandler );
            
            if( logger.isInfoEnabled() )
                logger.debug( "end handleCommand " + result.toString() + " " + cmdId );
        }
        return result;
    }

    /**
     * Only failures change the shared status. A success leaves an earlier Suspended status and
     * error message in place.
     */
    private DAResult setDAStatus( DAResult result )
    {
        if( result.isFailure() )
        {
            // The status is stored as an HTML fragment, markup included.
            DeployerContext.setDAStatus( "<font color=\"crimson\">Suspended</font>" );
            DeployerContext.setDAErrorStatus( result.getMessage() );
        }
        return result;
    }

    /**
     * This method queries the DA to see if the job has been processed.
     *
     * @param jobId   Content Accelerator Job ID
     * @param jobHeaders
     * @return always a success result
     */
    public DAResult isJobProcessed( String jobId, HashMap jobHeaders )
    {
        // Never consults JobManager: every jobId, known or not, gets SUCCESS.
        DAResult result = DAResult.SUCCESS;
        try
        {
            if( logger.isDebugEnabled() )
                logger.debug( "Enter DeploymentService.isJobProcessed( jobId=" + jobId + " )" );
        }
        catch( Throwable th )
        {
            // Rethrowing Throwable compiles only because the try block throws no checked
            // exception. A call added there that declares one needs a throws clause.
            throw th;
        }
        return result;
    }

    /**
     * Deletes the input file contained in the given datahandler that Axis has saved under
     * Axis temp directory.
     */
    private static void cleanupAxisTempFiles( DataHandler fileDataHandler ) {
        // All failures are swallowed and logged at debug only, so cleanup called from a finally
        // never replaces the method's result.
        try {
            // Absent attachments arrive as null and are skipped.
            if ( fileDataHandler != null ) {
                // Get the input file name and convert to file for deletion
                String contentsFileName = fileDataHandler.getName();
                // The handler's name is used as the file path. A relative name resolves against
                // the working directory.
                File   contentsFile     = new File( contentsFileName );
    
                if( logger.isDebugEnabled() )
                    logger.debug( "Clean up temp file: " + contentsFileName );
    
                // Delete the file without care if it was deleted okay
                contentsFile.delete();
            }
        }
        catch( Throwable t ) {
            if( logger.isDebugEnabled() )
                logger.debug( "Axis temp file cleanup failed: " + t.toString() );
        }
    }
}
