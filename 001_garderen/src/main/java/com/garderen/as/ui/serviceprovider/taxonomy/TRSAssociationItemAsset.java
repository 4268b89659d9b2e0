package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * Represents a TRS category association that is shown in the TRS ServiceProvider.
 */
public class TRSAssociationItemAsset extends
    ServiceProviderAssetTypeSpecificationBackedAsset
{
  public static final String TYPE_NAME = "TaxonomyAssociation"; //$NON-NLS-1$
  /**
   * This is set once, in the constructor, and is not checked for null. A null item makes getId,
   * getName and the attribute methods throw NullPointerException.
   */
  private TRSCategoryItem categoryItem;

  /**
   * Creates a {@link TRSAssociationItemAsset}.
   * 
   * @param parent An {@link IHierarchicalObject}, the parent of this asset.
   * @param categoryItem An {@link TRSCategoryItem}
   */
  public TRSAssociationItemAsset(IHierarchicalObject parent,
      TRSCategoryItem categoryItem)
  {
    super(parent);
    // The setter is private, so the category item cannot change after construction.
    setTRSCategoryItem(categoryItem);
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
   * Sets the {@link TRSCategoryItem} used to construct this {@link TRSAssociationItemAsset}
   * 
   * @param categoryItem {@link TRSCategoryItem}
   */
  private void setTRSCategoryItem(TRSCategoryItem categoryItem)
  {
    this.categoryItem = categoryItem;
  }

  /**
   * Retrieves the {@link TRSCategoryItem} that is being displayed in this asset.
   * 
   * @return The TRSCategoryItem
   */
  protected TRSCategoryItem getCategoryItem()
  {
    return categoryItem;
  }

  /**
   * Convenience method to retrieve the TaxonomyCategory
   * 
   * @return The TaxonomyCategory
   */
  protected TaxonomyCategory getTaxonomyCategory()
  {
    return getCategoryItem().getTaxonomyCategory();
  }

  /**
   * @see com.garderen.as.ui.spf.IServiceProviderObject#getId()
   */
  public String getId() throws SPFException
  {
    ObjectId catId = getTaxonomyCategory().getId();
    // A category with no id yields a null asset id, not the text "null".
    return catId == null ? null : catId.toString();
  }

  /**
   * Returns the path of the taxonomy category.
   */
  public String getName()
  {
    // The name is the full category path, which is also what the label column shows.
    return getTaxonomyCategory().getPath();
  }

  /**
   * Returns the category description as the only extended attribute.
   * 
   * @see com.garderen.as.ui.spf.IServiceProviderObject#getExtendedAttributes(com.garderen.as.ui.spf.RequestParameters)
   */
  public ExtendedAttribute[] getExtendedAttributes(
      RequestParameters requestParameters) throws SPFException
  {
    // Exactly one extended attribute is returned: the description, under a header localized per
    // request.
    return new ExtendedAttribute[] { new ExtendedAttribute(
        ServiceProviderTaxonomyMsg.getMsgObject(
            ServiceProviderTaxonomyMsg.TXT_LBL_COL_DESCRIPTION).localize(
            requestParameters.getLocale()),
        getTaxonomyCategory().getDescription()) };
  }

  /**
   * Return the label attribute for the first column
   * 
   * @see com.garderen.as.ui.spf.IServiceProviderObject#getLabelAttribute(com.garderen.as.ui.spf.RequestParameters)
   */
  public ExtendedAttribute getLabelAttribute(
      RequestParameters requestParameters) throws SPFException
  {
    // The label is the category path
    ExtendedAttribute nameAttr =
        new ExtendedAttribute(ServiceProviderTaxonomyMsg.getMsgObject(
            ServiceProviderTaxonomyMsg.TXT_LBL_COL_CATEGORY_PATH).localize(
            requestParameters.getLocale()), getName());
    // Marked sortable, so the list can be ordered by category path.
    nameAttr.setSortable(true);

    return nameAttr;
  }

}
