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

/**
 * This Action Mgr is used to associate a new Deployment Type to the Default 
 * Content Type
 * 
 */
public class NewDefaultDTActionMgr extends CMSOpsAgentActionMgrBase
{

  public static final String DT_OBJECT_TYPE = "DTObjectType";
  public static final String DT_FILE_SOURCE = "DTFileSource";
  public static final String DT_FILE_EXTENSION = "DTFileExtension";
  public static final String DT_DATA_SOURCE = "DTDataSource";
  public static final String DT_NAME = "DTName";
  
  /**
   * This is the string used to label the "other" item
   */
  private String mOtherDataSourceItem = null;

	/**
	 * default constructor for action manager object - required for config manager
	 * to operate properly
	 */
	public NewDefaultDTActionMgr()
	{
		setLogCategory(NewDefaultDTActionMgr.class.getName());
	}

	/**
	 * constructor for action manager object - required for config manager to
	 * operate properly
	 * 
	 * @param actionMgrEnv
	 *            the Action Mgr Environment created by the config mgr process.
	 * @param cmsOpsAgentClient
	 *           client of the CMS Ops agent
	 */
	public NewDefaultDTActionMgr(IActionMgrEnv actionMgrEnv,
			                         ICMSOpsAgent cmsOpsAgentClient)
	{
		super(actionMgrEnv, cmsOpsAgentClient);
		setLogCategory(NewDefaultDTActionMgr.class.getName());
  }

	/**
	 * override of superclass abstract method which dictates which wizard file the
	 * Config Manager will use to launch the wizard UI
	 * 
	 * @return the filename of the Wizard file to be used.
	 */
  public String getWizardName()
	{
    return "/com/garderen/cms/config/wizard/newdefaultdt.xml";
  }

	/**
	 * populates the configuration properties used by wizard - in this case the
	 * values needed for the default deployment type mapping this mgr will create.
	 * 
	 * @return an array of ConfigProperty objects containing properties used to
	 *         launch the config wizard.
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();

		// deployment type to content type parent mapping
		ConfigProperty prop = new ConfigProperty(DT_OBJECT_TYPE,
				                                     ConfigMgrMsg.getMsgObject("99"));

		list.add(prop);

		// deployment type to file source mapping
		prop = new ConfigProperty(DT_FILE_SOURCE,
				                      ConfigMgrMsg.getMsgObject("100"));

		list.add(prop);

		// deployment type to file extension mapping
		prop = new ConfigProperty(DT_FILE_EXTENSION,
				                      ConfigMgrMsg.getMsgObject("101"));

		list.add(prop);
    
    // deployment type to data source mapping - used for record mapping
    prop = new ConfigProperty(DT_DATA_SOURCE,
                              ConfigMgrMsg.getMsgObject("102"));

    list.add(prop);    

    // deployment type name property
    prop = new ConfigProperty(DT_NAME,
                              ConfigMgrMsg.getMsgObject("103"));
    
    list.add(prop);
    
		// create properties
		ConfigProperty[] propArray = new ConfigProperty[list.size()];

		propArray = (ConfigProperty[]) list.toArray(propArray);

		return propArray;
	}


  /**
   * populates the content type selection in the deployment type to content type
   * mapping panel
   * 
   * @return ConfigStatus indicating status of call
   */
  public ConfigStatus populateObjectTypePanel() throws ConfigException
  {
    try
    {
      // Same loader as NewDTActionMgr but with the second flag set to true.
      loadObjectTypes(true, true);
    }
    catch (Exception ex)
    {
      log("Error: Exception while obtaining the Content Type list");
      return ConfigStatus.createError(ex);
    }

    return ConfigStatus.getOK();
  }

  /**
   * populates the data source selection panel with data source objects
   * 
   * @return ConfigStatus indicating status of call
   */
  public ConfigStatus populateDataSourcePanel() throws ConfigException
  {
    try
    {
      loadDataSources();
    }
    catch (Exception ex)
    {
      log("Error: Exception while obtaining the Data Source list");
      return ConfigStatus.createError(ex);
    }

    return ConfigStatus.getOK();
  }
  
