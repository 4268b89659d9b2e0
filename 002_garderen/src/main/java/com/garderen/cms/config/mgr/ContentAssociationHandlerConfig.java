/*
 * Creates the config space nodes for a content association handler and links the new handler to a
 * chosen resource. Callers first call init with the agent context and parent node path, then call
 * setHandlerCfgId and setDACfgId and supply the ResourceCfgID property. getEPMappingListValues
 * builds the resource choices for the wizard, and verifyTables checks for taxonomy tables when the
 * chosen resource is JDBC. The single action step calls doConfigSpaceOperations, which creates the
 * handler under the parent through NewHandlerCompActionMgr and then adds the association; undo
 * reverts the config space.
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
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This manager adds new config space nodes for a content association handler
 * and associates the new handler with a resource.
 */
public class ContentAssociationHandlerConfig extends ActionMgrBase implements ICustomHandlerConfig {
	static ContextLogger logger = LoggingManager.getContextLogger(ContentAssociationHandlerConfig.class.getName());
    /**
     * Property key that getProperties declares and that verifyTables, doConfigSpaceOperations and
     * validateProperties read back as the resource node path.
     */
    public static final String RESOURCE_ID="ResourceCfgID";
    
    /**
     * Registered handler config id, null until setHandlerCfgId is called; doConfigSpaceOperations
     * returns error 374 while it is null.
     */
    private String 			 mHandlerId;
    /**
     * Becomes true only after the association to the resource has been created, so a failed or
     * skipped step leaves it false.
     */
    protected boolean        mRestartNeeded              = false;
    /**
     * Path of the node the handler is created under, set by init; if no node exists there, the
     * step succeeds without creating anything.
     */
    protected String         mParentId                   = null;
    

    protected IAgentContext  mAgentContext;

    /**
     * Data access config id, null until setDACfgId; getEPMappingListValues uses it to find the
     * stage, CDS and DA resource nodes.
     */
    private String  mDACfgId = null;
    /**
     * Constructor
     */
    public ContentAssociationHandlerConfig() {
        super();
    }
    
    /**
     * @see com.garderen.cms.config.mgr.ICustomHandlerConfig#init(IAgentContext, String)
     */
    public void init(IAgentContext agentContext, String parentId) {
        mAgentContext = agentContext;
        mParentId = parentId;
    }
    
    /**
     * @see com.garderen.cms.config.mgr.ICustomHandlerConfig#getProperties()
     */
    public ConfigProperty[] getProperties() {
        ArrayList list = new ArrayList();
        // The resource config id is the only property this handler asks for.
        ConfigProperty prop = new ConfigProperty(RESOURCE_ID,"Resource config id");
        
        list.add(prop);
        
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);

