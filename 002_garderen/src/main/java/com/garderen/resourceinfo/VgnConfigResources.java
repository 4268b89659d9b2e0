package com.garderen.resourceinfo;

/**
 * Descriptors for the configuration JMS resources and datasources. As in VgnCommonResources, every
 * getter returns one shared static instance.
 */
public class VgnConfigResources {

  public final static String CONFIG_TOPIC_FACTORY_NAME = 
    "vignette.jms.config.TopicConnectionFactory";
  /**
   * The factory's name and JNDI name are the same string, just as the two topics below reuse their
   * name as the JNDI name.
   */
  public final static String CONFIG_TOPIC_FACTORY_JNDI_NAME = 
  "vignette.jms.config.TopicConnectionFactory";
  public final static String CONFIG_JMS_SYSTEM_TOPIC_NAME = 
    "vignette.jms.topic.config.SystemTopic";
  public final static String CONFIG_JMS_AGENTOPS_TOPIC_NAME = 
  "vignette.jms.topic.config.AgentOps";


  //topic connection factory resource info bean.
  private static final VgnJmsResourceInfo CONFIG_TOPIC_FACTORY_RESOURCEINFO = 
    new VgnJmsResourceInfo(CONFIG_TOPIC_FACTORY_NAME
                , CONFIG_TOPIC_FACTORY_JNDI_NAME
                ,"javax.jms.TopicConnectionFactory"
                ,false
                ,"Vignette Configuration Topic "+
                "Connection Factory");

  //system topic resource info bean; the name doubles as the jndi name.
  private static final VgnJmsResourceInfo CONFIG_JMS_SYSTEM_TOPIC_RESOURCEINFO = 
    new VgnJmsResourceInfo(CONFIG_JMS_SYSTEM_TOPIC_NAME
                            , CONFIG_JMS_SYSTEM_TOPIC_NAME
                            ,"javax.jms.Topic"
                            ,false
                            ,"Vignette Configuration "+
                            "System Topic"
                  );


  //agent operations topic resource info bean; the name doubles as the jndi name.
  private static final VgnJmsResourceInfo CONFIG_JMS_AGENTOPS_TOPIC_RESOURCEINFO = 
    new VgnJmsResourceInfo(CONFIG_JMS_AGENTOPS_TOPIC_NAME
                            , CONFIG_JMS_AGENTOPS_TOPIC_NAME
                            ,"javax.jms.Topic"
                            ,false
                            ,"Vignette Configuration Agent "+
                            "Operations Topic");


  //config datasource names, descriptions and jndi names.
  public static final String CONFIG_DS_TX_NAME = 
    "vignette.jdbc.ConfigTxDataSource";
  /**
   * These descriptions are passed to the datasource descriptors. Because they are non-null,
   * getDescription returns them and never falls back to the resource name.
   */
  public static final String CONFIG_DS_TX_DESCRIPTION = 
    "Config Transactional Data Source";
  public static final String CONFIG_DS_TX_JNDI = 
    "vignette.jdbc.ConfigTxDataSource";
  public static final String CONFIG_DS_NONTX_NAME = 
    "vignette.jdbc.ConfigNonTxDataSource";
  public static final String CONFIG_DS_NONTX_DESCRIPTION = 
    "Config Non-Transactional Data Source";
  public static final String CONFIG_DS_NONTX_JNDI = 
    "vignette.jdbc.ConfigNonTxDataSource";

  /**
   * The transactional flag is true here and false for the non-transactional descriptor below. Both
   * share the type javax.sql.DataSource.
   */
  private static final VgnDataSourceInfo CONFIG_TXDATASOURCE_RESOURCEINFO = 
    new VgnDataSourceInfo(CONFIG_DS_TX_NAME
                                , CONFIG_DS_TX_JNDI
                                , "javax.sql.DataSource"
                                ,true
                                , CONFIG_DS_TX_DESCRIPTION
                          );

  private static final VgnDataSourceInfo CONFIG_NONTXDATASOURCE_RESOURCEINFO = 
    new VgnDataSourceInfo(CONFIG_DS_NONTX_NAME
                                , CONFIG_DS_NONTX_JNDI
                                , "javax.sql.DataSource"
                                ,false
                                , CONFIG_DS_NONTX_DESCRIPTION
                            );


  //return the topic connection factory resource info bean.
  public static VgnJmsResourceInfo getConfigTopicConnectionFactory() {
    return CONFIG_TOPIC_FACTORY_RESOURCEINFO;
  }

  //return the system topic resource info bean.
  public static VgnJmsResourceInfo getConfigSystemTopic() {
    return CONFIG_JMS_SYSTEM_TOPIC_RESOURCEINFO;
  }

  //return the agent operations topic resource info bean.
  public static VgnJmsResourceInfo getConfigAgentOpsTopic() {
    return CONFIG_JMS_AGENTOPS_TOPIC_RESOURCEINFO;
  }

  //return the config ds resource info bean.
  public static VgnDataSourceInfo getConfigTxDataSource() {
    return CONFIG_TXDATASOURCE_RESOURCEINFO;
  }

  //return the nontx config resource info bean.
  public static VgnDataSourceInfo getConfigNonTxDataSource() {
    return CONFIG_NONTXDATASOURCE_RESOURCEINFO;
  }

  //return the complete list of JMS reources.
  public static VgnJmsResourceInfo[] getJmsResources() {

    //there are 3 resources
    VgnJmsResourceInfo[] resources = { getConfigTopicConnectionFactory(), 
                                      getConfigAgentOpsTopic(), 
                                      getConfigSystemTopic() };
    // A fresh array holding the factory, the agent ops topic and the system topic, in that order.
    // The two datasources are not included.
    return resources;
  }

}
