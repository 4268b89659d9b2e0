/*
 * Defines fixed descriptors for the configuration system: one topic connection factory, two topics
 * and two data sources. Each is created once at class load, and its getter returns that same
 * object each time. getJmsResources puts the three JMS descriptors into a new array.
 */
package com.garderen.resourceinfo;

 /**
 * Configuration System Resource Names
 *
 */
public class VgnConfigResources
{
	
	/**
	 * Config parameters
	 */
	public static final String CONFIG_TOPIC_FACTORY_NAME = "vignette.jms.config.TopicConnectionFactory";

	/**
	 * The factory's resource name and JNDI name are the same string, so getRefName gives
	 * jms/vignette.jms.config.TopicConnectionFactory and getENCLookupName gives
	 * java:comp/env/vignette.jms.config.TopicConnectionFactory.
	 */
	public static final String CONFIG_TOPIC_FACTORY_JNDI_NAME = "vignette.jms.config.TopicConnectionFactory";

	public static final String CONFIG_JMS_SYSTEM_TOPIC_NAME = "vignette.jms.topic.config.SystemTopic";

	public static final String CONFIG_JMS_AGENTOPS_TOPIC_NAME = "vignette.jms.topic.config.AgentOps";

	/**
	 * Config resources info
	 */
	private static final VgnJmsResourceInfo CONFIG_TOPIC_FACTORY_RESOURCEINFO = new VgnJmsResourceInfo( CONFIG_TOPIC_FACTORY_NAME,
				CONFIG_TOPIC_FACTORY_JNDI_NAME,
				"javax.jms.TopicConnectionFactory",
				false,
				"Vignette Configuration Topic Connection Factory" );

	/**
	 * Each topic name serves as both resource name and JNDI name, and all three configuration JMS
	 * descriptors have their store flag set to false.
	 */
	private static final VgnJmsResourceInfo CONFIG_JMS_SYSTEM_TOPIC_RESOURCEINFO = new VgnJmsResourceInfo( CONFIG_JMS_SYSTEM_TOPIC_NAME,
				CONFIG_JMS_SYSTEM_TOPIC_NAME,
				"javax.jms.Topic",
				false,
				"Vignette Configuration System Topic" );

	private static final VgnJmsResourceInfo CONFIG_JMS_AGENTOPS_TOPIC_RESOURCEINFO = new VgnJmsResourceInfo( CONFIG_JMS_AGENTOPS_TOPIC_NAME,
				CONFIG_JMS_AGENTOPS_TOPIC_NAME,
				"javax.jms.Topic",
				false,
				"Vignette Configuration Agent Operations Topic" );

	/**
	 * Config datasource
	 */
	public static final String CONFIG_DS_TX_NAME = "vignette.jdbc.VgnTxDataSource";

	public static final String CONFIG_DS_TX_DESCRIPTION = "Config Transactional Data Source";

	/**
	 * This JNDI name equals the one of the transactional authorization data source in
	 * VgnCommonResources, so both descriptors look up the same JNDI entry under different resource
	 * names.
	 */
	public static final String CONFIG_DS_TX_JNDI = "java:openejb/Resource/vignette.jdbc.VgnTxDataSource";
	
	public static final String CONFIG_DS_NONTX_NAME = "vignette.jdbc.VgnNonTxDataSource";

	public static final String CONFIG_DS_NONTX_DESCRIPTION = "Config Non-Transactional Data Source";

	public static final String CONFIG_DS_NONTX_JNDI = "java:openejb/Resource/vignette.jdbc.VgnNonTxDataSource";

	/**
	 * getRefName here gives jdbc/vignette.jdbc.VgnTxDataSource, which differs from the
	 * jdbc/VgnTxDataSource of the common descriptor even though the JNDI names match.
	 */
	private static final VgnDataSourceInfo CONFIG_TXDATASOURCE_RESOURCEINFO = new VgnDataSourceInfo( CONFIG_DS_TX_NAME, CONFIG_DS_TX_JNDI, "javax.sql.DataSource", true, CONFIG_DS_TX_DESCRIPTION );

	private static final VgnDataSourceInfo CONFIG_NONTXDATASOURCE_RESOURCEINFO = new VgnDataSourceInfo( CONFIG_DS_NONTX_NAME, CONFIG_DS_NONTX_JNDI, "javax.sql.DataSource", false, CONFIG_DS_NONTX_DESCRIPTION );

	/**
	 * Return vignette config topic connection factory
	 */
	public static VgnJmsResourceInfo getConfigTopicConnectionFactory()
	{
		return CONFIG_TOPIC_FACTORY_RESOURCEINFO;
	}

	/**
	 * Return VgnConfigSystem topic
	 */
	public static VgnJmsResourceInfo getConfigSystemTopic()
	{
		return CONFIG_JMS_SYSTEM_TOPIC_RESOURCEINFO;
	}

	/**
	 * Return VgnConfigAgentOps topic
	 */
	public static VgnJmsResourceInfo getConfigAgentOpsTopic()
	{
		return CONFIG_JMS_AGENTOPS_TOPIC_RESOURCEINFO;
	}

	/**
	 * Return Config transactional datasource
	 */
	public static VgnDataSourceInfo getConfigTxDataSource()
	{
		return CONFIG_TXDATASOURCE_RESOURCEINFO;
	}

	/**
	 * Return Config Non transactional datasource
	 */
	public static VgnDataSourceInfo getConfigNonTxDataSource()
	{
		return CONFIG_NONTXDATASOURCE_RESOURCEINFO;
	}

	/**
	 * Obtain list of jms resources with JNDI names
	 */
	public static VgnJmsResourceInfo[] getJmsResources()
	{
		// The factory comes first, then the agent-ops topic, then the system topic, and a new
		// array is returned on every call.
		VgnJmsResourceInfo[] jmsRes = new VgnJmsResourceInfo[] { getConfigTopicConnectionFactory(), getConfigAgentOpsTopic(), getConfigSystemTopic() };
		return jmsRes;
	}
	
}
