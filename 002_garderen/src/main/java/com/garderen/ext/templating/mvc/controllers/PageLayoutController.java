package com.garderen.ext.templating.mvc.controllers;

import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionFragment;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.mvc.Constants;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The Page Layout Controller forwards the request to the Region Controller for each of the regions defined for the template and captures their rendered output.
 */
public class PageLayoutController extends AbstractController {

    private static ContextLogger logger = LoggingManager.getContextLogger(PageLayoutController.class);

    /**
     * Process the request and build the model and view for the page layout.
     */
    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("PageLayoutController: Processing pageLayout tag");
        }
        // Get the current request context
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
        return getModelAndView( requestContext );
    }


    /**
     * Create and setup the returned ModelAndView.
     * @param requestContext
     * @return The ModelAndView to show for the page
     */
    private ModelAndView getModelAndView(RequestContext requestContext)
        throws Exception {
        ModelAndView mav = new ModelAndView(Constants.PAGE_LAYOUT_VIEW);

        // Build a list of layout regions
        Template template = requestContext.getTemplateForRequest();

        // Store the page layout on the model
        PageLayout pageLayout = requestContext.getPageLayout();
		mav.addObject(Constants.PAGE_LAYOUT, pageLayout);
        
        // The template must be non-null here. Regions are rendered in template order, and
        // fragmentList keeps that order.
        List templateRegions = template.getRegions();
        List<RegionFragment> fragmentList = new ArrayList<RegionFragment>();

        // Render each of the regions
        String data;
        // Regions are included one after another on the same request. Attributes set for one
        // region remain visible to the next.
        for (int i = 0; i < templateRegions.size(); i++) {
            Region region = (Region) templateRegions.get(i);
            // Capture region content
            data = renderRegionFragment(requestContext, region);
            // Collect the captured fragment
            RegionFragment fragment = new RegionFragment();
            fragment.setName(region.getName());
            // The fragment's region id is the region's content management id, not its name.
            fragment.setRegionId(region.getContentManagementId().getId());
            fragment.setData(data);

            fragmentList.add(fragment);
        }
        // Fragments are stored on the request context rather than the model, and only after every
        // region has been rendered.
        requestContext.setRegionFragments(fragmentList);
        return mav;
    }


    /**
     * Dispatch the regionFragment mapped to /render/region URI and capture the output
     *
     * @param rc The current page's requestContext
     * @param region The display instance of the region whose regionFragment is to be rendered
     * @return Rendered layout
     * @throws Exception 
     */
    private String renderRegionFragment(RequestContext rc, Region region)
        throws Exception {
        String regionName = region.getName();
        if (logger.isDebugEnabled()) {
            logger.debug("PageLayoutController: Rendering and collecting HTML fragment for region: " + regionName);
        }

        HttpServletRequest request = rc.getRequest();
        HttpServletResponse response = (HttpServletResponse) rc.getPageContext().getResponse();
        ServletContext servletContext = rc.getPageContext().getServletContext();
        // Set a bunch of information on the Request
        request.setAttribute(Constants.REGION_NAME_ATTR, regionName);
        // Once set, this flag stays on the request for all later regions and the rest of the page.
        if( rc.getParameter("vgnextnoice") == null ) {
            request.setAttribute(Constants.DISPLAY_IN_CONTEXT_EDIT, true);
        }

        // Perform the dispatch. only the regionFragment portion of the response will be rendered
        RequestDispatcher dispatcher = servletContext.getRequestDispatcher(Constants.REGION_CONTROLLER_URL);
        // Use a wrapper so we can capture the
        // output
        HttpServletResponse hsr = (HttpServletResponse) response;
        // The wrapper captures the included region's output so it is returned as a string instead
        // of going to the real response.
        CapturingServletResponseWrapper responseWrapper =  new CapturingServletResponseWrapper(hsr);
        // An include, not a forward: the outer response is not reset, so the page layout continues
        // after each region.
        dispatcher.include(request, responseWrapper);

        responseWrapper.flush();

        return responseWrapper.getContent();
    }

}
