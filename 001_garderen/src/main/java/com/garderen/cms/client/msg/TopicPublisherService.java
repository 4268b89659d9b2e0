package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Concrete implementation of the iTopicPublisherService interface.  This service must be instantiated
 * through the Messaging Service Factory static methods.
 */
public class
TopicPublisherService
extends MessageService
implements iTopicPublisherService
{
  private final static ContextLogger logger = LoggingManager.getContextLogger(TopicPublisherService.class);

  //used to build publishing agent IDs within this process
  private static int PA_SERIES_NUM = 0;

  static final int PUBLISHER_LIFESPAN = 0;
  /**
   * One pool per topic name, created on first use and never removed here. releasePublisher looks
   * pools up by the agent's pool name, so keys must equal the topic name passed to publish or
   * allocatePublisher.
   */
  private final ConcurrentMap<String, PublisherPool> topicMap_ = new ConcurrentHashMap<String, PublisherPool>();

  //invoked by factory only (currently)
  TopicPublisherService(RubberConnection con, InitialContext ctx)
  {
    super(con, ctx);
  }

  /**
   * Read on every getPublisher call. An agent created while the pool level is already at this
   * value is marked not to recycle, so it is disposed on return instead of being kept.
   */
  private int poolMax_ = 20;
  /**
   * Read only when a pool is built, so changing it affects only pools created afterwards.
   */
  private int poolMin_ = 1;

  /**
   * Computed once at field initialisation: 21 with the default max of 20. A later setMaxPoolSize
   * does not change it.
   */
  private int publishRetryCount_ = poolMax_ + 1;

  void setMaxPoolSize(int size)
  {
    poolMax_ = size;
  }

  void setMinPoolSize(int size)
  {
    poolMin_ = size;
  }

  void setPublishRetryCount(int retryCount)
  {
    publishRetryCount_ = retryCount;
  }

  /**
   * @see iTopicPublisherService#publish(String, Serializable, int, int, long)
   */
  public void
  publish(String topicName, Serializable body, int deliveryMode, int priority,
      long timeToLive) throws MessageServiceException, JMSException
  {
    publish(topicName, body, null, deliveryMode, priority, timeToLive);
  }

  /**
   * @see iTopicPublisherService#publish(String, Serializable, java.util.HashMap, int, int, long)
   */
  public void publish(String topicName, Serializable body, HashMap props,
      int deliveryMode, int priority, long timeToLive)
  throws MessageServiceException, JMSException
  {
    PublisherPool pool = getTopicPool(topicName);
    iTopicPublishingAgent agent = pool.getPublisher();

    int retryCount = publishRetryCount_;
    // retryCount is decremented before each attempt, so a count of N gives N attempts. With 21:
    // tries at 20, 19 ... 0, and the failure at 0 is rethrown. A count of 0 still gives one
    // attempt. A negative count skips the loop, and the agent is returned without publishing.
    while(retryCount >= 0)
    {   
      --retryCount;

      // A null agent, whether from the first getPublisher or from a retry, ends the call with
      // NO_PUBLISHING_RESOURCES rather than another attempt.
      if(agent == null)     //should only happen within error handling (see additional code below)
      {
        MsgObject mo = CMsgMsg.getMsgObject("19");
        throw new MessageServiceException(
            MessageServiceErrorCode.NO_PUBLISHING_RESOURCES, mo, this, null);
      }
      try
      {
        agent.publish(body, props, deliveryMode, priority, timeToLive);
        // On success the loop ends and the agent goes back through returnPublisher below.
        break;
      }
      catch (RuntimeException re)
      {
        pool.disposePublisher(agent);
        throw re;
      }
      catch (JMSException e)
      {
        // The count was already decremented, so only failures with attempts still left are logged
        // as warnings.
        if(retryCount > 0)
        {
          if(logger.isWarnEnabled())
          {
            MsgObject mo = CMsgMsg.getMsgObject("3",
                getTopicSubcontext() + topicName);
            logger.warn(mo, e);
          }
        }
        else
        {
          if(logger.isErrorEnabled())
          {
            MsgObject mo = CMsgMsg.getMsgObject("4",
                getTopicSubcontext() + topicName);
            logger.error(mo, e);
          }

        }

        //disposing publisher will close/free resources (session, message producer)
        pool.disposePublisher(agent);   

        //don't go into recycle mode here because we intend to dispose of the agent
        //in the process.
        if(retryCount > 0)
        {
          if(logger.isDebugEnabled())
          {
            logger.debug("Retrying publish for topic " + getTopicSubcontext() +
                topicName);
          }

          // very important not to return disposed publisher to the pool!
          // we get a new agent from the pool and retry (retryCount > 0 here).
          agent = pool.getPublisher();
        }
        else        //retries exhausted.
        {
          if(logger.isErrorEnabled())
          {
            MsgObject mo = CMsgMsg.getMsgObject("4",
                getTopicSubcontext() + topicName);
            logger.error(mo, e);
          }
          // The failed agent was already disposed, so it is not returned; the caller gets the last
          // JMSException.
          throw e;
        }
      }
    }
    // Reached only after a successful publish or a negative retry count. The agent's recycle flag
    // decides between pooling and disposal.
    pool.returnPublisher(agent);
  }

  /**
   * @see iTopicPublisherService#allocatePublisher(String)
   */
  public iTopicPublishingAgent
  allocatePublisher(String topicName) throws MessageServiceException, JMSException
  {
    PublisherPool pool = getTopicPool(topicName);
    iTopicPublishingAgent agent = pool.getPublisher();
    // Unlike publish, a missing agent is reported as a plain JMSException. The caller owns the
    // agent until releasePublisher.
    if(agent == null)
    {
      throw new JMSException(
          "Could not obtain a publishing resource; check log for details");
    }
    if (logger.isDebugEnabled()) {
    	logger.debug("allocated publisher: " + agent.getIdentifier());
    }    
    return agent;
  }

  /**
   * @see iTopicPublisherService#releasePublisher(iTopicPublishingAgent)
   */
  public void
  releasePublisher(iTopicPublishingAgent publisher) throws MessageServiceException
  {
    // An agent whose pool name is unknown raises TOPIC_UNKNOWN and is neither returned nor closed.
    PublisherPool pool = topicMap_.get(publisher.getPoolName());
    if(pool == null)
    {
      MsgObject mo = CMsgMsg.getMsgObject("17", publisher.getPoolName());
      throw new MessageServiceException(
          MessageServiceErrorCode.TOPIC_UNKNOWN, mo, this, null);
    }
    if (logger.isDebugEnabled()) {
    	logger.debug("released publisher: " + publisher.getIdentifier());    
    }
    pool.returnPublisher(publisher);
  }

  protected
  PublisherPool getTopicPool(String topicName) throws MessageServiceException
  {
    PublisherPool pool = topicMap_.get(topicName);
    // The common path reads the concurrent map without locking. The second get under the lock
    // stops two threads from each building a pool for the same topic.
    if(pool == null) // Double check locking
    {
      synchronized(topicMap_)
      {
        pool = topicMap_.get(topicName);
        if(pool == null)
        {
          pool = createPool(topicName);
          // createPool returns null instead of throwing. Nothing is cached on failure, so the next
          // call tries again.
          if(pool == null)
          {
            MsgObject mo = CMsgMsg.getMsgObject("18", topicName);
            throw new MessageServiceException(
                MessageServiceErrorCode.TOPIC_UNKNOWN, mo, this, null);
          }
          topicMap_.put(topicName, pool);
        }
      }
    }
    return pool;

  }
  private PublisherPool createPool(String topicName)
  {
    // Only a JMSException on the first attempt leads to bounceConnection and one more try. A
    // NamingException, a ClassCastException from a non-Topic lookup or any other error leaves pool
    // null.
    boolean bRetry = false;
    PublisherPool pool = null;
    try
    {
      pool = new PublisherPool(topicName);
    }
    catch(javax.jms.JMSException e)
    {
      e.printStackTrace();
      if(logger.isWarnEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("5", getTopicSubcontext() + topicName);
        logger.warn(mo, e);
      }
      bRetry = true;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      if(logger.isErrorEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("6", getTopicSubcontext() + topicName);
        logger.error(mo, e);
      }
    }
    finally
    {
      // Runs after the catch block has logged, so the retry follows the warning.
      if(bRetry)
      {
        if(logger.isWarnEnabled())
        {
          MsgObject mo = CMsgMsg.getMsgObject("7", getTopicSubcontext() + topicName);
          logger.warn(mo);
        }
        bounceConnection();
        try
        {
          pool = new PublisherPool(topicName);
        }
        catch(Exception e)
        {
          if(logger.isErrorEnabled())
          {
            MsgObject mo = CMsgMsg.getMsgObject("6", getTopicSubcontext() + topicName);
            logger.error(mo, e);
          }
        }
      }
    }
    return pool;
  }


  protected
  class PublisherPool extends Pool
  {
    /**
     * Looked up once per pool; every agent of the pool publishes to this destination.
     */
    private Topic mDest = null;
    private String mPoolName = null;

    protected PublisherPool(String topicName) throws JMSException, NamingException
    {
      super();
      mPoolName = topicName;
      String topicStr = getTopicSubcontext() + topicName;
      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("12", topicStr);
        logger.info(mo);
      }
      // The JNDI name is the topic subcontext plus the topic name. A non-Topic object fails the
      // cast below.
      Object obj = getContext().lookup(topicStr);
      mDest = (Topic)obj;
      if(logger.isInfoEnabled())
      {
        MsgObject mo = CMsgMsg.getMsgObject("13", topicStr);
        logger.info(mo);
      }
      int i = 0;
      // The first poolMin_ agents are always recyclable. A JMSException from any of them aborts
      // the whole pool construction, and the agents already made are retired.
      boolean bDone = false;
      try
      {
        while(i < poolMin_)
        {
          addResource(new PublishingAgent(true));
          ++i;
          if(logger.isDebugEnabled())
          {
            logger.debug(
                "created PublishingAgent for topic: " + topicName);
          }
        }
        bDone = true;
      }
      finally
      {
        while(!bDone && getNumAvailable() > 0)
        {
          disposePublisher((iTopicPublishingAgent)getResource());
        }
      }
    }

    /**
     * Synchronized so the availability check, the add and the take happen as one step per pool.
     */
    protected synchronized iTopicPublishingAgent getPublisher()
    {
      if(getNumAvailable() == 0)
      {
        boolean bRetry = false;

        //this indicates whether or not publishing agent will be recycled when returned to the pool,
        //or disposed -- it is determined by whether or not the pool has reached its max level yet
        boolean bRecycle = getPoolLevel() < poolMax_;

        try
        {
          addResource(new PublishingAgent(bRecycle));
          if(logger.isDebugEnabled())
          {
            logger.debug("added resource to pool " + mPoolName +
                ", now contains: " + getPoolLevel());
          }
        }
        catch(Exception e)
        {
          // A NamingException points at configuration, so there is no bounce and no second try.
          // Anything else bounces the connection and retries once with the same recycle flag.
          if(e instanceof NamingException)
          {
            //potentially problem with configuration, don't bounce connection
            //but log appropriate message type
          }
          else
          {
            bRetry = true;      // retry on anything not explicitly handled above
          }

          if(bRetry)
          {
            if(logger.isWarnEnabled())
            {
              MsgObject mo = CMsgMsg.getMsgObject("8", mDest);
              logger.warn(mo, e);
            }
          }
          else
          {
            if(logger.isErrorEnabled())
            {
              MsgObject mo = CMsgMsg.getMsgObject("9", mDest);
              logger.error(mo, e);
            }
          }
        }
        finally
        {
          if(bRetry)
          {
            if(logger.isWarnEnabled())
            {
              MsgObject mo = CMsgMsg.getMsgObject("7", mDest);
              logger.warn(mo);
            }
            bounceConnection();
            try
            {
              addResource(new PublishingAgent(bRecycle));
              if(logger.isDebugEnabled())
                logger.debug("After bouncing connection, added resource to pool, now contains: " +
                    getPoolLevel());
            }
            catch(Exception ee)
            {
              if(logger.isErrorEnabled())
              {
                MsgObject mo = CMsgMsg.getMsgObject("9", mDest);
                logger.error(mo, ee);
              }
            }
          }
        }
      }
      // Reached even when no agent could be added; callers handle a null result.
      Object o = getResource();
      return (PublishingAgent)o;
    }

    /**
     * Invoked in the case of JMSExceptions where the publisher may have been compromised,
     * or where publishing has failed a specified number of times.
     */
    protected void
    disposePublisher(iTopicPublishingAgent pa)
    {
      // JMS resources are closed before the agent leaves the pool, so a disposed agent must not be
      // used again.
      pa.retire();
      disposeResource(pa);
    }

    /**
     * Return agent to the resource pool, if it is marked for recycle, and the pool has not
     * exceeded max level.
     */
    protected void
    returnPublisher(iTopicPublishingAgent pa)
    {
      // The flag is fixed when the agent is created; see getPublisher.
      if(pa.bRecycle())
      {
    	if(logger.isDebugEnabled())
        {
          logger.debug("recycling publisher: " + pa.getIdentifier());
        }    	  
        returnResource(pa);
      }
      else
      {
    	if(logger.isDebugEnabled())
        {
          logger.debug("disposing publisher: " + pa.getIdentifier());
        }    	  
        disposePublisher(pa);
      }
    }

    /**
     * Encapsulates JMS resources required for publishing messages.
     */
    private class PublishingAgent implements iTopicPublishingAgent
    {
      private String mIdentifier;       //allows for src identification in logs, etc.
      private boolean bRecycle_;        //indicates whether or not to return back to pool.
      private TopicSession ts_ = null;
      private TopicPublisher tp_ = null;
      private ObjectMessage objMsg_ = null;
      private TextMessage txtMsg_ = null;

      private PublishingAgent(boolean bRecycle) throws JMSException, NamingException
      {
        bRecycle_ = bRecycle;
        getConnection();
        // A non-transacted session, so each publish is sent at once without a commit.
        ts_ = getConnection().createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
        try
        {
          tp_ = ts_.createPublisher(mDest);
        }
        catch(JMSException e)
        {
          retire();
          throw e;
        }

        // Pool name plus a process-wide counter, e.g. pool "news" and number 7 give "news7".
        mIdentifier = mPoolName + getNextPublishingAgentSeriesNumber();
      }

      public boolean
      publish(Serializable body, HashMap props, int deliveryMode, int priority, long timeToLive)
        throws JMSException
      {
        Message content = null;
        //a text message will be created if the body is a String; otherwise, the body must
        //be an ObjectMessage body.
        if(body instanceof String)
        {
          // The message object is created once per agent and reused on each publish, so an agent
          // must not be used by two threads at once.
          content = getTextMessage();
          content.clearBody();
          content.clearProperties();
          ((TextMessage)content).setText((String)body);
        }
        else
        {
          content = getObjectMessage();
          content.clearBody();
          content.clearProperties();
          ((ObjectMessage)content).setObject(body);
        }
        loadProps(content, props);
        // Set after loadProps, so a header entry with this key is overwritten.
        content.setStringProperty("vgnPublishingAgentId", this.mIdentifier);  //for tracking through log files
        if(logger.isDebugEnabled())
        {
          logger.debug(getMsgLogString(body, props));
        }
        tp_.publish(content, deliveryMode, priority, timeToLive);
        return true;
      }

      public void retire()
      {
        try
        {
          // The publisher is closed before its session. Close errors are ignored, and the fields
          // are nulled whatever happens.
          if(tp_ != null)
          {
            try
            {
              tp_.close();
            }
            catch(JMSException e)
            {
              //ignored so the session below is still closed
            }
          }
          if(ts_ != null)
          {
            ts_.close();
          }
        }
        catch(JMSException e)
        {
          //we're just retiring an agent here, the only cause will be something out of our
          //control, if anything
        }
        tp_ = null;
        ts_ = null;
        objMsg_ = null;
        txtMsg_ = null;
      }

      public boolean
      bRecycle()
      {
        return bRecycle_;
      }

      public String
      getTopicName() throws JMSException
      {
        return mDest.getTopicName();
      }

      public String
      getPoolName()
      {
        return mPoolName;
      }

      public String
      getIdentifier()
      {
        return mIdentifier;
      }

      private ObjectMessage getObjectMessage() throws JMSException
      {
        if(objMsg_ == null)
        {
          objMsg_ = ts_.createObjectMessage();
        }
        return objMsg_;
      }

      private TextMessage getTextMessage() throws JMSException
      {
        if(txtMsg_ == null)
        {
          txtMsg_ = ts_.createTextMessage();
        }
        return txtMsg_;
      }

      /**
       * Keys and values must be Strings or a ClassCastException is thrown. A null map adds no
       * properties.
       */
      private void loadProps(Message msg, HashMap props) throws JMSException
      {
        if(props == null)
        {
          return;
        }
        Set keys = props.entrySet();
        Iterator it = keys.iterator();
        Map.Entry entry;

        while(it.hasNext())
        {
          entry = (Map.Entry)it.next();
          msg.setStringProperty((String)entry.getKey(),
                (String)entry.getValue());
        }
      }

      private String getMsgLogString(Object body, HashMap header)
      {
        // Produces e.g. " publishing message to: news", then a line break, "Header: " and another
        // line break, then "k=v, vgnPublishingAgentId=news7 --end header.".
        StringBuffer sb = new StringBuffer(" publishing message to: " + mPoolName);
        String nl = System.getProperty("line.separator");
        sb.append(nl);
        sb.append("Header: ");
        sb.append(nl);

        if(header != null)
        {
          Set keys = header.entrySet();
          Iterator it = keys.iterator();
          Map.Entry entry;
          while(it.hasNext())
          {
            entry = (Map.Entry)it.next();
            sb.append((String)entry.getKey());
            sb.append("=");
            sb.append((String)entry.getValue());
            sb.append(", ");
          }
        }
        sb.append("vgnPublishingAgentId=" + mIdentifier);
        sb.append(" --end header.");
        return sb.toString();
      }
    }
  }

  /**
   * Generates a number that can be appended to a definite publishing agent pool name
   * to create a unique pool resource name.
   */
  int getNextPublishingAgentSeriesNumber()
  {
    // A static counter starting at 0, shared by all pools of all instances.
    synchronized(TopicPublisherService.class)
    {
      return PA_SERIES_NUM++;
    }
  }
}
