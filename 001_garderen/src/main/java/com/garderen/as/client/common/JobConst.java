/*
 * Constants and helpers for jobs: the upstream consistency policy codes and the names they accept,
 * the item status strings built from base codes plus suffixes, and the rules for which statuses
 * are fatal under each policy. Policy names go through a static map, ignoring case, to one of
 * three int codes, and several aliases share a code. The status getters first ask
 * ManagedObjectStatus whether the object is approved, then test time eligibility against a cutoff,
 * and return APPR or a base status for that kind of object. Static initializers fill the lookup
 * sets and maps once when the class loads. Each fatal-status set is built with addAll of the one
 * before it, so lenient tolerates more statuses than moderate, and moderate more than strict.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This class contains the constants for Job objects,
 * such as upstream consistency policies and item status values.
 */

public class JobConst
{
  //
  //MGMT is a pseudo-stage name that identifies the management stage.
  //
  public static String MGMT_STAGE_NAME = "mgmt";

  //
  //Id of the autodeployment site.
  //
  public static String AUTODEP_SITE_ID = "AUTO_SITE_ID0000000000000000000000000000";

  /**
   * Calls equals on the constant, so a null site_id returns false instead of throwing.
   */
  public static boolean isAutoDeploymentSite(String site_id) {
    return AUTODEP_SITE_ID.equals(site_id);
  }

  //
  //The "requestor" for a Published Content Type Job.
  public static String REQUESTOR_PUBCT_SYNCHRONIZER = "PublishedCTSynchronizer";

  //
  //Upstream consistency policies
  //
  public static int UC_POLICY_STRICT = 1000;
  /**
   * EXCEPTION is an alias with the same value as STRICT, so nothing can tell them apart once
   * resolved, and getPolicyName reports both as "STRICT".
   */
  public static int UC_POLICY_EXCEPTION = UC_POLICY_STRICT;

  public static int UC_POLICY_MODERATE = 1001;
  /**
   * LOG is likewise an alias of MODERATE and shares its code 1001.
   */
  public static int UC_POLICY_LOG = UC_POLICY_MODERATE;

  public static int UC_POLICY_LENIENT = 1002;

  /**
   * Holds only the three distinct codes; the alias fields add no further entries.
   */
  public static int []
    validApprovalPolicies = {UC_POLICY_STRICT, UC_POLICY_MODERATE, UC_POLICY_LENIENT};

  /**
   * Keys are upper-case names and values are boxed policy codes; six names map onto three codes.
   */
  private static HashMap policyNames = new HashMap();
  static {
    policyNames.put("STRICT", new Integer(UC_POLICY_STRICT));
    policyNames.put("EXCEPTION", new Integer(UC_POLICY_STRICT));
    policyNames.put("MODERATE", new Integer(UC_POLICY_MODERATE));
    policyNames.put("LOG", new Integer(UC_POLICY_MODERATE));
    policyNames.put("ALLOW_STALE", new Integer(UC_POLICY_LENIENT));
    policyNames.put("LENIENT", new Integer(UC_POLICY_LENIENT));
  }

  /**
   * Gives the canonical name for a code; any other int, for example 999, yields "unknown" instead
   * of an exception.
   */
  public static String getPolicyName(int policy) {
    if (policy == UC_POLICY_STRICT)
      return "STRICT";
    else if (policy == UC_POLICY_MODERATE)
      return "MODERATE";
    else if (policy == UC_POLICY_LENIENT)
      return "LENIENT";
    else
      return "unknown";
  }

  private static Integer internalGetPolicy(String policyName) {
    if (policyName == null) {
      return null;
    }
    else {
      // The name is upper-cased before lookup, so "log" finds "LOG" and gives 1001; an unknown
      // name gives null.
      return (Integer)policyNames.get(policyName.toUpperCase());
    }
  }

  /**
   * Turns any accepted spelling into the canonical name, for example "allow_stale" to 1002 to
   * "LENIENT"; a null or unknown name returns null.
   */
  public static String normalizePolicyName(String policyName) {
    Integer pol = internalGetPolicy(policyName);
    return (pol == null) ? null : getPolicyName(pol.intValue());
  }

