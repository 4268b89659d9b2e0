/*
 * Turns an in-context content creation request into a redirect to the in-context creator.
 * doPerform resolves the content type name and project id, copies them and the optional spf
 * parameters into a query string on COE_NEW_INSTANCE_ACTION_FORWARD, and stores the URL in a
 * request attribute. getActionForward then reads that attribute as a redirect path under the
 * /AppConsole context and removes it, so doPerform has to run first in the same request.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.ext.templating.ui.contentinstance.IProjectResolver;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnURLEncoder;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * @see SPFAction
 */
public class CreateContentInContextAction extends SPFAction
{

	private static ContextLogger log = LoggingManager.getContextLogger(CreateContentInContextAction.class.getName());
    
	/**
	 * Base path of the redirect; it is protected and not final, so a subclass can point the
	 * redirect elsewhere.
	 */
	protected String COE_NEW_INSTANCE_ACTION_FORWARD = "/secure/contentItemInContextCreator.do";
	/**
	 * Request attribute key that carries the built URL from doPerform to getActionForward.
	 */
	private final String URL = "URL";


	public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
										  HttpServletRequest request, HttpServletResponse response)
		{

			VgnActionForward af = new VgnActionForward();
			af.setContext("/AppConsole");
			// Null if doPerform did not store a URL in this request.
			af.setPath((String)request.getAttribute(URL));
			af.setRedirect(true);
			// Removed after reading, so no later forward in the same request reuses the URL.
			request.removeAttribute(URL);
			return af;
		}


    /**
	 * Builds the redirect URL to the in-context creator from the request
	 * parameters.
	 */
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException 
	{
		String contentTypeXmlName = getContentTypeXmlName(request);
		// Takes the type name because, when spfProjId is absent, the project is derived from the
		// content type.
		String projectId = getProjectId(request, contentTypeXmlName);

		//Get the params from spf if any
		String channelId = request.getParameter("spfChannelId");
		String spfJSName = request.getParameter("spfJSName");
		String spfMask = request.getParameter("spfMask");
		String spfTaxId = request.getParameter("spfTaxId");
		String spfAttributes = request.getParameter("spfAttributes");
		String spfSiteId = request.getParameter("spfSiteId");

		// Parameters are appended in a fixed order and skipped when null; isFirstParameter makes
		// the first one start with ? and the rest with &. Example: with only spfOT=A and
		// spfChannelId=C present, the URL becomes
		// /secure/contentItemInContextCreator.do?spfOT=A&spfChannelId=C, each value passed through
		// VgnURLEncoder.encode. A parameter that is present but empty is still written, as name=
		// with an empty value.
		StringBuffer url = new StringBuffer(COE_NEW_INSTANCE_ACTION_FORWARD);
		boolean isFirstParameter = true;

		if (contentTypeXmlName != null)
		{

			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfOT");
			url.append("=");
			url.append(VgnURLEncoder.encode(contentTypeXmlName));
		}

		if (projectId != null)
		{

			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfProjId");
			url.append("=");
			url.append(VgnURLEncoder.encode(projectId));
		}

		if (channelId != null)
		{
			// Determine if we need a ? or a &
			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfChannelId");
			url.append("=");
			url.append(VgnURLEncoder.encode(channelId));
		}

		if (spfTaxId != null)
		{
			// Determine if we need a ? or a &
			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfTaxId");
			url.append("=");
			url.append(VgnURLEncoder.encode(spfTaxId));
		}

		if (spfAttributes != null)
		{
			// Determine if we need a ? or a &
			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfAttributes");
			url.append("=");
			url.append(VgnURLEncoder.encode(spfAttributes));
		}

		if (spfSiteId != null)
		{
			// Determine if we need a ? or a &
			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfSiteId");
			url.append("=");
			url.append(VgnURLEncoder.encode(spfSiteId));
		}

		if (spfJSName != null)
		{

			// Determine if we need a ? or a &
			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfJSName");
			url.append("=");
			url.append(VgnURLEncoder.encode(spfJSName));
		}

		if (spfMask != null)
		{

			// Determine if we need a ? or a &
			if (isFirstParameter)
			{
				url.append("?");
				isFirstParameter = false;
			}
			else
			{
				url.append("&");
			}
			url.append("spfMask");
			url.append("=");
			url.append(VgnURLEncoder.encode(spfMask));
		}

		request.setAttribute(URL, url.toString());
	}

	

	private String getContentTypeXmlName(HttpServletRequest request)
	{
		String contentTypeXmlName = request.getParameter("spfOT");
		return contentTypeXmlName;
	}

	/**
	 * A given spfProjId is checked with Project.findProjectByPath and set to null when no project
	 * is found; no resolver fallback is tried in that case.
	 */
	private String getProjectId(HttpServletRequest request, String contentTypeXmlName) throws ApplicationException, ValidationException
	{
		String projectId = request.getParameter("spfProjId");
		if (projectId != null)
		{
			// check if this project id is valid
			if (Project.findProjectByPath(projectId) == null) projectId = null;
		}
		else
		{
			if (contentTypeXmlName != null)
			{
				// With no given project id, the resolver configured under
				// ice.content.default.project.impl picks the project for the named content type.
				// With no resolver or no type name, the result is null.
				IProjectResolver projectResolver = (IProjectResolver) SysUtil
						.getImplInstance("ice.content.default.project.impl", null);
				if (projectResolver != null)
				{
					ContentType contentType = ContentType
							.findByName(contentTypeXmlName);
					projectId = projectResolver.getProject(request, contentType);
				}
			}
		}

		return projectId;
	}


}
