/*
 * Presents a SiteBusiness managed object as a container whose only children are
 * BusinessObjectAssociationAsset entries, one for each business association in its data.
 * Container-child lookups return an empty list or null, so all child access goes through the
 * non-container methods. The association list is built on the first getNonContainerChildren call
 * and cached in a field. Later calls on the same instance reuse the cached list. Lookup by id
 * resolves the id as a VCM reference on its own, without using that cache.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAssetBase;

import java.util.ArrayList;
import java.util.Enumeration;

public class SiteBusinessContainerAsset extends ManagedObjectContainerAsset
{

	/**
	 * A null value means the list has not been built yet. Once set, nothing here clears it, so
	 * later changes to the associations are not seen by this instance.
	 */
	private ArrayPagingList	children	= null;

	/**
	 * Constructor for SiteBusinessContainerAsset
	 * 
	 * @param parent
	 * @param siteBusiness
	 * @throws SPFException
	 */
	public SiteBusinessContainerAsset(IHierarchicalObject parent, SiteBusiness siteBusiness) throws SPFException
	{
		super(parent, siteBusiness);
	}

	/**
	 * The cast assumes the managed object is the SiteBusiness that was passed to the constructor.
	 */
	protected SiteBusiness getSiteBusiness()
	{
		return (SiteBusiness) this.getManagedObject();
	}

	/**
	 * The label is the name of the object type that the business data points to. Any exception
	 * during that lookup, including one caused by a null along the chain, gives an empty label
	 * instead of an error. Both paths mark the attribute as sortable.
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters)
	{
		ExtendedAttribute labelAttr = null;
		try
		{
			SiteBusiness siteBusObj = getSiteBusiness();
			SiteBusinessData data = siteBusObj.getData();
			ObjectType objType = (ObjectType) data.getBusinessObjectTypeId().retrieveManagedObject();
			labelAttr = new ExtendedAttribute(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), objType.getData().getName());
		}
		catch (Exception ex)
		{
			labelAttr = new ExtendedAttribute(ServiceProviderAssetBase.LABEL_ATTRIBUTE_NAME.localize(requestParameters.getLocale()), "");
		}
		labelAttr.setSortable(true);
		return labelAttr;
	}

	public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException
	{

		// Always an empty list, because no container children are exposed.
		return new ArrayPagingList(null);
	}

	public IPagingList getNonContainerChildren(RequestParameters reqParams) throws SPFException
	{

		// requestParameters is not used to build or filter the list, so every call after the first
		// returns the same cached object.
		if (children == null)
		{
			SiteBusiness siteBusiness = (SiteBusiness) getManagedObject();
			SiteBusinessData siteBusinessData = siteBusiness.getData();
			ArrayList objList = new ArrayList();
			try
			{

				// Adds one asset per association, in the order the enumeration yields them.
				Enumeration e = siteBusinessData.enumerateBusinessAssocs();
				while (e.hasMoreElements())
				{
					SiteBusinessAssocData assoc = (SiteBusinessAssocData) e.nextElement();
					ManagedObject businessObject = com.garderen.as.client.javabean.ManagedObject.findByContentManagementId(assoc.getBusinessObjectId(),
							null);
					BusinessObjectAssociationAsset assocAsset = new BusinessObjectAssociationAsset(this, businessObject);
					objList.add(assocAsset);
				}

			}
			catch (ValidationException ve)
			{
				// Both checked failures map to ASSET_NOT_FOUND_ERROR with the same message. When
				// either is thrown, children stays null, so the next call tries to build the list
				// again.
				throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject(ServiceProviderManagedObjectMsg.ERR_RETRIEVING_CHILDREN), ve);
			}
			catch (ApplicationException ae)
			{
				throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject(ServiceProviderManagedObjectMsg.ERR_RETRIEVING_CHILDREN), ae);
			}
			children = new ArrayPagingList(objList.toArray());
		}
		return children;
	}

	public IServiceProviderContainerAsset getContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException
	{
		return null;
	}

	public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException
	{

		try
		{
			com.garderen.as.client.javabean.ManagedObject businessObject = null;
			BusinessObjectAssociationAsset assocAsset = null;

			// A null retrieval gives a null return rather than an exception. Any exception,
			// including one from parsing assetId, is wrapped as ASSET_NOT_FOUND_ERROR.
			ManagedObjectVCMRef businessObjectVCMRef = new ManagedObjectVCMRef(assetId);

			businessObject = businessObjectVCMRef.asManagedObjectRef().retrieveManagedObject();
			if (businessObject != null)
			{
				assocAsset = new BusinessObjectAssociationAsset(this, businessObject);
			}

			return assocAsset;
		}
		catch (Exception e)
		{
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg.getMsgObject(ServiceProviderManagedObjectMsg.ERR_RETRIEVING_CHILD_BY_ID), e);
		}
	}

	/**
	 * Only the non-container lookup is needed here, because getContainerChildById always returns
	 * null.
	 */
	public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException
	{
		return getNonContainerChildById(assetId, requestParameters);
	}

}
