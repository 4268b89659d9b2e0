package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.config.client.common.PropertyValidator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The numeric code of a provider (or of a type within a provider), written as a decimal string.
 * Codes below MINIMUM_UNRESERVED_CODE are reserved for the providers shipped with the product;
 * new providers get codes from MINIMUM_UNRESERVED_CODE up.
 */
public class Code implements Comparable<Code>, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final int MINIMUM_UNRESERVED_CODE = 1000;

	public static final Code RESERVED_DEFAULT_USER_PROFILE_PROVIDER_CODE = new Code(1);

	public static final Code RESERVED_DEFAULT_NUTCH_PROVIDER_CODE = new Code(2);

	public static final Code RESERVED_SAMPLE_ECOMMERCE_PROVIDER_CODE = new Code(6);

	public static final Code RESERVED_SAMPLE_WIDGET_PROVIDER_CODE = new Code(7);

	private final int code;

	public Code(int code)
	{
		this.code = code;
	}

	/**
	 * True for a string holding a non-negative decimal int.
	 */
	public static boolean isValid(String code)
	{
		try
		{
			return code != null && Integer.parseInt(code) >= 0;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 * The code written in the string, null for null.
	 *
	 * @throws NumberFormatException when the string holds no int
	 */
	public static Code fromString(String code)
	{
		return code == null ? null : new Code(Integer.parseInt(code));
	}

	public static PropertyValidator getValidator()
	{
		return new Validator();
	}

	/**
	 * The code after this one.
	 */
	public Code next()
	{
		return new Code(code + 1);
	}

	@Override
	public int compareTo(Code that)
	{
		return code < that.code ? -1 : (code == that.code ? 0 : 1);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Code && ((Code)o).code == code;
	}

	@Override
	public int hashCode()
	{
		return code;
	}

	@Override
	public String toString()
	{
		return Integer.toString(code);
	}

	private static class Validator extends PropertyValidator
	{
		@Override
		public void validate(String value) throws ValidationException
		{
			if (!isValid(value))
				throw invalid(null, value, null);
		}
	}

	/**
	 * Turns values into codes and back.
	 */
	public static interface Codec<T> extends Serializable
	{
		Code encode(T value);

		T decode(Code code);
	}

	/**
	 * Codes the values by their place in sorted order, so the codes do not depend on the order
	 * the values were given in.
	 */
	public static class SortedCodec<T extends Comparable<? super T>> implements Codec<T>
	{
		private static final long serialVersionUID = 1L;

		private final List<T> values;

		public SortedCodec(List<T> values)
		{
			this.values = new ArrayList<T>(values);
			Collections.sort(this.values);
		}

		@Override
		public Code encode(T value)
		{
			int i = values.indexOf(value);
			return i < 0 ? null : new Code(i);
		}

		@Override
		public T decode(Code code)
		{
			return code == null || code.code < 0 || code.code >= values.size() ? null : values.get(code.code);
		}
	}

	/**
	 * Codes the values through the given map.
	 */
	public static class MappedCodec<T> implements Codec<T>
	{
		private static final long serialVersionUID = 1L;

		private final Map<T, Code> codes;

		private final Map<Code, T> values = new HashMap<Code, T>();

		public MappedCodec(Map<T, Code> codes)
		{
			this.codes = new HashMap<T, Code>(codes);
			for (Map.Entry<T, Code> e : codes.entrySet())
				values.put(e.getValue(), e.getKey());
		}

		@Override
		public Code encode(T value)
		{
			return codes.get(value);
		}

		@Override
		public T decode(Code code)
		{
			return values.get(code);
		}
	}
}
