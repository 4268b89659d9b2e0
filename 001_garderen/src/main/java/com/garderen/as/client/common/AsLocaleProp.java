package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class represents property names defined in the AsLocale content type. This class can be used in conjunction with
 * the API to access and set property values for AsLocale objects.
 * 
 */
public class AsLocaleProp extends EnumObject implements IObjectProp, ITranslatableConst

{

   //***************************************************************************
   // Instance Data
   //***************************************************************************

   /**
    * Property name for <code>LocaleId</code>.
    */
   public static final String LOCALE_ID_STR = "LocaleId";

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
    * Attribute Name for <code>Flag Path</code>.
    */
   public static final String FLAG_PATH_TINY_STR = "FlagPathTiny";

   /**
    * Attribute Name for <code>Flag Path Small</code>.
    */
   public static final String FLAG_PATH_SMALL_STR = "FlagPathSmall";

   /**
    * Attribute Name for <code>Whether Active or not</code>.
    */
   public static final String ACTIVE_STR = "Active";

   /**
    * Property type for <code>LocaleId</code>.
    */
   public static final int LOCALE_ID_VAL = 1;

   /**
    * Property type for <code>Language</code>.
    */
   public static final int LANGUAGE_VAL = 2;

   /**
    * Property type for <code>Country</code>.
    */
   public static final int COUNTRY_VAL = 3;

   /**
    * Property type for <code>Variant</code>.
    */
   public static final int VARIANT_VAL = 4;

   /**
    * Attribute Type for <code>Flag Path</code>.
    */
   public static final int FLAG_PATH_TINY_VAL = 5;

   /**
    * Attribute Type for <code>Flag Path Small</code>.
    */
   public static final int FLAG_PATH_SMALL_VAL = 6;

   /**
    * Attribute Type for <code>Whether Active or not</code>.
    */
   public static final int ACTIVE_VAL = 7;

   /**
    * The total number of properties.
    */
   protected static final int PROP_COUNT = 7;

   /**
    * Property Name for <code>LocaleId</code>.
    */
   public static final AsLocaleProp LOCALE_ID = new AsLocaleProp(LOCALE_ID_VAL);

   /**
    * Property Name for <code>Language</code>.
    */
   public static final AsLocaleProp LANGUAGE = new AsLocaleProp(LANGUAGE_VAL);

   /**
    * Property Name for <code>Country</code>.
    */
   public static final AsLocaleProp COUNTRY = new AsLocaleProp(COUNTRY_VAL);

   /**
    * Property Name for <code>Variant</code>.
    */
   public static final AsLocaleProp VARIANT = new AsLocaleProp(VARIANT_VAL);

   /**
    * Attribute Name for <code>Flag Path</code>.
    */
   public static final AsLocaleProp FLAG_PATH_TINY = new AsLocaleProp(FLAG_PATH_TINY_VAL);

   /**
    * Attribute Name for <code>Flag Path Small</code>.
    */
   public static final AsLocaleProp FLAG_PATH_SMALL = new AsLocaleProp(FLAG_PATH_SMALL_VAL);

   /**
    * Attribute Name for <code>Whether Active or not</code>.
    */
   public static final AsLocaleProp ACTIVE = new AsLocaleProp(ACTIVE_VAL);

   /**
    * A map of objects for each Object Prop.
    */
   private static HashMap<String, AsLocaleProp> strObjMap = new HashMap<String, AsLocaleProp>(PROP_COUNT);

   /**
    * A map of value objects for each value.
    */
   private static HashMap<Integer, AsLocaleProp> valObjMap = new HashMap<Integer, AsLocaleProp>(PROP_COUNT);

   /**
    * A map of string objects for each value.
    */
   private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);

   // initialize the maps...
   static
   {
      // Static initialization runs in source order, so the constant instances above already exist
      // here. A new property needs its own _STR, _VAL and instance, plus an entry in all three
      // maps. Without those entries getInstance returns null for it and toString prints null.
      strObjMap.put(LOCALE_ID_STR, LOCALE_ID);
      strObjMap.put(LANGUAGE_STR, LANGUAGE);
      strObjMap.put(COUNTRY_STR, COUNTRY);
      strObjMap.put(VARIANT_STR, VARIANT);
      strObjMap.put(FLAG_PATH_TINY_STR, FLAG_PATH_TINY);
      strObjMap.put(FLAG_PATH_SMALL_STR, FLAG_PATH_SMALL);
      strObjMap.put(ACTIVE_STR, ACTIVE);

      // The keys are the _VAL numbers 1 to 7. getInstance(int) and readResolve depend on every
      // constant being present here.
      valObjMap.put(Integer.valueOf(LOCALE_ID_VAL), LOCALE_ID);
      valObjMap.put(Integer.valueOf(LANGUAGE_VAL), LANGUAGE);
      valObjMap.put(Integer.valueOf(COUNTRY_VAL), COUNTRY);
      valObjMap.put(Integer.valueOf(VARIANT_VAL), VARIANT);
      valObjMap.put(Integer.valueOf(FLAG_PATH_TINY_VAL), FLAG_PATH_TINY);
      valObjMap.put(Integer.valueOf(FLAG_PATH_SMALL_VAL), FLAG_PATH_SMALL);
      valObjMap.put(Integer.valueOf(ACTIVE_VAL), ACTIVE);

      // toString reads this map, so each constant prints as its _STR name. For example, LANGUAGE
      // prints as "Language".
      valStrMap.put(Integer.valueOf(LOCALE_ID_VAL), LOCALE_ID_STR);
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
   protected AsLocaleProp(final int newValue)
   {
      // The constructor does not register the new instance in the lookup maps. Only the entries
      // added in the static block can be found by getInstance.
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
   public static AsLocaleProp getInstance(final int newValue)
   {
      // Returns null for a number that has no constant, such as 0 or 8.
      return valObjMap.get(Integer.valueOf(newValue));
   }

   /**
    * A helper routine to return an object given a string value.
    * 
    * @param newValue
    *            New value for this enumeration
    * @return An object for a given string value
    */
   public static AsLocaleProp getInstance(final String newValue)
   {
      // The lookup uses the exact key, so "language" or a null name returns null.
      return strObjMap.get(newValue);
   }

   /**
    * A helper routine to return a string value for this enumeration.
    * 
    * @return this enumeration as a string value
    */
   @Override
   public String toString()
   {
      // Gives the _STR name, not the number. An instance whose value is not mapped prints as null.
      return valStrMap.get(Integer.valueOf(getValue()));
   }

   //***************************************************************************
   // Serialization methods
   //***************************************************************************

   /**
    * Returns the single instance that exists in memory instead of a new instance.
    * 
    * @return The single instance
    * @throws ObjectStreamException
    */
   @Override
   public Object readResolve() throws ObjectStreamException
   {
      // Deserialization replaces the copy that was read with the shared constant of the same
      // value, so == comparisons still hold after a round trip. An unmapped value resolves to
      // null.
      return getInstance(getValue());
   }

}
