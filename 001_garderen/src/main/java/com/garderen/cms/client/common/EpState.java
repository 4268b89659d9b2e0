/*
 * EpState is a closed set of 25 singleton states, each pairing an int code from 0 to 24 with a
 * fixed name. getInstance(int) and getInstance(String) turn a code or a name into the shared
 * instance, toString turns an instance back into its name, and the is* predicates test the code.
 * readResolve makes a deserialized object resolve through the same int lookup, so callers can
 * compare states with ==. The three conversions each throw VgnIllegalArgumentException for
 * anything outside the set, so a new state must be added to all three lookups at once.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Enumeration of Ep states.
 */
@SuppressWarnings("serial")
public final class EpState extends EnumObject implements ITranslatableConst
{
    // Undefined
    public static final int    UNDEFINED_VAL      = 0;
    /**
     * Each *_STR constant is the exact text that toString returns and that getInstance(String)
     * accepts; matching uses String.equals, so case and spacing must agree exactly.
     */
    public static final String UNDEFINED_STR      = "Undefined";
    public static final EpState UNDEFINED         = new EpState(UNDEFINED_VAL);

    // Offline
    public static final int    OFFLINE_VAL        = 1;
    public static final String OFFLINE_STR        = "Offline";
    public static final EpState OFFLINE            = new EpState(OFFLINE_VAL);

    // Online
    public static final int    ONLINE_READY_VAL   = 2;
    public static final String ONLINE_READY_STR   = "OnlineReady";
    /**
     * The online group uses codes 2 to 8: a Ready code, then three P codes, then three X codes.
     * The restart group (9 to 15) and the resync group (16 to 22) repeat the same seven-step
     * layout. Each member therefore sits at the same offset from its group's Ready code; for
     * example ONLINE_P2 is 4 = 2 + 2 and RESTART_P2 is 11 = 9 + 2.
     */
    public static final EpState ONLINE_READY       = new EpState(ONLINE_READY_VAL);

    public static final int    ONLINE_P1_VAL      = 3;
    public static final String ONLINE_P1_STR      = "OnlineP1";
    public static final EpState ONLINE_P1          = new EpState(ONLINE_P1_VAL);

    public static final int    ONLINE_P2_VAL      = 4;
    public static final String ONLINE_P2_STR      = "OnlineP2";
    public static final EpState ONLINE_P2          = new EpState(ONLINE_P2_VAL);

    public static final int    ONLINE_P3_VAL      = 5;
    public static final String ONLINE_P3_STR      = "OnlineP3";
    public static final EpState ONLINE_P3          = new EpState(ONLINE_P3_VAL);

    public static final int    ONLINE_X1_VAL      = 6;
    public static final String ONLINE_X1_STR      = "OnlineX1";
    public static final EpState ONLINE_X1          = new EpState(ONLINE_X1_VAL);

    public static final int    ONLINE_X2_VAL      = 7;
    public static final String ONLINE_X2_STR      = "OnlineX2";
    public static final EpState ONLINE_X2          = new EpState(ONLINE_X2_VAL);

    public static final int    ONLINE_X3_VAL      = 8;
    public static final String ONLINE_X3_STR      = "OnlineX3";
    public static final EpState ONLINE_X3          = new EpState(ONLINE_X3_VAL);

    // Restart
    public static final int    RESTART_READY_VAL  = 9;
    public static final String RESTART_READY_STR  = "RestartReady";
    public static final EpState RESTART_READY      = new EpState(RESTART_READY_VAL);

    public static final int    RESTART_P1_VAL     = 10;
    public static final String RESTART_P1_STR     = "RestartP1";
    public static final EpState RESTART_P1         = new EpState(RESTART_P1_VAL);

    public static final int    RESTART_P2_VAL     = 11;
    public static final String RESTART_P2_STR     = "RestartP2";
    public static final EpState RESTART_P2         = new EpState(RESTART_P2_VAL);

    public static final int    RESTART_P3_VAL     = 12;
    public static final String RESTART_P3_STR     = "RestartP3";
    public static final EpState RESTART_P3         = new EpState(RESTART_P3_VAL);

    public static final int    RESTART_X1_VAL     = 13;
    public static final String RESTART_X1_STR     = "RestartX1";
    public static final EpState RESTART_X1         = new EpState(RESTART_X1_VAL);

    public static final int    RESTART_X2_VAL     = 14;
    public static final String RESTART_X2_STR     = "RestartX2";
    public static final EpState RESTART_X2         = new EpState(RESTART_X2_VAL);

    public static final int    RESTART_X3_VAL     = 15;
    public static final String RESTART_X3_STR     = "RestartX3";
    public static final EpState RESTART_X3         = new EpState(RESTART_X3_VAL);

