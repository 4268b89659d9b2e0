/*
 * Answers a lookup by content-management ID with a small script-style object literal holding the
 * ID, the object's name and, for static files, its placement path. doPerform writes that text
 * straight to the response, and getActionForward returns no forward.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.common.action.VgnAction;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QueryManagedObjectAction extends VgnAction {
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        return null;
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException {
        String id = request.getParameter("id");
        String path = "";
        String name = "";
        // Only IDs exactly 40 characters long are looked up, and any other or missing ID leaves
        // name and path empty. A found object that is not a static file gets a name but an empty
        // path.
        if (id != null && id.length() == 40) {
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
            if (mo != null) {
                name = mo.getName();
                if (mo instanceof StaticFile) {
                    path = ((StaticFile) mo).getPlacementPath();
                }
            }
        }
        // Every value passes through escapeForScript before it is placed between single quotes.
        String results = "{'id': '" + escapeForScript(id) + "','name':'" + escapeForScript(name) + "','path':'"
                + escapeForScript(path) + "'}";
        // The body is sent with the text/html content type, not a JSON type.
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println(results);
    }

    // Escapes a value for use inside a single-quoted script string embedded in an HTML response.
    private static String escapeForScript(String value) {
        // String.valueOf turns a null ID into the four-character text null instead of failing.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '\\':
                sb.append("\\\\");
                break;
            case '\'':
                sb.append("\\'");
                break;
            case '"':
                sb.append("\\\"");
                break;
            case '<':
                sb.append("\\u003c");
                break;
            case '>':
                sb.append("\\u003e");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