  /**
   * populates the file source panel with file sources
   * and the deployment type panel with standard deployment types
   * 
   * @return ConfigStatus indicating status of call
   */
  public ConfigStatus populateMappingPanel() throws ConfigException
  { 
    try
    {
      // load collections with file sources and deployment types
      loadFileSources();
      // Needs DT_OBJECT_TYPE already chosen, because the deployment types are loaded for that
      // content type's code.
      loadDeploymentTypes(getObjectTypeCode(getPropertyValue(DT_OBJECT_TYPE)));
    }
    catch (Exception ex)
    {
      log("Error: Exception while obtaining the Data Source or Deployment Type list");
      return ConfigStatus.createError(ex);
    }

    return ConfigStatus.getOK();
  }

  /**
   * Override superclass method to add "Other..." item to the list
   * of data sources
   * 
   * @return the sorted data source names followed by the "Other..." item
   */
  public String[] getDataSources() throws ConfigException
  {
    // get the names of the data sources
    String[] dataSourceNames = new String[0];
   
    try
    {
      dataSourceNames = super.getDataSources();
      // Sorted before "Other..." is appended, so that item always stays last.
      Arrays.sort(dataSourceNames);
    }
    catch (ConfigException ce)
    {
      // no data sources exist.
    }
    
    // add Other... item with localized message
    ArrayList list = new ArrayList(dataSourceNames.length + 1);
    for (int i = 0; i < dataSourceNames.length; i++)
      list.add(dataSourceNames[i]);
    // needDataSource compares the chosen value with this exact localized label. Until this method
    // has run, needDataSource returns false.
    mOtherDataSourceItem = ConfigMgrMsg.getMsgObject("127").localize();
    list.add(mOtherDataSourceItem);

    // dataSourceNames is one short of the list, so toArray allocates a new array. For example, two
    // sources give three entries, with the "Other..." item last. If no data sources exist, the
    // result is just the "Other..." item.
    return (String[]) list.toArray(dataSourceNames);
  }
  
  public String[] getDeploymentTypeNames() throws ConfigException
  {
    String[] dTypes = getDeploymentTypes();
    String[] deploymentTypes;
    ArrayList alist = new ArrayList();
    
    // add only those deployment types which are not CMSNative
    for (int j = 0; j < dTypes.length; j++)
    {
      // Exact, case-sensitive match; only "CMSNative" itself is left out.
      if (!dTypes[j].equals("CMSNative"))
        alist.add(dTypes[j]);
    }
    
    deploymentTypes = new String[alist.size()];
    // return the list of non-CMSNative deployment types
    return (String [])alist.toArray(deploymentTypes);
  }
  
  public boolean isStaticFileMapping() throws ConfigException
  {
    // Throws if DT_OBJECT_TYPE has no value.
    return getPropertyValue(DT_OBJECT_TYPE).equals(getStaticFileTypeName());
  }
 
  public boolean isRecordMapping() throws ConfigException
  {
    return getPropertyValue(DT_OBJECT_TYPE).equals(getRecordTypeName());
  }
  
  public boolean isRecordMappingAndNotNeedDataSource() throws ConfigException
  {
    return isRecordMapping() && !needDataSource();
  }

  public boolean isRecordMappingAndNeedDataSource() throws ConfigException
  {
    return isRecordMapping() && needDataSource();
  }
  
  public boolean needDataSource() throws ConfigException
  {
    if (mOtherDataSourceItem == null)
      return false;
    
    return getPropertyValue(DT_DATA_SOURCE).equals(mOtherDataSourceItem);
  }
  
	/**
	 * Override of superclass abstract method returns a collection of
	 * MgrActionSteps that comprise the implementation of this operation.
	 * 
	 * @return The collection of action steps required to carry out the 
   * create default deployment type map operation.
	 */
  public ActionStepMgr getActionStepMgr()
	{
    // Only one step is added. Its undoStep does nothing, so a mapping created here is not removed
    // on rollback.
    ActionStepMgr stepMgr = new ActionStepMgr(3);

    stepMgr.addStep(new StepCreateDefaultDT());

    return stepMgr;
  }

