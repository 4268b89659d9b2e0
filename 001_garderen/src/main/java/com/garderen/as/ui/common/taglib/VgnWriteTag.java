/*
 * Writes a bean value as the Struts write tag does, but first replaces the scope with one
 * ContextUtils derives from the request, name and given scope.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.bean.WriteTag;

public class VgnWriteTag extends WriteTag {
  
  public int doStartTag() throws JspException {
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    String newScope = ContextUtils.mungeSessionObjectForTag(request, name, scope);
    setScope(newScope);
    return(super.doStartTag());
  }

}
