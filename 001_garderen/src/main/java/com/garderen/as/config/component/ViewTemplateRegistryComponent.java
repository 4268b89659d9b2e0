/*
 * Wraps a view template registry node in the config space and reaches the nodes under it: one SPF
 * node and up to three container nodes (system, extension, customer), each wrapped by a nested
 * component class. View templates are collected from those containers in the fixed order system,
 * extension, customer. Templates placed directly under the registry are used only when the
 * containers yield none. Name lookup scans that combined list, so the same order decides which
 * template wins. Every wrapper is built fresh from a config id and the shared IConfigSpaceCS, so
 * nothing is cached between calls.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class ViewTemplateRegistryComponent extends ASBaseComponent
{
  
   private static final ContextLogger LOGGER = LoggingManager.getContextLogger(ViewTemplateRegistryComponent.class.getName());
	
   /**
    * Holds the same value as VTR_CONTAINER_TYPE_STR, so either can be used to match a registry
    * node.
    */
   public static String TYPE_STR = "vmc.vtr"; 
   
   public static String VTR_CONTAINER_TYPE_STR = "vmc.vtr";
   public static String VTR_CONTAINER_PREFIX = "vtr";
   public static String VTR_CONTAINER_LABEL = "View Template Registry";
     
   /**
    * These type strings are the keys the container getters below pass to
    * getPhysicallyIncludedComponentIds; a node matches only on the exact string.
    */
   public static String SYSTEM_VTR_CONTAINER_TYPE_STR = "vmc.systemvtr";
   public static String SYSTEM_VTR_CONTAINER_PREFIX = "system";
   public static String SYSTEM_VTR_CONTAINER_LABEL = "System View Template Registry";
   
   public static String EXT_VTR_CONTAINER_TYPE_STR = "vmc.extvtr";
   public static String EXT_VTR_CONTAINER_PREFIX = "ext";
   public static String EXT_VTR_CONTAINER_LABEL = "System Extension View Template Registry";
   
   public static String CUST_VTR_CONTAINER_TYPE_STR = "vmc.custvtr";
   public static String CUST_VTR_CONTAINER_PREFIX = "cust";
   public static String CUST_VTR_CONTAINER_LABEL = "Customer Extension View Template Registry";

   
   public ViewTemplateRegistryComponent (String configId, IConfigSpaceCS configSpace)
   {
      // The registry type string is passed both as the component type and as the fourth base-class
      // argument.
      super(configId, VTR_CONTAINER_TYPE_STR, configSpace, VTR_CONTAINER_TYPE_STR);
   }

   public MsgObject getLabelMsgObj()
   {
      // The label comes from the message catalog under key "65", not from the node itself.
      return ConfigComponentMsg.getMsgObject("65");
   }
   
   /**
    * Asks the config space for "vmc.spf" node paths related from this registry's id by physical
    * inclusion and wraps the first one.
    */
   public SPFComponent getSPFComponent()
      throws ConfigException
   {
      String[] spfIds = getIConfigSpace().getNodePathsRelatedFrom(
            getConfigId(), "vmc.spf", 
            ConfigRelation.PHYSICAL_INCLUSION, true);
      // An empty result becomes a NOT_FOUND ConfigException; when several ids come back, only the
      // first is used, in whatever order the config space returns them.
      if (spfIds.length < 1)
      {
         // NOT FOUND error, some weird stuff.
         MsgObject mo = ConfigComponentMsg.getMsgObject("43");
         throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
      }
      return new SPFComponent(spfIds[0], getIConfigSpace());
   }
   
   /**
    * Same pattern as getSPFComponent, but matches direct physical inclusions of the system
    * container type. Without a match it throws NOT_FOUND instead of returning null.
    */
   public SystemVTRContainerComponent getSystemVTRContainerComponent() 
	throws ConfigException
   {
      String[] typeSpecCompIds = getPhysicallyIncludedComponentIds(SYSTEM_VTR_CONTAINER_TYPE_STR);
      if (typeSpecCompIds.length < 1)
      {
         // NOT FOUND error, some weird stuff.
         MsgObject mo = ConfigComponentMsg.getMsgObject("43");
         throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
      }
      return new SystemVTRContainerComponent(typeSpecCompIds[0], getIConfigSpace());
   }
   
   /**
    * Extension counterpart of the system container getter, with the same first-match and NOT_FOUND
    * behaviour.
    */
   public ExtVTRContainerComponent getExtVTRContainerComponent()
	throws ConfigException
   {
	   String[] typeSpecCompIds = getPhysicallyIncludedComponentIds(EXT_VTR_CONTAINER_TYPE_STR);
      if (typeSpecCompIds.length < 1)
      {
         // NOT FOUND error, some weird stuff.
         MsgObject mo = ConfigComponentMsg.getMsgObject("43");
         throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
      }
      return new ExtVTRContainerComponent(typeSpecCompIds[0], getIConfigSpace());
   }
   
   /**
    * Customer counterpart of the system container getter, with the same first-match and NOT_FOUND
    * behaviour.
    */
   public CustVTRContainerComponent getCustVTRContainerComponent()
   throws ConfigException
   {
  	   String[] typeSpecCompIds = getPhysicallyIncludedComponentIds(CUST_VTR_CONTAINER_TYPE_STR);
       if (typeSpecCompIds.length < 1)
       {
           // NOT FOUND error, some weird stuff.
           MsgObject mo = ConfigComponentMsg.getMsgObject("43");
           throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
       }
       return new CustVTRContainerComponent(typeSpecCompIds[0], getIConfigSpace());
   }
   
   public ViewTemplateComponent[] getViewTemplateComponents()
	throws ConfigException
   {
      // The raw list collects templates from all three containers before being copied into a typed
      // array at the end.
      ArrayList list = new ArrayList();
      // Note: View templates can be included in all of View Template Registry's
      // child component such as SystemVTRContainerComponent, ExtVTRContainerComponent,
      // and CustVtrContainerComponent.
      // Get all system vt's
      String[] viewTempSysCompIds = getPhysicallyIncludedComponentIds(SYSTEM_VTR_CONTAINER_TYPE_STR);
      // A missing system container is skipped silently here, unlike
      // getSystemVTRContainerComponent, which would throw.
      if (viewTempSysCompIds.length > 0)
      {
  		    SystemVTRContainerComponent sysVTComp =
				new ViewTemplateRegistryComponent.SystemVTRContainerComponent(viewTempSysCompIds[0], getIConfigSpace());
  		    // Templates are found through related-to node paths of type "vmc.vt" from the
  		    // container's id, not through the container's own getViewTemplateComponents.
  		    String[] vtSysCompIds = getIConfigSpace().getNodePathsRelatedTo(
  		       sysVTComp.getConfigId(),
  		       "vmc.vt", ConfigRelation.PHYSICAL_INCLUSION, true);
         
        for (int i = 0; i < vtSysCompIds.length; i++)
        {
           ViewTemplateComponent vtComp =
              new ViewTemplateComponent(vtSysCompIds[i], getIConfigSpace());
           list.add(vtComp);
        }  
      }
      // Get all ext_vt's
      String[] viewTempExtCompIds = getPhysicallyIncludedComponentIds(EXT_VTR_CONTAINER_TYPE_STR);
      // Extension templates are appended after all system templates, so their position in the
      // result follows them.
      if (viewTempExtCompIds.length > 0)
      {
		    ExtVTRContainerComponent extVTComp =
			    new ViewTemplateRegistryComponent.ExtVTRContainerComponent(viewTempExtCompIds[0], getIConfigSpace());
  		    String[] vtExtCompIds = getIConfigSpace().getNodePathsRelatedTo(
  		       extVTComp.getConfigId(),
  		       "vmc.vt", ConfigRelation.PHYSICAL_INCLUSION, true);
        for (int i = 0; i < vtExtCompIds.length; i++)
        {
           ViewTemplateComponent vtComp =
              new ViewTemplateComponent(vtExtCompIds[i], getIConfigSpace());
           list.add(vtComp);
        }  
      }
      
    // Get all cust_vt's
    String[] viewTempCustCompIds = getPhysicallyIncludedComponentIds(CUST_VTR_CONTAINER_TYPE_STR);
    // Customer templates come last, which also makes them the last match candidates in
    // getViewTemplateComponent.
    if (viewTempCustCompIds.length > 0)
    {
		    CustVTRContainerComponent custVTComp =
			    new ViewTemplateRegistryComponent.CustVTRContainerComponent(viewTempCustCompIds[0], getIConfigSpace());
  		    String[] vtCustCompIds = getIConfigSpace().getNodePathsRelatedTo(
  		       custVTComp.getConfigId(),
  		       "vmc.vt", ConfigRelation.PHYSICAL_INCLUSION, true);
       for (int i = 0; i < vtCustCompIds.length; i++)
       {
          ViewTemplateComponent vtComp =
              new ViewTemplateComponent(vtCustCompIds[i], getIConfigSpace());
          list.add(vtComp);
       }  
    }
    
    // Get view templates for View Template registry
    if (list.size() <= 0)
    {
        String[] viewTemplateCompIds = getPhysicallyIncludedComponentIds("vmc.vt");
        for(int i = 0; i < viewTemplateCompIds.length; i++)
        {
           ViewTemplateComponent viewTemplateComp = 
              new ViewTemplateComponent(viewTemplateCompIds[i], getIConfigSpace());
           list.add(viewTemplateComp);
        }
    }
     
      // The array is sized from the list so toArray fills it in place; an empty list yields a
      // zero-length array, never null.
      ViewTemplateComponent[] vtComps = new ViewTemplateComponent[list.size()];
      vtComps = (ViewTemplateComponent[]) list.toArray(vtComps);
      return vtComps;
   }
   
   /**
    * Resolves a template by exact, case-sensitive display name over the full list from
    * getViewTemplateComponents, rebuilt on every call.
    */
   public ViewTemplateComponent getViewTemplateComponent(String viewTemplateName)
      throws ConfigException
   {
      // Error check viewTemplateName parameter
      if (viewTemplateName == null || viewTemplateName.length() == 0)
      {
         // invalid parameter error
         MsgObject mo = ConfigComponentMsg.getMsgObject("15", viewTemplateName);
         throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
      }
      ViewTemplateComponent[] vtComps = getViewTemplateComponents();
      boolean found = false;
      ViewTemplateComponent vtComp = null;
      // The found flag ends the loop at the first match. With duplicate display names the system
      // entry beats extension, which beats customer.
      for (int i=0; i < vtComps.length && !found; i++)
      {
         if (vtComps[i].getDisplayName().equals(viewTemplateName))
         {
            vtComp = vtComps[i];
            found = true;
         }
      }
      // An unmatched name becomes NOT_FOUND carrying the requested name; the method never returns
      // null.
      if (!found)
      {
         // Not found
         MsgObject mo = ConfigComponentMsg.getMsgObject("50", viewTemplateName);
         throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
      }
      return vtComp;
   }


   /**
    * Wraps the system container node, identified by SYSTEM_VTR_CONTAINER_TYPE_STR.
    */
   public static class SystemVTRContainerComponent extends ASBaseComponent
   {
      public SystemVTRContainerComponent (String configId, IConfigSpaceCS cfgSpace)
      {
         super (configId, SYSTEM_VTR_CONTAINER_TYPE_STR, cfgSpace, SYSTEM_VTR_CONTAINER_TYPE_STR);
      }
      
      public MsgObject getLabelMsgObj()
      {
         return ConfigComponentMsg.getMsgObject("66");
      }
      
      /**
       * Derives the owning registry's id from the base path of this container's config id, without
       * asking the config space.
       */
      public String getParentId()
      {
         ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
         String parentConfigId = nodePath.getBasePath();
         return parentConfigId;
      }

      public ViewTemplateRegistryComponent getViewTemplateRegistryComponent()
      {
         // Builds a new registry wrapper on each call and does not check that the parent id names
         // a registry node.
         return new ViewTemplateRegistryComponent(getParentId(), getIConfigSpace());
      }
      
      public ViewTemplateComponent[] getViewTemplateComponents()
         throws ConfigException
      {
         ArrayList list = new ArrayList();
         // Only templates physically included directly in this container are returned; the list is
         // empty if there are none.
         String[] viewTemplateCompIds = getPhysicallyIncludedComponentIds("vmc.vt");
         for(int i = 0; i < viewTemplateCompIds.length; i++)
         {
            ViewTemplateComponent viewTemplateComp = 
               new ViewTemplateComponent(viewTemplateCompIds[i], getIConfigSpace());
            list.add(viewTemplateComp);
         }
         ViewTemplateComponent[] viewTemplateComps = new ViewTemplateComponent[list.size()];
         viewTemplateComps = (ViewTemplateComponent[])list.toArray(viewTemplateComps);
         return viewTemplateComps;
         
      }
   }
   
   /**
    * Extension container wrapper. Its parent lookup and template listing follow the system
    * container class.
    */
   public static class ExtVTRContainerComponent extends ASBaseComponent
   {
      public ExtVTRContainerComponent (String configId, IConfigSpaceCS cfgSpace)
      {
         super (configId, EXT_VTR_CONTAINER_TYPE_STR, cfgSpace, EXT_VTR_CONTAINER_TYPE_STR);
      }
      
      public MsgObject getLabelMsgObj()
      {
         return ConfigComponentMsg.getMsgObject("67");
      }
      
      public String getParentId()
      {
         ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
         String parentConfigId = nodePath.getBasePath();
         return parentConfigId;
      }

      public ViewTemplateRegistryComponent getViewTemplateRegistryComponent()
      {
         return new ViewTemplateRegistryComponent(getParentId(), getIConfigSpace());
      }
      
      public ViewTemplateComponent[] getViewTemplateComponents()
      throws ConfigException
      {
         ArrayList list = new ArrayList();
         String[] viewTemplateCompIds = getPhysicallyIncludedComponentIds("vmc.vt");
         for(int i = 0; i < viewTemplateCompIds.length; i++)
         {
            ViewTemplateComponent viewTemplateComp = 
               new ViewTemplateComponent(viewTemplateCompIds[i], getIConfigSpace());
            list.add(viewTemplateComp);
         }
         ViewTemplateComponent[] viewTemplateComps = new ViewTemplateComponent[list.size()];
         viewTemplateComps = (ViewTemplateComponent[])list.toArray(viewTemplateComps);
         return viewTemplateComps;
      }
   }
   
   /**
    * Customer container wrapper. Its parent lookup and template listing follow the system
    * container class.
    */
   public static class CustVTRContainerComponent extends ASBaseComponent
   {
       public CustVTRContainerComponent (String configId, IConfigSpaceCS cfgSpace)
       {
            super (configId, CUST_VTR_CONTAINER_TYPE_STR, cfgSpace, CUST_VTR_CONTAINER_TYPE_STR);
       }
      
       public MsgObject getLabelMsgObj()
       {
            return ConfigComponentMsg.getMsgObject("68");
       }
      
       public String getParentId()
       {
           ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
           String parentConfigId = nodePath.getBasePath();
           return parentConfigId;
       }
       
       public ViewTemplateRegistryComponent getViewTemplateRegistryComponent()
       {
            return new ViewTemplateRegistryComponent(getParentId(), getIConfigSpace());
       }
      
       public ViewTemplateComponent[] getViewTemplateComponents()
       throws ConfigException
       {
          ArrayList list = new ArrayList();
          String[] viewTemplateCompIds = getPhysicallyIncludedComponentIds("vmc.vt");
          for(int i = 0; i < viewTemplateCompIds.length; i++)
          {
             ViewTemplateComponent viewTemplateComp = 
                new ViewTemplateComponent(viewTemplateCompIds[i], getIConfigSpace());
             list.add(viewTemplateComp);
          }
          ViewTemplateComponent[] viewTemplateComps = new ViewTemplateComponent[list.size()];
          viewTemplateComps = (ViewTemplateComponent[])list.toArray(viewTemplateComps);
          return viewTemplateComps;
       }
   }
  
}
