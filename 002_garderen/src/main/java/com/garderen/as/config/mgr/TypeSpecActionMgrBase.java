package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.TypeSpecificationComponent;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;

import java.util.ArrayList;

/**
 * The base TypeSpecActionMgr. Responsible for action functionality for new
 * and delete type specifications.
 */

public abstract class TypeSpecActionMgrBase extends ActionMgrBase
{
    public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newtypespecification.xml";
    public static final String TEMPLATE_NAME = "/com/garderen/as/config/template/typespecification_cfg.xml";
    public boolean mCreated = false;
    public VMCComponent mVMCComp;
    public static final String TS_DISPLAY_NAME = "TypeSpecificationDisplayName";
    public static final String TS_TEMPLATE_NAME = "TypeSpecificationTemplateName";
    public static final String TS_XML = "TypeSpecificationXML";
    public String mTypeSpecificationRegtistryConfigId = null;
    public String mTypeSpecificationConfigId = null;
	
	/**
	 * This method returns VMCComponent
	 * @return VMCComponent
	 */
	public abstract VMCComponent getVMCComponent()throws ConfigException;
	
	/**
	 * This method returns an array of TypeSpecificationComponents
	 * @return TypeSpecificationComponent[]
	 */
	public abstract TypeSpecificationComponent[] getTypeSpecificationComponents() throws ConfigException;
	
	/**
	 * This method returns an array of system defined TypeSpecificationComponents
	 * @return TypeSpecificationComponent[]
	 */
	public abstract TypeSpecificationComponent[] getSystemTypeSpecificationComponents() throws ConfigException;
	
	/**
	 * This method returns TypeSpecificationRegistryId
	 * @return String
	 */
	public abstract String getTypeSpecificationRegistryId() throws ConfigException;
	
	/**
	 * Checks for unique name
	 * @return ConfigStatus
	 */
	public abstract ConfigStatus verifyName() throws ConfigException;
	
	/**
	 * This method returns TypeSpecificationInstanceId
	 * @return String
	 */
	public String getTypeSpecificationInstanceId() throws ConfigException 
	{
		try
		{
			// Generated once and cached. Later calls return the same id even if the display name
			// property changes. Any failure is rethrown as a ConfigException.
			if (mTypeSpecificationConfigId == null) {
                mTypeSpecificationConfigId = NodeIdGenerator.generateNodeInstanceName
                    (getIConfigSpace(),
                    getTypeSpecificationRegistryId(),
                    TypeSpecificationComponent.TS_STR,
                    getPropertyValue(TS_DISPLAY_NAME));
            }
		}catch (Exception ex) {
        	throw new ConfigException(ex);
        }
		return mTypeSpecificationConfigId;
	}
	
	/**
	 * This method returns the name of the wizard used by a specific manager.
	 * @return String
	 */
	public String getWizardName() 
	{
		return WIZARD_NAME; 
	}
	 
	/**
	 * This method returns the name of the templates for this action
	 * @return String[]
	 */
	public String[] getTemplateNames()
	{
		String[] templates = new String[1];
		templates[0] = TEMPLATE_NAME;
		return templates;
	}

