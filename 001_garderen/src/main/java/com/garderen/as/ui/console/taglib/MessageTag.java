/*
 * JSP tag that writes a localized message. The id and bundle attributes select the text, an
 * optional locale overrides the request locale, and arguments gathered through addArgument between
 * the start and end tag fill its placeholders. doStartTag clears arguments left from a previous
 * use, and release restores the defaults so the tag can be reused.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.util.LocalizationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag
  extends TagSupport
{
  private String id = "";
  private String bundle = "";
  private Locale locale = null;
  private List arguments = null;
  
  public Locale getLocale()
  {
    return this.locale;
  }
  
  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }
  
  public String getBundle()
  {
    return this.bundle;
  }
  
  public void setBundle(String bundle)
  {
    this.bundle = bundle;
  }
  
  public String getId()
  {
    return this.id;
  }
  
  public void setId(String id)
  {
    this.id = id;
  }
  
  protected void addArgument(String arg)
  {
    if (this.arguments == null) {
      this.arguments = new ArrayList();
    }
    this.arguments.add(arg);
  }
  
  protected Object[] getArguments()
  {
    if (this.arguments == null) {
      return null;
    }
    // Arguments are returned in the order they were added.
    return this.arguments.toArray(new Object[this.arguments.size()]);
  }
  
  public int doStartTag()
  {
    if (this.arguments != null) {
      this.arguments.clear();
    }
    this.arguments = null;
    // 1 is EVAL_BODY_INCLUDE, so the body runs and can add arguments before doEndTag.
    return 1;
  }
  
  public int doEndTag()
    throws JspException
  {
    Object[] args = null;
    Locale locale = getLocale();
    if (locale == null) {
      locale = this.pageContext.getRequest().getLocale();
    }
    if (getArguments() != null) {
      args = getArguments();
    }
    try
    {
      this.pageContext.getOut().write(LocalizationUtils.localizeString(getBundle(), 
        getId(), locale, args));
      // 6 is EVAL_PAGE, so the rest of the page is processed.
      return 6;
    }
    catch (IOException ioe)
    {
      // The JspException carries only the cause's message, not the cause itself.
      throw new JspException(ioe.getMessage());
    }
    catch (ApplicationException e)
    {
      throw new JspException(e.getMessage());
    }
  }
  
  public void release()
  {
    super.release();
    this.id = "";
    this.bundle = "";
    this.locale = null;
    if (this.arguments != null) {
      this.arguments.clear();
    }
    this.arguments = null;
  }
}
