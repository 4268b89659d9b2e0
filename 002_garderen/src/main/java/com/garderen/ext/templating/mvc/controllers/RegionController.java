/*
 * Renders one named region of a page as a Spring MVC controller. handleRequestInternal sets the
 * request encoding and an optional content type. It then stops without a view unless the primary
 * requested object is a content instance. Otherwise getModelAndView loads the region's component
 * references and renders each non-container component into a string through a capturing response
 * wrapper. It stores the resulting fragments on the shared request context. Each component's view
 * is picked from four injected views, and the region view id switches to a menu variant when
 * vgnextregionmenu is "true".
 */
package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ComponentFragment;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.mvc.AbstractController;

public class RegionController extends AbstractController
{
	private static ContextLogger logger = LoggingManager.getContextLogger(RegionController.class);

	/**
	 * Views chosen per component by getCurrentComponentView; each is assigned only through its
	 * matching setter below.
	 */
	private View componentView = null;
	private View componentMenuView = null;
	private View componentAjaxView = null;
	private View componentSSIView = null;

	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{

		// Set the default ICE behavior to non-inline unless legacy rendering is requested
		if (request.getAttribute("LegacyRendering") == null){
			request.setAttribute("com.garderen.ext.templating.noinlineice", "true");
		}
		
		// The servlet API only applies a request character encoding set before parameters are
		// read, so this call comes before every parameter lookup below.
		request.setCharacterEncoding("UTF-8");
		
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
                     
        String regionName = RequestUtil.getParameter(request,"vgnextregionname");
        // The region name goes on the shared request context so later calls that receive the
        // context can see it.
        requestContext.setRegionName(regionName);
        
        // Reset the component fragments before rendering this region
        requestContext.setComponentFragments(null);
        
        if(logger.isDebugEnabled()){
        	logger.debug("RegionController: Rendering region " + regionName);
        }
        
        // The content type and character set are set manually here, since
        // rendering the content is a composite process.
        
        String charSetParam = request.getParameter("characterSet");
        
        // A content type is set only when characterSet is non-empty. With characterSet=UTF-8 and
        // contentType=text/xml the header becomes text/xml;charset=UTF-8. A contentType that
        // already contains "charset" is used unchanged, and with no contentType the header becomes
        // text/html;charset=UTF-8.
        if( charSetParam != null && charSetParam.length() != 0 ){
        
          String contentType = request.getParameter("contentType");
          if( contentType != null && contentType.length() != 0 ){          	  	
            // Need to check if content type parameter already contains a character set
            if( contentType.indexOf("charset") < 0){
              // Append character set
              contentType = contentType + ";" + "charset" + "=" + charSetParam;            	  
            }
          }else{          
          	// If no content type, the default just comprises the content type and character set
          	contentType = "text/html;charset=" + charSetParam;
          }
        	response.setContentType(contentType);
        	
        }

        // Start rendering
        PrintWriter writer = response.getWriter();
				  
				// Check for a real content item being requested
				ManagedObject mo = requestContext.getPrimaryRequestedObject();
				// Only a content instance gets its region rendered; for anything else the method
				// returns null, which tells Spring the response is complete and no view is
				// rendered.
				if (!(mo instanceof ContentInstance)) {
					// Inside the management CDS a grey notice is written instead, built from
					// message 64 with the requested channel's name, or with an empty string when
					// no channel is requested.
					if(requestContext.inMgmtCDS()) {															  			
						writer.write(
							"<div style=\"font-family:verdana,arial; font-size:11px; padding:3px; background-color:#dedede;\" >"
						);
						Channel reqChannel = requestContext.getRequestedChannel();
						MsgObject msg;
						if (reqChannel == null ) {
							msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "64", new String[]{""});
						}else{
							msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "64",new String[]{reqChannel.getData().getName()});
						}	
						writer.write(requestContext.getMsgString(msg));
						writer.write("</div>");
					}

