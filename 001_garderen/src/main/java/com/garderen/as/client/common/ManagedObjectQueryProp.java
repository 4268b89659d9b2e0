/*
 * Defines a fixed set of 26 query-property constants for managed objects, each pairing an integer
 * code from 1 to 26 with a text mnemonic and one shared instance. Three static maps are built once
 * at class load and translate between these forms: mnemonic to instance, code to instance, and
 * code to mnemonic. Callers get instances from the public constants or from the two getInstance
 * lookups. They test an instance with the is* helpers or by comparing getValue against the _VAL
 * codes, and print it through toString, which yields the mnemonic. readResolve makes a
 * deserialized copy collapse back onto the matching shared instance, so identity comparisons keep
 * working after serialization.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * Query properties for ManagedObjects.
 */
public class ManagedObjectQueryProp extends EnumObject implements IObjectProp, ITranslatableConst
{
  // mnemonics of the query properties
  public static final String                CHANNEL_STR                      = "Channel";

  public static final String                SITE_STR                         = "Site";

  public static final String                TAXONOMY_STR                     = "Taxonomy";

  public static final String                OBJECT_TYPE_DISPLAY_NAME_STR     = "ObjectTypeDisplayName";

  public static final String                OBJECT_TYPE_XML_NAME_STR         = "ObjectTypeXmlName";
  
  /**
   * Unlike the other mnemonics this one starts with a lower-case letter. Because
   * getInstance(String) matches keys exactly, only "resultTranslationStatus" resolves to
   * RESULT_TRANSLATION_STATUS, and "ResultTranslationStatus" gives null.
   */
  public static final String                RESULT_TRANSLATION_STATUS_STR    = "resultTranslationStatus";

  public static final String                REFERENCE_REFERRER_ID_STR        = "ReferenceReferrerId";

  public static final String                REFERENCE_TYPE_STR              = "ReferenceType";

  public static final String                REFERENCE_NAME_STR               = "ReferenceName";

  public static final String                REFERENCE_REFERENT_ID_STR        = "ReferenceReferentId";

  public static final String                TRANSLATION_LOCALE_STR           = "TranslationLocale";
  
  public static final String                TRANSLATION_GROUP_SIZE_STR       = "TranslationGroupSize";
  
  public static final String                OBJECT_LABEL_ID_STR              = "ObjectLabelId";
  
  public static final String                OBJECT_LABEL_IDS_STR             = "ObjectLabelIds";

  public static final String                DOMAIN_LABEL_ID_STR              = "DomainLabelId";
  
  public static final String                CATEGORY_COUNT_STR               = "CategoryCount";

  public static final String                NON_MIGRATED_CATEGORY_COUNT_STR  = "NonMigratedCategoryCount";

  public static final String                AUTO_PUBLISH_SITE_REF_STR        = "AutoPublishSiteRef";

  public static final String                AUTO_PUBLISH_SITE_NAME_STR       = "AutoPublishSiteName";

  public static final String                AUTO_PUBLISH_STAGE_NAME_STR      = "AutoPublishStageName";

  public static final String                AUTO_PUBLISH_TIMESTAMP_STR       = "AutoPublishTimestamp";

  public static final String                AUTO_PUBLISH_STATUS_STR          = "AutoPublishStatus";

  public static final String                AUTO_PUBLISH_ENLISTER_STR        = "AutoPublishEnlister";

  public static final String                AUTO_UNPUBLISH_TIMESTAMP_STR     = "AutoUnpublishTimestamp";

  public static final String                AUTO_UNPUBLISH_STATUS_STR        = "AutoUnpublishStatus";

  public static final String                AUTO_UNPUBLISH_ENLISTER_STR      = "AutoUnpublishEnlister";

  // values for the above mnemonics
  public static final int                   CHANNEL_VAL                      = 1;

  public static final int                   SITE_VAL                         = 2;

  public static final int                   TAXONOMY_VAL                     = 3;

  public static final int                   OBJECT_TYPE_DISPLAY_NAME_VAL     = 4;

  public static final int                   OBJECT_TYPE_XML_NAME_VAL         = 5;
  
  public static final int                   RESULT_TRANSLATION_STATUS_VAL    = 6;

