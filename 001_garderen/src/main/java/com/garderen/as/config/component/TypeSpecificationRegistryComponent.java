/*
 * Models a type specification registry node (vmc.tsr) that holds type specifications either inside
 * three kinds of container node or directly. The container kinds are system (vmc.systemtsr),
 * extension (vmc.exttsr) and customer (vmc.custtsr). The registry finds each container among its
 * physically included ids and wraps the first one found, while the nested container classes list
 * their own specifications and rebuild their registry from the base path of their config id.
 * getTypeSpecificationComponents merges the containers' specifications in system, extension,
 * customer order, and getTypeSpecificationComponent searches that merged list by display name. All
 * objects share one IConfigSpaceCS and are created anew on each call.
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

public class TypeSpecificationRegistryComponent
  extends ASBaseComponent
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(TypeSpecificationRegistryComponent.class.getName());
  /**
   * TYPE_STR and TSR_CONTAINER_TYPE_STR hold the same value; the constructor uses the latter as
   * both the type and the last argument.
   */
  public static String TYPE_STR = "vmc.tsr";
  public static String TSR_CONTAINER_TYPE_STR = "vmc.tsr";
  public static String TSR_CONTAINER_PREFIX = "tsr";
  public static String TSR_CONTAINER_LABEL = "Type Specification Registry";
  /**
   * Each container type string selects which physically included node a getter or the merge below
   * picks up, and the nested classes pass the same string to their base constructor.
   */
  public static String SYSTEM_TSR_CONTAINER_TYPE_STR = "vmc.systemtsr";
  public static String SYSTEM_TSR_CONTAINER_PREFIX = "system";
  public static String SYSTEM_TSR_CONTAINER_LABEL = "System Type Specification Registry";
  public static String EXT_TSR_CONTAINER_TYPE_STR = "vmc.exttsr";
  public static String EXT_TSR_CONTAINER_PREFIX = "ext";
  public static String EXT_TSR_CONTAINER_LABEL = "System Extension Type Specification Registry";
  public static String CUST_TSR_CONTAINER_TYPE_STR = "vmc.custtsr";
  public static String CUST_TSR_CONTAINER_PREFIX = "cust";
  public static String CUST_TSR_CONTAINER_LABEL = "Customer Extension Type Specification Registry";
  
  public TypeSpecificationRegistryComponent(String configId, IConfigSpaceCS configSpace)
  {
    super(configId, TSR_CONTAINER_TYPE_STR, configSpace, 
      TSR_CONTAINER_TYPE_STR);
  }
  
  public MsgObject getLabelMsgObj()
  {
    return ConfigComponentMsg.getMsgObject("61");
  }
  
  public SPFComponent getSPFComponent()
    throws ConfigException
  {
    // Asks the config space for vmc.spf node paths related from this registry by physical
    // inclusion; only the first result is used, so with several SPF nodes the rest are ignored.
    String[] spfIds = getIConfigSpace().getNodePathsRelatedFrom(
      getConfigId(), "vmc.spf", 
      ConfigRelation.PHYSICAL_INCLUSION, true);
    // No SPF node raises NOT_FOUND with message 43, the same message the container getters use.
    if (spfIds.length < 1)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("43");
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    return new SPFComponent(spfIds[0], getIConfigSpace());
  }
  
  public SystemTSRContainerComponent getSystemTSRContainerComponent()
    throws ConfigException
  {
    // Only the first vmc.systemtsr id is wrapped; if none is included, the call throws NOT_FOUND
    // instead of returning null.
    String[] typeSpecCompIds = getPhysicallyIncludedComponentIds(SYSTEM_TSR_CONTAINER_TYPE_STR);
    if (typeSpecCompIds.length < 1)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("43");
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    return new SystemTSRContainerComponent(typeSpecCompIds[0], getIConfigSpace());
  }
  
  public ExtTSRContainerComponent getExtTSRContainerComponent()
    throws ConfigException
  {
    // The same rule applies to the extension container: the first match is wrapped, and none
    // raises NOT_FOUND.
    String[] typeSpecCompIds = getPhysicallyIncludedComponentIds(EXT_TSR_CONTAINER_TYPE_STR);
    if (typeSpecCompIds.length < 1)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("43");
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    return new ExtTSRContainerComponent(typeSpecCompIds[0], getIConfigSpace());
  }
  
  public CustTSRContainerComponent getCustTSRContainerComponent()
    throws ConfigException
  {
    // The same rule applies to the customer container.
    String[] typeSpecCompIds = getPhysicallyIncludedComponentIds(CUST_TSR_CONTAINER_TYPE_STR);
    if (typeSpecCompIds.length < 1)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("43");
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    return new CustTSRContainerComponent(typeSpecCompIds[0], getIConfigSpace());
  }
  
  public TypeSpecificationComponent[] getTypeSpecificationComponents()
    throws ConfigException
  {
    ArrayList list = new ArrayList();
    
    // Each container is optional here: a missing one is skipped rather than raising NOT_FOUND as
    // the getters above do.
    String[] typeSpecSysCompIds = getPhysicallyIncludedComponentIds(SYSTEM_TSR_CONTAINER_TYPE_STR);
    if (typeSpecSysCompIds.length > 0)
    {
      SystemTSRContainerComponent sysTSComp = new SystemTSRContainerComponent(typeSpecSysCompIds[0], getIConfigSpace());
      
      // Specifications under a container come from getNodePathsRelatedTo on the container's id,
      // not from the container's own getTypeSpecificationComponents, which uses
      // getPhysicallyIncludedComponentIds.
      String[] tsSysCompIds = 

        getIConfigSpace().getNodePathsRelatedTo(sysTSComp.getConfigId(), "vmc.ts", 
        ConfigRelation.PHYSICAL_INCLUSION, true);
      for (int i = 0; i < tsSysCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = 

          new TypeSpecificationComponent(tsSysCompIds[i], getIConfigSpace());
        
        list.add(typeSpecComp);
      }
    }
    // Extension specifications follow all system ones in the result.
    String[] typeSpecExtCompIds = getPhysicallyIncludedComponentIds(EXT_TSR_CONTAINER_TYPE_STR);
    if (typeSpecExtCompIds.length > 0)
    {
      ExtTSRContainerComponent extTSComp = new ExtTSRContainerComponent(typeSpecExtCompIds[0], getIConfigSpace());
      
      String[] tsExtCompIds = 

        getIConfigSpace().getNodePathsRelatedTo(extTSComp.getConfigId(), "vmc.ts", 
        ConfigRelation.PHYSICAL_INCLUSION, true);
      for (int i = 0; i < tsExtCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = new TypeSpecificationComponent(tsExtCompIds[i], 
          getIConfigSpace());
        list.add(typeSpecComp);
      }
    }
    // Customer specifications come last; for example, 2 system, 0 extension and 1 customer
    // specification give an array of 3 in that order, and any vmc.ts nodes included directly in
    // the registry are then ignored.
    String[] typeSpecCustCompIds = getPhysicallyIncludedComponentIds(CUST_TSR_CONTAINER_TYPE_STR);
    if (typeSpecCustCompIds.length > 0)
    {
      CustTSRContainerComponent custTSComp = new CustTSRContainerComponent(typeSpecCustCompIds[0], getIConfigSpace());
      
      String[] tsCustCompIds = 

        getIConfigSpace().getNodePathsRelatedTo(custTSComp.getConfigId(), "vmc.ts", 
        ConfigRelation.PHYSICAL_INCLUSION, true);
      for (int i = 0; i < tsCustCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = new TypeSpecificationComponent(tsCustCompIds[i], 
          getIConfigSpace());
        list.add(typeSpecComp);
      }
    }
    // No container-held specifications: fall back to those included directly in the registry
    if (list.size() <= 0)
    {
      // This is reached only when all three containers are absent or empty; if the registry holds
      // no vmc.ts nodes either, the result is an empty array, not null.
      String[] typeSpecCompIds = getPhysicallyIncludedComponentIds("vmc.ts");
      for (int i = 0; i < typeSpecCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = new TypeSpecificationComponent(typeSpecCompIds[i], 
          getIConfigSpace());
        list.add(typeSpecComp);
      }
    }
    // The raw ArrayList is copied into a typed array of exactly list.size() elements.
    TypeSpecificationComponent[] typeSpecComps = new TypeSpecificationComponent[list.size()];
    typeSpecComps = (TypeSpecificationComponent[])list.toArray(typeSpecComps);
    return typeSpecComps;
  }
  
  public TypeSpecificationComponent getTypeSpecificationComponent(String typeSpecificationName)
    throws ConfigException
  {
    // Null or empty names raise INVALID_PARAMETER before the registry is read.
    if ((typeSpecificationName == null) || (typeSpecificationName.length() == 0))
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("15", typeSpecificationName);
      throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
    }
    // Searches the merged list, so the order above decides which match wins: a system
    // specification shadows an extension or customer one with the same display name.
    TypeSpecificationComponent[] tsComps = getTypeSpecificationComponents();
    boolean found = false;
    TypeSpecificationComponent tsComp = null;
    // The comparison is exact and case-sensitive, and the found flag ends the loop at the first
    // match.
    for (int i = 0; (i < tsComps.length) && (!found); i++) {
      if (tsComps[i].getDisplayName().equals(typeSpecificationName))
      {
        tsComp = tsComps[i];
        found = true;
      }
    }
    // An unknown name raises NOT_FOUND with message 49.
    if (!found)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("49", typeSpecificationName);
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    return tsComp;
  }
  
  /**
   * Wraps the system container node (vmc.systemtsr); its specifications are the vmc.ts nodes
   * physically included in it, and its registry is found from the base path of its own config id.
   */
  public static class SystemTSRContainerComponent
    extends ASBaseComponent
  {
    public SystemTSRContainerComponent(String configId, IConfigSpaceCS cfgSpace)
    {
      super(configId, TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_TYPE_STR, cfgSpace, 
        TypeSpecificationRegistryComponent.SYSTEM_TSR_CONTAINER_TYPE_STR);
    }
    
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("62");
    }
    
    /**
     * Parses the config id with ConfigNodePath and returns its base path, which
     * getTypeSpecificationRegistryComponent takes as the registry's config id; this holds only
     * when the container's id sits under the registry's path.
     */
    public String getParentId()
    {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      return parentConfigId;
    }
    
    public TypeSpecificationRegistryComponent getTypeSpecificationRegistryComponent()
    {
      // Builds a new registry wrapper on each call, sharing this container's config space.
      return new TypeSpecificationRegistryComponent(getParentId(), getIConfigSpace());
    }
    
    public TypeSpecificationComponent[] getTypeSpecificationComponents()
      throws ConfigException
    {
      ArrayList list = new ArrayList();
      // Returns an empty array, never null, when the container includes no vmc.ts nodes.
      String[] typeSpecCompIds = getPhysicallyIncludedComponentIds("vmc.ts");
      for (int i = 0; i < typeSpecCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = new TypeSpecificationComponent(typeSpecCompIds[i], 
          getIConfigSpace());
        
        list.add(typeSpecComp);
      }
      TypeSpecificationComponent[] typeSpecComps = new TypeSpecificationComponent[list.size()];
      typeSpecComps = (TypeSpecificationComponent[])list.toArray(typeSpecComps);
      return typeSpecComps;
    }
  }
  
  /**
   * Extension container (vmc.exttsr), with the same navigation and listing as the system
   * container, plus a lookup by display name.
   */
  public static class ExtTSRContainerComponent
    extends ASBaseComponent
  {
    public ExtTSRContainerComponent(String configId, IConfigSpaceCS cfgSpace)
    {
      super(configId, TypeSpecificationRegistryComponent.EXT_TSR_CONTAINER_TYPE_STR, cfgSpace, 
        TypeSpecificationRegistryComponent.EXT_TSR_CONTAINER_TYPE_STR);
    }
    
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("63");
    }
    
    public String getParentId()
    {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      return parentConfigId;
    }
    
    public TypeSpecificationRegistryComponent getTypeSpecificationRegistryComponent()
    {
      return new TypeSpecificationRegistryComponent(getParentId(), getIConfigSpace());
    }
    
    public TypeSpecificationComponent[] getTypeSpecificationComponents()
      throws ConfigException
    {
      ArrayList list = new ArrayList();
      String[] typeSpecCompIds = getPhysicallyIncludedComponentIds("vmc.ts");
      for (int i = 0; i < typeSpecCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = new TypeSpecificationComponent(typeSpecCompIds[i], 
          getIConfigSpace());
        
        list.add(typeSpecComp);
      }
      TypeSpecificationComponent[] typeSpecComps = new TypeSpecificationComponent[list.size()];
      typeSpecComps = (TypeSpecificationComponent[])list.toArray(typeSpecComps);
      return typeSpecComps;
    }
    
    /**
     * Unlike the registry's lookup, this neither checks the name nor throws: it returns the first
     * specification whose display name equals the argument, and null when none does.
     */
    public TypeSpecificationComponent getTypeSpecificationComponent(String displayName)
      throws ConfigException
    {
      TypeSpecificationComponent[] tspComps = getTypeSpecificationComponents();
      for (int i = 0; i < tspComps.length; i++) {
        if (tspComps[i].getDisplayName().equals(displayName)) {
          return tspComps[i];
        }
      }
      return null;
    }
  }
  
  /**
   * Customer container (vmc.custtsr), with the same navigation and listing as the system container
   * and no lookup by name.
   */
  public static class CustTSRContainerComponent
    extends ASBaseComponent
  {
    public CustTSRContainerComponent(String configId, IConfigSpaceCS cfgSpace)
    {
      super(configId, TypeSpecificationRegistryComponent.CUST_TSR_CONTAINER_TYPE_STR, cfgSpace, 
        TypeSpecificationRegistryComponent.CUST_TSR_CONTAINER_TYPE_STR);
    }
    
    public MsgObject getLabelMsgObj()
    {
      return ConfigComponentMsg.getMsgObject("64");
    }
    
    /**
     * Returns the base path of this container's id, used as the registry id, as in the other
     * containers.
     */
    public String getParentId()
    {
      ConfigNodePath nodePath = new ConfigNodePath(getConfigId());
      String parentConfigId = nodePath.getBasePath();
      return parentConfigId;
    }
    
    public TypeSpecificationRegistryComponent getTypeSpecificationRegistryComponent()
    {
      return new TypeSpecificationRegistryComponent(getParentId(), getIConfigSpace());
    }
    
    public TypeSpecificationComponent[] getTypeSpecificationComponents()
      throws ConfigException
    {
      ArrayList list = new ArrayList();
      // Lists only the vmc.ts nodes physically included in this container, and an empty container
      // gives an empty array.
      String[] typeSpecCompIds = getPhysicallyIncludedComponentIds("vmc.ts");
      for (int i = 0; i < typeSpecCompIds.length; i++)
      {
        TypeSpecificationComponent typeSpecComp = new TypeSpecificationComponent(typeSpecCompIds[i], 
          getIConfigSpace());
        
        list.add(typeSpecComp);
      }
      TypeSpecificationComponent[] typeSpecComps = new TypeSpecificationComponent[list.size()];
      typeSpecComps = (TypeSpecificationComponent[])list.toArray(typeSpecComps);
      return typeSpecComps;
    }
  }
}
