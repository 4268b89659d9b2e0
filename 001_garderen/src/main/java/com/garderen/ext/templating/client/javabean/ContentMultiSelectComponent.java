package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Holds an ordered list of referenced items. Each item is one row of the REL_LINKED_ASSETS
 * relation, and each row carries a fresh GUID, the item's VCM id and an integer position index.
 */
public class ContentMultiSelectComponent extends ContentComponent implements IReferencedItems {
	/**
	 * Logger
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(ContentMultiSelectComponent.class);

	/** Constant for the name of this content type. */
	public static final String CT_NAME = "VgnExtMultiSelect";

	/** Constant for relation name. */
	public static final String REL_LINKED_ASSETS = "TEMPLATING-VGNEXTMULTISELECTCOMP";

	/** Constant for Reference Attribute. */
	public static final String ATTR_RELATION = "linkedAssetsChildId";

	/** Constant for Index Attribute. */
	public static final String ATTR_ORDERING = "linkedAssetsIndex";

	/** Constant for Assets Attribute. */
	public static final String ATTR_LINKED_ASSET = "linkedAssetsLinkedId";

	/**
	 * Object id behind getContentTypeRef; setReferrencedItems builds every new relation row with
	 * the type ref made from it.
	 */
	private static final String appObjID = "d048da8bb4997110VgnVCM1000008119fea9____";

	/** Constructor for JavaBean */
	public ContentMultiSelectComponent() {
		if (log.isDebugEnabled()) {
			log.debug("ContentSelectComponent constructor called...");
		}
	}

	/**
	 * Returns the content type name of the component.
	 *
	 * @return CT_NAME
	 */
	public String getCtName() {
		return CT_NAME;
	}

	public static ContentTypeRef getContentTypeRef() throws ApplicationException, ValidationException {
		return new ContentTypeRef(appObjID);
	}

	/**
	 * Returns the vcmRefs of the referenced items of the MultiSelect component.
	 *
	 * @return vcmRefs
	 * @exception ApplicationException
	 *                general container or repository problem
	 */
	@Override
	public String[] getReferencedItemsVcmId() throws ApplicationException {
		// The TreeMap keeps indexed rows in ascending index order. Rows that cannot be placed
		// there keep their relation order in unorderedItems.
		TreeMap treeMap = new TreeMap();
		ArrayList unorderedItems = new ArrayList();

		AttributedObject[] aoArray = getRelations(getRelationName());
		String[] idArray;
		if (aoArray != null) {
			// Sized to the row count. Every row lands in exactly one of the two collections, so
			// the two loops below fill the array exactly.
			idArray = new String[aoArray.length];
			for (int i = 0; i < aoArray.length; i++) {
				// The index attribute must hold an Integer; any other type throws
				// ClassCastException.
				Integer indexValue = (Integer) aoArray[i].getAttributeValue(this.getOrderingAttrName());
				// A row with no index, or with an index already used, is appended after all
				// indexed rows instead of overwriting one. Example: rows A,B,C,D with indexes
				// 2,0,null,0 give B,A,C,D.
				if (indexValue == null || treeMap.containsKey(indexValue))

					unorderedItems.add(aoArray[i].getAttributeValue(getReferencedItemAttrName()));
				else
					treeMap.put(indexValue, aoArray[i].getAttributeValue(getReferencedItemAttrName()));
			}
			Collection sortedItems = treeMap.values();
			Iterator iter = sortedItems.iterator();
			int j = 0;
			while (iter.hasNext()) {
				idArray[j] = (String) iter.next();
				j++;
			}

			Iterator jter = unorderedItems.iterator();
			while (jter.hasNext()) {
				idArray[j] = (String) jter.next();
				j++;
			}

		} else {
			// No relation rows give an empty array, never null, so callers can read length
			// directly.
			idArray = new String[0];
		}
		return idArray;
	}

