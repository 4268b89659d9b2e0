package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.ContainerAssetHelper;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;

/**
 * This is the base class for all implementations of Project MO (custom) assets.
 * <p>
 * More information about the Service Provider Framework is available in the
 * <SPFtdb labelSDK compatible=true>. </SPFtdb>
 *
 */
public abstract class ProjectContainerAsset extends CRProjectItemAsset implements IServiceProviderContainerAsset {
  /**
   * This is the type name for the managed object type, "Project".
   */
  public static final String TYPE_NAME = "Project";
  private ContainerBase containerBase = null;

  /**
   * Constructs a ProjectContainerAsset.
   *
   * @param parent
   *          A HierarchicalObject representing the asset's parent.
   * @param crProject
   *          The CRProject object representing the WorkRoom
   */
  public ProjectContainerAsset(IHierarchicalObject parent, CRProject crProject) {
    super(parent, crProject);
    // containerBase is bound to this instance and its parent here. All id, label and path lookups,
    // the toolbar templates and the property page answer go through it.
    containerBase = new ContainerBase(this, parent);
  }

  /**
   * Obtain the type name for this asset.
   *
   * @param requestParameters The request parameters for this request.
   * @return The type name.
   */
  protected String getTypeName(RequestParameters requestParameters) throws SPFException {
    // The type name is the same for every request, so requestParameters is not consulted.
    return TYPE_NAME;
  }

  protected CRProject getCRProject() {
    // The cast holds because the constructor passes a CRProject to the superclass as the project
    // item.
    return (CRProject) getCRProjectItem();
  }

