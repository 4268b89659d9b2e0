/*
 * Holds shared string constants: cluster, application and component names, a NextAction key with
 * two webapp action values, and keys for an admin URL, server name and credentials, filesource
 * webapp settings and VCM directories.
 */
package com.garderen.config.common;

public class ConfigActionConstants
{
  public static final String CLUSTERNAME = "VgnCluster";
  public static final String CTSVCS_APP_NAME = "VgnContentSvcs";
  public static final String CMS_COMP = "cms";
  /**
   * Each of the next two constants holds its own identifier as its text.
   */
  public static final String NEXT_ACTION = "NextAction";
  public static final String CREATE_FS_WEBAPP = "CREATE_FS_WEBAPP";
  public static final String REMOVE_FS_WEBAPP = "REMOVE_FS_WEBAPP";
  public static final String ADMINURL = "adminurl";
  public static final String APPLICATION_NAME = "ApplicationName";
  public static final String SERVER_NAME = "ServerName";
  public static final String SERVER_ADMINNAME = "ServerAdminName";
  public static final String SERVER_PASSWORD = "ServerAdminPassword";
  public static final String FS_WAR_CTX = "FilesourceWebappCtx";
  public static final String FS_WAR_ROOT_DIR_PATH = "FilesourceRootDirectory";
  public static final String VCM_BIN_DIR = "VCMBinDirectory";
  public static final String VCM_INSTALL_DIR = "VCMInstallDirectory";
  public static final String VCM_WORKING_DIR = "VCMWorkingDirectory";


}
