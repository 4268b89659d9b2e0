/*
 * Reads pluggable-implementation settings for one config node and finds the child components that
 * this node physically includes in the config space. The string getters look up variables through
 * the inherited getVariableValue, using the key constants declared here. The component getters
 * look up included node ids by type, require exactly one, and wrap that id and the shared config
 * space in a new component object. The has... checks run the same lookup, but they return false on
 * a ConfigException or on any count other than one, so callers can test before calling a getter
 * that would throw. Provider and segment-provider id lists are found differently: the code builds
 * a child path from this node's config id and asks the config space for related nodes.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class PluggableComponent extends ASBaseComponent
{
 
    private static final ContextLogger LOGGER = LoggingManager.getContextLogger(PluggableComponent.class.getName());

    public static final String TYPE_STR = "as.pluggable";
    
    // ENTITY SYSTEM CONSTANTS
    public static final String DEFAULT_AUTHORIZATION = "com.garderen.as.server.pluggable.AuthzImpl";
    public static final String DEFAULT_AUTHORIZATION_PRODUCTION = "com.garderen.as.server.pluggable.delivery.AuthzImplFalse";
    public static final String AUTHORIZATION = "AUTHORIZATION";
    
    public static final String DEFAULT_MANAGEMENT_REGISTRATION = "com.garderen.as.server.pluggable.ManagementRegistrar";
    public static final String MANAGEMENT_REGISTRATION = "MANAGEMENT_REGISTRATION";
    
    // SEARCH CONSTANTS
    public static final String DEFAULT_SEARCH_FACTORY = "com.garderen.as.server.pluggable.opentext.OpenTextFactory";
    public static final String SEARCH_FACTORY = "SEARCH_FACTORY";
    
    public static final String DEFAULT_SEARCH_INDEXER_RESPONSE_PARSER = "com.garderen.as.server.pluggable.search.autonomy.FSF7XResponseParser";
    public static final String SEARCH_INDEXER_RESPONSE_PARSER = "SEARCH_INDEXER_RESPONSE_PARSER";

    public static final String DEFAULT_XML_SERIALIZER = "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";
    public static final String XML_SERIALIZER = "XML_SERIALIZER";
    
    public static final String DEFAULT_XSD_VALIDATOR = "com.garderen.as.server.pluggable.XSDValidator";
    public static final String XSD_VALIDATOR = "XSD_VALIDATOR";
    
    /**
     * Constructs an PluggableComponent.
     * 
     * @param configId the Configuration ID for the instance of this component in the ConfigSpace 
     * @param configSpace the ConfigSpace containing the instance of this component 
     */
    
    public PluggableComponent (String configId, IConfigSpaceCS configSpace)
    {
      // The id, TYPE_STR, the config space and the "appsvcs.pluggable." prefix all go to
      // ASBaseComponent.
      super(configId,TYPE_STR,configSpace,"appsvcs.pluggable.");
    }
    
    public MsgObject getLabelMsgObj()
    {
        return ConfigComponentMsg.getMsgObject("9");
    }

    
    /**
     * This override only delegates and returns the inherited value unchanged, so every getter
     * below behaves exactly like the inherited lookup for its key.
     */
    public String getVariableValue(String key) throws ConfigException 
    {
        String targValue = super.getVariableValue(key);
        return targValue;
    }

    
    
    
    /**
     * Returns the value stored under the AUTHORIZATION key. This method applies neither
     * DEFAULT_AUTHORIZATION nor DEFAULT_AUTHORIZATION_PRODUCTION itself.
     */
    public String getAuthorization() throws ConfigException
    {
      return getVariableValue(AUTHORIZATION);
    
    }
    
    public String getManagementRegistration() throws ConfigException
    {
      return getVariableValue(MANAGEMENT_REGISTRATION);
    
    }

    public String getXMLSerializer() throws ConfigException
    {
      return getVariableValue(XML_SERIALIZER);
    
    }
    
    public String getXSDValidator() throws ConfigException {
      return getVariableValue(XSD_VALIDATOR);
    
    }
    
    public String getSearchIndexerResponseParser() throws ConfigException
    {
      return getVariableValue(SEARCH_INDEXER_RESPONSE_PARSER);
    }
   
    /**
     * Returns the one SearchComponent that this component includes
     * @return a SearchComponent
     */
    public SearchComponent getSearchComponent() 
        throws ConfigException
    {
     // Exactly one included node of type "vcm.search" is required. Zero and several both raise the
     // same ConfigException, so the exception does not tell the two cases apart.
     String[] ids =  getPhysicallyIncludedComponentIds("vcm.search");
     if (ids.length != 1)
     {
       throw new ConfigException("No search node path found");
     }
     return new SearchComponent(ids[0],getIConfigSpace());
    }    
    
    public boolean hasArchiveComponent()
    {
      // True only when exactly one "vcm.archive" node is included. A ConfigException from the
      // lookup is swallowed and reported as false instead of being thrown.
      try 
      {
        return (getPhysicallyIncludedComponentIds("vcm.archive").length == 1);
      }
      catch (ConfigException ce) { return false; }
    }
    
    /**
     * Returns the one ArchiveComponent that this component includes
     * @return an ArchiveComponent
     */
    public ArchiveComponent getArchiveComponent() 
        throws ConfigException
    {
     // Follows the same one-node rule as hasArchiveComponent, which callers can check first to
     // avoid this exception.
     String[] ids =  getPhysicallyIncludedComponentIds("vcm.archive");
     if (ids.length != 1)
     {
       throw new ConfigException("No archive node path found");
     }
     return new ArchiveComponent(ids[0],getIConfigSpace());
    }

  
    public boolean hasSegmentContainerComponent()
    {
      try
      {
        // Counts "vcm.segment" nodes and treats a lookup failure as false, the same way the
        // archive check does.
        return (getPhysicallyIncludedComponentIds("vcm.segment").length == 1);
      }
      catch (ConfigException ce) { return false; }
    }
    /**
     * Returns the one SegmentContainerComponent that this component includes
     * @return a SegmentContainerComponent
     */
    public SegmentComponent.SegmentContainerComponent getSegmentContainerComponent() 
        throws ConfigException
    {
     String[] ids =  getPhysicallyIncludedComponentIds("vcm.segment");
     if (ids.length != 1)
     {
       throw new ConfigException("No segmentation node path found");
     }
     return new SegmentComponent.SegmentContainerComponent(ids[0],getIConfigSpace());
    }   


  
    /**
     * The path is built by concatenation, not by lookup. For example, config id
     * "/cfg/as/pluggable" gives "/cfg/as/pluggable/Segmentation", whether or not that node exists.
     */
    public String getSegmentContainerCfgId() throws ConfigException
    {
     return (getConfigId()  + "/" + "Segmentation"); 
    }
    
    
 
   /** 
    *  returns a list of segment provider ids  
    */
   public String[] getSegmentProviderIds() throws ConfigException
   {
    // Asks the config space for nodes of type "vcm.segment.provider" related to the Segmentation
    // path by physical inclusion. The final true is passed straight through to
    // getNodePathsRelatedTo.
    String[] providerIds =  getIConfigSpace().getNodePathsRelatedTo(getSegmentContainerCfgId(),
        "vcm.segment.provider", ConfigRelation.PHYSICAL_INCLUSION, true);
    return providerIds;
   }
    
    
   /**
   * Returns the config id of the providers container under this PluggableComponent
   */
   public String getProvidersContainerCfgId() throws ConfigException
   {
     // For example, config id "/cfg/as/pluggable" gives "/cfg/as/pluggable/Providers".
     return (getConfigId() + "/" + ProviderComponent.CONTAINER_NAME_STR);
    }   
   
   
   public ProviderComponent.ProviderContainerComponent getProvidersContainerComponent() 
       throws ConfigException
   {
    // Unlike getProviderIds, this finds the container by its type among the included nodes, not by
    // the Providers path name.
    String[] ids =  getPhysicallyIncludedComponentIds(ProviderComponent.CONTAINER_TYPE_STR);
    if (ids.length != 1)
    {
      throw new ConfigException("No providers container node path found.");
    }
    return new ProviderComponent.ProviderContainerComponent(ids[0],getIConfigSpace());
   }   
   
   
   /**
    *  Does the Pluggable component contain a provider container component
    *  @return boolean
    */
   public boolean hasProvidersContainerComponent()
   {
     try 
     {
       // Returns true only for exactly one providers container. A ConfigException yields false.
       return  getPhysicallyIncludedComponentIds(ProviderComponent.CONTAINER_TYPE_STR).length == 1;
     }
     catch (ConfigException ce) { return false; }
   }
   
   
   
   public String[] getProviderIds() throws ConfigException
   {
    // Lists the ids of "vcm.provider.provider" nodes related by physical inclusion to the
    // Providers path built by getProvidersContainerCfgId.
    String[] providerIds =  getIConfigSpace().getNodePathsRelatedTo(getProvidersContainerCfgId(),
        ProviderComponent.PROVIDER_TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
    return providerIds;
   }
    

} // PluggableComponent
