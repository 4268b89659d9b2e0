/*
 * Finds, builds and caches translator objects by naming rule: for an object or class name, the
 * package part and class part from TranslationUtil are joined as package + ".Xlator" + class, that
 * class is loaded, and it is built through its public constructor that takes a TranslatePass. Both
 * getTranslator overloads share one cache, keyed by the object's class name or by the given name,
 * so a later lookup with the same key reuses the same instance. Any failure while naming, loading
 * or constructing is wrapped as a TranslationException with message "20" and nothing is cached.
 */
package com.garderen.translate;

import com.garderen.util.MsgObject;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

public class XlatorFactory {
    private static Hashtable cache_      = new Hashtable(64);
    private static Class[] XLATOR_CTOR_ARG_CLASS = {TranslatePass.class};
    /**
     * Every translator built here gets this same TranslatePass instance, taken once when the class
     * loads.
     */
    private static Object[] XLATOR_CTOR_ARG      = {TranslatePass.getInstance()};

    public static IXMLTranslet getTranslator(ITranslatable object)
        throws TranslationException {
        String key = getKey(object);
        IXMLTranslet xlator = (IXMLTranslet) cache_.get(key);
        if (xlator == null) {
            String tranName = null;
            try {
                tranName = getTranslatorName(object);
                Class c = getXlatorClass(tranName, object);
                xlator = getNewInstance(c);
                cache_.put(key, xlator);
            } catch (Exception e) {
                MsgObject mo = TranslatorMsg.getMsgObject("20",e.toString());
                throw new TranslationException(mo, e);
            }
        }
        return xlator;
    }

    private static Class getXlatorClass(String tranName, ITranslatable object)
            throws Exception
    {
        Class c = null;
        try {
            c = Class.forName(tranName);
        } catch (ClassNotFoundException e1) {
            // If Class.forName misses the class, the class loader of the object being translated
            // is tried, so translators beside that class can still load; the String overload has
            // no such fallback.
            c = object.getClass().getClassLoader().loadClass(tranName);
        }
        return c;
    }

    public static IXMLTranslet getTranslator(String objectName)
        throws TranslationException {
        IXMLTranslet xlator = (IXMLTranslet) cache_.get(objectName);
        if ( xlator != null) return xlator;
        String tranName = null;
        try{
            tranName = getTranslatorName(objectName);
            Class c = Class.forName(tranName);
            xlator = getNewInstance(c);
            cache_.put(objectName, xlator);
        }catch (Exception e) {
            MsgObject mo = TranslatorMsg.getMsgObject("20",e.toString());
            throw new TranslationException(mo, e);
        }
        return xlator;

    }

    private static IXMLTranslet getNewInstance(Class c)
            throws NoSuchMethodException,
            InstantiationException, IllegalAccessException,
            InvocationTargetException {

        return (IXMLTranslet)
                c.getConstructor(XLATOR_CTOR_ARG_CLASS).newInstance(XLATOR_CTOR_ARG);
    }

    private static String getKey(Object o) {
        return o.getClass().getName();
    }

    private static String getTranslatorName(Object o) {
        String name = TranslationUtil.getClassNamePart(o.getClass().getName());
        String pack = TranslationUtil.getPackageNamePart(o.getClass().getName());
        // For example, package part "com.x" and class part "Order" give "com.x.XlatorOrder".
        return pack + ".Xlator" + name;
    }

    private static String getTranslatorName(String objectName) {
        String name = TranslationUtil.getClassNamePart(objectName);
        String pack = TranslationUtil.getPackageNamePart(objectName );
        return pack+ ".Xlator"+name;
    }
 }