  public static final int                   REFERENCE_REFERRER_ID_VAL        = 7;

  public static final int                   REFERENCE_TYPE_VAL              = 8;

  public static final int                   REFERENCE_NAME_VAL               = 9;

  public static final int                   REFERENCE_REFERENT_ID_VAL        = 10;

  public static final int                   TRANSLATION_LOCALE_VAL           = 11;

  public static final int                   TRANSLATION_GROUP_SIZE_VAL       = 12;
  
  public static final int                   OBJECT_LABEL_ID_VAL              = 13;
  
  public static final int                   OBJECT_LABEL_IDS_VAL             = 14;

  public static final int                   DOMAIN_LABEL_ID_VAL              = 15;
  
  public static final int                   CATEGORY_COUNT_VAL               = 16;

  public static final int                   NON_MIGRATED_CATEGORY_COUNT_VAL  = 17;

  public static final int                   AUTO_PUBLISH_SITE_REF_VAL        = 18;

  public static final int                   AUTO_PUBLISH_SITE_NAME_VAL       = 19;

  public static final int                   AUTO_PUBLISH_STAGE_NAME_VAL      = 20;

  public static final int                   AUTO_PUBLISH_TIMESTAMP_VAL       = 21;

  public static final int                   AUTO_PUBLISH_STATUS_VAL          = 22;

  public static final int                   AUTO_PUBLISH_ENLISTER_VAL        = 23;

  public static final int                   AUTO_UNPUBLISH_TIMESTAMP_VAL     = 24;

  public static final int                   AUTO_UNPUBLISH_STATUS_VAL        = 25;

  public static final int                   AUTO_UNPUBLISH_ENLISTER_VAL      = 26;

  /**
   * The codes defined above run from 1 to 26 without gaps, and MIN_VAL and MAX_VAL state those
   * bounds. A property appended after AUTO_UNPUBLISH_ENLISTER_VAL would take 27, and MAX_VAL and
   * PROP_COUNT are set by hand, so they would have to follow.
   */
  public static final int                   MIN_VAL                           = 1;

  public static final int                   MAX_VAL                           = 26;

  /**
   * Indicates the number of properties that this object supports.
   */
  protected static final int                PROP_COUNT                       = 26;

  // EnumObject membership definitions
  public static final ManagedObjectQueryProp CHANNEL                          = new ManagedObjectQueryProp(CHANNEL_VAL);
  /**
   * Each shared instance is built once from its _VAL code. The constructor registers it nowhere,
   * so a new constant is found by getInstance, toString and readResolve only after it is also put
   * into all three maps in the static block below.
   */
  public static final ManagedObjectQueryProp SITE                             = new ManagedObjectQueryProp(SITE_VAL);

  public static final ManagedObjectQueryProp TAXONOMY                         = new ManagedObjectQueryProp(TAXONOMY_VAL);
  public static final ManagedObjectQueryProp OBJECT_TYPE_DISPLAY_NAME         = new ManagedObjectQueryProp(OBJECT_TYPE_DISPLAY_NAME_VAL);
  public static final ManagedObjectQueryProp OBJECT_TYPE_XML_NAME             = new ManagedObjectQueryProp(OBJECT_TYPE_XML_NAME_VAL);
  public static final ManagedObjectQueryProp RESULT_TRANSLATION_STATUS        = new ManagedObjectQueryProp(RESULT_TRANSLATION_STATUS_VAL);
  
  public static final ManagedObjectQueryProp REFERENCE_REFERRER_ID            = new ManagedObjectQueryProp(REFERENCE_REFERRER_ID_VAL);
  public static final ManagedObjectQueryProp REFERENCE_TYPE                   = new ManagedObjectQueryProp(REFERENCE_TYPE_VAL);
  public static final ManagedObjectQueryProp REFERENCE_NAME                   = new ManagedObjectQueryProp(REFERENCE_NAME_VAL);
  public static final ManagedObjectQueryProp REFERENCE_REFERENT_ID            = new ManagedObjectQueryProp(REFERENCE_REFERENT_ID_VAL);
  public static final ManagedObjectQueryProp TRANSLATION_LOCALE               = new ManagedObjectQueryProp(TRANSLATION_LOCALE_VAL);
  public static final ManagedObjectQueryProp TRANSLATION_GROUP_SIZE           = new ManagedObjectQueryProp(TRANSLATION_GROUP_SIZE_VAL);
  public static final ManagedObjectQueryProp OBJECT_LABEL_ID                  = new ManagedObjectQueryProp(OBJECT_LABEL_ID_VAL);
  public static final ManagedObjectQueryProp OBJECT_LABEL_IDS                 = new ManagedObjectQueryProp(OBJECT_LABEL_IDS_VAL);
  public static final ManagedObjectQueryProp DOMAIN_LABEL_ID                  = new ManagedObjectQueryProp(DOMAIN_LABEL_ID_VAL);
  public static final ManagedObjectQueryProp CATEGORY_COUNT                   = new ManagedObjectQueryProp(CATEGORY_COUNT_VAL);

