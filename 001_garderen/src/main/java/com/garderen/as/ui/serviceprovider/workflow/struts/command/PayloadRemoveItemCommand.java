/*
 * Removes payload items from the property page's selected sheet, using the ids that the request
 * marks as selected, and then refreshes the page through the inherited handling. handleRequest
 * does the removal, and handle turns a CMS failure into an entry in the Struts errors before it
 * refreshes.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.command;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadContent;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.PayloadFormBase;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PayloadRemoveItemCommand extends RefreshCommand {
  /**
   * A CMS failure is stored in errors instead of thrown, so the refresh still runs and shows it.
   */
  public ActionForward handle(String command, ActionMapping mapping,
      ActionForm form, HttpServletRequest request, HttpServletResponse response,
      ActionErrors errors) throws AuthorizationException, ValidationException,
      ApplicationException {

    try {
      handleRequest(request, form);
    } catch (CMSException cmse) {
      errors.add(ApplicationException.class.getName(), new VgnActionError(cmse));
    }

    ActionForward aFwd = super.handle(command, mapping, form, request, response, errors);

    return aFwd;
  }

  /**
   * Synchronized on this command instance, so concurrent removals through the same instance run
   * one at a time.
   */
  private synchronized void handleRequest(HttpServletRequest request, ActionForm form)
      throws CMSException {
    String[] strSelectedIds = URLAction.getSelectedIdsFromRequest(request);

    // With no selected ids in the request, nothing is removed and the form's sheet is not even
    // checked.
    if (null != strSelectedIds) {
      PropertyPage page = (PropertyPage) form;
      PayloadFormBase payloadForm = (PayloadFormBase) page.getSelectedSheet();

      if (null == payloadForm) {
        // Throws a CMSException, which handle catches and reports.
        throwInvalidStrutForm();
      } else {
        for (int i = 0; i < strSelectedIds.length; i++) {
          // Each removal request is a fresh PayloadContent that carries only the selected object
          // id, and it is handed to the form to remove.
          PayloadContent removePayloadItem = new PayloadContent();
          ObjectId removeId = new ObjectId(strSelectedIds[i]);
          removePayloadItem.setObjectId(removeId);
          payloadForm.removePayloadItem(removePayloadItem);
        }
      }
    }
  }

  /**
   * Always throws a NOT_FOUND CMSException.
   */
  private void throwInvalidStrutForm() throws CMSException {
    MsgObject mo = ServiceProviderTaskMsg
        .getMsgObject("16");
    CMSException ex = CMSException.getOne(
        CMSErrorCode.NOT_FOUND, this, mo);
    throw ex;
  }
}
