package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 * Primary node states:<br>
 * <ul>
 * <li><code>N</code> - Node is new
 * <li><code>C</code> - Node has been changed
 * <li><code>D</code> - Node has been deleted
 * <li><code>U</code> - Node is unchanged
 * <li><code>P</code> - Node has been pushed
 *
 * Extended Push node states
 * <li><code>NP</code> - New Node, and this node is pushed
 * <li><code>CP</code> - Changed node, and this node is pushed
 * <li><code>DP</code> - Deleted node, and this node is pushed
 * </ul>
 */
public final class ConfigNodeState
    extends EnumObject
    implements ITranslatableConst
{
    /**
     * Letter codes used by getInstance(String) and toString. Matching is exact and case-sensitive,
     * so "np" is rejected.
     */
    public static final String STATE_NEW_STR = "N";
    public static final String STATE_DELETED_STR = "D";
    public static final String STATE_UNCHANGED_STR = "U";
    public static final String STATE_CHANGED_STR = "C";
    public static final String STATE_PUSHED_STR = "P";

    // The Push Option
    public static final String STATE_NEWPUSHED_STR = "NP";
    public static final String STATE_DELETEPUSHED_STR = "DP";
    public static final String STATE_CHANGEDPUSHED_STR = "CP";

    /**
     * Equals the number of states defined below.
     */
    public static final int FLAG_COUNT = 8;

    /**
     * Integer values of the states
     */
    public static final int STATE_NEW_VAL = 1;
    /**
     * readResolve maps these integers back to instances, so renumbering would turn earlier
     * serialized states into different ones. Both switches must stay in step with these constants.
     */
    public static final int STATE_DELETED_VAL = 2;
    public static final int STATE_UNCHANGED_VAL = 3;
    public static final int STATE_CHANGED_VAL = 4;
    public static final int STATE_PUSHED_VAL = 5;
    public static final int STATE_NEWPUSHED_VAL = 6;
    public static final int STATE_DELETEPUSHED_VAL = 7;
    public static final int STATE_CHANGEDPUSHED_VAL = 8;

    /**
     * Eight fixed instances. The private constructor and readResolve keep them unique, which the
     * is-methods rely on because they compare with ==.
     */
    public static final ConfigNodeState STATE_NEW = new ConfigNodeState(STATE_NEW_VAL);
    public static final ConfigNodeState STATE_DELETED = new ConfigNodeState(STATE_DELETED_VAL);
    public static final ConfigNodeState STATE_UNCHANGED = new ConfigNodeState(STATE_UNCHANGED_VAL);
    public static final ConfigNodeState STATE_CHANGED = new ConfigNodeState(STATE_CHANGED_VAL);
    public static final ConfigNodeState STATE_PUSHED = new ConfigNodeState(STATE_PUSHED_VAL);
    public static final ConfigNodeState STATE_NEWPUSHED = new ConfigNodeState(STATE_NEWPUSHED_VAL);
    public static final ConfigNodeState STATE_DELETEPUSHED = new ConfigNodeState(STATE_DELETEPUSHED_VAL);
    public static final ConfigNodeState STATE_CHANGEDPUSHED = new ConfigNodeState(STATE_CHANGEDPUSHED_VAL);

    /**
     * Accepts 1 to 8. Anything else throws IllegalArgumentException.
     */
    public static ConfigNodeState getInstance(int val)
        throws IllegalArgumentException
    {
        switch(val)
        {
            case STATE_NEW_VAL:
                return STATE_NEW;
            case STATE_DELETED_VAL:
                return STATE_DELETED;
            case STATE_UNCHANGED_VAL:
                return STATE_UNCHANGED;
            case STATE_CHANGED_VAL:
                return STATE_CHANGED;
            case STATE_PUSHED_VAL:
                return STATE_PUSHED;
            case STATE_NEWPUSHED_VAL:
                return STATE_NEWPUSHED;
            case STATE_DELETEPUSHED_VAL:
                return STATE_DELETEPUSHED;
            case STATE_CHANGEDPUSHED_VAL:
                return STATE_CHANGEDPUSHED;
            default:
                throw new IllegalArgumentException("Invalid state: " + val);
        }
    }

    /**
     * The inverse of toString, so getInstance(s.toString()) == s for every state. A null value
     * throws NullPointerException.
     */
    public static ConfigNodeState getInstance(String val)
        throws IllegalArgumentException
    {
        if (val.equals(STATE_NEW_STR))
            return STATE_NEW;
        else if (val.equals(STATE_DELETED_STR))
            return STATE_DELETED;
        else if (val.equals(STATE_CHANGED_STR))
            return STATE_CHANGED;
        else if (val.equals(STATE_UNCHANGED_STR))
            return STATE_UNCHANGED;
        else if (val.equals(STATE_PUSHED_STR))
            return STATE_PUSHED;
        else if (val.equals(STATE_NEWPUSHED_STR))
            return STATE_NEWPUSHED;
        else if (val.equals(STATE_DELETEPUSHED_STR))
            return STATE_DELETEPUSHED;
        else if (val.equals(STATE_CHANGEDPUSHED_STR))
            return STATE_CHANGEDPUSHED;
       else
                    throw new IllegalArgumentException("Invalid value: " + val);
    }

    private ConfigNodeState(int val)
    {
        super(val);
    }

    /**
     * Replaces a deserialized copy with the shared instance. An unknown _val makes deserialization
     * throw IllegalArgumentException.
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        return getInstance(_val);
    }

    public String toString()
    {
        switch(_val)
        {
            case STATE_NEW_VAL:
                return STATE_NEW_STR;
            case STATE_DELETED_VAL:
                return STATE_DELETED_STR;
            case STATE_UNCHANGED_VAL:
                return STATE_UNCHANGED_STR;
            case STATE_CHANGED_VAL:
                return STATE_CHANGED_STR;
            case STATE_PUSHED_VAL:
                return STATE_PUSHED_STR;
            case STATE_NEWPUSHED_VAL:
                return STATE_NEWPUSHED_STR;
            case STATE_DELETEPUSHED_VAL:
                return STATE_DELETEPUSHED_STR;
            case STATE_CHANGEDPUSHED_VAL:
                return STATE_CHANGEDPUSHED_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }


    /**
     * Check whether a node is 'New'
     * @return     <code>false</code> if this state object is not
     *             <code>NEW</code>.
     */
    public boolean isNew()
    {
        // True for both N and NP. Plain P is not new.
        return (isNew(true)||isNew(false));
    }

    /**
     * Check whether a node is 'New'
     * @param pushed If this is true then it checks whether it is a 'New' object that was pushed
     * If this is false then checks only whether it is a 'New' object
     * @return     <code>true</code> if this state object is
     *             <code>NEW</code>.
     */
    public boolean isNew(boolean pushed)
    {
        // Exact test: pushed=true matches only NP, and pushed=false matches only N.
        if (pushed && this == STATE_NEWPUSHED)
            return true;
        else if (!pushed && this == STATE_NEW)
            return true;
        else
            return false;
    }

    /**
     * Check whether a node is 'Changed'
     * @return  <code>true</code> if this state object is
     *          <code>CHANGED</code>.
     */
    public boolean isChanged()
    {
        // True for both C and CP.
        return (isChanged(true)||isChanged(false));
    }

    /**
     * Check whether a node is 'Changed' and whether it was pushed
     * @param pushed If true, then checks whether the object was <b>Pushed</b>
     * @return  <code>true</code> if this state object is
     *          <code>CHANGED</code>.
     */
    public boolean isChanged(boolean pushed)
    {
        if (pushed && this == STATE_CHANGEDPUSHED)
            return true;
        else if (!pushed && this == STATE_CHANGED)
            return true;
        else
            return false;
    }

    /**
     * Check whether a node is 'Deleted'
     * @return  <code>true</code> if this state object is
     *          <code>DELETED</code>.
     */
    public boolean isDeleted()
    {
        // True for both D and DP.
        return (isDeleted(true)||isDeleted(false));
    }
    /**
     * Check whether a node is 'Deleted' and whether it was pushed
     * @param pushed If true, then checks whether the object was <b>Pushed</b>
     * @return  <code>true</code> if this state object is
     *          <code>DELETED</code>.
     */

    public boolean isDeleted(boolean pushed)
    {
        if (pushed && this == STATE_DELETEPUSHED)
            return true;
        else if (!pushed && this == STATE_DELETED)
            return true;
        else
            return false;
    }

    /**
     * Check whether a node is 'Unchanged'
     * @return  <code>true</code> if the object is <b>Unchanged</b>,
     * <code>false</code> otherwise.<br>
     */
    public boolean isUnchanged()
    {
        // Only U. No pushed variant exists for this state.
        if (this == STATE_UNCHANGED)
            return true;
        else
            return false;
    }

    /**
     * Check whether a node is 'Pushed'
     * @return  <code>true</code> if the object is in any of the <b>Pushed</b> states,<br>
     * <code>false</code> otherwise.
     */
    public boolean isPushed()
    {
        // True for P, NP, DP and CP, so a state can be pushed and also new, changed or deleted.
        if ((this == STATE_PUSHED) || (this == STATE_NEWPUSHED) ||
                (this == STATE_DELETEPUSHED) || (this == STATE_CHANGEDPUSHED))
            return true;
        else
            return false;
    }

}
