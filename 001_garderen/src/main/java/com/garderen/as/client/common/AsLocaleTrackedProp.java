package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Enum class with values for the allowable data that can be tracked on the client.
 * 
 */
public class AsLocaleTrackedProp extends EnumObject implements ITrackedProp
{

   //***************************************************************************
   // Instance Data
   //***************************************************************************

   /**
    * Property name for <code>AsLocaleData</code>.
    */
   public static final String AS_LOCALE_DATA_STR = "AsLocaleData";

   /**
    * Property name for <code>Language</code>.
    */
   public static final String LANGUAGE_STR = "Language";

   /**
    * Property name for <code>Country</code>.
    */
   public static final String COUNTRY_STR = "Country";

   /**
    * Property name for <code>Variant</code>.
    */
   public static final String VARIANT_STR = "Variant";

   /**
    * Attribute Name for <code>FlagPathTiny</code>.
    */
   public static final String FLAG_PATH_TINY_STR = "FlagPathTiny";

   /**
    * Attribute Name for <code>FlagPathSmall</code>.
    */
   public static final String FLAG_PATH_SMALL_STR = "FlagPathSmall";

   /**
    * Attribute Name for <code>Whether Active or not</code>.
    */
   public static final String ACTIVE_STR = "Active";

   /**
    * Property type for <code>AsLocaleData</code>.
    */
   public static final int AS_LOCALE_DATA_VAL = 1;

   /**
    * Property type for <code>Language</code> of the locale data.
    */
   public static final int LANGUAGE_VAL = 2;

   /**
    * Property type for <code>Country</code> of the locale data.
    */
   public static final int COUNTRY_VAL = 3;

   /**
    * Property type for <code>Variant</code> of the locale data.
    */
   public static final int VARIANT_VAL = 4;

   /**
    * Property type for <code>FlagPathTiny</code> of the locale data.
    */
   public static final int FLAG_PATH_TINY_VAL = 5;

   /**
    * Property type for <code>FlagPathSmall</code> of the locale data.
    */
   public static final int FLAG_PATH_SMALL_VAL = 6;

   /**
    * Property type for <code>Active</code> of the locale data.
    */
   public static final int ACTIVE_VAL = 7;

   /**
    * Property name for <code>AsLocaleData</code>.
    */
   public static final AsLocaleTrackedProp AS_LOCALE_DATA = new AsLocaleTrackedProp(AS_LOCALE_DATA_VAL);

   /**
    * Property name for <code>Language</code>.
    */
   public static final AsLocaleTrackedProp LANGUAGE = new AsLocaleTrackedProp(LANGUAGE_VAL);

   /**
    * Property name for <code>Country</code>.
    */
   public static final AsLocaleTrackedProp COUNTRY = new AsLocaleTrackedProp(COUNTRY_VAL);

   /**
    * Property name for <code>Variant</code>.
    */
   public static final AsLocaleTrackedProp VARIANT = new AsLocaleTrackedProp(VARIANT_VAL);

   /**
    * Property name for <code>FlagPathTiny</code>.
    */
   public static final AsLocaleTrackedProp FLAG_PATH_TINY = new AsLocaleTrackedProp(FLAG_PATH_TINY_VAL);

   /**
    * Property name for <code>FlagPathSmall</code>.
    */
   public static final AsLocaleTrackedProp FLAG_PATH_SMALL = new AsLocaleTrackedProp(FLAG_PATH_SMALL_VAL);

   /**
    * Property name for <code>Active</code>.
    */
   public static final AsLocaleTrackedProp ACTIVE = new AsLocaleTrackedProp(ACTIVE_VAL);

   /**
    * The total number of properties.
    */
   protected static final int PROP_COUNT = 7;

   /**
    * A map of objects for each Object Prop.
    */
   private static HashMap<String, AsLocaleTrackedProp> strObjMap = new HashMap<String, AsLocaleTrackedProp>(PROP_COUNT);

   /**
    * A map of value objects for each value.
    */
   private static HashMap<Integer, AsLocaleTrackedProp> valObjMap = new HashMap<Integer, AsLocaleTrackedProp>(PROP_COUNT);

