package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.server.env.Environ;
import com.garderen.util.PropFlags;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Taxonomy object update deployment operation, with methods for category operations.
 */
public class TaxonomyUpdateDepOp extends TaxonomyDepOp {

    /**
     * Creates the operation, taking the old bundle from the current object data.
     * 
     * @param env the session data
     * @param depObj the deployable object
     * @throws CMSException if underlying methods are failed to find object or data field value
     * @throws SQLException error marshaling endpoint bundle
     */

    public TaxonomyUpdateDepOp(Environ env, IDeployable depObj) throws CMSException, SQLException {
        super(env, depObj);
        // The old bundle is read with the endpoint's flags, so old and new bundles carry the same
        // fields for comparison.
        setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));

    }

    // Takes the old bundle from the current object data only if the endpoint
    // is interested in the given changes
    public TaxonomyUpdateDepOp(Environ env, IDeployable depObj, PropFlags changeFlags)
            throws CMSException, SQLException {
        super(env, depObj);
        // Prime old bundle with flush bundle data if possible
        if (bEndpointInterestedInChange(changeFlags)) {
            // Only reads current object data when the endpoint cares about these changes.
            setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
        } else {
            // Otherwise an empty bundle stands in as the old state, which avoids the data read.
            setOldBundle(myData().newBundle());
        }
    }

    public TaxonomyUpdateDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
            throws CMSException, SQLException {
        super(env, depObj);
        // The old state comes from an earlier snapshot instead of live data.
        setOldBundle(myDO().getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
    }

    public void addCatSetParentOp(ObjectId categoryId, ObjectId parentId) {
        // Every add*Op call replaces the whole map, so only the last category operation recorded
        // is sent. A second call discards the first.
        mCatOpElements = new HashMap();
        mCatOpElements.put("category_operation", "category_set_parent");
        mCatOpElements.put("category_id", categoryId);
        // A null parent is sent as an empty ObjectId, so category_parent never maps to null.
        mCatOpElements.put("category_parent", (parentId == null) ? new ObjectId()
                : parentId);
    }

    public void addCatSetNameOp(ObjectId categoryId, String name) {
        mCatOpElements = new HashMap();
        mCatOpElements.put("category_operation", "category_set_name");
        mCatOpElements.put("category_id", categoryId);
        mCatOpElements.put("category_name", name);
    }

    public void addCatCreateOp(TaxonomyCategory[] catlist) {
        mCatOpElements = new HashMap();
        mCatOpElements.put("category_operation", "category_create");
        // The created categories go to the push manager, not into the map; the message carries
        // only the operation name.
        mTaxPushMgr.setCreatedCats(catlist);
    }

    public void addCatDeleteOp(ObjectId categoryId) {
        mCatOpElements = new HashMap();
        mCatOpElements.put("category_operation", "category_delete");
        mCatOpElements.put("category_id", categoryId);
    }

    public void addCatResyncOp() {
        mCatOpElements = new HashMap();
        mCatOpElements.put("category_operation", "category_resync");
    }

    @Override
    public String getDeploymentCode() {
        return "update";
    }

    /**
     * Returns the new bundle to export, from the current snapshot if there is one, otherwise from the current
     * object data.
     * 
     * @return CMSObjectBundle
     * @throws CMSException a CMS specific exception
     */
    @Override
    public CMSObjectBundle getNewBundle() throws CMSException, SQLException {
        // Cached after the first call. Whether it comes from a snapshot or live data is fixed
        // then, and later changes are not picked up.
        if (mNewBundle != null) {
            return mNewBundle;
        }

        if (getCurrentSnapshotId() == null) {
            mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
        } else {
            mNewBundle = myDO().getSnapshotBundle(mEnv, getCurrentSnapshotId(),
                    getEndpointBundleFlags());
        }

        return mNewBundle;
    }

    /**
     * Adds the pending category operation elements, if any, to the endpoint message body.
     * 
     * @throws CMSException a CMS specific exception
     */
    @Override
    public void addEndpointMsgBodyElements(HashMap map) throws CMSException, SQLException {
        // With no category operation recorded, the message body is left untouched.
        if (mCatOpElements != null) {
            map.putAll(mCatOpElements);
        }

    }

}
