/*
 * Defines a fixed set of 24 properties of an ExcludedJobItem as constants built on EnumObject,
 * each carrying an int value and a string name. For each property, a Compare.Attribute pulls the
 * matching Comparable out of an ExcludedJobItem. A caller can therefore pick a property by value
 * or by name through getInstance and then ask it for a Comparator that sorts items by that
 * property. Four static maps, filled once in the static initializer, tie values to constants,
 * names and attributes; the lookup methods only read them afterward. Deserialization goes through
 * readResolve so each property is still represented by its one shared constant.
 */
package com.garderen.as.client.common;

import com.garderen.as.common.Compare;
import com.garderen.as.common.Compare.Attribute;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Instances exist only as the static constants below, because the constructor is private;
 * EnumObject holds the int value that every map lookup here is keyed on.
 */
public class ExcludedJobItemProp extends EnumObject implements IObjectProp, ITranslatableConst
{
	/**
	 * These names are what getInstance(String) accepts and what toString returns; matching is
	 * exact and case-sensitive, so "jobid" finds nothing where "JobId" finds JOB_ID.
	 */
	public static final String JOB_ID_STR = "JobId";
	public static final String ITEM_ID_STR = "ItemId";
	public static final String ITEM_NAME_STR = "ItemName";
	public static final String ITEM_OBJECT_TYPE_ID_STR = "ItemObjectTypeId";
	public static final String ITEM_OBJECT_TYPE_DISPLAY_NAME_STR = "ItemObjectTypeDisplayName";
	public static final String REFERRER_ID_STR = "ReferrerId";
	public static final String REFERRER_NAME_STR = "ReferrerName";
	public static final String REFERRER_OBJECT_TYPE_ID_STR = "ReferrerObjectTypeId";
	public static final String REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR = "ReferrerObjectTypeDisplayName";
	public static final String PRIMARY_ID_STR = "PrimaryId";
	public static final String PRIMARY_NAME_STR = "PrimaryName";
	public static final String PRIMARY_OBJECT_TYPE_ID_STR = "PrimaryObjectTypeId";
	public static final String PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR = "PrimaryObjectTypeDisplayName";
	public static final String ITEM_APPROVAL_STATUS_STR = "ItemApprovalStatus";
	public static final String ITEM_JOB_STATUS_STR = "ItemJobStatus";
	public static final String ITEM_JOB_STATUS_LABEL_STR = "ItemJobStatusLabel";
	public static final String ITEM_JOB_STATUS_SUMMARY_STR = "ItemJobStatusSummary";
	public static final String ITEM_JOB_STATUS_DETAIL_STR = "ItemJobStatusDetail";
	public static final String FATAL_STR = "Fatal";
	public static final String REFERRER_RELATION_STR = "ReferrerRelation";
	public static final String ITEM_LOCALE_STR = "ItemLocale";
	public static final String ITEM_TRANSLATION_GROUP_ID_STR = "ItemTranslationGroupId";
	/**
	 * The two date names drop the Item prefix that their constant names carry, so toString on
	 * ITEM_PUBLISH_DATE yields "PublishDate", and getInstance("ItemPublishDate") returns null.
	 */
	public static final String ITEM_PUBLISH_DATE_STR = "PublishDate";
	public static final String ITEM_UNPUBLISH_DATE_STR = "UnpublishDate";

	/**
	 * Values run from 1 to 24 with no gaps or repeats. A repeated value would make a later put in
	 * the static block overwrite an earlier one, so two properties would then share one constant,
	 * name and attribute.
	 */
	public static final int JOB_ID_VAL = 1;
	public static final int ITEM_ID_VAL = 2;
	public static final int ITEM_NAME_VAL = 3;
	public static final int ITEM_OBJECT_TYPE_ID_VAL = 4;
	public static final int ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL = 5;
	public static final int REFERRER_ID_VAL = 6;
	public static final int REFERRER_NAME_VAL = 7;
	public static final int REFERRER_OBJECT_TYPE_ID_VAL = 8;
	public static final int REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL = 9;
	public static final int PRIMARY_ID_VAL = 10;
	public static final int PRIMARY_NAME_VAL = 11;
	public static final int PRIMARY_OBJECT_TYPE_ID_VAL = 12;
	public static final int PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL = 13;
	public static final int ITEM_APPROVAL_STATUS_VAL = 14;
	public static final int ITEM_JOB_STATUS_VAL = 15;
	public static final int ITEM_JOB_STATUS_LABEL_VAL = 16;
	public static final int ITEM_JOB_STATUS_SUMMARY_VAL = 17;
	public static final int ITEM_JOB_STATUS_DETAIL_VAL = 18;
	public static final int FATAL_VAL = 19;
	public static final int REFERRER_RELATION_VAL = 20;
	public static final int ITEM_LOCALE_VAL = 21;
	public static final int ITEM_TRANSLATION_GROUP_ID_VAL = 22;
	public static final int ITEM_PUBLISH_DATE_VAL = 23;
	public static final int ITEM_UNPUBLISH_DATE_VAL = 24;
	/**
	 * Only used as the initial capacity of the four lookup maps; it matches the number of
	 * properties, but the maps would still grow if more entries were put.
	 */
	private static final int PROP_COUNT = 24;

