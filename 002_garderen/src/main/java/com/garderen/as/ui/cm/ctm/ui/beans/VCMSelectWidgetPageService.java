/*
 * Updates a select widget directly from the HTTP request rather than from a parameter map,
 * overriding editBasedOnRequest with a VgnActionErrors list. It first needs a "pageKey" parameter
 * and the ObjectType stored under that key through PropertyUtils. If either is missing, it adds an
 * ApplicationException-keyed error and returns before changing anything. It then stores the posted
 * content type id on the widget unless that id equals the stored ObjectType's own id, and copies
 * the project path. Non-select widgets abort with IREditException.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSelectWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import com.garderen.as.ui.common.VgnActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMSelectWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMSelectWidgetPageService.class.getName());

    /**
     * Constructor for VCMSelectWidgetPageService
     */
    public VCMSelectWidgetPageService()
    {
        super();
    }

    @Override
    public void editBasedOnRequest(
        IVCMWidget widget_,
        HttpServletRequest req_,
        VgnActionErrors errors)
        throws IREditException
    {
        if (widget_ instanceof VCMSelectWidget)
        {
            VCMSelectWidget selectWidget = (VCMSelectWidget) widget_;

            String pageKey = req_.getParameter("pageKey");
            
            if (pageKey == null)
            {
                MsgObject mo = CtmBeansMsg.getMsgObject("4");
                errors.add("com.garderen.as.client.exception.ApplicationException",
                    new VgnActionError(mo));
                // The early return leaves the widget untouched; the content type and project path
                // parameters are never read.
                return;
            }
            
            // The attribute lookup is keyed by pageKey, and the cast requires the stored object to
            // be an ObjectType.
            ObjectType ct = (ObjectType)PropertyUtils.getAttribute(req_,pageKey,"vgnASContentType");

            if (ct == null)
            {
                MsgObject mo = CtmBeansMsg.getMsgObject("2");
                errors.add("com.garderen.as.client.exception.ApplicationException",
                    new VgnActionError(mo));
                return;                
            }           
            
            String contentType = req_.getParameter("_ContentTypeId");            

            // An empty id is treated the same as an absent one.
            if (contentType != null && contentType.length() != 0)
            {
                ManagedObjectVCMRef ctRef = ct.getContentManagementId();
                // For example, if the stored ObjectType's id is "abc" and "abc" is posted, the
                // widget keeps its current content type; any other id, or an ObjectType with no
                // management id, is set on the widget.
                if (ctRef != null && 
                    ctRef.getId().equals(contentType))                     
                {
                    ;   // leave unchanged
                }
                else
                {
                    selectWidget.setContentType(contentType);
                }
            }
            else
            {
                // Select widget missing content type
                MsgObject mo =
                    CtmBeansMsg.getMsgObject("1");
                // Unlike the two checks above, this error does not return, so the project path is
                // still applied.
                errors.add(
                    "com.garderen.as.client.exception.ValidationException",
                    new VgnActionError(mo));
            }

            String projectPath = req_.getParameter("_ProjectPath");
            // Only null is skipped, so an empty project path is stored.
            if (projectPath != null)
            {
                selectWidget.setProjectPath(projectPath);
            }


        }
        else
        {
            // PageService received a widget_ that it does not know how to handle
            MsgObject msg =
                CtmBeansMsg.getMsgObject(
                    "16",
                    widget_.getClass().getName());
            throw new IREditException(this, msg);
        }
    }
}
