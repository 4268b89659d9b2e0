/*
 * Applies a widget copied into the session to each attribute definition checked on the content
 * type property page, then redraws the page. The copied widget name and data come from two session
 * attributes. Pending page edits are validated and saved first, and any error up to that point
 * skips the paste. Each selected attribute must accept the widget under its extensible, key and
 * required flags, and its data type must list the widget; only then are the widget name and data
 * set on it. Rejections are added to errors rather than thrown, so the other selections are still
 * processed.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.CtmMsg;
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

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PasteWidgetCommand extends RefreshCommand
{
  public PasteWidgetCommand(){}

  public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
  {
    String widgetName;
    String widgetData;

    // The false argument asks for the existing session rather than a new one; the copied widget
    // name and data are read from it.
    VgnSession session = VgnSessionMgr.getDefaultSession(request, false);

    widgetName = (String)session.getAttribute("CTM_COPY_WIDGET_NAME");
    widgetData = (String)session.getAttribute("CTM_COPY_WIDGET_DATA");

    PropertyPage page = (PropertyPage)form;
    // Pending edits are validated and saved before pasting, so their errors decide whether the
    // paste runs at all.
    SaveChangesLogic.validateAndSaveChanges(request, page, errors);

    // With nothing copied there is no widget to apply; the added error makes the check below
    // return early.
    if (widgetName == null)
    {
      errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(CtmMsg.getMsgObject("96")));
    }

    // Any error from saving or from the missing copy ends here with a plain refresh, leaving every
    // attribute definition unchanged.
    if (!errors.empty())
      return super.handle(command, mapping, form, request, response, errors);

    // The content type being edited is kept as a page attribute; a missing type or missing type
    // data is thrown as an ApplicationException, not reported as a form error.
    ObjectType ot = (ObjectType)PropertyUtils.getAttribute(page, "vgnASContentType");
    if (ot == null)
    {
      MsgObject mo = CtmCommandsMsg.getMsgObject("6");
      throw ApplicationException.getOne(null, this, mo);
    }

    ObjectTypeData ctd = ot.getData();
    if (ctd == null)
    {
      MsgObject mo = CtmCommandsMsg.getMsgObject("7");
      throw ApplicationException.getOne(null, this, mo);
    }

    // Each checked row submits an attribute definition id under selectBox; when none are checked
    // the loop body never runs and the page only refreshes.
    String values[] = request.getParameterValues("selectBox");
    VCMWidgetMgr widgetMgr = VCMWidgetMgr.getInstance();

    for (int i = 0; values != null && i < values.length; i++)
    {
      AppObjectId aoid = new AppObjectId(values[i]);

      AttributeDefinitionData add = ctd.getAttributeDefinition(aoid);
      // An id that matches no definition throws and ends the request; widgets already pasted onto
      // earlier selections stay set on their definitions.
      if (add == null)
      {
        MsgObject mo = CtmCommandsMsg.getMsgObject("9");
        throw ApplicationException.getOne(null, this, mo);
      }

      boolean widgetOk = true;
      String attrName = add.getName();
      // Fetched again on every pass because the data-type scan below reuses this variable for the
      // candidates it walks.
      VCMWidgetInfo widgetInfo = widgetMgr.getWidgetInfo(widgetName);
      String widgetDisplayName = widgetInfo.getDisplayName();

      // The three flag checks run independently, so one attribute can collect up to three errors,
      // and any one of them skips the data-type check.
      if (!widgetInfo.isAllowedOnExtensibleAttributes() && add.isExtensible())
      {
        widgetOk = false;
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(CtmMsg.getMsgObject("98", widgetDisplayName, attrName)));
      }

      if (!widgetInfo.isAllowedOnKey() && add.getKey())
      {
        widgetOk = false;
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(CtmMsg.getMsgObject("97", widgetDisplayName, attrName)));
      }

      if (!widgetInfo.isAllowedOnNonNullable() && add.getRequired())
      {
        widgetOk = false;
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(CtmMsg.getMsgObject("99", widgetDisplayName, attrName)));
      }

      if (widgetOk)
      {
        // Reset so that from here the flag means only whether the copied widget appears among the
        // widgets for this data type.
        widgetOk = false;

        DataType dt = add.getDataType();

        Iterator iter = widgetMgr.getWidgetsInfo(dt);

        while (iter.hasNext())
        {
          widgetInfo = (VCMWidgetInfo)iter.next();

          // The copied name is matched against each candidate's class name, so it must equal the
          // class name the manager lists for this data type.
          if (widgetInfo.getClassName().equals(widgetName))
          {
            widgetOk = true;
            break;
          }
        }

        if (widgetOk)
        {
          // Name and data from the copy are set together on the definition.
          add.setWidgetName(widgetName);
          add.setWidgetData(widgetData);
        }
        else
        {
          errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(CtmMsg.getMsgObject("100", widgetDisplayName, attrName, dt.getDisplayName())));
        }

      }
    }

    // Errors gathered for rejected attributes go to the refresh so they show on the redrawn page.
    return super.handle(command, mapping, form, request, response, errors);
  }

}
