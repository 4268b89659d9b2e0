/*
 * Upgrades the content management services from an earlier installed version to the current one.
 * It rewrites the shared config space, the system and content databases, and the authorization
 * data. getActionStepMgr builds an ordered chain of inner ActionStep classes, and they all work
 * through this outer instance's config space, its lazily cached install parameters and its cached
 * from-version. Most steps find the management stage as the first non-production stage and take
 * their JDBC coordinates from the CMS component. Config-space edits stay pending until the final
 * step writes the new version number and commits; the undo steps revert them. Helper methods merge
 * server_config.txt from the old install into the new one and build the list of capabilities to
 * drop.
 */
package com.garderen.config.csconfig;

import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ExtendedRole;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.AsCMSConstants;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.PublishingComponent;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.config.component.ViewTemplateComponent;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.install.console.ConsoleInit;
import com.garderen.authz.client.AuthzErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzRoleBundle;
import com.garderen.authz.client.AuthzRoleBundleFlags;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.ejb.AuthzOps;
import com.garderen.authz.config.component.AuthComponent;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.component.TASComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IUpgradable;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVarFlag;
import com.garderen.config.client.data.ConfigVarFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.upgrade.database.BaseDBUpdate;
import com.garderen.config.upgrade.database.CmsObjectAclUpdate;
import com.garderen.config.upgrade.database.ProgramInput;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.http.config.component.JSSEComponent;
import com.garderen.http.server.action.builtin.axis.CommonsHTTPSender;
import com.garderen.install.api.APIMsg;
import com.garderen.install.api.InstallException;
import com.garderen.install.api.InstallParameters;
import com.garderen.install.api.InstallParameters73;
import com.garderen.install.api.current.VcmInfoType;
import com.garderen.logging.Category;
import com.garderen.pws.config.mgr.NewPWSActionMgr;
import com.garderen.security.authentication.VgnIdentityAsserterMBean;
import com.garderen.util.MsgObject;
import com.garderen.util.OSInfo;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VersionInfo;
import com.garderen.util.XmlReader;

import java.io.File;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

import weblogic.management.MBeanHome;
import weblogic.management.security.authentication.AuthenticationProviderMBean;

/**
 * Carries the state that every inner step reads: the app server client, the two sets of install
 * parameters and the from-version. All three caches are filled lazily on first use. isUpgraded and
 * verifyIfUpgraded compare the version stored on the CS component with the running version.
 */
public class UpgradeContentMgmtActionMgr extends ActionMgrBase implements IUpgradable {

    private static Category cat = Category.getInstance(UpgradeContentMgmtActionMgr.class.getName());
    /**
     * Classpath resource returned by getWizardName; it names the wizard definition that drives
     * this upgrade.
     */
    private final static String WIZARD_NAME = "/com/garderen/config/csconfig/wizard/upgradecontentmgmt.xml";

    /**
     * Injected through setAppServerClient and never created here. UpgradeConfigSpace dereferences
     * it when it adds the tas component, and UpgradeMgmtStage passes it on to the nested CDS
     * upgrade manager.
     */
    private AppServerClient mAppServerClient;
    /**
     * Cached result of getInstallParameters. It is assigned before loading starts, so after a
     * failed load the partly filled object is kept and no second load is tried.
     */
    private InstallParameters mInstallParameters = null;
    private InstallParameters73 mInstallParametersOld = null;
    /**
     * Cached by getFromVersion. It stays null until a version read succeeds, and getActionStepMgr
     * checks for that null before it adds the version-specific steps.
     */
    private VersionInfo mFromVersion = null;

    /**
     * Suffix added to a file's path when it is renamed aside before being replaced. It is built
     * once when the class loads from ".pre" plus the squeezed current version. A log template at
     * path P becomes P followed by this suffix, and the merge in migrateCordaConfigFile uses the
     * same suffix both for its backup and as its "already merged" marker.
     */
    private static String mBackupFileExtension = new StringBuffer(".pre").append(
            VersionInfo.getInstance().getSqueezedVersion()).toString();

    /**
     * Builds the full step list each time it is called. The from-version is read first because the
     * set of steps depends on it. A failed read is only logged, and the chain is then built
     * without the extra steps for the getInstance730 version.
     */
    public ActionStepMgr getActionStepMgr() {

        ActionStepMgr stepMgr = null;

        try {

            getFromVersion();

        } catch (ConfigException ex) {

            if (cat.isDebugEnabled()) {
                cat.debug("Unable to determine the version we are upgrading from:" + ex.getMessage());
            }

        }

        // The steps run in the order they are added below. The config space, database and
        // management-stage work comes before the post steps, and the commit step is always last.
        stepMgr = new ActionStepMgr(4);

        // The agent check comes first, so that an agent that is down or at the wrong version stops
        // the chain before anything is changed.
        stepMgr.addStep(new UpgradeCheckAgents());
        stepMgr.addStep(new UpgradeConfigSpace());
        // The system schema upgrade runs before the management stage and content database steps,
        // which rely on the upgraded system tables.
        stepMgr.addStep(new UpgradeDBSchema());
        stepMgr.addStep(new UpgradeMgmtStage());
        stepMgr.addStep(new UpgradeContentDBResources());

        // If the from-version could not be read above, mFromVersion is still null and the
        // 7.3.0-only steps are not added.
        if ((mFromVersion != null) && mFromVersion.equals(VersionInfo.getInstance730())) {

            // These two database migrations are added only when the stored version equals the
            // getInstance730 version; for any other source version they are left out of the chain.
            stepMgr.addStep(new UpgradeDBChannelSiteAssociations());
            stepMgr.addStep(new UpgradeDBCMSObjectAcls());

        }

        // Added for every from-version. It reinitializes the console, and for the getInstance730
        // version it also imports program tasks and cleans up roles and capabilities.
        stepMgr.addStep(new UpgradePostConfigSpace());

        if ((mFromVersion != null) && mFromVersion.equals(VersionInfo.getInstance730())) {
            stepMgr.addStep(new UpgradeSCTRecordSource());
        }

        // The commit step is added last so that every earlier change is written to the config
        // space as one commit, together with the new version number.
        stepMgr.addStep(new UpgradeCommitStep());

        return stepMgr;

    }

    /**
     * Reports no component updates. Callers get null here, not an empty array.
     */
    public ComponentUpdate[] getComponentUpdates() {

        return null;

    }

    public String getWizardName() {

        return WIZARD_NAME;

    }

    /**
     * Wizard validation uses the same version check as verifyIfUpgraded. An install that is
     * already current, or one whose source version is not supported, is rejected before any step
     * runs.
     */
    public ConfigStatus validateProperties() {

        return verifyIfUpgraded();

    }

    /**
     * True only when the version stored on the CS component equals the running version. Any
     * exception, including a failed version read, gives false rather than an error.
     */
    public boolean isUpgraded() {

        boolean upgraded = false;

        try {

            upgraded = VersionInfo.getInstance().equals(this.getFromVersion());

        } catch (Exception weTried) {

            upgraded = false;

        }

        return upgraded;

    }

    /**
     * Lists six template resources. They are the same paths that UpgradeConfigSpace passes to
     * processTemplate.
     */
    public String[] getTemplateNames() {

        String[] names = { "/com/garderen/cms/config/template/patch7305_cms_cfg.xml", "/com/garderen/cms/config/template/cps_tas_cfg.xml",
                "/com/garderen/cms/config/template/da_upgrade_cfg.xml",
                "/com/garderen/as/config/template/upgradevmc_cfg.xml",
                "/com/garderen/as/config/template/upgradeextmodulevmc_cfg.xml", "/com/garderen/as/config/template/upgradeewep_cfg.xml" };

        return names;

    }

    public ConfigProperty[] getProperties() {

        return new ConfigProperty[] {};

    }

    /**
     * This manager contains no other action managers and returns null.
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        return null;
    }

    /**
     * Decides whether this upgrade may run. If the stored version equals the current one, message
     * 12 is returned. If it differs from the getInstance730 version, message 93 is returned with
     * both full versions filled in. Only the getInstance730 version yields OK. Any exception, such
     * as a failed version read, is turned into an error status instead of being thrown.
     */
    public ConfigStatus verifyIfUpgraded() {

        try {

            VersionInfo targetVersion = null;
            VersionInfo fromVersion = null;
            ConfigStatus status = ConfigStatus.getOK();

            targetVersion = VersionInfo.getInstance();
            fromVersion = getFromVersion();

            if (fromVersion.equals(VersionInfo.getInstance())) {

                status = ConfigStatus.createError(CSConfigMsg.getMsgObject("12"));

            } else if (!fromVersion.equals(VersionInfo.getInstance730())) {

                status = ConfigStatus.createError(CSConfigMsg.getMsgObject("93", fromVersion.getFullVersion(), targetVersion.getFullVersion()));

            }

            return status;

        } catch (Exception ce) {

            return ConfigStatus.createError(ce);

        }

    }

    /**
     * These public getters read the config space again on every call and cache nothing.
     */
    public String getCMSConfigId() throws ConfigException {

        String rCMSConfigId = null;

        rCMSConfigId = this.getCSComponent().getCMSProduct().getCMSComponent().getConfigId();

        return rCMSConfigId;

    }

    /**
     * Builds the path of the vmc node under the content management services node. A services id of
     * "cms/svc" gives "cms/svc/vmc".
     */
    public String getVMCCfgId() throws ConfigException {

        String rVMCCfgId = null;

        rVMCCfgId = new StringBuffer().append(getCSComponent().getCMSProduct().getContentMgmtSvcsId()).append("/")
                .append("vmc").toString();

        return rVMCCfgId;

    }

    /**
     * Returns the keystore password of the Config Server's JSSE component.
     */
    public String getSharedSecret() throws ConfigException {

        String rSharedSecret = null;

        rSharedSecret = getCSComponent().getJSSEComponent().getKeyStorePassword();

        return rSharedSecret;

    }

    public String getProductId() throws ConfigException {

        String rProductId = null;

        rProductId = getCSComponent().getCMSProduct().getConfigId();

        return rProductId;

    }

    /**
     * Must be called before the chain runs. The tas setup in UpgradeConfigSpace and the nested CDS
     * upgrade in UpgradeMgmtStage both depend on this client.
     */
    public void setAppServerClient(AppServerClient arg) {

        this.mAppServerClient = arg;

    }

    /**
     * Loads the install parameters of the current install from the directory in the
     * com.garderen.installDir system property, normalized by OSInfo. A load failure is only
     * logged, so callers may get an object that is not fully loaded.
     */
    private InstallParameters getInstallParameters() {

        if (mInstallParameters == null) {
            try {
                mInstallParameters = new InstallParameters();
                mInstallParameters.setInstallDir(OSInfo.getOSInfo().
                        getNormalizedPath(System.getProperty("com.garderen.installDir")));
                mInstallParameters.loadInstallParameters();
            } catch (InstallException e) {
                if (cat.isDebugEnabled()) {
                    cat.debug("Failure status from populating data before calling InstallOps layer to start admin and node servers "
                            + e.getMessage());
                }
            }
        }

        return mInstallParameters;

    }
    
