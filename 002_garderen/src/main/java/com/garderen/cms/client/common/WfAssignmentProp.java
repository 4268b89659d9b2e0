/*
 * Defines one assignment property constant, ID, with value 0 and name id. It uses the same
 * switch-based lookup, naming and deserialization replacement as the other property classes.
 * getPropCount returns 1, and getInstance throws VgnIllegalArgumentException for any value but 0.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * WfAssignmentProp is typesafe enum of the properties of WfAssignment object
 */
public final class WfAssignmentProp extends EnumObject implements IObjectProp, ITranslatableConst {

	// Properties
	public static final int ID_VAL = 0;

	public static final String ID_STR = "id";

	public static final WfAssignmentProp ID = new WfAssignmentProp(ID_VAL);

	public final static int MIN_VAL = 0;

	/**
	 * MAX_VAL equals MIN_VAL, so the only valid value is 0. A new property would need MAX_VAL
	 * raised and cases added in both switches.
	 */
	public final static int MAX_VAL = 0;

    /**
     * Number of properties (used internally)
     */
    protected static final int PROP_COUNT = MAX_VAL + 1;

    /**
     * Access a count of the number of properties.
     *
     * @return the number of properties.
     */
    public static int getPropCount()
    {
      return PROP_COUNT;
    }

	private WfAssignmentProp(int val) {
		super(val);
	}

	/**
	 * Swaps a deserialized copy for the shared ID constant via getInstance. A stored value other
	 * than 0 makes the read fail.
	 */
	public Object readResolve() throws ObjectStreamException {
		return getInstance(this.getValue());
	}

	public static WfAssignmentProp getInstance(int val) throws VgnIllegalArgumentException {
		switch (val) {
        case ID_VAL:
			return WfAssignmentProp.ID;
		default:
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
			throw new VgnIllegalArgumentException(mo);
		}
	}

	public String toString() {
		// Returns id for value 0. Any other value throws the same unchecked exception as
		// getInstance.
		switch (getValue()) {
        case ID_VAL:
			return ID_STR;
		default:
			MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
			throw new VgnIllegalArgumentException(mo);
		}
	}

}
