package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This command is the base class, which the MoveUp and MoveDown commands use.
 * This may need to be improved because any command extending this feature will
 * take the list of table attributes, create a SortedMap from those objects
 * using the getOrdering(), methods, and then pass it over to sub-classes.
 */

public abstract class BaseMoveCommand extends RefreshCommand {

  /**
   * The classname used by the logging system
   */
  private static Category log = Category.getInstance(BaseMoveCommand.class.getName());

  /**
   * Method handle.
   * 
   * @param command
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @param errors
   * @return ActionForward
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {

    // The form is assumed to be a PropertyPage; any other form type fails this cast.
    PropertyPage page = (PropertyPage) form;
    // If there are validation errors need to act like it is just regular
    // save
    SaveChangesLogic.validateAndSaveChanges(request, page, errors);
    // When validation fails, the page is only refreshed and no ordering is changed.
    if (!errors.empty()) {
      return super.handle(command, mapping, form, request, response, errors);

    }

    // The content type is read from the page attribute; without it there is nothing to reorder, so
    // this is an error.
    ContentType ct = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");
    if (ct == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("6");
      throw ApplicationException.getOne(null, this, mo);
    }

    ContentTypeData ctd = ct.getData();
    if (ctd == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("7");
      throw ApplicationException.getOne(null, this, mo);
    }
    // Need to extract all the attributes into a map
    SortedMap treeMap = new TreeMap();

    // Grab all the attribute from the contentype an parse them

    AttributeDefinitionData addArray[] = null;

    addArray = ctd.getAllAttributeDefinitions();
    for (int i = 0; i < addArray.length; i++) {
      // Orderings become map keys. A duplicate ordering is shifted up to the next free key so that
      // no attribute is dropped; orderings 1, 1, 2 become keys 1, 2, 3. Only the key is shifted;
      // the attribute's own ordering value is left as it was.
      Integer orderVal = new Integer(addArray[i].getOrdering());
      // quick while loop to try to fix ordering issues
      while (treeMap.containsKey(orderVal)) {
        orderVal = new Integer(orderVal.intValue() + 1);
      }
      treeMap.put(orderVal, addArray[i]);
    }

    // A missing selectBox parameter is an error, not a no-op. Only the first selected id is moved.
    String[] values = request.getParameterValues("selectBox");
    if (values == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("8");
      throw ApplicationException.getOne(null, this, mo);
    }

    AppObjectId aoid = new AppObjectId(values[0]);
    AttributeDefinitionData add = ctd.getAttributeDefinition(aoid);
    if (add == null) {
      MsgObject mo = CtmCommandsMsg.getMsgObject("9");
      throw ApplicationException.getOne(null, this, mo);
    }

    // The subclass rewrites orderings on the attribute objects. The refresh runs after the swap so
    // that the page shows the new order.
    switchOrder(add, treeMap);
    ActionForward forward = super.handle(command, mapping, form, request, response, errors);

    return forward;
  }

  /**
   * Method switchOrder.
   * 
   * @param add
   * @param treeMap
   */
  public abstract void switchOrder(AttributeDefinitionData add, SortedMap treeMap);

}
