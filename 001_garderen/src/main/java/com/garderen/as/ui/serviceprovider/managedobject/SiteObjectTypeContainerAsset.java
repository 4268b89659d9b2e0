/*
 * Presents the Site object type as a container in the service-provider tree, and its only children
 * are site containers. The constructor resolves the Site object type through a static lookup
 * before the superclass receives it. getContainerChildren queries every object of that type and
 * wraps the paging result so that each entry comes out as a child asset. getContainerChildById
 * loads one site by its content-management id. Buttons are the inherited container buttons plus
 * the registry's new-instance button, and authorization starts from the inherited decisions and
 * then denies actions whose label matches. Failures are rethrown as SPFException carrying a
 * message object.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteDBQuery;
import com.garderen.as.client.common.SystemRequest;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.managedobject.helper.SiteObjectTypeContainerAssetPagingList;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.ObjectQueryOp;

public class SiteObjectTypeContainerAsset extends
        ProjectBackedObjectTypeContainerAsset {

    /**
     * A shared zero-length result for getButtons, so every call returns the same instance and
     * nothing is allocated per call.
     */
    private static final ButtonURLAction[] EMPTY_BUTTONURLACTION_ARRAY = new ButtonURLAction[0];
    
    /**
     * A single shared paging list built over a null source, returned to every caller that asks for
     * non-container children.
     */
    private static final ArrayPagingList NULL_ARRAYPAGINGLIST = new ArrayPagingList(null);
    
    public SiteObjectTypeContainerAsset(IHierarchicalObject parent)
            throws SPFException
    { 
        // The superclass call must come first, so the object type is fetched through a static
        // helper called inside the argument list; that helper turns any failure into an
        // SPFException.
        super(parent, getSiteObjectType());
    }

    /**
     * Retrieves the ObjectType through the Site type reference with request parameters built with
     * true, and casts the result. Any exception, checked or unchecked, is wrapped as FATAL_ERROR
     * with this class as the source, because a static method has no instance to report.
     */
    protected static ObjectType getSiteObjectType() throws SPFException {
        try {
            RequestParameters topRelation = new RequestParameters(true);
            return (ObjectType) Site.getTypeObjectTypeRef().retrieveManagedObject(topRelation);
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    SiteObjectTypeContainerAsset.class,
                    ServiceProviderManagedObjectMsg
                            .getMsgObject("49"),
                    e);
        }
    }
    
    /**
     * Runs the site query with the caller's ordering and wraps the raw list in
     * SiteObjectTypeContainerAssetPagingList with this container as context, so the tree receives
     * assets and not Site beans. A query failure of any kind becomes FATAL_ERROR.
     */
    public IPagingList getContainerChildren(
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        try {
            IPagingList sitePagingList = execSitesRetrievalQuery(requestParameters);
            return new SiteObjectTypeContainerAssetPagingList(sitePagingList, this);
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    SiteObjectTypeContainerAsset.class,
                    ServiceProviderManagedObjectMsg
                            .getMsgObject("69"),
                    e);
        }
    }

    public IPagingList getNonContainerChildren(
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        // This container has no leaf children, so the shared list is returned whatever the
        // request.
        return NULL_ARRAYPAGINGLIST;
    }

    /**
     * Parses assetId as a content-management ref, turns it into a managed-object ref and retrieves
     * the object. The cast assumes the id names a Site; any other type fails and surfaces as
     * FATAL_ERROR. A null retrieval gives a null result, and a found site is attached to this
     * container's parent, not to this container.
     */
    public IServiceProviderContainerAsset getContainerChildById(String assetId,
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        try {
            SiteContainerAsset siteContainer = null;
            ManagedObjectVCMRef siteVCMRef = new ManagedObjectVCMRef(assetId);
            Site site = (Site) siteVCMRef.asManagedObjectRef().retrieveManagedObject();
            if (site != null)
                siteContainer = new SiteContainerAsset(getParent(), site);
            return siteContainer;
        } catch (Exception e) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    ServiceProviderManagedObjectMsg
                            .getMsgObject("72"), e);
        }
    }
    public IServiceProviderAsset getNonContainerChildById(String assetId,
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        // Always null, matching the absence of non-container children.
        return null;
    }
    public IServiceProviderAsset getChildById(String assetId,
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        // Only container children exist, so lookup by id goes straight to the container path.
        return getContainerChildById(assetId, requestParameters);
    }

    /**
     * Copies the inherited buttons into an array one slot longer and puts the new-instance button
     * last; for example, 2 inherited buttons give 3, with the new one at index 2. Only
     * ApplicationException is caught here; other exceptions pass through unchanged.
     */
    public synchronized ButtonURLAction[] getContainerButtons(
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        try {
            ButtonURLAction[] containerButtons = null;
            ButtonURLAction[] parentContainerButtons = super
                    .getContainerButtons(requestParameters);
            ButtonURLAction newInstanceButton = ServiceProviderAssetTypeRegistry
                    .getInstance().get(
                            Site.getTypeObjectTypeRef().getObjectType().getData().getName(),
                            requestParameters.getLocale()).getNewInstanceButton();
            // With no new-instance button registered for the Site type name, the inherited array
            // is returned as it is, without a copy.
            if (newInstanceButton != null) {
                containerButtons = new ButtonURLAction[parentContainerButtons.length + 1];
                System.arraycopy(parentContainerButtons, 0, containerButtons,
                        0, parentContainerButtons.length);
                containerButtons[parentContainerButtons.length] = newInstanceButton;
            } else
                containerButtons = parentContainerButtons;
            return containerButtons;
        } catch (ApplicationException ae) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
                    ServiceProviderManagedObjectMsg
                            .getMsgObject("73"), ae);
        }
    }

    public ButtonURLAction[] getButtons(
            com.garderen.as.ui.spf.RequestParameters requestParameters)
            throws SPFException {
        return EMPTY_BUTTONURLACTION_ARRAY;
    }
    
  
    
    /**
     * Authorizes actions on behalf of this container asset; actions labelled
     * as the project item action are denied.
     */
    public boolean[] isAuthorized(URLAction[] actions)
            throws SPFException {
        try {
            // The inherited decisions are indexed like actions, so index i in authz answers
            // actions[i].
            boolean[] authz = super.isAuthorized(actions);
            // The label is localized with the locale resolved for this asset, so a match needs the
            // action labels to be in that same locale.
            String moProjectItem = ServiceProviderManagedObjectMsg
                    .getMsgObject("10")
                    .localize(ServiceProviderBase.getLocale(this));
            for (int i = 0; i < actions.length; i++) {
                URLAction evaluateAction = actions[i];
                String buttonLabel = evaluateAction.getTextLabel();
                // Only exact equality denies; an entry is only ever switched from its inherited
                // value to false, never to true.
                if (buttonLabel.equals(moProjectItem)) {
                    authz[i] = false;
                }
            }
            return authz;
        } catch (Exception e) {
            // Any failure, including one from label lookup or a label read, is reported as
            // AUTHORIZATION_ERROR.
            throw SPFException
                    .getOne(SPFErrorCode.AUTHORIZATION_ERROR, this,
                            ServiceProviderManagedObjectMsg
                                    .getMsgObject("54"), e);
        }
    }
    
    private static final IPagingList execSitesRetrievalQuery(com.garderen.as.ui.spf.RequestParameters reqParams) throws ValidationException, ApplicationException{
        // Query all objects of the site object type
        SiteDBQuery query = new SiteDBQuery();
        // Requests base system data, identity-only user data, the ACL and streamed LOBs for each
        // site row.
        RequestParameters rp = new RequestParameters();
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setReturnACL(true);
        rp.setStreamLobs(true);

        // Set the t-Request to carry the extra requested additional fields
        rp.construct().carryObjectTypeDisplayName();
        rp.construct().carryPublishStatus(SystemRequest.PublishStatusMode.SITE);
        
        ManagedObjectWhereClause whereClause = query.createWhereClause();
        // Restricts the query to objects whose type id equals the Site type.
        whereClause.checkObjectTypeId(ObjectQueryOp.EQUAL,Site.getTypeObjectTypeRef());
        query.setWhereClause(whereClause);
        // Ordering comes from the UI request parameters; the result is cast back to SiteDBQuery,
        // so the helper has to hand back that query type.
        query = (SiteDBQuery)ContainerAssetHelper.setupOrderByCriteria(query, reqParams);
        IPagingList sites = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
        return sites;
    }
   

}
