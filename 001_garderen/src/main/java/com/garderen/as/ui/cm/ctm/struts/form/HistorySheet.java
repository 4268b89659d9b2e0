/*
 * Adds no form fields of its own and serves as a history page for a content type. Its only work is
 * in doPreInit, which loads an existing object's backing data when the request names one.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.logging.Category;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class HistorySheet extends BasePropertySheet {
  static private Category log = Category.getInstance(HistorySheet.class.getName());

  public HistorySheet() {

  }

  /**
   * Returns null rather than an array of capabilities.
   */
  public Capability[] getRequiredCapabilities() {
    return null;
  }

  public void doPopulate(PropertyPage page, HttpServletRequest request,
      ActionErrors errors) throws
      AuthorizationException,
      ValidationException,
      ApplicationException {
    super.doPopulate(page, request, errors);
  }

  public void doPreInit(ActionMapping mapping, PropertyPage page,
      HttpServletRequest request, ActionErrors errors) throws
      ValidationException,
      ApplicationException,
      AuthorizationException {
    super.doPreInit(mapping, page, request, errors);
    // Unlike GeneralSheet, a present but blank spfAId is also skipped. There is no new-object
    // branch: any non-blank id goes straight to FormUtils.setupBackingData.
    String vcmId = request.getParameter("spfAId");
    if (vcmId == null) {
      return;
    }
    if (vcmId.trim().length() == 0) {
      return;
    }

    FormUtils.setupBackingData(vcmId, mapping, page, request, errors);
  }
}
