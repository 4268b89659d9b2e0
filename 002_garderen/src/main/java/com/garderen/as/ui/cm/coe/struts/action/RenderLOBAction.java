/*
 * Streams large-object data kept in the HTTP session back to the browser. doPerform picks the
 * content type from the "mimeType" request parameter, then the form, then "text/html", and uses
 * the submitted form's data key to find a LOBForm held in the session (UploadLOBAction stores
 * forms there under that key). It then copies that form's StreamOps content into the response, as
 * bytes for BLOB data or as characters for CLOB data. Because the body is written directly, a
 * successful request returns a no-op forward, while errors go to the indirect forward.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RenderLOBAction extends SPFIndirectAction
{
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // Get the form.
        LOBForm uploadForm = (LOBForm) form;

        // An empty string counts as absent at each step, so "mimeType=" in the request falls back
        // to the form's value, and if that is also empty the type becomes "text/html".
        String mimeType = request.getParameter( "mimeType" );
        if ( mimeType == null || mimeType.length() == 0 )  mimeType = uploadForm.getMimeType();
        if ( mimeType == null || mimeType.length() == 0 )  mimeType = "text/html";

        // If the dataKey is null then something is way wrong.
        if ( uploadForm.getDataKey() == null )
        {
            // Without a data key there is nothing to look up in the session, so the request fails
            // with message 17 before any session is touched.
            MsgObject msg = CoeActionMsg.getMsgObject( "17" );
            throw ValidationException.getOne( ASErrorCode.UNKNOWN, this, msg );
        }

        // Get the session.
        VgnSession session = VgnSessionMgr.getSession( request, true );
        if ( session == null )
        {
            // A session that cannot be obtained is reported as an invalid-session validation error
            // rather than as the generic message 17.
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject( "3" );
            throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, msg );
        }

        // Get the stored form.
        LOBForm formbean = (LOBForm) session.getAttribute( uploadForm.getDataKey() );

        // If no form was found, then something is way wrong.
        if ( formbean == null )
        {
            // The key must name a LOBForm already stored in the session; a missing entry fails the
            // same way as a missing key.
            MsgObject msg = CoeActionMsg.getMsgObject( "17" );
            throw ValidationException.getOne( ASErrorCode.UNKNOWN, this, msg );
        }

        // Get StreamOps from the formbean.
        StreamOps sOps = formbean.getStreamOps();

        // Set up the response
        response.setContentType( mimeType + "; charset=UTF-8" );

        // If there is stored data, write it to the response
        if ( sOps != null )
        {
            // When sOps is null, or the data type is neither BLOB nor CLOB, nothing is written and
            // the client gets an empty body with the content type already set. The ";
            // charset=UTF-8" suffix is added even for binary types.
            if ( formbean.getDataType().isBLOB() )
            {
                OutputStream outputStream = response.getOutputStream();
                sOps.downloadStream( outputStream );
                outputStream.flush();
                outputStream.close();
            }
            else
            if ( formbean.getDataType().isCLOB() )
            {
                // The writer takes its charset from the content type set above, so setContentType
                // has to come before getWriter for the UTF-8 setting to apply.
                Writer writer = response.getWriter();
                sOps.downloadWriter( writer );
                writer.flush();
                writer.close();
            }
        }
    }


    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // doPerform has already written and closed the response, so no mapped forward is returned.
        return VgnActionForward.NOOP;
    }


    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    {
        // Errors are sent to the indirect forward supplied by SPFIndirectAction.
        return getIndirectActionForward();
    }
}
