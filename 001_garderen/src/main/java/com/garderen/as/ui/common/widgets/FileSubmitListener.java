/*
 * Handles a file widget's form submit by taking the chosen file id from the user session and
 * writing it into the widget and the submit event. The hierarchy browser result is checked first.
 * Only when that result is absent does submitPerformed fall back to an id left under the widget's
 * upload key. Each session entry is removed as it is read, so a result is applied once.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

public class FileSubmitListener extends BasicSubmitEventListener 
{

    public void submitPerformed(WidgetSubmitEvent evt) throws AuthorizationException, ApplicationException, ValidationException 
    {
        super.submitPerformed(evt);

        // get browsed file, if any, and stop.
        if (! getBrowsedFile(evt))
        {
            String reqFileId = null;
            FileTransformingWidget widget = (FileTransformingWidget) evt.getWidget();
        
            // The upload key comes from FileTransformingWidget, derived from this widget's form
            // name.
            String sessionKey = FileTransformingWidget.getUploadSessionKey(widget.getFormName());
            HttpServletRequest request = evt.getRequest();
            if ((request == null) || (request.getSession(false) == null))
            {
                MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
                throw ApplicationException.getOne(this, msg, null);
            }
            // The active session is set up from the request before the lookup. A null session
            // after that becomes a ValidationException with INVALID_SESSION.
            VgnSessionMgr.setupActiveSession(request);
            VgnSession session = VgnSessionMgr.getSession(request, false);
            if (session == null)
            {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            reqFileId = (String) session.getAttribute(sessionKey);
            // Removed right after it is read, so a later submit does not apply the same upload
            // again. A null id leaves the widget and the event untouched here.
            session.removeAttribute(sessionKey);
            if (reqFileId != null)
                setFileWidgetValue(reqFileId, widget, evt);
        }
    }
    

    /**
     * Returns true only when a browser result was found and applied. A missing session or session
     * key throws ApplicationException at once, before submitPerformed's upload fallback is
     * reached.
     */
    protected boolean getBrowsedFile(WidgetSubmitEvent evt) throws AuthorizationException, ApplicationException, ValidationException 
    {
        boolean valueRetrieved = false;
        VgnSession session = VgnSessionMgr.getSession(evt.getRequest(), false);
        FileTransformingWidget widget = (FileTransformingWidget) evt.getWidget();
        HierarchyBrowserResult resultObject = null;
        String result = null;

        String sessionVar = widget.getSessionKey("_hb_result");
        try
        {
            if ( session != null && sessionVar != null )
            {
                resultObject = (HierarchyBrowserResult) session.getAttribute(sessionVar);
                session.removeAttribute(sessionVar);
                if ( resultObject != null )
                {
                    // The single-select value goes through setFileWidgetValue in the same way as
                    // an uploaded file id.
                    result = resultObject.getSingleSelectValue();
                    setFileWidgetValue(result, widget, evt);
                    valueRetrieved = true;
                }
            }
            else
            {
                MsgObject msg = UiCommonWidgetsMsg.getMsgObject("3");
                throw ApplicationException.getOne(this, msg, null);
            }

        }
        catch (IllegalStateException se)
        {
            // An IllegalStateException raised while reading, removing or applying the result is
            // wrapped as ApplicationException.
            MsgObject msg = UiCommonWidgetsMsg.getMsgObject("4");
            throw ApplicationException.getOne(this, msg, se);
        }
        return valueRetrieved; 
    }

    /**
     * Sets the widget's vcmId to the given file id and stores the value to persist in the event.
     * 
     * @param fileId
     * @param widget
     * @param evt
     * @throws ApplicationException
     */
    protected void setFileWidgetValue(String fileId, FileTransformingWidget widget, WidgetSubmitEvent evt) throws AuthorizationException, ApplicationException, ValidationException
    {
        String filePlacementPath = null;
        widget.setVcmId(fileId);
        filePlacementPath = widget.getValueToPersist(fileId);
        evt.setValue(filePlacementPath);
    }

}
