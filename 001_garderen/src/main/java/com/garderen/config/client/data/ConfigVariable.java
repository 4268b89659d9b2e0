/*
 * Holds one configuration variable's name, node path, run, config, default and revert values,
 * state and flags as a serializable bundle. Each field is paired with an mHas marker that its
 * setter turns on, so callers can tell a field that was never set from one set to null. isNull
 * treats the variable as empty until both name and node path have been set. The encrypted and
 * read-only accessors read through the flag set and create one on first write.
 */
package com.garderen.config.client.data;

import com.garderen.translate.ITranslatableBundle;

import java.io.Serializable;

public class
		ConfigVariable
	implements
		Serializable,
		ITranslatableBundle
{
   /**
    * Each marker turns true when its field's setter runs and is never cleared in this class, even
    * if the value passed was null.
    */
   private boolean mHasName;
   private boolean mHasRunValue;
   private boolean mHasConfigValue;
   private boolean mHasState;
   private boolean mHasDefaultValue;
   private boolean mHasRevertValue;
   private boolean mHasNodePath;
   private boolean mHasFlags;

	private String mName;
	private String mRunValue; 
	private String mConfigValue;
	private ConfigNodeState mState;
	private String mDefaultValue;
	private String mRevertValue;
	private String mNodePath;
	private ConfigVarFlags mFlags;


   public boolean hasName() { return mHasName; }
   public boolean hasRunValue() { return mHasRunValue; }
   public boolean hasConfigValue() { return mHasConfigValue; }
   public boolean hasDefaultValue() { return mHasDefaultValue; }
   public boolean hasRevertValue() { return mHasRevertValue; }
   public boolean hasNodePath() { return mHasNodePath; }
   public boolean hasFlags() { return mHasFlags; }
   
   public boolean hasState()
   {
		return mHasState;
   }

	/**
	 * Example: after setName("port") alone this returns true; it returns false only once
	 * setNodePath has also been called, whatever values were given.
	 */
	public boolean isNull()
	{
		if (mHasName && mHasNodePath)
		{
			return false;
		}
		return true;
	}

	public void setName(String value) { mName = value; mHasName = true;}
	public void setRunValue(String value) { mRunValue = value; mHasRunValue = true;}
	public void setConfigValue(String value) { mConfigValue = value; mHasConfigValue = true;}
	public void setDefaultValue(String value) { mDefaultValue = value;  mHasDefaultValue = true;}
	public void setNodePath(String value) { mNodePath = value; mHasNodePath = true;}
	public void setFlags(ConfigVarFlags value) { mFlags = value; mHasFlags = true;}

	public String getName() { return mName; }
	public String getConfigValue() { return mConfigValue; }
	public String getRunValue() { return mRunValue; }
	public String getDefaultValue() { return mDefaultValue; }
	public String getNodePath() { return mNodePath; }
	public ConfigVarFlags getFlags() { return mFlags; }

   /**
    * Returns the node path joined with the variable name by a single '/'.
    */
	public String getFullPath()
	{
		// Requires mNodePath to be non-null, or endsWith throws NullPointerException. Example:
		// path "/net" with name "port" gives "/net/port", and path "/net/" gives the same result
		// because no second slash is added.
		StringBuilder fullPath = new StringBuilder();
		fullPath.append(mNodePath);
		if( !mNodePath.endsWith("/") )
			fullPath.append( '/' );
		fullPath.append( mName );
		return fullPath.toString();
	}
   
	/**
	 * Has the same effect as setConfigValue.
	 */
	public void setValue( String value, boolean tracking ) 
	{
		mConfigValue = value;
        mHasConfigValue = true;
	}

	public void setState(ConfigNodeState state ) 
	{
		mState = state;
        mHasState = true;
	}
   
	public ConfigNodeState getState()
	{
		return mState;
	}

	public boolean getEncrypted()
	{
		// With no flag set, no flag counts as on, so this returns false; that also holds after
		// setFlags(null).
		if (mFlags == null)
		{
			return false;
		}
		return mFlags.getEncrypted();
	}

	public void setEncrypted(boolean encrypted)
	{
		// A new set starts with all four flags clear. An existing set, including one passed to
		// setFlags, is changed in place, and only ENCRYPTED changes.
		if (mFlags == null)
		{
			mFlags = new ConfigVarFlags();
			mHasFlags = true;
		}
		if (encrypted)
		{
			mFlags.set(ConfigVarFlag.ENCRYPTED);
		}
		else
		{
			mFlags.clear(ConfigVarFlag.ENCRYPTED);
		}
	}

	public String getRevertValue()
	{
		return mRevertValue;
	}

	public void setRevertValue(String value)
	{
		mRevertValue = value;
        mHasRevertValue = true;
	}


	public boolean getReadOnly()
	{
		if (mFlags == null)
		{
			return false;
		}
		return mFlags.getReadOnly();
	}


	public void setReadOnly(boolean readOnly)
	{
		// Uses the same lazy creation as setEncrypted, and only the READ flag changes.
		if (mFlags == null)
		{
			mFlags = new ConfigVarFlags();
			mHasFlags = true;
		}
		if (readOnly)
		{
			mFlags.set(ConfigVarFlag.READ);
		}
		else
		{
			mFlags.clear(ConfigVarFlag.READ);
		}
	}


}
