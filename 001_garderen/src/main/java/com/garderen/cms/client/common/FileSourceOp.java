/*
 * Closed set of five file-source operations, each a shared singleton with an int value from 0 to 4
 * and a name string. The int and String getInstance factories map input to those singletons,
 * toString maps back to the name, and readResolve maps deserialized copies to the same singletons.
 * Any value outside the five raises VgnIllegalArgumentException. When a value is added, the VAL
 * and STR constants, every switch case and the string literals must be kept in step.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class FileSourceOp extends EnumObject
        implements ITranslatableConst
{
    public static final int CREATE_VAL = 0;
    public static final String CREATE_STR = "Create";
    public static final FileSourceOp CREATE = new FileSourceOp(0);

    public static final int REMOVE_VAL = 1;
    public static final String REMOVE_STR = "Remove";
    public static final FileSourceOp REMOVE = new FileSourceOp(1);

    public static final int UPDATE_VAL = 2;
    public static final String UPDATE_STR = "Update";
    public static final FileSourceOp UPDATE = new FileSourceOp(2);

    public static final int MOVE_VAL = 3;
    public static final String MOVE_STR = "Move";
    public static final FileSourceOp MOVE = new FileSourceOp(3);

    public static final int COPY_VAL = 4;
    public static final String COPY_STR = "Copy";
    public static final FileSourceOp COPY = new FileSourceOp(4);

    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 4;

    /**
     * This is 5, and getValueCount returns the literal 5, so both must be raised along with
     * MAX_VAL.
     */
    protected static final int VALUE_COUNT = MAX_VAL - MIN_VAL + 1;

    public static int getValueCount() {
        return 5;
    }

    private FileSourceOp(int i) {
        super(i);
    }

    /**
     * Java serialization calls this after reading an instance; looking the value up again returns
     * the shared constant, so identity comparison with CREATE and the other constants still holds.
     */
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    public static FileSourceOp getInstance(int value)
            throws VgnIllegalArgumentException
    {
        switch (value) {
            case 0:
                return CREATE;
            case 1:
                return REMOVE;
            case 2:
                return UPDATE;
            case 3:
                return MOVE;
            case 4:
                return COPY;
        }
        // Reached for any int outside 0 to 4, for example -1 or 5; the value goes into the message
        // as text.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(value));

        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * Matching is exact and case-sensitive against the STR names: "Copy" returns COPY, while
     * "copy" or null falls through to the exception, with null shown as "null".
     */
    public static FileSourceOp getInstance(String str)
            throws VgnIllegalArgumentException
    {
        if ("Create".equals(str)) {
            return CREATE;
        }
        if ("Remove".equals(str)) {
            return REMOVE;
        }
        if ("Update".equals(str)) {
            return UPDATE;
        }
        if ("Move".equals(str)) {
            return MOVE;
        }
        if ("Copy".equals(str)) {
            return COPY;
        }

        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(str));

        throw new VgnIllegalArgumentException(mo);
    }

    public boolean isCreate() {
        return getValue() == 0;
    }

    public boolean isRemove() {
        return getValue() == 1;
    }

    public boolean isUpdate() {
        return getValue() == 2;
    }

    public boolean isMove() {
        return getValue() == 3;
    }

    public boolean isCopy() {
        return getValue() == 4;
    }

    public String toString()
    {
        switch (getValue()) {
            case 0:
                return "Create";
            case 1:
                return "Remove";
            case 2:
                return "Update";
            case 3:
                return "Move";
            case 4:
                return "Copy";
        }

        MsgObject mo = VgnUtilMsg.getMsgObject("42",
                String.valueOf(getValue()));

        throw new VgnIllegalArgumentException(mo);
    }
}
