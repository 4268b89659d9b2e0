/*
 * Registers as a job deployment listener that does nothing but log. initialize, cleanup and
 * consume each write one debug line, consume doing so for every event type, and getPriority
 * returns 500. stackTrace renders a throwable's stack trace as a string.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Null (i.e., registered but no-op) Consumer for job deployment events
 */
public class AsNullJobDeploymentListener implements IEventListener
{
   /** ContextLogger for this class */
   private static final ContextLogger logger =
      LoggingManager.getContextLogger(AsNullJobDeploymentListener.class);
   
   protected static String stackTrace(Throwable e)
   {
	   StringWriter sw = new StringWriter();
	   PrintWriter spw = new PrintWriter(sw);
       // Closing the PrintWriter flushes it, so the StringWriter holds the full trace before it is
       // read.
       e.printStackTrace(spw);
       spw.close();
       return sw.toString();
   }
   
   public void initialize()
	      throws ApplicationException, AuthorizationException, ValidationException {
       logger.debug("AsJobDeploymentListener.initialize()");
   }
   
   public void cleanup()
      throws ApplicationException, AuthorizationException, ValidationException {
	       logger.debug("AsJobDeploymentListner.cleanup()");
   }
   
   public int getPriority()
   {
       // 500, compared with 1000 for the other listeners shown here.
       return 500;
   }
   /**
    * Consume th e event published from the publisher object
    * @param event Event object that is published
    */
   public void consume(AsEvent event)
      throws ApplicationException, AuthorizationException, ValidationException
   {
      // There is no class or type filter, so every event that reaches this listener is logged by
      // type.
      logger.debug("AsJobDeploymentListener called with event: " + event.getType());
   }

}
