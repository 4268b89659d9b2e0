/*
 * Publishes cache-invalidation notices to a JMS topic and applies notices received from that topic
 * to the matching product cache. configure reads the factory and topic JNDI names from a table and
 * looks up the factory. notifySubscribers resolves any missing context, factory or topic, then
 * reuses one shared connection held in mJmsConnection. For each call it opens a session and a
 * publisher, sends a message that carries only properties, and closes both. onException drops the
 * shared connection so the next publish builds a new one, and the static invalidate reads the same
 * properties back and passes them to VgnCacheManager.getInstance(product).invalidate.
 */
package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;

@Resources({
   @Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"),
   @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")
})
public final class VgnJMSDataMgr extends VgnCacheManager implements ExceptionListener {
	   // Keys that configure reads from its argument table; configure uses the same literal
	   // strings rather than these constants.
	   public static final String JMS_FACTORY_NAME = "jmsFactory";
	   private static final String JMS_FACTORY_DEFAULT = "java:comp/env/jms/VgnXATopicConnectionFactory";
	   public static final String JMS_TOPIC_NAME = "jmsTopic";
	   private static final String JMS_TOPIC_DEFAULT = "java:comp/env/jms/vignette.jms.topic.common.VgnGlobalCache";
	   // Names of the message properties; notifySubscribers writes them, invalidate reads them
	   // back, and log prints whatever properties are present.
	   private static final String PROPERTY_JVMID = "VgnGlobalDataJVMId";
	   private static final String PROPERTY_PRODUCT = "VgnGlobalDataProduct";
	   private static final String PROPERTY_INSTANCE = "VgnGlobalDataInstance";
	   private static final String PROPERTY_INVALIDATE_TYPE = "VgnGlobalDataInvalidateType";
	   private static final String PROPERTY_INVALIDATE_KEY = "VgnGlobalDataInvalidKey";
	   private static final String PROPERTY_GUID = "VgnGlobalDataGuid";
	   private static final String PROPERTY_VALUE_UNDEFINED = "undefined";
	   // A container can inject this; outside one it stays null until configure or
	   // notifySubscribers looks it up by mJmsFactoryName.
	   @Resource(name="jms/VgnXATopicConnectionFactory", mappedName="vignette.jms.VgnXATopicConnectionFactory")
	   private TopicConnectionFactory mJmsFactory;
	   @Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", mappedName="vignette.jms.topic.common.VgnGlobalCache")
	   private Topic mJmsTopic;
	   private Context mContext = null;
	   private TopicConnection mJmsConnection = null;
	   // These start equal to the defaults above, but configure overwrites both with the table's
	   // values, which are null when a key is absent.
	   private String mJmsTopicName = "java:comp/env/jms/vignette.jms.topic.common.VgnGlobalCache";
	   private String mJmsFactoryName = "java:comp/env/jms/VgnXATopicConnectionFactory";
	   // Time to live in milliseconds (30 s), the same value notifySubscribers passes as a literal
	   // to publish.
	   public static final long JMS_TIME_TO_LIVE = 30000L;
	   private static ContextLogger log = LoggingManager.getContextLogger(VgnJMSDataMgr.class);

	   public VgnJMSDataMgr(String productName) {
	      mProductName = productName;
	   }

	   // Only the factory is resolved here; the topic is looked up lazily by notifySubscribers.
	   // Any lookup failure, including a missing JNDI entry, is rethrown wrapped in VgnException.
	   public void configure(Hashtable args) throws VgnException {
	      try {
	         this.mJmsFactoryName = (String)args.get("jmsFactory");
	         this.mJmsTopicName = (String)args.get("jmsTopic");
	         if(log.isDebugEnabled()) {
	            log.debug("configure(jmsFactory=" + this.mJmsFactoryName + ", " + "jmsTopic" + "=" + this.mJmsTopicName + ")");
	         }

	         this.mContext = new InitialContext();
	         if(this.mJmsFactory == null) {
	            this.mJmsFactory = (TopicConnectionFactory)this.mContext.lookup(this.mJmsFactoryName);
	         }

	      } catch (Exception ex) {
	         throw new VgnException(ex);
	      }
	   }

