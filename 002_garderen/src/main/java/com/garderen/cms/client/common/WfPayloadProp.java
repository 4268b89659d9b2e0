/*
 * Defines the fixed set of payload property keys as shared singleton instances. Each key has an
 * int value, a name string and a constant. getInstance maps an int to its constant, and toString
 * maps a constant to its name. Bundles, flags and queries switch on the int values, and the values
 * also serve as bit positions in WfPayloadBundleFlags. MIN_VAL and MAX_VAL bound the range, and
 * PROP_COUNT is derived from them.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfPayloadProp extends EnumObject
	implements IObjectProp, ITranslatableConst
	{
	/**
	 * Each property is a triple: the int value used as a switch label and bit position, the name
	 * string returned by toString, and the shared instance. Values must stay unique and contiguous
	 * because PROP_COUNT is derived only from the first and last value.
	 */
	public static final int CREATION_TIME_VAL = 0;
	public static final String CREATION_TIME_STR = "creationTime";
	/**
	 * The constructor is private, so these static constants are the only instances built here, one
	 * for each value.
	 */
	public static final WfPayloadProp CREATION_TIME = new WfPayloadProp(CREATION_TIME_VAL);
	
	public static final int CREATOR_VAL = 1;
	public static final String CREATOR_STR = "creator";
	public static final WfPayloadProp CREATOR = new WfPayloadProp(CREATOR_VAL);
	
	public static final int LAST_MOD_COMMENT_VAL = 2;
	public static final String LAST_MOD_COMMENT_STR = "lastModComment";
	public static final WfPayloadProp LAST_MOD_COMMENT = new WfPayloadProp(LAST_MOD_COMMENT_VAL);
	
	public static final int HISTORY_LIST_VAL = 3;
	public static final String HISTORY_LIST_STR = "historyList";
	public static final WfPayloadProp HISTORY_LIST = new WfPayloadProp(HISTORY_LIST_VAL);
	
	public static final int LAST_MODIFIER_VAL = 4;
	public static final String LAST_MODIFIER_STR = "lastModifier";
	public static final WfPayloadProp LAST_MODIFIER = new WfPayloadProp(LAST_MODIFIER_VAL);
	
	public static final int LAST_MOD_TIME_VAL = 5;
	public static final String LAST_MOD_TIME_STR = "lastModTime";
	public static final WfPayloadProp LAST_MOD_TIME = new WfPayloadProp(LAST_MOD_TIME_VAL);
	
	public static final int LOCK_COUNT_VAL = 6;
	public static final String LOCK_COUNT_STR = "lockCount";
	public static final WfPayloadProp LOCK_COUNT = new WfPayloadProp(LOCK_COUNT_VAL);
	
	public static final int LOCK_OWNER_VAL = 7;
	public static final String LOCK_OWNER_STR = "lockOwner";
	public static final WfPayloadProp LOCK_OWNER = new WfPayloadProp(LOCK_OWNER_VAL);
	
	public static final int LOCK_TIME_VAL = 8;
	public static final String LOCK_TIME_STR = "lockTime";
	public static final WfPayloadProp LOCK_TIME = new WfPayloadProp(LOCK_TIME_VAL);
	
	public static final int MOD_COUNT_VAL = 9;
	public static final String MOD_COUNT_STR = "modCount";
	public static final WfPayloadProp MOD_COUNT = new WfPayloadProp(MOD_COUNT_VAL);
	
	public static final int PUB_MOD_COUNT1_VAL = 10;
	public static final String PUB_MOD_COUNT1_STR = "pubModCount1";
	public static final WfPayloadProp PUB_MOD_COUNT1 = new WfPayloadProp(PUB_MOD_COUNT1_VAL);
	
	public static final int PUB_MOD_COUNT2_VAL = 11;
	public static final String PUB_MOD_COUNT2_STR = "pubModCount2";
	public static final WfPayloadProp PUB_MOD_COUNT2 = new WfPayloadProp(PUB_MOD_COUNT2_VAL);
	
	public static final int NAME_VAL = 12;
	public static final String NAME_STR = "name";
	public static final WfPayloadProp NAME = new WfPayloadProp(NAME_VAL);
	
	public static final int NOTE_LIST_VAL = 13;
	public static final String NOTE_LIST_STR = "noteList";
	public static final WfPayloadProp NOTE_LIST = new WfPayloadProp(NOTE_LIST_VAL);
	
	/**
	 * Values 0 through 25 are not handled by WfPayloadBundle itself; its get, set and remove pass
	 * them to the superclass.
	 */
	public static final int ID_VAL = 14;
	public static final String ID_STR = "id";
	public static final WfPayloadProp ID = new WfPayloadProp(ID_VAL);
	
	public static final int OBJECT_TYPE_VAL = 15;
	public static final String OBJECT_TYPE_STR = "objectType";
	public static final WfPayloadProp OBJECT_TYPE = new WfPayloadProp(OBJECT_TYPE_VAL);
	
	public static final int DEPLOYMENT_TYPE_VAL = 16;
	public static final String DEPLOYMENT_TYPE_STR = "deploymentType";
	public static final WfPayloadProp DEPLOYMENT_TYPE = new WfPayloadProp(DEPLOYMENT_TYPE_VAL);
	
	public static final int SNAPSHOT_LIST_VAL = 17;
	public static final String SNAPSHOT_LIST_STR = "snapshotList";
	public static final WfPayloadProp SNAPSHOT_LIST = new WfPayloadProp(SNAPSHOT_LIST_VAL);
	
	public static final int DEPLOYMENT_GROUP_LIST_VAL = 18;
	public static final String DEPLOYMENT_GROUP_LIST_STR = "deploymentGroupList";
	public static final WfPayloadProp DEPLOYMENT_GROUP_LIST = new WfPayloadProp(DEPLOYMENT_GROUP_LIST_VAL);
	
	public static final int ACL_VAL = 19;
	public static final String ACL_STR = "acl";
	public static final WfPayloadProp ACL = new WfPayloadProp(ACL_VAL);
	
	public static final int ASSOCIATION_LIST_VAL = 20;
	public static final String ASSOCIATION_LIST_STR = "associationList";
	public static final WfPayloadProp ASSOCIATION_LIST = new WfPayloadProp(ASSOCIATION_LIST_VAL);
	
	public static final int AUTO_CHANGE_HISTORY_TRACKING_VAL = 21;
	public static final String AUTO_CHANGE_HISTORY_TRACKING_STR = "autoChangeHistoryTracking";
	public static final WfPayloadProp AUTO_CHANGE_HISTORY_TRACKING = new WfPayloadProp(AUTO_CHANGE_HISTORY_TRACKING_VAL);
	
	public static final int DEPLOYMENT_DATA_VAL = 22;
	public static final String DEPLOYMENT_DATA_STR = "deploymentData";
	public static final WfPayloadProp DEPLOYMENT_DATA = new WfPayloadProp(DEPLOYMENT_DATA_VAL);
	
	public static final int HIDDEN_COMPUTED_REFERENCE_LIST_VAL = 23;
	public static final String HIDDEN_COMPUTED_REFERENCE_LIST_STR = "hiddenComputedReferenceList";
	public static final WfPayloadProp HIDDEN_COMPUTED_REFERENCE_LIST = new WfPayloadProp(HIDDEN_COMPUTED_REFERENCE_LIST_VAL);
	/**
	 * This value, 24, sits between hidden computed references, 23, and adhoc references, 25, so
	 * the run stays gap-free.
	 */
	public static final int COMPUTED_REFERENCE_LIST_VAL = 24;
	
	public static final String COMPUTED_REFERENCE_LIST_STR = "computedReferenceList";
	public static final WfPayloadProp COMPUTED_REFERENCE_LIST = new WfPayloadProp(COMPUTED_REFERENCE_LIST_VAL);
	
	public static final int ADHOC_REFERENCE_LIST_VAL = 25;
	public static final String ADHOC_REFERENCE_LIST_STR = "adhocReferenceList";
	public static final WfPayloadProp ADHOC_REFERENCE_LIST = new WfPayloadProp(ADHOC_REFERENCE_LIST_VAL);
	
	/**
   * content (ObjectId[]).
   */   
	public static final int CONTENT_VAL = 26;
   /**
    * Values 26 through 30 are the payload's own properties, each with a typed field and accessors
    * in WfPayloadBundle.
    */
   public static final String CONTENT_STR = "content";
   public static final WfPayloadProp CONTENT =
   	new WfPayloadProp(CONTENT_VAL);
   	
   	
   /**
   * definitionId (ObjectId).
   */   
   public static final int DEFINITION_ID_VAL = 27;
   public static final String DEFINITION_ID_STR = "definitionId";
   public static final WfPayloadProp DEFINITION_ID =
   	new WfPayloadProp(DEFINITION_ID_VAL);		


	/** finalState (WfState). */   
	public static final int FINAL_STATE_VAL = 28;
	public static final String FINAL_STATE_STR = "finalState";
	public static final WfPayloadProp FINAL_STATE = new WfPayloadProp(FINAL_STATE_VAL);
	
	/** referenceData (Map). */   
	public static final int REFERENCE_DATA_VAL = 29;   
	public static final String REFERENCE_DATA_STR = "referenceData";
	public static final WfPayloadProp REFERENCE_DATA = new WfPayloadProp(REFERENCE_DATA_VAL);
	
	/** processId (WfId). */   
	public static final int PROCESS_ID_VAL = 30;
	public static final String PROCESS_ID_STR = "processId";
	public static final WfPayloadProp PROCESS_ID = new WfPayloadProp(PROCESS_ID_VAL);
   

	/**
	 * PROP_COUNT is 30 - 0 + 1 = 31. A property added after PROCESS_ID must also become MAX_VAL;
	 * otherwise its bit falls outside the flag set and toNames never visits it.
	 */
	public static final int MIN_VAL = CREATION_TIME_VAL;
	public static final int MAX_VAL = PROCESS_ID_VAL;
	protected static final int PROP_COUNT = MAX_VAL - MIN_VAL +1;

	/**
	 * Gives other classes the count, since the field itself is protected.
	 */
	public static int getPropCount()
		{ return PROP_COUNT; }
		
	private WfPayloadProp(int val)
		{ super(val); }

	/**
	 * When Java serialization reads an instance, this hook swaps it for the shared constant with
	 * the same value. Reference comparisons such as prop == CONTENT then still hold after a round
	 * trip.
	 */
	public Object readResolve()
		throws ObjectStreamException
		{ return getInstance(getValue()); }

	/**
	 * Every declared value returns its shared constant, so callers always get the same instance
	 * for a given int. For example, getInstance(26) returns CONTENT, while getInstance(31) or
	 * getInstance(-1) reaches the default and throws.
	 */
	public static WfPayloadProp getInstance(int val)
		throws VgnIllegalArgumentException
		{
		switch (val)
			{
			case CREATION_TIME_VAL:
				return CREATION_TIME;
			case CREATOR_VAL:
				return CREATOR;
			case LAST_MOD_COMMENT_VAL:
				return LAST_MOD_COMMENT;
			case HISTORY_LIST_VAL:
				return HISTORY_LIST;
			case LAST_MODIFIER_VAL:
				return LAST_MODIFIER;
			case LAST_MOD_TIME_VAL:
				return LAST_MOD_TIME;
			case LOCK_COUNT_VAL:
				return LOCK_COUNT;
			case LOCK_OWNER_VAL:
				return LOCK_OWNER;
			case LOCK_TIME_VAL:
				return LOCK_TIME;
			case MOD_COUNT_VAL:
				return MOD_COUNT;
			case PUB_MOD_COUNT1_VAL:
				return PUB_MOD_COUNT1;
			case PUB_MOD_COUNT2_VAL:
				return PUB_MOD_COUNT2;
			case NAME_VAL:
				return NAME;
			case NOTE_LIST_VAL:
				return NOTE_LIST;
			case ID_VAL:
				return ID;
			case OBJECT_TYPE_VAL:
				return OBJECT_TYPE;
			case DEPLOYMENT_TYPE_VAL:
				return DEPLOYMENT_TYPE;
			case SNAPSHOT_LIST_VAL:
				return SNAPSHOT_LIST;
			case DEPLOYMENT_GROUP_LIST_VAL:
				return DEPLOYMENT_GROUP_LIST;
			case ACL_VAL:
				return ACL;
			case ASSOCIATION_LIST_VAL:
				return ASSOCIATION_LIST;
			case AUTO_CHANGE_HISTORY_TRACKING_VAL:
				return AUTO_CHANGE_HISTORY_TRACKING;
			case DEPLOYMENT_DATA_VAL:
				return DEPLOYMENT_DATA;
			case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
				return HIDDEN_COMPUTED_REFERENCE_LIST;
			case COMPUTED_REFERENCE_LIST_VAL:
				return COMPUTED_REFERENCE_LIST;
			case ADHOC_REFERENCE_LIST_VAL:
				return ADHOC_REFERENCE_LIST;
			case CONTENT_VAL:
				return CONTENT;
			case DEFINITION_ID_VAL:
				return DEFINITION_ID;
			case FINAL_STATE_VAL:
				return FINAL_STATE;
			case REFERENCE_DATA_VAL:
				return REFERENCE_DATA;
			case PROCESS_ID_VAL:
				return PROCESS_ID;
			default:
				{
				// The message object carries the rejected value as a string, so the exception
				// reports which int was not recognised.
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
				throw new VgnIllegalArgumentException(mo);
				}
			}
		}
		
	/**
	 * Mirrors getInstance case by case; a property added to one switch must be added to the other,
	 * or toNames and getInstance disagree.
	 */
	public String toString()
		{
		// getValue is the int passed to the private constructor, so every constant declared above
		// hits a matching case.
		switch (getValue())
			{
			case CREATION_TIME_VAL:
				return CREATION_TIME_STR;
			case CREATOR_VAL:
				return CREATOR_STR;
			case LAST_MOD_COMMENT_VAL:
				return LAST_MOD_COMMENT_STR;
			case HISTORY_LIST_VAL:
				return HISTORY_LIST_STR;
			case LAST_MODIFIER_VAL:
				return LAST_MODIFIER_STR;
			case LAST_MOD_TIME_VAL:
				return LAST_MOD_TIME_STR;
			case LOCK_COUNT_VAL:
				return LOCK_COUNT_STR;
			case LOCK_OWNER_VAL:
				return LOCK_OWNER_STR;
			case LOCK_TIME_VAL:
				return LOCK_TIME_STR;
			case MOD_COUNT_VAL:
				return MOD_COUNT_STR;
			case PUB_MOD_COUNT1_VAL:
				return PUB_MOD_COUNT1_STR;
			case PUB_MOD_COUNT2_VAL:
				return PUB_MOD_COUNT2_STR;
			case NAME_VAL:
				return NAME_STR;
			case NOTE_LIST_VAL:
				return NOTE_LIST_STR;
			case ID_VAL:
				return ID_STR;
			case OBJECT_TYPE_VAL:
				return OBJECT_TYPE_STR;
			case DEPLOYMENT_TYPE_VAL:
				return DEPLOYMENT_TYPE_STR;
			case SNAPSHOT_LIST_VAL:
				return SNAPSHOT_LIST_STR;
			case DEPLOYMENT_GROUP_LIST_VAL:
				return DEPLOYMENT_GROUP_LIST_STR;
			case ACL_VAL:
				return ACL_STR;
			case ASSOCIATION_LIST_VAL:
				return ASSOCIATION_LIST_STR;
			case AUTO_CHANGE_HISTORY_TRACKING_VAL:
				return AUTO_CHANGE_HISTORY_TRACKING_STR;
			case DEPLOYMENT_DATA_VAL:
				return DEPLOYMENT_DATA_STR;
			case HIDDEN_COMPUTED_REFERENCE_LIST_VAL:
				return HIDDEN_COMPUTED_REFERENCE_LIST_STR;
			case COMPUTED_REFERENCE_LIST_VAL:
				return COMPUTED_REFERENCE_LIST_STR;
			case ADHOC_REFERENCE_LIST_VAL:
				return ADHOC_REFERENCE_LIST_STR;
			case CONTENT_VAL:
				return CONTENT_STR;
			case DEFINITION_ID_VAL:
				return DEFINITION_ID_STR;
			case FINAL_STATE_VAL:
				return FINAL_STATE_STR;
			case REFERENCE_DATA_VAL:
				return REFERENCE_DATA_STR;
			case PROCESS_ID_VAL:
				return PROCESS_ID_STR;
			default:
				{
				// Reached only by an instance whose value matches no case; it reports that value
				// as the rejected one.
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
				throw new VgnIllegalArgumentException(mo);
				}
			}
		}
	}
