/*
 * Drives a wizard that adds a new widget definition to a widget container in the configuration
 * space. The wizard collects the properties listed by getProperties. validateProperties delegates
 * to verifyDisplayName, which rejects a display name already used in the container and then
 * generates and caches the widget instance name. The action steps run in two stages. CreateWidget
 * revalidates and then processes the widget template with this manager passed to the template
 * processor. CommitStep then pushes the configuration files and marks the widget as created.
 * getComponentUpdates reports the new widget's id only after that commit succeeds, and undoing
 * CommitStep reverts the config space.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class NewWidgetActionMgr extends ActionMgrBase
{
  private static final ContextLogger mLogger = LoggingManager.getContextLogger(NewWidgetActionMgr.class.getName());

  /**
   * Keys under which the wizard's property values are stored. getProperties publishes each one
   * with a description, but in this class only DISPLAY_NAME is read back, for the duplicate check
   * and for generating the instance name.
   */
  public static final String CLASS_NAME = "WidgetClassName";
  public static final String PACKAGE_NAME = "WidgetPackageName";
  public static final String DISPLAY_NAME = "WidgetDisplayName";
  public static final String VALID_DATA_TYPES = "WidgetDataTypes";
  public static final String XSLT = "WidgetXSLT";
  public static final String DATA_TRANSFORMER_CLASS = "WidgetDataTransformerClass";
  public static final String DATA_TRANSFORMER_TYPE = "WidgetDataTransformerType";
  public static final String CONFIGURATION_JSP = "WidgetConfigurationJsp";
  public static final String JSP_CONTEXT = "WidgetJspContext";
  public static final String ALLOW_ON_KEY = "WidgetAllowOnKey";
  public static final String ALLOW_ON_NON_NULLABLE = "WidgetAllowOnNonNullable";
  public static final String ALLOW_ON_EXTENSIBLE_ATTRS = "WidgetAllowOnExtensibleAttrs";
  public static final String ALLOW_DATA_FILTERING = "WidgetAllowDataFiltering";
  public static final String MIN_LENGTH = "WidgetMinimumLength";
  public static final String MAX_LENGTH = "WidgetMaximumLength";

  /**
   * Set only by CommitStep after the config files have been pushed; until then getComponentUpdates
   * returns null.
   */
  private boolean mCreated = false;
  /**
   * Cached widget instance name from NodeIdGenerator, where null means not generated yet.
   * verifyDisplayName clears it so that a changed display name yields a fresh name.
   */
  private String mWidgetConfigId = null;

  /**
   * Resource paths of the wizard definition and of the single template that doCreateWidget
   * processes.
   */
  public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newwidget.xml";
  public static final String TEMPLATE_NAME = "/com/garderen/as/config/template/widget_cfg.xml";

  public NewWidgetActionMgr()
  {
  }

  /**
   * The container the wizard runs against is this manager's own config component, so its config id
   * is the parent of the new widget.
   */
  public String getWidgetContainerId()
    throws ConfigException
  {
    return getConfigComponent().getConfigId();
  }

  public String getWidgetId()
    throws ConfigException
  {
    // Builds the full widget id from the container id, a slash, WIDGET_STR, a dash and the
    // instance name. For container id "C" and instance name "N" the result is "C/" + WIDGET_STR +
    // "-N".
    return getWidgetContainerId() + "/" + WidgetComponent.WIDGET_STR + "-" + getWidgetInstanceId();
  }

  public String getWidgetInstanceId()
    throws ConfigException
  {
    try
    {
      // The name is generated once and then reused, so repeated calls return the same name until
      // verifyDisplayName clears the cache. The generator gets the config space, container id,
      // widget prefix and display name, and any failure is rewrapped as a ConfigException.
      if (mWidgetConfigId == null)
        mWidgetConfigId = NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(),
            getWidgetContainerId(),
            WidgetComponent.WIDGET_STR,
            getPropertyValue(DISPLAY_NAME));
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
    return mWidgetConfigId;
  }

  public ConfigStatus verifyDisplayName()
    throws ConfigException
  {
    String displayName = getPropertyValue(DISPLAY_NAME);
    try
    {
      //since this call is made multiple times through multiple steps we need to
      //clear out any local config Ids that we've created so far.
      mWidgetConfigId = null;
      if (mLogger.isDebugEnabled())
        mLogger.debug("Going to verify if another widget with same name exists..");

      String cfgId = getConfigComponent().getConfigId();
      // The container id decides which container class lists the existing widgets. An id with
      // "cust" after its first character is checked as a custom container, otherwise one with
      // "ext" as an extension container. An id matching neither skips the duplicate check but
      // still gets an instance name.
      if (cfgId.indexOf("cust") > 0)
      {
        WidgetContainerComponent.CustWidgetContainerComponent comp = new WidgetContainerComponent.CustWidgetContainerComponent(cfgId, getIConfigSpace());
        WidgetComponent[] wcomps = comp.getWidgetComponents();
        for (int i = 0; i < wcomps.length; i++)
        {
          String name = wcomps[i].getDisplayName();
          // The comparison is exact and case-sensitive, and a null display name matches nothing
          // here. The first clash returns error 67 naming the duplicate and leaves mWidgetConfigId
          // null.
          if (name.equals(displayName))
          {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("67", name));
          }
        }
      }
      else if (cfgId.indexOf("ext") > 0)
      {
        WidgetContainerComponent.ExtWidgetContainerComponent comp = new WidgetContainerComponent.ExtWidgetContainerComponent(cfgId, getIConfigSpace());
        WidgetComponent[] wcomps = comp.getWidgetComponents();
        for (int i = 0; i < wcomps.length; i++)
        {
          String name = wcomps[i].getDisplayName();
          if (name.equals(displayName))
          {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("67", name));
          }
        }
      }
      // Reached only when there is no duplicate; because the cache was cleared above, this
      // generates a new name for the current display name.
      mWidgetConfigId = getWidgetInstanceId();
      if (mLogger.isDebugEnabled())
        mLogger.debug("Generated widget instance name = " + mWidgetConfigId);
    }
    catch (Exception ex)
    {
      // Any failure, including while listing widgets or generating the name, is reported as error
      // 64 instead of being thrown.
      return ConfigStatus.createError(ConfigMsg.getMsgObject("64", displayName), ex);
    }
    return ConfigStatus.getOK();
  }

  public String getWizardName()
  {
    return WIZARD_NAME;
  }

  public String[] getTemplateNames()
  {
    String[] templates = new String[1];
    templates[0] = TEMPLATE_NAME;
    return templates;
  }

  public ConfigProperty[] getProperties()
  {
    List<ConfigProperty> list = new ArrayList<ConfigProperty>();
    ConfigProperty prop = new ConfigProperty(DISPLAY_NAME, "Widget display name.");
    list.add(prop);
    prop = new ConfigProperty(CLASS_NAME, "Widget class name.");
    list.add(prop);
    prop = new ConfigProperty(PACKAGE_NAME, "Widget package class name.");
    list.add(prop);
    prop = new ConfigProperty(VALID_DATA_TYPES, "A comma separated list of data types for this widget.");
    list.add(prop);
    prop = new ConfigProperty(DATA_TRANSFORMER_TYPE, "The xml name of the content type used as the widget data form.");
    list.add(prop);
    prop = new ConfigProperty(DATA_TRANSFORMER_CLASS, "The class used as the widget data transformer.");
    list.add(prop);
    prop = new ConfigProperty(XSLT, "Widget XSLT(in string format).");
    list.add(prop);
    prop = new ConfigProperty(CONFIGURATION_JSP, "The widget configuration jsp.");
    list.add(prop);
    prop = new ConfigProperty(JSP_CONTEXT, "The configuration jsp context.");
    list.add(prop);
    prop = new ConfigProperty(ALLOW_ON_KEY, "Boolean indicating if the widget should be shown on primary key or unique fields.");
    list.add(prop);
    prop = new ConfigProperty(ALLOW_ON_NON_NULLABLE, "Boolean indicating if the widget should be shown on non-nullable fields.");
    list.add(prop);
    prop = new ConfigProperty(ALLOW_ON_EXTENSIBLE_ATTRS, "Boolean indicating if the widget should be shown on extensible attributes.");
    list.add(prop);
    prop = new ConfigProperty(ALLOW_DATA_FILTERING, "Boolean indicating if data filtering should be allowed for this widget.");
    list.add(prop);
    prop = new ConfigProperty(MIN_LENGTH, "Integer indicating the minimum column length required by the Widget.  -1 indicates no limit.");
    list.add(prop);
    prop = new ConfigProperty(MAX_LENGTH, "Integer indicating the maximum column length required by the Widget.  -1 indicates no limit.");
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = list.toArray(propArray);
    return propArray;
  }

  public ConfigStatus validateProperties()
  {
    try
    {
      if (mLogger.isDebugEnabled())
        mLogger.debug("Verify for valid widget instance name.");
      // A duplicate name or a failed name generation stops validation with that error; any other
      // outcome counts as valid.
      ConfigStatus status = verifyDisplayName();
      if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
        return status;
    }
    catch (Exception e)
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("66"), e);
    }

    return ConfigStatus.getOK();
  }

  public ActionStepMgr getActionStepMgr()
  {
    // Steps run in the order they are added, so the widget is created from the template before the
    // config files are committed.
    ActionStepMgr mgr = new ActionStepMgr(4);

    mgr.addStep(new CreateWidget());
    mgr.addStep(new CommitStep());

    return mgr;
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = null;
    try
    {
      // Null, not an empty array, is returned before a successful commit, and also when building
      // the widget id throws, since that exception is swallowed.
      if (mCreated)
      {
        updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getWidgetId(), 4);
      }
    }
    catch (Exception ex)
    {
    }
    return updates;
  }

  /**
   * First action step; all of its work is done in doCreateWidget.
   */
  class CreateWidget extends CSActionStep
  {
    public CreateWidget()
    {
      super(ConfigMsg.getMsgObject("92"));
    }

    public ConfigStatus doStep()
    {
      return doCreateWidget();
    }
  }

  class CommitStep extends CSActionStep
  {
    public CommitStep()
    {
      super(ConfigMsg.getMsgObject("93"));
    }

    public ConfigStatus doStep()
    {
      try
      {
        // mCreated is set only when the push succeeds, so a failed commit produces no component
        // update.
        pushAllConfigFiles();
        mCreated = true;
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
      try
      {
        // Undo reverts the config space and returns any failure as an error status instead of
        // throwing.
        getIConfigSpace().revert();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
  {
    // No nested action managers take part in this wizard.
    return null;
  }

  public ConfigStatus doCreateWidget()
  {
    // first validate
    ConfigStatus status = ConfigStatus.getOK();
    // Validation runs again here, which also regenerates the cached instance name for the current
    // display name before the template is processed.
    status = validateProperties();
    // On failure the status from validation is returned to the caller as is.
    if (status.isError())
    {
      return status;
    }
    try
    {
      // now we should create and invoke the template processor.
      ITemplateOps processor = getTemplateOps();
      // An error status in the template result is returned unchanged, while a thrown exception
      // becomes a generic error status.
      CfgTemplateResult result = processor.processTemplate(TEMPLATE_NAME, this);
      status = result.getConfigStatus();
      if (status.isError())
        return status;
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }

    return ConfigStatus.getOK();
  }

}
