package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.FlagSet;

// JavaBean code for ConfigVarFlags
//
// The toString() method returns a String containing a comma-separated
// list of the names of all flags set in this flag-set.
//
// Short-cut getX() methods are provided for each flag. E.g.,
// getReadOnly() is equivalent to the call getFlag(ConfigVarFlag.READ).
//
// set(ConfigVarFlag) and clear(ConfigVarFlag) are available to set and
// clear flags.

public final class
		ConfigVarFlags
	extends
		FlagSet
	implements
		ITranslatableJavaBean
{
	/**
	 * Unlike ConfigVarFlag.getInstance, this always builds a new mutable set.
	 */
	public static ConfigVarFlags getInstance(int bits) throws IllegalArgumentException
	{
		return new ConfigVarFlags(bits);
	}
   	
	public ConfigVarFlags()
	{
		// The 4 equals ConfigVarFlag.FLAG_COUNT; keep the two in step when a flag is added.
		super(4, 0);
	}
   	
	public ConfigVarFlags(int bits) throws IllegalArgumentException
	{
		super(4, bits);
	}
   	
	public void set(ConfigVarFlag flag)
	{
		setFlag(flag, true);
	}
   	
	public void clear(ConfigVarFlag flag)
	{
		setFlag(flag, false);
	}
   	
	public boolean isSet(ConfigVarFlag flag)
	{
		return getFlag(flag);
	}

	public boolean getInterpreter() { return getFlag(ConfigVarFlag.INTERPRETER); }
	public boolean getRestartNeeded() { return getFlag(ConfigVarFlag.RESTARTNEEDED); }
	public boolean getEncrypted() { return getFlag(ConfigVarFlag.ENCRYPTED); }
	public boolean getReadOnly() { return getFlag(ConfigVarFlag.READ); }
	
	/**
	 * Names come out in the fixed order Interpreter, RestartNeeded, Encrypted, ReadOnly, separated
	 * by ", ". With ENCRYPTED and READ set the result is "Encrypted, ReadOnly". With no flags set
	 * it is an empty string.
	 */
	public String toString()
	{
		StringBuilder buf = new StringBuilder();
		boolean needComma = false;

		if (isSet(ConfigVarFlag.INTERPRETER))
		{
			buf.append(ConfigVarFlag.INTERPRETER_STR);
			needComma = true;
		}
		if (isSet(ConfigVarFlag.RESTARTNEEDED))
		{
			if (needComma) buf.append(", ");
			buf.append(ConfigVarFlag.RESTARTNEEDED_STR);
			needComma = true;
		}
		if (isSet(ConfigVarFlag.ENCRYPTED))
		{
			if (needComma) buf.append(", ");
			buf.append(ConfigVarFlag.ENCRYPTED_STR);
			needComma = true;
		}
		if (isSet(ConfigVarFlag.READ))
		{
			if (needComma) buf.append(", ");
			buf.append(ConfigVarFlag.READ_STR);
			needComma = true;
		}

		return buf.toString();
	}
}
