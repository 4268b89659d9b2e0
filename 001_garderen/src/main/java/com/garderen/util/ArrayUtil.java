package com.garderen.util;

import java.lang.reflect.Array;

/**
 * Array helpers for building arrays and for printing them in log lines and messages.
 */
public final class ArrayUtil
{
	private ArrayUtil()
	{
	}

	/**
	 * The elements of a followed by those of b, in an array of a's type. A null array counts as
	 * empty; when one of them is null the other is returned as it is.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] combine(T[] a, T[] b)
	{
		if (a == null) return b;
		if (b == null) return a;
		T[] result = (T[]) Array.newInstance(a.getClass().getComponentType(), a.length + b.length);
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	/**
	 * A new array with obj appended to the elements of array (null counts as empty).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] addObject(T[] array, T obj)
	{
		Class<?> type = (array != null) ? array.getClass().getComponentType()
			: (obj != null) ? obj.getClass() : Object.class;
		int n = (array == null) ? 0 : array.length;
		T[] result = (T[]) Array.newInstance(type, n + 1);
		if (array != null) System.arraycopy(array, 0, result, 0, n);
		result[n] = obj;
		return result;
	}

	/**
	 * A new array without the first element equal to obj; the array itself when none is (or it is null).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T[] removeObject(T[] array, T obj)
	{
		if (array == null) return null;
		for (int i = 0; i < array.length; i++) {
			if (obj == null ? array[i] == null : obj.equals(array[i])) {
				T[] result = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length - 1);
				System.arraycopy(array, 0, result, 0, i);
				System.arraycopy(array, i + 1, result, i, array.length - i - 1);
				return result;
			}
		}
		return array;
	}

	/**
	 * The elements of an array (of objects or primitives), joined by separator; "null" for a null array.
	 */
	public static String printableString(String separator, Object array)
	{
		if (array == null) return "null";
		if (!array.getClass().isArray()) return String.valueOf(array);
		StringBuilder buf = new StringBuilder();
		for (int i = 0, n = Array.getLength(array); i < n; i++) {
			if (i > 0) buf.append(separator);
			buf.append(toString(Array.get(array, i), Integer.MAX_VALUE));
		}
		return buf.toString();
	}

	/**
	 * A readable form of obj for logs: an array (of objects or primitives) as "[e1, e2]" with at
	 * most maxElements elements shown and "..." for the rest; nested arrays alike; anything else
	 * through String.valueOf.
	 */
	public static String toString(Object obj, int maxElements)
	{
		if (obj == null || !obj.getClass().isArray()) return String.valueOf(obj);
		int n = Array.getLength(obj);
		StringBuilder buf = new StringBuilder("[");
		for (int i = 0; i < n; i++) {
			if (i > 0) buf.append(", ");
			if (i >= maxElements) {
				buf.append("...");
				break;
			}
			buf.append(toString(Array.get(obj, i), maxElements));
		}
		return buf.append(']').toString();
	}
}
