/*
 * Writes a run of meta tags in a fixed order: each entry of the request context's additional page
 * meta tags, then the site id when a current site exists, then the configured locale when one is
 * set, then every non-null value under every key of the requested object's meta values. Each tag
 * goes through printMetaKeyTag, which escapes the key and value and closes the tag according to
 * isXhtml. Any failure is logged and rethrown as JspException.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.wrapper.ContentItemBeanBaseImpl;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * A tag that will generate a meta tag with the keyword being a parameter and the value of the Tag coming from the JavaBeans
 * calls.
 */
public class PageMetaTagSupport extends AbstractMetaTagSupport
{

    /** The logger */
    private static ContextLogger logger = LoggingManager.getContextLogger(PageMetaTagSupport.class);

    private static final String VGN_PAGE_LOCALE_STR = "vgnPageLocale";

    private static final String VGN_SITE_ID_STR = "vgnSiteId";

    @Override
    public int doStartTag() throws JspException
    {
        try
        {

            Map<String, String> metakeys = requestContext.getAdditionalPageMetaTags();

            // Tags come out in the map's iteration order, one per entry.
            for (Map.Entry<String, String> metaEntry : metakeys.entrySet())
            {
                printMetaKeyTag(metaEntry.getKey(), metaEntry.getValue());
            }

            Site site = requestContext.getCurrentSite();
            String key = null;
            String value = null;
            if (site != null)
            {
                value = site.getContentManagementId().getId();
                printMetaKeyTag(VGN_SITE_ID_STR, value);
            }

            Locale locale = requestContext.getConfiguredLocale();
            if (locale != null)
            {
                // Locale.toString joins language and country with an underscore, so a US English
                // locale yields en_US.
                value = locale.toString();
                printMetaKeyTag(VGN_PAGE_LOCALE_STR, value);
            }

            Map<String, List<String>> metaKeyValues = null;
            Object obj = requestContext.getPrimaryRequestedObject();

            // The meta map comes from the channel bean for a Page and from the content item bean
            // for a ContentInstance; other objects add no tags here.
            if (obj instanceof Page)
            {
                ChannelBean channelBean = requestContext.getRequestedChannelBean();
                metaKeyValues = channelBean.getMetaValues();
            }
            else if (obj instanceof ContentInstance)
            {
                ContentItemBeanBaseImpl objBean = (ContentItemBeanBaseImpl) requestContext.getPrimaryRequestedObjectBean();
                metaKeyValues = objBean.getMetaValues();
            }

            if (metaKeyValues != null && metaKeyValues.size() > 0)
            {
                for (Map.Entry<String, List<String>> entry : metaKeyValues.entrySet())
                {
                    key = entry.getKey();

                    List<String> values = entry.getValue();
                    if (values != null && values.size() > 0)
                    {
                        // A key with several values gets one tag each: robots=[noindex, null,
                        // nofollow] writes two robots tags and skips the null.
                        for (String keyValue : values)
                        {
                        	if(keyValue !=null)
                    		{
                        		printMetaKeyTag(key, keyValue);
                    		}
                        }
                    }
                }
            }
        }
        catch (ApplicationException ae)
        {
            logger.error("Error while getting meta keys and values", ae);
            throw new JspException(ae);
        }
        catch (Exception e)
        {
        	// Any other exception, including runtime ones, is logged and wrapped the same way as
        	// an ApplicationException.
        	logger.error("Error while getting meta keys and values", e);
            throw new JspException(e);
        }
        return Tag.SKIP_BODY;

    }

}
