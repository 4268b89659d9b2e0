/*
 * Runs the config server's business operations. Most public methods pass straight through to a
 * lazily built ComponentMgrOps that shares this object's CSEnv, while wizard and config-space
 * handles come from JNDI lookups. It also installs and removes the four backing tables:
 * isInstalled probes each table with a count query, installTables creates the tables and then
 * copies the running server's configuration space into the new one node by node and link by link,
 * and uninstallTables drops whichever tables are present. Managed-process calls resolve a node's
 * vmp subnode to a remote agent handle. setCSEnv, or the CSEnv constructor, must run before any
 * method that reads mCSEnv.
 */
package com.garderen.config.server.bm;

import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.common.IConfigWizardCS;
import com.garderen.config.client.common.IConfigWizardCSRemote;
import com.garderen.config.client.common.VarDescType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.common.CSLocalData;
import com.garderen.config.server.dao.AuthorizationDao;
import com.garderen.config.server.dao.ConfigFileDao;
import com.garderen.config.server.dao.ConfigNodeDao;
import com.garderen.config.server.dao.ConfigRelationDao;
import com.garderen.config.server.dao.ConfigVarDao;
import com.garderen.config.server.mgr.CSEnv;
import com.garderen.config.server.mgr.ComponentMgrOps;
import com.garderen.config.server.mgr.VarDescMgr;
import com.garderen.config.util.StringMsgObject;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;

public class ConfigOpsBm {
    /**
     * Built on first use by getComponentMgrOps from the current mCSEnv; setCSEnv pushes later
     * environments into it.
     */
    private ComponentMgrOps mComponentMgrOps = null;
    private CSEnv mCSEnv = null;

    static ContextLogger log = LoggingManager.getContextLogger(ConfigOpsBm.class.getName());

    public ConfigOpsBm() {
    }

    public ConfigOpsBm(CSEnv pCSEnv) throws ConfigException {
        setCSEnv(pCSEnv);
    }

    /**
     * The field is assigned before getComponentMgrOps runs, so a first-time build gets the new
     * environment. The manager's own setCSEnv call covers one built earlier with an older or null
     * environment.
     */
    public void setCSEnv(CSEnv pCSEnv) throws ConfigException {
        mCSEnv = pCSEnv;
        getComponentMgrOps().setCSEnv(mCSEnv);
    }

    /**
     * Creates the manager from whatever mCSEnv holds at the first call. That is null when the
     * no-argument constructor was used and setCSEnv has not run yet.
     */
    public ComponentMgrOps getComponentMgrOps() throws ConfigException {
        if (mComponentMgrOps == null) {
            mComponentMgrOps = new ComponentMgrOps(mCSEnv);
        }

        return mComponentMgrOps;
    }

    public ComponentBundle getConfigServerBundle() throws ConfigException {
        return getComponentMgrOps().getConfigServerBundle();
    }

    public ComponentBundle getProductBundle() throws ConfigException {
        return getComponentMgrOps().getProductBundle();
    }

    public ComponentMgrBundle getComponentMgrBundle(String pComponentType) throws ConfigException {
        return getComponentMgrOps().getComponentMgr(pComponentType).getBundle();
    }

    public ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException {
        return getComponentMgrOps().getComponentMgrBundles();
    }

    public ComponentBundle[] getIncludedComponentBundles(String pParentConfigId)
        throws ConfigException {

        return getComponentMgrOps().getIncludedComponentBundles(pParentConfigId);
    }

    public ComponentBundle[] getComponentBundlesByType(
        String pComponentType, ConfigProperty[] pProperties) throws ConfigException {

        return getComponentMgrOps().getComponentBundlesByType(pComponentType, pProperties);
    }

    public ComponentBundle[] getAssociatedComponentBundles(String pParentConfigId)
        throws ConfigException {

        return getComponentMgrOps().getAssociatedComponentBundles(pParentConfigId);
    }