	/**
	 * This method returns the properties for this action
	 * @return ConfigProperty[]
	 */
	public ConfigProperty[] getProperties()
	{
		java.util.ArrayList list = new java.util.ArrayList();
		ConfigProperty prop = new ConfigProperty(TS_DISPLAY_NAME,
    		"Type Specification display name.");
		list.add(prop);
		prop = new ConfigProperty(TS_TEMPLATE_NAME,
    		"Type Specification template name.");
		list.add(prop);
		prop = new ConfigProperty(TS_XML, "Type Specification XML.");
		list.add(prop);
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);
		return propArray;
	}
	
    /**
     * This method overrides default implementation of getContainedActionMgrs()
     * and returns null, as this action contains no other action managers.
     * @return ActionMgrBase[]
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
    	return null;
    }
	
    /**
     * This method returns id of the TypeSpecificationComponent
     * @return String
     */
	public String getTypeSpecificationId() throws ConfigException
	{
		// Example: registry "R" and instance "x" give "R/" + TS_STR + "-x".
		return getTypeSpecificationRegistryId() + "/" + TypeSpecificationComponent.TS_STR + "-" +
			 getTypeSpecificationInstanceId();
	}

	/**
	 * This method returns the ActionStepsMgr which allows you to manage a sequence of action 
	 * steps.
	 * @return ActionStepMgr
	 */
	public ActionStepMgr getActionStepMgr() {
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep( new CreateTypeSpecification());
        mgr.addStep( new CommitStep());
        return mgr;
	}
	
	class CreateTypeSpecification extends CSActionStep
	{
        public CreateTypeSpecification()
        {
            super(ConfigMsg.getMsgObject("88"));
        }

        public ConfigStatus doStep()
        {
            return doCreateTypeSpecification();
        }
	}

    class CommitStep extends CSActionStep
    {
        public CommitStep()
        {
            super(ConfigMsg.getMsgObject("89"));
        }

        public ConfigStatus doStep() 
        {
            try {
                // mCreated becomes true only after every config file was pushed without an
                // exception. Until then getComponentUpdates returns null.
                pushAllConfigFiles();
                mCreated = true;
            }catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        public ConfigStatus undoStep() 
        {
            try {
                // Undo discards uncommitted config space changes.
                getIConfigSpace().revert();
            }catch (Exception ex) {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }
    }
    
    public ConfigStatus doCreateTypeSpecification() 
    {
        ConfigStatus status = null;
    	try
    	{
    		//verify name
    		status = verifyName();
    		// A name conflict returns message "71" with the display name, and no templates are
    		// processed.
    		if (status.isError()) {
        		return ConfigStatus.createError
            	    (ConfigMsg.getMsgObject("71", 
            	    getPropertyValue(TS_DISPLAY_NAME)));
    		}
        
        	//generate all the config files
        	ITemplateOps processor = getTemplateOps();
        	CfgTemplateResult result = 
            	processor.processTemplate(TEMPLATE_NAME, this);
        	// This is the status returned on success. The push below runs only when this status
        	// is not an error.
        	status = result.getConfigStatus();
        	if (status.isError()) {
        		return status;
        	}
            //check if runtime config files need to be generated.
            
            //a config space commit with push = true will generate
            //runtime config files.  So, create ConfigVariable and
            //add it to Config Space and then commit it
            //to generate the config files
            TypeSpecificationComponent[] tsComps = getSystemTypeSpecificationComponents();
            //push for any one will push all
            if (tsComps.length > 0) {
                ConfigVariable cfgVar = 
                    getIConfigSpace().getVariable(tsComps[0].getConfigId() + "/DISPLAY_NAME", true);
                String cfgValue = cfgVar.getRunValue();
                cfgVar.setConfigValue(cfgValue+'1');
                getIConfigSpace().setVariable(cfgVar);
                getIConfigSpace().commit(true);
                cfgVar.setConfigValue(cfgValue);
                getIConfigSpace().setVariable(cfgVar);
            }  
    	}catch (Exception ex) {
    		return ConfigStatus.createError(ex);
    	}
    	return status;
    }
    
    /** 
     * This method notifies the Mbeans of what Configuration components have been affected.
     * @return an array of configComponent that will be affected by the action
     */
    public ComponentUpdate[] getComponentUpdates()
    {
    	ComponentUpdate[] updates = null;
    	try
    	{
	        // Returns null when nothing was created. It also returns null when building the id
	        // throws.
	        if (mCreated) {
	            updates = new ComponentUpdate[1];
	            updates[0] = 
	            	new ComponentUpdate(getTypeSpecificationId(), 
	            	4);
	        }
	    } catch (Exception ex) { updates = null; }
        return updates;
    }
    
}
