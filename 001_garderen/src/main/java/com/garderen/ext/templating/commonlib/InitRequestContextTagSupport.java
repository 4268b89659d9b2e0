/*
 * Puts the given request context into page scope of its own JSP page under the given name, so page
 * code can read it by that name. When the request context is null but a name is given, that name
 * is removed from page scope instead. Any failure is logged and rethrown as an
 * ApplicationException.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.PageContext;

public class InitRequestContextTagSupport {

	private static final ContextLogger logger = LoggingManager.getContextLogger(InitRequestContextTagSupport.class);

    public static void initRequestContext(RequestContext requestContext, String varName) throws ApplicationException {
        try{
            PageContext pageContext = requestContext.getPageContext() ;
            // Without a page context nothing is set or removed, and the call returns normally.
            if (pageContext != null){
                /*
                 *  Expose the request context under the given name in page scope, or remove it otherwise.
                 */
                if ( varName != null && requestContext != null )
                    pageContext.setAttribute(varName, requestContext, PageContext.PAGE_SCOPE);
                else if ( varName != null )
                    pageContext.removeAttribute(varName, PageContext.PAGE_SCOPE);
            }
    } catch(Throwable e){
               // Every failure, checked or not, ends up here and is rewrapped, so callers only
               // ever see ApplicationException; the text comes from SysUtil message key 827 in the
               // request's locale.
               if (logger.isErrorEnabled()) {
                  logger.error(SysUtil.getMessage(requestContext.getLocale(), "827"), e);
               }

         throw ApplicationException.getOne(
                  SysUtil.getMessage(requestContext.getLocale(), "827"), e);

      }

    }
}
