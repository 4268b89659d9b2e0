/*
 * Holds one job record as twelve fields, each paired with a flag that its setter raises, so a
 * caller can tell which fields were assigned since creation or since the last clean(). modified()
 * reports whether any flag is up, and clean() lowers them all. The static validateX methods check
 * candidate values without touching an instance.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public class JobRow {
	/**
	 * Each field follows the same pattern: the setter stores the value and sets its mod flag, even
	 * when the value is null or equal to the old one. A flag therefore means the setter was
	 * called, not that the value changed.
	 */
	private ObjectId mId;
	private boolean mModId = false;
	public void setId (ObjectId x) { mId = x; mModId = true; }
	public boolean modId () { return mModId; }
	public ObjectId getId () { return mId; }

	private String mType;
	private boolean mModType = false;
	public void setType (String x) { mType = x; mModType = true; }
	public boolean modType () { return mModType; }
	public String getType () { return mType; }
	/**
	 * Validators are static and delegate to shared validator classes. Type, State, SiteId, Name
	 * and Parameters pass false as the second argument, while Requestor and Description pass true.
	 * Id, the three dates and StageId have no validator.
	 */
	public static void validateType (String x) { EnumStringValidator.validate (x, false); }

	private String mState;
	private boolean mModState = false;
	public void setState (String x) { mState = x; mModState = true; }
	public boolean modState () { return mModState; }
	public String getState () { return mState; }
	public static void validateState (String x) { EnumStringValidator.validate (x, false); }

	private String mSiteId;
	private boolean mModSiteId = false;
	public void setSiteId (String x) { mSiteId = x; mModSiteId = true; }
	public boolean modSiteId () { return mModSiteId; }
	public String getSiteId () { return mSiteId; }
	public static void validateSiteId (String x) { String40Validator.validate (x, false); }

	private String mName;
	private boolean mModName = false;
	public void setName (String x) { mName = x; mModName = true; }
	public boolean modName () { return mModName; }
	public String getName () { return mName; }
	public static void validateName (String x) { ObjectNameValidator.validate (x, false); }

	private Date mCreateDate;
	private boolean mModCreateDate = false;
	public void setCreateDate (Date x) { mCreateDate = x; mModCreateDate = true; }
	public boolean modCreateDate () { return mModCreateDate; }
	public Date getCreateDate () { return mCreateDate; }

	private Date mEndDate;
	private boolean mModEndDate = false;
	public void setEndDate (Date x) { mEndDate = x; mModEndDate = true; }
	public boolean modEndDate () { return mModEndDate; }
	public Date getEndDate () { return mEndDate; }

	private String mRequestor;
	private boolean mModRequestor = false;
	public void setRequestor (String x) { mRequestor = x; mModRequestor = true; }
	public boolean modRequestor () { return mModRequestor; }
	public String getRequestor () { return mRequestor; }
	public static void validateRequestor (String x) { ObjectNameValidator.validate (x, true); }

	private String mDescription;
	private boolean mModDescription = false;
	public void setDescription (String x) { mDescription = x; mModDescription = true; }
	public boolean modDescription () { return mModDescription; }
	public String getDescription () { return mDescription; }
	public static void validateDescription (String x) { BigStringValidator.validate (x, true); }

	private String mParameters;
	private boolean mModParameters = false;
	public void setParameters (String x) { mParameters = x; mModParameters = true; }
	public boolean modParameters () { return mModParameters; }
	public String getParameters () { return mParameters; }
	public static void validateParameters (String x) { TinyStringValidator.validate (x, false); }

	private ObjectId mStageId;
	private boolean mModStageId = false;
	public void setStageId (ObjectId x) { mStageId = x; mModStageId = true; }
	public boolean modStageId () { return mModStageId; }
	public ObjectId getStageId () { return mStageId; }

	private Date mEscalateDate;
	private boolean mModEscalateDate = false;
	public void setEscalateDate (Date x) { mEscalateDate = x; mModEscalateDate = true; }
	public boolean modEscalateDate () { return mModEscalateDate; }
	public Date getEscalateDate () { return mEscalateDate; }

	/**
	 * True when at least one of the twelve flags is set; a freshly constructed row returns false
	 * because every flag starts false.
	 */
	public boolean modified () { boolean result = false; if (mModId || mModType || mModState || mModSiteId || mModName || mModCreateDate || mModEndDate || mModRequestor || mModDescription || mModParameters || mModStageId || mModEscalateDate) { result = true; } return result; }
	/**
	 * Lowers every flag without touching the values, so a row keeps its data but reports
	 * modified() as false until the next setter call.
	 */
	public void clean () { mModId = false; mModType = false; mModState = false; mModSiteId = false; mModName = false; mModCreateDate = false; mModEndDate = false; mModRequestor = false; mModDescription = false; mModParameters = false; mModStageId = false; mModEscalateDate = false; }
	/**
	 * Shows only the id; an unset id prints as "null" through string concatenation.
	 */
	public String toString () { return "" + mId; }
}
