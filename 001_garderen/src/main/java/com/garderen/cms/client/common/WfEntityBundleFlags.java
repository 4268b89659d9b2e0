package com.garderen.cms.client.common;

/**
 *	This is the PropFlag-style data class for specifying which properties
 *	are present in a query result bundle or specific properties to be modified.
 *	@see WfEntityBundle
 */
public class WfEntityBundleFlags extends com.garderen.util.PropFlags
	implements com.garderen.translate.ITranslatableJavaBean {

	/**
	 * Creates a PropFlags instance with no properties set
	 */
	public WfEntityBundleFlags() {
		// Sized by WfEntityProp, which has one property, so the flag set holds a single bit and
		// starts all clear.
		super(WfEntityProp.getPropCount(),0);
	}

	/**
	 * Creates a PropFlags instance given a set of hex values
	 *
	 * @param propFlags	set of properties defined by the hex value of their associated bits turned on.
	 */
	public WfEntityBundleFlags(int propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(WfEntityProp.getPropCount(),propFlags);
	}

	/**
	 * Creates a PropFlags instance given a set of hex values
	 *
	 * @param propFlags	set of properties defined by the hex value of their associated bits turned on.
	 */
	public WfEntityBundleFlags(int[] propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(WfEntityProp.getPropCount(),propFlags);
	}

	/**
	 * Creates a PropFlags instance given a set of hex values
	 *
	 * @param count number of related enum props
	 *
	 * @param propFlags	set of properties defined by the hex value of their associated bits turned on.
	 */
	protected WfEntityBundleFlags(int count, int propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		// These constructors take an explicit count so that subclass flag sets with more
		// properties than WfEntityProp can reuse the constructor chain.
		super(count,propFlags);
	}

	/**
	 * Creates a PropFlags instance given a set of hex values
	 *
	 * @param count number of related enum props
	 *
	 * @param propFlags	set of properties defined by the hex value of their associated bits turned on.
	 */
	protected WfEntityBundleFlags(int count, int[] propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(count,propFlags);
	}


	public boolean hasId() {
		return isSet(WfEntityProp.ID);
	}

	public void setId() {
		set(WfEntityProp.ID);
	}

	public void clearId() {
		clear(WfEntityProp.ID);
	}

	public String toNames() {
		StringBuilder buf = new StringBuilder(256);
		// Only the bits counted by WfEntityProp are visited, so extra bits held by a larger
		// subclass flag set never appear in the output. Each visited index must be valid for
		// WfEntityProp.getInstance.
		for (int i = 0; i < WfEntityProp.PROP_COUNT; i++) {
			if (getFlagBit(i)) {
				// A comma goes only between names. For example, with id set the result is "id",
				// and with nothing set it is empty.
				if (buf.length() > 0) {
					buf.append(',');
				}
				buf.append(WfEntityProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}
}
