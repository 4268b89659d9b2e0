/*
 * Acts as a fixed container node of type TaxonomyAssociation whose id is always "Associations".
 * All child navigation and toolbar template lookups are forwarded to a ContainerBase created in
 * the constructor around this object and its parent, so their results depend on that helper.
 * Asking for non-container children fails outright, and no filter criteria are offered. The
 * property page button is hidden, and the default toolbar template name is a localized message.
 */
package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.spf.ContainerBase;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.IServiceProviderContainerAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * <p>
 * Container asset for taxonomy associations in the ServiceProviderTaxonomy
 * service provider.
 * </p>
 * 
 *
 */
public class AssociationContainerAsset extends
    ServiceProviderAssetTypeSpecificationBackedAsset implements
    IServiceProviderContainerAsset
{

  private static ContextLogger log =
      LoggingManager.getContextLogger(AssociationContainerAsset.class
          .getName());

  /**
   * getTypeName returns this for every instance, and TRSAssociationItemAsset declares the same
   * text for its own TYPE_NAME.
   */
  public static final String TYPE_NAME = "TaxonomyAssociation"; //$NON-NLS-1$
  // Instead of re-implementing all the IServiceProviderContainerAsset methods,
  // just keep a member variable and delegate methods to it
  private ContainerBase containerBase;
  
  /**
   * This holds the same text that getId returns as a literal, so changing one without the other
   * makes them disagree.
   */
  public static final String PATH_ID = "Associations";

  /**
   * Creates the container under the given parent.
   */
  public AssociationContainerAsset(IHierarchicalObject parent)
  {
    super(parent);    
    // The helper is created once per asset and never reassigned, so every delegating method below
    // works on the same instance. It is given both this object and the parent.
    containerBase = new ContainerBase(
        this, parent);
  }

  /**
   * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
   */
  protected String getTypeName(RequestParameters requestParameters)
      throws SPFException
  {
    return TYPE_NAME;
  }

  /**
   * The ID is a fixed value.
   * 
   * @see com.garderen.as.ui.spf.IServiceProviderObject#getId()
   */
  public String getId() throws SPFException
  {
    // Every instance reports this id, whatever its parent.
    return "Associations";
  }

  /**
   * This container asset does not support listing non-container children,
   * so this method throws.
   * 
   * @see com.garderen.as.ui.spf.IServiceProviderContainerAsset#getNonContainerChildren(com.garderen.as.ui.spf.RequestParameters)
   */
  public IPagingList getNonContainerChildren(RequestParameters requestParameters)
      throws SPFException
  {
    // This throws an unchecked exception rather than SPFException, so callers that catch only
    // SPFException will not catch it.
    throw new UnsupportedOperationException("Not Supported");
  }

  public IPagingList getContainerChildren(RequestParameters requestParameters)
      throws SPFException
  {
    // Each lookup from here on passes its arguments unchanged to containerBase and returns its
    // result.
    return containerBase.getContainerChildren(requestParameters);
  }

  public IPagingList getAllChildren(RequestParameters requestParameters)
      throws SPFException
  {
    return containerBase.getAllChildren(requestParameters);
  }

  public IServiceProviderContainerAsset getContainerChildById(String assetId,
      RequestParameters requestParameters) throws SPFException
  {
    return containerBase.getContainerChildById(assetId, requestParameters);
  }

  public IServiceProviderAsset getNonContainerChildById(String assetId,
      RequestParameters requestParameters) throws SPFException
  {
    return containerBase.getNonContainerChildById(assetId, requestParameters);
  }

  public IServiceProviderAsset getChildById(String assetId,
      RequestParameters requestParameters) throws SPFException
  {
    return containerBase.getChildById(assetId, requestParameters);
  }

  public IServiceProviderAsset getChildByLabel(String assetLabel,
      RequestParameters requestParameters) throws SPFException
  {
    return containerBase.getChildByLabel(assetLabel, requestParameters);
  }

  public IServiceProviderAsset getDescendantById(String assetId,
      RequestParameters requestParameters) throws SPFException
  {
    return containerBase.getDescendantById(assetId, requestParameters);
  }

  public String getDescendantIdPathFromLabelPath(String labelPath,
      RequestParameters requestParameters) throws SPFException
  {
    return containerBase.getDescendantIdPathFromLabelPath(labelPath,
        requestParameters);
  }

  public FilterCriterion[] getFilterCriteria(RequestParameters requestParameters)
  {
    // Returns null, not an empty array, so a caller must check for null before iterating.
    return null;
  }

  public ViewTemplateSpecification[] getToolbarTemplateSpecifications(
      RequestParameters requestParameters) throws SPFException
  {
    // Toolbar templates come from containerBase, while the default template names come from
    // getDefaultToolbarTemplates below.
    return containerBase.getToolbarTemplateSpecifications(requestParameters);
  }

  public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
      throws SPFException
  {
    // Looks up key 31 in SpfMsg, not in this package's taxonomy message catalog, and localizes it
    // to the request locale. The result is returned as a one-element array.
    String templateName =
        SpfMsg.getMsgObject("31").localize(
            requestParameters.getLocale());
    return new String[] { templateName };
  }

  /**
   * The property page button is not shown for this container.
   * 
   * @see com.garderen.as.ui.spf.IServiceProviderAsset#isPropertyPageButtonVisible()
   */
  public boolean isPropertyPageButtonVisible() throws SPFException
  {
    return false;
  }
}
