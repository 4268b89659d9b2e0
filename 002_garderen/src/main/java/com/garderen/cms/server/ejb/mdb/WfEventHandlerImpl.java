package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.common.AsynchronousEvent;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Handles asynchronous events delivered as JMS object messages, and the scheduled operations whose
 * timers name this queue (the system, search, archive and segment MDB monitors) delivered as map
 * messages: those run as on the scheduled operations' queue (preOp, perform, postOp), without a
 * transaction.
 */
public class WfEventHandlerImpl extends SchedOpsImpl {
    private static final ContextLogger log = LoggingManager.getContextLogger(WfEventHandlerImpl.class);
		
	/**
	 * Processes the asynchronous event or the scheduled operation carried by the message, if any.
	 * 
	 * @param env
	 *            The environment used for processing.
	 * @param msgObj
	 *            The event message.
	 */
	public void onMessage(Environ env, Message msgObj) {
		env.setTransactionNotSupported();
		if (log.isDebugEnabled()) {
			log.debug("onMessage(msgObj=" + msgObj + ")");
		}
    	try {
			if (msgObj instanceof ObjectMessage) 
			{
				Serializable object = ((ObjectMessage) msgObj).getObject();							
				if (object instanceof AsynchronousEvent)
				{
					AsynchronousEvent event = (AsynchronousEvent) object;
					event.process(env);
				}
			}
			else if (msgObj instanceof MapMessage)
			{
				MapMessage mapMsg = (MapMessage) msgObj;
				ObjectId opId = new ObjectId(mapMsg.getString(SchedOpData.OPID).substring(1));
				int iterNum = mapMsg.getInt(SchedOpData.ITERNUM);
				if (SchedOpDb.exists(env, opId) && preOp(env, opId, iterNum, mapMsg.getLong(SchedOpData.DELTATIME), mapMsg))
				{
					perform(env, opId, iterNum, mapMsg);
					postOp(env, opId, iterNum);
				}
			}
		} 
        catch (Throwable t) 
        {
            // we log error, but exception is not propagated
            log.error("onMessage throwable", t);
        } 
        finally 
        {
            env.closeConnection();
            env.setTransactionUnknown();
        }
		return;
	}

}
