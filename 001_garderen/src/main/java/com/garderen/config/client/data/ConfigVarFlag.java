/*
 * Defines four configuration-variable flags as shared constants with int codes 0 to 3, where
 * FLAG_COUNT matches the size of four that ConfigVarFlags passes to its superclass. getInstance
 * maps a code to its constant, readResolve swaps a deserialized copy for that constant, and
 * toString gives the display name.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

// JavaBean code for ConfigVarFlag
//
// Instances are available through the public constants, the
// getInstance() factory method or the ConfigVarFlagFactory class.
//
// The toString() method is provided to convert the value to a
// human-readable form.

public final class
		ConfigVarFlag
	extends
		EnumObject
	implements
		ITranslatableConst
{
	public static final int INTERPRETER_VAL = 0;
	public static final int RESTARTNEEDED_VAL = 1;
	public static final int ENCRYPTED_VAL = 2;
	public static final int READ_VAL = 3;
	/**
	 * Number of flags, one past the highest code, so valid codes run from 0 to FLAG_COUNT - 1.
	 */
	public static final int FLAG_COUNT = 4;

	public static final String INTERPRETER_STR = "Interpreter";
	public static final String RESTARTNEEDED_STR = "RestartNeeded";
	public static final String ENCRYPTED_STR = "Encrypted";
	/**
	 * The READ flag displays as "ReadOnly"; ConfigVarFlags.toString builds its list from these
	 * same strings.
	 */
	public static final String READ_STR = "ReadOnly";

	public static final ConfigVarFlag INTERPRETER = new ConfigVarFlag(ConfigVarFlag.INTERPRETER_VAL);
	public static final ConfigVarFlag RESTARTNEEDED = new ConfigVarFlag(ConfigVarFlag.RESTARTNEEDED_VAL);
	public static final ConfigVarFlag ENCRYPTED = new ConfigVarFlag(ConfigVarFlag.ENCRYPTED_VAL);
	public static final ConfigVarFlag READ = new ConfigVarFlag(ConfigVarFlag.READ_VAL);

	/**
	 * Returns the shared constant, so two results for one code are the same object; for example,
	 * getInstance(2) gives ENCRYPTED, while -1 or 4 throws IllegalArgumentException.
	 */
	public static ConfigVarFlag getInstance(int val ) throws IllegalArgumentException
	{
		switch (val)
		{
			case INTERPRETER_VAL : return INTERPRETER;
			case RESTARTNEEDED_VAL : return RESTARTNEEDED;
			case ENCRYPTED_VAL : return ENCRYPTED;
			case READ_VAL : return READ;
			default : throw new IllegalArgumentException("Invalid value: "
				+ val);
		}
	}

	/**
	 * Private, so the four constants above are the only instances built by construction.
	 */
	private ConfigVarFlag(int val)
	{
		super(val);
	}

	// Keeps the singleton instances unique after deserialization.
	public Object readResolve() throws ObjectStreamException
	{
		return getInstance(_val);
	}

	public String toString()
	{
		// The default branch is reached only if _val holds a code outside 0 to 3.
		switch (_val)
		{
			case INTERPRETER_VAL : return INTERPRETER_STR;
			case RESTARTNEEDED_VAL : return RESTARTNEEDED_STR;
			case ENCRYPTED_VAL : return ENCRYPTED_STR;
			case READ_VAL : return READ_STR;
			default : throw new IllegalArgumentException("Invalid value: " +
				_val);
		}
	}
}
