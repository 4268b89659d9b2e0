package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public final class UploadLOBAction extends SPFIndirectAction
{
    private static final String DEFAULT_ENCODING = "UTF-8";
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        // Get the form.
        LOBForm uploadForm = (LOBForm) form;

        // If not uploading, then we're closing. Do nothing.
        if ( uploadForm.isCloseRequested() ) return;

        // Get the session.
        VgnSession session = VgnSessionMgr.getSession( request, false );
        if ( session == null )
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject( "3" );
            throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, msg );
        }

        // Get the upload data stuff. 
        FormFile clientFile = uploadForm.getClientFile();
        if ( clientFile == null )
        {
            MsgObject msg = CoeActionMsg.getMsgObject( "15" );
            throw ApplicationException.getOne( ASErrorCode.UNKNOWN, this, msg );
        }

        if ( clientFile.getFileSize() == 0 )
        {
            MsgObject msg = CoeActionMsg.getMsgObject( "17" );
            throw ValidationException.getOne( ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg );
        }

        // get a handle on the uploaded file (assume binary type)
        InputStream inputStream = null;
        try
        {
            inputStream = clientFile.getInputStream();
        }
        catch ( IOException ex )
        {
            MsgObject msg = CoeActionMsg.getMsgObject( "16" );
            throw ApplicationException.getOne( ASErrorCode.IO_ERROR, this, msg );
        }

        // Get a hold of our StreamOps
        StreamOps sOps = uploadForm.getStreamOps();
        if ( sOps == null )
        {
            sOps = new StreamOps();
            uploadForm.setStreamOps( sOps );
        }

        // Get a hold of the old form.
        LOBForm oldForm = (LOBForm) session.getAttribute( uploadForm.getDataKey() );
        if ( oldForm == null )
        {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject( "3" );
            throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, msg );
        }
        uploadForm.setDataType( oldForm.getDataType() );

        // delegate to the sOps to upload the data
        if ( uploadForm.getDataType().isBLOB() )
            sOps.uploadStream( inputStream );
        else
        if ( uploadForm.getDataType().isCLOB() )
        {
            String encoding = request.getCharacterEncoding();
            if ( encoding == null )
                encoding = DEFAULT_ENCODING;
            InputStreamReader inputStreamReader = new InputStreamReader( inputStream, encoding );
            sOps.uploadReader( inputStreamReader );
        }

        // explicitly remove the reference to the uploaded file.
        uploadForm.setClientFile( null );

        // Store the form in the session.
        uploadForm.setUploaded( true );
        session.setAttribute( uploadForm.getDataKey(), uploadForm );
        request.setAttribute( "LOBForm", uploadForm );
    }


    /**
     * Handles the close of the upload window. On close request, it sets up a call that marks the
     * parent window dirty and forwards to the window close page. On upload request, it just flips
     * the close requested flag so the upload isn't repeated.
     */
    public ActionForward getActionForward( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        // Get Global forwards
        ActionForward af_success = mapping.findForward( "success" );
        ActionForward af_closeWindow = mapping.findForward( "windowClose" );

        // Get the form.
        LOBForm uploadForm = (LOBForm) form;        

        // If closing then setup for closing.
        if ( uploadForm.isCloseRequested() )
        {
            // Send back to popup launcher to set window dirty and close popup on an upload.
            WindowControlBean wcb = WindowControlBean.createPropertiesBean( request, "refresh" );

            // Call back safeSetDirty and pass true as param.
            String jsName = "safeSetDirty";
            ArrayList params = new ArrayList();
            params.add( "true" );

            // Build the Javascript call
            String jsCall = WindowControlBean.buildJSCall( jsName, params );

            // Set the javascript on the WindowControlBean.
            wcb.setJsName( jsName );
            wcb.setJsCall( jsCall );

            // Send to link window to close.
            return af_closeWindow;
        }

        // Set the close flag, and go to the main upload panel.
        uploadForm.setCloseRequested( true );
        return af_success;
    }


    /**
     * Error handling from upload.
     */
    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form,
                                               HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    {
        return getIndirectActionForward();
    }
}