  public static final ManagedObjectQueryProp NON_MIGRATED_CATEGORY_COUNT      = new ManagedObjectQueryProp(
                                                                                                           NON_MIGRATED_CATEGORY_COUNT_VAL);

  public static final ManagedObjectQueryProp AUTO_PUBLISH_SITE_REF            = new ManagedObjectQueryProp(
                                                                                                           AUTO_PUBLISH_SITE_REF_VAL);

  public static final ManagedObjectQueryProp AUTO_PUBLISH_SITE_NAME           = new ManagedObjectQueryProp(
                                                                                                           AUTO_PUBLISH_SITE_NAME_VAL);

  public static final ManagedObjectQueryProp AUTO_PUBLISH_STAGE_NAME          = new ManagedObjectQueryProp(
                                                                                                           AUTO_PUBLISH_STAGE_NAME_VAL);

  public static final ManagedObjectQueryProp AUTO_PUBLISH_TIMESTAMP           = new ManagedObjectQueryProp(
                                                                                                           AUTO_PUBLISH_TIMESTAMP_VAL);

  public static final ManagedObjectQueryProp AUTO_PUBLISH_STATUS              = new ManagedObjectQueryProp(
                                                                                                           AUTO_PUBLISH_STATUS_VAL);

  public static final ManagedObjectQueryProp AUTO_PUBLISH_ENLISTER            = new ManagedObjectQueryProp(
                                                                                                           AUTO_PUBLISH_ENLISTER_VAL);

  public static final ManagedObjectQueryProp AUTO_UNPUBLISH_TIMESTAMP         = new ManagedObjectQueryProp(
                                                                                                           AUTO_UNPUBLISH_TIMESTAMP_VAL);

  public static final ManagedObjectQueryProp AUTO_UNPUBLISH_STATUS            = new ManagedObjectQueryProp(
                                                                                                           AUTO_UNPUBLISH_STATUS_VAL);

  public static final ManagedObjectQueryProp AUTO_UNPUBLISH_ENLISTER          = new ManagedObjectQueryProp(
                                                                                                           AUTO_UNPUBLISH_ENLISTER_VAL);

  /**
   * Keyed by the exact, case-sensitive mnemonic string. PROP_COUNT is only the starting capacity
   * handed to HashMap, not a limit on the number of entries.
   */
  private static HashMap                    strObjMap                        = new HashMap(
                                                                                                           PROP_COUNT);

  /**
   * Keyed by boxed Integer codes. HashMap compares keys with equals, which Integer implements by
   * numeric value, so a freshly made new Integer(5) finds the entry stored under a different new
   * Integer(5).
   */
  private static HashMap                    valObjMap                        = new HashMap(
                                                                                                           PROP_COUNT);

  /**
   * Holds the reverse of strObjMap on the code side and supplies the text that toString returns.
   */
  private static HashMap                    valStrMap                        = new HashMap(
                                                                                                           PROP_COUNT);

