/*
 * Opens the form through the Struts FormTag after its scope is replaced by ContextUtils, then
 * writes a hidden VgnSessionKey input right after the opening tag. Submitting the form therefore
 * sends the key back with the other fields.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.struts.Globals;
import org.apache.struts.taglib.html.FormTag;

/**
 * Variant of org.apache.struts.taglib.html.FormTag that resolves its scope
 * through ContextUtils and writes a hidden field holding the session key.
 */
public class VgnFormTag extends FormTag {

  public VgnFormTag() {
    super();
  }
  
  public int doStartTag() throws JspException {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    String newScope = ContextUtils.mungeSessionObjectForTag(request, name, scope);
    setScope(newScope);
    // The superclass writes the opening form tag first, which places the hidden field inside the
    // form.
    int result = super.doStartTag();
    
    // Output the hidden context field HTML
    StringBuffer buffer = new StringBuffer(128);
    
    buffer.append("\n");
    buffer.append("<input type=\"hidden\" name=\"");
    buffer.append("VgnSessionKey");
    buffer.append("\" value=\"");
    // The key for this request comes from VgnSessionMgr.
    buffer.append(VgnSessionMgr.getSessionKey(request));
    buffer.append("\"/>\n");
    
    JspWriter writer = pageContext.getOut();
    try {
      writer.print(buffer.toString());
    } catch (IOException ioe) {
      // The IOException is kept in request scope under the Struts exception key, because the
      // thrown JspException carries only a localized message.
      pageContext.setAttribute(Globals.EXCEPTION_KEY, ioe, PageContext.REQUEST_SCOPE);
      throw new JspException(TaglibMsg.getMsgObject("15").localize());   
    }

    return result;
  }
}
