/*
 * Writes the markup for a region menu: an opening div of class vgn-ext-region, then every
 * component fragment of the current request context in order, then the closing div. The div's
 * attributes carry the region name, a menu flag set to true, the scope, the optional types and,
 * when a region exists, its ID. Request values are HTML-escaped before they go into attributes.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.ext.templating.client.javabean.ComponentFragment;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

public class RegionMenuView extends AbstractScriptView implements View {
    public String getContentType() {
        return "text/html"; //$NON-NLS-1$
    }

    public void render(Map model, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        RequestContext requestContext = PageUtil.getCurrentRequestContext(
                request, response);
        String regionName = RequestUtil.getParameter(request,
                "vgnextregionname");
        String types = RequestUtil.getParameter(request, "vgnextregiontypes");
        // The scope starts as "template" and stays so unless a region or the request changes it.
        String scope = "template";
        String scopeFromRequest;

        // With a region in context, the scope comes from its lock state (locked gives template,
        // unlocked gives page) and the vgnextregionscope parameter is ignored; only without a
        // region is that parameter used.
        Region region = requestContext.getRegion();
        if (region != null) {
            if (region.isLocked()) {
                scope = "template";
            } else {
                scope = "page";
            }
        } else {
            scopeFromRequest = RequestUtil.getParameter(request,
                    "vgnextregionscope");
            if (scopeFromRequest != null) {
                scope = scopeFromRequest;
            }
        }
        StringBuilder divTagOpen = new StringBuilder("<div class="); //$NON-NLS-1$
        divTagOpen.append("\""); //$NON-NLS-1$
        divTagOpen.append("vgn-ext-region");
        divTagOpen.append("\" "); //$NON-NLS-1$
        divTagOpen.append("vgnextregionname"); //attribute
        divTagOpen.append("="); //$NON-NLS-1$
        divTagOpen.append("\""); //$NON-NLS-1$
        // A missing region name makes escapeAttribute return null, and StringBuilder.append writes
        // that as the text "null".
        divTagOpen.append(escapeAttribute(regionName));     
        divTagOpen.append("\" "); //$NON-NLS-1$
        divTagOpen.append("vgnextregionmenu");
        divTagOpen.append("=");  //$NON-NLS-1$
        divTagOpen.append("\"true\""); //$NON-NLS-1$
        divTagOpen.append(" "); //$NON-NLS-1$
        divTagOpen.append("vgnextregionscope");
        divTagOpen.append("=");  //$NON-NLS-1$
        divTagOpen.append("\""); //$NON-NLS-1$
        divTagOpen.append(escapeAttribute(scope));
        divTagOpen.append("\""); //$NON-NLS-1$

        if (types != null) {
            divTagOpen.append(" "); //$NON-NLS-1$
            divTagOpen.append("vgnextregiontypes");
            divTagOpen.append("=");   //$NON-NLS-1$
            divTagOpen.append("\"");  //$NON-NLS-1$
            divTagOpen.append(escapeAttribute(types));
            divTagOpen.append("\""); //$NON-NLS-1$
        }

        if (region != null) {
            divTagOpen.append(" "); //$NON-NLS-1$
            divTagOpen.append("vgnextregionid");
            divTagOpen.append("="); //$NON-NLS-1$
            divTagOpen.append("\""); //$NON-NLS-1$
            // The region ID comes from the region object, not the request, and is written without
            // escaping.
            divTagOpen.append(region.getContentManagementId().getId());
            divTagOpen.append("\""); //$NON-NLS-1$
        }

        divTagOpen.append(">"); //$NON-NLS-1$
        response.getWriter().write(divTagOpen.toString());

        for (ComponentFragment fragment : requestContext.getComponentFragments()) {
            // Fragment data is written as it is, with no escaping, inside the div.
            response.getWriter().write(fragment.getData());
        }

        response.getWriter().write("</div>");
    }

    // HTML-escapes request supplied values written into attribute values
    private static String escapeAttribute(String value) {
        // Null passes through unchanged, so callers decide how a missing value is written.
        if (value == null) {
            return null;
        }
        // "&" is replaced first, so the entities added after it are not escaped again. Example:
        // a"b becomes a&quot;b.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
