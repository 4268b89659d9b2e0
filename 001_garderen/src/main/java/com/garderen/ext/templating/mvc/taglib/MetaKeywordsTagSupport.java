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
public class MetaKeywordsTagSupport extends AbstractMetaTagSupport
{
	/** The logger */
	private static ContextLogger logger = LoggingManager.getContextLogger(MetaKeywordsTagSupport.class);
	/**
	 * Used as the name of the meta element.
	 */
	private static String KEYWORDS_STR = "keywords";
	@Override
	public int doStartTag() throws JspException
	{
		try
		{
			String metaKeywords = requestContext.getMetaKeywords();
			// No meta element is written when the keywords are empty.
			if(!StringUtil.isEmpty(metaKeywords))
    		{
				printMetaKeyTag(KEYWORDS_STR, metaKeywords);
    		} 
		}
		catch (ApplicationException ex)
		{
			logger.error("Error getting meta keywords", ex);
			// Failures are logged and then rethrown as a JspException.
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
