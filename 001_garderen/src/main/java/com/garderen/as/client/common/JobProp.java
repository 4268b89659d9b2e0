/*
 * Defines a fixed set of job property constants, each pairing an int code with a string name, and
 * lets callers look up the shared instance by either form or turn one back into its name. The
 * static fields are set in declaration order: first the string and int constants, then the 21
 * instances, then three empty maps, which the static block fills. Lookups by int or by string
 * return null for a code or name that is not in the maps. readResolve maps a deserialized object
 * back to the instance with the same code, so the constants can still be compared by identity
 * after a serialization round trip.
 */
package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class JobProp extends EnumObject implements IObjectProp, ITranslatableConst {
	// string constants
	public static final String JOB_ID_STR = "JobId";
	public static final String JOB_TYPE_STR = "JobType";
	public static final String JOB_STATE_STR = "JobState";
	public static final String JOB_SITE_ID_STR = "JobSiteId";
	public static final String JOB_NAME_STR = "JobName";
	public static final String JOB_CREATE_DATE_STR = "JobCreateDate";
	public static final String JOB_END_DATE_STR = "JobEndDate";
	public static final String JOB_REQUESTOR_STR = "JobRequestor";
	public static final String JOB_DESCRIPTION_STR = "JobDescription";
	public static final String JOB_PARAMETERS_STR = "JobParameters";
	public static final String JOB_STAGE_ID_STR = "JobStageId";
	public static final String JOB_ESCALATE_DATE_STR = "JobEscalateDate";
	public static final String JOB_ITEM_COUNT_STR = "JobItemCount";
	public static final String JOB_SITE_NAME_STR = "JobSiteName";
	public static final String JOB_AUTO_PRUNE_STR = "JobAutoPrune";
	public static final String JOB_FORCED_STR = "JobForced";
	public static final String JOB_EXPEDITE_STR = "JobExpedite";
	public static final String JOB_ALLOW_OVERWRITES_STR = "JobAllowOverwrites";
	public static final String JOB_POSITION_STR = "JobPosition";
	public static final String JOB_OFFLINE_STR = "JobOffline";
	public static final String JOB_AUTOJOB_STR = "JobAutoJob";

	// int constants
	public static final int JOB_ID_VAL = 1;
	public static final int JOB_TYPE_VAL = 2;
	public static final int JOB_STATE_VAL = 3;
	public static final int JOB_SITE_ID_VAL = 4;
	public static final int JOB_NAME_VAL = 5;
	public static final int JOB_CREATE_DATE_VAL = 6;
	public static final int JOB_END_DATE_VAL = 7;
	public static final int JOB_REQUESTOR_VAL = 8;
	public static final int JOB_DESCRIPTION_VAL = 9;
	public static final int JOB_PARAMETERS_VAL = 10;
	public static final int JOB_STAGE_ID_VAL = 11;
	public static final int JOB_ESCALATE_DATE_VAL = 12;
	public static final int JOB_ITEM_COUNT_VAL = 13;
	public static final int JOB_SITE_NAME_VAL = 14;
	public static final int JOB_AUTO_PRUNE_VAL = 15;
	public static final int JOB_FORCED_VAL = 16;
	public static final int JOB_EXPEDITE_VAL = 17;
	public static final int JOB_ALLOW_OVERWRITES_VAL = 18;
	public static final int JOB_POSITION_VAL = 19;
	public static final int JOB_OFFLINE_VAL = 20;
	public static final int JOB_AUTOJOB_VAL = 21;
	
	/**
	 * Used only as the initial capacity of the three maps; HashMap rounds 21 up to a table of 32
	 * with a resize threshold of 24 at the default load factor, so all 21 entries fit without a
	 * resize.
	 */
	private static final int PROP_COUNT = 21;

	// public constants
	public static final JobProp JOB_ID = new JobProp(JOB_ID_VAL);
	public static final JobProp JOB_TYPE = new JobProp(JOB_TYPE_VAL);
	public static final JobProp JOB_STATE = new JobProp(JOB_STATE_VAL);
	public static final JobProp JOB_SITE_ID = new JobProp(JOB_SITE_ID_VAL);
	public static final JobProp JOB_NAME = new JobProp(JOB_NAME_VAL);
	public static final JobProp JOB_CREATE_DATE = new JobProp(JOB_CREATE_DATE_VAL);
	public static final JobProp JOB_END_DATE = new JobProp(JOB_END_DATE_VAL);
	public static final JobProp JOB_REQUESTOR = new JobProp(JOB_REQUESTOR_VAL);
	public static final JobProp JOB_DESCRIPTION = new JobProp(JOB_DESCRIPTION_VAL);
	public static final JobProp JOB_PARAMETERS = new JobProp(JOB_PARAMETERS_VAL);
	public static final JobProp JOB_STAGE_ID = new JobProp(JOB_STAGE_ID_VAL);
	public static final JobProp JOB_ESCALATE_DATE = new JobProp(JOB_ESCALATE_DATE_VAL);
	public static final JobProp JOB_ITEM_COUNT = new JobProp(JOB_ITEM_COUNT_VAL);
	public static final JobProp JOB_SITE_NAME = new JobProp(JOB_SITE_NAME_VAL);
	public static final JobProp JOB_AUTO_PRUNE = new JobProp(JOB_AUTO_PRUNE_VAL);
	public static final JobProp JOB_FORCED = new JobProp(JOB_FORCED_VAL);
	public static final JobProp JOB_EXPEDITE = new JobProp(JOB_EXPEDITE_VAL);
	public static final JobProp JOB_ALLOW_OVERWRITES = new JobProp(JOB_ALLOW_OVERWRITES_VAL);
	public static final JobProp JOB_POSITION = new JobProp(JOB_POSITION_VAL);
	public static final JobProp JOB_OFFLINE = new JobProp(JOB_OFFLINE_VAL);
	public static final JobProp JOB_AUTOJOB = new JobProp(JOB_AUTOJOB_VAL);
	
	/**
	 * The maps are assigned after the instances, so the constructor cannot register an instance in
	 * them: at that point they are still null, which is why the static block fills them instead.
	 */
	private static Map<String, JobProp> strObjMap = new HashMap<>(PROP_COUNT);
	private static Map<Integer, JobProp> valObjMap = new HashMap<>(PROP_COUNT);
	private static Map<Integer, String> valStrMap = new HashMap<>(PROP_COUNT);

	static {
		strObjMap.put(JOB_ID_STR, JOB_ID);
		strObjMap.put(JOB_TYPE_STR, JOB_TYPE);
		strObjMap.put(JOB_STATE_STR, JOB_STATE);
		strObjMap.put(JOB_SITE_ID_STR, JOB_SITE_ID);
		strObjMap.put(JOB_NAME_STR, JOB_NAME);
		strObjMap.put(JOB_CREATE_DATE_STR, JOB_CREATE_DATE);
		strObjMap.put(JOB_END_DATE_STR, JOB_END_DATE);
		strObjMap.put(JOB_REQUESTOR_STR, JOB_REQUESTOR);
		strObjMap.put(JOB_DESCRIPTION_STR, JOB_DESCRIPTION);
		strObjMap.put(JOB_PARAMETERS_STR, JOB_PARAMETERS);
		strObjMap.put(JOB_STAGE_ID_STR, JOB_STAGE_ID);
		strObjMap.put(JOB_ESCALATE_DATE_STR, JOB_ESCALATE_DATE);
		strObjMap.put(JOB_ITEM_COUNT_STR, JOB_ITEM_COUNT);
		strObjMap.put(JOB_SITE_NAME_STR, JOB_SITE_NAME);
		strObjMap.put(JOB_AUTO_PRUNE_STR, JOB_AUTO_PRUNE);
		strObjMap.put(JOB_FORCED_STR, JOB_FORCED);
		strObjMap.put(JOB_EXPEDITE_STR, JOB_EXPEDITE);
		strObjMap.put(JOB_ALLOW_OVERWRITES_STR, JOB_ALLOW_OVERWRITES);
		strObjMap.put(JOB_POSITION_STR, JOB_POSITION);
		strObjMap.put(JOB_OFFLINE_STR, JOB_OFFLINE);
		strObjMap.put(JOB_AUTOJOB_STR, JOB_AUTOJOB);
		
		valObjMap.put(JOB_ID_VAL, JOB_ID);
		valObjMap.put(JOB_TYPE_VAL, JOB_TYPE);
		valObjMap.put(JOB_STATE_VAL, JOB_STATE);
		valObjMap.put(JOB_SITE_ID_VAL, JOB_SITE_ID);
		valObjMap.put(JOB_NAME_VAL, JOB_NAME);
		valObjMap.put(JOB_CREATE_DATE_VAL, JOB_CREATE_DATE);
		valObjMap.put(JOB_END_DATE_VAL, JOB_END_DATE);
		valObjMap.put(JOB_REQUESTOR_VAL, JOB_REQUESTOR);
		valObjMap.put(JOB_DESCRIPTION_VAL, JOB_DESCRIPTION);
		valObjMap.put(JOB_PARAMETERS_VAL, JOB_PARAMETERS);
		valObjMap.put(JOB_STAGE_ID_VAL, JOB_STAGE_ID);
		valObjMap.put(JOB_ESCALATE_DATE_VAL, JOB_ESCALATE_DATE);
		valObjMap.put(JOB_ITEM_COUNT_VAL, JOB_ITEM_COUNT);
		valObjMap.put(JOB_SITE_NAME_VAL, JOB_SITE_NAME);
		valObjMap.put(JOB_AUTO_PRUNE_VAL, JOB_AUTO_PRUNE);
		valObjMap.put(JOB_FORCED_VAL, JOB_FORCED);
		valObjMap.put(JOB_EXPEDITE_VAL, JOB_EXPEDITE);
		valObjMap.put(JOB_ALLOW_OVERWRITES_VAL, JOB_ALLOW_OVERWRITES);
		valObjMap.put(JOB_POSITION_VAL, JOB_POSITION);
		valObjMap.put(JOB_OFFLINE_VAL, JOB_OFFLINE);
		valObjMap.put(JOB_AUTOJOB_VAL, JOB_AUTOJOB);
		
		valStrMap.put(JOB_ID_VAL, JobProp.JOB_ID_STR);
		valStrMap.put(JOB_TYPE_VAL, JobProp.JOB_TYPE_STR);
		valStrMap.put(JOB_STATE_VAL, JobProp.JOB_STATE_STR);
		valStrMap.put(JOB_SITE_ID_VAL, JobProp.JOB_SITE_ID_STR);
		valStrMap.put(JOB_NAME_VAL, JobProp.JOB_NAME_STR);
		valStrMap.put(JOB_CREATE_DATE_VAL, JobProp.JOB_CREATE_DATE_STR);
		valStrMap.put(JOB_END_DATE_VAL, JobProp.JOB_END_DATE_STR);
		valStrMap.put(JOB_REQUESTOR_VAL, JobProp.JOB_REQUESTOR_STR);
		valStrMap.put(JOB_DESCRIPTION_VAL, JobProp.JOB_DESCRIPTION_STR);
		valStrMap.put(JOB_PARAMETERS_VAL, JobProp.JOB_PARAMETERS_STR);
		valStrMap.put(JOB_STAGE_ID_VAL, JobProp.JOB_STAGE_ID_STR);
		valStrMap.put(JOB_ESCALATE_DATE_VAL, JobProp.JOB_ESCALATE_DATE_STR);
		valStrMap.put(JOB_ITEM_COUNT_VAL, JobProp.JOB_ITEM_COUNT_STR);
		valStrMap.put(JOB_SITE_NAME_VAL, JobProp.JOB_SITE_NAME_STR);
		valStrMap.put(JOB_AUTO_PRUNE_VAL, JobProp.JOB_AUTO_PRUNE_STR);
		valStrMap.put(JOB_FORCED_VAL, JobProp.JOB_FORCED_STR);
		valStrMap.put(JOB_EXPEDITE_VAL, JobProp.JOB_EXPEDITE_STR);
		valStrMap.put(JOB_ALLOW_OVERWRITES_VAL, JobProp.JOB_ALLOW_OVERWRITES_STR);
		valStrMap.put(JOB_POSITION_VAL, JobProp.JOB_POSITION_STR);
		valStrMap.put(JOB_OFFLINE_VAL, JobProp.JOB_OFFLINE_STR);
		valStrMap.put(JOB_AUTOJOB_VAL, JobProp.JOB_AUTOJOB_STR);
	}

	private JobProp(final int v) {
		super(v);
	}

	/**
	 * Delegates to EnumObject, which stores the code passed to the constructor, for example 5 for
	 * JOB_NAME.
	 */
	public int getValue() {
		return super.getValue();
	}

	/**
	 * Autoboxes the code for the map lookup; getInstance(5) returns JOB_NAME, while getInstance(0)
	 * or getInstance(22) returns null.
	 */
	public static JobProp getInstance(final int v) {
		return valObjMap.get(v);
	}

	/**
	 * Exact, case-sensitive key lookup: "JobName" gives JOB_NAME, and a null or unknown string
	 * gives null.
	 */
	public static JobProp getInstance(final String str) {
		return strObjMap.get(str);
	}

	/**
	 * Looks the name up by code, so JOB_STATE prints as "JobState".
	 */
	public String toString() {
		return valStrMap.get(Integer.valueOf(getValue()));
	}

	/**
	 * @see java.io.Serializable
	 */
	public Object readResolve() throws ObjectStreamException {
		// Swaps the freshly deserialized copy for the shared instance with the same code; for a
		// code absent from valObjMap this returns null.
		return JobProp.getInstance(getValue());
	}
	
}
