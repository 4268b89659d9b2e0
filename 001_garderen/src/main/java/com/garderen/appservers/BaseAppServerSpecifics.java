package com.garderen.appservers;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.security.Principal;
import java.util.List;

import javax.jms.TopicConnectionFactory;
import javax.net.ssl.SSLContext;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

/**
 * Provides a common base class for many IAppServerSpecifics implementations.
 */
public abstract class BaseAppServerSpecifics implements IAppServerSpecifics
{
   /**
    * Static, so one cached manager is shared by every subclass and instance. JBossSpecifics fills
    * it on its first successful lookup.
    */
   protected static TransactionManager s_txManager = null;

   // String arrays containing names of JMS configurations to update.
   protected static String[] JMS_CONN_FACTORIES =
   {
      "vignette.jms.config.TopicConnectionFactory",
      "vignette.jms.VgnNonXATopicConnectionFactory",
      "vignette.jms.VgnNonXAQueueConnectionFactory",
      "vignette.jms.cms.ClientTopicConnectionFactory",
      "vignette.jms.cms.ClientQueueConnectionFactory",
      "vignette.jms.VgnXAQueueConnectionFactory",
      "vignette.jms.VgnXATopicConnectionFactory"
   };

   /**
    * Topic and queue names are kept in non-final static arrays, so a change made through any
    * subclass is seen by all of them.
    */
   protected static String[] JMS_TOPICS =
   {
      "vignette.jms.topic.common.VgnGlobalCache",
      "vignette.jms.topic.config.SystemTopic",
      "vignette.jms.topic.pws.CacheUpdates",
      "vignette.jms.topic.pws.Notifications"
   };

   protected static String[] JMS_QUEUES =
   {
      "vignette.jms.queue.cms.ExpiredMessages",
      "vignette.jms.queue.cms.JobDispatcher",
      "vignette.jms.queue.cms.JobEvent",
      "vignette.jms.queue.cms.JobPlanner",
      "vignette.jms.queue.cms.OmnibusDriver",
      "vignette.jms.queue.cms.ScanOps",
      "vignette.jms.queue.cms.SchedOps",
      "vignette.jms.queue.cms.WfEvent",
      "vignette.jms.queue.pws.ExecutionQueue",
      "vignette.jms.queue.pws.NavigationQueue",
      "vignette.jms.queue.pws.WfExecutorQueue",
      "vignette.jms.queue.pws.WorkflowMessageQueue"
   };

   private static final ContextLogger logger = LoggingManager.getContextLogger(BaseAppServerSpecifics.class);

   /**
    * @see com.garderen.appservers.IAppServerSpecifics#isTransactionRollbackAllowed()
    */
   public boolean isTransactionRollbackAllowed()
   {
      // Returns false only when no manager is available or the status is marked-rollback or
      // no-transaction. Every other status, including unknown and rolled-back, gives true.
      boolean bRet = false;
      TransactionManager txnManager = getTransactionManager();
      if(txnManager == null)
      {
         return bRet;
      }

      // If getStatus fails, the status stays at no-transaction and the result is false.
      int txnStatus = Status.STATUS_NO_TRANSACTION;
      try
      {
         txnStatus = txnManager.getStatus();
      }
      catch (SystemException se)
      {
         if (logger.isDebugEnabled())
            logger.debug("Failed to get Txn Status: " + se.getMessage(), se);
      }

      if(logger.isDebugEnabled())
         logger.debug("Txn Status = " + txnStatus);

      switch(txnStatus)
      {
         // The following statuses do not allow a rollback
         case Status.STATUS_MARKED_ROLLBACK :
         case Status.STATUS_NO_TRANSACTION:
            break;
         // All other statuses allow a rollback
         case Status.STATUS_ACTIVE :
         case Status.STATUS_COMMITTED :
         case Status.STATUS_COMMITTING :
         case Status.STATUS_PREPARED :
         case Status.STATUS_PREPARING :
         case Status.STATUS_ROLLEDBACK :
         case Status.STATUS_ROLLING_BACK :
         case Status.STATUS_UNKNOWN :
         default :
            // return true to signify that the txn may be rolled back.
            bRet = true;
            break;
      }
      return bRet;
   }


   /**
    * @see com.garderen.appservers.IAppServerSpecifics#getLocalInitialContextFactoryName()
    */
   public String getLocalInitialContextFactoryName()
   {
      // Default behavior is to not implement.
      throw new RuntimeException("Not Implemented.");
   }

   /**
    * @see com.garderen.appservers.IAppServerSpecifics#getJNDILookupContextPath()
    */
   public String getJNDILookupContextPath()
   {
      // An empty path means EJBs are looked up from the root context.
      return "";
   }

   /**
    * Gets the URL used to contact the JMS server.
    * Derived classes should provide implementations as needed.
    * Default implementation returns null.
    */
   public String getJmsServerUrl()
         throws VgnException
   {
      return null;
   }

   /**
    * The default is null, meaning there is no local JMS server URL.
    */
   public String getJmsServerLocalUrl()
         throws VgnException
   {
      return null;
   }
   /**
    * Enables remote JNDI access to JMS connection factories and topics.
    * Derived classes should provide implementations as needed.
    * Default implementation does nothing.
    */
   public void enableRemoteJNDIAccessToJMSResources(String jndiLookupUrl)
         throws VgnException
   {
   }

   /**
    * Gets the appserver's default TopicConnectionFactory.
    * If this is not valid for the current class, it should return null.
    * Derived classes should provide implementations as needed.
    * Default implementation returns null.
    */
   public TopicConnectionFactory getJmsTopicConnectionFactory(String configKontextURL, SSLContext sslcx)
         throws VgnException
   {
      return null;
   }

   /**
    * Static, so enabling or disabling caching through any instance applies to all instances. It
    * starts at EJB_CACHEABLE_DEFAULT.
    */
   private static boolean ejbCacheable = IAppServerSpecifics.EJB_CACHEABLE_DEFAULT;

   /**
    * @see com.garderen.appservers.IAppServerSpecifics#isEJBCacheable()
    */
   public boolean isEJBCacheable()
   {
      return ejbCacheable;
   }
   
   /**
    * @see com.garderen.appservers.IAppServerSpecifics#setEJBCacheable(boolean)
    */
   public void setEJBCacheable(boolean enable)
   {
      ejbCacheable = enable;
   }
   
	/**
	 * Throws unless a subclass overrides it. getCallerPrincipal below behaves the same way.
	 */
	public List<ConnectedUser> getConnectedUsers() throws VgnException
	{
		throw new UnsupportedOperationException();
	}
	 /**
	   * @see  com.garderen.appservers.IAppServerSpecifics#getCallerPrincipal()
	   */
	  public Principal getCallerPrincipal()
	  {
		throw new UnsupportedOperationException();
	  }


}
