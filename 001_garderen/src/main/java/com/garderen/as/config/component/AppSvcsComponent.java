/*
 * Wraps one application-services node of the configuration space and navigates from it to related
 * nodes: its parent CDS node, its child components, data sources, stage nodes, the DA node and
 * preview instances. Most getters ask the IConfigSpaceCS held by the base class for node paths
 * linked by a relation and type, take the first or all matches, and build a fresh component object
 * around them. Only the VMC component is cached on the instance. Failed lookups become a
 * ConfigException carrying an error code and a message object. Preview instance nodes under the
 * Preview child supply instance names, display names, presentation types, segment providers and
 * provider components, and "default" stands for the pluggable component's own setup.
 */
package com.garderen.as.config.component;

import com.garderen.util.VgnSystemProps;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.deployment.epagent.dagent.DeployerContext;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Apart from the cached VMC component, an instance keeps no state beyond what the base class
 * holds, so callers may build a new one for the same id at any time.
 */
public class AppSvcsComponent extends ASBaseComponent {

    private static final ContextLogger logger = LoggingManager.getContextLogger(AppSvcsComponent.class.getName());

    public static final String APPSVCS_RESOURCE_MNEMONIC = "AppSvcs Resource";

    public static final String TYPE_STR = "as";

    public static final String AS_CONFIG_NODE = "as";

    public static final String AS_SCRIPT_PREFIX = "vgnas";

    /**
     * Variable names read through getVariableValue; hasDataSource and inMgmtCDS treat
     * HAS_DATASOURCE and IN_MGMT_CDS as true only when the stored text is exactly "1".
     */
    public static final String CONTAINER_TYPE = "CONTAINER_TYPE";

    public static final String HAS_DATASOURCE = "HAS_DATASOURCE";

    public static final String IN_MGMT_CDS = "IN_MGMT_CDS";

    public static final String WORKING_DIRECTORY = "WORKING_DIRECTORY";

    public static final String BULK_ACTION_CHUNK_SIZE = "BULK_ACTION_CHUNK_SIZE";

    /**
     * Integer and string forms of the same chunk-size default; getBulkActionChunkSize falls back
     * to the integer form.
     */
    public static final int DEFAULT_BULK_ACTION_CHUNK_SIZE_INT = 500;

    public static final String DEFAULT_BULK_ACTION_CHUNK_SIZE = "500";

    public static final String ENABLE_DISASTER_RECOVERY_FOR_CDS = "ENABLE_DISASTER_RECOVERY_FOR_CDS";

    public static final String DEFAULT_ENABLE_DISASTER_RECOVERY_FOR_CDS = "true";

    public static final String CASCADE_CHANNEL_ACTIVATION_CHANGES = "CASCADE_CHANNEL_ACTIVATION_CHANGES";

    /**
     * Copy of the constructor's id; the methods below read the id through getConfigId rather than
     * this field.
     */
    private String mConfigId = null;

    // AS Configuration Components
    private VMCComponent mVMCComponent = null;

    public AppSvcsComponent(String configId, IConfigSpaceCS configSpace) {
        // Passes TYPE_STR as this node's type, so the static factory below and this constructor
        // agree on the type used in relation lookups.
        super(configId, TYPE_STR, configSpace, "appsvcs.");
        mConfigId = configId;
    }

