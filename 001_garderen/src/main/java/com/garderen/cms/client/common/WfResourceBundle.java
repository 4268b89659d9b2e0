package com.garderen.cms.client.common;

/**
 * The properties of a workflow resource: the entity properties and the name.
 */
public class WfResourceBundle extends WfEntityBundle
	implements java.io.Serializable, com.garderen.translate.ITranslatableBundle {

	private String name;


	public WfResourceBundle() {
		super(new WfResourceBundleFlags());
	}

	public WfResourceBundle(WfResourceBundleFlags flags) {
		super(flags);
	}

	public Object get(com.garderen.util.IObjectProp propVal) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case WfResourceProp.NAME_VAL:
				return getName();

			default:
				return super.get(propVal);
		}
	}

	public void set(com.garderen.util.IObjectProp propVal, Object value) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case WfResourceProp.NAME_VAL:
				setName((String)value);
				break;

			default:
				super.set(propVal, value);
				break;
		}
	}

	public void remove(com.garderen.util.IObjectProp propVal) {
		switch (((com.garderen.util.EnumObject)propVal).getValue()) {
			case WfResourceProp.NAME_VAL:
				removeName();
				break;

			default:
				super.remove(propVal);
				break;
		}
	}
	protected com.garderen.util.IObjectProp getPropInstance(int propVal) {
		return WfResourceProp.getInstance(propVal);
	}

	public boolean hasName() {
		return has(WfResourceProp.NAME);
	}


	public String getName() {
		if (!hasName()) {
			com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject("41", "name");
			throw new com.garderen.util.VgnIllegalStateException(mo);
		}

		return name;
	}


	public void setName(String val) {
		name = val;
		_flags.set(WfResourceProp.NAME);
	}


	public void removeName() {
		name = null;
		_flags.clear(WfResourceProp.NAME);
	}


}
