package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.pluggable.segment.RemoteSegmentProperties;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.as.server.pluggable.segment.device.OpenTextDeviceFactory;
import com.garderen.as.server.pluggable.segment.device.OpenTextDeviceProperties;
import com.garderen.as.server.pluggable.segment.portal.OpenTextPortalFactory;
import com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsFactory;
import com.garderen.as.server.pluggable.segment.userprofile.UserProfileSegmentsProperties;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wizard action manager that configures one segment provider, either directly on the AppSvcs node
 * or on a preview or instance node below it.
 */
public class ConfigureSegmentActionMgr extends ActionMgrBase
{
  /**
   * The logger.
   */
  private static final ContextLogger log = LoggingManager.getContextLogger(ConfigureSegmentActionMgr.class.getName());

  /**
   * The name of our wizard.
   */
  public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/configuresegment.xml";
  

  /*
   * These identify the Segment providers that might be configured. 
   */
  /** The Segment Provider type. */
  public static final String SEGMENT_PROVIDER_TYPE = "SegmentProviderType";
  /**
   * Values of SEGMENT_PROVIDER_TYPE. They are compared ignoring case.
   */
  public static final String SEGMENT_PROVIDER_OPENTEXT = "OPENTEXT_DEVICE";
  public static final String SEGMENT_PROVIDER_OPENTEXT_PORTAL = "OPENTEXT_PORTAL";
  public static final String SEGMENT_PROVIDER_USER_PROFILE = "USERPROFILE";
  public static final String SEGMENT_PROVIDER_CUSTOM = "CUSTOM";

  /** The Segment Provider Name. */
  public static final String SEGMENT_PROVIDER_NAME = SegmentProperties.SEGMENT_PROVIDER_NAME.getName();
  /** The pluggable class. */
  public static final String PLUGGABLE_CLASS = SegmentProperties.SEGMENT_PLUGGABLE_CLASS.getName();
  public static final String DEFINITION_TYPE = SegmentProperties.DEFINITION_TYPE.getName();
  public static final String RESOLUTION_TYPE = SegmentProperties.RESOLUTION_TYPE.getName();

  private boolean mCreated = false;

  private String mParentId = null;

  /**
   * Get the id of the node for the Provider instance or the AppSvcs node.
   * @return the parent node id
   */
  private String getParentId()
  {
    // The default is set lazily, so calling setParentId(null) restores it on the next read.
    if (mParentId == null)
    {
      // The default is to assume that it's for those on the AppSvcs node.
      mParentId = this.getConfigComponent().getConfigId();
    }

    if (log.isDebugEnabled())
    {
      log.debug("Configure Segment parent node id " + mParentId);
    }

    return mParentId;
  }

  public String getMyCfgId()
  {
    return this.getParentId();
  }

  /**
   * Set the id of parent for Segment provider instance node.
   * 
   * @param configId
   */
  public void setParentId(String configId)
  {
    this.mParentId = configId;

    if (log.isDebugEnabled())
    {
      log.debug("Configure Segment parent set parent node id " + mParentId);
    }
  }

  private String agentId = null;

  /**
   * @return Returns the agentId.
   */
  public String getAgentId()
  {
    return agentId;
  }

  /**
   * @param agentId
   *          The agentId to set.
   */
  public void setAgentId(String agentId)
  {
    this.agentId = agentId;
  }

  @Override
  public String getWizardName()
  {
    return ConfigureSegmentActionMgr.WIZARD_NAME;
  }

  public ConfigStatus populate() throws ConfigException
  {
    // The resolved type is stored so that an existing provider opens with its deduced type
    // selected.
    this.setPropertyValue(ConfigureSegmentActionMgr.SEGMENT_PROVIDER_TYPE, getProviderType());
    return ConfigStatus.getOK();
  }

