package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The AutoPublish Report Immediate action handles the rebuilding/redirecting to 
 * the AutoPublishReport after a button URL has been clicked.
 */
public abstract class AutoPublishReportImmediateAction extends SPFImmediateAction
{
    /**
     * Gets the action forward to the new page
     *
     * @param mapping Current mapping
     * @param form Current form
     * @param request Current http servlet request
     * @param response Current http servlet response
     * @return The action forward
     */
	public ActionForward getActionForward (
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		// The confirmation text is read from the request attribute that the subclass doPerform
		// sets.
		ActionForward af = getImmediateActionForward(request);
		String confirmationText = (String)request.getAttribute(JobActionBase.REQ_ATTR_CONFIRMATION_TEXT);
		// The text is written into the forward path as a query parameter so the rebuilt report
		// page can show it.
		af.setPath(addConfirmationTextParameterToQueryString(af.getPath(),confirmationText));
		
		// The attribute is removed after being copied into the path, so it does not stay on the
		// request.
		request.removeAttribute(JobActionBase.REQ_ATTR_CONFIRMATION_TEXT);
					 
		return af;
	}
	
	
	private static String addConfirmationTextParameterToQueryString(String path, String confirmationText)
	{
		return (UrlUtils.replaceParameterInQueryString(path,JobActionBase.REQ_ATTR_CONFIRMATION_TEXT,confirmationText));		
	}

    
}