    /**
     * Loads the install parameters of the previous install, in the same lazy style as
     * getInstallParameters. The directory used is the grandparent of the installDir property.
     */
    InstallParameters73 getOldInstallParameters() {

        if (mInstallParametersOld == null) {

            // The com.garderen.installDir system property is two levels below the root of the old
            // install. For example, "/opt/x/config/old" resolves to "/opt/x".
            File versionInstallDir = new File(System.getProperty("com.garderen.installDir"));
            // installDir  is config/<old ver name>/
            String rootInstallDir = OSInfo.getOSInfo().
            getNormalizedPath(versionInstallDir.getParentFile().getParentFile().getAbsolutePath()); 

            // The object is cached before loadInstallParameters runs, so a failed load is logged
            // once and the half-filled object is returned on every later call.
            try {
                if (cat.isDebugEnabled())
                    cat.debug("Populating the old install parameters");
                mInstallParametersOld = new InstallParameters73();
                mInstallParametersOld.setInstallDir(rootInstallDir);
                mInstallParametersOld.loadInstallParameters();
            } catch (InstallException e) {
                if (cat.isDebugEnabled()) 
                    cat.debug("Error reading install parameters "+e.getMessage());
            }
        }
        return mInstallParametersOld;
    }

    /**
     * Builds a new wrapper on every call over whatever config space the environment currently
     * holds.
     */
    private CSComponent getCSComponent() {

        return CSComponent.getCSComponent(getIConfigSpace());

    }

    /**
     * The first successful read is cached for the lifetime of this manager. If the read throws,
     * the field stays null and the next call tries again.
     */
    private VersionInfo getFromVersion() throws ConfigException {

        if (mFromVersion == null) {

            mFromVersion = VersionInfo.getInstance(this.getCSComponent().getVersion());

        }

        return mFromVersion;

    }

    /**
     * Asks the CMS component's agent for a JDBC operations proxy. maxMemory is passed to the agent
     * unchanged: the schema and content resource steps pass null, and the channel-site step passes
     * "256m". The driver details are only logged here; the caller passes them to each operation
     * itself.
     */
    private IJDBCOps getJDBCOps(String maxMemory) throws Exception {

        CMSComponent cmsComp = getCSComponent().getCMSProduct().getCMSComponent();
        JDBCComponent jdbcComp = cmsComp.getJDBCComponent();
        IJDBCOps jdbcOps = null;

        if (cat.isDebugEnabled()) {

            cat.debug(JDBCOps.genJDBCInfoStr("Retrieving IJDBCOps proxy", jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
                    .getDriverProperties()));

        }

        jdbcOps = cmsComp.getCSAgent().getAgentContext().getJDBCOps(maxMemory);

        return jdbcOps;

    }

    /**
     * Returns the first stage, in the order the CMS component lists them, that is not a production
     * stage. For stages [prod1, mgmt, prod2] it returns mgmt. It returns null when the id list is
     * null or empty, or when every stage is a production stage.
     */
    private StageComponent getMgmtStageComponent() throws ConfigException {

        StageComponent rStageComp = null;
        String[] stageIds = getCSComponent().getCMSProduct().getCMSComponent().getStageIds();
        String stageId = null;
        boolean isProd = false;

        if ((stageIds != null) && (stageIds.length > 0)) {

            for (int i = 0; i < stageIds.length; i++) {

                stageId = stageIds[i];
                rStageComp = new StageComponent(stageId, getIConfigSpace());

                isProd = rStageComp.isProductionStage();

                if (!isProd) {

                    break;

                } else {

                    rStageComp = null;

                }

            }

        }

        return rStageComp;

    }

    /**
     * Among the CDS nodes of the management stage, returns the first one whose name equals the
     * stage's name, or null if none matches.
     */
    private CDSComponent getMgmtCDSComponent() throws ConfigException {

        CDSComponent rCDSComponent = null;
        StageComponent stageComp = getMgmtStageComponent();
        String mgmtName = stageComp.getName();
        String[] cdsIds = stageComp.getCDSIds();

        if ((cdsIds != null) && (cdsIds.length > 0)) {

            for (int i = 0; i < cdsIds.length; i++) {

                rCDSComponent = new CDSComponent(cdsIds[i], getIConfigSpace());

                if (rCDSComponent.getName().equals(mgmtName)) {

                    break;

                } else {

                    rCDSComponent = null;

                }

            }

        }

        return rCDSComponent;

    }

    /**
     * Looks up the "as" nodes related to the management CDS by logical inclusion. It returns a
     * component only when exactly one id comes back; zero or several give null.
     */
    private AppSvcsComponent getMgmtAppSvcsComponent() throws ConfigException {

        AppSvcsComponent rAppSvcsComp = null;
        CDSComponent cdsComp = getMgmtCDSComponent();
        String[] asIds = getIConfigSpace().getNodePathsRelatedTo(cdsComp.getConfigId(), "as",
                ConfigRelation.LOGICAL_INCLUSION, true);

        if ((asIds != null) && (asIds.length == 1)) {

            rAppSvcsComp = new AppSvcsComponent(asIds[0], getIConfigSpace());

        }

        return rAppSvcsComp;

    }

    /**
     * Carries settings from the old install's bin/corda/server_root/config/server_config.txt into
     * the new template of the same file. The value of each top-level element that appears in both
     * files is copied from the old file into the new one. The new file is renamed with the backup
     * suffix and then rewritten. If that backup file exists, the merge is taken as already done
     * and skipped. If either file is missing, an IO_ERROR is thrown.
     */
    private void migrateCordaConfigFile(String newInstallDir, String oldInstallDir) throws ConfigException {

        // Merge original server_config file settings into new template distributed by the installer
        // bin/corda/server_root/config/server_config.txt        

        String XML_ROOT = "<root>";
        // The file holds a run of sibling elements with no single root, so its contents are
        // wrapped in these tags to make one parseable XML document. The tags are cut off again
        // after the merged document is serialized.
        String XML_END_ROOT = "</root>";
        String configFilePath = "/bin/corda/server_root/config/server_config.txt";
        String origCordaConfFilePath = new StringBuffer().append(oldInstallDir).append(configFilePath).toString();
        String destCordaConfFilePath = new StringBuffer().append(newInstallDir).append(configFilePath).toString();
        File origCordaConfFile = new File(origCordaConfFilePath);
        File destCordaConfFile = new File(destCordaConfFilePath);

        // Both files must be regular files. If either one is missing, the method goes to the
        // IO_ERROR at the end and nothing is renamed.
        if (origCordaConfFile.isFile() && destCordaConfFile.isFile()) {

            // Skip the merge if the backup file already exists
            IFileOps fops = getLocalAgentContext().getFileOps();
            // The backup is created only just before the new file is written, so if it exists a
            // previous run already merged the file. Returning here lets the step be run again
            // without merging twice.
            try {
                if (fops.isFile(new StringBuffer().append(destCordaConfFile.getAbsolutePath()).append(mBackupFileExtension).toString()))
                    return;
            } catch (ConfigException ce) {

                throw new ConfigException(
                        ConfigErrorCode.IO_ERROR,
                        APIMsg.getMsgObject("430",
                                "Backup file exists - Corda server_config already merged."), null);

            }
            // Separate buffers for the old and new documents, each wrapped in the same root tags
            // before parsing.
            StringBuffer origXML = new StringBuffer();
            StringBuffer destXML = new StringBuffer();
            try {
                //origCordaConfFile
                origXML.append(XML_ROOT);
                origXML.append(fops.getFileContents(origCordaConfFile.getAbsolutePath()));
                origXML.append(XML_END_ROOT);

                //destCordaConfFile
                destXML.append(XML_ROOT);
                // replace the WORKINGDIR start tag with a placeholder before parsing
                String destFileContents = fops.getFileContents(destCordaConfFile.getAbsolutePath());
                String valToRemove = "<WORKINGDIR>";
                int pos = destFileContents.indexOf(valToRemove);
                if (pos > -1) {
                    destXML.append(destFileContents.substring(0, pos));
                    destXML.append("x");
                    destXML.append(destFileContents.substring(pos + valToRemove.length()));
                }
                destXML.append(XML_END_ROOT);

            } catch (ConfigException ce) {
                throw new ConfigException(ConfigErrorCode.IO_ERROR,
                                          APIMsg.getMsgObject("207", "Corda server_config.txt file not found"), null);

            }

            // Create DOM Objects
            Document origXMLDoc = XmlReader.parse(new InputSource(new StringReader(origXML.toString())));
            // Both documents are parsed from memory; neither file is changed until the merged text
            // has been produced.
            Document destXMLDoc = XmlReader.parse(new InputSource(new StringReader(destXML.toString())));
            Element origTopElement = origXMLDoc.getDocumentElement();
            Element destTopElement = destXMLDoc.getDocumentElement();


            // Load XML into objects
            NodeList origNodes = origTopElement.getChildNodes();
            // Only direct children of the added root are examined, so nested elements are never
            // merged on their own.
            NodeList destNodes = destTopElement.getChildNodes();
            Hashtable origNodeList = new Hashtable();
            Hashtable destNodeList = new Hashtable();

            Node origValue = null;
            Node destValue = null;

            // Map the original file contents list
            for (int i = 0; i < origNodes.getLength(); i++) {
                // An element is mapped by name to its first child only when that child is a text
                // node. Whitespace between elements is itself a text node with no child, so it is
                // skipped. If two elements share a name, the later one replaces the earlier one in
                // the table.
                origValue = origNodes.item(i);
                if ((origValue.getFirstChild() != null) && (origValue.getFirstChild().getNodeType() == Node.TEXT_NODE) &&
                    (((Text) origValue.getFirstChild()).getData() != null)) {
                    origNodeList.put(origValue.getNodeName(), origValue.getFirstChild());
                }
            }

            // Map the destination file contents list
            for (int j = 0; j < destNodes.getLength(); j++) {
                // The new template is mapped the same way, so the Text objects it stores belong to
                // destXMLDoc. Changing them changes the document that is written out later.
                destValue = destNodes.item(j);
                if ((destValue.getFirstChild() != null) && (destValue.getFirstChild().getNodeType() == Node.TEXT_NODE) &&
                    (((Text) destValue.getFirstChild()).getData() != null)) {
                    destNodeList.put(destValue.getNodeName(), destValue.getFirstChild());
                }
            }

            // Replace any Node elements that exist in both documents
            Enumeration keys = origNodeList.keys();
            // Names found only in the new template keep their template values. Names found only in
            // the old file are dropped. For example, old <PORT>8080</PORT> and new
            // <PORT>2001</PORT><NEW>y</NEW> merge into <PORT>8080</PORT><NEW>y</NEW>.
            String key = null;
            Text origText = null;
            Text destText = null;
            while (keys.hasMoreElements()) {
                key = (String) keys.nextElement();

                // If the key exists in both files
                if (destNodeList.containsKey(key)) {

                    // Both lookups are cast to Text, which holds because only text-node first
                    // children were put into the tables.
                    origText = (Text) origNodeList.get(key);
                    destText = (Text) destNodeList.get(key);

                    // Replace the destination files element value with the original file's
                    destText.setData(origText.getData());
                }
            }

            // Write destination XML file
            try {
                // An identity transformer turns the merged DOM back into text. It may add an XML
                // declaration in front, which the indexOf-based cut below discards.
                TransformerFactory transFact = TransformerFactory.newInstance();
                Transformer transformer = transFact.newTransformer();
                StringWriter sw = new StringWriter();
                transformer.transform(new DOMSource(destXMLDoc), new StreamResult(sw));

                String xml = sw.toString();

                // remove the added root tags
                int pos = xml.indexOf(XML_ROOT);
                // Keeps only the text between the added root tags. For "<?xml
                // ...?><root><A>1</A></root>", the result is "<A>1</A>".
                int pos2 = xml.indexOf(XML_END_ROOT);
                xml = xml.substring(pos + XML_ROOT.length(), pos2);

                // The current file is renamed to file plus backup suffix before the merged text is
                // written under the original name. That order keeps the template and also leaves
                // the marker checked at the start of this method.
                String destFile = destCordaConfFile.getAbsolutePath();
                // Backup the original corda server config file since its being overwritten with the merged file
                fops.renameFile(destFile, new StringBuffer().append(destFile).append(mBackupFileExtension).toString());

                // Write the new file
                fops.createFile(destFile, xml.getBytes());

            } catch (TransformerConfigurationException tce) {
                // All three failure kinds are reported as IO_ERROR with a message id and text; the
                // original exception is not attached.
                throw new ConfigException(ConfigErrorCode.IO_ERROR,
                                          APIMsg.getMsgObject("429", "Failed to create XML transformer"), null);
            } catch (TransformerException te) {
                throw new ConfigException(ConfigErrorCode.IO_ERROR,
                        APIMsg.getMsgObject("429", "Failed to transform XML to corda server_config.txt file"), null);
            } catch (ConfigException ce) {
                throw new ConfigException(ConfigErrorCode.IO_ERROR,
                                          APIMsg.getMsgObject("430", "Error renaming Corda server_config.txt file"), null);
            }

        } else {

            throw new ConfigException(ConfigErrorCode.IO_ERROR,
                                      APIMsg.getMsgObject("207", "Corda server_config.txt file not found"),
                                      null);

        }

    }

