/*
 * Creates a new handler under the parent node passed to init and links it to the resource chosen
 * through the RESOURCE_ID property. getEPMappingListValues offers the choices: resources of the
 * handler's registered resource type, found under the stage, CDS and DA resource folders of the DA
 * set with setDACfgId. The single action step runs doConfigSpaceOperations, which builds the
 * handler through NewHandlerCompActionMgr and then creates a physical association from it to the
 * resource; undoing the step reverts the config space. setHandlerCfgId and setDACfgId must be
 * called before these methods, because both ids are read from the fields they set.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*********************************************************************
 * 
 This handler config creates a new handler and associates it
 with a DB resource defined for the handler's resource type.
 
 *********************************************************************/
public class DBHandlerConfig 
	extends ActionMgrBase implements ICustomHandlerConfig {

	/**
	 * Shared by every instance; the static log helper writes to it only when debug output is
	 * enabled.
	 */
	static ContextLogger logger = LoggingManager.getContextLogger(DBHandlerConfig.class.getName());
	/**
	 * Key of the only property this manager declares; verifyConnection, validateProperties and
	 * doConfigSpaceOperations all read the chosen resource config id under this key.
	 */
	public static final String RESOURCE_ID = "ResourceCfgID";
	
	private String mHandlerId;
	/**
	 * Becomes true only after a handler was created and associated, and isRestartNeeded reports it
	 * to the caller.
	 */
	protected boolean mRestartNeeded = false;
	/**
	 * Node under which the handler is created; if that node does not exist,
	 * doConfigSpaceOperations does nothing and still returns OK.
	 */
	protected String mParentId = null;
	protected IAgentContext mAgentContext;	
	/**
	 * DA config id whose CDS, stage and own resource folders are searched in
	 * getEPMappingListValues.
	 */
	private String mDACfgId = null;
	
	/**
	* Overriding the init method so that the caller can provide us
	* with customized parent id related to the deployment type.
	* @param agentContext
	* @param parentId
	*/	
	@Override
	public void init(IAgentContext agentContext, String parentId){
		
		mAgentContext = agentContext;
		mParentId = parentId;
	}
	@Override
	public ConfigProperty[] getProperties() {
		// Builds a one-element array holding the RESOURCE_ID property.
		ArrayList list = new ArrayList();
		
		ConfigProperty prop = new ConfigProperty(RESOURCE_ID, "Resource config id");
		list.add(prop);
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[]) list.toArray(propArray);
		
		return propArray;
	}

	@Override
	public String getWizardName() {
		return "/com/garderen/cms/config/wizard/dbhandler.xml";
	}
	
	public static void log(String message){
		if(logger.isDebugEnabled())
			logger.debug(message);
	}
	@Override
	public void setDACfgId(String cfgid) {
		mDACfgId = cfgid;
	}
	
	@Override
	public String getDACfgId() {
		return mDACfgId;
	}
	
	/**
	* Returns list of choices for EP mapping.
	*/
	public ListItem[] getEPMappingListValues() throws ConfigException {
		
		ListItem[] epList = new ListItem[0];
		String resourceTypeNodeName = null;
		try {
			RegHandlerComponent regH = new RegHandlerComponent(getHandlerCfgId(), getIConfigSpace());
			RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
			resourceTypeNodeName = resourceType.getResourceTypeName();

			DAComponent dacomp = new DAComponent(getDACfgId(), getIConfigSpace());
			// Candidate folders in order stage, CDS, DA, each formed as the folder's config id
			// plus "/" plus the resource type name.
			String[] resources = new String[3];
			resources[0] = dacomp.getCDSComponent().getStageComponent().getResourcesCfgId()
				+ "/" + resourceTypeNodeName;
			resources[1] = dacomp.getCDSComponent().getResourcesCfgId() + "/" + resourceTypeNodeName;
			resources[2] = dacomp.getResourcesCfgId() + "/" + resourceTypeNodeName;

			// Keyed by resource name; folders are read in the order above, so if "db1" exists
			// under both stage and DA, the DA path is kept. HashMap gives the resulting list no
			// defined order.
			Map resourceIdTable = new HashMap();
			
			for (int i = 0; i < resources.length; i++){
				String resourceId = resources[i];
				ConfigNode node = getIConfigSpace().getNode(resourceId);
				// A folder that is absent for this resource type is skipped rather than treated as
				// an error.
				if (node == null || node.isNull())
					continue; //if no resource, then nothing to do
				String[] mappingIds =  getIConfigSpace().getNodePathsRelatedTo(resourceId ,
						ResourceComponent.TYPE_STR , ConfigRelation.PHYSICAL_INCLUSION , true); 
				for (int j = 0; j < mappingIds.length; j++) {
					// Only resources with a non-null name variable are offered; the name becomes
					// the label and the node path the value.
					ConfigVariable var = getIConfigSpace().getVariable(mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME , true);
					if (var != null && !var.isNull()){
						String name = var.getRunValue();
						String value = mappingIds[j];
						resourceIdTable.put(name , value); //a resource of the same name found later overrides an earlier one
					}
				}
			}

			epList = new ListItem[resourceIdTable.size()];
			int j=0;
			for (Iterator iter = resourceIdTable.entrySet().iterator();iter.hasNext();j++){
				Map.Entry entry = (Map.Entry) iter.next();
				epList[j] = new ListItem();
				epList[j].setLabel((String)entry.getKey());
				epList[j].setValue((String)entry.getValue());
			}
		}
		catch(Exception ex) {
			// Any failure, including the lookups of the handler and the DA, is wrapped with the
			// resource type name, which is still null if the failure came before it was read.
			throw new ConfigException("Exception querying config server for existing resources for resource type " + resourceTypeNodeName , ex);
		}
		// An empty result is reported as an error asking for a resource to be created first, so
		// this method never returns an empty array.
		if (epList.length == 0){
			throw new ConfigException("No resources defined for resource type " + resourceTypeNodeName +
				". You must first create a resource for the resource type: " + resourceTypeNodeName + " using Add Resource task.");
		}
		return epList;
	}
	
	/**
	 * This will verify if the configured JDBC resource results in a
	 * working connection.
	 */
	public ConfigStatus verifyConnection(){
		
		try{
			String resourceId = getPropertyValue(RESOURCE_ID);
			ResourceComponent rcomp = new ResourceComponent(resourceId , getIConfigSpace());
			ConfigComponent resourceComp = rcomp.getResource();
			// Only JDBC resources are tested; any other kind of resource returns OK without a
			// connection test.
			if (resourceComp instanceof JDBCComponent){
				JDBCComponent jdbcInfo = (JDBCComponent)resourceComp;
				return mAgentContext
					.getJDBCOps()
					.testConnection(
						jdbcInfo.getDriverClass(),
						jdbcInfo.getDriverURL(),
						jdbcInfo.getDriverProperties(), 
						Boolean.FALSE);
			}
		}
		catch(Exception ex){
			// Failures are returned as an error status rather than thrown.
			return ConfigStatus.createError(ConfigMsg.getMsgObject("389",ex));
		}
		return ConfigStatus.getOK();
	}
	
	@Override
	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new StepProcessTemplate());
		return mgr;
	}

	@Override
	public ActionMgrBase[] getContainedActionMgrs()	throws ConfigException {
		// Returns null, so this manager reports no contained managers.
		return null;	
	}
	
	/**
	 * Wraps doConfigSpaceOperations as the manager's only step; a failure while reverting in
	 * undoStep is reported as a warning, not an error.
	 */
	class StepProcessTemplate extends CSActionStep{
		public StepProcessTemplate(){
			super("Creating Path Mapping Handler Config Space");
		}
		@Override
		public ConfigStatus doStep(){
			return DBHandlerConfig.this.doConfigSpaceOperations();
		}
		
		@Override
		public ConfigStatus undoStep(){
			try{
				DBHandlerConfig.this.getIConfigSpace().revert();
			}
			catch(Exception ex){ return ConfigStatus.createWarning(ex);} 
			return ConfigStatus.getOK();
		}
	}
	public ConfigStatus doConfigSpaceOperations(){
		
		try{
			String hid = getHandlerCfgId();
			// The registered handler id must have been set through setHandlerCfgId; without it the
			// step fails with message 374.
			if(hid == null){
				return ConfigStatus.createError(ConfigMsg.
						getMsgObject("374" ,hid));
			}
			
			if(logger.isDebugEnabled()){
				logger.debug("Going to create a new handler with classname from "+hid+" under " + mParentId);
			}
			
			RegHandlerComponent reg = new RegHandlerComponent(hid , getIConfigSpace());
			
			ConfigNode node = getIConfigSpace().getNode(mParentId);
			if (node != null && !node.isNull()){
				//create the new config component.
				NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(), mParentId);
				// Class name, arguments, type and flags of the new handler are copied from the
				// registered handler.
				hMgr.setHandler( reg.getClassname() );
				hMgr.setHandlerArgs( reg.getArgs() );
				hMgr.setHandlerType( reg.getHandlerType() );
				hMgr.setHandlerFlags( reg.getHandlerFlags() );
				if(logger.isDebugEnabled()){
					logger.debug("Invoking doConfigSpaceOperations on "+hMgr);
				}	
				ConfigStatus status = hMgr.doConfigSpaceOperations();
				// An error status from handler creation stops here, so no association is made and
				// no restart is requested; any other status goes on.
				if(status.isError()){
					return status;
				}
				// The new handler's config id is its generated id appended to the parent path.
				String handlerCfgId = mParentId + "/" + hMgr.getHandlerId();

				//create the association from the handler to the resource
				String resourceId = getPropertyValue(RESOURCE_ID);
				log("Creating association from " + handlerCfgId + " to " + resourceId);
				getIConfigSpace().createAssociation(handlerCfgId, resourceId, 
						ConfigRelation.PHYSICAL_ASSOCIATION);
				
				// Set only after the association call returns without an exception.
				mRestartNeeded = true;	
			}
		}
		catch(Exception ex){
			// Any exception during creation or association is returned as error 375.
			return ConfigStatus.createError(ConfigMsg.
						getMsgObject("375",ex));
		}
		return ConfigStatus.getOK();
	}
	
	@Override
	public ComponentUpdate[] getComponentUpdates(){
		// This manager contributes no component updates.
		ComponentUpdate[] updates = new ComponentUpdate[0];
		return updates;
		
	}

	@Override
	public ConfigStatus validateProperties() {
		ConfigStatus status = ConfigStatus.getOK();
		try{
			String hid = getPropertyValue(RESOURCE_ID);
			// A null or empty resource id fails validation with message 376.
			if(hid == null || (hid.length() == 0)){
				//if the resource id is not set, report an error.
				return ConfigStatus.createError(ConfigMsg.
						getMsgObject("376" , hid));
			}
		}
		catch(Exception ex){
			return ConfigStatus.createError(ConfigMsg.getMsgObject("377" ,ex));
		}
		return status;
	}

	@Override
	public void setHandlerCfgId(String cfgid) throws ConfigException {
		mHandlerId = cfgid;
	}

	@Override
	public String getHandlerCfgId() throws ConfigException {
		return mHandlerId;
	}
	@Override
	public boolean isRestartNeeded(){
		return mRestartNeeded;
	}
}
