package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Methods for dynamically localizing user-defined Strings and other primitive types.
 * Currently, this is limited to primitive types that are affected by locale (dates
 * and numbers).
 * <p>
 * The <code>localizeString</code> methods retrieve the appropriate string value from
 * a user-defined string catalog. The user-defined string catalog name and string
 * identifier are used in (ultimately) fetching a MsgObject for localization.
 * </p>
 * <p>
 * The <code>localizeDate</code> and <code>localizeNumber</code> methods format its
 * material in the appropriate locale, if necessary. Underlying DateFormat and NumberFormat
 * objects are looked-up and stored, if necessary.
 * </p>
 */
public class LocalizationUtils
{
    public static final String CLIENT_LOCALE = "clientLocale";

    /**
     * One look-up table for DateFormat instances.
     */
    private static final HashMap dateFormats = new HashMap(11);

    /**
     * One look-up table for NumberFormat instances.
     */
    private static final HashMap numberFormats = new HashMap(11);

    /**
     * One look-up table for all referenced user-defined string catalogs.
     */
    private static final Hashtable userBundleClasses = new Hashtable(256);

    /**
     * One look-up table for the appropriate localization methods in each user-defined string
     * catalog.
     */
    private static final Hashtable userBundleClassMethods = new Hashtable(256);

    /**
     * The method signature for all localization methods in the user-defined string catalogs.
     */
    private static final Class[] LOCALIZED_STRING_GETMETHOD_PARAMTYPES = new Class[]
    {
        String.class, Object[].class};

    /**
     * Retrieves the value associated with the given user-defined localized string. The string
     * must be fetched from the user-defined string catalog with the given identifier and Locale.
     * No substitution parameters are used.
     * 
     * @see #localizeString(String,String,Locale
     *      ,Object[])
     * @param userBundle The fully-qualified name of the string catalog.
     * @param userId The string identifier.
     * @param locale The target locale.
     * @return The fully-localized string.
     * @throws ApplicationException If an error occurred accessing the declared string
     *         catalog or a suitable method for returning the identified string (there
     *         should be at least one).
     */
    public static String localizeString(String userBundle, String userId, Locale locale)
        throws ApplicationException
    {
        // Passes null args, unlike the one-argument form, which passes a one-element array.
        return localizeString(userBundle, userId, locale, null);
    }

    /**
     * Retrieves the value associated with the given user-defined localized string. The string
     * must be fetched from the user-defined string catalog with the given identifier and Locale.
     * Applies the given substitution parameter to the retrieved string.
     * 
     * @see #localizeString(String,String,Locale
     *      ,Object[])
     * @param userBundle The fully-qualified name of the string catalog.
     * @param userId The string identifier.
     * @param locale The target locale.
     * @param arg One substitution parameter.
     * @return The fully-localized string.
     * @throws ApplicationException If an error occurred accessing the declared string
     *         catalog or a suitable method for returning the identified string (there
     *         should be at least one).
     */
    public static String localizeString(String userBundle, String userId, Locale locale,
        Object arg) throws ApplicationException
    {
        // Wraps arg in a one-element array; a null arg still becomes {null}, not null.
        return localizeString(userBundle, userId, locale, new Object[]
        {arg});
    }

    /**
     * Retrieves the value associated with the given user-defined localized string. The string
     * must be fetched from the user-defined string catalog with the given identifier and Locale.
     * Applies the given substitution parameter to the retrieved string.
     *
     * @see #localizeString(String,String,Locale
     *      ,Object[],boolean)
     * @param userBundle The fully-qualified name of the string catalog.
     * @param userId The string identifier.
     * @param locale The target locale.
     * @param arg One substitution parameter.
     * @param jsEscape <code>true</code> if the localized String is to be escaped
     *      <code>false</code> otherwise.
     * @return The fully-localized string.
     * @throws ApplicationException If an error occurred accessing the declared string
     *         catalog or a suitable method for returning the identified string (there
     *         should be at least one).
     */
    public static String localizeString(String userBundle, String userId, Locale locale,
        Object arg, boolean jsEscape) throws ApplicationException
    {
        // Same wrapping as the form above, with the escape flag passed through.
        return localizeString(userBundle, userId, locale, new Object[]
        {arg}, jsEscape);
    }

