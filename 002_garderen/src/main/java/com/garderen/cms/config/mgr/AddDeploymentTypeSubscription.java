package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * AddDeploymentTypeSubscription
 *
 * This ActionMgr is responsible to add deployment types for subscription
 * ie deployment types this content type is interested in.
 *
 */
public class AddDeploymentTypeSubscription extends ActionMgrBase
{
    static ContextLogger cat = LoggingManager
    .getContextLogger(AddDeploymentTypeSubscription.class.getName());

   	// Constants
	public static final String DEPLOYMENT_TYPE = "AssetSubtype";
	public static final String ENDPOINT_MAPPING = "ResourceCfgId";
	public static final String RESTARTEP = "RestartEP";

    // Template file path for deployment types
	private static final String DEPLOYMENTTYPE_TEMPLATE =
		"/com/garderen/cms/config/template/da_deploymenttype_cfg.xml";

	// id of vctd
	private String mVctdId;
	private boolean mWasRunning = false;

	private String mDeploymentTypeName;
	private String mDeploymentTypeId;
	// table which caches the deployment types of this content type obtained
	// from the VCM info bundle.
	private Hashtable mDeploymentTypeIds = null;

	// table which stores the list of endpoints and its config ids which can handle this type
	// This list is dynamically obtained by traversing config space
	// part of this list is binded to the panel.
	private ListItem [] mEPList = null;

	// da component
	private DAComponent mDAComponent;

	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();

		String[] booleanOptions = new String[2];
        booleanOptions[0] = "Yes";
        booleanOptions[1] = "No";

		ConfigProperty prop = new ConfigProperty(RESTARTEP,
		        "Do you wish to take the Deloyment Agent online after adding subscriptions. "
		        + "You may want to take the Deployment Agent online only if you are done adding/removing subscriptions.");
		// The answer is read back in StepResyncEP, which also accepts "true".
		prop.setOptions(booleanOptions);
		list.add(prop);

		prop = new ConfigProperty(DEPLOYMENT_TYPE,
        		        "Deployment type name as it exists in the VCM server.");
	    list.add(prop);

