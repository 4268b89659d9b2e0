/*
 * Drives the upgrade of one CDS, chosen by the CdsId and StageId properties, as an ordered list of
 * undoable steps. getActionStepMgr builds that list: back up config files, check agent versions
 * (production stages only), run any contained managers' steps, then commit the new version number
 * to the config space. The stage and CDS lists offered to the wizard hold only entries whose
 * recorded short version differs from the running one. The CDS component, the from-version and the
 * ids of agents that passed checkAgent are cached in fields on first use and shared by the inner
 * step classes.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IUpgradableActionMgr;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class CDSActionMgr
  extends ActionMgrBase
  implements IUpgradableActionMgr
{
  private static final ContextLogger cat = LoggingManager.getContextLogger(CDSActionMgr.class.getName());
  private static final String WIZARD_NAME = "/com/garderen/upgrade/features/core/wizard/upgradecds.xml";
  public static final String CDS_ID = "CdsId";
  public static final String STAGE_ID = "StageId";
  /**
   * Suffix for a one-time copy of each config file. backup never overwrites it, so it keeps the
   * state from before the first upgrade run.
   */
  private static final String mBackupFileExtension = ".pre" + VersionInfo.getInstance().getSqueezedVersion();
  private static final String mActionStepFileBackupExtension = ".bak";
  /**
   * Filled lazily by getFromVersion from the CDS component's recorded version.
   */
  private VersionInfo mFromVersion = null;
  
  private AppServerClient mAppServerClient;
  private CDSComponent mCDSComponent;
  /**
   * Keys are agent ids and values are empty strings; only the presence of a key matters to
   * checkAgent.
   */
  private Hashtable mCheckedAgents = new Hashtable();
  /**
   * Set by isMgmtStage. Once it is true, nothing here sets it back to false.
   */
  private boolean mMgmtStage = false;
  
  /**
   * When non-null, UpgradeCommitStep fails before changing anything.
   */
  private String mTrojanFailureStep = null;
  /**
   * Managers whose steps are spliced in between the agent check and the commit step.
   */
  ActionMgrBase[] mContainedMgrs = null;
  
  public CDSActionMgr() {}
  
  /**
   * Opens a JDBC connection and wraps it in a new Environ. On any failure the half-opened
   * connection is closed and a ConfigException is thrown. On success the caller owns the
   * connection and should release it with cleanup.
   */
  protected static Environ getEnv(String driverClass, String driverURL, Properties driverProps)
    throws ConfigException
  {
    Environ env = null;
    Connection conn = null;
    try
    {
      conn = JDBCOps.getConnection(driverClass, driverURL, driverProps);
      env = new Environ();
      env.initOther(conn);
    }
    catch (Exception e)
    {
      JDBCOps.closeIgnoreFailure(conn);
      throw new ConfigException("Could not initialize db environment.", e);
    }
    return env;
  }
  
  /**
   * Accepts null. An SQLException from getConnection is only logged at debug, so cleanup never
   * throws it.
   */
  protected static void cleanup(Environ env)
  {
    if (env == null) {
      return;
    }
    try
    {
      JDBCOps.closeIgnoreFailure(env.getConnection());
    }
    catch (SQLException e)
    {
      cat.debug("Error while closing db Connection");
    }
  }
  
  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }
  
  /**
   * Returns true when the cached upgrade status equals NO_UPGRADE. If reading that status throws,
   * it falls back to whether getStageList is empty; an error there leaves the result false. A true
   * result also sets the system property "vignette.upgrade.upgradedCDS" to "true" for the rest of
   * the JVM.
   */
  public boolean isUpgraded()
  {
    boolean isCDSUpgraded = false;
    try
    {
      String upgradeStatus = getUpgradeStatusFromCache();
      if (UpgradeStatus.NO_UPGRADE.toString().equals(upgradeStatus)) {
        isCDSUpgraded = true;
      }
    }
    catch (Exception ignored)
    {
      try
      {
        if (getStageList().length == 0) {
          isCDSUpgraded = true;
        }
      }
      catch (Exception e) {}
    }
    if (isCDSUpgraded)
    {
      System.setProperty("vignette.upgrade.upgradedCDS", "true");
      return true;
    }
    return false;
  }
  
  public ComponentUpdate[] getComponentUpdates()
  {
    return null;
  }
  
  public String getWizardName()
  {
    return "/com/garderen/upgrade/features/core/wizard/upgradecds.xml";
  }
  
  /**
   * Declares the two properties that select the target, keyed by the same literals as CDS_ID and
   * STAGE_ID, with CdsId first.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty("CdsId", "Config Id of the CDS");
    list.add(prop);
    prop = new ConfigProperty("StageId", "Stage Id of the CDS");
    list.add(prop);
    
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);
    return propArray;
  }
  
  public ActionMgrBase[] getContainedActionMgrs()
    throws ConfigException
  {
    return getIncludedActionMgrs();
  }
  
  public void setUpgradeTrojanFailureStep(String trojanFailureStep)
  {
    mTrojanFailureStep = trojanFailureStep;
  }
  
  /**
   * getFromVersion is called here only to fill mFromVersion early; failure is logged and the list
   * is still built. The commit step is always added last, after the backup, the agent check
   * (skipped on a management stage) and any contained managers' steps.
   */
  public ActionStepMgr getActionStepMgr()
  {
    try
    {
      getFromVersion();
    }
    catch (ConfigException ex)
    {
      cat.debug("Unable to determine the version we are upgrading from:" + ex.getMessage());
    }
    ActionStepMgr mgr = new ActionStepMgr(4);
    mgr.addStep(new BackupConfigFiles());
    if (!isMgmtStage()) {
      mgr.addStep(new UpgradeCheckAgents());
    }
    if (hasIncludedMgrs())
    {
      ArrayList includedActionSteps = getIncludedActionSteps();
      for (Iterator iter = includedActionSteps.iterator(); iter.hasNext();)
      {
        ActionStep step = (ActionStep)iter.next();
        mgr.addStep(step);
      }
    }
    mgr.addStep(new UpgradeCommitStep());
    return mgr;
  }
  
  /**
   * Lists each production stage that has at least one CDS whose short version differs from the
   * running one. For example, take a stage whose first CDS is already current and whose second is
   * older. Nothing is added at j=0, the item is added at j=1, and the loop ends.
   */
  public ListItem[] getStageList()
    throws ConfigException
  {
    String toVersion = VersionInfo.getInstance().getShortVersion();
    ArrayList list = new ArrayList();
    
    String[] stageIds = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent().getStageIds();
    for (int i = 0; i < stageIds.length; i++)
    {
      StageComponent stage = new StageComponent(stageIds[i], getIConfigSpace());
      if (stage.isProductionStage())
      {
        boolean bStageAdded = false;
        ListItem item = new ListItem();
        item.setLabel(stage.getLabel());
        item.setValue(stage.getConfigId());
        
        String[] cdsIds = stage.getCDSIds();
        // The bStageAdded test stops the scan after the first match, so a stage is never listed
        // twice.
        for (int j = 0; (!bStageAdded) && (j < cdsIds.length); j++)
        {
          CDSComponent cds = new CDSComponent(cdsIds[j], getIConfigSpace());
          String fromVersion = VersionInfo.getInstance(cds.getVersion()).getShortVersion();
          if (!fromVersion.equals(toVersion))
          {
            list.add(item);
            bStageAdded = true;
          }
        }
      }
    }
    ListItem[] listItems = new ListItem[list.size()];
    listItems = (ListItem[])(ListItem[])list.toArray(listItems);
    return listItems;
  }
  
  /**
   * Reads StageId and lists each of that stage's CDSs that is not yet at the running short
   * version. If none remain, it returns an empty array.
   */
  public ListItem[] getCDSList()
    throws ConfigException
  {
    String toVersion = VersionInfo.getInstance().getShortVersion();
    ArrayList list = new ArrayList();
    
    String stageId = getPropertyValue("StageId");
    StageComponent stage = new StageComponent(stageId, getIConfigSpace());
    String[] cdsIds = stage.getCDSIds();
    if (cdsIds.length > 0) {
      for (int j = 0; j < cdsIds.length; j++)
      {
        CDSComponent cds = new CDSComponent(cdsIds[j], getIConfigSpace());
        String fromVersion = VersionInfo.getInstance(cds.getVersion()).getShortVersion();
        if (!fromVersion.equals(toVersion))
        {
          ListItem item = new ListItem();
          item.setLabel(cds.getLabel());
          item.setValue(cds.getConfigId());
          list.add(item);
        }
      }
    }
    ListItem[] listItems = new ListItem[list.size()];
    listItems = (ListItem[])(ListItem[])list.toArray(listItems);
    return listItems;
  }
  
  public String getCDSId()
    throws ConfigException
  {
    return getPropertyValue("CdsId");
  }
  
  public String getStageId()
    throws ConfigException
  {
    return getPropertyValue("StageId");
  }
  
  /**
   * The "as" node under the CDS; for example, CdsId "x/cds1" yields "x/cds1/as".
   */
  public String getASCfgId()
    throws ConfigException
  {
    return getCDSId() + "/" + "as";
  }
  
  public void setAppServerClient(AppServerClient appServerClient)
  {
    mAppServerClient = appServerClient;
  }
  
  public AppServerClient getAppServerClient()
  {
    return mAppServerClient;
  }
  
  public void setContainedActionMgrs(ActionMgrBase[] actionMgrs)
  {
    mContainedMgrs = actionMgrs;
  }
  
  /**
   * Pings the agent. If the ping succeeds, the agent's short version is compared with the running
   * one, and a mismatch adds error 199 with the label and both versions. A failed ping adds error
   * 156. The returned status merges the ping result with these errors.
   */
  public ConfigStatus checkAgent(String agentId)
    throws ConfigException
  {
    ConfigStatus status = ConfigStatus.getOK();
    if (mCheckedAgents.get(agentId) == null)
    {
      // The agent id is recorded only after a successful check, so a failed agent is checked
      // again on a repeat call.
      String toVersion = VersionInfo.getInstance().getShortVersion();
      CSAgentComponent agent = new CSAgentComponent(agentId, getIConfigSpace());
      status = agent.getAgentContext().pingAgent();
      if (status.isOK())
      {
        String fromVersion = VersionInfo.getInstance(agent.getVersion()).getShortVersion();
        if (!fromVersion.equals(toVersion)) {
          status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("199", agent.getLabel(), fromVersion, toVersion)));
        }
      }
      else
      {
        cat.debug("Error when determining if Agents are active: " + status.getMessage());
        status.mergeStatus(ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel())));
      }
      if (!status.isError()) {
        mCheckedAgents.put(agentId, "");
      }
    }
    return status;
  }
  
  /**
   * Resolves the agent context through the app-svcs node recorded on the selected CDS component.
   */
  public IAgentContext getAgentContext()
    throws ConfigException
  {
    String appsvcsId = getCDSComponent().getAppSvcsNodeId();
    AppSvcsComponent appsvcs = new AppSvcsComponent(appsvcsId, getIConfigSpace());
    return getAgentContext(appsvcs);
  }
  
  /**
   * Built once from CdsId and kept even if the property changes later. When CdsId is null, it
   * returns null without caching, so a later call tries again.
   */
  public CDSComponent getCDSComponent()
    throws ConfigException
  {
    if (mCDSComponent == null)
    {
      String cdsId = getCDSId();
      if (cdsId == null) {
        return null;
      }
      mCDSComponent = new CDSComponent(cdsId, getIConfigSpace());
    }
    return mCDSComponent;
  }
  
  /**
   * Finds nodes named "as" logically included under the CDS. Only exactly one match yields a
   * component; zero matches or several give null.
   */
  public AppSvcsComponent getAppSvcsComponent()
    throws ConfigException
  {
    String[] appsvcsId = getIConfigSpace().getNodePathsRelatedTo(getCDSComponent().getConfigId(), "as", ConfigRelation.LOGICAL_INCLUSION, true);
    if ((appsvcsId != null) && (appsvcsId.length == 1)) {
      return new AppSvcsComponent(appsvcsId[0], getIConfigSpace());
    }
    return null;
  }
  
  /**
   * Caches the CDS's recorded version on first call; later calls return the cached object.
   */
  private VersionInfo getFromVersion()
    throws ConfigException
  {
    if (mFromVersion == null) {
      mFromVersion = VersionInfo.getInstance(getCDSComponent().getVersion());
    }
    return mFromVersion;
  }
  
  /**
   * A ConfigException during the lookup is treated the same as having no app-svcs component.
   */
  public boolean hasAppSvcs()
  {
    boolean bHasAppSvcs = false;
    try
    {
      if (getAppSvcsComponent() != null) {
        bHasAppSvcs = true;
      }
    }
    catch (ConfigException ce) {}
    return bHasAppSvcs;
  }
  
  /**
   * A stage that is not a production stage counts as a management stage. Any error, such as an
   * unset StageId, leaves the field unchanged.
   */
  public boolean isMgmtStage()
  {
    try
    {
      StageComponent scomp = new StageComponent(getPropertyValue("StageId"), getIConfigSpace());
      if (!scomp.isProductionStage()) {
        mMgmtStage = true;
      }
    }
    catch (Exception e) {}
    return mMgmtStage;
  }
  
  public String normalizePath(IAgentContext context, String path)
    throws ConfigException
  {
    return context.getOSInfo().getNormalizedPath(path);
  }
  
  /**
   * Two directory layouts. For the version returned by getInstance730, the result is two levels
   * above newInstallDir, then "/V7/" plus the short version. For any other version, it is the
   * parent of newInstallDir plus "/" and the dir version. For example, "/opt/p/new" gives
   * "/opt/p/" followed by the dir version. Any exception, such as a missing parent, is wrapped in
   * a ConfigException.
   */
  public static String getOldInstallDir(String newInstallDir, VersionInfo fromVersion)
    throws ConfigException
  {
    try
    {
      String oldInstallDir = null;
      File newInstallDirFile = new File(newInstallDir);
      if (fromVersion.equals(VersionInfo.getInstance730())) {
        oldInstallDir = newInstallDirFile.getParentFile().getParentFile().getAbsolutePath() + "/V7/" + fromVersion.getShortVersion();
      } else {
        oldInstallDir = newInstallDirFile.getParentFile().getAbsolutePath() + "/" + fromVersion.getDirVersion();
      }
      return oldInstallDir;
    }
    catch (Exception e)
    {
      throw new ConfigException(e);
    }
  }
  
  /**
   * Returns the JDBC component of the CMS product in the config space, not one belonging to the
   * selected CDS.
   */
  public JDBCComponent getMgmtJDBCComponent()
    throws ConfigException
  {
    return CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent().getJDBCComponent();
  }
  
  /**
   * Takes the first "as.autonomy" component physically included in the app-svcs component. The
   * NOT_FOUND exception thrown for an empty list is caught by the catch below, so callers see
   * CREATE_ERROR with that exception as the cause.
   */
  public AutonomyComponent getAutonomyComponent()
    throws ConfigException
  {
    String[] compIds = null;
    try
    {
      compIds = getAppSvcsComponent().getPhysicallyIncludedComponentIds("as.autonomy");
      if (compIds.length < 1)
      {
        MsgObject mo = ConfigComponentMsg.getMsgObject("28");
        throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
      }
    }
    catch (Exception ex)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("16");
      throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
    }
    return new AutonomyComponent(compIds[0], getIConfigSpace());
  }
  
  /**
   * True when a "VgnExtTemplating Resource" generic resource exists on either the CDS's stage or
   * the CDS itself. Any exception yields false.
   */
  public boolean isExtModulesInstalled()
  {
    try
    {
      CDSComponent cdsComp = getCDSComponent();
      StageComponent stageComp = cdsComp.getStageComponent();
      return (stageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") == null) && (cdsComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") == null) ? false : true;
    }
    catch (Exception e) {}
    return false;
  }
  
  /**
   * Backs up config files for every deployment agent of every CDS on every stage, not only the
   * selected CDS. For each agent it backs up conf/cda.cfg under the agent's config directory and
   * as/conf/as.cfg in the sibling "as" directory under the same parent.
   */
  public class BackupConfigFiles
    extends ActionStep
  {
    IFileOps fops = null;
    /**
     * Absolute paths that received a ".bak" copy, which undoStep restores. as.cfg is recorded once
     * per deployment agent that shares the parent directory; a second restore of it finds no
     * ".bak" and only logs.
     */
    private List<String> backedUpFiles = new ArrayList();
    
    public BackupConfigFiles()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("411"));
    }
    
    public ConfigStatus doStep()
    {
      try
      {
        String[] stageIds = CDSActionMgr.this.getCSComponent().getCMSProduct().getCMSComponent().getStageIds();
        if (stageIds != null)
        {
          for (String stageId : stageIds)
          {
            StageComponent stageComp = new StageComponent(stageId, CDSActionMgr.this.getIConfigSpace());
            String[] cdsIds = stageComp.getCDSIds();
            if (cdsIds != null)
            {
              for (String cdsId : cdsIds)
              {
                CDSComponent cdsComp = new CDSComponent(cdsId, CDSActionMgr.this.getIConfigSpace());
                String[] das = cdsComp.getDAIds();
                if (das != null)
                {
                  for (String daId : das)
                  {
                    DAServicesComponent dscomp = new DAServicesComponent(daId, CDSActionMgr.this.getIConfigSpace());
                    
                    File daConfDir = new File(dscomp.getConfigDirectory(), "conf");
                    File cdacfgFile = new File(daConfDir, "cda.cfg");
                    
                    backup(cdacfgFile);
                    
                    File cdsDir = new File(dscomp.getConfigDirectory()).getParentFile();
                    File asConfDir = new File(new File(cdsDir, "as"), "conf");
                    File ascfgFile = new File(asConfDir, "as.cfg");
                    
                    backup(ascfgFile);
                  }
                }
              }
            }
          }
        }
      }
      catch (Exception ce)
      {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
    
    public ConfigStatus undoStep()
    {
      try
      {
        for (String f : backedUpFiles) {
          restore(new File(f));
        }
      }
      catch (Exception ce)
      {
        return ConfigStatus.createError(ce);
      }
      return ConfigStatus.getOK();
    }
    
    /**
     * A missing source is skipped with a debug message. Otherwise the file gets two copies: the
     * ".pre" copy, made only if absent, and the ".bak" copy, overwritten on every run and then
     * recorded for undo.
     */
    private void backup(File fileToBackup)
      throws Exception
    {
      if (fileToBackup.exists())
      {
        File backupForPrevVersion = new File(fileToBackup.getParentFile(), fileToBackup.getName() + CDSActionMgr.mBackupFileExtension);
        if (!backupForPrevVersion.exists())
        {
          if (CDSActionMgr.cat.isDebugEnabled()) {
            CDSActionMgr.cat.debug("Backing up " + fileToBackup.getAbsolutePath() + " as " + backupForPrevVersion.getAbsolutePath());
          }
          getFileOps().copyFile(fileToBackup.getAbsolutePath(), backupForPrevVersion.getAbsolutePath(), Boolean.TRUE);
        }
        File backupForStep = new File(fileToBackup.getParentFile(), fileToBackup.getName() + ".bak");
        if (CDSActionMgr.cat.isDebugEnabled()) {
          CDSActionMgr.cat.debug("Backing up " + fileToBackup.getAbsolutePath() + " as " + backupForStep.getAbsolutePath());
        }
        getFileOps().copyFile(fileToBackup.getAbsolutePath(), backupForStep.getAbsolutePath(), Boolean.TRUE);
        this.backedUpFiles.add(fileToBackup.getAbsolutePath());
      }
      else if (CDSActionMgr.cat.isDebugEnabled())
      {
        CDSActionMgr.cat.debug("Source file " + fileToBackup.getAbsolutePath() + " for backup operation does not exist.");
      }
    }
    
    /**
     * Copies ".bak" back over the file and deletes it, so a repeated restore of the same path does
     * nothing but log.
     */
    private void restore(File fileToBeRestored)
      throws Exception
    {
      File backupForStep = new File(fileToBeRestored.getParentFile(), fileToBeRestored.getName() + ".bak");
      if (backupForStep.exists())
      {
        if (CDSActionMgr.cat.isDebugEnabled()) {
          CDSActionMgr.cat.debug("Restoring " + fileToBeRestored.getAbsolutePath() + " from " + backupForStep.getAbsolutePath());
        }
        getFileOps().copyFile(backupForStep.getAbsolutePath(), fileToBeRestored.getAbsolutePath(), Boolean.TRUE);
        backupForStep.delete();
      }
      else if (CDSActionMgr.cat.isDebugEnabled())
      {
        CDSActionMgr.cat.debug("Cannot restore from backup file " + backupForStep.getAbsolutePath() + " because it does not exist.");
      }
    }
    
    /**
     * Obtained once from getLocalAgentContext and reused for every copy in this step.
     */
    private IFileOps getFileOps()
    {
      if (this.fops == null) {
        this.fops = CDSActionMgr.this.getLocalAgentContext().getFileOps();
      }
      return this.fops;
    }
  }
  
  /**
   * Verifies, before anything is changed, that each config agent of each deployment agent of the
   * selected CDS responds and runs the current version.
   */
  class UpgradeCheckAgents
    extends ActionStep
  {
    UpgradeCheckAgents()
    {
      super(1);
      setDescription(ConfigMsg.getMsgObject("161"));
    }
    
    /**
     * HTTP protocols are set up from the config space's JSSE settings before any agent is pinged.
     * Statuses are merged, so every agent is checked and all failures are reported together. Any
     * Throwable becomes error 149 carrying its message.
     */
    public ConfigStatus doStep()
    {
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
        CSComponent cs = CSComponent.getCSComponent(CDSActionMgr.this.getIConfigSpace());
        JSSEComponent jsseComp = cs.getJSSEComponent();
        CommonsHTTPSender.initProtocols(jsseComp);
        
        CDSActionMgr.cat.debug("Validating Config Agents associated with Deployment Agent components");
        CDSComponent cds = CDSActionMgr.this.getCDSComponent();
        String[] daIds = cds.getDAIds();
        for (int j = 0; j < daIds.length; j++)
        {
          DAServicesComponent dsComp = new DAServicesComponent(daIds[j], CDSActionMgr.this.getIConfigSpace());
          CSAgentComponent[] agents = dsComp.getConfigAgents();
          for (int i = 0; i < agents.length; i++) {
            status.mergeStatus(CDSActionMgr.this.checkAgent(agents[i].getConfigId()));
          }
        }
        if (status.isError()) {
          return status;
        }
        return status;
      }
      catch (Throwable ex)
      {
        if (CDSActionMgr.cat.isDebugEnabled()) {
          CDSActionMgr.cat.debug(ex);
        }
        return ConfigStatus.createError(ConfigMsg.getMsgObject("149", ex.getMessage()));
      }
    }
  }
  
  /**
   * Final step. It writes the running short version into the CDS component and, on production
   * stages, commits the config space.
   */
  class UpgradeCommitStep
    extends LocalActionStep
  {
    private boolean committedCS = false;
    
    UpgradeCommitStep()
    {
      setDescription(ConfigMsg.getMsgObject("133"));
    }
    
    /**
     * On a production stage it first sets NO_UPGRADE when getStageList finds nothing left to
     * upgrade, then commits and records that in committedCS. On a management stage the version
     * change is made but not committed here. Success returns INFO status 341 rather than OK.
     */
    public ConfigStatus doStep()
    {
      try
      {
        if (CDSActionMgr.this.mTrojanFailureStep != null) {
          return ConfigStatus.createError(new Exception("Artificial upgrade failure detected in vgnupgrade.xml"));
        }
        CDSComponent cdscomp = CDSActionMgr.this.getCDSComponent();
        
        CDSActionMgr.cat.debug("Upgrading the version number for the CDS");
        cdscomp.setVariableValue(CDSComponent.VERSION, VersionInfo.getInstance().getShortVersion());
        if (!CDSActionMgr.this.isMgmtStage())
        {
          if (CDSActionMgr.this.getStageList().length == 0)
          {
            if (CDSActionMgr.cat.isDebugEnabled()) {
              CDSActionMgr.cat.debug("Setting UPGRADE_STATUS to " + UpgradeStatus.NO_UPGRADE.toString());
            }
            CDSActionMgr.this.setUpgradeStatus(UpgradeStatus.NO_UPGRADE.toString());
          }
          CDSActionMgr.cat.debug("Committing config space changes for the CDS");
          CDSActionMgr.this.getIConfigSpace().commit(true);
          this.committedCS = true;
        }
      }
      catch (Exception e)
      {
        return ConfigStatus.createError(e);
      }
      return new ConfigStatus(ConfigStatusCode.INFO, ConfigMsg.getMsgObject("341"));
    }
    
    /**
     * Reverts pending config-space changes and ignores revert errors. If this step had already
     * committed, it logs message 228 at info and returns it as a warning instead of OK.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        CDSActionMgr.this.getIConfigSpace().revert();
      }
      catch (ConfigException ce) {}
      if (this.committedCS)
      {
        MsgObject msgObject = ConfigMsg.getMsgObject("228");
        CDSActionMgr.cat.info(msgObject);
        
        return ConfigStatus.createWarning(msgObject);
      }
      return ConfigStatus.getOK();
    }
  }
  
  public ActionMgrBase[] getIncludedActionMgrs()
  {
    return this.mContainedMgrs;
  }
  
  /**
   * A null array means no contained managers; an empty array still counts as having them.
   */
  public boolean hasIncludedMgrs()
  {
    if (this.mContainedMgrs != null) {
      return true;
    }
    return false;
  }
  
  /**
   * Copies this manager's StageId and CdsId into each contained manager before asking for its
   * steps, so they act on the same CDS. A failure to copy is only logged at debug, and that
   * manager's steps are still collected. Steps keep manager order, then each manager's own order.
   */
  public ArrayList getIncludedActionSteps()
  {
    ActionMgrBase[] mgrs = getIncludedActionMgrs();
    ArrayList steps = new ArrayList();
    for (int i = 0; i < mgrs.length; i++)
    {
      try
      {
        mgrs[i].setPropertyValue("StageId", getPropertyValue("StageId"));
        mgrs[i].setPropertyValue("CdsId", getPropertyValue("CdsId"));
      }
      catch (ConfigException e)
      {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        cat.debug(s.toString());
      }
      ArrayList dasteps = mgrs[i].getActionStepMgr().getActionSteps();
      for (Iterator iter = dasteps.iterator(); iter.hasNext();)
      {
        ActionStep step = (ActionStep)iter.next();
        steps.add(step);
      }
    }
    return steps;
  }
  
  /**
   * Copies each file in daScriptDir to its name plus mBackupFileExt; for example, run.sh becomes
   * run.sh followed by the extension.
   */
  public void backUpDAScripts(String daScriptDir, String mBackupFileExt, IFileOps fops)
    throws ConfigException
  {
    String[] files = fops.getFilesForDirectory(daScriptDir);
    for (int f = 0; f < files.length; f++)
    {
      String fileName = daScriptDir + "/" + files[f];
      // The test runs on the file name only. Any earlier ".pre..." backup is skipped.
      if (files[f].indexOf(".pre") < 0) {
        fops.copyFile(fileName, fileName + mBackupFileExt, Boolean.TRUE, Boolean.TRUE);
      }
    }
  }
  
  /**
   * Looks the component up from the config space on every call; nothing is cached.
   */
  public CSComponent getCSComponent()
  {
    return CSComponent.getCSComponent(getIConfigSpace());
  }
}
