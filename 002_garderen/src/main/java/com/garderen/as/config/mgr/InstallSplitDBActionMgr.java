/*
 * Sets up a split content database for the AppSvcs configuration: it gathers the database
 * properties, validates the requested names, and supplies the ordered steps that create the
 * resources. Validation depends on the stage. A management (non-production) stage checks the
 * instance, resource and data source names against the config space and the WebLogic runtime,
 * while other stages only check the resource name. The step manager always adds a config-space
 * step, and on a management stage it also adds a step that builds a WebLogic JDBC data source
 * through a generated WLST script and a step that creates the views and functions. The
 * config-space and data source steps read their database settings from one lazily built
 * NewJDBCActionMgr, which is seeded from the AppSvcs JDBC component and kept in a field so every
 * caller sees the same values.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.EJB;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.python.util.InteractiveInterpreter;

import weblogic.management.scripting.utils.WLSTInterpreter;

/**
 * The resource, data source and instance names are read through inherited accessors. This class
 * adds the JDBC settings, the stage-specific checks and the install steps.
 */
public class InstallSplitDBActionMgr
        extends SplitDBActionMgrBase
        {
    private static final ContextLogger logger = LoggingManager.getContextLogger(InstallSplitDBActionMgr.class.getName());

    /**
     * Only unaccented ASCII letters and digits are accepted in an instance name. For example,
     * "cms2" passes, but "cms_2" fails at the underscore.
     */
    private static final String VALID_INSTANCE_NAME_CHARS =
        "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "0123456789";

    /**
     * Created on the first getNewJDBCActionMgr call and reused after that. Property values set on
     * it therefore carry from validation into the install steps.
     */
    private NewJDBCActionMgr mNewJDBCActionMgr;

    public String getWizardName() {
        return "/com/garderen/as/config/wizard/installsplitdb.xml";
    }

    /**
     * Merges the inherited properties with the JDBC ones, keyed by name, so a JDBC property
     * replaces an inherited one with the same name. The result follows HashMap order, not
     * declaration order.
     */
    public ConfigProperty[] getProperties() {
        Map map = new HashMap();
        
        ConfigProperty[] props = super.getProperties();
        for (int i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }
        
        // A fresh manager is used here only for its property list, so building the list neither
        // creates nor changes the cached manager's values.
        props = new NewJDBCActionMgr().getProperties();
        for (int i = 0; i < props.length; i++) {
            map.put(props[i].getName(), props[i]);
        }
        
        Collection col = map.values();
        
        ConfigProperty[] propArray = new ConfigProperty[col.size()];
        propArray = (ConfigProperty[]) col.toArray(propArray);
        
        return (propArray);
    }

    /**
     * Both checks can throw ConfigException, for example while the stage is being determined or a
     * component is being read. That exception is turned into an error status instead of being
     * propagated.
     */
    public ConfigStatus validateProperties() {
        try {
            if (isMgmtStage()) {
                return verifyInstanceName();
            }
            else {
                return verifyResourceName();
            }
        }
        catch (ConfigException cex) {
            return ConfigStatus.createError(cex);
        }
    }

    /**
     * Exposes the shared JDBC manager as the only nested manager, so its properties are handled
     * alongside this one's.
     */
    public ActionMgrBase[] getContainedActionMgrs()
            throws ConfigException {
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];

        containedMgrs[0] = getNewJDBCActionMgr();

        return containedMgrs;
    }

    public ActionStepMgr getActionStepMgr() {
        boolean isMgmtStage = false;
        // If the stage cannot be determined, isMgmtStage stays false, and only the config-space
        // step is added.
        try {
             isMgmtStage = isMgmtStage();
        }
        catch (ConfigException cex) {
            // Ignore
        }

        // Steps are added in run order: config-space entries first, then the data source, then the
        // schema, which is created last on the management stage.
        ActionStepMgr mgr = new ActionStepMgr(4);
        // Manage Config Space Resources
        mgr.addStep(new CreateConfigSpaceResources());

        // Create Runtime Services Resources - On Management Stage only
        if (isMgmtStage) {
            mgr.addStep(new CreateRuntimeServicesResources());

            // Create the Views and Function on the Split DB
            mgr.addStep(new CreateSchema());
        }

        return mgr;
    }

    /**
     * Lazily creates the shared JDBC manager. On a production stage it loads the existing values
     * from the AppSvcs JDBC component. On any other stage it copies that component's settings into
     * the new manager's properties.
     */
    public NewJDBCActionMgr getNewJDBCActionMgr()
            throws ConfigException {
        if (mNewJDBCActionMgr == null) {
            // The "AppSvcs Resource" JDBC component is the source of the connection settings in
            // both branches.
            JDBCComponent jdbcComp = (JDBCComponent) getAppSvcsComponent().getJDBCComponent(
                    "AppSvcs Resource").getRealComp();

            // The JDBC component is passed to the constructor only on a production stage.
            // Otherwise null is passed, and the values are set property by property below.
            mNewJDBCActionMgr = new NewJDBCActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(),
                    "/some/bogus/id/since/it/is/not/used", false, true, false, false,
                    isProductionStage() ? jdbcComp : null);

            if (isProductionStage()) {
                mNewJDBCActionMgr.populateOldValues();
            }
            else {
                // DatabaseType is set first because ifSQLServerSelected further down reads the
                // selected type. The legacy type value is mapped into the form the JDBC manager
                // expects.
                mNewJDBCActionMgr.setPropertyValue("DatabaseType",
                        JDBCComponent.mapLegacyDatabaseType(jdbcComp.getDatabaseType()));
                mNewJDBCActionMgr.setPropertyValue("DatabaseHost", jdbcComp
                        .getDatabaseHost());
                String instanceName = jdbcComp.getDatabaseInstance();
                // An empty or null instance name is not copied, so the manager keeps its own
                // DatabaseInstance value in that case.
                if (instanceName != null && instanceName.length() > 0) {
                    mNewJDBCActionMgr.setPropertyValue("DatabaseInstance", instanceName);
                }
                mNewJDBCActionMgr.setPropertyValue("DatabasePort", jdbcComp
                        .getDatabasePort());
                // For SQL Server, the database name is left at its default value
                if (!mNewJDBCActionMgr.ifSQLServerSelected()) {
                    mNewJDBCActionMgr.setPropertyValue("DatabaseName", jdbcComp
                            .getDatabaseName());
                }
            }
        }

        return mNewJDBCActionMgr;
    }

    public ListItem[] getResourceNames()
            throws ConfigException {
        return getResourceNames(getAppSvcsComponent().getCDSComponent());
    }

    /**
     * Lists database resources that are registered on the management stage and are candidates to
     * add on the production stage. Results are sorted and de-duplicated by the TreeSet. The result
     * is an empty array when there is no management CDS or it has no database resources.
     */
    protected static ListItem[] getResourceNames(final CDSComponent prodCDSComp)
            throws ConfigException {
        CDSComponent mgmtCDSComp = getMgmtCDSComponent(prodCDSComp.getIConfigSpace());
        Set resourceNames = new TreeSet();
        Map mgmtResourceMap = mgmtCDSComp == null ? null
                : mgmtCDSComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        Map prodResourceMap = prodCDSComp.getResourceMap(RegResourceTypeComponent.DB_RESOURCETYPE);
        // Example: the management CDS has "AppSvcs Resource", "A" and "B", only "B" also has a
        // generic resource, and production has neither. The result is the single item "B".
        if (mgmtResourceMap != null && !mgmtResourceMap.isEmpty()) {
            for (Iterator iterator = mgmtResourceMap.keySet().iterator(); iterator.hasNext();) {
                String resourceName = (String) iterator.next();
                // A name is kept only if all three hold: it is not the AppSvcs resource, it has a
                // matching generic resource on the management CDS, and it is not already a
                // production database resource.
                if (!resourceName.equals("AppSvcs Resource")
                        && mgmtCDSComp.getResource(GenericResourceComponent.NODE_NAME, resourceName) != null
                        && (prodResourceMap == null || !prodResourceMap.containsKey(resourceName))) {
                    resourceNames.add(resourceName);
                }
            }
        }

        // Each item uses the resource name as both its label and its value.
        int i = 0;
        ListItem[] items = new ListItem[resourceNames.size()];
        for (Iterator iter = resourceNames.iterator(); iter.hasNext();) {
            String resourceName = (String) iter.next();
            items[i] = new ListItem();
            items[i].setLabel(resourceName);
            items[i].setValue(resourceName);
            i++;
        }
        return items;
    }

    /**
     * Returns the first stage, in stage-id order, that is not a production stage, or null if there
     * are no stages or every stage is a production stage.
     */
    private static StageComponent getMgmtStageComponent(IConfigSpaceCS cfgSpace)
            throws ConfigException {
        String[] stageIds = CSComponent.getCSComponent(cfgSpace).getCMSProduct().getCMSComponent().getStageIds();
        if (stageIds != null && stageIds.length > 0) {
            StageComponent stageComp;
            for (int i = 0; i < stageIds.length; i++) {
                stageComp = new StageComponent(stageIds[i], cfgSpace);
                // Find a non-production stage
                if (!stageComp.isProductionStage()) {
                    return (stageComp);
                }
            }
        }
        return null;
    }

    /**
     * Finds the CDS inside the management stage whose name equals the stage's own name. Returns
     * null if there is no management stage or no CDS matches.
     */
    private static CDSComponent getMgmtCDSComponent(IConfigSpaceCS cfgSpace)
            throws ConfigException {
        StageComponent stageComp = getMgmtStageComponent(cfgSpace);
        if (stageComp == null) {
            return null;
        }
        String mgmtName = stageComp.getName();
        String[] cdsIds = stageComp.getCDSIds();
        if (cdsIds != null && cdsIds.length > 0) {
            CDSComponent cdsComp;
            for (int i = 0; i < cdsIds.length; i++) {
                cdsComp = new CDSComponent(cdsIds[i], cfgSpace);
                if (cdsComp.getName().equals(mgmtName)) {
                    return (cdsComp);
                }
            }
        }
        return null;
    }

    /**
     * Called before every name-conflict error in verifyInstanceName. It clears both names to empty
     * strings.
     */
    private void resetDerivedPropertyValues()
            throws ConfigException {
        setPropertyValue("ResourceName", "");
        setPropertyValue("DataSourceName", "");
    }

    /**
     * Checks run in a fixed order, and the first failure is returned: instance name present and
     * alphanumeric, resource name present, no database or generic resource with that name in the
     * AppSvcs CDS, data source name present, and finally no WebLogic JDBC system resource using
     * that name as its name or as a JNDI name.
     */
    public ConfigStatus verifyInstanceName()
            throws ConfigException {
        String instanceName = getInstanceName();
        if (instanceName == null || instanceName.length() == 0) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "InstanceName"));
        }

        // Each character is looked up in the allowed set, and the first character not found ends
        // the check with an error.
        for (int i = 0; i < instanceName.length(); i++) {
            if (VALID_INSTANCE_NAME_CHARS.indexOf(instanceName.charAt(i)) == -1) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("354"));
            }
        }

        String resourceName = getResourceName();
        if (resourceName == null || resourceName.length() == 0) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ResourceName"));
        }

        // verify resource does not exist
        if (logger.isDebugEnabled()) {
            logger.debug("Retrieving the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": "
                    + resourceName);
        }
        // Both config-space lookups use the same CDS but different node types, so a clash with
        // either kind of resource is reported with that kind's description.
        CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
        ConfigComponent resComp = cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);
        if (resComp != null) {
            resetDerivedPropertyValues();
            return ConfigStatus.createError(ConfigMsg.getMsgObject("355",
                    RegResourceTypeComponent.DB_RESOURCETYPE_DESC, resourceName));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Retrieving the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": "
                    + resourceName);
        }
        resComp = cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);
        if (resComp != null) {
            resetDerivedPropertyValues();
            return ConfigStatus.createError(ConfigMsg.getMsgObject("355",
                    RegResourceTypeComponent.GEN_RESOURCETYPE_DESC, resourceName));
        }

        Context ctx = null;
        try {
            String dataSourceName = getDataSourceName();
            // This return happens before any naming context is opened, so the finally block has
            // nothing to close here.
            if (dataSourceName == null || dataSourceName.length() == 0) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("247",
                        "DataSourceName"));
            }
            
            if (logger.isDebugEnabled()) {
                logger.debug("Checking for existing Runtime Services Data Source: "
                    + dataSourceName);
            }
            
            // The runtime MBean server is obtained through the component environment's JNDI name.
            // The context is closed in the finally block on every path after it is created.
            ctx = new InitialContext();
            MBeanServer server = (MBeanServer) ctx.lookup("java:comp/env/jmx/runtime");

            // The wildcard pattern matches every JDBCSystemResource MBean, whatever its other key
            // properties are.
            String jdbcSysResObjNameStr = "com.bea:*,Type=JDBCSystemResource";
            ObjectName jdbcSysResObjName = new ObjectName(jdbcSysResObjNameStr);
            Set<ObjectName> beanSet = server.queryNames(jdbcSysResObjName, null);
            // The query can return several beans that carry the same Name attribute. Once a name
            // has been fully checked, its later beans are skipped.
            HashSet<String> namesChecked = 
                new HashSet<String>();
            for (ObjectName b : beanSet) {
                String name = (String)server.getAttribute(b, "Name");
                if (namesChecked.contains(name)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("already checked datasource " +
                            b.getCanonicalName());
                    }
                    continue;
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("checking datasource " +
                        b.getCanonicalName());
                }
                // A data source whose own name equals the requested name is a conflict, even
                // before its JNDI names are looked at.
                if (dataSourceName.equals(name)) {
                    resetDerivedPropertyValues();
                    return ConfigStatus.createError(ConfigMsg.getMsgObject("358", dataSourceName));
                }
                // Follows the MBean chain from the system resource to its JDBC resource and then
                // to its data source params, to read the JNDI names bound for that data source.
                ObjectName jdbcSrc = 
                    (ObjectName)server.getAttribute(b, 
                        "JDBCResource");
                ObjectName jdbcDSParams = 
                    (ObjectName)server.getAttribute(jdbcSrc, 
                        "JDBCDataSourceParams");
                String[] jndiNames = 
                    (String[])server.getAttribute(jdbcDSParams, 
                        "JNDINames");
                for (String jndiNameAttr : jndiNames) {
                    if (dataSourceName.equals(jndiNameAttr)) {
                        resetDerivedPropertyValues();
                        return ConfigStatus.createError(ConfigMsg.getMsgObject("356", name,
                            dataSourceName));
                    }
                }
                // A name is recorded only after all of its JNDI names have been checked without a
                // match.
                namesChecked.add(name);
            }
        }
        catch (Exception ex) {
            // Any failure, whether in naming, the MBean query or an attribute read, surfaces as a
            // ConfigException. The caller turns it into an error status.
            throw ConfigException.getOne(this, ex);
        }
        finally {
            if (ctx != null) {
                try {
                    ctx.close();
                }
                catch (Exception ignore) {
                }
            }
        }

        return ConfigStatus.getOK();
    }

    /**
     * Used on non-management stages. It only checks that the resource name is present and that no
     * database resource of that name exists. Generic resources and data sources are not checked
     * here.
     */
    public ConfigStatus verifyResourceName()
            throws ConfigException {
        String resourceName = getResourceName();
        if (resourceName == null || resourceName.length() == 0) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", "ResourceName"));
        }

        // verify resource does not exist
        if (logger.isDebugEnabled()) {
            logger.debug("Retrieving the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": "
                    + resourceName);
        }
        CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
        ConfigComponent resComp = cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);
        if (resComp != null) {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("357",
                    RegResourceTypeComponent.DB_RESOURCETYPE_DESC, resourceName));
        }

        return ConfigStatus.getOK();
    }

    /**
     * Makes a value safe to place inside a quoted WLST/Python string literal by backslash-escaping
     * backslashes, both kinds of quote, newline, carriage return and tab. For example, a'b becomes
     * a\'b. A null value becomes the text "null".
     */
    private static String escapeScriptString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Supplies an IConfigOps bean. It prefers the injected local interface when that field is set.
     */
    private static class ConfigOpsBeanHelper {
        @EJB
        private IConfigOpsLocal _opsLocal;

        public ConfigOpsBeanHelper() {
        }

        /**
         * When no local bean was injected, the remote interface is looked up under its JNDI name,
         * and the context is closed immediately after the lookup.
         */
        public IConfigOps getBean()
                throws NamingException {
            if (_opsLocal != null) {
                return _opsLocal;
            }
            else {
                Context ctx = new InitialContext();
                try {
                    return ((IConfigOpsRemote) ctx.lookup(IConfigOpsRemote.JNDI));
                }
                finally {
                    ctx.close();
                }
            }
        }
    }

    /**
     * Records the new resources in the AppSvcs config space through batch ADD_EP_MAPPING actions.
     * It first adds the optional generic data-source resource, then the database resource.
     */
    class CreateConfigSpaceResources
            extends LocalActionStep {
        public CreateConfigSpaceResources() {
            super("Creating Split Content Database Config Space Resources");
        }

        /**
         * The first failed batch action ends the step with its status. The ops bean is released in
         * the finally block whether the step succeeds or fails.
         */
        public ConfigStatus doStep() {
            IConfigOps ops = null;
            try {
                ops = (new ConfigOpsBeanHelper()).getBean();
                CDSComponent cdsComp = getAppSvcsComponent().getCDSComponent();
                CMSProduct cmsProd = cdsComp.getCMSComponent().getCMSProduct();
                ConfigProperty[] configProps = null;
                ConfigStatus status = null;
                String resourceName = getResourceName();
                String dataSourceName = getDataSourceName();

                // Create the DataSource Resource
                if (hasDataSource()) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Creating the Config Space " + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC
                                + ": " + resourceName);
                    }
                    // The generic resource maps the resource name to the data source name. Its
                    // type id is built as the product config id, then the resource-type node name,
                    // then the generic-resource node name, separated by slashes.
                    configProps = new ConfigProperty[4];
                    configProps[0] = new ConfigProperty("ResourceTypeCfgId");
                    configProps[0].setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/"
                            + GenericResourceComponent.NODE_NAME);
                    configProps[1] = new ConfigProperty("ResourceName");
                    configProps[1].setValue(resourceName);
                    configProps[2] = new ConfigProperty("ResourceValue");
                    configProps[2].setValue(dataSourceName);
                    configProps[3] = new ConfigProperty("GenericResourceType");
                    configProps[3].setValue(GenericResourceComponent.DATA_SOURCE_TYPE);
                    // The last argument is true for both batch actions in this step.
                    status = ops.doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, configProps, true)
                            .getConfigStatus();
                    if (status.isError()) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Failed creating the Config Space "
                                    + RegResourceTypeComponent.GEN_RESOURCETYPE_DESC + ": " + resourceName);
                        }
                        return status;
                    }
                }

                // Create the Split Database Resource
                if (logger.isDebugEnabled()) {
                    logger.debug("Creating the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC + ": "
                            + resourceName);
                }

                // The database resource's properties are its type id and name, followed by every
                // JDBC property with its current value from the shared manager.
                ArrayList list = new ArrayList();
                ConfigProperty prop = new ConfigProperty("ResourceTypeCfgId");
                prop.setValue(cmsProd.getConfigId() + "/" + RegResourceTypeComponent.NODE_NAME + "/"
                        + RegResourceTypeComponent.DB_RESOURCETYPE);
                list.add(prop);

                prop = new ConfigProperty("ResourceName");
                prop.setValue(resourceName);
                list.add(prop);

                // Set the Database property values
                NewJDBCActionMgr jdbcMgr = getNewJDBCActionMgr();
                // Values come from the cached manager, so anything set on it during validation or
                // seeding is what gets recorded. The value is written into each property object
                // before it is added.
                ConfigProperty[] jProps = jdbcMgr.getProperties();
                for (int i = 0; i < jProps.length; i++) {
                    String value = jdbcMgr.getPropertyValue(jProps[i].getName());
                    jProps[i].setValue(value);
                    list.add(jProps[i]);
                }

                ConfigProperty[] propArray = new ConfigProperty[list.size()];
                propArray = (ConfigProperty[]) list.toArray(propArray);
                if (logger.isDebugEnabled()) {
                    for (int i = 0; i < propArray.length; i++) {
                        logger.debug(propArray[i].getName() + "=" + propArray[i].getValue());
                    }
                }

                status = ops.doBatchAction(cdsComp.getResourcesCfgId(), "ADD_EP_MAPPING", null, propArray, true)
                        .getConfigStatus();
                if (status.isError()) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed creating the Config Space " + RegResourceTypeComponent.DB_RESOURCETYPE_DESC
                                + ": " + resourceName);
                    }
                    return status;
                }

                return ConfigStatus.getOK();
            }
            catch (ConfigException cex) {
                // A ConfigException keeps its own status. Any other exception is wrapped by
                // ConfigException.getOne first.
                return ConfigStatus.createError(cex);
            }
            catch (Exception ex) {
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
            finally {
                if (ops != null) {
                    try {
                        ops.remove();
                    }
                    catch (Exception ignore) {
                    }
                }
            }
        }

        /**
         * Removal is delegated to removeConfigSpaceResources, and the step reports success
         * whatever that call does.
         */
        public ConfigStatus undoStep() {
            removeConfigSpaceResources();
            return ConfigStatus.getOK();
        }
    }

    /**
     * Creates the data source on the WebLogic domain by generating a WLST script and running it in
     * a WLSTInterpreter. Any existing data source with the same name is replaced.
     */
    class CreateRuntimeServicesResources
            extends LocalActionStep {
        public CreateRuntimeServicesResources() {
            super("Creating Split Content Database Runtime Services Resources");
        }

        private String wlst_connect()
                throws ConfigException {
            StringBuilder buf1 = new StringBuilder(128);
            StringBuilder buf2 = new StringBuilder(64);
            StringBuilder logBuf = new StringBuilder(100);

            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            buf1.append("connect('").append(escapeScriptString(csComp.getWebLogicAdminName())).append("','");
            logBuf.append(buf1);
            buf1.append(escapeScriptString(csComp.getWebLogicAdminPass()));
            logBuf.append("****");
            buf2.append("','").append(escapeScriptString(csComp.getWLASComponent().getJNDIComponent().getProtocol()));
            buf2.append("://").append(escapeScriptString(csComp.getWLASComponent().getJNDIComponent().getHost()));
            buf2.append(":").append(escapeScriptString(csComp.getWLASComponent().getJNDIComponent().getPort())).append("')");
            logBuf.append(buf2);
            logger.debug(logBuf);
            return buf1.append(buf2).toString();
        }

        public ConfigStatus doStep() {
            // Captures the interpreter's error output, 10 KB initial size, so it can be logged if
            // the script fails.
            ByteArrayOutputStream errOutputStream = new ByteArrayOutputStream(10 * 1024);
            try {
                InteractiveInterpreter interpreter = new WLSTInterpreter();

                NewJDBCActionMgr jdbcMgr = getNewJDBCActionMgr();
                String dsName = getDataSourceName();

                if (logger.isDebugEnabled()) {
                    logger.debug("Checking for existing Runtime Services Data Source: "
                            + dsName);
                }

                // The script connects, enters an edit session, and uses a probe cd() to the data
                // source path: a WLSTException means the data source is not there, and the result
                // is kept in _dsExists.
                StringBuilder buf = new StringBuilder(4 * 1024);
                buf.append(wlst_connect()).append("\n");
                buf.append("edit()\n");
                buf.append("startEdit()\n");
                buf.append("try:\n");
                buf.append("\tcd('/JDBCSystemResources/").append(escapeScriptString(dsName)).append("')\n");
                // name exists
                buf.append("\t_dsExists=true\n");
                buf.append("except WLSTException:\n");
                // name does not exist
                buf.append("\t_dsExists=false\n");

                // Inside this block, any existing data source is destroyed and a new one is
                // created, using the data source name as both its resource name and its only JNDI
                // name.
                buf.append("try:\n");
                buf.append("\tif _dsExists:\n");
                buf.append("\t\tcd('/')\n");
                buf.append("\t\tcmo.destroyJDBCSystemResource(getMBean('/JDBCSystemResources/").append(escapeScriptString(dsName))
                        .append("'))\n");
                buf.append("\tcd('/')\n");
                buf.append("\t_jdbcSystemResource = create('").append(escapeScriptString(dsName)).append("','JDBCSystemResource')\n");
                buf.append("\t_jdbcResource = _jdbcSystemResource.getJDBCResource()\n");
                buf.append("\t_jdbcResource.setName('").append(escapeScriptString(dsName)).append("')\n");
                buf.append("\t_dpBean = _jdbcResource.getJDBCDataSourceParams()\n");
                buf.append("\t_dpBean.setGlobalTransactionsProtocol('TwoPhaseCommit')\n");
                buf.append("\t_dpBean.setJNDINames(['").append(escapeScriptString(dsName)).append("'])\n");
                buf.append("\t_drBean = _jdbcResource.getJDBCDriverParams()\n");
                // Uses the XA driver class, together with the two-phase commit protocol and the XA
                // params set further down.
                buf.append("\t_drBean.setDriverName('").append(escapeScriptString(jdbcMgr.getDriverClassXA())).append("')\n");
                buf.append("\t_drBean.setPassword('").append(escapeScriptString(jdbcMgr.getPropertyValue("DatabasePassword"))).append("')\n");
                buf.append("\t_drBean.setUrl('").append(escapeScriptString(jdbcMgr.getDriverURLNoSubstitionVariable())).append("')\n");
                buf.append("\t_propBean = _drBean.getProperties()\n");
                // Every driver property from the JDBC manager becomes one createProperty/setValue
                // pair in the script. Both key and value are escaped.
                Properties props = jdbcMgr.getDataSourcePropsObjectNoSubstitionVariable();
                Iterator keyIter = props.keySet().iterator();
                while (keyIter.hasNext()) {
                    String key = (String)keyIter.next();
                    String val = props.getProperty(key);
                    buf.append("\t_prop = _propBean.createProperty('").append(escapeScriptString(key)).append("')\n");
                    buf.append("\t_prop.setValue('").append(escapeScriptString(val)).append("')\n");    
                }
                buf.append("\t_ppBean = _jdbcResource.getJDBCConnectionPoolParams()\n");
                // Pool sizing is fixed: grow by 5, start at 5, with a maximum of 50. The statement
                // cache size is 0 when DB2 is selected and 100 otherwise.
                buf.append("\t_ppBean.setCapacityIncrement(5)\n");
                buf.append("\t_ppBean.setInitialCapacity(5)\n");
                buf.append("\t_ppBean.setMaxCapacity(50)\n");
                buf.append("\t_ppBean.setShrinkFrequencySeconds(0)\n");
                buf.append("\t_ppBean.setStatementCacheSize(").append(jdbcMgr.ifDB2Selected() ? 0 : 100).append(")\n");
                buf.append("\t_ppBean.setTestConnectionsOnReserve(true)\n");
                buf.append("\t_ppBean.setTestTableName('").append(escapeScriptString(jdbcMgr.getTestTable())).append("')\n");
                buf.append("\t_xaParams = _jdbcResource.getJDBCXAParams()\n");
                buf.append("\t_xaParams.setKeepXaConnTillTxComplete(true)\n");
                buf.append("\t_xaParams.setXaSetTransactionTimeout(true)\n");
                buf.append("\t_xaParams.setXaTransactionTimeout(0)\n");
                // The data source is targeted at the cluster named in this line.
                buf.append("\t_jdbcSystemResource.addTarget(getMBean('Clusters/").append("VgnCluster").append("'))\n");
                // save() and then activate with block set to true commit the edit session as part
                // of the script's run.
                buf.append("\tsave()\n"); 
                buf.append("\tactivate(block='true')\n");
                // On a WLSTException, the edit session is stopped with 'y' and the exception is
                // re-raised. That makes exec throw, so the step returns an error.
                buf.append("except WLSTException:\n");
                buf.append("\tstopEdit('y')\n");
                buf.append("\traise\n");

                interpreter.setErr(errOutputStream);
                interpreter.exec(buf.toString());

                return ConfigStatus.getOK();
            }
            catch (Exception ex) {
                // The captured script error output is written only when debug logging is on and
                // something was actually captured.
                if (logger.isDebugEnabled()) {
                    if (errOutputStream.size() > 0) {
                        logger.debug(errOutputStream.toString());
                    }
                }
                return ConfigStatus.createError(ConfigException.getOne(this, ex));
            }
        }

        /**
         * Removal is delegated to removeRuntimeServicesResources, and the step always reports
         * success.
         */
        public ConfigStatus undoStep() {
            removeRuntimeServicesResources();
            return ConfigStatus.getOK();
        }
    }

    /**
     * Runs only on the management stage, after the data source step has been added.
     */
    class CreateSchema
            extends LocalActionStep {
        public CreateSchema() {
            super("Creating Split Content Database Views and Functions");
        }

        /**
         * Passes true to manageSchema to create the views and functions, and returns its status.
         */
        public ConfigStatus doStep() {
            return manageSchema(true);
        }

        /**
         * Passes false to manageSchema for removal. Its status is ignored, so undo always reports
         * success.
         */
        public ConfigStatus undoStep() {
            manageSchema(false);
            return ConfigStatus.getOK();
        }
    }
}
