package com.garderen.resourceinfo;

/**
 * VgnResourceConsts class.
 */
public class VgnResourceConsts
{
	/**
	 * The "javax.jms.Topic" Type.
	 */
	public static final String JMS_TOPIC = "javax.jms.Topic";

	/**
	 * The "javax.jms.Queue" Type.
	 */
	public static final String JMS_QUEUE = "javax.jms.Queue";

	/**
	 * The "javax.jms.TopicConnectionFactory" Type.
	 */
	public static final String JMS_TCF = "javax.jms.TopicConnectionFactory";

	/**
	 * The "javax.jms.XATopicConnectionFactory" Type.
	 */
	public static final String JMS_XATCF = "javax.jms.XATopicConnectionFactory";

	/**
	 * The "javax.jms.QueueConnectionFactory" Type.
	 */
	public static final String JMS_QCF = "javax.jms.QueueConnectionFactory";

	/**
	 * The "javax.jms.XAQueueConnectionFactory" Type.
	 */
	public static final String JMS_XAQCF = "javax.jms.XAQueueConnectionFactory";

	/**
	 * The "javax.sql.DataSource" Type.
	 */
	public static final String DATASOURCE = "javax.sql.DataSource";
}
