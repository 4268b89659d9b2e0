/*
 * Creates a new view template as a two-step wizard action. The create step checks the name, runs
 * the single config template against this manager's properties, and commits a temporary change to
 * the first system view template's display name, then commits it again with the old value. The
 * commit step then pushes all config files and marks the manager as created. Subclasses supply the
 * registry id, the name check and the template lists. The instance id and the VMC component are
 * computed once and cached in fields.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.SPFComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.ViewTemplateRegistryComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;

import java.util.ArrayList;

public abstract class ViewTemplateActionMgrBase extends ActionMgrBase
{
  public String mViewTemplateRegistryConfigId = null;
  /**
   * Holds the generated instance id. It stays null until getViewTemplateInstanceId first runs and
   * is reused after that.
   */
  public String mViewTemplateConfigId = null;
  /**
   * Only CommitStep sets this, and only after pushAllConfigFiles returns normally. Until then
   * getComponentUpdates returns null.
   */
  public boolean mCreated = false;
  /**
   * Filled lazily by getVMCComponent and returned as-is on later calls.
   */
  public VMCComponent mVMCComp;
  /**
   * These three keys match the literal names declared in getProperties. doCreateViewTemplate and
   * getViewTemplateInstanceId read the display name by the same literal.
   */
  public static final String VT_DISPLAY_NAME = "ViewTemplateDisplayName";
  public static final String VT_TEMPLATE_NAME = "ViewTemplateTemplateName";
  public static final String VT_XML = "ViewTemplateXML";
  public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newviewtemplate.xml";
  public static final String TEMPLATE_NAME = "/com/garderen/as/config/template/viewtemplate_cfg.xml";

  public abstract String getViewTemplateRegistryId()
    throws ConfigException;

  public abstract ViewTemplateComponent[] getViewTemplateComponents()
    throws ConfigException;

  public abstract ViewTemplateComponent[] getSystemViewTemplateComponents()
    throws ConfigException;

  public abstract ConfigStatus verifyName()
    throws ConfigException;

  public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
  {
    return null;
  }

  public String getWizardName()
  {
    return WIZARD_NAME;
  }

  public String[] getTemplateNames()
  {
    // This single entry is the same path that doCreateViewTemplate passes to processTemplate.
    String[] templates = new String[1];
    templates[0] = TEMPLATE_NAME;

    return templates;
  }

  /**
   * The first call walks registry component, then SPF component, then VMC component, starting from
   * the subclass's registry id. Later calls return the cached object even if the registry id has
   * changed since.
   */
  public VMCComponent getVMCComponent()
    throws ConfigException
  {
    if (this.mVMCComp == null) {
      ViewTemplateRegistryComponent vtrComp = new ViewTemplateRegistryComponent(
        getViewTemplateRegistryId(), 
        getIConfigSpace());

      SPFComponent spfComp = vtrComp.getSPFComponent();
      this.mVMCComp = spfComp.getVMCComponent();
    }

    return this.mVMCComp;
  }

  /**
   * Steps are added in order: creation first, then commit. This way the commit pushes the files
   * the template processing produced.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(4);
    mgr.addStep(new CreateViewTemplate());
    mgr.addStep(new CommitStep());
    return mgr;
  }

  /**
   * Returns null when the commit step has not succeeded, or when building the template id throws.
   * Otherwise it returns one update for the new template's id.
   */
  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = null;
    try
    {
      if (this.mCreated) {
        updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getViewTemplateId(), 4);
      }

    }
    catch (Exception ex)
    {
    }

    return updates;
  }

  class CreateViewTemplate extends CSActionStep
  {
    public CreateViewTemplate()
    {
      super(ConfigMsg.getMsgObject("87"));
    }

    /**
     * Delegates to the outer manager, so an override of doCreateViewTemplate changes what this
     * step does.
     */
    public ConfigStatus doStep()
    {
      return ViewTemplateActionMgrBase.this.doCreateViewTemplate();
    }

  }

  class CommitStep extends CSActionStep
  {
    public CommitStep()
    {
      super(ConfigMsg.getMsgObject("90"));
    }

    public ConfigStatus doStep()
    {
      try
      {
        ViewTemplateActionMgrBase.this.pushAllConfigFiles();
        // This is set after the push, so a failed push leaves mCreated false and no component
        // update is reported.
        ViewTemplateActionMgrBase.this.mCreated = true;
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }

    /**
     * Undo asks the config space to revert. A failure there comes back as an error status rather
     * than being thrown.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        ViewTemplateActionMgrBase.this.getIConfigSpace().revert();
      }
      catch (Exception ex) {
        return ConfigStatus.createError(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Any exception from the name check, template processing or the display-name commits is returned
   * as an error status.
   */
  public ConfigStatus doCreateViewTemplate()
  {
    ConfigStatus status = null;
    try
    {
      status = verifyName();
      if (status.isError()) {
        // A failed name check is replaced by message 68, which carries the requested display name,
        // instead of verifyName's own status.
        return ConfigStatus.createError(ConfigMsg.getMsgObject("68", 
          getPropertyValue("ViewTemplateDisplayName")));
      }

      ITemplateOps processor = getTemplateOps();
      CfgTemplateResult result = processor.processTemplate(
        TEMPLATE_NAME, this);
      // This status is what the method returns at the end; the display-name commits below do not
      // change it.
      status = result.getConfigStatus();

      // Change and commit the first system view template's display name, then restore the original value.
      ViewTemplateComponent[] vtComps = getSystemViewTemplateComponents();
      // When there are no system view templates, the display-name step is skipped entirely.
      if (vtComps.length > 0) {
        ViewTemplateComponent vtComp = vtComps[0];
        ConfigVariable cfgVar = getIConfigSpace().getVariable(
          vtComp.getName() + "/" + "DISPLAY_NAME", true);
        String cfgValue = cfgVar.getRunValue();
        // Example: a run value of "Default" is committed as "Default1" first, then "Default" is
        // committed again.
        cfgVar.setConfigValue(cfgValue + '1');
        getIConfigSpace().setVariable(cfgVar);
        getIConfigSpace().commit(true);
        // The original value is set back and committed here.
        cfgVar.setConfigValue(cfgValue);
        getIConfigSpace().setVariable(cfgVar);
        getIConfigSpace().commit(true);
      }

      return status;
    }
    catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  public ConfigProperty[] getProperties()
  {
    // The order here is display name, template name, then XML, and the returned array keeps that
    // order.
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty("ViewTemplateDisplayName", 
      "View Template display name.");
    list.add(prop);
    prop = new ConfigProperty("ViewTemplateTemplateName", "View Template template name.");
    list.add(prop);
    prop = new ConfigProperty("ViewTemplateXML", "View Template XML.");
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];

    propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  /**
   * Example: a registry id "R" and an instance id "X" give "R/" followed by VT_STR, "-", and "X".
   */
  public String getViewTemplateId()
    throws ConfigException
  {
    return getViewTemplateRegistryId() + "/" + ViewTemplateComponent.VT_STR + "-" + 
      getViewTemplateInstanceId();
  }

  /**
   * The first call generates a node instance name from the config space, registry id, VT_STR and
   * display name, and caches it. Failures are wrapped in ConfigException. Once cached, the id no
   * longer follows changes to the display name.
   */
  public String getViewTemplateInstanceId()
    throws ConfigException
  {
    try
    {
      if (this.mViewTemplateConfigId == null)
        this.mViewTemplateConfigId = NodeIdGenerator.generateNodeInstanceName(
          getIConfigSpace(), 
          getViewTemplateRegistryId(), 
          ViewTemplateComponent.VT_STR, 
          getPropertyValue("ViewTemplateDisplayName"));
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
    return this.mViewTemplateConfigId;
  }
}