  /**
   * Static initialisers run in textual order, so this block must stay after the constant and map
   * declarations it reads from and fills.
   */
  static
  {
    // Each of the three groups below has to list every property. Leaving one out makes that lookup
    // return null for it; for example, a property missing from valStrMap would print as null.
    strObjMap.put(CHANNEL_STR, CHANNEL);
    strObjMap.put(SITE_STR, SITE);
    strObjMap.put(TAXONOMY_STR, TAXONOMY);
    strObjMap.put(OBJECT_TYPE_DISPLAY_NAME_STR, OBJECT_TYPE_DISPLAY_NAME);
    strObjMap.put(OBJECT_TYPE_XML_NAME_STR, OBJECT_TYPE_XML_NAME);
    strObjMap.put(RESULT_TRANSLATION_STATUS_STR, RESULT_TRANSLATION_STATUS);
    strObjMap.put(REFERENCE_REFERRER_ID_STR, REFERENCE_REFERRER_ID);
    strObjMap.put(REFERENCE_TYPE_STR, REFERENCE_TYPE);
    strObjMap.put(REFERENCE_NAME_STR, REFERENCE_NAME);
    strObjMap.put(REFERENCE_REFERENT_ID_STR, REFERENCE_REFERENT_ID);
    strObjMap.put(TRANSLATION_LOCALE_STR, TRANSLATION_LOCALE);
    strObjMap.put(TRANSLATION_GROUP_SIZE_STR, TRANSLATION_GROUP_SIZE);
    strObjMap.put(OBJECT_LABEL_ID_STR, OBJECT_LABEL_ID);
    strObjMap.put(OBJECT_LABEL_IDS_STR, OBJECT_LABEL_IDS);
    strObjMap.put(DOMAIN_LABEL_ID_STR, DOMAIN_LABEL_ID);
    strObjMap.put(CATEGORY_COUNT_STR, CATEGORY_COUNT);
    strObjMap.put(NON_MIGRATED_CATEGORY_COUNT_STR, NON_MIGRATED_CATEGORY_COUNT);
    strObjMap.put(AUTO_PUBLISH_SITE_REF_STR, AUTO_PUBLISH_SITE_REF);
    strObjMap.put(AUTO_PUBLISH_SITE_NAME_STR, AUTO_PUBLISH_SITE_NAME);
    strObjMap.put(AUTO_PUBLISH_STAGE_NAME_STR, AUTO_PUBLISH_STAGE_NAME);
    strObjMap.put(AUTO_PUBLISH_TIMESTAMP_STR, AUTO_PUBLISH_TIMESTAMP);
    strObjMap.put(AUTO_PUBLISH_STATUS_STR, AUTO_PUBLISH_STATUS);
    strObjMap.put(AUTO_PUBLISH_ENLISTER_STR, AUTO_PUBLISH_ENLISTER);
    strObjMap.put(AUTO_UNPUBLISH_TIMESTAMP_STR, AUTO_UNPUBLISH_TIMESTAMP);
    strObjMap.put(AUTO_UNPUBLISH_STATUS_STR, AUTO_UNPUBLISH_STATUS);
    strObjMap.put(AUTO_UNPUBLISH_ENLISTER_STR, AUTO_UNPUBLISH_ENLISTER);

    // Holds the same 26 properties keyed by code, which getInstance(int) and therefore readResolve
    // depend on.
    valObjMap.put(new Integer(CHANNEL_VAL), CHANNEL);
    valObjMap.put(new Integer(SITE_VAL), SITE);
    valObjMap.put(new Integer(TAXONOMY_VAL), TAXONOMY);
    valObjMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME);
    valObjMap.put(new Integer(OBJECT_TYPE_XML_NAME_VAL), OBJECT_TYPE_XML_NAME);
    valObjMap.put(new Integer(RESULT_TRANSLATION_STATUS_VAL), RESULT_TRANSLATION_STATUS);
    valObjMap.put(new Integer(REFERENCE_REFERRER_ID_VAL), REFERENCE_REFERRER_ID);
    valObjMap.put(new Integer(REFERENCE_TYPE_VAL), REFERENCE_TYPE);
    valObjMap.put(new Integer(REFERENCE_NAME_VAL), REFERENCE_NAME);
    valObjMap.put(new Integer(REFERENCE_REFERENT_ID_VAL), REFERENCE_REFERENT_ID);
    valObjMap.put(new Integer(TRANSLATION_LOCALE_VAL), TRANSLATION_LOCALE);
    valObjMap.put(new Integer(TRANSLATION_GROUP_SIZE_VAL), TRANSLATION_GROUP_SIZE);
    valObjMap.put(new Integer(OBJECT_LABEL_ID_VAL), OBJECT_LABEL_ID);
    valObjMap.put(new Integer(OBJECT_LABEL_IDS_VAL), OBJECT_LABEL_IDS);
    valObjMap.put(new Integer(DOMAIN_LABEL_ID_VAL), DOMAIN_LABEL_ID);
    valObjMap.put(new Integer(CATEGORY_COUNT_VAL), CATEGORY_COUNT);
    valObjMap.put(new Integer(NON_MIGRATED_CATEGORY_COUNT_VAL), NON_MIGRATED_CATEGORY_COUNT);
    valObjMap.put(new Integer(AUTO_PUBLISH_SITE_REF_VAL), AUTO_PUBLISH_SITE_REF);
    valObjMap.put(new Integer(AUTO_PUBLISH_SITE_NAME_VAL), AUTO_PUBLISH_SITE_NAME);
    valObjMap.put(new Integer(AUTO_PUBLISH_STAGE_NAME_VAL), AUTO_PUBLISH_STAGE_NAME);
    valObjMap.put(new Integer(AUTO_PUBLISH_TIMESTAMP_VAL), AUTO_PUBLISH_TIMESTAMP);
    valObjMap.put(new Integer(AUTO_PUBLISH_STATUS_VAL), AUTO_PUBLISH_STATUS);
    valObjMap.put(new Integer(AUTO_PUBLISH_ENLISTER_VAL), AUTO_PUBLISH_ENLISTER);
    valObjMap.put(new Integer(AUTO_UNPUBLISH_TIMESTAMP_VAL), AUTO_UNPUBLISH_TIMESTAMP);
    valObjMap.put(new Integer(AUTO_UNPUBLISH_STATUS_VAL), AUTO_UNPUBLISH_STATUS);
    valObjMap.put(new Integer(AUTO_UNPUBLISH_ENLISTER_VAL), AUTO_UNPUBLISH_ENLISTER);

