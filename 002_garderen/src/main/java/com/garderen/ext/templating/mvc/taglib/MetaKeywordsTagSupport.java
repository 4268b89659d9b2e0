/*
 * Writes one HTML meta keywords element from the request context's keyword string, escaped for a
 * double-quoted attribute. The element ends with "/>" when isXhtml is true and ">" otherwise,
 * followed by a newline. Nothing is written for null or empty keywords, and any lookup or write
 * failure is logged and rethrown as JspException.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.jsp.JspException;

public class MetaKeywordsTagSupport extends TagUtil
{
	private static ContextLogger logger = LoggingManager.getContextLogger(MetaKeywordsTagSupport.class);
	
	/**
	 * Called at the start of the tag.
	 * Render meta keywords tag.  This will render:
	 * 
	 * <pre>
	 * 
	 * <meta name="keywords" content="key1, key2">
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
			String metaKeywords = requestContext.getMetaKeywords();
			// The keyword string is written as given, so any separators such as ", " must already
			// be in it.
			if ( (metaKeywords != null) && (metaKeywords.length() > 0) )
			{
				StringBuilder s = new StringBuilder();
				s.append("<meta name=\"keywords\" content=\"");
				s.append(escapeAttribute(metaKeywords));
				s.append("\"");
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
	 * Maps &, <, >, double quote and single quote to entities, leaving other characters alone. For
	 * example, a<b's becomes a&lt;b&#39;s.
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
