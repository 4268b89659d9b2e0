package com.garderen.config.server.agent;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IConfigFileOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.server.ConfigServerMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.OSInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConfigFileOps
	implements IConfigFileOps
{
  static ContextLogger cat = LoggingManager.getContextLogger(ConfigFileOps.class.getName());

//////////////// Implementation of Public Operations ////////////////

  /**
   * Push a single config file
   *
   * @param file The contents of the config file
   * @param path The path to write the contents to
   * @param fullPath If true, path contains the full path to the file, else
   * path contains a path local to the config agent's working directory
   * @throws ConfigException If the operation fails
   */
  public ConfigStatus writeConfigFile(ConfigFileBundle file, String path, Boolean fullPath)
    throws ConfigException
  {
    try
    {
      if (cat.isDebugEnabled())
        cat.debug("Executing writeConfigFile");
      String fullCfgPath = "";
      String baseDir = null;
      if (!fullPath.booleanValue())
      {
        baseDir = ConfigAgent.getAgentComponent().getWorkingDirectory();
        fullCfgPath = baseDir;
        // add trailing / if needed
        if (fullCfgPath.charAt(fullCfgPath.length()-1) != '/') fullCfgPath += "/";
        // remove leading / if needed
        if (path.charAt(0) == '/') path = path.substring(1);
      }

      fullCfgPath += path;
      File destCfgFile = new File(fullCfgPath);
      if (baseDir != null && !isWithinDirectory(new File(baseDir), destCfgFile))
      {
        String err = "Config file path is outside the working directory: " + path;
        if (cat.isDebugEnabled())
          cat.debug(err);
        return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", err));
      }
      File tmpCfgFile = new File(fullCfgPath + ".new");
      File backupCfgFile = new File(fullCfgPath + ".bak" + getTimeStamp());

      if (cat.isDebugEnabled())
        cat.debug("Writing new cachefile " + tmpCfgFile.getAbsolutePath());

      //write file to disk with temporary name
      file.writeToFile(tmpCfgFile.getAbsolutePath());

      // store off old config file
      FileIOUtil.delete(backupCfgFile);
      FileIOUtil.rename(destCfgFile,backupCfgFile);

      // rename file to real name
      if (cat.isDebugEnabled())
        cat.debug("Renaming new cachefile "+tmpCfgFile.getAbsolutePath()+" to "+
                  destCfgFile.getAbsolutePath());
      boolean rename = FileIOUtil.rename(tmpCfgFile, destCfgFile);
      if (!rename)
      {
        String endl = OSInfo.getOSInfo().getLineSeparator();
	      String err = "Unable to rename config file"+endl+
                               "From: "+tmpCfgFile.getAbsolutePath()+endl+
                               "To: "+destCfgFile.getAbsolutePath();
        if (cat.isDebugEnabled())
          cat.debug(err);
        // try to restore the old config file from the backup
        boolean roll = FileIOUtil.rename(backupCfgFile, destCfgFile);
        if(!roll)
        {
          err = "Unable to rename config file"+endl+
                "From: "+backupCfgFile.getAbsolutePath()+endl+
                "To: "+destCfgFile.getAbsolutePath()+endl+
                "After "+destCfgFile+" had been deleted. "+endl+
                "The config file is gone and must be repaired manually or else the dependent component will fail.";
          if (cat.isDebugEnabled())
            cat.debug(err);
          return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", err));

        }
        return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", err));
      }

      return ConfigStatus.getOK();
    }
    catch (ConfigException e)
    {
      if (cat.isDebugEnabled()) cat.debug("Exception in pushConfigFile: "+e);
      throw e;
    }
    catch (Throwable e)
    {
      throw new ConfigException(e);
    }
  }

  /**
   * Push the same config file contents to a set of paths
   *
   * @param file The contents of the config file
   * @param paths The paths that the file will be written to
   * @param fullPath If true, paths contains the full path to the file(s), else
   * paths contains path(s) local to the config agent's working directory
   * @throws ConfigException If the operation fails
   */
  public ConfigStatus writeConfigFiles(ConfigFileBundle file, String[] paths, Boolean fullPath)
    throws ConfigException
  {
    if (cat.isDebugEnabled())
      cat.debug("Executing writeConfigFiles(identical)");
    ConfigStatus status = ConfigStatus.getOK();
    for (int i=0; i< paths.length; i++)
      status.mergeStatus(writeConfigFile(file, paths[i], fullPath));
    return status;
  }

  /**
   * Push a set of config file(s)
   *
   * @param file The contents of the config files, one per path
   * @param paths The paths that the files will be written to; must have the
   * same length as file, otherwise an error status is returned
   * @param fullPath If true, paths contains the full path to the file(s), else
   * paths contains path(s) local to the config agent's working directory
   * @throws ConfigException If the operation fails
   */
  public ConfigStatus writeConfigFiles(ConfigFileBundle[] file, String[] paths, Boolean fullPath)
    throws ConfigException
  {
    if (cat.isDebugEnabled())
      cat.debug("Executing writeConfigFiles(different)");
    ConfigStatus status = ConfigStatus.getOK();
    if (file.length!= paths.length)
      status = ConfigStatus.createError(ConfigServerMsg.getMsgObject("2"));
    else
    {
      for (int i=0; i< paths.length; i++)
       status.mergeStatus(writeConfigFile(file[i], paths[i], fullPath));
    }
    return status;
  }

  /**
   * Read a config file and return its contents
   *
   * @param path The path to the file
   * @return The file contents
   * @throws ConfigException If the operation fails
   */
  public ConfigFileBundle readConfigFile(String path)
    throws ConfigException
  {
    if (cat.isDebugEnabled())
      cat.debug("Executing readConfigFile");
    return ConfigFileBundle.createFromFile(path);
  }


//////////////// Private Methods ////////////////

  private static SimpleDateFormat _timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
  private String getTimeStamp()
  { synchronized (_timeStampFormat) { return _timeStampFormat.format(new Date()); } }

  private static boolean isWithinDirectory(File dir, File file)
    throws IOException
  {
    String base = dir.getCanonicalPath();
    String target = file.getCanonicalPath();
    if (!base.endsWith(File.separator)) base += File.separator;
    return target.startsWith(base);
  }

}
