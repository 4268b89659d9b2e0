/*
 * Writes one HTML meta description element from the request context's meta description. The text
 * is escaped for a double-quoted attribute, and the element closes in XHTML style when isXhtml
 * reports true. A null or empty description writes nothing, and lookup or write failures are
 * logged and rethrown as JspException.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class MetaDescriptionTagSupport extends TagUtil
{
	private static ContextLogger logger = LoggingManager.getContextLogger(MetaDescriptionTagSupport.class);
	
	/**
	 * Called at the start of the tag.
	 * Render meta description tag.  This will render:
	 * 
	 * <pre>
	 * 
	 * <meta name="description" content="description">
	 * 
	 * </pre>
	 * 
	 * @throws JspException
	 */
	@Override
	public int doStartTag() throws JspException 
	{
		try
		{
			String metaDescription = requestContext.getMetaDescription();
			if ( (metaDescription != null) && (metaDescription.length() > 0) )
			{
				StringBuilder s = new StringBuilder();
				s.append("<meta name=\"description\" content=\"");
				s.append(escapeAttribute(metaDescription));
				s.append("\"");
				// For example, a description Shop & Go in XHTML mode yields <meta
				// name="description" content="Shop &amp; Go"/> followed by a newline.
				if (isXhtml())
				{
					s.append("/>");
				} else {
					s.append(">");
				}
				s.append("\n");
				pageContext.getOut().write(s.toString());
			}
		} catch (ApplicationException ex){
			logger.error("Error getting meta keywords", ex);
			throw new JspException(ex);
		} catch (IOException ex){
			logger.error("Error writing meta keywords", ex);
			throw new JspException(ex);
		}
		return SKIP_BODY;
	}

	/**
	 * Replaces the five HTML-significant characters with entities and passes all others through.
	 * For example, Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;.
	 */
	private static String escapeAttribute(String value)
	{
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
