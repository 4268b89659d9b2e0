/*
 * Renders the task editor's preview region. It reads a workflow payload id from a scoped bean,
 * loads that payload from the CMS and picks one object id from its content map at "/". It then
 * publishes that id, the tag's type and path, and the payload id as request attributes before
 * including a fixed JSP. With no name set, the CMS is not consulted and both id attributes are
 * null. A missing payload id raises ValidationException; the other caught failures are reported as
 * ApplicationException under message key "102".
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.taglib.VgnTagSupport;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.util.MsgObject;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;

public class TaskEditorPreviewTag
extends VgnTagSupport {

    private String name = null;
    private String property = null;
    private String scope = null;
    /**
     * Passed through unchanged to the TASK_EDITOR_PREVIEW_REGION_CI_TYPE attribute, as path is to
     * TASK_EDITOR_PREVIEW_REGION_CI_PATH.
     */
    private String type = null;
    private String path = null;

    public static final String TASK_EDITOR_PREVIEW_REGION_OBJECT_ID = "TaskEditorPreviewRegionObjectId";
    public static final String TASK_EDITOR_PREVIEW_REGION_CI_TYPE = "TaskEditorPreviewRegionCIType";
    public static final String TASK_EDITOR_PREVIEW_REGION_CI_PATH = "TaskEditorPreviewRegionCIPath";

    private static final String TASK_EDITOR_PREVIEW_REGION_JSP = "/secure/tags/TaskEditorPreviewRegion.jsp";

    public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {

        HttpServletRequest request   = (HttpServletRequest) pageContext.getRequest();
        String  payloadId  = null;

        try {

            // Stays null when no name is given or when the payload's content map is empty.
            ObjectId cmsObjectId = null;
            if (getName() != null && !getName().equals("")) {
              //Find the asset associated with this task
              payloadId  = (String)RequestUtils.lookup(pageContext, getName(), getProperty(), getScope());
              // The lookup result is cast to String, so the property must hold the id as a String;
              // a null result is a validation failure, and ValidationException is not among the
              // caught types, so it leaves unwrapped and the region JSP is never included.
              if (payloadId == null) {
                MsgObject msg = ServiceProviderTaskMsg.getMsgObject("121");
                throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, payloadId, msg);
              }

              //Find the objectId using the workflow payload content map
              WfPayload assetPayload = (WfPayload)ConfigUtil.getCMS().findObjectById(new ObjectId(payloadId));
              // The found object is cast to WfPayload, and the keys of this map are then treated
              // as ObjectId values.
              Map contentMap  = assetPayload.getContent("/");

              // Which key counts as last follows the map's iteration order: for keys iterated as
              // A, B, C the loop ends holding C, and a one-key map yields that key.
              if (contentMap.size() > 0) {
                // keep the last object id in the map
                Iterator it = contentMap.keySet().iterator();
                while (it.hasNext()){
                   cmsObjectId = (ObjectId)it.next();
                }
              }
            }

            // When no id was found, this attribute is cleared, like the three set below
            // even when their values are null.
            request.setAttribute(TASK_EDITOR_PREVIEW_REGION_OBJECT_ID,
               cmsObjectId != null ? cmsObjectId.toString() : null);

            // Type and path come only from tag attributes and are set even when no asset was
            // looked up.
            request.setAttribute(TASK_EDITOR_PREVIEW_REGION_CI_TYPE, this.getType() );
            request.setAttribute(TASK_EDITOR_PREVIEW_REGION_CI_PATH, this.getPath() );
            // A literal key, unlike the class constants; it carries the raw payload id, which is
            // null when name is unset.
            request.setAttribute("VgnTaskPayloadId", payloadId);

            pageContext.include(TASK_EDITOR_PREVIEW_REGION_JSP);
        } catch(ServletException ex) {
            // Servlet, IO, JSP, config and CMS failures all map to key "102", the same key
            // TaskEditorDetailsTag uses, with the caught exception passed along.
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(java.io.IOException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(JspException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(com.garderen.config.client.common.ConfigException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
        } catch(com.garderen.cms.client.common.CMSException ex) {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("102");
            throw ApplicationException.getOne(this, msg, ex);
       }

        return 0;
    }

    /**
     * Release all allocated resources.
     */
    public void release() {

        // Resets all five attribute fields after superclass cleanup so no value from an earlier
        // use of this handler remains.
        super.release();
        setName(null);
        setProperty(null);
        setScope(null);
        setType(null);
        setPath(null);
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