	   // Synchronized on the instance because it reads and replaces the shared connection and the
	   // lazily resolved context, factory and topic.
	   public final synchronized void notifySubscribers(String instanceName, int invalidateType, String key) throws VgnException {
	      log.debug("notifySubscribers(instanceName=" + instanceName + ",invalidateType=" + invalidateType + ",key=" + key + ")");
	      TopicSession jmsSession = null;
	      TopicPublisher jmsPublisher = null;

	      try {
	         if(this.mContext == null) {
	            this.mContext = new InitialContext();
	         }

	         if(this.mJmsFactory == null) {
	            this.mJmsFactory = (TopicConnectionFactory)this.mContext.lookup(this.mJmsFactoryName);
	         }

	         if(this.mJmsTopic == null) {
	            this.mJmsTopic = (Topic)this.mContext.lookup(this.mJmsTopicName);
	         }

	         this.createJmsConnection();

	         try {
	            // Non-transacted session with acknowledge mode 2, which is CLIENT_ACKNOWLEDGE in
	            // JMS. If the cached connection has gone stale, it is rebuilt once and the call is
	            // retried; a second failure goes to the outer catch.
	            jmsSession = this.mJmsConnection.createTopicSession(false, 2);
	         } catch (JMSException jmse) {
	            this.destroyJmsConnection();
	            this.createJmsConnection();
	            jmsSession = this.mJmsConnection.createTopicSession(false, 2);
	         }

	         jmsPublisher = jmsSession.createPublisher(this.mJmsTopic);
	         Message msg = jmsSession.createMessage();
	         // Tags the notice with this node's id, or "undefined" when the property is unset, so
	         // that invalidate on each receiver can skip notices from its own node.
	         String jvmid = System.getProperty("com.garderen.jvmid", "undefined");
	         msg.setStringProperty("VgnGlobalDataJVMId", jvmid);
	         msg.setStringProperty("VgnGlobalDataGuid", GUID.generateString());
	         msg.setStringProperty("VgnGlobalDataProduct", this.mProductName);
	         msg.setStringProperty("VgnGlobalDataInstance", instanceName);
	         msg.setIntProperty("VgnGlobalDataInvalidateType", invalidateType);
	         msg.setStringProperty("VgnGlobalDataInvalidKey", key);
	         // Delivery mode 1 is NON_PERSISTENT and priority 4 is the JMS default, so the notice
	         // is not stored and expires after 30 s.
	         jmsPublisher.publish(msg, 1, 4, 30000L);
	      } catch (Exception e) {
	         // Every send-path failure, for example having no JNDI context outside a container, is
	         // only logged at debug level, and the caller gets no exception.
	         log.debug("notifySubscribers, ignore if not executing in container (" + e.getMessage() + ")");
	      } finally {
	         // A failure closing the session is thrown at once. A failure closing the publisher is
	         // held in ex and thrown only after the session has closed without error.
	         Exception ex = null;

	         try {
	            if(jmsPublisher != null) {
	               jmsPublisher.close();
	            }
	         } catch (Exception e) {
	            ex = e;
	         }

	         try {
	            if(jmsSession != null) {
	               jmsSession.close();
	            }
	         } catch (Exception e) {
	            throw new VgnException(e);
	         }

	         if(ex != null) {
	            throw new VgnException(ex);
	         }

	      }

	   }

	   // mContext is set only by configure or notifySubscribers. If neither has run, the call on
	   // it fails and comes back as a VgnException.
	   public final synchronized void close() throws VgnException {
	      try {
	         this.destroyJmsConnection();
	         this.mContext.close();
	      } catch (Exception ex) {
	         throw new VgnException(ex);
	      }
	   }

	   // The finally block clears the field even when close throws, so the next
	   // createJmsConnection always builds a fresh connection.
	   public final synchronized void destroyJmsConnection() throws VgnException {
	      try {
	         if(this.mJmsConnection != null) {
	            this.mJmsConnection.close();
	         }

	      } catch (Exception ex) {
	         throw new VgnException(ex);
	      } finally {
	         this.mJmsConnection = null;
	      }

	   }