	/**
	 * Each constant is created once during class initialization. Code elsewhere can compare
	 * properties with == because readResolve maps deserialized copies back onto these same
	 * objects.
	 */
	public final static ExcludedJobItemProp JOB_ID = new ExcludedJobItemProp(JOB_ID_VAL);
	public final static ExcludedJobItemProp ITEM_ID = new ExcludedJobItemProp(ITEM_ID_VAL);
	public final static ExcludedJobItemProp ITEM_NAME = new ExcludedJobItemProp(ITEM_NAME_VAL);
	public final static ExcludedJobItemProp ITEM_OBJECT_TYPE_ID = new ExcludedJobItemProp(ITEM_OBJECT_TYPE_ID_VAL);
	public final static ExcludedJobItemProp ITEM_OBJECT_TYPE_DISPLAY_NAME = new ExcludedJobItemProp(ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL);
	public final static ExcludedJobItemProp REFERRER_ID = new ExcludedJobItemProp(REFERRER_ID_VAL);
	public final static ExcludedJobItemProp REFERRER_NAME = new ExcludedJobItemProp(REFERRER_NAME_VAL);
	public final static ExcludedJobItemProp REFERRER_OBJECT_TYPE_ID = new ExcludedJobItemProp(REFERRER_OBJECT_TYPE_ID_VAL);
	public final static ExcludedJobItemProp REFERRER_OBJECT_TYPE_DISPLAY_NAME = new ExcludedJobItemProp(REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL);
	public final static ExcludedJobItemProp PRIMARY_ID = new ExcludedJobItemProp(PRIMARY_ID_VAL);
	public final static ExcludedJobItemProp PRIMARY_NAME = new ExcludedJobItemProp(PRIMARY_NAME_VAL);
	public final static ExcludedJobItemProp PRIMARY_OBJECT_TYPE_ID = new ExcludedJobItemProp(PRIMARY_OBJECT_TYPE_ID_VAL);
	public final static ExcludedJobItemProp PRIMARY_OBJECT_TYPE_DISPLAY_NAME = new ExcludedJobItemProp(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL);
	public final static ExcludedJobItemProp ITEM_APPROVAL_STATUS = new ExcludedJobItemProp(ITEM_APPROVAL_STATUS_VAL);
	public final static ExcludedJobItemProp ITEM_JOB_STATUS = new ExcludedJobItemProp(ITEM_JOB_STATUS_VAL);
	public final static ExcludedJobItemProp ITEM_JOB_STATUS_LABEL = new ExcludedJobItemProp(ITEM_JOB_STATUS_LABEL_VAL);
	public final static ExcludedJobItemProp ITEM_JOB_STATUS_SUMMARY = new ExcludedJobItemProp(ITEM_JOB_STATUS_SUMMARY_VAL);
	public final static ExcludedJobItemProp ITEM_JOB_STATUS_DETAIL = new ExcludedJobItemProp(ITEM_JOB_STATUS_DETAIL_VAL);
	public final static ExcludedJobItemProp FATAL = new ExcludedJobItemProp(FATAL_VAL);
	public final static ExcludedJobItemProp REFERRER_RELATION = new ExcludedJobItemProp(REFERRER_RELATION_VAL);
	public final static ExcludedJobItemProp ITEM_LOCALE = new ExcludedJobItemProp(ITEM_LOCALE_VAL);
	public final static ExcludedJobItemProp ITEM_TRANSLATION_GROUP_ID = new ExcludedJobItemProp(ITEM_TRANSLATION_GROUP_ID_VAL);
	public final static ExcludedJobItemProp ITEM_PUBLISH_DATE = new ExcludedJobItemProp(ITEM_PUBLISH_DATE_VAL);
	public final static ExcludedJobItemProp ITEM_UNPUBLISH_DATE = new ExcludedJobItemProp(ITEM_UNPUBLISH_DATE_VAL);

