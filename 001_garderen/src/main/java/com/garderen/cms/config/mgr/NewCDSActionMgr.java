/*
 * Creates a delivery server (CDS) under the stage component this manager is bound to. The wizard
 * supplies a CDS name and an optional flag that skips DA creation, plus the properties of a nested
 * DA manager. The steps run in this order: validate the name and generated instance id, process
 * three templates and commit, then register the CDS (or, for "mgmt", confirm it is already
 * registered). Unless DA creation is disabled, the nested NewCDSDAActionMgr's steps are appended
 * after these. The cached instance id ties together the CDS config id, the registration bundle and
 * the nested manager's CDS component.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VersionInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <P>
 * This action manager creates a delivery server (CDS) component. It processes
 * xml templates to populate the configuration server.
 * </p>
 */
public class NewCDSActionMgr extends ActionMgrBase {

  /**
   * The context logger.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(NewCDSActionMgr.class.getName());

  /**
   * Wizard key for the user-given CDS name. The value "mgmt" is treated as the management stage
   * CDS in registration and undo.
   */
  public static final String NAME = "CDSInstanceIdentifier";
  /**
   * Processed first by doConfigSpaceOperations, followed by the DA container template and then the
   * custom properties template.
   */
  public static final String CDS_TEMPLATE = "/com/garderen/cms/config/template/cds_cfg1.xml";
  public static final String DA_CONTAINER_TEMPLATE= "/com/garderen/cms/config/template/da_container_cfg.xml";
  public static final String CUSTOM_PROPS_TEMPLATE= "/com/garderen/cms/config/template/cds_custom_props_cfg.xml";
  /**
   * Any non-empty value skips the nested DA manager and its steps.
   */
  public static final String DISABLE_DA_CREATION= "DisableDACreation";

  //this unique name for the delivery server instance
  private String mInstanceId = null;

  /**
   * True once the templates are committed. The config-space undo clears it again.
   */
  private boolean mCreated = false;

  /**
   * Created lazily by getNewCDSDAActionMgr, so the contained-manager list and the appended steps
   * use one shared instance.
   */
  private NewCDSActionMgr.NewCDSDAActionMgr mNewCDSDAActionMgr = null;