  @Override
  public ConfigProperty[] getProperties()
  {
    // Return the properties of the provider type that was selected when creating
    // modifying an object.
    try
    {
      // The type property comes first, followed by the remote, device and user profile properties.
      List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>();
      configProperties.add(new ConfigProperty(SEGMENT_PROVIDER_TYPE,"Select the Segment Provider Type to configure."));
      configProperties.addAll(new RemoteSegmentProperties(null).getConfigProperties());
      configProperties.add(new ConfigProperty(OpenTextDeviceProperties.DEVICE_CONFIGURATION.getName(), OpenTextDeviceProperties.DEVICE_CONFIGURATION.getDescription(Locale.getDefault())));
      configProperties.add(new ConfigProperty(UserProfileSegmentsProperties.CONFIGURATION.getName(), UserProfileSegmentsProperties.CONFIGURATION.getDescription(Locale.getDefault())));
      return configProperties.toArray(new ConfigProperty[configProperties.size()]);
    } catch (ValidationException e)
    {
      // getProperties cannot declare checked exceptions, so the validation failure is wrapped as
      // unchecked.
      throw ConfigRuntimeException.getOne(e);
    }
  }

  /**
   * The steps needed to configure the selected Segment Provider.
   */
  @Override
  public ActionStepMgr getActionStepMgr()

  {
    // Three steps run in order: validate, configure, then commit.
    ActionStepMgr mgr = new ActionStepMgr(4);
    // call validateProperties of the ConfigurableSegmentProvider class  to validate
    mgr.addStep(new ValidateProperties());
    // create a provider of the appropriate type and pass the necessary properties
    mgr.addStep(new ConfigureSegment());

    mgr.addStep(new CommitStep());
    return mgr;
  }

  public CSAgentComponent getAgent() throws ConfigException
  {
    CSAgentComponent csAgent = getAgentComponent();
    // The agent of the AppSvcs node comes first. An explicitly set agent id is only used when that
    // lookup returns null.
    if (csAgent == null)
    {
      String agentId = getAgentId();

      if (agentId == null)
        throw new ConfigException("Unable to retrieve associated ConfigAgent.");
      else
        csAgent = new CSAgentComponent(agentId, this.getIConfigSpace());
    }
    return csAgent;
  }

