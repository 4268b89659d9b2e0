/*
 * Defines a closed set of 46 kinds of change to an object type's structure as a class-based enum.
 * Each constant is a shared instance carrying a fixed int from 1 to 46 and a fixed name string.
 * Three static HashMaps translate name to instance, number to instance and number to name; the
 * static initializer fills them once, and every lookup method reads from them. Java runs static
 * initializers in textual order, so the constants exist before the maps are filled, and the maps
 * exist before the static block writes to them. readResolve routes deserialized objects back to
 * the shared constants, so instances can be compared by identity.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * The constructor is protected, so code outside subclasses cannot create instances and must use
 * the public constants or getInstance. Each instance is also an ITrackedProp, so it can be passed
 * wherever that interface is expected.
 */
public class ObjectTypeStructuralChangeTrackedProp extends EnumObject implements ITrackedProp {
  /**
   * Name strings for each change kind. The static block uses string literals equal to these, not
   * the constants themselves. Renaming one here without editing the matching literal in both
   * strObjMap and valStrMap would make getInstance(String) and toString disagree with this
   * constant.
   */
  public static final String ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES_STR = "AddedNonRequiredExtensibleAttributes";
  public static final String ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES_STR = "AddedRequiredExtensibleAttributes";
  public static final String REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES_STR = "RemovedNonRequiredExtensibleAttributes";
  public static final String REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES_STR = "RemovedRequiredExtensibleAttributes";
  public static final String ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES_STR = "AddedNonRequiredDataSourceAttributes";
  public static final String ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES_STR = "AddedRequiredDataSourceAttributes";
  public static final String REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES_STR = "RemovedNonRequiredDataSourceAttributes";
  public static final String REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES_STR = "RemovedRequiredDataSourceAttributes";
  public static final String ADDED_PRIMARY_KEY_ATTRIBUTES_STR = "AddedPrimaryKeyAttributes";
  public static final String REMOVED_PRIMARY_KEY_ATTRIBUTES_STR = "RemovedPrimaryKeyAttributes";
  public static final String ADDED_SUB_KEY_ATTRIBUTES_STR = "AddedSubKeyAttributes";
  public static final String REMOVED_SUB_KEY_ATTRIBUTES_STR = "RemovedSubKeyAttributes";
  public static final String ADDED_NON_REQUIRED_REFERENCES_STR = "AddedNonRequiredReferences";
  public static final String ADDED_REQUIRED_REFERENCES_STR = "AddedRequiredReferences";
  public static final String REMOVED_NON_REQUIRED_REFERENCES_STR = "RemovedNonRequiredReferences";
  public static final String REMOVED_REQUIRED_REFERENCES_STR = "RemovedRequiredReferences";
  public static final String ADDED_NON_REQUIRED_RELATIONS_STR = "AddedNonRequiredRelations";
  public static final String ADDED_REQUIRED_RELATIONS_STR = "AddedRequiredRelations";
  public static final String REMOVED_NON_REQUIRED_RELATIONS_STR = "RemovedNonRequiredRelations";
  public static final String REMOVED_REQUIRED_RELATIONS_STR = "RemovedRequiredRelations";
  public static final String MODIFIED_ATTRIBUTE_XML_NAME_STR = "ModifiedAttributeXmlName";
  public static final String MODIFIED_ATTRIBUTE_COLUMN_SOURCE_STR = "ModifiedAttributeColumnSource";
  public static final String MODIFIED_ATTRIBUTE_DATA_TYPE_STR = "ModifiedAttributeDataType";
  public static final String MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE_STR = "ModifiedAttributeReferencedAttribute";
  public static final String ENABLED_ATTRIBUTE_REQUIRED_STR = "EnabledAttributeRequired";
  public static final String MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE_STR = "ModifiedNonRequiredReferenceReferenceType";
  public static final String MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE_STR = "ModifiedRequiredReferenceReferenceType";
  public static final String MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE_STR = "ModifiedNonRequiredReferenceReferencedContentType";
  public static final String MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE_STR = "ModifiedRequiredReferenceReferencedContentType";
  public static final String MODIFIED_NON_REQUIRED_REFERENCE_KEYS_STR = "ModifiedNonRequiredReferenceKeys";
  public static final String MODIFIED_REQUIRED_REFERENCE_KEYS_STR = "ModifiedRequiredReferenceKeys";
  public static final String ENABLED_REFERENCE_REQUIRED_STR = "EnabledReferenceRequired";
  public static final String ADDED_REFERENCE_KEYS_STR = "AddedReferenceKeys";
  public static final String REMOVED_REFERENCE_KEYS_STR = "RemovedReferenceKeys";
  public static final String MODIFIED_REFERENCE_KEY_SEQUENCE_STR = "ModifiedReferenceKeySequence";
  public static final String MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME_STR = "ModifiedReferenceKeyAttributeName";
  public static final String MODIFIED_RELATION_XML_NAME_STR = "ModifiedRelationXmlName";
  public static final String MODIFIED_RELATION_DB_SCHEMA_STR = "ModifiedRelationDbSchema";
  public static final String ENABLED_RELATION_REQUIRED_STR = "EnabledRelationRequired";
  public static final String ADDED_ATTRIBUTE_DATA_GENERATOR_STR = "AddedAttributeDataGenerator";
  public static final String REMOVED_ATTRIBUTE_DATA_GENERATOR_STR = "RemovedAttributeDataGenerator";
  public static final String ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR_STR = "AddedRequiredAttributeDataGenerator";
  public static final String REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR_STR = "RemovedRequiredAttributeDataGenerator";
  public static final String ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR_STR = "AddedNonRequiredAttributeDataGenerator";
  public static final String REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR_STR = "RemovedNonRequiredAttributeDataGenerator";
  public static final String ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED_STR = "EnabledAttributeDataGeneratorRequired";
  /**
   * Numeric codes, consecutive from 1 to 46 with no zero. Each must equal the argument given to
   * the matching instance below and the keys used in valObjMap and valStrMap. For example,
   * REMOVED_PRIMARY_KEY_ATTRIBUTES_VAL is 10, the instance is built with 10, and getInstance(10)
   * returns it. These are compile-time constants, so they can serve as case labels in a switch
   * over getValue().
   */
  public static final int ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES_VAL = 1;
  public static final int ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES_VAL = 2;
  public static final int REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES_VAL = 3;
  public static final int REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES_VAL = 4;
  public static final int ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES_VAL = 5;
  public static final int ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES_VAL = 6;
  public static final int REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES_VAL = 7;
  public static final int REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES_VAL = 8;
  public static final int ADDED_PRIMARY_KEY_ATTRIBUTES_VAL = 9;
  public static final int REMOVED_PRIMARY_KEY_ATTRIBUTES_VAL = 10;
  public static final int ADDED_SUB_KEY_ATTRIBUTES_VAL = 11;
  public static final int REMOVED_SUB_KEY_ATTRIBUTES_VAL = 12;
  public static final int ADDED_NON_REQUIRED_REFERENCES_VAL = 13;
  public static final int ADDED_REQUIRED_REFERENCES_VAL = 14;
  public static final int REMOVED_NON_REQUIRED_REFERENCES_VAL = 15;
  public static final int REMOVED_REQUIRED_REFERENCES_VAL = 16;
  public static final int ADDED_NON_REQUIRED_RELATIONS_VAL = 17;
  public static final int ADDED_REQUIRED_RELATIONS_VAL = 18;
  public static final int REMOVED_NON_REQUIRED_RELATIONS_VAL = 19;
  public static final int REMOVED_REQUIRED_RELATIONS_VAL = 20;
  /**
   * Codes 21 to 39 cover changes to existing members: modified names, sources, types and keys, and
   * newly enabled required flags. Codes 1 to 20 pair added and removed members of each category.
   */
  public static final int MODIFIED_ATTRIBUTE_XML_NAME_VAL = 21;
  public static final int MODIFIED_ATTRIBUTE_COLUMN_SOURCE_VAL = 22;
  public static final int MODIFIED_ATTRIBUTE_DATA_TYPE_VAL = 23;
  public static final int MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE_VAL = 24;
  public static final int ENABLED_ATTRIBUTE_REQUIRED_VAL = 25;
  public static final int MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE_VAL = 26;
  public static final int MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE_VAL = 27;
  public static final int MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE_VAL = 28;
  public static final int MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE_VAL = 29;
  public static final int MODIFIED_NON_REQUIRED_REFERENCE_KEYS_VAL = 30;
  public static final int MODIFIED_REQUIRED_REFERENCE_KEYS_VAL = 31;
  public static final int ENABLED_REFERENCE_REQUIRED_VAL = 32;
  public static final int ADDED_REFERENCE_KEYS_VAL = 33;
  public static final int REMOVED_REFERENCE_KEYS_VAL = 34;
  public static final int MODIFIED_REFERENCE_KEY_SEQUENCE_VAL = 35;
  public static final int MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME_VAL = 36;
  public static final int MODIFIED_RELATION_XML_NAME_VAL = 37;
  public static final int MODIFIED_RELATION_DB_SCHEMA_VAL = 38;
  public static final int ENABLED_RELATION_REQUIRED_VAL = 39;
  public static final int ADDED_ATTRIBUTE_DATA_GENERATOR_VAL = 40;
  public static final int REMOVED_ATTRIBUTE_DATA_GENERATOR_VAL = 41;
  public static final int ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR_VAL = 42;
  public static final int REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR_VAL = 43;
  public static final int ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR_VAL = 44;
  public static final int REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR_VAL = 45;
  public static final int ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED_VAL = 46;
  /**
   * The shared instances, one per code. They are built with literal ints, not the _VAL constants,
   * so the two lists must be kept in step by hand. These declarations come before the static
   * block, which relies on them already being created when it stores them in the maps.
   */
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(1);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(2);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(3);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(4);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(5);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(6);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(7);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(8);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_PRIMARY_KEY_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(9);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_PRIMARY_KEY_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(10);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_SUB_KEY_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(11);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_SUB_KEY_ATTRIBUTES = new ObjectTypeStructuralChangeTrackedProp(12);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_NON_REQUIRED_REFERENCES = new ObjectTypeStructuralChangeTrackedProp(13);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REQUIRED_REFERENCES = new ObjectTypeStructuralChangeTrackedProp(14);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_NON_REQUIRED_REFERENCES = new ObjectTypeStructuralChangeTrackedProp(15);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REQUIRED_REFERENCES = new ObjectTypeStructuralChangeTrackedProp(16);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_NON_REQUIRED_RELATIONS = new ObjectTypeStructuralChangeTrackedProp(17);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REQUIRED_RELATIONS = new ObjectTypeStructuralChangeTrackedProp(18);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_NON_REQUIRED_RELATIONS = new ObjectTypeStructuralChangeTrackedProp(19);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REQUIRED_RELATIONS = new ObjectTypeStructuralChangeTrackedProp(20);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_ATTRIBUTE_XML_NAME = new ObjectTypeStructuralChangeTrackedProp(21);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_ATTRIBUTE_COLUMN_SOURCE = new ObjectTypeStructuralChangeTrackedProp(22);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_ATTRIBUTE_DATA_TYPE = new ObjectTypeStructuralChangeTrackedProp(23);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE = new ObjectTypeStructuralChangeTrackedProp(24);
  public static final ObjectTypeStructuralChangeTrackedProp ENABLED_ATTRIBUTE_REQUIRED = new ObjectTypeStructuralChangeTrackedProp(25);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE = new ObjectTypeStructuralChangeTrackedProp(26);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE = new ObjectTypeStructuralChangeTrackedProp(27);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE = new ObjectTypeStructuralChangeTrackedProp(28);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE = new ObjectTypeStructuralChangeTrackedProp(29);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_NON_REQUIRED_REFERENCE_KEYS = new ObjectTypeStructuralChangeTrackedProp(30);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_REQUIRED_REFERENCE_KEYS = new ObjectTypeStructuralChangeTrackedProp(31);
  public static final ObjectTypeStructuralChangeTrackedProp ENABLED_REFERENCE_REQUIRED = new ObjectTypeStructuralChangeTrackedProp(32);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REFERENCE_KEYS = new ObjectTypeStructuralChangeTrackedProp(33);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REFERENCE_KEYS = new ObjectTypeStructuralChangeTrackedProp(34);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_REFERENCE_KEY_SEQUENCE = new ObjectTypeStructuralChangeTrackedProp(35);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME = new ObjectTypeStructuralChangeTrackedProp(36);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_RELATION_XML_NAME = new ObjectTypeStructuralChangeTrackedProp(37);
  public static final ObjectTypeStructuralChangeTrackedProp MODIFIED_RELATION_DB_SCHEMA = new ObjectTypeStructuralChangeTrackedProp(38);
  public static final ObjectTypeStructuralChangeTrackedProp ENABLED_RELATION_REQUIRED = new ObjectTypeStructuralChangeTrackedProp(39);
  /**
   * Codes 40 to 46 concern attribute data generators. The plain added and removed kinds (40, 41)
   * sit beside separate required and non-required variants (42 to 45).
   */
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(40);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(41);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(42);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(43);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(44);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(45);
  public static final ObjectTypeStructuralChangeTrackedProp ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED = new ObjectTypeStructuralChangeTrackedProp(46);
  /**
   * Number of constants. It equals the highest code because codes run from 1 without gaps; the map
   * capacities below use the same 46.
   */
  protected static final int PROP_COUNT = 46;
  /**
   * Name-to-instance index used by getInstance(String). With an initial capacity of 46, HashMap
   * rounds up to 64 buckets with a resize threshold of 48 at the default 0.75 load factor, so the
   * 46 entries fit without rehashing.
   */
  private static HashMap strObjMap = new HashMap(46);
  /**
   * Code-to-instance index keyed by boxed Integer, used by getInstance(int) and readResolve.
   */
  private static HashMap valObjMap = new HashMap(46);
  /**
   * Code-to-name index keyed by boxed Integer, read only by toString. All three maps are raw types
   * written only in the static block, so every lookup casts its result.
   */
  private static HashMap valStrMap = new HashMap(46);