    // Resync
    public static final int    RESYNC_READY_VAL   = 16;
    public static final String RESYNC_READY_STR   = "ResyncReady";
    public static final EpState RESYNC_READY       = new EpState(RESYNC_READY_VAL);

    public static final int    RESYNC_P1_VAL      = 17;
    public static final String RESYNC_P1_STR      = "ResyncP1";
    public static final EpState RESYNC_P1          = new EpState(RESYNC_P1_VAL);

    public static final int    RESYNC_P2_VAL      = 18;
    public static final String RESYNC_P2_STR      = "ResyncP2";
    public static final EpState RESYNC_P2          = new EpState(RESYNC_P2_VAL);

    public static final int    RESYNC_P3_VAL      = 19;
    public static final String RESYNC_P3_STR      = "ResyncP3";
    public static final EpState RESYNC_P3          = new EpState(RESYNC_P3_VAL);

    public static final int    RESYNC_X1_VAL      = 20;
    public static final String RESYNC_X1_STR      = "ResyncX1";
    public static final EpState RESYNC_X1          = new EpState(RESYNC_X1_VAL);

    public static final int    RESYNC_X2_VAL      = 21;
    public static final String RESYNC_X2_STR      = "ResyncX2";
    public static final EpState RESYNC_X2          = new EpState(RESYNC_X2_VAL);

    public static final int    RESYNC_X3_VAL      = 22;
    public static final String RESYNC_X3_STR      = "ResyncX3";
    public static final EpState RESYNC_X3          = new EpState(RESYNC_X3_VAL);

    // Command Phases
    public static final int    CMD_P1_VAL         = 23;
    public static final String CMD_P1_STR         = "CmdP1";
    /**
     * The command group has only two codes, 23 and 24, and no Ready entry, so the seven-step
     * layout of the groups above does not apply here.
     */
    public static final EpState CMD_P1             = new EpState(CMD_P1_VAL);

    public static final int    CMD_P2_VAL         = 24;
    public static final String CMD_P2_STR         = "CmdP2";
    public static final EpState CMD_P2             = new EpState(CMD_P2_VAL);

    // limits:
    public static final int MIN_VAL = UNDEFINED_VAL;
    /**
     * MAX_VAL is tied to the highest code by hand. A state added after CMD_P2 must update this
     * line together with the switch in getInstance(int), the chain in getInstance(String) and the
     * switch in toString.
     */
    public static final int MAX_VAL = CMD_P2_VAL;
    /**
     * With MIN_VAL 0 and MAX_VAL 24 this gives 24 - 0 + 1 = 25. The count is correct only while
     * the codes stay contiguous with no gaps or duplicates.
     */
    protected static final int VALUE_COUNT = MAX_VAL-MIN_VAL+1;
    /**
     * The getter returns the same count of 25, so callers can size tables indexed by code 0 to 24.
     */
    public static int getValueCount() { return VALUE_COUNT; }

    private EpState(int val)
    {
        // The code passed to the superclass is what getValue() returns; every lookup, predicate
        // and toString in this class switches on it. The constructor is private, and the shown
        // code calls it only from the static constants, so each code has exactly one shared
        // instance.
        super(val);
    }

    /**
     * Ensures that the Object is the canonical instance of enum class.
     */
    public Object readResolve() throws ObjectStreamException
    {
         // Deserialization builds a fresh object that would fail == tests against the constants.
         // Looking up its code returns the shared constant instead. A stream carrying a code
         // outside 0 to 24 makes getInstance throw rather than produce an unknown state.
         return this.getInstance(this.getValue());
    }

