/*
 * Wraps one lazily created JMS TopicConnection, obtained from a TopicConnectionFactory looked up
 * by JNDI name. getConnection does the lookup and creation on first use and caches the result. The
 * instance registers itself as the connection's exception listener, so a JMS error calls bounce.
 * bounce clears the cache, making the next getConnection repeat the lookup and create a new
 * connection.
 */
package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * A bit of a misnomer, this class is really a facade around the TopicConnection.
 */
public class RubberConnection implements ExceptionListener
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(RubberConnection.class);

  protected TopicConnection con_ = null;
  protected String factoryName_ = null;
  /**
   * Null until first needed when the one-argument constructor is used; getInitialContext then
   * creates a default context.
   */
  private InitialContext ctx_ ;
  
  private InitialContext getInitialContext() throws NamingException
  {
    if(ctx_ == null)
    {      
      ctx_ = new InitialContext();
    }
    
    return(ctx_);
  }

  /** Creates a new instance. */
  public RubberConnection(String factoryName)
  {
    this(factoryName, null);
  }
  /** Creates a new instance. */
  public RubberConnection(String factoryName, InitialContext ctx)
  {
    // A null name is refused here, so every later lookup has a name.
    if(factoryName == null)
    {
      throw new IllegalArgumentException("Must have valid factory name");
    }
    factoryName_ = factoryName;
    ctx_ = ctx;
  }

  /**
   * Lookup the TopicConnectionFactory in the initial context and return a connection.
   */
  public synchronized TopicConnection getConnection() throws JMSException, NamingException
  {
    if(con_ == null)
    {
      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject(CMsgMsg.INFO_BEFORE_JNDI_LOOKUP1, factoryName_);
        
        logger.info(mo);
      }
    
      // The cast throws ClassCastException if the name is bound to something other than a
      // TopicConnectionFactory.
      TopicConnectionFactory cf = (TopicConnectionFactory)getInitialContext().lookup(factoryName_);
      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject(CMsgMsg.INFO_AFTER_JNDI_LOOKUP1, factoryName_);
        
        logger.info(mo);
      }
    
      con_ = cf.createTopicConnection();

      try
      {
        con_.setExceptionListener(this);
      }
      catch (JMSException ex)
      {
        if (ex instanceof javax.jms.IllegalStateException)
        {
          // The connection does not allow an exception listener here, so
          // just log this at the debug level
          logger.debug("Unable to set exception listener" +
                                        " for TopicConnection", ex);
        }
        else
        {
          // Any other listener failure clears con_ before closing, so the failed connection is
          // never returned and the next call starts over. The original exception is then rethrown.
          TopicConnection failed = con_;
          con_ = null;
          try
          {
            failed.close();
          }
          catch (JMSException closeEx)
          {
            logger.debug("Unable to close TopicConnection", closeEx);
          }
          throw ex;
        }
      }
    }
    return(con_);
  }

  /**
   * See JavaDoc for ExceptionListener
   */
  public synchronized void onException(JMSException e)
  {
    // The reference is dropped first, and the warning then logs the JMS exception that caused it.
    bounce();    
    if(logger.isWarnEnabled())
    {
      MsgObject mo = CMsgMsg.getMsgObject(CMsgMsg.CONNECTION_BOUNCED);
      
      logger.warn(mo, e);
    }
  }

  void bounce()
  {
    con_ = null;
  }
}
