package com.garderen.config.server.agent;

import com.garderen.config.agent.ConfigAgent;
import com.garderen.config.client.agent.IConfigFileOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.server.ConfigServerMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;

import java.io.File;

/**
 * implements ConfigFileOps, methods used to read and write config files on VCC agent.
 *
 */
public class ConfigFileOps implements IConfigFileOps
{
    /** Category for logging */
    static ContextLogger cat = LoggingManager.getContextLogger(ConfigFileOps.class.getName());

    /**
     * Writes the given ConfigFileBundle to the desired location, without ramification checking
     *
     * @param fileBundle a ConfiFileBundle of the contents of a config file
     * @param cfgFilePath the location where the unbundled config file should be written
     * @param isAbsolute the location about which cfgFilePath is relative (false means write to working dir of agent)
     * @return ConfigStatus for success/failure of write config file
     */
    public ConfigStatus writeConfigFile(ConfigFileBundle fileBundle, String cfgFilePath, Boolean isAbsolute) throws ConfigException
    {

	try {
	    if (cat.isDebugEnabled()) {
		cat.debug("Executing writeConfigFile");
	    }
	    /* establish paths */
	    String realPath = "";
	    if (!isAbsolute) {
		realPath = ConfigAgent.getAgentComponent().getWorkingDirectory();
		/* add trailing slash if needed */
		if (realPath.charAt(realPath.length() - 1) != '/') {
		    realPath += "/";
		}
		if (cfgFilePath.charAt(0) == '/') {
		    cfgFilePath = cfgFilePath.substring(1);
		}
	    }
	    realPath += cfgFilePath;
	    
	    /* get the various files that need processing */
	    File realCfgFile = new File(realPath);
	    File newCfgFile = new File(realPath + ".new");
	    File bakCfgFile = new File(realPath + ".bak");

	    /* write the new one */
	    if (cat.isDebugEnabled()) {
		cat.debug("Writing new cachefile " + newCfgFile.getAbsolutePath());
	    }
	    fileBundle.writeToFile(newCfgFile.getAbsolutePath());
	    
	    /* delete the backup cache file if it exists */
	    if (cat.isDebugEnabled()) {
		cat.debug("Deleting backup cachefile " + bakCfgFile.getAbsolutePath());
	    }
	    if (bakCfgFile.exists() && !bakCfgFile.delete()) {
		String errMsg = "Could not delete backup file: " + bakCfgFile;
		if (cat.isDebugEnabled()) {
		    cat.debug(errMsg);
		}
		return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", errMsg));
	    }

	    /* rename the file we are replacing to the backup */
	    if (cat.isDebugEnabled()) {
		cat.debug("Renaming original cachefile " + realCfgFile.getAbsolutePath() + " to " + bakCfgFile.getAbsolutePath());
	    }
	    if (realCfgFile.exists() && !realCfgFile.renameTo(bakCfgFile)) {
		String errMsg = "Could not rename " + realCfgFile + " to " + bakCfgFile;
		if (cat.isDebugEnabled()) {
		    cat.debug(errMsg);
		}
		return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", errMsg));
	    }
	    
	    /* rename the new version in place of the original */
	    if (cat.isDebugEnabled()) {
		cat.debug("Renaming new cachefile " + newCfgFile.getAbsolutePath() + " to " + realCfgFile.getAbsolutePath());
	    }
	    if (!newCfgFile.renameTo(realCfgFile)) {
		String lineSep = OSInfo.getOSInfo().getLineSeparator();
		String errMsg = "Unable to rename config file" + lineSep +
		    "From: " + newCfgFile.getAbsolutePath() + lineSep +
		    "To: " + realCfgFile.getAbsolutePath();
		if (cat.isDebugEnabled()) {
		    cat.debug(errMsg);
		}
		if (!bakCfgFile.renameTo(realCfgFile)) {
		    // 	Can't change!!!
		    errMsg = "Unable to rename config file" + lineSep +
			"From: " + bakCfgFile.getAbsolutePath() +
			lineSep + "To: " + realCfgFile.getAbsolutePath() + 
			lineSep + "After " + realCfgFile + " had been deleted. " +
			lineSep + "The config file is gone and must be repaired manually or else the " +
			"dependent component will fail.";
		    if (cat.isDebugEnabled())
			{
			    cat.debug(errMsg);
			}
		    return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", errMsg));
		}
		/* Back to the old file */
		return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", errMsg));
	    }
	} catch (ConfigException ex) {
	    if (cat.isDebugEnabled()) {
		cat.debug("Exception in pushConfigFile: " + ex);
	    }
	    throw ex;
	} catch (Throwable t) {
	    throw new ConfigException(t);
	}
	return ConfigStatus.getOK();
    }

    /**
     * Writes the given ConfigFileBundle to the desired location, without ramification checking
     *
     * @param cf the ConfiFileBundle of the contents of a config file
     * @param cfgFilePaths the location where the unbundled config file should be written
     * @param isAbsolute each location about where paths are relative to (false means write to working dir of agent)
     * @return ConfigStatus for success/failure of write config file
     */
    public ConfigStatus writeConfigFiles(ConfigFileBundle cf, String cfgFilePaths[], Boolean isAbsolute) throws ConfigException
    {
	if (cat.isDebugEnabled()) {
	    cat.debug("Executing writeConfigFiles(identical)");
	}
	ConfigStatus stat = ConfigStatus.getOK();
	for (int i = 0; i < cfgFilePaths.length; ++i) {
	    stat.mergeStatus(writeConfigFile(cf, cfgFilePaths[i], isAbsolute));
	}
	return stat;
    }

    /**
     * Writes each of the given ConfigFileBundles to the desired locations, without ramification checking
     *
     * @param cfs array of ConfiFileBundles of the contents of a config file
     * @param cfgFilePaths the locations where the unbundled config file should be written
     * @param isAbsolute each location about where paths are relative to (false means write to working dir of agent)
     * @return ConfigStatus for success/failure of write config file
     */
    public ConfigStatus writeConfigFiles(ConfigFileBundle cfs[], String cfgFilePaths[], Boolean isAbsolute) throws ConfigException
    {
	if (cat.isDebugEnabled()) {
	    cat.debug("Executing writeConfigFiles(different)");
	}
	ConfigStatus stat = ConfigStatus.getOK();
	if (cfs.length == cfgFilePaths.length) {
	    for (int i = 0; i < cfgFilePaths.length; ++i) {
		stat.mergeStatus(writeConfigFile(cfs[i], cfgFilePaths[i], isAbsolute));
	    }
	} else {
	    stat = ConfigStatus.createError(ConfigServerMsg.getMsgObject("2"));
	}
	return stat;
    }

    /**
     * Retrieves the contents of the desired location and stores them in the ConfiFileBundle
     *
     * @param cfgFilePath the location the config file should be read
     */
    public ConfigFileBundle readConfigFile(String cfgFilePath) throws ConfigException
    {
	if (cat.isDebugEnabled()) {
	    cat.debug("Executing readConfigFile");
	}
	return ConfigFileBundle.createFromFile(cfgFilePath);
    }
}