    /**
     * Checks every configured agent. Each one must answer a ping and report exactly the running
     * version. All failures are merged into one status, so every agent with a problem is named,
     * not only the first. Nothing is changed, so undoStep has nothing to revert.
     */
    class UpgradeCheckAgents extends ActionStep {

        UpgradeCheckAgents() {

            super(1);
            setDescription(ConfigMsg.getMsgObject("161"));

        }

        public ConfigStatus doStep() {

            ConfigStatus rStatus = ConfigStatus.getOK();

            try {

                CSComponent cs = getCSComponent();

                // Update JSSE keystore defaults so the agents can be checked over TLS
                JSSEComponent jsseComp = cs.getJSSEComponent();
                CommonsHTTPSender.initProtocols(jsseComp);

                CSAgentComponent[] agents = cs.getConfigAgents();
                CSAgentComponent agent = null;
                VersionInfo targetVersion = null;
                VersionInfo agentVersion = null;

                for (int i = 0; i < agents.length; i++) {

                    agent = agents[i];

                    ConfigStatus tempStatus = ConfigStatus.getOK();
                    // A failed ping gives message 156 for that agent, and the version is not
                    // compared. An agent that answers at another version gives message 199 with
                    // both full versions.
                    ConfigStatus pingStatus = agent.getAgentContext().pingAgent();

                    if (pingStatus.isOK()) {

                        targetVersion = VersionInfo.getInstance();
                        agentVersion = VersionInfo.getInstance(agent.getVersion());

                        if (!agentVersion.equals(targetVersion)) {

                            tempStatus = ConfigStatus.createError(ConfigMsg.getMsgObject("199", agent.getLabel(),
                                    agentVersion.getFullVersion(), targetVersion.getFullVersion()));

                        }

                    } else {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Error when determining if Agents are active: " + pingStatus.getMessage());

                        }

                        tempStatus = ConfigStatus.createError(ConfigMsg.getMsgObject("156", agent.getLabel()));

                    }

                    // mergeStatus gathers the per-agent results into rStatus, so one bad agent
                    // does not stop the others from being checked.
                    rStatus.mergeStatus(tempStatus);

                }

            } catch (Throwable t) {

                if (cat.isDebugEnabled()) {

                    cat.debug(t);

                }

                // Any throwable, including one raised partway through the loop, replaces the
                // statuses gathered so far with a single error built from its message.
                rStatus = ConfigStatus.createError(t.getMessage());

            }

            return rStatus;

        }

