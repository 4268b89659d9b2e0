/*
 * Presents the content repository's root projects as a container asset in the service provider
 * tree. Child listing goes through getFilteredRootProjects, which takes the sort settings from the
 * request and the system-project flag from configuration, asks the content repository for the root
 * projects and wraps them in a project paging list. A lookup by id builds one project container
 * asset directly. The label attribute and container buttons are built lazily under synchronization
 * and then reused, while all other container operations go to a ContainerBase created in the
 * constructor with this asset and its parent.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.ContentRepository;
import com.garderen.as.server.logic.repository.ContentRepositoryConstants;
import com.garderen.as.ui.serviceprovider.common.AuthorizedAsset;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.common.registry.ServiceProviderAssetTypeRegistry;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.search.SearchServiceProvider;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.cms.client.common.ObjectId;

/*
 * ContentRepositoryContainerAsset
 * 
 * Represents the set of root projects in the content repository.
 */
public class ContentRepositoryContainerAsset extends AuthorizedAsset implements
IServiceProviderContainerAsset {

    /**
     * Delegate for the default container behaviour
     */
    private ContainerBase containerBase = null;

    /* Cache this in case it is looked up repeatedly */
    private ExtendedAttribute labelAttribute = null;

    /**
     * Cached new-instance button array, filled by the first getContainerButtons call that does not
     * take the advanced-search path.
     */
    private ButtonURLAction[] containerButtons = null;

    public ContentRepositoryContainerAsset(IHierarchicalObject parent) {
        super(parent);
        this.containerBase = new ContainerBase(this, parent);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.ui.spf.IServiceProviderAsset#getLabelAttribute(com.garderen
     * .as.ui.spf.RequestParameters)
     */
    public synchronized ExtendedAttribute getLabelAttribute(
            RequestParameters requestParameters) throws SPFException {
        // Built once, with the locale of the first request, and returned to every later call
        // whatever its locale; synchronization keeps concurrent first calls from building it
        // twice.
        if (this.labelAttribute == null) {
            this.labelAttribute = new ExtendedAttribute(
                    ServiceProviderCommonMsg.getMsgObject("24").localize(
                            requestParameters.getLocale()),
                            ServiceProviderCommonMsg.getMsgObject("56").localize(
                                    requestParameters.getLocale()));
        }
        // Sortability is set on every call, for the freshly built attribute and for the cached one
        // alike.
        this.labelAttribute.setSortable(true);
        return this.labelAttribute;
    }

    public IPagingList getContainerChildren(
            RequestParameters requestParameters) throws SPFException {
        // The filtered root projects are handed to a project paging list together with this asset;
        // lookup failures surface as the SPFException thrown by getFilteredRootProjects.
        return new CRSPProjectContainerAssetPagingList(getFilteredRootProjects(requestParameters),
                this);
    }

    /**
     * get the root projects for presentation in this asset,
     * using the sort settings of the request
     */
    private IPagingList getFilteredRootProjects(RequestParameters requestParameters) throws SPFException {
        IPagingList rootProjects = null;
        try {
            // Defaults used when no request parameters are given: the repository's default sort
            // criterion in ascending order.
            String sortCriterion = ContentRepositoryConstants.DEFAULT_SORT_CRITERION;
            boolean sortAscending = true;
            if (requestParameters != null) {
                sortCriterion = requestParameters.getSortCriterion();
                sortAscending = requestParameters.isSortAscending();
                // The requested criterion is converted to a locale-independent one for the
                // request's locale and written back into the request parameters, so the request
                // carries the converted value after this call.
                sortCriterion = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCriterion,requestParameters.getLocale());
                requestParameters.setSortCriterion(sortCriterion);
            }
            // Whether the system project is included among the roots comes from configuration, not
            // from the request.
            boolean showSystemProject = ConfigUtil.getVMCComponent().isShowSystemProject();
            rootProjects = ContentRepository.getInstance().getRootProjects(sortCriterion, sortAscending,showSystemProject);
            return rootProjects;
        }
        catch (Exception e) {
            // Any exception from configuration, criterion conversion or the repository lookup
            // becomes an asset-not-found error with message 62.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                    this, ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
           
        }
    }
    
    /**
     * True only when the project's name equals System exactly, case-sensitively; the project, its
     * data and its name must all be non-null or a NullPointerException follows.
     */
    public static boolean isSystemProject(Project project) {
		return project.getProjectData().getName().equals("System");
	}

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.ui.spf.IServiceProviderContainerAsset#getContainerChildById
     * (java.lang.String, com.garderen.as.ui.spf.RequestParameters)
     */
    public IServiceProviderContainerAsset getContainerChildById(
            String assetId, RequestParameters requestParameters) throws SPFException {

        try {
            // The asset id is parsed as an object id and resolved against the repository's root
            // projects; the resulting asset has this container as its parent.
            return new CRSPProjectContainerAsset(this,ContentRepository.getInstance().getRootProjectById(new ObjectId(assetId)));
        } catch (ApplicationException e) {
            // Only ApplicationException is converted to an asset-not-found error; other exceptions
            // propagate unchanged.
            throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                    this, ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.ui.spf.IServiceProviderContainerAsset#getContainerButtons
     * (com.garderen.as.ui.spf.RequestParameters)
     */
    public synchronized ButtonURLAction[] getContainerButtons(
            RequestParameters requestParameters) throws SPFException {
        // When the request includes the advanced search toolbar, a new one-button array holding
        // only the advanced search button is returned, and the cache below is neither read nor
        // filled.
        if (SearchServiceProvider.containsAdvancedSearchToolbar(requestParameters)) {
            return new ButtonURLAction[] { 
                    SearchServiceProvider.getAdvancedSearchToolbarButton(requestParameters) 
            };
        }
        
        if (this.containerButtons == null) {
        // The new-instance button comes from the registered Project asset type, looked up with the
        // locale of the call that fills the cache; later calls reuse it whatever their locale, and
        // that first filling call needs non-null request parameters.
        AuthzButtonURLAction newInstanceButton  = 
            ServiceProviderAssetTypeRegistry.getInstance().get("Project", requestParameters.getLocale()).getNewInstanceButton();
            this.containerButtons = new ButtonURLAction[] { 
                    newInstanceButton
            };
        }
        return this.containerButtons;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.ui.spf.IServiceProviderContainerAsset#getToolbarTemplateSpecifications
     * (com.garderen.as.ui.spf.RequestParameters)
     */
    public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
            RequestParameters requestParameters) throws SPFException {
        // From here on, toolbar templates, child lookups, filters and property-page visibility are
        // delegated unchanged to the shared ContainerBase.
        return this.containerBase.getToolbarTemplateSpecifications(requestParameters);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.ui.spf.IServiceProviderContainerAsset#getNonContainerChildren
     * (com.garderen.as.ui.spf.RequestParameters)
     */
    public IPagingList getNonContainerChildren(RequestParameters requestParameters)
    throws SPFException {

        return this.containerBase.getNonContainerChildren(requestParameters);
    }

    public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
        return this.containerBase.getAllChildren(requestParameters);
    }

    public IServiceProviderAsset getNonContainerChildById(
            String assetId, RequestParameters requestParameters) throws SPFException {
        return this.containerBase.getNonContainerChildById(assetId, requestParameters);
    }

    public IServiceProviderAsset getChildById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        return this.containerBase.getChildById(assetId, requestParameters);
    }

    public IServiceProviderAsset getChildByLabel(String assetLabel,
            RequestParameters requestParameters) throws SPFException {
        return this.containerBase.getChildByLabel(assetLabel, requestParameters);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.as.ui.spf.IServiceProviderContainerAsset#getDescendantById(java
     * .lang.String, com.garderen.as.ui.spf.RequestParameters)
     */
    public IServiceProviderAsset getDescendantById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        return this.containerBase.getDescendantById(assetId, requestParameters);
    }

    public String getDescendantIdPathFromLabelPath(String labelPath,
            RequestParameters requestParameters) throws SPFException {
        return this.containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
    }

    public String[] getDefaultToolbarTemplates(
            RequestParameters requestParameters) throws SPFException {
        // Unlike the delegated methods, the default toolbar templates are two localized message
        // names, SPF messages 18 and 20, resolved anew for each request's locale.
        return new String[] {
                SpfMsg.getMsgObject("18").localize(
                        requestParameters.getLocale()),
                        SpfMsg.getMsgObject("20").localize(
                                requestParameters.getLocale()) };
    }

    public boolean isPropertyPageButtonVisible() throws SPFException {
        return this.containerBase.isPropertyPageButtonVisible();
    }

    public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
        return this.containerBase.getFilterCriteria(requestParameters);
    }
}
