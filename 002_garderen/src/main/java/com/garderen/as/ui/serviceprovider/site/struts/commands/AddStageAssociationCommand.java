/*
 * Prepares the page for adding a stage to a site. It reads the current site id and the site
 * property bean name from the request and fetches the configured stage names. It packs all three
 * into a new SiteAddStageForm, stores that as a request attribute for the JSP and forwards to the
 * add stage JSP under the /sitesp context.
 */
package com.garderen.as.ui.serviceprovider.site.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.property.commands.BaseCommand;
import com.garderen.as.ui.serviceprovider.site.struts.form.SiteAddStageForm;
import com.garderen.config.client.common.ConfigException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddStageAssociationCommand extends BaseCommand
{

	public ActionForward handle(String aCommandId, ActionMapping mapping, ActionForm actionForm,
			HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		String curSiteVCMId = request.getParameter("curSiteVCMId");
		String sitePropertyBeanName = request.getParameter("sitePropertyBeanName");
		List names = new ArrayList();
		try
		{
			String stageName[] = ConfigUtil.getVMCComponent().getStageNames(true);
			names = Arrays.asList(stageName);
		}
		catch (ConfigException ce)
		{
			// A config failure ends the command with an ApplicationException, so the empty list
			// set up above is never handed to the form.
			throw ApplicationException.getOne(this, null, ce);
		}
		SiteAddStageForm sasf = new SiteAddStageForm();
		sasf.setStageNames(names);
		sasf.setSiteId(curSiteVCMId);
		sasf.setSitePropertyBeanName(sitePropertyBeanName);
		request.setAttribute("SiteAddStageForm", sasf);
		VgnActionForward vaf = new VgnActionForward();
		vaf.setContext("/sitesp");
		vaf.setPath("/secure/addStageAssociation.jsp");
		return (vaf);
	}
}