	   // An existing connection is reused, and a new one is created only when the field is null.
	   // It registers this object as its exception listener and is started before use.
	   public final synchronized void createJmsConnection() throws VgnException {
	      try {
	         if(this.mJmsConnection == null) {
	            this.destroyJmsConnection();
	            this.mJmsConnection = this.mJmsFactory.createTopicConnection();
	            try {
	               this.mJmsConnection.setExceptionListener(this);
	            } catch (JMSException jmse) {
	               // a Java EE container may refuse listeners on its connections; the connection is
	               // then used without one
	            }
	            this.mJmsConnection.start();
	         }

	      } catch (Exception ex) {
	         throw new VgnException(ex);
	      }
	   }

	   // Called by the provider on the connection registered at creation. It re-resolves the
	   // factory and discards the connection so that the next notifySubscribers reconnects, and
	   // any failure during this reset is swallowed.
	   public void onException(JMSException jmsex) {
	      try {
	         this.mJmsFactory = (TopicConnectionFactory)this.mContext.lookup(this.mJmsFactoryName);
	         this.destroyJmsConnection();
	      } catch (Exception ve) {
	         // failures while resetting the connection are ignored
	      }

	   }

	   // Handles a received notice. It is skipped only when both JVM ids are present and equal, so
	   // a node without com.garderen.jvmid applies every notice, including its own.
	   public static void invalidate(Message msgObj) throws Exception {
	      if(log.isDebugEnabled()) {
	         log(msgObj);
	      }

	      String thisJvmId = System.getProperty("com.garderen.jvmid");
	      String thatJvmId = msgObj.getStringProperty("VgnGlobalDataJVMId");
	      if(thatJvmId != null && thisJvmId != null && thatJvmId.equals(thisJvmId)) {
	         if(log.isDebugEnabled()) {
	            log.debug("invalidate : ignoring message originated at this node");
	         }

	      } else {
	         String productName = msgObj.getStringProperty("VgnGlobalDataProduct");
	         String instanceName = msgObj.getStringProperty("VgnGlobalDataInstance");
	         // getIntProperty fails when the property is absent, and that exception propagates to
	         // the caller.
	         int invalidateType = msgObj.getIntProperty("VgnGlobalDataInvalidateType");
	         String key = msgObj.getStringProperty("VgnGlobalDataInvalidKey");
	         // A null result means this JVM has no cache registered for the product named in the
	         // message, so the notice is dropped.
	         VgnCacheManager productCache = VgnCacheManager.getInstance(productName);
	         if(productCache == null) {
	            if(log.isDebugEnabled()) {
	               log.debug("invalidate : ignoring message for non-existing product");
	            }

	         } else {
	            if(log.isDebugEnabled()) {
	               // Type 1 is logged with only the cache name, and every other type also logs the
	               // item key.
	               if(invalidateType == 1) {
	                  log.debug("invalidate : cache=" + instanceName);
	               } else {
	                  log.debug("invalidate : cache=" + instanceName + ", item=" + key);
	               }
	            }

	            productCache.invalidate(instanceName, invalidateType, key);
	         }
	      }
	   }

	   // Prints every message property as a string; JMS converts the int invalidate-type property
	   // to text when getStringProperty is called.
	   private static void log(Message msg) throws Exception {
	      String NL = System.getProperty("line.separator");
	      StringBuilder strBuf = new StringBuilder(1024);
	      Enumeration names = msg.getPropertyNames();
	      strBuf.append(NL + "######### Global cache JMS message ###########");

	      while(names.hasMoreElements()) {
	         String name = (String)names.nextElement();
	         String value = msg.getStringProperty(name);
	         strBuf.append(NL + "" + name + "=" + (value == null?"null":value));
	      }

	      strBuf.append(NL + "##############################################" + NL);
	      log.debug(strBuf.toString());
	   }
	}
