/*
 * Wraps a configuration node of type "vcm.cds" and reaches the nodes around it by building config
 * paths and asking the shared config space for related nodes. The parent stage is found by taking
 * the base path of this node's id. Deployment agents are listed from the "cdagents" child. Named
 * resources are found by walking resource-type nodes, then their instances, then the first node
 * under the matching instance. getResource falls back to the stage when nothing matches,
 * getCDSResource does not, and getResourceMap lays local entries over the stage's map. Two nested
 * classes wrap the agent container and the custom-properties child, and each gets back to its CDS
 * from its own parent path.
 */
package com.garderen.cms.config.component;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CDSComponent extends ConfigComponent {
    static ContextLogger logger = LoggingManager.getContextLogger(CDSComponent.class.getName());

    /**
     * Node type passed to the superclass constructor; the nested classes pass their own type
     * strings instead.
     */
    public static String TYPE_STR = "vcm.cds";

    /**
     * The type string, path segment and fixed label for the deployment-agent container under a
     * CDS. getContentDeploymentAgentCfgId appends the prefix to this node's id, and
     * DAContainerComponent uses the type and label.
     */
    public static String DA_CONTAINER_TYPE_STR = "vcm.cds.cdagents";
    public static String DA_CONTAINER_PREFIX = "cdagents";
    public static String DA_CONTAINER_LABEL = "Deployment Agents";

    /**
     * The type string and label used by CDSCustomPropertiesComponent for the custom-properties
     * child node.
     */
    public static String CDS_CUSTOM_PROPS_TYPE_STR = "vcm.cds.customproperties";
    public static String CDS_CUSTOM_PROPS_PREFIX = "customproperties";
    public static String CDS_CUSTOM_PROPS_LABEL = "Custom Properties";

    public static String CDS_STR = "cds";
    public static String LABEL_STR = "Content Delivery Services";

    /**
     * Names of the variables on this node that getName, getVersion and getLabel read.
     */
    public static String NAME = "NAME";
    public static String VERSION = "VERSION";

    public CDSComponent(String compId, IConfigSpaceCS cfgSpace) {
        super(compId, TYPE_STR, cfgSpace);
    }

	 /**
	  * Reads any named variable of this node through the superclass.
	  */
	 public String getValue(String var) throws ConfigException{
	  	return getVariableValue(var);
	    }

	/**
	 * The base path of this node's config id. getStageComponent and getCMSComponent treat it as
	 * the id of the owning stage.
	 */
	public String getParentId()
   {
   	ConfigNodePath configNodePath=new ConfigNodePath(getConfigId());
	String parentConfigId=configNodePath.getBasePath();
	return parentConfigId;
   }
    
   public String getName() throws ConfigException{
      return getVariableValue(NAME);
   }
   
   /**
    * Builds a new StageComponent from the parent id on every call and asks it for the CMS, so
    * nothing is cached here.
    */
   public CMSComponent getCMSComponent() throws ConfigException {
      return new StageComponent(getParentId(), getIConfigSpace()).getCMSComponent();
   }

   /**
    * For example, a NAME value of "east" gives "Content Delivery Services - east".
    */
   public String getLabel() throws ConfigException{
      return LABEL_STR+" - "+getVariableValue(NAME);
   }

   /**
    * Asks the config space for nodes of the deployment-agent services type that are physically
    * included under "<configId>/cdagents".
    */
   public String[] getDAIds() throws ConfigException {
      String[] cdsIds = getIConfigSpace().getNodePathsRelatedTo(
                                             getContentDeploymentAgentCfgId(),
                                             DAServicesComponent.TYPE_STR,
                                             ConfigRelation.PHYSICAL_INCLUSION,
                                             true);
      return cdsIds;
   }

   /**
    * Wraps each id from getDAIds in a DAServicesComponent that shares this node's config space.
    */
   public DAServicesComponent[] getDAProcessComponents() throws ConfigException {
      IConfigSpaceCS   cSpace = getIConfigSpace();
      ArrayList        list = new ArrayList();
      String[] daIds = getDAIds();

      // A null id array gives an empty result array instead of failing.
      if (daIds != null) {
         for (int j = 0; j < daIds.length; j++) {
            list.add(new DAServicesComponent(daIds[j], cSpace));
         }
      }
      return (DAServicesComponent[]) list.toArray(new DAServicesComponent[list.size()]);
   }//getDAProcessComponents

   public String getVersion() throws ConfigException{
      return getVariableValue(VERSION);
   }
   public StageComponent getStageComponent() {
      return new StageComponent(getParentId(), getIConfigSpace());
   }

   /**
    * Appends the resources segment to this node's id. For a CDS at "s/cds1", the result is
    * "s/cds1/" followed by ResourceComponent.RESOURCES_STR.
    */
   public String getResourcesCfgId() throws ConfigException{
      return (getConfigId()+"/"+ResourceComponent.RESOURCES_STR);
   }

   /**
    * For a CDS at "s/cds1", this gives "s/cds1/cdagents".
    */
   public String getContentDeploymentAgentCfgId() throws ConfigException{
      return (getConfigId()+"/"+DA_CONTAINER_PREFIX);
   }

   /**
    * Searches in three levels: resource-type nodes under the resources path, then the instances
    * under a type whose last path segment matches, then the first node under the instance whose
    * name matches. That node is wrapped as a component chosen by its node type. A null type or
    * name skips the local search and goes straight to the stage.
    */
   public ConfigComponent getResource(String resourceType, String resourceName) throws ConfigException{
      ConfigComponent comp = null;
      if(resourceType == null || resourceName == null){
         if (logger.isDebugEnabled()) logger.debug("Didn't find "+resourceName+ " of type "+resourceType +" at CDS, looking at Stage level");
         return getStageComponent().getResource(resourceType,resourceName);
      }
      if(logger.isTraceEnabled())
         logger.trace("Looking for a resource with type "+resourceType+" and instance name is "+resourceName);
      String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(),RegResourceTypeComponent.TYPE_STR,
         ConfigRelation.PHYSICAL_INCLUSION,true);
      for(int j=0; j < resourceIds.length; j++){
         ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
         String rtype = nodePath.getLastPathComponent();
         // Type matching ignores case, so a resourceType of "JDBC" matches a path ending in
         // "jdbc".
         if(rtype == null || !rtype.equalsIgnoreCase(resourceType))
            continue;
         String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j],null,
            ConfigRelation.PHYSICAL_INCLUSION,true);
         for(int k=0; k < rinstances.length; k++){
            ConfigVariable var = getIConfigSpace().getVariable(
                                       rinstances[k]+"/"+ResourceComponent.RESOURCE_NAME,true);
            // An instance without a name variable, or with a null one, cannot match and is
            // skipped.
            if(var == null || var.isNull())
               continue;
            String name = var.getRunValue();
            if(logger.isTraceEnabled())
               logger.trace("Matching "+name+" src instance name and target is "+resourceName);
            // Name matching ignores case. The first instance that matches by name and has a usable
            // target node ends the search.
            if(name.equalsIgnoreCase(resourceName)){
               if(logger.isTraceEnabled())
                  logger.trace("Found a match");
               //we have a match
               // Now get the relationship with the insteance <rinstances [k]>
               String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k],null,
                  ConfigRelation.PHYSICAL_INCLUSION,true);
               // The resource is the first node physically included under the matched instance. If
               // there is none or that node is null, the search moves on to the next instance.
               ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
               if(node == null || node.isNull())
                  continue;
               if(logger.isTraceEnabled())
                  logger.trace("Destination config id "+dest[0]);
               //Now figure out the type of the node
               if(node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR)){
                  if(logger.isTraceEnabled())
                     logger.trace("Found a match for RootComponent");
                  comp = new RootComponent(dest[0],getIConfigSpace());
               }//if root
               else if(node.getNodeType().equalsIgnoreCase("common.jdbc")){
                  if(logger.isTraceEnabled())
                     logger.trace("Found a match for JDBCComponent");
                  comp = new JDBCComponent(dest[0],getIConfigSpace());
               }
               else if(node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR)){
                  if(logger.isTraceEnabled())
                     logger.trace("Found a match for GenericResourceComponent");
                  comp = new GenericResourceComponent(dest[0], getIConfigSpace());
               }
               else if(node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR)){
                  if(logger.isTraceEnabled())
                     logger.trace("Found a match for PathPrefix");
                  comp = new PathPrefixComponent(dest[0], getIConfigSpace());
               }
               //we found a match so can return now
               else{
                  // An unrecognised node type on a matched instance stops the whole lookup with an
                  // exception. Later instances and the stage are not tried.
                  throw new ConfigException("Unknown resource type :"+node.getNodeType());
               }//else
               return comp;
            }//if match
         }//k loop
      }//j loop
      // No instance matched, so the stage's own resource lookup decides the result.
      if(comp == null){
         if (logger.isDebugEnabled()) logger.debug("Didn't find "+resourceName+ " of type "+resourceType +" at CDS, looking at Stage level");
         return getStageComponent().getResource(resourceType,resourceName);
      }
      return null;
   }// getResource

   /**
    * Looks up the resource in this CDS only, without falling back to the stage.
    */
   public ConfigComponent getCDSResource(String resourceType, String resourceName) throws ConfigException{
      // Runs the same type, name and node-type search as getResource, but only among this CDS's
      // resources.
      ConfigComponent comp = null;
      // Unlike getResource, a missing type or name returns null here instead of asking the stage.
      if(resourceType == null || resourceName == null)
         return null;
      if(logger.isTraceEnabled())
         logger.trace("Looking for a resource with type "+resourceType+" and instance name is "+resourceName);
      String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(),RegResourceTypeComponent.TYPE_STR,
         ConfigRelation.PHYSICAL_INCLUSION,true);
      for(int j=0; j < resourceIds.length; j++){
          ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
          String rtype = nodePath.getLastPathComponent();
          if(rtype == null || !rtype.equalsIgnoreCase(resourceType))
              continue;
          String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j],null,
             ConfigRelation.PHYSICAL_INCLUSION,true);
          for(int k=0; k < rinstances.length; k++){
              ConfigVariable var = getIConfigSpace().getVariable(
                                           rinstances[k]+"/"+ResourceComponent.RESOURCE_NAME,true);
              if(var == null || var.isNull())
                 continue;
              String name = var.getRunValue();
              if(logger.isTraceEnabled())
                 logger.trace("Matching "+name+" src instance name and target is "+resourceName);
              if(name.equalsIgnoreCase(resourceName)){
                 if(logger.isTraceEnabled())
                    logger.trace("Found a match");
                 //we have a match
                 // Now get the relationship with the insteance <rinstances [k]>
                 String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k],null,
                    ConfigRelation.PHYSICAL_INCLUSION,true);
                 // An instance with no included node, or a null one, is skipped and the loop moves
                 // on to the next instance.
                 ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
                 if(node == null || node.isNull())
                    continue;
                 if(logger.isTraceEnabled())
                    logger.trace("Destination config id "+dest[0]);
                 //Now figure out the type of the node
                 if(node.getNodeType().equalsIgnoreCase(RootComponent.TYPE_STR)){
                    if(logger.isTraceEnabled())
                       logger.trace("Found a match for RootComponent");
                    comp = new RootComponent(dest[0],getIConfigSpace());
                 }//if root
                 else if(node.getNodeType().equalsIgnoreCase("common.jdbc")){
                    if(logger.isTraceEnabled())
                       logger.trace("Found a match for JDBCComponent");
                    comp = new JDBCComponent(dest[0],getIConfigSpace());
                 }
                 else if(node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR)){
                    if(logger.isTraceEnabled())
                       logger.trace("Found a match for GenericResourceComponent");
                    comp = new GenericResourceComponent(dest[0], getIConfigSpace());
                 }
                 else if(node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR)){
                    if(logger.isTraceEnabled())
                       logger.trace("Found a match for PathPrefix");
                    comp = new PathPrefixComponent(dest[0], getIConfigSpace());
                 }
                 //we found a match so can return now
                 else throw new ConfigException("Unknown resource type :"+node.getNodeType());
                 return comp;
              }//if match
           }//k loop
      }//j loop
      // Nothing in this CDS matched, so the result is null.
      return null;

   }

   /**
    * Starts from the stage's map and writes the local entries over it, so a name defined at both
    * levels takes the CDS's config id. For example, stage {a→s/a, b→s/b} and CDS {b→c/b} give
    * {a→s/a, b→c/b}. Keys are compared with HashMap equality, so names differing only in case are
    * kept as separate entries.
    */
   public HashMap getResourceMap(String resourceType) throws ConfigException{
      HashMap stageMap = getStageComponent().getResourceMap(resourceType);
      if(stageMap == null)
         stageMap = new HashMap();
      HashMap cdsMap = getLocalResourceMap(resourceType);
      if(cdsMap == null)
         cdsMap = new HashMap();
      Iterator iterator = cdsMap.keySet().iterator();
      String cfgid;
      String name;
      while(iterator.hasNext()){
         name = (String)iterator.next();
         cfgid = (String)cdsMap.get(name);
         stageMap.put(name, cfgid);
      }//iterator
      return stageMap;
   }

   /**
    * Maps each instance's name variable to the config id of the first node under that instance,
    * for the type nodes whose last segment matches resourceType ignoring case. The result is null
    * when the type is null or no type node matches. It is an empty map when a type node matches
    * but none of its instances qualify.
    */
   public HashMap getLocalResourceMap(String resourceType) throws ConfigException{
      HashMap resourceMap = null;
      if(resourceType == null){
         if(logger.isDebugEnabled())
            logger.debug("Didn't find any resources for resource type "+resourceType+" at CDS");
         return null;
      }
      if(logger.isTraceEnabled())
         logger.trace("Looking for resources matching resource type "+resourceType);
      String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo(getResourcesCfgId(),RegResourceTypeComponent.TYPE_STR,
         ConfigRelation.PHYSICAL_INCLUSION,true);
      for(int j=0; j < resourceIds.length; j++){
         ConfigNodePath nodePath = new ConfigNodePath(resourceIds[j]);
         String rtype = nodePath.getLastPathComponent();
         if(rtype == null || !rtype.equalsIgnoreCase(resourceType))
            continue;
         String[] rinstances = getIConfigSpace().getNodePathsRelatedTo(resourceIds[j],null,
            ConfigRelation.PHYSICAL_INCLUSION,true);
         // Each matching type node starts a new map, so the result holds only the entries gathered
         // under the last matching one.
         resourceMap = new HashMap();
         for(int k=0; k < rinstances.length; k++){
            ConfigVariable var = getIConfigSpace().getVariable(
                                       rinstances[k]+"/"+ResourceComponent.RESOURCE_NAME,true);
            if(var == null || var.isNull())
               continue;
            String name = var.getRunValue();
            // Now get the relationship with the insteance <rinstances [k]>
            String[] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k],null,
               ConfigRelation.PHYSICAL_INCLUSION,true);
            ConfigNode node = dest.length == 0 ? null : getIConfigSpace().getNode(dest[0]);
            if(node == null || node.isNull())
               continue;
            if(logger.isTraceEnabled())
               logger.trace("Adding a resource map entry with name "+name+" and resource id "
                  +dest[0]);
            // When two instances share a name, the one visited later replaces the earlier entry.
            resourceMap.put(name,dest[0]);
         }
      }//j loop
      if((resourceMap == null || resourceMap.isEmpty()) && logger.isDebugEnabled()){
         logger.debug("Didn't find any resources for resource type "+resourceType+" at CDS");
      }
      return resourceMap;
   }

   /**
    * Looks for nodes of type "as" that are logically included under this CDS. An empty result
    * raises a NOT_FOUND ConfigException built from message "38"; otherwise the first path is
    * returned.
    */
   public String getAppSvcsNodeId() throws ConfigException{

      String[] appsvcsid = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),"as",
         ConfigRelation.LOGICAL_INCLUSION,true);
      if (appsvcsid != null && appsvcsid.length < 1) {
          MsgObject mo = ConfigComponentMsg.getMsgObject("38");
          throw new ConfigException(ConfigErrorCode.NOT_FOUND,mo,null);
      }
      return appsvcsid[0];
   }

   /**
    * True only when exactly one logically included "as" node exists. Two or more such nodes give
    * false, and any exception from the config space is swallowed and also gives false.
    */
   public boolean isAppSvcs(){
      boolean isPresent = false;
      try{
      String[] appsvcsid = getIConfigSpace().getNodePathsRelatedTo(getConfigId(),"as",
         ConfigRelation.LOGICAL_INCLUSION,true);
        return (appsvcsid !=null && appsvcsid.length == 1);

      }catch (Exception e) {

      }
      return isPresent;
   }

   /**
    * Wraps the "cdagents" container node. Its label is fixed rather than read from a variable.
    */
   public static class DAContainerComponent extends ConfigComponent {
      public DAContainerComponent(String configId, IConfigSpaceCS cfgSpace) {
         super(configId, DA_CONTAINER_TYPE_STR, cfgSpace);
      }
      
      public String getLabel() throws ConfigException {
         return DA_CONTAINER_LABEL;
      }

	  public String getParentId()
	  {
	  	ConfigNodePath configNodePath=new ConfigNodePath(getConfigId());
		String parentConfigId=configNodePath.getBasePath();
		return parentConfigId;
	  }
	  
	  /**
	   * Builds the CDS from this container's parent path, in the same way CDSComponent reaches its
	   * stage.
	   */
	  public CDSComponent getCDSComponent() {
      	return new CDSComponent(getParentId(), getIConfigSpace());
      }
      
   }

   /**
    * Wraps the custom-properties child of a CDS. It uses the same parent-path approach as
    * DAContainerComponent to reach its CDS.
    */
   public static class CDSCustomPropertiesComponent extends ConfigComponent {
       public CDSCustomPropertiesComponent(String configId, IConfigSpaceCS cfgSpace) {
          super(configId, CDS_CUSTOM_PROPS_TYPE_STR, cfgSpace);
       }

       public String getLabel() throws ConfigException {
          return CDS_CUSTOM_PROPS_LABEL;
       }

	   public String getParentId()
	   {
	   	ConfigNodePath configNodePath=new ConfigNodePath(getConfigId());
		String parentConfigId=configNodePath.getBasePath();
		return parentConfigId;
	   }
	  
	   public CDSComponent getCDSComponent() {
      	return new CDSComponent(getParentId(), getIConfigSpace());
       }
    }
}
