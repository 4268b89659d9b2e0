package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Hierarchy browser over workflow definitions. It is fixed to the workflow service provider, does
 * not link assets and does not allow container selection. Subclasses decide what happens after a
 * selection.
 */
public class WfDefinitionBrowserBase
    extends SPFHierarchyBrowserDrivenAction
{

    public static final String ACTION_FORWARD_SUCCESS = "success";

    public static final String REQ_PARAMS = "reqParams";

    /**
     * Fully qualified class name of WorkflowServiceProvider, used as the provider id.
     */
    private static final String WF_SP_NAME =
            "com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider";

    /**
     * Implements the superclass abstract method; Return the
     * service provider ifc name for the service provider
     * that this action deals with.
     *
     *
     * @param request  the HttpServletRequest.
     * @param hbId the HierarchyBrowser Id
     * @return String  the interface name as a string.
     * @exception SPFException if the correct service provider
     *                         cannot be determined from the target of
     *                         this action (eg. hbId or req parameters in 
     *                         request or action mapping).
     */
    @Override
    protected String getServiceProviderID(HttpServletRequest request, String hbId)
            throws SPFException
    {
        // Request and hbId are ignored, so every browser built on this class uses the workflow
        // provider.
        return WF_SP_NAME;
    }

    /**
     * Returns the string title for the action. Typically used by the
     * hierarchy browser JSP page.
     *
     *
     * @param locale  the Locale.
     * @return String  the title string for this action.
     * @exception SPFException if the title cannot be determined.
     */
    protected String getTitle(Locale locale)
            throws SPFException
    {
        // Same message key as getTitle(HttpServletRequest, Locale); change both together.
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("58");

        return mo.localize(locale);
    }

    /**
     * Implements the superclass abstract method; Return a boolean 
     * to indicate if the containers are linked across
     * hierarchy browser instances. If the containers are linked, then the
     * selection of one hierarchy browser's containers is carried over to
     * another display of the hierarchy browser associated with another
     * popup window.
     *
     * @return boolean true if the containers are linked.
     */
    @Override
    protected boolean getLinkAssets()
            throws SPFException
    {
        // false: a selection in one browser popup is not carried over to another popup.
        return false;
    }

    /**
     * Implements the superclass abstract method; Specify if selection of 
     * container assets is desired.
     * @return boolean true when selection of container assets is desired.
     * @exception SPFException if the correct service provider
     *                         cannot be determined from the target of
     *                         this action (eg. hbId or req parameters in
     *                         request or action mapping).
     */
    @Override
    protected boolean getAllowContainerAssetSelection()
            throws SPFException
    {
        // false: only non-container assets can be selected.
        return false;
    }

    /**
     * Implements the superclass abstract method; Return the root path to
     * be displayed for this hierarchy browser.
     * @param request   HttpServletRequest
     * @param hbId      Hierarchy Browser id.
     * @return String the requested root path.
     */
    @Override
    protected String getRootPath(HttpServletRequest request, String hbId)
        throws SPFException
    {
        // The root path depends on the request parameters resolved for this hbId.
        RequestParameters reqParams = getWfDefinitionRequestParameters(request, hbId);
        return buildWFSPRootPath(reqParams);
    }

    /**
     * Helper method to determine and return the root path to be displayed to 
     * the user.
     * @param request   HttpServletRequest
     * @return String the requested root path.
     */
    public static String getWfDefinitionBrowserRootPath( HttpServletRequest request )
        throws SPFException
    {
        // A throwaway instance lets static callers reach the instance method. It passes null as
        // hbId.
        WfDefinitionBrowserBase action = new WfDefinitionBrowserBase();        
        return action.getRootPath(request, null);
    }


    /**
     * Helper method to return this browser's request parameters.
     * @param request   HttpServletRequest
     * @param hbId      Hierarchy Browser id.
     * @return RequestParameters    this browser's request parameters
     */
    public static RequestParameters getWfDefinitionRequestParameters( 
        HttpServletRequest request, 
        String hbId )
    {
        WfDefinitionBrowserBase action = new WfDefinitionBrowserBase();
        // Same throwaway-instance approach; the parameters come from the superclass lookup for
        // this request and hbId.
        return action.getRequestParameters(request, hbId);
    }

    /**
     * Implements the superclass abstract method; subclasses can override
     * this method to perform the action-specific operation after a selection
     * is made from the HierarchyBrowser.
     *
     * @param mapping  the ActionMapping.
     * @param form  the ActionForm.
     * @param request  the HttpServletRequest.
     * @param response  the HttpServletResponse.
     * @param hbId Hierarchy Browswer id
     * @param errors  the message errors.
     * @return ActionForward  the ActionForward for the action; always null here
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException
     */
    @Override
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
                                                         ActionForm form,
                                                         HttpServletRequest request,
                                                         HttpServletResponse response,
                                                         String hbId,
                                                         ActionErrors errors)
            throws ApplicationException,
                   AuthorizationException,
                   ValidationException
    {
        return null; // overriders should override this method as the client of this class will use this class just to set up the selected container.
    }

    /**
     * Private Helper method which is used to create the root path for the hierarchy
     * browsers. The path is the project root path followed by the id of the
     * first child container of the provider's first container.
     *
     * @param requestParameters     this browser's request parameters.
     * @return String   the root path.
     * @exception SPFException
     */
    private String buildWFSPRootPath(RequestParameters requestParameters )
            throws SPFException
    {
        // Either overwritten in the try block or an exception is thrown, so this empty value is
        // never returned.
        String rootPath = "";

        try
        {
            WorkflowServiceProvider wsp = new WorkflowServiceProvider(null);
            // Walks to the first child, then that child's first child; the root path always points
            // at this grandchild.
            IPagingList children = wsp.getContainerChildren(requestParameters);
            IServiceProviderContainerAsset child = 
                    (IServiceProviderContainerAsset)children.get(0);
            IPagingList grandChildren = child.getContainerChildren(requestParameters);
            IServiceProviderContainerAsset grandChild = 
                    (IServiceProviderContainerAsset)grandChildren.get(0);
            // Example: project root "/P" and grandchild id "abc" give "/P/abc".
            rootPath = wsp.getProjectRootPath(requestParameters) + 
                        '/' + grandChild.getId();
        }
        catch (ApplicationException e)
        {
            // ApplicationException is wrapped as a fatal SPFException, so callers only handle
            // SPFException.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    WorkflowActionMsg.getMsgObject("1"), e);
        }

        return rootPath;
    }

    /**
     * Overriders can override the getTitle(Locale) method.
     * However, if that is not sufficient, users may override this method; or 
     * the forwardingJSP's can call this method directly to obtain the strings
     * that will go into the titles for hierarchy browsers.
     * @param request   HttpServletRequest
     * @param locale    Locale representing title locale.
     * @return String   an i18nLocalized title.
     */
    @Override
    protected String getTitle(HttpServletRequest request, Locale locale)
            throws SPFException
    {
        // The request is unused; the title depends only on the locale.
        MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("58");
        return mo.localize(locale);
    }
}
