package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.mvc.Constants;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The Component Controller renders a content component and sets its caching values.
 */
public class ComponentController extends AbstractController {

    private static ContextLogger logger = LoggingManager.getContextLogger(ComponentController.class);

    /**
     * Process the request and build the model and view for the component.
     */
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        // Disable inline ICE unless this is legacy rendering
        if (request.getAttribute(Constants.LEGACY_RENDERING) == null) {
            // Inline ICE is turned off by default. Only an existing legacy-rendering attribute,
            // whatever its value, leaves this flag unset.
            request.setAttribute("com.garderen.ext.templating.noinlineice", "true");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("ComponentController: Rendering Component");
        }
        // Get the current request context
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

        ModelAndView mav = null;

        // Find requested Component(MO)
        ManagedObject mo = findRequestedComponent(requestContext.getRequest());
        if (mo == null) {
            // The response is answered with 404 and mav stays null, so Spring renders no view.
            response.sendError(404);
        }
        else {
            // Pre-process cache attributes for Ajax requests
            if (MVCUtil.isAjaxRequest(requestContext)) {
                // Caching values are computed only for Ajax requests. Other requests skip the
                // template and site lookups.
                setCachingValuesForComponent(requestContext);
            }

            // Store the component on the request context
            requestContext.setRenderedManagedObject(mo);
            mav = getCurrentComponentView(requestContext);
        }
        return mav;
    }

    /**
     * Find the requested Component, by checking 'vgnextcomponentid'
     * 
     * @param request
     * @return component, or null if not found
     */
    private ManagedObject findRequestedComponent(HttpServletRequest request) {
        ManagedObject mo = null;

        // A missing parameter leaves mo null, which the caller turns into a 404.
        String componentId = RequestUtil.getParameter(request, Constants.COMPONENT_ID_ATTR);
        if (componentId != null) {
            try {
                // An ApplicationException is logged and swallowed, so an unknown id also ends as a
                // 404. Other exceptions propagate.
                mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(componentId));
            }
            catch (ApplicationException ex) {
                logger.error("Content Component with id " + componentId + " not found", ex);
            }
        }
        return mo;
    }

    /**
     * Determines and sets the Component caching attributes and the common caching attributes (Begin
     * and End regions marker tags) on the current RequestContext, based on the template and the
     * caching attributes set in template/page hpd. The scope of the cache for the Component that we
     * are going to render depends on the scope of cache set by template/page hpd (defaults to
     * none). It can be at template/page/item (for CD) or at template/page (for MC) page.
     * 
     * @throws ApplicationException
     */
    private static void setCachingValuesForComponent(RequestContext requestContext) throws ApplicationException {

        // Scope stays null when neither parameter is present, and then no caching values are set.
        String scope = null;
        String templateId = requestContext.getParameter("vgnexttemplate");
        String siteId = requestContext.getParameter("vgnextsite");
        // HPD caching is turned off only when both templateRef and siteRef are not found
        // This means we see one of them or zero
        if (templateId != null) {
            // When both parameters are given the template wins, and the template's caching
            // attributes are copied onto the request context.
            scope = Constants.TEMPLATE_SCOPE;
            // Get the template
            Template template = requestContext.getTemplateForRequest();
            // Copy the caching hpd attributes of the page to the request context.
            requestContext.setTemplateHPDDefaults(template);
        }
        else if (siteId != null) {
            scope = Constants.PAGE_SCOPE;
        }

        // Stash scope and other cache information on the request
        if (scope != null) {
            PageUtil.setCachingValuesForComponent(requestContext, scope);
        }
    }

    /**
     * Depending on the rendering type attribute of the component being rendered, determine the
     * appropriate ModelAndView renderer, with a JSON view for query components requested
     * in JSON format.
     * 
     * @param rc RequestContext
     * @return ModelAndView
     * @throws Exception
     */
    private ModelAndView getCurrentComponentView(RequestContext rc) throws Exception {
        ModelAndView modelAndView = null;
        int renderingType = 0;
        // All ajax requests are coming for QC only and for them rendering type is not used.
        // so we are setting to 0 for all Ajax requests.
        if( !MVCUtil.isAjaxRequest(rc) )
        {
            // Non-Ajax requests require the found object to be a ContentComponent; any other type
            // fails this cast. Ajax requests keep renderingType at 0.
            ContentComponent cc = (ContentComponent) rc.getRenderedManagedObject();
            renderingType = cc.getRenderingType();
        }
        ManagedObject mo = rc.getRenderedManagedObject();
        String format = rc.getParameter(Constants.RESPONSE_FORMAT_ATTR);
        String regionMenuAttr = rc.getParameter(Constants.REGION_MENU_ATTR);

        // Selection order: a JSON query component first, then the region menu, then the rendering
        // type. A rendering type outside 0–2 returns null.
        if (mo instanceof QueryContentComponent && "json".equalsIgnoreCase(format)) {
            modelAndView = new ModelAndView(Constants.QUERY_COMPONENT_JSON_VIEW, new HashMap());
        }
		else if("true".equals(regionMenuAttr)) {
            modelAndView  = new ModelAndView(Constants.COMPONENT_MENU_VIEW, new HashMap());
        }
		else if (0 == renderingType) {
			modelAndView = new ModelAndView(Constants.COMPONENT_VIEW, new HashMap());
		}
		else if (1 == renderingType) {
			modelAndView = new ModelAndView(Constants.COMPONENT_AJAX_VIEW, new HashMap());
		}
		else if (2 == renderingType) {
            // The SSI view is used only when HPD is installed; otherwise this falls back to the
            // plain component view.
            if(SysUtil.isHPDInstalled(rc)) {
                modelAndView = new ModelAndView(Constants.COMPONENT_SSI_VIEW, new HashMap());
            }
            else {
                modelAndView = new ModelAndView(Constants.COMPONENT_VIEW, new HashMap());
            }
		}
		return modelAndView;
    }

}
