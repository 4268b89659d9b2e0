/*
 * Adapts an underlying paging list into service provider assets. Each raw element is handed,
 * together with the list's context cast to IHierarchicalObject, to the subclass's createAssetFor.
 * Because adapt is final, subclasses only define the conversion. Any SPFException from that
 * conversion is rethrown as an ApplicationException that keeps its error code, message and cause.
 */
package com.garderen.as.ui.serviceprovider.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

public abstract class AssetAdapterPagingList extends AdapterPagingList {
   public AssetAdapterPagingList(IPagingList underlyingPagingList, IHierarchicalObject parent) {
      super(underlyingPagingList, parent);
   }

   protected final Object adapt(Object object) throws ApplicationException {
      try {
         return this.createAssetFor((IHierarchicalObject)this.getContext(), object);
      } catch (SPFException e) {
         throw ApplicationException.getOne(e.getErrorCode(), this, e.getMsgObject(), e.getCausedByException());
      }
   }

   protected abstract IServiceProviderAsset createAssetFor(IHierarchicalObject parent, Object object) throws SPFException;
}
