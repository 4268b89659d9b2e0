package com.garderen.ext.templating.util;

import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Segment;
import com.garderen.as.client.javabean.SegmentProfile;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SegmentResolver Utility to resolve the segments as a part of the overall
 * execution flow.
 */
public class SegmentResolver implements RequestContextModifier {

	/**
	 * Logger init
	 */
	private static com.garderen.logging.context.ContextLogger logger = com.garderen.logging.LoggingManager
			.getContextLogger(com.garderen.ext.templating.util.SegmentResolver.class);

	
	public static final String PROPERTY_PORTAL_SEGMENT_EVALUATION_STATUS ="Portal_Segment_Eval_Status";
	/**
	 * Few Segment related session and request context variables used by
	 * Templating Segmentation Framework
	 */
	public static String SEGMENT_EVALUATION_RESULT_CACHE_KEY = "SEGMENT_EVALUATION_RESULT";
	public static String TARGETING_RULE_EVAL_RESULT_CACHE_KEY = "TARGETING_RULE_CACHE_KEY";

	public static String HIDDEN_CHANNEL_EVALUATION_CACHE_KEY = "HIDDEN_CHANNEL_CACHE_KEY";

	public static String CONTEXTUAL_SEGMENTATION_KEY = "SEGMENT_CONTEXT_IDENTIFIER";
	public static String CONTEXTUAL_CHANNEL_TARGETING_KEY = "CHANNEL_TARGETING_CONTEXT_IDENTIFIER";

	public static String MANUAL_SEGMENTS_KEY = "manualSegments";

	public static String IS_PORTAL_PROVIDER_CONFIGURED = "IS_PORTAL_PROVIDER_CONFIGURED";

	ContextLogger pageTracelogger = SysUtil.getPageTraceLogger();

	public boolean isPortalProviderConfigured = false;
	private boolean providersInitialized = false;

	/**
	 * Default constructor
	 */
	public SegmentResolver() {
	}

