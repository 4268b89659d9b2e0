package com.garderen.config.client.cachefile;

import com.garderen.config.client.common.ConfigException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class CSLocalFactory
{

    public static String VIGNETTE_PROPFILE_DEFAULT = "vgncfg.properties";
    /**
     * The propfile pointed to by this system property has the 
     * data to set up the ConfigSpaceLocal containing all the
     * configuration data for this client.
     */
    public static String VIGNETTE_PROPFILE_PROP = "vignette.propertyFile";
    public static String CONFIGID_PROP = "configId";
    public static String CONFIGFILE_PROP = "configFile";
    /**
     * If this property is set, then the path of the working directory
     * is appended with the File.separatorChar to the vignette.propertyFile
     * system property to create the full path to the vgncfg.properties
     * file.
     * 
     * If this property is not set, then the path to vgncfg.properties file has
     * to be set by its full pathname.
     */
    public static String VGNWORKINGDIR = "com.garderen.workingDir";

    /**
     * Returns the vignette.propertyFile system property, or "vgncfg.properties" when it is unset.
     * An empty property value is returned as it is.
     */
    public static String getVignettePropertyFileName()
    {
        String vgnPropFile =
            System.getProperty(VIGNETTE_PROPFILE_PROP);
        if (vgnPropFile == null)
        {
            vgnPropFile = VIGNETTE_PROPFILE_DEFAULT;
        }
        return vgnPropFile;

    }

    /**
    * Create a local ConfigSpace object from the config file and
    * config id read from the vgncfg.properties file for the given component
    */
    public static CSLocalInfo getAppServerCSLocal(String component) 
       throws ConfigException
    {
        CSLocalInfo cs_local = null;
        String prefix = "vignette.";
        // Keys are looked up as "vignette.<component>.configFile" and
        // "vignette.<component>.configId". For example, component "app" reads
        // "vignette.app.configFile".
        prefix = prefix + component + ".";

        // This text is used only as the message when an IOException is wrapped below.
        String message = 
            "Looking for the vgncfg.properties in the following directory : ";
        try
        {
            Properties vgnProperties = new Properties();
            String propertyFileName=getVignettePropertyFileName();
            String workingDir = System.getProperty(VGNWORKINGDIR);
            // With the working directory "/opt/w" and the default name, the file read is
            // "/opt/w/vgncfg.properties" where the separator is '/'.
            if(workingDir != null) 
            {
                //construct the fully qualified file name
                propertyFileName = workingDir + 
                                             File.separatorChar+propertyFileName;
                message     = message+workingDir;
            }
            else 
            {
                //assume that propertyFileName is the fully qualified
                //file name
                File propFile = new File(propertyFileName);
                String path = propFile.getAbsolutePath();
                message = message + path;
            }
            FileInputStream propStream = new FileInputStream(propertyFileName);
            try
            {
                vgnProperties.load(propStream);
            }
            finally
            {
                propStream.close();
            }
            String configFileProp = prefix+CONFIGFILE_PROP;
            String configIdProp   = prefix+CONFIGID_PROP;
            String configFile = (String)(vgnProperties.get(configFileProp));
            String configId = (String)(vgnProperties.get(configIdProp));

            // Both keys are required. A missing one throws a ConfigException naming the key and
            // the file that was read.
            if(configFile == null) 
            {
            	throw new ConfigException("No value for "+configFileProp+" found in "+propertyFileName);
            }
            if(configId == null) 
            {
                throw new ConfigException("No value for "+configIdProp+" found in "+propertyFileName);
            }

            com.garderen.config.client.cachefile.ConfigSpaceLocal csLocal =
               new com.garderen.config.client.cachefile.ConfigSpaceLocal(
                  configFile);
            // Only configFile builds the ConfigSpaceLocal. configId is just carried along in the
            // result.
            cs_local = new CSLocalInfo(csLocal, 
                           configFile, configId);

        } catch(IOException ex) 
        {
           // Any I/O failure, including a missing file, reports the searched location and passes
           // the original exception along.
           throw new ConfigException(message,ex);
        }
        return cs_local;

    }


}