    /**
     * Retrieves the value associated with the given user-defined localized string. The string
     * must be fetched from the user-defined string catalog with the given identifier and Locale.
     * Applies the given substitution parameters to the retrieved string.
     * 
     * @see #localizeString(String,String,Locale
     *      ,Object[],boolean)
     * @param userBundle The fully-qualified name of the string catalog.
     * @param userId The string identifier.
     * @param locale The target locale.
     * @param args One or more substitution parameters.
     * @return The fully-localized string.
     * @throws ApplicationException If an error occurred accessing the declared string
     *         catalog or a suitable method for returning the identified string (there
     *         should be at least one).
     */
    public static String localizeString(String userBundle, String userId, Locale locale,
        Object[] args) throws ApplicationException
    {
        // Delegates with jsEscape false, so the result is returned unescaped.
        return localizeString(userBundle, userId, locale, args, false);
    }

    /**
     * Retrieves the value associated with the given user-defined localized string. The string
     * must be fetched from the user-defined string catalog with the given identifier and Locale.
     * Applies the given substitution parameters to the retrieved string.
     * 
     * @param userBundle The fully-qualified name of the string catalog.
     * @param userId The string identifier.
     * @param locale The target locale.
     * @param args One or more substitution parameters.
     * @param jsEscape <code>true</code> if the localized string is to be escaped
     *      <code>false</code> otherwise.
     * @return The fully-localized string.
     * @throws ApplicationException If an error occurred accessing the declared string
     *         catalog or a suitable method for returning the identified string (there
     *         should be at least one).
     */
    public static String localizeString(String userBundle, String userId, Locale locale,
        Object[] args, boolean jsEscape) throws ApplicationException
    {
        // A null locale resolves to the JVM default on each call.
        if (locale == null)
        {
            locale = Locale.getDefault();
        }

        // Get the class for the given string catalog name, if available.
        Class bundleClass = (Class)userBundleClasses.get(userBundle);

        // A class is cached by catalog name after its first successful Class.forName; a failed
        // load is not cached, so it is retried on the next call.
        if (bundleClass == null)
        {
            try
            {
                // Try to fetch the appropriate Class instance using the
                // class loader.
                bundleClass = Class.forName(userBundle);
                userBundleClasses.put(userBundle, bundleClass);
            }
            catch (ClassNotFoundException e)
            {
                // The given string catalog cannot be found.
                throw ApplicationException.getOne(LocalizationUtils.class, UtilMsg
                    .getMsgObject("14"), e);
            }
        }

        // Find the public static field representing the given string in the
        // string catalog.
        Field idField = null;

        // The field is looked up on every call; userId must name a public field of the catalog
        // class, inherited ones included, as Class.getField requires.
        try
        {
            // Try to find the given built-in string id.
            idField = bundleClass.getField(userId);
        }
        catch (NoSuchFieldException e)
        {
            // The given built-in string can't be found.
            throw ApplicationException.getOne(LocalizationUtils.class, UtilMsg
                .getMsgObject("15"), e);
        }

        // Try to find the appropriate method for fetching the MsgObject.
        Method msgCat = (Method)userBundleClassMethods.get(userBundle);

        // The method is cached per catalog name; it must be public, take (String, Object[]) and be
        // static, since it is invoked with a null target.
        if (msgCat == null)
        {
            try
            {
                msgCat = bundleClass.getMethod("getMsgObject",
                    LOCALIZED_STRING_GETMETHOD_PARAMTYPES);
                userBundleClassMethods.put(userBundle, msgCat);
            }
            catch (NoSuchMethodException e)
            {
                // This method cannot be found; the given strig catalog is not
                // associated with this method. This is a problem.
                throw ApplicationException.getOne(LocalizationUtils.class, UtilMsg
                    .getMsgObject("16"), e);
            }
        }

        MsgObject msgObject = null;

        // idField.get(null) reads the field statically, so it must be a static field holding a
        // String to match the method's first parameter; both failure kinds below share message
        // "17" and keep the cause.
        try
        {
            // Retrieve the appropriate unbound MsgObject.
            msgObject = (MsgObject)msgCat.invoke(null, new Object[]
            {idField.get(null), args});
        }
        catch (IllegalAccessException e)
        {
            // The string field or the getMsgObject method is not accessible.
            throw ApplicationException.getOne(LocalizationUtils.class, UtilMsg
                .getMsgObject("17"), e);
        }
        catch (InvocationTargetException e)
        {
            // This exception represents the true exception thrown by the
            // getMsgObject(String,Object[]) method, whatever it happens to be.
            throw ApplicationException.getOne(LocalizationUtils.class, UtilMsg
                .getMsgObject("17"), e);
        }

        // Bind the locale to the MsgObject and return its value.
        String ret = msgObject.localize(locale);
        // Escaping runs after localization, so substituted arguments are escaped with the text;
        // f('x') becomes f&#40;\'x\'&#41;.
        if (jsEscape)
        {
            ret = JavaScriptUtils.escape(ret);
            // once more to make sure opening and closing parenthesis will
            // not generate javascript errors.
            ret = ret.replaceAll("[(]","&#40;").replaceAll("[)]", "&#41;");
        }
        return ret;
    }

