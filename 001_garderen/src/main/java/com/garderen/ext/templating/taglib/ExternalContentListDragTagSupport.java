package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Buffers the tag body and writes it out wrapped in the markup built for dragging an external
 * content list item.
 */
public class ExternalContentListDragTagSupport extends BodyTagUtil
{
   private static final ContextLogger LOG = LoggingManager
                                                .getContextLogger(ExternalContentListDragTagSupport.class);

   private String                     wemXItemId = null;

   private String                     wemXItemName = null;

   public int doStartTag()
   {

      // The body is buffered so doEndTag can read it through bodyContent.
      return EVAL_BODY_BUFFERED;
   }

   /**
    * Writes the content of the tag, prepared for dragging items from the
    * external content list, to the page.
    */
   public int doEndTag() throws JspException
   {

      try
      {

         JspWriter out = pageContext.getOut();

         String tagContent = null;
         // bodyContent stays null when the tag has an empty body, and null is then passed on as
         // the content.
         if (bodyContent != null)
         {
            tagContent = bodyContent.getString();
         }

         String externalContentListDragString = com.garderen.ext.templating.commonlib.ExternalContentListDragTagSupport.externalContentListDrag(requestContext,
               wemXItemId, wemXItemName, tagContent);
         out.print(externalContentListDragString);

         // reset value of the tag's attributes
         resetTagAttributes();
      }
      catch (Exception ex)
      {
         // Only the localized message is logged and thrown. The caught exception is not attached
         // as the cause.
         String errorMsg = SysUtil.getMessage(requestContext.getLocale(), "852");

         if (LOG.isErrorEnabled())
            LOG.error(errorMsg);
         throw new JspException(errorMsg);
      }
      return EVAL_PAGE;
   }

   /**
    * Reset the values of the tag attributes
    */
   private void resetTagAttributes()
   {

      wemXItemId = null;
      wemXItemName = null;
   }

   /**
    * Get the wemxitemid value
    * @return  String - wemxitemid value
    */
   public String getWemXItemId()
   {

      return wemXItemId;
   }

   /**
    * Set the wemxitemid value
    */
   public void setWemXItemId(String wemXItemId)
   {

      this.wemXItemId = wemXItemId;
   }

   /**
    * Get the wemxitemname value
    * @return  String - wemxitemname value
    */
   public String getWemXItemName()
   {

      return wemXItemName;
   }

   /**
    * Set the wemxitemname value
    */
   public void setWemXItemName(String wemxItemName)
   {

      this.wemXItemName = wemxItemName;
   }
}
