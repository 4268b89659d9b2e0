/*
 * Exposes configuration operations as a stateful session bean, with both a local and a remote
 * view. Every business call is forwarded to a ConfigOpsBm helper. activate builds that helper on
 * top of an Environ and a CSEnv, and cleanup tears them down. The three objects are shared across
 * calls and live only between activate and cleanup. Most methods release the Environ connection in
 * a finally block, and the administrative ones call checkAdmin first.
 */
package com.garderen.config.server.ejb;

import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.VarDescType;
import com.garderen.config.server.bm.ConfigOpsBm;
import com.garderen.config.server.bm.ConfigSpaceCSBm;
import com.garderen.config.server.env.Environ;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.config.server.mgr.ConfigAuthHelper;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Resource;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.PostActivate;
import javax.ejb.PrePassivate;
import javax.ejb.Remote;
import javax.ejb.Remove;
import javax.ejb.SessionContext;
import javax.ejb.Stateful;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * The bean is stateful, so each client keeps its own instance. SUPPORTS joins a caller's
 * transaction if one exists and otherwise runs without one. RolesAllowed limits every business
 * method to the listed role, and the class-level Resource declares the non-transactional data
 * source.
 */
@Remote({IConfigOpsRemote.class})
@Local({IConfigOpsLocal.class})
@Stateful(name="ConfigOps", description="The ConfigOps bean", mappedName="ConfigOps")
@CallByReference
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@Resource(name="jdbc/VgnNonTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnNonTxDataSource")
public class ConfigOpsBean implements IConfigOps, IConfigOpsLocal, IConfigOpsRemote, Serializable
{
  // The logger is transient, so it is not carried through serialization. activate restores it
  // through getLogger.
  private transient ContextLogger _log = LoggingManager.getContextLogger(ConfigOpsBean.class.getName());
  // Built in activate and set to null in cleanup. Business methods dereference it without a null
  // check.
  private ConfigOpsBm mConfigOpsBm = null;
  private CSEnv mCSEnv = null;
  // Shared by CSEnv and ConfigOpsBm. Its connection is closed after each delegated call.
  private Environ mEnv;

  @Resource
  private SessionContext mCtx;

  // The global setup is guarded by a static flag in ConfigOpsInit, so only the first construction
  // in the class loader does the work.
  public ConfigOpsBean()
  {
    ConfigOpsInit.initializeGlobals();
  }

  // Runs on creation and again after passivation. The order matters: CSEnv needs the Environ
  // before the config space can be derived from it, and ConfigOpsBm needs the finished CSEnv. Any
  // failure is wrapped in EJBException, which aborts creation or activation.
  @PostConstruct
  @PostActivate
  public void activate()
  {
    try {
      this._log = getLogger();
      this.mEnv = new Environ();
      this.mCSEnv = new CSEnv();
      this.mCSEnv.setEnviron(this.mEnv);
      this.mCSEnv.setIConfigSpace(ConfigSpaceCSBm.getIConfigSpaceCS(this.mEnv));
      this.mConfigOpsBm = new ConfigOpsBm();
      this.mConfigOpsBm.setCSEnv(this.mCSEnv);
    } catch (Exception ex) {
      throw new EJBException(ex);
    }
  }

  // The finally block clears all references even when close throws. A close failure is reported
  // with a message only, without the cause.
  @PrePassivate
  @PreDestroy
  public void cleanup() {
    try {
      if (this.mCSEnv != null)
        this.mCSEnv.close();
    }
    catch (Exception ex) {
      throw new EJBException("close CSEnv failed");
    } finally {
      this.mEnv = null;
      this.mCSEnv = null;
      this.mConfigOpsBm = null;
      this._log = null;
    }
  }

  // The body is empty. The Remove annotation makes the container discard the instance after this
  // returns, which triggers cleanup through PreDestroy.
  @Remove
  public void remove() throws ConfigException
  {
  }

