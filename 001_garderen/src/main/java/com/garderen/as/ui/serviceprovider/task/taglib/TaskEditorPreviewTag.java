/*
 * Renders the task preview region for a workflow payload. The payload id is read as a string from
 * the bean named by the name, property and scope attributes, and the payload is loaded from the
 * CMS. One asset id is chosen from the payload's root content. That asset id, the type and path
 * attributes, and the payload id are stored as request attributes before a fixed JSP is included.
 * Without a name nothing is looked up and both ids are stored as null, yet the region is still
 * included. A name that resolves to null raises a ValidationException, and every checked failure
 * after that is wrapped in an ApplicationException with one shared message.
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;

public class TaskEditorPreviewTag extends VgnTagSupport
{
    // the bean to retrieve the payload id from
    private String name = null;
    private String property = null;
    private String scope = null;
    /**
     * Passed unchanged to the region as the ci type attribute.
     */
    private String type = null;
    /**
     * Passed unchanged to the region as the ci path attribute.
     */
    private String path = null;
    
    // the name of the param to set with the form object id
    public static final String TASK_EDITOR_PREVIEW_REGION_OBJECT_ID =
        "TaskEditorPreviewRegionObjectId";

    // the name of the param to set with the form ci type
    public static final String TASK_EDITOR_PREVIEW_REGION_CI_TYPE =
        "TaskEditorPreviewRegionCIType";

    // the name of the param to set with the form ci path
    public static final String TASK_EDITOR_PREVIEW_REGION_CI_PATH =
        "TaskEditorPreviewRegionCIPath";


    // jsp region to include to render the display properties
    private static final String TASK_EDITOR_PREVIEW_REGION_JSP =
      "/secure/tags/TaskEditorPreviewRegion.jsp";
      
    public int doStartLogic( ActionErrors errors )
        throws AuthorizationException, ValidationException, ApplicationException
    {       
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

        String taskPayloadId = null;
        try 
        {
            ObjectId assetId = null;
            if ( (getName() != null) && (!getName().equals("")) )
            {
                // The value found must be a String holding the payload id, since it is cast
                // directly.
                taskPayloadId =
                    (String)RequestUtils.lookup( pageContext, getName(), getProperty(), getScope() );

                if ( taskPayloadId == null )
                {
                    MsgObject msg = ServiceProviderTaskMsg.getMsgObject( "121" );
                    throw ValidationException.getOne( SPFErrorCode.ASSET_NOT_FOUND_ERROR, taskPayloadId, msg );
                }

                // get the assets in the payload; the last one found is previewed
                WfPayload payload = (WfPayload)ConfigUtil.getCMS().findObjectById( new ObjectId(taskPayloadId) );
                // The keys of this map are the asset ObjectIds, and its values are not used.
                Map payloadPaths = payload.getContent( "/" );
                if ( payloadPaths.size() > 0 )
                {
                    // Each key overwrites assetId, so the one the iterator returns last is
                    // previewed; which key that is depends on the map's iteration order. An empty
                    // map leaves assetId null.
                    Iterator iter = payloadPaths.keySet().iterator();
                    while( iter.hasNext() )
                    {
                        assetId = (ObjectId)iter.next();
                    }
                }
            }

            // A missing asset is stored as a real null, not as the string "null".
            request.setAttribute( TASK_EDITOR_PREVIEW_REGION_OBJECT_ID,
                ( assetId != null ) ? assetId.toString() : null );
            request.setAttribute( TASK_EDITOR_PREVIEW_REGION_CI_TYPE, getType() );
            request.setAttribute( TASK_EDITOR_PREVIEW_REGION_CI_PATH, getPath() );
            // This is the same key the commit persistor reads, but here it is set in request scope
            // rather than in the session.
            request.setAttribute( "VgnTaskPayloadId", taskPayloadId );

            // All request attributes are set above because the included region reads them while
            // rendering.
            pageContext.include( TASK_EDITOR_PREVIEW_REGION_JSP );
            return( SKIP_BODY );
        }
        catch ( ServletException ex )
        {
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
        catch ( ConfigException ex )
        {
            // Config and CMS failures from the payload load share message "102" with the include
            // failures.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("102");
            throw ApplicationException.getOne( this, msg, ex );
        }
        catch ( CMSException ex )
        {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject
                ("102");
            throw ApplicationException.getOne( this, msg, ex );
        }
    }

    /**
     * Clears all five attributes so a reused tag instance starts with none set.
     */
    public void release()
    {
        super.release();
        setName(null);
        setProperty(null);
        setScope(null);
        setType(null);
        setPath(null);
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

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
