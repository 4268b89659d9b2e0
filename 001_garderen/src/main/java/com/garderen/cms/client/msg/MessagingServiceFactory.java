/*
 * Hands out shared JMS topic services: one non-durable publisher service, one durable publisher
 * service and one subscriber service, each created on first request and cached in static fields.
 * Each publisher service is built on a cached RubberConnection chosen by durability, and the
 * subscriber service reuses the non-durable connection. Every public method is synchronized on the
 * class, so the check-then-create steps on the caches do not interleave. A check in the static
 * initializer can mark the configuration invalid, after which every service request fails, with
 * INVALID_CONFIG from the overloads that take a context. Overloads without an InitialContext use
 * one created lazily by getInitialContext.
 */
package com.garderen.cms.client.msg;

import com.garderen.cms.config.component.CMSProduct;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Use this class to obtain the topic publisher and subscriber services of the JMS service.
 */
public final class MessagingServiceFactory implements iMessagingServiceFactory
{
  private final static ContextLogger logger = LoggingManager.getContextLogger(MessagingServiceFactory.class);
  /**
   * One connection per durability, shared by every service built for that durability and created
   * only by getTopicConnection.
   */
  private static RubberConnection durableTopicConnection_ = null;
  private static RubberConnection topicConnection_ = null;

  private static iTopicPublisherService tpService_ = null;
  private static iTopicPublisherService rtpService_ = null;
  private static iTopicSubscriberService tsService_ = null;

  /**
   * Set false only in the static initializer; once false, no service can be obtained.
   */
  private static boolean bValidConfig_ = true;

  private static InitialContext initialContext_ = null;
  private static String TOPIC_CONNECTION_FACTORY_NAME = null;
  /**
   * Field initializers run in text order before the static block, so these defaults from
   * CMSProduct are already set when the block reads them.
   */
  private static String DEFAULT_TOPIC_CONNECTION_FACTORY_NAME = CMSProduct.getClientDefaultTopicConnectionFactory();
  private static String DURABLE_TOPIC_CONNECTION_FACTORY_NAME = null;
  private static String DEFAULT_DURABLE_TOPIC_CONNECTION_FACTORY_NAME = CMSProduct.getXATopicConnectionFactory().getENCLookupName();
  private static String JMS_USERNAME = null; // username for JMS service authentication
  private static String JMS_PASSWORD = null; // password for JMS service authentication

  // TopicPublisher pool constraints
  private static final int DEFAULT_TOPIC_PUBLISHER_POOL_MAX_SIZE = 20;
  private static int TOPIC_PUBLISHER_POOL_MAX_SIZE = DEFAULT_TOPIC_PUBLISHER_POOL_MAX_SIZE;
  
  private static final int DEFAULT_TOPIC_PUBLISHER_POOL_MIN_SIZE = 1;
  private static int TOPIC_PUBLISHER_POOL_MIN_SIZE = DEFAULT_TOPIC_PUBLISHER_POOL_MIN_SIZE;
  
  // This constant is not configurable
  private static final int PUBLISH_RETRY_COUNT = 21;

  private static final String BAD_CONFIG_MSG = " has invalid config. " +
    "Check property file for problems. Check log for clues. ";


  /**
   * With JMS_USERNAME and JMS_PASSWORD both null as declared, neither branch of the check holds
   * and the config stays valid. It fails only when exactly one of the two is a non-empty string.
   */
  static
  {
    // Check if the JMS service authentication propeties are sane
    if(!bValidProp(JMS_PASSWORD) && bValidProp(JMS_USERNAME)
       || bValidProp(JMS_PASSWORD) && !bValidProp(JMS_USERNAME))
    {
      bValidConfig_ = false;

      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject(CMsgMsg.ERR_USER_PASS);
        
        logger.info(mo);
      }
    }

    // If no JNDI name specified, use the default
    if(TOPIC_CONNECTION_FACTORY_NAME == null)
    {
      TOPIC_CONNECTION_FACTORY_NAME = DEFAULT_TOPIC_CONNECTION_FACTORY_NAME;
    }
    
    if(DURABLE_TOPIC_CONNECTION_FACTORY_NAME == null)
    {
      DURABLE_TOPIC_CONNECTION_FACTORY_NAME = DEFAULT_DURABLE_TOPIC_CONNECTION_FACTORY_NAME;
    }
    
