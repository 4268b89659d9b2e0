/*
 * Business methods for scheduled operations: creating, removing and reading their records through
 * SchedOpDb, and carrying out an operation when its JMS message arrives. perform dispatches on the
 * message's JMS type to a test file writer, an auto-publish run, a scheduled workflow start or a
 * registered monitor, and wraps any failure in a CMSException. The data methods mark the
 * transaction rollback-only before rethrowing SQL errors. Instances hold no state; only the
 * workflow-definition type info is shared statically.
 */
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
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.CMSMonitors;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.cms.server.wf.WfEngine;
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

//////
// class SchedOpsBm (Business Method)
//////

public class SchedOpsBm {

  /////////////////////////////////////////////////////////////////////////////////
  // STATICS

  private static final ContextLogger logger = LoggingManager.getContextLogger(SchedOpsBm.class);
  
  /**
   * Shared by all instances and used only to look up workflow definitions by key in
   * performStartWorkflow.
   */
  private static WfDefinitionTypeInfo wfDefTypeInfo = new WfDefinitionTypeInfo();

  /**
   * The constructor is private, so this is the only way to get an instance; each call returns a
   * new one, which is harmless since the class keeps no per-instance state.
   */
  public static SchedOpsBm getInstance() {  
    return new SchedOpsBm();
  }

  /////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCT

  private SchedOpsBm() {}


  /////////////////////////////////////////////////////////////////////////////////
  // CREATE, REMOVE

  public ObjectId createSchedOp(
                              Environ env,
                              ObjectId opId,
                              String opName, String jmsDestination,
                              boolean isTopic, Date startTime, Date endTime,
                              int interval, int intervalType,
                              SchedOpParamBundle[] params)
    throws CMSException {

    SchedOpData soData = null;                              
    try { 
      // isTopic picks the JMS destination kind stored with the operation; the returned id is read
      // back from the created record rather than taken from opId.
      soData = SchedOpDb.create(
                    env,
                    opId,
                    opName, jmsDestination,
                    (isTopic ? JMSDestType.TOPIC : JMSDestType.QUEUE),
                    startTime, endTime, interval, intervalType,
                    null, params );
    //
    // handle error
    } catch(SQLException se) {
      // Marking rollback-only keeps the surrounding transaction from committing partial work even
      // though the exception is rethrown; the other data methods follow the same rule.
      env.setRollbackOnly();
      throw CMSException.getOne(this,se);
    }
    return soData.getOpId();
  }

  public void removeSchedOp(Environ env,ObjectId opId)
    throws CMSException {

    // Removal needs only the id, so a blank data object carrying opId is enough to drive remove.
    SchedOpData soData = SchedOpDb.newDataObject();
    soData.setOpId(opId);
    try { 
      soData.remove(env);
    //
    // handle error
    } catch(SQLException se) { 
      env.setRollbackOnly();
      throw CMSException.getOne(this,se); 
    }
  }


  /////////////////////////////////////////////////////////////////////////////////
  // GET BUNDLES

  public SchedOpBundle getSchedOpBundle(Environ env, ObjectId opId)
    throws CMSException {
    
    if (logger.isDebugEnabled()) {
      logger.debug("getSchedOpBundle("+opId.toString()+")");
    }
    // Delegates directly without any rollback marking; opId must be non-null when debug logging is
    // on, since toString is called on it.
    return SchedOpDb.getBundle(env, opId);
  }

  public SchedOpParamBundle[] getSchedOpParams(
                                  Environ env, ObjectId opId )
    throws CMSException {

    SchedOpData soData = SchedOpDb.newDataObject();
    soData.setOpId( opId );
    try {
      return soData.getParams(env);
    } catch( SQLException se ) {
      env.setRollbackOnly();
      throw CMSException.getOne(this,se);
    }
  }

  public SchedOpActivityBundle[] getSchedOpActivity( Environ env, ObjectId opId,
                                                       int startIteration, int maxNum )
    throws CMSException {

    try {
      // startIteration and maxNum select a window of the activity history and are passed
      // unchanged.
      return SchedOpDb.getActivityBundles(env, opId, startIteration, maxNum);
    } catch( SQLException se ) {
      env.setRollbackOnly();
      throw CMSException.getOne(this,se);
    }
  }

  public void forceSchedOpInit(Environ env) throws CMSException {
    try {
      SchedOpDb.init(env);
    } catch(SQLException se) { 
      env.setRollbackOnly();
      throw CMSException.getOne(this,se); 
    }
  }

