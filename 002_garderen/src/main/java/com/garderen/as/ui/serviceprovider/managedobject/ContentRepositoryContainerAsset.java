/*
 * Serves as the root container of the content repository in the service provider tree. Its
 * container children are the repository's root projects, each wrapped as a
 * CRSPProjectContainerAsset. The system project is shown or hidden by configuration. The label,
 * toolbar templates and buttons are built here. Non-container and general child lookups are
 * delegated to a ContainerBase created in the constructor. The label and the new project button
 * are built lazily and cached per instance under synchronized methods, so later calls reuse them.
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

/**
 * Wraps the ContentRepository object
 */
public class ContentRepositoryContainerAsset extends AuthorizedAsset 
    implements IServiceProviderContainerAsset {
  
  /**
   * Delegate for every child lookup and filter operation this class does not implement itself;
   * created once per instance with this asset and its parent.
   */
  private ContainerBase containerBase = null;
  /**
   * Cached label built on the first getLabelAttribute call.
   */
  private ExtendedAttribute labelAttribute = null;
  /**
   * Cached button array holding only the new project button; unused while the advanced search
   * toolbar is present.
   */
  private ButtonURLAction[] containerButtons = null;

  /**
   * Constructor
   * 
   * @param parent The parent of this container
   */
  public ContentRepositoryContainerAsset(IHierarchicalObject parent){
    super(parent);
    containerBase = new ContainerBase(this, parent);
  }
  
  /**
   * Returns the label of the container
   * 
   * @param requestParameters The request parameters
   * @return the label
   * @throws SPFException 
   */
  @Override
  public synchronized ExtendedAttribute
  getLabelAttribute(RequestParameters requestParameters) throws SPFException {
    // The attribute is built once from messages "24" and "56", so its strings stay in the locale
    // of the first request, and later calls get the same object.
    if (labelAttribute == null){
      labelAttribute = new ExtendedAttribute(
        ServiceProviderCommonMsg.getMsgObject(
        "24").localize(
          requestParameters.getLocale()),
          ServiceProviderCommonMsg.getMsgObject(
            "56").localize(
            requestParameters.getLocale()));
    }
    // Sortable is set on every call, cached or not.
    labelAttribute.setSortable(true);
    return labelAttribute;
  }

  /**
   * Returns the root projects
   * 
   * @param requestParameters The request parameters
   * @return the root projects
   * @throws SPFException
   */
  public IPagingList
  getContainerChildren(RequestParameters requestParameters) throws SPFException{
    // Root projects are wrapped in the same paging list type that project containers use for
    // subprojects, so each child becomes a CRSPProjectContainerAsset.
    return new CRSPProjectContainerAssetPagingList(
                   getFilteredRootProjects(requestParameters), this);
  }
  
  /**
   * Returns the root projects 
   * 
   * @param requestParameters
   * @return the filtered root projects
   * @throws SPFException
   */
  private IPagingList getFilteredRootProjects(RequestParameters requestParameters)
      throws SPFException{
    IPagingList rootProjects = null;
    try {
      // Null request parameters fall back to the repository's default sort criterion, ascending.
      String sortCriterion = ContentRepositoryConstants.DEFAULT_SORT_CRITERION;
      boolean sortAscending = true;
      if (requestParameters != null){
        sortCriterion = requestParameters.getSortCriterion();
        sortAscending = requestParameters.isSortAscending();
        // The request's sort criterion is made locale-independent and written back into the
        // request parameters, so later readers see the converted value.
        sortCriterion = ContainerAssetHelper.getLocaleIndependentSortCriterion(
            sortCriterion, requestParameters.getLocale());
        requestParameters.setSortCriterion(sortCriterion);
      }
      // Configuration decides whether the system project appears among the root projects.
      boolean showSystemProject = ConfigUtil.getVMCComponent().isShowSystemProject();
      rootProjects = ContentRepository.getInstance().getRootProjects(sortCriterion, sortAscending, showSystemProject);
    } catch (Exception e) {
      // Any failure, including configuration or repository errors, becomes an asset-not-found
      // error with message "62".
      throw SPFException.getOne(
                                                SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                                                this,
                                                ServiceProviderManagedObjectMsg
                                                    .getMsgObject("62"),
                                                    e);
    }
    return rootProjects;
  }
  
  public static boolean isSystemProject(Project project){
      // A project counts as the system project when its name is exactly "System"; the match is
      // case-sensitive.
      return project.getProjectData().getName().equals("System");
  }
  
  /**
   * Returns the root project of the given ID
   * @param assetId The asset ID
   * @param requestParameters  The asset request parameters
   * @return The root project with the given ID
   * @throws SPFException
   */
  public IServiceProviderContainerAsset
  getContainerChildById(String assetId, RequestParameters requestParameters)
      throws SPFException{
      try {
          // The id is looked up among root projects only, and the result is wrapped with this
          // container as its parent. Repository errors become asset-not-found.
          return new CRSPProjectContainerAsset(this, ContentRepository.getInstance().getRootProjectById(new ObjectId(assetId)));
      } catch (ApplicationException e) {
          throw SPFException.getOne(
                                    SPFErrorCode.ASSET_NOT_FOUND_ERROR,
                                    this,
                                    ServiceProviderManagedObjectMsg
                                        .getMsgObject("62"),
                                        e);
      }

  }
  
  /**
   * Returns the advanced search toolbar button if the advanced search
   * toolbar is present, otherwise the new project button.
   * 
   * @param requestParameters
   * @return the container buttons
   * @throws SPFException 
   */
  public synchronized ButtonURLAction[] getContainerButtons(
    RequestParameters requestParameters) throws SPFException {
    if (SearchServiceProvider.containsAdvancedSearchToolbar(
         requestParameters)){
      return new ButtonURLAction[] {
        SearchServiceProvider.getAdvancedSearchToolbarButton(requestParameters)};
    }else{
      // The new project button is looked up once through the asset type registry entry "Project"
      // in the first request's locale, then reused for every later call without the advanced
      // search toolbar.
      if (containerButtons == null){
        AuthzButtonURLAction newInstanceButton =
            ServiceProviderAssetTypeRegistry.getInstance() 
            .get("Project",requestParameters.getLocale()) 
            .getNewInstanceButton();
        
        containerButtons = new ButtonURLAction[]{newInstanceButton};
      } 
      return containerButtons;
    }
  }

  @Override
  public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters) throws SPFException 
  {
    // Toolbar templates and the child lookups below come from the ContainerBase delegate. Only
    // container children and buttons are computed here.
    return containerBase.getToolbarTemplateSpecifications(requestParameters);
  }

  public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getNonContainerChildren(requestParameters);
  }

  public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getAllChildren(requestParameters);
  }

  public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getNonContainerChildById(assetId, requestParameters);
  }

  public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getChildById(assetId, requestParameters);
  }

  public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getChildByLabel(assetLabel, requestParameters);
  }

  public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getDescendantById(assetId, requestParameters);
  }

  public String getDescendantIdPathFromLabelPath(String labelPath, RequestParameters requestParameters) throws SPFException 
  {
    return containerBase.getDescendantIdPathFromLabelPath(labelPath, requestParameters);
  }

  @Override
  public String[] getDefaultToolbarTemplates(RequestParameters requestParameters) throws SPFException 
  {
    // Both default toolbar templates are localized SpfMsg messages, "18" then "20", in the
    // request's locale; a null request parameters object is not handled here.
    return new String[] { SpfMsg.getMsgObject("18").localize(requestParameters.getLocale()) , 
                          SpfMsg.getMsgObject("20").localize(requestParameters.getLocale())};
  }

  public boolean isPropertyPageButtonVisible() throws SPFException 
  {
    return containerBase.isPropertyPageButtonVisible();
  }

  public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) 
  {
    return containerBase.getFilterCriteria(requestParameters);
  }
  
}
