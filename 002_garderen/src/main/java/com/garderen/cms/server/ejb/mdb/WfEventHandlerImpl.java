package com.garderen.cms.server.ejb.mdb;

import com.garderen.cms.server.common.AsynchronousEvent;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Handles asynchronous events delivered as JMS object messages.
 */
public class WfEventHandlerImpl {
    private static final ContextLogger log = LoggingManager.getContextLogger(WfEventHandlerImpl.class);
		
	/**
	 * Processes the asynchronous event carried by the message, if any.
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
