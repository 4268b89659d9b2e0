package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The AutoPublishReportDismissAction dismisses (delists) the selected 
 * AutoPublish items. 
 * 
 */
public class AutoPublishReportDismissAction extends AutoPublishReportImmediateAction
{
	/**
	 * Dismisses the selected AutoPublish items.
	 *
	 * @param mapping Current mapping
	 * @param form Current form
	 * @param request Current http servlet request
	 * @param response Current http servlet response
	 * @param errors the errors
	 * @throws ApplicationException indicates an application-level error has occurred. 
	 * @throws ValidationException indicates an validation error failure has occurred.  
	 * @throws AuthorizationException indicates an authorization error has occurred.
	 * @throws IOException indicates an I/O error has occurred.
	 * @throws ServletException indicates that an exception has occurred in the servlet.
	 */
	public void doPerform(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response, 
			ActionErrors errors)
	throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		// Selected ids come from the button URL request. The result may be null or empty, and both
		// cases skip the loop.
		String[] selectedIDs = ButtonURLAction.getSelectedIdsFromRequest(request);

		// Duplicate ids are not filtered, so the same item can be delisted more than once.
		if ( (selectedIDs != null) && (selectedIDs.length != 0) )
		{
			for (int i = 0; i< selectedIDs.length; i++)
			{
				AutoPublishItem api = 
					AutoPublishItem.findById(new ObjectId(selectedIDs[i]));

				// Ids with no matching AutoPublish item are skipped silently. An exception from
				// delist stops the loop, so later ids are not processed.
				if (api != null)
				{
					api.delist(); 
				}
			}
		}

		// The singular message is used only for exactly one id. Null, empty or multiple selections
		// all get the other message.
		request.setAttribute(JobActionBase.REQ_ATTR_CONFIRMATION_TEXT, 
			(selectedIDs != null && selectedIDs.length == 1) ? 
				ServiceProviderJobMsg.getMsgObject("124").localize(request.getLocale()) : 
				ServiceProviderJobMsg.getMsgObject("125").localize(request.getLocale()));		
	}

	
}
