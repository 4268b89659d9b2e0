/*
 * Defines the action for creating a URL path prefix resource, with one property. Its single action
 * step processes a template and returns the status that the template result carries. It also
 * offers a list of deployment types for the static-file content type that have no path-prefix node
 * under this component yet. `getDeploymentTypes` loads that type map once from an ops agent and
 * caches it. `getNodePathsRelatedTo` supplies the existing nodes, and `getNewTypes` filters the
 * cached names against them. There are two separate parent ids: `init` sets the one `getParentId`
 * returns, and `setParentComponentId` sets the one `getParentComponentId` returns.
 */
package com.garderen.cms.config.mgr;

import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class NewPathPrefixResourceConfigMgr extends ActionMgrBase implements com.garderen.cms.config.mgr.ICustomResourceConfig {
	static ContextLogger cat = LoggingManager.getContextLogger(NewPathPrefixResourceConfigMgr.class.getName());
    public static final String PATH_PREFIX = "URLPathPrefix";
    public static final String WIZARD = "/com/garderen/cms/config/wizard/newpathprefixresource.xml";
    public static final String TEMPLATE = "/com/garderen/cms/config/template/pathprefix_resource_cfg.xml";
	public static final String STATICFILE = "StaticFile";

	private String mParentId;	
	private String mParentComponentId;
	/**
	 * Cache for the static-file entry of the agent's type map. It stays null until the first
	 * successful `getDeploymentTypes` call and is never reset, so types added later are not seen
	 * by this instance.
	 */
	private java.util.Hashtable mDeploymentTypeIds = null;

	public void init(com.garderen.config.client.agent.IAgentContext agentContext, String daId, boolean browseSupported) {
		// Sets only `mParentId`; `mParentComponentId` stays null until `setParentComponentId` is
		// called.
		mParentId = daId;
	}

	public ConfigProperty[] getProperties() {

		ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(PATH_PREFIX, "File prefix URL.");

        list.add(prop);	

 
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])(ConfigProperty[])list.toArray(propArray);


        return propArray;		
	}

	public ConfigStatus validateProperties() {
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
			// Logs the component parent id, not the id passed to `init`.
			log("Going to process template :" + TEMPLATE + "with parent id "+mParentComponentId);

			CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE, (com.garderen.config.client.mgr.ActionMgrBase)this);				
			// Unlike the generic resource manager, this returns the template result's own status,
			// so a failing template can yield an error without any exception.
			return result.getConfigStatus();
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		}
	}

	public ActionStepMgr getActionStepMgr() {
		ActionStepMgr mgr = new ActionStepMgr(1);
		mgr.addStep(new URLPathPrefixStep());
		return mgr;
	}

	class URLPathPrefixStep extends CSActionStep {

		public URLPathPrefixStep() {
			super("Creating URL Path Prefix");
        }

        public ConfigStatus doStep() {
            return doConfigSpaceOperations();
        }

        public ConfigStatus undoStep() {
            try {
                getIConfigSpace().revert();
            } catch (Exception ex) {
                return ConfigStatus.createWarning(ex);
            }

            return ConfigStatus.getOK();
        }

	}	

	public void setParentComponentId(String parentId) {
		mParentComponentId = parentId;		
	}

	public String getParentComponentId() {
		return mParentComponentId;
	}

	public String getParentId() {
		return mParentId;
	}

	public static void log(String message){
		if (cat.isDebugEnabled())
			cat.debug(message);
	}
    public ListItem[] getDeploymentTypeList() throws com.garderen.config.client.common.ConfigException {
		ListItem[] dtypeList = new ListItem[0];		
		try{
			java.util.Hashtable deploymentTypes = getDeploymentTypes();			
			// The keys of the cached map are the deployment type names; `getNewTypes` casts them
			// to `String`.
			Object[] stypes = deploymentTypes.keySet().toArray();
			// Paths of the path-prefix nodes that this component already includes physically;
			// their last segments are the types already in use.
			String[] existing = getIConfigSpace().getNodePathsRelatedTo(getConfigComponent().getConfigId(), com.garderen.cms.config.component.PathPrefixComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);			
			String[] dnamelist = getNewTypes(stypes, existing);
			dtypeList = new ListItem[dnamelist.length];
			for(int i=0; i<dnamelist.length; i++ ){
				dtypeList[i] = new ListItem();
				dtypeList[i].setLabel(dnamelist[i]);
				dtypeList[i].setValue(dnamelist[i]);
			}
        }
        catch (Exception ex) {
			// Any failure, including from the lookups above, is rethrown with a message naming the
			// static-file type.
			throw new com.garderen.config.client.common.ConfigException("Error obtaining deployment types for "+STATICFILE, ex);            
        }
        // An empty result is also an error: if the types are {A, B} and nodes ending in A and B
        // already exist, the caller gets an exception instead of an empty array.
        if (dtypeList.length == 0)
            throw new com.garderen.config.client.common.ConfigException("There are no deployment types available for "+STATICFILE);        
		return dtypeList;
    }
    public java.util.Hashtable getDeploymentTypes() throws com.garderen.config.client.common.ConfigException {
		// Lazy load: only the first successful call contacts the agent, and later calls return the
		// same Hashtable.
		if (mDeploymentTypeIds == null){
			try {
				com.garderen.cms.config.agent.client.ICMSOpsAgent cmsOpsAgent = new com.garderen.cms.config.agent.server.CMSOpsAgent();
				com.garderen.cms.config.agent.client.VCTDInfoBundle data = cmsOpsAgent.getAlltypes();
				java.util.Hashtable alltypes = data.getDeploymentTypeIds();
				if (!alltypes.containsKey(STATICFILE)){
					// This exception is thrown inside the try block, so the catch below wraps it
					// again in another `ConfigException`.
					throw new com.garderen.config.client.common.ConfigException("Unknown content type name "+STATICFILE);				
				}
				// The value stored under the static-file name must itself be a Hashtable; that
				// nested map becomes the cache.
				mDeploymentTypeIds = (java.util.Hashtable)alltypes.get(STATICFILE);					
			}catch (Exception ex){
				throw new com.garderen.config.client.common.ConfigException(ex);
			}		
		}
		return mDeploymentTypeIds;
    }
	/**
	 * Keeps each name from `completeList` that does not equal the last path component of any path
	 * in `currList`, preserving the order of `completeList`. For example, names {html, img}
	 * checked against one path whose last component is img yield {html}. Each path is parsed again
	 * for every name.
	 */
	private String[] getNewTypes(Object[] completeList, String[] currList){		
		java.util.ArrayList alist = new java.util.ArrayList();
		for(int i=0; i<completeList.length; i++){
			String stype = (String)completeList[i];
			boolean addtoList = true;
			for (int j=0; j<currList.length; j++){
				com.garderen.config.util.ConfigNodePath path = new com.garderen.config.util.ConfigNodePath(currList[j]);
				String curr = path.getLastPathComponent();
				// The comparison is exact and case-sensitive, and the first match stops the inner
				// scan.
				if (curr.equals(stype)){
					addtoList = false;
					break;
				}
			}
			if (addtoList){
				alist.add(stype);
			}
		}		
		String[] values = new String[alist.size()];
		return (String[])alist.toArray(values);		
	}

	public boolean displayResourceName() {
		return true;
	}

	public boolean displayResourceList() {
		return false;
	}

	public ListItem[] getResourceList() {
		ListItem[] list = new ListItem[0];
		// Any failure, including the "no deployment types available" exception, is swallowed, and
		// an empty array is returned.
		try {
			list = getDeploymentTypeList();
		}
		catch (Exception e) {
		}
		return list;
	}
}
