/*
 * Extends a content component whose displayed item is chosen by a targeting rule named in its
 * "ruleId" attribute. getTargetingContentRule resolves that rule id into a TargetingRule through
 * the managed object resolver. getReferencedItem evaluates the rule against the request and
 * resolves the resulting display id into a managed object. createCacheKey appends that object's id
 * to the inherited key, and getReferredSegments adds the rule's segments to the inherited set.
 * Validation and authorization failures in either lookup are logged and rethrown as
 * ApplicationException.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashSet;
import java.util.Set;

public class TargetedContentComponent extends ContentComponent {

	private static final long serialVersionUID = -4193196980208070880L;

	private static ContextLogger log = 
		LoggingManager.getContextLogger(TargetedContentComponent.class);
	
	public final static String CT_NAME = "VgnExtTargetedContentComponent";
	public final static String ATTR_TARGETING_CONTENT_RULE = "ruleId";
	
	public static String getAttrTargetingContentRule() 
	{
		return ATTR_TARGETING_CONTENT_RULE;
	}
	
	@Override
	public Set<ManagedObjectVCMRef> getReferredSegments() throws AuthorizationException,
	ValidationException, ApplicationException 
	{
		// Starts from the inherited segments and merges in the segments the rule refers to
		// explicitly; without a rule, the inherited set is returned unchanged.
		Set<ManagedObjectVCMRef> referredSegments = super.getReferredSegments();
		if (log.isDebugEnabled()) {
			log.debug("In Get Referred Segments. Got the rule based segments as : " + referredSegments);
		}
		TargetingRule targetingRule = getTargetingContentRule();
		if (targetingRule!=null) {
			Set<ManagedObjectVCMRef> segmentIds = targetingRule.getReferredSegmentIds();
			if (segmentIds != null && segmentIds.size() > 0)
			{
				if (log.isDebugEnabled()) {
					log.debug("Checking for the explicitly referred segments ");
				}
				// An empty inherited set is replaced by a new HashSet before adding; a non-empty
				// one is added to directly.
				if (referredSegments.size() == 0)
					referredSegments = new HashSet<ManagedObjectVCMRef>();
				for ( ManagedObjectVCMRef segmentId : segmentIds) {
					referredSegments.add(segmentId);
				}
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("Returning the complete referred segments list as : " + referredSegments);
		}
		return referredSegments;
	}
	

	@Override
	public String createCacheKey(RenderedManagedObjectCacheKey key) throws ApplicationException {
		//
    	// do default caching strategy
	    //
    	StringBuilder cacheKey = new StringBuilder(256)
        	.append(super.createCacheKey(key));
    	//
    	// append the id of the targeted item to the cacheKey
    	//
    	RequestContext rc = key.getRequestContext();
		// The rule is evaluated each time a key is built. For example, an inherited key "abc" and
		// an item id "x1" give "abc-x1"; when no item is found, the key stays "abc".
		ManagedObject referredItem = getReferencedItem(rc);
		if (referredItem!=null) {
			cacheKey.append("-");
			cacheKey.append(referredItem.getContentManagementId().getId());
		}
    			
		return cacheKey.toString();
	}  
	
	public ManagedObject getReferencedItem(RequestContext requestContext) throws ApplicationException {				
		ManagedObject referredObj = null;
		try
		{
			TargetingRule targetingRule = getTargetingContentRule();
			if (targetingRule != null)
			{
				TargetingRule.Result result = targetingRule.evaluate(requestContext);
				// An empty or null display id leaves the result null, so no item is shown and the
				// cache key gets no suffix.
				String id = result.getDisplayId();
				if (!StringUtil.isEmpty(id))
				{
					referredObj = ConfigUtil.getManagedObjectResolver().
						findByContentManagementId(new ManagedObjectVCMRef(id));
				}
			}
		}
		catch (ValidationException vaexp) {
			if (log.isErrorEnabled()) {
				log.error("Encountered ValidationException while resolving the CI : ");
			}
			throw (ApplicationException.getOne(this,vaexp));
		}
		catch (AuthorizationException aexp)
		{	
			if (log.isErrorEnabled()) {
				log.error("Encountered AuthorizationException while resolving the CI : ");
			}
			throw (ApplicationException.getOne(this,aexp));
		}
		return referredObj;
	}	
	
	private TargetingRule getTargetingContentRule() throws ApplicationException {		
		TargetingRule targetingRule = null;
		try
		{
			// A missing or empty ruleId returns null, which the callers treat as having no
			// targeting. The cast assumes the resolved object is a TargetingRule.
			String targetingContentRuleId = 
					(String)getAttributeValue(TargetedContentComponent.getAttrTargetingContentRule());
			if (!StringUtil.isEmpty(targetingContentRuleId))
			{
				targetingRule = 
						(TargetingRule)ConfigUtil.getManagedObjectResolver().findByContentManagementId(
								new ManagedObjectVCMRef(targetingContentRuleId));
			}
		}
		catch (ValidationException vaexp) {
			if (log.isErrorEnabled()) {
				log.error("Encountered ValidationException while resolving the targeting rule : ");
			}
			throw (ApplicationException.getOne(this,vaexp));
		}
		catch (AuthorizationException aexp)
		{	
			if (log.isErrorEnabled()) {
				log.error("Encountered AuthorizationException while resolving the targeting rule : ");
			}
			throw (ApplicationException.getOne(this,aexp));
		}
		
		return targetingRule;
	}	
}
