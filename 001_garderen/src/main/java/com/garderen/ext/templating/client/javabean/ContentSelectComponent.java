package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * References one item whose id is stored in contentItemGuid. A null or empty id makes the select
 * dynamic, so the request's primary object is used instead.
 */
public class ContentSelectComponent extends ContentComponent implements IReferencedItem, TrackedReferences {
	/**
	 * Logger
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(ContentSelectComponent.class);

	/** Constant for the name of this content type. */
	public static final String CT_NAME = "VgnExtContentSelectComponent";

	/** Constant for Content Item Id Attribute */
	public static final String ATTR_CONTENTITEM_CONTENT_ITEM_ID = "contentItemGuid";

	/** Array list constant for Candidate Type */
	public static final ArrayList CANDIDATE_TYPES_LIST = new ArrayList();
	static {
		CANDIDATE_TYPES_LIST.add("ANY_CT");
	}

	/** Constructor for JavaBean */
	public ContentSelectComponent() {
		if (log.isDebugEnabled()) {
			log.debug("ContentSelectComponent constructor called...");
		}
	}

	/**
	 * Returns the content type name of the component.
	 *
	 * @return CT_NAME
	 */
	public static String getCtName() {
		return CT_NAME;
	}

	/**
	 * Get the VCM field of the referenced item.
	 * 
	 * @return the item Id, null if empty
	 * @throws ApplicationException
	 *             - general container or repository problem
	 */
	@Override
	public String getReferencedItemVcmId() throws ApplicationException {
		if (log.isDebugEnabled()) {
			log.debug("getReferencedItemVcmId ENTER");
		}

		// The attribute must hold a String, or the cast throws ClassCastException.
		String contentItemId = (String) getAttributeValue(ATTR_CONTENTITEM_CONTENT_ITEM_ID);

		if (log.isDebugEnabled()) {
			log.debug("Referenced Content Item Guid: " + contentItemId);
			log.debug("getReferencedItemVcmId EXIT");
		}

		return contentItemId;
	}

	/**
	 * Get the vcm field of the referenced item based on the current context.
	 * 
	 * @param requestContext
	 *            {@link RequestContext}
	 * @return the item Id, null if empty
	 * @throws ApplicationException
	 *             - general container or repository problem
	 */
	public String getReferencedItemVcmId(RequestContext requestContext) throws ApplicationException {
		if (log.isDebugEnabled()) {
			log.debug("getReferencedItemVcmId(requestContext) ENTER");
		}

		String contentItemId;
		// In dynamic mode the id comes from the request, so requestContext must be non-null.
		if (isDynamicContentSelect()) {
			contentItemId = requestContext.getRequestOIDString();
		} else {
			contentItemId = (String) getAttributeValue(ATTR_CONTENTITEM_CONTENT_ITEM_ID);
		}

		if (log.isDebugEnabled()) {
			log.debug(" Content Item Referenced in Current Context:  " + contentItemId);
			log.debug("getReferencedItemVcmId EXIT");
		}

		return contentItemId;
	}

	/**
	 * Get the referenced item. The Content Select attribute contains the object
	 * id. When the object id is specified, the getter method queries
	 * contentserver to get the referenced item. If the field is left blank by
	 * author, then this is a context dependent Content Select, and return null
	 * at this time in this method.
	 * 
	 * @return the ManagedObject being referenced
	 * @throws ApplicationException
	 *             - general container or repository problem
	 */
	public ManagedObject getReferencedItem() throws ApplicationException {
		ManagedObject mo = null;
		String contentItemId = getReferencedItemVcmId();
		// A dynamic select has no request to resolve from here, so this returns null.
		if (!isDynamicContentSelect()) {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(contentItemId);
			mo = ContentUtil.getManagedObject(vcmRef);
		}
		return mo;
	}

