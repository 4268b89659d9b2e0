package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.struts.logic.SaveChangesLogic;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.Category;
import com.garderen.util.VgnRuntimeException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This command will add a new extensible attribute to the in-memory copy of the
 * content's type.
 */
public class CreateAdHocAttributeCommand extends RefreshCommand {

  /**
   * The classname used by the logging system
   */
  private static Category log = Category.getInstance(CreateAdHocAttributeCommand.class.getName());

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
    if (log.isDebugEnabled())
      log.debug("Creating a new extensible attribute.");

    PropertyPage page = (PropertyPage) form;

    // Save the current state of the sheets
    if (log.isDebugEnabled())
      log.debug("Saving in-memory model");
    // The open sheets are saved first. If validation fails, the method returns before any
    // attribute is added.
    SaveChangesLogic.validateAndSaveChanges(request, page, errors);
    if (!errors.empty()) {
      return super.handle(command, mapping, form, request, response, errors);
    }

    // Injects the Widget Manager if the page doesn't have one yet
    if (PropertyUtils.getAttribute(page, "WidgetManager") == null)
      PropertyUtils.setAttribute(page, "WidgetManager", VCMWidgetMgr.getInstance());

    // Get the content type
    ContentType ct = (ContentType) PropertyUtils.getAttribute(page, "vgnASContentType");

    // If there is no ContentType start from a new one
    if (ct == null) {
      // Without a content type on the page, a new one is built. It is stored back on the page at
      // the end.
      ct = new ContentType();
    }

    ContentTypeData ctd = ct.getData();

    // Get all attributes
    AttributeType[] attrType = { AttributeType.USER, AttributeType.EXTENSIBLE };
    // Only USER and EXTENSIBLE definitions are scanned, both for names and for the highest
    // ordering.
    AttributeDefinitionData[] addArray = ctd.getAllAttributeDefinitions(attrType);
    String tempName = null;
    String extOrdinal = null;
    int num = 0;
    int maxOrder = 0;
    // Figure out the proper number for the this extensible attribute
    for (int i = 0; i < addArray.length; i++) {
      if (addArray[i].isExtensible()) {
        // Get the name of the attribute def
        tempName = addArray[i].getName();

        // Parse out the ordinal
        extOrdinal = getExtensibleOrdinal(tempName);
        // When the name does not contain the prefix, the ordinal is null and parseInt throws. Such
        // names, and those with non-numeric suffixes, are skipped.
        try {
          int maxOrdinal = Integer.parseInt(extOrdinal);
          num = (maxOrdinal > num) ? maxOrdinal : num;
          // Afterwards num is always greater than every parsed ordinal, so the new name repeats
          // none of them. With extensible-1 then extensible-2, num becomes 3.
          num++;
        } catch (NumberFormatException nfe) {
          // Parse failures are ok at this point
        }
      }

      // Also while looping track the ordering
      if (addArray[i].getOrdering() > maxOrder) {
        // maxOrder starts at 0, so the new attribute's ordering is always at least 1.
        maxOrder = addArray[i].getOrdering();
      }
    }

    // The new extensible attribute goes after all existing ones
    AttributeDefinitionData ead = new AttributeDefinitionData("extensible-" + num, AttributeType.EXTENSIBLE);
    ead.setWidgetName("VCMTextWidget");
    // The display name is built from message 5 using the same number as the internal name.
    ead.setDisplayName(CtmCommandsMsg.getMsgObject("5", new Integer(num)).localize());
    ead.setDataType(DataType.STRING);
    // The new attribute is placed after all scanned ones; a highest ordering of 4 gives 5.
    maxOrder++;
    ead.setOrdering(maxOrder);
    // The new attribute starts optional, not a summary field, hidden, and not the default label.
    ead.setRequired(false);
    ead.setWorkFlowRequired(false);
    ead.setSummary(false);
    ead.setVisible(false);
    ead.setDefaultLabel(false);
    try {
      ead.setId(AppObjectId.generateNew());
      ctd.addExtensibleAttributeDefinition(ead);
    } catch (VgnRuntimeException ae) {
      // A failure to generate the id or add the definition is only recorded in errors. The content
      // type is still set back and the page is still refreshed.
      errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
    }

    // set back the created attribute
    PropertyUtils.setAttribute(page, "vgnASContentType", ct);

    ActionForward forward = super.handle(command, mapping, form, request, response, errors);

    if (log.isDebugEnabled())
      log.debug("New extensible attribute created.");

    return forward;
  }

  /**
   * Method getExtensibleOrdinal.
   * 
   * @param name
   * @return String
   */
  private String getExtensibleOrdinal(String name) {
    String namePrefixStr = "extensible-";
    // The prefix may appear anywhere in the name, but the text after the first 11 characters is
    // returned. For example, "extensible-7" gives "7".
    int namePrefix = name.indexOf(namePrefixStr);
    int len = namePrefixStr.length();
    int endLen = name.length();

    if (namePrefix != -1) {
      return name.substring(len, endLen);

    }

    // Didn't match so return null
    return null;
  }

}
