/*
 * Holds fixed descriptors for the shared JMS connection factories, the cache topic, the
 * authorization data sources and three environment entries. Each descriptor is built once when the
 * class loads, and its getter returns that same object on every call. JMS descriptors carry a
 * store flag, and data-source descriptors carry a transactional flag. getJmsResources gathers the
 * five JMS descriptors into an array, and getAppServerType returns TOMEE without any condition.
 */
package com.garderen.resourceinfo;

public class VgnCommonResources
{
	/**
	 * Application Server Type for WebLogic
	 */
	public static final String WEBLOGIC_APPSERVER = "WEBLOGIC";

	/**
	 * Application Server Type for Jboss
	 */
	public static final String JBOSS_APPSERVER = "JBOSS";

	/**
	 * Application Server Type for TomEE
	 */
	public static final String TOMEE_APPSERVER = "TOMEE";

	/**
	 * JNDI names for Vignette JMS resources
	 */

	private static final String NONXA_TCF_JNDINAME = "vignette.jms.VgnNonXATopicConnectionFactory";

	/**
	 * Each factory JNDI name is its plain name below with a vignette.jms. prefix:
	 * VgnXATopicConnectionFactory becomes vignette.jms.VgnXATopicConnectionFactory.
	 */
	private static final String XA_TCF_JNDINAME = "vignette.jms.VgnXATopicConnectionFactory";

	private static final String XA_QCF_JNDINAME = "vignette.jms.VgnXAQueueConnectionFactory";

	private static final String NONXA_QCF_JNDINAME = "vignette.jms.VgnNonXAQueueConnectionFactory";

	private static final String GLOBAL_CACHE_TOPIC_JNDINAME = "vignette.jms.topic.common.VgnGlobalCache";

	/**
	 * Names for Vignette JMS resources
	 */

	private static final String NONXA_TCF_NAME = "VgnNonXATopicConnectionFactory";

	private static final String XA_TCF_NAME = "VgnXATopicConnectionFactory";

	private static final String XA_QCF_NAME = "VgnXAQueueConnectionFactory";

	private static final String NONXA_QCF_NAME = "VgnNonXAQueueConnectionFactory";

	/**
	 * Unlike the factory names, the cache topic's plain name is identical to its JNDI name, so
	 * getRefName gives jms/vignette.jms.topic.common.VgnGlobalCache.
	 */
	private static final String GLOBAL_CACHE_TOPIC_NAME = "vignette.jms.topic.common.VgnGlobalCache";

	/**
	 * Resources
	 */
	private static final VgnJmsResourceInfo NONXA_TCF_RESOURCEINFO = new VgnJmsResourceInfo( NONXA_TCF_NAME, NONXA_TCF_JNDINAME, "javax.jms.TopicConnectionFactory", false, "Vignette Non Transactional Topic Connection Factory" );

	/**
	 * The fourth argument is the store flag: true for the two XA factories, and false for the two
	 * non-XA factories and the cache topic.
	 */
	private static final VgnJmsResourceInfo XA_TCF_RESOURCEINFO = new VgnJmsResourceInfo( XA_TCF_NAME, XA_TCF_JNDINAME, "javax.jms.XATopicConnectionFactory", true, "Vignette Transactional Topic Connection Factory" );

	private static final VgnJmsResourceInfo NONXA_QCF_RESOURCEINFO = new VgnJmsResourceInfo( NONXA_QCF_NAME, NONXA_QCF_JNDINAME, "javax.jms.QueueConnectionFactory", false, "Vignette Non Transactional Queue Connection Factory" );

	private static final VgnJmsResourceInfo XA_QCF_RESOURCEINFO = new VgnJmsResourceInfo( XA_QCF_NAME, XA_QCF_JNDINAME, "javax.jms.XAQueueConnectionFactory", true, "Vignette Transactional Queue Connection Factory" );

	/**
	 * Its type string javax.jms.Topic makes isJMSTopic and isJMSDestination true, while every
	 * connection-factory check returns false.
	 */
	private static final VgnJmsResourceInfo GLOBAL_CACHE_TOPIC_RESOURCEINFO = new VgnJmsResourceInfo( GLOBAL_CACHE_TOPIC_NAME, GLOBAL_CACHE_TOPIC_JNDINAME, "javax.jms.Topic", false, "Vignette Cache Synchronization Topic" );

	/**
	 * Datasource resource info
	 */
	private static final String AUTHZ_TXDATASOURCE_NAME = "VgnTxDataSource";

	/**
	 * These JNDI names already carry the java:openejb/Resource/ prefix, so getENCLookupName yields
	 * java:comp/env/java:openejb/Resource/vignette.jdbc.VgnTxDataSource.
	 */
	private static final String AUTHZ_TXDATASOURCE_JNDI_NAME = "java:openejb/Resource/vignette.jdbc.VgnTxDataSource";

	/**
	 * getRefName is built from the short name rather than the JNDI name, giving
	 * jdbc/VgnTxDataSource.
	 */
	private static final VgnDataSourceInfo AUTHZ_TXDATASOURCE_RESOURCEINFO = new VgnDataSourceInfo( AUTHZ_TXDATASOURCE_NAME, AUTHZ_TXDATASOURCE_JNDI_NAME, "javax.sql.DataSource", true, "Vignette Authz Transactional DataSource" );