  // This is the pattern most methods below follow: forward to ConfigOpsBm, then close the Environ
  // connection in finally, so the connection is released on a return or an exception alike.
  public ComponentMgrBundle getComponentMgrBundle(String componentType)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.getComponentMgrBundle(componentType);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentBundle getProductBundle() throws ConfigException {
    try {
      return this.mConfigOpsBm.getProductBundle();
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException {
    try {
      return this.mConfigOpsBm.getComponentMgrBundles();
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentBundle getConfigServerBundle() throws ConfigException {
    try {
      return this.mConfigOpsBm.getConfigServerBundle(); } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentBundle[] getIncludedComponentBundles(String parentConfigId)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.getIncludedComponentBundles(parentConfigId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentBundle[] getComponentBundlesByType(String componentType, ConfigProperty[] properties)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.getComponentBundlesByType(componentType, properties);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentBundle[] getAssociatedComponentBundles(String parentConfigId) throws ConfigException {
    try {
      return this.mConfigOpsBm.getAssociatedComponentBundles(parentConfigId); } finally {
      this.mEnv.closeConnection();
    }
  }

  public ComponentBundle getComponentBundle(String configId) throws ConfigException {
    try {
      return this.mConfigOpsBm.getComponentBundle(configId); } finally {
      this.mEnv.closeConnection();
    }
  }

  // Passes a null progressId. The three-argument overload has its own finally, so on this path the
  // connection close runs twice per call.
  public ConfigActionResult doAction(ComponentBundle comp, String actionId)
    throws ConfigException
  {
    try
    {
      return doAction(comp, actionId, null);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ConfigActionResult doAction(ComponentBundle comp, String actionId, String progressId)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.doAction(comp, actionId, progressId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  // This overload is the start of a chain. The three-argument form passes progressId null to the
  // four-argument form, which passes cleanupFailedAction true to the five-argument form that
  // reaches ConfigOpsBm.
  public ConfigActionResult doBatchAction(String componentConfigId, String actionId, ConfigProperty[] properties)
    throws ConfigException
  {
    try
    {
      return doBatchAction(componentConfigId, actionId, null, properties);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ConfigActionResult doBatchAction(String componentConfigId, String actionId, String progressId, ConfigProperty[] properties)
    throws ConfigException
  {
    try
    {
      return doBatchAction(componentConfigId, actionId, progressId, properties, true);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ConfigActionResult doBatchAction(String componentConfigId, String actionId, String progressId, ConfigProperty[] properties, boolean cleanupFailedAction)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.doBatchAction(componentConfigId, actionId, progressId, properties, cleanupFailedAction);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public ConfigStatus validateProperties(String componentConfigId, String actionId, ConfigProperty[] properties)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.validateProperties(componentConfigId, actionId, properties);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public String getActionPropertyTemplate(String componentConfigId, String actionId)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.getActionPropertyTemplate(componentConfigId, actionId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public String getActionDynamicPropertyTemplate(String componentConfigId, String actionId, String varPath)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.getActionDynamicPropertyTemplate(componentConfigId, actionId, varPath);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  // checkAdmin runs before the try, so an authorization failure throws before any delegation, and
  // no connection close follows.
  public IConfigWizardCS getWizard(ComponentBundle comp, String actionId)
    throws ConfigException
  {
    checkAdmin();
    try
    {
      return this.mConfigOpsBm.getWizard(comp, actionId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public IConfigWizardCS getWizard(ComponentBundle comp, String actionId, String progressId)
    throws ConfigException
  {
    checkAdmin();
    try
    {
      return this.mConfigOpsBm.getWizard(comp, actionId, progressId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  // Delegates directly, with no finally block, so this call does not close the Environ connection.
  public ConfigStatus pingConfigAgent(String agentConfigId)
    throws ConfigException
  {
    return this.mConfigOpsBm.pingConfigAgent(agentConfigId);
  }

  // Passes the bean's own Environ into the helper and does not call checkAdmin.
  public ConfigStatus installTables(boolean overWriteExisting) throws ConfigException
  {
    try {
      return this.mConfigOpsBm.installTables(this.mEnv, overWriteExisting); } finally {
      this.mEnv.closeConnection();
    }
  }

  // Unlike installTables, this checks for the administrator capability before touching the
  // Environ.
  public ConfigStatus uninstallTables() throws ConfigException
  {
    checkAdmin();
    try {
      return this.mConfigOpsBm.uninstallTables(this.mEnv); } finally {
      this.mEnv.closeConnection();
    }
  }

  public String getVariableDescription(String varFullPath, VarDescType resultType)
    throws ConfigException
  {
    try
    {
      return this.mConfigOpsBm.getVariableDescription(varFullPath, resultType);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  // Asks ConfigOpsBm for the config space, whereas getIConfigSpace returns the one attached to
  // CSEnv in activate.
  public IConfigSpaceCS getConfigSpace() throws ConfigException
  {
    return this.mConfigOpsBm.getConfigSpaceCS();
  }

  public IConfigSpaceCS getIConfigSpace() throws ConfigException {
    return this.mCSEnv.getIConfigSpace();
  }

  // The body is empty, so a successful call shows only that the bean is reachable and the caller
  // passed the role check.
  public void ping()
    throws ConfigException
  {
  }

  // Public so clients can test their rights. The wizard, uninstall and managed-process methods
  // call it before doing any work.
  public void checkAdmin()
    throws ConfigException
  {
    ConfigAuthHelper.checkCapability(CMSCapabilities.CMS_ADMINISTRATOR);
  }

  // The stop, start and liveness checks for managed processes are each gated by checkAdmin and
  // close the connection afterwards.
  public void stopManagedProcess(String configId)
    throws ConfigException
  {
    checkAdmin();
    try
    {
      this.mConfigOpsBm.stopManagedProcess(configId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public void startManagedProcess(String configId)
    throws ConfigException
  {
    checkAdmin();
    try
    {
      this.mConfigOpsBm.startManagedProcess(configId);
    } finally {
      this.mEnv.closeConnection();
    }
  }

  public boolean isManagedProcessAlive(String configId)
    throws ConfigException
  {
    checkAdmin();
    try {
      return this.mConfigOpsBm.isManagedProcessAlive(configId); } finally {
      this.mEnv.closeConnection();
    }
  }

  // Recreates the logger lazily when it is null, for example after cleanup or deserialization has
  // cleared the transient field.
  private ContextLogger getLogger()
  {
    if (this._log == null)
    {
      this._log = LoggingManager.getContextLogger(ConfigOpsBean.class.getName());
    }

    return this._log;
  }
}
