/*
 * Holds one vgnSiteFormatAssoc row as a site id, a format id and the active and default flag
 * strings, plus a modified flag per column. Each setter stores its value and sets its flag;
 * modified() reports whether any flag is set, and clean() clears them all. The DAO's
 * updateByPrimaryKey writes only flagged columns and skips a row with no flags, which is why
 * findBySiteIds calls clean() after filling a row.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.cms.client.common.ObjectId;

/** Column holder for vgnSiteFormatAssoc database record. */
public class SiteFormatAssocRow {

	private AppObjectId mSiteId;

	public void setSiteId(AppObjectId x) { mSiteId = x; modSiteId = true; }
	public boolean modSiteId() { return modSiteId; }
	public AppObjectId getSiteId() { return mSiteId; }

	private ObjectId mFormatId;

	public void setFormatId(ObjectId x) { mFormatId = x; modFormatId = true; }
	public boolean modFormatId() { return modFormatId; }
	public ObjectId getFormatId() { return mFormatId; }

	private String mActive;

	public void setActive(String x) { mActive = x; modActive = true; }
	public boolean modActive() { return modActive; }
	public String getActive() { return mActive; }

	private String mDefault;

	public void setDefault(String x) { mDefault = x; modDefault = true; }
	public boolean modDefault() { return modDefault; }
	public String getDefault() { return mDefault; }


	/** Indicate whether there has been a change in database columns since creation. */
	public boolean modified() { boolean result = false;
		if (modSiteId|| modFormatId|| modActive|| modDefault
			) result = true;
		return result; }

	/** Reset row to clean state without any changes since creation. */
	public void clean() {
		modSiteId= false;
		modFormatId= false;
		modActive= false;
		modDefault= false;
	}

	/**
	 * All flags start false, so a new row counts as unmodified until a setter runs.
	 */
	private boolean modSiteId = false;
	private boolean modFormatId = false;
	private boolean modActive = false;
	private boolean modDefault = false;
}