	/**
	 * Each attribute turns one ExcludedJobItem into the Comparable that Compare sorts by. The
	 * reference-valued properties compare the getId() of the reference rather than the reference
	 * itself, so the reference returned by the getter must be non-null.
	 */
	public static final Attribute<ExcludedJobItem> JOB_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getJobId().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getItemRef().getId();
		}
	};

	/**
	 * Name-like attributes return the item's value directly, so the order is whatever that value's
	 * own compareTo gives.
	 */
	public static final Attribute<ExcludedJobItem> ITEM_NAME_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getItemName();
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_OBJECT_TYPE_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getItemObjectTypeRef().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_OBJECT_TYPE_DISPLAY_NAME_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getItemObjectTypeDisplayName();
		}
	};

	public static final Attribute<ExcludedJobItem> REFERRER_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getReferrerRef().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> REFERRER_NAME_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getReferrerName();
		}
	};

	public static final Attribute<ExcludedJobItem> REFERRER_OBJECT_TYPE_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getReferrerObjectTypeRef().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> REFERRER_OBJECT_TYPE_DISPLAY_NAME_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getReferrerObjectTypeDisplayName();
		}
	};

	public static final Attribute<ExcludedJobItem> PRIMARY_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getPrimaryRef().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> PRIMARY_NAME_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getPrimaryName();
		}
	};

	public static final Attribute<ExcludedJobItem> PRIMARY_OBJECT_TYPE_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getPrimaryObjectTypeRef().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> PRIMARY_OBJECT_TYPE_DISPLAY_NAME_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getPrimaryObjectTypeDisplayName();
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_APPROVAL_STATUS_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getItemApprovalStatus();
		}
	};

	/**
	 * Sorts by the numeric value of the job status, not by any text for it, so the order follows
	 * the status codes rather than their spelling.
	 */
	public static final Attribute<ExcludedJobItem> ITEM_JOB_STATUS_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getItemJobStatus().getValue();
		}
	};

	/**
	 * Unlike the others, the label, summary and detail attributes implement the get that also
	 * takes a Locale and compare the text localized to it. The locale handed to getComparator is
	 * therefore what decides their order.
	 */
	public static final Attribute<ExcludedJobItem> ITEM_JOB_STATUS_LABEL_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem, Locale locale)
		{
			return excludedJobItem.getLabel().localize(locale);
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_JOB_STATUS_SUMMARY_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem, Locale locale)
		{
			return excludedJobItem.getSummary().localize(locale);
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_JOB_STATUS_DETAIL_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem, Locale locale)
		{
			return excludedJobItem.getDetail().localize(locale);
		}
	};

	public static final Attribute<ExcludedJobItem> REFERRER_RELATION_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getReferrerRelation();
		}
	};

	/**
	 * Defined after REFERRER_RELATION here, but FATAL keeps value 19 and REFERRER_RELATION 20;
	 * only the values and map entries matter, not the order of these fields.
	 */
	public static final Attribute<ExcludedJobItem> FATAL_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getFatal();
		}
	};

	/**
	 * Compares the locale's string form, so the order is plain text order of those strings;
	 * "en_US" sorts before "fr_FR" because "e" comes before "f".
	 */
	public static final Attribute<ExcludedJobItem> ITEM_LOCALE_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getLocale().toString();
		}
	};

	/**
	 * Like the other id attributes, this one compares the id inside the translation group
	 * reference, not the reference object.
	 */
	public static final Attribute<ExcludedJobItem> ITEM_TRANSLATION_GROUP_ID_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getTranslationGroupId().getId();
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_PUBLISH_DATE_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getPublishDate();
		}
	};

	public static final Attribute<ExcludedJobItem> ITEM_UNPUBLISH_DATE_COMPARE_ATTRIBUTE = new Compare.Attribute<ExcludedJobItem>()
	{
		public Comparable get(ExcludedJobItem excludedJobItem)
		{
			return excludedJobItem.getUnpublishDate();
		}
	};

	/**
	 * These maps must be created before the static block fills them. Java runs static initializers
	 * in textual order, so moving the block above these lines would break class initialization.
	 */
	private static Map<String, ExcludedJobItemProp> strObjMap = new HashMap<String, ExcludedJobItemProp>(PROP_COUNT);
	private static Map<Integer, ExcludedJobItemProp> valObjMap = new HashMap<Integer, ExcludedJobItemProp>(PROP_COUNT);
	private static Map<Integer, String> valStrMap = new HashMap<Integer, String>(PROP_COUNT);
	private static Map<Integer, Compare.Attribute<ExcludedJobItem>> valCompAttr = new HashMap<Integer, Compare.Attribute<ExcludedJobItem>>(PROP_COUNT);

	static{
		// Every property needs an entry in all four maps. One that is left out makes getInstance,
		// toString or getCompareAttribute return null for it without any error here.
		strObjMap.put(JOB_ID_STR, JOB_ID);
		strObjMap.put(ITEM_ID_STR, ITEM_ID);
		strObjMap.put(ITEM_NAME_STR, ITEM_NAME);
		strObjMap.put(ITEM_OBJECT_TYPE_ID_STR, ITEM_OBJECT_TYPE_ID);
		strObjMap.put(ITEM_OBJECT_TYPE_DISPLAY_NAME_STR, ITEM_OBJECT_TYPE_DISPLAY_NAME);
		strObjMap.put(REFERRER_ID_STR, REFERRER_ID);
		strObjMap.put(REFERRER_NAME_STR, REFERRER_NAME);
		strObjMap.put(REFERRER_OBJECT_TYPE_ID_STR, REFERRER_OBJECT_TYPE_ID);
		strObjMap.put(REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR, REFERRER_OBJECT_TYPE_DISPLAY_NAME);
		strObjMap.put(PRIMARY_ID_STR, PRIMARY_ID);
		strObjMap.put(PRIMARY_NAME_STR, PRIMARY_NAME);
		strObjMap.put(PRIMARY_OBJECT_TYPE_ID_STR, PRIMARY_OBJECT_TYPE_ID);
		strObjMap.put(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR, PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
		strObjMap.put(ITEM_APPROVAL_STATUS_STR, ITEM_APPROVAL_STATUS);
		strObjMap.put(ITEM_JOB_STATUS_STR, ITEM_JOB_STATUS);
		strObjMap.put(ITEM_JOB_STATUS_LABEL_STR, ITEM_JOB_STATUS_LABEL);
		strObjMap.put(ITEM_JOB_STATUS_SUMMARY_STR, ITEM_JOB_STATUS_SUMMARY);
		strObjMap.put(ITEM_JOB_STATUS_DETAIL_STR, ITEM_JOB_STATUS_DETAIL);
		strObjMap.put(FATAL_STR, FATAL);
		strObjMap.put(REFERRER_RELATION_STR, REFERRER_RELATION);
		strObjMap.put(ITEM_LOCALE_STR, ITEM_LOCALE);
		strObjMap.put(ITEM_TRANSLATION_GROUP_ID_STR, ITEM_TRANSLATION_GROUP_ID);
		strObjMap.put(ITEM_PUBLISH_DATE_STR, ITEM_PUBLISH_DATE);
		strObjMap.put(ITEM_UNPUBLISH_DATE_STR, ITEM_UNPUBLISH_DATE);

		// Keyed by the boxed int value; getInstance(int) and readResolve both read this map to
		// find the shared constant.
		valObjMap.put(JOB_ID_VAL, JOB_ID);
		valObjMap.put(ITEM_ID_VAL, ITEM_ID);
		valObjMap.put(ITEM_NAME_VAL, ITEM_NAME);
		valObjMap.put(ITEM_OBJECT_TYPE_ID_VAL, ITEM_OBJECT_TYPE_ID);
		valObjMap.put(ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL, ITEM_OBJECT_TYPE_DISPLAY_NAME);
		valObjMap.put(REFERRER_ID_VAL, REFERRER_ID);
		valObjMap.put(REFERRER_NAME_VAL, REFERRER_NAME);
		valObjMap.put(REFERRER_OBJECT_TYPE_ID_VAL, REFERRER_OBJECT_TYPE_ID);
		valObjMap.put(REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL, REFERRER_OBJECT_TYPE_DISPLAY_NAME);
		valObjMap.put(PRIMARY_ID_VAL, PRIMARY_ID);
		valObjMap.put(PRIMARY_NAME_VAL, PRIMARY_NAME);
		valObjMap.put(PRIMARY_OBJECT_TYPE_ID_VAL, PRIMARY_OBJECT_TYPE_ID);
		valObjMap.put(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL, PRIMARY_OBJECT_TYPE_DISPLAY_NAME);
		valObjMap.put(ITEM_APPROVAL_STATUS_VAL, ITEM_APPROVAL_STATUS);
		valObjMap.put(ITEM_JOB_STATUS_VAL, ITEM_JOB_STATUS);
		valObjMap.put(ITEM_JOB_STATUS_LABEL_VAL, ITEM_JOB_STATUS_LABEL);
		valObjMap.put(ITEM_JOB_STATUS_SUMMARY_VAL, ITEM_JOB_STATUS_SUMMARY);
		valObjMap.put(ITEM_JOB_STATUS_DETAIL_VAL, ITEM_JOB_STATUS_DETAIL);
		valObjMap.put(FATAL_VAL, FATAL);
		valObjMap.put(REFERRER_RELATION_VAL, REFERRER_RELATION);
		valObjMap.put(ITEM_LOCALE_VAL, ITEM_LOCALE);
		valObjMap.put(ITEM_TRANSLATION_GROUP_ID_VAL, ITEM_TRANSLATION_GROUP_ID);
		valObjMap.put(ITEM_PUBLISH_DATE_VAL, ITEM_PUBLISH_DATE);
		valObjMap.put(ITEM_UNPUBLISH_DATE_VAL, ITEM_UNPUBLISH_DATE);

		// Drives toString, so the name printed for a value is the same string that
		// getInstance(String) maps back to its constant.
		valStrMap.put(JOB_ID_VAL, JOB_ID_STR);
		valStrMap.put(ITEM_ID_VAL, ITEM_ID_STR);
		valStrMap.put(ITEM_NAME_VAL, ITEM_NAME_STR);
		valStrMap.put(ITEM_OBJECT_TYPE_ID_VAL, ITEM_OBJECT_TYPE_ID_STR);
		valStrMap.put(ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL, ITEM_OBJECT_TYPE_DISPLAY_NAME_STR);
		valStrMap.put(REFERRER_ID_VAL, REFERRER_ID_STR);
		valStrMap.put(REFERRER_NAME_VAL, REFERRER_NAME_STR);
		valStrMap.put(REFERRER_OBJECT_TYPE_ID_VAL, REFERRER_OBJECT_TYPE_ID_STR);
		valStrMap.put(REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL, REFERRER_OBJECT_TYPE_DISPLAY_NAME_STR);
		valStrMap.put(PRIMARY_ID_VAL, PRIMARY_ID_STR);
		valStrMap.put(PRIMARY_NAME_VAL, PRIMARY_NAME_STR);
		valStrMap.put(PRIMARY_OBJECT_TYPE_ID_VAL, PRIMARY_OBJECT_TYPE_ID_STR);
		valStrMap.put(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL, PRIMARY_OBJECT_TYPE_DISPLAY_NAME_STR);
		valStrMap.put(ITEM_APPROVAL_STATUS_VAL, ITEM_APPROVAL_STATUS_STR);
		valStrMap.put(ITEM_JOB_STATUS_VAL, ITEM_JOB_STATUS_STR);
		valStrMap.put(ITEM_JOB_STATUS_LABEL_VAL, ITEM_JOB_STATUS_LABEL_STR);
		valStrMap.put(ITEM_JOB_STATUS_SUMMARY_VAL, ITEM_JOB_STATUS_SUMMARY_STR);
		valStrMap.put(ITEM_JOB_STATUS_DETAIL_VAL, ITEM_JOB_STATUS_DETAIL_STR);
		valStrMap.put(FATAL_VAL, FATAL_STR);
		valStrMap.put(REFERRER_RELATION_VAL, REFERRER_RELATION_STR);
		valStrMap.put(ITEM_LOCALE_VAL, ITEM_LOCALE_STR);
		valStrMap.put(ITEM_TRANSLATION_GROUP_ID_VAL, ITEM_TRANSLATION_GROUP_ID_STR);
		valStrMap.put(ITEM_PUBLISH_DATE_VAL, ITEM_PUBLISH_DATE_STR);
		valStrMap.put(ITEM_UNPUBLISH_DATE_VAL, ITEM_UNPUBLISH_DATE_STR);

		// Drives getCompareAttribute. For example, value 21 (ITEM_LOCALE) looks up
		// ITEM_LOCALE_COMPARE_ATTRIBUTE, which compares the locale strings.
		valCompAttr.put(JOB_ID_VAL, JOB_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_ID_VAL, ITEM_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_NAME_VAL, ITEM_NAME_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_OBJECT_TYPE_ID_VAL, ITEM_OBJECT_TYPE_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL, ITEM_OBJECT_TYPE_DISPLAY_NAME_COMPARE_ATTRIBUTE);
		valCompAttr.put(REFERRER_ID_VAL, REFERRER_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(REFERRER_NAME_VAL, REFERRER_NAME_COMPARE_ATTRIBUTE);
		valCompAttr.put(REFERRER_OBJECT_TYPE_ID_VAL, REFERRER_OBJECT_TYPE_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL, REFERRER_OBJECT_TYPE_DISPLAY_NAME_COMPARE_ATTRIBUTE);
		valCompAttr.put(PRIMARY_ID_VAL, PRIMARY_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(PRIMARY_NAME_VAL, PRIMARY_NAME_COMPARE_ATTRIBUTE);
		valCompAttr.put(PRIMARY_OBJECT_TYPE_ID_VAL, PRIMARY_OBJECT_TYPE_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL, PRIMARY_OBJECT_TYPE_DISPLAY_NAME_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_APPROVAL_STATUS_VAL, ITEM_APPROVAL_STATUS_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_JOB_STATUS_VAL, ITEM_JOB_STATUS_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_JOB_STATUS_LABEL_VAL, ITEM_JOB_STATUS_LABEL_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_JOB_STATUS_SUMMARY_VAL, ITEM_JOB_STATUS_SUMMARY_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_JOB_STATUS_DETAIL_VAL, ITEM_JOB_STATUS_DETAIL_COMPARE_ATTRIBUTE);
		valCompAttr.put(FATAL_VAL, FATAL_COMPARE_ATTRIBUTE);
		valCompAttr.put(REFERRER_RELATION_VAL, REFERRER_RELATION_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_LOCALE_VAL, ITEM_LOCALE_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_TRANSLATION_GROUP_ID_VAL, ITEM_TRANSLATION_GROUP_ID_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_PUBLISH_DATE_VAL, ITEM_PUBLISH_DATE_COMPARE_ATTRIBUTE);
		valCompAttr.put(ITEM_UNPUBLISH_DATE_VAL, ITEM_UNPUBLISH_DATE_COMPARE_ATTRIBUTE);
	}

	/**
	 * Builds a new Compare each call from this property's attribute, then sets the locale and
	 * direction on it. With ITEM_NAME and ascending false, items come out sorted by item name from
	 * high to low.
	 */
	public Comparator<ExcludedJobItem> getComparator(Locale locale, boolean ascending)
	{
		return new Compare<ExcludedJobItem>(getCompareAttribute()).locale(locale).ascending(ascending);
	}

	/**
	 * Looks the attribute up by this constant's value rather than storing it in a field, so the
	 * constants can be created before the attributes are defined further down.
	 */
	public Compare.Attribute<ExcludedJobItem> getCompareAttribute()
	{
		return valCompAttr.get(getValue());
	}

	/**
	 * Does nothing beyond storing the value; the static block, not the constructor, registers each
	 * instance in the maps, because the maps do not yet exist when the constants are created.
	 */
	private ExcludedJobItemProp(int val)
	{
		super(val);
	}

	/**
	 * Returns the value given to the constructor; it is the key used by every map in this class.
	 */
	public int getValue()
	{
		return super.getValue();
	}

	/**
	 * Returns null for any value outside 1 to 24, for example 0 or 25, so callers must check the
	 * result before use.
	 */
	public static ExcludedJobItemProp getInstance(int val)
	{
		return valObjMap.get(val);
	}

	/**
	 * Exact-match lookup on the names above. A null or unknown name returns null rather than
	 * throwing, because HashMap accepts a null key in get.
	 */
	public static ExcludedJobItemProp getInstance(String strVal)
	{
		return strObjMap.get(strVal);
	}

	/**
	 * Returns the property's external name, for example "ItemJobStatus" for value 15, rather than
	 * the constant's Java name, and returns null only if a value has no name entry.
	 */
	public String toString()
	{
		return valStrMap.get(getValue());
	}

        /**
         * Serialization creates a new object, and this swaps it for the constant with the same
         * value so identity checks keep working. A stream carrying a value with no entry in
         * valObjMap resolves to null.
         */
        public Object readResolve()
                throws ObjectStreamException
        {
			return getInstance(getValue());
        }
}
