package com.garderen.appservers;

import com.garderen.util.VgnException;

import java.security.Principal;
import java.util.List;

import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.TopicConnectionFactory;
import javax.net.ssl.SSLContext;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Provides an interface for platform specific functionality.
 */
public interface IAppServerSpecifics
{
   /**
    * Implementations are chosen and cached by AppServerSpecificsFactory: TomEE, WebLogic or JBoss,
    * with TomEE used for unknown types. BaseAppServerSpecifics supplies defaults: null JMS URLs
    * and topic connection factory, an empty lookup path, a no-op for remote JMS access, and
    * exceptions from getLocalInitialContextFactoryName, getConnectedUsers and getCallerPrincipal.
    * This constant is the starting value of the cacheable flag that BaseAppServerSpecifics shares
    * across all instances.
    */
   public static final boolean EJB_CACHEABLE_DEFAULT = true;

   /**
    * Gets the transaction manager from the appserver's JNDI context.
    * @return the transaction manager or null if there is none.
    */
   TransactionManager getTransactionManager();

   /**
    * Gets the current transaction from the appserver's transaction manager.
    * @return the current transaction or null if there is none.
    */
   Transaction getTransaction();

   /**
    * Gets the transaction timeout value for the current app server
    * @return the transaction timeout value from the app server
    */
   int getTransactionTimeout() throws VgnException;

   /**
    * Determines whether or not a transaction is running.
    * @return true if a transaction is running.
    */
   boolean isWithinTransaction();

   /**
    * Determines whether or not a transaction may be rolled back.
    * @return true if it's allowed to rollback a transaction
    */
   boolean isTransactionRollbackAllowed();

   /**
    * Gets the default protocol for invoking EJBs.
    * @return the default protocol.
    */
   String getDefaultProtocol();

   /**
    * Gets the secure protocol used for invoking EJBs.
    * @return the secure protocol.
    */
   String getSecureProtocol();

   /**
    * Gets the path to look up EJBs at from the root JNDI context.
    * Default implementation returns empty string.
    * @return the context path.
    */
   String getJNDILookupContextPath();

   /**
    * Gets the default auth type.
    * @return the default authorization.
    */
   String getDefaultAuthType();

   /**
    * Gets a local initial context factory name for the appserver.
    * This factory is used to instantiate a local InitialContext instance.
    * If this is not valid for the current class, it should throw an exception.
    * Derived classes should provide implementations as needed.
    * Default implementation throws a RuntimeException.
    */
   String getLocalInitialContextFactoryName();

   /**
    * Gets initial context factory name for the appserver.
    * If this is not valid for the current class, it should return null.
    */
   String getInitialContextFactoryName();

   /**
    * Gets the host name for use with JNDI coordinate lookups.
    * This is used to access JNDI, the config agent and built-in
    * command server for the respective app server.
    * @return the app server's JNDI host
    */
   String getJNDILookupHost()
      throws VgnException;

   /**
    * Gets the port for use with JNDI coordinate lookups.
    * This is used to access JNDI, the config agent and built-in
    * command server for the respective app server.
    * @return the app server's JNDI port
    */
   int getJNDILookupPort()
      throws VgnException;

   /**
    * Gets the ssl port for use with a connection.
    * This is used for accessing JNDI, the config agent and built-in
    * command server for the respective app server.
    * @return the app server's SSL JNDI port
    */
   int getJNDILookupSSLPort()
      throws VgnException;

   /**
    * Gets the IP or DNS host name for the underlying servlet engine.
    * @return the host name of the servlet engine
    */
   String getServletEngineHost()
      throws VgnException;

   /**
    * Gets the non-https port of the underlying servlet engine or standalone server.
    * @return the port of the servlet engine or server
    */
   int getServletEnginePort()
      throws VgnException;

   /**
    * Retrieves the https port information of the underlying servlet engine or standalone server.
    * @return the ssl port of the servlet engine or server
    */
   int getServletEngineSSLPort()
      throws VgnException;

   /**
    * Gets the URL used to contact the external JMS server.
    * @return the URL or null if there is none.
    */
   String getJmsServerUrl()
         throws VgnException;

   /**
    * Gets the URL used to contact the local JMS server.
    * @return the URL or null if there is none.
    */
   String getJmsServerLocalUrl()
         throws VgnException;

   /**
    * Adds JMS xml deployment configs values prior to app deployment.
    * @param jndiLookupUrl the JNDI lookup URL to use for all the JMS resources.
    */
   void enableRemoteJNDIAccessToJMSResources(String jndiLookupUrl)
         throws VgnException;

   /**
    * Gets the appserver's default TopicConnectionFactory.
    * If this is not valid for the current class, it should return null.
    */
   TopicConnectionFactory getJmsTopicConnectionFactory(String configKontextURL, SSLContext sslcx)
         throws VgnException;

   /**
    * Set the time to deliver on the message.
    * Set time to deliver to 0 to deliver immediately.
    */
   void setJmsTimeToDeliver(MessageProducer mp, Message msg, long timeToDeliver)
         throws VgnException;

   /**
    * Gets a unique string for the appserver type.
    */
   String getAppserverTypeString();


   /**
    * Gets the classpath entries needed to run deployment agent and the utilities.
    * If this is not valid for the current class, it should return empty array.
    */
   String[] getDeploymentAgentClasspathEntries();


   /**
    * Gets the classpath entries needed to run config agent and the utilities.
    * If this is not valid for the current class, it should return empty array.
    */
   String[] getConfigAgentClasspathEntries();


   /**
    * Returns a string with the format HOST:PORT
    * which is used to identify this installation in a clustered environment
    * @return the cluster address
    */
   String getClusterAddress()
      throws VgnException;

   /**
    * Gets the name of the currently authenticated user
    * @return the name of the currently authenticated user or null if no one is authenticated
    */
   String getCurrentUser();
   
   /**
    * Returns the caller principal.
    * @return the caller principal
    */
   public Principal getCallerPrincipal();
   
	/**
	 * The base class throws UnsupportedOperationException here and for getCallerPrincipal, so an
	 * implementation must override both to support them. The EJB cacheable flag below is static in
	 * BaseAppServerSpecifics, so setting it through one instance is seen by every instance. A
	 * cluster address joins host and port. For example, "localhost" and 8080 give
	 * "localhost:8080".
	 */
	public List<ConnectedUser> getConnectedUsers() throws VgnException;
	/**
	  * Returns whether or not we cache EJBs.
	  * @return true if we cache EJBs, false if we don't
	  */
	 public boolean isEJBCacheable();
	 /**
	  * Sets EJB cacheable to enable/disable caching.
	  * @param enable whether or not we want to enable EJB caching
	  */	 
	 public void setEJBCacheable(boolean enable);
}
