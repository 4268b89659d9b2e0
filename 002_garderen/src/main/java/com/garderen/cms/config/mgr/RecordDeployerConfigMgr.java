/*
 * Builds the deployer config space for one content type under a deployment agent. Callers supply
 * the agent id, content type name and remote agent context through init, and setParentComponentId
 * can replace the agent id. The single action step runs doConfigSpaceOperations, which first
 * processes the default deployment-type template with this manager. If that does not produce an
 * error, it copies the registered content type's standard handler into a new handler under the
 * default subtype, written by a NewHandlerCompActionMgr. Undo reverts the config space.
 * verifyConnection separately tests a JDBC-backed EP mapping resource through the remote agent
 * context.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Hashtable;

public class RecordDeployerConfigMgr extends ActionMgrBase implements
        IContentTypeConfig
{

    static ContextLogger cat = LoggingManager
            .getContextLogger(RecordDeployerConfigMgr.class.getName());

    private static final String DEFAULT_DTYPE_TEMPLATE = "/com/garderen/cms/config/template/"
            + "da_defdeploymenttype_cfg.xml";

    /**
     * Null until processDefaultSubtypeTemplate runs; after that both this field and
     * mDeploymentTypeId hold DeploymentTypeComponent.DEFAULT_SUBTYPE_TAG.
     */
    private String mDeploymentTypeName;
    private String mDeploymentTypeId;

    /**
     * The DA component and the registered content type component are built on first use and then
     * reused.
     */
    private DAComponent mVctd = null;
    private RegContentTypeComponent mInstalledAsset = null;
    /**
     * Deployment agent config id, the base of every derived id here. getDAId throws while it is
     * null.
     */
    private String mParentId = null;
    protected String mContentTypeName = null;
    /**
     * Set through setEPMappingCfgId and read by verifyConnection to locate the resource to test.
     */
    private String mEPMappingCfgId;
    private IAgentContext mAgentContext;

    // ****** ContentTypeConfig implementation

    public ConfigProperty[] getProperties()
    {
        // Nothing is ever added to the list, so the returned array always has length zero.
        ArrayList list = new ArrayList();

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;

    }

    public void init(IAgentContext agentContext, String daId,
            String contentTypeName, boolean supportBrowse)
    {
        // supportBrowse is accepted but not stored.
        this.mParentId = daId;
        this.mContentTypeName = contentTypeName;
        this.mAgentContext = agentContext;
    }

    public String getWizardName()
    {
        return "/com/garderen/cms/config/wizard/newrecord.xml";
    }

    public void setParentComponentId(String parentId)
    {
        this.mParentId = parentId;
    }

    public String getParentComponentId()
    {
        return this.mParentId;
    }

    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    public String[] getTemplateNames()
    {
        // No templates are listed here; the deployer template is processed directly in
        // processDefaultSubtypeTemplate.
        String[] templates = new String[0];
        return templates;
    }

    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    /**
     * Helper method
     * 
     * @return
     * @throws ConfigException
     */
    private RegContentTypeComponent getRegContentTypeComponent()
            throws ConfigException
    {

        // Built once and cached. The id is the DA's content type registry id plus "/" plus the
        // content type name; for example, registry "reg" and name "Article" give "reg/Article".
        // Throws ConfigException when the name or parent id is missing.
        if (mInstalledAsset == null)
        {
            String name = getAssetName();
            DAComponent vctdComp = getVCTDComponent();
            String iaid = vctdComp.getContentTypeRegistryCfgId() + "/" + name;
            mInstalledAsset = new RegContentTypeComponent(iaid,
                    getIConfigSpace());
        }
        return mInstalledAsset;
    }

    /**
     * This hadles the processing of the default subtype template
     * 
     * @return
     */
    private ConfigStatus processDefaultSubtypeTemplate()
    {
        try
        {
            ITemplateOps processor = getTemplateOps();

            mDeploymentTypeName = DeploymentTypeComponent.DEFAULT_SUBTYPE_TAG;
            // The id is the same string as the name: the default subtype tag.
            this.mDeploymentTypeId = mDeploymentTypeName;
            log("Value of deployment type:" + mDeploymentTypeName
                    + " and its id is " + mDeploymentTypeId);

            log(("Going to process Template: " + DEFAULT_DTYPE_TEMPLATE));
            // Only an exception thrown while processing becomes an error status; otherwise OK is
            // returned.
            processor.processTemplate(DEFAULT_DTYPE_TEMPLATE, this);
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }

        return ConfigStatus.getOK();
    }

    /**
     * This handles the processing of the standard subtype default handler
     * component which is part of the DeployerConfig space.
     * 
     * @return
     */
    private ConfigStatus processDefaultSubtypeHandlerTemplate()
    {
        try
        {
            // The handler's parent is the content type id plus the default subtype tag. For
            // example, DA id "da1" and content type "Article" give "da1/Article/" followed by the
            // tag.
            String parentId = getContentTypeId() + "/"
                    + DeploymentTypeComponent.DEFAULT_SUBTYPE_TAG;

            RegContentTypeComponent iasset = getRegContentTypeComponent();
            // Handler settings are copied from the registered content type's standard handler.
            RegHandlerComponent ihcomponent = iasset
                    .getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_STANDARD);
            String args = ihcomponent.getArgs();
            // A null argument string is replaced with an empty one before it is handed on.
            if (args == null)
                args = "";
            // If Handler type record is not complete, default handlerargs
            log("\t OK, Returning Handler Args as " + args);

            NewHandlerCompActionMgr hMgr;
            // The handler is written by a separate action manager sharing this manager's
            // environment, and its status is returned as this step's result.
            hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(), parentId);
            hMgr.setHandler(ihcomponent.getClassname());
            hMgr.setHandlerArgs(args);
            hMgr.setHandlerType(ihcomponent.getHandlerType());
            hMgr.setHandlerFlags(ihcomponent.getHandlerFlags());

            log("Invoking doConfigSpaceOperations on " + hMgr);
            return hMgr.doConfigSpaceOperations();

        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Messages are emitted only when debug logging is enabled.
     */
    public static void log(String message)
    {
        if (cat.isDebugEnabled())
        {
            cat.debug(message);
        }
    }

    /**
     * Writes out all the appropriate changes to the config space.
     * 
     * @return
     */
    public ConfigStatus doConfigSpaceOperations()
    {

        // Starts as OK and accumulates the status of each sub-step via mergeStatus.
        ConfigStatus status = ConfigStatus.getOK();
        try
        {


            log("Creating config space for VgnDefault..");

            log("Default deployment template, also creates association to Mapping node");
            ConfigStatus tempStatus = processDefaultSubtypeTemplate();
            status.mergeStatus(tempStatus);

            // Stops before the handler step if the template step failed, so no handler is created
            // under a missing subtype.
            if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
                return status;

            log("Default deployment handler template ..");
            tempStatus = processDefaultSubtypeHandlerTemplate();
            status.mergeStatus(tempStatus);

        }
        catch (Throwable t)
        {
            // Any Throwable is wrapped with message 316 and returned as an error instead of
            // propagating.
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("316"), t);
        }
        return status;
    }

    private DAComponent getVCTDComponent() throws ConfigException
    {

        if (mVctd == null)
        {
            // Get the VCTDComponent from current parent id
            mVctd = new DAComponent(getDAId(), getIConfigSpace());
        }

        return mVctd;

    }

    private String getDAId() throws ConfigException
    {

        // Guards every id derived from the DA id, so a manager that was never given a parent fails
        // with a ConfigException.
        if (mParentId == null)
        {
            throw new ConfigException("Deployment Agent configuration id "
                    + "cannot be null");
        }

        return mParentId;

    }

    private String getAssetName() throws ConfigException
    {

        if (mContentTypeName == null)
        {
            throw new ConfigException("Asset name cannot be null");
        }

        return mContentTypeName;
    }

    public IAgentContext getRemoteAgentContext() throws ConfigException
    {

        if (mAgentContext == null)
        {
            throw new ConfigException("Remote Agent Context cannot be null");
        }

        return mAgentContext;

    }

    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        return null;
    }

    /**
     * sets the ep mapping node's configid to the assets.
     * 
     * @param
     */
    public void setEPMappingCfgId(String value)
    {
        log("EP mapping config id being set for physical association " + value);
        mEPMappingCfgId = value;
    }

    /**
     * Gets the ep mapping node's configid
     * 
     * @return String
     */
    public String getEPMappingCfgId()
    {
        log("Returning EP mapping config id for physical association "
                + mEPMappingCfgId);
        return mEPMappingCfgId;
    }

    /**
     * Gets the ContentTypeId (including the Deployment Agent id info).
     * 
     * @return
     * @throws ConfigException
     */

    public String getContentTypeId() throws ConfigException
    {

        // Throws ConfigException if either the DA id or the content type name is null.
        return getDAId() + "/" + getAssetName();
    }

    public String getDeploymentTypeName()
    {
        return mDeploymentTypeName;
    }

    public String getDeploymentTypeId()
    {
        return mDeploymentTypeId;
    }

    /**
     * Both overloads are no-ops; neither a table nor a template name is stored.
     */
    public void setDeploymentTypeTable(Hashtable reg)
    {
    }

    public void setDeploymentTypeTable(String tempalteName)
    {
    }

    /**
     * Returns the action step manager for this action manager implementation.
     * 
     * @return ActionStepMgr reference
     */
    public ActionStepMgr getActionStepMgr()
    {
        // A single step does all the writing.
        ActionStepMgr mgr = new ActionStepMgr(1);

        mgr.addStep(new ContentDeployerConfigSpace());

        return mgr;
    }

    /**
     * A simple extension to the CSActionStep just to implement doStep and
     * undoStep
     */
    class ContentDeployerConfigSpace extends CSActionStep
    {
        public ContentDeployerConfigSpace()
        {
            // The label reads mContentTypeName when the step is constructed, so it shows "null" if
            // init has not been called yet.
            super("Creating " + mContentTypeName + " Deployer Config Space");
        }

        public ConfigStatus doStep()
        {
            return doConfigSpaceOperations();
        }

        public ConfigStatus undoStep()
        {
            // Undo reverts the whole config space. A failed revert is reported as a warning rather
            // than an error.
            try
            {
                RecordDeployerConfigMgr.this.getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Tests the connection of the EP mapping resource through the remote
     * agent when that resource is a JDBC component.
     */
    public ConfigStatus verifyConnection()
    {
        try
        {
            String resourceId = getEPMappingCfgId();
            ResourceComponent rcomp = new ResourceComponent(resourceId,
                    getIConfigSpace());
            ConfigComponent resourceComp = rcomp.getResource();

            // Resources that are not JDBC components are not tested, and the method falls through
            // to OK.
            if (resourceComp instanceof JDBCComponent)
            {
                JDBCComponent jdbcInfo = (JDBCComponent) resourceComp;
                return getRemoteAgentContext()
                        .getJDBCOps()
                        .testConnection(jdbcInfo.getDriverClass(),
                                jdbcInfo.getDriverURL(),
                                jdbcInfo.getDriverProperties(), Boolean.FALSE);
            }
        }
        catch (Exception ex)
        {
            // Any exception while resolving the resource or testing it becomes an error with
            // message 317.
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("317"),
                    ex);
        }

        return ConfigStatus.getOK();
    }

}
