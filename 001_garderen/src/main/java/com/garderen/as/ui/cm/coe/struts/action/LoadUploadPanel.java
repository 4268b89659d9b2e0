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

/*
 * Action to load the upload panel JSP by setting a new LOBForm request attribute.
 */
public class LoadUploadPanel extends VgnAction
    {

    /**
     * Builds a fresh LOBForm for the upload panel. Only dataKey and the data type are copied from
     * the form held in the session under dataKey.
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException
        {
        String dataKey = request.getParameter("dataKey");

        // The create flag is true, but the null check still guards the session lookup.
        VgnSession session = VgnSessionMgr.getSession(request,true);
        if (session == null)
            {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }

        // Precondition: the session holds a LOBForm under dataKey. A missing entry or a missing
        // dataKey parameter fails with a ValidationException.
        LOBForm oldForm = (LOBForm) session.getAttribute(dataKey);
        if (oldForm == null)
            {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
        LOBForm uploadForm = new LOBForm();
        uploadForm.setDataKey(dataKey);
        uploadForm.setDataType( oldForm.getDataType() );

        // place the form object in the request so it can be used by the panel jsp
        request.setAttribute("LOBForm", uploadForm );
        }


    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        {
        // The outcome never varies; it always forwards to "success".
        return mapping.findForward("success");
        }

    }
