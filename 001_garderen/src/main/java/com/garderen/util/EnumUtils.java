package com.garderen.util;

public class EnumUtils {
	/**
	 * Lookup an enum value based on the specified name and whether case
	 * sensitivity is necessary.
	 * 
	 * @param enumType
	 *            the enum class
	 * @param name
	 *            string representation of a constant
	 * @param caseSensitive
	 *            boolean flag indicating case sensitivity
	 * @throws IllegalArgumentException
	 *             if no enum is found for the specified name
	 */
	public static <T extends Enum<T>> T getEnum(Class<T> enumType, String name,
	    boolean caseSensitive) {
		// Matches against toString(), not name(). A null name, or one with no match, always
		// throws.
		if (null != name) {
			for (T enumValue : enumType.getEnumConstants()) {
				if (caseSensitive ? enumValue.toString().equals(name) : enumValue.toString()
				    .equalsIgnoreCase(name)) {
					return enumValue;
				}
			}
		}
		throw new IllegalArgumentException("No enum const " + enumType + "." + name);
	}
}
