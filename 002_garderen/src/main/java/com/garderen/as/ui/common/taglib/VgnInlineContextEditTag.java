/*
 * When this JVM runs in the management data store and a contentId is set, wraps the tag body in a
 * link to the CMA viewer for that id and optionally adds a default image before closing the link.
 * doStartTag writes the opening anchor and asks for a buffered body. The container passes that
 * body in through setBodyContent, and doEndTag writes it out, followed by the image and the
 * closing anchor. In every other case nothing is written. Config and IO failures are stored under
 * the Struts exception key and rethrown as JspException.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.util.ConfigAccessUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.Globals;

public class VgnInlineContextEditTag extends BodyTagSupport {

  private BodyContent bodyContent;
  private String contentId;
  private boolean defaultImage = true;

  /**
   * Guards a one-time lookup shared by all instances; after the first call, inMgmtCDS is never
   * read from ConfigUtil again.
   */
  private static boolean configUtilCalled = false;
  private static boolean inMgmtCDS;

  private static final String CMA_VIEWER_HREF_PREFIX = "/AppConsole/secure/cmaViewer.do?spfAId=";
  private static final String DEFAULT_IMAGE_TAG_PREFIX = "<img src=\"";
  private static final String DEFAULT_IMAGE_TAG_SUFFIX = "/AppConsole/common/images/inlineContextEdit.gif\"/>";

 public void setBodyContent(BodyContent bodyContent) {
    this.bodyContent = bodyContent;
  }

  public void setContentId(String contentId) {
    this.contentId = contentId;
  }

  public void setDefaultImage(boolean defaultImage) {
    this.defaultImage = defaultImage;
  }
  public int doStartTag() throws JspException {
    // When the tag has an empty body the container does not call setBodyContent, so clearing the
    // field here keeps doEndTag from writing a buffer left over from an earlier use of this
    // handler.
    bodyContent = null;
    Locale tagLocale = VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest());
    try {
      if (!configUtilCalled) {
        inMgmtCDS = ConfigUtil.inMgmtCDS();
        configUtilCalled = true;
      }

      // See if we're in the management data store for this JVM
      if (inMgmtCDS && contentId != null && contentId.length() > 0) {
        // build the link to the CMA viewer for this content id
    	  StringBuffer prefixBuffer = new StringBuffer(64);
        // The server URI prefix goes in front of the relative viewer path, which makes the link
        // absolute.
        String prefix = getPrefix();
        prefixBuffer.append(prefix);

        prefixBuffer.append(CMA_VIEWER_HREF_PREFIX);
        
        StringBuffer url = new StringBuffer(256);
        url.append("<a href= ");
        url.append(prefixBuffer);
        url.append(contentId);
        url.append(" target='new' >");
        
        // Open the link; the body of the tag goes inside it
        pageContext.getOut().print(url);
        
        // This makes the container capture the body in a BodyContent rather than writing it
        // straight out, so doEndTag can place it inside the anchor.
        return EVAL_BODY_BUFFERED;
      }
    } catch (ConfigException ce) {
      pageContext.setAttribute(Globals.EXCEPTION_KEY, ce, PageContext.REQUEST_SCOPE);   
      throw new JspException(TaglibMsg.getMsgObject("16").localize(tagLocale),ce);
    } catch (IOException ioe) {
      pageContext.setAttribute(Globals.EXCEPTION_KEY, ioe, PageContext.REQUEST_SCOPE);
      throw new JspException(TaglibMsg.getMsgObject("17").localize(tagLocale), ioe);
    }
    
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    Locale tagLocale = VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest());
    try {
      // This repeats the test from doStartTag, so the anchor is closed only when it was opened.
      if (inMgmtCDS && contentId != null && contentId.length() > 0) {

        if (bodyContent != null) {
          // The captured body is copied to the enclosing writer, which puts it between the opening
          // anchor and the image.
          bodyContent.writeOut(bodyContent.getEnclosingWriter());
        }

        // ok so far, add the default image if necessary
        JspWriter writer = pageContext.getOut();

        // defaultImage is true unless the tag turns it off; the image path takes the same server
        // prefix as the link.
        if (defaultImage) {
          writer.print(DEFAULT_IMAGE_TAG_PREFIX);
          writer.print(getPrefix());
          writer.println(DEFAULT_IMAGE_TAG_SUFFIX);
        }
        pageContext.getOut().println("</a>");
      }
    } catch (IOException ioe) {
      pageContext.setAttribute(Globals.EXCEPTION_KEY, ioe, PageContext.REQUEST_SCOPE);
      throw new JspException(TaglibMsg.getMsgObject("17").localize(tagLocale), ioe);
    }
    
    return EVAL_PAGE;
  }

  private static String getPrefix() {
    if (inMgmtCDS) {
      // Just use our local server information
      return ConfigAccessUtils.getServerURIPrefix();
    } else {
      return "";
    }
  }
}