	private static final String AUTHZ_NONTXDATASOURCE_NAME = "VgnNonTxDataSource";

	private static final String AUTHZ_NONTXDATASOURCE_JNDI_NAME = "java:openejb/Resource/vignette.jdbc.VgnNonTxDataSource";

	/**
	 * This descriptor is the same as the one above except for the transactional flag, which is
	 * false here, and its names.
	 */
	private static final VgnDataSourceInfo AUTHZ_NONTXDATASOURCE_RESOURCEINFO = new VgnDataSourceInfo( AUTHZ_NONTXDATASOURCE_NAME, AUTHZ_NONTXDATASOURCE_JNDI_NAME, "javax.sql.DataSource", false, "Vignette Authz Non Transactional DataSource" );
	
	/**
	 * Environment Entries
	 */
	private static final VgnEnvironmentEntry APPSERVERTYPE_ENVIRONMENT_ENTRY = new VgnEnvironmentEntry( "APPSERVERTYPE" );

	/**
	 * Each entry's lookup name is java:comp/env/ plus its name, so this one is
	 * java:comp/env/INITIALCONTEXTFACTORY, and its type is always java.lang.String.
	 */
	private static final VgnEnvironmentEntry INITIAL_CONTEXT_FACTORY_ENVIRONMENT_ENTRY = new VgnEnvironmentEntry( "INITIALCONTEXTFACTORY" );
	
	private static final VgnEnvironmentEntry DEFAULTPROTOCOL_ENVIRONMENT_ENTRY = new VgnEnvironmentEntry( "DEFAULTPROTOCOL" );
	
	/**
	 * Return vignette non transactional topic connection factory
	 */
	public static VgnJmsResourceInfo getNonXATopicConnectionFactory()
	{
		// The shared instance itself is returned, so every caller sees the same descriptor object.
		return NONXA_TCF_RESOURCEINFO;
	}

	/**
	 * Return vignette transactional topic connection factory
	 */
	public static VgnJmsResourceInfo getXATopicConnectionFactory()
	{
		return XA_TCF_RESOURCEINFO;
	}

	/**
	 * Return vignette transactional queue connection factory
	 */
	public static VgnJmsResourceInfo getXAQueueConnectionFactory()
	{
		return XA_QCF_RESOURCEINFO;
	}

	/**
	 * Return vignette non transactional queue connection factory
	 */
	public static VgnJmsResourceInfo getNonXAQueueConnectionFactory()
	{
		return NONXA_QCF_RESOURCEINFO;
	}

	/**
	 * Return vignette cache synchronization topic
	 */
	public static VgnJmsResourceInfo getGobalCacheTopic()
	{
		// This is the same instance that fills the last slot of the getJmsResources array.
		return GLOBAL_CACHE_TOPIC_RESOURCEINFO;
	}

	/**
	 * Return Authz transactional datasource
	 */
	public static VgnDataSourceInfo getAuthzTxDataSource()
	{
		return AUTHZ_TXDATASOURCE_RESOURCEINFO;
	}

	/**
	 * Return Authz non transactional datasource
	 */
	public static VgnDataSourceInfo getAuthzNonTxDataSource()
	{
		return AUTHZ_NONTXDATASOURCE_RESOURCEINFO;
	}

	/**
	 * Return Environment Entry for APPSERVERTYPE
	 */
	public static VgnEnvironmentEntry getAppServerTypeEnvironmentEntry()
	{
		return APPSERVERTYPE_ENVIRONMENT_ENTRY;
	}

	/**
	 * Return Environment Entry for InitialContextFactory
	 */
	public static VgnEnvironmentEntry getInitialContextFactoryEnvironmentEntry()
	{
		return INITIAL_CONTEXT_FACTORY_ENVIRONMENT_ENTRY;
	}
	
	/**
	 * Return Environment Entry for DEFAULTPROTOCOL
	 */
	public static VgnEnvironmentEntry getDefaultProtocolEnvironmentEntry()
	{
		return DEFAULTPROTOCOL_ENVIRONMENT_ENTRY;
	}
	
	/**
	 * Obtain list of jms resources with JNDI names
	 */
	public static VgnJmsResourceInfo[] getJmsResources()
	{
		// A new array is built on each call, so overwriting a slot does not affect later calls,
		// though the descriptors inside are shared. The order is non-XA topic factory, XA topic
		// factory, XA queue factory, non-XA queue factory, then cache topic.
		VgnJmsResourceInfo[] jmsRes = new VgnJmsResourceInfo[] { getNonXATopicConnectionFactory(), getXATopicConnectionFactory(), getXAQueueConnectionFactory(), getNonXAQueueConnectionFactory(), getGobalCacheTopic() };
		return jmsRes;
	}

	/**
	 * Returns the Application Server type, which is always TOMEE
	 */
	public static String getAppServerType()
	{
		// No environment entry is read here, including the one from
		// getAppServerTypeEnvironmentEntry; the result is the same on every call.
		return TOMEE_APPSERVER;
	}
}
