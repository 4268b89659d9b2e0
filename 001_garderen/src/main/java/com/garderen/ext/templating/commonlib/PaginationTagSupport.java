package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Builds previous and next links that reload the list through the portal AJAX client instead of
 * navigating.
 */
public class PaginationTagSupport {

	// logger
	private static final ContextLogger logger = LoggingManager.getContextLogger(PaginationTagSupport.class);

	/**
	 * this method will create the previous/next pagination links for a list
	 *
	 * @param pRequestContext
	 *            the request context
	 * @param pCurrentStartIndex
	 *            current start index (from which the list should be displayed)
	 * @param pEnablePrevious
	 *            enable previous link or not
	 * @param pEnableNext
	 *            enable next link or not
	 * @param pPreviousLabel
	 *            label for previous link
	 * @param pNextLabel
	 *            label for next link
	 * @param pStyle
	 *            style of the links
	 *
	 * @return pagination markup
	 */
	public static String pagination(RequestContext pRequestContext, String pCurrentStartIndex, String pEnablePrevious,
			String pEnableNext, String pPreviousLabel, String pNextLabel, String pStyle) throws ApplicationException {
		// Preconditions: the rendered object is a QueryContentComponent, the request carries
		// nextURL and nameSpace, and pCurrentStartIndex parses as an int. Failures other than
		// ApplicationException are wrapped in one.
		try {
			ManagedObject renderedMo = pRequestContext.getRenderedManagedObject();
			QueryContentComponent qc = (QueryContentComponent) renderedMo;
			String nextURL = (String) pRequestContext.getRequest().getAttribute("nextURL");
			String name = (String) pRequestContext.getRequest().getAttribute("nameSpace");
			int startIndex = Integer.parseInt(pCurrentStartIndex);
			Integer listSize = null;
			// Page size comes from "max-results", which must hold an Integer; otherwise it is 5.
			if (qc.getAttributeValue("max-results") != null) {
				listSize = (Integer) qc.getAttributeValue("max-results");
			} else {
				listSize = Integer.valueOf("5");
			}
			int batchsize = listSize;
			StringBuilder paginationData = new StringBuilder("<table width=100%>");
			paginationData.append("	<tr>");
			// check whether vgnPreviousEnabled is true
			if ("true".equals(pEnablePrevious)) {
				paginationData.append("<td align=\"left\" class=\"epi-dim\">");
				paginationData.append("<a href=\"javascript:;\" ");
				paginationData.append("style=\"" + pStyle + "\" ");
				// Previous index is start minus page size, e.g. 10 - 5 = 5. It is not clamped
				// here; pEnablePrevious alone decides whether the link appears. The callback is
				// the namespace plus "handleResponse".
				paginationData.append("onclick=\"new VignettePortal.AJAXClient().sendURL('" + nextURL.toString() + "&"
						+ "vgnextoid" + "=" + scriptAttributeValue(pRequestContext.getParameter("vgnextoid")) + "&"
						+ "appInstanceName" + "="
						+ scriptAttributeValue(pRequestContext.getParameter("appInstanceName")) + "&"
						+ "vgnNextStartIndex" + "="
						+ (startIndex - batchsize) + "'," + name + "handleResponse);return false\">");
				paginationData.append(pPreviousLabel);
				paginationData.append("</a></td>");
			}
			// check whether vgnNextEnabled is true
			if ("true".equals(pEnableNext)) {
				paginationData.append("<td align=\"right\" class=\"epi-dim\">");
				paginationData.append("<a href=\"javascript:;\" ");
				paginationData.append("style=\"" + pStyle + "\" ");
				// Next index is start plus page size, e.g. 10 + 5 = 15.
				paginationData.append("onclick=\"new VignettePortal.AJAXClient().sendURL('" + nextURL.toString() + "&"
						+ "vgnextoid" + "=" + scriptAttributeValue(pRequestContext.getParameter("vgnextoid")) + "&"
						+ "appInstanceName" + "="
						+ scriptAttributeValue(pRequestContext.getParameter("appInstanceName")) + "&"
						+ "vgnNextStartIndex" + "="
						+ (startIndex + batchsize) + "'," + name + "handleResponse);return false\">");
				paginationData.append(pNextLabel);
				paginationData.append("</a></td>");

			}
			paginationData.append("</tr></table>");
			return paginationData.toString();
		} catch (ApplicationException ae) {
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.getMessage(pRequestContext.getLocale(), "25"), ae);
			}
			throw ae;
		} catch (Throwable e) {
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.getMessage(pRequestContext.getLocale(), "25"), e);
			}
			throw ApplicationException.getOne(SysUtil.getMessage(pRequestContext.getLocale(), "25"), e);
		}
	}

	// encodes a value for a JavaScript string literal inside an HTML attribute
	private static String scriptAttributeValue(String value) {
		// JavaScript escaping comes first because the browser HTML-decodes the attribute before
		// the script parses the string literal.
		return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
	}

}
