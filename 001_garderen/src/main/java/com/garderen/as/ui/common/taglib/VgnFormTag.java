package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.html.FormTag;

public class VgnFormTag extends FormTag {
  
  /*
   * A VgnFormTag is an org.apache.struts.taglib.html.FormTag enhanced 
   * to correctly handle the situation when an action form bean
   * is stored in session.
   * This is done by changing the value of the 'scope' attribute
   * (originally given when the tag is used) with a modified scope
   * that is based on the value of the attribute 'name'.
   * After the form start tag, a hidden field carrying the session key
   * is written.
   */
  public int doStartTag() throws JspException {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    String newScope = ContextUtils.mungeSessionObjectForTag(request, name, scope);
    setScope(newScope);
    
    // invoke the parents' doStartTag method now that our
    // "scope" has been possibly munged.
    int result = super.doStartTag();
    
    // Written after the parent's start tag, so the hidden "VgnSessionKey" field lands inside the
    // form element with the current session key as its value.
    StringBuffer buffer = new StringBuffer(128);
    buffer.append("\n<input type=\"hidden\" name=\"");
    buffer.append("VgnSessionKey");
    buffer.append("\" value=\"");
    
    buffer.append(VgnSessionMgr.getSessionKey(request));
    buffer.append("\"/>\n");
    
    // Get the Writer from the pageContext.
    JspWriter writer = pageContext.getOut();
    try{
      writer.print(buffer.toString());
    }catch(IOException ioe){
      // The IOException is not chained to the JspException, so the request attribute under Struts'
      // exception key is the only place it is kept.
      pageContext.setAttribute("org.apache.struts.action.EXCEPTION", ioe, PageContext.REQUEST_SCOPE);
      throw new JspException(TaglibMsg.getMsgObject("15").localize());
    }
    
    // Returns the parent's result, so body handling stays as FormTag decides.
    return (result);
  }
}
