package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <P>Custom JSP tag that supports sorting. </P>
 * <P>
 * The tag supports dynamic sorting of Java elements like Management Objects 
 * by passing multiple String properties and the order types for these properties.
 * </P>
 *   
 */
public class SortTagSupport extends TagSupport {   
    private static final ContextLogger logger = LoggingManager.getContextLogger(SortTagSupport.class);   
    
    /**
     * Nothing changes this scope, so the sorted list always goes into page scope.
     */
    private int varScope = PageContext.PAGE_SCOPE;
    private static final String DESCENDING = "DESC";
    private RequestContext requestContext;
    
    // attributes of the tag
    private List items = null; 
    private String result = null;
    private String properties = null;
    private String order = null;    

    public void setItems(List items) {
        this.items = items;   
    }

    public void setPageContext(PageContext pc)
    {            
        pageContext = pc;
            requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    /**
     * Sets the result attribute based on the value in the JSP
     * @param result the name of the page attribute
     * which will receive the sorted list
     * @throws JspException
     */
    public void setResult(String result) throws JspException {
        // Validation happens when the attribute is set, so a bad value fails before doStartTag
        // runs.
        if(result==null || "".equals(result) ) {
            throw new JspException("The value specified for the list attribute is invalid");
        }
        this.result = result;
    }

    /**
     * Sets the properties attribute based on the value in the JSP
     * @param properties the properties
     * which will be used to sort the list
     * @throws JspException
     */
    public void setProperties(String properties) throws JspException {
        if(properties==null || "".equals(properties) ) {
            throw new JspException("The value specified for the properties attribute is invalid");
        }
        this.properties = properties;
    }

    /**
     * Sets the order attribute based on the value in the JSP
     * @param order the order types
     * which will be used to sort the list
     * @throws JspException
     */
    public void setOrder(String order) throws JspException {
        if(order==null || "".equals(order) ) {
            throw new JspException("The value specified for the order attribute is invalid");
        }
        this.order = order;
    }
    
    /**
     * Evaluates the start tag of the sort tag.
     * @return SKIP_BODY as in classic tags.
     * It implements <code>doStartTag </code> as defined in TagSupport.
     */ 
    public int doStartTag() throws JspException { 
        super.doStartTag();
                                                       
        try {             
            // Without a result attribute the caller's own list is handed to sort. With one, a copy
            // is sorted and the caller's list object is not the one passed in. A null items list
            // makes the copy throw, which ends up as the 828 error.
            List sortedList = items;
            if (result != null) {
                sortedList = new ArrayList(items);
            }                                    
            sortedList = com.garderen.ext.templating.commonlib.SortTagSupport.sort(requestContext, sortedList, properties, order);                                                           
                    
            // This local hides the inherited pageContext field. The attribute is set only when the
            // request context has a page context and a result name was given.
            PageContext pageContext = requestContext.getPageContext();                               
            if ( (pageContext != null) && (result != null) ) {
                pageContext.setAttribute(result, sortedList, varScope);
            }                         
        } catch (Throwable e) {
            // Any failure becomes message "828" in the request's locale. The cause is not chained,
            // so the original exception is lost here.
            throw new JspException(SysUtil.getMessage(requestContext != null
                    ? requestContext.getLocale() : pageContext.getRequest().getLocale(), "828"));
        }       
        
        return SKIP_BODY;
    }        

    public int doEndTag() throws JspException {
        this.resetTagAttributes();        
        return EVAL_PAGE; 
    }
    
    /**
     * Reset the tag attributes for the next use of this tag instance.
     */
    private void resetTagAttributes()  {
        this.items = null;        
        this.result = null;
        this.properties = null;
        this.order = null;
    }
}