    public ComponentBundle getComponentBundle(String pConfigId) throws ConfigException {
        return getComponentMgrOps().getComponentBundle(pConfigId);
    }

    public ConfigActionResult doAction(ComponentBundle pComp, String pActionId, String pProgressId)
        throws ConfigException {

        return getComponentMgrOps().doAction(pComp, pActionId, pProgressId);
    }

    public ConfigActionResult doBatchAction(String pComponentConfigId, String pActionId, String pProgressId, ConfigProperty[] pProperties, boolean pCleanupFailedAction) throws ConfigException {
        return getComponentMgrOps().doBatchAction(pComponentConfigId, pActionId, pProgressId, pProperties, pCleanupFailedAction);
    }

    public ConfigStatus validateProperties(String pComponentConfigId,String pActionId, ConfigProperty[] pProperties)
        throws ConfigException {

        return getComponentMgrOps().validateProperties(pComponentConfigId,pActionId, pProperties);
    }

    public String getActionPropertyTemplate(String pComponentConfigId, String pActionId) throws ConfigException {
        return getComponentMgrOps().getActionPropertyTemplate(pComponentConfigId, pActionId);
    }

    public String getActionDynamicPropertyTemplate(
        String pComponentConfigId, String pActionId, String pAdditionalArgs) throws ConfigException {

        return getComponentMgrOps().getActionDynamicPropertyTemplate(pComponentConfigId, pActionId, pAdditionalArgs);
    }

    /**
     * Looks the remote config space up through JNDI on each call. Any lookup or cast failure is
     * printed and swallowed, so the result is then null and callers have to check it.
     */
    public IConfigSpaceCS getConfigSpaceCS() throws ConfigException {
        IConfigSpaceCS configSpaceCS = null;
        try {
            InitialContext ctx = new InitialContext();
            configSpaceCS = (IConfigSpaceCSRemote) ctx.lookup(IConfigSpaceCSRemote.JNDI);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace();
        }
        return configSpaceCS;
    }

    public IConfigWizardCS getWizard(ComponentBundle comp, String actionId) throws ConfigException {
        return getWizard(comp, actionId, null);
    }

    /**
     * Looks up a wizard handle through JNDI and initializes it for the component and action before
     * returning it; the two-argument overload passes a null progressId. Lookup and init failures
     * are rethrown wrapped by ConfigException.getOne.
     */
    public IConfigWizardCS getWizard(ComponentBundle comp, String actionId, String progressId) throws ConfigException {
        try {
            InitialContext ctx = new InitialContext();
            IConfigWizardCS wiz = (IConfigWizardCSRemote) ctx.lookup(IConfigWizardCSRemote.JNDI);
            wiz.init(comp, actionId, progressId);
            return wiz;
        } catch (Exception ex) {
            throw ConfigException.getOne(this, ex);
        }
    }

    /**
     * Needs mCSEnv to be set, because the agent component is resolved against its config space.
     */
    public ConfigStatus pingConfigAgent(String pAgentConfigId) throws ConfigException {
        CSAgentComponent lAgentComp = new CSAgentComponent(pAgentConfigId, mCSEnv.getIConfigSpace());
        return lAgentComp.getAgentContext().pingAgent();
    }


