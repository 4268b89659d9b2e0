/*
 * Adapts a paging list of Site objects into SiteContainerAsset nodes, one page at a time.
 * adaptPage builds a list-view record bundle for each site from its metadata and audit fields, so
 * each asset carries its list columns. createAssetFor wraps a single site without a bundle. Both
 * methods use the context object from the base class as the parent.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.serviceprovider.common.ListViewRecordBundle;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.javabean.Record;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SiteContainerAssetPagingList extends AssetAdapterPagingList
{

    public SiteContainerAssetPagingList(IPagingList pagingList, IHierarchicalObject parent)
    {
        super(pagingList, parent);
    }

    /**
     * Every element must be a Site. A wrong type or any lookup failure aborts the whole page and
     * is rethrown as an ApplicationException with the original cause. The name is taken from the
     * metadata, not from the site data.
     */
    protected List adaptPage(List page) throws ApplicationException
    {
        List assetList = new ArrayList();
        try
        {
            Iterator iter = page.iterator();
            while (iter.hasNext())
            {
                final Site site = (Site) iter.next();
                ManagedObjectMetaData metaData = ObjectOpener.getMap(site).getMetaData();

                ListViewRecordBundle rb = new ListViewRecordBundle();
                rb.setId(site.getContentManagementId().getObjectId());
                rb.setName(metaData.getName());
                rb.setObjectType(Record.TYPE);
                rb.setCreationTime(site.getCreationTime());
                rb.setCreator(site.getCreator());
                rb.setLastModTime(site.getLastModTime());
                rb.setLastModifier(site.getLastModifier());
                rb.setAcl(ObjectOpener.getAcl(site));
                rb.setStatus(site.getManagedObjectStatus().toString());
                rb.setObjectTypeDisplayName((String) metaData.getOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME));
                rb.setPublishStatusCode(metaData.getPublishStatus());

                assetList.add(new SiteContainerAsset((IHierarchicalObject) getContext(), site, rb));
            }

            return assetList;
        } catch (Exception e)
        {
            MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("108");
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent, Object object)
            throws SPFException
    {
        Site site = (Site) object;
        SiteContainerAsset asset = new SiteContainerAsset((IHierarchicalObject) getContext(), site);
        return asset;
    }
}
