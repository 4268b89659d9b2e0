package com.garderen.cms.config.agent.client;

import com.garderen.config.client.common.ConfigException;

import java.util.Hashtable;

/**
 * Client interface for the Vignette Agent for CMS persistent operations. an agent
 * for Vignette CMS
 */
public interface ICMSOpsAgent {

    /**
     * Method to create a static file source with given name, path and the file system configuration ID.
     * @param name
     * @param path
     * @param cachePublic
     * @param fsCfgId
     * @throws ConfigException
     */
    public void createStaticFileSource(String name, String path, Boolean cachePublic, String fsCfgId)
            throws ConfigException;

    /**
     * Method to delete a Static file source from the configuration given its name.
     * @param name
     * @throws ConfigException
     */
    public void removeStaticFileSource(String name) throws ConfigException;

    /**
     * Method to check if the path provided as an argument is a valid mount or not.
     * @param path
     * @return
     * @throws ConfigException
     */
    public Boolean isValidMountPath(String path) throws ConfigException;

    /**
     * returns the not so useful data about all asset types in VRTM
     * @return
     * @throws ConfigException
     */
    public VCTDInfoBundle getAlltypes() throws ConfigException;

    /**
     * method to retrieve the short names of all the file systems configured usign the file system mounting utility.
     * @return
     * @throws ConfigException
     */
    public String[] getSFList() throws ConfigException;

    /**
     * method to check if a file source exists in the configuration or not.
     * @param name
     * @return
     * @throws ConfigException
     */
    public Boolean verifyFileSource(String name) throws ConfigException;

    /**
     * method to create a file source scan record with name <name>_Scan for the file source passed in as and argument.
     * @param fileSourceName
     * @param startHour
     * @param lengthHours
     * @param maxFileSizeInBytes
     * @param path
     * @param readDirectories
     * @param delayMilliSeconds
     * @param ignoreSubPaths
     * @param targetCfgPath
     * @throws ConfigException
     */
    public void createStaticFileSourceScan(String fileSourceName, Integer startHour, Integer lengthHours,
            Long maxFileSizeInBytes, String path, Boolean readDirectories, Integer delayMilliSeconds,
            String[] ignoreSubPaths, String targetCfgPath) throws ConfigException;

    /**
     * method to delte the file source scan record provided in the argument.
     * @param fileSourceScanName
     * @throws ConfigException
     */
    public void removeStaticFileSourceScan(String fileSourceScanName) throws ConfigException;

    /**
     * method to verify if the file source scan name provided as argument exists in the configuration or not.
     * @param id
     * @return
     * @throws ConfigException
     */
    public Boolean scanExists(String id) throws ConfigException;

    /**
     * method to get the names of all the project paths listed in the CMS configuration.
     * @return
     * @throws ConfigException
     */
    public String[] getProjectPathList() throws ConfigException;

    /**
     * method to get the count of the ProjectPath components in configuration.
     * @return
     * @throws ConfigException
     */
    public int getProjectPathCount() throws ConfigException;

    /**
     * method to know if a project path with Project Path name passed to this as a argument exists in the configuration.
     * @param path
     * @return
     * @throws ConfigException
     */
    public boolean projectPathExists(String path) throws ConfigException;

    /**
     * method to get all the File sources in the CMS configuration populated with the mount path, name and the
     * fsCfgId for each of the File Sources.
     * @return
     * @throws ConfigException
     */
    public Hashtable getFSBundles() throws ConfigException;

    /**
     * method to get the Component name for Static File Type Component.
     */
    public String getStaticFileTypeName() throws ConfigException;

    /**
     * method to get the DTD name for Records Type Component.
     * @return
     * @throws ConfigException
     */
    public String getRecordTypeName() throws ConfigException;

    /**
     * method to get the names of all the file sources in the configuration.
     * @return
     * @throws ConfigException
     */
    public String[] getFileSourceNames() throws ConfigException;

    /**
     * method to get the names of all the data sources in the configuration.
     * @return
     * @throws ConfigException
     */
    public String[] getDataSourceNames() throws ConfigException;

    /**
     * get all the object types with the specification given in the argument. If the argument is true it returns all the
     * object types irrespective of if the types are inactive or not else it returns only the active object types
     * @param inclInactive
     * @return
     * @throws ConfigException
     */
    public Hashtable getObjectTypes(Boolean inclInactive) throws ConfigException;

    /**
     * method to retrieve the deployment type names of the deployment type id from the object type.
     * @param ot
     * @param inclBuiltin
     * @return
     * @throws ConfigException
     */
    public String[] getDeploymentTypes(String ot, Boolean inclBuiltin) throws ConfigException;

    /**
     * Method to retrieve the default Deployment Destination mappings for a given object type.
     * @param ot
     * @return
     * @throws ConfigException
     */
    public Hashtable getDefaultDeploymentTypeMappings(String ot) throws ConfigException;

    /**
     * creates a deployment destination type entry for the deployment type in thegiven object type.
     * @param objectType
     * @param depType
     * @throws ConfigException
     */
    public void createDeploymentType(String objectType, String depType) throws ConfigException;

    /**
     * removes the deployment type entry for the deployment type from the provided object type.
     * @param objectType
     * @param depType
     * @throws ConfigException
     */
    public void removeDeploymentType(String objectType, String depType) throws ConfigException;

    /**
     * creates a deployment destination type mapping for the static-files-map.xml file in the specified file source. The
     * arguments needed for this method are the file source, object type and the deployment destination. The method
     * creates entries for all the deployment types if the caller does not specify any deplotment type.
     * @param fileSource
     * @param objectType
     * @param depDestTypeName
     * @throws ConfigException
     */
    public void createStaticFileDDTMapping(String fileSource, String objectType, String depDestTypeName)
            throws ConfigException;

    /**
     * method to remove a deployment destination type mapping from the static-files-map.xml file in the specified file
     * source. fma simply sets the deployment destination type to blank string.
     * @param fileSource
     * @param mapId
     * @throws ConfigException
     */
    public void removeStaticFileDDTMapping(String fileSource, String mapId) throws ConfigException;

    /**
     * Method to create a Deployment Destination Type for the given object type in the records dtd. This method ensures
     * that creates a deployment destination type for each deployment type defined for the specified object type in
     * table. TYPE
     * @param objectType
     * @param dDestType
     * @throws ConfigException
     */
    public void createRecordDDTMapping(String objectType, String dDestType) throws ConfigException;

    /**
     * Method to REMOVE the Deployment Destination Type mapping for the specified object type in the records.dtd. This
     * method rather sets the Deployment Destination type to blank string in all the TYPE entries for the specified
     * objectType
     * @param objectType
     * @throws ConfigException
     */
    public void removeRecordDDTMapping(String objectType) throws ConfigException;
}
