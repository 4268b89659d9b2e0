/*
 * Handles a theme tag request by resolving the theme from the current request context. With a
 * theme, it returns the vgnExtThemeView view with the theme in the model under
 * com.garderen.cps.theme and stores the theme's cached file paths on the request context. With no
 * theme it logs at info level and returns null, so no view is rendered.
 */
package com.garderen.ext.templating.mvc.controllers;

import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class ThemeController extends AbstractController
{
	private static ContextLogger logger = LoggingManager.getContextLogger(ThemeController.class);
	
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		if(logger.isDebugEnabled()){
			logger.debug("ThemeController: Processing theme tag");
		}
	  
		// Retrieve the request context for this request
		RequestContext requestContext  = PageUtil.getCurrentRequestContext(request, response);
		
		return getModelAndView(requestContext);
	}
	
	private ModelAndView getModelAndView(RequestContext requestContext) throws Exception {
		ModelAndView mav = new ModelAndView("vgnExtThemeView");
		
		// Resolve theme
		Theme theme = requestContext.getTheme();

		// Output
		if (theme == null) {
			if(logger.isInfoEnabled()){
				logger.info("Could not resolve a theme");
			}
			// Returning null here skips the view entirely, so nothing is written for the theme
			// tag.
			return null;
		}else{
			if(logger.isInfoEnabled()){
				logger.info("Using theme " + theme.getName());
			}
		}
		
		mav.addObject("com.garderen.cps.theme", theme);
   
		// Paths are looked up by the theme's content management id and kept on the request
		// context, not in the model.
		List<String> themeLinks = RenderUtil.getCachedThemePaths(theme.getContentManagementId().getId(),requestContext);
		
		requestContext.setThemeFilePaths(themeLinks);
		
		return mav;
	}
}
