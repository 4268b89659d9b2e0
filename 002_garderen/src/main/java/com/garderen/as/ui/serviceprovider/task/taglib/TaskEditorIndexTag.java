/*
 * Custom JSP tag that renders the task editor's index region. It optionally looks up a whole
 * scoped bean, publishes it under a request attribute and includes a fixed JSP that reads it.
 * Unlike the details and notes tags it has no property field, so the bean itself is passed on.
 * Failures surface as ApplicationException under message key "103".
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

public class TaskEditorIndexTag
extends VgnTagSupport {

    /**
     * Bean name to find; null or empty skips the lookup and the region receives null.
     */
    private String name = null;
    private String scope = null;

    public static final String TASK_EDITOR_INDEX_REGION_REQ_PARAM = "TaskEditorIndexRegionReqParam";
    private static final String TASK_EDITOR_INXDEX_REGION_JSP = "/secure/tags/TaskEditorIndexRegion.jsp";

    public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
        HttpServletRequest request   = (HttpServletRequest) pageContext.getRequest();
        Object taskEditorForm  = null;


        try {
            if (getName() != null && !getName().equals("")) {
              // With no property argument, Struts returns the bean itself, found in scope or in
              // any scope when scope is null.
              taskEditorForm = RequestUtils.lookup(pageContext, getName(), getScope());
            }

            // Must precede the include so the region JSP can read it; a null value removes the
            // attribute.
            request.setAttribute(TASK_EDITOR_INDEX_REGION_REQ_PARAM, taskEditorForm);
            pageContext.include(TASK_EDITOR_INXDEX_REGION_JSP);
        } catch(ServletException ex) {
            // Servlet, IO and JSP failures all map to key "103", with the caught exception passed
            // along.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("103");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(java.io.IOException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("103");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(JspException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("103");
            throw ApplicationException.getOne(this, msg, ex);
       }

        return 0;
    }

    /**
     * Release all allocated resources.
     */
    public void release() {

        // Resets both attribute fields after superclass cleanup so nothing from an earlier use
        // remains.
        super.release();
        setName(null);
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

    public String getScope() {
        return this.scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
