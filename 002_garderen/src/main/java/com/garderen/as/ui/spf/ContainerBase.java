package com.garderen.as.ui.spf;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Implementation of the default behavior for an <@link IContainer> object.  It
 * directly implements the <@link IContainer> interface as well as extending the
 * default behavior of the <@link IHierarchicalObject>.  Applications wishing to
 * add to the default behavior should extend this class, but those which do not
 * need to extend the default behavior can directly implement the <@link IContainer>
 * interface.
 */
public class ContainerBase extends HierarchicalObjectBase implements IContainer {
    /**
     * The outer container is a pointer to the most outer container, which, of course,
     * is also possibly this container (though probably should be considered a pointer
     * to the the most derived IContainer, rather than the most outer).  It is used
     * to hook up un-implemented methods from the containers hierarchy to those of
     * the outer container.
     */
    private IContainer outerContainer;

    /**
     * Constructor for the container base class.  Makes sure that the base
     * class <@link HierarchicalObjectBase> is initialized properly and sets
     * the outer container to this <@link IContainer>.
     *
     * @param    parent    The <@link IHierarchicalObject> that is the parent
     * of this <@link IContainer>.
     */
    public ContainerBase(IHierarchicalObject parent) {
        super(parent);
        // Every delegating call below goes through outerContainer, so a subclass's overrides are
        // the ones used even from base-class code.
        this.outerContainer = this;
    }

    /**
     * An overloaded constructor for the container base class.  Makes sure that
     * the base class <@link HierarchicalObjectBase> is initialized properly and
     * allows the caller to explicitly set the outer container <@link
     * IContainer>.  This call should be used when this container acts as an
     * inner container to another container.  This allows the outer container to
     * hook up the unimplemented methods to its derived implementions.
     *
     * @param    outerContainer    The outer container to this container.
     * @param    parent    The <@link IHierarchicalObject> that is the parent
     * of this <@link IContainer>.
     */
    public ContainerBase(IContainer outerContainer, IHierarchicalObject parent) {
        super(parent);
        // All delegating methods dereference outerContainer, so it must be non-null.
        this.outerContainer = outerContainer;
    }

    /**
     * Gets all the children that are also <@link IContainer> objects.  The
     * default implementation returns an empty list.  Containers
     * which should have children that are <@link IContainer> objects should
     * implement this method.
     *
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The children that are also <@link IContainer> objects.  Returns
     * an empty list of no such items.
     *
     * @throws SPFException if the child assets cannot be returned
     */
    public IPagingList getContainerChildren(
        RequestParameters requestParameters) 
    	throws SPFException {
    	
        return new ArrayPagingList(null);
    }

    /**
     * Gets all the children that are not <@link IContainer> objects.  The
     * default implementation returns an empty list.  Containers
     * which should have children that are not <@link IContainer> objects should
     * implement this method.
     *
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The children that are not <@link IContainer> objects.  Returns
     * an empty list of no such items.
     *
     * @throws SPFException if the child assets cannot be returned
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters) 
    	throws SPFException {
        return new ArrayPagingList(null);
    }

    /**
     * Returns a composite list containing all <@link IContainer>
     * and non <@link IContainer> children. Chained implementations should
     * extend the list as/if necessary.  The default implementation simply
     * returns all the childen returned by <@link #getContainerChildren> and
     * <@link #getNonContainerChildren>.
     *
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return A list containing all the children.  Returns an
     * empty list of no such items.
     *
     * @throws SPFException if the child assets cannot be returned
     */
    public IPagingList getAllChildren(RequestParameters requestParameters) 
    	throws SPFException {
        // Container children come first, then non-container children. Label lookup returns the
        // first match, so a container child wins a label tie.
        return new SpanningPagingList(
        	new IPagingList[]{outerContainer.getContainerChildren(requestParameters), 
        		outerContainer.getNonContainerChildren(requestParameters)});
    }