	/**
	 * Inner class of action step implements the step used to create the 
   * default deployment type mapping in the CMS. 
	 */
  class StepCreateDefaultDT extends LocalActionStep
	{
		/**
		 * Step constructor - calls superclass constructor with the name or
		 * description of the action to perform
		 */
    public StepCreateDefaultDT()
		{
      super(ConfigMgrMsg.getMsgObject("95"));
		}

		/**
		 * this method causes the config system to execute the action described.
		 * 
		 * @return ConfigStatus indicating status of call
		 */
    public ConfigStatus doStep()
    {
      return createDefaultDeploymentType();
		}

		/**
		 * Method required by superclass - not implemented.
		 * 
		 * @return ConfigStatus indicating status of call
		 */
    public ConfigStatus undoStep()
		{
			return ConfigStatus.getOK();
		}
	}

	/**
	 * this method is called as a result of the processing of the doStep()
	 * method above. It uses the command interface into the CMS class to carry
	 * out the operation
	 * 
	 * @return ConfigStatus indicating status of call
	 */
  public ConfigStatus createDefaultDeploymentType()
	{
    boolean forStaticFile = false;
    boolean forRecord = false;
		String objectTypeName = null;
    String fileSourceName = null;
    String fileExtension = null;
    String dataSourceName = null;
    String name = null;
    
		try
		{
			// fetch values from config properties
      objectTypeName = getPropertyValue(DT_OBJECT_TYPE);
      name = getPropertyValue(DT_NAME);
      forStaticFile = isStaticFileMapping();
      forRecord = isRecordMapping();
      
      // Static file is tested first, so it wins if both checks were true.
      if (forStaticFile)
      {
        fileSourceName = getPropertyValue(DT_FILE_SOURCE);
        fileExtension = getPropertyValue(DT_FILE_EXTENSION);
        // remove all dot characters from the front of the file extension
        StringBuffer sbExtension = new StringBuffer(fileExtension);
        // Strips every leading dot, for example "..html" becomes "html". An empty extension, or
        // one made only of dots such as ".", makes charAt(0) throw. The catch then reports it with
        // message 122.
        while (sbExtension.charAt(0) == '.')
          sbExtension.deleteCharAt(0);
        fileExtension = sbExtension.toString();
        log("Creating " + objectTypeName + " Default Deployment Type Mapping: " + 
          fileSourceName + " : " + fileExtension + " : " +  name);
      }
      else if (forRecord)
      {
        dataSourceName = getPropertyValue(DT_DATA_SOURCE);
        log("Creating " + objectTypeName + " Default Deployment Type Mapping: " + 
          dataSourceName + " : " + name);
      }

			// get code corresponding to object type
			String objectTypeCode = getObjectTypeCode(objectTypeName);

			// error if code not found
			if (objectTypeCode.length() == 0)
			{
				// Missing object type mapping
				return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("119", 
						                                          objectTypeName));
			}

			// Get the CMS Agent Client and create mapping
			ICMSOpsAgent client = getCMSOpsAgent();

      // For a content type that is neither static file nor record, the agent is not called and the
      // step still returns OK.
      if (forStaticFile)
      {
        client.createStaticFileDDTMapping(fileSourceName, name, fileExtension);
      }
      else if (forRecord)
      {
        client.createRecordDDTMapping(dataSourceName, name);
      }
		}
		catch (Exception iae)
		{
      // The message depends on which flags were set before the failure. An exception raised before
      // isStaticFileMapping and isRecordMapping have run leaves both false and yields message 120,
      // even for a static or record type.
      if (!forStaticFile && !forRecord)
      {
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("120", 
                                                                  objectTypeName), iae);
      }
      else if (forRecord)
      {
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("121",
          objectTypeName, dataSourceName, name), iae);
      }
      else
      {
        Object[] args = {objectTypeName, fileSourceName, fileExtension, name};
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("122", args), iae);
      }
		}

		// success
		return ConfigStatus.getOK();
	}

}
