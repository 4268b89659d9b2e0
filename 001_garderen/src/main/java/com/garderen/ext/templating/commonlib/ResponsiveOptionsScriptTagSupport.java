package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.ResponsiveOptions.ResponsiveOptionsGroup;
import com.garderen.ext.templating.client.javabean.ResponsiveOptions.ResponsiveOptionsValue;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Emits responsive options as a JavaScript object literal, keyed by region or container id.
 */
public class ResponsiveOptionsScriptTagSupport {

	private static String REGION_STR = "region";
	private static final ContextLogger logger = LoggingManager.getContextLogger(ResponsiveOptionsScriptTagSupport.class);

	/**
	 * this method will create a <script> javascript block for consumption of
	 * RO on client
	 *
	 * @param rc
	 *            the request context
	 * @param pScriptTag
	 *            flag set if we want to leave out the script tags
	 * @param varJSObjectName
	 *            javascript object name that will be generated in the script
	 *            tags
	 * @param pScope
	 *            javascript object scope. Can be either region or content
	 *            component
	 *
	 * @return responsive options javascript object
	 */
	public static String responsiveOptionsScript(RequestContext rc, boolean pScriptTag, String varJSObjectName,
			String pScope) throws ApplicationException {

		StringBuilder s = new StringBuilder();
		try {

			// Script tags are written only when pScriptTag is false.
			if (!pScriptTag) {
				s.append("<script type=\"text/javascript\">");
			}

			// split varJSObjectName to form the complete object name.
			// i.e var1.var2.var3, then add "var1=var1||{};",
			// "var1.var2=var1.var2||{};", "var1.var2.var3=var1.var2.var3||{};"
			String names[] = varJSObjectName.split("\\.");
			// The "||{}" form keeps any object an earlier block already defined. For example,
			// "a.b" gives "var a=a||{};" then "a.b=a.b||{};".
			for (int x = 0; x < names.length; x++) {

				String name = "";
				for (int j = 0; j <= x; j++) {
					name += names[j];
					if (j < x) {
						name += '.';
					}
				}
				// the top-level object is declared with var
				if (x == 0) {
					s.append("var ");
				}
				s.append(name + "=" + name + "||{};" + "\n");
			}

			// Any scope other than "region", null included, iterates the page regions instead.
			if (REGION_STR.equals(pScope)) {
				ManagedObject mo = rc.getPrimaryRequestedObject();

				if (mo instanceof ContentComponentContainer) {
					ContentComponentContainer container = (ContentComponentContainer) mo;
					// get RO group/values
					Map<String, Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>>> responsiveValuesMapByRegiondIds = container
							.getResponsiveOptionsGroupValuesMap(rc, container);
					// varJSObjectName=
					if (responsiveValuesMapByRegiondIds != null) {
						s.append(varJSObjectName + "={");

						buildJSON(s, responsiveValuesMapByRegiondIds);
						s.append("}");

					}
				}
			} else {
				// get all regions
				Map<String, Region> regions = rc.getAllRegions();

				// Having no regions is an error here, not empty output.
				if ((regions == null) || (regions.size() == 0)) {
					String errorMsg = rc.getMessage("844");
					if (logger.isDebugEnabled()) {
						logger.debug(errorMsg);
					}
					// throw error here indicating that the current object does
					// not have any regions
					throw ApplicationException.getOne(LinkTagSupport.class, CustomerMsg.getMsgObject(errorMsg),
							new Exception());
				}

				for (Region region : regions.values()) {
					// get RO group/values for the region
					Map<String, Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>>> valuesMap = region
							.getResponsiveOptionsGroupValuesMap(rc);

					// Regions without values emit nothing; the map must not be null.
					if (!valuesMap.isEmpty()) {

						// varJSObjectName[regionID1]
						s.append(varJSObjectName + "['" + region.getContentManagementId().getId() + "']={");

						buildJSON(s, valuesMap);
						s.append("};" + "\n");
					}
				}
			}

			if (!pScriptTag) {
				s.append("</script>\n");
			}
		} catch (ApplicationException ae) {
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.getMessage(rc.getLocale(), "843"));
			}
			throw ae;
		} catch (Throwable e) {
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.getMessage(rc.getLocale(), "843"), e);
			}
			throw ApplicationException.getOne(SysUtil.getMessage(rc.getLocale(), "843"), e);
		}
		return s.toString();
	}

	// this method will consume the data structure and convert that
	// (Map<CompContainerId,Map<Category, List<ResponsiveOptionValueObjects>>>)
	// to a JSON obj
	private static void buildJSON(StringBuilder jsonString,
			Map<String, Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>>> pValuesMap) {

		// Commas go only between entries actually written, so skipped empty maps leave no stray
		// comma. Output looks like 'id':{'Group':{'name':'value'}}.
		int compCounter = 0;

		for (Entry<String, Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>>> entry : pValuesMap.entrySet()) {
			String key = entry.getKey();
			Map<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>> groupValueMap = entry.getValue();

			if ((groupValueMap != null) && (groupValueMap.size() > 0)) {

				if (compCounter > 0) {
					jsonString.append(",");
				}
				jsonString.append("'" + key + "':{");

				int groupCounter = 0;

				for (Entry<ResponsiveOptionsGroup, List<ResponsiveOptionsValue>> groupListEntryMap : groupValueMap
						.entrySet()) {
					if (groupCounter > 0) {
						jsonString.append(",");
					}
					ResponsiveOptionsGroup group = groupListEntryMap.getKey();
					// parent category
					jsonString.append("'" + StringEscapeUtils.escapeJavaScript(group.getName()) + "':{");

					int valueCounter = 0;
					List<ResponsiveOptionsValue> valueList = groupListEntryMap.getValue();

					for (ResponsiveOptionsValue value : valueList) {
						if (valueCounter > 0) {
							jsonString.append(",");
						}
						jsonString.append("'" + StringEscapeUtils.escapeJavaScript(value.getName()) + "':'");
						jsonString.append(StringEscapeUtils.escapeJavaScript(value.getValue()));
						jsonString.append("'");
						valueCounter++;

					}
					jsonString.append("}");
					groupCounter++;
				}

				jsonString.append("}");
				compCounter++;
			}
		}
	}

}
