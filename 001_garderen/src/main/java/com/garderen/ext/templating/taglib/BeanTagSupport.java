package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Class <code>BeanTagSupport</code> is used to process a "bean" tag.
 */
public class BeanTagSupport extends TagUtil
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(BeanTagSupport.class);

   private String                     oid    = null;

   /**
    * The page context attribute name under which the bean is stored.
    */
   private String                     varName = null;                    // Name of
                                                                         // variable
                                                                         // (If
                                                                         // any)
   private int                        varScope = PageContext.PAGE_SCOPE; // Scope
                                                                         // of
                                                                         // "varName"

   public BeanTagSupport()
   {
      super();
   }

   /**
    * Sets the variable name used to put the bean instance into the page
    * context.
    * 
    * @param name
    * @throws javax.servlet.jsp.JspException
    */
   public void setVar(String name) throws JspException
   {
      // Null or empty names are rejected at once, so a bad var fails when the attribute is set.
      if (name != null && !"".equals(name))
         varName = name;
      else
         throw new JspException("The value specified for the var attribute is invalid");
   }

   /**
    * Sets the object id.
    * 
    * @param oid
    *           object id.
    * @throws javax.servlet.jsp.JspException
    */
   public void setOid(String oid) throws JspException
   {
      if (oid != null && !"".equals(oid))
         this.oid = oid;
      else
         throw new JspException("The value specified for the oid attribute is invalid");
   }

   /**
    * Sets the scope of the bean retrieved. Scope values can include
    * "page","request","session" and "application". If not set, default is
    * "page".
    * 
    * @param scope
    * @throws javax.servlet.jsp.JspException
    */
   public void setScope(String scope) throws JspException
   {
      // Scope names are matched ignoring case. Example: "Session" selects SESSION_SCOPE.
      if (scope.equalsIgnoreCase("page"))
         varScope = PageContext.PAGE_SCOPE;
      else if (scope.equalsIgnoreCase("request"))
         varScope = PageContext.REQUEST_SCOPE;
      else if (scope.equalsIgnoreCase("session"))
         varScope = PageContext.SESSION_SCOPE;
      else if (scope.equalsIgnoreCase("application"))
         varScope = PageContext.APPLICATION_SCOPE;
      else
         throw new JspException("Invalid scope: " + scope);
   }

   public int doStartTag() throws JspException
   {
      try
      {
         // Retrieve the object
         Object bean = com.garderen.ext.templating.commonlib.BeanTagSupport.bean(requestContext, oid);
         // Place object in page context.
         PageContext pageContext = requestContext.getPageContext();
         if (pageContext != null)
         {
            if (bean != null)
            {
               pageContext.setAttribute(varName, bean, varScope);
            }
            else
            {
               // With no bean found, the attribute is removed so an earlier value under the same
               // name is not left behind.
               pageContext.removeAttribute(varName, varScope);
            }
         }
      }
      catch (Throwable t)
      {
         // Any failure is reported as a JspException with a localized message.
         throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "825"));
      }
      return SKIP_BODY;
   }

   public int doEndTag() throws JspException
   {
      resetTagAttributes();
      return EVAL_PAGE;
   }
   
   private void resetTagAttributes()
   {
      oid = null;
      varName = null;
      // The scope returns to page, its default, for the next use of the tag.
      varScope = PageContext.PAGE_SCOPE;
   }
}