  /**
   * Hands the code to EnumObject. getValue delegates back to the superclass, and every lookup here
   * assumes it yields this same code. Nothing stops a subclass from building a second object with
   * an existing code. getInstance and readResolve would map such an object to the shared constant,
   * not to itself.
   */
  protected ObjectTypeStructuralChangeTrackedProp(int value)
  {
    super(value);
  }

  /**
   * Only forwards to EnumObject. toString and readResolve key their map lookups on this result, so
   * both depend on it returning the code given at construction.
   */
  public int getValue()
  {
    return super.getValue(); } 
  /**
   * Boxes the code in a new Integer. HashMap compares keys by equals, so the fresh box still finds
   * the entry stored under an equal Integer. For example, getInstance(23) returns
   * MODIFIED_ATTRIBUTE_DATA_TYPE. A code outside 1 to 46, such as 0 or 47, has no entry and yields
   * null, which callers must handle.
   */
  public static ObjectTypeStructuralChangeTrackedProp getInstance(int value) { return (ObjectTypeStructuralChangeTrackedProp)valObjMap.get(new Integer(value)); } 
  /**
   * Matches exactly, case included, against the names stored in strObjMap.
   * "AddedPrimaryKeyAttributes" returns ADDED_PRIMARY_KEY_ATTRIBUTES, while
   * "addedPrimaryKeyAttributes" returns null. A null name also returns null, since HashMap accepts
   * a null key in get.
   */
  public static ObjectTypeStructuralChangeTrackedProp getInstance(String name) { return (ObjectTypeStructuralChangeTrackedProp)strObjMap.get(name); } 
  /**
   * Returns the same string that getInstance(String) accepts, so getInstance(x.toString()) returns
   * x for every constant; code 38, for example, prints as ModifiedRelationDbSchema. An object
   * whose code has no entry in valStrMap prints as null.
   */
  public String toString() { return (String)valStrMap.get(new Integer(getValue())); } 
  /**
   * Java serialization calls readResolve on an object it has just rebuilt. Looking up the code in
   * valObjMap swaps that copy for the shared constant, so identity comparisons still hold after a
   * round trip. A stream holding a code outside 1 to 46 resolves to null.
   */
  public Object readResolve() throws ObjectStreamException {
    return getInstance(getValue());
  }