		prop = new ConfigProperty(ENDPOINT_MAPPING,
		        "Resource config id. This resource node id must exist in config space.");
        list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);

		return propArray;
	}

	public String getWizardName()
	{
		return "/com/garderen/cms/config/wizard/addassetsub.xml";
	}

	public ConfigStatus doConfigSpaceOperations()
	{
		try
		{
			log("Entered doConfigSpaceOperations");

			ITemplateOps processor = getTemplateOps();

			// set the value of the deployment type
			ConfigProperty subProp = getProperty(DEPLOYMENT_TYPE);
			Iterator valIter = subProp.getValueIterator();
			Hashtable dttable = getDeploymentTypeList();

			while ( valIter.hasNext() )
			{
				// The template reads the current name and id back through getDeploymentTypeName
				// and getDeploymentTypeId on this object. Both fields must be set before each
				// processTemplate call, and they keep the last selected value once the loop ends.
				// A name missing from the table gives a null id.
				mDeploymentTypeName = ( String ) valIter.next();
				// now using the name obtain the unique component id of the deployment type
				mDeploymentTypeId = ( String ) dttable.get(mDeploymentTypeName);
				log("Value of deployment type:" + mDeploymentTypeName + " with id: " + mDeploymentTypeId);
				// call template processor with appropriate template
				processor.processTemplate(DEPLOYMENTTYPE_TEMPLATE, this);
			}

			log("done.. doConfigSpaceOperations");
		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Checks whether the content type already subscribes to all deployment types.
	 */
	public ConfigStatus validateProperties()
	{
		try
		{
			// Validation only checks the SUBSCRIBE_ALL flag. A content type created with it gets
			// an error, so no types can be chosen.
			return populatePanelSubscriptions();
		}
		catch(Exception e)
		{
			return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198"), e);
		}
	}

	public ActionStepMgr getActionStepMgr()
	{
		// The steps run in this order: config space first, then the agent is stopped and its
		// config files pushed, then subscriptions are sent, then the agent is started again.
		// StepStartVCTD reads mWasRunning, which StepStopVCTD sets, so the stop step must stay
		// ahead of the start step.
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new StepOne());
		mgr.addStep(new StepStopVCTD());
		mgr.addStep(new StepResyncEP());
		mgr.addStep(new StepStartVCTD());
		return mgr;
	}

	private String getAssetJNDIName() throws ConfigException
	{
		ContentTypeComponent atype = (ContentTypeComponent) getConfigComponent();
		return atype.getContentTypeJNDIName();
	}

	/**
	 * Return an instance of DAComponent read from CFIF
	 * @return DAComponent
	 * @exception ConfigException
	 */
	private DAComponent getDAComponent()
		throws ConfigException
	{
		try
		{
			// The component is built once from the parent id and then reused by every step.
			if (mDAComponent == null)
			{
				log("Initializing DAComponent for EndPoint");
				mDAComponent = new DAComponent(getVctdId(), getIConfigSpace());
			}
		}
		catch (Exception ex)
		{
			throw new ConfigException(ex);
		}
		return mDAComponent;
	}

	public HTTPComponent getHTTPComponent()
	throws ConfigException
	{
		DAComponent daComp = getDAComponent();
		VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent()
	 		.getVgnAgletComponents();
		for (int i = 0; i < vgnAglets.length; i++)
		{
			String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
			if ( ( cfgId != null) && (cfgId.length() > 0) )
			{
				log("ConfigId for HTTPComponent " + cfgId);
				HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
				return httpComp;
			}
		}
		// Null is returned when no aglet includes common.http. initEPInfo then fails on the port
		// read and throws a ConfigException.
		return null;
	}

	/**
	 * Use this method to initialize all the information needed to connect
	 * to the EndPoint. It uses currently active vctd Id.
	 *
	 * @return EPInfoBundle info bundle initialized for this ep
	 * @exception ConfigException
	 */
	private EPInfoBundle initEPInfo()
	throws ConfigException
	{
	    // Initializing a new EpInfoBundle class
		EPInfoBundle epInfo = new EPInfoBundle();
		try
		{
			log("Initializing EPInfoBundle for EndPoint");

			// obtain DA component
			DAComponent daComp = getDAComponent();
			// set name and config id
			epInfo.setEPName(daComp.getName());
			epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());

			// Obtain HTTPComponent to read the port and SSL setting
			HTTPComponent httpComp = getHTTPComponent();
			Integer port = new Integer(httpComp.getPort());
			boolean enableSSL = httpComp.getEnableSSL();
			// initialize protocol to http
			String protocol = "http";
			// The protocol follows the HTTP component's SSL flag: "https" when it is on, "http"
			// otherwise.
			if (enableSSL)
			{
				protocol = "https";
			}

			Map params = new HashMap();
			params.put("HOST", daComp.getConfigAgent().getHost());
			params.put("PORT", port.toString());
			params.put("PROTOCOL", protocol);
			params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");

			// debugging
			log("DA HOST PARAMS " + daComp.getConfigAgent().getHost());
			log("DA Port " + port.toString());
			log("DA Protocol " +  protocol);
			log("EP Name " + epInfo.getEPName());
			log("EP Config Id " +  epInfo.getEPCfgId());

			// set initialized params to the bundle.
			epInfo.setParams(params);

			log("Done Initializing EPInfoBundle for Endpoint");
		}
		catch (Exception e)
		{
			throw new ConfigException(e);
		}
		return epInfo;
	}

	class StepResyncEP extends LocalActionStep
	{
		public StepResyncEP()
		{
			super("Sending Resync message to Deployment Agent");
		}

		public ConfigStatus doStep()
		{
			ConfigStatus status = null;
			try
			{
				log("Entered EPOPs resync method");
				CMSAgent cmsAgent = new CMSAgent();

				// Initializing a new EpInfoBundle class
				EPInfoBundle epInfo = initEPInfo();


				// Add Subscription for multiple types, if the user selected them

				ConfigProperty subProp = getProperty(DEPLOYMENT_TYPE);
				Iterator valIter = subProp.getValueIterator();
				Hashtable dttable = getDeploymentTypeList();

				// Each selected type is sent on its own. The first error returns at once, so types
				// sent before it stay subscribed, and undoStep does not remove them.
				while ( valIter.hasNext() )
				{
					String deploymentTypeName = ( String ) valIter.next();
					String dtid = (String) dttable.get(deploymentTypeName);
					epInfo.setDepType(dtid);
					epInfo.setContentType(getAssetJNDIName());

					log("Adding subscription for deployment type:" + deploymentTypeName + " with its id:" + dtid);
					status = cmsAgent.addSubscription(epInfo);
					if ( status.isError() )
					{
						return ConfigStatus.createError(ConfigMsg.
							getMsgObject("149", status.getMessage()));
					}
				}
				log("Done Adding Subscription");

				// 	Based on user choice start e'p. The DA will be brought back online

				String restartEp = getPropertyValue(RESTARTEP);
				// Only "yes" or "true" in any case brings the agent online, so the panel option
				// "Yes" qualifies and "No" does not. A missing value throws, and the catch below
				// turns that into an error status.
				if ( restartEp.equalsIgnoreCase("yes") || restartEp.equalsIgnoreCase("true"))
				{
					log("calling restart EP to bring EP online after removing subscriptions");

					status = cmsAgent.restartEP(epInfo);
					if ( status.isError() )
					{
						return ConfigStatus.createError(ConfigMsg.
							getMsgObject("149", status.getMessage()));
					}
				}
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep()
		{
			log("Calling undo for send resync");

			return ConfigStatus.getOK();
		}
	}

	class StepOne extends CSActionStep
	{
		public StepOne()
		{
			super("Setting up ConfigSpace for Deployment Type subscriptions");
		}

		public ConfigStatus doStep()
		{
			return doConfigSpaceOperations();
    	}

    	public ConfigStatus undoStep()
    	{
        	try
        	{
        		log("Calling undo for doconfigspace operations");
        		// A failed revert is reported as a warning, not as an error.
        		getIConfigSpace().revert();
        	}
    		catch (Exception ex)
    		{
    			return ConfigStatus.createWarning(ex);
    		}
        	return ConfigStatus.getOK();
    	}
	}

	class StepStopVCTD extends LocalActionStep
	{
		public StepStopVCTD()
		{
			super("Stopping Deployment Agent");
		}

		public ConfigStatus doStep()
		{
			try
			{
				DAComponent vctdComp = getDAComponent();
				String vgnagentId = vctdComp.getVgnAgentComponent().getConfigId();
            	CSAgentComponent agentComp = vctdComp.getConfigAgent();
				IRemoteVMPOps vmpOps =
					agentComp.getAgentContext().getRemoteVMPOps();

				// The running state is saved here so that StepStartVCTD only restarts an agent
				// this action stopped. An agent that was already down stays down.
				mWasRunning = vmpOps.isAlive(vgnagentId);
				if ( mWasRunning )
				{
					log("Stopping Vignette Agent: " + vgnagentId);
					vmpOps.stopProcess(vgnagentId);
				}

				log("Push updated cache file for " + vgnagentId);
				// Config files are pushed even when the agent was not running. A failed push ends
				// the action before any subscription is sent.
				if ( ! pushAllConfigFiles() )
				{
					return ConfigStatus.createError(ConfigMsg
						.getMsgObject("368", vgnagentId));
				}
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("392", ex));
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep()
		{
			log("Step undo for stop vctd");
			return ConfigStatus.getOK();
		}
	}

	class StepStartVCTD extends LocalActionStep
	{
		public StepStartVCTD()
		{
			super("Starting Deployment Agent");
		}

		public ConfigStatus doStep()
		{
			try
			{
				log("Entered start vctd");
				if ( mWasRunning )
				{
					DAComponent vctdComp = getDAComponent();
				    String vgnagentId = vctdComp.getVgnAgentComponent().getConfigId();

					log("Starting Vignette Agent: " + vgnagentId);
					IRemoteVMPOps vmpOps =
            			vctdComp.getConfigAgent().getAgentContext().getRemoteVMPOps();

					// The agent may already be alive again, for example after the resync step's
					// restartEP. Then no second start is issued.
					if ( !vmpOps.isAlive(vgnagentId) )
					{
						vmpOps.startProcess(vgnagentId);
					}
				}
			}
			catch (Exception ex)
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("370", ex));
			}
			return ConfigStatus.getOK();
		}

		public ConfigStatus undoStep()
		{
			log("calling undo for start Vctd");
			return ConfigStatus.getOK();
		}
	}

	public String[] getTemplateNames()
	{
		String[] templates = new String[1];
		templates[0] = DEPLOYMENTTYPE_TEMPLATE;
		return templates;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		ComponentUpdate[] updates = null;
	    try
	    {
    	    updates = new ComponentUpdate[1];
 		    // If reading the config id throws, the exception is dropped, and a one-slot array
 		    // holding null is returned.
 		    updates[0] = new ComponentUpdate(
					getConfigComponent().getConfigId(),
					3);
 		    log("Will send CHANGED component update");
		}
		catch (Exception ex)
		{
		}

		return updates;
	}

	/**
	 * Returns the name of the current content type using this node path
	 * @return String name of the content type
	 */
	private String getContentTypeName()
	{
		// The name is the last component of the config id. For example, an id ending in
		// "/Type/News" gives "News".
		String id = getConfigComponent().getConfigId();
		ConfigNodePath nodepath = new ConfigNodePath(id);
		String lastpath =  nodepath.getLastPathComponent();
		return lastpath;
	}

	// The vctd component may not know about this content type so
	// make live call to get deployment types for this content type.
	// If no information can be obtained, throw exception.

	public  Hashtable getDeploymentTypeList()
			throws ConfigException
	{
		// check if we have done this step. We may have cached the results
		String asset = null;

		try
		{
  			// The table is cached only after a successful lookup. A failed call leaves it null, so
  			// the next call asks the VCM server again.
  			if (mDeploymentTypeIds == null)
  			{
    			asset = getContentTypeName();
    			log("Obtaining deployment type list for content type: " + asset);

      			ICMSOpsAgent cmsClient = new CMSOpsAgent();
    			// Obtain all the deployment types from the VCM server
    			VCTDInfoBundle data = cmsClient.getAlltypes();

    			if (data == null)
    			{
        			throw new ConfigException(ConfigMgrMsg.getMsgObject("184"));
    			}

    			Hashtable alltypes = data.getDeploymentTypeIds();

    			// The outer table maps content type names to inner tables, and the inner table
    			// maps deployment type names to ids. The key is the last part of this component's
    			// config id.
    			if ( ! alltypes.containsKey(asset))
    			{
    				throw new ConfigException(ConfigMgrMsg.getMsgObject("185", asset));
    			}

    			mDeploymentTypeIds = (Hashtable) alltypes.get(asset);
  			}
		}
		catch(Exception ex)
		{
			// ConfigExceptions thrown above, such as 184 and 185, are also caught here and wrapped
			// in message 186.
			throw new ConfigException(ConfigMgrMsg.getMsgObject("186", asset), ex);
		}
		return mDeploymentTypeIds;
	}

	/**
	 * Obtains all the deployment types and removes the subscribed deployment types. This will be filled into
	 * the multi select list for the user to choose from.
	 * @return String[] array of names of deployment types
	 */
	public String[] getSubtypeListValues()
		throws ConfigException
	{

	    // First obtain all the deployment types from the deployment type list method
		// Here it will either be cached or a live call will be made to get this information
		Hashtable  dtable  = getDeploymentTypeList();
		// Obtain the keys from the hashtable
		Object[] tempList = dtable.keySet().toArray();
		// toArray never returns null. An empty key set means the server listed no deployment types
		// for this content type.
		if (tempList == null || tempList.length == 0 )
		{
			// messages Didnt receive any deployment types from VCM server, make sure VCM server is running
			log("Didnt receive any deployment types from VCM server, make sure VCM server is running");
			throw new ConfigException(ConfigMgrMsg.getMsgObject("187"));
		}

	    log("Received " + tempList.length + " deployment types from the VCM server");

	    // next obtain the subscribed deployment types from CFIF
		String[] subIds = getIConfigSpace().getNodePathsRelatedTo(
							getConfigComponent().getConfigId(),
							DeploymentTypeComponent.SUBTYPE_STR,
							ConfigRelation.PHYSICAL_INCLUSION, true);

		log("Currently susbcribed to " + subIds.length +
		 " deployment types, filter out these from the new list obtained from VCM server");

		// Compare one by one and use the name in hashtable to add this deployment type to another list
	    return getNewTypes(tempList, subIds);
	}

	/**
     * Use this method to obtain the list of endpoints in the config space that can handle this types
     * @return ListItem[] of resource names and their mapping ids in config space
     */
	public ListItem[] getEndpointList()
	throws ConfigException
	{
		// This is null until ifMappingExists has built the list without error.
		return mEPList;
	}

	/**
     * Use Registry content type component to read the resource type name. The resource type name is unique for
     * a content management system. Hence it can be used to obtain the resource component in config space
     * We cannot perform null validation on this item since we need to read values off panel.
	 */
	public ConfigStatus ifMappingExists()
	throws ConfigException
	{
		String contentTypeName = getContentTypeName();
		// get the vctd component in config
		String resourceTypeNodeName = null;


		try
		{
			DAComponent vctdComp = getDAComponent();
            	String iaid = vctdComp.getContentTypeRegistryCfgId() + "/" + contentTypeName;
            	RegContentTypeComponent regCt = new RegContentTypeComponent(iaid, getIConfigSpace());
            	RegHandlerComponent regH = regCt.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);
            	RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
	    		resourceTypeNodeName = resourceType.getResourceTypeName();

				String[] resources = new String[3];
				resources[0] = vctdComp.getCDSComponent().getStageComponent()
					.getResourcesCfgId() + "/" + resourceTypeNodeName;
				resources[1] = vctdComp.getCDSComponent()
					.getResourcesCfgId() + "/" + resourceTypeNodeName;
				resources[2] = vctdComp
					.getResourcesCfgId() + "/" + resourceTypeNodeName;


				Hashtable resourceIdTable = new Hashtable();

				// The candidate resource nodes are checked in this order: stage, CDS, then the DA.
				// Nodes that do not exist in config space are skipped.
				for (int i = 0; i < resources.length; i++)
				{
				    String resourceId = resources[i];
				    ConfigNode node = getIConfigSpace().getNode(resourceId);
					if ((node != null) && ( ! node.isNull()) )
					{
						String[] mappingIds = getIConfigSpace().getNodePathsRelatedTo(
							resourceId,
							ResourceComponent.TYPE_STR,
							ConfigRelation.PHYSICAL_INCLUSION, true);

						for (int j = 0; j < mappingIds.length ; j++ )
						{
							ConfigVariable var = this.getIConfigSpace().getVariable(
							mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME, true);
							if ((var != null) && ( ! var.isNull()))
							{
								String name = var.getRunValue();
								String value = mappingIds[j];
								// Entries are keyed by resource name. A name found under more than
								// one candidate keeps the mapping id from the last one checked.
								resourceIdTable.put(name, value);
							}
						}
				    }
				}

				// This exception is thrown inside the try, so the caller sees it wrapped as
				// message 189. mEPList then keeps its earlier value.
				if ( (resourceIdTable.size() == 0 ))
				{
					throw new ConfigException(ConfigMgrMsg.getMsgObject("188", resourceTypeNodeName));
				}

        		// alloc list
        		mEPList = new ListItem[resourceIdTable.size()];
        		int j = 0;
        		// Hashtable enumeration order is not defined, so the endpoint list order can
        		// differ from the order in which entries were found.
        		Enumeration e = resourceIdTable.keys();
        		while (e.hasMoreElements())
        		{
        		    String key = (String) e.nextElement();
        		    String value = (String) resourceIdTable.get(key);
            		mEPList[j] = new ListItem();
            		mEPList[j].setLabel(key);
            		mEPList[j].setValue(value);
            		j++;
            	}
        }
		catch(Exception ex)
		{
			throw new ConfigException(ConfigMgrMsg.getMsgObject("189", resourceTypeNodeName), ex);
		}

		if ( mEPList.length == 0 )
		{
			return ConfigStatus.createError(
				ConfigMgrMsg.getMsgObject("190", resourceTypeNodeName));
		}

		return ConfigStatus.getOK();
	}

	/**
	 * This method will look at currList and create a new list of deployment types from completeList. So effectively
	 * this makes sure we dont get to display currently subscribed deployment types to the user again.
	 *
	 * @param completeList contains the complete list of deployment types. this is obtained from the VCM server
	 * @param currList contains the list of deployment type IDs which we are currently subscribed to.
	 * @return String[] that contains the filtered out names of deployment types from completeList parameters.
	 */
	private  String[] getNewTypes(Object[] completeList, String[] currList)
		throws ConfigException
	{
	    ArrayList alist = new ArrayList();
	    StringBuffer message = new StringBuffer();

	    for (int i = 0; i < completeList.length; i++)
	    {
	        String stype = (String) completeList[i];

	        boolean addtoList = true;
	        for (int j = 0; j < currList.length; j++)
	        {
            	// obtain the node path of the variable and create the full path
            	// Ex: /Type/NewService321/Subtype/300/name from the given relative node
            	// path /Type/NewService321/Subtype/300
            	String currNodePath = currList[j];
            	ConfigVariable var = this.getIConfigSpace().getVariable(
            	currNodePath + "/" + DeploymentTypeComponent.NAME, true);
            	if ((var != null) && ( ! var.isNull()))
            	{
					String curr = var.getRunValue();
					// Subscribed types are matched by the name stored under each subtype node, not
					// by id. Each match is added to the message for error 191.
					if (curr.equals(stype))
					{
						message.append("\n" + stype);
						addtoList = false;
						break;
					}
            	}
	        }
	        if (addtoList)
	        {
	            alist.add(stype);
	        }
	    }

	    // An empty result means every type the server offered is already subscribed. The error
	    // lists those names.
	    if ( alist.size() == 0 )
	    {
        	log("Result set is empty, we dont have any new deployment types "
        		+ "to present to user. Tell the user to create Deployment types "
        		+ "in VCM server first using VCMx");
        	throw new ConfigException(ConfigMgrMsg.getMsgObject("191", message.toString()));
	    }

	    log("We have new deployment types that can be added to this content type");
		String [] values = new String[alist.size()];
		return (String[]) alist.toArray(values);
	}

	/**
	 * Returns the component id of this content type
	 * @return String representing the content type config id
	 */
    public String getContentTypeId()
    {
		return getConfigComponent().getConfigId();
	}

    /**
     * Return the resource config id that the user chose
     * @return String config id
     * @exception ConfigException
     */
    public  String getEPMappingCfgId ( ) throws ConfigException
    {
    	return getPropertyValue(ENDPOINT_MAPPING);
    }

	/**
	 * Get the deployment type name
     * @return String
     */
	public String getDeploymentTypeName()
	{
		return mDeploymentTypeName;
	}

    /**
     * Return the deployment type id of the selected deployment type
	 * @return String
     */
	public String getDeploymentTypeId()
	{
		return mDeploymentTypeId;
	}

	// Obtain the parent id of this component
	private String getVctdId()
	{
		// The parent of the content type component is cached on first use.
		if (mVctdId == null)
		{
			ContentTypeComponent acomp =
				(ContentTypeComponent) getConfigComponent();
			mVctdId=acomp.getParentId();
		}
		return mVctdId;
	}

	/**
	 * Returns an error if this content type is already subscribed
	 * to all deployment types
	 */
	public ConfigStatus populatePanelSubscriptions()
		throws ConfigException
		{
    	ContentTypeComponent comp = (ContentTypeComponent)getConfigComponent();
		String name = comp.getContentTypeName();
		boolean isSubscribedToAll = comp.isSubscribedAll();

		if (isSubscribedToAll)
		{
			log(name + " is created with SUBSCRIBE_ALL flag");

			ConfigException ex = new ConfigException(name + " is subscribed to all deployement types. No further action is needed.");
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
	}

	/**
	 * Log if debug logs are enables
	 * @param message
	 */
	public static void log(String message)
	{
		// Messages are written only when debug logging is enabled for this class.
		if (cat.isDebugEnabled())
		{
			cat.debug(message);
		}
	}
}