    /**
     * Classifies tables as all, some or none present. With a null name the four standard tables
     * are probed; otherwise only the named one, which can then only come out fully installed or
     * uninstalled. For example, if two of the four count queries succeed, lInstalledCount is 2,
     * which is neither 4 nor 0, so the result is partially installed.
     */
    private InstallObj isInstalled(EnvironBase pEnv, String pTableName)
            throws ConfigException {

        Connection lConn = null;
        Statement lStmt = null;

        String[] lTableNames = null;

        if (pTableName == null) {
            lTableNames = new String[4];

            lTableNames[0] = "vgnConfigVar";
            lTableNames[1] = "vgnConfigNode";
            lTableNames[2] = "vgnConfigRelation";
            lTableNames[3] = "vgnConfigFile";
        } else {
            lTableNames = new String[1];
            lTableNames[0] = pTableName;
        }

        int lInstalledCount = 0;

        try {
            lConn = pEnv.getConnection();

            // Each table gets its own statement, closed in the finally block, so a failed query on
            // one table does not stop the probing of the rest.
            for (int lCount = 0; lCount < lTableNames.length; lCount++) {
                try {
                    lStmt = lConn.createStatement();

                    // The count result is never read; all that matters is whether the query runs
                    // without an SQLException.
                    String lSQL = "SELECT COUNT(*) FROM " + lTableNames[lCount];
                    if (log.isDebugEnabled()) {
                        log.debug("isInstalled() " + lSQL);
                    }
                    // SpyStatement has its own two-argument executeQuery overload, which is used
                    // when the connection hands one back.
                    if (lStmt instanceof SpyStatement) {
                        SpyStatement lSpyStmt = (SpyStatement) lStmt;
                        lSpyStmt.executeQuery(lSQL, true);
                    } else {
                        lStmt.executeQuery(lSQL);
                    }
                    lInstalledCount++;
                } catch (SQLException sqle) {
                    // The query failed, so the table is not counted as installed.
                } finally {
                    if (lStmt != null) {
                        try {
                            lStmt.close();
                            lStmt = null;
                        } catch (SQLException sqle1) {
                        }
                    }
                }
            }

            lConn = null;

            // Exactly one of the three flags is set, so a caller can test any single one.
            InstallObj lInstallObj = new InstallObj();
            if (lInstalledCount == lTableNames.length) {
                lInstallObj.setIsFullyInstalled(true);
            } else if (lInstalledCount > 0) {
                lInstallObj.setIsPartiallyInstalled(true);
            } else {
                lInstallObj.setIsUnInstalled(true);
            }

            return lInstallObj;
        } catch (SQLException sqle) {
            // Only a failure to get the connection reaches here, because per-table query failures
            // are caught inside the loop.
            throw new ConfigException(sqle);
        }
    }

