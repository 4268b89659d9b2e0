package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Buffers the tag body and writes the inline edit markup for the image attribute named by
 * attributexmlname on the asset given by oid.
 */
public class ImageInlineEditTagSupport extends BodyTagUtil
{
   /**
    * OID of the asset. Taken from the tag's xml attribute
    */
   private String oid           = null;

   /**
    * Name of the attribute to be edited for the asset. Taken from the tag's xml
    * attribute
    */
   private String attributexmlname = null;

   public String getOid()
   {

      return oid;
   }

   public void setOid(String oid)
   {

      this.oid = oid;
   }

   public String getAttributexmlname()
   {

      return attributexmlname;
   }

   public void setAttributexmlname(String attributexmlname)
   {

      this.attributexmlname = attributexmlname;
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
    */
   public int doStartTag()
   {

      return EVAL_BODY_BUFFERED;
   }

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
    */
   public int doEndTag() throws JspException
   {

      try
      {

         String content = null;
         // With an empty body, bodyContent is null and null is passed as the content.
         if (bodyContent != null)
         {
            content = bodyContent.getString();
         }

         String imageInlineEditString = com.garderen.ext.templating.commonlib.ImageInlineEditTagSupport.imageInlineEdit(requestContext,
               oid, attributexmlname, content);

         // get the JspWriter from the super class and write inline scripts to the page
         JspWriter out = pageContext.getOut();
         out.println(imageInlineEditString);
      }
      catch (Throwable t)
      {
         // Throwing here skips resetTagAttributes, so oid and attributexmlname keep their current
         // values.
         throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "840"), t);
      }

      // reset value of the tag's attributes
      resetTagAttributes();

      return EVAL_PAGE;
   }

   /**
    * Reset the values of the tag attributes
    */
   private void resetTagAttributes()
   {      
      // oid is cleared to an empty string, not back to its initial null. getOid after a completed
      // tag returns "".
      oid = "";      
      attributexmlname = null;      
   }
}
