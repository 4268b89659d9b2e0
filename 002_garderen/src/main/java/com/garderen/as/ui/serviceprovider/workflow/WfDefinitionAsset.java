package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRWfDefinition;
import com.garderen.as.ui.serviceprovider.managedobject.CRProjectItemAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfProcessMgr;

/**
 * Representation of a workflow definition within the ServiceProvider
 */
public class WfDefinitionAsset extends CRProjectItemAsset {

    /**
     * Constructor for WfDefinitionAsset
     * 
     * @param parent the parent (container) of this asset
     * @param crWfDef repository object wrapped in this asset
     */
    public WfDefinitionAsset(IHierarchicalObject parent, CRWfDefinition crWfDef) {
        super(parent, crWfDef);
    }

    /**
     * Constructor for WfDefinitionAsset
     * 
     * @param parent the parent (container) of this asset
     * @param bundle repository object wrapped in this asset
     */
    public WfDefinitionAsset(IHierarchicalObject parent,
            WfDefinitionBundle bundle) {
        // The bundle is wrapped in a new CRWfDefinition, so both constructors pass the superclass
        // the same kind of repository object.
        super(parent, new CRWfDefinition(bundle));
    }

    /**
     * Returns an unlocalized name of the asset
     * @return OBJECT_TYPE_NAME
     */
    protected String getTypeName(RequestParameters requestParameters)
            throws SPFException {
        return OBJECT_TYPE_NAME;
    }

    /**
     * Returns repository object wrapped in this asset
     * @return CRWfDefinition
     */
    protected CRWfDefinition getCRWfDefinition() {
        return (CRWfDefinition) getCRProjectItem();
    }
    /**
     * Returns workflow definition bundle of the workflow
     * @return WfDefinitionBundle
     */
    public WfDefinitionBundle getWfDefinitionBundle() {
        return getCRWfDefinition().getWfDefinitionBundle();
    }
    /**
     * Returns an array of filter criteria
     */
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters){
    	// Returns null, not an empty array.
    	return null;
    }

    /**
     * Returns default view menu items specific to this asset
     * @param requestParameters SPF request parameters
     * @return array of menu actions
     */
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException{
    	return new String[]{SpfMsg.getMsgObject("18").localize(requestParameters.getLocale())};
    }

	public String getOpenImageURL(RequestParameters requestParameters){
		return "/common/images/listview/list_generic.gif";
	}
	/**
	 * Returns list of additional information for this asset including
	 *  standard information and description of workflow definition
	 */
    public ExtendedAttribute[] getExtendedAttributes(
            RequestParameters requestParameters) throws SPFException {
        
        // Built once per asset and cached. The description label uses the locale of the first
        // request, and later calls with another locale get the cached array.
        if (extendedAttributes == null) {
             ExtendedAttribute[] ea = super.getExtendedAttributes(requestParameters);
            ExtendedAttribute eaDesc = new ExtendedAttribute(ServiceProviderWorkflowMsg
							.getMsgObject("69").localize(requestParameters.getLocale()), getDescription());
            // The description is appended last; for example, three inherited attributes give an
            // array of four with the description at index 3. A null from the superclass leaves
            // only the description.
            if (ea != null) {

	            extendedAttributes = new ExtendedAttribute[ea.length + 1];
	            System.arraycopy(ea, 0, extendedAttributes, 0, ea.length);
	            extendedAttributes[ea.length] = eaDesc;
            } else {
            	
            	extendedAttributes = new ExtendedAttribute[]{eaDesc};
            }
        }
        return extendedAttributes;
    }
    
    /**
     * Disables display of Properties button on the workflow definition asset
     */
    public boolean isPropertyPageButtonVisible() throws SPFException{
    	return false;
    }
    
	/**
	 * Returns description of wf definition asset as string
	 * 
	 * @return description as string
	 */
	private String getDescription() throws SPFException{
	    try {
		    // A null description from the process manager is not cached, so it is fetched again on
		    // every call.
		    if (description == null) {
	        	// Resolves the definition by id, then asks its process manager for a bundle with
	        	// only the description flag set.
	        	WfDefinition def = (WfDefinition) ConfigUtil.getCMS().findObjectById (getProjectItemBundle().getId() );
		    	WfProcessMgr pMan = def.getProcessMgr();
		    	WfProcessMgrBundleFlags wef = new WfProcessMgrBundleFlags();
		    	wef.setDescription();
		    	WfProcessMgrBundle mb = (WfProcessMgrBundle) pMan.getBundle(wef);
		    	description = mb.getDescription();
		    }
		} catch (Exception e) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg
					.getMsgObject("101"), e);
		}
	    return description;
	}
    
    
    /** 
     * Returns a list of valid buttons that will appear in the content view.
     * 
     * @param requestParameters SPF request parameters
     * 
     * @return an empty array of ButtonURLActions
     * 
     */
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) throws SPFException{
    	
    	return new ButtonURLAction[0];
     }
    
    private String description = null;
    private ExtendedAttribute[] extendedAttributes = null;

    /* object type name */
    public static final String OBJECT_TYPE_NAME = "WfDefinition";

}
