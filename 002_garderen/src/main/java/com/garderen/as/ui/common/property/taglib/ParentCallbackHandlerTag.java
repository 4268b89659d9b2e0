/*
 * Writes a script block defining doParentPostSubmit, which forwards a call to the window that
 * opened this one by handing it to that window's doPostSubmit, as written by CallbackHandlerTag.
 * Nothing happens when there is no opener, when the opener is closed, or when it lacks
 * doPostSubmit.
 */
package com.garderen.as.ui.common.property.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;

import org.apache.struts.action.ActionErrors;

public class ParentCallbackHandlerTag extends VgnTagSupport
{
    public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        StringBuffer sb = new StringBuffer();  
        sb.append("\n<script language=\"javascript\">\n");
        sb.append("     function doParentPostSubmit(jsName, arg1, arg2, arg3, arg4, arg5, arg6){\n");
        sb.append("         if(window.opener && !window.opener.closed){\n");
        sb.append("             if(window.opener.doPostSubmit){\n");
        // Every argument is single-quoted into the call string. Example: jsName "reload" with "a"
        // and "b" and the other arguments omitted gives
        // reload('a','b','undefined','undefined','undefined','undefined'), since missing arguments
        // concatenate as the text undefined.
        sb.append("                 var jsCall= jsName + \"('\" + arg1 + \"','\" + arg2 + \"','\" + arg3 + \"','\" + arg4 + \"','\" + arg5 + \"','\" + arg6 + \"')\";\n");
        sb.append("                 window.opener.doPostSubmit(jsName, jsCall);\n");
        sb.append("             }\n");
        sb.append("         }\n");
        sb.append("     }\n");
        sb.append("</script>\n");
        doWrite(sb.toString());
        return SKIP_BODY;
    }
}
