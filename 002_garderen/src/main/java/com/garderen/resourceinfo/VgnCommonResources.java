package com.garderen.resourceinfo;

/**
 * Fixed descriptors for the shared JMS, JDBC and environment resources. Each getter returns the
 * same static instance on every call, so anything cached on one, such as the ENC lookup name, is
 * seen by every caller.
 */
public class VgnCommonResources {

  //use standard constants for the appServerType.
  public static final String WEBLOGIC_APPSERVER = "WEBLOGIC";

  /**
   * Plain string values for the application server type. APPSERVERTYPE_ENVIRONMENT_ENTRY names the
   * entry that carries this value.
   */
  public static final String JBOSS_APPSERVER = "JBOSS";

  //use static strings to define resource names, descriptions, jndi names, etc...
  //these names are used internally to reference resources programmatically
  //by getting them out of the ENC and not using the hard coded JNDI name found in the JavaBean.
  private static final String NONXA_TCF_JNDINAME = 
  "vignette.jms.VgnNonXATopicConnectionFactory";
  /**
   * The XA and non-XA factories have separate JNDI names. The transactional flag given to each
   * descriptor below must agree with its XA or non-XA type.
   */
  private static final String XA_TCF_JNDINAME = 
  "vignette.jms.VgnXATopicConnectionFactory";
  private static final String XA_QCF_JNDINAME =
  "vignette.jms.VgnXAQueueConnectionFactory";
  private static final String NONXA_QCF_JNDINAME =
  "vignette.jms.VgnNonXAQueueConnectionFactory";
  private static final String GLOBAL_CACHE_TOPIC_JNDINAME = 
  "vignette.jms.topic.common.VgnGlobalCache";

  //resource names of the JMS resources.
  private static final String NONXA_TCF_NAME = "VgnNonXATopicConnectionFactory";
  /**
   * These short names differ from the JNDI names above. getDescription falls back to this name
   * only when the description is null.
   */
  private static final String XA_TCF_NAME = "VgnXATopicConnectionFactory";
  private static final String XA_QCF_NAME = "VgnXAQueueConnectionFactory";
  private static final String NONXA_QCF_NAME = "VgnNonXAQueueConnectionFactory";
  /**
   * Unlike the factory names, this name is identical to its JNDI name.
   */
  private static final String GLOBAL_CACHE_TOPIC_NAME = 
    "vignette.jms.topic.common.VgnGlobalCache";

  //non xa topic connection factory JavaBean reference.
  private static final VgnJmsResourceInfo NONXA_TCF_RESOURCEINFO = 
  new VgnJmsResourceInfo(NONXA_TCF_NAME
                                          , NONXA_TCF_JNDINAME
                                          ,"javax.jms.TopicConnectionFactory"
                                          ,false
                                          ,"Vignette Non Transactional "+
                                          "Topic Connection Factory");

  //xa Topic connection factory JavaBean reference.
  private static final VgnJmsResourceInfo XA_TCF_RESOURCEINFO = 
  new VgnJmsResourceInfo(XA_TCF_NAME
                                          , XA_TCF_JNDINAME
                                          , "javax.jms.XATopicConnectionFactory"
                                          ,true
                                          ,"Vignette "+
                                          "Transactional Topic Connection Factory"
  );

  //nonxa queue connection factory JavaBean reference
  private static final VgnJmsResourceInfo NONXA_QCF_RESOURCEINFO = 
    new VgnJmsResourceInfo(NONXA_QCF_NAME
                                          , NONXA_QCF_JNDINAME
                                          ,"javax.jms.QueueConnectionFactory"
                                          ,false
                                          ,"Vignette Non Transactional "+
                                          "Queue Connection Factory");

  //xa queue connection factory JavaBean reference
  private static final VgnJmsResourceInfo XA_QCF_RESOURCEINFO = 
  new VgnJmsResourceInfo(XA_QCF_NAME
                                          , XA_QCF_JNDINAME
                                          , "javax.jms.XAQueueConnectionFactory"
                                          ,true
                                          ,"Vignette Transactional Queue "+
                                          "Connection Factory"
  );

  //Global Cache topic JavaBean reference
  private static final VgnJmsResourceInfo GLOBAL_CACHE_TOPIC_RESOURCEINFO = 
    new VgnJmsResourceInfo(GLOBAL_CACHE_TOPIC_NAME
                                            ,
                                            GLOBAL_CACHE_TOPIC_JNDINAME
                                            ,
                                            "javax.jms.Topic"
                                            ,false
                                            ,
                                            "Vignette Cache Synchronization Topic"
                            );


  //authz tx datasource name
  private static final String AUTHZ_TXDATASOURCE_NAME = "AuthTxDataSource";
  private static final String AUTHZ_TXDATASOURCE_JNDI_NAME = 
    "vignette.jdbc.AuthTxDataSource";

