/*
 * Database flavour of ICustomResourceConfig that hands the real work to a NewJDBCActionMgr. init
 * supplies the parent id, agent context and browse flag. getContainedActionMgrs lazily builds the
 * JDBC manager from those values, and the single step later calls doConfigSpaceOperations, which
 * gives that same manager the current parent id and lets it write the config space. The JDBC
 * manager must exist before the step runs; otherwise mCTMgr is null and the step returns an error
 * status.
 */
package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class NewDatabaseResourceConfigMgr extends ActionMgrBase implements
                                                               ICustomResourceConfig {

  static ContextLogger cat = LoggingManager.getContextLogger(NewDatabaseResourceConfigMgr.class.getName());
  public static final String EP_RECORD_WIZARD = "/com/garderen/cms/config/wizard/newep_record.xml";
  private IAgentContext mAgentContext = null;
  /**
   * Can change after the JDBC manager is built, which is why doConfigSpaceOperations passes it
   * again every time.
   */
  private String mParentId; // Parent component id set by container component.
  // this will be overridden with actual parent id
  // while running as part of Add Resource task.
  private NewJDBCActionMgr mCTMgr = null;
  private boolean mSupportBrowse = false;

  public void init(IAgentContext agentContext, String daId, boolean browseSupported) {
    mParentId = daId;
    mAgentContext = agentContext;
    mSupportBrowse = browseSupported;
  }

  // Implementation of IActionMgr

  public ConfigProperty[] getProperties() {
    // Properties come from a separate default-constructed JDBC manager, not from mCTMgr, so they
    // are available before init has run.
    NewJDBCActionMgr mgr = new NewJDBCActionMgr();
    return mgr.getProperties();

  }

  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  /**
   * No component updates are reported by this manager itself.
   */
  public ComponentUpdate[] getComponentUpdates() {
    return null;
  }

  public ActionStepMgr getActionStepMgr() {

    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new DatabaseResourceStep());
    return mgr;
  }

  class DatabaseResourceStep extends CSActionStep {

    public DatabaseResourceStep() {
      super("Creating Database Resource");
    }

    public ConfigStatus doStep() {
      return doConfigSpaceOperations();
    }

    public ConfigStatus undoStep() {
      try {
        getIConfigSpace().revert();
      } catch (Exception ex) {
        return ConfigStatus.createWarning(ex);
      }

      return ConfigStatus.getOK();
    }
  }

  /**
   * Exposes the JDBC manager as the one contained manager, which also forces its creation.
   */
  public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
    ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
    containedMgrs[0] = getContentTypeActionMgr();
    return containedMgrs;
  }

  public ActionMgrBase getContentTypeActionMgr()
      throws ConfigException {
    try {
      if (mCTMgr == null) {
        log("Creating JDBC action Mgr");
        // Built with the agent context, parent id and browse flag that were current at first call;
        // a later init does not rebuild it.
        mCTMgr = new NewJDBCActionMgr(getActionMgrEnv(),
                                  mAgentContext,
                                  mParentId,
                                  true,
                                  mSupportBrowse,
                                  false,
                                  true,
                                  null);
      }

    } catch (Exception ex) {
      // Any construction failure is wrapped with this message, and mCTMgr stays null so a later
      // call retries.
      throw new ConfigException("Exception launching configuration manager class",
                                ex);
    }
    return mCTMgr;
  }

  public String getWizardName() {
    return EP_RECORD_WIZARD;
  }

  public String[] getTemplateNames() {
    return new String[0];
  }

  /**
   * Also runs when mCTMgr was never created; the resulting exception becomes an error status.
   */
  public ConfigStatus doConfigSpaceOperations() {

    try {
      log("Performing JDBC config space operations");

      // set parent component id on endpoint manager and then ask it to update
      // config space
      mCTMgr.setParentId(mParentId);
      return mCTMgr.doConfigSpaceOperations();
    } catch (Exception ex) {
      return ConfigStatus.createError(ex);
    }
  }

  public static void log(String message) {
    if (cat.isDebugEnabled()) {
      cat.debug(message);
    }
  }



  public void setParentComponentId(String parentId) {
    mParentId = parentId;
  }

  public String getParentComponentId() {
    return mParentId;
  }

 /**
  * Tells the Add Resource UI to ask for a resource name but not to show a list to pick from, so
  * getResourceList returns null.
  */
 public boolean displayResourceName() {
    return true;
  }

  public boolean displayResourceList() {
    return false;
  }

  public ListItem[] getResourceList() {
    return null;
  }


  // End implementation of ICustomResourceConfig
  
}
