/*
 * Models a segment provider node and assembles the Properties its pluggable factory is configured
 * with. getProperties starts from the node's own variables, fills missing device or segment
 * configuration from the CMS global segment component, and for the device, portal and user-profile
 * factories adds viewer connection values from getAppInstanceProps. That helper locates the
 * application services node by trimming this config id, reads a templating properties resource
 * from its CDS component, and lets a matching preview instance override it. The nested
 * SegmentContainerComponent finds providers beneath a segmentation node by provider name or by id.
 */
package com.garderen.as.config.component;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.as.server.pluggable.segment.device.OpenTextDeviceFactory;
import com.garderen.as.server.pluggable.segment.device.OpenTextDeviceProperties;
import com.garderen.as.server.pluggable.segment.portal.OpenTextPortalFactory;
import com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsFactory;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.util.Properties;

import org.apache.log4j.Level;

public class SegmentComponent
  extends ASBaseComponent
{
  /**
   * Shared with the nested container class, which logs lookups that find no provider.
   */
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(SegmentComponent.class.getName());
  public static final String CONFIG_PATH = "/as/pluggable/segment";
  /**
   * TYPE_STR and SEGMENT_TYPE_STR differ: the constructor registers the full
   * "vcm.segment.provider", and the container searches its children by that same full string.
   */
  public static final String TYPE_STR = "provider";
  public static final String CONTAINER_TYPE_STR = "vcm.segment";
  public static final String CONTAINER_NAME_STR = "Segmentation";
  public static final String SEGMENT_NAME_STR = "Segment Provider";
  public static final String SEGMENT_TYPE_STR = "vcm.segment.provider";
  
  public SegmentComponent(String configId, IConfigSpaceCS cSpace)
  {
    super(configId, "vcm.segment.provider", cSpace, "vcm.segment.provider");
  }
  
  /**
   * The label is the provider name, so it costs a full getProperties build, including the resource
   * read for the three viewer-aware factories.
   */
  public String getLabel()
    throws ConfigException
  {
    return getSegmentProviderName();
  }
  
  public AppSvcsComponent getAppSvcsComponent()
    throws ConfigException
  {
    return new AppSvcsComponent(getASCfgId(), getIConfigSpace());
  }
  
  /**
   * Derives the application services id by string cutting. With "/Preview/" present, everything
   * before it is kept: "/x/as/Preview/p1/pluggable/segment/s" gives "/x/as". Otherwise the id is
   * cut just before "pluggable", dropping the separator: "/x/as/pluggable/segment/s" gives
   * "/x/as". An id containing neither makes indexOf return -1, so substring gets end -2 and throws
   * StringIndexOutOfBoundsException.
   */
  private String getASCfgId()
    throws ConfigException
  {
    String parentId = getConfigId();
    int idx = parentId.indexOf("/Preview/");
    if (idx != -1) {
      parentId = parentId.substring(0, idx);
    } else {
      parentId = parentId.substring(0, parentId.indexOf("pluggable") - 1);
    }
    return parentId;
  }
  
  /**
   * Order of layers: local variables first, then global defaults only for keys the locals left
   * unset, then viewer values that replace any local value under the same keys.
   */
  public Properties getProperties()
    throws ConfigException
  {
    Properties properties = new Properties();
    
    ConfigVariable[] localVariables = getIConfigSpace().getVariables(
      getConfigId(), 
      true);
    for (int i = 0; i < localVariables.length; i++)
    {
      String name = localVariables[i].getName();
      String value = localVariables[i].getRunValue();
      // Encrypted variables are stored decrypted.
      if (localVariables[i].getEncrypted()) {
        value = ConfigUtil.decrypt(value);
      }
      properties.put(name, value);
    }
    // Device factory only: a locally set DEVICE_CONFIGURATION wins; the global one is used only if
    // the global segment component exists, otherwise the key stays absent.
    if ((OpenTextDeviceFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))) && (properties.get("DEVICE_CONFIGURATION") == null))
    {
      CSComponent csComponent = CSComponent.getCSComponent(getIConfigSpace());
      
      CMSGlobalComponent cmsGlblComp = csComponent.getCMSGlobalComponent();
      if (cmsGlblComp.hasGlobalSegmentComponent())
      {
        CMSGlobalComponent.GlobalSegmentComponent globalSegmentCmp = cmsGlblComp.getGlobalSegmentComponent();
        
        properties.put("DEVICE_CONFIGURATION", globalSegmentCmp.getDeviceConfiguration());
      }
    }
    // Same fallback for the user-profile factory, but with the global segment configuration under
    // CONFIGURATION.
    if ((UserProfileSegmentsFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))) && (properties.get("CONFIGURATION") == null))
    {
      CSComponent csComponent = CSComponent.getCSComponent(getIConfigSpace());
      
      CMSGlobalComponent cmsGlblComp = csComponent.getCMSGlobalComponent();
      if (cmsGlblComp.hasGlobalSegmentComponent())
      {
        CMSGlobalComponent.GlobalSegmentComponent globalSegmentCmp = cmsGlblComp.getGlobalSegmentComponent();
        
        properties.put("CONFIGURATION", globalSegmentCmp.getSegmentConfiguration());
      }
    }
    // Only the device, portal and user-profile factories get viewer connection values; any other
    // pluggable class returns with just the local and global layers.
    if ((OpenTextDeviceFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))) || (OpenTextPortalFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))) || (UserProfileSegmentsFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))))
    {
      Properties appInstProps = getAppInstanceProps();
      

      String context = null;
      // Device and user-profile providers take the viewer context; the portal provider takes
      // vap.portal.context, which falls back to "/portal" only when that key is absent.
      if ((OpenTextDeviceFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))) || (UserProfileSegmentsFactory.class.getName().equals(properties.getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName()))))
      {
        context = appInstProps.getProperty("viewer.context");
      }
      else
      {
        context = appInstProps.getProperty("vap.portal.context", "/portal");
      }
      String protocol = appInstProps.getProperty("viewer.protocol");
      String host = appInstProps.getProperty("viewer.host");
      String port = appInstProps.getProperty("viewer.port");
      // Each value is added only when non-empty, so a missing setting leaves any locally
      // configured value under that key in place. All four keys come from
      // OpenTextDeviceProperties, even for the portal and user-profile factories.
      if (!StringUtil.isEmpty(context)) {
        properties.put(OpenTextDeviceProperties.CONTEXT.getName(), context);
      }
      if (!StringUtil.isEmpty(protocol)) {
        properties.put(OpenTextDeviceProperties.PROTOCOL.getName(), protocol);
      }
      if (!StringUtil.isEmpty(host)) {
        properties.put(OpenTextDeviceProperties.HOST.getName(), host);
      }
      if (!StringUtil.isEmpty(port)) {
        properties.put(OpenTextDeviceProperties.PORT.getName(), port);
      }
    }
    return properties;
  }
  
  public String getPluggableClass()
    throws ConfigException
  {
    return getProperties().getProperty(SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName());
  }
  
  public String getSegmentProviderName()
    throws ConfigException
  {
    return getProperties().getProperty(SegmentProperties.SEGMENT_PROVIDER_NAME.getName());
  }
  
  public String getDefinitionType()
    throws ConfigException
  {
    return getProperties().getProperty(SegmentProperties.DEFINITION_TYPE.getName());
  }
  
  public String getResolutionType()
    throws ConfigException
  {
    return getProperties().getProperty(SegmentProperties.RESOLUTION_TYPE.getName());
  }
  
  /**
   * Builds viewer settings in two layers: the templating resource first, then a matching preview
   * instance, whose four viewer values override the resource's.
   */
  private Properties getAppInstanceProps()
    throws ConfigException
  {
    Properties appInstProps = new Properties();
    
    AppSvcsComponent appSvcsComponent = getAppSvcsComponent();
    String previewCfgId = appSvcsComponent.getPreviewCfgId();
    
    MultiInstanceComponent previewInstComp = null;
    // A preview instance is chosen only when this id lies under the preview config id; the first
    // preview id that is a path prefix wins. Appending "/" keeps preview id "p1" from matching an
    // id under "p10".
    if (getConfigId().startsWith(previewCfgId))
    {
      String[] previewIds = appSvcsComponent.getPreviewIds();
      if (previewIds != null) {
        for (String previewId : previewIds) {
          if (getConfigId().startsWith(previewId + "/"))
          {
            previewInstComp = new MultiInstanceComponent(previewId, getIConfigSpace());
            
            break;
          }
        }
      }
    }
    // The resource is used only when it is a GenericResourceComponent whose resource type is
    // "Properties" in any letter case; otherwise nothing is read from it.
    ConfigComponent comp = getAppSvcsComponent().getCDSComponent().getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource");
    if ((comp != null) && ((comp instanceof GenericResourceComponent)))
    {
      GenericResourceComponent gcomp = (GenericResourceComponent)comp;
      String subtype = gcomp.getResourceType();
      if (subtype.equalsIgnoreCase("Properties"))
      {
        String propertiesBody = gcomp.getData();
        if (propertiesBody != null) {
          try
          {
            // The body is turned into UTF-8 bytes and parsed with Properties.load; only five known
            // keys are copied, and any exception here is wrapped in ConfigException.
            ByteArrayInputStream propsBodyStream = new ByteArrayInputStream(propertiesBody.getBytes("UTF-8"));
            Properties props = new Properties();
            props.load(propsBodyStream);
            if (props.containsKey("viewer.context")) {
              appInstProps.put("viewer.context", props.getProperty("viewer.context"));
            }
            if (props.containsKey("viewer.host")) {
              appInstProps.put("viewer.host", props.getProperty("viewer.host"));
            }
            if (props.containsKey("viewer.port")) {
              appInstProps.put("viewer.port", props.getProperty("viewer.port"));
            }
            if (props.containsKey("viewer.protocol")) {
              appInstProps.put("viewer.protocol", props.getProperty("viewer.protocol"));
            }
            if (props.containsKey("vap.portal.context")) {
              appInstProps.put("vap.portal.context", props.getProperty("vap.portal.context"));
            }
          }
          catch (Exception e)
          {
            throw new ConfigException(e);
          }
        }
      }
    }
    // Preview values are put unconditionally and replace the resource values; vap.portal.context
    // is never overridden by the preview instance.
    if (previewInstComp != null)
    {
      appInstProps.put("viewer.context", previewInstComp.getViewerContext());
      appInstProps.put("viewer.host", previewInstComp.getViewerHost());
      appInstProps.put("viewer.port", previewInstComp.getViewerPort());
      appInstProps.put("viewer.protocol", previewInstComp.getViewerProtocol());
    }
    return appInstProps;
  }
  
  /**
   * Wraps the segmentation node of type "vcm.segment" that holds the provider nodes; its label is
   * fixed text rather than a message lookup.
   */
  public static class SegmentContainerComponent
    extends ConfigComponent
  {
    public SegmentContainerComponent(String configId, IConfigSpaceCS cfgSpace)
    {
      super(configId, "vcm.segment", cfgSpace);
    }
    
    public String getLabel()
      throws ConfigException
    {
      return "Segmentation";
    }
    
    /**
     * Null or empty names are rejected with INVALID_PARAMETER. Otherwise each provider child is
     * wrapped and its name, read through a full getProperties build, is compared ignoring case;
     * the first match is returned, so with providers "Geo" and "GEO" a request for "geo" gets
     * whichever comes first. No match logs message "115" at error level and returns null.
     */
    public SegmentComponent getSegmentComponent(String segmentProviderName)
      throws ConfigException
    {
      if ((segmentProviderName == null) || (segmentProviderName.length() == 0))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("15", segmentProviderName);
        
        throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
      }
      SegmentComponent segmentComp = null;
      String[] segmentCompIds = getPhysicallyIncludedComponentIds("vcm.segment.provider");
      for (int i = 0; i < segmentCompIds.length; i++)
      {
        segmentComp = new SegmentComponent(segmentCompIds[i], getIConfigSpace());
        if (segmentProviderName.equalsIgnoreCase(segmentComp.getSegmentProviderName())) {
          return segmentComp;
        }
      }
      if (SegmentComponent.LOGGER.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("115", segmentProviderName);
        SegmentComponent.LOGGER.error(mo);
      }
      return null;
    }
    
    /**
     * Same contract as the name lookup, but compares child ids exactly and case-sensitively, so no
     * properties are read; a wrapper is built for each child before the comparison.
     */
    public SegmentComponent getSegmentComponentById(String segmentProviderId)
      throws ConfigException
    {
      if ((segmentProviderId == null) || (segmentProviderId.length() == 0))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("15", segmentProviderId);
        
        throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
      }
      String[] segmentCompIds = getPhysicallyIncludedComponentIds("vcm.segment.provider");
      for (int i = 0; i < segmentCompIds.length; i++)
      {
        SegmentComponent segmentComp = new SegmentComponent(segmentCompIds[i], getIConfigSpace());
        if (segmentCompIds[i].equals(segmentProviderId)) {
          return segmentComp;
        }
      }
      if (SegmentComponent.LOGGER.isEnabledFor(Level.ERROR))
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("115", segmentProviderId);
        SegmentComponent.LOGGER.error(mo);
      }
      return null;
    }
  }
}
