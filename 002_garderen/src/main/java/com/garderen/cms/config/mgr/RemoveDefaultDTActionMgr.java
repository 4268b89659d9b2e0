package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

/**
 *  The RemoveDefaultDTActionMgr class is used to remove a default deployment type mapping from the
 *  target environment.
 */
public class RemoveDefaultDTActionMgr extends CMSOpsAgentActionMgrBase
{
    /**
     *  Property Name constants
     */
    public static final String DT_OBJECT_TYPE = "DTObjectType";
    public static final String DT_MAPPING = "DTMapping";

    /**
     *  A hashtable mapping the display text of each default deployment type mapping to its mapping data.
     */
    private Hashtable mDefaultDTMappings = null;

    /**
     *  The class constructor. 
     */
    public RemoveDefaultDTActionMgr()
    {
        setLogCategory(com.garderen.cms.config.mgr.RemoveDefaultDTActionMgr.class.getName());
    }

    /**
     *  The class constructor for the RemoveDefaultDTActionMgr class.
     *
     *  @param env The action manager environment.
     *  @param cmsClient The CMS client.
     */
    public RemoveDefaultDTActionMgr(IActionMgrEnv env, ICMSOpsAgent cmsClient)
    {
        super(env, cmsClient);
        setLogCategory(com.garderen.cms.config.mgr.RemoveDefaultDTActionMgr.class.getName());
    }

    /**
     *  Gets the name of the resource bundle ".xml" file that contains the UI elements for this action mgr.
     *
     *  @return The fully qualified resource bundle ".xml" file name.
     */
    public String getWizardName()
    {
        return "/com/garderen/cms/config/wizard/removedefaultdt.xml";
    }

    /**
     *  Gets the list of properties for this action mgr.
     *
     *  @return The array of properties, ConfigProperty[].
     */
    public ConfigProperty[] getProperties()
    {
        // Create properties for each of the object types.
        ConfigProperty curProp = null;
        ArrayList propList = new ArrayList();

        curProp = new ConfigProperty(DT_OBJECT_TYPE, ConfigMgrMsg.getMsgObject("106"));
        propList.add(curProp);

        curProp = new ConfigProperty(DT_MAPPING, ConfigMgrMsg.getMsgObject("107"));
        propList.add(curProp);

        // Create the properties array to store the list.
        ConfigProperty[] properties = new ConfigProperty[propList.size()];
        // The array is pre-sized to the list, so toArray fills it and returns that same typed
        // array.
        properties = (ConfigProperty[])propList.toArray(properties);
        return properties;
    }

    /**
     *  Initializes the Object Type panel. Retrieves the list of available object types from the destination CMS and 
     *  initializes the action mgr.
     *
     *  @return The OK status if successful, Error status otherwise.
     */
    public ConfigStatus populateObjectTypePanel() throws ConfigException
    {
        // Load the available object types.
        try
        {
            loadObjectTypes(true, true);
        }
        catch (Exception ex)
        {
            log("Error: Exception while obtaining the Content Type list");
            // A failure is returned as an error status for the wizard instead of being thrown.
            return ConfigStatus.createError(ex);
        }

        return ConfigStatus.getOK();
    }

    /**
     *  Initializes the Mapping panel. Retrieves the default deployment type mappings for the selected object type
     *  from the destination CMS and initializes the action mgr.
     *
     *  @return The OK status if successful, Error status otherwise.
     */
    public ConfigStatus populateMappingPanel() throws ConfigException
    {
        try
        {
            loadDefaultDTMappings();
        }
        catch (Exception ex)
        {
            log("Error: Exception while obtaining the Data Source or Deployment Type list");
            return ConfigStatus.createError(ex);
        }

        return ConfigStatus.getOK();
    }

    /**
     *  Determines whether the selected object type is static file.
     *
     *  @return Flag indicating whether the selected object type is static file.
     */
    public boolean isStaticFileMapping() throws ConfigException
    {
        // Check the selected object type.
        return getPropertyValue(DT_OBJECT_TYPE).equals(getStaticFileTypeName());
    }

    /**
     *  Determines whether the selected object type is a record-based object type.
     *
     *  @return Flag indicating whether the selected object type is a record-based object type.
     */
    public boolean isRecordMapping() throws ConfigException
    {
        // Check the selected object type.
        return getPropertyValue(DT_OBJECT_TYPE).equals(getRecordTypeName());
    }

