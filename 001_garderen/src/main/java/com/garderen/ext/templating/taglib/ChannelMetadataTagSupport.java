package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * ChannelMetadataTagSupport gets the channel metadata for the specified object
 * 
 */
public class ChannelMetadataTagSupport extends TagSupport {
    private static final ContextLogger log = ContextLogger.getLogger(ChannelMetadataTagSupport.class);
    
    //Constants
    /**
     * Name of the tag attribute for result
     */
    public static final String RESULT = "result";
    
    //Attributes of this tag
    private String result = "result";
    /**
     * Set only through setPageContext, which must run before doStartTag.
     */
    private RequestContext requestContext = null;
    private String oid = null;
    
    /**
     * Override of TagSupport#setPageContext.
     * Recommended to call TagSupport#setPageContext
     * along with initializing request context from the new pageContext.
     * @param pc
     */
    @Override
    public void setPageContext(PageContext pc) {
        // super stores pc as the inherited pageContext; the request context is derived from the
        // same pc.
        super.setPageContext(pc);
        // Initialize the request context.
        this.requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    /**
     * Method doStartTag
     * Obtains the channel metadata descriptor XML for the specified object and,
     * if one is returned, sets it into a page scope attribute named by 'result'.
     * Errors encountered during the metadata retrieval are logged and not rethrown.
     * 
     * @return SKIP_BODY
     */
    public int doStartTag() throws JspException {
        try {
            // Failures here are caught and only logged, so the page keeps rendering and the result
            // variable is not written.
            String descriptorXml = com.garderen.ext.templating.commonlib.ChannelMetadataTagSupport.getChannelMetadata(requestContext, oid);
                       
            if (log.isDebugEnabled()) {
                log.debug("Returned descriptorXml : " + descriptorXml);
            }
            // On a null result, an attribute already stored under the same name keeps its earlier
            // value.
            if (descriptorXml != null) {
                requestContext.getPageContext().setAttribute(result, descriptorXml);
            }
        }
        catch (Exception ex) {
            // The stack trace is dropped; only the exception message reaches the log.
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
        // A null or "" name throws at attribute-set time, before doStartTag runs.
        if ((resultName != null) && !("".equals(resultName))) {
            this.result = resultName;
        } else {
            throw new JspException("The value specified for the result attribute is invalid");
        }
    }
}