        return propArray;
    }
    
    /**
     * @see com.garderen.cms.config.mgr.ICustomHandlerConfig#verifyTables()
     */
    public ConfigStatus verifyTables() {
        try {
            String resourceId = getPropertyValue(RESOURCE_ID);
            // Loads the component at the configured resource path; an exception here or in the
            // lookup becomes error 369.
            ResourceComponent rcomp = new ResourceComponent(resourceId, getIConfigSpace());
            ConfigComponent resourceComp = rcomp.getResource();
            
            // Only JDBC resources are checked; any other component type falls through to OK.
            if ( resourceComp instanceof JDBCComponent) {
                JDBCComponent jdbcInfo = (JDBCComponent) resourceComp;
                // The taxonomy table check uses the resource's own driver class, URL and
                // properties, and its status is returned unchanged.
                return mAgentContext.getJDBCOps().isTaxonomyTablesInstalled(jdbcInfo.getDriverClass(),
                        jdbcInfo.getDriverURL(), jdbcInfo.getDriverProperties());
            }
        }catch (Exception ex) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("369",ex));  //verify tables failed - during handler config
        }
        
        //not a jdbc connection - nothing to verify
        return ConfigStatus.getOK();
    }
    
    

    /**
     * @see com.garderen.cms.config.mgr.ICustomHandlerConfig#getWizardName()
     */
    public String getWizardName() {
        return  "/com/garderen/cms/config/wizard/create_content_association_handler.xml";
    }

    public void setDACfgId(String cfgid) {
        mDACfgId = cfgid;
    }
    
    public String getDACfgId() {
        return mDACfgId;
    }
    
    public ListItem[] getEPMappingListValues() throws ConfigException{
   
        // setup default.
        ListItem epList[] = new ListItem[0];

        String resourceTypeNodeName = null;
        try {
            RegHandlerComponent       regH = new RegHandlerComponent(getHandlerCfgId(), getIConfigSpace());
            RegResourceTypeComponent  resourceType = regH.getRegResourceTypeComponent();
            resourceTypeNodeName = resourceType.getResourceTypeName();
            DAComponent dacomp=new DAComponent(getDACfgId(),getIConfigSpace());
            // Three search roots in order: stage resources, CDS resources, then DA resources, each
            // with the resource type node name appended. For example, with a type name T and a DA
            // resources id R, the third root is R/T.
            String resources[]= new String[3];
            resources[0]=dacomp.getCDSComponent().getStageComponent().getResourcesCfgId()+"/"+resourceTypeNodeName;
            resources[1]=dacomp.getCDSComponent().getResourcesCfgId()+"/"+resourceTypeNodeName;
            resources[2]=dacomp.getResourcesCfgId()+"/"+resourceTypeNodeName;
            
            Hashtable resourceIdTable = new Hashtable();

            
            for (int i = 0; i < resources.length; i++) {
				String string = (String)resources[i];
				
				/*
				* Collect the resources defined under this resource type node,
				* keyed by resource name
				*/
	            
		          ConfigNode node = getIConfigSpace().getNode(string);
		          // Roots that do not exist in the config space are skipped, so any of the three
		          // may be absent.
		          if ((null  == node) || node.isNull()){
		              continue;
		          }
	
		          // Collects the resource nodes physically included under this root.
		          String nodeIds[] = getIConfigSpace().getNodePathsRelatedTo(string,
		                  ResourceComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION,
		                  true);
	
		          for (int j=0;j<nodeIds.length;j++){
		              ConfigVariable var = getIConfigSpace().getVariable(nodeIds[j] + "/" +
		                  ResourceComponent.RESOURCE_NAME,true);
		              // Resource nodes that have no resource name variable are left out of the
		              // list.
		              if ((null == var) || var.isNull()){
		                  continue;
		              }        
					String nm = var.getRunValue();
		              String val = nodeIds[j];
		              // Keyed by resource name, so a later root overwrites an earlier one: if r1
		              // exists under both stage and DA, the list maps r1 to the DA path.
		              resourceIdTable.put(nm,val);
				  }
			}
             // Hashtable enumeration order is unspecified, so the list items come out in no fixed
             // order.
             epList = new ListItem[resourceIdTable.size()];
            
            int j = 0;
            for (Enumeration e=resourceIdTable.keys();e.hasMoreElements();){
                String key = (String)e.nextElement();
                String val = (String)resourceIdTable.get(key);
                
                epList[j]=new ListItem();
                // The label is the resource name and the value is that resource's node path.
                epList[j].setLabel(key);
                epList[j].setValue(val);
                
                j++;
                }
            
        } catch (Exception ex) {
            // Wraps any lookup failure; the type name in the message is null if the failure came
            // before it was read.
            throw new ConfigException("Exception querying config server for existing resources for resource type "
                    +resourceTypeNodeName, ex);
        }

        // An empty list is an error, so callers never get zero choices.
        if (epList.length == 0) {
            throw new ConfigException("No resources defined for resource type " +
                      resourceTypeNodeName + ". You must first create a resource for the "
                      + "resource type: " +resourceTypeNodeName
                      + " using Add Resource task.");
        }

        return epList;
    }
    /**
     * @see com.garderen.config.client.mgr.ActionMgrBase#getActionStepMgr()
     */
    public ActionStepMgr getActionStepMgr() {
        // One step only; undo of that step reverts the config space.
        ActionStepMgr mgr = new ActionStepMgr(1);
        mgr.addStep(new StepProcessTemplate());
        return mgr;
    
    }
    /**
     * @see com.garderen.config.client.mgr.ActionMgrBase#getContainedActionMgrs()
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        // No nested action managers.
        return null;
    }
    
    /**
     * Step that creates the handler config space nodes
     */
    class StepProcessTemplate extends CSActionStep {
        public StepProcessTemplate() {
            super("Creating Content Association Handler Config Space");
        }

        /**
         * @see com.garderen.config.client.mgr.ActionStep#doStep()
         */
        public ConfigStatus doStep() {
               // Delegates to the outer manager, which reports errors as a status instead of
               // throwing.
               return ContentAssociationHandlerConfig.this.doConfigSpaceOperations(); 
        }
        
        /**
         * @see com.garderen.config.client.mgr.ActionStep#undoStep()
         */
        public ConfigStatus undoStep() {
            try {
                // A failed revert is reported as a warning, not an error.
                ContentAssociationHandlerConfig.this.getIConfigSpace().revert();
            } catch (Exception ex) {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }
 
    

    public ConfigStatus doConfigSpaceOperations() {
        try {
            // Get the registered handler config id
            String hid = getHandlerCfgId();
            
            if (hid == null) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("374",hid)); // cannot find handlerId - during handler config
            }
                
            if (logger.isDebugEnabled()) logger.debug("Going to create a new handler with classname from " + hid + " under " + mParentId);         
                
            // Load the registered handler component
            RegHandlerComponent  reg = new  RegHandlerComponent(hid, getIConfigSpace());
            
            // nothing to do if the parent node does not exist
            ConfigNode node = getIConfigSpace().getNode(mParentId);
            // A missing parent is not an error; the method returns OK with nothing created and no
            // restart flagged.
            if ((node == null) || node.isNull()) {
                return ConfigStatus.getOK();
            }
            
            // Create the handler under the given parent
            NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(),mParentId);
            hMgr.setHandler(reg.getClassname());
            hMgr.setHandlerArgs(reg.getArgs());
            hMgr.setHandlerType(reg.getHandlerType());
            hMgr.setHandlerFlags(reg.getHandlerFlags());
            
            if (logger.isDebugEnabled()) logger.debug("Invoking doConfigSpaceOperations on "+hMgr);
            // An error from the nested creation is returned as is, and no association is made.
            ConfigStatus status = hMgr.doConfigSpaceOperations();
            if (status.isError())
                return status;
            
            //at this point handler name is hMgr.getHandlerId()
            String handlerCfgId = mParentId + "/" + hMgr.getHandlerId();
            
            //now create the association node from the handler to the ResourceComponent
            String resourceId = getPropertyValue(RESOURCE_ID);
            if (logger.isDebugEnabled()) logger.debug("Creating association from " + handlerCfgId + " to " + resourceId);

            // The resource property value is used directly as the association target path.
            getIConfigSpace().createAssociation(handlerCfgId,resourceId,ConfigRelation.PHYSICAL_ASSOCIATION);
            
            mRestartNeeded = true;
            
        }catch(Exception ex) {
            // Any exception becomes error 375; if it happens before the restart flag is set, the
            // flag stays false.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("375",ex)); // error creating config space nodes - during handler config
        }

        return ConfigStatus.getOK();
    }
    
    

    /**
     * @see com.garderen.config.client.component.IPreviewableDataSource#getComponentUpdates()
     */
    public ComponentUpdate[] getComponentUpdates() {
        // Returns an empty array, so there are no component updates.
        ComponentUpdate updates[] = new ComponentUpdate[0];
        return updates;
    }

    /**
     * Checks that the resource config id property has been set.
     * 
     * @return OK if set, otherwise an error status
     */
    public ConfigStatus validateProperties() {
        ConfigStatus status = ConfigStatus.getOK();
        try {
            String hid = getPropertyValue(RESOURCE_ID);
            // Both null and empty values are rejected with error 376.
            if ((hid == null) || (hid.length() == 0)) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("376", hid)); // resource id not set - during handler config
            }
        } catch (Exception ex) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("377", ex)); // error  - during handler config
        }
        return status;
    }
    
     public void setHandlerCfgId(String cfgid) throws ConfigException {
            mHandlerId = cfgid;
    }
     
    /**
     * Returns null until setHandlerCfgId has been called.
     */
    public String getHandlerCfgId() throws ConfigException {
      return mHandlerId;
    }
    
    public boolean isRestartNeeded() {
        return mRestartNeeded;
    }
    

}
