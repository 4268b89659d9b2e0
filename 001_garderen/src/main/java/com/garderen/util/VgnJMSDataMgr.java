/*
 * Publishes cache invalidations as non-persistent JMS topic messages and applies those it
 * receives. The synchronized notify calls _notify and retries it once. _notify looks up the
 * connection factory and topic through an IResourceFactory fetched from JNDI, opens a connection,
 * session and publisher for that single message, and closes them in finally. All data travels in
 * message properties. The static invalidate(Message) is the receiving side: it drops non-callback
 * messages that this JVM sent, then hands the rest to the product's VgnCacheManager. configure can
 * replace the factory and topic JNDI names before use.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.resourceinfo.IResourceFactory;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.jms.DeliveryMode;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.NamingException;

public final class VgnJMSDataMgr extends VgnCacheManager implements ExceptionListener {

	private static final ContextLogger log = LoggingManager.getContextLogger(VgnJMSDataMgr.class);

	public static final String JMS_FACTORY_NAME = "jmsFactory";
	private static final String JMS_FACTORY_DEFAULT = "java:comp/env/vignette.jms.VgnXATopicConnectionFactory";
	public static final String JMS_TOPIC_NAME = "jmsTopic";
	private static final String JMS_TOPIC_DEFAULT = "java:comp/env/vignette.jms.topic.common.VgnGlobalCache";
	private static final String PROPERTY_JVMID = "VgnGlobalDataJVMId";
	private static final String PROPERTY_PRODUCT = "VgnGlobalDataProduct";
	private static final String PROPERTY_INSTANCE = "VgnGlobalDataInstance";
	private static final String PROPERTY_INVALIDATE_TYPE = "VgnGlobalDataInvalidateType";
	private static final String PROPERTY_INVALIDATE_KEY = "VgnGlobalDataInvalidKey";
	private static final String PROPERTY_GUID = "VgnGlobalDataGuid";
	private static final String PROPERTY_VALUE_UNDEFINED = "undefined";
	private static final String PROPERTY_CALLBACK = "VgnGlobalDataCallback";

	/**
	 * JNDI names used by _notify; each default stays in effect unless configure receives the
	 * matching key.
	 */
	private String mJmsTopicName = JMS_TOPIC_DEFAULT;
	private String mJmsFactoryName = JMS_FACTORY_DEFAULT;

	/**
	 * Passed to publish as the time-to-live in milliseconds, so 30000 means 30 seconds.
	 */
	public static final long JMS_TIME_TO_LIVE = 30000;	// 30 sec.

	/**
	 * The product name is written into every published message so that receivers route it to the
	 * same product's manager.
	 */
	public VgnJMSDataMgr(String productName) {
		mProductName = productName;
	}

	@Override
	public void configure(Hashtable args) throws VgnException {
		try {
			if (args.containsKey(JMS_FACTORY_NAME)) mJmsFactoryName = (String)args.get(JMS_FACTORY_NAME);
			if (args.containsKey(JMS_TOPIC_NAME)) mJmsTopicName = (String)args.get(JMS_TOPIC_NAME);

			if (log.isTraceEnabled()) {
				log.trace("configure(jmsFactory=" + mJmsFactoryName + ", " +
									JMS_TOPIC_NAME + "=" + mJmsTopicName + ")");
			} // end if
		}
		catch (Exception e) { throw new VgnException(e); }
	}

	@Override
	protected final synchronized void notify(String instanceName, int invalidateType, 
					String key, boolean all) throws VgnException {
		try {
			_notify(instanceName, invalidateType, key, all);
		}
		catch (VgnException retryOnce) {
			_notify(instanceName, invalidateType, key, all);
		}
	}

	private final void _notify(String instanceName, int invalidateType, 
					String key, boolean all) throws VgnException {
		if (log.isTraceEnabled()) {
			log.trace("notifySubscribers(instanceName=" + instanceName + 
								",invalidateType=" + invalidateType + ",key=" + key + ")");
		} // end if

	TopicConnectionFactory factory = null;
	TopicConnection connection = null;
		Topic topic = null;
		TopicSession session = null;
		TopicPublisher publisher = null;
		try {
			// Nothing is cached between calls except the resource factory: the factory, connection
			// and topic are looked up or created anew for each message.
			factory = (TopicConnectionFactory)getResourceFactory().lookup(mJmsFactoryName);
			connection = factory.createTopicConnection();
			connection.start();

			topic = (Topic)getResourceFactory().lookup(mJmsTopicName);

			session = connection.createTopicSession(false/*transacted*/, Session.CLIENT_ACKNOWLEDGE);
			boolean transacted = session.getTransacted();
			if (log.isDebugEnabled()) {
				log.debug("jms transacted = " + transacted);
			} // end if

			publisher = session.createPublisher(topic);
			publisher.setDeliveryMode(DeliveryMode.NON_PERSISTENT);

		// Only the properties set below carry data.
		Message msg = session.createTextMessage();	// body is unused.
		// Falls back to "undefined" when the system property is unset; receivers compare this
		// value with their own property to recognise their own messages.
		String jvmid = System.getProperty("com.garderen.jvmid", 
																			PROPERTY_VALUE_UNDEFINED);

			msg.setStringProperty(PROPERTY_JVMID, jvmid);
			msg.setStringProperty(PROPERTY_GUID, GUID.generateString());
			msg.setStringProperty(PROPERTY_PRODUCT, mProductName);
			msg.setStringProperty(PROPERTY_INSTANCE, instanceName);
			msg.setIntProperty(PROPERTY_INVALIDATE_TYPE, invalidateType);
			// Stays null for a full clear.
			msg.setStringProperty(PROPERTY_INVALIDATE_KEY, key);
			// Sent as "true" or "false"; the receiving side parses it with Boolean.valueOf.
			msg.setStringProperty(PROPERTY_CALLBACK, Boolean.toString(all));

			publisher.publish(msg, DeliveryMode.NON_PERSISTENT,
											javax.jms.Message.DEFAULT_PRIORITY, JMS_TIME_TO_LIVE);
		}
		catch (Exception e) { throw new VgnException(e); }
		finally {
			// Each close has its own try, so a failure while closing one object still lets the
			// others close, and cannot replace an exception already thrown.
			try { if (publisher!=null) publisher.close(); } catch (Exception ignore) {}
			try { if (session!=null) session.close(); } catch (Exception ignore) {}
			try { if (connection!=null) connection.close(); } catch (Exception ignore) {}
		}
	}

	/**
	 * Connection errors are only logged.
	 */
	public void onException(JMSException e) {
		log.error(e);
	}

	public static void invalidate(Message msgObj) throws Exception {
		if (log.isDebugEnabled()) {
			log(msgObj);
		} // end if

		/**
		 * Note: See if this message originated from local node only when callback
		 * property is not true. For callbacks, message is always processed.
		 */
		boolean callback = Boolean.valueOf(msgObj.getStringProperty(PROPERTY_CALLBACK)).
																																				booleanValue();
		// A missing callback property parses as false. A message is skipped only when both JVM ids
		// are present and equal. A receiver without the system property gets null, so nothing is
		// skipped, even though an unset sender sent "undefined".
		if (!callback) {
		String thisJvmId = System.getProperty("com.garderen.jvmid");
		String thatJvmId = msgObj.getStringProperty(PROPERTY_JVMID);
			if ((thatJvmId!=null) && (thisJvmId!=null) && thatJvmId.equals(thisJvmId)) {
				if (log.isTraceEnabled()) {
					log.trace("invalidate : ignoring non-callback message " + 
																						"originated at this node");
				} // end if
				return;
			} // end if
		} // end if

		String productName = msgObj.getStringProperty(PROPERTY_PRODUCT);
		String instanceName = msgObj.getStringProperty(PROPERTY_INSTANCE);
		int invalidateType = msgObj.getIntProperty(PROPERTY_INVALIDATE_TYPE);
		String key = msgObj.getStringProperty(PROPERTY_INVALIDATE_KEY);

	// A product with no manager in this JVM is ignored rather than treated as an error.
	VgnCacheManager productCache = VgnCacheManager.getInstance(productName);
		if (productCache == null) {
			if (log.isTraceEnabled()) {
				log.trace("invalidate : ignoring message for non-existing product : " +
																																						productName);
			} // end if

			return;
		} // end if

		if (log.isDebugEnabled()) {
			if (invalidateType == VgnCacheManager.INVALIDATE_CLEAR) {
				log.debug("invalidate : cache=" + instanceName);
			}
			else {
				log.debug("invalidate : cache=" + instanceName + ", item=" + key);
			} // end if
		} // end if

		// Full clears and item invalidations both go to the manager's invalidate; only the logging
		// above tells them apart.
		productCache.invalidate(instanceName, invalidateType, key);
	}

	/**
	 * Dumps every property as a string, writing null for absent values, in one debug entry framed
	 * by marker lines.
	 */
	private static void log(Message msg) throws Exception {
	String NL = System.getProperty("line.separator");
	StringBuilder strBuf = new StringBuilder(1024);
	Enumeration enu = msg.getPropertyNames();

		strBuf.append(NL + "######### Global cache JMS message ###########");
		while (enu.hasMoreElements()) {
		String name = (String)enu.nextElement();
		String value = msg.getStringProperty(name);
			strBuf.append(NL + name + "=" + ((value==null)?"null":value));
		} // end while
		strBuf.append(NL + "##############################################" + NL);

		log.debug(strBuf);
	}



	private IResourceFactory resourceFactory = null;

	/**
	 * Fetched from JNDI in server mode on first use and kept afterwards. A NamingException inside
	 * _notify becomes a VgnException and triggers notify's single retry.
	 */
	private IResourceFactory getResourceFactory() throws NamingException {
		if (resourceFactory == null) {
			HomeFactory homeFactory = new HomeFactory();
			homeFactory.setInServer(true);
			resourceFactory = (IResourceFactory) homeFactory.getJNDIContext().
					lookup(IResourceFactory.JNDI);
		}
		return resourceFactory;
	}
}