	/**
	 * Get the referenced item for the current context. If the attribute
	 * contains the object id, that item is used, otherwise the primary
	 * requested object of the context is used. The item is translated to the
	 * locale of the context.
	 * 
	 * @param requestContext
	 *            {@link RequestContext}
	 * @return the ManagedObject being referenced
	 * @throws ApplicationException
	 *             - general container or repository problem
	 */
	public ManagedObject getReferencedItem(RequestContext requestContext) throws ApplicationException {
		ManagedObject mo = null;
		String contentItemId = getReferencedItemVcmId();
		// The stored attribute decides the mode, not the request.
		if (isDynamicContentSelect()) {
			mo = requestContext.getPrimaryRequestedObject();
		} else {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(contentItemId);
			mo = ContentUtil.getManagedObject(vcmRef);
		}
		// Both branches are translated to the context locale. A missing item is passed on
		// unchanged.
		return ContentUtil.getTranslation(mo, requestContext.getLocaleRef());
	}

	/**
	 * Convert to XML representation of this ContntSelectComponent.
	 * 
	 * @param requestContext
	 *            Current context under which this render method is being
	 *            invoked. The RequestContext is a container and provides access
	 *            to the primary content object.
	 * @return xml representation of the ContentSelectComponent
	 * @exception ApplicationException
	 *                - general container or repository problem
	 */
	@Override
	public String toXML(RequestContext requestContext) throws ApplicationException {

		StringBuffer xml = new StringBuffer();
		String componentXml = super.toXML();

		// pull out that longtext(contentitemguid) element
		String regex = "<" + ATTR_CONTENTITEM_CONTENT_ITEM_ID + ">\\S+</" + ATTR_CONTENTITEM_CONTENT_ITEM_ID + ">";
		// \S+ requires a non-blank id. Exactly one element yields two fragments. Two elements, or
		// an element at the very end of the XML, fall to the else branch and the XML is left
		// unchanged.
		String[] xmlFragment = componentXml.split(regex);

		if (xmlFragment.length == 2) {

			// we were able to locate the "contentitemguid" element
			xml.append(xmlFragment[0]);

			//get the appropriate referenced item object (based on context & request info)
			//and then replace contentItemGuid value with xml representation of it
			ManagedObject mo = getReferencedItem(requestContext);
			// mo may be null here; it is passed on unchanged.
			String wrappedXml = wrapContentItemToXML(mo);
			xml.append(wrappedXml);
			xml.append(xmlFragment[1]);
		} else {
			log.warn(SysUtil.getMessage(Locale.getDefault(), "CONTENT_ITEM_COMPONENT_UNEXPECTED_XML"));
			xml.append(componentXml);
		}
		return xml.toString();
	}

	@Override
	public void registerContextualDependencies(RequestContext requestContext) throws ApplicationException {
		super.registerContextualDependencies(requestContext);
		// The region depends on the referenced id, which is the request's OID when dynamic, and on
		// the dependencies derived from the resolved item.
		if (generateContextualDependencies(requestContext)) {
			requestContext.addRegionDependency(getReferencedItemVcmId(requestContext));

			ManagedObject mo = getReferencedItem(requestContext);

			List contextualDependencies = generateMOMLCContextualDependencies(mo, requestContext.getLocaleRef());

			requestContext.addRegionDependencies(contextualDependencies);
		}

	}

	@ContentBeanMethod
	public ContentProvider.Item getExternalItem(final RequestContext requestContext) throws ApplicationException {
		// Assumes the primary object of an external request is an ExternalContentConnection;
		// otherwise the cast throws. Non-external requests get null.
		if (requestContext.isExternalObjectRequest()) {
			return ((ExternalContentConnection) requestContext.getPrimaryRequestedObject())
					.getExternalItem(requestContext);
		}
		return null;
	}

	@ContentBeanMethod(convert = true)
	public ManagedObject getEnrichmentItem(final RequestContext requestContext) throws ApplicationException {
		// Same cast assumption as getExternalItem; null for non-external requests.
		if (requestContext.isExternalObjectRequest()) {
			return ((ExternalContentConnection) requestContext.getPrimaryRequestedObject())
					.getEnrichmentItem(requestContext);
		}
		return null;
	}

