/*
 * Database setup operations carried out by the agent: testing and verifying a connection, and
 * installing, removing or upgrading several schema sets, among them taxonomy, content, delivery,
 * delivery metadata with its indexes, extension module, WMM and social. Every method takes a JDBC
 * URL, a driver class name and connection Properties, and returns a ConfigStatus.
 * RemoteAgentContext hands out two proxies of this interface: one with no memory bounds and one
 * whose requests carry a maximum memory string.
 */
package com.garderen.config.client.agent;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.util.VersionInfo;

import java.util.Properties;

public interface IJDBCOps
{
  /**
   * RemoteAgentContext passes this same literal when it builds both proxies.
   */
  public final String AGENT_CLASS   = "com.garderen.config.server.agent.JDBCOps";

  /**
   * Group selectors valued 1 to 3; no method of this interface takes an int, so none of them
   * reaches a call here.
   */
  public final int    GROUP_ALL = 1;
  public final int    GROUP_DELIVERY = 2;
  public final int    GROUP_PROCESS  = 3;

  /**
   * There are two levels of failure: the returned ConfigStatus reports the operation's outcome,
   * while an error status on the agent response itself makes AgentProxy throw ConfigException
   * before any value is returned.
   */
  public ConfigStatus testConnection( String conn_url, 
                                      String conn_driver, 
                                      Properties conn_props, 
                                      Boolean is_base_content_db_connection ) throws ConfigException;

  /**
   * The taxonomy group has install, uninstall and an installed check, all returning a status;
   * isTaxonomyTablesInstalled answers through that status rather than a boolean.
   */
  public ConfigStatus uninstallTaxonomyTables( String conn_url, 
                                      String conn_driver, 
                                      Properties conn_props ) throws ConfigException;

  public ConfigStatus installTaxonomyTables( String conn_url, 
                                          String conn_driver,
                                          Properties conn_props,
                                          Boolean create_base_db ) throws ConfigException;

  public ConfigStatus isTaxonomyTablesInstalled( String conn_url, 
                                          String conn_driver,
                                          Properties conn_props ) throws ConfigException;

  public ConfigStatus verifyDBInfo( String conn_url, 
                                   String conn_driver,
                                   Properties conn_props,
                                   Boolean is_base_content_db_connection ) throws ConfigException;

  /**
   * Install and uninstall of content resources take identical parameter lists: the connection
   * data, a file path and schema Properties.
   */
  public ConfigStatus installContentDBResources( String conn_url, 
                                                 String conn_driver,
                                                 Properties conn_props,
                                                 String file_path, 
                                                 Properties schema_props ) throws ConfigException;

  public ConfigStatus uninstallContentDBResources( String conn_url, 
                                                   String conn_driver,
                                                   Properties conn_props,
                                                   String file_path, 
                                                   Properties schema_props ) throws ConfigException;

  /**
   * Differs from the install form by taking an archive name instead of a file path, plus an
   * is_mssql flag and a VersionInfo; every argument is packed into the request's AgentMethodArgs.
   */
  public ConfigStatus upgradeContentDBResources( String conn_url, 
                                                 String conn_driver,
                                                 Properties conn_props,
                                                 String archive_name, 
                                                 Properties schema_props,
                                                 Boolean is_mssql, 
                                                 VersionInfo iconfig_verison ) throws ConfigException;

  /**
   * Only the delivery install takes an is_remote_db flag; its uninstall takes the connection data
   * alone.
   */
  public ConfigStatus installDeliveryTables( String conn_url, 
                                             String conn_driver,
                                             Properties conn_props,
                                             Boolean is_remote_db ) throws ConfigException;

  public ConfigStatus uninstallDeliveryTables( String conn_url, 
                                               String conn_driver,
                                               Properties conn_props ) throws ConfigException;

  public ConfigStatus installExtModuleSchema( String conn_url, 
                                              String conn_driver,
                                              Properties conn_props ) throws ConfigException;

  public ConfigStatus uninstallExtModuleSchema( String conn_url, 
                                                String conn_driver,
                                                Properties conn_props ) throws ConfigException;
  
  /**
   * The extension module, WMM, social and delivery metadata pairs all share the three-argument
   * connection form.
   */
  public ConfigStatus installWMMSchema( String conn_url,
                                        String conn_driver,
                                        Properties conn_props ) throws ConfigException;
  
  public ConfigStatus uninstallWMMSchema( String conn_url,
                                    String conn_driver,
                                    Properties conn_props ) throws ConfigException;
  
  public ConfigStatus installSocialSchema( String conn_url,
                                           String conn_driver,
                                           Properties conn_props ) throws ConfigException;
  
  public ConfigStatus uninstallSocialSchema( String conn_url,
                                             String conn_driver,
                                             Properties conn_props ) throws ConfigException;

  public ConfigStatus installDeliveryMetadataTables( String conn_url, 
                                                     String conn_driver,
                                                     Properties conn_props ) throws ConfigException;

  public ConfigStatus uninstallDeliveryMetadataTables( String conn_url, 
                                                       String conn_driver,
                                                       Properties conn_props ) throws ConfigException;

  /**
   * Creating and dropping indexes on the delivery metadata tables are separate calls from
   * installing those tables.
   */
  public ConfigStatus createIndexOnDeliveryMetadataTables( String conn_url, 
                                                           String conn_driver,
                                                           Properties conn_props ) throws ConfigException;

  public ConfigStatus dropIndexOnDeliveryMetadataTables( String conn_url, 
                                                         String conn_driver,
                                                         Properties conn_props ) throws ConfigException;
}
