/*
 * Creates the configuration node for a new resource instance under a resource container, driven by
 * a wizard. The chosen registered resource type names a config-manager class, which is loaded by
 * reflection, shares this manager's environment, adds its own properties and performs its own
 * config-space operations. Creation runs as two undoable steps: first the container node, template
 * and delegate operations, then pushing config files, after which a recursive change update on the
 * parent is reported. The CMS/DA components, node name and type, config id and delegate are cached
 * lazily in fields. initResourceTypeCfgMgr clears the last four, so verifyName re-resolves them
 * for a changed type or name.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class NewResourceActionMgr extends ActionMgrBase
{
    /**
     * Used only through log(), which writes at debug level.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(NewResourceActionMgr.class.getName());
	    
    /**
     * Property key to hold the ConfigId of the supported resource type.
     */  
    public static final String RESOURCETYPENAME = "ResourceTypeCfgId";
   
     /**
     * Property key to hold the resource name.
     */  
    public static final String RESOURCENAME = "ResourceName";
    
    
    /**
     * Classpath template processed in doProcessTemplate and also reported by getTemplateNames.
     */
    private static final String TEMPLATE = "/com/garderen/cms/config/template/resource_cfg.xml";  
    
    /**
     * Becomes true only after StepGenerateCacheFile has pushed the config files and false again on
     * its undo; getComponentUpdates reports a change only while it is true.
     */
    public boolean mCreated = false;
          
    //cms component resolved from the parent node of the resource container
    private CMSComponent mCMSComponent=null;
    
    private DAComponent mDAComponent=null;
    
    /**
     * Set only when the container's parent is a DA node; a non-empty value turns on showBrowse for
     * the delegate and makes noVerificationDone return false.
     */
    private String mVgnAgentId=null;
    
    /**
     * Full path of the new node, built as parentId/resourceNodeName/instanceName; stays null until
     * a non-empty resource name exists, and initResourceTypeCfgMgr clears it.
     */
    private String mConfigId;
    
    /**
     * Filled together with mResourceNodeName from the selected resource type's node.
     */
    private String mResourceNodeType;
    
    private String mResourceNodeName;
    
    //Instance of this objects RT Mgr used for creating a resource
    private ICustomResourceConfig mRTMgr=null;
    
    /**
     * The two keys of this manager come first, followed by the properties of every registered
     * type's manager in registration order; no duplicates are removed.
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(RESOURCETYPENAME, "Registered Resource Type configuration ID. Resource is being created for this resource type.");         
        list.add(prop);//add resource type id
        prop = new ConfigProperty(RESOURCENAME, "Resource instance name .");         
        list.add(prop);//add resource name
        ConfigProperty[] cProps = getEndpointTypeProperties();
        log("Found "+cProps.length+" properties ");
        for (int i=0; i<cProps.length; i++) {
          list.add(cProps[i]);
        }
             
        ConfigProperty [] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty []) list.toArray(propArray); 
                  
	    return propArray;	    
    }
   
    
    /**
     * Instantiates each registered type's config-manager class to ask for its properties. Any
     * exception ends the loop but keeps what was already collected, e.g. types with 3 and 2
     * properties give 5, but 3 if loading the second class fails. Without an environment the
     * result is empty.
     */
    private ConfigProperty[] getEndpointTypeProperties()
    {
        ConfigProperty [] props = new ConfigProperty[0];
        ArrayList list = new ArrayList();
        try {
           if (getActionMgrEnv() != null) {	          
	          String[] resourceTypes = getCMSComponent().getRegisteredResourceTypes();
	          log("There are "+resourceTypes.length+" registered resource types");
	          for (int i=0; i<resourceTypes.length; i++) {
	             RegResourceTypeComponent rct = new RegResourceTypeComponent(resourceTypes[i], getIConfigSpace());
	             String cfgClassname = rct.getConfigMgrClassname();
	             log("Getting properties for "+resourceTypes[i]+" with classname "+cfgClassname);
                 // Needs a public no-argument constructor; a class that is not an ActionMgrBase
                 // fails the cast and is caught below.
                 Object obj = Class.forName(cfgClassname).newInstance();
        	     ActionMgrBase ctMgr = (ActionMgrBase)obj;
                 ctMgr.setActionMgrEnv(getActionMgrEnv());
        	     props = ctMgr.getProperties();
        	      log("Found "+props.length+" properties for "+resourceTypes[i]);
        	      for (int j=0; j<props.length; j++) {
             	    list.add(props[j]);
                  }
	           }
	       }
        }
        catch (Exception e) 
        {
           log("Exception obtaining properties");
        }
        props = new ConfigProperty[list.size()];
        props = (ConfigProperty []) list.toArray(props); 
        return props;
    }
     
    
    public String getWizardName()
    {         
             return "/com/garderen/cms/config/wizard/newresource.xml";
    }
    
    /**
     * The container component's config id, used as the prefix of every path this manager builds.
     */
    public String getParentId() throws ConfigException
    {
           return getConfigComponent().getConfigId();
    }
    
    /**
     * Returns the resource type configuration node name of the resource
     * being created.
     * @return The resource config node name that needs to be used to create
     * config instance of the resource.
     * @throws ConfigException If an error occurs generating cfgid
     */
     public String getResourceNodeName()
     		throws ConfigException
     {
    	 try
    	    {
    	       // Resolved once from the type id in RESOURCETYPENAME; if the type node is missing
    	       // both fields stay null and the lookup is repeated on the next call.
    	       if (mResourceNodeName==null)
    	       {	        
    	          String rtype = getPropertyValue(RESOURCETYPENAME);
    	          ConfigNode node = getIConfigSpace().getNode(rtype);
    	          if (node!=null && !node.isNull())
    	          {
    	        	  mResourceNodeName = node.getName();
    	        	  mResourceNodeType = node.getNodeType();
    	          }
    	       }             
    	    }
    	    catch(Exception ex)
    	    {	       
    	       log("Exception generating next resource config id");
    	    }
    	    log("Returning cfg node name for selected resource type as :"+mResourceNodeName);
    	    return mResourceNodeName;
     }
    
     /**
      * Returns the resource type configuration node type of the resource
      * being created.
      * @return The resource config node type that of resource that needs
      * to be created.
      * @throws ConfigException If an error occurs generating cfgid
      */
      public String getResourceNodeType()
      		throws ConfigException
      {
    	  // The type is only filled as a side effect of resolving the name, hence the call when
    	  // the name is unset.
    	  if (mResourceNodeName==null)
    		  getResourceNodeName();
    	  return mResourceNodeType;
      }
    
    
    public String getConfigId()
            throws ConfigException
    {
       try
       {
    	  String rname = getPropertyValue(RESOURCENAME);
          // Generated once and only when a resource name is present, otherwise null is returned.
          // For example, parent "/a/b", node name "Res" and a generated instance name "x" give
          // "/a/b/Res/x".
          if (mConfigId==null && rname!=null && rname.length() >0)
          {	        
             String instName = NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(),
                   getParentId()+"/"+getResourceNodeName(),
                   null,
                   getPropertyValue(RESOURCENAME));
             log("Generated instance name for resource config node is "+instName);
             mConfigId = getParentId()+"/"+getResourceNodeName()+"/"+instName;
          }             
       }
       catch(Exception ex)
       {	       
          log("Exception generating next resource config id");
       }

       log("Returning cfgid for this resource node as:"+mConfigId);	     
       
       return  mConfigId;
    }
    
    public String getResourceName() throws ConfigException
    {
    	return getPropertyValue(RESOURCENAME);
    }

    /**
     * Scans the resources physically included under parentId/resourceNodeName and compares each
     * mapping name to the given name with case-sensitive equals.
     */
    private boolean Exists(String instanceName)
            throws ConfigException
    {
        String[] resources = getIConfigSpace()
                                .getNodePathsRelatedTo(getParentId()+"/"
                                		  +getResourceNodeName(), 
                                          ResourceComponent.TYPE_STR,
                                          ConfigRelation.PHYSICAL_INCLUSION,
                                          false);
        for (int i=0; i<resources.length; i++)
        {
            ResourceComponent resourceComp = new ResourceComponent(
                                                             resources[i], 
                                                             getIConfigSpace());
            String name = resourceComp.getMappingName();
            if (name.equals(instanceName))
                return true;
        }
        return false;
    }
    
    /**
     * Method for validating the resource name provided by user creating
     * the resource
     */
    public ConfigStatus verifyName()
            throws ConfigException
    {
        // Clearing the cached state first makes the type node, config id and delegate be resolved
        // again for the current property values; the config id is regenerated only when the name
        // passes.
        initResourceTypeCfgMgr();
        ConfigStatus status1 = verifyResourceName();
        if (status1.isOK()) {
        	mConfigId=getConfigId();        		
        }
        return status1;
    }
    
    public ConfigStatus verifyResourceName()
    	throws ConfigException
    {
    	String name = getPropertyValue(RESOURCENAME);    	
    	try
    	{
    	   // The empty check comes before the lookup: message 303 for a missing name, 304 for a
    	   // duplicate, 315 for any exception while scanning existing resources.
    	   if (name == null || name.length() == 0)
    	   {
    		   return ConfigStatus.createError(
    	          ConfigMgrMsg.getMsgObject("303",
                                        RESOURCENAME));
    	   }
    	   log("Going to verify if another resource with same name exists..");
    	   if (Exists(name)) {
    		   return ConfigStatus.createError(
    				   ConfigMgrMsg.getMsgObject("304", name));
    	   }

    		   
    	}
    	catch (Exception ex)
    	{
    		return ConfigStatus.createError(
    				ConfigMgrMsg.getMsgObject("315"), ex);
    	}
        log(name+" is a valid resource name ");
        return ConfigStatus.getOK();
    	    	    
    }
    
    
    public String[] getTemplateNames()
    {
        String[] templates = new String[1];
        templates[0] = TEMPLATE;
        return templates;
    }

    public ComponentUpdate[] getComponentUpdates()
    {
       ComponentUpdate[] updates = null;
      try {
       // Returns null when nothing was created or when getParentId throws, since the exception is
       // ignored.
       if ( mCreated )
       {
          updates = new ComponentUpdate[1];
          // 2: changed, recursively
          updates[0] = new ComponentUpdate(getParentId(), 2);
    	  log("Will send CHANGED_RECURSE component update");
       }
      } catch (Exception ex) {}
       return updates;
    }
    
    public CMSComponent getCMSComponent()
    		throws ConfigException
    {
       // Cached once resolved; when the parent node is missing or of another type, null is
       // returned without caching, so the next call tries again, and any exception is wrapped in a
       // ConfigException.
       if (mCMSComponent == null)
       {
          try
          {
             ResourceComponent.ResourceContainerComponent comp = (ResourceComponent.ResourceContainerComponent)
                                getConfigComponent();
             // The parent is found as the base path of the container's config id, as computed by
             // ConfigNodePath.
             ConfigNodePath nodePath = new ConfigNodePath(comp.getConfigId());
             String parentConfigId = nodePath.getBasePath();
             ConfigNode node = getIConfigSpace().getNode(parentConfigId);
             if (node!=null && !node.isNull())
             {
                String nodeType = node.getNodeType();
                if (nodeType.equals(CDSComponent.TYPE_STR)){
            	   CDSComponent cdsComp = new 
                       		CDSComponent(parentConfigId, getIConfigSpace());
                   mCMSComponent = cdsComp.getCMSComponent();
                   // Clearing the DA component here keeps getAgent from preferring a DA agent for
                   // CDS and stage parents.
                   mDAComponent = null;
                }else if (nodeType.equals(StageComponent.TYPE_STR)){
                   StageComponent cdsComp = new
                        StageComponent(parentConfigId, getIConfigSpace());
                   mCMSComponent = cdsComp.getCMSComponent();
                   mDAComponent = null;
                }
               else if (nodeType.equals(DAComponent.VCM_DA_TYPE_STR)){
                	// A DA parent also yields the CMS component through its CDS component and
                	// records the agent id that enables browsing.
                	mDAComponent = new 
                       		DAComponent(parentConfigId, getIConfigSpace());
                	mCMSComponent = mDAComponent.getCDSComponent().getCMSComponent();
                	mVgnAgentId = mDAComponent.getVgnAgentComponent().getConfigId();
                }
               else 
            	   return null;
             }
          }
          catch(Exception ex)
          {
             throw new ConfigException(ex);
          }
       }
       return mCMSComponent;
    }

    
    public ListItem[] getSupportedResourceTypes()
       throws ConfigException
    {
    	
       // One item per registered type: the label is its description and the value its config id,
       // which is what RESOURCETYPENAME is expected to hold.
       String[] resourceTypes = getCMSComponent().getRegisteredResourceTypes();
       ListItem[] clist = new ListItem[resourceTypes.length];
       for (int i=0; i<resourceTypes.length; i++)
       {
    	  log("Registered resource type config id: "+resourceTypes[i]);
          RegResourceTypeComponent rcomp = new RegResourceTypeComponent(resourceTypes[i],
                                         getIConfigSpace());
          clist[i] = new ListItem();
          clist[i].setLabel(rcomp.getResourceTypeDesc());
          clist[i].setValue(resourceTypes[i]);                           
       }
       return clist;
    }

    
    private CSAgentComponent getAgent()
            throws ConfigException
    {
       // Called for its side effect of filling mDAComponent and mCMSComponent; a DA agent takes
       // priority over the CMS agent.
       getCMSComponent();
       if (mDAComponent != null)
           return mDAComponent.getDAServicesComponent().getConfigAgent();
       if (mCMSComponent != null)
    	   return mCMSComponent.getCSAgent();
       throw new ConfigException("No config agents associated with "+getConfigComponent().getConfigId());
    }
    
    public ActionStepMgr getActionStepMgr()
    {
       // Steps run in the order added: template and delegate operations, then config file
       // generation.
       ActionStepMgr mgr = new ActionStepMgr(1);
       mgr.addStep( new StepProcessResourceTemplate() );
       mgr.addStep( new StepGenerateCacheFile());
       return mgr;
    }
    
    
    class StepProcessResourceTemplate extends CSActionStep
    {
        public StepProcessResourceTemplate()
        {
            super("Creating Resource Config Space");
           
        }
        
        public ConfigStatus doStep()
        {
           return doProcessTemplate();
        }
        
        /**
         * Reverts the config space and pushes the files again so they match the reverted state;
         * failure is downgraded to a warning.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
                pushAllConfigFiles();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
                return ConfigStatus.getOK();
        }
    }
    
    
   
    
    /**
     * 
     * @return Status if config space creation was successful or not.
     */
    private ConfigStatus doProcessTemplate()
    {
       ConfigStatus status = ConfigStatus.getOK();
       try
       {        	  
          // The name is checked again here because the config space may have changed since
          // validation.
          status = verifyResourceName();
          if (!status.isOK())
        	  return status;
    	  // With no delegate loaded, nothing is created and the OK status of the name check is
    	  // returned.
    	  if (mRTMgr != null)
    	  {
    		  String rtNode = getParentId()+"/"+getResourceNodeName();
    		  ConfigNode configNode = null;
    		  try {
    		     configNode = getIConfigSpace().getNode(rtNode);
    		  } catch (Exception ex) {
    			  log("Config node for "+rtNode+" doesn't exist so will create it this time");
    		  }
    		  // The per-type container node is created only once and linked to the parent by
    		  // physical inclusion, so later resources of the same type reuse it.
    		  if (configNode == null || configNode.isNull()) {
    		     configNode = new ConfigNode();
    		     configNode.setNodePath(rtNode);
    		     configNode.setNodeType(getResourceNodeType());
    		     getIConfigSpace().createNode(configNode);
    		     getIConfigSpace().createAssociation(getParentId(),
    				     rtNode, ConfigRelation.PHYSICAL_INCLUSION);	    		  
    		  }
    		  log("Going to process Template: "+ TEMPLATE);
    		  getTemplateOps().processTemplate(TEMPLATE, this);
    		  log("Invoking doConfigSpaceOperations on "+mRTMgr);
    		  // The delegate works under the instance path when one was generated, otherwise under
    		  // the per-type container path.
    		  String cfgId = getConfigId();
              if (cfgId !=null && cfgId.length() >0){
            	 log("Set parent id as "+cfgId);
            	 mRTMgr.setParentComponentId(cfgId);
              }
              else{
            	 log("Set parent id as "+rtNode);
    		     mRTMgr.setParentComponentId(rtNode);
              }
    		  status = mRTMgr.doConfigSpaceOperations();
    		  log("returned from doConfigSpaceOperations on "+mRTMgr);
    	  }
        }
        catch (Exception ex)
        {
            // Any exception in this step becomes message 241.
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject(
                    "241"), ex);
        }
        return status;
    }
    
    
    class StepGenerateCacheFile extends CSActionStep
    {
        public StepGenerateCacheFile()
        {
            super("Generating Configuration Files");
        }
        
        public ConfigStatus doStep()
        {
           try {
              log("Push Config files");
        	  pushAllConfigFiles();
        	  // Set only after the push succeeds, so a failed push produces no component update.
        	  mCreated = true;
           } catch (Exception ex) {
        	   return ConfigStatus.createError(
        	   ConfigMgrMsg.getMsgObject("246"), ex);
           }
           return ConfigStatus.getOK();
        }

       public ConfigStatus undoStep()
       {
            // Cleared before reverting, so no update is reported even if the revert fails.
            mCreated = false;
            try
            {
                getIConfigSpace().revert();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
                return ConfigStatus.getOK();
        }
    }
   
    
    public ActionMgrBase [] getContainedActionMgrs()
        throws ConfigException
    {
       ActionMgrBase []containedMgrs = new ActionMgrBase[1];
       // Loads the delegate on demand; the cast requires it to extend ActionMgrBase.
       containedMgrs[0] = (ActionMgrBase) getResourceTypeCfgMgr();
       return containedMgrs;
    }
    

    /**
     * Resets the instance variables of this manager to start
     * from scratch. 
     * @return ConfigStatus
     */
    public ConfigStatus initResourceTypeCfgMgr() throws ConfigException
    {
       mRTMgr = null;
       mConfigId = null;
       mResourceNodeType = null;
       mResourceNodeName = null;
       return ConfigStatus.getOK(); 
    }
    
    
    public ICustomResourceConfig getResourceTypeCfgMgr() 
        throws ConfigException
    {
        try
        {
           // Created once and cached until initResourceTypeCfgMgr clears it; any failure,
           // including a missing class, is wrapped in a ConfigException.
           if (mRTMgr == null)
           { 
              log("resource type cfg mgr instance being initialized");
              String rid = getPropertyValue(RESOURCETYPENAME);
              RegResourceTypeComponent resourceType = new RegResourceTypeComponent(rid, getIConfigSpace());
              String cfgClassname = resourceType.getConfigMgrClassname();
              log("Found classname to load:"+cfgClassname+" under config component id: "
                 +rid);
              Object obj = Class.forName(cfgClassname).newInstance();
              ICustomResourceConfig mgr = (ICustomResourceConfig)obj;

              //use the context passed into setActionMgrEnv
              mgr.setActionMgrEnv(getActionMgrEnv());
              log("Resource type cfg id: "+getPropertyValue(RESOURCETYPENAME));   
              boolean showBrowse = false;
              if (mVgnAgentId!= null && mVgnAgentId.length() > 0) 
            	  showBrowse=true;
              // Falls back to the per-type container path when no instance id can be generated
              // yet, for example before a name is entered.
              String id = getConfigId();
              if ( id== null || id.length() ==0) 
            	  id=getParentId()+"/"+getResourceNodeName();
              // getAgent relies on getCMSComponent, which also sets mVgnAgentId; showBrowse above
              // therefore reflects what was resolved by an earlier call.
              mgr.init(getAgent().getAgentContext(), id, showBrowse);
              mRTMgr = mgr;
           }
        }
        catch(Exception ex)
        {
           throw new ConfigException("Exception launching configuration manager class", ex);
        }
        return mRTMgr;
    }
    
    
    
    /**
     * Convenience method for logging at debug level
     * @param message String to write to the log
     */
    public static void log( String message )
    {
        if (cat.isDebugEnabled())
        	cat.debug(message);
    }
    
    public ConfigStatus validateProperties()
    {		
				
		String rtName = null;		
		ConfigStatus status = ConfigStatus.getOK();
		try {			
			// Only an ERROR code stops here; a warning from the name check is passed through as
			// the result.
			status = verifyName();
			if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
				return status;
			rtName = getPropertyValue(RESOURCETYPENAME);
	        // The type is checked after the name check, so an empty type yields message 302 and
	        // any exception message 310.
	        if (rtName == null || rtName.length() == 0)
	             return ConfigStatus.createError(ConfigMgrMsg
	         	       .getMsgObject("302", rtName));
	        return status;
		} catch (Exception e) {
			return ConfigStatus.createError(ConfigMgrMsg
					.getMsgObject("310",rtName), e);
		}		
	}
    
  public String getActiveConfigAgentId() {
 	 try{
          // Returns null when no agent can be resolved for the container.
          return getAgent().getConfigId();
 	 }catch (Exception ex){}
 	 return null;
  }

  
  public boolean displayResourceName() throws ConfigException {
	  try {
	     // Any failure is rethrown with a fixed message and without the original exception.
	     return getResourceTypeCfgMgr().displayResourceName();
	  } catch (Exception ex) {
		  throw new ConfigException("Exception invoking included action manager");
	  }
  }

  public boolean displayResourceList() throws ConfigException {
	  try {
	     return getResourceTypeCfgMgr().displayResourceList();
	  } catch (Exception ex) {
		  throw new ConfigException("Exception invoking included action manager");
	  }
  }

  /**
   * Queries the resource type configuration manager for its resource list,
   * if that manager displays one.
   */
  public ListItem[] getResourceList() throws ConfigException {
	  // Starts empty, so a type that shows no list yields an empty array; an exception from the
	  // delegate is ignored and leaves it empty, and only a null list from the delegate raises a
	  // ConfigException.
	  ListItem [] list=new ListItem[0];
	  if ( displayResourceList()){
	     try {
	        list = getResourceTypeCfgMgr().getResourceList();
		 } catch (Exception e) {
		 }	  
	  }
	  if ( list == null)
		  throw new ConfigException("Error obtaining the resource list from included action manager for this resource");
	  return list;
 }


  public boolean noVerificationDone(){
	  // The inverse of the showBrowse condition; it depends on getCMSComponent having already run
	  // to set the agent id.
	  if (mVgnAgentId!= null && mVgnAgentId.length() > 0) return false;
	  return true;
  }
  
}
