/*
 * Renders the page's primary requested content item into a buffer, optionally inside a management
 * region div, then wraps the result in a div of responsive CSS classes taken from the page
 * container. Output is redirected by swapping the request context's alternate writer to the
 * capturing wrapper and restoring it afterwards. Everything the item writes lands in the buffer
 * before the final fragment is printed to the real response. Nothing is written when there is no
 * primary object.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContainerRegion;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.ResponsiveOptions;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;
import org.springframework.web.util.HtmlUtils;

public class ItemRegionView implements View 
{

	public String getContentType() {
		return "text/html";
	}


	@Override
	public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

		// The override URIs and TTL come from request parameters and are passed unchanged to the
		// item renderer.
		String xslOverride = RequestUtil.getParameter(request, "vgnextxsloverrideuri");
		String jspOverride = RequestUtil.getParameter(request, "vgnextjspoverrideuri");

		String ttl = RequestUtil.getParameter(request, "com.garderen.ext.templating.portlet.region.ttl");

		boolean displayInContextEdit = (MVCUtil.isDisplayInContextEdit(request) && MVCUtil.isAppInstanceValidForEdit(requestContext));

		ManagedObject mo = requestContext.getPrimaryRequestedObject();
		if (mo != null) {
			// All output for the item, including the edit div, goes to this buffer rather than
			// straight to the response.
			CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);
			if (displayInContextEdit) {
				String regionName = "itemRegion";
				String scope = "item";
				// Show the tab-button info only if the user is in Management CDS.
				StringBuilder divTagOpen = new StringBuilder("<div");
				// Region attributes are added only in the management CDS; in-context editing
				// outside it yields a bare <div>.
				if (requestContext.inMgmtCDS()) {
					divTagOpen.append(" class=\"").append("vgn-ext-region").append("\" ");
					divTagOpen.append("vgnextregionname").append("=").append("\"").append(regionName).append(
							"\"");
					if (scope != null) {
						divTagOpen.append(" ").append("vgnextregionscope").append("=").append("\"").append(
								scope).append("\"");
					}
					// Override values supplied by the request are HTML-escaped so they cannot end
					// the attribute value early.
					if (jspOverride != null) {
						divTagOpen.append(" ").append("vgnextjspoverrideuri").append("=").append(
								"\"").append(HtmlUtils.htmlEscape(jspOverride)).append("\"");
					}

					if (xslOverride != null) {
						divTagOpen.append(" ").append("vgnextxsloverrideuri").append("=").append(
								"\"").append(HtmlUtils.htmlEscape(xslOverride)).append("\"");
					}
					
				}
				divTagOpen.append(">");
				responseWrapper.getWriter().write(divTagOpen.toString());
				// The wrapper is flushed so the opening tag is captured ahead of the item's own
				// output.
				responseWrapper.flush();

			}
			// The previous writer is returned so it can be put back after rendering, while
			// renderContentItem writes through the alternate writer.
			PrintWriter oldWriter = requestContext.setAltResponseWriter(responseWrapper.getWriter());



			RenderUtil.renderContentItem(requestContext, mo, xslOverride, jspOverride, ttl);
			// The earlier writer is restored before the closing tag is written, so later output in
			// the request goes to it again.
			requestContext.setAltResponseWriter(oldWriter);
			if (displayInContextEdit) {
				responseWrapper.getWriter().write("</div>");
			}
			responseWrapper.flush();
			String regionFragment = responseWrapper.getContent();

			ContentComponentContainer ccc = requestContext.getPageObject();
			if(null != ccc)
			{
				final Site site = requestContext.getCurrentSite();			
				Region region = requestContext.getRegion();
				// With no current region, a null id is passed to the container lookup.
				ContainerRegion containerRegion = ccc.getContainerRegion((region != null)?region.getContentManagementId().getId():null);
				List<ResponsiveOptions.ResponsiveOptionsValue> respOptionsvalues = ccc.getResponsiveOptionsValues(site, containerRegion);		
				if((null != respOptionsvalues)&&(respOptionsvalues.size() > 0))
				{
					StringBuilder cssClasses = new StringBuilder();
					for(ResponsiveOptions.ResponsiveOptionsValue respOptnvalue : respOptionsvalues)    						    					
					{
						// Only non-null options with a non-empty value and the CSS-class flag set
						// contribute, and their values are joined with single spaces.
						if(null != respOptnvalue && !StringUtil.isEmpty(respOptnvalue.getValue()) && respOptnvalue.getCssClass())
						{							
							if(cssClasses.length() > 0)
							{
								cssClasses.append(" ");
							}
							cssClasses.append(respOptnvalue.getValue());
						}
					}
					if(cssClasses.length() > 0)
					{
						// For example, the values "col-6" and "hidden-xs" give <div class="col-6
						// hidden-xs">fragment</div>; with no qualifying values the fragment is
						// printed unwrapped.
						regionFragment = "<div class=\"" + cssClasses.toString() + "\">" + regionFragment + "</div>";
					}
				}
			}
			
			// The finished fragment goes to the real response writer, not the wrapper.
			response.getWriter().print(regionFragment);
		}

	}


}