    // Resets both pool sizes to 20 and 1, which each new publisher service then receives.
    TOPIC_PUBLISHER_POOL_MAX_SIZE = DEFAULT_TOPIC_PUBLISHER_POOL_MAX_SIZE;
    TOPIC_PUBLISHER_POOL_MIN_SIZE = DEFAULT_TOPIC_PUBLISHER_POOL_MIN_SIZE;
  }

  /**
   * Factory method returns a publishing service
   * @throws MessageServiceException
   */
  public static synchronized iTopicPublisherService getTopicPublisherService(boolean bDurable) throws MessageServiceException
  {
    try
    {
      // Any exception is rewrapped as SERVICE_UNAVAILABLE with the original as its cause,
      // including the INVALID_CONFIG MessageServiceException from the delegate.
      return(getTopicPublisherService(bDurable, getInitialContext()));
    }
    catch(Exception v)
    {
      MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
      throw(new MessageServiceException(MessageServiceErrorCode.SERVICE_UNAVAILABLE,
        ex, MessagingServiceFactory.class, v));
    }
  }

  /**
   * Factory method returns a publishing service
   * Dynamic JMS client will provide its own TopicConnectionFactory name.
   */
  public static synchronized iTopicPublisherService getTopicPublisherService(String _factory,
                                                                             boolean bDurable)
                                                                             throws MessageServiceException
  {
    try
    {
      // Same rewrapping as the overload above. A null _factory also surfaces here on first
      // creation, because RubberConnection rejects a null name with IllegalArgumentException.
      return(getTopicPublisherService(_factory, bDurable, getInitialContext()));
    }
    catch(Exception v)
    {
      MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
      throw(new MessageServiceException(MessageServiceErrorCode.SERVICE_UNAVAILABLE,
        ex, MessagingServiceFactory.class, v));
    }
  }
  /**
   * Factory method returns a publishing service for the configured
   * TopicConnectionFactory names, using the given context.
   */
  public static synchronized iTopicPublisherService getTopicPublisherService(boolean bDurable, InitialContext ctx)
                                                                             throws MessageServiceException
  {
     iTopicPublisherService temp = null;
    if(!bValidConfig_)
    { 
      MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
      throw(new MessageServiceException(MessageServiceErrorCode.INVALID_CONFIG,
        ex, MessagingServiceFactory.class, null));
    }
    else
    {
      // Picks the cache for the requested durability. A cached service is returned as is, so ctx
      // only matters on the first call for each durability.
      temp = bDurable ? rtpService_ : tpService_;
      if(temp == null)
      {
        try
        {
          RubberConnection con = getTopicConnection(bDurable, ctx);
          // The cache is assigned only after the connection, the service and its pool settings are
          // all set up. If any step throws, the field stays null and the next call tries again.
          temp = new TopicPublisherService(con, ctx);
          ((TopicPublisherService)temp).setMaxPoolSize(TOPIC_PUBLISHER_POOL_MAX_SIZE);               
          ((TopicPublisherService)temp).setMinPoolSize(TOPIC_PUBLISHER_POOL_MIN_SIZE);
          ((TopicPublisherService)temp).setPublishRetryCount(PUBLISH_RETRY_COUNT);
          // For example, a first getTopicPublisherService(true) builds a service on the durable
          // connection with pool sizes 1 to 20 and retry count 21, then stores it in rtpService_.
          // Every later durable request returns that object.
          if(bDurable)
          {
            rtpService_ = temp;
          }
          else
          {
            tpService_ = temp;
          }
        }
        catch(Exception v)
        {
          MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
          throw(new MessageServiceException(MessageServiceErrorCode.SERVICE_UNAVAILABLE,
            ex, MessagingServiceFactory.class, v));
        }
      }
    }
    return(temp);
  }

  /**
   * Dynamic JMS client will provide its own TopicConnectionFactory name.
   */
  public static synchronized iTopicPublisherService getTopicPublisherService(String _factory, 
                                                                             boolean bDurable, 
                                                                             InitialContext ctx)
                                                                             throws MessageServiceException
  {
    iTopicPublisherService temp = null;
    if(!bValidConfig_)
    { 
      MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
      throw(new MessageServiceException(MessageServiceErrorCode.INVALID_CONFIG,
        ex, MessagingServiceFactory.class, null));
    }
    else
    {
      // The cache is shared with the other overload, so _factory is used only if no service or
      // connection exists yet for this durability. Otherwise the service built earlier is
      // returned, whatever factory it used.
      temp = bDurable ? rtpService_ : tpService_;
      if(temp == null)
      {
        try
        {
      
          RubberConnection con = getTopicConnection(_factory, bDurable, ctx);
          temp = new TopicPublisherService(con, ctx);
          ((TopicPublisherService)temp).setMaxPoolSize(TOPIC_PUBLISHER_POOL_MAX_SIZE);               
          ((TopicPublisherService)temp).setMinPoolSize(TOPIC_PUBLISHER_POOL_MIN_SIZE);
          ((TopicPublisherService)temp).setPublishRetryCount(PUBLISH_RETRY_COUNT);
          if(bDurable)
          {
            rtpService_ = temp;
          }
          else
          {
            tpService_ = temp;
          }
        }
        catch(Exception v)
        {
          MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
          throw(new MessageServiceException(MessageServiceErrorCode.SERVICE_UNAVAILABLE,
          ex, MessagingServiceFactory.class, v));
        }
      }
    }
    return temp;
  }

  /**
   * Factory method only obtains subscriber services if config is good,
   */
  public static synchronized iTopicSubscriberService getTopicSubscriberService()
    throws MessageServiceException
  {
    try
    {
      // Wraps any failure, including an invalid config, as SERVICE_UNAVAILABLE; the message key
      // reused here is the publishing-service one.
      return(getTopicSubscriberService(getInitialContext()));
    }
    catch(Exception v)
    {
      MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
      throw(new MessageServiceException(MessageServiceErrorCode.SERVICE_UNAVAILABLE,
          ex, MessagingServiceFactory.class, v));
    }
  }
  /**
   * Factory method only obtains subscriber services if config is good,
   */
  public static synchronized iTopicSubscriberService getTopicSubscriberService(InitialContext ctx)
    throws MessageServiceException
  {
    if(!bValidConfig_)
    {
      MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
      throw(new MessageServiceException(MessageServiceErrorCode.INVALID_CONFIG,
        ex, MessagingServiceFactory.class, null));
    }
    else
    {     
      // Created once and built on the non-durable connection, so it shares that RubberConnection,
      // and its factory name, with the non-durable publisher service.
      if (tsService_ == null)
      { 
        try
        {
          RubberConnection con = getTopicConnection(false, ctx);
          tsService_ = new TopicSubscriberService(con, ctx);                
        }
        catch(Exception v)
        {
          MsgObject ex = CMsgMsg.getMsgObject(CMsgMsg.ERR_OBTAINING_PUBLISHING_SERVICE);
          throw(new MessageServiceException(MessageServiceErrorCode.SERVICE_UNAVAILABLE,
            ex, MessagingServiceFactory.class, v));
        }
      }
    }
    return tsService_;
  }

  private static String getIdentity()
  {
    return("MessagingServiceFactory");
  }

  /** Returns the InitialContext */
  private static synchronized InitialContext getInitialContext() throws NamingException
  {
    // Created once and reused by every overload that takes no context. Contexts passed to other
    // overloads never replace it.
    if(initialContext_ == null)
    {
      // Use the system properties as the environment only when they name
      // an initial context factory
      String prop = System.getProperty("java.naming.factory.initial");
      if(prop == null)
      {
        initialContext_ = new InitialContext();
      }
      else
      {
        initialContext_ = new InitialContext(System.getProperties());
      }
    }

    return(initialContext_);
  }

  /**
   * Returns the shared connection for the configured TopicConnectionFactory names.
   */
  private static synchronized RubberConnection getTopicConnection(boolean bDurable, InitialContext ctx)
  {
    // The ctx given here is kept only by the connection created on the first call. Later calls
    // return the cached connection whatever ctx they pass.
    if(bDurable)
    {
      if(durableTopicConnection_ == null)
      {
        durableTopicConnection_ = new RubberConnection(DURABLE_TOPIC_CONNECTION_FACTORY_NAME, ctx);
      }
      return(durableTopicConnection_);
    }

    if(topicConnection_ == null)
    {
      topicConnection_ = new RubberConnection(TOPIC_CONNECTION_FACTORY_NAME, ctx);
    }
    return(topicConnection_);
  }