    // Holds the code-to-mnemonic pairs; for example, key 2 maps to "Site", which is what
    // SITE.toString() returns.
    valStrMap.put(new Integer(CHANNEL_VAL), CHANNEL_STR);
    valStrMap.put(new Integer(SITE_VAL), SITE_STR);
    valStrMap.put(new Integer(TAXONOMY_VAL), TAXONOMY_STR);
    valStrMap.put(new Integer(OBJECT_TYPE_DISPLAY_NAME_VAL), OBJECT_TYPE_DISPLAY_NAME_STR);
    valStrMap.put(new Integer(OBJECT_TYPE_XML_NAME_VAL), OBJECT_TYPE_XML_NAME_STR);
    valStrMap.put(new Integer(RESULT_TRANSLATION_STATUS_VAL), RESULT_TRANSLATION_STATUS_STR);
    valStrMap.put(new Integer(REFERENCE_REFERRER_ID_VAL), REFERENCE_REFERRER_ID_STR);
    valStrMap.put(new Integer(REFERENCE_TYPE_VAL), REFERENCE_TYPE_STR);
    valStrMap.put(new Integer(REFERENCE_NAME_VAL), REFERENCE_NAME_STR);
    valStrMap.put(new Integer(REFERENCE_REFERENT_ID_VAL), REFERENCE_REFERENT_ID_STR);
    valStrMap.put(new Integer(TRANSLATION_LOCALE_VAL), TRANSLATION_LOCALE_STR);
    valStrMap.put(new Integer(TRANSLATION_GROUP_SIZE_VAL), TRANSLATION_GROUP_SIZE_STR);
    valStrMap.put(new Integer(OBJECT_LABEL_ID_VAL), OBJECT_LABEL_ID_STR);
    valStrMap.put(new Integer(OBJECT_LABEL_IDS_VAL), OBJECT_LABEL_IDS_STR);
    valStrMap.put(new Integer(DOMAIN_LABEL_ID_VAL), DOMAIN_LABEL_ID_STR);
    valStrMap.put(new Integer(CATEGORY_COUNT_VAL), CATEGORY_COUNT_STR);
    valStrMap.put(new Integer(NON_MIGRATED_CATEGORY_COUNT_VAL), NON_MIGRATED_CATEGORY_COUNT_STR);
    valStrMap.put(new Integer(AUTO_PUBLISH_SITE_REF_VAL), AUTO_PUBLISH_SITE_REF_STR);
    valStrMap.put(new Integer(AUTO_PUBLISH_SITE_NAME_VAL), AUTO_PUBLISH_SITE_NAME_STR);
    valStrMap.put(new Integer(AUTO_PUBLISH_STAGE_NAME_VAL), AUTO_PUBLISH_STAGE_NAME_STR);
    valStrMap.put(new Integer(AUTO_PUBLISH_TIMESTAMP_VAL), AUTO_PUBLISH_TIMESTAMP_STR);
    valStrMap.put(new Integer(AUTO_PUBLISH_STATUS_VAL), AUTO_PUBLISH_STATUS_STR);
    valStrMap.put(new Integer(AUTO_PUBLISH_ENLISTER_VAL), AUTO_PUBLISH_ENLISTER_STR);
    valStrMap.put(new Integer(AUTO_UNPUBLISH_TIMESTAMP_VAL), AUTO_UNPUBLISH_TIMESTAMP_STR);
    valStrMap.put(new Integer(AUTO_UNPUBLISH_STATUS_VAL), AUTO_UNPUBLISH_STATUS_STR);
    valStrMap.put(new Integer(AUTO_UNPUBLISH_ENLISTER_VAL), AUTO_UNPUBLISH_ENLISTER_STR);
  }

  // EnumObject Implementation
  protected ManagedObjectQueryProp(int val)
  {
    // Hands the code to EnumObject. Because the constructor is protected, code outside this
    // package can create further instances only through a subclass.
    super(val);
  }

  /**
   * Return the value of this element.
   */
  public int getValue()
  {
    // Delegates to the superclass, which received the code in the constructor. Every is* test, map
    // lookup and toString call here is driven by this value.
    return super.getValue();
  }

  /**
   * Maps a numeric code back to its shared instance. Any code outside 1 to 26, such as 0 or 27, is
   * absent from valObjMap and yields null, so callers must check the result.
   */
  public static ManagedObjectQueryProp getInstance(int val)
  {
    // Boxing the int lets the lookup match the Integer keys stored in the static block.
    return (ManagedObjectQueryProp) valObjMap.get(new Integer(val));
  }

  /**
   * Looks up by exact mnemonic: "Taxonomy" returns TAXONOMY, while "taxonomy" or null returns
   * null, because no such key, and no null key, is ever stored.
   */
  public static ManagedObjectQueryProp getInstance(String val)
  {
    return (ManagedObjectQueryProp) strObjMap.get(val);
  }

  /**
   * The is* helpers compare codes rather than references, so they give the same answer for any
   * instance carrying that code, including a copy that has not passed through readResolve.
   */
  public boolean isChannel()
  {
    return (getValue() == CHANNEL_VAL);
  }

  public boolean isSite()
  {
    return (getValue() == SITE_VAL);
  }

  public boolean isTaxonomy()
  {
    return (getValue() == TAXONOMY_VAL);
  }

  /**
   * Tests for OBJECT_TYPE_DISPLAY_NAME, code 4. The XML-name property, code 5, is tested
   * separately by isObjectTypeXmlName.
   */
  public boolean isObjectTypeName()
  {
    return (getValue() == OBJECT_TYPE_DISPLAY_NAME_VAL);
  }
  
  public boolean isObjectTypeXmlName()
  {
    return (getValue() == OBJECT_TYPE_XML_NAME_VAL);
  }

  /**
   * Returns the mnemonic rather than a generic object description; for example, REFERENCE_TYPE
   * prints as "ReferenceType". For a code missing from valStrMap the result is null.
   */
  public String toString()
  {
    String returnVal = (String) valStrMap.get(new Integer(getValue()));

    return returnVal;
  }

  /**
   * When an instance is deserialized, Java serialization calls readResolve and uses its return
   * value in place of the object just read. A deserialized property is therefore swapped for the
   * shared constant with the same code, and == comparisons against the constants still hold.
   */
  public Object readResolve() throws ObjectStreamException
  {
    // If the stream carries a code with no entry in valObjMap, getInstance returns null and the
    // deserialized value becomes null.
    return getInstance(getValue());
  }
}
