package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

/**
 * Generic Asynchronous Event designed for use as business rule or action subclass.
 * The send method sends the event context on the workflow event notification queue.
 * The event is processed in the process method of the concrete subclass.
 * Pertinent points:
 *		(1) Merely implement a concrete subclass by extending this class
 *		(2) Send the event from a business rule or action with:
 *				myEvent.send(env);
 *		(3) Process the event in the process method
 *
 */
public abstract class AsynchronousEvent implements Serializable {

	/**
	 * Subclasses are serialized whole into the JMS message in send, so every field they add must
	 * itself be Serializable.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(AsynchronousEvent.class);

    /**
     * Send the asynchronous event to the workflow event notify queue.
     * Failures while sending are passed to CMSException and not rethrown.
     */
    public void send(Environ env) {
        if (log.isDebugEnabled()) {
            log.debug("issue(" + this + ")");
        }

        String refName = CMSProduct.getWfEventNotifyQueue().getRefName();
        String jndiName = CMSProduct.getWfEventNotifyQueue().getJNDIName();

        if (log.isDebugEnabled()) {
            log.debug("send: refName=" + refName + ", jndiName=" + jndiName + ")");
        }

        QueueConnection qConnection = null;
        QueueSession qSession = null;
        QueueSender qSender = null;
        try {
            // Obtain the connection factory, create a JMS session, and look up the 
			// workflow event notification queue.
            env.logInitialContext("java:comp/env/jms");
            QueueConnectionFactory factory = env.getXAQueueConnectionFactory();

            // When no connection factory is available, send returns without sending anything and
            // without reporting an error.
            if (factory != null) {    
                qConnection = factory.createQueueConnection();
                // The session is not transacted, so the send is not held back waiting for a
                // session commit.
                qSession = qConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                Queue queue = (Queue) Environ.lookupInInitialContext(jndiName);
    
                // Create the message and send it.
                ObjectMessage message = qSession.createObjectMessage();
                // The event itself becomes the message body, so process later runs on a
                // deserialized copy, not on this instance.
                message.setObject(this); 
                qSender = qSession.createSender(queue);
                qSender.send(message);
            }
        } catch (Throwable t) {
			// Every Throwable is caught here, errors included, so a failed send does not propagate
			// to the business rule or action.
			CMSException.getOne(this, t);
        } finally {
            // Each close has its own try so that a null resource, left when setup stopped early or
            // the factory was null, or a failing close still lets the rest close. They close in
            // reverse order of creation.
            try {
                qSender.close();
            } catch(Throwable t) {}
            try {
                qSession.close();
            } catch(Throwable t) {}
            try {
                qConnection.close();
            } catch(Throwable t) {} 
        }
    }
    
    /**
     * Alias of send() method.
     */
    public void issue(Environ env) {
        send(env);
    }

    /**
     * Process the event context in the process method of the 
	 * concrete subclass.
     */
    public abstract void process(Environ env);
    
    /**
     * Return an environment with container transaction required property set.
     */
    protected static Environ getEnv() {
        Environ env = new Environ();
        env.setTransactionRequired();
        return env;
    }
}