/**
 * For dynamic JMS publishing.
 */
  private static synchronized RubberConnection getTopicConnection(String _factory, boolean bDurable, InitialContext ctx)
  {
    // Shares the same two caches as the overload above, so whichever overload runs first decides
    // the factory name the connection looks up.
    if(bDurable)
    {
      if(durableTopicConnection_ == null)
      {
        durableTopicConnection_ = new RubberConnection(_factory, ctx);
      }
      return(durableTopicConnection_);
    }

    if(topicConnection_ == null)
    {
      topicConnection_ = new RubberConnection(_factory, ctx);
    }
    return(topicConnection_);
  }

  /** Test is value exists and is not the empty string. */
  private static boolean bValidProp(String value)
  {
     return (value != null && value.length() > 0);
  }

  /** For debugging. */
  void dumpContext()
  {
    // Does nothing until getInitialContext has created the shared context; contexts passed to
    // other methods are not listed.
    if(initialContext_ == null)
    {
      return;
    }
    try
    {
      // Lists the bindings directly under the root name and prints each name/class pair to
      // standard output.
      NamingEnumeration e = initialContext_.listBindings("");
      while(e.hasMore())
      {
        NameClassPair pair = (NameClassPair)e.next();
        System.out.println(pair.toString());
      }
    }
    catch (NamingException ex)
    {
      System.out.println("Got Exception listing context bindings: " + ex.toString());
    }
  }
}
