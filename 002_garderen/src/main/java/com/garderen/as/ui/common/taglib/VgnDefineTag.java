/*
 * Struts bean:define that, before the standard lookup, swaps its scope for the one
 * ContextUtils.mungeSessionObjectForTag returns.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.bean.DefineTag;

public class VgnDefineTag extends DefineTag {

  public VgnDefineTag() {
    super();
  }

  public int doStartTag() throws JspException {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    String newScope = ContextUtils.mungeSessionObjectForTag(request, name, scope);
    // The scope must be replaced before super.doStartTag reads it.
    setScope(newScope);
    return super.doStartTag();
  }
}
