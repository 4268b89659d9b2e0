/*
 * Writes a script block defining doPostSubmit(JSName, JSCall), which evaluates JSName and, only
 * when the result is truthy, evaluates the JSCall string; the tag's body is skipped.
 */
package com.garderen.as.ui.common.property.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;

import org.apache.struts.action.ActionErrors;

public class CallbackHandlerTag extends VgnTagSupport
{
    
    public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        StringBuffer sb = new StringBuffer();  
        sb.append("\n<script language=\"javascript\">\n");
        sb.append("     function doPostSubmit(JSName, JSCall){\n");
        // If JSName names an undefined global, eval throws a ReferenceError instead of returning
        // false.
        sb.append("         if(eval(JSName)) eval(JSCall);\n");
        sb.append("     }\n");
        sb.append("</script>\n");        
        doWrite(sb.toString());
        return SKIP_BODY;
    } 
}
