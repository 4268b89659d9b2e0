/*
 * Defines fifteen sub-job states as shared SubJobState constants, each pairing an int code from 0
 * to 14 with a fixed display string. Callers get a constant through getInstance by code or by
 * string, test it with the isXxx predicates, and turn it back into its string with toString. The
 * constructor is private, so the constants declared here are the only instances the shown code
 * creates, and they can be compared by identity. The code, the string and the three lookups must
 * stay in step: adding a state needs a new triple of fields, a case in both getInstance methods
 * and in toString, and a larger MAX_VAL.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class SubJobState extends EnumObject
                               implements ITranslatableConst
{

    /**
     * Each state is a triple: the int code passed to EnumObject and read back through getValue,
     * the string that toString returns and getInstance(String) accepts, and the shared instance.
     * Codes run without gaps from NOT_STARTED at 0 to RESTARTED at 14.
     */
    public final static int NOT_STARTED_VAL = 0;
    public final static String NOT_STARTED_STR = "NotStarted";
    public final static SubJobState NOT_STARTED = new SubJobState(NOT_STARTED_VAL);

    public final static int READY_VAL = 1;
    public final static String READY_STR = "Ready";
    public final static SubJobState READY = new SubJobState(READY_VAL);

    public final static int IGNORED_VAL = 2;
    public final static String IGNORED_STR = "Ignored";
    public final static SubJobState IGNORED = new SubJobState(IGNORED_VAL);

    public final static int CANCELLED_VAL = 3;
    public final static String CANCELLED_STR = "Cancelled";
    public final static SubJobState CANCELLED = new SubJobState(CANCELLED_VAL);

    public final static int PLANNED_VAL = 4;
    public final static String PLANNED_STR = "Planned";
    public final static SubJobState PLANNED = new SubJobState(PLANNED_VAL);

    public final static int INPROCESS_VAL = 5;
    public final static String INPROCESS_STR = "Inprocess";
    public final static SubJobState INPROCESS = new SubJobState(INPROCESS_VAL);

    public final static int ABORT_PEND_VAL = 6;
    public final static String ABORT_PEND_STR = "AbortPend";
    public final static SubJobState ABORT_PEND = new SubJobState(ABORT_PEND_VAL);

    public final static int COMMIT_PEND_VAL = 7;
    public final static String COMMIT_PEND_STR = "CommitPend";
    public final static SubJobState COMMIT_PEND = new SubJobState(COMMIT_PEND_VAL);

    public final static int ABORTED_VAL = 8;
    public final static String ABORTED_STR = "Aborted";
    public final static SubJobState ABORTED = new SubJobState(ABORTED_VAL);

    public final static int COMPLETED_VAL = 9;
    public final static String COMPLETED_STR = "Completed";
    public final static SubJobState COMPLETED = new SubJobState(COMPLETED_VAL);

    public final static int ABANDONED_VAL = 10;
    public final static String ABANDONED_STR = "Abandoned";
    public final static SubJobState ABANDONED = new SubJobState(ABANDONED_VAL);

    public final static int SUSPENDED_VAL = 11;
    public final static String SUSPENDED_STR = "Suspended";
    public final static SubJobState SUSPENDED = new SubJobState(SUSPENDED_VAL);

    public final static int RESYNC_CANCEL_VAL = 12;
    public final static String RESYNC_CANCEL_STR = "ResyncCancel";
    public final static SubJobState RESYNC_CANCEL = new SubJobState(RESYNC_CANCEL_VAL);

    public final static int KILLED_VAL = 13;
    public final static String KILLED_STR = "Killed";
    public final static SubJobState KILLED = new SubJobState(KILLED_VAL);

    public final static int RESTARTED_VAL = 14;
    public final static String RESTARTED_STR = "Restarted";
    public final static SubJobState RESTARTED = new SubJobState(RESTARTED_VAL);

    /**
     * VALUE_COUNT is MAX_VAL + 1, which is 15 only because MIN_VAL is 0. A state added past
     * RESTARTED must raise MAX_VAL for the count to follow.
     */
    public final static int MIN_VAL = 0;
    public final static int MAX_VAL = 14;
    protected final static int VALUE_COUNT = MAX_VAL + 1;

    /**
     * Returns VALUE_COUNT, which is 15 for codes 0 through 14.
     */
    public static int getValueCount() { return VALUE_COUNT; }

    /**
     * Private, so the static constants above are the only instances built here.
     */
    private SubJobState(int val)
    {
        super(val);
    }

    /**
     * Serialization hook that replaces a deserialized copy with the shared constant of the same
     * code, so identity still holds after a round trip. A code outside 0..14 makes getInstance
     * throw instead.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(this.getValue());
    }

    /**
     * Maps a code to its shared constant; for example, 5 returns INPROCESS. Any code without a
     * case, such as -1 or 15, drops out of the switch to the throw.
     */
    public static SubJobState getInstance(int val)
        throws VgnIllegalArgumentException
    {
        switch (val)
        {
        case NOT_STARTED_VAL:
            return NOT_STARTED;
        case READY_VAL:
            return READY;
        case IGNORED_VAL:
            return IGNORED;
        case CANCELLED_VAL:
            return CANCELLED;
        case PLANNED_VAL:
            return PLANNED;
        case INPROCESS_VAL:
            return INPROCESS;
        case ABORT_PEND_VAL:
            return ABORT_PEND;
        case COMMIT_PEND_VAL:
            return COMMIT_PEND;
        case ABORTED_VAL:
            return ABORTED;
        case COMPLETED_VAL:
            return COMPLETED;
        case ABANDONED_VAL:
            return ABANDONED;
        case SUSPENDED_VAL:
            return SUSPENDED;
        case RESYNC_CANCEL_VAL:
            return RESYNC_CANCEL;
        case KILLED_VAL:
            return KILLED;
        case RESTARTED_VAL:
            return RESTARTED;
        }
        // The exception carries a message built from key "42" and the rejected value as text, the
        // same pattern the string lookup and toString use.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * Compares the string exactly and case-sensitively, in declaration order. "Inprocess" returns
     * INPROCESS, but "InProcess" throws. A null argument matches nothing, because each constant
     * string's equals is false for null, so it reaches the throw with the text "null".
     */
    public static SubJobState getInstance(String val)
        throws VgnIllegalArgumentException
    {
        if (NOT_STARTED_STR.equals(val))
            return NOT_STARTED;
        if (READY_STR.equals(val))
            return READY;
        if (IGNORED_STR.equals(val))
            return IGNORED;
        if (CANCELLED_STR.equals(val))
            return CANCELLED;
        if (PLANNED_STR.equals(val))
            return PLANNED;
        if (INPROCESS_STR.equals(val))
            return INPROCESS;
        if (ABORT_PEND_STR.equals(val))
            return ABORT_PEND;
        if (COMMIT_PEND_STR.equals(val))
            return COMMIT_PEND;
        if (ABORTED_STR.equals(val))
            return ABORTED;
        if (COMPLETED_STR.equals(val))
            return COMPLETED;
        if (ABANDONED_STR.equals(val))
            return ABANDONED;
        if (SUSPENDED_STR.equals(val))
            return SUSPENDED;
        if (RESYNC_CANCEL_STR.equals(val))
            return RESYNC_CANCEL;
        if (KILLED_STR.equals(val))
            return KILLED;
        if (RESTARTED_STR.equals(val))
            return RESTARTED;

        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);

    }

    /**
     * Each predicate compares the code, not the instance, so it gives the same answer for any
     * instance with that code.
     */
    public boolean isNotStarted()
    {
        return (this.getValue() == NOT_STARTED_VAL);
    }

    public boolean isReady()
    {
        return (this.getValue() == READY_VAL);
    }

    public boolean isIgnored()
    {
        return (this.getValue() == IGNORED_VAL);
    }

    public boolean isCancelled()
    {
        return (this.getValue() == CANCELLED_VAL);
    }

    public boolean isPlanned()
    {
        return (this.getValue() == PLANNED_VAL);
    }

    public boolean isInprocess()
    {
        return (this.getValue() == INPROCESS_VAL);
    }

    public boolean isAbortPend()
    {
        return (this.getValue() == ABORT_PEND_VAL);
    }

    public boolean isCommitPend()
    {
        return (this.getValue() == COMMIT_PEND_VAL);
    }

    public boolean isAborted()
    {
        return (this.getValue() == ABORTED_VAL);
    }

    public boolean isCompleted()
    {
        return (this.getValue() == COMPLETED_VAL);
    }

    public boolean isAbandoned()
    {
        return (this.getValue() == ABANDONED_VAL);
    }

    public boolean isSuspended()
    {
        return (this.getValue() == SUSPENDED_VAL);
    }

    public boolean isResyncCancel()
    {
        return (this.getValue() == RESYNC_CANCEL_VAL);
    }

    public boolean isKilled()
    {
        return (this.getValue() == KILLED_VAL);
    }

    public boolean isRestarted()
    {
        return (this.getValue() == RESTARTED_VAL);
    }

    /**
     * The inverse of getInstance(String): getInstance(toString()) yields the same constant for
     * every state. A code outside 0..14 throws instead of returning fallback text.
     */
    public String toString()
    {
        switch (this.getValue())
        {
        case NOT_STARTED_VAL:
            return NOT_STARTED_STR;
        case READY_VAL:
            return READY_STR;
        case IGNORED_VAL:
            return IGNORED_STR;
        case CANCELLED_VAL:
            return CANCELLED_STR;
        case PLANNED_VAL:
            return PLANNED_STR;
        case INPROCESS_VAL:
            return INPROCESS_STR;
        case ABORT_PEND_VAL:
            return ABORT_PEND_STR;
        case COMMIT_PEND_VAL:
            return COMMIT_PEND_STR;
        case ABORTED_VAL:
            return ABORTED_STR;
        case COMPLETED_VAL:
            return COMPLETED_STR;
        case ABANDONED_VAL:
            return ABANDONED_STR;
        case SUSPENDED_VAL:
            return SUSPENDED_STR;
        case RESYNC_CANCEL_VAL:
            return RESYNC_CANCEL_STR;
        case KILLED_VAL:
            return KILLED_STR;
        case RESTARTED_VAL:
            return RESTARTED_STR;
        }
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(this.getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