	/** 
	 * populate:
	 * 
	 * Method to resolve segment evaluation leveraging the SegmentEvaluator.
	 * This also accounts for any profile Impersonation related scenarios.
	 */
	@Override
	public void populate(RequestContext rc) throws ApplicationException {

		if (logger.isDebugEnabled()) {
			logger.debug("Entering SegmentResolver");
		}

		String sessionRefresh = rc.getParameter("vgnextsessionrefresh");

		boolean isNewSession = true;
		boolean resetSessionCache = false;
		boolean resetChannelTargetingCache = false;

		if (!StringUtil.isEmpty(sessionRefresh))
			resetSessionCache = Boolean.valueOf(sessionRefresh);

		String segProfileId = rc.getParameter("vgnExtSegProfileId");
		String segProfileIdFromSession = (String) rc.getSessionVariable("vgnExtSegProfileId");

		// Fall back to the profile id stored in the session when the request
		// does not carry one.
		if (StringUtil.isEmpty(segProfileId) && !StringUtil.isEmpty(segProfileIdFromSession))
			segProfileId = segProfileIdFromSession;

		// A changed profile invalidates the segmentation cache.
		if (!StringUtil.isEmpty(segProfileId) && !segProfileId.equals(segProfileIdFromSession))
			resetSessionCache = true;

		rc.setSegmentProfileId(segProfileId);
		
		if (!rc.computeContextualSegmentationKey().equals(rc.getSessionVariable(CONTEXTUAL_SEGMENTATION_KEY)))
			resetSessionCache = true;
		
		if (!rc.computeContextualChannelTargetingKey().equals(rc.getSessionVariable(CONTEXTUAL_CHANNEL_TARGETING_KEY)))
			resetChannelTargetingCache = true;

		if (resetSessionCache == true) {
			if (logger.isDebugEnabled()) {
				logger.debug("Clearing the existing Segmentation Cache");
			}
			clearSegmentationCache(rc);
		}
		if (resetChannelTargetingCache == true) {
			if (logger.isDebugEnabled()) {
				logger.debug("Clearing the existing channel targeting Cache");
			}
			rc.removeSessionVariable(HIDDEN_CHANNEL_EVALUATION_CACHE_KEY);
			rc.removeSessionVariable(CONTEXTUAL_CHANNEL_TARGETING_KEY);
		}
		
		boolean ignoreProviderSegments = false;
		// Profile Impersonation Scenario:
		if (!StringUtil.isEmpty(segProfileId)) {
			if (logger.isDebugEnabled())
				logger.debug("Page has been requested with Profile Impersonation :" + segProfileId);

			if (GUID.isValid(segProfileId)) {
				// Check if the profile is valid one
				if (isValidSiteProfileAssociation(rc, segProfileId)) {
					resolveProfileBasedSegments(rc);
					if (rc.getSegmentProfileId() != null)
						ignoreProviderSegments = true;
				} else {
					segProfileId = null;
					rc.setSegmentProfileId(null);
				}
			}

			else if ("showAllProfileId".equals(rc.getSegmentProfileId())) {
				rc.setIgnoreTargetingRules(true);
				if (logger.isDebugEnabled())
					logger.debug("Page has been requested with Ignore Targeting Rules, so no rules will be executed:");
			}

			else if ("manualSettingsProfileId".equals(rc.getSegmentProfileId())) {
				Set<ManagedObjectVCMRef> manualSegments = (Set<ManagedObjectVCMRef>) rc
						.getSessionVariable(MANUAL_SEGMENTS_KEY);
				Map<Boolean, Set<ManagedObjectVCMRef>> segmentEvalList = new HashMap<Boolean, Set<ManagedObjectVCMRef>>();
				segmentEvalList.put(Boolean.TRUE, manualSegments);
				rc.setSegments(segmentEvalList);
				if (logger.isDebugEnabled())
					logger.debug("Segments  :" + segmentEvalList);
				ignoreProviderSegments = true;
			}
		}
		// Save the context computed Identifiers in session.
		rc.setSessionVariable(CONTEXTUAL_SEGMENTATION_KEY, rc.computeContextualSegmentationKey());
		rc.setSessionVariable(CONTEXTUAL_CHANNEL_TARGETING_KEY, rc.computeContextualChannelTargetingKey());

		// Save session level profile OID
		rc.getRequest().getSession().setAttribute("vgnExtSegProfileId", segProfileId);

		/************************************************ */
		// Resolve the Segments for the current Request:
		/************************************************ */

		// Populate aggregate page segments, all the segments associated with the
		// current request
		Map<String, Set<ManagedObjectVCMRef>> aggregatePageSegments = PageUtil.populateAggregatePageSegments(rc);
		// Consider presence of Profile Segment Sensitivity
		Object hasProfileSegmentsSensitivity = rc.getRequest().getAttribute(
				"hasProfileSegmentsSensitivity");
        //if there are segments to evaluate, or profile segment sensitivity is set
        if( (aggregatePageSegments != null 
        		&& aggregatePageSegments.size() != 0) 
        		|| "true".equals(hasProfileSegmentsSensitivity)) {
        	//unless profile or manual segments are already in use
        	if(!ignoreProviderSegments) {
				isNewSession = isNewSession && (!providersInitialized || resetSessionCache);
				resolveProviderSegments(rc, aggregatePageSegments, isNewSession);

		        // a page with provider-evaluated segments must not be search indexable
		        if(logger.isDebugEnabled()) {
		        	logger.debug("SegmentResolver:  setting pageSearchIndexable to false.");
		        }
		        rc.setPageSearchIndexable(false);
        	}
        }else{
    		// if debug logging - let folks know that the page doesn't have any segment sensitivity. 
        	if(logger.isDebugEnabled()) {
        		logger.debug(" The page does not have any Segments configured so no segment evaluation to be done ");
        	}
        }
        
        //now that we've got segment statuses, let's give some dev-helpful output about what is infact true...
		Set<ManagedObjectVCMRef> includedSegmentRefs = rc.getIncludedSegments();
		
		if(null != includedSegmentRefs
				&& includedSegmentRefs.size() > 0
		   && pageTracelogger.isInfoEnabled()) {
		
			pageTracelogger.info("  -----------------------------   Evaluated Segments for the current Request -----------------------------------------");
			
			try {
				for (ManagedObjectVCMRef includedSegmentRef : includedSegmentRefs) {
					Segment segment = (Segment) ConfigUtil.getManagedObjectResolver().findByContentManagementId(includedSegmentRef);
					if(null == segment)
						pageTracelogger.warn(" Segment ID: "+ includedSegmentRef + " not found");
					else 
						pageTracelogger.info(" Segment Name : " + segment.getSegmentName() + " Segment Type: "
								+ segment.getSegmentType() + " Segment ID: " + segment.getSegmentId());
				}
			} catch (Exception exp) {
				logger.warn(" The page Segment Evaluation encountered Error: " + SysUtil.convertExceptionToString(exp));
			}
		
			pageTracelogger.info("  -----------------------------  End of Evaluated Segments for the current Request -----------------------------------------");
		}
        
		//everytime we finish our segmentation pass, make sure none of the targeting rules run off of stale data.
        rc.refreshTargetingRules();
        
	} // end-method: populate(RequestContext rc)

