/*
 * Adds a handler component built from a registered handler under a parent config node and
 * physically associates it with a resource the user picks. init supplies the agent context and
 * parent id, setHandlerCfgId the registered handler, and setDACfgId the DA whose scopes are
 * searched for candidate resources. getEPMappingListValues offers those resources by name, and
 * validateProperties and verifyConnection check the chosen ResourceCfgID. The single action step
 * runs doConfigSpaceOperations and undoes its work by reverting the config space.
 * getComponentUpdates reports nothing, while isRestartNeeded shows whether a handler was created
 * and associated.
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

public class DBHandlerConfig extends ActionMgrBase implements ICustomHandlerConfig {
  static ContextLogger logger = LoggingManager.getContextLogger(DBHandlerConfig.class.getName());
  
  public static final String RESOURCE_ID = "ResourceCfgID";
    
   private String mHandlerId;
   /**
    * Set only after a handler has been created and associated.
    */
   protected boolean mRestartNeeded = false;
   protected String mParentId = null;
   /**
    * Used by verifyConnection for JDBC tests; set only by init.
    */
   protected IAgentContext mAgentContext;
   private String mDACfgId = null;
   
   public void init(IAgentContext agentContext, String parentId) {
      mAgentContext = agentContext;
      mParentId = parentId;
   }
   
   public ConfigProperty[] getProperties() 
   {
      ArrayList list = new ArrayList();     
      ConfigProperty prop = new ConfigProperty(RESOURCE_ID, "Resource config id");
      list.add(prop);     

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[])list.toArray(propArray);
      return propArray;
   }

    /**
     * Returns the name of the wizard template.
     */
    public String getWizardName() {      
      return "/com/garderen/cms/config/wizard/dbhandler.xml";
    } 
    
    public static void log(String message)
    {
    if (logger.isDebugEnabled())
      {
        logger.debug(message);
      }
    }
    
    public void setDACfgId(String cfgid) {
      mDACfgId =  cfgid;    
    }
    
    public String getDACfgId () {
      return mDACfgId;
    }
    
     /**
      * Lists resources of the registered handler's resource type from three scopes: the CDS stage,
      * the CDS and the DA. Entries are keyed by resource name and valued with the config path.
      * Later scopes are put into the same table, so a name found in several scopes keeps the DA
      * path over the CDS path over the stage path. Scopes lacking the resource type node are
      * skipped. Failures become a ConfigException, and an empty result also throws, asking for a
      * resource to be added first.
      */
     public ListItem[] getEPMappingListValues() throws ConfigException 
     {
      ListItem[] epList = new ListItem[0];
      String resourceTypeNodeName = null;
      try {
        RegHandlerComponent regH = new RegHandlerComponent(getHandlerCfgId(), getIConfigSpace());
        RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
        resourceTypeNodeName = resourceType.getResourceTypeName();   
        DAComponent dacomp = new DAComponent(getDACfgId(), getIConfigSpace());
        String[] resources = new String[3];
        /* look in the stage, CDS and DA resource scopes for this resource type */
        resources[0] = dacomp.getCDSComponent().getStageComponent().getResourcesCfgId() + "/" + resourceTypeNodeName;
        resources[1] = dacomp.getCDSComponent().getResourcesCfgId() + "/" + resourceTypeNodeName;
        resources[2] = dacomp.getResourcesCfgId() + "/" + resourceTypeNodeName;
        Hashtable resourceIdTable = new Hashtable();
        for (int i = 0; i < resources.length; i++) {
          String resourceId = resources[i];
          ConfigNode node = getIConfigSpace().getNode(resourceId);
          if (node != null && !node.isNull()) {
            String[] mappingIds = getIConfigSpace().
              getNodePathsRelatedTo(resourceId, ResourceComponent.TYPE_STR,
              ConfigRelation.PHYSICAL_INCLUSION, true);      
            for(int j = 0; j < mappingIds.length; j++) {
              ConfigVariable var = getIConfigSpace().getVariable(
                mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME, true);
              if ((var != null) && !var.isNull()) {
                String name = var.getRunValue();
                String value = mappingIds[j];
                resourceIdTable.put(name,value);
              }
            }
          }
        }
        epList = new ListItem[resourceIdTable.size()];
        int j = 0;
        // Hashtable enumeration order is unspecified, so the list order does not follow scope or
        // name order.
        for(Enumeration e = resourceIdTable.keys(); e.hasMoreElements();) {
          String key = (String)e.nextElement();
          String value = (String)resourceIdTable.get(key);
          
          epList[j] = new ListItem();
          epList[j].setLabel(key);
          epList[j].setValue(value);
          j++;
        }
      } catch (Exception ex) {
          throw new ConfigException("Exception querying config server for existing resources for resource type " + resourceTypeNodeName, ex);
      }
        
      if (epList.length == 0)
      {
        throw new ConfigException("No resources defined for resource type " + resourceTypeNodeName
          + ". You must first create a resource for the resource type: " +
          resourceTypeNodeName + " using Add Resource task.");  
      }
      return epList;      
    }
    
    /**
     * Reads the chosen ResourceCfgID. If the resource is a JDBC component, it tests a connection
     * through the agent context's JDBC ops using the driver class, URL and properties, and returns
     * that status. Any other resource kind returns OK untested, and exceptions give error 389.
     */
    public ConfigStatus verifyConnection() {
      try {
         String resourceId = getPropertyValue(RESOURCE_ID);
         ResourceComponent rcomp = new ResourceComponent(resourceId,getIConfigSpace());
         ConfigComponent resourceComp = rcomp.getResource();
   
         if ( resourceComp instanceof JDBCComponent) {
            JDBCComponent jdbcInfo = (JDBCComponent)resourceComp;
            return mAgentContext.getJDBCOps().testConnection(jdbcInfo.getDriverClass(),
            jdbcInfo.getDriverURL(), jdbcInfo.getDriverProperties(),  Boolean.FALSE);
         }
      } 
      catch (Exception ex) {
      
         return ConfigStatus.createError(ConfigMsg.getMsgObject("389",ex));
      }
      return ConfigStatus.getOK();
      
    }
    
    /**
     * One step: doStep runs doConfigSpaceOperations, and undoStep reverts the config space, with a
     * revert failure downgraded to a warning.
     */
    public ActionStepMgr getActionStepMgr() {
       ActionStepMgr mgr = new ActionStepMgr(1);

       mgr.addStep(new StepProcessTemplate());

       return mgr;
    }
   
   /**
    * This action manager contains no other action managers.
    */
   public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
      return null;
   }
   
   class StepProcessTemplate extends CSActionStep {
      public StepProcessTemplate() {
         super("Creating Path Mapping Handler Config Space");
      }
      
      public ConfigStatus doStep() {
         return DBHandlerConfig.this.doConfigSpaceOperations();
      }
      
       public ConfigStatus undoStep() {
         try {
            DBHandlerConfig.this.getIConfigSpace().revert();
         }
         catch (Exception ex) {
            return ConfigStatus.createWarning(ex);
         }
         return ConfigStatus.getOK();
      }
   }
   
   
   /**
    * Needs a registered handler id, otherwise it returns error 374. With an existing parent node,
    * it copies the registered handler's class name, arguments, type and flags into a
    * NewHandlerCompActionMgr under mParentId, associates the result with the chosen resource and
    * raises the restart flag. Exceptions give error 375.
    */
   public ConfigStatus doConfigSpaceOperations() {
    
    try {               
      String hid = getHandlerCfgId();
      
      if (hid == null){
        return ConfigStatus.createError(ConfigMsg.getMsgObject("374",hid));   
      }
      
      if (logger.isDebugEnabled()) {
        logger.debug("Going to create a new handler with classname from " + hid + 
          " under " + mParentId);                   
      }
      RegHandlerComponent reg = new RegHandlerComponent(hid,
        getIConfigSpace());
        
      ConfigNode node = getIConfigSpace().getNode(mParentId);

      /* A missing parent node is not an error - nothing is created then */
      if (node != null && !node.isNull())
      {
        NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(),
          mParentId);
            
        hMgr.setHandler(reg.getClassname());
        hMgr.setHandlerArgs(reg.getArgs());
        hMgr.setHandlerType(reg.getHandlerType());
        hMgr.setHandlerFlags(reg.getHandlerFlags());
        
        if (logger.isDebugEnabled()) {
          logger.debug("Invoking doConfigSpaceOperations on " + hMgr);
        }
            
        ConfigStatus status = hMgr.doConfigSpaceOperations();          
        // A failed creation returns before any association is made, leaving the restart flag
        // unchanged.
        if (status.isError()) {
          return status;
        }
        
        /* Next, we have to associate the mappings to this resource */
        String handlerCfgId = mParentId + "/" + hMgr.getHandlerId();
        String resourceId = getPropertyValue(RESOURCE_ID);   
        log("Creating association from " + handlerCfgId + " to " + resourceId);
        getIConfigSpace().createAssociation(handlerCfgId, resourceId, 
          ConfigRelation.PHYSICAL_ASSOCIATION);  
        mRestartNeeded = true;
      }  
    }
    catch (Exception ex) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("375",ex));   
    }
    return ConfigStatus.getOK();    
  }
  
  
  /**
   * Always an empty array, so no component update is sent for the new handler.
   */
  public ComponentUpdate[] getComponentUpdates() {
    ComponentUpdate[] updates = new ComponentUpdate[0];
    return updates;    
    
  }
  
  
  /**
   * Checks only that ResourceCfgID is present and non-empty, otherwise returning error 376;
   * whether the resource exists is not checked. An exception while reading it gives error 377.
   */
  public ConfigStatus validateProperties() {
    
    ConfigStatus status = ConfigStatus.getOK();    
    try {
      String hid = getPropertyValue(RESOURCE_ID);

     if ((hid != null) && (hid.length() != 0)) {
        return status;
     }
        return ConfigStatus.createError(ConfigMsg.getMsgObject("376",hid));
    }
    catch (Exception ex) {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("377",ex));
    }       
  }
  
  public void setHandlerCfgId(String cfgid) throws ConfigException {
    mHandlerId = cfgid;    
  } 
  
  public String getHandlerCfgId() throws ConfigException {
    return mHandlerId;
  } 

  public boolean isRestartNeeded() {
   return mRestartNeeded;
  }   
}