				 	return null;
				}
				
				return getModelAndView(requestContext);
	}
	
	/**
	 * Builds the region view with an empty model; the rendered fragments travel on the request
	 * context instead, replacing the list cleared earlier, and the list is empty when the region
	 * has no components.
	 */
	private ModelAndView getModelAndView(RequestContext requestContext) throws Exception {
		
		HttpServletRequest request = requestContext.getRequest();
		
		String viewId = getCurrentRegionViewId(request);
		
		ModelAndView mav = new ModelAndView(viewId, new HashMap());
		
		Region region = PageUtil.getAssociatedRegion(requestContext);
        // The region is kept on the request context, where the region tags clear it again in
        // doEndTag.
        requestContext.setRegion(region);
        
		List<ComponentFragment> fragmentList = new ArrayList<>();
        
        List<ManagedObjectVCMRef> componentRefs = PageUtil.getRegionComponents(region, requestContext);
        
        // References are resolved in order. A null object is skipped without output, and a
        // container gets an error line written straight to the page response. Every other object
        // becomes one fragment, so fragment order follows reference order.
        for (int i = 0 ; i < componentRefs.size() ; i++)
        {
       	 ManagedObjectVCMRef regionVCMRef = (ManagedObjectVCMRef) componentRefs.get(i);
       	 ManagedObject mo = ContentUtil.getManagedObject(regionVCMRef);

				 if (mo != null){
					 if (!(mo instanceof ContentComponentContainer)) {
						 // Must be set before rendering, because getCurrentComponentView reads the
						 // rendered object back from the context to get its rendering type.
						 requestContext.setRenderedManagedObject(mo);
						 
						 String data = renderComponentFragment(requestContext);
						 
						 ComponentFragment fragment = new ComponentFragment();
						 fragment.setName(mo.getName());
						 fragment.setData(data);
						 // Each fragment carries the object's name, its captured markup and its
						 // content management id.
						 fragment.setComponentId(mo.getContentManagementId().getId());
						 fragmentList.add(fragment);
					 }else{
						 // Pages and templates cannot be rendered inside a region
						 PrintWriter writer = requestContext.getPageContext().getResponse().getWriter();
						 writer.write("Regions can not render pages or templates");
					 }
				 }
        }
        
		requestContext.setComponentFragments(fragmentList);
		
		return mav;
	}
	
	/**
	 * Renders the current component through the chosen view into a
	 * CapturingServletResponseWrapper, so its output comes back as a string instead of going to
	 * the client; the view gets an empty model.
	 */
	private String renderComponentFragment(RequestContext rc)	throws Exception {
		
		HttpServletRequest request = rc.getRequest();
		HttpServletResponse response = (HttpServletResponse)rc.getPageContext().getResponse();
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);
		Map<String,Object> model = new HashMap<>();
		
		// Determine which View to use
		View view = getCurrentComponentView(rc);
       	view.render(model, request, responseWrapper);
	
		// Flushing first makes sure buffered output is part of what getContent returns.
		responseWrapper.flush();
		String data = responseWrapper.getContent();
    
		return data;
	}
	
	public void setComponentView(View componentView) {
		this.componentView = componentView;
	}

	public void setComponentMenuView(View componentMenuView) {
		this.componentMenuView = componentMenuView;
	}

	public void setComponentAjaxView(View view) {
		componentAjaxView = view;
	}
	
	public void setComponentSSIView(View view) {
		componentSSIView = view;
	}
	
	/**
	 * A "true" vgnextregionmenu wins over everything. Otherwise rendering type 0 gives
	 * componentView and 1 gives componentAjaxView. Type 2 gives componentSSIView when
	 * SysUtil.isHPDInstalled is true, or componentView when it is not.
	 */
	private View getCurrentComponentView(RequestContext rc) throws Exception {

		View view = null;
		int renderingType = 0;
		
		// For an Ajax request the rendering type is never read and stays 0, so componentView is
		// used unless the menu view applies.
		if (!MVCUtil.isAjaxRequest(rc)){
	        // The cast relies on getModelAndView having set a non-container object as the rendered
	        // object.
	        ContentComponent cc = (ContentComponent) rc.getRenderedManagedObject();
			renderingType = cc.getRenderingType();
			
		}
		
        String regionMenuAttr = rc.getParameter("vgnextregionmenu");
        
        if ("true".equals(regionMenuAttr)){
        	view = componentMenuView;
        }else if (0 == renderingType) {
			view = componentView; 
		}else if (1 == renderingType) {
			view = componentAjaxView;
		}else if (2 == renderingType) {
			
			if (SysUtil.isHPDInstalled(rc)){
				view = componentSSIView;	
			}else{
				// HTML page delivery is not installed: fall back to
				// the regular content component view
				view = componentView;
			}
		}
		
		return view;
	}
	
	/**
	 * Returns vgnExtRegionMenuView only when vgnextregionmenu is exactly the string "true"; any
	 * other value, including null, keeps vgnExtRegionView.
	 */
	private String getCurrentRegionViewId(HttpServletRequest request) {
	     
	     String viewId = "vgnExtRegionView";

	     String regionMenuAttr = RequestUtil.getParameter(request,"vgnextregionmenu");
	     
	     if ("true".equals(regionMenuAttr)){
		     viewId = "vgnExtRegionMenuView";
		 }
	     
	     return viewId;
	}
}
