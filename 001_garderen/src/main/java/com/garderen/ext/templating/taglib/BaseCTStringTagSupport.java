package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Class <code>BaseCTStringTagSupport</code> is the base class for getting out
 * content class specific localized string, such as label and help.
 * 
 */
public abstract class BaseCTStringTagSupport extends TagSupport
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(BaseCTStringTagSupport.class);

   private String ctName;

   private static final String BEAN_NAME = "widget";

   private String beanName = BEAN_NAME;

   /**
    * Initializes a new instance of <code>BaseCTStringTagSupport</code>.
    */
   public BaseCTStringTagSupport()
   {
      super();
   }

   /**
    * Writes the string to the page output.
    * 
    * @param s
    *           the string to write.
    * @throws JspException
    */
   void doWrite(String s) throws JspException
   {
      try
      {
         JspWriter out = pageContext.getOut();
         out.println(s);
      }
      catch (Exception ex)
      {
         throw new JspException(ex.getMessage());
      }
   }

   /**
    * Processes the start tag.
    * 
    * @return <code>SKIP_BODY</code> if a localized string was written,
    *         otherwise <code>EVAL_BODY_INCLUDE</code>.
    * @throws JspException
    */
   public int doStartTag() throws JspException
   {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      Locale locale = request.getLocale();
      String localizedText = null;
      boolean addRequired = false;

      // The widget is read from page scope only, under beanName, which is "widget" unless set.
      TransformingWidget widget = (TransformingWidget)pageContext.getAttribute(beanName);
      if (widget != null)
      {
         AttributeDefinitionData add = widget.getAttributeDefinitionData();
         String addName = null;
         // Without attribute definition data, addName stays null and no localized text is looked
         // up.
         if (null != add)
         {
            addName = add.getName();
         	addRequired = add.getRequired();
         }
         if (addName != null)
         {
            // Example: ctName "Article", attribute "title" and type "label" give the key
            // "Article_title_label".
            String localizedStringKey = ctName + "_" + addName + "_" + getStringType();
            try
            {
               localizedText = SysUtil.getMessage(locale, localizedStringKey);
            }
            catch (MissingResourceException mre)
            {
               if (logger.isDebugEnabled())
                  logger.debug("unable to load localized resource based on key: " + localizedStringKey);
            }
         }
      }
      if (null != localizedText)
      {
         StringBuffer s = new StringBuffer();
         // The required flag lets a subclass choose a different prefix for required attributes.
         s.append(getPrefixString(addRequired));
         s.append(localizedText);
         s.append(getPostfixString());
         doWrite(s.toString());
         // The localized text replaces the body. The body is evaluated only when no text was
         // found.
         return SKIP_BODY;
      }
      return EVAL_BODY_INCLUDE;
   }

   public int doEndTag() throws JspException
   {
      // Resetting happens at end tag so a pooled tag instance starts the next use with default
      // attributes.
      resetTagAttributes();
      return EVAL_PAGE;
   }

   private void resetTagAttributes()
   {
      ctName = null;
      // beanName goes back to its default instead of null, so later lookups still use "widget".
      beanName = BEAN_NAME;
   }

   /**
    * Getter for ctName.
    * 
    * @return Returns the ctName.
    */
   public String getCtName()
   {
      return ctName;
   }

   /**
    * Setter for <code>ctName</code>.
    * 
    * @param ctName
    *           The ctName to set.
    */
   public void setCtName(String ctName)
   {
      this.ctName = ctName;
   }

   /**
    * Getter for beanName.
    * 
    * @return Returns the beanName.
    */
   public String getBeanName()
   {
      return beanName;
   }

   /**
    * Setter for <code>beanName</code>.
    * 
    * @param beanName
    *           The beanName to set.
    */
   public void setBeanName(String beanName)
   {
      this.beanName = beanName;
   }

   /**
    * Gets the prefix for the localized text.
    * 
    * @return the prefix string.
    */
   abstract String getPrefixString(boolean addRequired);

   /**
    * Gets the postfix for the localized text.
    * 
    * @return the postfix string.
    */
   abstract String getPostfixString();

   /**
    * Gets the localized string type, such as label and help.
    * 
    * @return the localized string type.
    */
   abstract String getStringType();

}
