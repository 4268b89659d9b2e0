package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 *
 * This class extends the BodyTagUtil class.
 * Its methods are called by the JSP engine at runtime whenever the JSP file has 
 * a tag for this class. The doEndTag() method of this class is executed to
 * process the tag body and generate its output.
 */
public class InlineEditTagSupport extends BodyTagUtil
{
   /**
    * OID of the asset. Taken from the tag's xml attribute
    */
   private String oid           = "";

   /**
    * Name of the attribute to be edited for the asset. Taken from the tag's xml
    * attribute
    */
   private String attributexmlname = null;

   /**
    * Name of the relation to be used. Taken from the tag's xml attribute
    */
   private String relationIdentity = "";

   /**
    * Get the value of the "oid" attribute
    *
    * @return The OID of the asset
    */
   public String getOid()
   {

      return oid;
   }

   /**
    * Set the value of the "oid" attribute
    *
    * @param oid The OID of the asset
    */
   public void setOid(String oid)
   {

      this.oid = oid;
   }

   /**
    * Get the value of the "attributexmlname" attribute
    *
    * @return The name of the attribute
    */
   public String getAttributexmlname()
   {

      return attributexmlname;
   }

   /**
    * Set the value of the "attributexmlname" attribute
    *
    * @param attributexmlname The name of the attribute
    */
   public void setAttributexmlname(String attributexmlname)
   {

      this.attributexmlname = attributexmlname;
   }

   /**
    * Get the value of the "relationIdentity" attribute
    *
    * @return The identity of the relation
    */
   public String getRelationIdentity()
   {

      return relationIdentity;
   }

   /**
    * Set the value of the "relationIdentity" attribute
    *
    * @param relationIdentity The identity of the relation
    */
   public void setRelationIdentity(String relationIdentity)
   {

      this.relationIdentity = relationIdentity;
   }

   /**
    * Buffers the tag body so that it can be processed in doEndTag().
    */
   public int doStartTag()
   {

      // The body is buffered so doEndTag can read it through bodyContent.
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

         String tagContent = null;
         // With an empty body, bodyContent is null and null is passed as the tag content.
         if (bodyContent != null)
         {
            tagContent = bodyContent.getString();
         }   

         // relationIdentity is passed as is. It is "" unless the attribute was set.
         String inlineEditString = com.garderen.ext.templating.commonlib.InlineEditTagSupport.textInlineEdit(requestContext,
               oid, attributexmlname, tagContent, relationIdentity);

         // get the JspWriter from the super class and write inline scripts to the page
         JspWriter out = pageContext.getOut();
         out.println(inlineEditString);
      }
      catch (Throwable t)
      {
         // Throwing here skips resetTagAttributes, so all attributes keep their current values.
         throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "836"), t);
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
      // oid returns to its initial "", and attributexmlname returns to null. relationIdentity is
      // not reset and keeps its last value on a reused handler.
      oid = "";      
      attributexmlname = null;
   }
}
