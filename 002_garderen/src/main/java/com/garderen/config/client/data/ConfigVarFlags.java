/*
 * Wraps a FlagSet of ConfigVarFlag values. It offers set, clear and test calls by enum value,
 * getters for the interpreter, restart-needed, encrypted and read flags, and a readable list of
 * whichever flags are set. Every call goes through FlagSet's setFlag and getFlag, so the bit
 * layout is kept there.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.FlagSet;

public final class ConfigVarFlags  extends FlagSet 
    implements ITranslatableJavaBean
{   
    /// public static factory
    /**
     * calls new ConfigVarFlags(int)
     * 
     * @throws IllegalArgumentException For negative
     * or invalid values
     */
    public static ConfigVarFlags getInstance(int initvalue)
        throws IllegalArgumentException
    {
        return new ConfigVarFlags(initvalue);
    }
    
    /**
     * empty constructor inits all flags to 0
     */
    public ConfigVarFlags() {
        // Passes 4 and a zero initial value to FlagSet, so no flag starts out set.
        super(4, 0);
    }
    
    /** the primary constructor used by translation
     * @param initvalue 
     * @throws IllegalArgumentException for negative 
     * or invalid values
     */
    public ConfigVarFlags(int initvalue) 
        throws IllegalArgumentException
    {
        // Uses the same first argument as the empty constructor, and FlagSet validates the initial
        // value.
        super(4, initvalue);          
    }

    public void set(ConfigVarFlag f)
    {
        setFlag(f, true);
    }
    
    public void clear(ConfigVarFlag f)
    {
        setFlag(f, false);
    }
    
    public boolean isSet(ConfigVarFlag f)
    {
        return getFlag(f);
    }
    
    public boolean getInterpreter()
    {
        return getFlag(ConfigVarFlag.INTERPRETER);
    }
    
    public boolean getRestartNeeded()
    {
        return getFlag(ConfigVarFlag.RESTARTNEEDED);
    }
    
    public boolean getEncrypted()
    {
        return getFlag(ConfigVarFlag.ENCRYPTED);
    }
    
    /**
     * Tests the READ flag; the getter takes its read-only name from that flag.
     */
    public boolean getReadOnly()
    {
        return getFlag(ConfigVarFlag.READ);
    }
    
    /**
     * Lists the set flags in a fixed order, joined by ", ", and returns an empty string when no
     * flag is set. Example: with INTERPRETER and READ set, the result is "Interpreter, ReadOnly".
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // Records whether a name has already been appended, so a separator goes only between names
        // and never before the first one.
        boolean needComma = false;
        if (isSet(ConfigVarFlag.INTERPRETER))
        {
            buf.append("Interpreter");
            needComma=true;
        }
        if (isSet(ConfigVarFlag.RESTARTNEEDED))
        {
            if (needComma)
            {
                buf.append(", ");
            }
            buf.append("RestartNeeded");
            needComma=true;
        }
        if (isSet(ConfigVarFlag.ENCRYPTED))
        {
            if (needComma)
            {
                buf.append(", ");
            }
            buf.append("Encrypted");
            needComma=true;
        }
        if (isSet(ConfigVarFlag.READ))
        {
            if (needComma)
            {
                buf.append(", ");
            }
            buf.append("ReadOnly");
            needComma=true;
        }
        return buf.toString();
        
    }
}