    /**
     * This returns null rather than an empty array, so callers must handle null.
     */
    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        return null;
    }

    /**
     * Gets the child with the specified <code>id</code> that is an <@link
     * IContainer> object.  It defers to the <code>outerContainer</code>'s
     * <code>getContainerChildren</code> method to get the list of children that
     * are <@link IContainer> objects and looks through that list to find one
     * with <code>id</code>.  If no such child exists, <code>null</code> is
     * returned.
     *
     * @param    id    The id of the requested child <@link IContainer>.
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The child AssetContainer with that id or <code>null</code> if
     * none exists.
     *
     * @throws SPFException if the list of children cannot be read
     */
    public IServiceProviderContainerAsset getContainerChildById(
        String id, RequestParameters requestParameters) 
    	throws SPFException {
    	
        IPagingList assetPagingList = outerContainer.getContainerChildren(requestParameters);
        IServiceProviderContainerAsset asset = null;

        // A failure anywhere in this block is rethrown as SPFException with ASSET_NOT_FOUND_ERROR
        // and the original exception as cause.
        try {
            // Every entry returned by getContainerChildren must be an
            // IServiceProviderContainerAsset, or this cast fails.
            asset = 
            	(IServiceProviderContainerAsset)findAssetInListById(assetPagingList.asList(), id);
        } catch (ApplicationException ae) {
            throw SPFException.getOne(
            	SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, SpfMsg.getMsgObject("37"), ae);
        }

        return asset;
    }

    /**
     * Gets the child with the specified <code>id</code> that is not an <@link
     * IContainer> object.  It defers to the <code>outerContainer</code>'s
     * <code>getNonContainerChildren</code> method to get the list of children
     * that are not <@link IContainer> objects and looks through that list to
     * find one with <code>id</code>.  If no such child exists,
     * <code>null</code> is returned.
     *
     * @param    id    The id of the requested child <@link IServiceProviderAsset>.
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The child <@link IServiceProviderAsset> with that id or <code>null</code> if
     * none exists.
     *
     * @throws SPFException if the list of children cannot be read
     */
    public IServiceProviderAsset getNonContainerChildById(
        String id, RequestParameters requestParameters) 
    	throws SPFException {
    	
        IPagingList assetPagingList = outerContainer.getNonContainerChildren(requestParameters);

        IServiceProviderAsset asset = null;
        try {
            asset = findAssetInListById(assetPagingList.asList(), id);
        } catch (ApplicationException ae) {
            throw SPFException.getOne(
            	SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, SpfMsg.getMsgObject("37"), ae);
        }

        return asset;
    }

    /**
     * Gets the child <code>IServiceProviderAsset</code> with the specified <code>id</code>.  It defers to the
     * <code>outerContainer</code>'s <code>getNonContainerChildById()</code> to
     * get the <@link IServiceProviderAsset> requested.  If none can be found,
     * the <code>outerContainer</code>'s <code>getContainerChildById()</code> to
     * get the <@link IContainer> requested.  If no such child exists,
     * <code>null</code> is returned.
     *
     * @param    id    The id of the requested child <@link IServiceProviderAsset> or
     * <@link IContainer>
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The child <@link IServiceProviderAsset> or <@link IContainer> with that id or <code>null</code> if
     * none exists.
     *
     * @throws SPFException if the list of children cannot be read
     */
    public IServiceProviderAsset getChildById(String id, RequestParameters requestParameters) 
    	throws SPFException {
    	
        // Non-container children are searched first. A container child with the same id is reached
        // only when no non-container child matches.
        IServiceProviderAsset asset = outerContainer.getNonContainerChildById(id, requestParameters);

        if (asset == null) {
            asset = outerContainer.getContainerChildById(id, requestParameters);
        }

        return asset;
    }

    /**
     * Gets the child <code>IServiceProviderAsset</code> with the specified
     * <code>label</code>.  It defers to the <code>outerContainer</code>'s
     * <code>getAllChildren()</code> to get the <@link IServiceProviderAsset> or
     * <@link IContainer> requested.  If no such child exists,
     * <code>null</code> is returned.
     *
     * @param    label    The label of the requested child <@link IServiceProviderAsset> or
     * <@link IContainer>
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The child <@link IServiceProviderAsset> or <@link IContainer> with that label or
     * <code>null</code> if none exists.
     *
     * @throws SPFException if the list of children cannot be read
     */
    public IServiceProviderAsset getChildByLabel(
        String label, RequestParameters requestParameters) 
    	throws SPFException {
    	
        IPagingList assetPagingList = outerContainer.getAllChildren(requestParameters);
        IServiceProviderAsset asset = null;

        try {
            asset = findAssetInListByLabel(assetPagingList.asList(), label, requestParameters);
        } catch (ApplicationException ae) {
            throw SPFException.getOne(
            	SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, SpfMsg.getMsgObject("38"), ae);
        }

        return asset;
    }

    /**
     * Looks through the <code>List</code> for an <@link IServiceProviderAsset> with an
     * id equal to <code>id</code>.  If found, the asset is returned.
     * Otherwise, <code>null</code> is returned.
     *
     * @param    list    The <code>List</code> to look through for the <@link IServiceProviderAsset>.
     * @param    id    The <code>String</code> representing the id of the <@link IServiceProviderAsset>
     * being sought.
     *
     * @return The first <@link IServiceProviderAsset> that that had an id equal to <code>id</code>
     * , or <code>null</code> of none could be found.
     *
     * @throws SPFException if the id of an asset cannot be determined.
     */
    protected IServiceProviderAsset findAssetInListById(List list, String id) 
    	throws SPFException {
    	
        IServiceProviderAsset ca = null;

        for (int i = 0; i < list.size(); i++) {
            ca = (IServiceProviderAsset)list.get(i);

            // The first match in list order wins. A null id never matches, so the result is null.
            // Each asset's getId must be non-null.
            if (ca.getId().equals(id))
                return ca;
        }

        return null;
    }

    /**
     * Looks through the <code>List</code> for an <@link IServiceProviderAsset> with a
     * label equal to <code>label</code>.  If found, the asset is returned.
     * Otherwise, <code>null</code> is returned.
     *
     * @param    list    The <code>List</code> to look through for the <@link IServiceProviderAsset>.
     * @param    label    The <code>String</code> representing the label of the <@link IServiceProviderAsset>
     * being sought.
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The first <@link IServiceProviderAsset> that that had a label equal to
     * <code>label</code>, or <code>null</code> of none could be found.
     *
     * @throws SPFException if the label of an asset cannot be determined.
     */
    protected IServiceProviderAsset findAssetInListByLabel(List list, String label, RequestParameters requestParameters) 
    	throws SPFException {
    	
        IServiceProviderAsset ca = null;

        for (int i = 0; i < list.size(); i++) {
            ca = (IServiceProviderAsset)list.get(i);

            // The first match in list order wins. getLabelAttribute and its value must be non-null
            // for every asset in the list.
            if (ca.getLabelAttribute(requestParameters).getValue().equals(label))
                return ca;
        }

        return null;
    }

    /**
     * Gets the descendant of this <@link IServiceProviderAsset> with the specified
     * <code>id</code>.  This would be every <@link IContainer> or <@link IServiceProviderAsset>
     * included in the <@link IServiceProviderContainerAsset>'s hierarchy.
     * <p>
     * This implemenetation defers to the <code>outerContainer</code>'s
     * <code>getChildById</code> to find the requested <@link IServiceProviderAsset>.  If
     * no such <@link IContainer> or <@link IServiceProviderAsset> can be found, this method
     * recurses down through each of the direct child <@link IContainer> objects
     * and repeats the process (finding whether the child <@link IContainer>
     * is indeed the specified one or descending further).
     *
     * @param    id    The id of the requested descendant <@link IServiceProviderAsset>.
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The descendant <@link IServiceProviderAsset> or null if not
     * found.
     *
     * @throws SPFException if the list of children cannot be read
     */
    public IServiceProviderAsset getDescendantById(String id,
        RequestParameters requestParameters) 
    	throws SPFException {
    	
        IServiceProviderAsset asset = null;
        // Direct children of this level are checked first. After that the search goes depth-first
        // through container children in list order and stops at the first hit.
        asset = outerContainer.getChildById(id, requestParameters);

        if (asset == null) {
            List containerChildren = null;
            try {
                containerChildren = outerContainer.getContainerChildren(requestParameters).asList();
            } catch (ApplicationException ae) {
                throw SPFException.getOne(
                	SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, SpfMsg.getMsgObject("39"), ae);
            }

            for (Iterator iterator = containerChildren.iterator(); iterator.hasNext();) {
                IServiceProviderContainerAsset containerAsset = (IServiceProviderContainerAsset)iterator.next();
                asset = containerAsset.getDescendantById(id, requestParameters);

                if (asset != null)
                    break;
            }
        }

        return asset;
    }

    /**
     * Gets the full descendant <@link IServiceProviderAsset> or <@link IContainer> id path
     * for the <code>labelPath</code>.  For each label in the path it
     * uses <code>getChildByLabel</code> to find the
     * <@link IServiceProviderAsset> (or <@link IContainer>) with that label and
     * appends its id, until it has the entire path, and then returns it.
     *
     * @param    labelPath    The label path name to get the id path for.
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return The id path of the desdentant <@link IServiceProviderAsset>, or
     * <code>null</code> if the label path does not exist.
     *
     * @throws SPFException if a child cannot be looked up
     */
    public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters) 
    	throws SPFException {
    	
        StringBuffer idPath = new StringBuffer();
        // StringTokenizer skips empty tokens, so "/a//b/" walks a then b. An empty path, or one
        // made only of slashes, returns "" rather than null.
        StringTokenizer st = new StringTokenizer(labelPath, "/");

        IContainer containerToSearch = this;
        while (st.hasMoreTokens()) {
            String assetLabel = st.nextToken();
            // Each label is looked up only among the children of the previous match. For example,
            // "Sites/Home" with ids 12 and 34 gives "/12/34".
            IServiceProviderAsset asset = containerToSearch.getChildByLabel(assetLabel, requestParameters);
            if (asset == null) {
                return null;
            }

            idPath.append("/");
            idPath.append(asset.getId());
            // Every resolved segment except the last must be an IContainer, or this cast
            // throws ClassCastException.
            if (st.hasMoreTokens()) {
                containerToSearch = (IContainer)asset;
            }
        }

        return idPath.toString();
    }

    /**
     * Returns the buttons for this container.
     *
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return An array of <@link ButtonURLAction> objects
     *
     * @throws SPFException when buttons cannot be returned
     */
    public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters) 
    	throws SPFException {
    	
        // This returns an empty array rather than null, so callers can iterate without a check.
        return new ButtonURLAction[0];
    }

    /**
     * Returns the toolbar templates for this container.
     *
     * @param    requestParameters    The parameters that contain all the
     * information that is known about this request.
     *
     * @return An array of toolbar templates
     *
     * @throws SPFException if a component throws an SPFException
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
        RequestParameters requestParameters) throws SPFException {
    	
        ArrayList templates = new ArrayList();
        // Toolbar template names in the request take precedence. Only a null or empty array falls
        // back to the outer container's defaults.
        if ((requestParameters.getToolbarTemplateNames() == null) ||
                (requestParameters.getToolbarTemplateNames().length == 0)) {
            // The default template array must be non-null. Templates are resolved in array order
            // using the request's locale.
            String[] defTemplates = outerContainer.getDefaultToolbarTemplates(requestParameters);

            for (int i = 0; i < defTemplates.length; i++) {
                templates.add(ViewTemplateManager.getInstance()
                                                     .getTemplate(defTemplates[i], 
                        requestParameters.getLocale()));
            }
        } else {
            String[] otherTemplates = requestParameters.getToolbarTemplateNames();

            for (int i = 0; i < otherTemplates.length; i++) {
                templates.add(ViewTemplateManager.getInstance()
                                                     .getTemplate(otherTemplates[i], 
                        requestParameters.getLocale()));
            }
        }

        return (ViewTemplateSpecification[])templates.toArray(new ViewTemplateSpecification[0]);
    }

    /**
     * Return the default toolbar view template names
     *
     * @param    requestParameters    the request parameters
     *
     * @return String[] The toolbar templates used for this container
     *
     * @throws SPFException if the template names cannot be determined.
     */
    public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) 
    	throws SPFException {
    	
        // The default is a single template: the standard one, localized to the request's locale.
        return new String[] { ViewTemplateManager.STANDARD_TEMPLATE.localize(
        		requestParameters.getLocale()) };
    }

    /**
     * Indicates whether the property page button is visible for this container.
     *
     * @return Property page button visible or not
     *
     * @throws SPFException if an exception occurs determining the button
     */
    public boolean isPropertyPageButtonVisible() 
    	throws SPFException {
    	
        // Returning true makes ButtonURLAction.getAllButtons add the properties button for this
        // container.
        return true;
    }
}
