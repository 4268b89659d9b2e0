/*
 * Copies the widget settings of one attribute of the page's content type into the session so they
 * can be reused. It first validates and saves pending page edits, then finds the content type, its
 * data and the attribute definition picked in the "selectBox" request parameter. Any failed step
 * adds a localized error and stops the remaining steps, and an attribute that references another
 * attribute definition is refused. Every path ends in the inherited refresh handling, so the page
 * is redisplayed with whatever errors were collected.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetInfo;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Copies the selected attribute's widget name and widget data to the session.
 * <br/>
 * Session attributes set by this command:
 *  <br/>CTM_COPY_WIDGET_NAME = the widget name
 *  <br/>CTM_COPY_WIDGET_DATA = the widget data
 */
public class CopyWidgetCommand extends RefreshCommand
{
    public ActionForward handle(
            String command,
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
    throws
        AuthorizationException,
        ValidationException,
        ApplicationException
    {
        // save uncommitted changes
        final PropertyPage page = (PropertyPage) form;
        // Saving first makes the in-memory content type hold the user's latest edits before the
        // attribute is read.
        SaveChangesLogic.validateAndSaveChanges(request, page, errors);
        // Any validation or save error ends the command here, so nothing is copied.
        if (!errors.empty())
        {
            // Each exit goes through the parent's handling, so the page is always redisplayed with
            // the collected errors.
            return super.handle(command, mapping, form, request, response, errors);
        }
        
        // get the object type
        final ObjectType ot = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");
        if (ot == null)
        {
            final MsgObject mo = CtmCommandsMsg.getMsgObject(CtmCommandsMsg.ERR_NO_CONTENT_TYPE);
            errors.add(
                ApplicationException.class.getName(),
                new VgnActionError(mo));
            return super.handle(command, mapping, form, request, response, errors);
        }
        
        // get the ObjectTypeData
        final ObjectTypeData otd = ot.getData();
        if (otd == null)
        {
            final MsgObject mo = CtmCommandsMsg.getMsgObject(CtmCommandsMsg.ERR_NO_CONTENT_TYPE_DATA);
            errors.add(
                ApplicationException.class.getName(),
                new VgnActionError(mo));
            return super.handle(command, mapping, form, request, response, errors);
        }

        // get the selected attribute
        final String[] values = request.getParameterValues("selectBox");
        // A missing parameter means no attribute was selected and is reported the same way as an
        // unknown attribute.
        if (values == null)
        {
            final MsgObject mo = CtmCommandsMsg.getMsgObject(CtmCommandsMsg.ERR_NO_ATTRDEF);
            errors.add(
                ApplicationException.class.getName(),
                new VgnActionError(mo));
            return super.handle(command, mapping, form, request, response, errors);
        }
        // Only the first selected value is used, so any other selected attributes are ignored.
        final AppObjectId aoid = new AppObjectId(values[0]);
        // The id is looked up in this content type's data, and null means the type has no such
        // attribute.
        final AttributeDefinitionData add = otd.getAttributeDefinition(aoid);
        if (add == null)
        {
            final MsgObject mo = CtmCommandsMsg.getMsgObject(CtmCommandsMsg.ERR_NO_ATTRDEF);
            errors.add(
                ApplicationException.class.getName(),
                new VgnActionError(mo));
            return super.handle(command, mapping, form, request, response, errors);
        }
        // The widget name is read before the relator check because that error message shows the
        // widget's display name.
        final String name = add.getWidgetName();
        
        // must not be a relator
        if (add.getReferencedAttributeDefinitionName() != null)
        {
            final VCMWidgetInfo wi = VCMWidgetMgr.getInstance().getWidgetInfo(name);
            final String wdn = wi.getDisplayName();
            // The widget's display name is the single replacement value for the message text.
            final MsgObject mo = CtmCommandsMsg.getMsgObject(CtmCommandsMsg.ERR_NO_COPY_RELATORS, wdn);
            // Unlike the lookup failures above, this error is filed under the ValidationException
            // key.
            errors.add(
                ValidationException.class.getName(),
                new VgnActionError(mo));
            return super.handle(command, mapping, form, request, response, errors);            
        }
        final String data = add.getWidgetData();
        
        // copy the required values into the session
        final VgnSession vs = VgnSessionMgr.getDefaultSession(request, false);
        // Each successful copy overwrites both session attributes, so only the most recently
        // copied widget is kept.
        vs.setAttribute("CTM_COPY_WIDGET_NAME", name);
        vs.setAttribute("CTM_COPY_WIDGET_DATA", data);
        
        // continue
        return super.handle(command, mapping, form, request, response, errors);
    }
}
