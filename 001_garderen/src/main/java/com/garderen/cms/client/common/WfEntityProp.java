package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

/**
 * Property enumeration for WfEntity. It holds a single property, id, with the value 0.
 */
public final class WfEntityProp extends EnumObject
	implements ITranslatableConst, IObjectProp {

	public static final int		ID_VAL = 0;
	public static final String	ID_STR = "id";
	public static final WfEntityProp ID =
			new WfEntityProp(ID_VAL);

	public static final int MIN_VAL = ID_VAL;
	public static final int MAX_VAL = ID_VAL;
	/**
	 * 0 - 0 + 1 = 1 property. WfEntityBundleFlags uses this count to size its flag set.
	 */
	protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

	/**
	 *	This method returns the number of properties in this enumeration
	 */
	public static int getPropCount() {
		return PROP_COUNT;
	}

	private WfEntityProp(int val) {
		super(val);
	}

	/**
	 * This method resolves a deserialized reference to a unique instance
	 *
	 * @return	resolved singleton value
	 * @exception java.io.ObjectStreamException	
	 */
	public Object readResolve() throws java.io.ObjectStreamException {
		// A deserialized copy is replaced by the shared ID instance, so == comparisons still hold
		// after serialization.
		return WfEntityProp.getInstance(getValue());
	}

	/**
	 * This method returns the singleton value given a unique integer value
	 *
	 * @param val	unique value that comprises this enumeration
	 * @return	WfEntityProp with given value
	 * @exception com.garderen.util.VgnIllegalArgumentException if val is illegal value for this enum
	 */
	public static WfEntityProp getInstance(int val)
			throws com.garderen.util.VgnIllegalArgumentException {
		// 0 is the only accepted value, and every other int throws VgnIllegalArgumentException.
		switch (val) {
			case ID_VAL:
				return ID;

			default:
				com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("42", String.valueOf(val));
				throw new com.garderen.util.VgnIllegalArgumentException(mo);
		}
	}

	/**
	 * This method returns the string representation of this enumeration
	 *
	 * @return	String representation of this enum
	 */
	public String toString() {
		// Returns "id" for the only instance. The default case is reachable only by a value other
		// than 0.
		switch (getValue()) {
			case ID_VAL:
				return ID_STR;

			default:
				com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
				throw new com.garderen.util.VgnIllegalArgumentException(mo);
		}
	}
}
