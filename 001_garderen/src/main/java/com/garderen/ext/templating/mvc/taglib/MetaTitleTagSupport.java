package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * A tag that will generate a meta tag with the keyword being a parameter and the value of the Tag coming from the JavaBeans
 * calls.
 */
public class MetaTitleTagSupport extends AbstractMetaTagSupport
{
	/** The logger */
	private static ContextLogger logger = LoggingManager.getContextLogger(MetaTitleTagSupport.class);

	/**
	 * Used as the name of the meta element; HtmlTitleTagSupport uses the meta title too.
	 */
	private static String TITLE_STRING = "title";
	
	/**
	 * Outputs a meta tag with "title" key and the meta title as value
	 * 
	 * @return int
	 * @throws JspException
	 */
	@Override
	public int doStartTag() throws JspException
	{
		try
		{
			String metaTitle = requestContext.getMetaTitle();
			// No meta element is written when the meta title is empty.
			if(!StringUtil.isEmpty(metaTitle))
    		{
				printMetaKeyTag(TITLE_STRING, metaTitle);
    		} 
		}
		catch (ApplicationException ex)
		{
			logger.error("Error getting meta title", ex);
			// Failures are logged and then rethrown, so the page fails rather than omitting the
			// tag.
			throw new JspException(ex);
		}
		catch (IOException ex)
		{
			logger.error("Error writing meta title", ex);
			throw new JspException(ex);
		}
		return Tag.SKIP_BODY;
	}
}
