/*
 * Enables a set of content types on the target site by adding one association per selected type to
 * the site's SiteContentType object, creating that object when the site has none. After the
 * commit, every association on the object is read back, including any that existed before. Each
 * association's id is recorded in ctIdsctadIdMap, keyed by its content type id value, so later
 * actions can look up the association for a content type.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This action enables a content type by adding its id into the SiteContentType
 * managed object.
 */
public class CACreateSiteContentType extends ConcreteAction
		implements SiteCloneConstants
{
	public CACreateSiteContentType()
	{
	}

	@Override
	public void defineParamTypes()
	{
		defineParamType("selectedContentTypeList", List.class, false);
		defineParamType("targetSiteId", String.class, true);
		defineParamType("ctIdsctadIdMap", Map.class, true);
	}

	/**
	 * Create the site content type. The content type is specified in the content
	 * type list.
	 *
	 * @return true if the site content type has content type associations
	 */
	@Override
	protected boolean execute(String userName, Map<String, Object> inputParams)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		boolean ret = false;
		// If the target site id does not resolve, nothing is touched and false is returned.
		Site targetSite = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(
				(String) inputParams.get("targetSiteId")));
		if (targetSite != null)
		{
			addToMsgArgs(targetSite.getData().getName());
			// The actual cloning operation starts here
			//
			SiteRef targetSiteRef = new SiteRef(targetSite);
			SiteContentType siteContentType = SiteContentType
					.findBySite(targetSiteRef);
			if (siteContentType == null)
			{
				siteContentType = SiteContentType.newInstance();
			}
			// A new or existing object may carry no data yet, in which case fresh data is built.
			// The site reference is set in either case.
			SiteContentTypeData sctData = siteContentType.getData();
			if (sctData == null)
			{
				sctData = new SiteContentTypeData();
			}
			sctData.setSiteId(targetSiteRef);
			// Iterate through selectedContentTypeList to add selected content
			// types.
			//
			List selectedContentTypeList = (List) inputParams
					.get("selectedContentTypeList");
			// A null or empty list still commits the object with its existing associations, so the
			// site gets a SiteContentType even when no type was selected.
			if (selectedContentTypeList != null
					&& selectedContentTypeList.size() > 0)
			{
				Iterator iter = selectedContentTypeList.iterator();
				while (iter.hasNext())
				{
					String ctId = (String) iter.next();
					if (ctId != null && ctId.length() == 40)
					{   // Only ids of the expected length are looked up.
						ContentType ct = (ContentType) ContentType
								.findByContentManagementId(new ManagedObjectVCMRef(
								ctId));
						// Ids that do not resolve to a content type are skipped without error.
						if (ct != null)
						{
							SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
							sctad.setContentTypeId(new ContentTypeRef(ct));
							sctData.addContentTypeAssocs(sctad);
						}
					}
				}
			}
			siteContentType.setData(sctData);
			siteContentType.commit();
			// record the association id for each content type
			Map assocMap = (Map) inputParams.get("ctIdsctadIdMap");
			Collection collection = siteContentType.getData()
					.getContentTypeAssocsCollection();
			if (collection != null)
			{
				Iterator jter = collection.iterator();
				while (jter.hasNext())
				{
					SiteContentTypeAssocData data = (SiteContentTypeAssocData) jter
							.next();
					assocMap.put(data.getContentTypeId(), data.getId().getId());
				}
			}
			// The result reflects all associations on the object. For example, a site that already
			// had two content types returns true even when none of the selected ids were added.
			if (collection != null && collection.size() > 0)
			{
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public MsgObject getMsgObject()
	{
		return BEMsg.getMsgObject("5");
	}
}
