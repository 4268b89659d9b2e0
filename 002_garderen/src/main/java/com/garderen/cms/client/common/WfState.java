/*
 * Models ten states as singleton EnumObject constants with values 0 to 9, arranged as a tree. Open
 * covers OpenRunning and OpenNotRunning, OpenNotRunning covers NotStarted and Suspended, Closed
 * covers Completed, Terminated and Aborted, and Undefined sits outside both groups. A state can be
 * looked up from an int or, ignoring case, from its name, and toString returns that name. The isX
 * predicates for group nodes test membership in a branch rather than equality, and is(that)
 * combines them so a state matches itself or any group it falls under.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfState extends EnumObject implements ITranslatableConst {
    public static final int UNDEFINED_VAL = 0;
    public static final String UNDEFINED_STR = "Undefined";
    public static final WfState UNDEFINED = new WfState(UNDEFINED_VAL);
    public static final int OPEN_VAL = 1;
    public static final String OPEN_STR = "Open";
    public static final WfState OPEN = new WfState(OPEN_VAL);
    public static final int OPEN_RUNNING_VAL = 2;
    public static final String OPEN_RUNNING_STR = "OpenRunning";
    public static final WfState OPEN_RUNNING = new WfState(OPEN_RUNNING_VAL);
    public static final int OPEN_NOT_RUNNING_VAL = 3;
    public static final String OPEN_NOT_RUNNING_STR = "OpenNotRunning";
    public static final WfState OPEN_NOT_RUNNING = new WfState(OPEN_NOT_RUNNING_VAL);
    public static final int OPEN_NOT_RUNNING_NOT_STARTED_VAL = 4;
    public static final String OPEN_NOT_RUNNING_NOT_STARTED_STR = "OpenNotRunningNotStarted";
    public static final WfState OPEN_NOT_RUNNING_NOT_STARTED = new WfState(OPEN_NOT_RUNNING_NOT_STARTED_VAL);
    public static final int OPEN_NOT_RUNNING_SUSPENDED_VAL = 5;
    public static final String OPEN_NOT_RUNNING_SUSPENDED_STR = "OpenNotRunningSuspended";
    public static final WfState OPEN_NOT_RUNNING_SUSPENDED = new WfState(OPEN_NOT_RUNNING_SUSPENDED_VAL);
    public static final int CLOSED_VAL = 6;
    public static final String CLOSED_STR = "Closed";
    public static final WfState CLOSED = new WfState(CLOSED_VAL);
    public static final int CLOSED_COMPLETED_VAL = 7;
    public static final String CLOSED_COMPLETED_STR = "ClosedCompleted";
    public static final WfState CLOSED_COMPLETED = new WfState(CLOSED_COMPLETED_VAL);
    public static final int CLOSED_TERMINATED_VAL = 8;
    public static final String CLOSED_TERMINATED_STR = "ClosedTerminated";
    public static final WfState CLOSED_TERMINATED = new WfState(CLOSED_TERMINATED_VAL);
    public static final int CLOSED_ABORTED_VAL = 9;
    public static final String CLOSED_ABORTED_STR = "ClosedAborted";
    public static final WfState CLOSED_ABORTED = new WfState(CLOSED_ABORTED_VAL);
    public static final int MIN_VAL = UNDEFINED_VAL;
    public static final int MAX_VAL = CLOSED_ABORTED_VAL;
    /**
     * Works out to 9 - 0 + 1 = 10.
     */
    protected static final int VALUE_COUNT = (MAX_VAL - MIN_VAL) + 1;

    public static int getValueCount() {
        return VALUE_COUNT;
    }

    /**
     * Private, so the ten constants are the only instances.
     */
    private WfState(int val) {
        super(val);
    }

    /**
     * Serialization hook that swaps a deserialized copy for the shared constant; a value outside 0
     * to 9 makes it throw.
     */
    public Object readResolve()
            throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * Ints outside 0 to 9 throw VgnIllegalArgumentException with a message built from the value.
     */
    public static WfState getInstance(int val)
            throws VgnIllegalArgumentException {
        switch (val) {
        case UNDEFINED_VAL:
            return UNDEFINED;
        case OPEN_VAL:
            return OPEN;
        case OPEN_RUNNING_VAL:
            return OPEN_RUNNING;
        case OPEN_NOT_RUNNING_VAL:
            return OPEN_NOT_RUNNING;
        case OPEN_NOT_RUNNING_NOT_STARTED_VAL:
            return OPEN_NOT_RUNNING_NOT_STARTED;
        case OPEN_NOT_RUNNING_SUSPENDED_VAL:
            return OPEN_NOT_RUNNING_SUSPENDED;
        case CLOSED_VAL:
            return CLOSED;
        case CLOSED_COMPLETED_VAL:
            return CLOSED_COMPLETED;
        case CLOSED_TERMINATED_VAL:
            return CLOSED_TERMINATED;
        case CLOSED_ABORTED_VAL:
            return CLOSED_ABORTED;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Compares against each name with equalsIgnoreCase, so "openrunning" returns OPEN_RUNNING. The
     * names differ as whole strings, not only by prefix, so the order of the tests does not change
     * the result. A null or unknown string matches nothing and reaches the throw, whose message
     * carries val as given.
     */
    public static WfState getInstance(String val)
            throws VgnIllegalArgumentException {
        if (UNDEFINED_STR.equalsIgnoreCase(val)) {
            return UNDEFINED;
        }
        if (OPEN_STR.equalsIgnoreCase(val)) {
            return OPEN;
        }
        if (OPEN_RUNNING_STR.equalsIgnoreCase(val)) {
            return OPEN_RUNNING;
        }
        if (OPEN_NOT_RUNNING_STR.equalsIgnoreCase(val)) {
            return OPEN_NOT_RUNNING;
        }
        if (OPEN_NOT_RUNNING_NOT_STARTED_STR.equalsIgnoreCase(val)) {
            return OPEN_NOT_RUNNING_NOT_STARTED;
        }
        if (OPEN_NOT_RUNNING_SUSPENDED_STR.equalsIgnoreCase(val)) {
            return OPEN_NOT_RUNNING_SUSPENDED;
        }
        if (CLOSED_STR.equalsIgnoreCase(val)) {
            return CLOSED;
        }
        if (CLOSED_COMPLETED_STR.equalsIgnoreCase(val)) {
            return CLOSED_COMPLETED;
        }
        if (CLOSED_TERMINATED_STR.equalsIgnoreCase(val)) {
            return CLOSED_TERMINATED;
        }
        if (CLOSED_ABORTED_STR.equalsIgnoreCase(val)) {
            return CLOSED_ABORTED;
        }
        MsgObject mo = VgnUtilMsg.getMsgObject(
                "42",
                val);
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * Undefined belongs to no group, and isOpen and isClosed both report false for it.
     */
    public boolean isUndefined() {
        return getValue() == UNDEFINED_VAL;
    }

    /**
     * True for values 1 to 5: OPEN itself, OPEN_RUNNING, and values 3, 4 and 5 through
     * isOpenNotRunning.
     */
    public boolean isOpen() {
        return getValue() == OPEN_VAL || isOpenRunning() || isOpenNotRunning();
    }

    public boolean isOpenRunning() {
        return getValue() == OPEN_RUNNING_VAL;
    }

    /**
     * True for 3, 4 and 5, so OPEN_NOT_RUNNING_SUSPENDED counts both as not running and as open.
     */
    public boolean isOpenNotRunning() {
        return getValue() == OPEN_NOT_RUNNING_VAL || isOpenNotRunningNotStarted() || isOpenNotRunningSuspended();
    }

    public boolean isOpenNotRunningNotStarted() {
        return getValue() == OPEN_NOT_RUNNING_NOT_STARTED_VAL;
    }

    public boolean isOpenNotRunningSuspended() {
        return getValue() == OPEN_NOT_RUNNING_SUSPENDED_VAL;
    }

    /**
     * True for values 6 through 9.
     */
    public boolean isClosed() {
        return getValue() == CLOSED_VAL || isClosedCompleted() || isClosedTerminated() || isClosedAborted();
    }

    public boolean isClosedCompleted() {
        return getValue() == CLOSED_COMPLETED_VAL;
    }

    public boolean isClosedTerminated() {
        return getValue() == CLOSED_TERMINATED_VAL;
    }

    public boolean isClosedAborted() {
        return getValue() == CLOSED_ABORTED_VAL;
    }

    /**
     * Returns the mixed-case name, which getInstance(String) accepts back, e.g. CLOSED_ABORTED
     * gives "ClosedAborted".
     */
    public String toString() {
        switch (getValue()) {
        case UNDEFINED_VAL:
            return UNDEFINED_STR;
        case OPEN_VAL:
            return OPEN_STR;
        case OPEN_RUNNING_VAL:
            return OPEN_RUNNING_STR;
        case OPEN_NOT_RUNNING_VAL:
            return OPEN_NOT_RUNNING_STR;
        case OPEN_NOT_RUNNING_NOT_STARTED_VAL:
            return OPEN_NOT_RUNNING_NOT_STARTED_STR;
        case OPEN_NOT_RUNNING_SUSPENDED_VAL:
            return OPEN_NOT_RUNNING_SUSPENDED_STR;
        case CLOSED_VAL:
            return CLOSED_STR;
        case CLOSED_COMPLETED_VAL:
            return CLOSED_COMPLETED_STR;
        case CLOSED_TERMINATED_VAL:
            return CLOSED_TERMINATED_STR;
        case CLOSED_ABORTED_VAL:
            return CLOSED_ABORTED_STR;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Null gives false. Since && binds tighter than ||, the test reads: equal, or that is OPEN and
     * this is open, or that is OPEN_NOT_RUNNING and this is not running, or that is CLOSED and
     * this is closed. A leaf target matches only itself: OPEN_NOT_RUNNING_SUSPENDED.is(OPEN) is
     * true through isOpen, but OPEN.is(OPEN_RUNNING) is false, and UNDEFINED matches only
     * UNDEFINED.
     */
    public boolean is(WfState that) {
        return that != null && (that.equals(this) || that.equals(OPEN) && isOpen() || that.equals(OPEN_NOT_RUNNING)
                && isOpenNotRunning() || that.equals(CLOSED) && isClosed());
    }

    /**
     * Same test as is(that): this state equals that or lies under it.
     */
    public boolean isSubstateOf(WfState that) {
        return is(that);
    }
}