  /**
   * Returns a PagingList of ManagedObject children for this container.
   *
   * @param requestParameters
   *          The request parameters for this request.
   * @return A PagingList of the ManagedObject children for this asset as
   *         dependent on the values of requestParameters.
   * @exception SPFException
   *              if a Service Provider Framework error occurs.
   */
  protected IPagingList getManagedObjectChildren(RequestParameters requestParameters) throws SPFException {
    try {
      String sortCriterion;
      boolean isSortOrderAscending;

      // When requestParameters is null, the listing falls back to a null sort criterion and
      // ascending order.
      if (requestParameters != null) {
        sortCriterion = requestParameters.getSortCriterion();
        isSortOrderAscending = requestParameters.isSortAscending();
      } else {
        sortCriterion = null;
        isSortOrderAscending = true;
      }

      // This is the client-side RequestParameters, distinct from the SPF RequestParameters passed
      // in. Only the two flags below are set on it.
      com.garderen.as.client.common.RequestParameters reqParams = new com.garderen.as.client.common.RequestParameters();
      reqParams.setTopRelationOnly(true);
      reqParams.setStreamLobs(true);
      return new ManagedObjectAssetPagingList(getCRProject().getManagedObjects(reqParams,
          sortCriterion, isSortOrderAscending), this);
    } catch (ApplicationException ie) {
      // Any ApplicationException from the listing is reported as ASSET_NOT_FOUND_ERROR with
      // message "69". The static file listing uses the same code and message, so the error alone
      // does not say which listing failed.
      throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
          .getMsgObject("69"), ie);
    }
  }

  /**
   * Returns a PagingList of StaticFile children for this container.
   *
   * @param requestParameters
   *          The request parameters for this request.
   * @return A PagingList of the StaticFile children for this asset as
   *         dependent on the values of the requestParameters.
   * @exception SPFException
   *              if a Service Provider Framework error occurs.
   */
  protected IPagingList getStaticFileChildren(RequestParameters requestParameters) throws SPFException {
    try {
      String sortCriterion;
      boolean isSortOrderAscending;

      if (requestParameters != null) {
        sortCriterion = requestParameters.getSortCriterion();
        isSortOrderAscending = requestParameters.isSortAscending();
      } else {
        sortCriterion = null;
        isSortOrderAscending = true;
      }

      // Unlike the managed object listing, no client request parameters are passed here. Only the
      // sort criterion and direction reach getStaticFiles.
      return new StaticFileAssetPagingList(getCRProject().getStaticFiles(null, sortCriterion,
          isSortOrderAscending), this);
    } catch (ApplicationException ie) {
      throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
          .getMsgObject("69"), ie);
    }
  }

  /**
   * Returns a PagingList of all contained non-container assets which belong to this container.
   *
   * @param requestParameters
   *          The request parameters for this request.
   * @return A PagingList of the non-container asset children for this asset as
   *         dependent on the values of requestParameters.
   * @exception SPFException
   *              if a Service Provider Framework error occurs.
   */
  public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {
    // Unlike the two child listings, this method needs non-null requestParameters and dereferences
    // them at once. It rewrites the caller's sort criterion in place, so the locale independent
    // value stays in requestParameters after the call returns.
    String sortCrit = requestParameters.getSortCriterion();
    String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCrit, requestParameters
        .getLocale());
    requestParameters.setSortCriterion(newSortCrit);

    // Managed objects come first and static files second. The spanning list keeps that order, so
    // paging runs through every managed object before reaching any static file.
    IPagingList mos = getManagedObjectChildren(requestParameters);
    IPagingList sfs = getStaticFileChildren(requestParameters);
    return new SpanningPagingList(new IPagingList[] {
        mos, sfs
    });
  }

  /**
   * Returns a PagingList of area children and non-container children for the
   * specified request parameters.
   *
   * @param requestParameters
   *          The request parameters for this request.
   *
   * @return A PagingList of area children and non-container children for the
   *         specified request parameters.
   *
   * @exception SPFException
   *              if a Service Provider Framework error occurs.
   */
  public IPagingList getAllChildren(RequestParameters requestParameters) throws SPFException {
    String sortCrit = requestParameters.getSortCriterion();
    String newSortCrit = ContainerAssetHelper.getLocaleIndependentSortCriterion(sortCrit, requestParameters
        .getLocale());
    // This is set before getContainerChildren so that area children also sort on the converted
    // criterion. getNonContainerChildren then runs the conversion again on this already converted
    // value.
    requestParameters.setSortCriterion(newSortCrit);

    IPagingList areas = getContainerChildren(requestParameters);
    IPagingList nonContainerChildren = getNonContainerChildren(requestParameters);

    // Areas come before the non-container children in the combined list.
    return new SpanningPagingList(new IPagingList[] {
        areas, nonContainerChildren
    });
  }

  /**
   * Returns the filter criteria used to produce the listing. A null element
   * means that there is no current filter criterion used for the respective
   * asset.
   *
   * @param requestParameters
   *          The request parameters for this listing.
   * @return The filters used to produce the listing.
   */
  public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters) {
    // Null means that no filter criteria apply to any listing of this container.
    return null;
  }

  /**
   * Gets one of this container's direct container children based on the object
   * id.
   * <p>
   * The default implementation will call getChildById. If unsuccessful, it will
   * throw an SPFException. Otherwise, if the child is not a container, it will
   * throw an SPFException. This method may be overridden to provide
   * functionality specific to providers containing non-container descendants.
   * <p>
   * In cases when URL modification is to be disallowed based on some server
   * configuration (i.e.,
   * <code>Container.getSPFContextInstance().disallowURLModification()</code>
   * returns true) and the USNI is trying to directly modify the URL for this
   * object, set the
   * <code>RequestParameters.getSPFContextInstance().setDisallowURLModification(true)</code>;
   * then, whenever encountered, it will ignore the trailing text after the the
   * containerId (i.e., not throw an exception). Note, that it will throw an
   * exception if the container for the containerId is not found as normal.
   *
   * @param containerId
   *          The containerId of the container.
   * @param requestParameters
   *          The request parameters for this request.
   * @return The container asset corresponding to the specified containerId.
   * @exception SPFException
   *              if a Service Provider Framework error occurs or a container
   *              can't be found with the specified containerId path.
   */
  public IServiceProviderContainerAsset getContainerChildById(String containerId,
      RequestParameters requestParameters) throws SPFException {
    // Resolution of the container child is handed to containerBase, which was built with this
    // asset and its parent.
    return containerBase.getContainerChildById(containerId, requestParameters);
  }

  protected CRProject getSubprojectById(ObjectId containerId, RequestParameters requestParameters)
      throws SPFException {
    CRProject subproject = null;

    try {
      // An ApplicationException here is reported as ASSET_NOT_FOUND_ERROR with message "62".
      // Otherwise the result of getSubprojectById, including null, is passed back unchanged.
      subproject = getCRProject().getSubprojectById(containerId);
    } catch (ApplicationException ie) {
      throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
          .getMsgObject("62"), ie);
    }

    return subproject;
  }

  /**
   * Gets one of this container's non-container children based on the object id.
   * <p>
   * The IRequestParameters.ALLOW_SIBLINGS_AND_CHILDREN request parameter allows
   * sibling and child assets with identical labels to be returned. When doing
   * this, an asset found by id will be compared to a second asset found by
   * label to determine if they are indeed the same object, but this feature may
   * incur a performance penalty.
   *
   * @param assetId
   *          The asset id.
   * @param requestParameters
   *          The request parameters for this request.
   * @return The child asset corresponding to the specified assetId.
   * @exception SPFException
   *              if a Service Provider Framework error occurs or an asset can't
   *              be found with the specified id.
   */
  public IServiceProviderAsset getNonContainerChildById(String assetId, RequestParameters requestParameters)
      throws SPFException {

    ManagedObject mo = null;
    try {
      // Any failure of this lookup, checked or unchecked, is reported as ASSET_NOT_FOUND_ERROR
      // with message "72". A lookup that simply finds nothing leaves mo null and falls through to
      // the static file check below.
      mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(assetId));
    } catch (Exception e) {
      // $JL-EXC$
      throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
          .getMsgObject("72"), e);
    }

    IServiceProviderAsset asset = null;
    if (mo != null) {
      // A static file found as a managed object is rebuilt from its CMS bundle, because
      // StaticFileAsset is built from a CRStaticFile rather than from the ManagedObject. The
      // bundle is fetched by its content management id with CRStaticFile.BUNDLE_FLAGS.
      if (mo instanceof StaticFile) {
        ManagedObjectVCMRef vcmRef = mo.getContentManagementId();
        StaticFileBundle sfBundle = null;
        try {
          if (vcmRef != null) {
            String vcmRefString = vcmRef.getId();
            sfBundle = (StaticFileBundle) ConfigUtil.getCMS().getBundle(
                new ObjectId(vcmRefString), CRStaticFile.BUNDLE_FLAGS);
          }
        } catch (ConfigException e) {
          // $JL-EXC$
          throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
              .getMsgObject("72"), e);
        } catch (CMSException e) {
          // $JL-EXC$
          throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
              .getMsgObject("72"), e);
        } catch (RemoteException e) {
          // $JL-EXC$
          throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
              .getMsgObject("72"), e);
        }

        // If the content management id is null or no bundle comes back, asset stays null and the
        // method returns null rather than throwing.
        if (sfBundle != null)
          asset = new StaticFileAsset(this, new CRStaticFile(sfBundle));
      } else
        asset = new ManagedObjectAsset(this, mo);
    } else {
      // Couldnt find in managed objects; check static file
      try {
        // assetId is read again as a CMS ObjectId. Only ids that ObjectIdUtil classes as static
        // files are looked up, so any other id not found above yields null.
        ObjectId objectId = new ObjectId(assetId);
        if (ObjectIdUtil.isStaticFile(objectId)) {
          StaticFileBundle sfb = (StaticFileBundle) ConfigUtil.getCMS().getBundle(objectId,
              CRStaticFile.BUNDLE_FLAGS);
          if (sfb != null)
            asset = new StaticFileAsset(this, new CRStaticFile(sfb));
        }
      } catch (ConfigException e) {
        // $JL-EXC$
        throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
            .getMsgObject("72"), e);
      } catch (CMSException e) {
        // $JL-EXC$
        throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
            .getMsgObject("72"), e);
      } catch (RemoteException e) {
        // $JL-EXC$
        throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, ServiceProviderManagedObjectMsg
            .getMsgObject("72"), e);
      }
    }

    // Null here means no child was found. No exception is thrown for that case, so callers must
    // check for it.
    return asset;
  }

  /**
   * Gets one of this container's direct children based on the object id.
   * <p>
   * The IRequestParameters.ALLOW_SIBLINGS_AND_CHILDREN request parameter allows
   * sibling and child assets with identical labels to be returned. When doing
   * this, an asset found by id will be compared to a second asset found by
   * label to determine if they are indeed the same object, but this feature may
   * incur a performance penalty.
   *
   * @param assetId
   *          The asset id.
   * @param requestParameters
   *          The request parameters for this request.
   * @return The child asset corresponding to the specified assetId.
   * @exception SPFException
   *              if a Service Provider Framework error occurs or an asset can't
   *              be found with the specified id.
   */
  public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
      throws SPFException {
    return containerBase.getChildById(assetId, requestParameters);
  }

  /**
   * Gets one of this container's direct children based on the label.
   * <p>
   * The IRequestParameters.ALLOW_SIBLINGS_AND_CHILDREN request parameter allows
   * sibling and child assets with identical labels to be returned. When doing
   * this, an asset found by id will be compared to a second asset found by
   * label to determine if they are indeed the same object, but this feature may
   * incur a performance penalty.
   *
   * @param assetLabel
   *          The asset label.
   * @param requestParameters
   *          The request parameters for this request.
   * @return The child asset corresponding to the specified label.
   * @exception SPFException
   *              If a Service Provider Framework error occurs or an asset can't
   *              be found with the specified label.
   */
  public IServiceProviderAsset getChildByLabel(String assetLabel, RequestParameters requestParameters)
      throws SPFException {
    return containerBase.getChildByLabel(assetLabel, requestParameters);
  }

  /**
   * Gets one of this container's direct or indirect children based on the
   * object id.
   * <p>
   * The IRequestParameters.ALLOW_SIBLINGS_AND_CHILDREN request parameter allows
   * sibling and child assets with identical labels to be returned. When doing
   * this, an asset found by id will be compared to a second asset found by
   * label to determine if they are indeed the same object, but this feature may
   * incur a performance penalty.
   *
   * @param assetId
   *          The asset id.
   * @param requestParameters
   *          The request parameters for this request.
   * @return The child asset corresponding to the specified path.
   * @exception SPFException
   *              if a Service Provider Framework error occurs or an asset can't
   *              be found with the specified id path.
   */
  public IServiceProviderAsset getDescendantById(String assetId, RequestParameters requestParameters)
      throws SPFException {
    return containerBase.getDescendantById(assetId, requestParameters);
  }

  /**
   * Gets one of this container's direct or indirect children based on the label
   * path.
   * <p>
   * The IRequestParameters.ALLOW_SIBLINGS_AND_CHILDREN request parameter allows
   * sibling and child assets with identical labels to be returned. When doing
   * this, an asset found by id will be compared to a second asset found by
   * label to determine if they are indeed the same object, but this feature may
   * incur a performance penalty.
   *
   * @param assetLabelPath
   *          The label path from the direct or indirect child to this asset.
   * @param requestParameters
   *          The request parameters for this request.
   * @return The id path of the asset at the end of the label path.
   * @exception SPFException
   *              if a Service Provider Framework error occurs or an asset can't
   *              be found with the specified label path.
   */
  public String getDescendantIdPathFromLabelPath(String assetLabelPath, RequestParameters requestParameters)
      throws SPFException {
    return containerBase.getDescendantIdPathFromLabelPath(assetLabelPath, requestParameters);
  }

  /**
   * Reports whether property pages should be shown for this container when the
   * space is not available.
   *
   * @return TRUE if the property page button should be enabled.
   * @exception SPFException
   *              if a Service Provider Framework error occurs.
   */
  public boolean isPropertyPageButtonVisible() throws SPFException {
    return containerBase.isPropertyPageButtonVisible();
  }

  /**
   * Obtains the ViewTemplateSpecifications corresponding to the
   * ToolbarTemplates to use when handling a
   * RequestContext.REQUEST_CREATE_CHILD_CONTAINER request.
   *
   * @param requestParameters
   *          The RequestParameters.
   * @return The ViewTemplateSpecifications of the ToolbarTemplates to use, or
   *         null to use the default.
   * @exception SPFException
   *              if a Service Provider Framework error occurs.
   */
  public ViewTemplateSpecification[] getToolbarTemplateSpecifications(RequestParameters requestParameters)
      throws SPFException {
    return containerBase.getToolbarTemplateSpecifications(requestParameters);
  }
}
