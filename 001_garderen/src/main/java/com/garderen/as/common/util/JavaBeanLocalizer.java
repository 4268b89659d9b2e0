/*
 * Walks a bean's properties with java.beans introspection and rewrites String and String[] values
 * in place, replacing each ${...} reference with text looked up for a locale. The public
 * localizeJavaBean starts a walk with a fresh identity map. Each property goes to the string or
 * array handler or, when recursion is on, is read and walked in turn. getLocalizedVersionOf splits
 * a value into literal text and references, and getLocalizedSubString resolves one reference
 * through a catalog class's static getMsgObject, falling back to a ResourceBundle when no such
 * class loads. Failures during a walk surface as ApplicationException.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class localizes the set of MsgObject references in the String properties of a JavaBean.  A reference to a
 * MsgObject can be embedded into the String using the format ${messagecatalogclass.msg_id}.  If a class name is not
 * specified, the default message catalog class given to the constructor is used.  If the named class cannot be
 * loaded, the name is treated as a resource bundle and the message id as its key.<BR>
 * Beans whose class belongs to one of the exclusion packages are not examined.
 */
public class JavaBeanLocalizer {
    
    
    // Final Static - Private
    private static final String L10N_DESCRIPTOR_START = "${";
    /**
     * The offsets below use the lengths of these markers rather than fixed numbers, so either
     * marker can change length without touching the parsing arithmetic.
     */
    private static final String L10N_DESCRIPTOR_END = "}";
    
    /**
     * References are split at the last occurrence: ${a.b.Labels.title} gives the class or bundle
     * a.b.Labels and the id title, so an id itself cannot contain a dot.
     */
    private static final String L10N_DESCRIPTOR_SEPARATOR = ".";
    
    /**
     * These are compared with startsWith as raw prefixes of the fully qualified class name, not as
     * whole package names. Each prefix therefore excludes every class whose name merely begins
     * with the same letters.
     */
    private static final String[] DEFAULT_EXCLUSION_PACKAGES = { "java", "javax", "com.sun" };
    
    /**
     * It is looked up with one String parameter and invoked with a null target, so a catalog class
     * needs a public static getMsgObject(String).
     */
    private static final String MSG_CAT_GET_MESSAGE_OBJECT_METHOD = "getMsgObject";
    
    private String defaultMsgCatClass = null;
    
    private boolean recursive = true;
    
    private HashSet exclusionPackages;
    
    /**
     * A bad catalog class name makes construction fail: with ClassNotFoundException if it cannot
     * be loaded, or with IllegalArgumentException if the class does not extend MsgCat. A null name
     * is accepted and leaves no default, so references without a dot are then returned unchanged.
     */
    public JavaBeanLocalizer(String defaultMsgCatClass) throws ClassNotFoundException
    {
        this.exclusionPackages = new HashSet();
        setDefaultMsgCatClass(defaultMsgCatClass);
        initializeExclusionPackages();
    }
    
    private String getDefaultMsgCatClass() {
        return defaultMsgCatClass;
    }
    
    private void setDefaultMsgCatClass(String defaultMsgCatClass) throws ClassNotFoundException{
        if(defaultMsgCatClass == null)
            return;
        
        // Class.forName loads and initialises the class through this class's own loader.
        Class defaultMsgCat = Class.forName(defaultMsgCatClass);
        
        if(! MsgCat.class.isAssignableFrom(defaultMsgCat))
            throw new IllegalArgumentException("Specified class "+defaultMsgCatClass+ " must extend " + MsgCat.class.getName());
        
        this.defaultMsgCatClass = defaultMsgCatClass;
    }
    
    public boolean isRecursive() {
        return recursive;
    }
    