  //authz tx datasource javabean reference
  private static final VgnDataSourceInfo AUTHZ_TXDATASOURCE_RESOURCEINFO = 
    new VgnDataSourceInfo(AUTHZ_TXDATASOURCE_NAME
                                          , AUTHZ_TXDATASOURCE_JNDI_NAME
                                          ,"javax.sql.DataSource"
                                          ,true
                                          ,
                                          "Vignette Authz Transactional DataSource"
                        );

  //authz nontx datasource name
  private static final String AUTHZ_NONTXDATASOURCE_NAME = 
    "AuthNonTxDataSource";
  /**
   * Both authz datasources have the type javax.sql.DataSource, so the boolean flag is the only
   * field that marks one transactional and the other not.
   */
  private static final String AUTHZ_NONTXDATASOURCE_JNDI_NAME = 
  "vignette.jdbc.AuthNonTxDataSource";

  //authz nontx datasource javabean reference
  private static final VgnDataSourceInfo AUTHZ_NONTXDATASOURCE_RESOURCEINFO = 
    new VgnDataSourceInfo(AUTHZ_NONTXDATASOURCE_NAME
                                          , AUTHZ_NONTXDATASOURCE_JNDI_NAME
                                          , "javax.sql.DataSource"
                                          ,false
                                          ,
                                          "Vignette Authz Non Transactional DataSource"
  );


  //VgnEnvironmentEntry for "AppServerType" environment entry.
  private static final VgnEnvironmentEntry APPSERVERTYPE_ENVIRONMENT_ENTRY = 
    new VgnEnvironmentEntry("APPSERVERTYPE");

  /**
   * Built once when the class loads. The getter below hands out this same instance.
   */
  private static final VgnEnvironmentEntry INITIAL_CONTEXT_FACTORY_ENVIRONMENT_ENTRY = 
    new VgnEnvironmentEntry("INITIALCONTEXTFACTORY");

  private static final VgnEnvironmentEntry DEFAULTPROTOCOL_ENVIRONMENT_ENTRY = 
  new VgnEnvironmentEntry("DEFAULTPROTOCOL");


  //return the nontx JMS resource info so it can be found by the
  //jboss resource introduction process.
  public static VgnJmsResourceInfo getNonXATopicConnectionFactory() {
    // Returns the shared static descriptor, not a copy.
    return NONXA_TCF_RESOURCEINFO;
  }

  //return the xa JMS topic resource info so it can be found by the
  //jboss resource introduction process.
  public static VgnJmsResourceInfo getXATopicConnectionFactory() {
    return XA_TCF_RESOURCEINFO;
  }

  //return the xa QCF resource info so it can be found by the
  //jboss resource introduction process.
  public static VgnJmsResourceInfo getXAQueueConnectionFactory() {
    return XA_QCF_RESOURCEINFO;
  }

  //return the nonxa QCF info so it can be found by the
  //jboss resource introduction process.
  public static VgnJmsResourceInfo getNonXAQueueConnectionFactory() {
    return NONXA_QCF_RESOURCEINFO;
  }

  //return the global topic info so it can be found by the jboss
  //resource introduction process.
  public static VgnJmsResourceInfo getGobalCacheTopic() {
    return GLOBAL_CACHE_TOPIC_RESOURCEINFO;
  }

  //return the tx authz datasource so it can be found by the jboss
  //resource introduction process.
  public static VgnDataSourceInfo getAuthzTxDataSource() {
    return AUTHZ_TXDATASOURCE_RESOURCEINFO;
  }

  //return the nontx authz datasource so it can be found by the jboss
  //resource introduction process.
  public static VgnDataSourceInfo getAuthzNonTxDataSource() {
    return AUTHZ_NONTXDATASOURCE_RESOURCEINFO;
  }




  //get the environment entry from the ENC that tells
  //the type of application server in use.
  public static VgnEnvironmentEntry getAppServerTypeEnvironmentEntry() {
    return APPSERVERTYPE_ENVIRONMENT_ENTRY;
  }

  /**
   * Returns the shared static entry, the same instance on every call.
   */
  public static VgnEnvironmentEntry getInitialContextFactoryEnvironmentEntry() 
  {
    return INITIAL_CONTEXT_FACTORY_ENVIRONMENT_ENTRY;
  }

  /**
   * Returns the shared static entry, the same instance on every call.
   */
  public static VgnEnvironmentEntry getDefaultProtocolEnvironmentEntry() {
    return DEFAULTPROTOCOL_ENVIRONMENT_ENTRY;
  }

  //return the JMS resource info so it can be found by the
  //resource introduction process.
  public static VgnJmsResourceInfo[] getJmsResources() {
    //there are 5 resources
    VgnJmsResourceInfo[] resources = { getNonXATopicConnectionFactory(), 
                                      getXATopicConnectionFactory(), 
                                      getXAQueueConnectionFactory(), 
                                      getNonXAQueueConnectionFactory(), 
                                      getGobalCacheTopic() };
    // A new array is built on each call, so a caller may reorder or replace its slots without
    // affecting later calls. The elements are still the shared descriptors. The order is non-XA
    // TCF, XA TCF, XA QCF, non-XA QCF, then the global cache topic. The datasources and
    // environment entries are not part of this list.
    return resources;
  }
}