	/**
	 * isValidSiteProfileAssociation:
	 * 
	 * Method to check if the profile provided in the request is a valid one
	 * 
	 * @param rc
	 * @param segProfileId
	 * @throws ApplicationException
	 */
	private boolean isValidSiteProfileAssociation(RequestContext rc, String segProfileId) throws ApplicationException {
		boolean isValidAssociation = true;

		if (logger.isDebugEnabled())
			logger.debug(" Checking the Profile Site Association ");

		Site site = rc.getCurrentSite();
		if (site != null) {
			SiteSegmentProfileAssocData siteProfile = site.getData().getSegmentProfileData(
					new ManagedObjectVCMRef(segProfileId));
			if (siteProfile == null)
				isValidAssociation = false;
		}

		if (logger.isDebugEnabled())
			logger.debug(" Done with Checking the Profile Site Association, the result is:  " + isValidAssociation);

		return isValidAssociation;
	}

	/**
	 * resolveProviderSegments:
	 * resolve the segments based on the ingested provider segment aggregate
	 * from the page.
	 * 
	 * @param rc
	 * @param aggregatePageSegments
	 * @param isNewSession
	 */
	private void resolveProviderSegments(RequestContext rc,
			Map<String, Set<ManagedObjectVCMRef>> aggregatePageSegments, boolean isNewSession) {

		Map<Boolean, Set<ManagedObjectVCMRef>> resolvedSegments = (Map<Boolean, Set<ManagedObjectVCMRef>>) rc
				.getSessionVariable(SEGMENT_EVALUATION_RESULT_CACHE_KEY);

		if (resolvedSegments == null) {
			resolvedSegments = new HashMap<Boolean, Set<ManagedObjectVCMRef>>();
			resolvedSegments.put(Boolean.TRUE, new HashSet<ManagedObjectVCMRef>());
			resolvedSegments.put(Boolean.FALSE, new HashSet<ManagedObjectVCMRef>());
		}

		if (logger.isDebugEnabled())
			logger.debug(" Cached segments in session from previous evaluation  " + resolvedSegments);

		try {

			if (isNewSession) {
				resolvedSegments = SysUtil.getSegmentEvaluator().init(rc);
				providersInitialized = true;
				rc.setSessionVariable(IS_PORTAL_PROVIDER_CONFIGURED, Boolean.toString(SysUtil
						.isPortalSegmentProviderConfigured()));
			}

			isPortalProviderConfigured = Boolean.valueOf((String) rc.getSessionVariable(IS_PORTAL_PROVIDER_CONFIGURED));

			Set<ManagedObjectVCMRef> segmentsToEvaluate = new HashSet<ManagedObjectVCMRef>();
			Set<ManagedObjectVCMRef> portalSegmentsToEvaluate = new HashSet<ManagedObjectVCMRef>();
			Set<ManagedObjectVCMRef> portalPageSegments = aggregatePageSegments.get("Portal");
			Set<ManagedObjectVCMRef> pageSegmentRefs;			

			//go thru all the segments for this page, 
			//if we don't already know if this segment is true or false... evalute in with the real providers
			for (Iterator<Set<ManagedObjectVCMRef>> pageSegmentIterator = aggregatePageSegments.values().iterator(); pageSegmentIterator
					.hasNext();) {
				pageSegmentRefs = pageSegmentIterator.next();
				for (Iterator<ManagedObjectVCMRef> pageSegmentRefIterator = pageSegmentRefs.iterator(); pageSegmentRefIterator
						.hasNext();) {
					ManagedObjectVCMRef pageSegmentRef = pageSegmentRefIterator.next();					
					if (!resolvedSegments.get(Boolean.TRUE).contains(pageSegmentRef)
							&& !resolvedSegments.get(Boolean.FALSE).contains(pageSegmentRef)) {
						segmentsToEvaluate.add(pageSegmentRef);
						if(isPortalProviderConfigured && portalPageSegments != null && portalPageSegments.contains(pageSegmentRef))
							portalSegmentsToEvaluate.add(pageSegmentRef);
					}
				} // end-for (pageSegmentRefIterator)
			} // end-for(pageSegmentIterator)

			if (segmentsToEvaluate.size() > 0) {
				// evaluate segments against all registered segment providers
				Map<Boolean, Set<ManagedObjectVCMRef>> evaluatedSegs = SysUtil.getSegmentEvaluator().evaluate(rc,
						segmentsToEvaluate);
				if (evaluatedSegs != null) {
					resolvedSegments.get(Boolean.TRUE).addAll(evaluatedSegs.get(Boolean.TRUE));
					resolvedSegments.get(Boolean.FALSE).addAll(evaluatedSegs.get(Boolean.FALSE));
				}
			}
			
			if(portalSegmentsToEvaluate.size() > 0){
				Map<Boolean,Set<String>> portalEvaluatedSegStrings = (Map<Boolean,Set<String>>)rc.getRequest().getAttribute(SegmentResolver.PROPERTY_PORTAL_SEGMENT_EVALUATION_STATUS);				
				if(portalEvaluatedSegStrings != null){
					Set<String> portalIncludedSegments = portalEvaluatedSegStrings.get(Boolean.TRUE);
					Set<ManagedObjectVCMRef> inSegments = new HashSet<ManagedObjectVCMRef>();
					Set<ManagedObjectVCMRef> outSegments = new HashSet<ManagedObjectVCMRef>();
					Segment portalSegment;
					for(String segmentKey:portalIncludedSegments){
						for(ManagedObjectVCMRef segmentVCMRef:portalPageSegments){
							portalSegment = (Segment) ContentUtil.getManagedObject(segmentVCMRef);
							if(portalSegment.getSegmentId().equals(segmentKey))
								inSegments.add(segmentVCMRef);
							else
								outSegments.add(segmentVCMRef);
						}
					}
					Set<ManagedObjectVCMRef> trueSegments = resolvedSegments.get(Boolean.TRUE);
					Set<ManagedObjectVCMRef> falseSegments = resolvedSegments.get(Boolean.FALSE);
					if(inSegments.size() > 0){
						trueSegments.addAll(inSegments);
						rc.removeSessionVariable(TARGETING_RULE_EVAL_RESULT_CACHE_KEY);
					}	
					if(outSegments.size() > 0)
						falseSegments.addAll(outSegments);
					if(trueSegments!= null && trueSegments.size() > 0 && falseSegments!= null && falseSegments.size() > 0)
						falseSegments.removeAll(trueSegments);
					resolvedSegments.put(Boolean.TRUE,trueSegments);
					resolvedSegments.put(Boolean.FALSE,falseSegments);
					
				}	
			}else{
				Map<ManagedObjectVCMRef, String> portalpageSegStrings = (Map<ManagedObjectVCMRef, String>)rc.getRequest().getAttribute("Portal_Page_Aggregate_Segments");
				Set<ManagedObjectVCMRef> falseSegs = resolvedSegments.get(Boolean.FALSE);
				if(portalpageSegStrings != null && portalpageSegStrings.size() > 0 && (falseSegs != null && falseSegs.size() > 0)){
					for(ManagedObjectVCMRef segmentId:portalpageSegStrings.keySet()){
						if(falseSegs.contains(segmentId))
							falseSegs.remove(segmentId);
					}
				}
				
			}
			if(!isPortalProviderConfigured){
				// make sure to clear the portal page aggregate segments.
				rc.getRequest().setAttribute("Portal_Page_Aggregate_Segments", new HashMap<ManagedObjectVCMRef, String>());				
			}
		
		} catch (Throwable aexp) {
			logger.warn(" Encountered Exception while resolving the segments from the registered providers: "
					+ SysUtil.convertExceptionToString(aexp));
		} 

		if (logger.isDebugEnabled())
			logger.debug(" Segments evaluated for current request " + resolvedSegments);

		// Update request context and cache the result in session
		rc.setSegments(resolvedSegments);
		rc.setSessionVariable(SEGMENT_EVALUATION_RESULT_CACHE_KEY, resolvedSegments);
	}

