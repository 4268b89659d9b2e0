/*
 * Writes one stylesheet link element into the JSP output and skips the tag body. Which stylesheet
 * is linked depends on whether the configuration reports the management stage. How the link is
 * closed depends on a page attribute that XhtmlTagSupport sets earlier on the same page.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class StyleSheetTagSupport extends TagSupport 
{

  public StyleSheetTagSupport()
  {
  }

  @Override
  public int doStartTag() throws JspException 
  {
	 try
	 {
		JspWriter out = pageContext.getOut();
	    // Write out the dynamic tags for ICE
	    StringBuilder s = new StringBuilder(128);
	    // In the management stage the fixed preview stylesheet path is used, and only this branch
	    // checks the XHTML flag. Otherwise the URI comes from SysUtil and the element always gets
	    // an explicit end tag.
	    if (ConfigUtil.isMgmtStage())
	    {
	      s.append( "<link href=\"");
	      s.append("/");
	      s.append("cps");
	      s.append("/script/preview/style.jsp");
	      s.append("\" rel=\"stylesheet\" type=\"text/css\"");
	      if (isXhtml())
	      {
	        s.append("/>");
	      } else {
	        s.append(">");
	      }
	      s.append("\n");
	    } else {
        s.append("<link href=\"");
        s.append(SysUtil.getStyleSheetURI());
        s.append("\" rel=\"stylesheet\" type=\"text/css\"></link>");
      }

      out.println(s.toString());

      return SKIP_BODY;
    }
    catch (Exception ex)
    {
      // Only the message is carried into the JspException; the original exception is not attached
      // as its cause.
      throw new JspException(ex.getMessage());
    }
    
  }
  
  private boolean isXhtml()
  {
    boolean bXhtml = false;
    String val = (String)pageContext.getAttribute("vgnextxhtml");
    if (val != null)
    {
      // Any letter case of "true" enables XHTML, so "TRUE" counts; a missing attribute or any
      // other value leaves it false.
      if ("true".equalsIgnoreCase(val)) bXhtml = true;
    }
    return bXhtml;
  }

    
}
