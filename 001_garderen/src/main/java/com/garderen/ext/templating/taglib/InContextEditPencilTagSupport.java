package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 *
 * This class extends the BodyTagUtil class. Its doStartTag() method
 * is executed whenever the JSP file has a tag for this class,
 * to process the tag and generate its output.
 */
public class InContextEditPencilTagSupport extends BodyTagUtil
{
   /**
    * Never reset by this class. It keeps its last value until setOid is called again.
    */
   private String oid = null;

   /**
    * Get the value of the "oid" attribute
    * @return The OID of the asset
    */
   public String getOid()
   {

      return oid;
   }

   /**
    * Set the value of the "oid" attribute
    * @param oid The OID of the asset
    */
   public void setOid(String oid)
   {

      this.oid = oid;
   }

   /**
    * Writes the edit pencil for the asset with the given OID to the page
    * and skips the tag body.
    */
   public int doStartTag() throws JspException
   {

      try
      {

         JspWriter out = pageContext.getOut();

         String editPencilString = com.garderen.ext.templating.commonlib.InContextEditPencilTagSupport.editPencil(requestContext,
               oid);
         out.println(editPencilString);

         // The pencil is written at start and the body is never evaluated.
         return SKIP_BODY;
      }
      catch (Exception ex)
      {
         // The original exception is kept as the cause.
         throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "841"), ex);
      }
   }
}