  /**
   * Runs once, at class initialization, after the constants and maps above are initialized. It
   * fills each of the three indexes with 46 entries. All three must list the same codes and names,
   * or one lookup direction will return null where another succeeds. A repeated key in any put
   * would silently replace the earlier entry and leave one constant unreachable through that map.
   */
  static
  {
    // Name to instance. Each key must equal the matching _STR constant for getInstance(String) to
    // find it.
    strObjMap.put("AddedNonRequiredExtensibleAttributes", ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    strObjMap.put("AddedRequiredExtensibleAttributes", ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    strObjMap.put("RemovedNonRequiredExtensibleAttributes", REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    strObjMap.put("RemovedRequiredExtensibleAttributes", REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    strObjMap.put("AddedNonRequiredDataSourceAttributes", ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    strObjMap.put("AddedRequiredDataSourceAttributes", ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    strObjMap.put("RemovedNonRequiredDataSourceAttributes", REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    strObjMap.put("RemovedRequiredDataSourceAttributes", REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    strObjMap.put("AddedPrimaryKeyAttributes", ADDED_PRIMARY_KEY_ATTRIBUTES);
    strObjMap.put("RemovedPrimaryKeyAttributes", REMOVED_PRIMARY_KEY_ATTRIBUTES);
    strObjMap.put("AddedSubKeyAttributes", ADDED_SUB_KEY_ATTRIBUTES);
    strObjMap.put("RemovedSubKeyAttributes", REMOVED_SUB_KEY_ATTRIBUTES);
    strObjMap.put("AddedNonRequiredReferences", ADDED_NON_REQUIRED_REFERENCES);
    strObjMap.put("AddedRequiredReferences", ADDED_REQUIRED_REFERENCES);
    strObjMap.put("RemovedNonRequiredReferences", REMOVED_NON_REQUIRED_REFERENCES);
    strObjMap.put("RemovedRequiredReferences", REMOVED_REQUIRED_REFERENCES);
    strObjMap.put("AddedNonRequiredRelations", ADDED_NON_REQUIRED_RELATIONS);
    strObjMap.put("AddedRequiredRelations", ADDED_REQUIRED_RELATIONS);
    strObjMap.put("RemovedNonRequiredRelations", REMOVED_NON_REQUIRED_RELATIONS);
    strObjMap.put("RemovedRequiredRelations", REMOVED_REQUIRED_RELATIONS);
    strObjMap.put("ModifiedAttributeXmlName", MODIFIED_ATTRIBUTE_XML_NAME);
    strObjMap.put("ModifiedAttributeColumnSource", MODIFIED_ATTRIBUTE_COLUMN_SOURCE);
    strObjMap.put("ModifiedAttributeDataType", MODIFIED_ATTRIBUTE_DATA_TYPE);
    strObjMap.put("ModifiedAttributeReferencedAttribute", MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE);
    strObjMap.put("EnabledAttributeRequired", ENABLED_ATTRIBUTE_REQUIRED);
    strObjMap.put("ModifiedNonRequiredReferenceReferenceType", MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE);
    strObjMap.put("ModifiedRequiredReferenceReferenceType", MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE);
    strObjMap.put("ModifiedNonRequiredReferenceReferencedContentType", MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);
    strObjMap.put("ModifiedRequiredReferenceReferencedContentType", MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);
    strObjMap.put("ModifiedNonRequiredReferenceKeys", MODIFIED_NON_REQUIRED_REFERENCE_KEYS);
    strObjMap.put("ModifiedRequiredReferenceKeys", MODIFIED_REQUIRED_REFERENCE_KEYS);
    strObjMap.put("EnabledReferenceRequired", ENABLED_REFERENCE_REQUIRED);
    strObjMap.put("AddedReferenceKeys", ADDED_REFERENCE_KEYS);
    strObjMap.put("RemovedReferenceKeys", REMOVED_REFERENCE_KEYS);
    strObjMap.put("ModifiedReferenceKeySequence", MODIFIED_REFERENCE_KEY_SEQUENCE);
    strObjMap.put("ModifiedReferenceKeyAttributeName", MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME);
    strObjMap.put("ModifiedRelationXmlName", MODIFIED_RELATION_XML_NAME);
    strObjMap.put("ModifiedRelationDbSchema", MODIFIED_RELATION_DB_SCHEMA);
    strObjMap.put("EnabledRelationRequired", ENABLED_RELATION_REQUIRED);
    strObjMap.put("AddedAttributeDataGenerator", ADDED_ATTRIBUTE_DATA_GENERATOR);
    strObjMap.put("RemovedAttributeDataGenerator", REMOVED_ATTRIBUTE_DATA_GENERATOR);
    strObjMap.put("AddedRequiredAttributeDataGenerator", ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    strObjMap.put("RemovedRequiredAttributeDataGenerator", REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    strObjMap.put("AddedNonRequiredAttributeDataGenerator", ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    strObjMap.put("RemovedNonRequiredAttributeDataGenerator", REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    strObjMap.put("EnabledAttributeDataGeneratorRequired", ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED);

    // Code to instance. Each key must equal both the matching _VAL constant and the instance's own
    // constructor argument, or readResolve would return a different constant.
    valObjMap.put(new Integer(1), ADDED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    valObjMap.put(new Integer(2), ADDED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    valObjMap.put(new Integer(3), REMOVED_NON_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    valObjMap.put(new Integer(4), REMOVED_REQUIRED_EXTENSIBLE_ATTRIBUTES);
    valObjMap.put(new Integer(5), ADDED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    valObjMap.put(new Integer(6), ADDED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    valObjMap.put(new Integer(7), REMOVED_NON_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    valObjMap.put(new Integer(8), REMOVED_REQUIRED_DATA_SOURCE_ATTRIBUTES);
    valObjMap.put(new Integer(9), ADDED_PRIMARY_KEY_ATTRIBUTES);
    valObjMap.put(new Integer(10), REMOVED_PRIMARY_KEY_ATTRIBUTES);
    valObjMap.put(new Integer(11), ADDED_SUB_KEY_ATTRIBUTES);
    valObjMap.put(new Integer(12), REMOVED_SUB_KEY_ATTRIBUTES);
    valObjMap.put(new Integer(13), ADDED_NON_REQUIRED_REFERENCES);
    valObjMap.put(new Integer(14), ADDED_REQUIRED_REFERENCES);
    valObjMap.put(new Integer(15), REMOVED_NON_REQUIRED_REFERENCES);
    valObjMap.put(new Integer(16), REMOVED_REQUIRED_REFERENCES);
    valObjMap.put(new Integer(17), ADDED_NON_REQUIRED_RELATIONS);
    valObjMap.put(new Integer(18), ADDED_REQUIRED_RELATIONS);
    valObjMap.put(new Integer(19), REMOVED_NON_REQUIRED_RELATIONS);
    valObjMap.put(new Integer(20), REMOVED_REQUIRED_RELATIONS);
    valObjMap.put(new Integer(21), MODIFIED_ATTRIBUTE_XML_NAME);
    valObjMap.put(new Integer(22), MODIFIED_ATTRIBUTE_COLUMN_SOURCE);
    valObjMap.put(new Integer(23), MODIFIED_ATTRIBUTE_DATA_TYPE);
    valObjMap.put(new Integer(24), MODIFIED_ATTRIBUTE_REFERENCED_ATTRIBUTE);
    valObjMap.put(new Integer(25), ENABLED_ATTRIBUTE_REQUIRED);
    valObjMap.put(new Integer(26), MODIFIED_NON_REQUIRED_REFERENCE_REFERENCE_TYPE);
    valObjMap.put(new Integer(27), MODIFIED_REQUIRED_REFERENCE_REFERENCE_TYPE);
    valObjMap.put(new Integer(28), MODIFIED_NON_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);
    valObjMap.put(new Integer(29), MODIFIED_REQUIRED_REFERENCE_REFERENCED_CONTENT_TYPE);
    valObjMap.put(new Integer(30), MODIFIED_NON_REQUIRED_REFERENCE_KEYS);
    valObjMap.put(new Integer(31), MODIFIED_REQUIRED_REFERENCE_KEYS);
    valObjMap.put(new Integer(32), ENABLED_REFERENCE_REQUIRED);
    valObjMap.put(new Integer(33), ADDED_REFERENCE_KEYS);
    valObjMap.put(new Integer(34), REMOVED_REFERENCE_KEYS);
    valObjMap.put(new Integer(35), MODIFIED_REFERENCE_KEY_SEQUENCE);
    valObjMap.put(new Integer(36), MODIFIED_REFERENCE_KEY_ATTRIBUTE_NAME);
    valObjMap.put(new Integer(37), MODIFIED_RELATION_XML_NAME);
    valObjMap.put(new Integer(38), MODIFIED_RELATION_DB_SCHEMA);
    valObjMap.put(new Integer(39), ENABLED_RELATION_REQUIRED);
    valObjMap.put(new Integer(40), ADDED_ATTRIBUTE_DATA_GENERATOR);
    valObjMap.put(new Integer(41), REMOVED_ATTRIBUTE_DATA_GENERATOR);
    valObjMap.put(new Integer(42), ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    valObjMap.put(new Integer(43), REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    valObjMap.put(new Integer(44), ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    valObjMap.put(new Integer(45), REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR);
    valObjMap.put(new Integer(46), ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED);

    // Code to name, the reverse of strObjMap. Keeping the two consistent is what lets toString and
    // getInstance(String) round-trip.
    valStrMap.put(new Integer(1), "AddedNonRequiredExtensibleAttributes");
    valStrMap.put(new Integer(2), "AddedRequiredExtensibleAttributes");
    valStrMap.put(new Integer(3), "RemovedNonRequiredExtensibleAttributes");
    valStrMap.put(new Integer(4), "RemovedRequiredExtensibleAttributes");
    valStrMap.put(new Integer(5), "AddedNonRequiredDataSourceAttributes");
    valStrMap.put(new Integer(6), "AddedRequiredDataSourceAttributes");
    valStrMap.put(new Integer(7), "RemovedNonRequiredDataSourceAttributes");
    valStrMap.put(new Integer(8), "RemovedRequiredDataSourceAttributes");
    valStrMap.put(new Integer(9), "AddedPrimaryKeyAttributes");
    valStrMap.put(new Integer(10), "RemovedPrimaryKeyAttributes");
    valStrMap.put(new Integer(11), "AddedSubKeyAttributes");
    valStrMap.put(new Integer(12), "RemovedSubKeyAttributes");
    valStrMap.put(new Integer(13), "AddedNonRequiredReferences");
    valStrMap.put(new Integer(14), "AddedRequiredReferences");
    valStrMap.put(new Integer(15), "RemovedNonRequiredReferences");
    valStrMap.put(new Integer(16), "RemovedRequiredReferences");
    valStrMap.put(new Integer(17), "AddedNonRequiredRelations");
    valStrMap.put(new Integer(18), "AddedRequiredRelations");
    valStrMap.put(new Integer(19), "RemovedNonRequiredRelations");
    valStrMap.put(new Integer(20), "RemovedRequiredRelations");
    valStrMap.put(new Integer(21), "ModifiedAttributeXmlName");
    valStrMap.put(new Integer(22), "ModifiedAttributeColumnSource");
    valStrMap.put(new Integer(23), "ModifiedAttributeDataType");
    valStrMap.put(new Integer(24), "ModifiedAttributeReferencedAttribute");
    valStrMap.put(new Integer(25), "EnabledAttributeRequired");
    valStrMap.put(new Integer(26), "ModifiedNonRequiredReferenceReferenceType");
    valStrMap.put(new Integer(27), "ModifiedRequiredReferenceReferenceType");
    valStrMap.put(new Integer(28), "ModifiedNonRequiredReferenceReferencedContentType");
    valStrMap.put(new Integer(29), "ModifiedRequiredReferenceReferencedContentType");
    valStrMap.put(new Integer(30), "ModifiedNonRequiredReferenceKeys");
    valStrMap.put(new Integer(31), "ModifiedRequiredReferenceKeys");
    valStrMap.put(new Integer(32), "EnabledReferenceRequired");
    valStrMap.put(new Integer(33), "AddedReferenceKeys");
    valStrMap.put(new Integer(34), "RemovedReferenceKeys");
    valStrMap.put(new Integer(35), "ModifiedReferenceKeySequence");
    valStrMap.put(new Integer(36), "ModifiedReferenceKeyAttributeName");
    valStrMap.put(new Integer(37), "ModifiedRelationXmlName");
    valStrMap.put(new Integer(38), "ModifiedRelationDbSchema");
    valStrMap.put(new Integer(39), "EnabledRelationRequired");
    valStrMap.put(new Integer(40), "AddedAttributeDataGenerator");
    valStrMap.put(new Integer(41), "RemovedAttributeDataGenerator");
    valStrMap.put(new Integer(42), "AddedRequiredAttributeDataGenerator");
    valStrMap.put(new Integer(43), "RemovedRequiredAttributeDataGenerator");
    valStrMap.put(new Integer(44), "AddedNonRequiredAttributeDataGenerator");
    valStrMap.put(new Integer(45), "RemovedNonRequiredAttributeDataGenerator");
    valStrMap.put(new Integer(46), "EnabledAttributeDataGeneratorRequired");
  }
}
