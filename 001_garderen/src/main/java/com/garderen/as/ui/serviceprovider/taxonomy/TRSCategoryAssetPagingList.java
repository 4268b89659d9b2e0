package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.TaxonomyCategory;

/**
 * This class adapts a paging list of {@link TaxonomyCategory} objects to {@link IServiceProviderAsset}s.
 */
public class TRSCategoryAssetPagingList extends AssetAdapterPagingList
{
  /**
   * Every element of categories must be a TaxonomyCategory, because createAssetFor casts each one.
   */
  public TRSCategoryAssetPagingList(IPagingList categories,
      IHierarchicalObject parent)
  {
    super(categories, parent);
  }

  /**
   * Convenience method to adapt a {@link TaxonomyCategory} into a {@link IServiceProviderAsset}.
   * 
   * @param object {@link TaxonomyCategory}
   * @return The adapted {@link TRSCategoryItemAsset}
   */
  protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent,
      Object object) throws SPFException
  {
    // Any other element type throws ClassCastException here. Elements become TRSCategoryItemAsset,
    // not association assets.
    return new TRSCategoryItemAsset(parent, new TRSCategoryItem(
        (TaxonomyCategory) object));
  }
}