    /**
     * Renders the given date in the given Locale. If the Locale is <code>null</code>, renders
     * the date in the default Locale, only.
     * 
     * @param userDate The date to localize.
     * @param locale The target locale; can be <code>null</code>.
     * @return The localized date string.
     */
    public static String localizeDate(Date userDate, Locale locale)
    {
        // Uses the LONG date and LONG time styles from a format instance shared per locale across
        // calls.
        DateFormat dateFormat = getDateFormat(locale);
        synchronized (dateFormat)
        {
            return dateFormat.format(userDate);
        }
    }

    /**
     * Renders the given number in the given Locale. If the Locale is <code>null</code>, renders
     * the number in the default Locale.
     * 
     * @param userNumber The number to localize.
     * @param locale The target locale; can be <code>null</code>.
     * @return The localized number string.
     */
    public static String localizeNumber(Number userNumber, Locale locale)
    {
        // Uses the locale's general number pattern from a format instance shared per locale across
        // calls.
        NumberFormat numberFormat = getNumberFormat(locale);
        synchronized (numberFormat)
        {
            return numberFormat.format(userNumber);
        }
    }

    /**
     * Lock-and-load method to retrieve a date format object suitable for the given locale.
     * Adds the new object to our internal look-up table, if required.
     * 
     * @param locale The target locale.
     * @return The requested format object.
     */
    private static final synchronized DateFormat getDateFormat(Locale locale)
    {
        if (locale == null)
        {
            locale = Locale.getDefault();
        }

        Integer key = new Integer(locale.hashCode());
        DateFormat dateFormat = (DateFormat)dateFormats.get(key);

        // Entries are created on first use and never removed.
        if (dateFormat == null)
        {
            // The date format for this locale doesn't yet exist; create it.
            dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG,
                DateFormat.LONG, locale);
            dateFormats.put(key, dateFormat);
        }

        return dateFormat;
    }

    /**
     * Lock-and-load method to retrieve a number format object suitable for the given locale.
     * Adds the new object to our internal look-up table, if required.
     * 
     * @param locale The target locale.
     * @return The requested format object.
     */
    private static final synchronized NumberFormat getNumberFormat(Locale locale)
    {
        if (locale == null)
        {
            locale = Locale.getDefault();
        }

        Integer key = new Integer(locale.hashCode());
        NumberFormat numberFormat = (NumberFormat)numberFormats.get(key);

        // Entries are created on first use and never removed.
        if (numberFormat == null)
        {
            // The number format for this locale doesn't yet exist; create it.
            numberFormat = NumberFormat.getNumberInstance(locale);
            numberFormats.put(key, numberFormat);
        }

        return numberFormat;
    }
}
