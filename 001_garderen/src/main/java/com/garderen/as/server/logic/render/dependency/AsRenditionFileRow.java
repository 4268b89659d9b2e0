/*
 * Holds one rendition row of nine string columns and tracks which columns have been assigned since
 * the last reset. Each setter stores its value and raises that column's flag. modified() reports
 * whether any flag is raised, and clean() lowers every flag while leaving the stored values in
 * place. The static validate methods check a value against its column's length limit through the
 * shared validate helper. The setters never call them, so callers must run the checks themselves.
 */
package com.garderen.as.server.logic.render.dependency;

public class AsRenditionFileRow {

	private boolean mModId = false;
	private String mId;
	/**
	 * No length check happens here: any string, null included, is stored, and the column counts as
	 * assigned even when the same value is set again.
	 */
	public void setId(String x) {
		mId = x;
		mModId = true;
	}
	public boolean modId() {
		return mModId;
	}
	public String getId() {
		return mId;
	}
	/**
	 * The limit is 40 characters, so a 40-character value passes and a 41-character one throws
	 * IllegalArgumentException. The object, site, channel, format and locale columns share this
	 * limit.
	 */
	public static void validateId(String x) {
		validate(x, false, 40);
	}
	private boolean mModRenditionPath = false;
	private String mRenditionPath;
	public void setRenditionPath(String x) {
		mRenditionPath = x;
		mModRenditionPath = true;
	}
	public boolean modRenditionPath() {
		return mModRenditionPath;
	}
	public String getRenditionPath() {
		return mRenditionPath;
	}
	/**
	 * Paths allow up to 1024 characters, the same limit as the doc body path.
	 */
	public static void validateRenditionPath(String x) {
		validate(x, false, 1024);
	}
	private boolean mModObjectId = false;
	private String mObjectId;
	public void setObjectId(String x) {
		mObjectId = x;
		mModObjectId = true;
	}
	public boolean modObjectId() {
		return mModObjectId;
	}
	public String getObjectId() {
		return mObjectId;
	}
	public static void validateObjectId(String x) {
		validate(x, false, 40);
	}
	private boolean mModSiteId = false;
	private String mSiteId;
	public void setSiteId(String x) {
		mSiteId = x;
		mModSiteId = true;
	}
	public boolean modSiteId() {
		return mModSiteId;
	}
	public String getSiteId() {
		return mSiteId;
	}
	public static void validateSiteId(String x) {
		validate(x, false, 40);
	}
	private boolean mModChannelContextId = false;
	private String mChannelContextId;
	public void setChannelContextId(String x) {
		mChannelContextId = x;
		mModChannelContextId = true;
	}
	public boolean modChannelContextId() {
		return mModChannelContextId;
	}
	public String getChannelContextId() {
		return mChannelContextId;
	}
	public static void validateChannelContextId(String x) {
		validate(x, false, 40);
	}
	private boolean mModFormat = false;
	private String mFormat;
	public void setFormat(String x) {
		mFormat = x;
		mModFormat = true;
	}
	public boolean modFormat() {
		return mModFormat;
	}
	public String getFormat() {
		return mFormat;
	}
	public static void validateFormat(String x) {
		validate(x, false, 40);
	}
	private boolean mModLocale = false;
	private String mLocale;
	public void setLocale(String x) {
		mLocale = x;
		mModLocale = true;
	}
	public boolean modLocale() {
		return mModLocale;
	}
	public String getLocale() {
		return mLocale;
	}
	public static void validateLocale(String x) {
		validate(x, false, 40);
	}
	private boolean mModExtension = false;
	private String mExtension;
	public void setExtension(String x) {
		mExtension = x;
		mModExtension = true;
	}
	public boolean modExtension() {
		return mModExtension;
	}
	public String getExtension() {
		return mExtension;
	}
	/**
	 * The extension column has the tighter limit of 32 characters.
	 */
	public static void validateExtension(String x) {
		validate(x, false, 32);
	}
	private boolean mModDocBodyPath = false;
	private String mDocBodyPath;
	public void setDocBodyPath(String x) {
		mDocBodyPath = x;
		mModDocBodyPath = true;
	}
	public boolean modDocBodyPath() {
		return mModDocBodyPath;
	}
	public String getDocBodyPath() {
		return mDocBodyPath;
	}
	public static void validateDocBodyPath(String x) {
		validate(x, false, 1024);
	}
	/**
	 * Returns true once any single column has been set since construction or since the last
	 * clean().
	 */
	public boolean modified() {
		boolean result = false;
		if (mModId ||
		mModRenditionPath ||
		mModObjectId ||
		mModSiteId ||
		mModChannelContextId ||
		mModFormat ||
		mModLocale ||
		mModExtension ||
		mModDocBodyPath) {
			result = true;
		}
		return result;
	}
	/**
	 * Only the flags are reset; the values remain readable through the getters.
	 */
	public void clean() {
		mModId = false;
		mModRenditionPath = false;
		mModObjectId = false;
		mModSiteId = false;
		mModChannelContextId = false;
		mModFormat = false;
		mModLocale = false;
		mModExtension = false;
		mModDocBodyPath = false;
	}
	/**
	 * Every validator here passes nullable as false, so a null value is not skipped and goes on to
	 * x.length(). The message joins "String" and the limit with no space, so a limit of 40 reads
	 * "String40".
	 */
	private static void validate(String x, boolean nullable, int length) {
		if (nullable && x == null) return;
		if (x.length() > length) {
			throw new IllegalArgumentException("Value too long for String" + length + ": length=" + x.length() + " max=" + length);
		}
	}
}
