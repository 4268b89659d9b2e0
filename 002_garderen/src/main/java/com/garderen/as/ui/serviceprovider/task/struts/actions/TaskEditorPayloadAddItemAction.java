package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.task.jsp.ServiceProviderTaskJspMsg;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *	The TaskEditorPayloadAddItemAction class is responsible for adding
 *	Assets to Explict Payload Items.  It uses the PayloadLogic's 
 * <code>addContent</code> method.
 */
public class TaskEditorPayloadAddItemAction extends SPFHierarchyBrowserDrivenAction {

	/**
	 * Logger for the entry and exit debug messages of this action.
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(TaskEditorPayloadAddItemAction.class);
	
	/**
	 * Gets the service provider id for this action.
	 * 
	 * @return String The service provider id for this action.
	 */
	protected String getServiceProviderID(
		HttpServletRequest request,
		String hbId)
	throws SPFException
	{
		// Browsing always uses the content repository provider; request and hbId are not
		// consulted.
		return "com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider";
	}

	/**
	 *	Sets the multi-select behavior of the hierarchy browser
	 * and specifies that it supports multi-select
	 */
	protected boolean getMultiselect()
	throws com.garderen.as.ui.spf.SPFException
	{
		// Several assets may be picked in one pass. Each selected id is added to the payload.
		return true;
	}

	/**
	 *	Specifies that the hierarchy browser does not allow
	 * selection of container assets
	 */
	protected boolean getAllowContainerAssetSelection()
	throws com.garderen.as.ui.spf.SPFException
	{
		// Containers cannot be picked, so only non-container assets reach addContent.
		return false;
	}
	
	/**
	 *	Specifies that the hierarchy browser does not link assets
	 */
	protected boolean getLinkAssets()
	throws com.garderen.as.ui.spf.SPFException
	{
		return false;
	}


	/**
	 * Gets the root node path for the hierarchy browser
	 * @return String The root node path for the hierarchy browser
	 */
	protected String getRootPath(
		HttpServletRequest request,
		String hbId)
	throws SPFException
	{
		// Fixed root node; request and hbId are not consulted.
		return "/com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset";
	}
	
	/**
	 *	Returns the localized title of the hierarchy browser
	 */
	 
	protected String getTitle(Locale locale)
	throws SPFException
	{
		return ServiceProviderTaskJspMsg.getMsgObject("70").localize(locale);
	}
    
	/**
	 * Called when the user selects the objects and continues.  The selected
	 * ids are added as content to the payload.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @param hbId
	 * @param errors
	 * @return ActionForward
	 * @exception ApplicationException
	 * @exception AuthorizationException
	 * @exception ValidationException
	 */
	protected ActionForward performAfterHierarchyBrowser(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		String hbId,
		ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		if (log.isDebugEnabled()) log.debug("Entering performAfterHierarchyBrowser");

		
		// Each selected id is wrapped in an ObjectId in the same order. An empty selection passes
		// an empty array to addContent.
		String [] contentItemIds = URLAction.getSelectedIdsFromRequest(request);
		ObjectId[] objectIds = new ObjectId[contentItemIds.length];
		for (int i=0; i < contentItemIds.length; i++) 
		{
			objectIds[i] = new ObjectId(contentItemIds[i]);
		}
		
		// Read from the hbId-scoped variable that setup stored, then removed at once, so a later
		// browse for another task cannot pick up this payload id.
		String  payloadIdStr = (String) getSessionVariable(request, hbId, "VgnTaskPayloadId");
		removeSessionVariable(request, hbId, "VgnTaskPayloadId");
		ObjectId payloadId = new ObjectId(payloadIdStr);
  
		// Failures are recorded in errors rather than thrown, so the window still closes. All
		// three are filed under the ApplicationException key.
		try {
			PayloadLogic.addContent(payloadId, objectIds);
		} catch (com.garderen.config.client.common.ConfigException ce) {

			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
			new VgnActionError(ce));
		} catch (com.garderen.cms.client.common.CMSException cmse) {
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
			new VgnActionError(cmse));
			
		} catch (java.rmi.RemoteException re) {
			
		errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
			new VgnActionError(re));
		}
		
		// Runs whether or not addContent succeeded.
		WindowControlBean.createPropertiesBean(request, false, "refresh");

		if (log.isDebugEnabled()) log.debug("Exiting performAfterHierarchyBrowser");
		return mapping.findForward("windowClose");
	}

	/**
	 * The SPFHierarchyBrowserAction always starts session 
	 * and so do we...
	 */
	protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
	throws SPFException
	{
		if (log.isDebugEnabled()) log.debug("Entering setup");
		// The parent runs first, and only then is the payload id written under hbId.
		boolean newSession = super.setup(request, hbId, forceCreate, errors);

		// We want to avoid using stuff from the session - particularly this is to protect against the user 
		// hopping between tasks

		String payloadId = request.getParameter("VgnTaskPayloadId");
		// The id comes from this request, not the session, so switching between tasks cannot carry
		// over a stale payload. A null parameter is stored as given.
		setSessionVariable(request, hbId, "VgnTaskPayloadId", payloadId);

		// Accept failures go into errors instead of being thrown, so setup still returns
		// newSession with the payload id already stored. Validation and authorization failures
		// keep their own keys, and the rest use the ApplicationException key.
		String taskId = request.getParameter("VgnTaskEditorTaskIdKey");  
		try {
			// user can only submit subscribed tasks
			TaskLogic.acceptTask(taskId);
		} 
		catch (ValidationException e) {
			errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),
						new VgnActionError(e));
		} catch (CMSException e) {
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
						new VgnActionError(e));
		} catch (RemoteException e) 
		{
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
						new VgnActionError(e));
		} catch (ConfigException e) {
			errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),
						new VgnActionError(e));
		} catch (AuthzException e) 
		{
			errors.add(com.garderen.as.client.exception.AuthorizationException.class.getName(),
						new VgnActionError(e));
		}

		if (log.isDebugEnabled()) log.debug("Exiting doPerform");
		return newSession;
	}
}
