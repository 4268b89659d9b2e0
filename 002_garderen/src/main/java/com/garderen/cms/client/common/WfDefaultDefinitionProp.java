/*
 * Defines a fixed set of ten named property keys, each a singleton carrying an int code from 0 to
 * 9 and a string name. getInstance resolves a code to its singleton and toString resolves a
 * singleton to its name. readResolve reuses getInstance so deserialized keys collapse onto the
 * existing constants. Codes outside the set raise a VgnIllegalArgumentException built from message
 * key "42" and the code.
 */
package com.garderen.cms.client.common;

import com.garderen.util.IObjectProp;

/**
 * The class is final and its constructor is private, so only the constants declared here exist,
 * and identity comparison of keys holds.
 */
public final class WfDefaultDefinitionProp extends com.garderen.util.EnumObject
		implements IObjectProp, com.garderen.translate.ITranslatableConst {
	/**
	 * Each key is a triple of code, name string and singleton; the code links all three through
	 * the two switches below.
	 */
	public static final int OP_CODE_VAL = 0;

	public static final String OP_CODE_STR = "opCode";

	public static final WfDefaultDefinitionProp OP_CODE = new WfDefaultDefinitionProp(
			OP_CODE_VAL);

	public static final int PROJ_ID_VAL = 1;

	public static final String PROJ_ID_STR = "projId";

	public static final WfDefaultDefinitionProp PROJ_ID = new WfDefaultDefinitionProp(
			PROJ_ID_VAL);

	public static final int OBJ_TYPE_VAL = 2;

	public static final String OBJ_TYPE_STR = "objType";

	public static final WfDefaultDefinitionProp OBJ_TYPE = new WfDefaultDefinitionProp(
			OBJ_TYPE_VAL);

	public static final int DEPLOY_TYPE_VAL = 3;

	public static final String DEPLOY_TYPE_STR = "deployType";

	public static final WfDefaultDefinitionProp DEPLOY_TYPE = new WfDefaultDefinitionProp(
			DEPLOY_TYPE_VAL);

	public static final int DEF_ID_VAL = 4;

	public static final String DEF_ID_STR = "defId";

	public static final WfDefaultDefinitionProp DEF_ID = new WfDefaultDefinitionProp(
			DEF_ID_VAL);

	public static final int DEFAULT_ASSOC_ID_VAL = 5;

	public static final String DEFAULT_ASSOC_ID_STR = "defaultAssocId";

	public static final WfDefaultDefinitionProp DEFAULT_ASSOC_ID = new WfDefaultDefinitionProp(
			DEFAULT_ASSOC_ID_VAL);

	public static final int DEFAULT_ID_VAL = 6;

	public static final String DEFAULT_ID_STR = "defaultId";

	public static final WfDefaultDefinitionProp DEFAULT_ID = new WfDefaultDefinitionProp(
			DEFAULT_ID_VAL);

	public static final int PARAM_NAMES_VAL = 7;

	public static final String PARAM_NAMES_STR = "paramNames";

	public static final WfDefaultDefinitionProp PARAM_NAMES = new WfDefaultDefinitionProp(
			PARAM_NAMES_VAL);

	public static final int PARAM_VALUES_VAL = 8;

	public static final String PARAM_VALUES_STR = "paramValues";

	public static final WfDefaultDefinitionProp PARAM_VALUES = new WfDefaultDefinitionProp(
			PARAM_VALUES_VAL);

	public static final int OBJECT_IDS_VAL = 9;

	public static final String OBJECT_IDS_STR = "objectIds";

	public static final WfDefaultDefinitionProp OBJECT_IDS = new WfDefaultDefinitionProp(
			OBJECT_IDS_VAL);

	/**
	 * MIN_VAL is 0 and MAX_VAL is 9. A new key needs MAX_VAL moved and cases added to both
	 * switches.
	 */
	public static final int MIN_VAL = OP_CODE_VAL;

	public static final int MAX_VAL = OBJECT_IDS_VAL;

	/**
	 * PROP_COUNT is 9 + 1 = 10, which matches the key count because the codes run from 0 without
	 * gaps.
	 */
	protected static final int PROP_COUNT = MAX_VAL + 1;

	public static int getPropCount() {
		return PROP_COUNT;
	}

	private WfDefaultDefinitionProp(int val) {
		super(val);
	}

	/**
	 * Returns the canonical constant for the deserialized code instead of the fresh copy. An
	 * unknown code throws out of deserialization.
	 */
	public Object readResolve() throws java.io.ObjectStreamException {
		return getInstance(getValue());
	}

	/**
	 * For example, 5 returns DEFAULT_ASSOC_ID. Any code not listed, such as 10, falls through to
	 * the exception.
	 */
	public static WfDefaultDefinitionProp getInstance(int val)
			throws com.garderen.util.VgnIllegalArgumentException {
		switch (val) {
		case OP_CODE_VAL:
			return OP_CODE;
		case PROJ_ID_VAL:
			return PROJ_ID;
		case OBJ_TYPE_VAL:
			return OBJ_TYPE;
		case DEPLOY_TYPE_VAL:
			return DEPLOY_TYPE;
		case DEF_ID_VAL:
			return DEF_ID;
		case DEFAULT_ASSOC_ID_VAL:
			return DEFAULT_ASSOC_ID;
		case DEFAULT_ID_VAL:
			return DEFAULT_ID;
		case PARAM_NAMES_VAL:
			return PARAM_NAMES;
		case PARAM_VALUES_VAL:
			return PARAM_VALUES;
		case OBJECT_IDS_VAL:
			return OBJECT_IDS;
		}
		// Only unmatched codes reach this point; message key "42" is paired with the code as text.
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
				"42", String.valueOf(val));
		throw new com.garderen.util.VgnIllegalArgumentException(mo);
	}

	/**
	 * For example, PARAM_VALUES gives "paramValues". The trailing throw fires only if the stored
	 * value matches no case.
	 */
	public String toString() {
		switch (getValue()) {
		case OP_CODE_VAL:
			return OP_CODE_STR;
		case PROJ_ID_VAL:
			return PROJ_ID_STR;
		case OBJ_TYPE_VAL:
			return OBJ_TYPE_STR;
		case DEPLOY_TYPE_VAL:
			return DEPLOY_TYPE_STR;
		case DEF_ID_VAL:
			return DEF_ID_STR;
		case DEFAULT_ASSOC_ID_VAL:
			return DEFAULT_ASSOC_ID_STR;
		case DEFAULT_ID_VAL:
			return DEFAULT_ID_STR;
		case PARAM_NAMES_VAL:
			return PARAM_NAMES_STR;
		case PARAM_VALUES_VAL:
			return PARAM_VALUES_STR;
		case OBJECT_IDS_VAL:
			return OBJECT_IDS_STR;
		}
		com.garderen.util.MsgObject mo = com.garderen.util.VgnUtilMsg.getMsgObject(
				"42", String.valueOf(getValue()));
		throw new com.garderen.util.VgnIllegalArgumentException(mo);
	}

}
