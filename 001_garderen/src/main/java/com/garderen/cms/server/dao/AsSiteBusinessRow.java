package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

/**
 * Holds one row's values with a modified flag per field. A setter always raises its flag, even
 * when the value is unchanged, and only clean() lowers the flags.
 */
public class AsSiteBusinessRow {
	private ObjectId mId;
	private boolean mModId = false;
	private ObjectId mSiteId;
	private boolean mModSiteId = false;
	private ObjectId mBusinessObjectTypeId;
	private boolean mModBusinessObjectTypeId = false;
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
	public void setSiteId(final ObjectId x) {
		mSiteId = x;
		mModSiteId = true;
	}
	/**
	 * Abfrageservice fuer die Modifikationsaufzeichnung
	 * 
	 * @return boolean Ergebnis der Abfrage
	 */
	public boolean modSiteId() {
		return mModSiteId;
	}
	/**
	 * Holt Daten aus dem Core zurueck
	 * 
	 * @return ObjectId Der Wert
	 */
	public ObjectId getSiteId() {
		return mSiteId;
	}
	/**
	 * Setzt neue Daten in den Core und setzt das Modified Bit
	 * 
	 * @param x Der Wert
	 */
	public void setBusinessObjectTypeId(final ObjectId x) {
		mBusinessObjectTypeId = x;
		mModBusinessObjectTypeId = true;
	}
	/**
	 * Abfrageservice fuer die Modifikationsaufzeichnung
	 * 
	 * @return boolean Ergebnis der Abfrage
	 */
	public boolean modBusinessObjectTypeId() {
		return mModBusinessObjectTypeId;
	}
	/**
	 * Holt Daten aus dem Core zurueck
	 * 
	 * @return ObjectId Der Wert
	 */
	public ObjectId getBusinessObjectTypeId() {
		return mBusinessObjectTypeId;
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
		if (mModId || mModSiteId || mModBusinessObjectTypeId) result = true;
		return result;
	}
	/**
	 * empty all of the field modification bits
	 */
	public void clean() {
		// Called after loading from the database so the flags show changes made since the load.
		mModId = false;
		mModSiteId = false;
		mModBusinessObjectTypeId = false;
	}
}
