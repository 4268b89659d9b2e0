/*
 * Models a campaign component that chooses one content item per request by audience segment. Each
 * row of the targeting relation pairs a segment id with a linked item id. getReferencedItem checks
 * those rows against the request's included segments and falls back to the component's own default
 * item attribute. createCacheKey calls getReferencedItem so that the cache key varies with the
 * chosen item. getReferredSegments merges the rows' segments into the inherited rule-based set,
 * and the get...AttrName methods supply the attribute names that these lookups read.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.api.beangen.ContentBeanMethod;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CampaignComponent extends ContentComponent {
	
    private static ContextLogger log = LoggingManager.getContextLogger(CampaignComponent.class);
	
	/**
	 * Campaign Component's Content Type Name
	 */
	public static final String CT_NAME = "VgnExtCampaignComponent";


	/**
	 * The campaign component is associated with the campaign contents by this relation
	 */
	public static final String REL_CONTENT_TARGETNG = "TEMPLATING-VGNEXTCAMPAIGNCOMPCHILD";
	/**
	 * Attribute names read from each row of the targeting relation, except
	 * ATTR_DEFAULT_CONTENT_ITEM, which getReferencedItem reads from the component itself.
	 */
	public static final String ATTR_RELATION = "linkedParentId";
	public static final String ATTR_LINKED_ASSET = "linkedId";
	public static final String ATTR_SEGMENT = "segmentId";
	public static final String ATTR_ORDERING = "seqId";
	public static final String ATTR_DEFAULT_CONTENT_ITEM = "defaultcontentitem";
	
	public CampaignComponent() {
		if (log.isDebugEnabled()) {
			log.debug("CampaignComponent constructor called...");
		}		
	}
	
	/**
	 * Campaign Component's Content Type Name
	 */
	public String getCtName() {
		return CampaignComponent.CT_NAME;
	}
	

	/**
	 * Campaign Component's Targeting Relation
	 */
	public String getRelationName() {
		return CampaignComponent.REL_CONTENT_TARGETNG;
	}

	public String getReferencedItemAttrName() {
		return CampaignComponent.ATTR_LINKED_ASSET;
	}

	/**
	 * Campaign Component Relation's Parent ID Attribute
	 */

	public String getRelationAttrName() {
		return CampaignComponent.ATTR_RELATION;
	}

	/**
	 * Campaign Component Relation's Segment ID Attribute
	 */
	public String getReferencedSegmentAttrName() {
		return CampaignComponent.ATTR_SEGMENT;
	}
	public String getOrderingAttrName() {
		return CampaignComponent.ATTR_ORDERING;
	}
	public String getDefaultContentItemAttrName() {
		return CampaignComponent.ATTR_DEFAULT_CONTENT_ITEM;
	}
	
	
	/**
	 * Overriden this function to check both the explicitly and rule based associated segments.
	 * @see ContentComponent#getReferredSegments()
	 */
	@Override
	public Set<ManagedObjectVCMRef> getReferredSegments() throws AuthorizationException, ValidationException, ApplicationException {

		// Starts from the inherited rule-based set, and the explicit segments from the relation
		// rows are added on top of it.
		Set<ManagedObjectVCMRef> retSet = super.getReferredSegments();
		if (log.isDebugEnabled()) {
			log.debug("In Get Referred Segments. Got the rule based segments as : "+retSet);
		}
		AttributedObject[] allCampagnEntries = getRelations(getRelationName());
		if (allCampagnEntries != null && allCampagnEntries.length > 0) {
			if (log.isDebugEnabled()) {
				log.debug("Checking for the explicitly referred segments ");
			}
			// An empty inherited set is replaced by a new HashSet before rows are added; a
			// non-empty one is added to in place, so the returned set is then the same object that
			// super returned.
			if(retSet.size() == 0) {
				retSet = new HashSet<ManagedObjectVCMRef>();
			}
			for (AttributedObject singCmpnEntry : allCampagnEntries) {
				// Every row contributes its segment id, whether or not the current request belongs
				// to that segment.
				String segId = (String)singCmpnEntry.getAttributeValue(getReferencedSegmentAttrName());
				retSet.add(new ManagedObjectVCMRef(segId));
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("Returning the complete referred segments list as : "+retSet);
		}
		return retSet;
	}
	
	@Override
	public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
		// Appends the id of the item this request resolves to; for example, a base key of abc and
		// item id x1 give abc-x1, and when no item resolves the base key is returned unchanged.
		StringBuilder cacheKey = new StringBuilder(256).append(super.createCacheKey(key));
		RequestContext rc = key.getRequestContext();
		ManagedObject ci = getReferencedItem(rc);
		if (ci != null) {
			cacheKey.append("-");
			cacheKey.append(ci.getContentManagementId().getId());
		}

		return cacheKey.toString();
	}
	
	/**
	 * Retrieves the content item to be shown to the user based on the
	 * segment(if any) he belongs to or a default content item specified for the component.
	 * @return the content item to show, or null if none resolves
	 */
	@ContentBeanMethod(convert = true)
	public ManagedObject getReferencedItem(RequestContext requestContext) throws ApplicationException {
		ManagedObject referredObj = null;
		try {
			
			String managedObjectId = null;
			// The default item id is read first and is replaced only if a row's segment matches.
			managedObjectId = (String)this.getAttributeValue(ATTR_DEFAULT_CONTENT_ITEM);
			
			// No segments resolved for this request: no entry matches, and the default item is shown
			Set<ManagedObjectVCMRef> includedSegments = requestContext.getIncludedSegments();
			if (includedSegments == null) {			
				includedSegments = Collections.emptySet();
			}

			AttributedObject[] allCampagnEntries = getRelations(getRelationName());
			if (allCampagnEntries != null && allCampagnEntries.length > 0) {
				if (log.isDebugEnabled()) {
					log.debug("Checking for the explicitly referred segments ");
				}
				// Rows are tried in array order and the first row whose segment is among the
				// included segments wins; with rows for segments A then B and a request in both,
				// A's item is chosen.
				for (AttributedObject singCmpnEntry : allCampagnEntries) {
					ManagedObjectVCMRef segId = new ManagedObjectVCMRef((String)singCmpnEntry.getAttributeValue(getReferencedSegmentAttrName()));
					if (includedSegments.contains(segId)) {
						// If the matching row has no linked id, managedObjectId becomes null and
						// no item is returned, rather than the default.
						managedObjectId = (String)singCmpnEntry.getAttributeValue(getReferencedItemAttrName());
						break;
					}
				}
			}
			
			
			// With no default and no match, null is returned without any resolver lookup.
			if (managedObjectId != null) {
				referredObj = ConfigUtil.getManagedObjectResolver().findByContentManagementId(new ManagedObjectVCMRef(managedObjectId));
			}
			return referredObj;
		} catch (ValidationException vaexp) {	
			if(log.isDebugEnabled()) {
				log.debug("Encountered ValidationException while resolving the CI : ");
			}
			throw ApplicationException.getOne(this, vaexp);
		} catch (AuthorizationException vexp) {
			if(log.isDebugEnabled()) {
				log.debug("Encountered AuthorizationException while resolving the CI : ");
			}
			throw ApplicationException.getOne(this, vexp);
		}
	}


}
