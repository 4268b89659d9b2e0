/*
 * Defines a fixed set of job item statuses as singleton instances, each carrying an integer value
 * and a short string code, and groups every non-root status under one of eight root statuses
 * valued 1000 to 1007. Static maps filled while the class loads link each value to its instance,
 * string code, label key, description key and root status. The instance methods only read those
 * maps. getInstance turns a value or code into an instance, and isa tests family membership. The
 * severity, label, summary and detail methods all start from getRootStatus, so every instance
 * needs an entry in the root map.
 */
package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances are created only through the private constructor in the constant declarations below.
 * readResolve maps a deserialized copy back to the registered constant, so the set of live
 * instances stays the one declared here. Java runs static initializers in text order. Any map fill
 * that names a constant must therefore come after that constant's declaration, or it would store
 * null.
 */
public class JobItemStatus extends EnumObject implements ITranslatableConst {
	private static final ContextLogger log = LoggingManager.getContextLogger(JobItemStatus.class);

	/**
	 * Constants are declared from most to least severe, so a lower ordinal means a more severe
	 * level and enum compareTo orders FATAL < ERROR < WARN < INFO.
	 */
	public static enum Severity {
		FATAL, ERROR, WARN, INFO;

		/**
		 * Returns true when this level is strictly more severe than the given one. A null argument
		 * counts as "no level yet", so any level exceeds it.
		 */
		public boolean exceeds(Severity that) {
			// Worked cases: ERROR.exceeds(WARN) compares ordinal 1 with 2, so it is true.
			// WARN.exceeds(ERROR) is false. Any level against itself is false because compareTo
			// returns 0.
			return (that == null) || (this.compareTo(that) < 0);
		}
	}

	/**
	 * Severity is decided by the root status alone, so all members of one family share a rule. The
	 * flag selects between the stricter and the milder outcome of that rule. For example,
	 * STAT_ITEM_EXPIRED has root SYNCHRONIZATION_REQUIRED, so it yields FATAL when fatal is true
	 * and WARN otherwise.
	 */
	public Severity getSeverity(boolean fatal) {
		JobItemStatus root = getRootStatus();
		// The switch needs compile-time constant case labels, so it branches on the int root value
		// rather than on the root instance.
		switch (root.getValue()) {
		// The ELIGIBLE family, which holds STAT_APPROVED and STAT_CH_ANC_SEED_REDUNDANT, is INFO
		// whatever the flag says.
		case JobItemStatus.ELIGIBLE_VAL:
			return Severity.INFO;
		case JobItemStatus.TRANSLATION_UNSUPPORTED_VAL:
		case JobItemStatus.TRANSLATION_REQUIRED_UNPUBLISH_VAL:
			// Covers the locale-supported family (root TRANSLATION_UNSUPPORTED) and
			// STAT_UNPUBLISH_LOCALE_REQUIRED (root TRANSLATION_REQUIRED_UNPUBLISH).
			return fatal ? Severity.FATAL : Severity.INFO;
		case JobItemStatus.SYNCHRONIZATION_REQUIRED_VAL:
			// Reached by the required-content, expired and dependency-generation statuses, all of
			// which map to SYNCHRONIZATION_REQUIRED in rootMap.
			return fatal ? Severity.FATAL : Severity.WARN;
		case JobItemStatus.MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL:
			// Both branches give FATAL, so this family is FATAL whether or not the flag is set.
			return fatal ? Severity.FATAL : Severity.FATAL;
		default:
			// Roots with no case of their own land here: INELIGIBLE_STATUS, INELIGIBLE_SCHEDULE
			// and TRANSLATION_REQUIRED_PUBLISH. For example, STAT_LOCALE_REQUIRED maps to
			// TRANSLATION_REQUIRED_PUBLISH and so gives ERROR when fatal and WARN when not.
			return fatal ? Severity.ERROR : Severity.WARN;
		}
	}

	// super statuses

	public static final int ELIGIBLE_VAL = 1000;
	/**
	 * For root statuses the string code is the constant name spelled out in full. Non-root
	 * statuses use short codes instead.
	 */
	public static final String ELIGIBLE_STR = "ELIGIBLE"; // Status
	/**
	 * Root value 1000. In rootMap, STAT_APPROVED, its custom alias and STAT_CH_ANC_SEED_REDUNDANT
	 * point here.
	 */
	public static final JobItemStatus ELIGIBLE = new JobItemStatus(ELIGIBLE_VAL);

	public static final int INELIGIBLE_STATUS_VAL = 1001;
	public static final String INELIGIBLE_STATUS_STR = "INELIGIBLE_STATUS"; // Status
	/**
	 * In rootMap, this root gathers the unapproved statuses and the seed and translation-seed
	 * statuses without a time component, in both plain and custom forms.
	 */
	public static final JobItemStatus INELIGIBLE_STATUS = new JobItemStatus(INELIGIBLE_STATUS_VAL);

	public static final int INELIGIBLE_SCHEDULE_VAL = 1002;
	public static final String INELIGIBLE_SCHEDULE_STR = "INELIGIBLE_SCHEDULE"; // Status
	/**
	 * In rootMap, this root gathers every _TIME variant of the seed statuses and the
	 * time-ineligible statuses.
	 */
	public static final JobItemStatus INELIGIBLE_SCHEDULE = new JobItemStatus(INELIGIBLE_SCHEDULE_VAL);

	public static final int TRANSLATION_REQUIRED_PUBLISH_VAL = 1003;
	public static final String TRANSLATION_REQUIRED_PUBLISH_STR = "TRANSLATION_REQUIRED_PUBLISH"; // Status
	/**
	 * In rootMap, the four locale-required statuses point here.
	 */
	public static final JobItemStatus TRANSLATION_REQUIRED_PUBLISH = new JobItemStatus(
			TRANSLATION_REQUIRED_PUBLISH_VAL);

	public static final int TRANSLATION_REQUIRED_UNPUBLISH_VAL = 1004;
	public static final String TRANSLATION_REQUIRED_UNPUBLISH_STR = "TRANSLATION_REQUIRED_UNPUBLISH"; // Status
	/**
	 * In rootMap, STAT_UNPUBLISH_LOCALE_REQUIRED is the only non-root status that points here.
	 */
	public static final JobItemStatus TRANSLATION_REQUIRED_UNPUBLISH = new JobItemStatus(
			TRANSLATION_REQUIRED_UNPUBLISH_VAL);

	public static final int TRANSLATION_UNSUPPORTED_VAL = 1005;
	public static final String TRANSLATION_UNSUPPORTED_STR = "TRANSLATION_UNSUPPORTED"; // Status
	/**
	 * In rootMap, the four locale-supported statuses point here.
	 */
	public static final JobItemStatus TRANSLATION_UNSUPPORTED = new JobItemStatus(TRANSLATION_UNSUPPORTED_VAL);

	public static final int SYNCHRONIZATION_REQUIRED_VAL = 1006;
	public static final String SYNCHRONIZATION_REQUIRED_STR = "SYNCHRONIZATION_REQUIRED"; // Status
	/**
	 * In rootMap, the twenty required-content, expired and dependency-generation statuses point
	 * here.
	 */
	public static final JobItemStatus SYNCHRONIZATION_REQUIRED = new JobItemStatus(SYNCHRONIZATION_REQUIRED_VAL);

	public static final int MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL = 1007;
	public static final String MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_STR = "MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED"; // Status
	/**
	 * In rootMap, this root gathers only itself and the non-root
	 * STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED (value 81). The two have the same label and
	 * description keys.
	 */
	public static final JobItemStatus MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED = new JobItemStatus(
			MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL);

	// root status

	private static int ROOT_COUNT = 8;

