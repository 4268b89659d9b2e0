package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds label paths as text and, when HPD is installed, registers cache dependencies for each
 * label and its ancestors.
 */
public class PrintLabelBreadCrumbTagSupport {

	private static ContextLogger logger = LoggingManager.getContextLogger(PrintLabelBreadCrumbTagSupport.class);
	/**
	 * Used when the caller passes an empty label name separator.
	 */
	private static String labelNameSeparator = "->";
	/**
	 * Used when the caller passes an empty breadcrumb separator.
	 */
	private static String breadCrumbSeparator = "<br>";

	/**
	 * Generates the path for all labels passed as managed object id and label
	 * ids concatenated by comma. managedObjectId or labelIds are optional but
	 * atleast one of them should be passed.
	 *
	 * @param pRequestContext
	 *            the request context
	 * @param managedObjectId
	 *            managed object id
	 * @param labelIds
	 *            lable ids,concatenated by comma.
	 * @param labelNameSeparator
	 *            separator used for seperating a single label name. By default
	 *            it is "->"
	 * @param breadCrumbSeparator
	 *            separator used for seperating multiple label names. By default
	 *            it is <br>
	 *
	 * @return curent breadcrumb string
	 */
	public static String printLabelBreadCrumb(RequestContext pRequestContext, String managedObjectId, String labelIds,
			String labelNameSeparator, String breadCrumbSeparator) throws Exception {

		// Thrown before the try block, so only this error reaches the caller; later failures are
		// logged and yield an empty string.
		if (StringUtil.isEmpty(managedObjectId) && StringUtil.isEmpty(labelIds)) {
			throw new Exception("managedObjectId/labelIds, atleast one parameter is required");
		}

		try {

			List<ManagedObjectVCMRef> labelIdsList = new ArrayList<ManagedObjectVCMRef>(5);

			// An id that is not a valid GUID is ignored; its labels are read from the given
			// domain.
			if (StringUtil.isEmpty(managedObjectId) == false && GUID.isValid(managedObjectId)) {

				List<ObjectLabel> labels = ContentUtil.getManagedObjectLabelsByDomain(managedObjectId,
						"PUBLIC_DOMAIN_0000000000000000000000RCRD");

				for (ObjectLabel label : labels) {
					labelIdsList.add(label.getContentManagementId());
				}
			}

			if (StringUtil.isEmpty(labelIds) == false) {
				// Entries are not trimmed before validation, and duplicates are not removed, so a
				// repeated id prints its path twice.
				String[] labelIdsArray = labelIds.split(",");

				if (labelIdsArray != null && labelIdsArray.length > 0) {
					for (String labelId : labelIdsArray) {
						if (GUID.isValid(labelId)) {
							labelIdsList.add(new ManagedObjectVCMRef(labelId));
						}
					}
				}
			}

			if (labelIdsList == null) {
				return TagLibConstants.EMPTY;
			}

			if (StringUtil.isEmpty(labelNameSeparator)) {
				labelNameSeparator = PrintLabelBreadCrumbTagSupport.labelNameSeparator;
			}

			if (StringUtil.isEmpty(breadCrumbSeparator)) {
				breadCrumbSeparator = PrintLabelBreadCrumbTagSupport.breadCrumbSeparator;
			}

			StringBuilder labelPaths = new StringBuilder();

			for (ManagedObjectVCMRef labelVcmRef : labelIdsList) {
				// get the label path
				String labelPath = getPath(pRequestContext, labelVcmRef, labelNameSeparator);
				// add it to the list (overall path)
				if (!StringUtil.isEmpty(labelPath)) {
					// The separator follows every non-empty path, including the last, e.g.
					// "A->B<br>C<br>".
					labelPaths.append(labelPath + breadCrumbSeparator);
				}
				if (SysUtil.isHPDInstalled(pRequestContext)) {
					// get rules manager from rule factory
					IRulesManager rulesManager = RulesManagerFactory.getRulesManager();

					// get rule set
					IRuleSet ruleSet = rulesManager.getRuleSet("ObjectLabel.breadcrumb");

					List<String> result = new ArrayList<String>();
					if (ruleSet != null) {

						// Walks from the label up through its parents, adding update and delete
						// dependencies for each. The walk stops at a missing parent or a domain
						// label.
						ObjectLabel label = (ObjectLabel) ContentUtil.getManagedObject(labelVcmRef);
						String labelId = labelVcmRef.getId();
						// for each label up the path
						while (labelId != null) {
							addViewDependencies(ruleSet, "U", "Inst", labelId, result);
							addViewDependencies(ruleSet, "D", "Inst", labelId, result);
							ObjectLabelRef labelRef = label != null ? label.getData().getParentLabel() : null;
							if (labelRef != null) {
								label = labelRef.getLabel();
								// if we are still in label land, then get its ID
								// otherwise parents are domain labels, and
								// there will be no rules for them, we can
								// bail out
								if (label != null && label.isDomainObjectLabel() != true) {
									labelId = label.getContentManagementId().getId();
								} else {
									labelId = null;
								}
							} else {
								labelId = null;
							}
						}

						if (result != null && result.size() > 0) {
							// Add each of the breadcrumb invalidation rule to
							// the page object so that these rules are added to
							// the rendering dependency and will invalidate
							// breadcrumb cache whenever any of its parent is
							// updated or deleted.
							for (String dependencyId : result) {

								pRequestContext.addRenderingDependency(dependencyId);
							}
						}
					}
				}
			}

			return labelPaths.toString();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(e);
			}
			// Any failure discards partial output and returns an empty string.
			return TagLibConstants.EMPTY;
		}

	}

	private static String getPath(RequestContext rc, ManagedObjectVCMRef labelVcmRef, String separator)
			throws Exception {

		// Returns null when the label cannot be loaded; the path omits the domain and is formatted
		// in the request locale.
		ObjectLabel label = (ObjectLabel) ContentUtil.getManagedObject(labelVcmRef);

		if (label != null) {

			ObjectLabel.Formatter formatter = ObjectLabel.getFormatter();

			formatter.setPathDelimiter(separator);
			formatter.setOmitPathDomain(true);

			List<ObjectLabelRef> pathRefs = label.getPath();
			StringBuilder sb = new StringBuilder();
			sb.append(formatter.format(pathRefs, rc.getLocaleRef()));

			return sb.toString();
		}

		return null;
	}

	/**
	 * Adds a cache invalidation dependencies for the given cache rule set with
	 * the provided event category, population set, managed object type and id.
	 *
	 * @param ruleSet
	 *            Cache rule set
	 * @param eventCategory
	 *            Event category (eg, C for create, U for update and D for
	 *            delete, etc.)
	 * @param popSetName
	 *            Population set
	 * @param ownerId
	 *            The parent ManagedObject ID.
	 * @param result
	 *            List of matching rule dependencies.
	 *
	 * @throws Exception
	 *             Error retrieving cache invalidation rule or rule set
	 */
	private static void addViewDependencies(IRuleSet ruleSet, String eventCategory, String popSetName, String ownerId,
			List<String> result) throws Exception {
		// The rule is matched against the ObjectLabel type only; no matching rule adds nothing to
		// the result.
		IInvalidationRule invRule = null;
		ArrayList<String> data = new ArrayList<String>(1);
		data.add("ObjectLabel");

		// construct an attribute list
		// just monitor the breadCrumbAttrs for ObjectLabel updates
		if ("U".equals(eventCategory)) {
			// prefer the rule restricted to the breadcrumb attributes
			invRule = ruleSet.findMatchingRule(eventCategory, popSetName, data, "breadcrumbAttrs");
			if (invRule == null) {
				invRule = ruleSet.findMatchingRule(eventCategory, popSetName, data, null);
			}
		} else {
			invRule = ruleSet.findMatchingRule(eventCategory, popSetName, data, null);
		}

		if (invRule != null) {
			// Returns the ObjectLabel cache attribute dependency or managed
			// object dependency for a given managed object ID.
			result.add(invRule.getDependency(null, ownerId));
		}
	}

}