  /**
   * A throwaway DA manager, built with the no-arg constructor, is used only to read its
   * properties. The wizard therefore collects the DA inputs together with the CDS inputs.
   */
  public ConfigProperty[] getProperties() {
      ArrayList list = new ArrayList();
      ConfigProperty prop = new ConfigProperty(NAME, "CDS instance name. Name must be unique.");
      list.add(prop);
      prop = new ConfigProperty(DISABLE_DA_CREATION, "Set any value if DA creation is not needed");
      list.add(prop);



      NewCDSDAActionMgr daMgr = new NewCDSDAActionMgr();
      ConfigProperty[] dgprops = daMgr.getProperties();
      for (int i =0; i < dgprops.length; i++) {
        list.add(dgprops[i]);
      }
      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[])list.toArray(propArray);
      return propArray;
  }

  public CMSComponent getCMSComponent() throws ConfigException {
    StageComponent scomp = this.getStageComponent();
    return scomp.getCMSComponent();
  }

  public StageComponent getStageComponent()  {
    return (StageComponent)getConfigComponent();
  }

  public String getWizardName() {
      return "/com/garderen/cms/config/wizard/newcds.xml";
  }

  /**
   * Only the CDS template is listed; the other two are processed directly in
   * doConfigSpaceOperations.
   */
  public String[] getTemplateNames() {

    String[] templates = new String[1];

    templates[0] = CDS_TEMPLATE;

    return templates;
  }

  /**
   * Built with this manager's environment so the nested manager works on the same config space.
   */
  public NewCDSActionMgr.NewCDSDAActionMgr getNewCDSDAActionMgr() throws ConfigException {
    if (mNewCDSDAActionMgr == null) {
      mNewCDSDAActionMgr = new NewCDSActionMgr.NewCDSDAActionMgr(getActionMgrEnv());
    }
    return mNewCDSDAActionMgr;
  }

  /**
   * Any exception from the checks becomes error "198" instead of propagating.
   */
  public ConfigStatus validateProperties() {
    try {
      log("Verify for valid CDS instance name.");
      ConfigStatus status = verifyIdentifier();
      return status;
    } catch (Exception e) {
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198"), e);
    }
  }

  public String getCDSName() throws ConfigException{
    return getPropertyValue(NAME);
  }

  public String getVersion() {
    return VersionInfo.getInstance().getShortVersion();
  }

  public String getCDSParentPath() {
      return getStageComponent().getConfigId();
  }

  /**
   * Null while mCreated is false. The update carries the config id of the new CDS node.
   */
  public ComponentUpdate[] getComponentUpdates() {

    ComponentUpdate[] updates = null;
    try {
      if (mCreated == true)  {
        updates = new ComponentUpdate[1];
        updates[0] = new ComponentUpdate(getCDSConfigId(), 4);
        log("Will send CREATED component update");
      }
    }
    catch (Exception ex) {
    }
    return updates;
  }

  /**
   * Generated once from the stage path, the CDS type string and the name, then cached.
   * verifyIdentifier clears the cache first, so a changed name yields a new id.
   */
  public String getCDSInstanceId() throws ConfigException {
    try {
      if (mInstanceId == null) {
         mInstanceId = NodeIdGenerator.generateNodeInstanceName(this.getIConfigSpace(), getCDSParentPath(), CDSComponent.CDS_STR,
                                             getPropertyValue(NAME));
      }
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
    return mInstanceId;
  }


  /**
   * <p>Verifies that the CDS instance name is valid and that neither a CDS
   * with that name nor a node with the generated instance id already exists.</p>
   *
   * @return ConfigStatus
   * @throws ConfigException for any config based exception
   */
  public ConfigStatus verifyIdentifier() throws ConfigException
    {
    String name = getPropertyValue(NAME);

    try {

      //check to see if it is a valid name
      VerifyUtil.verifyIdentifier(name);

      // Dropping the cached id forces regeneration from the current name rather than reuse of one
      // derived from an earlier value.
      mInstanceId = null;

      //now verify if a CDS with this name already exists so that user is
      //immediately warned
      log("Going to verify if another da with same name exists..");
      // Compares against the display names of the CDSs already under this stage.
      boolean exists = Exists(name);
      if (exists)  {
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("296" , name));
      }

      //now verify that the generated instanceid is unique
      mInstanceId = getCDSInstanceId();
      log("Generated instance name = " + mInstanceId);

      // Builds the same path as getCDSConfigId, so the node checked here is the node the templates
      // would create.
      String npath = getCDSParentPath() + "/" + CDSComponent.CDS_STR +
                        "-" + mInstanceId;

      log("Verifying if " + npath + " exists");
      ConfigNode node = this.getIConfigSpace().getNode(npath);

      // An existing node at that path is reported with the same error as a duplicate name.
      if (node != null && node.isNull() == false) {
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("296" ,name));
      }

      log(npath + " is valid");
    }
    catch (Exception ex) {
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("203" ,name) ,ex);
    }

    return ConfigStatus.getOK();
  }

  /**
   * The result has the form stage config id + "/" + CDS type string + "-" + instance id. It may
   * generate the instance id on first use.
   */
  public String getCDSConfigId() throws ConfigException {
    return getCDSParentPath() + "/" + CDSComponent.CDS_STR +
                  "-" + getCDSInstanceId();
  }

  /**
   * A missing property, a null value or an empty value means the DA is created. An exception while
   * reading the property also means the DA is created.
   */
  public boolean ignoreDA() {
    try {
      ConfigProperty prop = getProperty(DISABLE_DA_CREATION);
      if (prop == null || prop.getValue() == null || prop.getValue().length() <= 0) {
        return false;
      }
      cat.debug("DA creation is disabled.");
      return true;
    } catch (Exception e) {
      cat.debug("Will create DA for this CDS");
      return false;
    }
  }

  /**
   * Returns null rather than an empty array when DA creation is disabled.
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    if (!ignoreDA()) {
      ActionMgrBase containedMgrs[] = new ActionMgrBase[1];
      containedMgrs[0] = getNewCDSDAActionMgr();
      return containedMgrs;
    }
    return null;
  }

  /**
   * <p>Convenience method for logging debug information.</p>
   *
   * @param message the <code>String</code> message to write
   */
  public static void log(String message) {

    if (cat.isDebugEnabled()) {
        cat.debug(message);
    }
  }


  /**
   * Exact, case-sensitive comparison that stops at the first match.
   */
  private boolean Exists(String instanceName)  throws ConfigException {

    boolean status = false;

    String[] ids = this.getStageComponent().getCDSIds();

    for (int i = 0; i < ids.length; i++) {
      CDSComponent scomp = new CDSComponent(ids[i], this.getIConfigSpace());
      String name = scomp.getName();
      if (name.equals(instanceName)) {
        status = true;
        break;
      }
    }

    return status;
  }

  /**
   * The nested DA steps are copied in after the three CDS steps, so they run only after the CDS
   * exists and is registered. If fetching them throws, the manager holds just the CDS steps.
   */
  public  ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new ValidateStep());
    mgr.addStep(new StepProcessConfigSpace());
    mgr.addStep(new StepRegisterCDS());
    try {
      if (!ignoreDA()) {
        ActionStepMgr damgr = getNewCDSDAActionMgr().getActionStepMgr();
        ArrayList dasteps = damgr.getActionSteps();
        Iterator iter = dasteps.iterator();
        ActionStep step = null;
        while (iter.hasNext()) {
          step = (ActionStep)iter.next();
          mgr.addStep(step);
        }
      }
      }catch (Exception e) {}
                return mgr;
    }

  class ValidateStep extends CSActionStep {

    public ValidateStep() {
      // The step description is message "233", loaded through this class's loader.
      setDescription(ConfigMsg.getMsgObject(this.getClass().getClassLoader(), "233"));
    }

    public ConfigStatus doStep() {
      return validateProperties();
    }
  }

    /**
     * This step creates the configuration space for the CDS by processing
     * the CDS, DA container and custom property templates.
     *
     */

  class StepProcessConfigSpace extends CSActionStep {

    public StepProcessConfigSpace() {
      super("Setting up Configuration Space for CDS");
    }

    public ConfigStatus doStep() {
      return doConfigSpaceOperations();
    }

    public ConfigStatus undoStep() {
      // Cleared before reverting, so getComponentUpdates stops reporting the CDS even if the
      // revert fails.
      mCreated = false;
      try {
          log("Reverting " + getCDSConfigId());
          getIConfigSpace().revert();
      }
      catch (Exception ex) {
        return ConfigStatus.createWarning(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * This step takes care of doing CDS registration
   *
   * In the case of Management Stage CDS, no other action required since its already
   * registered while in the case of any other CDS, this will then register
   * that
   */

  class StepRegisterCDS extends CSActionStep {
    public StepRegisterCDS() {
      super ("Registering the CDS with the system");
    }

    public ConfigStatus doStep() {

      try  {
        String name = getPropertyValue(NAME);
        CMSAgent cmsAgent = new CMSAgent();
        EPInfoBundle epInfo = initEPInfo();

        // The management CDS is not registered again. The step only confirms that a valid GUID
        // maps to its config id, and fails with "206" otherwise.
        if (name.equals("mgmt")) {
          log("Mgmt Stage CDS will aready be registered");
          epInfo.setCDSCfgId(getCDSConfigId());
          GUID guid = cmsAgent.getCDSIdFromConfigId(epInfo);
          if (!guid.isValid()) {
              return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("206"));
          }
          log("DA GUID returned from EpOps.getCDSCfgId() - " + guid.toString());
        }
        else {
          log("Registering CDS");
          // Any other name is registered. An error status is rewrapped around its message object.
          ConfigStatus status = cmsAgent.registerCDS(epInfo);
          if (status.isError()) {
              return ConfigStatus.createError(status.getMessageObject());
          }
        }
      } catch (Exception e) {
        return ConfigStatus.createError(e);
      }
      return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep() {

      try  {
        String name = getPropertyValue(NAME);
        // Mirrors doStep: only a CDS that doStep registered is unregistered.
        if (!name.equals("mgmt")) {
          CMSAgent cmsAgent = new CMSAgent();
          EPInfoBundle epInfo = initEPInfo();
          epInfo.setCDSCfgId(getCDSConfigId());
          log("undo: Unregistering CDS");
          ConfigStatus status = cmsAgent.unregisterCDS(epInfo);
          if (status.isError()) {
            return ConfigStatus.createError(status.getMessageObject());
          }
        }
        else {
          log("Nothing to undo for the Mgmt Stage CDS");
        }
      }catch (Exception e) {
        return ConfigStatus.createError(e);
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * Fills in the name, config id and stage name. Any failure, including instance id generation, is
   * rethrown as a ConfigException.
   */
  private EPInfoBundle initEPInfo() throws ConfigException {
    EPInfoBundle epInfo =  new EPInfoBundle();
    try {
      log("Initializing EPInfoBundle for CDS");
      epInfo.setCDSName(getPropertyValue(NAME));
      epInfo.setCDSCfgId(getCDSConfigId());
      epInfo.setStageName(getStageComponent().getName());
      log("Done Initializing EPInfoBundle for CDS");
      return epInfo;
    }
    catch (Exception e) {
      throw new ConfigException(e);
    }
  }

  /**
   * Each template must return OK before the next one runs, and the first non-OK status is returned
   * unchanged. The commit and mCreated happen only after all three succeed. This manager is passed
   * to the processor along with each template name.
   */
  public ConfigStatus doConfigSpaceOperations() {

    try {

      ITemplateOps processor = getTemplateOps();
      log("Going to process template: " + CDS_TEMPLATE);
      CfgTemplateResult result = processor.processTemplate(CDS_TEMPLATE, this);
      ConfigStatus status = result.getConfigStatus();


      //only go on to the container and custom properties if the CDS template was processed OK
      if (status.getConfigStatusCode() != ConfigStatusCode.OK)  {
        return status;
      }

      //Now process the container xml
      result = processor.processTemplate(DA_CONTAINER_TEMPLATE, this);
      status = result.getConfigStatus();
      if (status.getConfigStatusCode() != ConfigStatusCode.OK)  {
        return status;
      }

      //Now process the custom properties xml
      result = processor.processTemplate(CUSTOM_PROPS_TEMPLATE, this);
      status = result.getConfigStatus();
      if (status.getConfigStatusCode() != ConfigStatusCode.OK)  {
        return status;
      }

      getIConfigSpace().commit(false);
      mCreated = true;
    }
    catch (Exception ex) {
      log("Failed processing DA template.");
      return ConfigStatus.createError(ex);
    }

    return ConfigStatus.getOK();
  }

  /**
   * A DA manager adapted to the CDS being created here. It shows no confirm panel, resolves CMS
   * from the stage, and binds its CDS component to the outer manager's config id.
   */
  public class NewCDSDAActionMgr  extends NewDAActionMgr {
    public NewCDSDAActionMgr() {
      super();
    }

    public NewCDSDAActionMgr(IActionMgrEnv env) {
      super(env);
    }

    public boolean showConfirmPanel() {
      return false;
    }

    public CMSComponent getCMSComponent() throws ConfigException {
      try {
        StageComponent scomp = (StageComponent)getConfigComponent();
        return scomp.getCMSComponent();
      }catch (Exception e) {
        // Failures, including a config component that is not a StageComponent, are rethrown with
        // message "202".
        throw new ConfigException(ConfigMgrMsg.getMsgObject("202"),e);
      }

    }

    public CDSComponent getCDSComponent() throws ConfigException {
      // Built lazily from the outer getCDSConfigId, so the DA steps target the CDS node that the
      // outer steps create.
      if (mCDSComponent == null) {
        mCDSComponent  = new CDSComponent(NewCDSActionMgr.this.getCDSConfigId(), getIConfigSpace());
      }
      return mCDSComponent;
    }


  }
}
