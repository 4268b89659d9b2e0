package com.garderen.cms.client.common;

/**
 *	This is the JavaBean-style data class that completely defines
 *	WfEscalationEventAudit.  An instance of this class
 *	is used as a parameter to create new objects and to modify existing objects.
 *	@see WfEscalationEventAuditBundleFlags
 */
public class WfEscalationEventAuditBundle  extends
	com.garderen.cms.client.common.WfCreateProcessEventAuditBundle
	implements java.io.Serializable, com.garderen.translate.ITranslatableBundle {

	// WfEscalationEventAudit data members
	private String exceptionDescription;


	/**
	 * Constructs a bundle that can be used to create or modify
	 * an WfEscalationEventAudit that completely specifies
	 * all of its properties.
	 */
	public WfEscalationEventAuditBundle() {
		// Starts with an empty flag set, so no property counts as present until it is set.
		super(new WfEscalationEventAuditBundleFlags());
	}

	/**
	 * Constructs a bundle that can be used to query an
	 * WfEscalationEventAudit.  Only the specified properties
	 * of WfEscalationEventAudit that have
	 *     associated flag bits set to 1 will be fetched into resulting
	 *     WfEscalationEventAuditBundle objects.
	 *
	 * @param flags	PropFlags to specify properties to be fetched
	 */
	public WfEscalationEventAuditBundle(WfEscalationEventAuditBundleFlags flags) {
		super(flags);
	}

	public Object get(com.garderen.util.IObjectProp propVal) {
		// 17 is handled here, and every other value goes to WfCreateProcessEventAuditBundle.
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			// The literal 17 must match the value of the property that hasExceptionDescription
			// tests, and get, set and remove must all use the same number. If it drifts, generic
			// access through that property falls through to the superclass.
			case 17:
				return getExceptionDescription();

			default:
				return super.get(propVal);
		}
	}

	public void set(com.garderen.util.IObjectProp propVal, Object value) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case 17:
				// The value must be a String or null, otherwise the cast throws
				// ClassCastException. Null still marks the property as set.
				setExceptionDescription((String)value);
				break;

			default:
				super.set(propVal, value);
				break;
		}
	}

	public void remove(com.garderen.util.IObjectProp propVal) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case 17:
				removeExceptionDescription();
				break;

			default:
				super.remove(propVal);
				break;
		}
	}
	protected com.garderen.util.IObjectProp getPropInstance(int propVal) {
		// Only values that WfEscalationEventAuditProp.getInstance accepts are valid. Any other int
		// throws from there.
		return WfEscalationEventAuditProp.getInstance(propVal);
	}

	/**
	 *
	 * @return boolean indicating whether or not exceptionDescription has been set
	 */
	public boolean hasExceptionDescription() {
		return has(WfEscalationEventAuditProp.EXCEPTION_DESCRIPTION);
	}


	/**
	 * This method gets the exceptionDescription property
	 *
	 * @return String exceptionDescription
	 */
	public String getExceptionDescription() {
		// Presence is decided by the flag, not by the field being non-null. An unset value throws,
		// while a value set to null is returned as null.
		if (!hasExceptionDescription()) {
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "exceptionDescription");
			throw new com.garderen.util.VgnIllegalStateException(mo);
		}

		return exceptionDescription;
	}


	/**
	 * This method sets the exceptionDescription property
	 *
	 * @param val  value for the exceptionDescription
	 */
	public void setExceptionDescription(String val) {
		exceptionDescription = val;
		_flags.set(WfEscalationEventAuditProp.EXCEPTION_DESCRIPTION);
	}


	/**
	 * This method removes the exceptionDescription property - to be
	 * used for update only when explicitly desired
	 */
	public void removeExceptionDescription() {
		// The field and the flag are cleared together, so afterwards hasExceptionDescription is
		// false and the getter throws.
		exceptionDescription = null;
		_flags.clear(WfEscalationEventAuditProp.EXCEPTION_DESCRIPTION);
	}


}
