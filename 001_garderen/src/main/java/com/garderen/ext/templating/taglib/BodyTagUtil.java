package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This class is base body tag util class for body tag libraries. If you're
 * making a body tag library, your tag handlers would certainly extend this. 
 */
public class BodyTagUtil extends BodyTagSupport
{
   /**
    * Set only in setPageContext, and used by getRequest.
    */
   PageContext                        pageContext    = null;

   RequestContext                     requestContext = null;

   protected static final ContextLogger logger = LoggingManager.getContextLogger(BodyTagUtil.class);
   
   protected static final String HYPHEN = "-";
   protected static final String SPAN = "span";
    /**
    * Space.
    */
   private static final String SPACE        = " ";

   /**
    * Empty character.
    */
   private static final String EMPTY        = "";


   public BodyTagUtil()
   {
   }

   public void setPageContext(PageContext pageContext)
   {
      this.pageContext = pageContext;
      // The request context is looked up once per page context and used by printString and
      // subclasses.
      requestContext = PageUtil.getCurrentRequestContext(pageContext);
   }

   protected void printString(String givenString) throws ApplicationException
   {
      requestContext.printString(givenString);
   }

   /**
    * Get http servlet request
    */
   protected HttpServletRequest getRequest()
   {
      return (HttpServletRequest)pageContext.getRequest();
   }
   
   /**
    * @param requestContext
    *           requestContext
    * @return return true if the request is from mgmt cds else return false.
    */
   protected boolean inMgmtCDS(RequestContext requestContext)
   {
      boolean inManagementCDS = false;
      try
      {
         // The check is made on the request held by the given request context.
         inManagementCDS = RequestUtil.inMgmtCDS(requestContext.getRequest());
      }
      catch (ApplicationException exception)
      {
	 // After logging, the request is treated as not from management CDS.
	 logger.error(" Error while checking hte inMgmtCDS:", exception);
      }
      return inManagementCDS;
   }
   
   
  /**
    * This function is to format the incoming value as htmlid to be consumed as a html element id. 
    * Basically, all spaces replaced by empty.
    * 
    * @param value
    *           the incoming string which needs to be formatted
    * @return A formatted string which can be used as html element id attribute. Returns empty string if null passed as input. 
    */
   protected String formatElementID(String value)
   {
      // Null gives an empty id instead of failing.
      if (value == null)
      {
         return EMPTY;
      }
      else
      {
	 // Only spaces are removed, so tabs and other characters stay. Example: "my field id" becomes
	 // "myfieldid".
	 return value.replace(SPACE, EMPTY);
      }
   }
}
