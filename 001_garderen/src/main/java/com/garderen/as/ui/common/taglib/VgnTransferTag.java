package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * The VgnTransferTag runs the per request and active
 * dispatch led preprocesses for composer.
 *
 * <pre>
 *      attributes:
 *          -makeActive: boolean value indicating if active
 *                 dispatch is to be applied to resources
 *                 the transferers return
 *          -skipMultiDispatch: boolean value indicating if the
 *                 multi dispatch clean and update is skipped
 * </pre>
 */
public class VgnTransferTag extends TagSupport 
{
    private static final ContextLogger log = LoggingManager.getContextLogger(VgnTransferTag.class);
    /**
     * Active dispatch is applied when the attribute is omitted.
     */
    protected boolean makeActive = true;
    protected boolean skipMultiDispatch = false;
        
    public VgnTransferTag() {
        super();
    }

    /**
     * get method for the makeActive attribute
     */
    public boolean getMakeActive() {
        return makeActive;
    }
        
    /**
     * set method for the makeActive attribute
     */
    public void setMakeActive(boolean makeActive) {
        this.makeActive = makeActive;
    }

     /**
     * get method for the skipMultiDispatch
     */
    public boolean getSkipMultiDispatch() {
        return skipMultiDispatch;
    }

  /**
     * set method for the skipMultiDispatch
     */
    public void setSkipMultiDispatch(boolean skipMultiDispatch) {
        this.skipMultiDispatch = skipMultiDispatch;
    }



        
    /**
     * Entry point for tag execution
     *
     * @return Tag.EVAL_BODY_INCLUDE
     */
    public int doStartTag() throws JspException {
        // Overwritten below; the tag always returns EVAL_BODY_INCLUDE.
        int result = Tag.SKIP_BODY;
        
        ServletContext servletCtx = pageContext.getServletContext();
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

            
        //run the transferables for this request
        ContextUtils.getTransferables(request,getMakeActive());
        
  
        // The body is included whatever happens in the multi dispatch step below.
        result = Tag.EVAL_BODY_INCLUDE;
        if (!getSkipMultiDispatch()) {
          // The flag must be a String attribute. If it is absent or anything but "true" in any
          // case, no multi dispatch runs.
          boolean doMultiDispatch = (Boolean.valueOf((String)request.getAttribute("doMultiDispatch"))).booleanValue();

          if (doMultiDispatch) {
              // Removed before the update so it runs at most once per request, even if this tag is
              // evaluated again for the same request.
              request.removeAttribute("doMultiDispatch");

              try {
                  // Failures are only logged at debug level and swallowed; the page still renders
                  // its body.
                  ContextUtils.cleanAndUpdate(servletCtx,request,response);
              } catch (IOException e) {
                  if (log.isDebugEnabled())
                    log.debug("cleanAndUpdate failure",e);
              } catch (ServletException e) {
                  if (log.isDebugEnabled())
                    log.debug("cleanAndUpdate failure",e);
              }
          }
        }

        return result;
    }
}
