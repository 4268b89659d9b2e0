/*
 * Handles a request to view one version of a managed object. It looks the object up from the
 * "moId" and "vNum" request parameters and fetches its ACL and the authorization service. It then
 * picks the capability to test and the forward target, static file or rendered object, and checks
 * the capability against the object's id. On success it leaves the object and a flag in request
 * attributes for the page it forwards to. getForwardPath returns whatever target doPerform stored
 * under "vignette.viewer.forward", so doPerform must run first.
 */
package com.garderen.as.ui.common.viewer;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.ServerLogicRepositoryMsg;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.servlet.VgnServlet;
import com.garderen.as.ui.common.util.managedobject.ContentUtils;
import com.garderen.as.ui.common.viewer.struts.action.UiCommonViewerActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.helper.ManagedObjectHelper;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CDAViewerServlet extends VgnServlet
{
	private static final ContextLogger log = LoggingManager.getContextLogger(CDAViewerServlet.class.getName());
	
	@Override
	public String getForwardPath(HttpServletRequest request, HttpServletResponse response)
	{
		// Returns null if doPerform has not set the attribute.
		return (String)request.getAttribute("vignette.viewer.forward");
	}

	@Override
	public void doPerform(HttpServletRequest request, HttpServletResponse response, VgnActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		if(log.isDebugEnabled())
		{
			log.debug("Entering doPerform of CDAViewerServlet");
		}
		
		String moId = request.getParameter("moId");
		String vNum = request.getParameter("vNum");
		
		
		ManagedObject mo = null;
		
		mo = ContentUtils.getManagedObject(moId, vNum);
		
		// A missing object ends the request with OBJECT_NOT_FOUND before any authorization work.
		if(mo == null)
		{
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, UiCommonViewerActionMsg.getMsgObject("1"));
		}
		
		String authChecked = request.getParameter("authChecked");
		
		authChecked = "false";
		
		if(authChecked != null && authChecked.equals("true"))
		{
			if(ContentUtils.isStaticFile(moId))
			{
				request.setAttribute("vignette.viewer.forward", "viewStaticFile");			
			}
			else
			{
				request.setAttribute("vignette.viewer.forward", "viewRenderedObj");
			}
		}
		else
		{
			try
			{
				AccessControlList acl = ContentManagementOps.getAcl(mo.getContentManagementId());
				// A null ACL or null authorization service is a configuration or CMS failure, so
				// each raises an ApplicationException rather than a plain denial.
				if(acl == null)
				{
					MsgObject msg = ServerLogicRepositoryMsg.getMsgObject("4");
					throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, msg);
				}
				
				IAuthzOps authz = ConfigUtil.getAuthzOps();
				if(authz == null)
				{
					MsgObject msg = ServerLogicRepositoryMsg.getMsgObject("4");
					throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
				}
				
				// Stays empty when the object is neither a static file nor a ContentInstance, so
				// the later check is made with no capabilities.
				Capability[] capabilities = new Capability[0];
			
				if(ContentUtils.isStaticFile(moId))
				{
					capabilities = new Capability[] { new Capability("VCM", "STATIC_FILE_READ")};
					// The forward target is set here, before the capability check; a failed check
					// throws, so the caller never forwards to it.
					request.setAttribute("vignette.viewer.forward", "/secure/ViewStaticFile");
				}
				else
				{				
					if(mo instanceof ContentInstance)
					{
						Capability cap = ManagedObjectHelper.getContentInstanceCapability((ContentInstance)mo, "READ");
						capabilities = new Capability[] { cap };
					}
					
					request.setAttribute("vignette.viewer.forward", "/secure/common/viewer/viewRenderedObject.jsp");
				}
				
				if(mo != null && mo.getContentManagementId() != null)
				{
					AuthzResult authzResult = authz.hasCapabilities(acl, capabilities, mo.getContentManagementId().getObjectId().getId());
					if(authzResult == null)
					{
						MsgObject msg = ServerLogicRepositoryMsg.getMsgObject("4");
						throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
					}
					
					// A denied check raises a ValidationException carrying the viewer message
					// "23", unlike the ApplicationException used for a null result.
					if(!authzResult.isOk())
					{
						MsgObject msg = UiCommonViewerMsg.getMsgObject("23");
						throw ValidationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
					}
				}
			}
			catch(ConfigException e)
			{
				// Config and authorization library failures are both wrapped in
				// ApplicationException, so callers see one application-level error type.
				throw ApplicationException.getOne(this, e);
			}
			catch(AuthzException e)
			{
				throw ApplicationException.getOne(this, e);
			}
		}
		
		// The object is handed to the forwarded page through the request. The "ignoreMOIDParam"
		// flag tells later code to use this object and not read "moId" again.
		request.setAttribute("vignette.viewer.mObj", mo);
		request.setAttribute("vignette.viewer.ignoreMOIDParam", Boolean.TRUE.toString()); 
		
	}

	@Override
	protected String getDefaultErrorForwardPath()
	{
		// Error path target: the window-close page.
		return "/secure/common/windowClose.jsp";
	}
}
