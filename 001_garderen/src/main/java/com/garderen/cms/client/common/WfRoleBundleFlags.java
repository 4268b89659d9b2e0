package com.garderen.cms.client.common;

/**
 * Flags for WfRoleBundle: bit n stands for the WfRoleProp of value n.
 */
public class WfRoleBundleFlags extends WfResourceBundleFlags
	implements com.garderen.translate.ITranslatableJavaBean {

	public WfRoleBundleFlags() {
		super(WfRoleProp.getPropCount(),0);
	}

	public WfRoleBundleFlags(int propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(WfRoleProp.getPropCount(),propFlags);
	}

	public WfRoleBundleFlags(int[] propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(WfRoleProp.getPropCount(),propFlags);
	}

	protected WfRoleBundleFlags(int count, int propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(count,propFlags);
	}

	protected WfRoleBundleFlags(int count, int[] propFlags)
			throws com.garderen.util.VgnIllegalArgumentException {
		super(count,propFlags);
	}

	public String toNames() {
		StringBuilder buf = new StringBuilder(256);
		for (int i = 0; i < WfRoleProp.getPropCount(); i++) {
			if (getFlagBit(i)) {
				if (buf.length() > 0) {
					buf.append(',');
				}
				buf.append(WfRoleProp.getInstance(i).toString());
			}
		}
		return buf.toString();
	}
}
