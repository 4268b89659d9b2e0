/*
 * Presents a CRProject as a container asset: non-container children are its managed objects
 * followed by its static files, each wrapped in an asset paging list, while container children
 * come from the subclass's getContainerChildren (MOSPProjectContainerAsset lists subprojects). The
 * listing methods rewrite the sort criterion into a locale-independent one on the
 * RequestParameters passed in before querying, so the caller's object stays changed afterwards.
 * Looking up a single non-container child tries a managed object first and falls back to a static
 * file, and the generic lookups are forwarded to a ContainerBase built from this asset and its
 * parent.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

/**
 * A container asset for subprojects and managed objects in a CRProject container asset
 */
public abstract class ProjectContainerAsset
	extends CRProjectItemAsset 
	implements IServiceProviderContainerAsset
{
	/**
	 * The type name of the object that represents this asset
	 */
	public static final String TYPE_NAME = "Project";
	
	/**
	 * Constructor
	 * @param parent
	 * @param crProject
	 */
	public ProjectContainerAsset(IHierarchicalObject parent, CRProject crProject) {
		super(parent, crProject);
		
		// The field initializer for containerBase runs after super returns and sets it to null, so
		// this assignment must stay in the body; delegating methods reached from the superclass
		// constructor would still see null.
		containerBase = new ContainerBase(this, parent);
	}
	
	/**
	 * @return TYPE_NAME
	 */
	protected String getTypeName(RequestParameters rp) throws SPFException
	{
		return TYPE_NAME;
	}
	
	protected CRProject getCRProject() {
		return (CRProject)getCRProjectItem();
	}
	
	protected IPagingList getManagedObjectChildren(
			RequestParameters rp) throws SPFException {
		try {
			// rp may be null here, unlike in getNonContainerChildren, which dereferences it: then
			// no sort criterion is passed and the order is ascending.
			String sortCriterion = rp != null ? rp.getSortCriterion() : null;
			boolean sortAscending = rp != null ? rp.isSortAscending(): true;
			
			// The fully qualified name is needed because the SPF RequestParameters with the same
			// simple name is imported; this client-side object is created fresh on each call, so
			// only the sort settings come from rp.
			com.garderen.as.client.common.RequestParameters reqParams = new com.garderen.as.client.common.RequestParameters();
			reqParams.setTopRelationOnly(true);
			reqParams.setStreamLobs(true);
			return new ManagedObjectAssetPagingList(getCRProject().getManagedObjects(reqParams, sortCriterion, sortAscending), this);
		} catch (ApplicationException e) {
			// A failed repository query becomes an SPFException with ASSET_NOT_FOUND_ERROR and
			// message 69, keeping the cause.
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
		}
	}
	
	protected IPagingList getStaticFileChildren(
			RequestParameters rp) throws SPFException {
		try {
			String sortCriterion = rp != null ? rp.getSortCriterion() : null;
			boolean sortAscending = rp != null ? rp.isSortAscending(): true;
			
			// Static files get the same sort criterion and direction as managed objects, so both
			// halves of the spanning list follow one sort setting.
			return new StaticFileAssetPagingList(getCRProject().getStaticFiles(null, sortCriterion, sortAscending), this);
		} catch (ApplicationException e) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("69"), e);
		}
	}

	/** 
	 * This method needs to span both managed objects and static files
	 */
	public IPagingList getNonContainerChildren(
	    RequestParameters rp) throws SPFException {
		
		// Overriding the sort criterion with a locale-independent one.
		String sortCrit = rp.getSortCriterion();
		String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCrit, rp.getLocale());
		// rp is updated in place, so both getManagedObjectChildren and getStaticFileChildren read
		// the rewritten criterion, and it stays rewritten for the caller.
		rp.setSortCriterion(newSortCrit);
		
		// Managed objects come before static files in the spanning list.
		return new SpanningPagingList(new IPagingList[] {
			getManagedObjectChildren(rp),
			getStaticFileChildren(rp) });
	}
	
	public IPagingList getAllChildren(
	    RequestParameters rp) throws SPFException
	{
		// Overriding the sort criterion with a locale-independent one.
		String sortCrit = rp.getSortCriterion();
		String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCrit, rp.getLocale());
		// The criterion rewritten here is passed through the helper again inside
		// getNonContainerChildren; getContainerChildren also receives the rewritten value.
		rp.setSortCriterion(newSortCrit);
		
		return new SpanningPagingList(new IPagingList[] {
			getContainerChildren(rp), /* This method is defined in the implementing class */
			getNonContainerChildren(rp) });
	}
	
	
	public FilterCriterion[] getFilterCriteria(RequestParameters rp)
	{
		// No filter criteria are offered: callers get null, not an empty array.
		return null;
	}

	private ContainerBase containerBase = null;
	
	public IServiceProviderContainerAsset getContainerChildById(String assetId,
		RequestParameters rp) throws SPFException
	{
		return containerBase.getContainerChildById(assetId, rp);
	}

	protected CRProject getSubprojectById(ObjectId subprojectId, RequestParameters rp) throws SPFException
	{
		try {
			// MOSPProjectContainerAsset.getContainerChildById treats a null result as no such
			// child; repository errors surface with message 62, the same one its
			// getContainerChildren uses.
			return getCRProject().getSubprojectById(subprojectId);
		} catch (ApplicationException e) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
		}
	}
	

	public IServiceProviderAsset getNonContainerChildById(String assetId,
		RequestParameters rp) throws SPFException
	{
		// try MO first 
		ManagedObject mo = null;
		try
		{
			// The asset id is first read as a managed object's content-management reference; any
			// exception here ends the search with an asset-not-found SPFException (message 72)
			// instead of falling through to the static-file check.
			mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(assetId));
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
		}
		
		IServiceProviderAsset asset = null;
		
		if (mo != null)
		{
			if (mo instanceof StaticFile)
			{
				// A managed object that is a StaticFile is reloaded from the CMS by its own
				// content-management id with CRStaticFile.BUNDLE_FLAGS so it can be wrapped as a
				// StaticFileAsset; if that id or the bundle is null, asset stays null.
				ManagedObjectVCMRef vcmRef = mo.getContentManagementId();
				StaticFileBundle sfBundle = null;
				try {
					if (vcmRef != null)
					{
						String vcmRefString = vcmRef.getId();
						sfBundle = (StaticFileBundle)ConfigUtil.getCMS().getBundle(new ObjectId(vcmRefString), CRStaticFile.BUNDLE_FLAGS);	
					}
				} catch (ConfigException e) {
					throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
				} catch (CMSException e) {
					throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
				} catch (RemoteException e) {
					throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
				}
				
				if (sfBundle != null)
				{
					asset = new StaticFileAsset(this, new CRStaticFile(sfBundle));
				}
			}
			else
			{
				// Any other managed object is wrapped as a plain ManagedObjectAsset with this
				// project as parent.
				asset = new ManagedObjectAsset(this, mo);
			}
		}
		else
		{
			// If it's not a managed object, it might be a static file
			try
			{
				ObjectId objectId = new ObjectId(assetId);
				// With no managed object found, the id is parsed as a CMS ObjectId and only loaded
				// when ObjectIdUtil classifies it as a static file; otherwise asset stays null.
				if (ObjectIdUtil.isStaticFile(objectId))
				{
					StaticFileBundle sfb = (StaticFileBundle)ConfigUtil.getCMS().getBundle(objectId, CRStaticFile.BUNDLE_FLAGS);
					asset = new StaticFileAsset(this, new CRStaticFile(sfb));
				}
			}
			catch (ConfigException e) {
				throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
			} catch (CMSException e) {
				throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
			} catch (RemoteException e) {
				throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject("72"), e);
			}
		}		
		// null when no asset could be built from the id.
		return asset;
	}

	/**
	 * Delegates the lookup to the container base.
	 */
	public IServiceProviderAsset getChildById(String assetId, RequestParameters rp) throws SPFException {
		return containerBase.getChildById(assetId, rp);
	}

	/**
	 * Delegates the lookup to the container base.
	 */
	public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters rp) throws SPFException {
		return containerBase.getChildByLabel(assetLabel, rp);
	}

	/**
	 * Delegates the lookup to the container base.
	 */
	public IServiceProviderAsset getDescendantById(String descendantId, RequestParameters rp) throws SPFException {
		return containerBase.getDescendantById(descendantId, rp);
	}

	public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters rp) throws SPFException {
		return containerBase.getDescendantIdPathFromLabelPath(labelPath, rp);
	}
	
	public boolean isPropertyPageButtonVisible() throws SPFException
	{
		return containerBase.isPropertyPageButtonVisible();
	}
	
	public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters rp)
		throws SPFException
	{
		return containerBase.getToolbarTemplateSpecifications(rp);
	}
}
