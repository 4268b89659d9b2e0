/*
 * Builds the per-site publish status list shown for one managed object on a property page.
 * getNonContainerChildren reads the object's VCM id from the PropertyPage carried in the request,
 * retrieves the object and dispatches on its runtime type to one static helper. Each helper
 * resolves the relevant sites and runs one identity-mode query per site, asking for that site's
 * publish status. It then wraps the metadata's status code in a StatusAsset. getAllChildren joins
 * the always-empty container list with these assets, the three by-id lookups all return null, and
 * any exception from getNonContainerChildren comes back as a fatal SPFException.
 */
package com.garderen.as.ui.serviceprovider.status;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.ExtensibleObjectWhereClause;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderContainerAssetBase;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.List;

/**
 * This class represent Status Service Provider Container Assets
 * 
 * 
 */
public class StatusContainer extends ServiceProviderContainerAssetBase {

	/**
	 * The type name unique to this service provider container asset
	 * 
	 * 
	 */
	public static final String TYPE_NAME = "Status";

	/**
	 * The container Id unique to this service provider container asset
	 * 
	 * 
	 */
	public static final String CONTAINER_ID = "STATUS";

	/**
	 * Zero-length array backing the empty container-children list; it has no slots to write, so
	 * one instance is shared by all calls.
	 */
	private static final IPagingList[] EMPTY_IPAGINGLIST_ARRAY = {};

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Parent to this asset.
	 * @exception SPFException
	 *                Standard exception.
	 */
	public StatusContainer(IHierarchicalObject parent) throws SPFException {
		super(parent);
	}

	/**
	 * Tells what type of container this is.
	 * 
	 * @return TYPE_NAME
	 */
	protected String getTypeName(RequestParameters requestParameters) throws SPFException {
		return TYPE_NAME;
	}

	/**
	 * Container id influences the location of this container in a path. Id of
	 * this container is the CONTAINER_ID
	 * 
	 * @return The id of this container.
	 */
	public String getId() throws SPFException {
		return CONTAINER_ID;
	}

