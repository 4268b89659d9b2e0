/*
 * Renders the task details region by including a fixed JSP after placing a bean for it in the
 * request. The bean is found through Struts RequestUtils from the name, property and scope
 * attributes. It is stored under TASK_EDITOR_DETAILS_REGION_REQ_PARAM, or stored as null when no
 * name is given. Servlet, I/O and JSP failures from the lookup or the include are each wrapped in
 * an ApplicationException carrying the same message. release clears the three attributes so a
 * reused tag instance starts empty.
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

public class TaskEditorDetailsTag extends VgnTagSupport
{
    // the bean to retrieve the details from
    private String name = null;
    private String property = null;
    private String scope = null;
    
    // the name of the param to set with the task details bean
    public static final String TASK_EDITOR_DETAILS_REGION_REQ_PARAM =
       "TaskEditorDetailsRegionReqParam";
   
    // jsp region to include to render the task details.
    private static final String TASK_EDITOR_DETAILS_REGION_JSP =
       "/secure/tags/TaskEditorDetailsRegion.jsp";
      
    public int doStartLogic( ActionErrors errors )
        throws AuthorizationException, ValidationException, ApplicationException
    {       
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

        Object taskEditorDetailsBean = null;
        try 
        {
            // A missing or empty name skips only the lookup; the attribute is still set, to null,
            // and the region is still included.
            if ( (getName() != null) && (!getName().equals("")) )
            {
                taskEditorDetailsBean =
                    RequestUtils.lookup( pageContext, getName(), getProperty(), getScope() );
            }
            // This must come before the include so the attribute is present while the region
            // renders.
            request.setAttribute( TASK_EDITOR_DETAILS_REGION_REQ_PARAM, 
                                  taskEditorDetailsBean );
            pageContext.include( TASK_EDITOR_DETAILS_REGION_JSP );
            // The tag body is never evaluated, and all output comes from the included region.
            return( SKIP_BODY );
        } 
        catch ( ServletException ex )   
        {
            // All three catch blocks use the same message and differ only in the wrapped cause.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("102");
            throw ApplicationException.getOne( this, msg, ex );
        } 
         catch ( IOException ex ) 
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("102");
            throw ApplicationException.getOne( this, msg, ex );
        } 
        catch ( JspException ex ) 
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("102");
            throw ApplicationException.getOne( this, msg, ex );
        }
        
    }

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