  /**
   * Unlike normalizePolicyName, a null or unknown name is rejected with an INVALID_PARAMETER
   * ValidationException whose message "109" carries the given name.
   */
  public static int getPolicyFromName(String policyName)
    throws ValidationException {
    Integer pol = internalGetPolicy(policyName);
    if (pol != null) {
      return pol.intValue();
    } else {
      MsgObject msgobj = ClientCommonMsg.getMsgObject("109", policyName);
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null,
                                       msgobj);
    }
  }

  //
  //Job status: ItemSeedStatus
  //Status constants consist of a base field concatenated with
  //possibly _T, _P, or _C.
  //
  public static final String TIME_SUFFIX = "_T";
  public static final String BP_SUFFIX = "_P";
  public static final String CUSTOM_SUFFIX = "_C";

  /**
   * Checks only for the trailing _C, so "IS_T_C" is custom and "IS_C_T" is not.
   */
  public static final boolean isCustom(String status) {
   if(status==null) return false;
    return status.endsWith(JobConst.CUSTOM_SUFFIX);
  }

  /**
   * Does nothing when repeated: an already custom status or APPR comes back unchanged, otherwise
   * _C is appended, for example "IS_T" becomes "IS_T_C"; null stays null.
   */
  public static final String asCustom(String status) {
    if(status==null) return null;
    if(isCustom(status))
      return status;
    if(status.equals(STAT_APPROVED))
      return status;
    return status+CUSTOM_SUFFIX;
  }

  //APPR: approved
  //No _T, _P, or _C.
  public static final String STAT_APPROVED = "APPR";

  //UNAPPR: unapproved
  //_P.
  public static final String STAT_UNAPPROVED = "UNAPPR";
  public static final String STAT_UNAPPROVED_BP = STAT_UNAPPROVED + BP_SUFFIX;

  //AAS: site ancestor seed
  //Each has _T and _P.

  public static final String STAT_SITE_ANC_SEED = "AAS";
  public static final String STAT_SITE_ANC_SEED_BP = STAT_SITE_ANC_SEED + BP_SUFFIX;
  public static final String STAT_SITE_ANC_SEED_TIME = STAT_SITE_ANC_SEED + TIME_SUFFIX;
  /**
   * The time suffix always comes before the published suffix, giving "AAS_T_P".
   */
  public static final String STAT_SITE_ANC_SEED_TIME_BP = STAT_SITE_ANC_SEED_TIME + BP_SUFFIX;

  //CAS: channel ancestor seed
  //Each has _T and _P

  public static final String STAT_CH_ANC_SEED = "CAS";
  public static final String STAT_CH_ANC_SEED_BP = STAT_CH_ANC_SEED + BP_SUFFIX;
  /**
   * CASR has no suffixed forms here; it is one of the statuses the moderate and lenient sets
   * accept.
   */
  public static final String STAT_CH_ANC_SEED_REDUNDANT = "CASR";
  public static final String STAT_CH_ANC_SEED_TIME = STAT_CH_ANC_SEED + TIME_SUFFIX;
  public static final String STAT_CH_ANC_SEED_TIME_BP = STAT_CH_ANC_SEED_TIME + BP_SUFFIX;

  //CDS: channel descendant seed
  //Each has _T and _P

  public static final String STAT_CH_DESC_SEED = "CDS";
  public static final String STAT_CH_DESC_SEED_BP = STAT_CH_DESC_SEED + BP_SUFFIX;
  public static final String STAT_CH_DESC_SEED_TIME = STAT_CH_DESC_SEED + TIME_SUFFIX;
  public static final String STAT_CH_DESC_SEED_TIME_BP = STAT_CH_DESC_SEED_TIME + BP_SUFFIX;

  //IS: item seed
  //Each has _T and _P

  public static final String STAT_ITEM_SEED = "IS";
  public static final String STAT_ITEM_SEED_BP = STAT_ITEM_SEED + BP_SUFFIX;
  public static final String STAT_ITEM_SEED_TIME = STAT_ITEM_SEED + TIME_SUFFIX;
  public static final String STAT_ITEM_SEED_TIME_BP = STAT_ITEM_SEED_TIME + BP_SUFFIX;

  //TI: time ineligible
  //_P.
  public static final String STAT_TIME_INELIGIBLE = "TI";
  public static final String STAT_TIME_INELIGIBLE_BP = STAT_TIME_INELIGIBLE + BP_SUFFIX;

  // RCM Item definitely ineligible
  public static final String STAT_ITEM_RCM_DEFINITE = "RCMDEF";
  public static final String STAT_ITEM_RCM_DEFINITE_BP =
          STAT_ITEM_RCM_DEFINITE + BP_SUFFIX;

  // RCM Item indefinitely ineligible
  public static final String STAT_ITEM_RCM_INDEFINITE = "RCMIND";
  public static final String STAT_ITEM_RCM_INDEFINITE_BP =
          STAT_ITEM_RCM_INDEFINITE + BP_SUFFIX;

  // DGEN Item definitely ineligible
  public static final String STAT_ITEM_DGEN_DEFINITE = "DGENDEF";
  public static final String STAT_ITEM_DGEN_DEFINITE_BP =
          STAT_ITEM_DGEN_DEFINITE + BP_SUFFIX;

  // DGEN Item indefinitely ineligible
  public static final String STAT_ITEM_DGEN_INDEFINITE = "DGENIND";
  public static final String STAT_ITEM_DGEN_INDEFINITE_BP =
          STAT_ITEM_DGEN_INDEFINITE + BP_SUFFIX;

  // EXP Item is expired
  public static final String STAT_ITEM_EXPIRED = "EXP";
  public static final String STAT_ITEM_EXPIRED_BP =
          STAT_ITEM_EXPIRED + BP_SUFFIX;

  // LOCREQ locale requirement
  public static final String STAT_LOCALE_REQUIRED = "LOCREQ";
  public static final String STAT_LOCALE_REQUIRED_BP = STAT_LOCALE_REQUIRED +
    BP_SUFFIX;

  // LOCSUP locale support
  public static final String STAT_LOCALE_SUPPORTED = "LOCSUP";
  public static final String STAT_LOCALE_SUPPORTED_BP = STAT_LOCALE_SUPPORTED +
    BP_SUFFIX;

  //TS: translation seed
  //Each has _T and _P
  public static final String STAT_TRANSLATION_SEED = "TS";
  public static final String STAT_TRANSLATION_SEED_BP = STAT_TRANSLATION_SEED + BP_SUFFIX;
  public static final String STAT_TRANSLATION_SEED_TIME = STAT_TRANSLATION_SEED + TIME_SUFFIX;
  public static final String STAT_TRANSLATION_SEED_TIME_BP = STAT_TRANSLATION_SEED_TIME + BP_SUFFIX;

  //Unpublish Job
  //Unpublish item has a locale requirement.
  //Suffixes should not be added to this status.
  public static final String STAT_UNPUBLISH_LOCALE_REQUIRED = "UPUBLOCREQ";

  //Publish job is too large.
  //Suffixes should not be added to this status.
  public static final String STAT_MAXIMUM_PUBLISH_JOB_SIZE_EXCEEDED = "MAXJOBSIZE";

  //
  //Representation of a null date.
  public static final long NULL_TIME = 0;
  /**
   * A time of 0 milliseconds since the epoch stands for "no date".
   */
  public static boolean isNullTime(long time) { return time == NULL_TIME; }
  public static boolean isNullDate(Date d) {
      // A null Date and a Date at epoch 0 both count as null.
      return (d == null) || isNullTime(d.getTime());
  }

  /**
   * These three sets are filled by the static block below and hold the statuses that are not fatal
   * under each policy.
   */
  private static HashSet NonFatalUnderStrict = null;
  private static HashSet NonFatalUnderModerate = null;
  private static HashSet NonFatalUnderLenient = null;
  static {
    HashSet tmp = new HashSet();
    // Under strict, only APPR and LOCSUP are non-fatal.
    tmp.add(STAT_APPROVED);
    tmp.add(STAT_LOCALE_SUPPORTED);
    NonFatalUnderStrict = tmp;
    tmp = new HashSet();
    // Moderate starts from a copy of the strict set, then adds redundant channel-ancestor and
    // every channel-descendant and item-seed variant.
    tmp.addAll(NonFatalUnderStrict);
    tmp.add(STAT_CH_ANC_SEED_REDUNDANT);
    tmp.add(STAT_CH_DESC_SEED);
    tmp.add(STAT_CH_DESC_SEED_BP);
    tmp.add(STAT_CH_DESC_SEED_TIME);
    tmp.add(STAT_CH_DESC_SEED_TIME_BP);
    tmp.add(STAT_ITEM_SEED);
    tmp.add(STAT_ITEM_SEED_BP);
    tmp.add(STAT_ITEM_SEED_TIME);
    tmp.add(STAT_ITEM_SEED_TIME_BP);
    NonFatalUnderModerate = tmp;
    tmp = new HashSet();
    // Lenient starts from the moderate set and adds the published (_P) forms of the unapproved,
    // time-ineligible, ancestor, RCM, DGEN and locale-required statuses.
    tmp.addAll(NonFatalUnderModerate);
    tmp.add(STAT_UNAPPROVED_BP);
    tmp.add(STAT_TIME_INELIGIBLE_BP);
    tmp.add(STAT_CH_ANC_SEED_BP);
    tmp.add(STAT_CH_ANC_SEED_TIME_BP);
    tmp.add(STAT_SITE_ANC_SEED_BP);
    tmp.add(STAT_SITE_ANC_SEED_TIME_BP);
    tmp.add(STAT_ITEM_RCM_DEFINITE_BP);
    tmp.add(STAT_ITEM_RCM_INDEFINITE_BP);
    tmp.add(STAT_ITEM_DGEN_DEFINITE_BP);
    tmp.add(STAT_ITEM_DGEN_INDEFINITE_BP);
    tmp.add(STAT_LOCALE_REQUIRED_BP);
    NonFatalUnderLenient = tmp;
  }
  /**
   * A status is fatal when it is missing from the chosen set. Any code other than strict or
   * moderate, unknown ints included, takes the last branch. Only there is relationPolicy read, so
   * it must be non-null; "weak" picks the lenient set and any other value falls back to moderate.
   * For example "CAS_P" is non-fatal under lenient with "weak" but fatal with any other relation.
   */
  public static boolean isFatalUnderPolicy(String status,
      int policy, String relationPolicy) {
    if (policy == UC_POLICY_STRICT) {
      return !NonFatalUnderStrict.contains(status);
    }
    else if (policy == UC_POLICY_MODERATE) {
      return !NonFatalUnderModerate.contains(status);
    }
    else {
      if (relationPolicy.equals("weak")) {
        return !NonFatalUnderLenient.contains(status);
      }
      else {
        return !NonFatalUnderModerate.contains(status);
      }
    }
  }

  /**
   * Maps each base or time status to its published (_P) form; the translation-seed statuses and
   * the two no-suffix statuses have no entry.
   */
  private static HashMap publishedStatusMap = null;
  static {
    // Maps each status to its published (_P) counterpart.
    publishedStatusMap = new HashMap();
    publishedStatusMap.put(STAT_UNAPPROVED, STAT_UNAPPROVED_BP);
    publishedStatusMap.put(STAT_SITE_ANC_SEED, STAT_SITE_ANC_SEED_BP);
    publishedStatusMap.put(STAT_SITE_ANC_SEED_TIME, STAT_SITE_ANC_SEED_TIME_BP);
    publishedStatusMap.put(STAT_CH_ANC_SEED, STAT_CH_ANC_SEED_BP);
    publishedStatusMap.put(STAT_CH_ANC_SEED_TIME, STAT_CH_ANC_SEED_TIME_BP);
    publishedStatusMap.put(STAT_CH_DESC_SEED, STAT_CH_DESC_SEED_BP);
    publishedStatusMap.put(STAT_CH_DESC_SEED_TIME, STAT_CH_DESC_SEED_TIME_BP);
    publishedStatusMap.put(STAT_ITEM_SEED, STAT_ITEM_SEED_BP);
    publishedStatusMap.put(STAT_ITEM_SEED_TIME, STAT_ITEM_SEED_TIME_BP);
    publishedStatusMap.put(STAT_TIME_INELIGIBLE, STAT_TIME_INELIGIBLE_BP);
    publishedStatusMap.put(STAT_ITEM_RCM_DEFINITE, STAT_ITEM_RCM_DEFINITE_BP);
    publishedStatusMap.put(STAT_ITEM_RCM_INDEFINITE, STAT_ITEM_RCM_INDEFINITE_BP);
    publishedStatusMap.put(STAT_ITEM_EXPIRED, STAT_ITEM_EXPIRED_BP);
    publishedStatusMap.put(STAT_ITEM_DGEN_DEFINITE, STAT_ITEM_DGEN_DEFINITE_BP);
    publishedStatusMap.put(STAT_ITEM_DGEN_INDEFINITE, STAT_ITEM_DGEN_INDEFINITE_BP);
    publishedStatusMap.put(STAT_LOCALE_REQUIRED, STAT_LOCALE_REQUIRED_BP);
    publishedStatusMap.put(STAT_LOCALE_SUPPORTED, STAT_LOCALE_SUPPORTED_BP);
 }
  /**
   * Statuses without an entry come back unchanged, so "IS" gives "IS_P" while "APPR" and "TS" stay
   * as they are.
   */
  public static String publishedVersionOfStatus(String status) {
      String publishedVersion = (String)publishedStatusMap.get(status);
      return (publishedVersion == null) ? status : publishedVersion;
  }
  /**
   * True only for keys of the published map; a status that is already published, such as "IS_P",
   * is not a candidate.
   */
  public static boolean isLenientCandidate(String status) {
      return publishedStatusMap.containsKey(status);
  }
  public static Collection lenientCandidates() {
      // Returns the map's live key-set view, not a separate collection.
      return publishedStatusMap.keySet();
  }

  //Whether the raw managed object status counts as approved.
  private static boolean isApproved(String status) {
    // ManagedObjectStatus decides approval from the raw status string.
    return ManagedObjectStatus.getInstance(status).isApproved();
  }

  //Given the publish, unpublish, and cutoff dates, determine whether
  //the object is time ineligible: the cutoff lies before the publish
  //date or after the unpublish date. A null cutoff is never ineligible.
  private static boolean timeIneligible
      (Date publishDate, Date unpublishDate, Date cutoffTime) {
    // The cutoff must be non-null, and either lie strictly before a non-null publish date or
    // strictly after a non-null unpublish date. With cutoff 500 and publish 1000 the object is
    // ineligible; with cutoff equal to publish it is eligible, because before is strict.
    return (  !isNullDate(cutoffTime))
        && ( (!isNullDate(publishDate)
                && cutoffTime.before(publishDate))
            || (!isNullDate(unpublishDate)
                    && unpublishDate.before(cutoffTime)));
  }
  //
  //Each method derives an item status based on provider information.
  //

  public static String getStatus(String approved,
    Date publishDate, Date unpublishDate, Date cutoffTime) {

    // Approval is tested first, so an object that is both unapproved and outside its time window
    // reports UNAPPR, not TI.
    if (!isApproved(approved)) {
      return STAT_UNAPPROVED;
    }
    else if (timeIneligible(publishDate, unpublishDate, cutoffTime)) {
      return STAT_TIME_INELIGIBLE;
    }
    return STAT_APPROVED;

  }

  /**
   * Same order of checks as getStatus, but reports the item-seed statuses IS and IS_T.
   */
  public static String getCISeedStatus(String approved,
    Date publishDate, Date unpublishDate, Date cutoffTime) {

    if (!isApproved(approved)) {
      return STAT_ITEM_SEED;
    }
    else if (timeIneligible(publishDate, unpublishDate, cutoffTime)) {
      return STAT_ITEM_SEED_TIME;
    }
    return STAT_APPROVED;

  }

  /**
   * Same pattern, with the site-ancestor statuses AAS and AAS_T.
   */
  public static String getSiteAncestorStatus(String approved,
    Date publishDate, Date unpublishDate, Date cutoffTime) {

    if (!isApproved(approved)) {
      return STAT_SITE_ANC_SEED;
    }
    else if (timeIneligible(publishDate, unpublishDate, cutoffTime)) {
      return STAT_SITE_ANC_SEED_TIME;
    }
    return STAT_APPROVED;

  }

  /**
   * Same pattern, with the channel-ancestor statuses CAS and CAS_T; CASR is never returned here.
   */
  public static String getChannelAncestorStatus(String approved,
    Date publishDate, Date unpublishDate, Date cutoffTime) {

    if (!isApproved(approved)) {
      return STAT_CH_ANC_SEED;
    }
    else if (timeIneligible(publishDate, unpublishDate, cutoffTime)) {
      return STAT_CH_ANC_SEED_TIME;
    }
    return STAT_APPROVED;

  }

  /**
   * Same pattern, with the channel-descendant statuses CDS and CDS_T.
   */
  public static String getChannelSeedStatus(String approved,
    Date publishDate, Date unpublishDate, Date cutoffTime) {

    if (!isApproved(approved)) {
      return STAT_CH_DESC_SEED;
    }
    else if (timeIneligible(publishDate, unpublishDate, cutoffTime)) {
      return STAT_CH_DESC_SEED_TIME;
    }
    return STAT_APPROVED;

  }

  /**
   * Same pattern, with TS and TS_T, which have no published mapping and are in none of the
   * non-fatal sets.
   */
  public static String getTranslationSeedStatus(String approved,
    Date publishDate, Date unpublishDate, Date cutoffTime) {

    if (!isApproved(approved)) {
      return STAT_TRANSLATION_SEED;
    }
    else if (timeIneligible(publishDate, unpublishDate, cutoffTime)) {
      return STAT_TRANSLATION_SEED_TIME;
    }
    return STAT_APPROVED;

  }

}
