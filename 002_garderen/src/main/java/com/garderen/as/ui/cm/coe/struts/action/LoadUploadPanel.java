/*
 * Prepares a fresh upload form for a large-object field whose earlier form is held in the session
 * under the dataKey request parameter, copying across only the key and the data type.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadUploadPanel extends VgnAction
{

    /**
     * Needs the dataKey parameter to name a form already stored in the session.
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        String dataKey = request.getParameter("dataKey");
        VgnSession session = VgnSessionMgr.getSession(request, true);
        // A missing session and a missing stored form both throw INVALID_SESSION with the same
        // message.
        if (session == null)
        { 
        	MsgObject mo = UiCommonMsg.getMsgObject("43");
        	throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        LOBForm oldForm = (LOBForm)session.getAttribute(dataKey);
        if (oldForm == null)
        {
        	MsgObject mo = UiCommonMsg.getMsgObject("43");
        	throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
        }
        // The new form is empty apart from these two values and reaches the page as the LOBForm
        // request attribute; the stored session form stays in place.
        LOBForm uploadForm = new LOBForm();
        uploadForm.setDataKey(dataKey);
        uploadForm.setDataType(oldForm.getDataType());
        request.setAttribute("LOBForm", uploadForm);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Always the success forward of the mapping.
        return mapping.findForward("success");
    }
}
