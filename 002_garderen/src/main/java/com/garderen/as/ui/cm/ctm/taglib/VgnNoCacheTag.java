package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;

import org.apache.struts.action.ActionErrors;

/**
 * Taglib writes  no cache meta tags to the page.
*/
public class VgnNoCacheTag extends VgnTagSupport
{
    /**
     * Writes no cache meta tags to the page.
     * @param errors - Struts ActionErrors object.
     * @return integer - value that indicates the next state.
     * @exception AuthorizationException
     *            error occured checking for authorization on an object in VCM.
     * @exception ValidationException
     *            a check on a value failed.
     * @exception ApplicationException
     *            a more serious problem occured.
     */
    public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException 
    {
        StringBuffer s = new StringBuffer();
        s.append("<meta http-equiv=\"Expires\" CONTENT=\"0\">");
        s.append("<meta http-equiv=\"Pragma\" CONTENT=\"no-cache\">");
        s.append("<meta http-equiv=\"Cache-Control\" CONTENT=\"no-cache\">");
        doWrite(s.toString());
        // The tag's body is never evaluated.
        return SKIP_BODY;
    }
}
