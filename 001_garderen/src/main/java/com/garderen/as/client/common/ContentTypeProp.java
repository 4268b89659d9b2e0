package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Values to be used when setting and/or getting properties for the corresponding ObjectType.
 *
 * NOTE: One should normally not use these values directly - the named xxxStr variables should be
 * used rather than the integer equivalent.
 */
public class ContentTypeProp extends EnumObject
        implements IObjectProp, ITranslatableConst
{
   /**
    * name of property Id
    */
   public static final String ID_STR                      = "Id";

   /**
    * name of property PageId
    */
   public static final String PAGE_ID_STR                 = "PageId";

   /**
    * name of property VcmFileXSDGuid
    */
   public static final String VCM_FILE_XSD_GUID_STR       = "VcmFileXSDGuid";

    /**
     * name of property BeanClassName
     */
    public static final String BEAN_CLASS_NAME_STR           = "BeanClassName";

    /**
    * Value for setting/getting property Id
    */
   public static final int    ID_VAL                     = 1;

   /**
    * Value for setting/getting property PageId
    */
   public static final int    PAGE_ID_VAL                = 2;

   /**
    * Value for setting/getting property VcmFileXSDGuid
    */
   public static final int    VCM_FILE_XSD_GUID_VAL      = 3;

    /**
     * Value for setting/getting property BeanClassName
     */
    public static final int    BEAN_CLASS_NAME_VAL      = 4;

   /**
    * total count of properties
    */
   protected static final int PROP_COUNT                  = 4;

   /**
    * object instance representing being set to property Id
    */
   public static final ContentTypeProp ID                     = new ContentTypeProp(1);
   /**
    * object instance representing being set to property PageId
    */
   public static final ContentTypeProp PAGE_ID                = new ContentTypeProp(2);

   /**
    * object instance representing being set to property VcmFileXSDGuid
    */
   public static final ContentTypeProp VCM_FILE_XSD_GUID      = new ContentTypeProp(3);

   /**
    * object instance representing being set to property BeanClassName
    */
   public static final ContentTypeProp BEAN_CLASS_NAME          = new ContentTypeProp(4);

   /**
    * All three maps are sized by PROP_COUNT, which must equal the number of constants.
    */
   private static HashMap<String, ContentTypeProp> strObjMap = new HashMap<String, ContentTypeProp>(PROP_COUNT);
   private static HashMap<Integer, ContentTypeProp> valObjMap = new HashMap<Integer, ContentTypeProp>(PROP_COUNT);
   private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);

   /**
    * Static initialisers run in textual order, so the constants and maps must be declared above
    * this block; otherwise nulls would be registered.
    */
   static
   {
      // A new property needs an entry in all three maps and a matching PROP_COUNT.
      strObjMap.put(ID_STR,ID);
      strObjMap.put(PAGE_ID_STR,PAGE_ID);
      strObjMap.put(VCM_FILE_XSD_GUID_STR, VCM_FILE_XSD_GUID);
      strObjMap.put(BEAN_CLASS_NAME_STR, BEAN_CLASS_NAME);

      // Integer keys are autoboxed, so lookups by an int value match these entries.
      valObjMap.put(ID_VAL,ID);
      valObjMap.put(PAGE_ID_VAL,PAGE_ID);
      valObjMap.put(VCM_FILE_XSD_GUID_VAL, VCM_FILE_XSD_GUID);
      valObjMap.put(BEAN_CLASS_NAME_VAL, BEAN_CLASS_NAME);

      valStrMap.put(ID_VAL, ID_STR);
      valStrMap.put(PAGE_ID_VAL, PAGE_ID_STR);
      valStrMap.put(VCM_FILE_XSD_GUID_VAL, VCM_FILE_XSD_GUID_STR);
      valStrMap.put(BEAN_CLASS_NAME_VAL, BEAN_CLASS_NAME_STR);
   }

   /**
    * NOTE: declared protected so only this class and its subclasses can create instances.
    */
   protected ContentTypeProp(int value)
   {
      // The int value is the key used by the value maps and by readResolve.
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
   public static ContentTypeProp getInstance(int value)
   {
      // Returns null for a value that has no registered property.
      return valObjMap.get(value);
   }

   /**
    * return the property instance corresponding to String value 'name'
    */
   public static ContentTypeProp getInstance(String name)
   {
      // Lookup is by exact, case-sensitive name; unknown or null names return null.
      return strObjMap.get(name);
   }

   //
   // other required/supported methods
   //

   /**
    * construct the name String of this property instance
    */
   public String toString()
   {
      // Returns null for a value missing from valStrMap.
      return valStrMap.get(getValue());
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
      // Replaces a deserialized copy with the registered constant, so identity comparison with the
      // constants still holds.
      return getInstance(getValue());
   }

}
