/*
 * Defines a fixed set of 50 singleton constants, each carrying an int code from 1 to 50 and a
 * string name, built on EnumObject and usable wherever ITrackedProp is expected. Three static
 * lookup tables are filled once in the static initializer and afterwards only read: name to
 * constant, code to constant, and code to name. The getInstance overloads, toString and
 * readResolve all answer from these tables, so an unknown code or name yields null rather than an
 * exception. Java's textual order of static initialization creates the constants first, then the
 * empty tables, then runs the static block that fills them. readResolve returns the table's
 * constant for a deserialized object's code, so constants stay comparable with == after
 * serialization.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * The 50 public static constants below are the only instances that the lookup tables know.
 * getInstance, toString and readResolve therefore only give meaningful results for those
 * instances.
 */
public class ObjectTypeStructuralChangeTrackedProp
  extends EnumObject
  implements ITrackedProp
{
  /**
   * Each name here is exactly the text used as a key in strObjMap and as a value in valStrMap. The
   * static block repeats the literals instead of referring to these fields, so renaming one means
   * editing both places, or getInstance(X_STR) returns null. As compile-time constants, these
   * strings are inlined into any class that reads them, so changing the text also requires
   * recompiling those callers.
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
  /**
   * The names continue in the same order as the codes below, so the nth name here belongs to code
   * n. For example, ModifiedAttributeXmlName is the 21st name and pairs with
   * MODIFIED_ATTRIBUTE_XML_NAME_VAL = 21.
   */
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
  public static final String DISABLED_MULTILINGUAL_STR = "DisabledMultilingual";
  public static final String ENABLED_TARGETABLE_STR = "EnabledTargetable";
  public static final String DISABLED_TARGETABLE_STR = "DisabledTargetable";
  public static final String DISABLED_INSTANCE_TARGETING_STR = "DisabledInstanceTargeting";
  /**
   * Codes run from 1 to 50 with no gaps or repeats, in the same order as the names above. For
   * example, ADDED_PRIMARY_KEY_ATTRIBUTES_VAL is 9, and the table entries for 9 give
   * "AddedPrimaryKeyAttributes" and ADDED_PRIMARY_KEY_ATTRIBUTES. Being compile-time int
   * constants, they can serve as case labels in a switch on getValue(), and they are inlined into
   * the classes that use them.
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
   * Codes 21 to 50 follow the same one-to-one scheme as 1 to 20. Each number here must equal the
   * literal passed to the matching constructor call and the key used in both code tables.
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
  public static final int DISABLED_MULTILINGUAL_VAL = 47;
  public static final int ENABLED_TARGETABLE_VAL = 48;
  public static final int DISABLED_TARGETABLE_VAL = 49;
  public static final int DISABLED_INSTANCE_TARGETING_VAL = 50;
  /**
   * The constructor receives literal numbers rather than the _VAL fields, so each literal must be
   * kept equal to its _VAL by hand. These objects are created before the three maps declared below
   * exist. The constructor must therefore not touch the maps: at this point they are still null,
   * and a NullPointerException here would make class initialization fail.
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
  /**
   * Constants 21 to 50 keep the same pattern: each gets the code of the _VAL field with the same
   * prefix.
   */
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
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(40);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(41);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(42);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(43);
  public static final ObjectTypeStructuralChangeTrackedProp ADDED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(44);
  public static final ObjectTypeStructuralChangeTrackedProp REMOVED_NON_REQUIRED_ATTRIBUTE_DATA_GENERATOR = new ObjectTypeStructuralChangeTrackedProp(45);
  public static final ObjectTypeStructuralChangeTrackedProp ENABLED_ATTRIBUTE_DATA_GENERATOR_REQUIRED = new ObjectTypeStructuralChangeTrackedProp(46);
  public static final ObjectTypeStructuralChangeTrackedProp DISABLED_MULTILINGUAL = new ObjectTypeStructuralChangeTrackedProp(47);
  public static final ObjectTypeStructuralChangeTrackedProp ENABLED_TARGETABLE = new ObjectTypeStructuralChangeTrackedProp(48);
  public static final ObjectTypeStructuralChangeTrackedProp DISABLED_TARGETABLE = new ObjectTypeStructuralChangeTrackedProp(49);
  public static final ObjectTypeStructuralChangeTrackedProp DISABLED_INSTANCE_TARGETING = new ObjectTypeStructuralChangeTrackedProp(50);
  /**
   * Equals the number of constants declared above, 50, and the capacity hint given to each map
   * below. Adding a constant changes that count.
   */
  protected static final int PROP_COUNT = 50;
  /**
   * Maps each exact, case-sensitive name string to its constant. Only getInstance(String) reads
   * it.
   */
  private static HashMap strObjMap = new HashMap(50);
  /**
   * Maps a boxed code to its constant. getInstance(int) reads it, and readResolve reads it through
   * getInstance(int).
   */
  private static HashMap valObjMap = new HashMap(50);
  /**
   * Maps a boxed code to its name string. Only toString reads it. The maps are raw HashMaps, so
   * every get returns Object and needs the casts seen in the methods below.
   */
  private static HashMap valStrMap = new HashMap(50);
  
  /**
   * Only hands the code to EnumObject and does not register the new object in any table. An
   * instance created elsewhere with some other code would be unknown to getInstance and would get
   * null from toString.
   */
  protected ObjectTypeStructuralChangeTrackedProp(int value)
  {
    super(value);
  }
  
  /**
   * toString and readResolve both key their lookups on this number. They therefore rely on it
   * being the same code that was passed to the constructor.
   */
  public int getValue()
  {
    return super.getValue();
  }
  
  /**
   * Returns the shared constant for a code, never a new object. For example, getInstance(23) gives
   * MODIFIED_ATTRIBUTE_DATA_TYPE, while 0, a negative number or 51 gives null because no such key
   * was stored.
   */
  public static ObjectTypeStructuralChangeTrackedProp getInstance(int value)
  {
    // A fresh Integer box is made on each call. The lookup still finds the entry stored in the
    // static block because HashMap matches keys by equals and hashCode, which Integer bases on the
    // int value.
    return (ObjectTypeStructuralChangeTrackedProp)valObjMap.get(new Integer(value));
  }
  
  /**
   * Matches the name exactly, case included. getInstance("EnabledTargetable") gives
   * ENABLED_TARGETABLE, but "enabledtargetable" gives null, and a null name also gives null since
   * no null key was stored.
   */
  public static ObjectTypeStructuralChangeTrackedProp getInstance(String name)
  {
    return (ObjectTypeStructuralChangeTrackedProp)strObjMap.get(name);
  }
  
  /**
   * Returns the name registered for this object's code. For example, DISABLED_MULTILINGUAL, code
   * 47, prints "DisabledMultilingual". For each of the 50 constants, getInstance(c.toString())
   * returns c itself. The result is null for an object whose code has no entry.
   */
  public String toString()
  {
    return (String)valStrMap.get(new Integer(getValue()));
  }
  
  /**
   * When an instance goes through Java serialization, the stream mechanism calls readResolve on
   * the freshly read copy and hands the returned object to the caller instead. This keeps a single
   * object per code, so identity checks against the constants keep working after deserialization.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    // Looks the constant up by code rather than returning this, discarding the deserialized copy.
    // A stream carrying a code outside 1 to 50 therefore resolves to null. Renumbering an existing
    // constant would change which constant a previously stored number becomes.
    return getInstance(getValue());
  }
  
  /**
   * Runs after every static field above has been initialized, so all 50 constants and the three
   * empty maps exist when it starts. Its three sections each list the 50 entries in the same order
   * and must stay in agreement. A repeated key in any section would silently replace the earlier
   * entry, because HashMap.put overwrites, leaving one constant unreachable through that table.
   */
  static
  {
    // Name-to-constant entries for getInstance(String). Each literal key must match both the _STR
    // field and the string stored for the same code in valStrMap below.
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
    // Entries 21 to 50 keep the order of the constant declarations, which makes a gap or a swapped
    // name easy to spot when the sections are compared side by side.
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
    strObjMap.put("DisabledMultilingual", DISABLED_MULTILINGUAL);
    strObjMap.put("EnabledTargetable", ENABLED_TARGETABLE);
    strObjMap.put("DisabledTargetable", DISABLED_TARGETABLE);
    strObjMap.put("DisabledInstanceTargeting", DISABLED_INSTANCE_TARGETING);
    // Code-to-constant entries for getInstance(int) and readResolve. Each number must equal the
    // literal given to that constant's constructor; otherwise getInstance(c.getValue()) would not
    // return c.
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
    // A mismatch here would be silent: the wrong constant would come back for a code, and a
    // deserialized object would turn into a different constant.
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
    valObjMap.put(new Integer(47), DISABLED_MULTILINGUAL);
    valObjMap.put(new Integer(48), ENABLED_TARGETABLE);
    valObjMap.put(new Integer(49), DISABLED_TARGETABLE);
    valObjMap.put(new Integer(50), DISABLED_INSTANCE_TARGETING);
    // Code-to-name entries for toString. They use the same text as the strObjMap keys, so turning
    // a code into a name and the name back into a constant lands on the same object.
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
    valStrMap.put(new Integer(47), "DisabledMultilingual");
    valStrMap.put(new Integer(48), "EnabledTargetable");
    valStrMap.put(new Integer(49), "DisabledTargetable");
    // After this last entry, each of the three tables holds 50 entries, one per constant. Nothing
    // in the shown code changes them afterwards.
    valStrMap.put(new Integer(50), "DisabledInstanceTargeting");
  }
}
