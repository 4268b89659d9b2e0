/*
 * Holds one record of the association table as four ObjectId fields, each paired with a flag that
 * its setter raises. The DAO reads these flags to decide which columns an update writes, and calls
 * clean() after loading a record so that a fresh row reports no changes.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsSiteContentTypeAssocRow {
	private ObjectId mId;
	private boolean mModId = false;
	/**
	 * Any call to a setter raises that field's flag, even when the new value equals the old one.
	 */
	public void setId(ObjectId x) {
		this.mId = x;
		this.mModId = true;
	}
	public boolean modId() {
		return this.mModId;
	}
	public ObjectId getId() {
		return this.mId;
	}
	private ObjectId mSiteContentTypeId;
	private boolean mModSiteContentTypeId = false;
	public void setSiteContentTypeId(ObjectId x) {
		this.mSiteContentTypeId = x;
		this.mModSiteContentTypeId = true;
	}
	public boolean modSiteContentTypeId() {
		return this.mModSiteContentTypeId;
	}
	public ObjectId getSiteContentTypeId() {
		return this.mSiteContentTypeId;
	}
	private ObjectId mContentTypeId;
	private boolean mModContentTypeId = false;
	public void setContentTypeId(ObjectId x) {
		this.mContentTypeId = x;
		this.mModContentTypeId = true;
	}
	public boolean modContentTypeId() {
		return this.mModContentTypeId;
	}
	public ObjectId getContentTypeId() {
		return this.mContentTypeId;
	}
	private ObjectId mPageId;
	private boolean mModPageId = false;
	public void setPageId(ObjectId x) {
		this.mPageId = x;
		this.mModPageId = true;
	}
	public boolean modPageId() {
		return this.mModPageId;
	}
	public ObjectId getPageId() {
		return this.mPageId;
	}


	/**
	 * True if any one of the four flags is set, including the id flag, which updateByPrimaryKey
	 * never writes.
	 */
	public boolean modified() {
		boolean result = false;
		if (this.mModId) result = true;
		else if (this.mModSiteContentTypeId) result = true;
		else if (this.mModContentTypeId) result = true;
		else if (this.mModPageId) result = true;
		return result;
	}

	/**
	 * Resets the flags only; the field values are kept.
	 */
	public void clean() {
		this.mModId = false;
		this.mModSiteContentTypeId = false;
		this.mModContentTypeId = false;
		this.mModPageId = false;
	}



}
