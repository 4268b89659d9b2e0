/*
 * Handles a request to create a new content instance from a pop-up window by resolving what to
 * create and where, then handing the work to a COENewInstanceAction. The setup method turns the
 * "spfOT" request parameter into an object type id and stores it in the session. It also turns an
 * optional "spfProjId" project path into a project id request attribute.
 * performAfterHierarchyBrowser later reads both values back, so it relies on setup having run
 * first in the same session, and any lookup failure is collected in the shared ActionErrors rather
 * than thrown.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.cm.coe.struts.action.COENewInstanceAction;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.logic.NewInstanceCreatorLogic;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.CMSActionUtils;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ForwardingActionForward;

/**
 * Provides a version of COENewInstanceAction which forwards to the
 * asset-console specific close-window JSP.
 */
public class NewInstanceCreatorAction 
	extends ContentRepositoryCreatorAction
{
	/**
	 * Session key that carries the object type id from setup to performAfterHierarchyBrowser,
	 * which run as separate steps.
	 */
	private static final String OBJECT_TYPE_ID = "OBJECT_TYPE_ID";
	/**
	 * Serves both as the request parameter holding a project path and as the request attribute
	 * holding the project id resolved from it.
	 */
	public static final String PROJECT_ID = "spfProjId";
	
	/**
	 * Used as the fallback forward when the delegate returns no forward.
	 */
	public String getForwardingURL()
	{
		return "/secure/common/windowClose.jsp";
	}
	
	/*
	 * ValidationExceptions should catch all id lookup errors (wrapped around 
	 * SPFExceptions).
	 * If exception occurs, return null.
	 */
	private String objectTypeIDLookup(HttpServletRequest request, ActionErrors errors)
	{
		// Returns null whenever any error was added to errors, so callers see failure both as a
		// null id and as an entry in errors.
		String objectTypeId = null;
		// A missing parameter skips the lookup and records message 22 instead of 21.
		String objectType = request.getParameter("spfOT");
		if(objectType != null)
		{
			try
			{
				ObjectType ot = ObjectType.findByName(objectType);
				if(ot != null)
				{
					// A matching ObjectType gives its content management id as a string.
					objectTypeId = ot.getContentManagementId().toString();
				}
				else
				{
					// With no ObjectType of that name, the name is looked up as an asset under the
					// request's locale.
					objectTypeId = new AssetBrowser().getAssetIdByName(objectType, 
										VgnLocale.getLocale(request));
				}
			}
			catch(SPFException e)
			{
				errors.add(ValidationException.class.getName(), 
							new VgnActionError(RoleBasedHomePageMsg.getMsgObject("21", objectType)));
			}
			catch(ApplicationException e)
			{
				errors.add(ValidationException.class.getName(), 
					new VgnActionError(RoleBasedHomePageMsg.getMsgObject("21", objectType)));
			}
			catch(ValidationException e)
			{
				errors.add(ValidationException.class.getName(), 
					new VgnActionError(RoleBasedHomePageMsg.getMsgObject("21", objectType)));
			}
			
			// Also covers a lookup that completes but returns null, which no catch block handles.
			if(objectTypeId == null)
			{
				errors.add(ValidationException.class.getName(), 
					new VgnActionError(RoleBasedHomePageMsg.getMsgObject("21", objectType)));
			}
		}
		else
		{
			errors.add(ValidationException.class.getName(), 
				new VgnActionError(RoleBasedHomePageMsg.getMsgObject("22")));
		}
		return objectTypeId;		
	}	

	
	protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors)
		throws SPFException
	{
		boolean result;
		// The forceCreate argument is ignored; the superclass is always asked to force creation.
		result = super.setup(request, hbId, true, errors);
		
		VgnSession session = VgnSessionMgr.getSession(request, true);
		// Without a session the type id cannot be kept for the later step, so the whole action
		// fails with a fatal SPFException wrapping INVALID_SESSION.
		if (session == null)
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
		}
		
		// The result is stored even when it is null, which replaces any id left from an earlier
		// request.
		session.setAttribute(OBJECT_TYPE_ID, objectTypeIDLookup(request, errors));
		
		String projIdFromUrl = null;
		String projPathFromUrl = request.getParameter(PROJECT_ID);
		if(projPathFromUrl != null)
		{
			try
			{
				// On either exception projIdFromUrl stays null, and the error is recorded rather
				// than thrown.
				projIdFromUrl = NewInstanceCreatorLogic.getProjectIdFromPath(projPathFromUrl);
			}
			catch(ApplicationException ae)
			{
				errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
			}
			catch(ValidationException ve)
			{
				errors.add(ValidationException.class.getName(), new VgnActionError(ve));
			}
			// Both attributes are set whenever the parameter is present, even after a failed
			// lookup, in which case the project attribute is null.
			request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
			request.setAttribute(PROJECT_ID, projIdFromUrl);
		}		
		
		return result;
	}

	/**
	 * Call the COENewInstanceAction's perform() method to create the form and
	 * forward to the appropriate JSP for entering asset properties.
	 * 
	 * @param actionMapping the ActionMapping able to get the set of ActionForward's.
	 * @param actionForm the ActionForm subclass storing properties about the current
	 * content-item's properties.
	 * @param httpServletRequest the current HttpServletRequest object.
	 * @param httpServletResponse the current HttpServletResponse object.
	 * @return the ActionForward which the caller should forward to in order to
	 * complete the creation of the asset.
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * 
	 * @see COENewInstanceAction
	 */		
	protected ActionForward performAfterHierarchyBrowser(ActionMapping actionMapping, 
			ActionForm actionForm, HttpServletRequest httpServletRequest, 
			HttpServletResponse httpServletResponse, String parentProjId, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		VgnSession session = VgnSessionMgr.getSession(httpServletRequest, true);
		if (session == null)
		{
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
		}
		
		// Null if setup's lookup failed.
		String objectTypeId = (String)session.getAttribute(OBJECT_TYPE_ID);
					
		COENewInstanceAction newInstanceAction = getNewInstanceAction();
		String projectId = null;
		
		// A project from the URL wins. Otherwise the first selected object is used: with
		// selections [A, B] the project is A.
		projectId = (String)httpServletRequest.getAttribute(PROJECT_ID);
		if(projectId == null)
		{
			ObjectId[] destDir = CMSActionUtils.getSelectedObjectIDs(httpServletRequest);
	
			// With no project from the URL and nothing selected, there is no destination, so the
			// action fails with INVALID_PARAMETER.
			if ((destDir == null) || (destDir.length < 1))
			{
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, CoeActionMsg.getMsgObject("23",null));
			}
			projectId = destDir[0].toString();
		}
		
		httpServletRequest.setAttribute("spfRP", projectId);
		httpServletRequest.setAttribute("spfLP",  ""); // tells the JSP that the left-hand dir is irrelevant.
        httpServletRequest.setAttribute("propertiesClose",  Boolean.TRUE.toString()); // close the properties window unconditionally.

		ActionForward actionForward = null;
		// Call the delegate, COENewInstanceAction.perform()
		try
		{
			// The delegate has to receive the project and type before perform runs, because
			// perform reads them.
			newInstanceAction.setProjectId(projectId);
			newInstanceAction.setObjectType(objectTypeId);
			actionForward = newInstanceAction.perform(actionMapping, actionForm, httpServletRequest, httpServletResponse);
		}
		catch(IOException io)
		{
			MsgObject mo = ConsoleMsg.getMsgObject("67");
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo, io);
		}
		catch(ServletException se)
		{
			MsgObject mo = ConsoleMsg.getMsgObject("67");
			throw ApplicationException.getOne(ASErrorCode.AS_SPF_ERROR, this, mo, se);
		}
		// A null forward from the delegate turns into error message 23 and a forward to the
		// window-close page.
		if(actionForward == null)
		{
			MsgObject mo = RoleBasedHomePageMsg.getMsgObject("23");
			errors.add("", new VgnActionError(mo));
			return new ForwardingActionForward(getForwardingURL());
		}
		else
		{
		    return actionForward;
		}	
	}
	
	protected String getTitle(HttpServletRequest request, Locale locale)
	{
	    // The title is a fixed localized message and does not depend on the request.
	    return RoleBasedHomePageMsg.getMsgObject("24").localize(locale);
	}

	/**
	 * Creates the COENewInstanceAction that the creation is delegated to.
	 */
	protected COENewInstanceAction getNewInstanceAction()
	{
		// A new delegate is made on each call, so the project and type set on it belong to that
		// call only.
		COENewInstanceAction newInstanceAction = new COENewInstanceAction();
		return newInstanceAction;
	}
}
