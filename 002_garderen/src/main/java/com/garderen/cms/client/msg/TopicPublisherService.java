package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Publishes to JMS topics through one pool of publishing agents per topic name. Each pool is
 * created on first use and kept for the life of the service.
 */
public class TopicPublisherService extends MessageService
    implements iTopicPublisherService
{

    /**
     * Class logger.
     */
    private static final ContextLogger    logger                  = LoggingManager.getContextLogger(com.garderen.cms.client.msg.TopicPublisherService.class);

    static final int PUBLISHER_LIFESPAN = 0;

    private Hashtable topicMap_ = new Hashtable();

    static final int INLIST = 0;
    static final int OUTLIST = 1;

    private int             poolMax_ = 20;
    private int             poolMin_ = 1;
    /**
     * Computed once from the initial poolMax_ of 20, so this is 21. A later setMaxPoolSize does
     * not change it.
     */
    private int             publishRetryCount_ = poolMax_ + 1;

    TopicPublisherService(RubberConnection con, InitialContext ctx)
    {
        super(con, ctx);
    }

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
    * @see  iTopicPublisherService
    */
	public void publish(String topicName, Serializable body, int deliveryMode,
                        int priority, long timeToLive)
			throws MessageServiceException, JMSException
	{
		// A null property map means only the agent id property is set on the message.
		publish(topicName, body, null, deliveryMode, priority, timeToLive);
	}

    /**
    * @see  iTopicPublisherService
    */
	public void publish(String topicName, Serializable body, HashMap props,
                        int deliveryMode, int priority, long timeToLive)
			throws MessageServiceException, JMSException
	{
        // get readied for source of frequent but recoverable errors
        int                 retryCount = publishRetryCount_;
        // A retry count of R gives R publish attempts, 21 by default. A count of 0 still gives one
        // attempt.
        MsgObject           msgObj;

        // find the publishing pool for the requested topic
        PublisherPool pool = getTopicPool(topicName);

        // get publisher
        iTopicPublishingAgent agent = pool.getPublisher();

        // The null check sits inside the loop because a replacement agent fetched after a failure
        // may also be null.
        while(retryCount-- >= 0){
            // make sure we got a publishing agent
            if(agent == null)
            {
                // publishing agent unavailable.
                msgObj = CMsgMsg.getMsgObject("19");
                throw new MessageServiceException(MessageServiceErrorCode.NO_PUBLISHING_RESOURCES, msgObj, this, null);
            }

            try{
                //publish message
                agent.publish(body, props, deliveryMode, priority, timeToLive);
                // On success the agent goes back through returnPublisher, which recycles or
                // disposes it according to its own flag.
                break;
            }catch(JMSException e){
                // log the exception depending on how many tries we have left
                if(retryCount > 0)
                {
                    if (logger.isWarnEnabled())
                    {
                        msgObj = CMsgMsg.getMsgObject("3", getTopicSubcontext() + topicName);
                        logger.warn(msgObj, e);
                    }
                }
                else
                {
                    if (logger.isErrorEnabled())
                    {
                        msgObj = CMsgMsg.getMsgObject("4", getTopicSubcontext() + topicName);
                        logger.error(msgObj, e);
                    }
                }

                // take the current agent out of service
                pool.disposePublisher(agent);

                // The failed agent has already been retired and dropped from the pool before a
                // replacement is requested, so it is never reused.
                if(retryCount > 0)
                {
                    // try again
                    if(logger.isDebugEnabled())
                    {
                        logger.debug("Retrying publish for topic " + getTopicSubcontext() + topicName);
                    }
                    
                    agent = pool.getPublisher();
                    continue;
                }
                else
                {
                    // its hopeless; toss exception back to client
                    if(logger.isErrorEnabled())
                    {
                        msgObj = CMsgMsg.getMsgObject("4", getTopicSubcontext() + topicName);
                        logger.error(msgObj, e);
                    }
                    
                    // The original JMSException reaches the caller, and the failed agent is not
                    // returned to the pool.
                    throw e;
                }
            }
        }
        // return resource
        pool.returnPublisher(agent);
	}

    /*
    * @see com.garderen.cms.client.msg.iTopicPublisherService#allocatePublisher
    */
    public iTopicPublishingAgent allocatePublisher(String topicName)
        throws MessageServiceException, JMSException
    {
        // The caller owns the agent until it hands it back through releasePublisher. This throws
        // MessageServiceException if the topic's pool cannot be created.
        iTopicPublishingAgent    agent = null;

        // get the publishing pool for the requested topic; should exist!
        PublisherPool pool = getTopicPool(topicName);

        // get publisher
        agent = pool.getPublisher();

        // make sure we got a publishing agent
        if(agent == null)
        {
            // publishing agent unavailable.
            throw new JMSException("Could not obtain a publishing resource; check log for details");
        }


        if(logger.isDebugEnabled())
        {
            logger.debug("allocated publisher: " + agent.getIdentifier());
        }

        return agent;
    }

    /*
    * @see com.garderen.cms.client.msg.iTopicPublisherService#releasePublisher
    */
    public void releasePublisher(iTopicPublishingAgent publisher)
        throws MessageServiceException
    {
        // Only the pool name is checked, so an agent from any pool with a registered name is
        // accepted.
        MsgObject   msgObj;

        // First make sure its a valid publisher originating from this service
        PublisherPool pool = findPool(publisher.getPoolName());
        if(pool == null)
        {
            // unknown publisher
            msgObj = CMsgMsg.getMsgObject("17", publisher.getPoolName());
            throw new MessageServiceException(MessageServiceErrorCode.TOPIC_UNKNOWN, msgObj, this, null);
        }

        if(logger.isDebugEnabled())
        {
            logger.debug("released publisher: " + publisher.getIdentifier());
        }
        
        pool.returnPublisher(publisher);
    }


    /**
     * Pools are registered under the bare topic name, while JNDI lookups use the topic subcontext
     * prefix plus that name. Creation is rechecked under the topicMap_ lock so one topic never
     * gets two pools, but creating a pool for any topic holds that lock.
     */
    protected PublisherPool getTopicPool(String topicName)
        throws MessageServiceException
    {
        // attempt to find an existing pool for the subject
        PublisherPool       pool = findPool(topicName);

        // if one wasn't found, create one
        if(pool == null)
        {
            // create the pool - synchronize on pool to protect against pool creation dupes
            synchronized (topicMap_)
            {
			    // double check it's still not there respond
			    if( (pool = findPool(topicName)) == null)
			    {
			        // if the pool was not instantiated throw an exception
		            if( (pool = createPool(topicName)) == null)
	                {
	                    // Nothing is registered on failure, so the next request for this topic
	                    // tries to create the pool again.
	                    MsgObject msgObj = CMsgMsg.getMsgObject("18", topicName);
	                    throw new MessageServiceException(MessageServiceErrorCode.TOPIC_UNKNOWN, msgObj, this, null);
	                }
	                
			        // if we're here, then we've caused a new pool to exist; register it
			        topicMap_.put(topicName, pool);
			    }
				// else pool already holds the found pool
            }
        }

        return pool;
    }


    /**
     *  Locates the pool in the topic map.
     *
     *  @param  key                 - the name of the topic that identifies the
     *                                pool to be found.
     *
     *  @return the corresponding publisher pool if found; null otherwise.
     *
     */
    private PublisherPool findPool(String key)
    {
        // find a pool that corresponds to the topic
        return (PublisherPool)(topicMap_.get(key));
    }

    /**
     *  Constructs a new PublisherPool with the specified key.
     *
     *  @param  topicName            - the key that identifies the new pool.
     *
     *  @return the newly created publisher pool; null if it could not be created.
     *
     */
    private PublisherPool createPool(String topicName)
    {
        // Returns null rather than throwing. A JMSException earns one retry after bouncing the
        // connection. Any other failure, including a failed JNDI lookup, gets no retry.
        PublisherPool   pool = null;
        MsgObject           msgObj;
        boolean             bRetry = false;

        // try twice to create the pool
        try
        {
            // pool instantiation will throw an exception if its impossible to create the publisher
            pool     = new PublisherPool(topicName);
        }
        catch(JMSException e)
        {
            e.printStackTrace();
            if (logger.isWarnEnabled())
            {
                msgObj = CMsgMsg.getMsgObject("5", getTopicSubcontext() + topicName);
                logger.warn(msgObj, e);
            }
            
            // set the flag to signal our
            // looming retry
            bRetry = true;
        }
        catch(Exception e)
        {
            // caught an unknown exception
            e.printStackTrace();
            
            if (logger.isErrorEnabled())
            {
                msgObj = CMsgMsg.getMsgObject("6", getTopicSubcontext() + topicName);
                logger.error(msgObj, e);
            }
            
            // no retries for this type of exception
            bRetry = false;
        }
        finally
        {
            // The retry runs in the finally block, which is reached only after the catch blocks
            // have swallowed the first failure.
            if(bRetry)
            {
                // retry 1 time to create the publisher
                if (logger.isWarnEnabled())
                {
                    msgObj = CMsgMsg.getMsgObject("7", getTopicSubcontext() + topicName);
                    logger.warn(msgObj);
                }

                // bounce the connection
                bounceConnection();
                
                try
                {
                    // attempt to construct the pool again
                    pool = new PublisherPool(topicName);
                }
                catch(Exception ee)
                {
                    if (logger.isErrorEnabled())
                    {
                        msgObj = CMsgMsg.getMsgObject("6", getTopicSubcontext() + topicName);
                        logger.error(msgObj, ee);
                    }
                }
            }
        }

        // Null when both attempts failed, or when the first failure was not a JMSException.
        return pool;
    }

    /**
     *  Pool of publishing agents.
     *
     */
    protected class PublisherPool extends Pool
    {
        /**
         * The target topic, looked up once when the pool is built and shared by all its agents.
         */
        private Topic
            mDest = null;
        private String mPoolName = null;

        /**
         * Throws if the JNDI lookup or any of the poolMin_ initial agents fails, so a pool never
         * starts with fewer than poolMin_ agents. A poolMin_ of 0 or less creates none.
         */
        protected PublisherPool(String topicName)
            throws JMSException, NamingException
        {
            mPoolName = topicName;

            // upon constructing the pool, connect to the topic
            // specified by the topic key
            String topicStr = getTopicSubcontext() + topicName;

			if (logger.isInfoEnabled())
			{
				MsgObject msgObj = CMsgMsg.getMsgObject("12", topicStr);
				logger.info(msgObj);
			}
			mDest = (Topic) getContext().lookup(topicStr);
			if (logger.isInfoEnabled())
			{
				MsgObject msgObj = CMsgMsg.getMsgObject("13", topicStr);
				logger.info(msgObj);
			}

            // ensure that the pool is created with at least MIN number of
            // publishing agents
            ArrayList created = new ArrayList();
            boolean bDone = false;
            try{
                for(int i=0;i<poolMin_;i++){
                    // Initial agents are always recycled, whatever poolMax_ is.
                    PublishingAgent pa = new PublishingAgent(true);
                    created.add(pa);
                    addResource(pa);
                    if(logger.isDebugEnabled()){logger.debug("created PublishingAgent for topic: " + topicName);}
                }
                bDone = true;
            }finally{
                if(!bDone){
                    for(Iterator it = created.iterator(); it.hasNext();){
                        ((PublishingAgent)it.next()).retire();
                    }
                }
            }
        }


        /**
         * Synchronized on the pool, so the check for an idle agent and the addition of a new one
         * happen together for each topic. The pool grows by one agent only when none is idle.
         */
        protected synchronized iTopicPublishingAgent getPublisher()
        {
            MsgObject       msgObj;

            // first see if there is a current available resource
            if(this.getNumAvailable() == 0){
			    // if no publishing agent is available then
			    // we should attempt to add one
                boolean         bRetry = false;

                // whether the new agent is returned to the pool after use
                // or discarded; only recycle while below the max pool size
                boolean
                    bRecycle = (getPoolLevel() < TopicPublisherService.this.poolMax_);

                // Agents created once the pool level reaches poolMax_ are single use. With
                // poolMax_ 20 and 20 agents in the pool, the 21st is disposed on return, so the
                // pool settles near poolMax_.
                try
                {
                    // try to add a resource
                    addResource(new PublishingAgent(bRecycle));
                    if(logger.isDebugEnabled())
					{
						logger.debug("added resource to pool " + mPoolName +
												 ", now contains: " + getPoolLevel());
					}
                }
                catch(Exception e)
                {
                    // getting the publisher failed; naming failures are not retried
                    if(!(e instanceof NamingException))
                    {
                        // A NamingException gets no retry. Every other failure bounces the
                        // connection and tries once more.
                        bRetry = true;
                    }

                    if(bRetry)
                    {
                        if (logger.isWarnEnabled())
                        {
                            msgObj = CMsgMsg.getMsgObject("8", mDest);
                            logger.warn(msgObj, e);
                        }
                    }
                    else if (logger.isErrorEnabled())
                    {
                        msgObj = CMsgMsg.getMsgObject("9", mDest);
                        logger.error(msgObj, e);
                    }
                }
                finally
                {
                    // retry if flag is set
                    if(bRetry)
                    {
                        // retry 1 time
                        if (logger.isWarnEnabled())
                        {
                            msgObj = CMsgMsg.getMsgObject("7", mDest);
                            logger.warn(msgObj);
                        }

                        // bounce the connection
                        TopicPublisherService.this.bounceConnection();

                        try
                        {
                            // attempt to add a resource again
                            addResource(new PublishingAgent(bRecycle));
                            if(logger.isDebugEnabled())
                                logger.debug("After bouncing connection, added resource to pool, now contains: " + getPoolLevel());
                        }
                        catch(Exception ee)
                        {
                            if (logger.isErrorEnabled())
                            {
                                msgObj = CMsgMsg.getMsgObject("9", mDest);
                                logger.error(msgObj, ee);
                            }
                        }
                    }
                }
            }
            
            // return lower level publisher respondent
            Object o = getResource();

            // Reached even when both attempts to add an agent failed. publish and
            // allocatePublisher treat a null result as having no publishing resource.
            return (PublishingAgent)o;
        }

        /**
         * Decides by the recycle flag fixed when the agent was created, not by the current pool
         * level.
         */
        protected void returnPublisher(iTopicPublishingAgent pa)
        {
            // if agent is still available for service, return it to pool
            if(pa.bRecycle()){
                if(logger.isDebugEnabled()){logger.debug("recycling publisher: " + pa.getIdentifier());}
                returnResource(pa);
            }
            // otherwise toss it
            else{
                if(logger.isDebugEnabled()){logger.debug("disposing publisher: " + pa.getIdentifier());}
                disposePublisher(pa);
            }
        }

        /**
         * Closes the agent's JMS objects before removing it from the pool. A retired agent cannot
         * publish again.
         */
        protected void disposePublisher(iTopicPublishingAgent pa)
        {
            pa.retire();
            disposeResource(pa);
        }

        /**
         * A JMS session is single-threaded, so an agent must be used by one caller at a time. The
         * pool hands it to one caller until it is returned.
         */
        private class PublishingAgent
            implements iTopicPublishingAgent
        {
            private boolean             bRecycle_;
            private TopicSession        ts_     = null;
            private TopicPublisher      tp_     = null;
            private ObjectMessage       objMsg_ = null;
            private TextMessage         txtMsg_ = null;
            // bookkeeping data, identifier
            private String              mIdentifier;

            private PublishingAgent(boolean bRecycle)
                throws JMSException, NamingException
            {
                bRecycle_ = bRecycle;

                // create the topic objects needed to publish
                getConnection();
                ts_ = TopicPublisherService.this.getConnection().createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                try{
                    tp_ = ts_.createPublisher(mDest);
                }catch(JMSException e){
                    retire();
                    throw e;
                }
                // The identifier is the pool name plus a service-wide series number. For example,
                // topic "news" and number 7 give "news7".
                mIdentifier = PublisherPool.this.mPoolName +
                                TopicPublisherService.this.getNextPublishingAgentSeriesNumber();
            }

            //messages will be synchronously sent
            public boolean publish(Serializable body, HashMap props, int deliveryMode,
                                    int priority, long timeToLive)
                    throws JMSException
            {

                // Text and object messages are created once per agent and reused, so the body is
                // cleared before each publish.
                Message content = null;
                // check to see if we should create an object/text message
                if( body instanceof String ){
                    content = getTextMessage();
                    content.clearBody();
                    content.clearProperties();
                    ((TextMessage)content).setText((String)body);
                }
                else{
                    content = getObjectMessage();
                    content.clearBody();
                    content.clearProperties();
                    ((ObjectMessage)content).setObject(body);
                }

                // Set after loadProps, so it overrides a same-named entry in props.
                loadProps(content,props);
                // vgnPublishingAgentId is a user defined message header property
                content.setStringProperty("vgnPublishingAgentId", mIdentifier);

                if(logger.isDebugEnabled())
                    logger.debug(getMsgLogString(body, props));

                // Synchronous. A JMSException here makes the service's publish dispose this agent
                // and retry with another.
                tp_.publish(content,deliveryMode,priority,timeToLive);
                return true;
            }

            /**
             * Close errors are ignored and all fields are nulled. Retiring twice is harmless, but
             * publishing afterward fails with NullPointerException.
             */
            public void retire()
            {
                // clean up the publisher and session
                try{
                    if(tp_ != null)
                        tp_.close();
                }
                catch(JMSException j){}
                try{
                    if(ts_ != null)
                        ts_.close();
                }
                catch(JMSException j){}

                tp_     = null;
                ts_     = null;
                objMsg_ = null;
                txtMsg_ = null;

            }

            public boolean bRecycle() { return bRecycle_; }

            public String getTopicName() throws JMSException
            {
                return mDest.getTopicName();
            }

            public String getPoolName()
            {
                return mPoolName;
            }

            public String getIdentifier()
            {
                return mIdentifier;
            }

            private ObjectMessage getObjectMessage()
                throws JMSException
            {
                //create and pool ObjectMessages as needed
                if(objMsg_ == null){
                    objMsg_ = ts_.createObjectMessage();
                }

                return objMsg_;
            }

            private TextMessage getTextMessage()
                throws JMSException
            {
                //create and pool TextMessages as needed
                if(txtMsg_ == null){
                    txtMsg_ = ts_.createTextMessage();
                }

                return txtMsg_;
            }

            /**
             * Every key and value must be a String; any other type throws ClassCastException. Null
             * props adds nothing.
             */
            private void loadProps(Message msg, HashMap props)
                throws JMSException
            {
				// if props == null, return
				if (props == null)
				{
					return;
				}

                Iterator it = props.entrySet().iterator();

                // loop through passed in props and set them
                java.util.Map.Entry entry;
                while(it.hasNext())
                {
                    entry = (java.util.Map.Entry)it.next();
                    msg.setStringProperty((String)(entry.getKey()),
                                    (String)(entry.getValue()));
                }
            }

            /**
             * Built only when debug logging is on. Values are cast to String just as in loadProps.
             */
            private String getMsgLogString(Object body, HashMap header)
            {
                StringBuffer    sb = new StringBuffer(" publishing message to: " + mPoolName);
                Iterator        it;
                java.util.Map.Entry entry;

                String nl = System.getProperty("line.separator");

                sb.append(nl);
                sb.append("Header: ");
                sb.append(nl);

                if(header != null)
                {
                    it = header.entrySet().iterator();
                    while(it.hasNext())
                    {
                        entry = (java.util.Map.Entry)it.next();

                        sb.append((String)(entry.getKey()));
                        sb.append("=");
                        sb.append((String)(entry.getValue()));
                        sb.append((String)", ");
                    }
                }

                // append the identifier
                sb.append("vgnPublishingAgentId=");
                sb.append(mIdentifier);

                sb.append(" --end header.");


                return sb.toString();
            }
        }
    }

    /**
     * Static, so numbering is shared by all service instances loaded by the same class loader and
     * is never reset.
     */
    private static int PA_SERIES_NUM = 0;
    // This is here to uniquelly identify a PublishingAgent
    int getNextPublishingAgentSeriesNumber()
    {
        synchronized (TopicPublisherService.class)
        {
            return PA_SERIES_NUM++;
        }
    }
}
