/*
 * Defines a bean as the Struts define tag does, but first swaps the tag's scope for one
 * ContextUtils derives from the request, bean name and given scope.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.ui.common.util.ContextUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.bean.DefineTag;

public class VgnDefineTag extends DefineTag {

    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        String newScope = ContextUtils.mungeSessionObjectForTag(request, name, scope);
        setScope(newScope);
        return(super.doStartTag());
    }
}
