package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeSpecification;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The container asset for a subproject of a certain type. This container is for a project, but
 * uses the specification of the given object type for its buttons and toolbar templates.
 */
public class MOSPProjectContainerAsset extends ProjectContainerAsset 
implements IObjectTyped
{
	/**
	 * The type name of the object that represents this asset
	 */
	public static final String TYPE_NAME = "MOSPProject";
	
	/**
	 * Fixed at construction and passed on unchanged to every subproject asset built by
	 * getContainerChildById.
	 */
	private ObjectType objectType;
	
	/**
	 * Built on the first call and then reused, so later calls ignore their own request, including
	 * its locale.
	 */
	private ButtonURLAction[] containerButtons = null;
	
	/**
	 * Constructor
	 * @param parent The parent
	 * @param crProject The CRProject object
	 * @param objectType The object type that this represents
	 * @throws SPFException
	 */
	public MOSPProjectContainerAsset(IHierarchicalObject parent, CRProject crProject, 
		ObjectType objectType) throws SPFException
	{
		super(parent, crProject);
		this.objectType = objectType;
	}
	
	/**
	 * @return TYPE_NAME
	 */
	protected String getTypeName(RequestParameters rp) throws SPFException
	{
		return TYPE_NAME;
	}
		
	public ObjectType getObjectType()
	{
		return objectType;
	}
	
	protected ServiceProviderAssetTypeSpecification getObjectTypeSpec(RequestParameters rp) 
		throws SPFException
	{
		// The specification is looked up by the object type's name in the request locale on every
		// call. It is not cached here.
		return ServiceProviderAssetTypeRegistry.getInstance().get(getObjectType().getData().getName(), rp.getLocale());
	}
	
	public synchronized ButtonURLAction[] getContainerButtons(RequestParameters rp)
		throws SPFException
	{
		// The method lock ensures that concurrent first calls build the array only once.
		if (containerButtons == null)
		{
			// The set drops buttons that appear both in the project defaults and in the type
			// specification. The order of the resulting array is not defined.
			HashSet containerButtonSet = new HashSet();
			containerButtonSet.addAll(Arrays.asList(super.getContainerButtons(rp)));
			containerButtonSet.addAll(Arrays.asList(getObjectTypeSpec(rp).getContainerButtons()));
			// A missing new-instance button is simply left out.
			ButtonURLAction nib = getObjectTypeSpec(rp).getNewInstanceButton();
			if (nib != null)
				containerButtonSet.add(nib);
			containerButtons = (ButtonURLAction[])containerButtonSet.toArray(new ButtonURLAction[0]);
		}
		return containerButtons;
	}
	
	/**
	 * Returns the subprojects of this project as container children.
	 */
	public IPagingList getContainerChildren(RequestParameters rp) throws SPFException {
		try {
			// Overriding the sort criterion with a locale-independent one.
			String sortCrit = rp.getSortCriterion();
			// The rewritten criterion stays on rp, so the caller sees the changed sort criterion
			// after this returns.
			String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCrit, rp.getLocale());
			rp.setSortCriterion(newSortCrit);
			
			return new MOSPProjectContainerAssetPagingList(getCRProject().getSubprojects(rp.getSortCriterion(), rp.isSortAscending()), this);
		} catch (AuthorizationException ae) {
			// Authorization failures keep their own error code. Any other failure, including
			// runtime exceptions, is reported as asset not found.
			throw SPFException.getOne(SPFErrorCode.AUTHORIZATION_ERROR, this, ae.getMsgObject(), ae);
		} catch (Exception e) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
		}
	}
	
	/**
	 * @return The managed object children of this project
	 */
	public IPagingList getNonContainerChildren(RequestParameters rp) throws SPFException {
		return getManagedObjectChildren(rp);
	}

	
    public IServiceProviderContainerAsset getContainerChildById(final String assetId,
    	RequestParameters rp) throws SPFException {
		// Returns null when the project has no subproject with this id. The child reuses this
		// container's object type, so a whole subtree shares one specification.
		CRProject asset = getSubprojectById(new ObjectId(assetId), rp);
		
		if (asset == null)
		{
			return null;
		}
		else
		{
			return new MOSPProjectContainerAsset(this, asset, getObjectType());
		}
	}
	
	
	/**
	 * @return The toolbar template names of the object type specification
	 */
	public String[] getDefaultToolbarTemplates(RequestParameters rp) throws SPFException
	{
		// Comes from the type specification instead of the container base used by the parent
		// class.
		return getObjectTypeSpec(rp).getToolbarTemplateNames();
	}
	
	
}
