package com.garderen.cms.client.common;

/**
 *	This is the JavaBean-style data class that completely defines
 *	WfEntity.  An instance of this class
 *	is used as a parameter to create new objects and to modify existing objects.
 *	@see WfEntityBundleFlags
 */
public class WfEntityBundle  extends
	com.garderen.util.Bundle
	implements java.io.Serializable, com.garderen.translate.ITranslatableBundle {

	// WfEntity data members
	private WfEntityId id;


	/**
	 * Constructs a bundle that can be used to create or modify
	 * an WfEntity that completely specifies
	 * all of its properties.
	 */
	public WfEntityBundle() {
		// Starts with an empty flag set, so hasId is false until setId is called.
		super(new WfEntityBundleFlags());
	}

	/**
	 * Constructs a bundle that can be used to query an
	 * WfEntity.  Only the specified properties
	 * of WfEntity that have
	 *     associated flag bits set to 1 will be fetched into resulting
	 *     WfEntityBundle objects.
	 *
	 * @param flags	PropFlags to specify properties to be fetched
	 */
	public WfEntityBundle(WfEntityBundleFlags flags) {
		super(flags);
	}

	public Object get(com.garderen.util.IObjectProp propVal) {
		// Dispatches on the property's int value. Only id is handled here, and any other value
		// goes to the Bundle superclass. The cast means the prop passed in must be an EnumObject.
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case WfEntityProp.ID_VAL:
				return getId();

			default:
				return super.get(propVal);
		}
	}

	public void set(com.garderen.util.IObjectProp propVal, Object value) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case WfEntityProp.ID_VAL:
				// The value must be a WfId or null, otherwise the cast throws ClassCastException.
				// Null is stored as null and still marks id as set.
				setId((com.garderen.cms.client.common.WfId)value);
				break;

			default:
				super.set(propVal, value);
				break;
		}
	}

	public void remove(com.garderen.util.IObjectProp propVal) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case WfEntityProp.ID_VAL:
				removeId();
				break;

			default:
				super.remove(propVal);
				break;
		}
	}
	protected com.garderen.util.IObjectProp getPropInstance(int propVal) {
		// Accepts only 0, the id value. Any other int throws VgnIllegalArgumentException from
		// WfEntityProp.getInstance.
		return WfEntityProp.getInstance(propVal);
	}

	/**
	 *
	 * @return boolean indicating whether or not id has been set
	 */
	public boolean hasId() {
		return has(WfEntityProp.ID);
	}


	/**
	 * This method gets the id property
	 *
	 * @return WfEntityId 
	 */
	public WfEntityId getId() {
		// The flag is checked rather than the field, so an id that was never set throws even
		// though the field reads null. An id explicitly set to null is returned as null.
		if (!hasId()) {
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "id");
			throw new com.garderen.util.VgnIllegalStateException(mo);
		}

		return id;
	}


	/**
	 * This method sets the id property
	 *
	 * @param val  value for the id
	 */
	public void setId(WfId val) {
		// A WfEntityId is stored as given, any other WfId is wrapped in a new WfEntityId, and null
		// stays null. The flag is set in every case.
		id = WfEntityId.getOne(val);
		_flags.set(WfEntityProp.ID);
	}


	/**
	 * This method removes the id property - to be
	 * used for update only when explicitly desired
	 */
	public void removeId() {
		// Clears the field and the flag together, so afterwards hasId is false and getId throws.
		id = null;
		_flags.clear(WfEntityProp.ID);
	}


}