   /**
    * A map of string objects for each value.
    */
   private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);

   // initialize the maps...
   static
   {
      // The constant instances above exist before this block runs. Values 2 to 7 use the same
      // numbers and names as AsLocaleProp, but value 1 is AsLocaleData instead of LocaleId. The
      // two classes' instances are distinct objects even where their numbers match. The setters in
      // AsLocaleData track only values 2 to 7.
      strObjMap.put(AS_LOCALE_DATA_STR, AS_LOCALE_DATA);
      strObjMap.put(LANGUAGE_STR, LANGUAGE);
      strObjMap.put(COUNTRY_STR, COUNTRY);
      strObjMap.put(VARIANT_STR, VARIANT);
      strObjMap.put(FLAG_PATH_TINY_STR, FLAG_PATH_TINY);
      strObjMap.put(FLAG_PATH_SMALL_STR, FLAG_PATH_SMALL);
      strObjMap.put(ACTIVE_STR, ACTIVE);

      // Every constant must be mapped here, because getInstance(int) and readResolve both resolve
      // through this map.
      valObjMap.put(Integer.valueOf(AS_LOCALE_DATA_VAL), AS_LOCALE_DATA);
      valObjMap.put(Integer.valueOf(LANGUAGE_VAL), LANGUAGE);
      valObjMap.put(Integer.valueOf(COUNTRY_VAL), COUNTRY);
      valObjMap.put(Integer.valueOf(VARIANT_VAL), VARIANT);
      valObjMap.put(Integer.valueOf(FLAG_PATH_TINY_VAL), FLAG_PATH_TINY);
      valObjMap.put(Integer.valueOf(FLAG_PATH_SMALL_VAL), FLAG_PATH_SMALL);
      valObjMap.put(Integer.valueOf(ACTIVE_VAL), ACTIVE);

      // toString reads this map, so each constant prints as its _STR name, for example
      // "FlagPathSmall" for value 6.
      valStrMap.put(Integer.valueOf(AS_LOCALE_DATA_VAL), AS_LOCALE_DATA_STR);
      valStrMap.put(Integer.valueOf(LANGUAGE_VAL), LANGUAGE_STR);
      valStrMap.put(Integer.valueOf(COUNTRY_VAL), COUNTRY_STR);
      valStrMap.put(Integer.valueOf(VARIANT_VAL), VARIANT_STR);
      valStrMap.put(Integer.valueOf(FLAG_PATH_TINY_VAL), FLAG_PATH_TINY_STR);
      valStrMap.put(Integer.valueOf(FLAG_PATH_SMALL_VAL), FLAG_PATH_SMALL_STR);
      valStrMap.put(Integer.valueOf(ACTIVE_VAL), ACTIVE_STR);
   }

   //***************************************************************************
   // Constructor
   //***************************************************************************

   /**
    * Protected Constructor used by derived classes.
    * 
    * @param newValue
    *            New value for this enumeration
    */
   protected AsLocaleTrackedProp(final int newValue)
   {
      // The constructor does not add the instance to the maps. Only the constants registered in
      // the static block are found by lookup.
      super(newValue);
   }

   //***************************************************************************
   // Accessors/Mutators
   //***************************************************************************

   /**
    * @see com.garderen.util.EnumObject#getValue()
    */
   @Override
   public int getValue()
   {
      return super.getValue();
   }

   //***************************************************************************
   // Utility methods
   //***************************************************************************

   /**
    * A helper routine to return an object given an integer value.
    * 
    * @param newValue
    *            New value for this enumeration
    * @return An object for a given integer value
    */
   public static AsLocaleTrackedProp getInstance(int newValue)
   {
      // new Integer(n) is equal to the Integer.valueOf keys stored above, so the lookup matches. A
      // number outside 1 to 7 returns null.
      return valObjMap.get(new Integer(newValue));
   }

   /**
    * A helper routine to return an object given a string value.
    * 
    * @param newValue
    *            New value for this enumeration
    * @return An object for a given string value
    */
   public static AsLocaleTrackedProp getInstance(String newValue)
   {
      // The lookup uses the exact name. A different case or a null name returns null.
      return strObjMap.get(newValue);
   }

   /**
    * A helper routine to return a string value for this enumeration.
    * 
    * @return Name of enumeration
    */
   @Override
   public String toString()
   {
      // An instance whose value is not mapped prints as null.
      return valStrMap.get(new Integer(getValue()));
   }

   //***************************************************************************
   // Ser/Der methods
   //***************************************************************************

   /**
    * This method preserves our singleton behavior across JVM's. This method tells the object stream to look for a
    * different object to return during a readObject().
    * 
    * @return This instance
    * @throws ObjectStreamException
    */
   @Override
   public Object readResolve() throws ObjectStreamException
   {
      // Deserialization returns the shared constant for the value that was read, so identity
      // comparisons hold after a round trip. An unmapped value resolves to null.
      return getInstance(getValue());
   }

}
