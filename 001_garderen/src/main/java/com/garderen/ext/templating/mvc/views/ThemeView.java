/*
 * Renders the theme stored in the model under "com.garderen.cps.theme" through the inherited
 * script rendering. render captures the output and then prints it to the real response.
 * renderTheme takes the script path from the theme, falling back to the "vign-viewer-xslt"
 * attribute of its object type. After rendering, it records the theme as a rendering dependency
 * when HPD is installed. Without a theme in the model, no script is rendered.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

public class ThemeView extends AbstractScriptView implements View
{
	public String getContentType() {	
		return "text/html";
	}

	public void render(Map model, HttpServletRequest request,
			HttpServletResponse response) throws Exception 
	{
		// Theme output goes to a capturing wrapper and is copied to the real response once
		// rendering has finished.
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(
				response);
		
		// Render the theme
		renderTheme(model, request, responseWrapper);
		
		responseWrapper.flush();
		response.getWriter().print(responseWrapper.getContent());
	}
	
	/**
	 * Renders Theme XSLT.
	 * 
	 * @param model model
	 * @param request request
	 * @param response response
	 * @throws Exception an exception
	 */
	private void renderTheme(Map model, HttpServletRequest request,
			HttpServletResponse response) 
			throws Exception
	{
		Theme theme = (Theme)model.get("com.garderen.cps.theme");
		if (theme!=null) {

			String path = theme.getPath();
			// A theme without its own path uses the XSLT named on its object type.
			if (path==null) {
				ObjectType ot = theme.getObjectType();
				path = (String)ot.getAttributeValue("vign-viewer-xslt");
			}
			
			renderScript(model, request, response, theme, theme.getScript(), path, theme.getParameters());
			
			RequestContext requestContext  = PageUtil.getCurrentRequestContext(request, response);
			// The dependency is recorded only when HPD is installed, and only after renderScript
			// returns without throwing.
			if (SysUtil.isHPDInstalled(requestContext)) {
				requestContext.addRenderingDependency(theme.getContentManagementId().getId()); 
			}			
		}
		
	}
}
