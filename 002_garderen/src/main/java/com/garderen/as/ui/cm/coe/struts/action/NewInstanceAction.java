/*
 * Creates a content instance directly when the request names a content type in spfOT, skipping the
 * hierarchy browser; otherwise it behaves as its parent. setup flags the request to bypass the
 * browser, and performAfterHierarchyBrowser then hands creation to a configured
 * COENewInstanceAction.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Authorization;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Enables us to bypass the browser when creating content instances in the
 * Content Management environment.
 */
public class NewInstanceAction extends NewInstanceSelectionAction
{
	public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors) 
	throws ApplicationException, AuthorizationException, ValidationException
	{
		String spfOT = request.getParameter("spfOT");
		
		// An empty spfOT counts as absent, the same test that setup uses.
		if ( spfOT != null && spfOT.length() > 0 )
		{
			COENewInstanceAction ni = new COENewInstanceAction();
			String strTargetProjectId = getTargetProjectId(request, hbId);
			// An unknown type name fails with INVALID_PARAMETER. A user lacking the content
			// instance capabilities for the type fails authorization before anything is created.
			ContentType ctype = ContentType.findByName(spfOT);

			if( ctype == null )
			{
				MsgObject msgObj = CoeActionMsg.getMsgObject("7", null);
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msgObj);
			}
			Capability[] cap = CapabilityLogic.buildContentInstanceCapabilities(ctype,true);

			if( ! Authorization.isAuthorized(cap) )
			{
				MsgObject msgObj = CoeActionMsg.getMsgObject("8", null);
				throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msgObj);
			}

			ni.setProjectId(strTargetProjectId);
			// Setting the object type makes COENewInstanceAction.configureContentType look the
			// type up by this content management id instead of reading selected ids from the
			// request. Its getParentProjectId returns the project id set here.
			ni.setObjectType(ctype.getContentManagementId().getId());

			ActionForward	af	= null;
			try
			{
				// IO and servlet failures from the delegated action are rethrown as
				// ApplicationException with message 26, keeping the cause.
				af	= ni.perform(mapping, actionForm, request, response);
			}
			catch(IOException io)
			{
				MsgObject mo = CoeActionMsg.getMsgObject("26");
				throw ApplicationException.getOne(
					ASErrorCode.IO_ERROR,
					this,
					mo,
					io);
			}
			catch(ServletException se)
			{
				MsgObject mo = CoeActionMsg.getMsgObject("26");
				throw ApplicationException.getOne(
					ASErrorCode.AS_SPF_ERROR,
					this,
					mo,
					se);
			}
		
			return af;
		}
		else
		{
			return super.performAfterHierarchyBrowser(mapping, actionForm, request, response, hbId, errors);
		}
		
	}
	
	protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException
	{
		// The parent's result is returned unchanged; the bypass flag is only added on top of it.
		boolean ret = super.setup(request, hbId, forceCreate, errors);
		
		// bypass the hierarchy browser if an spfOT parameter is provided.
		String spfOT = request.getParameter("spfOT");
		if ( spfOT != null && spfOT.length() > 0 )
			request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
		
		return ret;
		
	}
}
