/*
 * Custom tag that renders the console menu bar. It builds the menu model with MenuBarBuilder using
 * the request's locale and puts the templateItems, overflowItems and underflowItems lists into
 * request attributes. It then includes the rendering JSP, which reads them.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.ActionErrors;

public class MenuBarTag extends ListViewSupport
	{
	private static final String SPF_RENDER_JSP = "/secure/renderMenuBar.jsp";
	/**
	 * Largest number of child items listed under one container; MenuBarBuilder adds one overflow
	 * item beyond this when more children remain.
	 */
	public static final int OVERFLOW_MENU_SIZE = 20;

	public int doStartLogic(ActionErrors errors)
		throws AuthorizationException, ValidationException, ApplicationException
		{
		try 
			{	
			// build menubar template from custom tag
			RequestParameters requestParameters = new RequestParameters();
			requestParameters.setLocale(pageContext.getRequest().getLocale());
			MenuBarBuilder menuBarBuilder = new MenuBarBuilder();
			HashMap assetMap = 
				menuBarBuilder.buildMenuBar(requestParameters);
			// The attributes must be set before the include below, since the included JSP reads
			// them from the same request.
			pageContext.getRequest().setAttribute(
				"templateItems", 
				assetMap.get("templateItems"));
			pageContext.getRequest().setAttribute(
				"overflowItems", 
				assetMap.get("overflowItems"));
			pageContext.getRequest().setAttribute(
				"underflowItems", 
				assetMap.get("underflowItems"));
			pageContext.include(SPF_RENDER_JSP);		
			} 
		catch(ServletException ex)
			{
			MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		catch(IOException ex)
			{
			MsgObject msg = ConsoleMsg.getMsgObject("51", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
			}
		// The tag body is never evaluated; all output comes from the included JSP.
		return Tag.SKIP_BODY;
		}
	}
