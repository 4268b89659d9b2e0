/*
 * Runs the wizard that registers a new preview application instance under an application services
 * component. getActionStepMgr picks the steps. When the static sample flag is set, it adds an
 * embedded preview server step and clears the flag. Otherwise it adds validation, a config-space
 * step that processes the preview instance template, and a VAP file copy for a local DPM module. A
 * commit step ends the list in both cases. Validation fills in a blank viewer host and log
 * directory from the chosen agent, then checks names, host, port, log directory and, for DPM with
 * an agent, the upload directory. mCreated records a successful template run, and only then does
 * getComponentUpdates report the new instance.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.MultiInstanceComponent;
import com.garderen.cms.config.mgr.VerifyUtil;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.ext.templating.profile.DefaultProfile;
import com.garderen.ext.templating.profile.VAPProfile;
import com.garderen.util.OSInfo;

import java.util.ArrayList;

public class InstallMultiAppInstanceMgr extends InstallExtModuleActionMgr
{
  /**
   * Property keys. The methods below mostly pass the literal strings to getPropertyValue and
   * setPropertyValue, so renaming a key means changing both the constant and those literals.
   */
  public static final String MODULE_TYPE = "ModuleType";
  public static final String VIEWER_HOST = "ViewerHost";
  public static final String VIEWER_PORT = "ViewerPort";
  public static final String VIEWER_DISPLAY_NAME = "ViewerDisplayName";
  public static final String VIEWER_INSTANCE_NAME = "ViewerInstanceName";
  public static final String MODULE_TYPE_DYNAMIC_PORTAL = "DPM";
  public static final String MODULE_TYPE_DYNAMIC_SITE = "DSM";
  public static final String SERVER_TYPE = "ServerType";
  public static final String REMOTE_PREVIEW_SERVER = "REMOTE";
  public static final String LOCAL_PREVIEW_SERVER = "LOCAL";
  public static final String VAP_AGENT_ID = "VAPAgentId";
  public static final String VAP_UPLOAD_DIR = "VAPUploadDir";
  public static final String LOG_DIR = "LogDirectory";
  public static final String MULTI_PREVIEW__TEMPLATE_NAME = "/com/garderen/as/config/template/previewinst_cfg.xml";
  public static final String VCMHostPortLabel = "VCMHostPortLabel";
  public static final String HAS_DATASOURCE = "HAS_DATASOURCE";
  public static final String DATASOURCE_JNDI_NAME = "DATASOURCE_JNDINAME";
  /**
   * Set to true only after the template has been processed successfully. Until then,
   * getComponentUpdates returns null.
   */
  private boolean mCreated = false;

  public String getASCfgId()
    throws ConfigException
  {
    return ((AppSvcsComponent)getConfigComponent()).getConfigId();
  }

  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(4);

    if (ASCompMgr.isSamplePreviewInstance)
    {
      mgr.addStep(new InstallExtModuleActionMgr.ConfigureEmbeddedPreviewServer());
      // The flag is cleared here, so the next call builds the normal step list. getWizardName
      // reads the same flag, so it only reports the embedded wizard if it is called before this
      // method.
      ASCompMgr.isSamplePreviewInstance = false;
    }
    else
    {
      mgr.addStep(new ValidateProperties());
      mgr.addStep(new MultiCSActionStep());
      try
      {
        // If deciding the module type or server type throws, the copy step is simply left out
        // rather than failing the whole step list.
        if (isDPM() && isLocal()) {
          mgr.addStep(new InstallExtModuleActionMgr.CopyVAPFiles());
        }
      }
      catch (ConfigException cex) {
      }
    }
    // The commit step is added in both branches, so it always runs last.
    mgr.addStep(new ExtModuleActionMgrBase.CommitChanges());
    return mgr;
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = null;
    try {
      // Returns null before the instance has been created. It also returns null if building the
      // instance id throws.
      if (this.mCreated) {
        updates = new ComponentUpdate[1];
        // Uses the full instance id: parent "AS1" and name "inst1" give "AS1/Preview/inst1".
        updates[0] = new ComponentUpdate(getPreviewInstanceId(), 4);
      }
    }
    catch (Exception ex) {
    }
    return updates;
  }

  public boolean isDPMWithAgent()
    throws ConfigException
  {
    return (isDPMWithLocalAgent()) || (isDPMWithVAPAgent());
  }

  public boolean isDPMWithLocalAgent() throws ConfigException
  {
    return (isDPM()) && (isLocal()) && (getAgentComponent() != null);
  }

  public String getDeliveryType() throws ConfigException
  {
    // A DPM module is delivered as "vap70" and every other module type as "jsp". getProfileImpl
    // follows the same split.
    if (isDPM()) {
      return "vap70";
    }
    return "jsp";
  }

  public boolean isLocal() throws ConfigException
  {
    return isLocalServerType();
  }

  public String getPreviewInstanceId() throws ConfigException {
    // Must match the path that verifyInstanceName checks, because that check is what keeps this id
    // unique.
    return getPreviewParentPath() + "/" + "Preview" + "/" + getPropertyValue("ViewerInstanceName");
  }

  public String getPreviewParentPath()
  {
    return getAppSvcsComponent().getConfigId();
  }

  public String getProfileImpl()
    throws ConfigException
  {
    if (isDPM()) {
      return VAPProfile.class.getName();
    }
    return DefaultProfile.class.getName();
  }

  public ConfigProperty[] getProperties()
  {
    // Properties are returned in the order they are added here. ModuleType is the only one limited
    // to a fixed set of options, DPM or DSM.
    ArrayList list = new ArrayList();

    ConfigProperty prop = new ConfigProperty("ModuleType", "Module Type");
    String[] moduleOptions = { "DPM", "DSM" };
    prop.setOptions(moduleOptions);
    list.add(prop);

    prop = new ConfigProperty("ViewerHost", "Viewer System Host");
    list.add(prop);
    prop = new ConfigProperty("ViewerPort", "Viewer System Port");
    list.add(prop);
    prop = new ConfigProperty("HAS_DATASOURCE", "Do you want the DataSource to be configured? Choices are TRUE or FALSE");
    list.add(prop);
    prop = new ConfigProperty("DATASOURCE_JNDINAME", "Data Source JNDI name. Connection is not validated at configuration time, make sure settings on the pool are correct.");

    list.add(prop);
    prop = new ConfigProperty("ViewerDisplayName", "Application Instance friendly description");
    list.add(prop);
    prop = new ConfigProperty("ViewerInstanceName", "Application Instance name");
    list.add(prop);
    prop = new ConfigProperty("ServerType", "Server Type");
    list.add(prop);
    prop = new ConfigProperty("VAPAgentId", "Id for Config Agent that resides on the host where VAP is installed. Only used if DPM ModuleType is chosen");
    list.add(prop);
    prop = new ConfigProperty("VAPUploadDir", "VAP Upload Directory. Only required if DPM ModuleType is chosen");
    list.add(prop);
    prop = new ConfigProperty("LogDirectory", "Logging Directory");
    list.add(prop);
    prop = new ConfigProperty("VCMHostPortLabel", "VCM Host and Port info to be displayed on the Wizard panel.(This is an internal property and need not be supplied by the user!)");
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  public boolean isRemote()
    throws ConfigException
  {
    return !isLocalServerType();
  }

  public boolean isRemoteWithAgent() throws ConfigException {
    return (isRemote()) && (getVAPAgentComponent() != null);
  }

  public String[] getTemplateNames()
  {
    String[] templates = new String[1];
    // The same template path as MULTI_PREVIEW__TEMPLATE_NAME and the one used by
    // doConfigSpaceOperations.
    templates[0] = "/com/garderen/as/config/template/previewinst_cfg.xml";
    return templates;
  }

  public String getViewerProtocol() {
    return "http";
  }

  public String getWizardName()
  {
    if (ASCompMgr.isSamplePreviewInstance) {
      return "/com/garderen/as/config/wizard/installembeddedinst.xml";
    }
    return "/com/garderen/as/config/wizard/installmultiappinst.xml";
  }

  public boolean agentSelected() throws ConfigException {
    // True only in the management stage with a VAPAgentId that is non-empty and not "N/A". For
    // example, "N/A" gives false, so noAgent returns true.
    if (isMgmtStage()) {
      String vapAgentId = getPropertyValue("VAPAgentId");
      if ((vapAgentId != null) && (vapAgentId.length() > 0) && 
        (!vapAgentId.equals("N/A"))) {
        return true;
      }
    }
    return false;
  }

  public ConfigStatus doConfigSpaceOperations()
  {
    ConfigStatus status = ConfigStatus.getOK();

    try
    {
      // The template is processed with this manager as its context, so the template can read the
      // property values and getters above.
      CfgTemplateResult result = getTemplateOps().processTemplate("/com/garderen/as/config/template/previewinst_cfg.xml", this);

      if (result.getConfigStatus().getConfigStatusCode() != ConfigStatusCode.OK) {
        return result.getConfigStatus();
      }

      if (status.getConfigStatusCode() != ConfigStatusCode.OK) {
        return status;
      }

      // Set only once the template has succeeded. Any exception is returned as an error status,
      // and the flag stays false.
      this.mCreated = true;
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
    return ConfigStatus.getOK();
  }

  public boolean noAgent() throws ConfigException
  {
    return !agentSelected();
  }

  public ConfigStatus populateLogsDirs()
    throws ConfigException
  {
    String logsDir = "";
    CSAgentComponent agentComp = null;
    OSInfo osinfo = null;
    if (isMgmtStage())
    {
      // For a local server, the agent's working directory is followed directly by the AS config id
      // and "/logs". For a remote server with an agent, the path is working directory + "/" +
      // module type in lower case, so "/opt/agent" with "DSM" gives "/opt/agent/dsm" after
      // normalising.
      if (isLocal()) {
        agentComp = getAgentComponent();
        osinfo = agentComp.getAgentContext().getOSInfo();
        logsDir = osinfo.getNormalizedPath(agentComp.getWorkingDirectory() + getAppSvcsComponent().getConfigId() + "/logs");
      } else if (isRemoteWithAgent()) {
        agentComp = getVAPAgentComponent();
        osinfo = agentComp.getAgentContext().getOSInfo();
        logsDir = osinfo.getNormalizedPath(agentComp.getWorkingDirectory() + "/" + getModuleType().toLowerCase());
      }
    }
    // Outside the management stage, or for a remote server without an agent, an empty string is
    // stored.
    setPropertyValue("LogDirectory", logsDir);
    return ConfigStatus.getOK();
  }

  public ConfigStatus populateViewerHost() throws ConfigException
  {
    String agentHost = "";
    // The host is taken from the local agent or from the VAP agent. If neither is available, the
    // property is set to an empty string, and verifyViewerHostPort then rejects it.
    if (isLocal()) {
      CSAgentComponent agentComp = getAgentComponent();
      if (agentComp != null) {
        agentHost = agentComp.getHost();
      }
    } else if (isRemoteWithAgent()) {
      agentHost = getVAPAgentComponent().getHost();
    }

    setPropertyValue("ViewerHost", agentHost);
    return ConfigStatus.getOK();
  }

  public ConfigStatus validateProperties()
  {
    ConfigStatus status = ConfigStatus.getOK();
    try {
      // Checks run in this order and the first error stops them. Names are checked first, then the
      // host is filled in if blank and the host and port are checked. Next the log directory is
      // filled in and checked, and last comes the upload directory, only for DPM with an agent.
      status = verifyNames();
      if (status.isError()) {
        return status;
      }
      String viewerHost = getViewerHost();
      if ((viewerHost == null) || (viewerHost.length() == 0)) {
        status = populateViewerHost();
        if (status.isError()) {
          return status;
        }
      }
      status = verifyViewerHostPort();
      if (status.isError()) {
        return status;
      }
      status = verifyLogDir();
      if (status.isError()) {
        return status;
      }
      if (!isDPMWithAgent()) {
        return status;
      }
      status = verifyUploadDir();
      return status;
    }
    catch (ConfigException ce) {
      return ConfigStatus.createError(ce);
    }
  }

  public ConfigStatus verifyInstanceName()
    throws ConfigException
  {
    String name = getViewerInstanceName();
    try
    {
      // A blank name is an error, and so is "default" in any letter case.
      if ((name == null) || (name.length() == 0)) {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ViewerInstanceName"));
      }
      if (name.equalsIgnoreCase("default")) {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("242"));
      }
      // Instance names are compared exactly, so "Inst1" and "inst1" are treated as different here.
      // The identifier check that follows, and the config node check below, then catch clashes at
      // the target path. Any exception raised by these checks is reported as message 353.
      if (existsInstanceName(name)) {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("352", name));
      } VerifyUtil.verifyIdentifier(name);

      String npath = getPreviewParentPath() + "/" + "Preview" + "/" + name;

      ConfigNode node = getIConfigSpace().getNode(npath);

      if ((node != null) && (!node.isNull()))
      {
        return ConfigStatus.createError(ConfigMsg.getMsgObject("352", name));
      }
    }
    catch (Exception ex) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("353", name, ex));
    }

    return ConfigStatus.getOK();
  }

  public ConfigStatus verifyDisplayName()
    throws ConfigException
  {
    String viewerDisplayName = getViewerDisplayName();
    if ((viewerDisplayName == null) || (viewerDisplayName.length() == 0)) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ViewerDisplayName"));
    }
    // Unlike instance names, display names clash regardless of letter case: "Site A" is rejected
    // if "site a" already exists.
    if (viewerDisplayName.equalsIgnoreCase("default")) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("242"));
    }
    if ((existsDisplayName(viewerDisplayName))) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("241", viewerDisplayName));
    }
    return ConfigStatus.getOK();
  }

  public ConfigStatus verifyNames()
    throws ConfigException {
    ConfigStatus status = verifyInstanceName();

    if (status.isError()) {
      return status;
    }
    status = verifyDisplayName();
    if (status.isError()) {
      return status;
    }
    return ConfigStatus.getOK();
  }

  public ConfigStatus verifyLogDir() throws ConfigException {
    String logsDir = getLogDir();
    // A blank log directory is filled in from the agent before it is checked. Locally, no further
    // check is made.
    if ((logsDir == null) || (logsDir.length() == 0)) {
      ConfigStatus status = populateLogsDirs();
      if (status.isError()) {
        return status;
      }
      logsDir = getLogDir();
    }
    if (isRemoteWithAgent()) {
      IFileOps fileOps = getVAPAgentComponent().getAgentContext().getFileOps();

      // On a remote agent, a missing directory is created and then checked again, so a create that
      // fails quietly is still reported as error 235.
      if (!fileOps.isDirectory(logsDir)) {
        fileOps.createDirectory(logsDir);

        if (!fileOps.isDirectory(logsDir)) {
          return ConfigStatus.createError(ConfigMsg.getMsgObject("235", logsDir));
        }
      }
    }
    return ConfigStatus.getOK();
  }

  public ConfigStatus verifyUploadDir() throws ConfigException {
    ConfigStatus status = ConfigStatus.getOK();
    // For a local DPM module, the local agent's id is stored as VAPAgentId first, so later checks
    // see the agent that is actually used.
    setLocalAgentId();
    if (isDPMWithVAPAgent()) {
      status = verifyVAPUploadDir();
      if (status.isError()) {
        return status;
      }
    }
    return status;
  }

  public ConfigStatus verifyViewerHostPort()
    throws ConfigException
  {
    String viewerHost = getViewerHost();
    if ((viewerHost == null) || (viewerHost.length() == 0)) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ViewerHost"));
    }
    String strPort = getViewerPort();
    try {
      // Only the number format is checked, not the range: "80a" or a missing port gives error 350,
      // while "99999" passes.
      Integer.parseInt(strPort);
    } catch (NumberFormatException ex) {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("350", strPort));
    }
    return ConfigStatus.getOK();
  }

  private void setLocalAgentId() {
    try {
      boolean localDPM = (isDPM()) && (isLocal());
      // If resolving the module type or the agent throws, VAPAgentId keeps its previous value.
      if (localDPM)
        setPropertyValue("VAPAgentId", getAgentComponent().getConfigId());
    }
    catch (ConfigException e)
    {
    }
  }

  private String getLogDir()
    throws ConfigException
  {
    return getPropertyValue("LogDirectory");
  }

  private String getModuleType()
    throws ConfigException
  {
    return getPropertyValue("ModuleType");
  }

  private String getViewerDisplayName()
    throws ConfigException
  {
    return getPropertyValue("ViewerDisplayName");
  }

  private String getViewerHost()
    throws ConfigException
  {
    return getPropertyValue("ViewerHost");
  }

  private String getViewerInstanceName()
    throws ConfigException
  {
    return getPropertyValue("ViewerInstanceName");
  }

  private String getViewerPort()
    throws ConfigException
  {
    return getPropertyValue("ViewerPort");
  }

  private boolean existsInstanceName(String instanceName) throws ConfigException
  {
    String[] ids = getAppSvcsComponent().getPreviewIds();
    for (int i = 0; i < ids.length; i++) {
      // Each preview id is wrapped in a component so that its name can be read from the config
      // space.
      MultiInstanceComponent scomp = new MultiInstanceComponent(ids[i], getIConfigSpace());

      String name = scomp.getName();
      if (name.equals(instanceName)) {
        return true;
      }
    }
    return false;
  }

  private boolean existsDisplayName(String displayName) throws ConfigException
  {
    String[] ids = getAppSvcsComponent().getPreviewIds();
    boolean exists = false;
    for (int i = 0; i < ids.length; i++) {
      MultiInstanceComponent scomp = new MultiInstanceComponent(ids[i], getIConfigSpace());

      String name = scomp.getDisplayName();
      // Null display names are skipped, and the comparison ignores letter case.
      if ((name != null) && (name.equalsIgnoreCase(displayName))) {
        exists = true;
        break;
      }
    }
    return exists;
  }

  class MultiCSActionStep extends CSActionStep
  {
    public MultiCSActionStep()
    {
      super("Registering Preview Instance");
    }

    public ConfigStatus doStep() {
      // Runs the template-based registration. On success, mCreated is set, and getComponentUpdates
      // then reports the instance.
      return InstallMultiAppInstanceMgr.this.doConfigSpaceOperations();
    }

    public ConfigStatus undoStep() {
      try {
        // Undoes the step by reverting the config space. A failed revert is downgraded to a
        // warning so that the rollback can carry on.
        InstallMultiAppInstanceMgr.this.getIConfigSpace().revert();
      }
      catch (Exception ex) {
        return ConfigStatus.createWarning(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  class ValidateProperties extends LocalActionStep
  {
    public ValidateProperties()
    {
      super("Validating input Properties");
    }

    public ConfigStatus doStep() {
      // Runs validateProperties as the first step, so an invalid property stops the install before
      // anything is registered.
      return InstallMultiAppInstanceMgr.this.validateProperties();
    }
  }
}
