/*
 * Renders the payload region of the Task Editor through a fixed JSP and publishes the tag's
 * payload id as a request attribute for that page. The two button hooks follow the same pattern.
 * Each fetches its buttons, filters them through the view templates, and asks the container or
 * asset for one authorization flag per button. It then stores the paired button and flag maps on
 * the list view bean or the asset bean for the page to read.
 */
package com.garderen.as.ui.serviceprovider.task.taglib;

import com.garderen.as.ui.console.AssetBean;
import com.garderen.as.ui.console.AssetButtonURLMap;
import com.garderen.as.ui.console.taglib.ListViewTag;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.spf.AssetBrowser;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * The TaskEditorPayloadTag is derived from ListViewTag and is
 * used to include the payload details within the Task Editor UI
 */
public class TaskEditorPayloadTag extends ListViewTag
{
    /**
     * This is the only value getRenderJSP returns, so every instance of the tag renders the same
     * region page.
     */
    private static final String TASK_EDITOR_PAYLOAD_REGION_JSP =
        "/secure/tags/TaskEditorPayloadRegion.jsp";
    ///////////////////////////////////////////////////////////////////////////
    // Public Constants for the Task Editor Tag Lib
    public static final String TASK_EDITOR_PAYLOAD_ASSET_ID_KEY =
        "VgnTaskPayloadAssetId";
    /**
     * addAttributesToRequest publishes the payload id under this attribute name, so a page reading
     * the id must use this exact key.
     */
    public static final String TASK_EDITOR_PAYLOAD_ID_KEY = "VgnTaskPayloadId";
    ///////////////////////////////////////////////////////////////////////////

    /** The payload id for this tag */
    private String payloadId = null;

    /////////////////////////////////////////////////////////////////////////
    // Protected Methods

    // Fetch the JSP to be rendered
    protected String getRenderJSP()
    {
        return TASK_EDITOR_PAYLOAD_REGION_JSP;
    }

    protected void addAttributesToRequest()
    {
        // If setPayloadId was never called the value is null, and under the servlet API a null
        // value removes the attribute instead of setting it.
        pageContext.getRequest().setAttribute(TASK_EDITOR_PAYLOAD_ID_KEY, getPayloadId());
    }

    // Override the ListViewTag method to handle listing of Task Payload 
    // asset objects
    protected HashMap getContainerButtons(RequestParameters requestParameters)
            throws SPFException
    {   
        // The returned map comes from this static lookup. The templated, authorized list built
        // below reaches the page only through listViewBean.
        HashMap containerMap = ButtonURLAction.getContainerButtons(
                this.container, requestParameters);

        ButtonURLAction[] containerButtons =
                container.getContainerButtons(requestParameters);
        // Authorization below is checked against the templated array, not the raw one returned by
        // the container.
        containerButtons = AssetBrowser.applyViewTemplates(containerButtons, 
            requestParameters, container.getToolbarTemplateSpecifications(
            requestParameters));
                                            
        ArrayList assetButtonMapList = new ArrayList();
        // With no buttons the list stays empty, but it is still stored on listViewBean.
        if(containerButtons != null)
        {
            // The cast throws ClassCastException if the container does not implement
            // AuthorizedAsset.
            AuthorizedAsset authorizedObject = (AuthorizedAsset)container;
            boolean[] authzAssetResponses = 
                authorizedObject.isAuthorized(containerButtons);        
                
            // Index k pairs each flag with its button, so isAuthorized must return one flag per
            // button in the same order. For example, buttons {New, Delete} with flags {true,
            // false} give two maps, and the second is marked unauthorized.
            for(int k = 0; k < authzAssetResponses.length; k++)
            {
                AssetButtonURLMap assetButtonMap = new AssetButtonURLMap();
                assetButtonMap.setButtonAction(containerButtons[k]);
                assetButtonMap.setAuthorized(authzAssetResponses[k]);
    
                assetButtonMapList.add(assetButtonMap);                
            }
        }

        listViewBean.setContainerButtonList(assetButtonMapList);

        return containerMap;
    }    
    
    // Override the ListViewTag method to handle listing individual Task Payload
    // asset objects
    protected ButtonURLAction[] getAssetButtons(IServiceProviderAsset asset,
            RequestParameters requestParameters, AssetBean assetBean) 
            throws SPFException
    {    
        // Starts from the buttons ListViewTag produces for this asset.
        ButtonURLAction[] assetButtons = 
            super.getAssetButtons(asset, requestParameters, assetBean);

        // When the parent yields null, assetBean keeps whatever button list it already had and
        // null is returned.
        if(assetButtons != null)
        {
            assetButtons = AssetBrowser.applyViewTemplates(assetButtons, 
                requestParameters, asset.getToolbarTemplateSpecifications(
                requestParameters));

            ArrayList assetButtonMapList = new ArrayList();
           
            // Unlike the container path, authorization here is asked of the asset itself through
            // isAuthorizedForObject. It uses the same index pairing as above.
            boolean[] authzAssetResponses =
                asset.isAuthorizedForObject(assetButtons);
            
            for(int k = 0; k < authzAssetResponses.length; k++)
            {
                AssetButtonURLMap assetButtonMap = new AssetButtonURLMap();
                assetButtonMap.setButtonAction(assetButtons[k]);
                assetButtonMap.setAuthorized(authzAssetResponses[k]);
     
                assetButtonMapList.add(assetButtonMap);                
            }
            assetBean.setAssetButtonList(assetButtonMapList);            
        }
        // Returns the templated array, so callers see the same buttons that were authorized and
        // stored on assetBean.
        return assetButtons;
    }        
    
    ///////////////////////////////////////////////////////////////////////////
    // Public Methods

    public TaskEditorPayloadTag()
    {
        super();
    }

    /**
     * @return the payload id
     */
    public String getPayloadId()
    {
        return this.payloadId;
    }

    /**
     * @param payloadId the payload id to set
     */
    public void setPayloadId(String payloadId)
    {
        this.payloadId = payloadId;
    }
}