	/**
	 * Root status to label message key. These keys are the same strings as the root entries in
	 * lblMsgObjMap, so a root's getLabel and toMsgObject resolve to the same key.
	 */
	private static Map<JobItemStatus, String> ROOT_LABEL = new HashMap<JobItemStatus, String>(ROOT_COUNT);
	static {
		// This block runs after the eight root constants are assigned and before any non-root
		// constant exists, so only roots can be used as keys here.
		ROOT_LABEL.put(ELIGIBLE, "151");
		ROOT_LABEL.put(INELIGIBLE_STATUS, "154");
		ROOT_LABEL.put(INELIGIBLE_SCHEDULE, "158");
		ROOT_LABEL.put(TRANSLATION_REQUIRED_PUBLISH, "162");
		ROOT_LABEL.put(TRANSLATION_REQUIRED_UNPUBLISH, "166");
		ROOT_LABEL.put(TRANSLATION_UNSUPPORTED, "170");
		ROOT_LABEL.put(SYNCHRONIZATION_REQUIRED, "174");
		ROOT_LABEL.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED, "178");
	}

	/**
	 * Root status to summary message key. Each value equals that root's entry in descMsgObjMap, so
	 * for a root getSummary and getDescription pass the same key.
	 */
	private static Map<JobItemStatus, String> ROOT_SUMMARY = new HashMap<JobItemStatus, String>(ROOT_COUNT);
	static {
		ROOT_SUMMARY.put(ELIGIBLE, "152");
		ROOT_SUMMARY.put(INELIGIBLE_STATUS, "155");
		ROOT_SUMMARY.put(INELIGIBLE_SCHEDULE, "159");
		ROOT_SUMMARY.put(TRANSLATION_REQUIRED_PUBLISH, "163");
		ROOT_SUMMARY.put(TRANSLATION_REQUIRED_UNPUBLISH, "167");
		ROOT_SUMMARY.put(TRANSLATION_UNSUPPORTED, "171");
		ROOT_SUMMARY.put(SYNCHRONIZATION_REQUIRED, "175");
		ROOT_SUMMARY.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED, "179");
	}

	/**
	 * Detail keys used by getDetail when the fatal flag is true. For roots other than ELIGIBLE the
	 * key is one below the non-fatal one.
	 */
	private static Map<JobItemStatus, String> ROOT_DETAIL_FATAL = new HashMap<JobItemStatus, String>(ROOT_COUNT);
	static {
		ROOT_DETAIL_FATAL.put(ELIGIBLE, "153");
		ROOT_DETAIL_FATAL.put(INELIGIBLE_STATUS, "156");
		ROOT_DETAIL_FATAL.put(INELIGIBLE_SCHEDULE, "160");
		ROOT_DETAIL_FATAL.put(TRANSLATION_REQUIRED_PUBLISH, "164");
		ROOT_DETAIL_FATAL.put(TRANSLATION_REQUIRED_UNPUBLISH, "168");
		ROOT_DETAIL_FATAL.put(TRANSLATION_UNSUPPORTED, "172");
		ROOT_DETAIL_FATAL.put(SYNCHRONIZATION_REQUIRED, "176");
		ROOT_DETAIL_FATAL.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED, "180");
	}

	/**
	 * Detail keys used by getDetail when the fatal flag is false. ELIGIBLE has the same key in
	 * both detail maps, so its detail never depends on the flag.
	 */
	private static Map<JobItemStatus, String> ROOT_DETAIL_NONFATAL = new HashMap<JobItemStatus, String>(ROOT_COUNT);
	static {
		ROOT_DETAIL_NONFATAL.put(ELIGIBLE, "153");
		ROOT_DETAIL_NONFATAL.put(INELIGIBLE_STATUS, "157");
		ROOT_DETAIL_NONFATAL.put(INELIGIBLE_SCHEDULE, "161");
		ROOT_DETAIL_NONFATAL.put(TRANSLATION_REQUIRED_PUBLISH, "165");
		ROOT_DETAIL_NONFATAL.put(TRANSLATION_REQUIRED_UNPUBLISH, "169");
		ROOT_DETAIL_NONFATAL.put(TRANSLATION_UNSUPPORTED, "173");
		ROOT_DETAIL_NONFATAL.put(SYNCHRONIZATION_REQUIRED, "177");
		ROOT_DETAIL_NONFATAL.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED, "181");
	}

	/**
	 * True only for the eight roots, because only they are stored in rootMap as their own root.
	 * For example, STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED maps to the root with value 1007 rather
	 * than to itself, so it is not a root.
	 */
	private boolean isRoot() {
		return this.equals(getRootStatus());
	}

	/**
	 * Always looks up the root family's label, so every member of a family, root or not, gets the
	 * same label key. The result depends only on the root status.
	 */
	public MsgObject getLabel(boolean fatal) {
		return JobItemStatusMsg.getMsgObject(ROOT_LABEL.get(getRootStatus()));
	}

	/**
	 * A non-root status is summarized by its own label, which is more specific than the root's. A
	 * root is summarized by its summary key. For example, STAT_ITEM_EXPIRED (value 52) returns the
	 * label key stored for 52, while ELIGIBLE returns the ELIGIBLE entry of ROOT_SUMMARY.
	 */
	public MsgObject getSummary(boolean fatal) {
		if (!isRoot()) {
			return toMsgObject();
		}
		return JobItemStatusMsg.getMsgObject(ROOT_SUMMARY.get(this));
	}

	/**
	 * A non-root status returns getDescription, which is built from the description key. For such
	 * a status the summary is the label and the detail is the description. Only a root picks between the fatal
	 * and non-fatal detail maps. ELIGIBLE gets key 153 either way.
	 */
	public MsgObject getDetail(boolean fatal) {
		// For a non-root status the description, looked up by its own value, stands in for the
		// detail. The fatal flag plays no part on this path.
		if (!isRoot()) {
			return getDescription();
		}
		if (fatal) {
			// isRoot passed, so getRootStatus() returns this instance, and the lookup is keyed by
			// the status itself.
			return JobItemStatusMsg.getMsgObject(ROOT_DETAIL_FATAL.get(getRootStatus()));
		}
		return JobItemStatusMsg.getMsgObject(ROOT_DETAIL_NONFATAL.get(getRootStatus()));
	}

	/**
	 * Private, so the public constants are the only instances. The value goes to EnumObject and is
	 * read back through getValue by every lookup in this class.
	 */
	private JobItemStatus(int val) {
		super(val);
	}

	// translation status

	/**
	 *  Approved items
	 */
	public static final int STAT_APPROVED_VAL = 0;
	/**
	 * Values 0 to 21 run without gaps. Each name with BP or TIME pairs with the plain status of
	 * the same stem.
	 */
	public static final int STAT_UNAPPROVED_VAL = 1;
	public static final int STAT_UNAPPROVED_BP_VAL = 2;
	public static final int STAT_CH_ANC_SEED_VAL = 3;
	public static final int STAT_CH_ANC_SEED_BP_VAL = 4;
	public static final int STAT_CH_ANC_SEED_TIME_VAL = 5;
	public static final int STAT_CH_ANC_SEED_TIME_BP_VAL = 6;
	public static final int STAT_CH_DESC_SEED_VAL = 7;
	public static final int STAT_CH_DESC_SEED_BP_VAL = 8;
	public static final int STAT_CH_DESC_SEED_TIME_VAL = 9;
	public static final int STAT_CH_DESC_SEED_TIME_BP_VAL = 10;
	public static final int STAT_ITEM_SEED_VAL = 11;
	public static final int STAT_ITEM_SEED_BP_VAL = 12;
	public static final int STAT_ITEM_SEED_TIME_VAL = 13;
	public static final int STAT_ITEM_SEED_TIME_BP_VAL = 14;
	public static final int STAT_TIME_INELIGIBLE_VAL = 15;
	public static final int STAT_TIME_INELIGIBLE_BP_VAL = 16;
	public static final int STAT_CH_ANC_SEED_REDUNDANT_VAL = 17;
	public static final int STAT_SITE_ANC_SEED_VAL = 18;
	public static final int STAT_SITE_ANC_SEED_BP_VAL = 19;
	public static final int STAT_SITE_ANC_SEED_TIME_VAL = 20;
	public static final int STAT_SITE_ANC_SEED_TIME_BP_VAL = 21;

	/**
	 * Custom type statuses
	 */
	public static final int STAT_APPROVED_CUSTOM_VAL = 0;
	/**
	 * Each custom value from 23 to 43 is its plain counterpart plus 22. For example,
	 * STAT_UNAPPROVED_VAL 1 gives 23, and STAT_SITE_ANC_SEED_TIME_BP_VAL 21 gives 43. The custom
	 * approved value reuses 0 instead of taking 22, so no status has value 22.
	 */
	public static final int STAT_UNAPPROVED_CUSTOM_VAL = 23;
	public static final int STAT_UNAPPROVED_BP_CUSTOM_VAL = 24;
	public static final int STAT_CH_ANC_SEED_CUSTOM_VAL = 25;
	public static final int STAT_CH_ANC_SEED_BP_CUSTOM_VAL = 26;
	public static final int STAT_CH_ANC_SEED_TIME_CUSTOM_VAL = 27;
	public static final int STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL = 28;
	public static final int STAT_CH_DESC_SEED_CUSTOM_VAL = 29;
	public static final int STAT_CH_DESC_SEED_BP_CUSTOM_VAL = 30;
	public static final int STAT_CH_DESC_SEED_TIME_CUSTOM_VAL = 31;
	public static final int STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL = 32;
	public static final int STAT_ITEM_SEED_CUSTOM_VAL = 33;
	public static final int STAT_ITEM_SEED_BP_CUSTOM_VAL = 34;
	public static final int STAT_ITEM_SEED_TIME_CUSTOM_VAL = 35;
	public static final int STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL = 36;
	public static final int STAT_TIME_INELIGIBLE_CUSTOM_VAL = 37;
	public static final int STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL = 38;
	public static final int STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL = 39;
	public static final int STAT_SITE_ANC_SEED_CUSTOM_VAL = 40;
	public static final int STAT_SITE_ANC_SEED_BP_CUSTOM_VAL = 41;
	public static final int STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL = 42;
	public static final int STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL = 43;

	/**
	 * Required content management
	 */
	public static final int STAT_ITEM_RCM_DEFINITE_VAL = 44;
	/**
	 * In this group and the next two, each plain value is followed directly by its custom form,
	 * and then by the BP pair. This is unlike the offset-by-22 scheme above.
	 */
	public static final int STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL = 45;
	public static final int STAT_ITEM_RCM_DEFINITE_BP_VAL = 46;
	public static final int STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL = 47;
	public static final int STAT_ITEM_RCM_INDEFINITE_VAL = 48;
	public static final int STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL = 49;
	public static final int STAT_ITEM_RCM_INDEFINITE_BP_VAL = 50;
	public static final int STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL = 51;
	public static final int STAT_ITEM_EXPIRED_VAL = 52;
	public static final int STAT_ITEM_EXPIRED_CUSTOM_VAL = 53;
	public static final int STAT_ITEM_EXPIRED_BP_VAL = 54;
	public static final int STAT_ITEM_EXPIRED_BP_CUSTOM_VAL = 55;

	/**
	 * Dependency Generation (DGEN)
	 */
	public static final int STAT_ITEM_DGEN_DEFINITE_VAL = 56;
	/**
	 * Values 56 to 63. In rootMap all eight map to SYNCHRONIZATION_REQUIRED.
	 */
	public static final int STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL = 57;
	public static final int STAT_ITEM_DGEN_DEFINITE_BP_VAL = 58;
	public static final int STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL = 59;
	public static final int STAT_ITEM_DGEN_INDEFINITE_VAL = 60;
	public static final int STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL = 61;
	public static final int STAT_ITEM_DGEN_INDEFINITE_BP_VAL = 62;
	public static final int STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL = 63;

	/**
	 * Locale
	 */
	public static final int STAT_LOCALE_REQUIRED_VAL = 64;
	/**
	 * Values 64 to 71. The four required variants and the four supported variants map to different
	 * roots, and therefore get different severities.
	 */
	public static final int STAT_LOCALE_REQUIRED_CUSTOM_VAL = 65;
	public static final int STAT_LOCALE_REQUIRED_BP_VAL = 66;
	public static final int STAT_LOCALE_REQUIRED_BP_CUSTOM_VAL = 67;
	public static final int STAT_LOCALE_SUPPORTED_VAL = 68;
	public static final int STAT_LOCALE_SUPPORTED_CUSTOM_VAL = 69;
	public static final int STAT_LOCALE_SUPPORTED_BP_VAL = 70;
	public static final int STAT_LOCALE_SUPPORTED_BP_CUSTOM_VAL = 71;

	/**
	 * Publishing Translation Status
	 */
	public static final int STAT_TRANSLATION_SEED_VAL = 72;
	/**
	 * In this group the four plain values (72 to 75) come first and the four custom values (76 to
	 * 79) follow.
	 */
	public static final int STAT_TRANSLATION_SEED_BP_VAL = 73;
	public static final int STAT_TRANSLATION_SEED_TIME_VAL = 74;
	public static final int STAT_TRANSLATION_SEED_TIME_BP_VAL = 75;
	public static final int STAT_TRANSLATION_SEED_CUSTOM_VAL = 76;
	public static final int STAT_TRANSLATION_SEED_BP_CUSTOM_VAL = 77;
	public static final int STAT_TRANSLATION_SEED_TIME_CUSTOM_VAL = 78;
	public static final int STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_VAL = 79;

	/**
	 * The only non-root status rooted at TRANSLATION_REQUIRED_UNPUBLISH.
	 */
	public static final int STAT_UNPUBLISH_LOCALE_REQUIRED_VAL = 80;

	/**
	 * Publishing Safeguards
	 */
	public static final int STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL = 81;

	/**
	 * Derived as the largest non-root value plus one, giving 82. It counts the range 0 to 81, not
	 * the number of distinct statuses. Any new non-root status with a higher value must take over
	 * this role, or the count falls behind.
	 */
	private static final int NON_ROOT_COUNT = STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL + 1;

	/**
	 * Short string codes for the plain statuses. A _P suffix matches the BP constants and a _T
	 * suffix the TIME constants. strObjMap uses these codes as keys, so they must stay unique
	 * across all statuses.
	 */
	public static final String STAT_APPROVED_STR = "APPR";
	public static final String STAT_UNAPPROVED_STR = "UNAPPR";
	public static final String STAT_UNAPPROVED_BP_STR = "UNAPPR_P";
	public static final String STAT_CH_ANC_SEED_STR = "CAS";
	public static final String STAT_CH_ANC_SEED_BP_STR = "CAS_P";
	public static final String STAT_CH_ANC_SEED_TIME_STR = "CAS_T";
	public static final String STAT_CH_ANC_SEED_TIME_BP_STR = "CAS_T_P";
	public static final String STAT_CH_DESC_SEED_STR = "CDS";
	public static final String STAT_CH_DESC_SEED_BP_STR = "CDS_P";
	public static final String STAT_CH_DESC_SEED_TIME_STR = "CDS_T";
	public static final String STAT_CH_DESC_SEED_TIME_BP_STR = "CDS_T_P";
	public static final String STAT_ITEM_SEED_STR = "IS";
	public static final String STAT_ITEM_SEED_BP_STR = "IS_P";
	public static final String STAT_ITEM_SEED_TIME_STR = "IS_T";
	/**
	 * Declared out of step with its neighbors, but static String constants have no order
	 * dependency, so where it sits does not matter.
	 */
	public static final String STAT_TIME_INELIGIBLE_BP_STR = "TI_P";
	public static final String STAT_ITEM_SEED_TIME_BP_STR = "IS_T_P";
	public static final String STAT_TIME_INELIGIBLE_STR = "TI";
	public static final String STAT_CH_ANC_SEED_REDUNDANT_STR = "CASR";
	public static final String STAT_SITE_ANC_SEED_STR = "AAS";
	public static final String STAT_SITE_ANC_SEED_BP_STR = "AAS_P";
	public static final String STAT_SITE_ANC_SEED_TIME_STR = "AAS_T";
	public static final String STAT_SITE_ANC_SEED_TIME_BP_STR = "AAS_T_P";

	/**
	 * Custom type statuses
	 */
	public static final String STAT_APPROVED_CUSTOM_STR = JobItemStatus.STAT_APPROVED_STR;
	/**
	 * Custom codes are computed by JobConst.asCustom while this class loads, so JobConst must be
	 * loadable first. The approved custom code is the plain approved code itself. That keeps the
	 * shared value 0 tied to a single string.
	 */
	public static final String STAT_UNAPPROVED_CUSTOM_STR = JobConst.asCustom(STAT_UNAPPROVED_STR);
	public static final String STAT_UNAPPROVED_BP_CUSTOM_STR = JobConst.asCustom(STAT_UNAPPROVED_BP_STR);
	public static final String STAT_CH_ANC_SEED_CUSTOM_STR = JobConst.asCustom(STAT_CH_ANC_SEED_STR);
	public static final String STAT_CH_ANC_SEED_BP_CUSTOM_STR = JobConst.asCustom(STAT_CH_ANC_SEED_BP_STR);
	public static final String STAT_CH_ANC_SEED_TIME_CUSTOM_STR = JobConst.asCustom(STAT_CH_ANC_SEED_TIME_STR);
	public static final String STAT_CH_ANC_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom(STAT_CH_ANC_SEED_TIME_BP_STR);
	public static final String STAT_CH_DESC_SEED_CUSTOM_STR = JobConst.asCustom(STAT_CH_DESC_SEED_STR);
	public static final String STAT_CH_DESC_SEED_BP_CUSTOM_STR = JobConst.asCustom(STAT_CH_DESC_SEED_BP_STR);
	public static final String STAT_CH_DESC_SEED_TIME_CUSTOM_STR = JobConst.asCustom(STAT_CH_DESC_SEED_TIME_STR);
	public static final String STAT_CH_DESC_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom(STAT_CH_DESC_SEED_TIME_BP_STR);
	public static final String STAT_ITEM_SEED_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_SEED_STR);
	public static final String STAT_ITEM_SEED_BP_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_SEED_BP_STR);
	public static final String STAT_ITEM_SEED_TIME_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_SEED_TIME_STR);
	public static final String STAT_ITEM_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_SEED_TIME_BP_STR);
	public static final String STAT_TIME_INELIGIBLE_CUSTOM_STR = JobConst.asCustom(STAT_TIME_INELIGIBLE_STR);
	public static final String STAT_TIME_INELIGIBLE_BP_CUSTOM_STR = JobConst.asCustom(STAT_TIME_INELIGIBLE_BP_STR);
	public static final String STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_STR = JobConst
			.asCustom(STAT_CH_ANC_SEED_REDUNDANT_STR);
	public static final String STAT_SITE_ANC_SEED_CUSTOM_STR = JobConst.asCustom(STAT_SITE_ANC_SEED_STR);
	public static final String STAT_SITE_ANC_SEED_BP_CUSTOM_STR = JobConst.asCustom(STAT_SITE_ANC_SEED_BP_STR);
	public static final String STAT_SITE_ANC_SEED_TIME_CUSTOM_STR = JobConst.asCustom(STAT_SITE_ANC_SEED_TIME_STR);
	public static final String STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_STR = JobConst.asCustom(STAT_SITE_ANC_SEED_TIME_BP_STR);

	/**
	 * Required content management
	 */
	public static final String STAT_ITEM_RCM_DEFINITE_STR = "RCMDEF";
	/**
	 * The custom code is always built from the plain code declared just above it, so changing the
	 * plain code also changes the custom one.
	 */
	public static final String STAT_ITEM_RCM_DEFINITE_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_RCM_DEFINITE_STR);
	public static final String STAT_ITEM_RCM_DEFINITE_BP_STR = "RCMDEF_P";
	public static final String STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_RCM_DEFINITE_BP_STR);
	public static final String STAT_ITEM_RCM_INDEFINITE_STR = "RCMIND";
	public static final String STAT_ITEM_RCM_INDEFINITE_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_RCM_INDEFINITE_STR);
	public static final String STAT_ITEM_RCM_INDEFINITE_BP_STR = "RCMIND_P";
	public static final String STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_RCM_INDEFINITE_BP_STR);
	public static final String STAT_ITEM_EXPIRED_STR = "EXP";
	public static final String STAT_ITEM_EXPIRED_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_EXPIRED_STR);
	public static final String STAT_ITEM_EXPIRED_BP_STR = "EXP_P";
	public static final String STAT_ITEM_EXPIRED_BP_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_EXPIRED_BP_STR);

	/**
	 * Dependency Generation (DGEN)
	 */
	public static final String STAT_ITEM_DGEN_DEFINITE_STR = "DGENDEF";
	/**
	 * Same pairing as the required-content codes. Each custom code comes from its plain code
	 * through JobConst.asCustom.
	 */
	public static final String STAT_ITEM_DGEN_DEFINITE_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_DGEN_DEFINITE_STR);
	public static final String STAT_ITEM_DGEN_DEFINITE_BP_STR = "DGENDEF_P";
	public static final String STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_DGEN_DEFINITE_BP_STR);
	public static final String STAT_ITEM_DGEN_INDEFINITE_STR = "DGENIND";
	public static final String STAT_ITEM_DGEN_INDEFINITE_CUSTOM_STR = JobConst.asCustom(STAT_ITEM_DGEN_INDEFINITE_STR);
	public static final String STAT_ITEM_DGEN_INDEFINITE_BP_STR = "DGENIND_P";
	public static final String STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_STR = JobConst
			.asCustom(STAT_ITEM_DGEN_INDEFINITE_BP_STR);

	/**
	 * Locale
	 */
	public static final String STAT_LOCALE_REQUIRED_STR = "LOCREQ";
	/**
	 * The required and supported locale codes differ in their stem, so strObjMap keeps all eight
	 * as separate keys.
	 */
	public static final String STAT_LOCALE_REQUIRED_CUSTOM_STR = JobConst.asCustom(STAT_LOCALE_REQUIRED_STR);
	public static final String STAT_LOCALE_REQUIRED_BP_STR = "LOCREQ_P";
	public static final String STAT_LOCALE_REQUIRED_BP_CUSTOM_STR = JobConst.asCustom(STAT_LOCALE_REQUIRED_BP_STR);
	public static final String STAT_LOCALE_SUPPORTED_STR = "LOCSUP";
	public static final String STAT_LOCALE_SUPPORTED_CUSTOM_STR = JobConst.asCustom(STAT_LOCALE_SUPPORTED_STR);
	public static final String STAT_LOCALE_SUPPORTED_BP_STR = "LOCSUP_P";
	public static final String STAT_LOCALE_SUPPORTED_BP_CUSTOM_STR = JobConst.asCustom(STAT_LOCALE_SUPPORTED_BP_STR);

	/**
	 * Plain translation-seed codes use the same _T and _P suffixes as the seed codes above.
	 */
	public static final String STAT_TRANSLATION_SEED_STR = "TS";
	public static final String STAT_TRANSLATION_SEED_BP_STR = "TS_P";
	public static final String STAT_TRANSLATION_SEED_TIME_STR = "TS_T";
	public static final String STAT_TRANSLATION_SEED_TIME_BP_STR = "TS_T_P";
	public static final String STAT_TRANSLATION_SEED_CUSTOM_STR = JobConst.asCustom(STAT_TRANSLATION_SEED_STR);
	public static final String STAT_TRANSLATION_SEED_BP_CUSTOM_STR = JobConst.asCustom(STAT_TRANSLATION_SEED_BP_STR);
	public static final String STAT_TRANSLATION_SEED_TIME_CUSTOM_STR = JobConst
			.asCustom(STAT_TRANSLATION_SEED_TIME_STR);
	public static final String STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_STR = JobConst
			.asCustom(STAT_TRANSLATION_SEED_TIME_BP_STR);

	/**
	 * The two codes for the last non-root statuses. They have no custom form.
	 */
	public static final String STAT_UNPUBLISH_LOCALE_REQUIRED_STR = "UPUBLOCREQ";
	public static final String STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_STR = "MAXJOBSIZE";

	// translation status

	/**
	 * Approved items
	 */
	public static final JobItemStatus STAT_APPROVED = new JobItemStatus(STAT_APPROVED_VAL);
	/**
	 * An alias, not a new instance. The custom and plain approved statuses are one object, which
	 * matches their shared value 0.
	 */
	public static final JobItemStatus STAT_APPROVED_CUSTOM = STAT_APPROVED;
	/**
	 * Non-root instances. They are created after the root message maps are filled, which is fine
	 * because those maps never use non-root statuses as keys.
	 */
	public static final JobItemStatus STAT_UNAPPROVED = new JobItemStatus(STAT_UNAPPROVED_VAL);
	public static final JobItemStatus STAT_UNAPPROVED_CUSTOM = new JobItemStatus(STAT_UNAPPROVED_CUSTOM_VAL);
	public static final JobItemStatus STAT_UNAPPROVED_BP = new JobItemStatus(STAT_UNAPPROVED_BP_VAL);
	public static final JobItemStatus STAT_UNAPPROVED_BP_CUSTOM = new JobItemStatus(STAT_UNAPPROVED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED = new JobItemStatus(STAT_CH_ANC_SEED_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_CUSTOM = new JobItemStatus(STAT_CH_ANC_SEED_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_BP = new JobItemStatus(STAT_CH_ANC_SEED_BP_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_BP_CUSTOM = new JobItemStatus(STAT_CH_ANC_SEED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_TIME = new JobItemStatus(STAT_CH_ANC_SEED_TIME_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_TIME_CUSTOM = new JobItemStatus(STAT_CH_ANC_SEED_TIME_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_TIME_BP = new JobItemStatus(STAT_CH_ANC_SEED_TIME_BP_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_TIME_BP_CUSTOM = new JobItemStatus(
			STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED = new JobItemStatus(STAT_CH_DESC_SEED_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_CUSTOM = new JobItemStatus(STAT_CH_DESC_SEED_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_BP = new JobItemStatus(STAT_CH_DESC_SEED_BP_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_BP_CUSTOM = new JobItemStatus(STAT_CH_DESC_SEED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_TIME = new JobItemStatus(STAT_CH_DESC_SEED_TIME_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_TIME_CUSTOM = new JobItemStatus(STAT_CH_DESC_SEED_TIME_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_TIME_BP = new JobItemStatus(STAT_CH_DESC_SEED_TIME_BP_VAL);
	public static final JobItemStatus STAT_CH_DESC_SEED_TIME_BP_CUSTOM = new JobItemStatus(
			STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_SEED = new JobItemStatus(STAT_ITEM_SEED_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_CUSTOM = new JobItemStatus(STAT_ITEM_SEED_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_BP = new JobItemStatus(STAT_ITEM_SEED_BP_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_BP_CUSTOM = new JobItemStatus(STAT_ITEM_SEED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_TIME = new JobItemStatus(STAT_ITEM_SEED_TIME_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_TIME_CUSTOM = new JobItemStatus(STAT_ITEM_SEED_TIME_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_TIME_BP = new JobItemStatus(STAT_ITEM_SEED_TIME_BP_VAL);
	public static final JobItemStatus STAT_ITEM_SEED_TIME_BP_CUSTOM = new JobItemStatus(STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_TIME_INELIGIBLE = new JobItemStatus(STAT_TIME_INELIGIBLE_VAL);
	public static final JobItemStatus STAT_TIME_INELIGIBLE_CUSTOM = new JobItemStatus(STAT_TIME_INELIGIBLE_CUSTOM_VAL);
	public static final JobItemStatus STAT_TIME_INELIGIBLE_BP = new JobItemStatus(STAT_TIME_INELIGIBLE_BP_VAL);
	public static final JobItemStatus STAT_TIME_INELIGIBLE_BP_CUSTOM = new JobItemStatus(STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_REDUNDANT = new JobItemStatus(STAT_CH_ANC_SEED_REDUNDANT_VAL);
	public static final JobItemStatus STAT_CH_ANC_SEED_REDUNDANT_CUSTOM = new JobItemStatus(
			STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED = new JobItemStatus(STAT_SITE_ANC_SEED_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_CUSTOM = new JobItemStatus(STAT_SITE_ANC_SEED_CUSTOM_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_BP = new JobItemStatus(STAT_SITE_ANC_SEED_BP_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_BP_CUSTOM = new JobItemStatus(STAT_SITE_ANC_SEED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_TIME = new JobItemStatus(STAT_SITE_ANC_SEED_TIME_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_TIME_CUSTOM = new JobItemStatus(STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_TIME_BP = new JobItemStatus(STAT_SITE_ANC_SEED_TIME_BP_VAL);
	public static final JobItemStatus STAT_SITE_ANC_SEED_TIME_BP_CUSTOM = new JobItemStatus(
			STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL);

	/**
	 * Required content management
	 */
	public static final JobItemStatus STAT_ITEM_RCM_DEFINITE = new JobItemStatus(STAT_ITEM_RCM_DEFINITE_VAL);
	/**
	 * Each instance takes the value constant of the same name. Passing a wrong one would make
	 * getInstance and toString disagree with the field name.
	 */
	public static final JobItemStatus STAT_ITEM_RCM_DEFINITE_CUSTOM = new JobItemStatus(STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_RCM_DEFINITE_BP = new JobItemStatus(STAT_ITEM_RCM_DEFINITE_BP_VAL);
	public static final JobItemStatus STAT_ITEM_RCM_DEFINITE_BP_CUSTOM = new JobItemStatus(
			STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE = new JobItemStatus(STAT_ITEM_RCM_INDEFINITE_VAL);
	public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE_CUSTOM = new JobItemStatus(STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE_BP = new JobItemStatus(STAT_ITEM_RCM_INDEFINITE_BP_VAL);
	public static final JobItemStatus STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM = new JobItemStatus(
			STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_EXPIRED = new JobItemStatus(STAT_ITEM_EXPIRED_VAL);
	public static final JobItemStatus STAT_ITEM_EXPIRED_CUSTOM = new JobItemStatus(STAT_ITEM_EXPIRED_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_EXPIRED_BP = new JobItemStatus(STAT_ITEM_EXPIRED_BP_VAL);
	public static final JobItemStatus STAT_ITEM_EXPIRED_BP_CUSTOM = new JobItemStatus(STAT_ITEM_EXPIRED_BP_CUSTOM_VAL);

	/**
	 * Dependency Generation (DGEN)
	 */
	public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE = new JobItemStatus(STAT_ITEM_DGEN_DEFINITE_VAL);
	/**
	 * Dependency-generation instances, plain and custom, each with a BP form.
	 */
	public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE_CUSTOM = new JobItemStatus(STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE_BP = new JobItemStatus(STAT_ITEM_DGEN_DEFINITE_BP_VAL);
	public static final JobItemStatus STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM = new JobItemStatus(
			STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE = new JobItemStatus(STAT_ITEM_DGEN_INDEFINITE_VAL);
	public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE_CUSTOM = new JobItemStatus(
			STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL);
	public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE_BP = new JobItemStatus(STAT_ITEM_DGEN_INDEFINITE_BP_VAL);
	public static final JobItemStatus STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM = new JobItemStatus(
			STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL);

	/**
	 * Locale
	 */
	public static final JobItemStatus STAT_LOCALE_REQUIRED = new JobItemStatus(STAT_LOCALE_REQUIRED_VAL);
	/**
	 * Locale instances. They share message keys within each of the two groups of four.
	 */
	public static final JobItemStatus STAT_LOCALE_REQUIRED_CUSTOM = new JobItemStatus(STAT_LOCALE_REQUIRED_CUSTOM_VAL);
	public static final JobItemStatus STAT_LOCALE_REQUIRED_BP = new JobItemStatus(STAT_LOCALE_REQUIRED_BP_VAL);
	public static final JobItemStatus STAT_LOCALE_REQUIRED_BP_CUSTOM = new JobItemStatus(
			STAT_LOCALE_REQUIRED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_LOCALE_SUPPORTED = new JobItemStatus(STAT_LOCALE_SUPPORTED_VAL);
	public static final JobItemStatus STAT_LOCALE_SUPPORTED_CUSTOM = new JobItemStatus(STAT_LOCALE_SUPPORTED_CUSTOM_VAL);
	public static final JobItemStatus STAT_LOCALE_SUPPORTED_BP = new JobItemStatus(STAT_LOCALE_SUPPORTED_BP_VAL);
	public static final JobItemStatus STAT_LOCALE_SUPPORTED_BP_CUSTOM = new JobItemStatus(STAT_LOCALE_SUPPORTED_BP_CUSTOM_VAL);

	/**
	 * Translation-seed instances. Like their values, the custom forms follow the plain ones.
	 */
	public static final JobItemStatus STAT_TRANSLATION_SEED = new JobItemStatus(STAT_TRANSLATION_SEED_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_CUSTOM = new JobItemStatus(STAT_TRANSLATION_SEED_CUSTOM_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_BP = new JobItemStatus(STAT_TRANSLATION_SEED_BP_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_BP_CUSTOM = new JobItemStatus(STAT_TRANSLATION_SEED_BP_CUSTOM_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_TIME = new JobItemStatus(STAT_TRANSLATION_SEED_TIME_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_TIME_CUSTOM = new JobItemStatus(
			STAT_TRANSLATION_SEED_TIME_CUSTOM_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_TIME_BP = new JobItemStatus(STAT_TRANSLATION_SEED_TIME_BP_VAL);
	public static final JobItemStatus STAT_TRANSLATION_SEED_TIME_BP_CUSTOM = new JobItemStatus(
			STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_VAL);

	/**
	 * Rooted at TRANSLATION_REQUIRED_UNPUBLISH, whose getSeverity case gives FATAL or INFO.
	 */
	public static final JobItemStatus STAT_UNPUBLISH_LOCALE_REQUIRED = new JobItemStatus(
			STAT_UNPUBLISH_LOCALE_REQUIRED_VAL);
	/**
	 * A non-root twin of the root with value 1007. It has its own value 81 and code.
	 */
	public static final JobItemStatus STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED = new JobItemStatus(
			STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL);

	/**
	 * 8 + 82 = 90. It is only an initial capacity hint for the maps and lists below, which still
	 * grow if more entries are added.
	 */
	public static final int STATUS_COUNT = ROOT_COUNT + NON_ROOT_COUNT;
	/**
	 * String code to instance, used by getInstance(String). The lookup needs an exact,
	 * case-sensitive match and returns null for an unknown code.
	 */
	private static Map<String, JobItemStatus> strObjMap = new HashMap<String, JobItemStatus>(STATUS_COUNT);
	/**
	 * Value to instance, used by getInstance(int), readResolve and values(). It holds 89 entries:
	 * 8 roots plus every value from 0 to 81 except 22.
	 */
	private static Map<Integer, JobItemStatus> valObjMap = new HashMap<Integer, JobItemStatus>(STATUS_COUNT);

	/**
	 * Value to string code, used by toString and, through it, isCustom.
	 */
	private static Map<Integer, String> valStrMap = new HashMap<Integer, String>(STATUS_COUNT);

	/**
	 * Value to message key, for labels (lblMsgObjMap, used by toMsgObject) and descriptions
	 * (descMsgObjMap, used by getDescription).
	 */
	private static Map<Integer, String> lblMsgObjMap = new HashMap<Integer, String>(STATUS_COUNT),
			descMsgObjMap = new HashMap<Integer, String>(STATUS_COUNT);

	/**
	 * excludeList is copied out by getExcludedStatuses.
	 */
	private static List<JobItemStatus> includeList = new ArrayList<JobItemStatus>(STATUS_COUNT), excludeList = new ArrayList<JobItemStatus>(
			STATUS_COUNT);

	/**
	 * Status to its root. Roots map to themselves. isRoot, isa and every severity and message
	 * method depend on it.
	 */
	private static Map<JobItemStatus, JobItemStatus> rootMap = new HashMap<JobItemStatus, JobItemStatus>(STATUS_COUNT);

	static {

		// string -> object

		// super statuses
		strObjMap.put(ELIGIBLE_STR, ELIGIBLE);
		// All roots are registered under their full-name codes before the non-root short codes.
		strObjMap.put(INELIGIBLE_STATUS_STR, INELIGIBLE_STATUS);
		strObjMap.put(INELIGIBLE_SCHEDULE_STR, INELIGIBLE_SCHEDULE);
		strObjMap.put(TRANSLATION_REQUIRED_PUBLISH_STR, TRANSLATION_REQUIRED_PUBLISH);
		strObjMap.put(TRANSLATION_REQUIRED_UNPUBLISH_STR, TRANSLATION_REQUIRED_UNPUBLISH);
		strObjMap.put(TRANSLATION_UNSUPPORTED_STR, TRANSLATION_UNSUPPORTED);
		strObjMap.put(SYNCHRONIZATION_REQUIRED_STR, SYNCHRONIZATION_REQUIRED);
		strObjMap.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_STR, MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED);

		// translation status
		strObjMap.put(STAT_APPROVED_STR, STAT_APPROVED);
		// Plain non-root codes. HashMap.put replaces on a duplicate key, so two statuses given the
		// same code would leave only the later one reachable by getInstance(String).
		strObjMap.put(STAT_UNAPPROVED_STR, STAT_UNAPPROVED);
		strObjMap.put(STAT_UNAPPROVED_BP_STR, STAT_UNAPPROVED_BP);
		strObjMap.put(STAT_CH_ANC_SEED_STR, STAT_CH_ANC_SEED);
		strObjMap.put(STAT_CH_ANC_SEED_BP_STR, STAT_CH_ANC_SEED_BP);
		strObjMap.put(STAT_CH_ANC_SEED_TIME_STR, STAT_CH_ANC_SEED_TIME);
		strObjMap.put(STAT_CH_ANC_SEED_TIME_BP_STR, STAT_CH_ANC_SEED_TIME_BP);
		strObjMap.put(STAT_CH_DESC_SEED_STR, STAT_CH_DESC_SEED);
		strObjMap.put(STAT_CH_DESC_SEED_BP_STR, STAT_CH_DESC_SEED_BP);
		strObjMap.put(STAT_CH_DESC_SEED_TIME_STR, STAT_CH_DESC_SEED_TIME);
		strObjMap.put(STAT_CH_DESC_SEED_TIME_BP_STR, STAT_CH_DESC_SEED_TIME_BP);
		strObjMap.put(STAT_ITEM_SEED_STR, STAT_ITEM_SEED);
		strObjMap.put(STAT_ITEM_SEED_BP_STR, STAT_ITEM_SEED_BP);
		strObjMap.put(STAT_ITEM_SEED_TIME_STR, STAT_ITEM_SEED_TIME);
		strObjMap.put(STAT_ITEM_SEED_TIME_BP_STR, STAT_ITEM_SEED_TIME_BP);
		strObjMap.put(STAT_TIME_INELIGIBLE_STR, STAT_TIME_INELIGIBLE);
		strObjMap.put(STAT_TIME_INELIGIBLE_BP_STR, STAT_TIME_INELIGIBLE_BP);
		strObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_STR, STAT_CH_ANC_SEED_REDUNDANT);
		strObjMap.put(STAT_SITE_ANC_SEED_STR, STAT_SITE_ANC_SEED);
		strObjMap.put(STAT_SITE_ANC_SEED_BP_STR, STAT_SITE_ANC_SEED_BP);
		strObjMap.put(STAT_SITE_ANC_SEED_TIME_STR, STAT_SITE_ANC_SEED_TIME);
		strObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_STR, STAT_SITE_ANC_SEED_TIME_BP);
		// The key and the instance are the same as for STAT_APPROVED, so this put changes nothing.
		strObjMap.put(STAT_APPROVED_CUSTOM_STR, STAT_APPROVED_CUSTOM);
		strObjMap.put(STAT_UNAPPROVED_CUSTOM_STR, STAT_UNAPPROVED_CUSTOM);
		strObjMap.put(STAT_UNAPPROVED_BP_CUSTOM_STR, STAT_UNAPPROVED_BP_CUSTOM);
		strObjMap.put(STAT_CH_ANC_SEED_CUSTOM_STR, STAT_CH_ANC_SEED_CUSTOM);
		strObjMap.put(STAT_CH_ANC_SEED_BP_CUSTOM_STR, STAT_CH_ANC_SEED_BP_CUSTOM);
		strObjMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM_STR, STAT_CH_ANC_SEED_TIME_CUSTOM);
		strObjMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM_STR, STAT_CH_ANC_SEED_TIME_BP_CUSTOM);
		strObjMap.put(STAT_CH_DESC_SEED_CUSTOM_STR, STAT_CH_DESC_SEED_CUSTOM);
		strObjMap.put(STAT_CH_DESC_SEED_BP_CUSTOM_STR, STAT_CH_DESC_SEED_BP_CUSTOM);
		strObjMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM_STR, STAT_CH_DESC_SEED_TIME_CUSTOM);
		strObjMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM_STR, STAT_CH_DESC_SEED_TIME_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_SEED_CUSTOM_STR, STAT_ITEM_SEED_CUSTOM);
		strObjMap.put(STAT_ITEM_SEED_BP_CUSTOM_STR, STAT_ITEM_SEED_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_SEED_TIME_CUSTOM_STR, STAT_ITEM_SEED_TIME_CUSTOM);
		strObjMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM_STR, STAT_ITEM_SEED_TIME_BP_CUSTOM);
		strObjMap.put(STAT_TIME_INELIGIBLE_CUSTOM_STR, STAT_TIME_INELIGIBLE_CUSTOM);
		strObjMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM_STR, STAT_TIME_INELIGIBLE_BP_CUSTOM);
		strObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_STR, STAT_CH_ANC_SEED_REDUNDANT_CUSTOM);
		strObjMap.put(STAT_SITE_ANC_SEED_CUSTOM_STR, STAT_SITE_ANC_SEED_CUSTOM);
		strObjMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM_STR, STAT_SITE_ANC_SEED_BP_CUSTOM);
		strObjMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM_STR, STAT_SITE_ANC_SEED_TIME_CUSTOM);
		strObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_STR, STAT_SITE_ANC_SEED_TIME_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_RCM_DEFINITE_STR, STAT_ITEM_RCM_DEFINITE);
		strObjMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM_STR, STAT_ITEM_RCM_DEFINITE_CUSTOM);
		strObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_STR, STAT_ITEM_RCM_DEFINITE_BP);
		strObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_STR, STAT_ITEM_RCM_DEFINITE_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_RCM_INDEFINITE_STR, STAT_ITEM_RCM_INDEFINITE);
		strObjMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM_STR, STAT_ITEM_RCM_INDEFINITE_CUSTOM);
		strObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_STR, STAT_ITEM_RCM_INDEFINITE_BP);
		strObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_STR, STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_EXPIRED_STR, STAT_ITEM_EXPIRED);
		strObjMap.put(STAT_ITEM_EXPIRED_CUSTOM_STR, STAT_ITEM_EXPIRED_CUSTOM);
		strObjMap.put(STAT_ITEM_EXPIRED_BP_STR, STAT_ITEM_EXPIRED_BP);
		strObjMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM_STR, STAT_ITEM_EXPIRED_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_DGEN_DEFINITE_STR, STAT_ITEM_DGEN_DEFINITE);
		strObjMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM_STR, STAT_ITEM_DGEN_DEFINITE_CUSTOM);
		strObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_STR, STAT_ITEM_DGEN_DEFINITE_BP);
		strObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_STR, STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM);
		strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_STR, STAT_ITEM_DGEN_INDEFINITE);
		strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM_STR, STAT_ITEM_DGEN_INDEFINITE_CUSTOM);
		strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_STR, STAT_ITEM_DGEN_INDEFINITE_BP);
		strObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_STR, STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM);
		strObjMap.put(STAT_LOCALE_REQUIRED_STR, STAT_LOCALE_REQUIRED);
		strObjMap.put(STAT_LOCALE_REQUIRED_CUSTOM_STR, STAT_LOCALE_REQUIRED_CUSTOM);
		strObjMap.put(STAT_LOCALE_REQUIRED_BP_STR, STAT_LOCALE_REQUIRED_BP);
		strObjMap.put(STAT_LOCALE_REQUIRED_BP_CUSTOM_STR, STAT_LOCALE_REQUIRED_BP_CUSTOM);
		strObjMap.put(STAT_LOCALE_SUPPORTED_STR, STAT_LOCALE_SUPPORTED);
		strObjMap.put(STAT_LOCALE_SUPPORTED_CUSTOM_STR, STAT_LOCALE_SUPPORTED_CUSTOM);
		strObjMap.put(STAT_LOCALE_SUPPORTED_BP_STR, STAT_LOCALE_SUPPORTED_BP);
		strObjMap.put(STAT_LOCALE_SUPPORTED_BP_CUSTOM_STR, STAT_LOCALE_SUPPORTED_BP_CUSTOM);
		strObjMap.put(STAT_TRANSLATION_SEED_STR, STAT_TRANSLATION_SEED);
		strObjMap.put(STAT_TRANSLATION_SEED_BP_STR, STAT_TRANSLATION_SEED_BP);
		strObjMap.put(STAT_TRANSLATION_SEED_TIME_STR, STAT_TRANSLATION_SEED_TIME);
		strObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_STR, STAT_TRANSLATION_SEED_TIME_BP);
		strObjMap.put(STAT_TRANSLATION_SEED_CUSTOM_STR, STAT_TRANSLATION_SEED_CUSTOM);
		strObjMap.put(STAT_TRANSLATION_SEED_BP_CUSTOM_STR, STAT_TRANSLATION_SEED_BP_CUSTOM);
		strObjMap.put(STAT_TRANSLATION_SEED_TIME_CUSTOM_STR, STAT_TRANSLATION_SEED_TIME_CUSTOM);
		strObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_STR, STAT_TRANSLATION_SEED_TIME_BP_CUSTOM);
		strObjMap.put(STAT_UNPUBLISH_LOCALE_REQUIRED_STR, STAT_UNPUBLISH_LOCALE_REQUIRED);
		strObjMap.put(STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_STR, STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED);

		// val -> obj

		// super statuses
		valObjMap.put(ELIGIBLE_VAL, ELIGIBLE);
		// Root values 1000 to 1007 cannot collide with the non-root range 0 to 81.
		valObjMap.put(INELIGIBLE_STATUS_VAL, INELIGIBLE_STATUS);
		valObjMap.put(INELIGIBLE_SCHEDULE_VAL, INELIGIBLE_SCHEDULE);
		valObjMap.put(TRANSLATION_REQUIRED_PUBLISH_VAL, TRANSLATION_REQUIRED_PUBLISH);
		valObjMap.put(TRANSLATION_REQUIRED_UNPUBLISH_VAL, TRANSLATION_REQUIRED_UNPUBLISH);
		valObjMap.put(TRANSLATION_UNSUPPORTED_VAL, TRANSLATION_UNSUPPORTED);
		valObjMap.put(SYNCHRONIZATION_REQUIRED_VAL, SYNCHRONIZATION_REQUIRED);
		valObjMap.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED);

		// translation status
		valObjMap.put(STAT_APPROVED_VAL, STAT_APPROVED);
		// Plain non-root values. Each value must be unique, since a repeated key would replace the
		// earlier instance.
		valObjMap.put(STAT_UNAPPROVED_VAL, STAT_UNAPPROVED);
		valObjMap.put(STAT_UNAPPROVED_BP_VAL, STAT_UNAPPROVED_BP);
		valObjMap.put(STAT_CH_ANC_SEED_VAL, STAT_CH_ANC_SEED);
		valObjMap.put(STAT_CH_ANC_SEED_BP_VAL, STAT_CH_ANC_SEED_BP);
		valObjMap.put(STAT_CH_ANC_SEED_TIME_VAL, STAT_CH_ANC_SEED_TIME);
		valObjMap.put(STAT_CH_ANC_SEED_TIME_BP_VAL, STAT_CH_ANC_SEED_TIME_BP);
		valObjMap.put(STAT_CH_DESC_SEED_VAL, STAT_CH_DESC_SEED);
		valObjMap.put(STAT_CH_DESC_SEED_BP_VAL, STAT_CH_DESC_SEED_BP);
		valObjMap.put(STAT_CH_DESC_SEED_TIME_VAL, STAT_CH_DESC_SEED_TIME);
		valObjMap.put(STAT_CH_DESC_SEED_TIME_BP_VAL, STAT_CH_DESC_SEED_TIME_BP);
		valObjMap.put(STAT_ITEM_SEED_VAL, STAT_ITEM_SEED);
		valObjMap.put(STAT_ITEM_SEED_BP_VAL, STAT_ITEM_SEED_BP);
		valObjMap.put(STAT_ITEM_SEED_TIME_VAL, STAT_ITEM_SEED_TIME);
		valObjMap.put(STAT_ITEM_SEED_TIME_BP_VAL, STAT_ITEM_SEED_TIME_BP);
		valObjMap.put(STAT_TIME_INELIGIBLE_VAL, STAT_TIME_INELIGIBLE);
		valObjMap.put(STAT_TIME_INELIGIBLE_BP_VAL, STAT_TIME_INELIGIBLE_BP);
		valObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_VAL, STAT_CH_ANC_SEED_REDUNDANT);
		valObjMap.put(STAT_SITE_ANC_SEED_VAL, STAT_SITE_ANC_SEED);
		valObjMap.put(STAT_SITE_ANC_SEED_BP_VAL, STAT_SITE_ANC_SEED_BP);
		valObjMap.put(STAT_SITE_ANC_SEED_TIME_VAL, STAT_SITE_ANC_SEED_TIME);
		valObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_VAL, STAT_SITE_ANC_SEED_TIME_BP);
		// Value 0 and the same instance again, so the map keeps its single approved entry.
		valObjMap.put(STAT_APPROVED_CUSTOM_VAL, STAT_APPROVED_CUSTOM);
		valObjMap.put(STAT_UNAPPROVED_CUSTOM_VAL, STAT_UNAPPROVED_CUSTOM);
		valObjMap.put(STAT_UNAPPROVED_BP_CUSTOM_VAL, STAT_UNAPPROVED_BP_CUSTOM);
		valObjMap.put(STAT_CH_ANC_SEED_CUSTOM_VAL, STAT_CH_ANC_SEED_CUSTOM);
		valObjMap.put(STAT_CH_ANC_SEED_BP_CUSTOM_VAL, STAT_CH_ANC_SEED_BP_CUSTOM);
		valObjMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM_VAL, STAT_CH_ANC_SEED_TIME_CUSTOM);
		valObjMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL, STAT_CH_ANC_SEED_TIME_BP_CUSTOM);
		valObjMap.put(STAT_CH_DESC_SEED_CUSTOM_VAL, STAT_CH_DESC_SEED_CUSTOM);
		valObjMap.put(STAT_CH_DESC_SEED_BP_CUSTOM_VAL, STAT_CH_DESC_SEED_BP_CUSTOM);
		valObjMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM_VAL, STAT_CH_DESC_SEED_TIME_CUSTOM);
		valObjMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL, STAT_CH_DESC_SEED_TIME_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_SEED_CUSTOM_VAL, STAT_ITEM_SEED_CUSTOM);
		valObjMap.put(STAT_ITEM_SEED_BP_CUSTOM_VAL, STAT_ITEM_SEED_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_SEED_TIME_CUSTOM_VAL, STAT_ITEM_SEED_TIME_CUSTOM);
		valObjMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL, STAT_ITEM_SEED_TIME_BP_CUSTOM);
		valObjMap.put(STAT_TIME_INELIGIBLE_CUSTOM_VAL, STAT_TIME_INELIGIBLE_CUSTOM);
		valObjMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL, STAT_TIME_INELIGIBLE_BP_CUSTOM);
		valObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL, STAT_CH_ANC_SEED_REDUNDANT_CUSTOM);
		valObjMap.put(STAT_SITE_ANC_SEED_CUSTOM_VAL, STAT_SITE_ANC_SEED_CUSTOM);
		valObjMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM_VAL, STAT_SITE_ANC_SEED_BP_CUSTOM);
		valObjMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL, STAT_SITE_ANC_SEED_TIME_CUSTOM);
		valObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL, STAT_SITE_ANC_SEED_TIME_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_RCM_DEFINITE_VAL, STAT_ITEM_RCM_DEFINITE);
		valObjMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL, STAT_ITEM_RCM_DEFINITE_CUSTOM);
		valObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_VAL, STAT_ITEM_RCM_DEFINITE_BP);
		valObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL, STAT_ITEM_RCM_DEFINITE_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_RCM_INDEFINITE_VAL, STAT_ITEM_RCM_INDEFINITE);
		valObjMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL, STAT_ITEM_RCM_INDEFINITE_CUSTOM);
		valObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_VAL, STAT_ITEM_RCM_INDEFINITE_BP);
		valObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL, STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_EXPIRED_VAL, STAT_ITEM_EXPIRED);
		valObjMap.put(STAT_ITEM_EXPIRED_CUSTOM_VAL, STAT_ITEM_EXPIRED_CUSTOM);
		valObjMap.put(STAT_ITEM_EXPIRED_BP_VAL, STAT_ITEM_EXPIRED_BP);
		valObjMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM_VAL, STAT_ITEM_EXPIRED_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_DGEN_DEFINITE_VAL, STAT_ITEM_DGEN_DEFINITE);
		valObjMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL, STAT_ITEM_DGEN_DEFINITE_CUSTOM);
		valObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_VAL, STAT_ITEM_DGEN_DEFINITE_BP);
		valObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL, STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM);
		valObjMap.put(STAT_ITEM_DGEN_INDEFINITE_VAL, STAT_ITEM_DGEN_INDEFINITE);
		valObjMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL, STAT_ITEM_DGEN_INDEFINITE_CUSTOM);
		valObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_VAL, STAT_ITEM_DGEN_INDEFINITE_BP);
		valObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL, STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM);
		valObjMap.put(STAT_LOCALE_REQUIRED_VAL, STAT_LOCALE_REQUIRED);
		valObjMap.put(STAT_LOCALE_REQUIRED_CUSTOM_VAL, STAT_LOCALE_REQUIRED_CUSTOM);
		valObjMap.put(STAT_LOCALE_REQUIRED_BP_VAL, STAT_LOCALE_REQUIRED_BP);
		valObjMap.put(STAT_LOCALE_REQUIRED_BP_CUSTOM_VAL, STAT_LOCALE_REQUIRED_BP_CUSTOM);
		valObjMap.put(STAT_LOCALE_SUPPORTED_VAL, STAT_LOCALE_SUPPORTED);
		valObjMap.put(STAT_LOCALE_SUPPORTED_CUSTOM_VAL, STAT_LOCALE_SUPPORTED_CUSTOM);
		valObjMap.put(STAT_LOCALE_SUPPORTED_BP_VAL, STAT_LOCALE_SUPPORTED_BP);
		valObjMap.put(STAT_LOCALE_SUPPORTED_BP_CUSTOM_VAL, STAT_LOCALE_SUPPORTED_BP_CUSTOM);
		valObjMap.put(STAT_TRANSLATION_SEED_VAL, STAT_TRANSLATION_SEED);
		valObjMap.put(STAT_TRANSLATION_SEED_BP_VAL, STAT_TRANSLATION_SEED_BP);
		valObjMap.put(STAT_TRANSLATION_SEED_TIME_VAL, STAT_TRANSLATION_SEED_TIME);
		valObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_VAL, STAT_TRANSLATION_SEED_TIME_BP);
		valObjMap.put(STAT_TRANSLATION_SEED_CUSTOM_VAL, STAT_TRANSLATION_SEED_CUSTOM);
		valObjMap.put(STAT_TRANSLATION_SEED_BP_CUSTOM_VAL, STAT_TRANSLATION_SEED_BP_CUSTOM);
		valObjMap.put(STAT_TRANSLATION_SEED_TIME_CUSTOM_VAL, STAT_TRANSLATION_SEED_TIME_CUSTOM);
		valObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_VAL, STAT_TRANSLATION_SEED_TIME_BP_CUSTOM);
		valObjMap.put(STAT_UNPUBLISH_LOCALE_REQUIRED_VAL, STAT_UNPUBLISH_LOCALE_REQUIRED);
		valObjMap.put(STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED);

		// val -> str

		// super statuses
		valStrMap.put(ELIGIBLE_VAL, ELIGIBLE_STR);
		// The root codes written here must match strObjMap so that a code and a value round-trip
		// through getInstance and toString.
		valStrMap.put(INELIGIBLE_STATUS_VAL, INELIGIBLE_STATUS_STR);
		valStrMap.put(INELIGIBLE_SCHEDULE_VAL, INELIGIBLE_SCHEDULE_STR);
		valStrMap.put(TRANSLATION_REQUIRED_PUBLISH_VAL, TRANSLATION_REQUIRED_PUBLISH_STR);
		valStrMap.put(TRANSLATION_REQUIRED_UNPUBLISH_VAL, TRANSLATION_REQUIRED_UNPUBLISH_STR);
		valStrMap.put(TRANSLATION_UNSUPPORTED_VAL, TRANSLATION_UNSUPPORTED_STR);
		valStrMap.put(SYNCHRONIZATION_REQUIRED_VAL, SYNCHRONIZATION_REQUIRED_STR);
		valStrMap.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_STR);

		// translation status
		valStrMap.put(STAT_APPROVED_VAL, STAT_APPROVED_STR);
		valStrMap.put(STAT_UNAPPROVED_VAL, STAT_UNAPPROVED_STR);
		valStrMap.put(STAT_UNAPPROVED_BP_VAL, STAT_UNAPPROVED_BP_STR);
		valStrMap.put(STAT_CH_ANC_SEED_VAL, STAT_CH_ANC_SEED_STR);
		valStrMap.put(STAT_CH_ANC_SEED_BP_VAL, STAT_CH_ANC_SEED_BP_STR);
		valStrMap.put(STAT_CH_ANC_SEED_TIME_VAL, STAT_CH_ANC_SEED_TIME_STR);
		valStrMap.put(STAT_CH_ANC_SEED_TIME_BP_VAL, STAT_CH_ANC_SEED_TIME_BP_STR);
		valStrMap.put(STAT_CH_DESC_SEED_VAL, STAT_CH_DESC_SEED_STR);
		valStrMap.put(STAT_CH_DESC_SEED_BP_VAL, STAT_CH_DESC_SEED_BP_STR);
		valStrMap.put(STAT_CH_DESC_SEED_TIME_VAL, STAT_CH_DESC_SEED_TIME_STR);
		valStrMap.put(STAT_CH_DESC_SEED_TIME_BP_VAL, STAT_CH_DESC_SEED_TIME_BP_STR);
		valStrMap.put(STAT_ITEM_SEED_VAL, STAT_ITEM_SEED_STR);
		valStrMap.put(STAT_ITEM_SEED_BP_VAL, STAT_ITEM_SEED_BP_STR);
		valStrMap.put(STAT_ITEM_SEED_TIME_VAL, STAT_ITEM_SEED_TIME_STR);
		valStrMap.put(STAT_ITEM_SEED_TIME_BP_VAL, STAT_ITEM_SEED_TIME_BP_STR);
		valStrMap.put(STAT_TIME_INELIGIBLE_VAL, STAT_TIME_INELIGIBLE_STR);
		valStrMap.put(STAT_TIME_INELIGIBLE_BP_VAL, STAT_TIME_INELIGIBLE_BP_STR);
		valStrMap.put(STAT_CH_ANC_SEED_REDUNDANT_VAL, STAT_CH_ANC_SEED_REDUNDANT_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_VAL, STAT_SITE_ANC_SEED_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_BP_VAL, STAT_SITE_ANC_SEED_BP_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_TIME_VAL, STAT_SITE_ANC_SEED_TIME_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_TIME_BP_VAL, STAT_SITE_ANC_SEED_TIME_BP_STR);
		// The custom approved code equals the plain approved code, so value 0 still maps to
		// "APPR", and isCustom on approved checks that plain code.
		valStrMap.put(STAT_APPROVED_CUSTOM_VAL, STAT_APPROVED_CUSTOM_STR);
		valStrMap.put(STAT_UNAPPROVED_CUSTOM_VAL, STAT_UNAPPROVED_CUSTOM_STR);
		valStrMap.put(STAT_UNAPPROVED_BP_CUSTOM_VAL, STAT_UNAPPROVED_BP_CUSTOM_STR);
		valStrMap.put(STAT_CH_ANC_SEED_CUSTOM_VAL, STAT_CH_ANC_SEED_CUSTOM_STR);
		valStrMap.put(STAT_CH_ANC_SEED_BP_CUSTOM_VAL, STAT_CH_ANC_SEED_BP_CUSTOM_STR);
		valStrMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM_VAL, STAT_CH_ANC_SEED_TIME_CUSTOM_STR);
		valStrMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL, STAT_CH_ANC_SEED_TIME_BP_CUSTOM_STR);
		valStrMap.put(STAT_CH_DESC_SEED_CUSTOM_VAL, STAT_CH_DESC_SEED_CUSTOM_STR);
		valStrMap.put(STAT_CH_DESC_SEED_BP_CUSTOM_VAL, STAT_CH_DESC_SEED_BP_CUSTOM_STR);
		valStrMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM_VAL, STAT_CH_DESC_SEED_TIME_CUSTOM_STR);
		valStrMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL, STAT_CH_DESC_SEED_TIME_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_SEED_CUSTOM_VAL, STAT_ITEM_SEED_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_SEED_BP_CUSTOM_VAL, STAT_ITEM_SEED_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_SEED_TIME_CUSTOM_VAL, STAT_ITEM_SEED_TIME_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL, STAT_ITEM_SEED_TIME_BP_CUSTOM_STR);
		valStrMap.put(STAT_TIME_INELIGIBLE_CUSTOM_VAL, STAT_TIME_INELIGIBLE_CUSTOM_STR);
		valStrMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL, STAT_TIME_INELIGIBLE_BP_CUSTOM_STR);
		valStrMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL, STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_CUSTOM_VAL, STAT_SITE_ANC_SEED_CUSTOM_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM_VAL, STAT_SITE_ANC_SEED_BP_CUSTOM_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL, STAT_SITE_ANC_SEED_TIME_CUSTOM_STR);
		valStrMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL, STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_RCM_DEFINITE_VAL, STAT_ITEM_RCM_DEFINITE_STR);
		valStrMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL, STAT_ITEM_RCM_DEFINITE_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_RCM_DEFINITE_BP_VAL, STAT_ITEM_RCM_DEFINITE_BP_STR);
		valStrMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL, STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_RCM_INDEFINITE_VAL, STAT_ITEM_RCM_INDEFINITE_STR);
		valStrMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL, STAT_ITEM_RCM_INDEFINITE_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_RCM_INDEFINITE_BP_VAL, STAT_ITEM_RCM_INDEFINITE_BP_STR);
		valStrMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL, STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_EXPIRED_VAL, STAT_ITEM_EXPIRED_STR);
		valStrMap.put(STAT_ITEM_EXPIRED_CUSTOM_VAL, STAT_ITEM_EXPIRED_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_EXPIRED_BP_VAL, STAT_ITEM_EXPIRED_BP_STR);
		valStrMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM_VAL, STAT_ITEM_EXPIRED_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_DGEN_DEFINITE_VAL, STAT_ITEM_DGEN_DEFINITE_STR);
		valStrMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL, STAT_ITEM_DGEN_DEFINITE_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_DGEN_DEFINITE_BP_VAL, STAT_ITEM_DGEN_DEFINITE_BP_STR);
		valStrMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL, STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_DGEN_INDEFINITE_VAL, STAT_ITEM_DGEN_INDEFINITE_STR);
		valStrMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL, STAT_ITEM_DGEN_INDEFINITE_CUSTOM_STR);
		valStrMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_VAL, STAT_ITEM_DGEN_INDEFINITE_BP_STR);
		valStrMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL, STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_STR);
		valStrMap.put(STAT_LOCALE_REQUIRED_VAL, STAT_LOCALE_REQUIRED_STR);
		valStrMap.put(STAT_LOCALE_REQUIRED_CUSTOM_VAL, STAT_LOCALE_REQUIRED_CUSTOM_STR);
		valStrMap.put(STAT_LOCALE_REQUIRED_BP_VAL, STAT_LOCALE_REQUIRED_BP_STR);
		valStrMap.put(STAT_LOCALE_REQUIRED_BP_CUSTOM_VAL, STAT_LOCALE_REQUIRED_BP_CUSTOM_STR);
		valStrMap.put(STAT_LOCALE_SUPPORTED_VAL, STAT_LOCALE_SUPPORTED_STR);
		valStrMap.put(STAT_LOCALE_SUPPORTED_CUSTOM_VAL, STAT_LOCALE_SUPPORTED_CUSTOM_STR);
		valStrMap.put(STAT_LOCALE_SUPPORTED_BP_VAL, STAT_LOCALE_SUPPORTED_BP_STR);
		valStrMap.put(STAT_LOCALE_SUPPORTED_BP_CUSTOM_VAL, STAT_LOCALE_SUPPORTED_BP_CUSTOM_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_VAL, STAT_TRANSLATION_SEED_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_BP_VAL, STAT_TRANSLATION_SEED_BP_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_TIME_VAL, STAT_TRANSLATION_SEED_TIME_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_TIME_BP_VAL, STAT_TRANSLATION_SEED_TIME_BP_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_CUSTOM_VAL, STAT_TRANSLATION_SEED_CUSTOM_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_BP_CUSTOM_VAL, STAT_TRANSLATION_SEED_BP_CUSTOM_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_TIME_CUSTOM_VAL, STAT_TRANSLATION_SEED_TIME_CUSTOM_STR);
		valStrMap.put(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_VAL, STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_STR);
		valStrMap.put(STAT_UNPUBLISH_LOCALE_REQUIRED_VAL, STAT_UNPUBLISH_LOCALE_REQUIRED_STR);
		valStrMap.put(STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_STR);

		// val -> msg label

		// super statuses
		lblMsgObjMap.put(ELIGIBLE_VAL, "151");
		// Root label keys. They repeat ROOT_LABEL entry for entry, so toMsgObject and getLabel
		// agree for a root.
		lblMsgObjMap.put(INELIGIBLE_STATUS_VAL, "154");
		lblMsgObjMap.put(INELIGIBLE_SCHEDULE_VAL, "158");
		lblMsgObjMap.put(TRANSLATION_REQUIRED_PUBLISH_VAL, "162");
		lblMsgObjMap.put(TRANSLATION_REQUIRED_UNPUBLISH_VAL, "166");
		lblMsgObjMap.put(TRANSLATION_UNSUPPORTED_VAL, "170");
		lblMsgObjMap.put(SYNCHRONIZATION_REQUIRED_VAL, "174");
		lblMsgObjMap.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, "178");

		// translation status
		lblMsgObjMap.put(STAT_APPROVED_VAL, "1");
		// Plain non-root label keys, resolved by JobItemStatusMsg.getMsgObject in toMsgObject. A
		// value with no entry here would send a null key.
		lblMsgObjMap.put(STAT_UNAPPROVED_VAL, "2");
		lblMsgObjMap.put(STAT_UNAPPROVED_BP_VAL, "6");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_VAL, "3");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_BP_VAL, "7");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_TIME_VAL, "8");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_TIME_BP_VAL, "9");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_VAL, "4");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_BP_VAL, "10");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_TIME_VAL, "11");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_TIME_BP_VAL, "12");
		lblMsgObjMap.put(STAT_ITEM_SEED_VAL, "5");
		lblMsgObjMap.put(STAT_ITEM_SEED_BP_VAL, "13");
		lblMsgObjMap.put(STAT_ITEM_SEED_TIME_VAL, "14");
		lblMsgObjMap.put(STAT_ITEM_SEED_TIME_BP_VAL, "15");
		lblMsgObjMap.put(STAT_TIME_INELIGIBLE_VAL, "16");
		lblMsgObjMap.put(STAT_TIME_INELIGIBLE_BP_VAL, "17");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_VAL, "18");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_VAL, "19");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_BP_VAL, "20");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_VAL, "21");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_VAL, "22");
		lblMsgObjMap.put(STAT_APPROVED_CUSTOM_VAL, "45");
		lblMsgObjMap.put(STAT_UNAPPROVED_CUSTOM_VAL, "46");
		lblMsgObjMap.put(STAT_UNAPPROVED_BP_CUSTOM_VAL, "50");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_CUSTOM_VAL, "47");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_BP_CUSTOM_VAL, "51");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM_VAL, "52");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL, "53");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_CUSTOM_VAL, "48");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_BP_CUSTOM_VAL, "54");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM_VAL, "55");
		lblMsgObjMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL, "56");
		lblMsgObjMap.put(STAT_ITEM_SEED_CUSTOM_VAL, "49");
		lblMsgObjMap.put(STAT_ITEM_SEED_BP_CUSTOM_VAL, "57");
		lblMsgObjMap.put(STAT_ITEM_SEED_TIME_CUSTOM_VAL, "58");
		lblMsgObjMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL, "59");
		lblMsgObjMap.put(STAT_TIME_INELIGIBLE_CUSTOM_VAL, "60");
		lblMsgObjMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL, "61");
		lblMsgObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL, "62");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_CUSTOM_VAL, "63");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM_VAL, "64");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL, "65");
		lblMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL, "66");
		lblMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_VAL, "89");
		lblMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL, "91");
		lblMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_VAL, "93");
		lblMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL, "95");
		lblMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_VAL, "97");
		lblMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL, "99");
		lblMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_VAL, "101");
		lblMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL, "103");
		lblMsgObjMap.put(STAT_ITEM_EXPIRED_VAL, "105");
		lblMsgObjMap.put(STAT_ITEM_EXPIRED_CUSTOM_VAL, "107");
		lblMsgObjMap.put(STAT_ITEM_EXPIRED_BP_VAL, "109");
		lblMsgObjMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM_VAL, "111");
		lblMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_VAL, "113");
		lblMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL, "115");
		lblMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_VAL, "117");
		lblMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL, "119");
		lblMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_VAL, "121");
		lblMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL, "123");
		lblMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_VAL, "125");
		lblMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL, "127");
		// All four locale-required variants share one label key, and all four locale-supported
		// variants share another, so labels do not tell the custom or BP forms apart.
		lblMsgObjMap.put(STAT_LOCALE_REQUIRED_VAL, "147");
		lblMsgObjMap.put(STAT_LOCALE_REQUIRED_CUSTOM_VAL, "147");
		lblMsgObjMap.put(STAT_LOCALE_REQUIRED_BP_VAL, "147");
		lblMsgObjMap.put(STAT_LOCALE_REQUIRED_BP_CUSTOM_VAL, "147");
		lblMsgObjMap.put(STAT_LOCALE_SUPPORTED_VAL, "145");
		lblMsgObjMap.put(STAT_LOCALE_SUPPORTED_CUSTOM_VAL, "145");
		lblMsgObjMap.put(STAT_LOCALE_SUPPORTED_BP_VAL, "145");
		lblMsgObjMap.put(STAT_LOCALE_SUPPORTED_BP_CUSTOM_VAL, "145");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_VAL, "129");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_BP_VAL, "130");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_VAL, "131");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_VAL, "132");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_CUSTOM_VAL, "137");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_BP_CUSTOM_VAL, "138");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_CUSTOM_VAL, "139");
		lblMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_VAL, "140");
		lblMsgObjMap.put(STAT_UNPUBLISH_LOCALE_REQUIRED_VAL, "149");
		// The non-root maximum-job-size status reuses the root's label key, so its summary reads
		// the same as the root's label.
		lblMsgObjMap.put(STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, "178");

		// val -> msg desc

		descMsgObjMap.put(ELIGIBLE_VAL, "152");
		// Root description keys. They repeat ROOT_SUMMARY, so for a root getDescription and
		// getSummary return the same message.
		descMsgObjMap.put(INELIGIBLE_STATUS_VAL, "155");
		descMsgObjMap.put(INELIGIBLE_SCHEDULE_VAL, "159");
		descMsgObjMap.put(TRANSLATION_REQUIRED_PUBLISH_VAL, "163");
		descMsgObjMap.put(TRANSLATION_REQUIRED_UNPUBLISH_VAL, "167");
		descMsgObjMap.put(TRANSLATION_UNSUPPORTED_VAL, "171");
		descMsgObjMap.put(SYNCHRONIZATION_REQUIRED_VAL, "175");
		descMsgObjMap.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, "179");

		// translation status
		descMsgObjMap.put(STAT_APPROVED_VAL, "23");
		// Plain non-root description keys. For a non-root status getDetail returns the message for
		// this key.
		descMsgObjMap.put(STAT_UNAPPROVED_VAL, "24");
		descMsgObjMap.put(STAT_UNAPPROVED_BP_VAL, "28");
		descMsgObjMap.put(STAT_CH_ANC_SEED_VAL, "25");
		descMsgObjMap.put(STAT_CH_ANC_SEED_BP_VAL, "29");
		descMsgObjMap.put(STAT_CH_ANC_SEED_TIME_VAL, "30");
		descMsgObjMap.put(STAT_CH_ANC_SEED_TIME_BP_VAL, "31");
		descMsgObjMap.put(STAT_CH_DESC_SEED_VAL, "26");
		descMsgObjMap.put(STAT_CH_DESC_SEED_BP_VAL, "32");
		descMsgObjMap.put(STAT_CH_DESC_SEED_TIME_VAL, "33");
		descMsgObjMap.put(STAT_CH_DESC_SEED_TIME_BP_VAL, "34");
		descMsgObjMap.put(STAT_ITEM_SEED_VAL, "27");
		descMsgObjMap.put(STAT_ITEM_SEED_BP_VAL, "35");
		descMsgObjMap.put(STAT_ITEM_SEED_TIME_VAL, "36");
		descMsgObjMap.put(STAT_ITEM_SEED_TIME_BP_VAL, "37");
		descMsgObjMap.put(STAT_TIME_INELIGIBLE_VAL, "38");
		descMsgObjMap.put(STAT_TIME_INELIGIBLE_BP_VAL, "39");
		descMsgObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_VAL, "40");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_VAL, "41");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_BP_VAL, "42");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_VAL, "43");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_VAL, "44");
		descMsgObjMap.put(STAT_APPROVED_CUSTOM_VAL, "67");
		descMsgObjMap.put(STAT_UNAPPROVED_CUSTOM_VAL, "68");
		descMsgObjMap.put(STAT_UNAPPROVED_BP_CUSTOM_VAL, "72");
		descMsgObjMap.put(STAT_CH_ANC_SEED_CUSTOM_VAL, "69");
		descMsgObjMap.put(STAT_CH_ANC_SEED_BP_CUSTOM_VAL, "73");
		descMsgObjMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM_VAL, "74");
		descMsgObjMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM_VAL, "75");
		descMsgObjMap.put(STAT_CH_DESC_SEED_CUSTOM_VAL, "70");
		descMsgObjMap.put(STAT_CH_DESC_SEED_BP_CUSTOM_VAL, "76");
		descMsgObjMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM_VAL, "77");
		descMsgObjMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM_VAL, "78");
		descMsgObjMap.put(STAT_ITEM_SEED_CUSTOM_VAL, "71");
		descMsgObjMap.put(STAT_ITEM_SEED_BP_CUSTOM_VAL, "79");
		descMsgObjMap.put(STAT_ITEM_SEED_TIME_CUSTOM_VAL, "80");
		descMsgObjMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM_VAL, "81");
		descMsgObjMap.put(STAT_TIME_INELIGIBLE_CUSTOM_VAL, "82");
		descMsgObjMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM_VAL, "83");
		descMsgObjMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM_VAL, "84");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_CUSTOM_VAL, "85");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM_VAL, "86");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM_VAL, "87");
		descMsgObjMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM_VAL, "88");
		descMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_VAL, "90");
		descMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM_VAL, "92");
		descMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_VAL, "94");
		descMsgObjMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM_VAL, "96");
		descMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_VAL, "98");
		descMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM_VAL, "100");
		descMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_VAL, "102");
		descMsgObjMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM_VAL, "104");
		descMsgObjMap.put(STAT_ITEM_EXPIRED_VAL, "106");
		descMsgObjMap.put(STAT_ITEM_EXPIRED_CUSTOM_VAL, "108");
		descMsgObjMap.put(STAT_ITEM_EXPIRED_BP_VAL, "110");
		descMsgObjMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM_VAL, "112");
		descMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_VAL, "114");
		descMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM_VAL, "116");
		descMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_VAL, "118");
		descMsgObjMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM_VAL, "120");
		descMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_VAL, "122");
		descMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM_VAL, "124");
		descMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_VAL, "126");
		descMsgObjMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM_VAL, "128");
		// Locale groups share description keys in the same way they share label keys.
		descMsgObjMap.put(STAT_LOCALE_REQUIRED_VAL, "148");
		descMsgObjMap.put(STAT_LOCALE_REQUIRED_CUSTOM_VAL, "148");
		descMsgObjMap.put(STAT_LOCALE_REQUIRED_BP_VAL, "148");
		descMsgObjMap.put(STAT_LOCALE_REQUIRED_BP_CUSTOM_VAL, "148");
		descMsgObjMap.put(STAT_LOCALE_SUPPORTED_VAL, "146");
		descMsgObjMap.put(STAT_LOCALE_SUPPORTED_CUSTOM_VAL, "146");
		descMsgObjMap.put(STAT_LOCALE_SUPPORTED_BP_VAL, "146");
		descMsgObjMap.put(STAT_LOCALE_SUPPORTED_BP_CUSTOM_VAL, "146");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_VAL, "133");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_BP_VAL, "134");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_VAL, "135");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_VAL, "136");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_CUSTOM_VAL, "141");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_BP_CUSTOM_VAL, "142");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_CUSTOM_VAL, "143");
		descMsgObjMap.put(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM_VAL, "144");
		descMsgObjMap.put(STAT_UNPUBLISH_LOCALE_REQUIRED_VAL, "150");
		// Again the same key as the root with value 1007.
		descMsgObjMap.put(STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED_VAL, "179");

		// include list
		includeList.add(STAT_APPROVED);

		// exclude list
		excludeList.add(STAT_UNAPPROVED);
		// The exclude list holds 74 statuses in insertion order. These are every non-root status
		// except approved, the four locale-supported statuses, STAT_UNPUBLISH_LOCALE_REQUIRED and
		// STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED.
		excludeList.add(STAT_UNAPPROVED_BP);
		excludeList.add(STAT_CH_ANC_SEED);
		excludeList.add(STAT_CH_ANC_SEED_BP);
		excludeList.add(STAT_CH_ANC_SEED_TIME);
		excludeList.add(STAT_CH_ANC_SEED_TIME_BP);
		excludeList.add(STAT_CH_DESC_SEED);
		excludeList.add(STAT_CH_DESC_SEED_BP);
		excludeList.add(STAT_CH_DESC_SEED_TIME);
		excludeList.add(STAT_CH_DESC_SEED_TIME_BP);
		excludeList.add(STAT_ITEM_SEED);
		excludeList.add(STAT_ITEM_SEED_BP);
		excludeList.add(STAT_ITEM_SEED_TIME);
		excludeList.add(STAT_ITEM_SEED_TIME_BP);
		excludeList.add(STAT_TIME_INELIGIBLE);
		excludeList.add(STAT_TIME_INELIGIBLE_BP);
		excludeList.add(STAT_CH_ANC_SEED_REDUNDANT);
		excludeList.add(STAT_SITE_ANC_SEED);
		excludeList.add(STAT_SITE_ANC_SEED_BP);
		excludeList.add(STAT_SITE_ANC_SEED_TIME);
		excludeList.add(STAT_SITE_ANC_SEED_TIME_BP);
		excludeList.add(STAT_UNAPPROVED_CUSTOM);
		excludeList.add(STAT_UNAPPROVED_BP_CUSTOM);
		excludeList.add(STAT_CH_ANC_SEED_CUSTOM);
		excludeList.add(STAT_CH_ANC_SEED_BP_CUSTOM);
		excludeList.add(STAT_CH_ANC_SEED_TIME_CUSTOM);
		excludeList.add(STAT_CH_ANC_SEED_TIME_BP_CUSTOM);
		excludeList.add(STAT_CH_DESC_SEED_CUSTOM);
		excludeList.add(STAT_CH_DESC_SEED_BP_CUSTOM);
		excludeList.add(STAT_CH_DESC_SEED_TIME_CUSTOM);
		excludeList.add(STAT_CH_DESC_SEED_TIME_BP_CUSTOM);
		excludeList.add(STAT_ITEM_SEED_CUSTOM);
		excludeList.add(STAT_ITEM_SEED_BP_CUSTOM);
		excludeList.add(STAT_ITEM_SEED_TIME_CUSTOM);
		excludeList.add(STAT_ITEM_SEED_TIME_BP_CUSTOM);
		excludeList.add(STAT_TIME_INELIGIBLE_CUSTOM);
		excludeList.add(STAT_TIME_INELIGIBLE_BP_CUSTOM);
		excludeList.add(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM);
		excludeList.add(STAT_SITE_ANC_SEED_CUSTOM);
		excludeList.add(STAT_SITE_ANC_SEED_BP_CUSTOM);
		excludeList.add(STAT_SITE_ANC_SEED_TIME_CUSTOM);
		excludeList.add(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM);
		excludeList.add(STAT_ITEM_RCM_DEFINITE);
		excludeList.add(STAT_ITEM_RCM_DEFINITE_CUSTOM);
		excludeList.add(STAT_ITEM_RCM_DEFINITE_BP);
		excludeList.add(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM);
		excludeList.add(STAT_ITEM_RCM_INDEFINITE);
		excludeList.add(STAT_ITEM_RCM_INDEFINITE_CUSTOM);
		excludeList.add(STAT_ITEM_RCM_INDEFINITE_BP);
		excludeList.add(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM);
		excludeList.add(STAT_ITEM_EXPIRED);
		excludeList.add(STAT_ITEM_EXPIRED_CUSTOM);
		excludeList.add(STAT_ITEM_EXPIRED_BP);
		excludeList.add(STAT_ITEM_EXPIRED_BP_CUSTOM);
		excludeList.add(STAT_ITEM_DGEN_DEFINITE);
		excludeList.add(STAT_ITEM_DGEN_DEFINITE_CUSTOM);
		excludeList.add(STAT_ITEM_DGEN_DEFINITE_BP);
		excludeList.add(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM);
		excludeList.add(STAT_ITEM_DGEN_INDEFINITE);
		excludeList.add(STAT_ITEM_DGEN_INDEFINITE_CUSTOM);
		excludeList.add(STAT_ITEM_DGEN_INDEFINITE_BP);
		excludeList.add(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM);
		// Only the locale-required group is listed. The locale-supported group is left out of the
		// excluded statuses.
		excludeList.add(STAT_LOCALE_REQUIRED);
		excludeList.add(STAT_LOCALE_REQUIRED_CUSTOM);
		excludeList.add(STAT_LOCALE_REQUIRED_BP);
		excludeList.add(STAT_LOCALE_REQUIRED_BP_CUSTOM);
		excludeList.add(STAT_TRANSLATION_SEED);
		excludeList.add(STAT_TRANSLATION_SEED_BP);
		excludeList.add(STAT_TRANSLATION_SEED_TIME);
		excludeList.add(STAT_TRANSLATION_SEED_TIME_BP);
		excludeList.add(STAT_TRANSLATION_SEED_CUSTOM);
		excludeList.add(STAT_TRANSLATION_SEED_BP_CUSTOM);
		excludeList.add(STAT_TRANSLATION_SEED_TIME_CUSTOM);
		excludeList.add(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM);

		// root map
		rootMap.put(ELIGIBLE, ELIGIBLE);
		// Each root maps to itself. That self-mapping is what isRoot tests, and it lets
		// getSeverity and getLabel treat roots and non-roots the same way.
		rootMap.put(INELIGIBLE_STATUS, INELIGIBLE_STATUS);
		rootMap.put(INELIGIBLE_SCHEDULE, INELIGIBLE_SCHEDULE);
		rootMap.put(TRANSLATION_REQUIRED_PUBLISH, TRANSLATION_REQUIRED_PUBLISH);
		rootMap.put(TRANSLATION_REQUIRED_UNPUBLISH, TRANSLATION_REQUIRED_UNPUBLISH);
		rootMap.put(TRANSLATION_UNSUPPORTED, TRANSLATION_UNSUPPORTED);
		rootMap.put(SYNCHRONIZATION_REQUIRED, SYNCHRONIZATION_REQUIRED);
		rootMap.put(MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED, MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED);
		// From here every non-root status names its root. A status without an entry here would get
		// null from getRootStatus.
		rootMap.put(STAT_APPROVED, ELIGIBLE);
		rootMap.put(STAT_UNAPPROVED, INELIGIBLE_STATUS);
		rootMap.put(STAT_UNAPPROVED_BP, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_ANC_SEED, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_ANC_SEED_BP, INELIGIBLE_STATUS);
		// TIME variants move to INELIGIBLE_SCHEDULE while their plain stems stay under
		// INELIGIBLE_STATUS. This split is what separates the two families in isa and in the
		// label.
		rootMap.put(STAT_CH_ANC_SEED_TIME, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_ANC_SEED_TIME_BP, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_DESC_SEED, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_DESC_SEED_BP, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_DESC_SEED_TIME, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_DESC_SEED_TIME_BP, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_ITEM_SEED, INELIGIBLE_STATUS);
		rootMap.put(STAT_ITEM_SEED_BP, INELIGIBLE_STATUS);
		rootMap.put(STAT_ITEM_SEED_TIME, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_ITEM_SEED_TIME_BP, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TIME_INELIGIBLE, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TIME_INELIGIBLE_BP, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_ANC_SEED_REDUNDANT, ELIGIBLE);
		rootMap.put(STAT_SITE_ANC_SEED, INELIGIBLE_STATUS);
		rootMap.put(STAT_SITE_ANC_SEED_BP, INELIGIBLE_STATUS);
		rootMap.put(STAT_SITE_ANC_SEED_TIME, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_SITE_ANC_SEED_TIME_BP, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_APPROVED_CUSTOM, ELIGIBLE);
		rootMap.put(STAT_UNAPPROVED_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_UNAPPROVED_BP_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_ANC_SEED_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_ANC_SEED_BP_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_ANC_SEED_TIME_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_ANC_SEED_TIME_BP_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_DESC_SEED_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_DESC_SEED_BP_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_CH_DESC_SEED_TIME_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_DESC_SEED_TIME_BP_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_ITEM_SEED_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_ITEM_SEED_BP_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_ITEM_SEED_TIME_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_ITEM_SEED_TIME_BP_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TIME_INELIGIBLE_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TIME_INELIGIBLE_BP_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_CH_ANC_SEED_REDUNDANT_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_SITE_ANC_SEED_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_SITE_ANC_SEED_BP_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_SITE_ANC_SEED_TIME_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_SITE_ANC_SEED_TIME_BP_CUSTOM, INELIGIBLE_SCHEDULE);
		// The twenty required-content, expired and dependency-generation statuses all share this
		// root, so they share its severity rule and label.
		rootMap.put(STAT_ITEM_RCM_DEFINITE, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_DEFINITE_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_DEFINITE_BP, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_DEFINITE_BP_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_INDEFINITE, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_INDEFINITE_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_INDEFINITE_BP, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_RCM_INDEFINITE_BP_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_EXPIRED, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_EXPIRED_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_EXPIRED_BP, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_EXPIRED_BP_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_DEFINITE, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_DEFINITE_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_DEFINITE_BP, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_DEFINITE_BP_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_INDEFINITE, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_INDEFINITE_CUSTOM, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_INDEFINITE_BP, SYNCHRONIZATION_REQUIRED);
		rootMap.put(STAT_ITEM_DGEN_INDEFINITE_BP_CUSTOM, SYNCHRONIZATION_REQUIRED);
		// Locale-required statuses take root TRANSLATION_REQUIRED_PUBLISH and fall to the default
		// severity case. Locale-supported statuses below take TRANSLATION_UNSUPPORTED.
		rootMap.put(STAT_LOCALE_REQUIRED, TRANSLATION_REQUIRED_PUBLISH);
		rootMap.put(STAT_LOCALE_REQUIRED_CUSTOM, TRANSLATION_REQUIRED_PUBLISH);
		rootMap.put(STAT_LOCALE_REQUIRED_BP, TRANSLATION_REQUIRED_PUBLISH);
		rootMap.put(STAT_LOCALE_REQUIRED_BP_CUSTOM, TRANSLATION_REQUIRED_PUBLISH);
		rootMap.put(STAT_LOCALE_SUPPORTED, TRANSLATION_UNSUPPORTED);
		rootMap.put(STAT_LOCALE_SUPPORTED_CUSTOM, TRANSLATION_UNSUPPORTED);
		rootMap.put(STAT_LOCALE_SUPPORTED_BP, TRANSLATION_UNSUPPORTED);
		rootMap.put(STAT_LOCALE_SUPPORTED_BP_CUSTOM, TRANSLATION_UNSUPPORTED);
		// Translation-seed statuses follow the same split as the seed statuses: plain forms go to
		// INELIGIBLE_STATUS and TIME forms to INELIGIBLE_SCHEDULE.
		rootMap.put(STAT_TRANSLATION_SEED, INELIGIBLE_STATUS);
		rootMap.put(STAT_TRANSLATION_SEED_BP, INELIGIBLE_STATUS);
		rootMap.put(STAT_TRANSLATION_SEED_TIME, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TRANSLATION_SEED_TIME_BP, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TRANSLATION_SEED_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_TRANSLATION_SEED_BP_CUSTOM, INELIGIBLE_STATUS);
		rootMap.put(STAT_TRANSLATION_SEED_TIME_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_TRANSLATION_SEED_TIME_BP_CUSTOM, INELIGIBLE_SCHEDULE);
		rootMap.put(STAT_UNPUBLISH_LOCALE_REQUIRED, TRANSLATION_REQUIRED_UNPUBLISH);
		// The non-root maximum-job-size status points to the root with value 1007, so isa against
		// that root is true, while isRoot stays false.
		rootMap.put(STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED, MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED);
	}

	/**
	 * Serialization hook. The object read from the stream is replaced by the registered constant
	 * with the same value, so the private constructor's instances stay the only ones in use. A
	 * value that is not registered resolves to null.
	 */
	@Override
	public Object readResolve() throws ObjectStreamException {
		return getInstance(getValue());
	}

	/**
	 * The int is autoboxed to look up valObjMap. Unknown values, including 22, return null rather
	 * than throwing. Value 0 returns the shared approved instance.
	 */
	public static JobItemStatus getInstance(int val) {
		return valObjMap.get(val);
	}

	/**
	 * Accepts both full root codes such as "ELIGIBLE" and short non-root codes such as "APPR". Any
	 * other string returns null.
	 */
	public static JobItemStatus getInstance(String val) {
		return strObjMap.get(val);
	}

	/**
	 * Returns the string code rather than a display text, so the result round-trips through
	 * getInstance(String).
	 */
	@Override
	public String toString() {
		return valStrMap.get(getValue());
	}

	/**
	 * Label key looked up by this status's own value, not its root's. getSummary uses it for
	 * non-root statuses.
	 */
	public MsgObject toMsgObject() {
		return JobItemStatusMsg.getMsgObject(lblMsgObjMap.get(getValue()));
	}

	/**
	 * Description message, taken from the description keys by this status's value.
	 */
	public MsgObject getDescription() {
		// getDetail returns this for every non-root status.
		return JobItemStatusMsg.getMsgObject(descMsgObjMap.get(getValue()));
	}

	/**
	 * Builds a fresh array on each call, sized to the list, so changing the returned array does
	 * not touch the list.
	 */
	public static JobItemStatus[] getExcludedStatuses() {
		return excludeList.toArray(new JobItemStatus[excludeList.size()]);
	}

	/**
	 * Decided by JobConst.isCustom on the string code. For value 0 that code is the plain approved
	 * code.
	 */
	public boolean isCustom() {
		return JobConst.isCustom(toString());
	}

	/**
	 * Returns the HashMap's values view rather than a copy. Iteration follows hash order, not
	 * value order, and there are 89 elements.
	 */
	public static Collection<JobItemStatus> values() {
		return valObjMap.values();
	}

	/**
	 * Returns null only for an instance missing from rootMap. Every constant declared in this
	 * class has an entry.
	 */
	public JobItemStatus getRootStatus() {
		return rootMap.get(this);
	}

	/**
	 * Determines if this status is the given status, or belongs to it as its root status
	 * 
	 * @param that the status to compare against
	 * @return true if this status equals the given status or has it as root
	 */
	public boolean isa(JobItemStatus that) {
		// A null argument gives false here, before getRootStatus is reached.
		if (that == null) {
			return false;
		}
		// The relation is one-way. STAT_ITEM_EXPIRED.isa(SYNCHRONIZATION_REQUIRED) is true, but
		// SYNCHRONIZATION_REQUIRED.isa(STAT_ITEM_EXPIRED) is false, because the root's own root is
		// itself.
		return this.equals(that) || getRootStatus().equals(that);
	}

}
