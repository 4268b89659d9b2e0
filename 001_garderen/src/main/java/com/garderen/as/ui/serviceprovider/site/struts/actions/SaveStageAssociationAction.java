/*
 * Adds a stage chosen in the add-stage form to the deployment sheet of a site property page that
 * is kept in the user's session. doPerform reads two values from SiteAddStageForm: the selected
 * stage name and the session attribute name under which the property page is stored. It looks up
 * that page, takes its SiteDeploymentForm sheet and appends a new SiteStageAssocData built by
 * getSiteStageData. The "refresh" window control bean is marked dirty only when the page was
 * found. getActionForward returns the "success" forward in every case, whether or not a stage was
 * added.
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
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveStageAssociationAction extends SPFAction {

	/**
	 * This method is used to save the added Stage into the siteDeployment form.
	 * 
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws
			ApplicationException,
			ValidationException,
			AuthorizationException,
			IOException,
			ServletException {

		//Get Window Control Bean
		WindowControlBean wcb =
			WindowControlBean.createPropertiesBean(request, "refresh");
		// The form must be a SiteAddStageForm; any other form type fails here with a
		// ClassCastException.
		SiteAddStageForm sasf = (SiteAddStageForm) form;
		String selectedStage = sasf.getSelectedStage();
		String sitePropertyBeanName = sasf.getSitePropertyBeanName();
		VgnSession session = VgnSessionMgr.getSession(request, false);
		// Without a session the property page cannot be found, so the request is rejected with
		// INVALID_SESSION before any lookup.
		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		PropertyPage sitePropertyPage =
			(PropertyPage) session.getAttribute(sitePropertyBeanName);
		// If no page is stored under the given name, nothing is added and the bean is not marked
		// dirty, yet the action still completes normally.
		if (sitePropertyPage != null) {
			SiteDeploymentForm sdf =
				(SiteDeploymentForm) sitePropertyPage.getSheet(
					com
						.garderen
						.as
						.ui
						.serviceprovider
						.site
						.struts
						.form
						.SiteDeploymentForm
						.class);
			// The stage is added to the sheet held in the session, so the change lasts across
			// requests until the page is saved or discarded.
			sdf.addStage(getSiteStageData(selectedStage));
			wcb.setPropertiesDirty(true);
		}
	}

	public ActionForward getActionForward(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {
		// The forward does not depend on the outcome of doPerform.
		return mapping.findForward("success");
	}

	/**
	 * Creates SiteStageAssocData object.
	 * @param selectedStage
	 * @return SiteStageAssocData
	 * @throws ApplicationException
	 */
	private SiteStageAssocData getSiteStageData(String selectedStage)
		throws ApplicationException {
		SiteStageAssocData ssad = new SiteStageAssocData();
		try {
			// A fresh id is generated on each call, so the id never comes from the request. Adding
			// the same stage twice gives two associations with different ids.
			AppObjectId id = AppObjectId.generateNew();
			ssad.setId(id);
			ssad.setStageName(selectedStage);
			// The deployment group name is set to the same selected stage string as the stage
			// name.
			ssad.setDeploymentGroupName(selectedStage);
		} catch (VgnRuntimeException ve) {
			// A failed id generation is wrapped as an ApplicationException, the only checked type
			// this method declares.
			throw ApplicationException.getOne(this, ve);
		}
		return ssad;
	}

}
