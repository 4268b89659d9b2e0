package com.garderen.as.common;

import java.util.Comparator;
import java.util.Locale;

public class Compare<T> implements Comparator<T> {

	public static final boolean DEFAULT_ASCENDING = true;
	public static final boolean DEFAULT_NULLS_FIRST = true;


	public static abstract class Attribute<T> {
		public Comparable get(T bean) {
			return bean.toString();
		}

		public Comparable get(T bean, Locale locale) {
			return get(bean);
		}
	}


	public Compare(Compare.Attribute<T> attribute) {
		this.attribute = attribute;
	}


	private Compare.Attribute<T> attribute;
	private Locale locale = Locale.getDefault();
	private boolean ascending = DEFAULT_ASCENDING;
	private boolean nullsFirst = DEFAULT_NULLS_FIRST;


	private Comparable getAttribute(T bean) {
		// A NullPointerException from the attribute turns into null, so the element sorts by the
		// nullsFirst rule. The default get throws one for a null element, since it calls toString.
		try {
			return attribute.get(bean, locale);
		} catch (NullPointerException npe) {
			// a missing value is treated as null
		}
		return null;
	}


	public Compare<T> locale(Locale locale) {
		this.locale = locale;
		return this;
	}

	public Compare<T> ascending(boolean value) {
		this.ascending = value;
		return this;
	}

	public Compare<T> nullsFirst(boolean value) {
		this.nullsFirst = value;
		return this;
	}



	/**
	 * Compare the attribute found in each element.
	 * By default the attribute is the element's string
	 * form; to compare something else, supply an
	 * Attribute that returns it.
	 */
	@Override
	public int compare(T arg1, T arg2) {

		final int sign = ascending ? 1 : -1;

		final Comparable attr1 =  getAttribute(arg1);
		final Comparable attr2 =  getAttribute(arg2);

		// Identity test: two nulls compare equal here, while equal but distinct values go on to
		// compareTo.
		if (attr1 == attr2) {
			return 0;
		}
		if (attr1 == null) {
			// The sign is applied to nulls too, so ascending(false) with nullsFirst(true) gives -1
			// * -1 = 1, and nulls sort last.
			return sign * (nullsFirst ? -1 :  1);
		}
		if (attr2 == null) {
			return sign * (nullsFirst ?  1 : -1);
		}

    // Raw compareTo: attributes of incompatible types throw ClassCastException.
    return sign * (attr1.compareTo(attr2));
  }

}
