/*
 * Sets the bean property name on each attribute definition the user selected, for the content type
 * held by the property page. Changes on the page are validated and saved first, and if that
 * produces errors the command only refreshes. Otherwise it gets the type's data and resolves each
 * id posted in selectBox to an attribute definition. It then writes the value the subclass
 * computes in getBeanPropertyNameValue. Every path ends in the parent refresh.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BaseBeanPropertyNameCommand extends RefreshCommand {
  
  public ActionForward handle(
    String command,
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    
    PropertyPage page = (PropertyPage) form;
    SaveChangesLogic.validateAndSaveChanges(request, page, errors);

    // Errors from the save skip the property-name update entirely, and the page is only refreshed
    // so those errors can be shown.
    if (!errors.empty()) {
      return super.handle(command, mapping, form, request, response, errors); 
    }

    ObjectType ot = (ObjectType)PropertyUtils.getAttribute(page, "vgnASContentType");
    if (ot == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("6");
      throw ApplicationException.getOne(null, this, mo);
    }
    
    ObjectTypeData otd = ot.getData();
    if (otd == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("7");
      throw ApplicationException.getOne(null, this, mo);
    }

    // A missing selection is not an error, because a null array simply changes nothing. An id not
    // found on the type throws, and definitions handled earlier in the loop have already had their
    // names set.
    String[] values = request.getParameterValues("selectBox");
    if (values != null) {
      for (int i= 0; i<values.length; i++) {
        AppObjectId aoid = new AppObjectId(values[i]);
        AttributeDefinitionData add = otd.getAttributeDefinition(aoid);
        if (add == null) {
          MsgObject mo = CtmCommandsMsg.getMsgObject("9");
          throw ApplicationException.getOne(null, this, mo);
        }
        add.setBeanPropertyName(getBeanPropertyNameValue(add));
      }
    }

    return super.handle(command, mapping, form, request, response, errors); 
  }

  /**
   * Subclasses derive the name from the definition alone, and the result is passed straight to
   * setBeanPropertyName.
   */
  public abstract String getBeanPropertyNameValue(AttributeDefinitionData add);
}