    @Override
    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject("3");
    }

    @Override
    public String getVariableValue(String varName) throws ConfigException {
        // In internal standalone mode CONTAINER_TYPE is always reported as "Servlet", whatever the
        // stored value is; every other name, and every other mode, goes to the base lookup.
        if (ConfigUtil.StandaloneMode.isInternalMode() && varName.equals(CONTAINER_TYPE)) {
            return "Servlet";
        }
        return super.getVariableValue(varName);
    }

    /***********************************************************************
     * Methods required by Agents
     ***********************************************************************/

    /**
     * This method returns the CSComponent JNDIComponent
     * 
     * @return The CSComponent JNDIComponent.
     */
    public JNDIComponent getVCMSvrJNDIComponent() throws ConfigException {
        // Any failure, including one from the static CSComponent lookup, is rethrown as
        // CREATE_ERROR with the original exception as cause.
        try {
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            return csComp.getJNDIComponent();
        } catch (Exception ex) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
    }

    public String getVCMSvrProviderURL() throws ConfigException {
        // Goes through getVCMSvrJNDIComponent, so a lookup failure reaches the caller as that
        // method's CREATE_ERROR.
        return getVCMSvrJNDIComponent().getProviderURL();
    }

    /**
     * This method returns the VMC component. If it has been derived in this session
     * then just return it cached version; otherwise derive it.
     * 
     * @return The VMC Component object.
     */
    public VMCComponent getVMCComponent() throws ConfigException {
        // A cached value is returned without checking whether the configuration space has changed
        // since it was built.
        if (mVMCComponent != null) {
            logger.trace(" Returning cached VMC component");
            return mVMCComponent;
        }
        logger.trace(" Creating new VMC component");
        try {
            // Walks CDS parent, then CMS component, then CMS product, then content management
            // services, and then looks for the first "vmc" node logically included under those
            // services.
            CMSComponent cmsComp = getCDSComponent().getCMSComponent();
            CMSProduct cmsProd = cmsComp.getCMSProduct();
            CMSProduct.ContentMgmtSvcs cmSvcs = cmsProd.getCMServices();
            String parent[] = getIConfigSpace().getNodePathsRelatedTo(cmSvcs.getConfigId(),
                    "vmc", ConfigRelation.LOGICAL_INCLUSION, true);
            // This NOT_FOUND exception is raised inside the try, so the catch below rewraps it and
            // callers see only CREATE_ERROR.
            if (parent.length < 1) {
                MsgObject mo = ConfigComponentMsg.getMsgObject("19");
                throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
            }
            // The cache is only filled after a node is found, so a failed call leaves it null and
            // the next call tries again.
            mVMCComponent = new VMCComponent(parent[0], getIConfigSpace());
            return mVMCComponent;
        } catch (Exception ex) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
    }

    public String getContainerType() throws ConfigException {
        return getVariableValue(CONTAINER_TYPE);
    }

    public boolean hasDataSource() throws ConfigException {
        // Compares with equals on the returned value, so any text other than "1" counts as false.
        return (getVariableValue(HAS_DATASOURCE).equals("1"));
    }

    public boolean inMgmtCDS() throws ConfigException {
        return (getVariableValue(IN_MGMT_CDS).equals("1"));
    }

    public boolean getEnableDisasterRecoveryForCDS() throws ConfigException {
        // Boolean.valueOf yields true only for "true" in any letter case; a null value or any
        // other text gives false.
        return Boolean.valueOf(getVariableValue(ENABLE_DISASTER_RECOVERY_FOR_CDS));
    }

    public boolean isDisasterRecoveryEnabled() throws ConfigException {
        // Both the global app-services flag and this node's flag must be true; because of
        // short-circuit evaluation the local flag is read only when the global one is on.
        return (getCMSGlobalComponent().getGlobalAppSvcsComponent().getEnableDisasterRecovery() && getEnableDisasterRecoveryForCDS());
    }

    public CastorComponent getCastorComponent() throws ConfigException {
        // Most child getters follow this pattern: getParentComponentId finds the related node id
        // for the given type, using the given message id if it fails, and a new wrapper is built
        // each call.
        String parentId = getParentComponentId("as.castor", "29");
        return new CastorComponent(parentId, getIConfigSpace());
    }

    public AutonomyComponent getAutonomyComponent() throws ConfigException {
        String parentId = getParentComponentId(AutonomyComponent.TYPE_STR, "16");
        return new AutonomyComponent(parentId, getIConfigSpace());
    }

    public LayoutFrameworksComponent getLayoutFrameworksComponent() throws ConfigException {
        String parentId = getParentComponentId("as.layoutframework", "120");
        return new LayoutFrameworksComponent(parentId, getIConfigSpace());
    }

    public EventContainerComponent getEventContainerComponent() throws ConfigException {
        String parentId = getParentComponentId("as.ec", "30");
        return new EventContainerComponent(parentId, getIConfigSpace());
    }

    public LoggingComponent getLoggingComponent() throws ConfigException {
        String parentId = getParentComponentId("common.logging", "21");
        // The logging and monitor getters first build the component from its own package, then
        // wrap it in the local type of the same name, handing over its id, its configuration space
        // and the component itself.
        com.garderen.logging.config.component.LoggingComponent realComp = new com.garderen.logging.config.component.LoggingComponent(parentId,
                getIConfigSpace());
        return new LoggingComponent(realComp.getConfigId(), realComp.getIConfigSpace(), realComp);
    }

    public MonitorTypeComponent getMonitorTypeComponent() throws ConfigException {
        String parentId = getParentComponentId(MonitorTypeComponent.TYPE_STR, "31");
        com.garderen.monitor.config.MonitorTypeComponent realComp = new com.garderen.monitor.config.MonitorTypeComponent(parentId,
                getIConfigSpace());
        return new MonitorTypeComponent(realComp.getConfigId(), realComp.getIConfigSpace(), realComp);
    }

    public PluggableComponent getPluggableComponent() throws ConfigException {
        String parentId = getParentComponentId("as.pluggable", "32");
        return new PluggableComponent(parentId, getIConfigSpace());
    }

    public StageComponent[] getStageComponents() throws ConfigException {
        // A missing configuration space is reported before the CDS lookup is tried.
        if (getIConfigSpace() == null) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        CMSComponent cmsComp = null;
        try {
            // Any failure to reach the CMS component through the CDS parent is reported as
            // NOT_FOUND, not CREATE_ERROR.
            cmsComp = getCDSComponent().getCMSComponent();
        } catch (Exception ex) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("26");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, ex);
        }
        CMSProduct cmsProd = cmsComp.getCMSProduct();
        CMSProduct.ContentDeliverySvcs cdSvcs = cmsProd.getCDServices();
        // Stage nodes hang under the content delivery services of the CMS product, not under this
        // node; every match is returned, in the order the configuration space gives them.
        String parent[] = getIConfigSpace().getNodePathsRelatedTo(cdSvcs.getConfigId(), StageComponent.TYPE_STR, ConfigRelation.LOGICAL_INCLUSION,
                true);
        // Builds one StageComponent per path; when no stage node exists the result is an empty
        // array, not null.
        ArrayList list = new ArrayList();
        for (int i = 0; i < parent.length; i++) {
            StageComponent stageComp = new StageComponent(parent[i], getIConfigSpace());
            list.add(stageComp);
        }
        StageComponent stageComps[] = new StageComponent[list.size()];
        stageComps = (StageComponent[]) list.toArray(stageComps);
        return stageComps;
    }

    public TaxonomyComponent getTaxonomyComponent() throws ConfigException {
        String parentId = getParentComponentId("as.taxonomy", "34");
        return new TaxonomyComponent(parentId, getIConfigSpace());
    }

    public WorkflowComponent getWorkflowComponent() throws ConfigException {
        String parentId = getParentComponentId("as.workflow", "36");
        return new WorkflowComponent(parentId, getIConfigSpace());
    }

    public EventLoggingComponent getEventLoggingComponent() throws ConfigException {
        String parentId = getParentComponentId("as.eventlogging", "58");
        return new EventLoggingComponent(parentId, getIConfigSpace());
    }

    public EventAuditingComponent getEventAuditingComponent() throws ConfigException {
        String parentId = getParentComponentId("as.eventauditing", "118");
        return new EventAuditingComponent(parentId, getIConfigSpace());
    }

    /**
     * This method returns the associated AppSvcsComponent component
     * 
     * @param cdsComp
     *            the CDSComponent component
     * @return The AppSvcsComponent objecy.
     */
    public static AppSvcsComponent getAppSvcsComponent(CDSComponent cdsComp) throws ConfigException {
        // the CDS component and its config space are required
        if (cdsComp == null) {
            // Only reached when cdsComp is null, so the message argument is always null here.
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", cdsComp);
            throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
        }
        IConfigSpaceCS cs = cdsComp.getIConfigSpace();
        if (cs == null) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        // get the AS component
        String child[] = cs.getNodePathsRelatedTo(cdsComp.getConfigId(), AppSvcsComponent.TYPE_STR, ConfigRelation.LOGICAL_INCLUSION, true);
        if (child.length < 1) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("38");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        AppSvcsComponent asComp = new AppSvcsComponent(child[0], cs);
        return asComp;
    }

    public CDSComponent getCDSComponent() throws ConfigException {
        if (getIConfigSpace() == null) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        // Uses getNodePathsRelatedFrom, the reverse of the lookup in getAppSvcsComponent: it finds
        // the CDS node that includes this one, taking the first if there are several.
        String parent[] = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), CDSComponent.TYPE_STR, ConfigRelation.LOGICAL_INCLUSION, true);
        if (parent.length < 1) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("20");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        return new CDSComponent(parent[0], getIConfigSpace());
    }

    public DataSourceComponent getDataSourceComponent(String resourceName) throws ConfigException {
        GenericResourceComponent realComp = null;
        DataSourceComponent dsComp = null;
        // Null and empty names are rejected before any configuration lookup is made.
        if (resourceName == null || resourceName.length() == 0) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", resourceName);
            throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
        }
        CDSComponent cdsComp = getCDSComponent();
        try {
            // Errors thrown by the resource lookup become CREATE_ERROR; a lookup that simply
            // returns null becomes NOT_FOUND below.
            realComp = (GenericResourceComponent) cdsComp.getResource(GenericResourceComponent.NODE_NAME, resourceName);
        } catch (Exception ex) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
        if (realComp != null) {
            // The returned DataSourceComponent wraps the generic resource and reuses its id and
            // configuration space.
            dsComp = new DataSourceComponent(realComp.getConfigId(), realComp.getIConfigSpace(), realComp);
        } else {
            MsgObject mo = ConfigComponentMsg.getMsgObject("17", resourceName);
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        return dsComp;
    }

    public JDBCComponent getJDBCComponent(String resourceName) throws ConfigException {
        com.garderen.config.client.component.JDBCComponent realComp = null;
        JDBCComponent jdbcComp = null;
        if (resourceName == null || resourceName.length() == 0) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", resourceName);
            throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
        }
        CDSComponent cdsComp = getCDSComponent();
        try {
            // Same steps as getDataSourceComponent, but the lookup uses the database resource
            // type, and the name is also passed on to the wrapper.
            realComp = (com.garderen.config.client.component.JDBCComponent) cdsComp.getResource(RegResourceTypeComponent.DB_RESOURCETYPE,
                    resourceName);
        } catch (Exception ex) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16", resourceName);
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
        if (realComp != null) {
            jdbcComp = new JDBCComponent(realComp.getConfigId(), realComp.getIConfigSpace(), realComp, resourceName);
        } else {
            MsgObject mo = ConfigComponentMsg.getMsgObject("17", resourceName);
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        return jdbcComp;
    }

    public CSComponent getCSComponent() throws ConfigException {
        // Delegates to the static lookup on the configuration space; unlike getVCMSvrJNDIComponent
        // it does not rewrap the exception.
        return CSComponent.getCSComponent(getIConfigSpace());

    }

    public CSAgentComponent getConfigAgent() throws ConfigException {
        try {
            // Looks for "config.cfa" nodes by logical association rather than inclusion.
            String agentIds[] = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), "config.cfa", ConfigRelation.LOGICAL_ASSOCIATION,
                    false);
            // The loop body returns at once, so only the first agent id is used; with no ids the
            // loop is skipped and null is returned.
            for (int i = 0; i < agentIds.length; i++)
                return new CSAgentComponent(agentIds[i], getIConfigSpace());

        } catch (Exception ex) {
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, ConfigComponentMsg.getMsgObject("53"), ex);
        }
        return null;
    }

    public DAComponent getDAComponent() throws ConfigException {
        if (getIConfigSpace() == null) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        // Uses the first physically associated DA node; having none gives NOT_FOUND.
        String daConfigIds[] = getPhysicallyAssociatedComponentIds(DAComponent.VCM_DA_TYPE_STR);
        if (daConfigIds.length < 1) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("54");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        return new DAComponent(daConfigIds[0], getIConfigSpace());
    }

    public String getStaticFilePlacementPath() throws ConfigException {
        // Uses APPSVCS_RESOURCE_MNEMONIC as the directory resource name.
        return getStaticFilePlacementPath(AppSvcsComponent.APPSVCS_RESOURCE_MNEMONIC);
    }

    public String getStaticFilePlacementPath(String resourceName) throws ConfigException {
        try {
            ConfigComponent rcomp = getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, resourceName);
            // A resource that is not a RootComponent gives null rather than an error; a null
            // resource also fails instanceof and lands here.
            if (!(rcomp instanceof RootComponent)) {
                return null;
            }
            RootComponent fileComp = (RootComponent) rcomp;
            return fileComp.getDestinationDirectory();
        } catch (Exception e) {
            // Every exception is wrapped in a new ConfigException, including a ConfigException
            // from getDAComponent, which therefore arrives nested one level deeper.
            throw new ConfigException(e);
        }
    }

    public String getStaticFilePlacementPathForDeploymentType(String deploymentType) throws ConfigException {
        // Asks DeployerContext for the CMS object type name registered under this code, then lets
        // the DA component resolve the destination directory for that type and deployment type.
        String deliverytypename = DeployerContext.getCMSObjectTypeName("STFL");
        return getDAComponent().getDestinationDirectory(deliverytypename, deploymentType);
    }

    public String getWorkingDirectory() throws ConfigException {
        // Calls the base lookup directly; the override above changes only CONTAINER_TYPE, so the
        // result for WORKING_DIRECTORY is the same. Placeholders in the stored value are expanded
        // by VgnSystemProps.
        return VgnSystemProps.replacePlaceholders(super.getVariableValue(WORKING_DIRECTORY));
    }

    /**
     * Gets the root directory of the associated AS.
     * 
     * @return The working directory with a trailing "working" segment and its separator removed.
     */
    public String getRootDirectory() throws ConfigException {
        final String workingSubDir = "working";
        String rootDir = getWorkingDirectory();
        if (rootDir.endsWith(workingSubDir)) {
            // Cuts the segment and one more character for its separator: "/opt/as/working" has
            // length 15, so 8 characters go and "/opt/as" is left.
            rootDir = rootDir.substring(0, rootDir.length() - (workingSubDir.length() + 1)); // one more is the slash
        }
        return rootDir;
    }

    public String getPreviewCfgId() throws ConfigException {
        // Preview instance nodes live under a fixed child path, for example id "cds/as" gives
        // "cds/as/Preview".
        return getConfigId() + "/" + "Preview";
    }

    public String[] getPreviewIds() throws ConfigException {
        // Returns the paths of all "as.preview.instance" nodes physically included under that
        // Preview path; getPreviewInstanceComponent relies on this layout when it builds a path
        // from an instance name.
        String[] previewIds = getIConfigSpace().getNodePathsRelatedTo(getPreviewCfgId(), "as.preview.instance",
                ConfigRelation.PHYSICAL_INCLUSION, true);
        return previewIds;
    }

    public boolean isMultiplePreviewInstanceConfigured() throws ConfigException {
        // True when at least one preview instance node exists; the always-present "default" entry
        // is not counted here.
        return (getPreviewIds().length > 0) ? true : false;
    }

    public HashMap getPreviewInstances(final String type) throws ConfigException {

        // Only "vap70" and "jsp" are recognised, matched case-sensitively; any other value, empty
        // string or null gives null, not an empty map.
        if ((type != null) && (type.length() > 0)) {
            if (type.equals("vap70")) {
                return getPreviewInstancesbyTypes(true);
            } else if (type.equals("jsp")) {
                return getPreviewInstancesbyTypes(false);
            }
        }

        return null;
    }

    public Map<String, String> getPreviewInstances() throws ConfigException {
        IConfigSpaceCS cSpace = getIConfigSpace();
        String[] ids = getPreviewIds();
        ConfigVariable varAppName;
        ConfigVariable varDispName;
        Map<String, String> previewMap = new HashMap<String, String>();

        // the default instance is always included
        previewMap.put("default", "default");

        for (int i = 0; i < ids.length; i++) {
            // Both variables are read from the instance node itself by appending the variable name
            // to its path.
            varAppName = cSpace.getVariable(ids[i] + "/" + "PREVIEW_INSTANCE_NAME", true);
            varDispName = cSpace.getVariable(ids[i] + "/" + "PREVIEW_DISPLAY_NAME", true);

            String dispNameValue = (varDispName != null) ? varDispName.getRunValue() : null;
            // An instance is listed only when its name variable exists and is not null and its
            // display name has at least one character; others are skipped without error.
            if (varAppName != null && !varAppName.isNull() && varDispName != null && !varDispName.isNull() && dispNameValue != null
                    && dispNameValue.length() > 0) {
                // A later instance with the same name overwrites an earlier one, since HashMap
                // keeps one value per key.
                previewMap.put(varAppName.getRunValue(), dispNameValue);
            }
        }
        return previewMap;
    }

    public List<String> getPreviewInstanceNames() throws ConfigException {
        // Rebuilds the whole preview map on each call; order follows HashMap iteration, so it is
        // not guaranteed.
        return new ArrayList(getPreviewInstances().keySet());
    }

    // returns the display names of the preview instances
    public List<String> getPreviewDisplayNames() throws ConfigException {
        // Also rebuilds the map, so the names and display names come from two separate reads of
        // the configuration space.
        return new ArrayList(getPreviewInstances().values());
    }

    private HashMap getPreviewInstancesbyTypes(boolean DPM) throws ConfigException {
        IConfigSpaceCS cSpace = getIConfigSpace();
        String[] ids = getPreviewIds();
        ConfigVariable varAppName;
        ConfigVariable varDispName;

        HashMap previewMap = new HashMap();

        // The flag picks which PRESENTATION_TYPE value an instance must have: true selects
        // "vap70", false selects "jsp".
        String deliveryType = "";
        if (DPM) {
            deliveryType = "vap70";
        } else {
            deliveryType = "jsp";
        }

        // if default is the same type then add the default instance
        if (isDefaultPreviewType(deliveryType)) {
            previewMap.put("default", "default");
        }

        for (int i = 0; i < ids.length; i++) {

            ConfigVariable var = cSpace.getVariable(ids[i] + "/" + "PRESENTATION_TYPE", true);
            // Instances with no presentation type are skipped entirely, so they never appear in a
            // type-filtered map.
            if ((var == null) || (var.isNull())) {
                continue;
            }
            if (var.getRunValue().equalsIgnoreCase(deliveryType)) {
                varAppName = cSpace.getVariable(ids[i] + "/" + "PREVIEW_INSTANCE_NAME", true);
                varDispName = cSpace.getVariable(ids[i] + "/" + "PREVIEW_DISPLAY_NAME", true);
                String dispNameValue = (varDispName != null) ? varDispName.getRunValue() : null;
                // Same inclusion rule as the untyped getPreviewInstances, applied only to
                // instances whose type matches ignoring case.
                if (varAppName != null && !varAppName.isNull() && varDispName != null && !varDispName.isNull() && dispNameValue != null
                        && dispNameValue.length() > 0) {
                    previewMap.put(varAppName.getRunValue(), dispNameValue);
                }
            }
        }
        return previewMap;
    }

    public boolean isPreviewInstanceComponentValid(String instanceName) throws ConfigException {

        IConfigSpaceCS cSpace = getIConfigSpace();
        String[] ids = getPreviewIds();
        MultiInstanceComponent multiComp;

        // Scans the preview nodes in order; the first node whose application instance name matches
        // ignoring case and whose settings are complete decides the result.
        for (int i = 0; i < ids.length; i++) {

            multiComp = new MultiInstanceComponent(ids[i], cSpace);
            if (multiComp != null) {

                if (multiComp.getApplicationInstanceName().equalsIgnoreCase(instanceName)) {
                    String viewerHost = multiComp.getViewerHost();
                    String viewPort = multiComp.getViewerPort();
                    String dispName = multiComp.getDisplayName();

                    // check for valid settings

                    // viewer host, viewer port and display name must be set
                    if (viewerHost != null && viewerHost.length() > 0 && viewPort != null && viewPort.length() > 0 && dispName != null
                            && dispName.length() > 0) {
                        // viewport must be a valid integer port number
                        try {
                            // The port only has to parse as an int; "8080" gives true and "80a"
                            // gives false at once, without checking further nodes.
                            Integer.parseInt(viewPort);
                            return true;
                        } catch (NumberFormatException ex) {
                            return false;
                        }
                    }
                }

            }
        }
        return false;
    }

    public MultiInstanceComponent getPreviewInstanceComponent(String instanceName) throws ConfigException {
        MultiInstanceComponent previewComp = null;
        IConfigSpaceCS cSpace = getIConfigSpace();

        // Unlike isPreviewInstanceComponentValid, this looks the instance up by node path, Preview
        // path plus the given name, not by its application instance name.
        ConfigNode node = getIConfigSpace().getNode(getPreviewCfgId() + "/" + instanceName);

        // Returns null when the node is missing or marked null, and callers below treat null as
        // "no providers".
        if (node != null && !node.isNull()) {
            previewComp = new MultiInstanceComponent(getPreviewCfgId() + "/" + instanceName, cSpace);
        }

        return previewComp;
    }

    public int getBulkActionChunkSize() throws ConfigException {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so a missing or bad value gives 500.
            return Integer.parseInt(getVariableValue(BULK_ACTION_CHUNK_SIZE));
        } catch (NumberFormatException e) {
            return DEFAULT_BULK_ACTION_CHUNK_SIZE_INT;
        }
    }

    public boolean isDefaultPreviewType(String type) throws ConfigException {

        String resType = "";
        CDSComponent cds = getCDSComponent();
        // The default preview type is the "delivery.type" property stored in the data of the
        // resource named "VgnExtTemplating Resource" on the CDS node.
        GenericResourceComponent resComp = (GenericResourceComponent) cds.getResource(GenericResourceComponent.NODE_NAME,
                "VgnExtTemplating Resource");

        Properties resProps;
        if (resComp != null) {
            // get the delivery type
            resProps = ConfigComponent.stringToProps(resComp.getData());
            resType = resProps.getProperty("delivery.type", "");
        }

        // compare it to the default delivery type
        return resType.equalsIgnoreCase(type);
    }

    public CMSGlobalComponent getCMSGlobalComponent() throws ConfigException {
        String[] ids = getPhysicallyAssociatedComponentIds("global");
        // Exactly one "global" association is required; none or several are both reported as
        // CREATE_ERROR.
        if (ids.length != 1) {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, null);
        }
        return new CMSGlobalComponent(ids[0], getIConfigSpace());
    }

    public boolean isSearchConfigured() throws ConfigException {
        // Search counts as configured when its component node holds at least one variable; the
        // values themselves are not checked.
        ConfigVariable[] cfgVars = getIConfigSpace().getVariables(getPluggableComponent().getSearchComponent().getConfigId(), true);
        return cfgVars.length > 0;
    }

    public boolean getCascadeChannelActivationChanges() throws ConfigException {
        String s = getVariableValue(CASCADE_CHANNEL_ACTIVATION_CHANGES);
        if (s != null && s.length() > 0) {
            // Only "true" in any letter case gives true; other non-empty text such as "yes" gives
            // false, while null or empty keeps the default true.
            return Boolean.parseBoolean(s);
        }
        // default to true if not set
        return true;
    }

    public boolean isArchiveConfigured() throws ConfigException {
        try {
            // Each call to getPluggableComponent builds a new wrapper, so the existence check and
            // the fetch use separate objects for the same node.
            if (getPluggableComponent().hasArchiveComponent() == false) {
                return false;
            }
            return getPluggableComponent().getArchiveComponent().isConfigured();
        } catch (Exception other) {
            // Any exception, even a ConfigException, is logged and the method returns false
            // instead of throwing.
            logger.error(other);
        }
        return false;
    }

    public boolean isSegmentConfigured() throws ConfigException {
        // Collects every segment component from the pluggable setup and all preview instances,
        // then only tests whether that list is empty.
        if (getSegmentComponents().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public List<SegmentComponent> getSegmentComponents() throws ConfigException {
        // Starts with the pluggable component's own segments in a new mutable list, so the preview
        // results below can be appended to it.
        List<SegmentComponent> segmentComponents = getPluggableSegmentComponents();
        for (String previewId : getPreviewIds()) {
            MultiInstanceComponent preview = new MultiInstanceComponent(previewId, getIConfigSpace());
            if (preview != null) {
                // Each preview node adds the segments that getPreviewSegmentComponents returns for
                // its application instance name; a name that does not match a node under the
                // Preview path adds nothing.
                segmentComponents.addAll(getPreviewSegmentComponents(preview.getApplicationInstanceName()));
            }
        }
        return segmentComponents;
    }

    public List<SegmentComponent> getPluggableSegmentComponents() throws ConfigException {
        List<SegmentComponent> segmentComponents = new ArrayList<SegmentComponent>();
        PluggableComponent pluggable = getPluggableComponent();
        String[] segmentProviderIds = pluggable.getSegmentProviderIds();
        for (String segmentProviderId : segmentProviderIds) {
            // One entry per provider id, in id order, each looked up in the pluggable component's
            // segment container.
            segmentComponents.add(pluggable.getSegmentContainerComponent().getSegmentComponentById(segmentProviderId));
        }
        return segmentComponents;
    }

    public List<SegmentComponent> getPreviewSegmentComponents(String instanceName) throws ConfigException {
        if (instanceName == null) {
            // Null is treated as "default", which means the pluggable component's own segment
            // providers.
            instanceName = "default";
        }
        if (instanceName.equals("default")) {
            return getPluggableSegmentComponents();
        } else {
            return getNonDefaultPreviewSegmentComponents(instanceName);
        }
    }

    public List<SegmentComponent> getNonDefaultPreviewSegmentComponents(String instanceName) throws ConfigException {
        MultiInstanceComponent previewComp = getPreviewInstanceComponent(instanceName);
        if (previewComp == null) {
            // Returns an immutable empty list when no node exists for the name; callers that
            // append to it, like getSegmentComponents, copy it into their own list.
            return Collections.emptyList();
        }
        String[] providerIds = previewComp.getSegmentProviderIds();
        // Presized to the provider count, since exactly one segment is added per provider id.
        List<SegmentComponent> segmentComponents = new ArrayList<SegmentComponent>(providerIds.length);
        for (String providerId : providerIds) {
            segmentComponents.add(previewComp.getSegmentContainerComponent().getSegmentComponentById(providerId));
        }
        return segmentComponents;
    }

    public List<ProviderComponent> getPreviewProviderComponents(String instanceName) throws ConfigException {
        if (instanceName == null) {
            // Null is treated as "default", as for segments, and maps to the pluggable component's
            // providers container.
            instanceName = "default";
        }
        if (instanceName.equals("default")) {
            return getDefaultPreviewProviderComponents();
        } else {
            return getNonDefaultPreviewProviderComponents(instanceName);
        }
    }

    public List<ProviderComponent> getDefaultPreviewProviderComponents() throws ConfigException {
        // Without a providers container the result is an immutable empty list, not an error.
        if (getPluggableComponent().hasProvidersContainerComponent() == false) {
            return Collections.emptyList();
        }
        return getPluggableComponent().getProvidersContainerComponent().getProviderComponents();
    }

    public List<ProviderComponent> getNonDefaultPreviewProviderComponents(String instanceName) throws ConfigException {
        MultiInstanceComponent previewComp = getPreviewInstanceComponent(instanceName);
        if (previewComp == null) {
            return Collections.emptyList();
        }
        // A preview instance with no provider container gives an empty list as well, the same as a
        // missing instance.
        if (!previewComp.hasProviderContainerComponent()) {
            return Collections.emptyList();
        }
        return previewComp.getProviderContainerComponent().getProviderComponents();
    }
}
