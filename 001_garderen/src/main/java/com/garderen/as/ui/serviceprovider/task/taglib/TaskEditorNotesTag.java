/*
 * Renders the task notes region the same way the details tag renders its region. A bean is looked
 * up from the name, property and scope attributes and stored in the request under
 * TASK_EDITOR_NOTES_REGION_REQ_PARAM. A fixed JSP is then included to display it. With no name,
 * the stored value is null. Servlet, I/O and JSP failures are wrapped in an ApplicationException
 * using one message key shared by all three.
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;

public class TaskEditorNotesTag extends VgnTagSupport
{
    // the bean to retrieve the notes from
    private String name = null;
    private String property = null;
    private String scope = null;

    // the name of the param to set with the task notes bean
    public static final String TASK_EDITOR_NOTES_REGION_REQ_PARAM =
       "TaskEditorNotesRegionReqParam";

    // jsp region to include to render the task notes.
    private static final String TASK_EDITOR_NOTES_REGION_JSP =
       "/secure/tags/TaskEditorNotesRegion.jsp";
 
    public int doStartLogic( ActionErrors errors )
        throws AuthorizationException, ValidationException, ApplicationException
    {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

        Object taskEditorForm = null;
        try
        {
            // An empty or null name skips the lookup, but a null attribute is still set and the
            // region is still included.
            if ( (getName() != null) && (!getName().equals("")) )
            {
                // When property is null the lookup returns the bean itself; otherwise it returns
                // the named property of that bean.
                taskEditorForm =
                    RequestUtils.lookup( pageContext, getName(), getProperty(), getScope() );
            }
            // This must precede the include so the attribute exists while the region renders.
            request.setAttribute( TASK_EDITOR_NOTES_REGION_REQ_PARAM, 
                                  taskEditorForm );
            pageContext.include( TASK_EDITOR_NOTES_REGION_JSP );
            // The body is skipped, and the included region produces the output.
            return( SKIP_BODY );
            
        } 
        catch ( ServletException ex )   
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("104");
            throw ApplicationException.getOne( this, msg, ex );
        } 
        catch ( IOException ex ) 
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("104");
            throw ApplicationException.getOne( this, msg, ex );
        } 
        catch ( JspException ex ) 
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("104");
            throw ApplicationException.getOne( this, msg, ex );
        }
        
    }

    /**
     * Resets all three attributes after the parent release so a reused tag instance carries none
     * of them over.
     */
    public void release()
    {
        super.release();
        setName(null);
        setProperty(null);
        setScope(null);
    }   
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getProperty()
    {
        return property;
    }

    public void setProperty(String property)
    {
        this.property = property;
    }

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }
}
