package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Why a snapshot of an object was taken. The value is what the snapshotType column of
 * vgnObjectSnapshotSet holds: user and automatic snapshots (0, 1) make the change history, a
 * promote snapshot (3) is the published one.
 */
public final class SnapshotType extends EnumObject implements ITranslatableConst
{
    private static final long serialVersionUID = 1L;

    public static final int USER_VAL = 0;
    public static final String USER_STR = "user";
    public static final SnapshotType USER = new SnapshotType(USER_VAL);

    public static final int AUTO_VAL = 1;
    public static final String AUTO_STR = "auto";
    public static final SnapshotType AUTO = new SnapshotType(AUTO_VAL);

    public static final int DELETE_VAL = 2;
    public static final String DELETE_STR = "delete";
    public static final SnapshotType DELETE = new SnapshotType(DELETE_VAL);

    public static final int PROMOTE_VAL = 3;
    public static final String PROMOTE_STR = "promote";
    public static final SnapshotType PROMOTE = new SnapshotType(PROMOTE_VAL);

    private SnapshotType(int val)
    {
        super(val);
    }

    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * @throws VgnIllegalArgumentException if no snapshot type has the value
     */
    public static SnapshotType getInstance(int val) throws VgnIllegalArgumentException
    {
        switch (val) {
        case USER_VAL:
            return USER;
        case AUTO_VAL:
            return AUTO;
        case DELETE_VAL:
            return DELETE;
        case PROMOTE_VAL:
            return PROMOTE;
        default:
            final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    public String toString()
    {
        switch (getValue()) {
        case USER_VAL:
            return USER_STR;
        case AUTO_VAL:
            return AUTO_STR;
        case DELETE_VAL:
            return DELETE_STR;
        default:
            return PROMOTE_STR;
        }
    }
}
