/*
 * Prepares the page editor's request for one content instance: it reads the content type and
 * content instance from request attributes, puts the transformer named by a request parameter on
 * the page, then builds widgets from the type and sets the common page attributes from the type,
 * instance and widgets, throwing an ApplicationException if either object is absent.
 */
package com.garderen.ext.link.ui.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.coe.struts.form.CoeFormMsg;
import com.garderen.as.ui.cm.coe.struts.form.ObjectEditorSheet;
import com.garderen.as.ui.cm.coe.struts.logic.ObjectEditorLogic;
import com.garderen.as.ui.cm.coe.struts.logic.WidgetManager;
import com.garderen.ext.link.transformer.ITransformer;
import com.garderen.ext.link.transformer.TransformerFactory;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Custom implementation of the COE for ExtLinkContentComponent ContentType.
 * Customers can extend this class to change the display behavior of the Page Editor 
 * (For eg: including the JavaScript for the click-to-select the content widget , using a custom JSP, using custom Taglibs, 
 * adding new beans to the Request).
 */
public class ContentInstanceFormSheet extends ObjectEditorSheet
{
    public ContentInstanceFormSheet()
    {
    }

    @Override
    public void setContentObjectsInPage(HttpServletRequest request, ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        ContentType contentType = (ContentType)request.getAttribute("vignette.coe.ContentType");
        ContentInstance contentInstance = (ContentInstance)request.getAttribute("vignette.coe.ContentInstance");
        // The transformer is stored on _page before the null checks, so it is already set even
        // when the method then throws.
        ITransformer contentTransformer = TransformerFactory.getTransformerInstance(request.getParameter("unstructuredContentTransformer"));
        _page.setAttribute("unstructuredContentTransformer", contentTransformer);
        // The instance is checked before the type, so when both are missing the exception carries
        // message key "3", not "2".
        if(contentInstance == null)
        {
            MsgObject msg = CoeFormMsg.getMsgObject("3");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ContentInstanceFormSheet.class, msg);
        }
        if(contentType == null)
        {
            MsgObject msg = CoeFormMsg.getMsgObject("2");
            throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, ContentInstanceFormSheet.class, msg);
        } else
        {
            // Widgets are built from the content type alone, with errors passed in; the instance
            // only reaches the page through setCommonPageAttributes together with those widgets.
            WidgetManager widgets = ObjectEditorLogic.buildWidgets(contentType, errors);
            setCommonPageAttributes(contentType, contentInstance, widgets);
            return;
        }
    }
}
