/*
 * Renders a page into a capturing response wrapper, then copies the captured text to the real
 * response. render picks one of two paths from the request's template type. A designed page has
 * the region placeholders in its stored layout HTML replaced by region fragments. Any other page
 * goes through the inherited renderScript with its page layout, or with a default layout path.
 * Both paths read the request context from a request attribute and, on failure, write a localized
 * message into the captured output instead of throwing.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.server.layoutframeworks.LayoutBuilderBase;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.RegionFragment;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.exception.RenderException;
import com.garderen.ext.templating.mvc.views.parser.DocumentParser;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * <code>PageLayoutView</code> is a class extending {@link AbstractScriptView} for handling page rendering.
 * <p>
 * The page layout view is in charge of parsing page requests and calling the appropriate page layout renderer.
 * 
 * @see PageLayout
 */
public class PageLayoutView extends AbstractScriptView implements View {

	private static ContextLogger logger =
		LoggingManager.getContextLogger(PageLayoutView.class);
	private String selectorByIndex =
		"//" + LayoutBuilderBase.REGION_PLACEHOLDER_PREFIX + "[@idx=\"";
	private String selectorByName =
        "//" + LayoutBuilderBase.REGION_PLACEHOLDER_PREFIX + "[@name=\"";
	/**
	 * Get the mime content type
	 * 
	 * @return - text/html;
	 */
	public String getContentType() {
		return "text/html";
	}
	
	/**
	 * Render the page layout view
	 * 
	 * @param model -
	 *            map
	 * @param request -
	 *            servlet request
	 * @param response -
	 *            servlet response
	 * @throws Exception -
	 *             error rendering page layout
	 */
	@SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Everything is rendered into the wrapper, so error messages written by the render methods
        // land in the same captured content.
        HttpServletResponse responseWrapper = new CapturingServletResponseWrapper(response);
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
        Template template = requestContext.getTemplateForRequest();
        
        // Template type 4 is a designed page
        if (4 == template.getType()){
        	renderDesignedPage(model,request,responseWrapper);
        }else
        {
        	renderPageLayout(model,request,responseWrapper);
        }
    	((CapturingServletResponseWrapper)responseWrapper).flush();

        // The wrapper is flushed before its content is read, and only then is the captured text
        // printed to the real response.
        PrintWriter out = response.getWriter();
        out.print(((CapturingServletResponseWrapper) responseWrapper).getContent());
	}

    /**
     * Renders the page through its page layout, or the default page layout if none is set.
     *
     * @param model
     * @param request
     * @param response
     * @throws Exception
     */
    private void renderPageLayout(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Reads the context from this request attribute rather than through PageUtil, as render
        // does.
        RequestContext requestContext = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");
        PageLayout pageLayout = (PageLayout) model.get("com.garderen.cps.pagelayout");
        try {
            // Grab the page layout for the form template
            if (pageLayout != null) {
                if (logger.isDebugEnabled())
                    logger.debug("Using page layout " + pageLayout.getName());

                // Passes the layout's script, path, JavaScript and parameters to the inherited
                // renderScript. When SysUtil reports HPD installed, it then records the layout's
                // content management id as a rendering dependency.
                renderScript(model, request, response, pageLayout, pageLayout
                        .getScript(), pageLayout.getPath(), pageLayout.getJavaScript(), pageLayout
                        .getParameters());
                if (SysUtil.isHPDInstalled(requestContext)) {
                    requestContext.addRenderingDependency(pageLayout.getContentManagementId().getId());
                }
            }
            else {
                // Use the default page layout.
                String path = PageLayout.getDefaultPath();
                // The default layout is rendered from its path alone. When no default path exists,
                // only an error is logged and the page body stays empty.
                if (path != null) {
                    if (logger.isDebugEnabled())
                        logger.debug("Using default page layout renderer"+path);
                    renderScript(model, request, response, null, null, path, null);

                }
                else {
                    logger.error("No renderer found for default page layout.");
                }
            }
        }
        catch (RenderException ex) {
            // The shown text is the request context's message for key "857". The exception message
            // and its additional message are appended only when inMgmtCDS is true.
            String msg = requestContext.getMessage("857");
            
            if (requestContext.inMgmtCDS()) {
                msg += "<br/>";
                msg += "<span class=\"vgn-ext-script-error\" style=\"font-family: monospaceline\">";
                msg += ex.getMessage();
                msg += "<br/>";
                msg += ex.getAdditionalMessage();
                msg += "</span>";
            }
            
            logger.error(msg, ex);
            response.getWriter().write(msg);
        }
        catch (Exception e) {
            // Any other failure writes only the generic message, with no details.
            PrintWriter writer = response.getWriter();
            String msg = requestContext.getMessage("857");
            logger.error(msg, e);
            writer.write(msg);
        }
    }

	/**
	 * Replaces the region placeholders of the designed page layout with the region fragments.
	 *
	 * @param model -
	 *            map
	 * @param request -
	 *            servlet request
	 * @param response -
	 *            servlet response
	 */
	@SuppressWarnings("unchecked")
    public void renderDesignedPage(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        RequestContext requestContext = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");
        try{
            Template template = requestContext.getTemplateForRequest();
            List<RegionFragment> regionFragments = requestContext.getRegionFragments(); 
            String layoutHtml = template.getLayoutHtml();
            DocumentParser documentParser = new DocumentParser(layoutHtml);
            
            // Fragments are matched in list order. The Nth fragment first targets the placeholder
            // whose idx is N, then one whose name equals the fragment's name. The counter advances
            // for every fragment, found or not, so the Nth fragment never targets another index.
            int vgnRegionIdx = 1;
            for(RegionFragment regionFragment : regionFragments){
                boolean found = false;
                found = documentParser.findAndReplace(selectorByIndex+vgnRegionIdx+"\"]", regionFragment.getData());
                if(!found){
                	found = documentParser.findAndReplace(selectorByName+regionFragment.getName()+"\"]", regionFragment.getData());
                }
                // An unmatched fragment is only reported at debug level, and rendering goes on.
                if(!found && logger.isDebugEnabled()){
                		logger.debug("Unable to locate the region fragment with index : "+vgnRegionIdx +" or with region name : "+regionFragment.getName());
                }
                vgnRegionIdx++;
            }
            response.getWriter().write(documentParser.getDocumentContent());
        }catch(Exception e){
            // The page is written only after all replacements, so a failure before that leaves
            // just the generic message in the output.
            PrintWriter writer = response.getWriter();
            String msg = requestContext.getMessage("857");
            logger.error(msg, e);
            writer.write(msg);
        }
	}
}