  public void perform( Environ env, ObjectId opId,
                       int iterNum, MapMessage msgObj )
    throws CMSException {
    String msgType = null;
    try {
      // Dispatch is by JMS type string and the monitor check comes last, so the three fixed names
      // win over a monitor of the same type; an unknown type is only logged as a warning and
      // perform returns normally.
      msgType = msgObj.getJMSType();
      if( msgType.equals("TestMsg") ) {
        performTestOp( env, msgObj );
      } else if( msgType.equals("AutoPublisher") ) {
        performAutoPublish( env, opId );
      } else if( msgType.equals("StartWorkflowMsg") ) {
        performStartWorkflow(env, opId, iterNum, msgObj);
      } else if( CMSMonitors.isMDBMonitor(env, msgType) ) {
        CMSMonitors.runMDBMonitor(env, msgType);
      } else {
        MsgObject mo = SBmMsg.getMsgObject("388", msgType);
        logger.warn(mo);
      }
    } catch( Exception e ) {
      MsgObject mo = SBmMsg.getMsgObject("389", msgType);
      throw CMSException.getOne(this,mo,e);
    }
  }

  public void performTestOp(Environ env, MapMessage msg)
    throws Exception {
  
    File outFile = null;
    PrintWriter pw = null;
   
    logger.debug("Executing SchedOps test op...");
    try {
      // substring(1) drops the first character of each value, so "/tmp" becomes "tmp"; an empty
      // value throws StringIndexOutOfBoundsException, which is not caught here.
      String destDir  = msg.getString("destDir").substring(1);
      String destFile = msg.getString("destFile").substring(1);
      int count = msg.getInt("__iternum__");

      logger.debug("destDir = " +destDir +", destFile=" +destFile +
                   ", count=" +Integer.toString(count));

      // The iteration number is appended to the file name, so destFile "out" at iteration 3 gives
      // out3, one file per run.
      outFile = new File(destDir +File.separator +destFile +Integer.toString(count));
      FileWriter fw = new FileWriter(outFile);
      pw = new PrintWriter( fw );

      pw.println("Test Message:");
      pw.println("");
      pw.println("JMS Message id:            " +msg.getJMSMessageID() );
      pw.println("JMS Message timestamp:     " +Long.toString(msg.getJMSTimestamp()) );
      pw.println("JMS Message delivery mode: " +Integer.toString(msg.getJMSDeliveryMode()) );
      pw.println("JMS Message priority:      " +Integer.toString(msg.getJMSPriority()) );
      pw.println("JMS Message expiration:    " +Long.toString(msg.getJMSExpiration()) );

    } catch( JMSException je ) {
      // JMS and IO failures are only logged at debug level, so a failed test write does not make
      // perform fail.
      logger.debug("JMS failure while writing test file.", je);
    } catch( IOException ie ) {
      logger.debug("IO failure while writing test file.", ie);
    } finally {
      if( pw != null ) {
        // Closing the PrintWriter also closes the FileWriter beneath it.
        pw.flush();
        pw.close();
      }
    }
  }


  public void performAutoPublish(Environ env, ObjectId opId) throws Exception {
    // The logging context is pushed for the run and popped in finally so an exception cannot leave
    // it on the stack.
    ContextLogger.pushContext("vcm.publishing.autopublish");
		try {
			AutoPublisher instance = AutoPublisherUtil.findById( opId );
			// An id with no matching auto-publisher is skipped without any message.
			if( instance != null ) {
				AutoPublisherServer server = new AutoPublisherServer( instance );
				server.run();
			}
		} finally {
    	ContextLogger.popContext();
    }
  }

  /**
  * Starts the scheduled workflow described by the given message
  */
  public void performStartWorkflow(Environ env, ObjectId opId, int iterNum, MapMessage msgObj) throws Exception {
    ContextLogger.pushContext("vcm.workflow");
    try {
      MDBStartWorkflow wfMsg = new MDBStartWorkflow();
      // userName and wfDefId come from the message parameters; wfDefId must parse as an ObjectId.
      wfMsg.retrieveValues(msgObj);
      String userName = (String) wfMsg.getParam("userName");
      
      String defIdStr = (String)wfMsg.getParam("wfDefId");
      ObjectId wfDefId = new ObjectId(defIdStr);
      WfDefinition wfDef = (WfDefinition)wfDefTypeInfo.findByPrimaryKey(wfDefId);
      // A missing definition is reported as WF_ERROR with message 232 instead of starting
      // anything.
      if(wfDef == null) {
        MsgObject mo = SBmMsg.getMsgObject("232", wfDefId.toString());
        throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
      }
      WfRequester requester = null;
      try { 
        requester = WfEngine.getRequester(userName);
        wfDef.startScheduledWorkflow(opId, requester);
      } finally {
        // The requester is removed whether or not the start succeeded; any error from remove,
        // including when getRequester failed and requester is still null, is ignored so it cannot
        // hide the original outcome.
        try { 
          requester.remove(); 
        } catch( Exception ex ) {
          //Ignore
        }
      }

    } finally {
      ContextLogger.popContext();
    }    
  }

}
