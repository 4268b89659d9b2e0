/*
 * Creates the configuration for a new job under a parent jobs component. Validation checks that
 * the instance name is well formed and that no node already exists at the derived config id.
 * Creation then runs five steps in a fixed order under a rollback-on-failure step manager: the
 * basic template, the VMP template (through NewVMPActionMgr), the logging template (through
 * NewLoggingActionMgr), the association template, and finally the working and logs directories on
 * the agent. The steps share this manager's lazily created agent component and sub-managers, and
 * its paths, all derived from the parent id, the job id and the AE component's config id. AgentId
 * and InstanceName are filled into the properties from defaults on first read.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.AEJobComponent;
import com.garderen.rms.config.component.AEJobsComponent;
import com.garderen.rms.config.message.ExceptionMsg;
import com.garderen.rms.config.propdesc.AEJobCfgPropMsg;
import com.garderen.rms.config.stepdesc.AEJobCfgStepMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.FileHelper;
import com.garderen.rms.config.util.VerifyHelper;

import java.util.ArrayList;

public class NewAEJobActionMgr extends ActionMgrBase
{
    /**
     * Config-space step that applies the job's basic template. Like the other template steps, it
     * turns any exception into an error status instead of throwing.
     */
    class StepProcessMyBasicTemplate extends CSActionStep
    {

        public ConfigStatus doStep()
        {
            try
            {
                if(cat.isDebugEnabled())
                {
                    cat.debug((new StringBuffer()).append("Processing My Basic Template: ").append(NewAEJobActionMgr.this.getConfigId()).toString());
                }
                return NewAEJobActionMgr.this.processBasicTemplate();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        /**
         * Undo calls revert on the shared config space rather than removing only this step's
         * changes; each template step undoes itself the same way.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                NewAEJobActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        /**
         * The step description comes from a message key in AEJobCfgStepMsg, while the other steps
         * use CommonCfgStepMsg.
         */
        public StepProcessMyBasicTemplate()
        {
            setDescription(AEJobCfgStepMsg.getMsgObject(getClass().getClassLoader(), "1"));
        }
    }

    class StepProcessMyAssociationTemplate extends CSActionStep
    {

        public ConfigStatus doStep()
        {
            try
            {
                if(cat.isDebugEnabled())
                {
                    cat.debug((new StringBuffer()).append("Processing My Association Template: ").append(NewAEJobActionMgr.this.getConfigId()).toString());
                }
                return NewAEJobActionMgr.this.processAssociationTemplate();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try
            {
                NewAEJobActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        public StepProcessMyAssociationTemplate()
        {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "9"));
        }
    }

    /**
     * Config-space step that sets up the job's VMP entry.
     */
    class StepProcessVMPTemplate extends CSActionStep
    {

        public ConfigStatus doStep()
        {
            try
            {
                if(cat.isDebugEnabled())
                {
                    cat.debug((new StringBuffer()).append("Processing VMP Template: ").append(NewAEJobActionMgr.this.getConfigId()).toString());
                }
                // A job component is built at this manager's config id so its class-path entries
                // can be passed on. The basic template step, queued earlier in getActionStepMgr,
                // has already processed that node.
                AEJobComponent jobComponent = new AEJobComponent(NewAEJobActionMgr.this.getConfigId(), NewAEJobActionMgr.this.getIConfigSpace());
                // Hands off to the VMP manager with the cajob prefix, the stored binary arguments
                // and class name, the root config directory, the agent id, the job's class-path
                // data, false, and the BATCH type.
                return NewAEJobActionMgr.this.getNewVMPActionMgr().doConfigSpaceOperations("cajob", mBinaryArgs, mClassName, NewAEJobActionMgr.this.getRootConfigDirectory(), NewAEJobActionMgr.this.getAgentId(), jobComponent.getClassPathEnvEntries(), jobComponent.getClassPathEntries(), false, VMPType.BATCH);
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try
            {
                NewAEJobActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        public StepProcessVMPTemplate()
        {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "2"));
        }
    }

    /**
     * Config-space step that delegates the logging setup to the contained NewLoggingActionMgr,
     * created lazily on first use.
     */
    class StepProcessLoggingTemplate extends CSActionStep
    {

        public ConfigStatus doStep()
        {
            try
            {
                if(cat.isDebugEnabled())
                {
                    cat.debug((new StringBuffer()).append("Processing Logging Template: ").append(NewAEJobActionMgr.this.getConfigId()).toString());
                }
                return NewAEJobActionMgr.this.getNewLoggingActionMgr().doConfigSpaceOperations();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try
            {
                NewAEJobActionMgr.this.getIConfigSpace().revert();
                return ConfigStatus.getOK();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        public StepProcessLoggingTemplate()
        {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "3"));
        }
    }

    /**
     * Local step, unlike the config-space template steps, that creates the working and logs
     * directories through the agent's context. It is queued last, so the directories are made only
     * after every template step has succeeded.
     */
    class StepCreateDirectories extends LocalActionStep
    {

        public ConfigStatus doStep()
        {
            try
            {
                if(cat.isDebugEnabled())
                {
                    cat.debug((new StringBuffer()).append("Creating Directories: ").append(NewAEJobActionMgr.this.getConfigId()).toString());
                }
                FileHelper.createDirectory(NewAEJobActionMgr.this.getAgentComponent().getAgentContext(), NewAEJobActionMgr.this.getWorkingDirectory());
                FileHelper.createDirectory(NewAEJobActionMgr.this.getAgentComponent().getAgentContext(), NewAEJobActionMgr.this.getLoggingDirectory());
                return ConfigStatus.getOK();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }

        /**
         * Removal failures are ignored and OK is always returned, so a failed cleanup does not
         * stop the rollback of earlier steps.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                if(cat.isDebugEnabled())
                {
                    cat.debug((new StringBuffer()).append("Removing Directories: ").append(NewAEJobActionMgr.this.getConfigId()).toString());
                }
                FileHelper.removeDirectory(NewAEJobActionMgr.this.getAgentComponent().getAgentContext(), NewAEJobActionMgr.this.getWorkingDirectory());
                FileHelper.removeDirectory(NewAEJobActionMgr.this.getAgentComponent().getAgentContext(), NewAEJobActionMgr.this.getLoggingDirectory());
            }
            catch(Exception ex) { }
            return ConfigStatus.getOK();
        }

        public StepCreateDirectories()
        {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), "7"));
        }
    }


    /**
     * Created on first call from getAgentId and then cached, so later changes to the AgentId
     * property do not affect this manager.
     */
    public CSAgentComponent getAgentComponent()
        throws ConfigException
    {
        if(mAgentComponent == null)
        {
            mAgentComponent = new CSAgentComponent(getAgentId(), getIConfigSpace());
        }
        return mAgentComponent;
    }

    /**
     * Cached after the first call; it is bound to the agent context and config id that were
     * current then.
     */
    public NewLoggingActionMgr getNewLoggingActionMgr()
        throws ConfigException
    {
        if(mNewLoggingActionMgr == null)
        {
            mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(), getActionMgrEnv(), getConfigId());
        }
        return mNewLoggingActionMgr;
    }

    /**
     * Cached like the logging manager; getContainedActionMgrs returns this same instance.
     */
    public NewVMPActionMgr getNewVMPActionMgr()
        throws ConfigException
    {
        if(mNewVMPActionMgr == null)
        {
            mNewVMPActionMgr = new NewVMPActionMgr(getActionMgrEnv(), getAgentComponent().getAgentContext(), getConfigId());
        }
        return mNewVMPActionMgr;
    }

    /**
     * Leaves every field null, so methods that read mId, mParentId or mName need an instance built
     * with the full constructor.
     */
    public NewAEJobActionMgr()
    {
        mAgentComponent = null;
        mNewVMPActionMgr = null;
        mNewLoggingActionMgr = null;
        mParentId = null;
        mResourceId = null;
        mClassName = null;
        mBinaryArgs = null;
        mId = null;
        mName = null;
    }

    /**
     * Stores the creation inputs; mId is lower-cased whenever it is used in ids and paths, and
     * mName only seeds InstanceName when that property is empty.
     */
    public NewAEJobActionMgr(IActionMgrEnv env, String parentId, String name, String classname, String binaryArgs, String id, String resourceId)
    {
        super(env);
        mAgentComponent = null;
        mNewVMPActionMgr = null;
        mNewLoggingActionMgr = null;
        mParentId = null;
        mResourceId = null;
        mClassName = null;
        mBinaryArgs = null;
        mId = null;
        mName = null;
        mParentId = parentId;
        mResourceId = resourceId;
        mName = name;
        mClassName = classname;
        mBinaryArgs = binaryArgs;
        mId = id;
    }

    public String getParentId()
    {
        return mParentId;
    }

    public String getResourceId()
    {
        return mResourceId;
    }

    /**
     * Follows the chain from the parent jobs component through server, AE, stage and CMS
     * components to the JDBC component, and returns that component's config id.
     */
    public String getVcmDbId()
        throws ConfigException
    {
        return getAEJobsComponent().getAEServerComponent().getAEComponent().getStageComponent().getCMSComponent().getJDBCComponent().getConfigId();
    }

    /**
     * Builds a new component object on each call rather than caching one.
     */
    public AEJobsComponent getAEJobsComponent()
    {
        return new AEJobsComponent(getParentId(), getIConfigSpace());
    }

    public String getCAServicesId()
        throws ConfigException
    {
        return getAEJobsComponent().getAEServerComponent().getAEComponent().getConfigId();
    }

    /**
     * Returns the AgentId property if it is set. A null or empty value is replaced by the config
     * agent of the parent's AE server, and that value is written back so later calls read it
     * directly.
     */
    public String getAgentId()
        throws ConfigException
    {
        String agentId = getPropertyValue("AgentId");
        if(agentId == null || agentId.length() == 0)
        {
            agentId = getAEJobsComponent().getAEServerComponent().getConfigAgent().getConfigId();
            setPropertyValue("AgentId", agentId);
        }
        return agentId;
    }

    /**
     * Same as getAgentId, but any failure becomes null instead of an exception.
     */
    public String getActiveConfigAgentId()
    {
        try
        {
            return getAgentId();
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    /**
     * An empty or missing InstanceName property defaults to the constructor's name and is stored,
     * so getName both reads and initializes the property.
     */
    public String getName()
        throws ConfigException
    {
        String instName = getPropertyValue("InstanceName");
        if(instName == null || instName.length() == 0)
        {
            instName = mName;
            setPropertyValue("InstanceName", instName);
        }
        return instName;
    }

    /**
     * Joins the parent id and the lower-cased job id; a parent "srv/jobs" and id "Nightly" give
     * "srv/jobs/nightly".
     */
    public String getConfigId()
        throws ConfigException
    {
        return (new StringBuffer()).append(getParentId()).append("/").append(mId.toLowerCase()).toString();
    }

    /**
     * With an AE config id of "ae1" and id "Nightly", this yields "ae1/cajob-nightly"; the other
     * path getters build on it.
     */
    public String getRelativeDirectory()
        throws ConfigException
    {
        StringBuffer confBuf = new StringBuffer();
        confBuf.append(getAEJobsComponent().getAEServerComponent().getAEComponent().getConfigId());
        confBuf.append("/");
        confBuf.append("cajob");
        confBuf.append('-');
        confBuf.append(mId.toLowerCase());
        return confBuf.toString();
    }

    public String getShortConfigFile()
        throws ConfigException
    {
        return "cajob.cfg";
    }

    public String getRelativeConfigDirectory()
        throws ConfigException
    {
        return (new StringBuffer()).append(getRelativeDirectory()).append("/conf").toString();
    }

    /**
     * Continuing the example, this gives "ae1/cajob-nightly/conf/cajob.cfg".
     */
    public String getRelativeConfigFile()
        throws ConfigException
    {
        StringBuffer confBuf = new StringBuffer();
        confBuf.append(getRelativeConfigDirectory());
        confBuf.append("/");
        confBuf.append(getShortConfigFile());
        return confBuf.toString();
    }

    /**
     * The agent working directory and the relative config directory are joined with no separator
     * added between them.
     */
    public String getConfigDirectory()
        throws ConfigException
    {
        return (new StringBuffer()).append(getAgentComponent().getWorkingDirectory()).append(getRelativeConfigDirectory()).toString();
    }

    /**
     * The root directory plus "/working", normalized through the agent's OS info for the target
     * platform's path form.
     */
    public String getWorkingDirectory()
        throws ConfigException
    {
        String workDir = (new StringBuffer()).append(getRootConfigDirectory()).append("/working").toString();
        return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(workDir);
    }

    /**
     * The agent working directory plus the relative directory, normalized for the agent's OS; the
     * VMP step and getWorkingDirectory both start from this.
     */
    public String getRootConfigDirectory()
        throws ConfigException
    {
        String rootDir = (new StringBuffer()).append(getAgentComponent().getWorkingDirectory()).append(getRelativeDirectory()).toString();
        return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(rootDir);
    }

    /**
     * Built from the same parts as the root directory with "/logs" appended, but returned without
     * being passed through getNormalizedPath.
     */
    public String getLoggingDirectory()
        throws ConfigException
    {
        return (new StringBuffer()).append(getAgentComponent().getWorkingDirectory()).append(getRelativeDirectory()).append("/logs").toString();
    }

    /**
     * Passes only when the name is well formed and no non-null node exists yet at the config id.
     * An existing node raises a ConfigException that is returned as an error status, as is any
     * other failure.
     */
    public ConfigStatus verifyName()
    {
        try
        {
            VerifyHelper.verifyInstanceName(getName());
            ConfigNode node = getIConfigSpace().getNode(getConfigId());
            if(node == null || node.isNull())
            {
                return ConfigStatus.getOK();
            } else
            {
                throw new ConfigException(ExceptionMsg.getMsgObject(getClass().getClassLoader(), "7", "Instance Name"));
            }
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Lists InstanceName and AgentId first, then every property of a fresh NewLoggingActionMgr, so
     * logging settings are exposed together with the job's own.
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList propList = new ArrayList();
        ConfigProperty prop = null;
        prop = new ConfigProperty("InstanceName");
        prop.setDescription(AEJobCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
        propList.add(prop);
        prop = new ConfigProperty("AgentId");
        prop.setDescription(AEJobCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
        propList.add(prop);
        NewLoggingActionMgr loggingMgr = new NewLoggingActionMgr();
        ConfigProperty loggingProps[] = loggingMgr.getProperties();
        for(int i = 0; i < loggingProps.length; i++)
            propList.add(loggingProps[i]);

        ConfigProperty props[] = new ConfigProperty[propList.size()];
        props = (ConfigProperty[])propList.toArray(props);
        return props;
    }

    /**
     * These paths must match the ones processed by processBasicTemplate and
     * processAssociationTemplate.
     */
    public String[] getTemplateNames()
    {
        ArrayList templateList = new ArrayList();
        templateList.add("/com/garderen/rms/config/template/cajob_cfg.xml");
        templateList.add("/com/garderen/rms/config/template/cajob_assoc.xml");
        String templates[] = new String[templateList.size()];
        templates = (String[])templateList.toArray(templates);
        return templates;
    }

    public ConfigStatus validateProperties()
    {
        try
        {
            return verifyName();
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * The order matters: the basic template comes before the VMP step that reads the job node, and
     * the directories come last. With ROLLBACK_ON_FAILURE, a failing step triggers undo of the
     * steps before it.
     */
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr stepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
        stepMgr.addStep(new StepProcessMyBasicTemplate());
        stepMgr.addStep(new StepProcessVMPTemplate());
        stepMgr.addStep(new StepProcessLoggingTemplate());
        stepMgr.addStep(new StepProcessMyAssociationTemplate());
        stepMgr.addStep(new StepCreateDirectories());
        return stepMgr;
    }

    /**
     * Creates the VMP and logging managers if needed; a failure building either one propagates as
     * ConfigException.
     */
    public ActionMgrBase[] getContainedActionMgrs()
        throws ConfigException
    {
        ActionMgrBase mgrs[] = new ActionMgrBase[2];
        mgrs[0] = getNewVMPActionMgr();
        mgrs[1] = getNewLoggingActionMgr();
        return mgrs;
    }

    /**
     * Reports one CREATED update for the job's config id, or null if that id cannot be built.
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        try
        {
            ComponentUpdate updates[] = new ComponentUpdate[1];
            updates[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
            return updates;
        }
        catch(Exception ex)
        {
            return null;
        }
    }

    private ConfigStatus processBasicTemplate()
    {
        try
        {
            // Called for its side effect: InstanceName is filled from mName before the template
            // reads the properties.
            getName();
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cajob_cfg.xml", this).getConfigStatus();
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    private ConfigStatus processAssociationTemplate()
    {
        try
        {
            return getTemplateOps().processTemplate("/com/garderen/rms/config/template/cajob_assoc.xml", this).getConfigStatus();
        }
        catch(Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError; it is used only to resolve this class's
     * own name for the logger.
     */
    static Class classForName(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Property keys read and defaulted by getAgentId and getName and declared in getProperties.
     */
    public static final String AGENTCFGID = "AgentId";
    public static final String NAME = "InstanceName";
    /**
     * Logger shared by all step classes and set once in the static initializer.
     */
    static Category cat;
    private CSAgentComponent mAgentComponent;
    private NewVMPActionMgr mNewVMPActionMgr;
    private NewLoggingActionMgr mNewLoggingActionMgr;
    private String mParentId;
    private String mResourceId;
    private String mClassName;
    private String mBinaryArgs;
    private String mId;
    private String mName;
    static Class newAEJobActionMgrClass;

    /**
     * Names the logger after this class, using the same lookup-and-cache pattern as
     * getActionMgrClassname.
     */
    static 
    {
        cat = Category.getInstance((newAEJobActionMgrClass != null ? newAEJobActionMgrClass : (newAEJobActionMgrClass = classForName("com.garderen.rms.config.mgr.NewAEJobActionMgr"))).getName());
    }
}
