/*
 * Fixed set of action kinds, each pairing an int code with a lower-case name. Lookups by either
 * key fall back to NONE. Instances come only from the private constructor. The static maps index
 * them, equals requires both EnumObject equality and a matching name, and readResolve swaps a
 * deserialized copy for the matching constant. Each kind also selects a default message object.
 */
package com.garderen.as.client.common.be;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnIllegalArgumentException;

import java.io.ObjectStreamException;
import java.util.HashMap;

public class ConcreteActionType extends EnumObject implements ITranslatableConst {
	public static final int NONE_VAL = -1;
	public static final String NONE_STR = "none";
	public static final ConcreteActionType NONE = new ConcreteActionType(NONE_VAL, NONE_STR);
	public static final int CREATE_VAL = 0;
	public static final String CREATE_STR = "create";
	public static final ConcreteActionType CREATE = new ConcreteActionType(CREATE_VAL, CREATE_STR);
	public static final int UPDATE_VAL = 1;
	public static final String UPDATE_STR = "update";
	public static final ConcreteActionType UPDATE = new ConcreteActionType(UPDATE_VAL, UPDATE_STR);
	public static final int DELETE_VAL = 2;
	public static final String DELETE_STR = "delete";
	public static final ConcreteActionType DELETE = new ConcreteActionType(DELETE_VAL, DELETE_STR);
	public static final int CLONE_VAL = 3;
	public static final String CLONE_STR = "clone";
	public static final ConcreteActionType CLONE = new ConcreteActionType(CLONE_VAL, CLONE_STR);
	/**
	 * Initial map capacity for the five constants. The maps are declared after the constants and
	 * filled in the static block below, so every constant already exists when that block runs.
	 */
	private static final int RESULT_CODE_COUNT = 5;
	private static HashMap<Integer, ConcreteActionType> valObjMap = new HashMap<Integer, ConcreteActionType>(RESULT_CODE_COUNT);
	private static HashMap<String, ConcreteActionType> strObjMap = new HashMap<String, ConcreteActionType>(RESULT_CODE_COUNT);

	static {
		valObjMap.put(NONE_VAL, NONE);
		valObjMap.put(CREATE_VAL, CREATE);
		valObjMap.put(UPDATE_VAL, UPDATE);
		valObjMap.put(DELETE_VAL, DELETE);
		valObjMap.put(CLONE_VAL, CLONE);
		strObjMap.put(NONE_STR.toLowerCase(), NONE);
		strObjMap.put(CREATE_STR.toLowerCase(), CREATE);
		strObjMap.put(UPDATE_STR.toLowerCase(), UPDATE);
		strObjMap.put(DELETE_STR.toLowerCase(), DELETE);
		strObjMap.put(CLONE_STR.toLowerCase(), CLONE);
	}

	public static ConcreteActionType getInstance(int val) throws VgnIllegalArgumentException {
		// An unknown code gives NONE rather than null, e.g. getInstance(7) returns NONE.
		ConcreteActionType returnVal = valObjMap.get(new Integer(val));

		if (returnVal == null) {
			returnVal = valObjMap.get(NONE_VAL);
		}

		return (returnVal);
	}

	public static ConcreteActionType getInstance(String val) throws VgnIllegalArgumentException {
		// The lookup is exact against the lower-case keys, and any miss, including null, gives
		// NONE: "delete" gives DELETE, but "Delete" gives NONE.
		ConcreteActionType returnVal = strObjMap.get(val);

		if (returnVal == null) {
			returnVal = valObjMap.get(NONE_VAL);
		}

		return (returnVal);
	}

	private ConcreteActionType(int val, String valString) {
		super(val);

		_valString = valString;
	}

	public boolean isNone() {
		return (this.equals(NONE));
	}

	public boolean isCreate() {
		return (this.equals(CREATE));
	}

	public boolean isUpdate() {
		return (this.equals(UPDATE));
	}

	public boolean isDelete() {
		return (this.equals(DELETE));
	}

	public boolean isClone() {
		return (this.equals(CLONE));
	}

	public MsgObject getMsgObject() {
        // Each of the four kinds has its own BEMsg key; NONE, and anything that matches none of
        // the four checks, gets "114".
        if (isCreate()) {
            return (BEMsg.getMsgObject("115"));
        }
        else if (isUpdate()) {
            return (BEMsg.getMsgObject("116"));
        }
        else if (isDelete()) {
            return (BEMsg.getMsgObject("117"));
        }
        else if (isClone()) {
            return (BEMsg.getMsgObject("118"));
        }
		return (BEMsg.getMsgObject("114"));
	}

	@Override
    public String toString() {
		return (_valString);
	}

	@Override
    public boolean equals(Object obj) {
		// Two instances are equal only when EnumObject's equals holds and their name strings
		// match.
		return (super.equals(obj)
				&& StringUtil.equals(_valString, ((ConcreteActionType) obj)._valString));
	}

	@Override
    public Object readResolve() throws ObjectStreamException {
		// Looks the constant up by name, so a deserialized copy becomes the shared constant; a
		// name that is not in the map resolves to NONE.
		return getInstance(toString());
	}

	public static ConcreteActionType[] values() {
		// The order follows HashMap iteration, not code order.
		return valObjMap.values().toArray(new ConcreteActionType[valObjMap.size()]);
	}

	private String _valString;
	private static final long serialVersionUID = 5682770001039819130L;
}
