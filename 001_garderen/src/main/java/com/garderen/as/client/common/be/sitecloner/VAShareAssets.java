/*
 * Shares assets of the source site, whose id is this action's object id, with the target site
 * named by targetSiteId in the parameter map. Both ids are resolved to managed objects, and both
 * must be Sites. Nine share actions then run in a fixed order: themes, page layouts, region
 * layouts, display views, templates, features, web queries, component templates and components.
 * Each gets both sites and the same sharedAssetRegistry, each success is recorded, and the step
 * reports success when at least one succeeded.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.util.Map;

/**
 * Virtual action sharing SharedAssets of source site
 * with target site
 */
public class VAShareAssets extends VirtualAction implements SiteCloneConstants
{

	/**
	 * Only a step-based constructor exists, so this action can be built only as part of a
	 * VirtualActionStep.
	 */
	public VAShareAssets(String objectId, VirtualActionStep step)
	{
		super(objectId, step);
		this.setDisplayName(BEMsg.getMsgObject("55"));
	}

	protected boolean execute(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException
	{
		// Starts false, so a missing target id, or a source or target that is not a Site, ends the
		// step as failed without running any share action.
		boolean ret = false;
		String sourceSiteId = this.getObjectId();
		// A non-String value here throws ClassCastException, and a null value skips all sharing.
		String targetSiteId = (String) parameterMap.get("targetSiteId");
		if (targetSiteId != null)
		{
			// Both ids are looked up with findByContentManagementId, and a null result is treated
			// as not found.
			ManagedObject sourceMo = ManagedObject
					.findByContentManagementId(new ManagedObjectVCMRef(
							sourceSiteId));
			ManagedObject targetMo = ManagedObject
					.findByContentManagementId(new ManagedObjectVCMRef(
							targetSiteId));
			// Both sides must be Site objects before the casts below are made.
			if (sourceMo != null && targetMo != null
					&& sourceMo instanceof Site && targetMo instanceof Site)
			{
				Site sourceSite = (Site) sourceMo;
				Site targetSite = (Site) targetMo;
				// One registry reference is handed to every share action below, and it is null if
				// the map has no such entry.
				Map sharedAssetRegistry = (Map) parameterMap
						.get("sharedAssetRegistry");

				// Share Themes
				CAShareThemes caShareThemes = new CAShareThemes();
				caShareThemes.defineParamValue("SOURCE_SITE", sourceSite);
				caShareThemes.defineParamValue("TARGET_SITE", targetSite);
				caShareThemes.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				// Each share action runs regardless of whether earlier ones succeeded; a false
				// result does not stop the sequence.
				boolean retShareThemes = caShareThemes.execute(getUser());
				// Only successful share actions are recorded with addCAResult, and failed ones
				// leave no entry.
				if (retShareThemes)
				{
					addCAResult(caShareThemes, retShareThemes);
				}
				// Share PageLayouts
				CASharePageLayouts caSharePageLayouts = new CASharePageLayouts();
				caSharePageLayouts.defineParamValue("SOURCE_SITE", sourceSite);
				caSharePageLayouts.defineParamValue("TARGET_SITE", targetSite);
				caSharePageLayouts.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				boolean retSharePageLayouts = caSharePageLayouts.execute(getUser());
				if (retSharePageLayouts)
				{
					addCAResult(caSharePageLayouts, retSharePageLayouts);
				}
				// Share RegionLayouts
				CAShareRegionLayouts caShareRegionLayouts = new CAShareRegionLayouts();
				caShareRegionLayouts.defineParamValue("SOURCE_SITE",
						sourceSite);
				caShareRegionLayouts.defineParamValue("TARGET_SITE",
						targetSite);
				caShareRegionLayouts.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				boolean retShareRegionLayouts = caShareRegionLayouts
						.execute(getUser());
				if (retShareRegionLayouts)
				{
					addCAResult(caShareRegionLayouts, retShareRegionLayouts);
				}
				// Share DisplayViews
				CAShareDisplayViews caShareDisplayViews = new CAShareDisplayViews();
				caShareDisplayViews.defineParamValue("SOURCE_SITE",
						sourceSite);
				caShareDisplayViews.defineParamValue("TARGET_SITE",
						targetSite);
				caShareDisplayViews.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				boolean retShareDisplayViews = caShareDisplayViews
						.execute(getUser());
				if (retShareDisplayViews)
				{
					addCAResult(caShareDisplayViews, retShareDisplayViews);
				}
				// Share Templates
				CAShareTemplates caShareTemplates = new CAShareTemplates();
				caShareTemplates.defineParamValue("SOURCE_SITE", sourceSite);
				caShareTemplates.defineParamValue("TARGET_SITE", targetSite);
				caShareTemplates.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				boolean retShareTemplates = caShareTemplates.execute(getUser());
				if (retShareTemplates)
				{
					addCAResult(caShareTemplates, retShareTemplates);
				}
				// Share Features
				CAShareFeatures caShareFeatures = new CAShareFeatures();
				caShareFeatures.defineParamValue("SOURCE_SITE", sourceSite);
				caShareFeatures.defineParamValue("TARGET_SITE", targetSite);
				caShareFeatures.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				boolean retShareFeatures = caShareFeatures.execute(getUser());
				if (retShareFeatures)
				{
					addCAResult(caShareFeatures, retShareFeatures);
				}
				// Share Web Queries
				CAShareWebQueries caShareWebQueries = new CAShareWebQueries();
				caShareWebQueries.defineParamValue("SOURCE_SITE", sourceSite);
				caShareWebQueries.defineParamValue("TARGET_SITE", targetSite);
				caShareWebQueries.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				boolean retShareWebQueries = caShareWebQueries.execute(getUser());
				if (retShareWebQueries)
				{
					addCAResult(caShareWebQueries, retShareWebQueries);
				}
				// Share Component Templates
				CAShareComponentTemplates caShareComponentTemplates = new CAShareComponentTemplates();
				caShareComponentTemplates.defineParamValue("SOURCE_SITE",
						sourceSite);
				caShareComponentTemplates.defineParamValue("TARGET_SITE",
						targetSite);
				caShareComponentTemplates.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				// Component templates, and components after them, also receive ccRegistry, which
				// the other share actions do not get.
				caShareComponentTemplates.defineParamValue(
						"ccRegistry", parameterMap
								.get("ccRegistry"));
				boolean retShareComponentTemplates = caShareComponentTemplates
						.execute(getUser());
				if (retShareComponentTemplates)
				{
					addCAResult(caShareComponentTemplates,
							retShareComponentTemplates);
				}
				// Share Components
				CAShareComponents caShareComponents = new CAShareComponents();
				caShareComponents.defineParamValue("SOURCE_SITE",
						sourceSite);
				caShareComponents.defineParamValue("TARGET_SITE",
						targetSite);
				caShareComponents.defineParamValue(
						"sharedAssetRegistry", sharedAssetRegistry);
				caShareComponents.defineParamValue(
						"ccRegistry", parameterMap
								.get("ccRegistry"));
				boolean retShareComponents = caShareComponents
						.execute(getUser());
				if (retShareComponents)
				{
					addCAResult(caShareComponents, retShareComponents);
				}

				// This is a logical OR over all nine results. For example, if only themes succeed
				// and the other eight fail, ret is true and only the themes result is recorded;
				// ret is false only when all nine fail.
				ret = (retShareThemes || retSharePageLayouts
						|| retShareRegionLayouts || retShareDisplayViews
						|| retShareFeatures || retShareWebQueries
						|| retShareTemplates || retShareComponents
						|| retShareComponentTemplates);
			}
		}

		// An exception from any share action propagates out and skips the remaining ones, since
		// none is caught here.
		return ret;
	}

}