	/**
	 * Returns the list of the referenced items of the MultiSelect component.
	 *
	 * @param localeRef
	 *            locale to translate the items to, may be null
	 * @return the referenced items
	 * @exception ApplicationException
	 *                general container or repository problem
	 */
	public ManagedObject[] getReferencedItems(AsLocaleRef localeRef) throws ApplicationException {
		String[] idArray = getReferencedItemsVcmId();
		List<ManagedObject> items = new ArrayList<ManagedObject>();

		if (idArray.length > 0) {
			for (int i = 0; i < idArray.length; i++) {
				String id = idArray[i];
				ManagedObject item = null;
				// Null or empty ids are skipped and ids whose item is not found are dropped. The
				// result can be shorter than the id array, and later items shift forward.
				if (!TemplatingUtil.isNullOrEmpty(id)) {
					ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(id);
					item = ContentUtil.getManagedObject(vcmRef);
					if (item != null) {
						// localeRef is passed to getTranslation as given, including null.
						items.add(ContentUtil.getTranslation(item, localeRef));
					}
				}
			}
		}

		return items.toArray(new ManagedObject[0]);
	}
	
	/**
	 * Same as passing a null locale.
	 */
	public ManagedObject[] getReferencedItems() throws ApplicationException {
		return getReferencedItems(null);
	}

	/**
	 * Returns the list of result items.
	 * 
	 * @return list of items
	 * @throws ApplicationException
	 */
	@ContentBeanMethod(convert = true)
	public List<ManagedObject> getResults() throws ApplicationException {
		// Arrays.asList returns a fixed-size list backed by the array, so add or remove throws
		// UnsupportedOperationException.
		ManagedObject[] mos = getReferencedItems();
		return Arrays.asList(mos);
	}
	
	/**
	 * Returns the list of result items with RequestContext.
	 * 
	 * @param requestContext {@link RequestContext}
	 * @return list of items
	 * @throws ApplicationException
	 */
	@ContentBeanMethod(convert = true)
	public List<ManagedObject> getResults(RequestContext requestContext) throws ApplicationException {
		// The request context is not used; the result is the same as getResults().
		return getResults();
	}
	
	/**
	 * Returns the result items in JSON utilizing current context object.
	 * 
	 * @param requestContext current context.
	 * @return JSON list of results matching query conditions
	 * @throws ApplicationException
	 */
	@ContentBeanMethod
	public String getResultsAsJSON(final RequestContext requestContext) throws ApplicationException {
		List<ManagedObject> mos = getResults();
		return convertResultsAsJSON(requestContext, mos);
	}
	/**
	 * Returns the result items in JSON utilizing current context object.
	 * 
	 * @return JSON list of results matching query conditions
	 * @throws ApplicationException
	 */
	@ContentBeanMethod
	public String getResultsAsJSON() throws ApplicationException {
		List<ManagedObject> mos = getResults();
		return convertResultsAsJSON(null, mos);
	}
	
	
	/**
	 * Reading and row creation go through these getters rather than the constants.
	 */
	public String getReferencedItemAttrName(){
		return ATTR_LINKED_ASSET;
	}

	public String getRelationName(){
		return REL_LINKED_ASSETS;
	}

	public String getRelationAttrName(){
		return ATTR_RELATION;
	}