	/**
	 * Tells if this is a dynamic Content Select or not
	 * 
	 * @return true if this is a dynamic Content Select, false otherwise
	 * @throws ApplicationException
	 */
	public boolean isDynamicContentSelect() throws ApplicationException {
		// Re-reads the attribute on every call.
		String contentItemId = getReferencedItemVcmId();
		return isDynamicContentSelect(contentItemId);
	}

	private boolean isDynamicContentSelect(String referencedItemVcmId) {
		// Null and empty both mean dynamic. A whitespace-only id does not.
		return referencedItemVcmId == null || referencedItemVcmId.length() == 0;
	}

	public static String getCurrentContextString(Locale locale) {
		return SysUtil.getMessage(locale, "281");
	}

	@Override
	public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
		// Key is the parent key, then "-", then the item identity, so renderings for different
		// items never share a key. Example: parentKey-<vcmId>.
		StringBuilder cacheKey = new StringBuilder(256).append(super.createCacheKey(key));
		RequestContext rc = key.getRequestContext();
		cacheKey.append("-");
		String vcmId = getReferencedItemVcmId();
		if (isDynamicContentSelect(vcmId)) {
			ManagedObject mo = rc.getPrimaryRequestedObject();
			if (mo instanceof ExternalContentConnection){
				ExternalContentConnection ecc = (ExternalContentConnection)mo;
				// For external connections the external item id is preferred. When it is null, the
				// connection's own management id is used.
				ItemId externalItem = ecc.getExternalItemId(rc);
				cacheKey.append(externalItem!=null?externalItem.toString():ecc.getContentManagementId().getId());
			}else
				cacheKey.append(rc.getPrimaryRequestedObject().getContentManagementId().getId());
		} else
			cacheKey.append(vcmId);

		return cacheKey.toString();
	}

	@Override
	public Collection<String> getRequiredRequestParameterNames(RequestContext rc) throws ApplicationException {
		Collection<String> requiredRequestParameterNames = new HashSet<String>();
		// Dynamic output depends on vgnextoid, and for external connections also on xId. The
		// HashSet keeps names unique.
		if (isDynamicContentSelect()) {
			requiredRequestParameterNames.add("vgnextoid");

			ManagedObject mo = rc.getPrimaryRequestedObject();
			if (mo instanceof ExternalContentConnection) {
				requiredRequestParameterNames.add("xId");
			}
		}

		// add any additional required requestparams for display view
		addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);

		return requiredRequestParameterNames;
	}
	

	@Override
	public boolean isTranslationRequired(RequestContext requestContext) throws Exception {
		boolean translationRequiredForComponent = super.isTranslationRequired(requestContext);
		// A true from the parent is returned as is.
		if (translationRequiredForComponent) {
			return translationRequiredForComponent;
		} else if (isDynamicContentSelect() && requestContext.isExternalObjectRequest()) {
			return false;
		} else {
			ManagedObject translation = getReferencedItem(requestContext);
			// Translation is needed only for a multilingual item when the context has a locale
			// that differs from the item's.
			return null != translation
					&& translation.getMultilingual()
					&& null != requestContext.getLocaleRef()
					&& !requestContext.getLocaleRef().equals(translation.getLocale());
		}
	}	
		
	@Override
	public Set<ManagedObjectVCMRef> getTrackedReferences(RequestContext rc) throws ApplicationException {
		Set<ManagedObjectVCMRef> moVcmRefs = new HashSet<ManagedObjectVCMRef>();		
		// A set of one, the item resolved for this request, or empty when none resolves.
		ManagedObject mo = getReferencedItem(rc);
		if (mo != null) {
			moVcmRefs.add(mo.getContentManagementId());
		}
		return moVcmRefs;
	}
}
