/*
 * Base for message services that share a RubberConnection and an InitialContext, both passed in by
 * the package-private constructor. Subclasses get the JMS connection through getConnection, which
 * defers to the RubberConnection's lazy lookup. They call bounceConnection to drop it, so the next
 * getConnection builds a fresh one.
 */
package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class MessageService
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(MessageService.class);
  private RubberConnection rubberConnection_ = null;
  private InitialContext initialContext_ =  null;
  private String topicSubcontext_ =  null;

  /** Ctor */
  MessageService(RubberConnection con, InitialContext ctx)
  {
    rubberConnection_ = con;
    initialContext_ = ctx;
    
    // Read once per instance from the vign.msf.topicSubcontext system property. A null value
    // becomes the empty string, so getTopicSubcontext never returns null.
    topicSubcontext_ = (String)System.getProperties().get("vign.msf.topicSubcontext");
    
    if(topicSubcontext_ == null)
    {
      topicSubcontext_ = "";
    }
  }

  protected TopicConnection getConnection() throws JMSException, NamingException
  {
    return(rubberConnection_.getConnection());
  }

  protected void bounceConnection()
  {
    rubberConnection_.bounce();
  }

  protected InitialContext getContext()
  {
    return(initialContext_);
  }

  protected String getTopicSubcontext()
  {
    return(topicSubcontext_);
  }

  protected String getIdentity()
  {
    return(getClass().getName());
  }
  
  protected void finalize()
  {
    if(logger.isDebugEnabled())
    {
      logger.debug(getIdentity() + " has been finalized");
    }
  }
}
