package com.garderen.util;

/**
 * Flags telling which properties of a bundle are present (or asked for): one flag per property,
 * numbered by the property's value.
 */
public class PropFlags extends FlagSet
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param propCount number of properties
	 * @param val flags, property n in bit n
	 * @throws VgnIllegalArgumentException if val is invalid
	 */
	public PropFlags(int propCount, int val)
	{
		super(propCount, val);
	}

	/**
	 * @param propCount number of properties
	 * @param val flags, least significant word first; can be null
	 * @throws VgnIllegalArgumentException if val is invalid
	 */
	public PropFlags(int propCount, int[] val)
	{
		super(propCount, val);
	}

	public boolean isSet(IObjectProp prop)
	{
		return getFlag((EnumObject) prop);
	}

	public void set(IObjectProp prop)
	{
		setFlag((EnumObject) prop, true);
	}

	public void clear(IObjectProp prop)
	{
		setFlag((EnumObject) prop, false);
	}

	/** The set properties, comma separated. Subclasses give names; here they are numbers. */
	public String toNames()
	{
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < getFlagCount(); i++) {
			if (getFlagBit(i)) {
				if (buf.length() > 0) buf.append(',');
				buf.append(i);
			}
		}
		return buf.toString();
	}

	@Override
	public String toString()
	{
		return toNames();
	}
}
