/*
 * Adds a stage association to the site's deployment sheet, which lives in a PropertyPage stored in
 * the session under the name the form supplies. A new SiteStageAssocData gets a freshly generated
 * id and the chosen stage name, and is added to the SiteDeploymentForm sheet. When the add happens
 * the properties window bean is marked dirty. A missing session raises an INVALID_SESSION
 * ValidationException, and the action always forwards to "success".
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteAddStageForm;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteDeploymentForm;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveStageAssociationAction extends SPFAction {
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest httpRequest, HttpServletResponse httpResponse) {
    return mapping.findForward("success");
  }

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors actionError) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {
    // The bean is created with "refresh" before the session is checked, so it exists even when no
    // stage is added.
    WindowControlBean wcb = WindowControlBean.createPropertiesBean(request, "refresh");
    SiteAddStageForm sasf = (SiteAddStageForm) form;
    String selectedStage = sasf.getSelectedStage();
    String sitePropertyBeanName = sasf.getSitePropertyBeanName();
    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session != null) {
      PropertyPage sitePropertyPage = (PropertyPage) session.getAttribute(sitePropertyBeanName);
      if (sitePropertyPage != null) {
        // The sheet is looked up by its class, so the PropertyPage must already contain a
        // SiteDeploymentForm sheet.
        SiteDeploymentForm sdf = (SiteDeploymentForm) sitePropertyPage.getSheet(SiteDeploymentForm.class);
        sdf.addStage(getSiteStageData(selectedStage));
        // Set only after addStage returns, so the properties are never marked dirty when the page
        // is missing or the add throws.
        wcb.setPropertiesDirty(true);
      }
    } else {
      // Message "43" is wrapped in the same INVALID_SESSION error that the content type removal
      // uses.
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(com.garderen.as.client.exception.ASErrorCode.INVALID_SESSION, this, mo);
    }
  }

  /**
   * Builds the association from the stage name plus a new AppObjectId, converting a VgnException
   * from id generation into an ApplicationException.
   */
  private SiteStageAssocData getSiteStageData(String selectedStage) throws ApplicationException {
    SiteStageAssocData ssad = new SiteStageAssocData();
    try {
      AppObjectId id = AppObjectId.generateNew();
      ssad.setId(id);
      ssad.setStageName(selectedStage);
    } catch (VgnException ve) {
      throw ApplicationException.getOne(this, ve);
    }
    return ssad;

  }
}
