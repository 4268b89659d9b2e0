/*
 * Renders the model's theme through a capture buffer and then prints the buffered text to the real
 * response. The theme script is rendered with the theme's own path or, when that is null, with the
 * path held in the object type attribute "vign-viewer-xslt". After rendering, the theme's content
 * management id is recorded as a rendering dependency, but only when SysUtil reports HPD as
 * installed.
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

/**
 * Renders the theme found under model key "com.garderen.cps.theme" through a capture buffer. With
 * no theme, nothing is written.
 */
public class ThemeView extends AbstractScriptView implements View
{

    public String getContentType()
    {
        return "text/html";
    }

    @SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);

        // renderTheme writes into the wrapper, so the real response receives nothing until the
        // print below.
        renderTheme(model, request, responseWrapper);

        responseWrapper.flush();

        response.getWriter().print(responseWrapper.getContent());

    }

    @SuppressWarnings("unchecked")
    private void renderTheme(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception
    {

        Theme theme = (Theme) model.get("com.garderen.cps.theme");

        if (theme != null)
        {
            String path = theme.getPath();
            // Falls back to the object type's attribute value only when the theme itself carries
            // no path.
            if (path == null)
            {
                ObjectType objectType = theme.getObjectType();
                path = (String) objectType.getAttributeValue("vign-viewer-xslt");
            }
            renderScript(model, request, response, theme, theme.getScript(), path, theme.getParameters());

            // The request context is looked up only after rendering, and only to record the
            // dependency.
            RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
            if (SysUtil.isHPDInstalled(requestContext))
            {
                requestContext.addRenderingDependency(theme.getContentManagementId().getId());
            }

        }
    }
}
