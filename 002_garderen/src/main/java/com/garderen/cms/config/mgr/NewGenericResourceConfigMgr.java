/*
 * Defines the action for creating a generic resource. It exposes three string properties: a data
 * value, a value that needs encryption, and a type name. Its one action step fills in the data
 * source type when no type is set and then hands the resource template to the template processor,
 * with this manager as its source. Undoing the step reverts the config space. `init` and
 * `setParentComponentId` write the same parent-id field, so `getParentComponentId` and
 * `getParentId` always return the same value.
 */
package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class NewGenericResourceConfigMgr extends ActionMgrBase implements com.garderen.cms.config.mgr.ICustomResourceConfig{
	/**
	 * Shared by every instance and used only by the static `log` method, which writes at debug
	 * level.
	 */
	static ContextLogger cat = LoggingManager.getContextLogger(NewGenericResourceConfigMgr.class.getName());
	public static final String RESOURCEVALUE = "ResourceValue";
	public static final String RESOURCEVALUENEEDSENC = "ResourcePassword";
	public static final String RESOURCETYPE = "GenericResourceType";
    public static final String WIZARD = "/com/garderen/cms/config/wizard/newgenericresource.xml";
    public static final String TEMPLATE = "/com/garderen/cms/config/template/generic_resource_cfg.xml";
	private String mParentId;
	
	public void init(IAgentContext agentContext, String daId, boolean browseSupported) {
		// `setParentComponentId` also assigns `mParentId`, so whichever of the two runs last
		// decides the parent id.
		mParentId = daId;
	}

	public ConfigProperty[] getProperties() {

		// The order of the adds below is the order in which the properties are returned: value,
		// then encrypted value, then type.
		ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(RESOURCEVALUE, "Resource data value.");

        list.add(prop);
        
        prop = new ConfigProperty(RESOURCEVALUENEEDSENC, "Resource data value needing encryption. Password can be stored using this config varible.");

        list.add(prop);
        
        prop = new ConfigProperty(RESOURCETYPE, "Resource type name. For ex: Resource type=Datasource holds the application server datasource jndi name in the Resource data variable.");
        
        list.add(prop);

 
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        // The array passed in already has exactly the list's size, so `toArray` fills that same
        // array and no new one is allocated.
        propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);


        return propArray;		
	}

	public ConfigStatus validateProperties() {
		// Makes no checks, so any values are accepted here, including empty or missing ones.
		return ConfigStatus.getOK();
	}


	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}

	public String getWizardName() {
		return WIZARD;
	}

	public String[] getTemplateNames() {
        return new String[]{TEMPLATE};
	}
	public ConfigStatus doConfigSpaceOperations() {
		try {
			try {
				// A null or empty type, or any exception while reading it, leads to the data
				// source type being stored before the template runs.
				String type = getPropertyValue(RESOURCETYPE);
				
				if (type == null || type.length()==0)
					setPropertyValue(RESOURCETYPE, com.garderen.cms.config.component.GenericResourceComponent.DATA_SOURCE_TYPE);
			} catch (Exception e) {
				// If this fallback set also throws, the outer catch returns an error status and
				// the template is never processed.
				setPropertyValue(RESOURCETYPE, com.garderen.cms.config.component.GenericResourceComponent.DATA_SOURCE_TYPE);
			}
			log("Going to process template :" + TEMPLATE + "with parent id "+mParentId);

			// The template result is discarded, so the method reports OK unless processing throws.
			getTemplateOps().processTemplate(TEMPLATE, (com.garderen.config.client.mgr.ActionMgrBase)this);				
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}

		return ConfigStatus.getOK();
	}

	public ActionStepMgr getActionStepMgr() {
		// A plan with a single step: doing it runs `doConfigSpaceOperations` and undoing it
		// reverts the config space.
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new GenericResourceStep());
		return mgr;
	}

	/**
	 * Non-static inner class, so it calls the enclosing manager's `doConfigSpaceOperations` and
	 * `getIConfigSpace`.
	 */
	class GenericResourceStep extends CSActionStep {

		public GenericResourceStep() {
			super("Creating Generic Resource");
        }

        public ConfigStatus doStep() {
            return doConfigSpaceOperations();
        }

        public ConfigStatus undoStep() {
            try {
                // A failed revert is reported as a warning rather than an error.
                getIConfigSpace().revert();
            } catch (Exception ex) {
                return ConfigStatus.createWarning(ex);
            }

            return ConfigStatus.getOK();
        }

	}	

	public void setParentComponentId(String parentId) {
		mParentId = parentId;		
	}

	public String getParentComponentId() {
		return mParentId;
	}

	public String getParentId() {
		return mParentId;
	}

	public static void log(String message){
		if (cat.isDebugEnabled())
			cat.debug(message);
	}

	public boolean displayResourceName() {
		return true;
	}

	public boolean displayResourceList() {
		return false;
	}

	/**
	 * Returns null, not an empty array, since `displayResourceList` says no list is shown.
	 */
	public ListItem[] getResourceList() {
		return null;
	}
}
