package com.garderen.as.ui.serviceprovider.search;

import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.AssetAdapterPagingList;
import com.garderen.as.ui.serviceprovider.managedobject.CRProjectItemAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileQuery;
import com.garderen.cms.client.common.StaticFileWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An <code>IPagingList</code> Wrapper that adapts each element of the
 * Wrapped list (the source list) to some <code>IServiceProviderAsset</code>,
 * creating a "destination" list of <code>IServiceProviderAsset</code>s.
 */
public class AssetSearchResultPagingList extends AssetAdapterPagingList
{

    /**
     * @param pagingList IPagingList that this will wrap.
     * @param parent IHierarchicalObject that will be used to create the
     * children <code>IServiceProviderAsset</code>s.
     */
    public AssetSearchResultPagingList(IPagingList pagingList, IHierarchicalObject parent)
    {
        super(pagingList, parent);
    }

    /**
     * Always returns null; pages are adapted as a whole by
     * <code>adaptPage()</code>.
     */
    @Override
    protected IServiceProviderAsset createAssetFor(IHierarchicalObject parent, Object object) throws SPFException
    {
        return null;
    }

    /**
     * This is the method that adapts a source element page into a destination
     * element page.
     *
     * @param originalPage java.util.List that is a page in source list.
     * @return java.util.List that is a page of destination elements.
     */
    @Override
    protected List adaptPage(List originalPage) throws ApplicationException {
        List<CRProjectItemAsset> adaptedPage = new ArrayList<CRProjectItemAsset>();

        try {
            List<ObjectId> sFBObjectIdList = new ArrayList<ObjectId>();
            for (Object aPage : originalPage) {
                SearchResult searchResult = (SearchResult) aPage;
                ManagedObject mo = searchResult.getManagedObject();
                if (mo == null) {
                    continue;
                }

                // Saving the ObjectId of each StaticFile
                ObjectId cmsId = new ObjectId(mo.getContentManagementId().getId());
                if (mo instanceof StaticFile) {
                    sFBObjectIdList.add(cmsId);
                }
            }

            // retrieving StaticFileBundle from CMS
            Map<ObjectId, CMSObjectBundle> bundleList = new HashMap<ObjectId, CMSObjectBundle>();
            // No CMS query is made when the page holds no static files.
            if (sFBObjectIdList.size() != 0) {
                CMS cms = ConfigUtil.getCMS();
                QueryOps queryOps = cms.getQueryOps();
                StaticFileQuery sfQuery = new StaticFileQuery();
                sfQuery.setReturns(CRStaticFile.BUNDLE_FLAGS);
                StaticFileWhereClause sfClause = new StaticFileWhereClause();
                // With match-any set, the id checks below are OR-ed together, so a single query
                // covers every id.
                sfClause.setMatchAny(true);
                for(ObjectId sfObjId : sFBObjectIdList) {
                    sfClause.checkId(ObjectQueryOp.EQUAL, sfObjId);
                }
                sfQuery.setWhereClause(sfClause);
                // The limit equals the number of ids, which is enough for one bundle per id.
                try {
                    CMSObjectBundle[] staticFileBundleArray = queryOps.runObjectQuery(sfQuery, sFBObjectIdList.size());
                    for (CMSObjectBundle aStaticFileBundleArray : staticFileBundleArray) {
                        // Bundles are keyed by their own id. The lookup below depends on ObjectId
                        // equality between this key and the id rebuilt from the managed object.
                        bundleList.put(aStaticFileBundleArray.getId(), aStaticFileBundleArray);
                    }
                } finally {
                    try {
                        queryOps.closeObjectQuery();
                    } finally {
                        queryOps.remove();
                    }
                }
            }

            //create the asset for the page
            for (Object aPage : originalPage) {
                SearchResult searchResult = (SearchResult) aPage;
                ManagedObject mo = searchResult.getManagedObject();
                if (mo == null) {
                    continue;
                }
                // Built the same way as in the first pass so it matches the map keys.
                ObjectId cmsId = new ObjectId(mo.getContentManagementId().getId());

                if (mo instanceof StaticFile) {
                    if (bundleList.containsKey(cmsId)) {
                        StaticFileBundle sfb = (StaticFileBundle) bundleList.get(cmsId);
                        adaptedPage.add(new StaticFileSearchResultAsset((IHierarchicalObject) getContext(), new CRStaticFile(sfb)));
                    }
                } else {
                    adaptedPage.add(new ManagedObjectSearchResultAsset((IHierarchicalObject) getContext(), mo));
                }
            }

        } catch (Exception e) {
            MsgObject mo = SearchMsg.getMsgObject("3");
            throw ApplicationException.getOne(this, mo, e);
        }
        return adaptedPage;
    }
}
