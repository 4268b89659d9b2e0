package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Represents the properties which we can track for Content instance
 */
public class ContentInstanceTrackedProp extends EnumObject
   implements ITrackedProp
{

   /**
    * Values run from 1 to 5. Each property must be registered in all three maps below or its
    * lookups return null.
    */
   public static final int OBJECT_TYPE_VAL = 1;
   public static final String OBJECT_TYPE_STR = "ObjectType";
   public static final ContentInstanceTrackedProp OBJECT_TYPE =
         new ContentInstanceTrackedProp(OBJECT_TYPE_VAL);

   public static final int PRIMARY_KEYS_VAL = 2;
   public static final String PRIMARY_KEYS_STR = "PrimaryKeys";
   public static final ContentInstanceTrackedProp PRIMARY_KEYS =
         new ContentInstanceTrackedProp(PRIMARY_KEYS_VAL);

   public static final int DATA_SOURCE_ATTRIBUTE_VAL = 3;
   public static final String DATA_SOURCE_ATTRIBUTE_STR = "DataSourceAttribute";

   public static final ContentInstanceTrackedProp DATA_SOURCE_ATTRIBUTE =
         new ContentInstanceTrackedProp(DATA_SOURCE_ATTRIBUTE_VAL);

   /**
    * SubRelations actually represents the sub-relation name.
    */
   public static final int SUB_RELATION_VAL = 4;
   public static final String SUB_RELATION_STR = "SubRelation";

   public static final ContentInstanceTrackedProp SUB_RELATION =
         new ContentInstanceTrackedProp(SUB_RELATION_VAL);

   /**
    * RelationName actually represents the relation name.
    */
   public static final int RELATION_NAME_VAL = 5;
   public static final String RELATION_NAME_STR = "RelationName";

   public static final ContentInstanceTrackedProp RELATION_NAME =
         new ContentInstanceTrackedProp(RELATION_NAME_VAL);

   // Hashes of EnumObject by value
   protected static final int PROP_COUNT = 5;

   private static HashMap strObjMap = new HashMap(PROP_COUNT);
   private static HashMap valObjMap = new HashMap(PROP_COUNT);
   private static HashMap valStrMap = new HashMap(PROP_COUNT);

   static
   {
      strObjMap.put(OBJECT_TYPE_STR, OBJECT_TYPE);
      strObjMap.put(PRIMARY_KEYS_STR, PRIMARY_KEYS);
      strObjMap.put(DATA_SOURCE_ATTRIBUTE_STR, DATA_SOURCE_ATTRIBUTE);
      strObjMap.put(SUB_RELATION_STR, SUB_RELATION);
      strObjMap.put(RELATION_NAME_STR, RELATION_NAME);

      valObjMap.put(new Integer(OBJECT_TYPE_VAL), OBJECT_TYPE);
      valObjMap.put(new Integer(PRIMARY_KEYS_VAL), PRIMARY_KEYS);
      valObjMap.put(new Integer(DATA_SOURCE_ATTRIBUTE_VAL), DATA_SOURCE_ATTRIBUTE);
      valObjMap.put(new Integer(SUB_RELATION_VAL), SUB_RELATION);
      valObjMap.put(new Integer(RELATION_NAME_VAL), RELATION_NAME);


      valStrMap.put(new Integer(OBJECT_TYPE_VAL), OBJECT_TYPE_STR);
      valStrMap.put(new Integer(PRIMARY_KEYS_VAL), PRIMARY_KEYS_STR);
      valStrMap.put(new Integer(DATA_SOURCE_ATTRIBUTE_VAL), DATA_SOURCE_ATTRIBUTE_STR);
      valStrMap.put(new Integer(SUB_RELATION_VAL), SUB_RELATION_STR);
      valStrMap.put(new Integer(RELATION_NAME_VAL), RELATION_NAME_STR);
   }

   /**
    * Protected, so subclasses can create values that are not in the maps. For such values toString
    * and readResolve return null.
    */
   protected ContentInstanceTrackedProp(int v)
   {
      super(v);
   }

   /**
    * Returns the internal integer value of this property
    * 
    * @return the integer value associated with this EnumObject
    */
   public int getValue()
   {
      return super.getValue();
   }

   /**
    * Returns an instance of this class by integer value
    * 
    * @param v the internal integer value
    * 
    * return an instance of ContentInstanceTrackedProp by integer 
    *         value, v
    */
   public static ContentInstanceTrackedProp getInstance(int v)
   {
      // Returns null for an unknown value instead of throwing.
      return (ContentInstanceTrackedProp)valObjMap.get(new Integer(v));
   }

   /**
    * Returns an instance of this class by string name
    * 
    * @param str the string name
    * 
    * return an instance of ContentInstanceTrackedProp by string
    *         str
    */
   public static ContentInstanceTrackedProp getInstance(String str)
   {
      // The match is exact and case-sensitive. "ObjectType" finds OBJECT_TYPE, but "objecttype"
      // returns null.
      return (ContentInstanceTrackedProp)strObjMap.get(str);
   }

   /**
    * Returns the label corresponding to this property
    * 
    * return a String representing the label associates with this EnumObject
    */
   public String toString()
   {
      return (String)valStrMap.get(new Integer(getValue()));
   }

   /**
    * Gives back the shared constant, so identity comparisons still hold after serialization.
    */
   public Object readResolve() throws ObjectStreamException
   {
      return getInstance(getValue());
   }

}
