package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Keeps one JMS session and subscriber per topic and listener pair. Messages arrive only after
 * start has started the connection.
 */
public class TopicSubscriberService extends MessageService
    implements iTopicSubscriberService
{

    /**
     * Class logger.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.client.msg.TopicSubscriberService.class);

	/**
	 * Maps a topic key to a HashMap of listener to Subscriber. Topic maps are never removed, even
	 * when unsubscribe empties them.
	 */
	private Hashtable subscribers_ = new Hashtable();


    TopicSubscriberService(RubberConnection con, InitialContext ctx)
    {
        super(con, ctx);
    }

	/*
	* If there is no topic map for the specified topic key, then create one
	* by creating a subscriber for the topic key and mapping the requesting
	* listener to the subscriber that was created for that topic.  Otherwise,
	* add it to the existing list for the indicated topic key (if the listener
	* has not been added yet).
	*/
    public MessageListener subscribe(String topicKey, MessageListener listener)
    	throws JMSException
	{
		// make sure strings are valid
		if(topicKey == null || listener == null)
		throw new JMSException(getIdentity() + " reports invalid argument ");

		// see if we currently have a subscriber for the topic; create one if not
		HashMap mapSubs = findTopicSubscribers(topicKey);
		// The unlocked lookup is only a shortcut. Creation is rechecked under the subscribers_
		// lock so two threads cannot both register a map for one topic.
		if(mapSubs == null){

		    // try this again really quick, but synchronize this time
		    synchronized(subscribers_)
			{
			    // double check it's still not there respond
			    mapSubs = findTopicSubscribers(topicKey);

			    // if one topic map still wasn't found create it
			    if(mapSubs == null){

					// create a Subscriber for the topic and the requested listener
					// createSubscriber(String) will throw a JMSException if something goes wrong...
					Subscriber newSub = createSubscriber(topicKey);
					// The listener is attached before the map is stored, so an exception here
					// leaves no entry for the topic.
					newSub.subscribe(listener);

					// add the subscriber to a unique key, MessageListener pair and
					// store the new hashmap keyed on topicKey
					HashMap newMapSubs = new HashMap();
					newMapSubs.put(listener, newSub);
					subscribers_.put(topicKey, newMapSubs);
		    	}
		    	// if someone actually put the topic in while we were
		    	// waiting for the lock, then try to add subscription to it
		    	else{
			    	addSubscriber(mapSubs, listener, topicKey);
		    	}
			}
		}
		else{
		    // if map subscribers was found, try to add a subscriber for requestor
		    addSubscriber(mapSubs, listener, topicKey);
		}
		// Returns the same listener, whether it was newly subscribed or already present.
		return listener;
	}

	/*
	* UNSUBSCRIBE LOGIC SKETCH
	*
	* Get the list of the existing subscription for the topic
	* If a list currently exists, then look up a subscriber for the specified
	* message listener; if a subscriber for the listener exists, then
	* stop message delivery to the indicated listener.
	*
	*/
    public void unsubscribe(String topicKey, MessageListener listener)
    		throws JMSException
    {
		// make sure strings are valid
		if(topicKey == null || listener == null){
		    throw new JMSException(this.getIdentity() + " reports invalid argument ");
		}

		// see if we currently have a subscriber for the topic
		HashMap mapSubs = findTopicSubscribers(topicKey);
		// The entry is removed under the per-topic map lock, the same lock addSubscriber uses.
		if(mapSubs != null){
		    // make sure subscriber exist
		    synchronized(mapSubs){
			    Subscriber sub = (Subscriber)(mapSubs.remove(listener));

				// if the subscriber exists for the message listener then
				// stop it from delivering messages; otherwise, log it
				if (sub!= null) {
				    sub.unsubscribe();
				}
				else{

				    // log it
					if (logger.isWarnEnabled())
					{
						// An unknown listener on a known topic is logged, not thrown.
						MsgObject msgObj =
						        CMsgMsg.getMsgObject("10", topicKey, listener);
    					logger.error(msgObj);
					}
				}
		   }
		}
		else{
		    // they tried to unsubscribe, but the topic map
		    // was not found.  Recheck, but synchronized
		    // this time
		    synchronized(subscribers_){
		        // double check it's still not there respond
		        mapSubs = findTopicSubscribers(topicKey);

				// if one topic map still wasn't found, fail
			    if(mapSubs == null){
			        // raise heck
				    throw new JMSException(this.getIdentity() + " could not find topic: " + topicKey);
			    }
		    }
		}
		// If a map for the topic appeared while waiting for the lock, it is left untouched and the
		// listener is not looked up in it.
		return;
    }

    /**
     * @see iTopicSubscriberService
     */
    public void start()
        throws JMSException
    {
        // Starting the connection begins delivery to every registered listener. Naming failures
        // are wrapped with the cause linked.
        try
        {
            getConnection().start();
        }
        catch(NamingException e)
        {
            JMSException ex = new JMSException(this.getIdentity() + " could not start connection");
            ex.setLinkedException(e);
            throw ex;
        }
    }

    /**
     * @see iTopicSubscriberService
     */
    public void stop()
        throws JMSException
    {
        try
        {
            getConnection().stop();
        }
        catch(NamingException e)
        {
            JMSException ex = new JMSException(this.getIdentity() + " could not stop connection");
            ex.setLinkedException(e);
            throw ex;
        }
    }

	/**
	 * Wraps one session and the subscriber created on it; each listener gets its own pair.
	 */
	protected class Subscriber
	{
		private TopicSession ts_     = null;
		private TopicSubscriber
                              tsub_  = null;   

		Subscriber(TopicSession ts, TopicSubscriber tsub){
			ts_ = ts;
			tsub_ = tsub;
		}

		void subscribe(MessageListener listener)
			throws JMSException
		{
		    tsub_.setMessageListener(listener);
		}

		/**
		 * A second call fails with NullPointerException because the fields are cleared.
		 */
		void unsubscribe() throws JMSException
		{
		    tsub_.close();
		    ts_.close();
		    tsub_ = null;
		    ts_ = null;
		}
	}

    private HashMap findTopicSubscribers(String key)
    {
        return (HashMap)subscribers_.get(key);
    }

    private Subscriber createSubscriber(String topicKey)
    	throws JMSException
    {
        Subscriber      sub = null;
		MsgObject       msgObj;

		try
		{
			String          topicStr = getTopicSubcontext() + topicKey;

			if (logger.isInfoEnabled())
			{
				msgObj = CMsgMsg.getMsgObject("12", topicStr);
				logger.info(msgObj);
			}
			// A failed lookup is rethrown below as a JMSException with the NamingException linked.
			Topic dest = (Topic) getContext().lookup(topicStr);
			if (logger.isInfoEnabled())
			{
				msgObj = CMsgMsg.getMsgObject("13", topicStr);
				logger.info(msgObj);
			}
			TopicSession    ts      = getConnection().createTopicSession(false,Session.AUTO_ACKNOWLEDGE);
			TopicSubscriber tsub;
			try
			{
				tsub    = ts.createSubscriber(dest);
			}
			catch(JMSException e)
			{
				try
				{
					ts.close();
				}
				catch(JMSException ce)
				{
					// keep the original exception
				}
				throw e;
			}

			sub = new Subscriber(ts,tsub);

			if(logger.isDebugEnabled())
			{
			    logger.debug("TopicSubscriberService created Subscriber for topic: " + topicKey);
			}
		}
		catch(NamingException e)
		{
			String topicStr = getTopicSubcontext()+topicKey;
			if (logger.isErrorEnabled())
			{
				msgObj = CMsgMsg.getMsgObject("11", topicStr);
				logger.error(msgObj, e);
			}

		    JMSException ex = new JMSException("No such topic: " + getTopicSubcontext() + topicKey);
		    ex.setLinkedException(e);
			throw ex;
		}

		return sub;
    }

    /**
     * The map must be the one registered for topicKey. A listener already in it is left as is, so
     * a duplicate subscribe opens no second session.
     */
    private void addSubscriber(HashMap mapSubs, MessageListener listener, String topicKey)
    	throws JMSException
    {
		// add the requesting listener to the list, but make sure it hasn't been added
	    synchronized (mapSubs)
		{
			// Creation runs inside the map lock, so concurrent subscribes of the same listener
			// cannot both add a subscriber.
			if(!mapSubs.containsKey(listener)){
				Subscriber newSub = createSubscriber(topicKey);
				newSub.subscribe(listener);
				mapSubs.put(listener, newSub);
			}else{
                if(logger.isDebugEnabled())
                {
                    logger.debug("Did not subscribe because a subscriber for the: "+ topicKey + "/" + listener + " pair already exists.");
                }

			}
		}
    }
}
