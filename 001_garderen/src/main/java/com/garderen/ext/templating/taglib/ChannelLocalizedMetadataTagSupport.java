package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * ChannelLocalizedMetadataTagSupport gets the metadata for specified logical object,
 * which is localized for the channel within which this JSP is currently rendered
 * 
 */
public class ChannelLocalizedMetadataTagSupport extends TagSupport {
    private static final ContextLogger log = ContextLogger.getLogger(ChannelLocalizedMetadataTagSupport.class);
    
    /**
     * Stays null until the container calls setPageContext; doStartTag reads it without checking.
     */
    private RequestContext requestContext = null;
    
    //Constants
    /**
     * Name of the tag attribute for result
     */
    public static final String RESULT = "result";
    
    //Attributes of this tag
    private String result = "result";
    private String oid = null;

    /**
     * Override of TagSupport#setPageContext.
     * Recommended to call TagSupport#setPageContext
     * along with initializing request context from the new pageContext.
     * @param pc
     */
    @Override
    public void setPageContext(PageContext pc) {
        // The inherited pageContext and this request context both come from the same pc, so they
        // describe the same page.
        super.setPageContext(pc);
        // Initialize the request context.
        this.requestContext = PageUtil.getCurrentRequestContext(pc);
    }
    
    /**
     * Method doStartTag
     * Obtains the localized metadata descriptor XML for the specified object and,
     * if one is returned, sets it into a page scope attribute named by 'result'.
     * Errors encountered during the metadata retrieval are logged and not rethrown.
     * 
     * @return SKIP_BODY
     */
    public int doStartTag() throws JspException {
        try {
            // Any exception from the lookup or the attribute write is caught below. The tag never
            // fails the page; the result variable is simply not set.
            String descriptorXml = com.garderen.ext.templating.commonlib.ChannelLocalizedMetadataTagSupport.getChannelLocalizedMetaData(requestContext, oid);
                       
            if (log.isDebugEnabled()) {
                log.debug("Returned descriptorXml : " + descriptorXml);
            }
            // A null descriptor leaves any existing attribute under the result name in place
            // rather than clearing it.
            if (descriptorXml != null) {
                requestContext.getPageContext().setAttribute(result, descriptorXml);
            }
        }
        catch (Exception ex) {
            // Only the message is logged, without the stack trace, and SKIP_BODY is still
            // returned.
            log.error(ex.getMessage());
        }
        return SKIP_BODY;
    }

    //Property Methods
    /**
     * @return Returns the oid.
     */
    public String getOid() {
        return oid;
    }
    /**
     * @param oid The oid to set.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }
    
    /**
     * @return Returns the result.
     */
    public String getResult() {
        return result;
    }
    
    /**
     * Sets the name of the page scope attribute that holds the
     * metadata descriptor XML. If the name is set to null or empty string, the tag
     * throws a JspException
     * @param resultName the resultName to set
     * @throws JspException if resultName is null or empty string
     */
    public void setResult(String resultName) throws JspException {
        // Null and "" are rejected so setAttribute never gets an empty name; a blank name such as
        // " " is still accepted.
        if ((resultName != null) && !("".equals(resultName))) {
            this.result = resultName;
        } else {
            throw new JspException("The value specified for the result attribute is invalid");
        }
    }
}
