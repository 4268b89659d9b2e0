package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.ext.templating.util.TemplatingUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Utility methods and constants for tag support classes.
 * 
 */
public abstract class TagUtil extends TagSupport 
{
    /**
     * These fields hide TagSupport's pageContext. setPageContext below sets only these, so
     * subclasses and the methods here must read these fields.
     */
    PageContext pageContext = null;
    RequestContext requestContext = null;
    
    private static final ContextLogger LOG = LoggingManager.getContextLogger(TagUtil.class);
    private static final String MENU_JS = "com.garderen.ext.templating.menujs";
    
	/**
	 * Sets the pageContext context that provides details
	 *  about the context of the request.
	 */
	public void setPageContext(PageContext pc) {
	    pageContext = pc;
	    requestContext = PageUtil.getCurrentRequestContext (pc);
	}
   
    /**
     * Helper method to print the string directly to the output stream
     */
    protected void printString(String s) throws ApplicationException {
        // Requires setPageContext to have produced a non-null request context.
        requestContext.printString(s);
    }

   /**
	 * Returns an HttpServletRequest  that provides details 
	 * about the request.
	 * 
	 * @return the HttpServletRequest object.
	 */	
    protected HttpServletRequest getRequest() 
	{
		HttpServletRequest request =(HttpServletRequest)pageContext.getRequest();
		return request;
	}

  	  /**
	   * We check to see whether or not we are part of a request within CMC.
	   *
	   * @param  requestContext  the current request context.
	   * @return boolean  true if we are in the CMC CDS, false if not.
	   */
      protected boolean inMgmtCDS(RequestContext requestContext)
      {
          // Any failure, including a null request context, is treated as "not in the management
          // CDS".
          boolean inManagementCDS = false;
          try {
              inManagementCDS = RequestUtil.inMgmtCDS(requestContext.getRequest());
          }
          catch(Exception e)
          {
              //ignore the exception and return false
          }
          return inManagementCDS;
      }
      
	/**
	 * Runs at most once per request, guarded by a request attribute. The flag is set even when
	 * nothing is printed, which happens for a session whose primary object is not a
	 * ContentComponentContainer.
	 */
	protected void doPickupScript() throws ApplicationException {
		if(!isPickupJSIncluded(requestContext.getRequest())) {
			String sessionKey = requestContext.getSessionKey();
			if(sessionKey==null) {
				printString(TemplatingUtil.getPageUtilsJs());
			} else {
				ManagedObject mo = requestContext.getPrimaryRequestedObject();      
				if(mo instanceof ContentComponentContainer) {
					printString("<script language=\"JavaScript1.2\">");
					// Referer is client-supplied and lands inside a single-quoted string in a
					// script block, so it is escaped. A missing header becomes the text "null".
					printString("var refererURI = '"+escapeJsString(requestContext.getRequest().getHeader("Referer"))+"';");
					printString("</script>");
					printString("<script type=\"text/javascript\" src=\"/vgn-ext-templating-cma/scripts/coePageUtils.js\"></script>");
				}
			}
			setPickupJSIncluded(requestContext.getRequest());
		}
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string literal.
	 */
	private static String escapeJsString(String value) {
		// String.valueOf turns null into the text "null", so the loop always gets a string.
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				// Angle brackets become hex escapes so the value cannot close the script element.
				// For example, "</script>" becomes "\x3c/script\x3e".
				case '<': sb.append("\\x3c"); break;
				case '>': sb.append("\\x3e"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

    /**
     * Only the attribute's presence matters, not its value.
     */
    private boolean isMenuJSIncluded(HttpServletRequest request) {
        return request.getAttribute(MENU_JS)!=null;
    }

    private void setMenuJSIncluded(HttpServletRequest request) {
        request.setAttribute(MENU_JS, "true");
    }
    
    /**
     * This variant appends /legacy/scripts/floatingMenu.js, while the printing one uses
     * /legacy/scripts/common/floatingMenu.js. Both share one flag, so whichever runs first in a
     * request is the only script emitted.
     */
    protected void includeMenuJS (HttpServletRequest request, StringBuffer s) {
        if(!isMenuJSIncluded(request)) {
        s.append("<script src=\""+SysUtil.getViewerContext()+
                "/legacy/scripts/floatingMenu.js\"></script>");
        setMenuJSIncluded(request);
        }
    }

    /**
     * Adds the floatingMenu.js script. 
     */
    protected void includeMenuJS (HttpServletRequest request) throws ApplicationException {
        if(!isMenuJSIncluded(request)) {
        printString("<script src=\""+SysUtil.getViewerContext()+
                "/legacy/scripts/common/floatingMenu.js\"></script>");
        setMenuJSIncluded(request);
        }
    }
	protected boolean isPickupJSIncluded(HttpServletRequest request)
	{
		return request.getAttribute("com.garderen.ext.templating.outputpagejs")!=null;
	}
	protected void setPickupJSIncluded(HttpServletRequest request)
	{
		request.setAttribute("com.garderen.ext.templating.outputpagejs", "true");
	}

	/** 
	* Determine if the common.js file has been included.
	*/
	protected boolean isCommonJSIncluded(HttpServletRequest request)
	{
		return request.getAttribute("com.garderen.ext.templating.outputjs")!=null;
	}
	
	/**
	* Set whether or not the common.js file has been included.
	*/
	protected void setCommonJSIncluded(HttpServletRequest request)
	{
		request.setAttribute("com.garderen.ext.templating.outputjs", "true");
	}
    
    /**
     * Adds the create_content_refresh_parent.js script.
     */
    protected void includeCreateContentCallbackJS() throws ApplicationException {
            // There is no include guard, so every call prints the script tag again.
            printString("<script src=\""+SysUtil.getViewerContext()+
                    "/legacy/scripts/create_content_refresh_parent.js\"></script>");
    }
}
