/*
 * Takes a file uploaded through a Struts form and streams it into a StreamOps object kept on that
 * form. The data goes in as raw bytes or as characters, depending on the data type of the form
 * already stored in the session under the form's data key. doPerform checks the session, the file
 * handle, the file size and the input stream in that order, and each failure throws. It then
 * copies the data type across, streams the file, clears the handle, marks the form uploaded and
 * stores it back in the session. getActionForward uses the form's close flag to choose between
 * closing the window and showing success.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.ui.cm.coe.struts.form.LOBForm;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.UiCommonWidgetsMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public final class UploadLOBAction extends SPFIndirectAction {
    /**
     * Encoding used to decode CLOB uploads when the request declares none.
     */
    private static final String DEFAULT_ENCODING = "UTF-8";

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {

        LOBForm uploadForm = (LOBForm) form;

        // With the close flag set, nothing is uploaded; getActionForward then returns the
        // window-close forward for the same form.
        if (uploadForm.isCloseRequested()) {
            return;
        }

        VgnSession session = VgnSessionMgr.getSession(request, false);
        // Without a session there is no stored form to take the data type from, so the request is
        // rejected as an invalid session.
        if (session == null) {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, msg);
        }
        // Get the client file handle (set by Struts).
        FormFile clientFile = uploadForm.getClientFile();
        // A missing file handle is reported as an application error, not a validation error.
        if (clientFile == null) {
            MsgObject msg = CoeActionMsg.getMsgObject("15");
            throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, msg);
        }

        // Make sure there's something to read.
        if (clientFile.getFileSize() == 0) {
            // A zero-byte file is rejected here, so an empty upload never reaches the StreamOps.
            MsgObject msg = CoeActionMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
        }
        InputStream inputStream = null;
        try {
            inputStream = clientFile.getInputStream();
        } catch (IOException ex) {
            MsgObject msg = CoeActionMsg.getMsgObject("16");
            // A failure to open the upload stream is rethrown as an application error with the
            // IO_ERROR code.
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, msg);
        }
        // Get the stream ops object, create if need be.
        StreamOps sOps = uploadForm.getStreamOps();
        // The StreamOps is created once and kept on the form, so it goes into the session with the
        // form at the end of this method.
        if (sOps == null) {
            sOps = new StreamOps();
            uploadForm.setStreamOps(sOps);
        }

        // Stream the file.
        LOBForm oldForm = (LOBForm) session.getAttribute(uploadForm.getDataKey());
        // The form stored in the session is the only source of the data type; without it the code
        // cannot tell binary from text.
        if (oldForm == null) {
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, msg);
        }
        // The incoming form takes the stored data type, because the branch below and the form
        // saved afterwards both rely on it.
        uploadForm.setDataType(oldForm.getDataType());
        // If the type is neither BLOB nor CLOB, nothing is streamed, but the form is still marked
        // uploaded and stored.
        if (uploadForm.getDataType().isBLOB()) {
            sOps.uploadStream(inputStream);
        } else if (uploadForm.getDataType().isCLOB()) {
            // For example, a request with no declared encoding decodes the file as UTF-8; one
            // declaring ISO-8859-1 uses that encoding instead.
            String encoding = request.getCharacterEncoding();
            if (encoding == null) {
                encoding = DEFAULT_ENCODING;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, encoding);
            sOps.uploadReader(inputStreamReader);
        }
        // The upload handle is cleared before the form goes into the session; the uploaded flag
        // records that the upload took place.
        uploadForm.setClientFile(null);
        uploadForm.setUploaded(true);
        // Put the form object on the session.
        session.setAttribute(uploadForm.getDataKey(), uploadForm);
        request.setAttribute("LOBForm", uploadForm);
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        // Both forwards are looked up before branching; either is null if the mapping does not
        // define it.
        ActionForward af_success = mapping.findForward("success");
        ActionForward af_closeWindow = mapping.findForward("windowClose");
        LOBForm uploadForm = (LOBForm) form;

        if (uploadForm.isCloseRequested()) {
            return af_closeWindow;
        }
        // Setting the flag means the next pass through the same form instance skips the upload and
        // closes the window.
        uploadForm.setCloseRequested(true);
        return af_success;
    }

    public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response, ActionErrors errors) {
        // Any error ignores the current forward and goes to the indirect forward provided by the
        // superclass.
        return getIndirectActionForward();
    }
}  // public class UploadLOBAction extends SPFIndirectAction
