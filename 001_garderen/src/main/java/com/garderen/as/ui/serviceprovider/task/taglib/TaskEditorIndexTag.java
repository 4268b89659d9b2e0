/*
 * Renders the task index region by including a fixed JSP after storing a bean for it in the
 * request under TASK_EDITOR_INDEX_REGION_REQ_PARAM. Unlike the details and notes tags, this tag
 * looks the bean up by name and scope only, with no property. The whole bean is therefore passed
 * rather than one of its properties. Lookup and include failures are wrapped in an
 * ApplicationException with one shared message.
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

public class TaskEditorIndexTag extends VgnTagSupport
{
    // the bean to retrieve the index from
    private String name = null;
    private String scope = null;
    
    // the name of the param to set with the task index bean
    public static final String TASK_EDITOR_INDEX_REGION_REQ_PARAM =
       "TaskEditorIndexRegionReqParam";
   
    // jsp region to include to render the task index.
    private static final String TASK_EDITOR_INXDEX_REGION_JSP =
       "/secure/tags/TaskEditorIndexRegion.jsp";
      
    public int doStartLogic( ActionErrors errors )
        throws AuthorizationException, ValidationException, ApplicationException
    {       
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

        Object taskEditorForm = null;
        try
        {
            // With no name, the attribute is set to null and the region is still included.
            if ( (getName() != null) && (!getName().equals("")) )
            {
                // The two-argument lookup returns the named bean itself from the given scope.
                taskEditorForm =
                    RequestUtils.lookup( pageContext, getName(), getScope() );
            }
            // The attribute is set before the include so the region can read it while rendering.
            request.setAttribute( TASK_EDITOR_INDEX_REGION_REQ_PARAM, 
                                  taskEditorForm );
            pageContext.include( TASK_EDITOR_INXDEX_REGION_JSP );
            return( SKIP_BODY );
        } 
        catch ( ServletException ex )   
        {
            // Servlet, I/O and JSP failures share the same message; only the wrapped cause
            // differs.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("103");
            throw ApplicationException.getOne( this, msg, ex );
        } 
         catch ( IOException ex ) 
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("103");
            throw ApplicationException.getOne( this, msg, ex );
        } 
        catch ( JspException ex ) 
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("103");
            throw ApplicationException.getOne( this, msg, ex );
        }
    }

    /**
     * Only name and scope exist here, so only they are cleared for the next use of the tag.
     */
    public void release()
    {
        super.release();
        setName(null);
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

    public String getScope()
    {
        return scope;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }
}
