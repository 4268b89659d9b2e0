package com.garderen.ext.templating.taglib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * This class extends the BodyTagUtil class.
 * Its methods are called by the JSP engine at runtime whenever the JSP file has 
 * a tag for this class. The doEndTag() method of this class is executed to
 * process the tag body and generate its output.
 */
public class ExternalContentTagSupport extends BodyTagUtil
{

   /*
    * (non-Javadoc)
    * 
    * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
    */
   public int doStartTag() throws JspException
   {

      // The body is buffered so doEndTag can hand it to the commonlib call.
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

         // When StringUtil reports the body as empty, nothing is written and the commonlib call is
         // skipped.
         if (StringUtil.isEmpty(bodyContent))
         {
            return EVAL_PAGE;
         }

         String tagContent = bodyContent.getString();

         String externalContentTag = com.garderen.ext.templating.commonlib.ExternalContentTagSupport.externalContent(requestContext,
               tagContent);

         // get the JspWriter from the super class and write the content to the page
         JspWriter out = pageContext.getOut();
         out.println(externalContentTag);

      }
      catch (Throwable e)
      {
         // Catches Throwable, including Errors. The cause is not chained, so only the localized
         // message reaches the page.
         throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "825"));
      }
      return EVAL_PAGE;
   }
}
