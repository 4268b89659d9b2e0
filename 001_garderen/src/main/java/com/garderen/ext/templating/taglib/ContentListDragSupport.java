package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * A tag to drag/drop content items dynamically onto a content list.
 */
public class ContentListDragSupport extends BodyTagUtil {

    // The logger for this tag
    private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentListDragSupport.class);

    // Attributes of this tag
    private String vcmId = null;
    private String vcmName = null;

    /**
     * Creates a new instance of ContentListDragSupport
     */
    public ContentListDragSupport() {
    }

    /**
     * This tag buffers its body content for processing in doEndTag.
     * 
     * @return int value EVAL_BODY_BUFFERED
     */
    public int doStartTag() {
        // The body is buffered so doEndTag can hand its text to the drag markup builder instead of
        // it being written directly.
        return EVAL_BODY_BUFFERED;
    }

    /**
     * The doEndTag should write buffer to page.
     * 
     * @return int value indicating whether the remainder of this page should be evaluated or not: EVAL_PAGE
     */
    public int doEndTag() throws JspException {
        try {
            JspWriter out = pageContext.getOut();
            String tagContent = null;

            // bodyContent is null when the tag has no body, and then null is passed as the
            // content.
            if (this.bodyContent != null) {
                tagContent = bodyContent.getString();
            }

            String contentListDraggableString = com.garderen.ext.templating.commonlib.ContentListDragSupport.contentListDraggable(this.requestContext, this.vcmId, this.vcmName, tagContent);
            out.print(contentListDraggableString);
            
            // Reset happens only on success; if an exception is thrown, vcmId and vcmName keep
            // their values.
            resetTagAttributes();

            return EVAL_PAGE;
        } catch (Exception ex) {
            // The message for key "842" is used for both log and exception. The caught exception
            // is neither logged nor chained.
            String errorMsg = SysUtil.getMessage(this.requestContext.getLocale(), "842");

            if (LOG.isErrorEnabled()) {
                LOG.error(errorMsg);
            }

            throw new JspException(errorMsg);
        }
    }

    /**
     * Resets the tag attributes to their default value.
     */
    private void resetTagAttributes() {
        vcmId = null;
        vcmName = null;
    }

    public String getVcmId() {
        return this.vcmId;
    }

    public void setVcmId(String vcmId) {
        this.vcmId = vcmId;
    }

    public String getVcmName() {
        return this.vcmName;
    }

    public void setVcmName(String vcmName) {
        this.vcmName = vcmName;
    }

}