	public String getOrderingAttrName(){
		return ATTR_ORDERING;
	}

/**
	 * This method is used to store the VCM Ref Ids of the Referenced items as
	 * Child Content Relations.
	 *
	 * @param vcmRefs
	 *            - List of ManagedObjectVCMRef
	 * @param isCommit
	 *            - boolean
	 * @throws ApplicationException -
	 *             Throws ApplicationException on failure and also detect any
	 *             internal error
	 * @exception ValidationException
	 *                thrown under various conditions
	 */
	public void setReferrencedItems(ManagedObjectVCMRef[] vcmRefs, boolean isCommit)
			throws ApplicationException, ValidationException, AuthorizationException {
		// count advances only for valid ids, so stored indexes stay contiguous from 0. Invalid ids
		// are skipped silently. Example: valid, invalid, valid are stored with indexes 0 and 1.
		int count = 0;
		ArrayList<ContentRelationInstance> relations = new ArrayList<ContentRelationInstance>();
		ContentTypeRef contentTypeRef = getContentTypeRef();

		// A null array or a null element throws NullPointerException.
		for (ManagedObjectVCMRef ref : vcmRefs) {
			String id = ref.toString();
			if (ContentUtil.isValidWEMObjectId(id)) {

				ContentRelationInstance contentRelationInstance = this.createRelationInstance(contentTypeRef, id,
						count);
				relations.add(count, contentRelationInstance);
				count++;
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("Setting the child contentrelation instances for "
					+ ContentMultiSelectComponent.class.getSimpleName() + "... ");
		}
		// Called even when no id was valid, with an empty array.
		this.setRelations(REL_LINKED_ASSETS, relations.toArray(new AttributedObject[relations.size()]));
		// When isCommit is false, committing is left to the caller.
		if (isCommit) {
			this.commit();
		}

	}

	/**
	 * This method is used to create relation instance which will have all the
	 * required attribute values set.
	 *
	 * @param ref
	 *            - ObjectTypeRef
	 * @param ci
	 *            - vcmId
	 * @param index
	 *            - int
	 * @throws ApplicationException :
	 *             Throws ApplicationException on failure and also detect any
	 *             internal error
	 * @return ContentRelationInstance
	 */
	protected ContentRelationInstance createRelationInstance(ObjectTypeRef ref, String ci, int index)
			throws ApplicationException {
		// Each row gets a newly generated GUID. A generation failure is rethrown as
		// ApplicationException.
		ContentRelationInstance relation = new ContentRelationInstance(ref);
		try {
			relation.setAttributeValue(this.getRelationAttrName(), GUID.generateString());
		} catch (VgnException e) {
			log.error(ContentMultiSelectComponent.class.getSimpleName()
					+ " encountered error while creating relation instances.");
			throw ApplicationException.getOne(this, e);
		}

		relation.setAttributeValue(this.getReferencedItemAttrName(), ci);
		// Stored as Integer, matching the cast in getReferencedItemsVcmId.
		relation.setAttributeValue(this.getOrderingAttrName(), new Integer(index));

		return relation;
	}

	
	/**
	 * Convert to XML representation of this ContentMultiSelectComponent.
	 *
	 * @param requestContext
	 *            Current context under which this render method is being
	 *            invoked. The RequestContext is a container and provides access
	 *            to the primary content object.
	 * @return xml representation of the MultiSelectComponent
	 * @exception ApplicationException
	 *                - general container or repository problem
	 */
	@Override
	public String toXML(RequestContext requestContext) throws ApplicationException {
		StringBuffer xml = new StringBuffer();
		String componentXml = super.toXML();
		// pull out those linkedAssetsLinkedId elements, so we can replace it
		// with string representation of referenced item
		String regex = "<" + this.getReferencedItemAttrName() + ">(.+?)</" + this.getReferencedItemAttrName() + ">";
		// The lazy match keeps each element separate. Empty elements do not match and stay inside
		// the fragments. n matched elements give n+1 fragments only when text follows the last
		// one, because split drops trailing empty strings.
		String[] xmlFragment = componentXml.split(regex);
		int len = xmlFragment.length;
		// requestContext must be non-null in this branch.
		if (len >= 2) {
			// we can expect one or more referenced items
			ManagedObject[] refItems = getReferencedItems(requestContext.getLocaleRef());
			// Elements and resolved items are paired by position only. Example: three elements
			// with two items found give two wrapped items and one empty element.
			for (int i = 0; i < len - 1; i++) {
				xml.append(xmlFragment[i]);
				// referenced items that no longer exist are left out of refItems
				ManagedObject mo = i < refItems.length ? refItems[i] : null;
				if (mo != null) {
					String wrappedXml = wrapContentItemToXML(mo);
					// The item's content type name is written just before its wrapped XML.
					xml.append("<contentType>").append(mo.getObjectType().getData().getName()).append("</contentType>");
					xml.append(wrappedXml);
				} else {
					xml.append("<" + this.getReferencedItemAttrName() + "></" + this.getReferencedItemAttrName() + ">");
				}
			}
			// Text after the last matched element.
			xml.append(xmlFragment[len - 1]);
		} else {
			// we were unable to locate the "linkedAssetsLinkedId" element
			log.warn(SysUtil.getMessage(Locale.getDefault(), "CONTENT_ITEM_COMPONENT_UNEXPECTED_XML"));
			xml.append(componentXml);
		}
		return xml.toString();
	}
		
}
