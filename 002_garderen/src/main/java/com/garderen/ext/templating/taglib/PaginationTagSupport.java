/*
 * Renders a one-row HTML table with optional previous and next links that page through a query's
 * results. Each link fires a client-side AJAX sendURL call with the same URL and a start index
 * shifted by one batch. The start index comes from the tag attribute. The batch size comes from
 * the rendered component's max-results attribute. Output goes through the request context
 * inherited from TagUtil, with this tag's page context swapped in during doStartTag and restored
 * afterwards.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class PaginationTagSupport extends TagUtil
	{
	private static final ContextLogger LOG = LoggingManager
		.getContextLogger(PaginationTagSupport.class);

	/**
	 * Must hold a decimal integer string before doStartTag runs, because it is read with
	 * Integer.parseInt there; null or non-numeric text throws NumberFormatException.
	 */
	private String currentStartIndex = null;

	/**
	 * Only the exact, case-sensitive string "true" shows the next link; "TRUE", "yes" or null hide
	 * it.
	 */
	private String enableNext = "true";

	/**
	 * Same rule as enableNext: only the exact string "true" shows the previous link.
	 */
	private String enablePrevious = "true";

	private String previousLabel = "Previous";

	private String nextLabel = "Next";

	/**
	 * Copied unchanged into the style attribute of both anchors; the empty default renders as
	 * style="".
	 */
	private String style = "";

	public PaginationTagSupport()
		{
		super();
		}

	public String getCurrentStartIndex()
		{
		return currentStartIndex;
		}

	public void setCurrentStartIndex(String currentStartIndex)
		{
		this.currentStartIndex = currentStartIndex;
		}

	public String getEnableNext()
		{
		return enableNext;
		}

	public void setEnableNext(String enableNext)
		{
		this.enableNext = enableNext;
		}

	public String getPreviousLabel()
		{
		return previousLabel;
		}

	public void setPreviousLabel(String previousLabel)
		{
		this.previousLabel = previousLabel;
		}

	public String getNextLabel()
		{
		return nextLabel;
		}

	public void setNextLabel(String nextLabel)
		{
		this.nextLabel = nextLabel;
		}

	public String getStyle()
		{
		return style;
		}

	public void setStyle(String style)
		{
		this.style = style;
		}

	public String getEnablePrevious()
		{
		return enablePrevious;
		}

	public void setEnablePrevious(String enablePrevious)
		{
		this.enablePrevious = enablePrevious;
		}

	public int doStartTag() throws JspException
		{
		// The request context's setPageContext returns the page context it held before, and the
		// finally block puts that one back, so the enclosing rendering keeps its own context after
		// this tag finishes.
		PageContext pc = requestContext.setPageContext(pageContext);
		try
			{
			ManagedObject renderedMo = requestContext.getRenderedManagedObject();
			// The rendered object must be a QueryContentComponent, or this cast throws
			// ClassCastException.
			QueryContentComponent qc = (QueryContentComponent) renderedMo;
			// Both request attributes must already be set for this request. The nameSpace value
			// prefixes the JavaScript callback name, so "ns1" yields the callback
			// ns1handleResponse.
			String nextURL = (String) requestContext.getRequest()
				.getAttribute("nextURL");
			String name = (String) requestContext.getRequest().getAttribute(
				"nameSpace");

			// Int(currentStartIndex)
			int currentStartIndex = Integer.parseInt(getCurrentStartIndex());

			// batch size comes from the query's max-results, defaulting to 5
			Integer listSize = null;
			// A present max-results value must be an Integer for the cast to succeed; when it is
			// absent the batch size is 5.
			if (qc.getAttributeValue("max-results") != null)
				listSize = (Integer) qc.getAttributeValue("max-results");
			else
				listSize = Integer.valueOf("5");

			int batchsize = listSize.intValue();

			printString("<table width=100%>");
			printString("	<tr>");

			if ("true".equals(getEnablePrevious()))
				{
				printString("<td align=\"left\" class=\"epi-dim\">");
				printString("<a href=\"javascript:;\" ");
				printString("style=\"" + getStyle() + "\" ");
				// Worked example: with a start index of 10 and a batch size of 5, the previous
				// link requests vgnNextStartIndex=5. The two forwarded request parameters are
				// URL-encoded first.
				printString("onclick=\"new VignettePortal.AJAXClient().sendURL('"
					+ nextURL.toString()
					+ "&"
					+ "vgnextoid"
					+ "="
					+ encodeParameter(requestContext
						.getParameter("vgnextoid"))
					+ "&"
					+ "appInstanceName"
					+ "="
					+ encodeParameter(requestContext
						.getParameter("appInstanceName"))
					+ "&"
					+ "vgnNextStartIndex"
					+ "="
					+ (currentStartIndex - batchsize)
					+ "',"
					+ name
					+ "handleResponse);return false\">");
				printString(getPreviousLabel());
				printString("</a></td>");
				}
			if ("true".equals(getEnableNext()))
				{
				printString("<td align=\"right\" class=\"epi-dim\">");
				printString("<a href=\"javascript:;\" ");
				printString("style=\"" + getStyle() + "\" ");
				// Worked example: with a start index of 10 and a batch size of 5, the next link
				// requests vgnNextStartIndex=15.
				printString("onclick=\"new VignettePortal.AJAXClient().sendURL('"
					+ nextURL.toString()
					+ "&"
					+ "vgnextoid"
					+ "="
					+ encodeParameter(requestContext
						.getParameter("vgnextoid"))
					+ "&"
					+ "appInstanceName"
					+ "="
					+ encodeParameter(requestContext
						.getParameter("appInstanceName"))
					+ "&"
					+ "vgnNextStartIndex"
					+ "="
					+ (currentStartIndex + batchsize)
					+ "',"
					+ name
					+ "handleResponse);return false\">");
				printString(getNextLabel());
				printString("</a></td>");
				}
			printString("</tr>");
			printString("</table>");

			} catch (ApplicationException ae)
			{
			// Message key "25" supplies the text for both the log entry and the thrown
			// JspException, and the cause is kept on both.
			LOG.error(requestContext.getMessage("25"), ae);
			throw new JspException(requestContext.getMessage("25"), ae);
			} finally
			{
			requestContext.setPageContext(pc);
			}

		// The tag's body is never evaluated.
		return SKIP_BODY;

		}

	public int doEndTag()
		{
		return EVAL_PAGE;
		}

	/**
	 * String.valueOf turns a null value into the text "null" before encoding. UTF-8 is a charset
	 * every Java platform must support, so the IllegalStateException branch is not expected to
	 * run.
	 */
	private static String encodeParameter(String value)
		{
		try
			{
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e)
			{
			throw new IllegalStateException(e);
			}
		}
	}
//end of class
