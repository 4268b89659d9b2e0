/*
 * Holds one taxonomy category snapshot row. Each of its six values has a flag that its setter
 * raises, so a caller can tell which values were assigned since the last clean(). modified()
 * reports whether any flag is up, and clean() lowers all of them while keeping the values. Static
 * validate methods check lengths through the shared validators, because the setters check nothing.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class TaxonomyCategorySnapshotRow {
    private ObjectId mId;
	private boolean mModId = false;
	public void setId(ObjectId x) {
		mId = x;
		mModId = true;
	}
	
	public boolean modId() {
		return mModId;
	}
	
	public ObjectId getId() {
		return mId;
	}
	
    private String mName;
	private boolean mModName = false;
	public void setName(String x) {
		mName = x;
		mModName = true;
	}
	
	public boolean modName() {
		return mModName;
	}
	
	public String getName() {
		return mName;
	}
	/**
	 * Name and path pass false as the nullable argument, while description passes true.
	 */
	static public void validateName(String s) {
		ObjectNameValidator.validate( s, false );
	}

    private String mDescription;
	private boolean mModDescription = false;
	public void setDescription(String x) {
		mDescription = x;
		mModDescription = true;
	}
	
	public boolean modDescription() {
		return mModDescription;
	}
	
	public String getDescription() {
		return mDescription;
	}
	static public void validateDescription(String s) {
		BigStringValidator.validate( s, true );
	}

    private ObjectId mParentId;
	private boolean mModParentId = false;
	public void setParentId(ObjectId x) {
		mParentId = x;
		mModParentId = true;
	}
	
	public boolean modParentId() {
		return mModParentId;
	}
	
	public ObjectId getParentId() {
		return mParentId;
	}
	
    private ObjectId mTaxonomySnapshotId;
	private boolean mModTaxonomySnapshotId = false;
	public void setTaxonomySnapshotId(ObjectId x) {
		mTaxonomySnapshotId = x;
		mModTaxonomySnapshotId = true;
	}
	
	public boolean modTaxonomySnapshotId() {
		return mModTaxonomySnapshotId;
	}
	
	public ObjectId getTaxonomySnapshotId() {
		return mTaxonomySnapshotId;
	}
	
    private String mPath;
	private boolean mModPath = false;
	public void setPath(String x) {
		mPath = x;
		mModPath = true;
	}
	
	public boolean modPath() {
		return mModPath;
	}
	
	public String getPath() {
		return mPath;
	}
	/**
	 * TreePathValidator rejects paths longer than 255 characters with IllegalArgumentException
	 * unless long paths are allowed. With nullable false, a null path reaches length() and throws
	 * NullPointerException.
	 */
	static public void validatePath(String s) {
		TreePathValidator.validate( s, false );
	}

    /**
     * Any one of the six flags is enough. Values are never compared, so reassigning the same value
     * still counts as a change.
     */
    public boolean modified() {
        boolean result = false;
        if ( mModId ||
             mModName ||
             mModDescription ||
             mModParentId ||
             mModTaxonomySnapshotId ||
             mModPath ) {
            result = true;
        }
        return result;
    }
    
    public void clean() {
        mModId = false;
        mModName = false;
        mModDescription = false;
        mModParentId = false;
        mModTaxonomySnapshotId = false;
        mModPath = false;
    }

    /**
     * Leaves out id and path, and null values print as "null".
     */
    public String toString() {
        return "" + mName + "," + mDescription + "," + mParentId + "," + mTaxonomySnapshotId;
    }
}
