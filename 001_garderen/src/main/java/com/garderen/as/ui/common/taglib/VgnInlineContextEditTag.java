/*
 * Wraps the tag body in a link to the content viewer for contentId, but only when the
 * configuration reports a management server and contentId is non-empty. doStartTag opens the
 * anchor and asks the container to buffer the body. doEndTag writes that buffered body, then
 * optionally an icon image, and closes the anchor. The management-server flag is read once and
 * cached in static fields shared by all instances. Config and I/O failures are stored as a request
 * attribute before being rethrown as JspException.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.ConfigAccessUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class VgnInlineContextEditTag extends BodyTagSupport {

	private BodyContent bodyContent;

	private String contentId;

	private boolean defaultImage = true;

	/**
	 * Set after the first lookup, so ConfigUtil.inMgmtCDS is asked only once per class load; both
	 * flags are shared by every instance and request.
	 */
	private static boolean configUtilCalled = false;

	private static boolean inMgmtCDS = false;

	private static final String CMA_VIEWER_HREF_PREFIX = "/AppConsole/secure/cmaViewer.do?spfAId=";

	private static final String DEFAULT_IMAGE_TAG_PREFIX = "<img src=\"";

	private static final String DEFAULT_IMAGE_TAG_SUFFIX = "/AppConsole/common/images/inlineContextEdit.gif\"/>";

	// request attribute under which processing errors are stored
	private static final String ERROR_ATTRIBUTE = "com.garderen.as.ui.common.servlet.VgnServlet.ERROR";

	// constructor

	public VgnInlineContextEditTag() {
		super();
	}

	// attribute methods

	public void setBodyContent(BodyContent bodyContent) {
		this.bodyContent = bodyContent;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public void setDefaultImage(boolean defaultImage) {
		this.defaultImage = defaultImage;
	}

	// main tag methods

	public int doStartTag() throws JspException
	{
		// Clears a body held from an earlier use of this instance, so a reused tag cannot write a
		// stale body in doEndTag when the container supplies no new one.
		this.bodyContent = null;
		Locale tagLocale = VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest());

		try {
			// get info about the configuration
			if (!configUtilCalled) {
				inMgmtCDS = ConfigUtil.inMgmtCDS();
				configUtilCalled = true;
			}

			// SKIP_BODY leaves the body unevaluated, so in this case nothing inside the tag
			// reaches the page.
			if (!(inMgmtCDS) || ((this.contentId) == null) || ((this.contentId.length()) <= 0)) {
				return SKIP_BODY;
			}

			// assemble context string
			StringBuffer prefixBuffer = new StringBuffer(64);
			String prefix = getPrefix();
			prefixBuffer.append(prefix);
			prefixBuffer.append(CMA_VIEWER_HREF_PREFIX);

			// assemble the link
			StringBuffer url = new StringBuffer(256);
			// With prefix P and id 42 this prints <a href=
			// P/AppConsole/secure/cmaViewer.do?spfAId=42 target='new' >.
			url.append("<a href= ");
			url.append(prefixBuffer);
			url.append(this.contentId);
			url.append(" target='new' >");
			pageContext.getOut().print(url);

			return EVAL_BODY_BUFFERED;
		}
		catch (ConfigException ce) {
			pageContext.setAttribute(ERROR_ATTRIBUTE, ce, PageContext.REQUEST_SCOPE);
			throw new JspException(TaglibMsg.getMsgObject("16").localize(tagLocale), ce);
		}
		catch (IOException ioe) {
			pageContext.setAttribute(ERROR_ATTRIBUTE, ioe, PageContext.REQUEST_SCOPE);
			throw new JspException(TaglibMsg.getMsgObject("17").localize(tagLocale), ioe);
		}
	}

	public int doEndTag() throws JspException {
		Locale tagLocale = VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest());

		try {
			// if not on a managment server, or don't have a content id, skip
			// further processing (just commit the current output)
			if (inMgmtCDS && ((this.contentId) != null) && ((this.contentId.length()) > 0)) {
				if (this.bodyContent != null) {
					// With EVAL_BODY_BUFFERED the body went to the buffer and not to the page, so
					// it must be copied to the enclosing writer here.
					this.bodyContent.writeOut(this.bodyContent.getEnclosingWriter());
				}

				JspWriter writer = pageContext.getOut();

				if (this.defaultImage) {
					writer.print(DEFAULT_IMAGE_TAG_PREFIX);
					writer.print(getPrefix());
					writer.println(DEFAULT_IMAGE_TAG_SUFFIX);
				}
				pageContext.getOut().println("</a>");
			}

			return EVAL_PAGE;
		}
		catch (IOException ioe) {
			pageContext.setAttribute(ERROR_ATTRIBUTE, ioe, PageContext.REQUEST_SCOPE);
			throw new JspException(TaglibMsg.getMsgObject("17").localize(tagLocale), ioe);
		}
	}

	// utility methods

	private static String getPrefix() {
		String prefix = "";

		// Callers in this class reach this only when the flag is true, so the empty default is not
		// used by them.
		if (inMgmtCDS) {
			prefix = ConfigAccessUtils.getServerURIPrefix();
		}

		return prefix;
	}
}
