package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Properties whose changes ContentTypeData records through trackChange; each value must be
 * distinct because it is a map key.
 */
public class ContentTypeTrackedProp extends EnumObject
        implements ITrackedProp
{
    /**
     * name of tracked property PageRef
     */
    public static final String PAGE_REF_STR                   = "PageRef";

    /**
     * name of tracked property FileXsd
     */
    public static final String FILE_XSD_STR                   = "FileXsd";
    
    /**
     * name of tracked property BeanClassName
     */
    public static final String BEAN_CLASS_NAME_STR            = "BeanClassName";
 
    /**
     * value of tracked property PageRef
     */
    public static final int    PAGE_REF_VAL                     = 0x1;

    /**
     * value of tracked property FileXsd
     */
    public static final int    FILE_XSD_VAL                   = 0x2;
    
    /**
     * value of tracked property BeanClassName
     */
    public static final int    BEAN_CLASS_NAME_VAL             = 0x3;

    /**
     * Each new constant also needs entries in all three maps below.
     */
    public static final ContentTypeTrackedProp PAGE_REF             = new ContentTypeTrackedProp(PAGE_REF_VAL);
    public static final ContentTypeTrackedProp FILE_XSD             = new ContentTypeTrackedProp(FILE_XSD_VAL);
    public static final ContentTypeTrackedProp BEAN_CLASS_NAME      = new ContentTypeTrackedProp(BEAN_CLASS_NAME_VAL);
    
    /**
    * total count of properties
    */
   protected static final int PROP_COUNT = 3;

    /**
     * Raw maps, so the getters cast their results; keys are boxed Integers.
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    private static HashMap valStrMap = new HashMap(PROP_COUNT);

    static
    {
        strObjMap.put(PAGE_REF_STR,         PAGE_REF);    
        strObjMap.put(FILE_XSD_STR,         FILE_XSD);   
        strObjMap.put(BEAN_CLASS_NAME_STR,  BEAN_CLASS_NAME);       
   
        // Integer keys compare by equals, so the fresh Integer built in getInstance finds these
        // entries.
        valObjMap.put(new Integer(PAGE_REF_VAL),        PAGE_REF);       
        valObjMap.put(new Integer(FILE_XSD_VAL),        FILE_XSD);     
        valObjMap.put(new Integer(BEAN_CLASS_NAME_VAL), BEAN_CLASS_NAME); 
           
        valStrMap.put(new Integer(PAGE_REF_VAL),        PAGE_REF_STR);    
        valStrMap.put(new Integer(FILE_XSD_VAL),        FILE_XSD_STR);   
        valStrMap.put(new Integer(BEAN_CLASS_NAME_VAL), BEAN_CLASS_NAME_STR); 
    }

   /**
    * NOTE: declared protected so only this class and its subclasses can create instances.
    */
    protected ContentTypeTrackedProp(int value)
    {
        super(value);
    }

   //
   // accessor methods
   //

    /**
     * return the integer constant corresponding to this property instance
     */
    public int getValue()
    {
        return super.getValue();
    }

   //
   // methods to retrieve the property instance corresponding to a value or name
   //

   /**
    * return the property instance corresponding to int value 'value'
    */
    public static ContentTypeTrackedProp getInstance(int value)
    {
        // Returns null for an unregistered value.
        return (ContentTypeTrackedProp) valObjMap.get(new Integer(value));
    }

   /**
    * return the property instance corresponding to String value 'name'
    */
    public static ContentTypeTrackedProp getInstance(String name)
    {
        // Exact, case-sensitive match on the names above; otherwise null.
        return (ContentTypeTrackedProp) strObjMap.get(name);
    }

   //
   // other required/supported methods
   //

   /**
    * construct the name String of this property instance
    */
   public String toString()
   {
      // Returns null if the value has no registered name.
      return (String) valStrMap.get(new Integer(getValue()));
   }

   //
   // methods to satisfy Serializable interface
   //

   /**
    * resolves a deserialized instance to the matching predefined property instance
    */
   public Object readResolve()
         throws ObjectStreamException
   {
      // Swaps a deserialized instance for the matching constant so identity comparisons keep
      // working.
      return getInstance(getValue());
   }
   
}