    /**
     * When false, only the top bean's own String and String[] properties are rewritten; nested
     * beans and arrays of beans are left alone.
     */
    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }
    
    private void initializeExclusionPackages() {
        this.exclusionPackages.addAll(Arrays.asList(DEFAULT_EXCLUSION_PACKAGES));
    }
    
    public void addExclusionPackage(String packageName) {
        this.exclusionPackages.add(packageName);
    }

    private HashSet getExclusionPackages() {
        return this.exclusionPackages;
    }
    
    
    // API
    
    /**
     * Examine the bean's String and String[] properties for references to MsgObjects and store the localized
     * values back through the matching set methods.  When recursive is set, array properties and other bean
     * properties are localized in the same way.
     * 
     * @param bean - JavaBean to be localized
     * @param locale - Locale to be used to localize the JavaBean
     * @throws ApplicationException 
     */
    public void localizeJavaBean(Object bean, Locale locale) throws ApplicationException
    {
        this.localizeJavaBean(bean, locale, new IdentityHashMap());
    }

    /**
     * visited is keyed by identity, so two equal but distinct beans are both localized. A bean
     * reached along two paths, or through a cycle, is processed once.
     */
    private void localizeJavaBean(Object bean, Locale locale, IdentityHashMap visited) throws ApplicationException
    {
        try
        {
            // Null beans, beans from excluded packages and beans already visited are left untouched,
            // which is also what stops recursion.
            if(bean == null || this.excludeJavaBean(bean) || visited.put(bean, bean) != null)
                return;
                
            // Introspector also reports the class property inherited from Object. Its value is a
            // java.lang.Class, which the default java prefix excludes, so removing that prefix
            // would make the walk introspect Class objects.
            BeanInfo beanInfo = Introspector.getBeanInfo(bean.getClass());
            
            PropertyDescriptor[] props = beanInfo.getPropertyDescriptors();
        
            for(int i=0;i<props.length;i++)
            {
                Class propertyType = props[i].getPropertyType();
                                
                // Types are matched exactly. A property declared as Object or CharSequence that
                // holds a string goes to the recursive branch instead, where the String value is
                // skipped because its class name starts with java.
                if( propertyType.equals(String[].class) )
                {
                    this.localizeJavaBeanStringArrayProperty(bean, props[i], locale);
                }
                else if( propertyType.equals(String.class) )
                {
                    this.localizeJavaBeanStringProperty(bean, props[i], locale);
                }
                else if(this.isRecursive())
                {
                    // Matches any array of a reference type, such as Foo[]. Each element is walked
                    // as its own bean, and null elements stop at the null check.
                    if (Object[].class.isAssignableFrom(propertyType))
                    {
                        Object[] beans = (Object[]) this.getContainedObject(bean, props[i]);
                        
                        if (beans != null)
                        {
                            for (int j = 0; j < beans.length; j++)
                            {
                                this.localizeJavaBean(beans[j], locale, visited);
                            }
                        }
                    }
                    else
                    {
                        // Standard collections, maps and boxed primitives land here too. Their
                        // classes are in java packages, so they are excluded and their elements
                        // are never examined.
                        this.localizeJavaBean(this.getContainedObject(bean, props[i]), locale, visited);
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Every failure inside the walk is wrapped again here, including the
            // ApplicationExceptions thrown by the helpers, so the cause chain can be several
            // levels deep.
            MsgObject mo = CommonUtilMsg.getMsgObject("7");
            throw ApplicationException.getOne(this, mo, e);
        }   
    }



    private boolean excludeJavaBean(Object bean)
    {
        String beanClassNameFQ = bean.getClass().getName();
        
        Iterator it = this.getExclusionPackages().iterator();
        while(it.hasNext())
        {
            String exclusionPackage = (String) it.next();
            if( beanClassNameFQ.startsWith(exclusionPackage) )
            {
                return true;
            }
        }
        
        return false;
    }
    
    
    
    /**
     * Returns null for a property with no getter. invoke treats the null argument array as no
     * arguments.
     */
    private Object getContainedObject(Object bean, PropertyDescriptor property) throws ApplicationException
    {
        try
        {
            Object containedObject = null;
            
            Method getter = property.getReadMethod();
             
            if(getter == null)
                return containedObject;
            
            containedObject = getter.invoke(bean, null);
            
            return containedObject;
        }
        catch(Exception e)
        {
            MsgObject mo = CommonUtilMsg.getMsgObject("5");
            throw ApplicationException.getOne(this, mo, e);
        }
    }
    
    
    
    private void localizeJavaBeanStringArrayProperty(Object bean, PropertyDescriptor property, Locale locale) throws ApplicationException
    {
        try
        {
            // Each element is replaced inside the array the getter returned, and that same array
            // is handed to the setter. Wrapping it in an Object[] stops invoke from spreading the
            // strings as separate arguments. The setter is called whenever both the array and the
            // setter exist, even if nothing changed.
            String[] values = (String[]) this.getContainedObject(bean, property);
            
            Method setter = property.getWriteMethod();
            
            if(values != null && setter != null) 
            {
                for(int i=0;i<values.length;i++)
                {
                    values[i] = this.getLocalizedVersionOf(values[i], locale);
                }
                
                setter.invoke(bean, new Object[] { values } );
            }
        }
        catch(Exception e)
        {
            MsgObject mo = CommonUtilMsg.getMsgObject("5");
            throw ApplicationException.getOne(this, mo, e);
        }
    }
    
    
    
    private void localizeJavaBeanStringProperty(Object bean, PropertyDescriptor property, Locale locale) throws ApplicationException
    {
        try
        {
            String value = (String) this.getContainedObject(bean, property);
            
            Method setter = property.getWriteMethod();
            
            if(value != null && setter != null) 
            {
                String localizedValue = this.getLocalizedVersionOf(value, locale);

                // Unlike the array case, the setter is skipped when no reference changed the text,
                // so a plain string causes no write.
                if (! value.equals(localizedValue) )
                {
                    setter.invoke(bean, localizedValue);
                }
            }
        }
        catch(Exception e)
        {
            MsgObject mo = CommonUtilMsg.getMsgObject("5");
            throw ApplicationException.getOne(this, mo, e);
        }
    }
    
    
    
    /**
     * Worked trace for "Hi ${X.a} end": the text before index 3 is copied, the closing brace at
     * index 8 marks the reference ${X.a} to resolve, and the tail from index 9 is copied. An empty
     * value returns an empty string.
     */
    private String getLocalizedVersionOf(String value, Locale locale) throws ApplicationException
    {
        StringBuffer localizedValue = new StringBuffer();
        
        int startIndex = 0;
        int endIndex = value.indexOf(L10N_DESCRIPTOR_START,startIndex);
        String subString = null;
        
        while(startIndex < value.length())
        {
            if(endIndex == -1)
                endIndex = value.length();
            
            subString = value.substring(startIndex,endIndex);
            localizedValue.append(subString);
            startIndex = endIndex;
            
            // The search for the closing marker starts at the opening one, so the first } after ${
            // ends the reference, even if another ${ lies in between.
            endIndex = value.indexOf(L10N_DESCRIPTOR_END,startIndex);
            
            // With no closing marker, endIndex stays -1, so the next pass copies the rest of the
            // value verbatim and ends the loop; a lone ${ is kept as written.
            if(endIndex == -1)
                continue;
            
            String msgSubString = value.substring(startIndex, endIndex+L10N_DESCRIPTOR_END.length() );
            
            localizedValue.append( this.getLocalizedSubString(msgSubString, locale) );
            
            startIndex = endIndex+L10N_DESCRIPTOR_END.length();
            endIndex = value.indexOf(L10N_DESCRIPTOR_START,startIndex);
            
            if(endIndex == -1)
                endIndex = value.length();
        }
        
        return localizedValue.toString();
    }
    
    
    
    private String getLocalizedSubString(String value, Locale locale) throws ApplicationException
    {
        String localizedValue = null;
        
        String catAndID = value.substring(L10N_DESCRIPTOR_START.length(), value.length() - L10N_DESCRIPTOR_END.length());
        
        String msgCatClass = this.getDefaultMsgCatClass();
        String messageID = catAndID;
        
        int separator = catAndID.lastIndexOf(L10N_DESCRIPTOR_SEPARATOR);
        
        if(separator > -1) {
            msgCatClass = catAndID.substring(0, separator);
            messageID = catAndID.substring(separator+1);
        }
        
        // With no dot and no default catalog, the reference is returned as written, markers
        // included.
        if(msgCatClass == null)
            return value;
        
        try {
            // The id names a public static field, and it is the field's value, not its name, that
            // getMsgObject receives.
            Class msgCat = Class.forName(msgCatClass);
            Method msgObjectGetter = msgCat.getMethod(MSG_CAT_GET_MESSAGE_OBJECT_METHOD, new Class[] { String.class } );
            Field msgID = msgCat.getField(messageID);
            
            MsgObject msgObject = (MsgObject) msgObjectGetter.invoke(null, new Object[] { msgID.get(null) } );
            
            localizedValue = msgObject.localize(locale);
        } catch (ClassNotFoundException cnfe) {
            localizedValue = getMsgFromResourceBundle(msgCatClass, messageID, locale);
        } catch (NoSuchMethodException e) {
              MsgObject mo = CommonUtilMsg.getMsgObject("5");
              throw ApplicationException.getOne(this, mo, e);
        } catch (NoSuchFieldException e) {
              MsgObject mo = CommonUtilMsg.getMsgObject("5");
              throw ApplicationException.getOne(this, mo, e);
        } catch (IllegalAccessException e) {
              MsgObject mo = CommonUtilMsg.getMsgObject("5");
              throw ApplicationException.getOne(this, mo, e);
        } catch (InvocationTargetException e) {
              MsgObject mo = CommonUtilMsg.getMsgObject("5");
              throw ApplicationException.getOne(this, mo, e);
        }
        
        // If the catalog yields null, or the bundle could not be found, the original ${...} text
        // is kept.
        return (localizedValue == null) ? value : localizedValue;
    }
    
    /**
     * Retrieves the message for the specified message key from the specified ResourceBundle and formats it for the
     * given locale
     * @param bundleName
     * @param msgKey
     * @return the formatted message, or null if there is no bundle name or the bundle cannot be found
     */
    private String getMsgFromResourceBundle(String bundleName, String msgKey, Locale locale) {
        // A class loaded by the bootstrap loader reports a null loader, which is why the
        // two-argument getBundle is used in that case.
        ClassLoader loader = this.getClass().getClassLoader();
        if(bundleName == null)
            return null;
        
        ResourceBundle messages = null;
        try
        {
            messages = 
                (loader != null) ? ResourceBundle.getBundle(bundleName, locale, loader)
                        : 
                            ResourceBundle.getBundle(bundleName, locale);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
        // The pattern is formatted with no arguments, so quoting rules still apply and
        // placeholders stay literal: It''s {0} becomes It's {0}.
        MessageFormat formatter = new MessageFormat("");
        formatter.setLocale(locale);
        String pattern = messages.getString(String.valueOf(msgKey));
        formatter.applyPattern(pattern);
        String locStr = formatter.format(null);
        return locStr;        
    }
    
}
