/*
 * Collects the existing installation's WebLogic, database and account settings before an upgrade
 * and writes them as XML into the conf folder of the working directory. The step manager runs
 * three steps in order: it checks that the admin server answers on /console, then extracts and
 * marshals the config, then turns the collected results into a final status. The extraction step
 * fills a shared results holder that the finalize step reads. A static flag set by a clean
 * finalize, or an existing data file together with a stopped admin server, makes isUpgraded report
 * completion.
 */
package com.garderen.upgrade.features.core;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.apps.upgrade.GetFromVersionTask;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.ConfigInfo;
import com.garderen.config.util.ConfigInfoUtil;
import com.garderen.config.util.DBConfigInfo;
import com.garderen.config.util.StringMsgObject;
import com.garderen.config.util.WLSTConfigInfo;
import com.garderen.config.util.WebLogicConfigInfo;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.UpgradeParametersFactory;
import com.garderen.install.api.current.VcmInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.security.EncryptedFileSecretKeyLocatorService;
import com.garderen.upgrade.UpgradeActionMgrBase;
import com.garderen.upgrade.check.PrereqStatus;
import com.garderen.upgrade.check.UpgradePrereqsCheck;
import com.garderen.upgrade.check.UpgradePrereqsCheckResult;
import com.garderen.upgrade.check.UpgradePrereqsCheckResultsHolder;
import com.garderen.util.MsgObject;
import com.garderen.util.OSInfo;
import com.garderen.util.VersionInfo;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

public class CollectSystemConfigActionMgr extends UpgradeActionMgrBase {

  private static final ContextLogger cat = LoggingManager.getContextLogger(CollectSystemConfigActionMgr.class);
  /**
   * Read once at class load and parsed with Boolean.parseBoolean, so an unset or non-"true" value
   * means interactive mode, where errors and warnings are reported only as warnings.
   */
  protected static final String isAutoUpgrade = System.getProperty("AutoUpgrade");
  /**
   * Set to "true" once the collected data is judged usable, by isUpgraded or by the finalize step.
   */
  private static final String VGN_UPGRADE_EXTRACT_DATA_SYS_PROP = "vignette.upgrade.collectsysteminfo";
  /**
   * Static, so it outlives the instance within one JVM; only a finalize that finds neither errors
   * nor warnings sets it.
   */
  protected static boolean mExtractDataOK = false;
  /**
   * Filled by ExtractConfigInfo and read by UpgradeFinalize, so the finalize step must run after
   * extraction.
   */
  private UpgradePrereqsCheckResultsHolder resultsHolder = new UpgradePrereqsCheckResultsHolder();
  /**
   * Two levels above the install dir: "com.garderen.installDir" of /opt/v/a/b gives /opt/v. If the
   * property is unset, construction fails.
   */
  private String rootInstallDir = OSInfo.getOSInfo().getNormalizedPath(new File(System.getProperty("com.garderen.installDir")).getParentFile().getParentFile().getAbsolutePath());
  /**
   * Created lazily by getPrereqsChecker and then reused for every version lookup.
   */
  private UpgradePrereqsCheck prereqsCheck = null;

  public CollectSystemConfigActionMgr() throws Exception {
  }

  @Override
  public boolean isUpgraded() {
    // skipALL is evaluated only when the flag is false, and it may open an HTTP connection to the
    // admin server.
    boolean check = mExtractDataOK || skipALL();
    if (check)
      System.setProperty(VGN_UPGRADE_EXTRACT_DATA_SYS_PROP, "true");
    return check;
  }

