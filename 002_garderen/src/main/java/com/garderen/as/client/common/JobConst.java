/*
 * Holds the publishing-job constants and the rules that turn an object's status into a job
 * outcome. Callers name an approval (UC) policy by string, and policyNames resolves it to one of
 * three integer codes. The status getters at the end compute a raw status code from approval and
 * the time window. publishedVersionOfStatus maps that code to its _P form, and isFatalUnderPolicy
 * decides from the policy whether the code stops the job. The three non-fatal sets and the
 * published map are built once in static initializers that run in source order, and each set
 * extends the one before it.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public class JobConst {

	static public String MGMT_STAGE_NAME = "mgmt"; 

	static public String AUTODEP_SITE_ID = 
			"AUTO_SITE_ID0000000000000000000000000000";
	/**
	 * A null siteId gives false, because equals is called on the constant.
	 */
	static public boolean isAutoDeploymentSite(String siteId) {
		return AUTODEP_SITE_ID.equals(siteId);
	}

	static public String REQUESTOR_PUBCT_SYNCHRONIZER =
			"PublishedCTSynchronizer";

	// ---------------------------------------------------------------------
	// UC (URL constraint) policy 
	//
	// EXCEPTION is an alias of STRICT, LOG is an alias of MODERATE.
	// 
	static public int UC_POLICY_STRICT = 1000;
	/**
	 * The alias has the same int value, so getPolicyName cannot tell it from STRICT and reports
	 * "STRICT".
	 */
	static public int UC_POLICY_EXCEPTION = UC_POLICY_STRICT;

	static public int UC_POLICY_MODERATE = 1001;
	static public int UC_POLICY_LOG = UC_POLICY_MODERATE;

	static public int UC_POLICY_LENIENT = 1002;

	/**
	 * Each distinct code appears once here; the aliases EXCEPTION and LOG add no entries because
	 * they share values with STRICT and MODERATE.
	 */
	static public int[] validApprovalPolicies = new int[] {
		UC_POLICY_STRICT,
		UC_POLICY_MODERATE,
		UC_POLICY_LENIENT
	};

	/**
	 * All keys are upper case, and internalGetPolicy upper-cases its input before the lookup, so
	 * six names resolve to three codes.
	 */
	static private HashMap policyNames = new HashMap();
	static {
		policyNames.put("STRICT", new Integer(UC_POLICY_STRICT));
		policyNames.put("EXCEPTION", new Integer(UC_POLICY_STRICT));

		policyNames.put("MODERATE", new Integer(UC_POLICY_MODERATE));
		policyNames.put("LOG", new Integer(UC_POLICY_MODERATE));

		policyNames.put("ALLOW_STALE", new Integer(UC_POLICY_LENIENT));
		policyNames.put("LENIENT", new Integer(UC_POLICY_LENIENT));
	}

	/**
	 * Returns the canonical name for a code, so an alias value yields its base name, and any int
	 * other than 1000, 1001 or 1002 yields "unknown".
	 */
	static public String getPolicyName(int policy) {
		if (policy == UC_POLICY_STRICT) {
			return "STRICT";
		} else if (policy == UC_POLICY_MODERATE) {
			return "MODERATE";
		} else if (policy == UC_POLICY_LENIENT) {
			return "LENIENT";
		} else {
			return "unknown";
		}
	}
	
	/**
	 * Returns null for null input or for any name that is not one of the six keys; case is
	 * ignored, so "log" resolves to 1001.
	 */
	static private Integer internalGetPolicy(String policy) {
		if (policy == null) return null;
		return (Integer) policyNames.get(policy.toUpperCase());
	}

	/**
	 * Canonicalises a name through its code, e.g. "allow_stale" -> 1002 -> "LENIENT"; an unknown
	 * or null name gives null, not an error.
	 */
	static public String normalizePolicyName(String policy) {
		Integer pd = internalGetPolicy(policy);
		return (pd == null ? null : getPolicyName(pd.intValue()));
	}
	
        /**
         * Unlike normalizePolicyName, an unknown or null name raises ValidationException with
         * INVALID_PARAMETER and message "109", which carries the rejected name.
         */
        static public int getPolicyFromName(String  policy)
                throws ValidationException {
                Integer pd = internalGetPolicy(policy);
		if (pd != null) {
                    return pd.intValue();
                }
                else {
                    MsgObject msg = ClientCommonMsg.getMsgObject("109", policy);
	            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg);
                }
	}
        
	// ---------------------------------------------------------------------
	// Publishing job runtime status codes
	//
	// A code ending in BP_SUFFIX is the published version of the base code.

	static final public String STAT_APPROVED = "APPR";

	static final public String STAT_UNAPPROVED = "UNAPPR";
	/**
	 * BP_SUFFIX is declared further down, but both parts are compile-time constants, so this folds
	 * to "UNAPPR_P" and does not read an unset field.
	 */
	static final public String STAT_UNAPPROVED_BP = STAT_UNAPPROVED + JobConst.BP_SUFFIX;

	static final public String STAT_SITE_ANC_SEED = "AAS";
	static final public String STAT_SITE_ANC_SEED_BP = STAT_SITE_ANC_SEED + JobConst.BP_SUFFIX;

	static final public String STAT_SITE_ANC_SEED_TIME = "AAS_T";
	static final public String STAT_SITE_ANC_SEED_TIME_BP = STAT_SITE_ANC_SEED_TIME + JobConst.BP_SUFFIX;

	static final public String STAT_CH_ANC_SEED = "CAS";
	static final public String STAT_CH_ANC_SEED_BP = STAT_CH_ANC_SEED + JobConst.BP_SUFFIX;

	/**
	 * Has no _P form and is not a key of publishedStatusMap, so it keeps its code when published;
	 * it is non-fatal under MODERATE and LENIENT.
	 */
	static final public String STAT_CH_ANC_SEED_REDUNDANT = "CASR";

	static final public String STAT_CH_ANC_SEED_TIME = "CAS_T";
	static final public String STAT_CH_ANC_SEED_TIME_BP = STAT_CH_ANC_SEED_TIME + JobConst.BP_SUFFIX;

	static final public String STAT_CH_DESC_SEED = "CDS";
    static final public String STAT_CH_DESC_SEED_BP = STAT_CH_DESC_SEED + JobConst.BP_SUFFIX;
    static final public String STAT_CH_DESC_SEED_TIME = "CDS_T";
    static final public String STAT_CH_DESC_SEED_TIME_BP = STAT_CH_DESC_SEED_TIME + JobConst.BP_SUFFIX;

	static final public String STAT_ITEM_SEED = "IS";
	static final public String STAT_ITEM_SEED_BP = STAT_ITEM_SEED + JobConst.BP_SUFFIX;

	static final public String STAT_ITEM_SEED_TIME = "IS_T";
	static final public String STAT_ITEM_SEED_TIME_BP = STAT_ITEM_SEED_TIME + JobConst.BP_SUFFIX;

	static final public String STAT_TIME_INELIGIBLE = "TI";
	static final public String STAT_TIME_INELIGIBLE_BP = STAT_TIME_INELIGIBLE + JobConst.BP_SUFFIX;

	static final public String STAT_ITEM_RCM_DEFINITE = "RCMDEF";
	static final public String STAT_ITEM_RCM_DEFINITE_BP = STAT_ITEM_RCM_DEFINITE + JobConst.BP_SUFFIX;

	static final public String STAT_ITEM_RCM_INDEFINITE = "RCMIND";
	static final public String STAT_ITEM_RCM_INDEFINITE_BP = STAT_ITEM_RCM_INDEFINITE + JobConst.BP_SUFFIX;

	static final public String STAT_ITEM_DGEN_DEFINITE = "DGENDEF";
	static final public String STAT_ITEM_DGEN_DEFINITE_BP = STAT_ITEM_DGEN_DEFINITE + JobConst.BP_SUFFIX;

	static final public String STAT_ITEM_DGEN_INDEFINITE = "DGENIND";
	static final public String STAT_ITEM_DGEN_INDEFINITE_BP = STAT_ITEM_DGEN_INDEFINITE + JobConst.BP_SUFFIX;

	/**
	 * EXP and EXP_P are in none of the non-fatal sets, so isFatalUnderPolicy reports them as fatal
	 * under every policy.
	 */
	static final public String STAT_ITEM_EXPIRED = "EXP";
	static final public String STAT_ITEM_EXPIRED_BP = STAT_ITEM_EXPIRED + JobConst.BP_SUFFIX;

	// Statuses that are not fatal under each UC policy.
	static private HashSet NonFatalUnderStrict = null;
	static private HashSet NonFatalUnderModerate = null;
	static private HashSet NonFatalUnderLenient = null;

	static {
		// STRICT tolerates only the approved status.
		HashSet h = new HashSet();
		h.add(STAT_APPROVED);
		NonFatalUnderStrict = h;
	}

	static {
        HashSet h = new HashSet();
		// Copies the STRICT set, so this block must run after the one above; static blocks run in
		// source order, and reversing them would pass null to addAll.
		h.addAll(NonFatalUnderStrict);

		// Beyond APPR, MODERATE tolerates the redundant-ancestor code and both the base and _P
		// forms of the channel-descendant and item-seed codes.
		h.add(STAT_CH_ANC_SEED_REDUNDANT);

		// cds-like

		h.add(STAT_CH_DESC_SEED);
		h.add(STAT_CH_DESC_SEED_BP);
		h.add(STAT_CH_DESC_SEED_TIME);
		h.add(STAT_CH_DESC_SEED_TIME_BP);

		// is/is_t-like

		h.add(STAT_ITEM_SEED);
		h.add(STAT_ITEM_SEED_BP);
		h.add(STAT_ITEM_SEED_TIME);
		h.add(STAT_ITEM_SEED_TIME_BP);

		NonFatalUnderModerate = h;
	}
	
	static {
		HashSet h = new HashSet();
		h.addAll(NonFatalUnderModerate);

		// LENIENT adds only _P forms, so base codes such as UNAPPR and TI stay fatal under every
		// policy.
		h.add(STAT_UNAPPROVED_BP);
		h.add(STAT_TIME_INELIGIBLE_BP);

		// cas-like

		h.add(STAT_CH_ANC_SEED_BP);
		h.add(STAT_CH_ANC_SEED_TIME_BP);

		// aas-like

		h.add(STAT_SITE_ANC_SEED_BP);
		h.add(STAT_SITE_ANC_SEED_TIME_BP);

		// rcm-like

		h.add(STAT_ITEM_RCM_DEFINITE_BP);
		h.add(STAT_ITEM_RCM_INDEFINITE_BP);

		// dgen-like

		h.add(STAT_ITEM_DGEN_DEFINITE_BP);
		h.add(STAT_ITEM_DGEN_INDEFINITE_BP);

		NonFatalUnderLenient = h;
	}

	/**
	 * Any policy code other than 1000 or 1001, including an unknown one, takes the lenient branch.
	 * There pdpMode must be non-null, and only the exact string "weak" selects the lenient set;
	 * any other mode falls back to the moderate rules. For example, "UNAPPR_P" under LENIENT with
	 * "weak" is not fatal, but with any other mode it is fatal, because the moderate set lacks it.
	 */
	static public boolean isFatalUnderPolicy(String status, int policy, String pdpMode) {
		if (policy == UC_POLICY_STRICT) {
			return !NonFatalUnderStrict.contains(status); 
		} else if (policy == UC_POLICY_MODERATE) {
			return !NonFatalUnderModerate.contains(status); 
		} else {
			// UC_POLICY_LENIENT

			if (pdpMode.equals("weak")) {
				return !NonFatalUnderLenient.contains(status); 
			} else {
				return !NonFatalUnderModerate.contains(status); 
			}
		}
	}

	// Map from exceptional publishing status to published version code
	// I.e., translate code '...' to '..._P'.
	static private HashMap publishedStatusMap = null;
	static {
		// Covers every non-APPR code that the status getters below return, plus the RCM, DGEN and
		// expired codes; APPR and CASR have no entry.
		HashMap m = new HashMap();
		m.put(STAT_UNAPPROVED,          STAT_UNAPPROVED_BP);
		m.put(STAT_SITE_ANC_SEED,       STAT_SITE_ANC_SEED_BP);
		m.put(STAT_SITE_ANC_SEED_TIME,  STAT_SITE_ANC_SEED_TIME_BP);
		m.put(STAT_CH_ANC_SEED,         STAT_CH_ANC_SEED_BP);
		m.put(STAT_CH_ANC_SEED_TIME,    STAT_CH_ANC_SEED_TIME_BP);
		m.put(STAT_CH_DESC_SEED,        STAT_CH_DESC_SEED_BP);
		m.put(STAT_CH_DESC_SEED_TIME,   STAT_CH_DESC_SEED_TIME_BP);
		m.put(STAT_ITEM_SEED,           STAT_ITEM_SEED_BP);
		m.put(STAT_ITEM_SEED_TIME,      STAT_ITEM_SEED_TIME_BP);
		m.put(STAT_TIME_INELIGIBLE,     STAT_TIME_INELIGIBLE_BP);

		// RCM
		m.put(STAT_ITEM_RCM_DEFINITE,
				STAT_ITEM_RCM_DEFINITE_BP); 
		m.put(STAT_ITEM_RCM_INDEFINITE,
				STAT_ITEM_RCM_INDEFINITE_BP); 
		// DGEN
		m.put(STAT_ITEM_DGEN_DEFINITE,
				STAT_ITEM_DGEN_DEFINITE_BP); 
		m.put(STAT_ITEM_DGEN_INDEFINITE,
				STAT_ITEM_DGEN_INDEFINITE_BP); 
		
		m.put(STAT_ITEM_EXPIRED, STAT_ITEM_EXPIRED_BP);

		publishedStatusMap = m;
	}


	/**
	 * An unmapped code comes back unchanged: "APPR" -> "APPR" and "IS" -> "IS_P". An already
	 * published "IS_P" stays "IS_P", because _P codes are not keys.
	 */
	static public String publishedVersionOfStatus(String statusCd) {
		Object ostr = publishedStatusMap.get(statusCd);
		return (ostr == null ? statusCd : (String) ostr);
	}
	
	/**
	 * True exactly for the fifteen keys of publishedStatusMap.
	 */
	static public boolean isLenientCandidate(String status) {
		return (publishedStatusMap.containsKey(status));
	}

	/**
	 * Returns the map's live key-set view, so removing an element through it also removes the
	 * mapping that publishedVersionOfStatus uses.
	 */
	static public Collection lenientCandidates() {
		return publishedStatusMap.keySet();
	}
	static public final int TE_UNSPECIFIED = 0;
	static public final int TE_ON = 1;
	static public final int TE_OFF = 2;

	static public final String JOB_NOT_FOUND = "JobNotFound";
  	static public final String NO_MORE_STAGES = "NoMoreStages";
  	static public final String STAGE_ALREADY_COMPLETE = "StageAlreadyComplete";
  	static public final String STAGE_NOT_APPLICABLE = "StageNotApplicable";

	static public final String TIME_SUFFIX = "_T";
	static public final String BP_SUFFIX = "_P"; // Published version of a status.
	static public final String CUSTOM_SUFFIX = "_C";

	/**
	 * Zero epoch milliseconds stands for an absent time, so a Date at exactly the epoch counts as
	 * null.
	 */
	static public final long NULL_TIME = 0L;

	static public final boolean isCustom(String statusCd) {
		if (statusCd == null) return false;
		return (statusCd.endsWith(CUSTOM_SUFFIX));
	}

	/**
	 * Example: "IS_T" -> "IS_T_C"; "IS_T_C" and "APPR" come back unchanged, and null stays null.
	 */
	static public final String asCustom(String statusCd) {
		if (statusCd == null) return null;
		if (isCustom(statusCd)) return (statusCd);
		if (statusCd.equals(STAT_APPROVED)) return (statusCd);
		return (statusCd + CUSTOM_SUFFIX);
	}

	static public boolean isNullTime(long utime) {
		return (utime == NULL_TIME);
	}
	static public boolean isNullDate(Date d) {
		return ((d == null) ||
                        isNullTime(d.getTime()));
	}

	// ---------------------------------------------------------------------
	// Publishing status concerning time
	//
	// An object is time ineligible when the up-to-date time is set and
	// lies before its publish time or after its unpublish time.
	// A null publish or unpublish time never makes it ineligible.

	static private boolean isApproved(String raw) {
		// Approval is decided by ManagedObjectStatus for the raw code, not by comparing the code
		// with STAT_APPROVED.
		return ManagedObjectStatus.getInstance(raw).isApproved();
	}

	/**
	 * The bounds are inclusive: with a publish time of 100 and an unpublish time of 200, an
	 * up-to-date time of 100 or 200 is eligible, while 99 or 201 is not.
	 */
	static private boolean timeIneligible(Date pubCt, Date unpubCt, Date upToDateCt) {		
		return ( !isNullDate(upToDateCt) &&
			 ((!isNullDate(pubCt) && upToDateCt.before(pubCt)) ||
			  (!isNullDate(unpubCt) && unpubCt.before(upToDateCt))));
	}
	
	/**
	 * Approval is checked first, so an unapproved object reports UNAPPR even when its time window
	 * also fails; each getter below keeps this order with its own pair of codes.
	 */
	static public String getStatus(String raw, Date pubCt, Date unpubCt, Date upToDateCt) {
		if (!isApproved(raw)) {
			return (STAT_UNAPPROVED);
		}
		if (timeIneligible(pubCt, unpubCt, upToDateCt)) {
			return (STAT_TIME_INELIGIBLE);
		}
		return (STAT_APPROVED);
	}
	
	/**
	 * The item-seed pair is IS for an unapproved object and IS_T for one outside its time window.
	 */
	static public String getCISeedStatus(String raw, Date pubCt, Date unpubCt, Date upToDateCt) {
		if (!isApproved(raw)) {
			return (STAT_ITEM_SEED);
		}
		if (timeIneligible(pubCt, unpubCt, upToDateCt)) {
			return (STAT_ITEM_SEED_TIME);
		}
		return (STAT_APPROVED);
	}

	/**
	 * The site-ancestor pair is AAS and AAS_T.
	 */
	static public String getSiteAncestorStatus(String raw, Date pubCt, Date unpubCt, Date upToDateCt) {
		if (!isApproved(raw)) {
			return (STAT_SITE_ANC_SEED);
		}
		if (timeIneligible(pubCt, unpubCt, upToDateCt)) {
			return (STAT_SITE_ANC_SEED_TIME);
		}
		return (STAT_APPROVED);
	}

	/**
	 * The channel-ancestor pair is CAS and CAS_T, whose _P forms are non-fatal only under lenient
	 * "weak" mode.
	 */
	static public String getChannelAncestorStatus(String raw, Date pubCt, Date unpubCt, Date upToDateCt) {
		if (!isApproved(raw)) {
			return (STAT_CH_ANC_SEED);
		}
		if (timeIneligible(pubCt, unpubCt, upToDateCt)) {
			return (STAT_CH_ANC_SEED_TIME);
		}
		return (STAT_APPROVED);
	}

	/**
	 * The channel-seed pair is CDS and CDS_T, which are already non-fatal under MODERATE.
	 */
	static public String getChannelSeedStatus(String raw, Date pubCt, Date unpubCt, Date upToDateCt) {
		if (!isApproved(raw)) {
			return (STAT_CH_DESC_SEED);
		}
		if (timeIneligible(pubCt, unpubCt, upToDateCt)) {
			return (STAT_CH_DESC_SEED_TIME);
		}
		return (STAT_APPROVED);
	}

}
