/*
 * Marks the content items selected in a job report list as approved and signals that the report
 * view must reload. doPerform commits one ManagedObject per selected id and then sets the dirty
 * request attribute. getActionForward turns that attribute into a dirty parameter on the forward
 * path, which JobReportDetailAction reads back to flag its form.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JobReportApproveAction
extends 	SPFImmediateAction
{


	public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	{
		// The forward path carries the dirty parameter as "true" only when doPerform marked the
		// report dirty.
		ActionForward af = getImmediateActionForward( request );
		//marshal dirty status
		if (request.getAttribute(JobReportAction.REQ_PARAM_DIRTY_FORM) != null)
		{
			af.setPath(UrlUtils.replaceParameterInQueryString(af.getPath(), JobReportAction.REQ_PARAM_DIRTY_FORM, Boolean.TRUE.toString()));
		}
		return af;
	}

	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
	throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		// iterate on approved items
		String ids[] = URLAction.getSelectedIdsFromRequest(request);
		// With no selection nothing is committed and the report is not marked dirty.
		if (ids != null && ids.length > 0)
		{
			for (int i = 0; i < ids.length; i++)
			{
				// Each item is committed on its own; if a lookup or commit throws, items before it
				// stay approved and the dirty attribute is not set.
				ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(new ObjectId(ids[i])));
				mo.setStatus("approved");
				mo.commit();
			}
			// mark selected records so they reload with new status
			request.setAttribute(JobReportAction.REQ_PARAM_DIRTY_FORM, Boolean.TRUE.toString());

		}
	}
}
