package com.garderen.cms.server.bm;

import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.server.logic.autopublish.AutoPublisherServer;
import com.garderen.as.server.logic.autopublish.AutoPublisherUtil;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.CMSMonitors;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.persist.IWfDefinitionPersistor;
import com.garderen.cms.server.persist.IWfRequesterPersistor;
import com.garderen.cms.server.persist.WfRequesterPersistor;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Date;

import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * Business operations for scheduled operations: definition CRUD and dispatch of fired operations
 * by JMS type.
 */
public class SchedOpsBm
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(SchedOpsBm.class);

    /**
     * Shared by all instances and used only to look up workflow definitions in
     * performStartWorkflow.
     */
    private static WfDefinitionTypeInfo wfDefTypeInfo = new WfDefinitionTypeInfo();

    /**
     * Returns a new instance of the class.
     *
     * @return A new instance of the object.
     */
    public static SchedOpsBm getInstance()
    {
        // Returns a fresh instance on every call. Instances hold no state.
        return new SchedOpsBm();
    }

    private SchedOpsBm()
    {
        // Default constructor - set to private. Use getInstance()
    }

    /**
     *  Creates a new scheduled operation definition in the system.
     *
     *  @param env The environment run in.
     *
     *  @param opId The ID to assign the operation.
     *
     *  @param opName The name of the operation.
     *
     *  @param jmsDestination The destination jndi name to put the message on.
     *
     *  @param isTopic Indicates whether the JMS destination is a topic or a queue.
     *         (true  = topic)
     *         (false = queue)
     *
     *  @param startTime The time and date to start the operation.
     *
     *  @param endTime The time and date to stop running the operation.
     *
     *  @param interval An integer indicating how often to run the service.
     *
     *  @param intervalType The time unit to count the interval.
     *
     *  @param params An array with the parameters to pass to the op.
     *
     *  @return ObjectId The id assigned to the new record that defines the scheduled operation.
     *
     *  @throws CMSException CMSException on error.
     *
     *  @see SchedOpData
     *  @see SchedOpParamBundle
     */
    public ObjectId createSchedOp(Environ env, ObjectId opId, String opName, String jmsDestination,
                                  boolean isTopic, Date startTime,
                                  Date endTime, int interval, int intervalType,
                                  SchedOpParamBundle[] params)
        throws CMSException
    {
        try
        {
            // The boolean becomes JMSDestType.TOPIC when true and QUEUE when false.
            SchedOpData soData = SchedOpDb.create(env, opId, opName, jmsDestination,
                                    (isTopic) ? JMSDestType.TOPIC : JMSDestType.QUEUE,
                                    startTime, endTime, interval, intervalType, null, params);
            return soData.getOpId();
        }
        catch (SQLException se)
        {
            // The transaction is marked rollback-only before rethrowing, so partial SQL work is
            // not committed. The other SQL-wrapping methods here follow the same pattern.
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }

    /**
     *  Removes a specific schedOp definition from the system.
     *
     *  @param env The environment to run in.
     *
     *  @param opId The id for the operation.
     *
     *  @throws CMSException if the operation could not be deleted.
     */
    public void removeSchedOp(Environ env, ObjectId opId)
        throws CMSException
    {
        SchedOpData soData = SchedOpDb.newDataObject();
        soData.setOpId(opId);
        try
        {
            soData.remove(env);
        }
        catch (SQLException se)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }
    
    /**
     * Gets the bundle for a SchedOpData object.
     * 
     * @param env The environment to make the call with.
     * 
     * @param opId The id of the operation.
     * 
     * @return SchedOpBundle The bundle for the operation.
     * 
     * @throws CMSException CMSException on error.
     */
    public SchedOpBundle getSchedOpBundle(Environ env, ObjectId opId)
        throws CMSException
    {
        if (logger.isTraceEnabled()) 
        {
            logger.trace("getSchedOpBundle(" + opId.toString() + ")");
        }

        // No SQLException handling here, so this does not mark the transaction rollback-only.
        return SchedOpDb.getBundle(env, opId);
    }

    /**
     *  Obtains an array containing the operation parameters for a scheduled operation.
     *
     *  @param env The environment to run from.
     *
     *  @param opId The ID of the operation to get parameters for.
     *
     *  @return SchedOpParamBundle[] An array of bundles containing the parameter data.
     *
     *  @throws CMSException CMSException on error.
     */
    public SchedOpParamBundle[] getSchedOpParams(Environ env, ObjectId opId)
        throws CMSException
    {
        SchedOpData soData = SchedOpDb.newDataObject();
        soData.setOpId(opId);
        try 
        {
            return soData.getParams(env);
        }
        catch (SQLException se)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }
    
    /**
     * Gets an array containing all of the activity information for a given
     * scheduled operation.
     * 
     * @param env The environment to make the call with.
     * 
     * @param opId The id of the scheduled operation to get activities for.
     *
     * @param startIteration The starting iteration to get activities for.
     * 
     * @param maxNum The maximum number of items to return.
     *
     * @return SchedOpActivityBundle[] An array of bundles that contain data about the 
     * activities associated with the requested scheduled operation.
     *
     * @throws CMSException CMSException on error.
     */
    public SchedOpActivityBundle[] getSchedOpActivity(Environ env, ObjectId opId, 
                                                      int startIteration, int maxNum)
        throws CMSException
    {
        try 
        {
            return SchedOpDb.getActivityBundles(env, opId, startIteration, maxNum);
        }
        catch (SQLException se)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }
    
    /**
     * Forces the scheduled operations to re-initialize.
     * @param env The environment to make the call with.
     * @throws CMSException On error.
     */
    public void forceSchedOpInit(Environ env)
        throws CMSException
    {
        try 
        {
            SchedOpDb.init(env);
        }
        catch (SQLException se)
        {
            env.setRollbackOnly();
            throw CMSException.getOne(this, se);
        }
    }
    
    /**
     * This method is where operations should start.
     * 
     * @param env The environment to make the call with.
     *
     * @param opId The id of the scheduled operation being run.
     *
     * @param iterNum The iteration being run.
     * 
     * @param msgObj The jms message object that can be used to get the parameters.
     * 
     * @throws CMSException CMSException on error.
     */
    public void perform(Environ env, ObjectId opId, int iterNum, MapMessage msgObj)
        throws CMSException
    {
        String msgType = null;
        
        try 
        {
            // Find the correct op to run.
            msgType = msgObj.getJMSType();
            
            // Fixed message types are checked before monitors, so a monitor registered under one
            // of these names would never run.
            if (msgType.equals("TestMsg"))
            {
                performTestOp(env, msgObj);
            }
            else if ( msgType.equals("AutoPublisher"))
            {
              performAutoPublish( env, opId );
            }
            else if ( msgType.equals("StartWorkflowMsg"))
            {
              performStartWorkflow( env, opId, iterNum, msgObj );
            }
            else if (CMSMonitors.isMDBMonitor(env, msgType))
            {
                CMSMonitors.runMDBMonitor(env, msgType);
            }
            else
            {
                // An unknown type is only logged at warn level. The message is consumed and no
                // exception is raised.
                MsgObject mo = SBmMsg.getMsgObject("388", msgType);
                logger.warn(mo);                
            }
        }
        catch (Exception e)
        {
            MsgObject mo = SBmMsg.getMsgObject("389", msgType);
            // Any failure from a dispatched operation is wrapped with message 389 and the JMS
            // type.
            throw CMSException.getOne(this, mo, e);
        }
    }
    
    /**
     * This method runs the test op. It writes the content of
     * the message into a file in the specified directory.
     * 
     * @param env The environment to make the call with.
     *
     * @param msg The jms message with all of the op data in it.
     * 
     * @throws Exception The small amount of error handling done
     *         in this is test code and is handled more robustly
     *         elsewhere.
     */
    public void performTestOp(Environ env, MapMessage msg)
        throws Exception
    {
        File outFile = null;
        PrintWriter pw = null;
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Executing SchedOps test op...");
        }

        try
        {                        
            // Get parameter values.
            String destDir = msg.getString("destDir").substring(1);
            String destFile = msg.getString("destFile").substring(1);
            int count = msg.getInt("__iternum__");
            
            if (logger.isDebugEnabled())
            {
                logger.debug("destDir = " + destDir + 
                             ", destFile=" + destFile +
                             ", count=" + Integer.toString(count));
            }
            
            // Create output file.
            File baseDir = new File(destDir + File.separator).getCanonicalFile();
            outFile = new File(destDir + 
                               File.separator + 
                               destFile + 
                               Integer.toString(count));
            // Both paths are canonicalized first, so "." or ".." segments in the file name cannot
            // place the file outside destDir. The file name is destFile followed by the iteration
            // number, for example "out" and 3 give "out3".
            if (!isWithinDir(baseDir, outFile.getCanonicalFile()))
            {
                throw new IOException("Output file is not inside directory " + destDir);
            }
            
            FileWriter fw = new FileWriter(outFile);
            pw = new PrintWriter(fw);
            
            // Write contents of message to file.
            pw.println("Test Message:");
            pw.println("");
            pw.println("JMS Message id:            " + msg.getJMSMessageID());
            pw.println("JMS Message timestamp:     " + Long.toString(msg.getJMSTimestamp()));
            pw.println("JMS Message delivery mode: " + Integer.toString(msg.getJMSDeliveryMode()));
            pw.println("JMS Message priority:      " + Integer.toString(msg.getJMSPriority()));
            pw.println("JMS Message expiration:    " + Long.toString(msg.getJMSExpiration()));
        }
        catch (JMSException je)
        {
            // JMS and IO failures are logged at debug level only and not rethrown, so a failed
            // test op still counts as performed.
            if (logger.isDebugEnabled())
            {
                logger.debug("JMS failure while writing test file.", je);
            }
        }
        catch (IOException ie)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("IO failure while writing test file.", ie);
            }
        }
        finally 
        {
            // Clean up.
            if (pw != null)
            {
                // Flushing and closing the PrintWriter also closes the FileWriter beneath it.
                pw.flush();
                pw.close();
            }
        }
    }
        
    private static boolean isWithinDir(File dir, File file)
    {
        // The trailing separator makes the check match whole path segments. Without it,
        // "/data/out" would accept "/data/output/f".
        String dirPath = dir.getPath();
        if (!dirPath.endsWith(File.separator))
        {
            dirPath = dirPath + File.separator;
        }
        return file.getPath().startsWith(dirPath);
    }

    public void performAutoPublish( Environ env, ObjectId opId )
      throws Exception
    {
      // The logging context pushed here is always popped in finally, so it does not leak onto the
      // thread.
      ContextLogger.pushContext("vcm.publishing.autopublish");
      try
      {
        AutoPublisher instance = AutoPublisherUtil.findById(opId);
        // An auto-publisher that no longer exists is silently skipped.
        if ( instance != null )
        {
          AutoPublisherServer server = new AutoPublisherServer( instance );
          server.run();
        }
      }
      finally
      {
        ContextLogger.popContext();
      }
    }
    
    public void performStartWorkflow( Environ env, ObjectId opId, int iterNum, MapMessage msgObj )
      throws Exception
    {
      ContextLogger.pushContext("vcm.workflow");
      try
      {
        MDBStartWorkflow wfMsg = new MDBStartWorkflow();
        wfMsg.retrieveValues( msgObj );
        
        String userName = (String)wfMsg.getParam( "userName" );
        String defIdStr = (String)wfMsg.getParam( "wfDefId" );
        ObjectId wfDefId = new ObjectId( defIdStr );
        IWfDefinitionPersistor wfDef = null;
        try
        {
          // Both a failed lookup and a null result are reported as WF_ERROR with message 232 and
          // the definition id.
          wfDef = (IWfDefinitionPersistor)wfDefTypeInfo.findByPrimaryKey( env, wfDefId );
        }
        catch ( CMSException ex )
        {
          MsgObject mo = SBmMsg.getMsgObject("232", wfDefId.toString());
          throw CMSException.getOne( CMSErrorCode.WF_ERROR, this, mo, ex );
        }
        
        if ( wfDef == null )
        {
          MsgObject mo = SBmMsg.getMsgObject("232", wfDefId.toString());
          throw CMSException.getOne( CMSErrorCode.WF_ERROR, this, mo);
        }
        
        WfRequesterId requester = null;
        try
        {
          requester = WfRequesterId.getOne( new WfId( userName ) );
          wfDef.startScheduledWorkflow( opId, requester );
        }
        finally
        {
          // Remove the temporary requester created for this run.
          if ( WfRequesterPersistor.exists( env, requester ) )
          {
            try
            {
              IWfRequesterPersistor wfRequesterPersistor =
                new WfRequesterPersistor( env, requester );
              wfRequesterPersistor.physicalRemove();
            }
            catch ( Exception ex )
            {
              //do nothing
            }
          }
        }
      }
      finally
      {
        ContextLogger.popContext();
      }
    }

};