  @Override
  public ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = null;
    // The order is significant: finalize reports whatever extraction stored in resultsHolder.
    mgr = new ActionStepMgr(ActionStepMgr.STOP_ON_FAILURE);
    // these steps are required irrespective of skipALL is set or not.
      mgr.addStep(new CheckAdminServerStatus());
      mgr.addStep(new ExtractConfigInfo());
      mgr.addStep(new UpgradeFinalize());
    return mgr;
  }

  /**
   * Lazy creation with no synchronization, so the first caller builds the checker.
   */
  private UpgradePrereqsCheck getPrereqsChecker() throws Exception {
    if (prereqsCheck == null) {
      prereqsCheck = new UpgradePrereqsCheck();
    }
    return prereqsCheck;
  }

  /**
   * Skips when data was collected earlier and the server has since been stopped, as the success
   * message asks. Both probes always run, because their results are stored in locals before being
   * combined.
   */
  private boolean skipALL() {
    boolean isDataCollected = isDataCollected();
    boolean isAdminServerRunning = isAdminServerRunning();
    return !isAdminServerRunning && isDataCollected;
  }

  private class CheckAdminServerStatus extends ActionStep {

    CheckAdminServerStatus() {
      super(1);
      setDescription(new StringMsgObject("Checking Admin server status"));
    }

    @Override
    public ConfigStatus doStep() {
      try {
        // isAdminServerRunning turns its own failures into false, so an unreachable server gives
        // the error below rather than an exception.
        boolean isadminServerRunning = isAdminServerRunning();
        if (isadminServerRunning)
          return ConfigStatus.getOK();
        return ConfigStatus.createError(new StringMsgObject("Admin server is not up and running. please make sure admin server is up and running.\n"));
      } catch (Exception e) {
        if (cat.isDebugEnabled()) {
          StringWriter s = new StringWriter();
          e.printStackTrace(new PrintWriter(s));
          cat.debug("Exception in CheckAdminServerStatus " + s.toString());
        }
        return ConfigStatus.createError(new StringMsgObject(e.getMessage()));
      }
    }
  }

  private class ExtractConfigInfo extends ActionStep {

    ExtractConfigInfo() {
      super(1);
      setDescription(new StringMsgObject("Retrieving information from the existing config"));
    }

    @Override
    public ConfigStatus doStep() {
      try {
        // extractExistingConfigInfo turns failures after version detection into an ERROR result.
        // Only a failed version lookup reaches the catch here.
        resultsHolder.addPrereqsCheckResult(extractExistingConfigInfo());
      } catch (Exception e) {
        if (cat.isDebugEnabled()) {
          StringWriter s = new StringWriter();
          e.printStackTrace(new PrintWriter(s));
          cat.debug("Exception in ExtractConfigInfo " + s.toString());
        }
        return ConfigStatus.createError(new StringMsgObject("Could not extract config data from weblogic server, Please make suyre your admin server is up and running"));
      }

      return ConfigStatus.getOK();
    }
  }

  class UpgradeFinalize extends ActionStep {

    UpgradeFinalize() {
      super(1);
      setDescription(new StringMsgObject("Finalizing configuration retrieval"));
    }

    @Override
    public ConfigStatus doStep() {
      // When the switch from the base class is on, the step fails before any results are examined.
      if (isUpgradeTrojanFailureStepEnabled()) {
        return ConfigStatus.createError(new Exception("Artificial upgrade failure detected in vgnupgrade.xml"));
      }
      // Message 149 wraps every message in the holder, and the same object serves both the error
      // and warning outcomes.
      MsgObject mo = ConfigMsg.getMsgObject("149", resultsHolder.getAllMessagesAsString());
      if (resultsHolder.hasErrors()) {
        // With errors, auto-upgrade mode fails the step and interactive mode only warns. Neither
        // the property nor mExtractDataOK is set in this branch.
        return Boolean.parseBoolean(isAutoUpgrade) ? ConfigStatus.createError(mo) : ConfigStatus.createWarning(mo);
      } else {
        // The property is set even if warnings follow, but mExtractDataOK is set only on the fully
        // clean path below.
        System.setProperty(VGN_UPGRADE_EXTRACT_DATA_SYS_PROP, "true");
        if (resultsHolder.hasWarnings()) {
          return Boolean.parseBoolean(isAutoUpgrade) ? ConfigStatus.createError(mo) : ConfigStatus.createWarning(mo);
        } else {
          mExtractDataOK = true;
          // The INFO text asks for the admin server to be stopped, which together with the written
          // file is what lets skipALL pass on a later run.
          return new ConfigStatus(ConfigStatusCode.INFO, new StringMsgObject("Data collected successfully. Please stop Admin server before proceeding. \n"));
        }
      }
    }
  }

  /**
   * Takes the admin host and port from the domain configuration and requests the console page.
   * Only HTTP 200 counts as running; any other code or any exception yields false.
   */
  private boolean isAdminServerRunning() {

    boolean connected = false;
    try {
      VersionInfo currVersion = determineCurrentVersion().getVersion();
      if (currVersion == null)
        throw new Exception("Cannot determine current version");

      String domainDir = getVgnDomainDir(currVersion);
      Path domainPath = Paths.get(domainDir);
      WebLogicConfigInfo wci = new WebLogicConfigInfo(domainPath);
      ConfigInfo.Server adminServer = wci.getAdminServer();

      String adminHost = adminServer.host;
      int adminPort = adminServer.port;

      URL url = new URL("http",adminHost,adminPort, "/console");
      HttpURLConnection con = (HttpURLConnection) url.openConnection();
      if (con.getResponseCode() == HttpURLConnection.HTTP_OK)
        connected = true;
      // Reached only when getResponseCode returns without throwing.
      con.disconnect();
    } catch (Exception e) {
      if (cat.isDebugEnabled()) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        cat.debug("Exception while checking Admin server status " + s.toString());
      }
    }
    return connected;
  }
  
  /**
   * The data counts as collected only if the file is a regular, non-empty file, so a zero-length
   * file from an interrupted write means not collected.
   */
  private boolean isDataCollected() {
    try {
      VersionInfo currVersion = determineCurrentVersion().getVersion();
      if (currVersion == null)
        throw new Exception("Cannot determine current version");

      // The same path that extractExistingConfigInfo marshals into: working dir, then conf, then
      // ConfigInfo.FILE_NAME.
      String filePath = UpgradeParametersFactory.getVCMWorkingDir(currVersion) + File.separatorChar + "conf" + File.separatorChar + ConfigInfo.FILE_NAME;
      File file = new File(filePath);
      return file.exists() && !file.isDirectory() && file.length() > 0;
    } catch (Exception e) {
      if (cat.isDebugEnabled()) {
        StringWriter s = new StringWriter();
        e.printStackTrace(new PrintWriter(s));
        cat.debug("Exception while checking if data is already collected " + s.toString());
      }
      return false;
    }
  }

  /**
   * Throws only when the current version cannot be determined. Later failures come back as an
   * ERROR result, so extraction success is read from the result and not from exceptions.
   */
  public UpgradePrereqsCheckResult extractExistingConfigInfo() throws Exception {
    VersionInfo currVersion = determineCurrentVersion().getVersion();
    if (currVersion == null)
      throw new Exception("Cannot determine current version");

    String domainDir = getVgnDomainDir(currVersion);
    String outputDir = UpgradeParametersFactory.getVCMWorkingDir(currVersion) + File.separatorChar + "conf";

    try {

      // the output directory is used as catalina.base
      Path outputPath = Paths.get(outputDir);
      Path domainPath = Paths.get(domainDir);
      // Set JVM-wide and never restored, so later code in the same process sees this
      // catalina.base.
      System.setProperty("catalina.base", outputPath.toString());

      WebLogicConfigInfo wci = new WebLogicConfigInfo(domainPath);
      ConfigInfo configInfo = new ConfigInfo();
      configInfo.adminServer = wci.getAdminServer();

      configInfo.servers = wci.getClusterServers();
      configInfo.datasources = wci.getDataSources();
      configInfo.authenticators = wci.getAuthenticators();
      configInfo.jta = wci.getJTA();

      // Connecting to weblogic admin server and gathering some info
      String adminHost = configInfo.adminServer.host;
      int adminPort = configInfo.adminServer.port;
      // For example, "h:7001", the form WLSTConfigInfo receives.
      String adminHostPort = adminHost + ":" + Integer.toString(adminPort);
      String adminUser = wci.getUserName();
      String adminPassword = wci.getPassword();

      // configure the secret key locator with the output directory as key path
      Properties prop = new Properties();
      // System properties are copied so the key path can be added. If the locator is already
      // configured in this JVM, that earlier configuration stays and this path is not applied.
      prop.putAll(System.getProperties());
      prop.setProperty("com.garderen.security.EncryptedFileSecretKeyLocatorService.path", outputPath.toString());
      EncryptedFileSecretKeyLocatorService encryptedFileSecretKeyLocatorService = new EncryptedFileSecretKeyLocatorService();
      if (!EncryptedFileSecretKeyLocatorService.isConfigured()) {
        encryptedFileSecretKeyLocatorService.configure(prop);
      }

      // Connects to the live admin server with the domain's credentials, which is why the admin
      // server must be running for extraction.
      WLSTConfigInfo wlst = new WLSTConfigInfo(adminHostPort, adminUser, adminPassword);
      configInfo.adminRole = wlst.getAdminGroup();
      // Find the System DB
      ConfigInfo.DataSource ds = ConfigInfoUtil.getSystemDataSource(configInfo.datasources);
      // The system data source's properties are upgraded before they are used to open the database
      // connection for file sources and working dir.
      ds = ConfigInfoUtil.upgradeDBProperties(ds);
      DBConfigInfo dbci = new DBConfigInfo(ds.driver, ds.url, ds.properties, ds.password);
      configInfo.filesources = dbci.getFileSources();
      configInfo.workingDir = dbci.getWorkingDir();
      configInfo.identityAsserter = wci.getIdentityAsserterSharedSecret();

      // Uses the from-version reported by GetFromVersionTask, which is resolved separately from
      // currVersion used for the domain dir.
      String versionDir = getVgnVersionInstallDir(GetFromVersionTask.getFromVersion());
      VcmInfo vcmInfo = InstallParameters.getInstance(versionDir).getVcmInfo();
      configInfo.userAccount = vcmInfo.getUserAccount();
      configInfo.userAccountPassword = vcmInfo.getUserAccountPassword();
      configInfo.adminUserName = wci.getUserName();
      configInfo.adminUserPassword = wci.getPassword();

      // We marshal the returned configInfo bean to XML document
      JAXBContext jc = JAXBContext.newInstance(ConfigInfo.class);
      Marshaller marshaller = jc.createMarshaller();
      marshaller.setProperty("jaxb.formatted.output", true);
      // Overwrites any earlier file, which is the one isDataCollected checks.
      marshaller.marshal(configInfo, outputPath.resolve(ConfigInfo.FILE_NAME).toFile());
    } catch (Exception e) {
      // The status is ERROR even though the text goes through appendToWarningMsg, so finalize
      // takes its hasErrors branch.
      UpgradePrereqsCheckResult result = new UpgradePrereqsCheckResult(PrereqStatus.ERROR);
      result.appendToWarningMsg(CollectSystemConfigActionMgr.class.getSimpleName());
      result.appendToWarningMsg(" has detected the following errors, please check and resolve to proceed");
      result.appendToWarningMsg("\n ERROR :: " + e.toString());
      return result;
    }
    return new UpgradePrereqsCheckResult(PrereqStatus.SUCCESS);
  }

  private String getVgnDomainDir(VersionInfo version) {
    // For example, root /opt/v with dir version D gives /opt/v/Content/D/rtsvcs/domains/vgndomain.
    return getVgnVersionInstallDir(version) + File.separatorChar + "rtsvcs" + File.separatorChar + "domains" + File.separatorChar + "vgndomain";
  }

  private UpgradePrereqsCheck.VersionCheckResult determineCurrentVersion() throws Exception {
    // Resolves the installed version under rootInstallDir relative to the running VersionInfo, and
    // each caller reads getVersion and treats null as failure.
    return getPrereqsChecker().determineCurrentVersion(rootInstallDir, VersionInfo.getInstance());
  }

  private String getVgnVersionInstallDir(VersionInfo version) {
    return rootInstallDir + File.separatorChar + "Content" + File.separatorChar + version.getDirVersion();
  }

}
