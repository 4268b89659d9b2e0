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
 * The asset representing a CMS workflow definition
 */
public class WfDefinitionAsset extends CRProjectItemAsset {
	
	/**
	 * Both fields are filled on first use and cached for the life of the asset.
	 */
	private String description = null;
	private ExtendedAttribute[] extendedAttributes = null;
	
    /**
     * Object type name.
     */
    final public static String OBJECT_TYPE_NAME = "WfDefinition";


	/**
	 * WfDefinitionAsset constructor.
	 * @param parent the parent IHierarchicalObject
	 * @param crWfDefinition the workflow definition
	 */
	public WfDefinitionAsset(IHierarchicalObject parent, CRWfDefinition crWfDefinition) {
		super(parent, crWfDefinition);
	}


	/**
	 * WfDefinitionAsset constructor.
	 * @param parent the parent IHierarchicalObject
	 * @param wfDefinitionBundle the workflow definition bundle
	 */
	public WfDefinitionAsset(IHierarchicalObject parent, WfDefinitionBundle wfDefinitionBundle) {
		// The bundle is wrapped in a CRWfDefinition so both constructors hand the base class the
		// same kind of item.
		super(parent, new CRWfDefinition(wfDefinitionBundle));
	}

	/**
	 * Returns the type name of this asset.
	 */
	protected String getTypeName(RequestParameters parms) throws SPFException {
		return OBJECT_TYPE_NAME;
	}


	protected CRWfDefinition getCRWfDefinition() {
		// The cast holds because both constructors pass a CRWfDefinition to the base class.
		return (CRWfDefinition) getCRProjectItem();
	}


	public WfDefinitionBundle getWfDefinitionBundle()
	{
		return getCRWfDefinition().getWfDefinitionBundle();
	}

   /**
     * No filter criteria for this asset.
     * @param parms RequestParameters for parameters
     * @return FilterCriterion[]
     */
	public FilterCriterion[] getFilterCriteria(RequestParameters parms)
	{
	    // Null, not an empty array, signals that there are no filter criteria.
	    return null;
	}


	/**
	 * Returns the default toolbar templates.
	 */
	public String[] getDefaultToolbarTemplates(RequestParameters parms) throws SPFException {

		return new String[] { SpfMsg.getMsgObject("18").localize(parms.getLocale()) };
	}	

	public String getOpenImageURL(RequestParameters parms)
    {
        return "/common/images/listview/list_generic.gif";
    }

	/**
	 * Add description attribute to attributes page of the workflow info
	 */
	public ExtendedAttribute[] getExtendedAttributes(RequestParameters parms) throws SPFException
	{
		// Built once per asset. Later calls return the same array, so a changed description is not
		// picked up.
		if (extendedAttributes == null) {
			ExtendedAttribute[] ea = super.getExtendedAttributes(parms);
			ExtendedAttribute eaDesc = new ExtendedAttribute(
				ServiceProviderWorkflowMsg.getMsgObject("69").localize(parms.getLocale()), getDescription());
			// The base class may return null. The description always goes last, e.g. 3 base
			// attributes give 4 with the description at index 3.
			if (ea != null) {
				extendedAttributes = new ExtendedAttribute[ea.length + 1];
				System.arraycopy(ea, 0, extendedAttributes, 0, ea.length);
				extendedAttributes[ea.length] = eaDesc;
			} else {
				extendedAttributes = new ExtendedAttribute[] { eaDesc };
			}
		}
		return extendedAttributes;
	}

	/**
	 *  Return true if the Properties button is visible. 
	 */
	public boolean isPropertyPageButtonVisible() throws SPFException
	{
		// Always false, so the Properties button is hidden for workflow definitions.
		return false;
	}
	
	// Lazily loads the description from the workflow's process manager
	private String getDescription() throws SPFException {
		WfProcessMgrBundle mb;
		try {
			// Only a non-null description is cached. A null description from the process manager
			// is fetched again on each call.
			if (description == null) {
				// Looks the definition up again by id. The cast assumes the id resolves to a
				// WfDefinition.
				WfDefinition def = (WfDefinition) ConfigUtil.getCMS().findObjectById(this.getProjectItemBundle().getId());
				WfProcessMgr pMan = def.getProcessMgr();
				WfProcessMgrBundleFlags wef = new WfProcessMgrBundleFlags();
				wef.setDescription();
				mb = pMan.getBundle(wef);
				description = mb.getDescription();
			}
		} catch (Exception e) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderWorkflowMsg.getMsgObject("101"), e);
		}
		return description;
	}

	/**
	 * Implement container button method.
	 */
	public ButtonURLAction[] getContainerButtons(RequestParameters parms) throws SPFException
	{
		// Workflow definitions show no container buttons.
		return new ButtonURLAction[0];
	}


}
