package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Holds one row's values with a modified flag per field. A setter always raises its flag, even
 * when the value is unchanged, and only clean() lowers the flags.
 */
public class AsSiteBusinessAssocRow {
	private ObjectId mId;
	private boolean mModId = false;
	private ObjectId mSiteBusinessId;
	private boolean mModSiteBusinessId = false;
	private ObjectId mBusinessObjectId;
	private boolean mModBusinessObjectId = false;
	//--------------------------------------------------------------------
	//  Attribut Manipulation Methoden
	//--------------------------------------------------------------------
	/**
	 * Setzt neue Daten in den Core und setzt das Modified Bit
	 * 
	 * @param x Der Wert
	 */
	public void setId(final ObjectId x) {
		mId = x;
		mModId = true;
	}
	/**
	 * Abfrageservice fuer die Modifikationsaufzeichnung
	 * 
	 * @return boolean Ergebnis der Abfrage
	 */
	public boolean modId() {
		return mModId;
	}
	/**
	 * Holt Daten aus dem Core zurueck
	 * 
	 * @return ObjectId Der Wert
	 */
	public ObjectId getId() {
		return mId;
	}
	/**
	 * Setzt neue Daten in den Core und setzt das Modified Bit
	 * 
	 * @param x Der Wert
	 */
	public void setSiteBusinessId(final ObjectId x) {
		mSiteBusinessId = x;
		mModSiteBusinessId = true;
	}
	/**
	 * Abfrageservice fuer die Modifikationsaufzeichnung
	 * 
	 * @return boolean Ergebnis der Abfrage
	 */
	public boolean modSiteBusinessId() {
		return mModSiteBusinessId;
	}
	/**
	 * Holt Daten aus dem Core zurueck
	 * 
	 * @return ObjectId Der Wert
	 */
	public ObjectId getSiteBusinessId() {
		return mSiteBusinessId;
	}
	/**
	 * Setzt neue Daten in den Core und setzt das Modified Bit
	 * 
	 * @param x Der Wert
	 */
	public void setBusinessObjectId(final ObjectId x) {
		mBusinessObjectId = x;
		mModBusinessObjectId = true;
	}
	/**
	 * Abfrageservice fuer die Modifikationsaufzeichnung
	 * 
	 * @return boolean Ergebnis der Abfrage
	 */
	public boolean modBusinessObjectId() {
		return mModBusinessObjectId;
	}
	/**
	 * Holt Daten aus dem Core zurueck
	 * 
	 * @return ObjectId Der Wert
	 */
	public ObjectId getBusinessObjectId() {
		return mBusinessObjectId;
	}
	//--------------------------------------------------------------------
	//  Common Row Operations
	//--------------------------------------------------------------------
	/**
	 * are any of the fields modified
	 * @return true if any of the fields are marked
	 * as modified
	 */
	public boolean modified() {
		boolean result = false;
		// The id flag counts here too, although updateByPrimaryKey only writes the two other
		// columns.
		if (mModId || mModSiteBusinessId || mModBusinessObjectId) result = true;
		return result;
	}
	/**
	 * empty all of the field modification bits
	 */
	public void clean() {
		// Called after loading from the database so the flags show changes made since the load.
		mModId = false;
		mModSiteBusinessId = false;
		mModBusinessObjectId = false;
	}
}
