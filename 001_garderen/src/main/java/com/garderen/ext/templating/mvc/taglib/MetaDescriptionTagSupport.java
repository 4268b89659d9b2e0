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
public class MetaDescriptionTagSupport extends AbstractMetaTagSupport
{
	/** The logger */
	private static ContextLogger logger = LoggingManager.getContextLogger(MetaDescriptionTagSupport.class);
	/**
	 * Used as the name of the meta element.
	 */
	private static String DESCRIPTION_STRING = "description";
	/**
	 * Outputs a meta tag with "description" key and the meta description as the value
	 * 
	 * @return int
	 * @throws JspException
	 */
	@Override
	public int doStartTag() throws JspException
	{
		try
		{
			String metaDescription = requestContext.getMetaDescription();
			// No meta element is written when the description is empty.
			if(!StringUtil.isEmpty(metaDescription))
    		{
				printMetaKeyTag(DESCRIPTION_STRING, metaDescription);
    		} 
		}
		catch (ApplicationException ex)
		{
			logger.error("Error getting meta keywords", ex);
			// Failures are logged and then rethrown, so the page fails rather than silently
			// omitting the tag.
			throw new JspException(ex);
		}
		catch (IOException ex)
		{
			logger.error("Error writing meta keywords", ex);
			throw new JspException(ex);
		}
		return Tag.SKIP_BODY;
	}
}
