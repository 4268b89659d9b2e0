/*
 * Configures a new static file source: it gathers the file source properties together with the
 * scan sub-wizard's properties, checks the name, directory and access rights before anything is
 * created, then runs a single action step that creates the file source through the operations
 * agent. It can also create a scan in the same step. That step keeps the scan manager's result as
 * its own status. The agent and the contained scan manager are created lazily and reused, and the
 * scan manager receives the same agent instance. The scan is only created if
 * getNewFileSrcScanActionMgr, usually reached through getContainedActionMgrs, has run before the
 * step executes, because the step skips the scan while that field is still null.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class NewFileSrcActionMgr extends ActionMgrBase
{
    static ContextLogger cat = LoggingManager.getContextLogger(NewFileSrcActionMgr.class.getName());

    /**
     * Property keys that getPropertyValue looks up for this wizard.
     */
    public static final String NAME                 = "InstanceIdentifier";
    public static final String DESCRIPTION          = "InstanceDescription";
    public static final String FILESRCDIRECTORY     = "FileSrcDirectory";
    public static final String CMSWRITABLE          = "CMSWritable";
    public static final String CREATE_SCAN          = "CreateScan";

    /**
     * Compared case-insensitively, so "yes" and "Yes" also count as true.
     */
    public static final String WRITE_TRUE           = "YES";
    public static final String CREATESCAN_TRUE      = "YES";

    private ICMSOpsAgent mCMSOpsAgent;

    /**
     * The action manager for adding a file source scan.
     */
    NewFileSrcScanActionMgr mNewFileSrcScanActionMgr = null;


    public NewFileSrcActionMgr()
    {
    }

    @Override
    public ConfigProperty[] getProperties()
    {
        // Holds this manager's five properties, followed by every property of the scan sub-wizard.
        ArrayList list = new ArrayList();

        ConfigProperty prop = new ConfigProperty(NAME, "File source instance name.");
        list.add(prop);

        prop = new ConfigProperty(DESCRIPTION, "Description for this file source.");
        list.add(prop);

        prop = new ConfigProperty(FILESRCDIRECTORY, "File source directory(mount path) accessible from the VCM server host.");
        list.add(prop);

        prop = new ConfigProperty(CMSWRITABLE, "Will the VCM server manage the files in this File Source?. If yes enter 1 otherwise 0.");
        list.add(prop);

        prop = new ConfigProperty(CREATE_SCAN, "Add a periodic scan for a file source. The scan runs as a series of tasks, where each task examines a number of files to be checked per task. Your choices are YES/NO");
        list.add(prop);

        // A throwaway scan manager used only to read its property list; it is a different object
        // from mNewFileSrcScanActionMgr, which does the actual scan creation.
        NewFileSrcScanActionMgr scanMgr = new NewFileSrcScanActionMgr();
        ConfigProperty[] scanProps = scanMgr.getProperties();

        for (int i=0; i<scanProps.length; i++)
        {
            list.add(scanProps[i]);
        }

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);

        return propArray;
    }

    @Override
    public String getWizardName()
    {
        return "/com/garderen/cms/config/wizard/newfs.xml";
    }

    @Override
    public String[] getTemplateNames()
    {
        String[] templates = new String[0];
        return templates;
    }

	/**
	 * Only a case-insensitive "YES" gives true; a null, empty or any other value gives false.
	 */
	private Boolean getCMSWritable() throws ConfigException 
	{ 
		String value = getPropertyValue(CMSWRITABLE); 
		
		if (value != null && value.equalsIgnoreCase(WRITE_TRUE))
		{ 
			return new Boolean(true); 
		}
		
		return new Boolean(false); 
	}

    /**
     * Uses the same "YES" rule as getCMSWritable, so a missing value means no scan is created.
     */
    private boolean createScan() throws ConfigException 
    { 
        String value = getPropertyValue(CREATE_SCAN); 
        if (value != null && value.equalsIgnoreCase(WRITE_TRUE)) 
            return true;
        else
            return false; 
    }

    @Override
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    @Override
    public ActionStepMgr getActionStepMgr()
    {
        // Exactly one step is registered, and it both creates the file source and, when requested,
        // its scan.
        ActionStepMgr mgr = new ActionStepMgr(1);
        mgr.addStep(new StepCreateStaticFileSrc());
        return mgr;
    }

    /**
     *  Create a static file source
     */
    class StepCreateStaticFileSrc extends LocalActionStep
    {
        /**
         *  Constructor for the StepCreateStaticFileSrc
         */
        public StepCreateStaticFileSrc()
        {
            setDescription(ConfigMgrMsg.getMsgObject(this.getClass().getClassLoader(), "286"));
        }

        /**
         *  Step execution
         */
        @Override
        public ConfigStatus doStep()
        {
            ConfigStatus status = ConfigStatus.getOK();
            String name = null;

            try
            {
                name = getPropertyValue(NAME);
                ICMSOpsAgent cmsClient = getCMSOpsAgent();
                log("Sent a createStaticFileSource request to agent");
                String description = getPropertyValue(DESCRIPTION);
                // An empty or missing description falls back to the instance name; for example,
                // name "docs" with no description is sent as "docs".
                if (description == null || description.length() == 0)
                {
                    description = name;
                }
                cmsClient.createStaticFileSource(name, getPropertyValue(FILESRCDIRECTORY), getCMSWritable(), description);
                // A scan is requested only when CreateScan is "YES" and the contained manager
                // already exists. When it runs, its status replaces the OK status, so a failed
                // scan makes the whole step fail even though the file source was already created.
                if (createScan() && (mNewFileSrcScanActionMgr != null))
                {
                    // The scan manager must be given the name before it runs, because it sends
                    // that name to the agent when it creates the scan.
                    mNewFileSrcScanActionMgr.setFileSourceName(name);
                    status = mNewFileSrcScanActionMgr.doConfigSpaceOperations();
                }
            }
            catch (Exception ex)
            {
                log("createStaticFileSource request error: " + ex.getMessage());
                // The name can still be null here if reading the NAME property itself threw.
                status = ConfigStatus.createError(ConfigMgrMsg.getMsgObject("313", name), ex);
            }
            return status;
        }

        /**
         *  Undo step execution
         */
        @Override
        public ConfigStatus undoStep()
        {
            // Reports success without removing a file source or scan that doStep created.
            return ConfigStatus.getOK();
        }
    }

	// created only once and reused on later calls
    public ICMSOpsAgent getCMSOpsAgent() throws ConfigException
    {
    	// Lazy creation; if the constructor throws, the field stays null and the next call tries
    	// again.
    	if (mCMSOpsAgent == null)
    	{
			try 
			{
				mCMSOpsAgent = new CMSOpsAgent();		
			}			
			catch (Exception ex)
			{
				throw new ConfigException(ex);
			}
    	}
    	return mCMSOpsAgent;
    }

    /**
     * This validator determines if a given file source root-path identifier is unique
     */
    public ConfigStatus verifyIdentifier() throws ConfigException
    {
        String name = getPropertyValue(NAME);
        try
        {
            // Any exception from the format check or from the agent falls into the catch block and
            // becomes error 312.
            VerifyUtil.verifyIdentifier(name);
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
            log("verifying if the staic file source name is valid..");
            Boolean res = cmsClient.verifyFileSource(name);
            // A true reply from the agent is treated as the name already being in use, and the
            // result is error 301.
            if (res.booleanValue())
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("301", name));
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("312"), ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * This verifies the directory existance
     */
    public ConfigStatus verifyDirectory() throws ConfigException
    {
        try
        {
            // check that the directory that is being requested to manage as a static file source exists
            String    path = getPropertyValue(FILESRCDIRECTORY);
            // The existence check runs in the context of the configured CS agent, so it checks the
            // path as that agent's host sees it.
            Boolean    res = VerifyUtil.verifyDirectory(
                                CSComponent.getCSComponent(getIConfigSpace())
                                .getCMSProduct()
                                .getCMSComponent()
                                .getCSAgent()
                                .getAgentContext(), path);
            if (!res.booleanValue())
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("297", path));
            }

        	// check that the directory being configured as a file souce is not already a file souce
            ICMSOpsAgent cmsClient = getCMSOpsAgent();
            // A second check, made only after the directory exists, asks the server whether the
            // path may be used as a new mount path; false gives error 300.
            res = cmsClient.isValidMountPath(path);

            if (!res.booleanValue())
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("300", path));
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("311"), ex);
        }
    }

    /**
     * This verifies that the user running the configuration had access to the path specified for the file source directory
     */
    public ConfigStatus verifyAccess() throws ConfigException
    {
        try
        {
            IAgentContext    ctx  = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent().getCSAgent().getAgentContext();
            String            path = getPropertyValue(FILESRCDIRECTORY);
            // Read access is always required; write access is checked only below, and only when
            // CMSWritable is "YES".
            Boolean        res  = VerifyUtil.canRead(ctx, path);
            if (!res.booleanValue())
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("298", path));
            }
            Boolean writeTrue = getCMSWritable();
            if (writeTrue.booleanValue() == true)
            {
                res = VerifyUtil.canWrite(ctx, path);
                if (!res.booleanValue())
                {
                    return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("299", path));
                }
            }
            return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            // Unlike the other validators, errors here report only the exception message, under
            // message 173.
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173", ex.getMessage()));
        }
    }

    public static void log(String message)
    {
        // Messages are built by the caller even when debug output is off; only the write is
        // skipped.
        if (cat.isDebugEnabled())
        {
            cat.debug(message);
        }
    }

    /**
     * Return the action managers contained in this one (the file source scan action manager)
     */
    @Override
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        // Always holds exactly one entry. Calling it also creates the scan manager that doStep
        // needs.
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
        containedMgrs[0] = getNewFileSrcScanActionMgr();
        return containedMgrs;
    }

    /**
     * Return an instance of the included action manager (file source scan action manager)
     */
    public NewFileSrcScanActionMgr getNewFileSrcScanActionMgr() throws ConfigException
    {
        try
        {
            if (mNewFileSrcScanActionMgr == null)
            {
                // Passes false so the scan manager's confirmation panel is hidden when it runs
                // inside this wizard, and shares the same agent.
                mNewFileSrcScanActionMgr = new NewFileSrcScanActionMgr(getActionMgrEnv(), getCMSOpsAgent(), false);
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException("Error creating a included action manager", ex);
        }

        return mNewFileSrcScanActionMgr;
    }

    /**
     * The ID of the active running agent for this component
     */
    @Override
    public String getActiveConfigAgentId()
    {
        try
        {
            // Any failure, including the component not being a CMSComponent, returns null instead
            // of throwing.
            CMSComponent cmsComp = (CMSComponent) getConfigComponent();
            CSAgentComponent agentComp = cmsComp.getCSAgent();
            return agentComp.getConfigId();
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