  @Override
  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate updates[] = null;
    try
    {
      if (mCreated)
      {
        
      }
    }
    catch (Exception ex)
    {
      // ignore
    }
    return updates;
  }

  /**
   * Get the id of the segment provider node beneath the "Segmentation" node.
   * 
   * @return the id of the segment provider node under the parent node.
   * @throws ConfigException
   *           Trouble determining the location.
   */
  public String getSegmentProviderId() throws ConfigException
  {
    // On the AppSvcs node the id is "<pluggable component id>/Segmentation/<provider name>".
    // Elsewhere the parent id replaces the pluggable component id.
    if (isFromAppSvcsNode())
    {
      // The provider lives beneath the pluggable component of the AppSvcs node.
      return getAppSvcsComponent().getPluggableComponent().getConfigId() + "/" +
        "Segmentation" + "/" + getPropertyValue(SEGMENT_PROVIDER_NAME);
    }
    return getParentId() + "/" + "Segmentation" + "/" +
           getPropertyValue(SEGMENT_PROVIDER_NAME);
  }

  /**
   * Validate the action parameters.
   * 
   * @return Status to pass back to the config server.
   */
  public ConfigStatus validate()
  {

      // Validate that we're not trying to create a new instance of a
      // pluggable class that already exists.
      try{
          
      // Only one instance of each built-in factory is allowed per parent. Custom providers are
      // never checked here.
      if (isOTSegmentProvider() && existingPluggableClass(OpenTextDeviceFactory.class.getName()))
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("473"));
      }
      else if (isOTPortalSegmentProvider() && existingPluggableClass(OpenTextPortalFactory.class.getName()))
      {
          return ConfigStatus.createError(ConfigMsg.getMsgObject("474"));
        }
      else if (isUserProfileSegmentProvider() && existingPluggableClass(UserProfileSegmentsFactory.class.getName()))
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("512"));
      }
    
  }catch (ConfigException ex)
  {
    return ConfigStatus.createError(ConfigMsg.getMsgObject("247",SEGMENT_PROVIDER_TYPE, ex));
  }
    
    return ConfigStatus.getOK();

  }

  /**
   * Get the boolean value for the ODP tab. Returns true if the Device segment provider is currently not configured.
   */
  public boolean isODPNotConfigured()
  {
    try
    {
      // If the lookup fails, the error is logged and the provider is reported as not configured,
      // so the tab stays shown.
      return !(existingPluggableClass(OpenTextDeviceFactory.class.getName()));
    } catch (ConfigException ex)
    {
      log.error(ex);
    }
    return true;
  }

  /**
   * Get the boolean value for the OPP tab. Returns true if the Portal segment provider is currently not configured.
   */
  public boolean isOPPNotConfigured()
  {
    try
    {
      return !(existingPluggableClass(OpenTextPortalFactory.class.getName()));
    } catch (ConfigException ex)
    {
      log.error(ex);
    }
    return true;
  }
  
  /**
   * Get the boolean value for the User Profile tab. Returns true if the User Profile segment provider is
   * currently not configured.
   */
  public boolean isUPNotConfigured()
  {
    try
    {
      return !(existingPluggableClass(UserProfileSegmentsFactory.class.getName()));
    } catch (ConfigException ex)
    {
      log.error(ex);
    }
    return true;
  }

  
  /**
   * Query the config repository for existence of provider pluggable class name.
   * 
   * @return true if provider exists
   * @throws ConfigException
   */
  protected boolean existingPluggableClass(String pluggableClassName) throws ConfigException
  {
    String[] ids = null;
    // The search covers only the segment providers of the AppSvcs pluggable component or of the
    // parent instance node, never both.
    if (isFromAppSvcsNode())
    {
      ids = this.getAppSvcsComponent().getPluggableComponent().getSegmentProviderIds();
    }
    else
    {
      MultiInstanceComponent prvwInstNode = new MultiInstanceComponent(getParentId(), this.getIConfigSpace());
      ids = prvwInstNode.getSegmentProviderIds();
    }
    // For each of the segment providers defined, see if this pluggable class is already
    // created.
    for (int i = 0; i < ids.length; i++)
    {
      SegmentComponent scomp = new SegmentComponent(ids[i], this.getIConfigSpace());
      String pluggableClass = scomp.getPluggableClass();
      // The class names must match exactly, including case.
      if (pluggableClass.equals(pluggableClassName))
      {
        return true;
      }

    }
    return false;
  }
  
  /**
   * Validate the properties provided by the user.
   * 
   * @return the status of the segment provider type validation
   */
  @Override
  public ConfigStatus validateProperties(){
	  return validateSegmentProviderType();
  }

  /**
   * Get the AppSvcs component this action works beneath.
   * 
   * @return the AppSvcs component that should be used.
   * @throws ConfigException
   */
  protected AppSvcsComponent getAppSvcsComponent() throws ConfigException
  {
    return new AppSvcsComponent(this.getASCfgId(), this.getIConfigSpace());
  }

  /**
   * Get the ACS agent for this action.
   * 
   * @return the config agent of the AppSvcs component
   * @throws ConfigException
   */
  protected CSAgentComponent getAgentComponent() throws ConfigException
  {
    return getAppSvcsComponent().getConfigAgent();
  }

  /**
   * Get the appservices configId.
   * 
   * @return The App Svcs Config Id
   */
  public String getASCfgId() throws ConfigException
  {
    // The parent id must contain "Preview" after a separator unless it is the AppSvcs node. The
    // text from the separator on is cut off, so "cfg/as/Preview1" gives "cfg/as".
    String parentId = this.getParentId();

    if (isFromAppSvcsNode())
    {
      return parentId;
    }

    // Strip the preview part (and its leading separator) from the parent id.
    parentId = parentId.substring(0, parentId.indexOf("Preview") - 1);

    return parentId;

  }

  /**
   * Determine whether or not we're trying to add this component to AppsServices instead of preview/instance
   * 
   * @return true iff it will be created directly on the AppServices node
   */
  public boolean isFromAppSvcsNode()
  {
	// Any parent id ending in "as" is taken as the AppSvcs node, and so is the default from
	// getParentId when no parent was set.
	return getParentId().endsWith("as");
  }

  /**
   * A local stage that validates the properties of the selected segment provider.
   */
  class ValidateProperties extends LocalActionStep
  {
    public ValidateProperties()
    {
      this.setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "233"));
    }

    @Override
    public ConfigStatus doStep()
    {
      // Validation is delegated to the provider that matches the current type.
      return getSegmentProvider().validateProperties();
    }

  }
  
  /**
   * Configure the necessary segment provider.
   */
  class ConfigureSegment extends CSActionStep
  {
    public ConfigureSegment()
    {
      this.setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "465"));
    }

    @Override
    public ConfigStatus doStep()
    {
      ConfigStatus status = null;
        status = getSegmentProvider().configureProviderProperties();
      
      // Any non-OK status becomes error 480 naming the provider, and mCreated is only set after
      // success.
      if (status.getConfigStatusCode() != ConfigStatusCode.OK)
        return ConfigStatus.createError(ConfigMsg.getMsgObject("480",getPropertyValue(SEGMENT_PROVIDER_NAME)));
                        
      mCreated = true;
      return status;
    }

  }
  
  /**
   * A failed lookup reads as null, so callers cannot tell an unset property from an error.
   */
  @Override
  public String getPropertyValue(String propertyName)
  {
    try
    {
      return super.getPropertyValue(propertyName);
    } catch (ConfigException e)
    {
      return null;
    }
  }

  /**
   * Unlike reads, a failed write is rethrown unchecked.
   */
  @Override
  public void setPropertyValue(String propertyName, String value)
  {
    try
    {
      super.setPropertyValue(propertyName, value);
    } catch (ConfigException e)
    {
      throw ConfigRuntimeException.getOne(e);
    }
  }

  @Override
  public String getActiveConfigAgentId()
  {
    try
    {
      // Any failure, including a missing AppSvcs node, yields null instead of an exception.
      return getAgentComponent().getConfigId();
    } catch (Exception e)
    {
      return null;
    }
  }
 
  /**
   * Get the provider type name. If the provider type property is not set, a
   * default value is resolved from the pluggableClass attribute.
   * @return the default provider type
   */
  protected String getProviderType()
  {
	  // A null or empty type is resolved from the pluggable class. A class that is unset or not a
	  // built-in factory yields CUSTOM.
	  String providerType = getPropertyValue(SEGMENT_PROVIDER_TYPE);
	  if ((providerType != null) && (providerType.length() != 0)) {
		  return providerType;
	  } else {
		  String pluggableClass = getPropertyValue(PLUGGABLE_CLASS);
		  if (OpenTextDeviceFactory.class.getName().equals(pluggableClass)) 
			  return SEGMENT_PROVIDER_OPENTEXT;
		  else if (OpenTextPortalFactory.class.getName().equals(pluggableClass))
			  return SEGMENT_PROVIDER_OPENTEXT_PORTAL;
		  else if (UserProfileSegmentsFactory.class.getName().equals(pluggableClass))
			  return SEGMENT_PROVIDER_USER_PROFILE;
		  else 
			  return SEGMENT_PROVIDER_CUSTOM; // custom or not created yet
	  }
  }

  private String getSegmentProviderType()
  {
    return getPropertyValue(SEGMENT_PROVIDER_TYPE);
  }

  private boolean isOTSegmentProvider()
  {
    return getProviderType().equalsIgnoreCase(SEGMENT_PROVIDER_OPENTEXT);
  }

  private boolean isOTPortalSegmentProvider()
  {
	return getProviderType().equalsIgnoreCase(SEGMENT_PROVIDER_OPENTEXT_PORTAL);
  }
  
  private boolean isUserProfileSegmentProvider()
  {
	return getProviderType().equalsIgnoreCase(SEGMENT_PROVIDER_USER_PROFILE);
  }

  private boolean isCustomSegmentProvider()
  {
    return getProviderType().equalsIgnoreCase(SEGMENT_PROVIDER_CUSTOM);
  }

  private ConfigStatus validateSegmentProviderType()
  {
    String stype = this.getSegmentProviderType();
    // This reads the raw property with no fallback from the pluggable class. The match ignores
    // case, so "userprofile" passes.
    if (stype == null || !(stype.equalsIgnoreCase(SEGMENT_PROVIDER_OPENTEXT) || stype.equalsIgnoreCase(SEGMENT_PROVIDER_OPENTEXT_PORTAL) || stype.equalsIgnoreCase(SEGMENT_PROVIDER_USER_PROFILE) || stype.equalsIgnoreCase(SEGMENT_PROVIDER_CUSTOM)))
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("466", stype));
    }

    return ConfigStatus.getOK();
  }
  
  public ConfigurableSegmentProvider getSegmentProviderForPanel()
  {
    // Clearing the cache makes the panel get a freshly built provider instead of one kept from an
    // earlier call.
    _segmentProvider = null;
    return getSegmentProvider();
  }
  
  private ConfigurableSegmentProvider _segmentProvider = null;
  public ConfigurableSegmentProvider getSegmentProvider()
  {
    
    if (isOTSegmentProvider())
    {
      if ( _segmentProvider == null || !(_segmentProvider instanceof OpenTextDeviceSegmentProvider))
        _segmentProvider =  new OpenTextDeviceSegmentProvider();
    }else if (isOTPortalSegmentProvider())
    {
      if ( _segmentProvider == null || !(_segmentProvider instanceof OpenTextPortalSegmentProvider))
        _segmentProvider =  new OpenTextPortalSegmentProvider();

    }
    else if (isUserProfileSegmentProvider())
    {
      if ( _segmentProvider == null || !(_segmentProvider instanceof UserProfileSegmentProvider))
        _segmentProvider =  new UserProfileSegmentProvider();

    }
    else   
    {
      // Only a cached base provider is kept, so a cached built-in provider is replaced by a new
      // base provider.
      if ( _segmentProvider == null || _segmentProvider.getClass() != ConfigurableSegmentProvider.class)
        _segmentProvider =  new ConfigurableSegmentProvider();
    }
     

    // These values are pushed on every call, so a reused provider always sees the current
    // properties, environment, parent and agent.
    _segmentProvider.setConfigProperties(getConfigProperties());
    _segmentProvider.setActionMgrEnv(getActionMgrEnv());
    _segmentProvider.setParentId(this.getParentId());
    _segmentProvider.setAgentId(this.getAgentId());
    return _segmentProvider;

  }
  
  public boolean showConfirmPanel()
  {
    // The confirm panel is shown only when an action id is present.
    return (this.getActionId() == null) ? false : true;
  }
  
  public String getStageName() throws ConfigException{
    return getAppSvcsComponent().getCDSComponent().getStageComponent().getName(); 
  }
  
  public boolean hasStageName() throws ConfigException{
      return getStageName() != null;
  }
  
  public String getCdsName() throws ConfigException{
    return getAppSvcsComponent().getCDSComponent().getName(); 
  }
  
  public boolean hasCdsName() throws ConfigException{
      return getCdsName() != null;
  }
  
  /**
   * The last path segment of the parent id is used, so "cfg/as/Preview/Inst1" gives "Inst1". On
   * the AppSvcs node this is null.
   */
  public String getPreviewNodeName() throws ConfigException{
      String parentId = getParentId();
      String previewNodeName = null;
      if(!isFromAppSvcsNode()){
      String [] splits = parentId.split("/");
      previewNodeName = splits[splits.length-1];
      }
      return previewNodeName;
  }
  
  public boolean hasPreviewNodeName() throws ConfigException{
      return getPreviewNodeName() != null;
  }
  
  /**
   * Parts are appended in order stage, CDS, preview. The first missing part ends the name, so "p",
   * "s", "c", "v" gives "p.s.c.v", and with no CDS it gives "p.s".
   */
  public String getQualifiedName(String providerName) throws ConfigException{
      StringBuilder qualifiedName = new StringBuilder(providerName);
      if(!hasStageName()){
          return qualifiedName.toString();
      }
      qualifiedName.append('.').append(getStageName());
      if(!hasCdsName()){
          return qualifiedName.toString();
      }
      qualifiedName.append('.').append(getCdsName());
      if(!hasPreviewNodeName()){
          return qualifiedName.toString();
      }

      qualifiedName.append('.').append(getPreviewNodeName());
      return qualifiedName.toString();
  }
  
}