    /**
     *  Retrieve all of the deployment type mappings from the target environment.
     */
    public void loadDefaultDTMappings() throws ConfigException
    {
        // Instantiate our hashtable.
        mDefaultDTMappings = new Hashtable();

        // Add all of the default deployment type mappings. 
        loadDefaultDeploymentTypeMappings(getObjectTypeCode(getPropertyValue(DT_OBJECT_TYPE)));
        // For static files each entry maps a file space name to a nested table of key to
        // deployment type. For records it maps a data source name directly to a deployment type,
        // as the casts below require.
        Hashtable ddts = getDefaultDeploymentTypeMappings();

        // Depending on the object type, build the list of mappings.
        if (isStaticFileMapping())
        {
            String[] fsNames = new String[0];

            // Sort by file space name and deployment type.
            fsNames = (String[])ddts.keySet().toArray(fsNames);
            // Sorting fixes the order in which file spaces are visited, and line 179 does the same
            // for keys within each file space.
            Arrays.sort(fsNames);

            for (int i=0; i<fsNames.length; i++)
            {
                // Add each of the deployment types. The key will be "file space name" : "key" : "deployment type".
                Hashtable fsddts = (Hashtable)ddts.get(fsNames[i]);
                String[] ddtKeys = new String[0];
                
                ddtKeys = (String[])fsddts.keySet().toArray(ddtKeys);
                Arrays.sort(ddtKeys);
                
                for (int j=0; j<ddtKeys.length; j++)
                {
                    // Add the mapping as an array list.
                    ArrayList mapping = new ArrayList();
                    mapping.add(fsNames[i]);
                    mapping.add(ddtKeys[j]);
                    // The display text "file space name : key : deployment type" is the lookup
                    // key, for example "fsA : k1 : dtX", and the value holds only the file space
                    // name and the key that the removal call needs. Two entries with the same text
                    // would overwrite each other.
                    mDefaultDTMappings.put(fsNames[i] + " : " + ddtKeys[j] + " : " + (String)fsddts.get(ddtKeys[j]), mapping);
                }
            }
        }
        else if (isRecordMapping())
        {
            String[] dsNames = new String[0];

            // Sort by data source name.
            dsNames = (String[])ddts.keySet().toArray(dsNames);
            Arrays.sort(dsNames);

            for (int i=0; i<dsNames.length; i++)
            {
                // Record mappings store only the data source name, for example "dsA" under the
                // text "dsA : dtX", because that is all removeRecordDDTMapping takes.
                mDefaultDTMappings.put(dsNames[i] + " : " + (String)ddts.get(dsNames[i]), dsNames[i]);
            }
        }
    }

    /**
     *  Gets the array of default deployment type mappings available for the selected object type in the target
     *  environment.
     *
     *  @return The array of default deployment type mapping texts, String[].
     */
    public String[] getDefaultDTMappings() throws ConfigException
    {
        // Build the array of default DT mappings to be returned.
        String[] mappings = new String[0];

        // Before the mapping panel has been populated this returns an empty array rather than
        // null.
        if (mDefaultDTMappings != null)
        {
            // Hashtable keys come back in no guaranteed order, so the sorting done while loading
            // does not carry over to this array.
            mappings = (String[])mDefaultDTMappings.keySet().toArray(mappings);
        }
        return mappings;
    }

    /**
     *  Gets the step mgr for the action. Adds a step to remove the selected deployment type.
     *
     *  @return The action step mgr.
     */
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr mgr = new ActionStepMgr(3);
        
        mgr.addStep(new StepRemoveDefaultDT());

        return mgr;
    }

    /**
     *  StepRemoveDefaultDT class used to remove the deployment type mapping.
     */
    class StepRemoveDefaultDT extends LocalActionStep
    {
        public StepRemoveDefaultDT()
        {
            super(ConfigMgrMsg.getMsgObject("97"));
        }

        /**
         *  Removes the selected default deployment type mapping.
         *
         *  @return OK status if successful, error status otherwise.
         */
        public ConfigStatus doStep()
        {
            return removeDefaultDeploymentType();
        }

        /**
         *  Does not support the undo operation.
         *
         *  @return The OK status.
         */
        public ConfigStatus undoStep()
        {
            // The removal is not reverted on undo; returning OK lets the rest of the undo sequence
            // continue.
            return ConfigStatus.getOK();
        }
    }

    /**
     *  Removes the default deployment type mapping from the target environment.
     *
     *  @return OK status if successful, error status otherwise.
     */
    public ConfigStatus removeDefaultDeploymentType()
    {
        // Initialize our variables.
        String objectTypeName = null;
        String mappingText = null;

        // Check the object type.
        try
        {
            // The object type is read first so the error message can name it even when the mapping
            // lookup fails.
            objectTypeName = getPropertyValue(DT_OBJECT_TYPE);
            mappingText = getPropertyValue(DT_MAPPING);
            
            // Log this information.
            log("Removing Default Deployment Type Mapping: " + mappingText);

            // Remove the appropriate mapping.
            ICMSOpsAgent cmsClient = getCMSOpsAgent();

            // If the object type is neither static file nor record, nothing is removed and the
            // step still returns OK.
            if (isStaticFileMapping())
            {
                // The selected text must match a key built by loadDefaultDTMappings. A text that
                // is absent gives a null mapping, and the resulting exception ends in the error
                // status below.
                ArrayList mapping = (ArrayList)mDefaultDTMappings.get(mappingText);
                cmsClient.removeStaticFileDDTMapping((String)mapping.get(0), (String)mapping.get(1));
            }
            else if (isRecordMapping())
            {
                cmsClient.removeRecordDDTMapping((String)mDefaultDTMappings.get(mappingText));
            }
        }
        catch (Exception ex)
        {
            // Either name may still be null here if reading the properties was what failed.
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("125", objectTypeName, mappingText), ex);
        }
        return ConfigStatus.getOK();
    }

}
