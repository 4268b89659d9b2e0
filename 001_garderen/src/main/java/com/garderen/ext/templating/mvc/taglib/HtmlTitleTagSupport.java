/*
 * Writes an HTML title element for the requested object, choosing the text in three steps that
 * each run only while the title is still empty: first the first value under the exact key "title"
 * in the meta values of the channel bean (for a Page) or the content item bean (for a
 * ContentInstance), then the request context's meta title, then the object's own name. The chosen
 * text is escaped before it is written, and an empty result writes nothing. Lookup and write
 * failures are logged and rethrown as JspException.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.client.api.bean.ChannelBean;
import com.garderen.as.client.api.wrapper.ContentItemBeanBaseImpl;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * A tag that will generate the html title tag from the "title" meta value, the meta title or the name of the requested object.
 */
public class HtmlTitleTagSupport extends TagUtil {

    /** The logger */
    private static ContextLogger logger = LoggingManager.getContextLogger(HtmlTitleTagSupport.class);
    private static String TITLE_STRING = "title";

    @Override
    public int doStartTag() throws JspException {
        try {

            String title = null;
            Map<String, List<String>> metaKeyValues = null;
            // Only Page and ContentInstance objects supply a meta map; any other type leaves
            // metaKeyValues null and goes straight to the fallbacks below.
            Object obj = requestContext.getPrimaryRequestedObject();

            if (obj instanceof Page) {
                ChannelBean channelBean = requestContext.getRequestedChannelBean();
                metaKeyValues = channelBean.getMetaValues();

            } else if (obj instanceof ContentInstance) {
                ContentItemBeanBaseImpl objBean = (ContentItemBeanBaseImpl) requestContext.getPrimaryRequestedObjectBean();
                metaKeyValues = objBean.getMetaValues();
            }

            if (metaKeyValues != null && metaKeyValues.size() > 0) {
                Iterator iterator = metaKeyValues.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<String>> entry = (Map.Entry<String, List<String>>) iterator.next();
                    String key = entry.getKey();
                    // The match is exact and case-sensitive, so a key spelled Title is ignored.
                    if (key.equals(TITLE_STRING)) {

                        List<String> values = entry.getValue();

                        if (!values.isEmpty()) {
                            title = values.get(0);
                        }
                        // Stops at the first title key even when its list is empty: {title=[]}
                        // leaves title null so the meta title is tried next, while {title=[Home,
                        // Start]} yields Home.
                        break;
                    }
                }
            }

            // if meta title could not be found then do the following
            if (StringUtil.isEmpty(title)) {
                title = requestContext.getMetaTitle();
            }

            if (StringUtil.isEmpty(title)) {
                ManagedObject primaryRequestedObject = requestContext.getPrimaryRequestedObject();
                if (primaryRequestedObject instanceof Page) {
                    // Pages take the channel name in the request's locale; other objects use their
                    // own name with no locale.
                    title = requestContext.getRequestedChannel().getName(requestContext.getLocaleRef());
                } else {
                    title = primaryRequestedObject.getName();
                }
            }

            if (!StringUtil.isEmpty(title)) {
                StringBuilder s = new StringBuilder();
                s.append("<title>");
                // Worked example: A<B & C is written as A&lt;B &amp; C.
                s.append(escapeHtml(title));
                s.append("</title>");
                pageContext.getOut().write(s.toString());
            }
        } catch (ApplicationException ex) {
            logger.error("Error while getting html title", ex);
            throw new JspException(ex);
        } catch (IOException ex) {
            logger.error("Error while writing html title tag", ex);
            throw new JspException(ex);
        }
        // The body is skipped whether or not a title was written; the tag's only output is the
        // title element above.
        return Tag.SKIP_BODY;
    }

    /**
     * Encodes the markup characters of a text for output as HTML text.
     *
     * @param text The text to encode
     * @return The encoded text
     */
    private static String escapeHtml(String text) {
        // Expects non-null text, and it is only called after the title has passed the emptiness
        // check. It encodes the same five characters as the meta tag escaping, so title text and
        // meta attributes are encoded alike.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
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