	/**
	 * Returns the label. Label is the display name of container asset, here
	 * Status .
	 * 
	 * @param requestParameters
	 *            The requestParameters of current request
	 * 
	 * @return The label extended attribute
	 */
	public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) {
		// Message key "4" gives the displayed value, while the attribute name comes from the
		// inherited LABEL_ATTRIBUTE_NAME; both are localized to the request locale.
		MsgObject msg = ServiceProviderStatusMsg.getMsgObject("4");
		ExtendedAttribute labelAttr = new ExtendedAttribute(LABEL_ATTRIBUTE_NAME
				.localize(requestParameters.getLocale()), msg.localize(requestParameters.getLocale()));
		labelAttr.setSortable(true);
		return labelAttr;
	}

	/**
	 * Returns the children.
	 * 
	 * @return The child paging list.
	 * @exception SPFException
	 *                Standard exception.
	 */
	public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
		// Container children come first, but that list is always empty, so the spanning list holds
		// just the status assets; an SPFException from either call propagates unchanged.
		IPagingList pagingLists[] = { getContainerChildren(requestParameters),
				getNonContainerChildren(requestParameters) };

		return new SpanningPagingList(pagingLists);
	}

	/**
	 * Override this method to specify the filter criteria for this service that
	 * implements the 'IServiceProvider' interface.
	 * 
	 * @return A filter criterion array.
	 */
	public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
		// Null here means the container offers no filter criteria.
		return null;
	}

	/**
	 * No such site service provider container assets
	 */
	public IPagingList getContainerChildren(RequestParameters reqParams) throws SPFException {
		return new ArrayPagingList(EMPTY_IPAGINGLIST_ARRAY);
	}

	/**
	 * Get the site status for site service provider status
	 */
	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
		try {
			// The user object must be the PropertyPage this request came from; any other type
			// throws ClassCastException, which the catch below turns into the fatal error.
			PropertyPage page = (PropertyPage) requestParameters.getUserObject();
			if (page == null) {
				// This SPFException is thrown inside the try, so the catch below wraps it as the
				// cause of a second fatal error using message "6".
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
						ServiceProviderStatusMsg.getMsgObject("5"), null);
			}
			// A missing or blank id is not an error: it yields an empty list. The trimmed value is
			// assigned back, so for example " abc " reaches ManagedObjectVCMRef as "abc".
			String vcmId = (String) page.getAttribute("consolePropertyObjectId");
			if (vcmId == null || (vcmId = vcmId.trim()).length() == 0) {
				// An ArrayPagingList built on null is the "no statuses" result used here and in
				// the helpers below.
				return new ArrayPagingList(null);
			}

			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
			ManagedObject mo = vcmRef.retrieveManagedObject();
			// Content types, content instances and static files can be linked to several sites, so
			// they get one StatusAsset per site; a site or a channel gets exactly one; any other
			// object type gets an empty list.
			if (mo instanceof ContentType) {
				return getCTPublishStatus(this, (ContentType) mo);
			} else if (mo instanceof ContentInstance) {
				// Content instances and static files also pass vcmRef, because their sites are
				// looked up by the VCM ref rather than by the object itself.
				return getCIPublishStatus(this, (ContentInstance) mo, vcmRef);
			} else if (mo instanceof StaticFile) {
				return getSFPublishStatus(this, (StaticFile) mo, vcmRef);
			} else if (mo instanceof Site) {
				return getSitePublishStatus(this, (Site) mo);
			} else if (mo instanceof Channel) {
				return getChannelPublishStatus(this, (Channel) mo);
			} else {
				return new ArrayPagingList(null);
			}

		} catch (Exception e) {
			// Every failure in this method, including ClassCastException and the null-page
			// SPFException, becomes one fatal SPFException with message "6" and the original as
			// its cause.
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
					ServiceProviderStatusMsg.getMsgObject("6"), e);
		}

	}

	/**
	 * This container provider do not have any service provider container assets
	 */
	public IServiceProviderContainerAsset getContainerChildById(String assetId,
			RequestParameters requestParameters) throws SPFException {
		return null;
	}

	/**
	 * Lookup of a non-container child by id is not supported; always returns
	 * null.
	 */
	public IServiceProviderAsset getNonContainerChildById(String assetId,
			RequestParameters reqParams) throws SPFException {
		return null;
	}

	/**
	 * Returns the child with the specified id
	 * 
	 * @return Asset whose id equals the passed in id.
	 */
	public IServiceProviderAsset getChildById(String assetId,
			RequestParameters reqParams) throws SPFException {
		// Delegates to the non-container lookup, so this also always returns null.
		return getNonContainerChildById(assetId, reqParams);
	}

	/**
	 * No top level container buttons for this container
	 */
	public ButtonURLAction[] getContainerButtons(
			RequestParameters requestParameters) throws SPFException {
		// Null means this container contributes no top-level buttons.
		return null;
	}

	/**
	 * Finds the sites that use the content type, then for each one queries the type again by its
	 * own id, with publish status requested for that site's name. sa[i] matches the i-th site ref,
	 * so the order of the site list is kept. A null site list gives the empty result, and an empty
	 * one gives a list over a zero-length array.
	 */
	private static final ArrayPagingList getCTPublishStatus(
			StatusContainer container, ContentType ct) throws Exception {
		List siteList = Site.findSiteRefsByContentType((new ContentTypeRef(ct)));
		if (siteList == null) {
			return new ArrayPagingList(null);
		}
		int len = siteList.size();

		StatusAsset[] sa = new StatusAsset[len];

		ObjectTypeRef otRef = ct.getObjectTypeRef();
		ManagedObjectRef moRef = ct.getManagedObjectRef();
		for (int i = 0; i < len; i++) {
			SiteRef siteRef = (SiteRef) siteList.get(i);
			Site site = siteRef.getSite();

			// A site ref that resolves to null aborts the whole list with a fatal error rather
			// than skipping that site.
			if (site == null) {
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, container,
						ServiceProviderStatusMsg.getMsgObject("6"), null);
			}
			String siteName = site.getData().getName();
			String siteId = site.getId().toString();

			ExtensibleObjectDBQuery query = new ExtensibleObjectDBQuery(otRef);
			// Fully qualified because this client-side RequestParameters shares its simple name
			// with the imported ui.spf RequestParameters passed into these methods.
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			// Both data return modes are IDENTITY, and carryPublishStatus(siteName) asks the query
			// to attach the publish status for this one site, which the metadata read below picks
			// up.
			rp
					.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp
					.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp.construct().carryPublishStatus(siteName);
			ExtensibleObjectWhereClause whereClause = query.createWhereClause();
			// The where clause matches the object's own id, and only the first row of the result
			// is read.
			whereClause.checkId(ObjectQueryOp.EQUAL, moRef);
			query.setWhereClause(whereClause);

			IPagingList pagingList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
			ManagedObject mo = (ManagedObject) pagingList.get(0);
			ManagedObjectMetaData metaData = ObjectOpener.getMap(mo)
					.getMetaData();
			// The raw status code is stored unchanged; StatusAsset shows it under message "2" and
			// flags it with setPubStatCode.
			String pubStatCode = metaData.getPublishStatus();
			sa[i] = new StatusAsset(container, siteId, siteName, pubStatCode);
		}

		return new ArrayPagingList(sa);
	}

	/**
	 * Same per-site loop as getCTPublishStatus, except that sites come from the instance's VCM ref
	 * and the query is a ContentInstanceDBQuery scoped to the instance's content type.
	 */
	private static final ArrayPagingList getCIPublishStatus(
			StatusContainer container, ContentInstance ci,
			ManagedObjectVCMRef vcmRef) throws Exception {
		List siteList = Site.findSiteRefsByAssociatedManagedObjectVCMRef(vcmRef);
		if (siteList == null) {
			return new ArrayPagingList(null);
		}
		int len = siteList.size();

		StatusAsset[] sa = new StatusAsset[len];

		// The query constructor needs a content type, so the instance's object type ref is cast to
		// ContentTypeRef; any other ref type throws ClassCastException, which reaches the caller's
		// fatal-error wrapper.
		ContentTypeRef ctRef = (ContentTypeRef)ci.getObjectTypeRef();
		ManagedObjectRef moRef = ci.getManagedObjectRef();
		for (int i = 0; i < len; i++) {
			SiteRef siteRef = (SiteRef) siteList.get(i);
			Site site = siteRef.getSite();

			if (site == null) {
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, container,
						ServiceProviderStatusMsg.getMsgObject("6"), null);
			}
			String siteName = site.getData().getName();
			String siteId = site.getId().toString();

			ContentInstanceDBQuery query = new ContentInstanceDBQuery(ctRef);
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp
					.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp
					.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp.construct().carryPublishStatus(siteName);
			ContentInstanceWhereClause whereClause = query.createWhereClause();
			whereClause.checkId(ObjectQueryOp.EQUAL, moRef);
			query.setWhereClause(whereClause);

			IPagingList pagingList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
			ManagedObject mo = (ManagedObject) pagingList.get(0);
			ManagedObjectMetaData metaData = ObjectOpener.getMap(mo)
					.getMetaData();
			String pubStatCode = metaData.getPublishStatus();
			sa[i] = new StatusAsset(container, siteId, siteName, pubStatCode);
		}

		return new ArrayPagingList(sa);
	}

	/**
	 * Static-file variant of the per-site loop. StaticFileDBQuery takes no type ref, and the id
	 * match uses a StaticFileRef built once before the loop and reused for every site.
	 */
	private static final ArrayPagingList getSFPublishStatus(
			StatusContainer container, StaticFile sf, ManagedObjectVCMRef vcmRef)
			throws Exception {
		List siteList = Site.findSiteRefsByAssociatedManagedObjectVCMRef(vcmRef);
		if (siteList == null) {
			return new ArrayPagingList(null);
		}
		int len = siteList.size();

		StatusAsset[] sa = new StatusAsset[len];

		StaticFileRef sfRef = new StaticFileRef(sf);
		for (int i = 0; i < len; i++) {
			SiteRef siteRef = (SiteRef) siteList.get(i);
			Site site = siteRef.getSite();

			// As in the other helpers, one unresolvable site ref fails the entire status list.
			if (site == null) {
				throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, container,
						ServiceProviderStatusMsg.getMsgObject("6"), null);
			}
			String siteName = site.getData().getName();
			String siteId = site.getId().toString();

			StaticFileDBQuery query = new StaticFileDBQuery();
			com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
			rp
					.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp
					.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
			rp.construct().carryPublishStatus(siteName);
			StaticFileWhereClause whereClause = query.createWhereClause();
			whereClause.checkId(ObjectQueryOp.EQUAL, sfRef);
			query.setWhereClause(whereClause);

			IPagingList pagingList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
			ManagedObject mo = (ManagedObject) pagingList.get(0);
			ManagedObjectMetaData metaData = ObjectOpener.getMap(mo)
					.getMetaData();
			String pubStatCode = metaData.getPublishStatus();
			sa[i] = new StatusAsset(container, siteId, siteName, pubStatCode);
		}

		return new ArrayPagingList(sa);
	}

	/**
	 * The object is itself the site, so there is no site lookup and no null check. The status is
	 * requested with the SITE mode constant instead of a site name, and the result always holds
	 * exactly one asset.
	 */
	private static final ArrayPagingList getSitePublishStatus(
			StatusContainer container, Site site) throws Exception {
		String siteName = site.getData().getName();
		String siteId = site.getId().toString();

		SiteDBQuery query = new SiteDBQuery();
		com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
		rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
		rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
		// Unlike the other helpers, which pass a site name, this passes
		// SystemRequest.PublishStatusMode.SITE.
		rp.construct().carryPublishStatus(SystemRequest.PublishStatusMode.SITE);
		ManagedObjectWhereClause whereClause = query.createWhereClause();
		whereClause.checkId(ObjectQueryOp.EQUAL, new SiteRef(site));
		query.setWhereClause(whereClause);

		IPagingList pagingList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
		ManagedObject mo = (ManagedObject) pagingList.get(0);
		ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();
		String pubStatCode = metaData.getPublishStatus();
		return new ArrayPagingList(new StatusAsset[] { new StatusAsset(
				container, siteId, siteName, pubStatCode) });
	}

	/**
	 * A channel belongs to the single site named in its data, so this runs one query with publish
	 * status for that site and returns a one-asset list.
	 */
	private static final ArrayPagingList getChannelPublishStatus(
			StatusContainer container, Channel ch) throws Exception {
		ChannelData chData = ch.getData();
		SiteRef siteRef = chData.getSiteRef();
		Site site = siteRef.getSite();

		// If the channel's site ref resolves to null, the request fails with the same fatal
		// message "6" used by the multi-site helpers.
		if (site == null) {
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, container,
					ServiceProviderStatusMsg.getMsgObject("6"), null);
		}
		String siteName = site.getData().getName();
		String siteId = site.getId().toString();

		ChannelDBQuery query = new ChannelDBQuery();
		com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
		rp.setSystemDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
		rp.setUserDataReturnMode(com.garderen.as.client.common.RequestParameters.DataReturnMode.IDENTITY);
		// The status is requested for the owning site's name, the same value shown as the
		// StatusAsset label.
		rp.construct().carryPublishStatus(siteName);
		ChannelWhereClause whereClause = query.createWhereClause();
		whereClause.checkId(ObjectQueryOp.EQUAL, new ChannelRef(ch));
		query.setWhereClause(whereClause);

		IPagingList pagingList = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
		ManagedObject mo = (ManagedObject) pagingList.get(0);
		ManagedObjectMetaData metaData = ObjectOpener.getMap(mo).getMetaData();
		String pubStatCode = metaData.getPublishStatus();
		return new ArrayPagingList(new StatusAsset[] { new StatusAsset(
				container, siteId, siteName, pubStatCode) });
	}

}
