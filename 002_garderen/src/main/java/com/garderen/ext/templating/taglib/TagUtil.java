/*
 * Base for templating tags that keeps the page context and the request context resolved from it.
 * Output goes through the request context's printString rather than the JSP writer. It writes
 * shared script includes at most once per request by checking and then setting a marker request
 * attribute for the menu script and for the page pickup script. Every helper reads requestContext
 * or pageContext, so setPageContext must run before any of them is used.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class TagUtil extends TagSupport
	{
	/**
	 * Hides TagSupport's field of the same name; code in this package that reads pageContext
	 * through a TagUtil subclass sees the value assigned in setPageContext.
	 */
	PageContext pageContext = null;

	/**
	 * Package-private so subclasses in this package, such as the pagination tag, read it directly.
	 */
	RequestContext requestContext = null;

	private static final ContextLogger LOG = LoggingManager
		.getContextLogger(TagUtil.class);

	private static final String MENU_JS = "com.garderen.ext.templating.menujs";

	/**
	 * <p>
	 * PageContext jspServerPageContext accessor - Sets the tags PageContext
	 * attribute to the specified PageContext. This method is used internally
	 * to set the tags PageContext property.
	 * </p>
	 *  
	 */
	public void setPageContext(PageContext pc)
		{
		pageContext = pc;
		// Null when PageUtil finds no request context, and every helper that dereferences it would
		// then throw NullPointerException.
		requestContext = PageUtil.getCurrentRequestContext(pc);
		}

	/**
	 * Append the string argument to the output stream through the request
	 * context. Every class that extends TagUtil should use this utility method
	 * to write to the output stream.
	 * 
	 * @param s
	 *                       the string to write to the output stream
	 * @throws ApplicationException
	 *                       if the printString method of the request
	 *                       context call fails
	 */
	protected void printString(String s) throws ApplicationException
		{
		requestContext.printString(s);
		}

	protected HttpServletRequest getRequest()
		{
		HttpServletRequest request = (HttpServletRequest) pageContext
			.getRequest();

		return request;
		}

	/**
	 * Any exception from the lookup, including one caused by a null request context, makes the
	 * result false.
	 */
	protected boolean inMgmtCDS(RequestContext requestContext)
		{

		boolean inManagementCDS = false;
		try
			{
			inManagementCDS = RequestUtil.inMgmtCDS(requestContext.getRequest());
			} catch (Exception e)
			{
			//don't care
			}

		return inManagementCDS;

		}

	protected void doPickupScript() throws ApplicationException
		{

		// The marker is set after this block even when nothing was printed, which happens with a
		// session key and a primary object that is not a ContentComponentContainer. Later calls in
		// the same request then write nothing.
		if (!isPickupJSIncluded(requestContext.getRequest()))
			{
			String sessionKey = requestContext.getSessionKey();

			// A null session key gets the public page script. With a session key, output happens
			// only for a ContentComponentContainer primary object: a refererURI variable and the
			// management script.
			if (sessionKey == null)
				{
				printString("<script type=\"text/javascript\" src=\""
					+ "/vgn-ext-templating" + "/scripts/pageUtils.js\"></script>");
				} else
				{
				ManagedObject mo = requestContext.getPrimaryRequestedObject();
				if ((mo instanceof ContentComponentContainer))
					{
					printString("<script language=\"JavaScript1.2\">");
					// A missing Referer header makes escapeJavaScript return null, and string
					// concatenation then writes var refererURI = 'null';.
					printString("var refererURI = '"
						+ escapeJavaScript(requestContext.getRequest().getHeader("Referer"))
						+ "';");
					printString("</script>");
					printString("<script type=\"text/javascript\" src=\""
						+ "/vgn-ext-templating-cma" + "/scripts/coePageUtils.js\"></script>");
					}
				}
			setPickupJSIncluded(requestContext.getRequest());
			}
		}

	private static String escapeJavaScript(String value)
		{
		if (value == null)
			{
			return null;
			}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
			{
			char c = value.charAt(i);
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<'
				|| c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
				{
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
				} else
				{
				sb.append(c);
				}
			}
		return sb.toString();
		}

	private boolean isMenuJSIncluded(HttpServletRequest request)
		{
		return (request.getAttribute(MENU_JS) != null);
		}

	private void setMenuJSIncluded(HttpServletRequest request)
		{
		request.setAttribute(MENU_JS, "true");
		}

	/**
	 * This overload appends to the caller's buffer instead of printing. Both overloads share the
	 * MENU_JS marker, so whichever runs first in a request emits the script.
	 */
	protected void includeMenuJS(HttpServletRequest request, StringBuffer s)
		{
		if (!isMenuJSIncluded(request))
			{
			s.append("<script src=\"" + "/vgn-ext-templating"
				+ "/scripts/common/floatingMenu.js\"></script>");
			setMenuJSIncluded(request);
			}
		}

	protected void includeMenuJS(HttpServletRequest request)
		throws ApplicationException
		{
		if (!isMenuJSIncluded(request))
			{
			printString("<script src=\"" + "/vgn-ext-templating"
				+ "/scripts/common/floatingMenu.js\"></script>");
			setMenuJSIncluded(request);
			}
		}

	protected boolean isPickupJSIncluded(HttpServletRequest request)
		{
		return (request.getAttribute("com.garderen.ext.templating.outputpagejs") != null);
		}

	protected void setPickupJSIncluded(HttpServletRequest request)
		{
		request.setAttribute("com.garderen.ext.templating.outputpagejs",
			"true");
		}

	/**
	 * No helper in this class writes a script under this marker; subclasses check and set it
	 * around their own output.
	 */
	protected boolean isCommonJSIncluded(HttpServletRequest request)
		{
		return (request.getAttribute("com.garderen.ext.templating.outputjs") != null);
		}

	protected void setCommonJSIncluded(HttpServletRequest request)
		{
		request.setAttribute("com.garderen.ext.templating.outputjs", "true");
		}

	/**
	 * Has no once-per-request guard, so each call prints the script tag again.
	 */
	protected void includeCreateContentCallbackJS()
		throws ApplicationException
		{
		printString("<script src=\""
			+ "/vgn-ext-templating"
			+ "/scripts/common/create_content_refresh_parent.js\"></script>");
		}

	}
//end of class
