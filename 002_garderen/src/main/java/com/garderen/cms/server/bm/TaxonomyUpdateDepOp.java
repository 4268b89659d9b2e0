/*
 * Describes a taxonomy update for deployment: the constructors capture the old bundle,
 * getNewBundle supplies the new one, and the addCat methods record one category operation whose
 * key/value pairs addEndpointMsgBodyElements copies into the outgoing message map. Each addCat
 * call replaces the map rather than adding to it, so only the last operation recorded before the
 * message is built is sent.
 */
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
 * POJO for a Taxonomy Update Deployment Operation.
 */
public class TaxonomyUpdateDepOp
    extends TaxonomyDepOp
{

    public TaxonomyUpdateDepOp(Environ env, IDeployable depObj)
	throws CMSException, SQLException
    {
	super(env, depObj);
	// The old bundle is read from the object's current data, using the bundle flags the endpoint
	// asks for.
	setOldBundle(myData().getBundle(env, getEndpointBundleFlags() ));
    }


    public TaxonomyUpdateDepOp(Environ env, IDeployable depObj, PropFlags changeFlags)
	throws CMSException, SQLException
    {
	super(env, depObj);
	// When the endpoint is not interested in the changed flags, an empty bundle from newBundle
	// stands in for the old state and no load is done.
	if ( bEndpointInterestedInChange( changeFlags ) )
	    {
	    setOldBundle(myData().getBundle(env, getEndpointBundleFlags()));
	    }
	else {
	    setOldBundle(myData().newBundle());
	}
    }

    public TaxonomyUpdateDepOp(Environ env, IDeployable depObj, ObjectId prevSnapId)
	throws CMSException, SQLException
    {
	super(env, depObj);
	// The old state comes from the previous snapshot named by prevSnapId instead of from live
	// data.
	setOldBundle(myDO().getSnapshotBundle(env, prevSnapId, getEndpointBundleFlags()));
    }

    /** Indicates that a category was reparented */
    public void addCatSetParentOp(ObjectId categoryId, ObjectId parentId)
	{
		// Starting a new map drops any earlier operation's keys, such as category_name, so they
		// cannot leak into this one.
		mCatOpElements = new HashMap();
		mCatOpElements.put("category_operation", "category_set_parent");
		mCatOpElements.put("category_id", categoryId);

	    // A null parent is stored as an ObjectId made by its no-argument constructor, so this key
	    // never holds null.
	    mCatOpElements.put("category_parent",
			       ( parentId == null ) ? new ObjectId() : parentId );
	}

    /** Indicates that a category was renamed */
    public void addCatSetNameOp(ObjectId categoryId, String name)
	{
		mCatOpElements = new HashMap();
		mCatOpElements.put("category_operation", "category_set_name");
		mCatOpElements.put("category_id", categoryId);
		mCatOpElements.put("category_name", name);
	}


    /** Indicates that categories were added */
    public void addCatCreateOp(TaxonomyCategory[] catlist) {
	mCatOpElements = new HashMap();
	mCatOpElements.put("category_operation", "category_create");
	// The created categories go to the push manager; the map only names the operation and carries
	// no category_id key.
	mTaxPushMgr.setCreatedCats(catlist); }

    /** Indicates that a category was deleted */
    public void addCatDeleteOp(ObjectId categoryId)
	{
		mCatOpElements = new HashMap();
		mCatOpElements.put("category_operation", "category_delete");
		mCatOpElements.put("category_id", categoryId);
	}

    /** Used to trigger a cat resync of the whole object. */
    public void addCatResyncOp() {
	mCatOpElements = new HashMap();
	mCatOpElements.put("category_operation", "category_resync");
    }

  public String getDeploymentCode(){
  return   "update";

  }

    /** Lazily builds the new bundle, from the current snapshot if there is one */
    @Override
    public CMSObjectBundle getNewBundle()
	throws CMSException, SQLException
	{
	    // Cached after the first call, so a later change to the current snapshot id is not seen by
	    // this instance.
	    if (mNewBundle!=null) return mNewBundle;
	    // With no current snapshot the live data is used, the same source the first constructor
	    // uses for the old bundle.
	    if (getCurrentSnapshotId()==null) {
		mNewBundle = myData().getBundle(mEnv, getEndpointBundleFlags());
	    } else {
		mNewBundle = myDO().getSnapshotBundle(mEnv, getCurrentSnapshotId(), getEndpointBundleFlags());
	    }
	    return mNewBundle;
	}

     /**
      * Add things specific to update objects.
      */
     @Override
     public void addEndpointMsgBodyElements(HashMap h)
	 throws com.garderen.cms.client.common.CMSException, java.sql.SQLException
	{
	    // If no addCat method was called nothing is added; otherwise putAll overwrites any keys h
	    // already has with the same names.
	    if (mCatOpElements!=null) {
	    h.putAll(mCatOpElements);
	    }
	}

}
