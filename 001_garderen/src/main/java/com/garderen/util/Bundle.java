package com.garderen.util;

import java.io.Serializable;

/**
 * A set of property values with flags telling which properties are present. Subclasses keep the
 * values and map property ids to accessors in get, set and remove.
 */
public abstract class Bundle implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected PropFlags _flags;

	protected Bundle(PropFlags flags)
	{
		_flags = flags;
	}

	public PropFlags getFlags()
	{
		return _flags;
	}

	/** Whether the property is present. */
	public boolean has(IObjectProp prop)
	{
		return _flags.isSet(prop);
	}

	/**
	 * The value of the property. Subclasses handle their own properties.
	 * @throws VgnIllegalArgumentException for a property the bundle does not have
	 */
	public Object get(IObjectProp prop)
	{
		throw invalidProp(prop);
	}

	/**
	 * @throws VgnIllegalArgumentException for a property the bundle does not have
	 */
	public void set(IObjectProp prop, Object val)
	{
		throw invalidProp(prop);
	}

	/**
	 * @throws VgnIllegalArgumentException for a property the bundle does not have
	 */
	public void remove(IObjectProp prop)
	{
		throw invalidProp(prop);
	}

	/** The properties present, in id order. */
	public IObjectProp[] getProperties()
	{
		IObjectProp[] props = new IObjectProp[_flags.getSetFlagCount()];
		int n = 0;
		for (int i = 0; i < _flags.getFlagCount(); i++) {
			if (_flags.getFlagBit(i)) {
				props[n++] = getPropInstance(i);
			}
		}
		return props;
	}

	/** The property with the given id. */
	protected abstract IObjectProp getPropInstance(int val);

	/** Whether toString may show the value of the property; secrets answer false. */
	protected boolean isPrintable(IObjectProp prop)
	{
		return true;
	}

	/** The properties present as "name=value" pairs; values that are not printable are masked. */
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder(getClass().getName()).append('[');
		IObjectProp[] props = getProperties();
		for (int i = 0; i < props.length; i++) {
			if (i > 0) buf.append(", ");
			buf.append(props[i]).append('=');
			if (!isPrintable(props[i])) {
				buf.append("********");
			}
			else {
				Object val = get(props[i]);
				buf.append(val instanceof Object[] ? java.util.Arrays.asList((Object[]) val) : val);
			}
		}
		return buf.append(']').toString();
	}

	private VgnIllegalArgumentException invalidProp(IObjectProp prop)
	{
		return new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(VgnUtilMsg.ILLEGAL_ARGUMENT, String.valueOf(prop)));
	}
}
