/*
 * Prepares a new, empty content instance for the create flow of the NewObjectAction base class.
 * configureContentType takes a content type id from the objectType property or, failing that, from
 * the first selected id in the request, then looks the type up and stores it as a request
 * attribute. createAsset then builds an instance from that type and wraps it in a
 * ManagedObjectAsset. The project id set by a caller is returned as the parent project, and the
 * logical path attribute comes from the type's default path.
 */
package com.garderen.as.ui.cm.coe.struts.action;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

public class COENewInstanceAction extends NewObjectAction
    {
    private static Category log = Category.getInstance(COENewInstanceAction.class.getName());
    private String objectType;
    /**
     * Set by setProjectId and handed back by getParentProjectId; it stays null unless a caller
     * sets it.
     */
    protected String _projectId;

    public COENewInstanceAction()
        {
        }

    public String getObjectType()
        {
        return objectType;
        }

    public void setObjectType(String objectType)
        {
        this.objectType = objectType;
        }

    public void setProjectId(String projectId)
        {
        _projectId = projectId;
        }

    /**
        @return java.lang.String
     */
    public String getProjectId()
        {
        return _projectId;
        }

    /**
        @param request
        @return com.garderen.as.ui.spf.IServiceProviderAsset
        @exception com.garderen.as.ui.spf.SPFException
     */
    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException
        {
        ManagedObjectAsset emptyInstance = null;
        try
            {

            // The catch below turns an ApplicationException raised in this block into a fatal
            // SPFException with message key 24.
            ContentType ctype = configureContentType(request);
            ContentInstance ci = (ContentInstance) ctype.newInstance();
            emptyInstance = new ManagedObjectAsset(null, ci);
            }
        catch (ApplicationException ex)
            {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, CoeActionMsg.getMsgObject("24"), ex);
            }

        return emptyInstance;
        }

    /**
        @param request
        @param ctype
     */
    protected void overrideRequestPathandIds(HttpServletRequest request, ContentType ctype)
        {
        // use the default logical path from the content

        String path = null;
        ContentTypeData data = ctype.getData();
        if (data != null)
            {
            path = data.getDefaultLogicalPath();
            }

        // if null, use default root path
        if (path == null)
            {
            // Content types with no data, or with no default logical path, fall back to the root
            // path.
            path = "/";
        }

        // Stored under the spfLP request attribute, replacing any value the request already held
        // under that name.
        request.setAttribute("spfLP", path);
        }

    /**
        @param request
        @return java.lang.String
     */
    protected String getParentProjectId(HttpServletRequest request)
        {
        return getProjectId();
        }

    /**
        @param request
        @return com.garderen.as.client.javabean.ContentType
        @exception com.garderen.as.ui.spf.SPFException
     */
    protected ContentType configureContentType(HttpServletRequest request) throws SPFException
        {
        ContentType ctype = null;
        // get the id of the selected object type from the form
        String[] selectedObjectsId = URLAction.getSelectedIdsFromRequest(request);

        String contentTypeId = getObjectType();

        // The objectType property takes precedence. Only when it is null is the first id from the
        // request selection used, so with objectType unset and selected ids {"a","b"}, type "a" is
        // looked up.
        if (contentTypeId == null)
            {
            if (selectedObjectsId == null || selectedObjectsId.length == 0)
                {
                MsgObject msg = CoeActionMsg.getMsgObject("2");

                throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
                }

            contentTypeId = selectedObjectsId[0];
            }

        // lookup the content type to be used for the create
        ctype = lookupContentType(contentTypeId);
        // lookupContentType returns null both for a missing type and for a failed lookup. Both
        // cases therefore raise the same fatal error, with message key 2, as an empty selection.
        if (ctype == null)
            {
            MsgObject msg = CoeActionMsg.getMsgObject("2");

            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, msg, null);
            }

        // set content type object as a request attribute
        request.setAttribute("vignette.coe.ContentType", ctype);

        ObjectTypeData odata = ctype.getData();
        // log the name of the found content type
        if (log.isDebugEnabled() && odata != null)
            {
            log.debug((new StringBuffer().append("Found content type ").append(odata.getName())).toString());
            }
        return ctype;
        }

    /**
        @param typeId
        @return com.garderen.as.client.javabean.ContentType
     */
    protected ContentType lookupContentType(String typeId)
        {
        ContentType ctype = null;

        ManagedObjectVCMRef vcmId = new ManagedObjectVCMRef(typeId);

        try
            {
            RequestParameters params = null;
            // Looked up with null request parameters; ApplicationException and ValidationException
            // are both caught and turned into a null result instead of being thrown.
            ctype = ContentType.findByContentManagementId(vcmId, params);
            }
        catch (ApplicationException ex)
            {
            ctype = null;
            }
        catch (ValidationException ex)
            {
            ctype = null;
            }
        return ctype;
        }
    }
