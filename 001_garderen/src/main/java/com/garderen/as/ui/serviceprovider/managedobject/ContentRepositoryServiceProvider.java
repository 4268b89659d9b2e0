/*
 * Serves as the entry point of the content repository tree and resolves repository ids to assets
 * directly. Its only container child is a single repository container asset, created anew on each
 * call. getDescendantById decides from the form of the id whether it names a managed-object
 * record, a project or a static file. It then loads that object and wraps it in the matching
 * asset, parented to this provider.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

/*
 * ContentRepositoryServiceProvider
 * 
 * The root of the content repository tree.
 *  
 */
public class ContentRepositoryServiceProvider extends
ManagedObjectServiceProviderBase {

    public IPagingList getContainerChildren(RequestParameters requestParameters)
    throws SPFException {
        return new ArrayPagingList(
                new ContentRepositoryContainerAsset[] { new ContentRepositoryContainerAsset(
                        this) });
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.spf.IServiceProvider#getDescendantById(java.lang.String, com.garderen.as.ui.spf.RequestParameters)
     */
    public IServiceProviderAsset getDescendantById(String assetId,
            RequestParameters requestParameters) throws SPFException {
        IServiceProviderAsset asset = null;
        try {
            // Record ids are looked up as managed objects with large objects streamed and only the
            // top relation loaded; a null result leaves the asset null.
            if (ObjectIdUtil.isRecord(assetId)) {
                com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters();
                rp.setStreamLobs(true);
                rp.setTopRelationOnly(true);
                ManagedObject mo = ManagedObject.findByContentManagementId(
                        new ManagedObjectVCMRef(assetId), rp);
                if (null != mo){
                    asset = new ManagedObjectAsset(this, mo);
                }
            } else {
                // Other ids are parsed as object ids; an id that is neither a project nor a static
                // file leaves the asset null, so null is returned.
                ObjectId objectId = new ObjectId(assetId);
                if (ObjectIdUtil.isProject(objectId)){
                    Project proj = Project.findById(objectId);
                    asset = new CRSPProjectContainerAsset(this,new CRProject(proj));
                }
                else if (ObjectIdUtil.isStaticFile(objectId)){
                    // Static files are fetched as bundles from the content management system with
                    // the flags CRStaticFile defines.
                    StaticFileBundle sfb = (StaticFileBundle) ConfigUtil.getCMS().getBundle(objectId, CRStaticFile.BUNDLE_FLAGS);
                    asset = new StaticFileAsset(this,new CRStaticFile(sfb));
                }
            }
            return asset;
        }
        catch (Exception e) {
            // Any exception raised while resolving the id becomes an asset-not-found error with
            // message 72.
            throw SPFException
            .getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                    ServiceProviderManagedObjectMsg
                    .getMsgObject("72"), e);
        }
    }
}