	/**
	 * clearSegmentationCache:
	 * 
	 * Method to clear all the leftover session values from old or stale
	 * requests.
	 * 
	 * @param rc
	 */
	private void clearSegmentationCache(RequestContext rc) {
		rc.removeSessionVariable(CONTEXTUAL_SEGMENTATION_KEY);
		rc.removeSessionVariable(SEGMENT_EVALUATION_RESULT_CACHE_KEY);
		rc.removeSessionVariable("vgnExtSegProfileId");
		rc.removeSessionVariable(TARGETING_RULE_EVAL_RESULT_CACHE_KEY);
	}

	/**
	 * resolveProfileBasedSegments:
	 * 
	 * Method to resolve segments based on the profile referred from request
	 * parameter and update them in request context
	 * 
	 * @param rc
	 * @throws ApplicationException
	 */
	private void resolveProfileBasedSegments(RequestContext rc) throws ApplicationException {
		String segProfileId = rc.getSegmentProfileId();

		// Save session level profile OID
		rc.getRequest().getSession().setAttribute("vgnExtSegProfileId", segProfileId);

		Map<Boolean, Set<ManagedObjectVCMRef>> segmentEvalResult = new HashMap<Boolean, Set<ManagedObjectVCMRef>>();

		SegmentProfile profile = (SegmentProfile) ContentUtil.getManagedObject(new ManagedObjectVCMRef(segProfileId));

		if (profile == null) {
			logger.warn(" The profile is null for the provided profileId : " + segProfileId);
			rc.setSegmentProfileId(null);
			return;
		}
		rc.setSegmentProfileId(segProfileId);
		List<ManagedObjectVCMRef> profileSegmentRefs = profile.getSegmentRefs();
		Set<ManagedObjectVCMRef> overallSegments = new HashSet<ManagedObjectVCMRef>();
		for (ManagedObjectVCMRef profileSegmentRef : profileSegmentRefs) {
			ManagedObject mo = ContentUtil.getManagedObject(profileSegmentRef);
			if (mo == null) {
				logger.warn(" The segment/audience referred by the profile is not found ::" + profileSegmentRef);
				continue;
			}
			overallSegments.add(profileSegmentRef);
		}
		segmentEvalResult.put(Boolean.TRUE, overallSegments);

		// Update segment details in request context
		rc.setSegments(segmentEvalResult);
		// Save in session variable
		rc.setSessionVariable(SEGMENT_EVALUATION_RESULT_CACHE_KEY, segmentEvalResult);
		rc.getRequest().setAttribute(PROPERTY_PORTAL_SEGMENT_EVALUATION_STATUS, segmentEvalResult);

		if (logger.isDebugEnabled())
			logger.debug(" Segments evaluated for current request based on selected profile: " + segmentEvalResult);

	} //END-METHOD(resolveProfileBasedSegments(RequestContext rc)

} // END-CLASS: SegmentResolver
