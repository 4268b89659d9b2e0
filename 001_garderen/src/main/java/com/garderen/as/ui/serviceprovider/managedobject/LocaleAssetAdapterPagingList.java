/*
 * Adapts a paging list of AsLocale objects into a paging list of LocaleAsset views, converting
 * each item through adapt and using the list's context as the parent of every asset.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;

/*
 * LocaleAssetAdapterPagingList
 */
public class LocaleAssetAdapterPagingList extends AdapterPagingList {

	private static final long serialVersionUID = -4810622757037660912L;

	public LocaleAssetAdapterPagingList(IPagingList underlyingPagingList, Object context) {
		super(underlyingPagingList, context);
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.common.util.AdapterPagingList#adapt(java.lang.Object)
	 */
	protected Object adapt(Object object) throws ApplicationException {
		 // The context must be an IHierarchicalObject and each item an AsLocale, otherwise these
		 // casts throw ClassCastException.
		 IHierarchicalObject parent = (IHierarchicalObject) getContext();
		 AsLocale asLocale = (AsLocale) object;
		 return new LocaleAsset(parent,asLocale);
	}

}
