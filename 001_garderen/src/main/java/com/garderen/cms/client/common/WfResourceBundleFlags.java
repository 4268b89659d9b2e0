package com.garderen.cms.client.common;

/**
 * Flags for WfResourceBundle: bit n stands for the WfResourceProp of value n.
 */
public class WfResourceBundleFlags extends WfEntityBundleFlags
	implements com.garderen.translate.ITranslatableJavaBean {

	public WfResourceBundleFlags() {
		super(WfResourceProp.getPropCount(),0);
	}

	public WfResourceBundleFlags(int propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(WfResourceProp.getPropCount(),propFlags);
	}

	public WfResourceBundleFlags(int[] propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(WfResourceProp.getPropCount(),propFlags);
	}

	protected WfResourceBundleFlags(int count, int propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(count,propFlags);
	}

	protected WfResourceBundleFlags(int count, int[] propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(count,propFlags);
	}

	public boolean hasName() {
		return isSet(WfResourceProp.NAME);
	}

	public void setName() {
		set(WfResourceProp.NAME);
	}

	public void clearName() {
		clear(WfResourceProp.NAME);
	}

	public String toNames() {
		StringBuilder buf = new StringBuilder(256);
		for (int i = 0; i < WfResourceProp.getPropCount(); i++) {
			if (getFlagBit(i)) {
				if (buf.length() > 0) {
					buf.append(',');
				}
				buf.append(WfResourceProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}
}
