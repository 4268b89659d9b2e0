/*
 * Custom JSP tag that renders the task editor's details region. It optionally fetches a bean
 * property from a scoped attribute, stores it in a request attribute and includes a fixed JSP that
 * reads that attribute. The name, property and scope fields select the value, and release clears
 * them. Lookup and include failures surface as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.util.MsgObject;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;

public class TaskEditorDetailsTag
extends VgnTagSupport {

    /**
     * Attribute name of the bean to look up; when it is null or empty the lookup is skipped and
     * the region receives a null form.
     */
    private String name = null;
    private String property = null;
    private String scope = null;

    public static final String TASK_EDITOR_DETAILS_REGION_REQ_PARAM = "TaskEditorDetailsRegionReqParam";
    private static final String TASK_EDITOR_DETAILS_REGION_JSP = "/secure/tags/TaskEditorDetailsRegion.jsp";


    public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {

        HttpServletRequest request   = (HttpServletRequest) pageContext.getRequest();
        Object taskEditorForm  = null;

        try {
            if (getName() != null && !getName().equals("")) {
              // Struts finds the bean called name in the given scope, or searches every scope when
              // scope is null, then reads property from it when property is non-null; for example,
              // name "taskForm" and property "details" yields taskForm.getDetails().
              taskEditorForm = RequestUtils.lookup(pageContext, getName(), getProperty(), getScope());
            }

            // Set before the include because the included JSP runs within this same request and
            // reads the value from here; a null value removes the attribute rather than storing
            // null.
            request.setAttribute(TASK_EDITOR_DETAILS_REGION_REQ_PARAM, taskEditorForm);
            pageContext.include(TASK_EDITOR_DETAILS_REGION_JSP);
        } catch(ServletException ex) {
            // All three failure types map to message key "102" with the caught exception passed
            // along, so a JspException thrown by the lookup also ends up here.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(java.io.IOException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(JspException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
       }

        return 0;
    }

    /**
     * Release all allocated resources.
     */
    public void release() {

        // Clears the attribute fields after the superclass cleanup so no value from an earlier use
        // of this handler stays on the instance.
        super.release();
        setName(null);
        setProperty(null);
        setScope(null);
    }


    /**
     * Getter and setter methods
     */
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperty() {
        return this.property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getScope() {
        return this.scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