    /**
     * Obtains the EpState with the specified EpState value.
     *
     * @param val value.
     *
     * @return EpState.
     *
     * @exception VgnIllegalArgumentException When value is not valid.
     */
    public static EpState getInstance(int val)
	throws VgnIllegalArgumentException
    {
        // All case labels are compile-time int constants, so the switch maps a code straight to
        // its singleton; for example 10 returns RESTART_P1.
        switch (val)
        {
	    case UNDEFINED_VAL:
		return UNDEFINED;

	    case OFFLINE_VAL:
		return OFFLINE;

	    case ONLINE_READY_VAL:
		return ONLINE_READY;

	    case ONLINE_P1_VAL:
		return ONLINE_P1;

	    case ONLINE_P2_VAL:
		return ONLINE_P2;

	    case ONLINE_P3_VAL:
		return ONLINE_P3;

	    case ONLINE_X1_VAL:
		return ONLINE_X1;

	    case ONLINE_X2_VAL:
		return ONLINE_X2;

	    case ONLINE_X3_VAL:
		return ONLINE_X3;

	    case RESTART_READY_VAL:
		return RESTART_READY;

	    case RESTART_P1_VAL:
		return RESTART_P1;

	    case RESTART_P2_VAL:
		return RESTART_P2;

	    case RESTART_P3_VAL:
		return RESTART_P3;

	    case RESTART_X1_VAL:
		return RESTART_X1;

	    case RESTART_X2_VAL:
		return RESTART_X2;

	    case RESTART_X3_VAL:
		return RESTART_X3;

	    case RESYNC_READY_VAL:
		return RESYNC_READY;

	    case RESYNC_P1_VAL:
		return RESYNC_P1;

	    case RESYNC_P2_VAL:
		return RESYNC_P2;

	    case RESYNC_P3_VAL:
		return RESYNC_P3;

	    case RESYNC_X1_VAL:
		return RESYNC_X1;

	    case RESYNC_X2_VAL:
		return RESYNC_X2;

	    case RESYNC_X3_VAL:
		return RESYNC_X3;

	    case CMD_P1_VAL:
		return CMD_P1;

	    case CMD_P2_VAL:
		return CMD_P2;

            default:
            {
                // Any code outside 0 to 24, such as -1 or 25, reaches this branch. The branch
                // builds a message from the key and the rejected number as text, then throws.
                MsgObject mo = VgnUtilMsg.getMsgObject(
		    "42", String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }

    /**
     * Obtains the EpState with the specified EpState value.
     *
     * @param val value.
     *
     * @return EpState.
     *
     * @exception VgnIllegalArgumentException When value is not valid.
     */
    public static EpState getInstance(String val)
	throws VgnIllegalArgumentException
    {
        // The checks run in code order and each puts the constant on the left of equals. A null
        // argument therefore matches nothing and falls through to the throw without a
        // NullPointerException.
        if (UNDEFINED_STR.equals(val))
        {
            return UNDEFINED;
        }
        if (OFFLINE_STR.equals(val))
        {
            return OFFLINE;
        }
        if (ONLINE_READY_STR.equals(val))
        {
            return ONLINE_READY;
        }
        if (ONLINE_P1_STR.equals(val))
        {
            return ONLINE_P1;
        }
        if (ONLINE_P2_STR.equals(val))
        {
            return ONLINE_P2;
        }
        if (ONLINE_P3_STR.equals(val))
        {
            return ONLINE_P3;
        }
        if (ONLINE_X1_STR.equals(val))
        {
            return ONLINE_X1;
        }
        if (ONLINE_X2_STR.equals(val))
        {
            return ONLINE_X2;
        }
        if (ONLINE_X3_STR.equals(val))
        {
            return ONLINE_X3;
        }

	if (RESTART_READY_STR.equals(val))
        {
            return RESTART_READY;
        }
        if (RESTART_P1_STR.equals(val))
        {
            return RESTART_P1;
        }
        if (RESTART_P2_STR.equals(val))
        {
            return RESTART_P2;
        }
        if (RESTART_P3_STR.equals(val))
        {
            return RESTART_P3;
        }
        if (RESTART_X1_STR.equals(val))
        {
            return RESTART_X1;
        }
        if (RESTART_X2_STR.equals(val))
        {
            return RESTART_X2;
        }
        if (RESTART_X3_STR.equals(val))
        {
            return RESTART_X3;
        }

        if (RESYNC_READY_STR.equals(val))
        {
            return RESYNC_READY;
        }
        if (RESYNC_P1_STR.equals(val))
        {
            return RESYNC_P1;
        }
        if (RESYNC_P2_STR.equals(val))
        {
            return RESYNC_P2;
        }
        if (RESYNC_P3_STR.equals(val))
        {
            return RESYNC_P3;
        }
        if (RESYNC_X1_STR.equals(val))
        {
            return RESYNC_X1;
        }
        if (RESYNC_X2_STR.equals(val))
        {
            return RESYNC_X2;
        }
        if (RESYNC_X3_STR.equals(val))
        {
            return RESYNC_X3;
        }

        if (CMD_P1_STR.equals(val))
        {
            return CMD_P1;
        }
        if (CMD_P2_STR.equals(val))
        {
            return CMD_P2;
        }

        // This line is reached for null, for an unknown name, or for a name in the wrong case,
        // such as "offline". String.valueOf renders a null argument as "null" in the message.
        MsgObject mo = VgnUtilMsg.getMsgObject(
            "42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    // State Enquiry:

    public boolean isUndefined()      { return this.getValue() == UNDEFINED_VAL; }
    /**
     * Each predicate compares the stored code with its constant rather than testing identity. It
     * gives the same answer for any EpState holding that code, for example isOnlineReady() is true
     * exactly when getValue() is 2.
     */
    public boolean isOffline()        { return this.getValue() == OFFLINE_VAL; }
    public boolean isOnlineReady()    { return this.getValue() == ONLINE_READY_VAL; }
    public boolean isOnlineP1()       { return this.getValue() == ONLINE_P1_VAL; }
    public boolean isOnlineP2()       { return this.getValue() == ONLINE_P2_VAL; }
    public boolean isOnlineP3()       { return this.getValue() == ONLINE_P3_VAL; }
    public boolean isOnlineX1()       { return this.getValue() == ONLINE_X1_VAL; }
    public boolean isOnlineX2()       { return this.getValue() == ONLINE_X2_VAL; }
    public boolean isOnlineX3()       { return this.getValue() == ONLINE_X3_VAL; }
    public boolean isRestartReady()   { return this.getValue() == RESTART_READY_VAL; }
    public boolean isRestartP1()      { return this.getValue() == RESTART_P1_VAL; }
    public boolean isRestartP2()      { return this.getValue() == RESTART_P2_VAL; }
    public boolean isRestartP3()      { return this.getValue() == RESTART_P3_VAL; }
    public boolean isRestartX1()      { return this.getValue() == RESTART_X1_VAL; }
    public boolean isRestartX2()      { return this.getValue() == RESTART_X2_VAL; }
    public boolean isRestartX3()      { return this.getValue() == RESTART_X3_VAL; }
    public boolean isResyncReady()    { return this.getValue() == RESYNC_READY_VAL; }
    public boolean isResyncP1()       { return this.getValue() == RESYNC_P1_VAL; }
    public boolean isResyncP2()       { return this.getValue() == RESYNC_P2_VAL; }
    public boolean isResyncP3()       { return this.getValue() == RESYNC_P3_VAL; }
    public boolean isResyncX1()       { return this.getValue() == RESYNC_X1_VAL; }
    public boolean isResyncX2()       { return this.getValue() == RESYNC_X2_VAL; }
    public boolean isResyncX3()       { return this.getValue() == RESYNC_X3_VAL; }
    public boolean isCmdP1()       { return this.getValue() == CMD_P1_VAL; }
    public boolean isCmdP2()       { return this.getValue() == CMD_P2_VAL; }

    /**
     * Obtains the string value of the enumeration.
     *
     * @return string.
     */
    public String toString()
    {
        // This switch is the inverse of getInstance(String): for any constant s,
        // getInstance(s.toString()) returns s, because each case returns the *_STR paired with its
        // code.
        switch (this.getValue())
        {
            case UNDEFINED_VAL:
                return UNDEFINED_STR;
            case OFFLINE_VAL:
                return OFFLINE_STR;
            case ONLINE_READY_VAL:
                return ONLINE_READY_STR;
            case ONLINE_P1_VAL:
                return ONLINE_P1_STR;
            case ONLINE_P2_VAL:
                return ONLINE_P2_STR;
            case ONLINE_P3_VAL:
                return ONLINE_P3_STR;
            case ONLINE_X1_VAL:
                return ONLINE_X1_STR;
            case ONLINE_X2_VAL:
                return ONLINE_X2_STR;
            case ONLINE_X3_VAL:
                return ONLINE_X3_STR;
            case RESTART_READY_VAL:
                return RESTART_READY_STR;
            case RESTART_P1_VAL:
                return RESTART_P1_STR;
            case RESTART_P2_VAL:
                return RESTART_P2_STR;
            case RESTART_P3_VAL:
                return RESTART_P3_STR;
            case RESTART_X1_VAL:
                return RESTART_X1_STR;
            case RESTART_X2_VAL:
                return RESTART_X2_STR;
            case RESTART_X3_VAL:
                return RESTART_X3_STR;
            case RESYNC_READY_VAL:
                return RESYNC_READY_STR;
            case RESYNC_P1_VAL:
                return RESYNC_P1_STR;
            case RESYNC_P2_VAL:
                return RESYNC_P2_STR;
            case RESYNC_P3_VAL:
                return RESYNC_P3_STR;
            case RESYNC_X1_VAL:
                return RESYNC_X1_STR;
            case RESYNC_X2_VAL:
                return RESYNC_X2_STR;
            case RESYNC_X3_VAL:
                return RESYNC_X3_STR;
            case CMD_P1_VAL:
                return CMD_P1_STR;
            case CMD_P2_VAL:
                return CMD_P2_STR;
            default:
            {
                // This branch runs only if the stored code lies outside 0 to 24. In that case
                // toString throws instead of returning text, so logging such an object raises the
                // exception too.
                MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(this.getValue()));
                throw new VgnIllegalArgumentException(mo);
            }
        }
    }
}