    /**
     * Every failure, including exceptions from uninstallTables, the DAOs and the copy, comes back
     * as an error status instead of being thrown. A clean install drops existing tables first.
     * Without it, any one of the four tables already present makes the call return the
     * already-present error before anything is created.
     */
    public ConfigStatus installTables(EnvironBase pEnv, boolean pCleanInstall) throws ConfigException {
        try {
            if (pCleanInstall) {
                uninstallTables(pEnv);
            }

            InstallObj lInstallObj = isInstalled(pEnv, null);
            // The partial and the full case both return the same message; only pCleanInstall gets
            // this method past either case.
            if (!lInstallObj.isUnInstalled()) {
                if (lInstallObj.isPartiallyInstalled()) {
                    return ConfigStatus.createError(CSBmMsg.getMsgObject(
                        CSBmMsg.ERROR_CFG_SERVICES_TABLES_ALREADY_PRESENT));
                } else {
                    return ConfigStatus.createError(CSBmMsg.getMsgObject(
                        CSBmMsg.ERROR_CFG_SERVICES_TABLES_ALREADY_PRESENT));
                }
            }
            if (log.isDebugEnabled()) {
                log.debug("Installing ConfigNode");
            }
            ConfigNodeDao.install(pEnv);

            if (log.isDebugEnabled()) {
                log.debug("Installing ConfigVar");
            }
            ConfigVarDao.install(pEnv);

            if (log.isDebugEnabled()) {
                log.debug("Installing ConfigRelation");
            }
            ConfigRelationDao.install(pEnv);

            if (log.isDebugEnabled()) {
                log.debug("Installing ConfigFile");
            }
            ConfigFileDao.install(pEnv);

            if (log.isDebugEnabled()) {
                log.debug("Installing Authorization");
            }
            if (log.isDebugEnabled()) {
                log.debug("Installing Authorization");
            }
            // Unlike the table DAOs above, the authorization install takes no environment.
            AuthorizationDao.install();

            // The configuration space this server runs on (vgncfg.properties' vignette.cs.configFile)
            // fills the tables: nodes and variables first, then the links between them; committed.
            IConfigSpaceCS lServerSpace = CSLocalData.getCSComp().getIConfigSpace();
            // Both copies start at the root and walk the whole tree. The source is this server's
            // local component and the target is built over pEnv, the same environment the tables
            // were just created in.
            IConfigSpaceCS lConfigSpace = ConfigSpaceCSBm.getIConfigSpaceCS(pEnv);
            copyNodes(lServerSpace, lConfigSpace, "/");
            copyLinks(lServerSpace, lConfigSpace, "/");
            lConfigSpace.commit(false);

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Depth-first copy: all children of pPath are created in one call before any of them is
     * descended into, so each node's parent already exists when the node is created. Variables are
     * set only for nodes that have some. Recursion stops at nodes whose child list is empty.
     */
    private static void copyNodes(IConfigSpaceCS pFrom, IConfigSpaceCS pTo, String pPath) throws ConfigException {
        ConfigNode[] lNodes = pFrom.getChildNodes(pPath, null, true);
        pTo.createNodes(lNodes);
        for (int i = 0; i < lNodes.length; i++) {
            ConfigVariable[] lVars = pFrom.getVariables(lNodes[i].getNodePath(), true);
            if (lVars.length > 0) {
                pTo.setVariables(lNodes[i].getNodePath(), lVars);
            }
            copyNodes(pFrom, pTo, lNodes[i].getNodePath());
        }
    }

    /**
     * Walks the same tree as copyNodes and, for every node, copies its related paths under each of
     * the four relation kinds. For example, a node with two logical inclusions and one physical
     * association gives three createAssociation calls. It runs after copyNodes so that both ends
     * of each association already exist in the target.
     */
    private static void copyLinks(IConfigSpaceCS pFrom, IConfigSpaceCS pTo, String pPath) throws ConfigException {
        ConfigRelation[] lRelations = { ConfigRelation.PHYSICAL_INCLUSION, ConfigRelation.PHYSICAL_ASSOCIATION,
            ConfigRelation.LOGICAL_INCLUSION, ConfigRelation.LOGICAL_ASSOCIATION };
        ConfigNode[] lNodes = pFrom.getChildNodes(pPath, null, true);
        for (int i = 0; i < lNodes.length; i++) {
            for (int r = 0; r < lRelations.length; r++) {
                String[] lTo = pFrom.getNodePathsRelatedTo(lNodes[i].getNodePath(), null, lRelations[r], true);
                for (int t = 0; t < lTo.length; t++) {
                    pTo.createAssociation(lNodes[i].getNodePath(), lTo[t], lRelations[r]);
                }
            }
            copyLinks(pFrom, pTo, lNodes[i].getNodePath());
        }
    }

    /**
     * Probes each table on its own and drops only the ones present, so it also works on a partial
     * install. Unlike installTables, failures are thrown, wrapped by ConfigException.getOne.
     */
    public ConfigStatus uninstallTables(EnvironBase pEnv) throws ConfigException {
        try {
            if (log.isDebugEnabled()) {
                log.debug("UnInstalling ConfigNode");
            }
            // Passing a name makes isInstalled test one table, so isFullyInstalled means exactly
            // that this table answers a count query.
            if (isInstalled(pEnv, "vgnConfigNode").isFullyInstalled()) {
                ConfigNodeDao.uninstall(pEnv);
            }

            if (log.isDebugEnabled()) {
                log.debug("UnInstalling ConfigVar");
            }
            if (isInstalled(pEnv, "vgnConfigVar").isFullyInstalled()) {
                ConfigVarDao.uninstall(pEnv);
            }

            if (log.isDebugEnabled()) {
                log.debug("UnInstalling ConfigRelation");
            }
            if (isInstalled(pEnv, "vgnConfigRelation").isFullyInstalled()) {
                ConfigRelationDao.uninstall(pEnv);
            }

            if (log.isDebugEnabled()) {
                log.debug("UnInstalling ConfigFile");
            }
            if (isInstalled(pEnv, "vgnConfigFile").isFullyInstalled()) {
                ConfigFileDao.uninstall(pEnv);
            }

            return ConfigStatus.getOK();
        } catch (Exception ex) {
            throw (ConfigException.getOne(this, ex));
        }
    }

    /**
     * Any failure, including a ConfigException, comes back as text after a fixed notice instead of
     * being thrown, so callers always get a string.
     */
    public String getVariableDescription(String pNodePath, VarDescType pResultType)
        throws ConfigException {
        try {
            return VarDescMgr.getVariableDescription(getComponentMgrOps(), pNodePath, pResultType);
        } catch (Exception ex) {
            return "Could not get help message. " + ex.getMessage();
        }
    }


    public void stopManagedProcess(String pNodePath) throws ConfigException {
        getRemoteVMPOps(pNodePath).stopProcess(pNodePath);
    }

    public void startManagedProcess(String pNodePath) throws ConfigException {
        getRemoteVMPOps(pNodePath).startProcess(pNodePath);
    }

    public boolean isManagedProcessAlive(String pNodePath) throws ConfigException {
        return getRemoteVMPOps(pNodePath).isAlive(pNodePath);
    }

    /**
     * Resolves the agent handle for a process node through three checks, each failing with
     * NOT_FOUND and its own message. The path must be non-null and non-empty, the node must exist
     * and not be a null node, and it must have a child named vmp. For example, "/hosts/web1" leads
     * to a lookup of "/hosts/web1/vmp", whose VMP component yields the remote ops.
     */
    private IRemoteVMPOps getRemoteVMPOps(String pNodePath) throws ConfigException {
        if (pNodePath != null && pNodePath.length() != 0) {
            ConfigNode n = mCSEnv.getIConfigSpace().getNode(pNodePath);
            if (n != null && !n.isNull()) {
                n = mCSEnv.getIConfigSpace().getNode(pNodePath + "/" + "vmp");
                if (n != null && !n.isNull()) {
                    VMPComponent lCompVMP = new VMPComponent(n.getNodePath(), mCSEnv.getIConfigSpace());
                    return lCompVMP.getCSAgentComponent().getAgentContext().getRemoteVMPOps();
                } else {
                    StringMsgObject lMsgObject = new StringMsgObject("The specified node (" + pNodePath + ") does not contain a VMP subnode");
                    throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, lMsgObject);
                }
            } else {
                StringMsgObject lMsgObject = new StringMsgObject("The specified node (" + pNodePath + ") was not found");
                throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, lMsgObject);
            }
        } else {
            StringMsgObject lMsgObject = new StringMsgObject("The specified node path is blank");
            throw ConfigException.getOne(ConfigErrorCode.NOT_FOUND, this, lMsgObject);
        }
    }

    /**
     * Result holder for isInstalled. All three flags start false and isInstalled sets exactly one
     * of them.
     */
    class InstallObj {
        private boolean mIsFullyInstalled;
        private boolean mIsPartiallyInstalled;
        private boolean mIsUnInstalled;

        public boolean isFullyInstalled() {
            return mIsFullyInstalled;
        }

        public boolean isPartiallyInstalled() {
            return mIsPartiallyInstalled;
        }

        public boolean isUnInstalled() {
            return mIsUnInstalled;
        }

        public void setIsFullyInstalled(boolean pVal) {
            mIsFullyInstalled = pVal;
        }

        public void setIsPartiallyInstalled(boolean pVal) {
            mIsPartiallyInstalled = pVal;
        }

        public void setIsUnInstalled(boolean pVal) {
            mIsUnInstalled = pVal;
        }
    }
}
