package com.garderen.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message that is localized late: it keeps the bundle name, the key and the arguments, and
 * looks the text up in the resource bundle for the locale asked for. A message whose bundle or
 * key cannot be found localizes to the default message when a subclass set one, else to
 * "bundle:key [arguments]".
 */
public class MsgObject implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected String mBundleName;
	protected String mKey;
	protected Object[] mArgs;
	protected int mProductId;
	protected int mPackageId;
	/** Text used when the bundle or the key is missing; null for the "bundle:key" form. */
	protected String mDefaultMsg;
	private transient ClassLoader mLoader;

	public MsgObject(String bundleName, String key, Object[] args, int productId, int packageId, ClassLoader loader)
	{
		mBundleName = bundleName;
		mKey = key;
		mArgs = args;
		mProductId = productId;
		mPackageId = packageId;
		mLoader = loader;
	}

	public String getBundleName()
	{
		return mBundleName;
	}

	public String getMsgKey()
	{
		return mKey;
	}

	public Object[] getArgs()
	{
		return mArgs;
	}

	/**
	 * The id of the message (not of its arguments): product, package and key, in the form
	 * "ppp-ccc-kkkk", e.g. "001-001-0044".
	 */
	public String getMsgId()
	{
		String key = mKey;
		if (key != null && key.matches("\\d{1,4}")) {
			key = String.format("%04d", Integer.valueOf(key));
		}
		return String.format("%03d-%03d-", Integer.valueOf(mProductId), Integer.valueOf(mPackageId)) + key;
	}

	public String localize()
	{
		return localize(Locale.getDefault());
	}

	public String localize(Locale locale)
	{
		return localize(locale, null);
	}

	public String localize(ClassLoader loader)
	{
		return localize(Locale.getDefault(), loader);
	}

	/**
	 * Looks the text up in the bundle for the locale, through the given loader (else the loader
	 * the object was made with, else this class's), and fills in the arguments. Arguments that
	 * are message objects are localized for the same locale first.
	 */
	public String localize(Locale locale, ClassLoader loader)
	{
		if (locale == null) {
			locale = Locale.getDefault();
		}
		Object[] args = localizeArgs(locale, loader);
		String pattern = null;
		if (mBundleName != null && mKey != null) {
			try {
				pattern = getBundle(locale, loader).getString(mKey);
			}
			catch (MissingResourceException e) {
				pattern = null;
			}
		}
		if (pattern == null) {
			if (mDefaultMsg != null) {
				return mDefaultMsg;
			}
			String text = mBundleName + ":" + mKey;
			return (args == null || args.length == 0) ? text : text + " " + Arrays.asList(args);
		}
		if (args == null) {
			return pattern;
		}
		return new MessageFormat(pattern, locale).format(args);
	}

	private ResourceBundle getBundle(Locale locale, ClassLoader loader)
	{
		if (loader == null) {
			loader = mLoader;
		}
		if (loader == null) {
			loader = MsgObject.class.getClassLoader();
		}
		return ResourceBundle.getBundle(mBundleName, locale, loader);
	}

	private Object[] localizeArgs(Locale locale, ClassLoader loader)
	{
		if (mArgs == null) {
			return null;
		}
		Object[] args = mArgs.clone();
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof MsgObject) {
				args[i] = ((MsgObject) args[i]).localize(locale, loader);
			}
		}
		return args;
	}

	@Override
	public String toString()
	{
		return localize();
	}
}
