package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class QueryAction extends SPFAction {

    protected static ContextLogger logger =  LoggingManager.getContextLogger(QueryAction.class);

    public static final String TYPE_PROJECT = "project";
    public static final String TYPE_MANAGED_OBJECT = "mo";

    public QueryAction() {
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request, HttpServletResponse response) {
        return null;
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                          HttpServletResponse response, ActionErrors aerrors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException, ServletException {

        String id = request.getParameter("id");
        String path = request.getParameter("path");
        String type = request.getParameter("type");

        String name = "";
        String xmlName = "";
        String objectTypeName = "";
        String objectTypeXmlName = "";

        try{
            if(type == null) {
                type = TYPE_MANAGED_OBJECT;
            }
        
            if(type.equals(TYPE_PROJECT)) {

                // QUERY FOR PROJECT
                Project p = null;
            
                // if id was passed in 
                if(id != null && id.length() == 40) {
                    // get project by id
                    p = Project.findById(new ObjectId(id));
                    // now that we have the project, get the path from it
                    if(p != null) {
                        path = p.getProjectData().getProjectPath();
                    }
                // otherwise if a path was passed in
                } else if (path != null && path.length() > 0) {
                    p = Project.findProjectByPath(path);
                    // now that we have the project, get the id from it
                    if(p != null) {
                        id = p.getProjectData().getId().getId();
                    }
                }
                // if we got a valid Project
                if(p != null) {
                    // get the name
                    name = p.getProjectData().getName();
                }

                // all projects are of the Project object type
                objectTypeName = "Project";
                objectTypeXmlName = "Project";
            } else {

                // QUERY FOR MANAGED OBJECT
                ManagedObject mo = null;

                // if id was passed in 
                if(id != null && id.length() == 40) {
                    // retrieve by id
                    mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id),
                			 new RequestParameters(true));
                	if (mo != null && mo instanceof StaticFile) {
                		// only static files have paths
                    	path = ((StaticFile) mo).getPlacementPath();
                	}
                // else if a path was passed in
                } else if (path != null && path.length() > 0) {
                    // retrieval by path only works for static files
                    IPagingList ipl = StaticFile.findByPlacementPath(new String[] {path}, 
                			  new RequestParameters(true));
                    if(ipl != null && ipl.size() > 0) {
                        mo = (StaticFile) ipl.get(0);
                        // now that we have the file, get the id from it
                        id = mo.getContentManagementId().getId();
                    }
                }
                // if we got a valid managed object
                if(mo != null) {
                    // set its name
                    name = mo.getName();
                    if (mo instanceof ObjectType) {
                    	xmlName = ((ObjectType) mo).getData().getName();
                    }
                    // get the ot
                    ObjectType ot = mo.getObjectType();
                    // if we got a valid ot
                    if(ot != null) {
                        // set the name
                        objectTypeName = ot.getData().getDisplayName();
                        // set the xmlName
                        objectTypeXmlName = ot.getData().getName();
                    } else {
                        // no object type found; fall back to the generic one
                        objectTypeName = "ObjectType";
                        objectTypeXmlName = "ObjectType";
                    }
                }
            }

            } catch(VgnException e) {
                logger.error(e.getMsgObject(), e);
            }

        String results =  "{'id': '" + jsEscape(id) + "'," +
                "'name': '" + jsEscape(name) + "'," +
                "'objectTypeXmlName': '" + jsEscape(objectTypeXmlName) + "'," +
                "'objectTypeName': '" + jsEscape(objectTypeName) + "'," +
                "'xmlName': '" + jsEscape(xmlName) + "'," +
                "'path':'" + jsEscape(path) + "'}";

        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        out.println(results);
    }

    // Escapes a value for use inside a single-quoted script string; null stays null.
    private static String jsEscape(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")
                .replace("<", "\\u003c").replace(">", "\\u003e");
    }
}
