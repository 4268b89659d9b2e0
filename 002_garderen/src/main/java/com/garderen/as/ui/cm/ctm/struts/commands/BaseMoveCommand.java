/*
 * Reorders one selected attribute definition within the content type held on the property page.
 * The page's changes are saved first, and the move only happens if that produced no errors. It
 * then builds a map from ordering value to definition and takes the first id posted in selectBox.
 * It hands that definition and the map to the subclass's switchOrder, which performs the move. The
 * moved id is stored on the request under CTM_LAST_MOVED_ATTRIBUTE before the parent refresh runs.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BaseMoveCommand extends RefreshCommand {
  private static ContextLogger log = LoggingManager.getContextLogger(BaseMoveCommand.class.getName());
    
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

    // Keys are Integer ordering values, which the TreeMap keeps in ascending order, so switchOrder
    // receives the definitions sorted by ordering.
    SortedMap treeMap = new TreeMap();
    AttributeDefinitionData[] addArray = null;
    
    addArray = otd.getAllAttributeDefinitions();
    for (int i=0; i<addArray.length; i++) {
      // move on to the next free ordering value if this one is already taken
      Integer orderVal = Integer.valueOf(addArray[i].getOrdering());
      // Duplicate orderings are pushed to the next free key so no definition is dropped from the
      // map. For example, orderings 2, 2, 3 are stored under keys 2, 3 and 4.
      while (treeMap.containsKey(orderVal)) {
        orderVal = Integer.valueOf(orderVal.intValue() + 1);
      }
      treeMap.put(orderVal, addArray[i]);
    }


    String[] values = request.getParameterValues("selectBox");
    // A move needs a selection, so a missing selectBox throws instead of being ignored. Only the
    // first selected id is used.
    if (values == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("8");
      throw ApplicationException.getOne(null, this, mo);
    }
    
    AppObjectId aoid = new AppObjectId(values[0]);
    AttributeDefinitionData add = otd.getAttributeDefinition(aoid);
    if (add == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("9");
      throw ApplicationException.getOne(null, this, mo);
    }

    switchOrder(add, treeMap);
    
    // This is set before super.handle, so it is already on the request while the refresh runs.
    request.setAttribute("CTM_LAST_MOVED_ATTRIBUTE", values[0]);

    ActionForward forward = super.handle(command, mapping, form, request, response, errors); 
    
    return forward;
  }

  /**
   * Receives the map after duplicate orderings have been spread out, keyed by Integer in ascending
   * order.
   */
  public abstract void switchOrder(AttributeDefinitionData add, SortedMap treeMap);
}