        /**
         * The check writes nothing, so undo only reports OK.
         */
        public ConfigStatus undoStep() {

            ConfigStatus rStatus = ConfigStatus.getOK();

            return rStatus;

        }

    }

    /**
     * Rewrites the config space for the new version. For every source version it updates the
     * install directory, merges the server config file and adds the autopublish email variables.
     * When the source is the getInstance730 version, it also re-encrypts variables, removes
     * obsolete variables and duplicate components, adds tas and jdbc subcomponents, applies
     * templates and rearranges console registries. A template or nested action that fails ends the
     * step early with its status. Changes already made then stay pending until a revert.
     */
    class UpgradeConfigSpace extends ActionStep {

        UpgradeConfigSpace() {

            super(1);

            setDescription("Upgrading Content Management Services");

        }

        public ConfigStatus doStep() {

            try {

                if (cat.isDebugEnabled()) {

                    cat.debug("Performing initial config space changes to the DB for Content Mgmt Services");

                }

                ConfigStatus status = null;
                IConfigSpaceCS cfgSpace = getIConfigSpace();
                status = ConfigStatus.getOK();
                CSComponent csComp = getCSComponent();
                CMSComponent cmsComp = csComp.getCMSProduct().getCMSComponent();
                // The vmc node lives at the content management services id plus "/vmc"; for
                // example, "cms/svc" gives "cms/svc/vmc".
                VMCComponent vmcComp = new VMCComponent(new StringBuffer().append(
                        cmsComp.getCMSProduct().getCMServices().getConfigId()).append("/").append("vmc").toString(),
                        cfgSpace);
                IAgentContext agentContext = cmsComp.getCSAgent().getAgentContext();
                OSInfo osInfo = agentContext.getOSInfo();
                InstallParameters params = getInstallParameters();
                VcmInfoType vcmInfo = params.getVcmInfo();
                VersionInfo fromVersion = getFromVersion();
                String newInstallDir = agentContext.getInstallationDirectory();
                // The old install directory is worked out from the new one and the from-version by
                // UpgradeCDSActionMgr. Only the config file merge uses it.
                String oldInstallDir = UpgradeCDSActionMgr.getOldInstallDir(newInstallDir, fromVersion);
                boolean extModulesInstalled = false;
                boolean ewepInstalled = false;
                ConfigComponent prodExtComp = null;

                // The management stage is read once here. Both the extension-module check below
                // and the production-stage associations at the end of the version branch use it.
                StageComponent mgmtStageComp = getMgmtStageComponent();

                // see if ext modules are installed
                extModulesInstalled = mgmtStageComp.getResource(GenericResourceComponent.NODE_NAME, "VgnExtTemplating Resource") != null;

                // see if eWebEditPro is installed
                ewepInstalled = vmcComp.getVariable("EWEBEDITPRO_CONFIG_LOCATION") != null;

                if (cat.isDebugEnabled()) {

                    cat.debug("Updating the installation directory variable for the Config Server");

                }

                // Set for every from-version, so that the Config Server points at the directory of
                // the new install.
                csComp.setVariableValue(CSComponent.INSTALLDIR, newInstallDir);

                // Everything from here to the end of this block runs only for the getInstance730
                // source version.
                if (fromVersion.equals(VersionInfo.getInstance730())) {

                    ConfigVariable cfgVar = null;
                    ConfigVariable[] cfgVars = null;

                    if (cat.isDebugEnabled()) {

                        cat.debug("Re-encrypting all password config variables in the config space using 3-DES encryption");

                    }

                    // Every variable in the config space is read, and the encrypted ones are
                    // processed. Each one has its run value copied into its config value and is
                    // then written back with setVariable.
                    cfgVars = cfgSpace.getVariables(true);

                    for (int i = 0; i < cfgVars.length; i++) {

                        cfgVar = cfgVars[i];

                        if (cfgVar.getEncrypted()) {

                            if (cat.isDebugEnabled()) {

                                cat.debug("Re-encrypting " + cfgVar.getNodePath() + "/" + cfgVar.getName());

                            }

                            cfgVar.setConfigValue(cfgVar.getRunValue());
                            cfgSpace.setVariable(cfgVar);

                        }

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the app server type variable from the Config Server");

                    }

                    csComp.removeVariable("APP_SERVER_TYPE");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the ldap server type variable from the Config Server");

                    }

                    csComp.removeVariable("LDAP_SERVER_TYPE");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the weblogic dir variable from the Config Server");

                    }

                    csComp.removeVariable("WEBLOGIC_DIR");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the weblogic target variable from the Config Server");

                    }

                    csComp.removeVariable("WEBLOGIC_TARGET");

                    // Logging and JSSE are upgraded in place by shared static helpers of
                    // UpgradeCDSActionMgr. Of the helpers called here, only upgradeAuth returns a
                    // status, and a non-OK result ends this step.
                    UpgradeCDSActionMgr.upgradeLogging(csComp.getLoggingComponent(), osInfo, cat);

                    UpgradeCDSActionMgr.upgradeJSSE(csComp.getJSSEComponent(), osInfo, cat);

                    status = UpgradeCDSActionMgr.upgradeAuth(csComp.getAuthComponent(), getActionMgrEnv(), agentContext, cat);

                    if (!status.isOK()) {

                        return status;

                    }

                    // The Config Server's JNDI gets the SSL port from the install info. The JNDI
                    // under the WLAS component gets the admin server port. Both are passed as
                    // decimal strings.
                    UpgradeCDSActionMgr.upgradeJNDI(csComp.getJNDIComponent(), Integer.toString(vcmInfo.getVcmSSLPort()), cat);
                    UpgradeCDSActionMgr.upgradeJNDI(csComp.getWLASComponent().getJNDIComponent(), Integer.toString(vcmInfo
                            .getAdminServerPort()), cat);

                    // If the tas component does not exist, add it
                    if (csComp.getPhysicallyIncludedComponentIds("vcm.cms.cps.tas").length == 0) {
                        // The tas component is added only when none is physically included, so
                        // running the step again does not create a second one.
                        if (cat.isDebugEnabled()) {

                            cat.debug("Adding the tas component to the config space for Content Mgmt Services");

                        }

                        // The template creates the tas component. Its HOST, PORT and SSL_PORT are
                        // then copied from the Config Server's JNDI component.
                        status = processTemplate("/com/garderen/cms/config/template/cps_tas_cfg.xml");

                        if (!status.isOK()) {
                            return status;
                        }

                        TASComponent tasComp = csComp.getTASComponent();

                        // Set values of the subcomponent based on CS component
                        tasComp.setVariableValue("HOST", csComp.getJNDIComponent().getHost());
                        tasComp.setVariableValue("PORT", csComp.getJNDIComponent().getPort());
                        tasComp.setVariableValue("SSL_PORT", csComp.getJNDIComponent().getSSLPort());

                        // Goes to the WebLogic admin home through the app server client, which
                        // therefore must have been set. It walks the default realm's
                        // authentication providers to find the identity asserter.
                        MBeanHome beanHome = (MBeanHome) mAppServerClient.getCurrentContext().lookup("weblogic.management.adminhome");
                        AuthenticationProviderMBean[] authenticatorMBeans = beanHome.getActiveDomain().getSecurityConfiguration()
                                .findDefaultRealm().getAuthenticationProviders();
                        AuthenticationProviderMBean authenticatorMBean = null;
                        VgnIdentityAsserterMBean identityAsserter = null;

                        for (int i = 0; i < authenticatorMBeans.length; i++) {

                            authenticatorMBean = authenticatorMBeans[i];

                            // The first provider whose class name matches, ignoring case, supplies
                            // the shared secret and ends the loop. If none matches, SHARED_SECRET
                            // keeps whatever the template set.
                            if (authenticatorMBean.getProviderClassName().equalsIgnoreCase(
                                    "com.garderen.security.authentication.VgnIdentityAsserterProviderImpl")) {

                                if (cat.isDebugEnabled()) {

                                    cat.debug("Updating the shared secret for the tas component with the value from the VgnIdentityAsserter");

                                }

                                identityAsserter = (VgnIdentityAsserterMBean) authenticatorMBean;
                                tasComp.setVariableValue("SHARED_SECRET", identityAsserter.getSharedSecret());

                                break;

                            }

                        }

                        if (cat.isDebugEnabled()) {

                            cat.debug("Adding the jsse subcomponent to the tas component for Content Mgmt Services");

                        }

                        // A nested manager adds the jsse subcomponent under the new tas node. It
                        // must run before the extension-module branch, which reads that
                        // subcomponent back through getJSSEComponent.
                        NewJSSEActionMgr tasjsseMgr = new NewJSSEActionMgr(getActionMgrEnv(), agentContext, tasComp.getConfigId());
                        status = tasjsseMgr.doConfigSpaceOperations();

                        if (!status.isOK()) {

                            return status;

                        }

                        // Clear the tas jsse algorithms when extension modules are installed
                        if (extModulesInstalled) {

                            if (cat.isDebugEnabled()) {

                                cat.debug("Updating the tas jsse settings since the Dynamic Portal, Dynamic Site, or Render Module was detected");

                            }

                            // When extension modules are present, both algorithm variables of the
                            // tas JSSE component are set to empty strings.
                            JSSEComponent tasJSSEComp = tasComp.getJSSEComponent();

                            tasJSSEComp.setVariableValue("KEY_MGR_ALGORITHM", "");
                            tasJSSEComp.setVariableValue("TRUST_MGR_ALGORITHM", "");

                        }

                    }

                    // Delete existing products (corresponding to previous versions)
                    ConfigComponent prodComp = null;
                    // Each old product is removed together with its product extensions. The
                    // extensions are deleted before the product that includes them.
                    ConfigComponent[] prodCompS = csComp.getLogicallyIncludedComponents("config.prod");
                    ConfigComponent[] prodExtCompS = null;

                    for (int i = 0; i < prodCompS.length; i++) {

                        prodComp = prodCompS[i];
                        prodExtCompS = prodComp.getLogicallyIncludedComponents("config.prodext");

                        for (int j = 0; j < prodExtCompS.length; j++) {

                            prodExtComp = prodExtCompS[j];

                            if (cat.isDebugEnabled()) {

                                cat.debug("Deleting product extension "
                                        + ((String) prodExtComp.getVariableValue("NAME")) + " from Content Mgmt Services");

                            }

                            prodExtComp.delete();

                        }

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting product " + ((String) prodComp.getVariableValue("NAME"))
                                    + " from Content Mgmt Services");

                        }

                        prodComp.delete();

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Creating association from Content Mgmt Services to the jndi component of the Config Server");

                    }

                    // INCLUDEALL is set on a new flags object, and the same variable is later
                    // given a fresh object for the stage associations.
                    ConfigRelationFlags flags = new ConfigRelationFlags();
                    flags.set(ConfigRelationFlag.INCLUDEALL);
                    getIConfigSpace().createAssociation(cmsComp.getConfigId(), csComp.getJNDIComponent().getConfigId(),
                            ConfigRelation.PHYSICAL_ASSOCIATION, flags);

                    if (cat.isDebugEnabled()) {

                        cat.debug("Upgrading the deployment handler types for Content Mgmt Services");

                    }

                    // Applies the deployment handler template. A failure here ends the step before
                    // the jdbc and variable changes that follow.
                    status = processTemplate("/com/garderen/cms/config/template/da_upgrade_cfg.xml");

                    if (!status.isOK()) {

                        return status;

                    }

                    // If the jdbc component does not exist, add it
                    if (cmsComp.getPhysicallyIncludedComponentIds("common.jdbc").length == 0) {

                        // A jdbc subcomponent is built only when there is none yet and exactly one
                        // dbinfo component can seed it. This must happen before the duplicate
                        // dbinfo component is deleted further down.
                        ConfigComponent[] dbComps = cmsComp.getPhysicallyIncludedComponents("config.dbinfo");

                        if (dbComps.length == 1) {

                            if (cat.isDebugEnabled()) {

                                cat.debug("Adding the jdbc subcomponent to the config space for Content Mgmt Services");

                            }

                            NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr(getActionMgrEnv(), agentContext, cmsComp.getConfigId(),
                                    dbComps[0]);
                            status = jdbcMgr.doConfigSpaceOperations();

                            if (!status.isOK()) {

                                return status;

                            }

                            // Upgrade the new jdbc component
                            UpgradeCDSActionMgr.upgradeJDBC(cmsComp.getJDBCComponent(), cat);

                        }

                    }

                    // The patch template is applied only while MONITOR_DP_ENDPOINT_INTERVAL is
                    // missing, so that variable shows whether the template has already been
                    // applied.
                    if (cmsComp.getVariableValue("MONITOR_DP_ENDPOINT_INTERVAL") == null) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Processing Template - /com/garderen/cms/config/template/patch7305_cms_cfg.xml");

                        }

                        status = processTemplate("/com/garderen/cms/config/template/patch7305_cms_cfg.xml");

                        if (!status.isOK()) {

                            return status;

                        }

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the app server factory class name variable from the VCM Server");

                    }

                    // These removals run one after another with no status checks; the step counts
                    // on removeVariable to cope with a variable that is already gone.
                    cmsComp.removeVariable("APP_SERVER_FACTORY_CLASS_NAME");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the app server type variable from the VCM Server");

                    }

                    cmsComp.removeVariable("APP_SERVER_TYPE");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the cmsobject listeners variable from the VCM Server");

                    }

                    cmsComp.removeVariable("CMSOBJECT_LISTENERS");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the version number variable from the VCM Server");

                    }

                    cmsComp.removeVariable("VERSION");

                    if (cat.isDebugEnabled()) {
                        cat.debug("Deleting the weblogic dir variable from the VCM Server");
                    }

                    cmsComp.removeVariable("WEBLOGIC_DIR");

                    if (cat.isDebugEnabled()) {
                        cat.debug("Deleting the weblogic target variable from the VCM Server");
                    }

                    cmsComp.removeVariable("WEBLOGIC_TARGET");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the working dir variable from the VCM Server");

                    }

                    cmsComp.removeVariable("WORKING_DIR");

                    // If a duplicate logging component exists, back up its log template and delete it
                    String[] deleteList = cmsComp.getPhysicallyIncludedComponentIds("common.logging");

                    // Each of the following duplicate-component cleanups acts only when exactly
                    // one match exists. Zero matches, or more than one, leave the config space as
                    // it is.
                    if (deleteList.length == 1) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Renaming the old vgnlog.xml file for the VCM Server");

                        }

                        // Before the duplicate logging component is deleted, the log template file
                        // it names is renamed with the backup suffix. This happens only when that
                        // path is non-empty and the agent reports it as an existing file.
                        ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "common.logging", cfgSpace);
                        String logTemplate = (String) deleteComp.getVariableValue("LOG_TEMPLATE");

                        if ((logTemplate != null) && (logTemplate.length() > 0)) {

                            IFileOps fops = agentContext.getFileOps();

                            if (fops.isFile(logTemplate)) {

                                fops.renameFile(logTemplate, new StringBuffer().append(logTemplate).append(
                                        mBackupFileExtension).toString());

                            }

                        }

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting the duplicate logging component from the VCM Server");

                        }

                        deleteComp.delete();

                    }

                    // The duplicate auth, wlas, jndi and dbinfo components under the CMS component
                    // are removed the same way, once for each type.
                    deleteList = cmsComp.getPhysicallyIncludedComponentIds(AuthComponent.TYPE_STR);

                    if (deleteList.length == 1) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting the duplicate auth component from the VCM Server");

                        }

                        ConfigComponent deleteComp = new ConfigComponent(deleteList[0], AuthComponent.TYPE_STR, cfgSpace);
                        deleteComp.delete();

                    }

                    deleteList = cmsComp.getPhysicallyIncludedComponentIds("wlas");

                    if (deleteList.length == 1) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting the duplicate wlas component from the VCM Server");

                        }

                        ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "wlas", cfgSpace);
                        deleteComp.delete();

                    }

                    deleteList = cmsComp.getPhysicallyIncludedComponentIds("common.jndi");

                    if (deleteList.length == 1) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting the duplicate jndi component from the VCM Server");

                        }

                        ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "common.jndi", cfgSpace);
                        deleteComp.delete();

                    }

                    deleteList = cmsComp.getPhysicallyIncludedComponentIds("config.dbinfo");

                    if (deleteList.length == 1) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting the duplicate db component from the VCM Server");

                        }

                        ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "config.dbinfo", cfgSpace);
                        deleteComp.delete();

                    }

                    // The runtime services component is looked up by logical inclusion under the
                    // content management services node, not by physical inclusion under the CMS
                    // component like the ones above.
                    deleteList = cmsComp.getCMSProduct().getCMServices().getLogicallyIncludedComponentIds("vcm.rt.svcs");

                    if (deleteList.length == 1) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Deleting the duplicate rtsvcs component from the VCM Server");

                        }

                        ConfigComponent deleteComp = new ConfigComponent(deleteList[0], "vcm.rt.svcs", cfgSpace);
                        deleteComp.delete();

                    }

                    TypeSpecificationComponent[] tsSiteStageComps = vmcComp.getSPFComponent()
                            .getTypeSpecificationRegistryComponent().getSystemTSRContainerComponent()
                            .getTypeSpecificationComponents();
                    TypeSpecificationComponent tsSiteStageComp = null;

                    // Delete the "Site Stage" type specification
                    for (int i = 0; i < tsSiteStageComps.length; i++) {

                        // Every system type specification whose display name equals "Site Stage",
                        // ignoring case, is deleted, so matches that differ only in case are all
                        // removed.
                        tsSiteStageComp = tsSiteStageComps[i];

                        if (tsSiteStageComp.getDisplayName().equalsIgnoreCase("Site Stage")) {

                            if (cat.isDebugEnabled()) {

                                cat.debug("Deleting the Site Stage Service Provider from the VCM Server");

                            }

                            tsSiteStageComp.delete();

                        }

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting association to the Config Server JSSE component from the VCM Server");

                    }

                    // Removes the physical association from the CMS component to the Config
                    // Server's JSSE component.
                    getIConfigSpace().deleteAssociation(cmsComp.getConfigId(), csComp.getJSSEComponent().getConfigId(),
                            ConfigRelation.PHYSICAL_ASSOCIATION);

                    if (cat.isDebugEnabled()) {

                        cat.debug("Creating the web services call timeout variable for the PWS Engine");

                    }

                    // The web services node of the PWS component is addressed as its config id
                    // plus "/programhost/WS". CALL_TIMEOUT is created with the default value only
                    // when it is missing.
                    ConfigComponent pwsWSComp = new ConfigComponent(new StringBuffer().append(
                            cmsComp.getPWSComponent().getConfigId()).append("/programhost/WS").toString(), "WS", cfgSpace);
                    if (pwsWSComp.getVariableValue("CALL_TIMEOUT") == null) {

                        pwsWSComp.createVariable("CALL_TIMEOUT", NewPWSActionMgr.DEFAULT_WS_CALL_TIMEOUT);

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Updating the advanced search variable for the Mgmt Console");

                    }

                    String advSearchStr = vmcComp.getAdvancedSearch();

                    // The advanced search path is set both when the variable is null and when it
                    // is empty.
                    if ((advSearchStr == null) || (advSearchStr.length() == 0)) {

                        vmcComp.setVariableValue("ADVANCED_SEARCH", "/searchsp/secure/advSearch.jsp");

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Creating the console help variable for the Mgmt Console");

                    }

                    // Console variables here are created only when missing, so values already
                    // configured are kept.
                    if (vmcComp.getVariableValue("CONSOLE_HELP") == null) {

                        vmcComp.createVariable("CONSOLE_HELP", "/help");

                    }

                    // Upgrade the eWebEditPro variables
                    if (ewepInstalled) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Updating the eWebEditPro variables for the Mgmt Console");

                        }

                        // Each of the two variables is replaced only when it is non-empty and
                        // contains the old path segment; other custom values are kept. A config
                        // location of "/x/ewebeditpro3/cfg.xml", for example, becomes the new
                        // default.
                        String oldEWEPStr = "/ewebeditpro3";
                        String configStr = vmcComp.getEWebEditProConfigLocation();

                        if ((configStr != null) && (configStr.length() > 0) && (configStr.indexOf(oldEWEPStr) != -1)) {

                            vmcComp.setVariableValue("EWEBEDITPRO_CONFIG_LOCATION", "/ewebeditpro/config.xml");

                        }

                        String contextStr = vmcComp.getEWebEditProContext();

                        if ((contextStr != null) && (contextStr.length() > 0) && (contextStr.indexOf(oldEWEPStr) != -1)) {

                            vmcComp.setVariableValue("EWEBEDITPRO_CONTEXT", "/ewebeditpro");

                        }

                        // This template runs only when the editor configuration variable was
                        // present before the step started.
                        status = processTemplate("/com/garderen/as/config/template/upgradeewep_cfg.xml");

                        if (!status.isOK()) {

                            return status;

                        }

                    }

                    // Variables for the Ephox Edit Live for Java admin page
                    if (cat.isDebugEnabled()) {

                        cat.debug("Creating the Ephox Edit Live for Java variables for the Mgmt Console");

                    }

                    // Both editor variables are created only when their getters return null.
                    if (vmcComp.getEditLiveJavaConfigLocation() == null) {

                        vmcComp.createVariable("EDITLIVEJAVA_CONFIG_LOCATION", "/editLiveJava/vign-elj-config.xml");

                    }

                    if (vmcComp.getEditLiveJavaContext() == null) {

                        vmcComp.createVariable("EDITLIVEJAVA_CONTEXT", "/editLiveJava");

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Upgrade Type Specs, View Templates, and Widgets in Mgmt Console");

                    }

                    // The console template for type specs, view templates and widgets is applied
                    // for every getInstance730 upgrade, with or without extension modules.
                    status = processTemplate("/com/garderen/as/config/template/upgradevmc_cfg.xml");

                    if (!status.isOK()) {

                        return status;

                    }

                    // Upgrade the type specs, widgets, and view templates of the ext modules
                    if (extModulesInstalled) {

                        // The extension-module template runs first. The lists of names below are
                        // then locked for the components it produced.
                        if (cat.isDebugEnabled()) {

                            cat.debug("Upgrade Type Specs, View Templates, and Widgets in Mgmt Console for Dynamic Portal, Dynamic Site, and Render Module");

                        }

                        status = processTemplate("/com/garderen/as/config/template/upgradeextmodulevmc_cfg.xml");

                        if (!status.isOK()) {

                            return status;

                        }

                        if (cat.isDebugEnabled()) {
                            cat.debug("Changing all Type Spec, View Template, and Widget config variables for Dynamic Portal, Dynamic Site, and Render Module to be read-only");
                        }

                        // setFlags replaces each matched variable's flags with exactly
                        // RESTARTNEEDED and READ. Each variable is then stored with its config
                        // value set to its run value.
                        ConfigVarFlags varFlags = new ConfigVarFlags();
                        varFlags.set(ConfigVarFlag.RESTARTNEEDED);
                        varFlags.set(ConfigVarFlag.READ);

                        // Widgets are matched to these display names ignoring case. Every one of
                        // the twelve variable names below is processed for each matching widget.
                        String[] widgetDisplayNames = { "Presentation Component Key", "Presentation Component List",
                                "Presentation Query Component XML", "Presentation Template URI", "Presentation Format List",
                                "Presentation Naming Relator", "Presentation Naming Selection List",
                                "Presentation VAP Site List", "Presentation Page Format Map Relator" };
                        String[] widgetVarNames = { "ALLOW_ON_EXTENSIBLE_ATTRS", "ALLOW_ON_KEY", "ALLOW_ON_NON_NULLABLE",
                                "CLASS_NAME", "CONFIGURATION_JSP", "DISPLAY_NAME", "JSP_CONTEXT", "MAX_LENGTH", "MIN_LENGTH",
                                "PACKAGE_NAME", "VALID_DATA_TYPES", "XSLT"

                        };

                        WidgetComponent[] wComps = vmcComp.getWidgetContainerComponent().getSysExtWidgetComponents();
                        WidgetComponent wComp = null;
                        ConfigVariable wVar = null;
                        String widgetDisplayName = null;

                        for (int i = 0; i < wComps.length; i++) {

                            wComp = wComps[i];

                            widgetDisplayName = wComp.getDisplayName();

                            for (int k = 0; k < widgetDisplayNames.length; k++) {

                                if (widgetDisplayNames[k].equalsIgnoreCase(widgetDisplayName)) {

                                    for (int l = 0; l < widgetVarNames.length; l++) {

                                        wVar = wComp.getVariable(widgetVarNames[l]);
                                        wVar.setFlags(varFlags);
                                        wVar.setConfigValue(wVar.getRunValue());
                                        cfgSpace.setVariable(wVar);

                                    }

                                }

                            }

                        }

                        // The same locking is applied to view templates in the extension container
                        // whose display name matches one of the two names here. Three variables
                        // are handled for each match.
                        String[] viewTemplateDisplayNames = { "Site Content Type Toolbar with Formats", "Content" };
                        String[] viewTemplateVarNames = { "DISPLAY_NAME", "TEMPLATE_NAME", "XML" };

                        ViewTemplateComponent[] vtComps = vmcComp.getViewTemplateRegistryComponent()
                                .getExtVTRContainerComponent().getViewTemplateComponents();
                        ViewTemplateComponent vtComp = null;
                        ConfigVariable vtVar = null;
                        String viewTemplateDisplayName = null;

                        for (int i = 0; i < vtComps.length; i++) {

                            vtComp = vtComps[i];

                            viewTemplateDisplayName = vtComp.getDisplayName();

                            for (int k = 0; k < viewTemplateDisplayNames.length; k++) {

                                if (viewTemplateDisplayNames[k].equalsIgnoreCase(viewTemplateDisplayName)) {

                                    for (int l = 0; l < viewTemplateVarNames.length; l++) {

                                        vtVar = vtComp.getVariable(viewTemplateVarNames[l]);
                                        vtVar.setFlags(varFlags);
                                        vtVar.setConfigValue(vtVar.getRunValue());
                                        cfgSpace.setVariable(vtVar);

                                    }

                                }

                            }

                        }

                        // Type specifications in the extension container get the same treatment
                        // when their display name matches one of these fourteen names.
                        String[] typeSpecDisplayNames = { "Content Instance", "Root Channel",
                                "Presentation Templating Object", "Presentation Templating Internal Object",
                                "Presentation Template", "Presentation Page", "Site Content Type",
                                "Presentation Site Content Type Format Map", "Presentation Content Component",
                                "Presentation Text Block Content Component", "Presentation Query Content Component",
                                "Presentation Channel Navigation Content Component", "Presentation Image Content Component",
                                "Content Instance Association" };
                        String[] typeSpecVarNames = { "DISPLAY_NAME", "TEMPLATE_NAME", "XML" };

                        TypeSpecificationComponent[] tsComps = vmcComp.getTypeSpecificationRegistryComponent()
                                .getExtTSRContainerComponent().getTypeSpecificationComponents();
                        TypeSpecificationComponent tsComp = null;
                        ConfigVariable tsVar = null;
                        String typeSpecDisplayName = null;

                        for (int i = 0; i < tsComps.length; i++) {

                            tsComp = tsComps[i];

                            typeSpecDisplayName = tsComp.getDisplayName();

                            for (int k = 0; k < typeSpecDisplayNames.length; k++) {

                                if (typeSpecDisplayNames[k].equalsIgnoreCase(typeSpecDisplayName)) {

                                    for (int l = 0; l < typeSpecVarNames.length; l++) {

                                        tsVar = tsComp.getVariable(typeSpecVarNames[l]);
                                        tsVar.setFlags(varFlags);
                                        tsVar.setConfigValue(tsVar.getRunValue());
                                        cfgSpace.setVariable(tsVar);

                                    }

                                }

                            }

                        }

                    }

                    String defaultWorkflow = null;
                    PublishingComponent publishComp = vmcComp.getPublishingComponent();

                    defaultWorkflow = publishComp.getDefaultWorkflow();

                    // Only the exact old default workflow name is changed; any other workflow is
                    // left unchanged.
                    if ((defaultWorkflow != null) && defaultWorkflow.equals("vgnWfDeployToStage")) {

                        if (cat.isDebugEnabled()) {

                            cat.debug("Updating the Default Workflow variable for the Mgmt Console");

                        }

                        publishComp.setVariableValue("DEFAULT_WORKFLOW", "vgnWfDeployToAllStages");

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the install dir variable from the Mgmt Console");

                    }

                    vmcComp.removeVariable("INSTALL_DIRECTORY");

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the working dir variable from the Mgmt Console");

                    }

                    vmcComp.removeVariable("WORKING_DIR");

                    // This scan, and the type specification scan after it, cover the whole
                    // registry, not only the extension containers. The names are compared exactly,
                    // case included.
                    ViewTemplateComponent[] vtComps = vmcComp.getViewTemplateRegistryComponent().getViewTemplateComponents();
                    ViewTemplateComponent vtComp = null;

                    for (int i = 0; i < vtComps.length; i++) {

                        vtComp = vtComps[i];

                        String vtName = vtComp.getDisplayName();

                        if (vtName.equals("Interactions")) {

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Deleting the ").append(vtName).append(
                                        " view template from the Mgmt Console").toString());

                            }

                            vtComp.delete();

                        }

                    }

                    TypeSpecificationComponent[] tsComps = vmcComp.getTypeSpecificationRegistryComponent().getTypeSpecificationComponents();
                    TypeSpecificationComponent tsComp = null;

                    for (int i = 0; i < tsComps.length; i++) {

                        tsComp = tsComps[i];

                        String tsName = tsComp.getDisplayName();

                        // "Profile Section" is matched here as a display name; the post-config
                        // step deletes objects named "ProfileSection".
                        if (tsName.equals("Criterion") || tsName.equals("Profile Section") || tsName.equals("Segment")
                                || tsName.equals("Foo")) {

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Deleting the ").append(tsName).append(
                                        " type specification from the Mgmt Console").toString());

                            }

                            tsComp.delete();

                        }

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Deleting the mapping components from the Mgmt Console");

                    }

                    // Every vmc.mapping component is deleted, whatever it contains.
                    String[] mappingCompIds = vmcComp.getPhysicallyIncludedComponentIds("vmc.mapping");

                    if ((mappingCompIds != null) && (mappingCompIds.length > 0)) {

                        ConfigComponent mappingComp = null;

                        for (int i = 0; i < mappingCompIds.length; i++) {

                            mappingComp = new ConfigComponent(mappingCompIds[i], "vmc.mapping", cfgSpace);
                            mappingComp.delete();

                        }

                    }

                    // Associate the management stage to all production stages
                    String mgmtStageConfigId = mgmtStageComp.getConfigId();
                    // The association source is the management stage's "cds-mgmt/as" node. A stage
                    // id of "stages/m" gives "stages/m/cds-mgmt/as".
                    String mgmtStageCDSConfigId = new StringBuffer().append(mgmtStageConfigId).append("/cds-mgmt/as").toString();

                    StageComponent stageComp = null;

                    flags = new ConfigRelationFlags();
                    flags.set(ConfigRelationFlag.INCLUDEALL);

                    String[] stageIds = getCSComponent().getCMSProduct().getCMSComponent().getStageIds();

                    if (stageIds.length > 0) {

                        for (int i = 0; i < stageIds.length; i++) {

                            stageComp = new StageComponent(stageIds[i], getIConfigSpace());

                            // Only production stages are linked. The management stage itself is
                            // non-production and is never linked to itself.
                            if (stageComp.isProductionStage()) {

                                getIConfigSpace().createAssociation(mgmtStageCDSConfigId, stageComp.getConfigId(),
                                        ConfigRelation.PHYSICAL_ASSOCIATION, flags);

                            }

                        }

                    }

                }

                // Runs for every from-version, after the version-specific branch. If either copy
                // of the server config file is missing, the ConfigException is caught below and
                // the step fails.
                migrateCordaConfigFile(newInstallDir, oldInstallDir);

                if (cat.isDebugEnabled())
                    cat.debug("Adding Autopublish Email URI's");
                // Each autopublish URI is created only when missing, with its default taken from
                // static CMSProduct getters.
                if (cmsComp.getVariableValue("AUTOPUBLISH_ADVISORY_EMAIL_URI") == null) {
                    cmsComp.getCMSProduct();
                    cmsComp.createVariable("AUTOPUBLISH_ADVISORY_EMAIL_URI", CMSProduct.getAutopublishAdvisoryEmailUri());
                }
                if (cmsComp.getVariableValue("AUTOPUBLISH_UNPUBLISH_EMAIL_URI") == null) {
                    cmsComp.getCMSProduct();
                    cmsComp.createVariable("AUTOPUBLISH_UNPUBLISH_EMAIL_URI", CMSProduct.getAutopublishUnpublishEmailUri());
                }

                return ConfigStatus.getOK();

            } catch (Exception ce) {

                // Any exception becomes an error status. Changes made before the failure are not
                // undone here; they are dropped only by undoStep's revert.
                return ConfigStatus.createError(ce);

            }

        }

        /**
         * Tries to delete the tas component and then reverts every pending config-space change. If
         * either the deletion or the revert fails, an error status is returned.
         */
        public ConfigStatus undoStep() {

            try {

                if (cat.isDebugEnabled()) {

                    cat.debug("Reverting the config space changes");

                }

                CSComponent csComp = getCSComponent();

                try {

                    TASComponent tasComp = csComp.getTASComponent();

                    // The TAS component is deleted before the revert; the revert runs even if
                    // this fails.
                    tasComp.delete();

                } finally {

                    getIConfigSpace().revert();

                }

            } catch (Exception ce) {

                return ConfigStatus.createError(ce);

            }

            return ConfigStatus.getOK();

        }

    }

    /**
     * Asks the agent to upgrade the system tables. The from-version is passed so the agent can
     * choose which schema changes apply. There is no undo override here.
     */
    class UpgradeDBSchema extends ActionStep {

        public UpgradeDBSchema() {

            super(1);

            setDescription("Performing System Database Schema Updates");

        }

        public ConfigStatus doStep() {

            try {

                IJDBCOps jdbcOps = null;
                JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

                jdbcOps = getJDBCOps(null);

                // The driver class, URL and properties come from the CMS component's jdbc
                // subcomponent, which UpgradeConfigSpace may have just created.
                return jdbcOps.upgradeSystemTables(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties(),
                        getFromVersion());

            } catch (Exception ex) {

                return ConfigStatus.createError(ex);

            }

        }

    }

    /**
     * Only scheduled for the getInstance730 version. It gets its JDBC proxy with "256m" as the
     * memory argument, where the other database steps pass null.
     */
    class UpgradeDBChannelSiteAssociations extends ActionStep {

        public UpgradeDBChannelSiteAssociations() {

            super(1);

            setDescription("Upgrading Channel Site Associations");

        }

        public ConfigStatus doStep() {

            try {

                IJDBCOps jdbcOps = null;
                JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

                jdbcOps = getJDBCOps("256m");

                return jdbcOps.upgradeChannelSiteAssociations(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
                        .getDriverProperties());

            } catch (Exception ex) {

                return ConfigStatus.createError(ex);

            }

        }

    }

    /**
     * Rewrites CMS object ACLs. Unlike the other database steps, it runs the update inside this
     * process through CmsObjectAclUpdate with the system database coordinates, not through an
     * agent proxy.
     */
    class UpgradeDBCMSObjectAcls extends ActionStep {

        public UpgradeDBCMSObjectAcls() {

            super(1);

            setDescription("Performing Access Control List Updates");

        }

        public ConfigStatus doStep() {

            try {

                BaseDBUpdate driver = null;
                ProgramInput pi = null;
                JDBCComponent jdbcComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

                if (cat.isDebugEnabled()) {

                    cat.debug(JDBCOps.genJDBCInfoStr("Upgrading CMS Object ACLs", jdbcComp.getDriverClass(), jdbcComp.getDriverURL(),
                            jdbcComp.getDriverProperties()));

                }

                pi = new ProgramInput(jdbcComp.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp.getDriverProperties());
                driver = new CmsObjectAclUpdate(pi);
                driver.execute();

            } catch (Exception ex) {

                return ConfigStatus.createError(ex);

            }

            return ConfigStatus.getOK();

        }

    }

    /**
     * Upgrades the schema of every separate content database that a content type uses. It finds
     * each database's JDBC coordinates through the management stage's resources and sends each
     * upgrade through the agent together with the system database coordinates.
     */
    class UpgradeContentDBResources extends ActionStep {

        /**
         * Read once, when the step is built, from a boolean system property.
         */
        private boolean skip = false;

        public UpgradeContentDBResources() {

            super(1);

            // The property name is the fixed prefix followed by the part of the class name after
            // the last '$', which here is "UpgradeContentDBResources". Boolean.getBoolean is true
            // only if that property is set to "true", in any letter case.
            String className = this.getClass().getName();
            String skipProp = new StringBuffer().append("vignette.upgrade.skip").append(
                    className.substring(className.lastIndexOf('$') + 1)).toString();

            skip = Boolean.getBoolean(skipProp);

            if (cat.isDebugEnabled()) {

                cat.debug(new StringBuffer().append("System property '").append(skipProp).append("' = ").append(skip).toString());

            }

            // With skip set, doStep still runs. The flag is passed to the agent, and the
            // description gets a "(Skipped)" suffix.
            setDescription(new StringBuffer().append("Performing Split Content Database Schema Updates").append(
                    (skip) ? " (Skipped)" : "").toString());

        }

        public ConfigStatus doStep() {

            try {

                ConfigStatus status = ConfigStatus.getOK();

                // A TreeSet removes duplicate labels and keeps them in sorted order. Content types
                // labelled A, B, A and "AppSvcs Resource" give {A, B}, which means two upgrade
                // calls.
                Set ctDataSourceLabels = new TreeSet();
                ContentType ct = null;
                String ctDataSourceLabel = null;

                try {

                    Iterator ctIter = null;
                    IPagingList ctList = ContentType.findAll();

                    ctIter = ctList.asList().iterator();

                    while (ctIter.hasNext()) {

                        ct = (ContentType) ctIter.next();
                        ctDataSourceLabel = ct.getData().getDataSourceLabel();

                        // Content types in the "AppSvcs Resource" data source are left out here.
                        if (!ctDataSourceLabel.equals("AppSvcs Resource")) {

                            ctDataSourceLabels.add(ctDataSourceLabel);

                        }

                    }

                } catch (Exception ex) {

                    // Any failure while listing content types becomes a ConfigException, which the
                    // outer catch turns into an error status.
                    throw new ConfigException(ex);

                }

                // With no separate content databases, the step returns OK without contacting the
                // agent.
                if (!ctDataSourceLabels.isEmpty()) {

                    StageComponent mgmtStageComp = getMgmtStageComponent();
                    JDBCComponent contentJDBCComp = null;
                    Properties contentJDBCProps = null;
                    String contentDriverURL = null;
                    String driverClass = null;
                    Properties systemDriverProps = null;
                    String systemDriverURL = null;
                    // The system database supplies the driver class used for every content
                    // database, along with the system URL and properties passed next to each one.
                    JDBCComponent systemJDBCComp = getCSComponent().getCMSProduct().getCMSComponent().getJDBCComponent();

                    driverClass = systemJDBCComp.getDriverClass();
                    systemDriverURL = systemJDBCComp.getDriverURL();
                    systemDriverProps = systemJDBCComp.getDriverProperties();

                    IJDBCOps jdbcOps = getJDBCOps(null);
                    Iterator it = ctDataSourceLabels.iterator();
                    String user = null;
                    String password = null;

                    while (it.hasNext()) {

                        ctDataSourceLabel = (String) it.next();

                        if (cat.isDebugEnabled()) {

                            cat.debug(new StringBuffer().append("Reading the JDBC coordinates for the '").append(ctDataSourceLabel)
                                    .append("' data source from the config space").toString());

                        }

                        // Each label names a database resource registered on the management stage.
                        // Its jdbc component gives the content URL and properties.
                        contentJDBCComp = (JDBCComponent) mgmtStageComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                                ctDataSourceLabel);
                        contentDriverURL = contentJDBCComp.getDriverURL();
                        contentJDBCProps = contentJDBCComp.getDriverProperties();

                        // "User" and "Password" keys are renamed to lowercase "user" and
                        // "password", the property names the standard JDBC DriverManager uses for
                        // credentials. A lowercase key that is already there is overwritten.
                        user = contentJDBCProps.getProperty("User");

                        if (user != null) {

                            contentJDBCProps.remove("User");
                            contentJDBCProps.setProperty("user", user);

                        }

                        password = contentJDBCProps.getProperty("Password");

                        if (password != null) {

                            contentJDBCProps.remove("Password");
                            contentJDBCProps.setProperty("password", password);

                        }

                        if (cat.isDebugEnabled()) {

                            cat.debug(JDBCOps.genJDBCInfoStr(new StringBuffer().append("Performing the schema updates for the '").append(
                                    ctDataSourceLabel).append("' data source").toString(), driverClass, contentDriverURL, contentJDBCProps));

                        }

                        // Results are merged, so one failing data source does not stop the others
                        // from being attempted; only an exception ends the loop.
                        status.mergeStatus(jdbcOps
                                .upgradeContentDBResources(driverClass, contentDriverURL, contentJDBCProps, systemDriverURL, systemDriverProps,
                                        Boolean.valueOf(skip), getFromVersion()));

                    }

                }

                return status;

            } catch (Exception ex) {

                return ConfigStatus.createError(ex);

            }

        }

    }

    /**
     * Runs a nested UpgradeCDSActionMgr on every CDS of the management stage. The nested manager
     * shares this manager's environment and config space, so its edits go into the same
     * uncommitted space that the commit step writes later. The first error status stops the loop
     * and is returned.
     */
    class UpgradeMgmtStage extends ActionStep {

        UpgradeMgmtStage() {

            super(1);

            setDescription("Upgrading Content Management Stage");

        }

        public ConfigStatus doStep() {

            try {

                ConfigStatus status = null;

                if (cat.isDebugEnabled()) {

                    cat.debug("Upgrading the Management Stage");

                }

                StageComponent stageComp = getMgmtStageComponent();
                String stageId = null;
                String[] cdsIds = stageComp.getCDSIds();
                UpgradeCDSActionMgr cdsMgr = null;

                // A management stage with no CDS ids is a no-op that returns OK.
                if (cdsIds.length > 0) {

                    stageId = stageComp.getConfigId();
                    // One nested manager is built and reused. StageId and CdsId are set again
                    // before each run.
                    cdsMgr = new UpgradeCDSActionMgr();
                    cdsMgr.setAppServerClient(mAppServerClient);
                    cdsMgr.setActionMgrEnv(getActionMgrEnv());
                    // The environment and the template operations are both pointed at this config
                    // space. Otherwise the nested steps would work on a separate copy.
                    cdsMgr.getActionMgrEnv().setIConfigSpace(getIConfigSpace());
                    cdsMgr.getTemplateOps().setIConfigSpace(getIConfigSpace());

                    for (int j = 0; j < cdsIds.length; j++) {

                        cdsMgr.setPropertyValue("StageId", stageId);
                        cdsMgr.setPropertyValue("CdsId", cdsIds[j]);

                        status = cdsMgr.getActionStepMgr().doAction();

                        // Only an error status stops the loop; warnings from one CDS let the next
                        // CDS run.
                        if (status.isError()) {

                            return status;

                        }

                    }

                }

            } catch (Exception ex) {

                return ConfigStatus.createError(ex);

            }

            return ConfigStatus.getOK();

        }

        /**
         * Reverts every pending config-space change, including those made by earlier steps.
         */
        public ConfigStatus undoStep() {

            try {

                if (cat.isDebugEnabled()) {

                    cat.debug("Reverting the config space changes");

                }

                getIConfigSpace().revert();

            } catch (Exception ce) {

                return ConfigStatus.createError(ce);

            }

            return ConfigStatus.getOK();

        }

    }

    /**
     * Finishes the upgrade. It reinitializes the console on the management CDS's app services. For
     * the getInstance730 source version it also imports new program tasks, deletes obsolete roles
     * and capabilities, and removes obsolete deployment types, object types and record sources.
     * Any exception ends the step with an error status.
     */
    class UpgradePostConfigSpace extends ActionStep {

        UpgradePostConfigSpace() {

            super(1);

            setDescription("Performing Reinitialization Tasks");

        }

        public ConfigStatus doStep() {

            try {

                CDSComponent cdsComp = null;
                AppSvcsComponent appsvcsComp = null;
                StageComponent stageComp = getMgmtStageComponent();
                String mgmtName = stageComp.getName();
                String[] cdsIds = stageComp.getCDSIds();

                // Repeats the lookup in getMgmtAppSvcsComponent inline. Reinit runs only on the
                // CDS whose name equals the stage name, and only when exactly one "as" node is
                // related to it.
                for (int i = 0; i < cdsIds.length; i++) {

                    cdsComp = new CDSComponent(cdsIds[i], getIConfigSpace());

                    if (cdsComp.getName().equals(mgmtName)) {

                        String[] asId = getIConfigSpace().getNodePathsRelatedTo(cdsComp.getConfigId(), "as",
                                ConfigRelation.LOGICAL_INCLUSION, true);

                        if ((asId != null) && (asId.length == 1)) {

                            appsvcsComp = new AppSvcsComponent(asId[0], getIConfigSpace());

                            if (cat.isDebugEnabled()) {

                                cat.debug("Invoking ConsoleInit.reinit()");

                            }

                            ConsoleInit.reinit(appsvcsComp);

                            break;

                        }

                    }

                }

                // Everything from the import onward applies only when the stored version equals
                // the getInstance730 version.
                if (getFromVersion().equals(VersionInfo.getInstance730())) {

                    if (cat.isDebugEnabled()) {

                        cat.debug("Importing new Program Tasks");

                    }

                    // The package is read from imports/upgrade_programs.zip under the CMS agent's
                    // installation directory.
                    File zipFile = new File(new StringBuffer().append(
                            getCSComponent().getCMSProduct().getCMSComponent().getCSAgent().getInstallationDirectory()).append(
                            "/imports/upgrade_programs.zip").toString());
                    ImportExportOps ieOps = new ImportExportOps();
                    PkgFile pf = new PkgFile(zipFile, false);
                    ImportPkgControl ictrl = new ImportPkgControl();
                    ictrl.setResultsLevel(3);
                    // ACL processing is turned off for this import.
                    ictrl.setProcessACLs(false);
                    ieOps.startImport(pf, ictrl);

                    // continueImport is called again and again until it returns zero or less; only
                    // then does finishImport produce the result, which is logged at debug level.
                    while (ieOps.continueImport(500) > 0) {
                        // keep importing until nothing is left
                    }

                    ImportExportResult ier = ieOps.finishImport();
                    StringWriter sw = new StringWriter();
                    ier.write(sw);
                    sw.flush();

                    if (cat.isDebugEnabled()) {

                        cat.debug(sw.getBuffer().toString());

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Performing Role and Capability Cleanup");

                    }

                    // Computed once, before any role changes. Which PROFILE and INTERACTIONS
                    // capabilities it includes depends on the type queries made in
                    // getCapsToRemove.
                    Capability[] capsToRemove = getCapsToRemove();
                    String[] rolesToRemove = { "CS Administrator", "CS Product Administrator", "CS User" };
                    CMS cms = new CMS();
                    AuthzOps authzOps = cms.getAuthzOps();
                    AuthzRoleBundle roleBundle = null;
                    String roleName = null;
                    AuthzRoleBundleFlags arbf = new AuthzRoleBundleFlags();
                    arbf.setAll();

                    // Every role bundle is visited, since setAll selects all flags.
                    AuthzRoleBundle[] roleBundles = authzOps.getRoleBundles(arbf);
                    boolean roleDeleted = false;
                    ExtendedRole eRole = null;

                    for (int i = 0; i < roleBundles.length; i++) {

                        roleBundle = roleBundles[i];
                        roleName = roleBundle.getName();
                        roleDeleted = false;

                        for (int j = 0; j < rolesToRemove.length; j++) {

                            // A role on the removal list is deleted from authorization, and its
                            // ExtendedRole is also removed if one exists. Roles that are deleted
                            // skip the capability stripping below.
                            if (roleName.equals(rolesToRemove[j])) {

                                if (cat.isDebugEnabled()) {

                                    cat.debug(new StringBuffer().append("Removing old role '").append(roleName).append("'").toString());

                                }

                                authzOps.deleteRole(roleName);

                                eRole = ExtendedRole.findByRoleName(roleName);

                                if (eRole != null) {

                                    eRole.remove();

                                }

                                roleDeleted = true;

                            }

                        }

                        // Every role that is kept loses the full removal list. The two named roles
                        // first lose one extra capability each.
                        if (!roleDeleted) {

                            if (roleName.equals("Content Contributor")) {

                                if (cat.isDebugEnabled()) {

                                    cat.debug(new StringBuffer().append("Removing capability '").append(
                                            CMSCapabilities.REASSIGN_WF_ACTIVITY.getName()).append("' from role '").append(
                                            "Content Contributor").append("'").toString());

                                }

                                Capability[] contentContribCapsToRemove = { CMSCapabilities.REASSIGN_WF_ACTIVITY };
                                authzOps.removeCapabilitiesFromRoleBundle(contentContribCapsToRemove, "Content Contributor");

                            } else if (roleName.equals("Developer")) {

                                Capability objTypeDeleteCap = CapabilityDefinition.createInstance("OBJECT_TYPE_DELETE");

                                if (cat.isDebugEnabled()) {

                                    cat.debug(new StringBuffer().append("Removing capability '").append(objTypeDeleteCap.getName()).append(
                                            "' from role '").append("Developer").append("'").toString());

                                }

                                Capability[] developerCapsToRemove = { objTypeDeleteCap };
                                authzOps.removeCapabilitiesFromRoleBundle(developerCapsToRemove, "Developer");

                            }

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Removing old capabilities from role '").append(roleName).append("'")
                                        .toString());

                            }

                            authzOps.removeCapabilitiesFromRoleBundle(capsToRemove, roleName);

                        }

                    }

                    // Each capability is then deleted globally. NOT_FOUND is only logged, so
                    // running again after a partial cleanup continues. Any other AuthzException is
                    // rethrown and fails the step.
                    for (int j = 0; j < capsToRemove.length; j++) {

                        if (cat.isDebugEnabled()) {

                            cat.debug(new StringBuffer().append("Removing old capability '").append(capsToRemove[j].getName()).append("'")
                                    .toString());

                        }

                        try {

                            authzOps.deleteCapability(capsToRemove[j]);

                        } catch (AuthzException ae) {

                            if (!ae.getErrorCode().equals(AuthzErrorCode.NOT_FOUND)) {

                                throw ae;

                            }

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Old capability '").append(capsToRemove[j].getName()).append(
                                        "' did not exist").toString());

                            }

                        }

                    }

                    if (cat.isDebugEnabled()) {

                        cat.debug("Removing obsolete deployment types, object types, and record sources...");

                    }

                    ObjectType ot = null;
                    RecordSource rs = null;
                    String oldTypeName = null;
                    // For each name, the deployment type, the object type and the record source
                    // are each removed only if found. Missing pieces are skipped, so the loop can
                    // run again after a partial failure.
                    String[] oldTypeNames = { "Criterion", "ProfileSection", "Segment", "Foo" };
                    for (int i = 0; i < oldTypeNames.length; i++) {

                        oldTypeName = oldTypeNames[i];

                        if (cms.deploymentTypeExists(CMSConstants.Record.TYPE, oldTypeName)) {

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Removing the '").append(oldTypeName).append("' deployment type")
                                        .toString());

                            }

                            cms.removeDeploymentType(CMSConstants.Record.TYPE, oldTypeName);

                        }

                        ot = ObjectType.findByName(oldTypeName);

                        if (ot != null) {

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Removing the '").append(oldTypeName).append("' object type")
                                        .toString());

                            }

                            ot.remove();

                        }

                        rs = (RecordSource) cms.findObjectByName(oldTypeName, CMSConstants.RecordSource.TYPE);

                        if (rs != null) {

                            if (cat.isDebugEnabled()) {

                                cat.debug(new StringBuffer().append("Removing the '").append(oldTypeName).append("' record source")
                                        .toString());

                            }

                            rs.remove();

                        }

                    }

                }

            } catch (Exception ex) {

                if (cat.isDebugEnabled()) {

                    cat.debug(new StringBuffer().append("Error performing post config space change upgrade steps: ").append(
                            ex.getLocalizedMessage()).toString());

                }

                return ConfigStatus.createError(ex);

            }

            return ConfigStatus.getOK();

        }

    }

    /**
     * Replaces the schema of the SiteContentType record source with the XML resource bundled on
     * the classpath. This step is only added for the getInstance730 version.
     */
    class UpgradeSCTRecordSource extends ActionStep {

        private final String SCT_RECORDSOURCE_XML = "resources/recordSourceDefinitions/SiteContentType.xml";

        public UpgradeSCTRecordSource() {
            super(1);
            setDescription("Upgrading SiteContentType RecordSource");
        }

        public ConfigStatus doStep() {
            try {
                ClassLoader loader = this.getClass().getClassLoader();
                // The resource is found through this class's loader. If it is missing, an
                // exception is thrown and becomes an error status.
                URL url = loader.getResource(SCT_RECORDSOURCE_XML);
                if (url == null)
                    throw new Exception("Unable to find SiteContentType RecordSource XML at resource location " +
                                        SCT_RECORDSOURCE_XML);
                InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF8");
                StringBuffer sb = new StringBuffer();
                int i = 0;
                // Reads the stream one character at a time as UTF-8 until read returns -1,
                // building the whole schema in memory.
                while (-1 != (i = reader.read())) {
                    sb.append((char) i);
                }
                reader.close();
                String newSchema = sb.toString();

                // The record source id is taken from the constant table under the
                // "SiteContentType" key and wrapped as an ObjectId.
                String rsIdStr = (String) AsCMSConstants.RECORDSOURCE_ID_TABLE.get("SiteContentType");
                ObjectId rsId = new ObjectId(rsIdStr);

                if (cat.isDebugEnabled())
                    cat.debug("Fixing RecordSource schema");
                CMS cms = new CMS();
                cms.getInstallOps().updateRecordSourceSchema(rsId, newSchema);
                if (cat.isDebugEnabled())
                    cat.debug("Finished fixing RecordSource schema");

            } catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Last step in the chain. It records the current version on the CS component and commits all
     * pending config-space changes in one call.
     */
    class UpgradeCommitStep extends LocalActionStep {

        /**
         * Set only after the commit returns. undoStep uses it to tell a plain revert from one that
         * follows a commit.
         */
        private boolean committedCS = false;

        UpgradeCommitStep() {

            super();

            this.setDescription(ConfigMsg.getMsgObject("133"));

        }

        public ConfigStatus doStep() {

            try {

                if (cat.isDebugEnabled()) {

                    cat.debug("Upgrading the version number for Content Mgmt Services");

                }

                CSComponent csComp = getCSComponent();

                // The version is written before the commit, so it becomes persistent only together
                // with all the other upgrade changes.
                csComp.setVariableValue(CSComponent.VERSION, VersionInfo.getInstance().getFullVersion());

                if (cat.isDebugEnabled()) {

                    cat.debug("Committing config space changes");

                }

                getIConfigSpace().commit(true);

                committedCS = true;

            } catch (Exception ex) {

                return ConfigStatus.createError(ex);

            }

            // Success is reported as an INFO status, not OK, so that the user sees that a restart
            // is required before the next upgrade stage.
            return new ConfigStatus(ConfigStatusCode.INFO, "You will need to restart your VgnCluster at this time, "
                + "before continuing to upgrade. To continue the upgrade process, "
                + "run the vgnupgrade tool again to begin upgrading your Content Delivery Service instances. "
                + "For details on how to restart VgnCluster, refer to the 'Administration Guide'.");
        }

        public ConfigStatus undoStep() {

            try {

                if (cat.isDebugEnabled()) {

                    cat.debug("Reverting config space changes");

                }

                // A revert failure is ignored, so undo always goes on to report a status.
                getIConfigSpace().revert();

            } catch (ConfigException ce) {

                // Tried our best
                
            }

            // After a commit the changes are already stored, so message 228 is logged and returned
            // as a warning instead of OK.
            if (committedCS) {

                MsgObject msgObject = ConfigMsg.getMsgObject("228");

                if (cat.isInfoEnabled()) {

                    cat.info(msgObject);

                }

                return ConfigStatus.createWarning(msgObject);

            } else {

                return ConfigStatus.getOK();

            }

        }

    }

    /**
     * Passes this manager to the template operations along with the template path, and returns
     * only the config status of the result.
     */
    private ConfigStatus processTemplate(String template) throws ConfigException {

        return this.getTemplateOps().processTemplate(template, this).getConfigStatus();

    }

    /**
     * Always holds fifteen fixed capabilities. INTERACTIONS_READ is added when no type named
     * INTERACTIONS exists, and the three PROFILE capabilities when no type named PROFILE exists,
     * for 15 to 19 in total. Example: with INTERACTIONS present and PROFILE absent, the array
     * holds 18 capabilities.
     */
    public static Capability[] getCapsToRemove() throws ApplicationException, ValidationException {

        List capsList = new ArrayList();
        capsList.add(CapabilityDefinition.createInstance("CREATE_DEPLOYMENT_GROUP"));
        capsList.add(CapabilityDefinition.createInstance("CREATE_PACKAGE_FILE"));
        capsList.add(CapabilityDefinition.createInstance("CREATE_PACKAGE_MANIFEST"));
        capsList.add(CapabilityDefinition.createInstance("SEGMENT_DELETE"));
        capsList.add(CapabilityDefinition.createInstance("SEGMENT_READ"));
        capsList.add(CapabilityDefinition.createInstance("SEGMENT_WRITE"));

        // Capabilities for the Criterion record type
        capsList.add(CapabilityDefinition.createInstance("CRITERION_DELETE"));
        capsList.add(CapabilityDefinition.createInstance("CRITERION_READ"));
        capsList.add(CapabilityDefinition.createInstance("CRITERION_WRITE"));

        capsList.add(new Capability("CS", "CREATE_PRODUCT_INSTANCE"));
        capsList.add(new Capability("CS", "CREATE_PRODUCTEXT_INSTANCE"));
        capsList.add(new Capability("CS", "MODIFY"));
        capsList.add(new Capability("CS", "READ"));
        capsList.add(new Capability("CS", "MODIFY_ACL"));
        capsList.add(new Capability("CS", "ADMINISTRATOR"));

        // Remove the Interactions Read capability if the "INTERACTIONS" type does not exist.
        if (!typeExists("INTERACTIONS")) {

            capsList.add(CapabilityDefinition.createInstance("INTERACTIONS_READ"));

        }

        // Each typeExists call runs one query, so this method queries the repository twice.
        if (!typeExists("PROFILE")) {

            capsList.add(CapabilityDefinition.createInstance("PROFILE_DELETE"));
            capsList.add(CapabilityDefinition.createInstance("PROFILE_READ"));
            capsList.add(CapabilityDefinition.createInstance("PROFILE_WRITE"));

        }

        // The result is in insertion order: the fixed capabilities first, then any added
        // conditionally.
        Capability[] caps = (Capability[]) capsList.toArray(new Capability[capsList.size()]);

        return caps;

    }

    /**
     * Queries managed objects whose object type matches the fixed type reference and whose name
     * equals typeName. It returns true when at least one row comes back.
     */
    private static boolean typeExists(String typeName) throws ApplicationException, ValidationException {

        ManagedObjectWhereClause clause = new ManagedObjectWhereClause();

        clause.checkObjectTypeId(ObjectQueryOp.EQUAL, new ObjectTypeRef("CONTENTTYPE0000000000000000000000000TYPE"));
        clause.checkName(StringQueryOp.EQUAL, typeName, false);

        ManagedObjectDBQuery query = new ManagedObjectDBQuery();

        query.setWhereClause(clause);

        // Runs the query with the top-relation-only request parameters; only the size of the
        // result is used.
        IPagingList list = QueryManager.execute(query, RequestParameters.getImmutableInstanceTopRelationOnly());

        return list.size() > 0 ? true : false;

    }

}
