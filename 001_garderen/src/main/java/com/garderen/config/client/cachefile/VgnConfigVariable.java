package com.garderen.config.client.cachefile;

    /**
     * Everything about a variable
     */
    class VgnConfigVariable implements Cloneable
    {
private String mPath;
private String mValue;
private String mDefaultValue;
private int mFlags;
/**
 * Constructor
 */
public VgnConfigVariable() 
{
    // Strings start as "" so that clone can copy them. Any string field set to null makes clone
    // throw NullPointerException.
    mPath = "";
    mValue = "";
    mDefaultValue = "";
    mFlags  = 0;
}
/**
 * get path 
 */
public String path()
{
    return mPath;
}
/**
 * get value
 */
public String value()
{
    return mValue;
}


/**
 * get default value
 */
public String defaultValue()
{
    return mDefaultValue;
}


/**
 * get flags
 */
public int flags()
{
    return mFlags;
}


/**
 * set path
 */
public void setPath(String path)
{
    mPath = path;
}


/**
 * set value
 */
public void setValue(String value)
{
    mValue = value;
}


/**
 * set default value
 */
public void setDefaultValue(String defValue)
{
    mDefaultValue = defValue;
}


/**
 * set flags
 */
public void setFlags(int flags)
{
    mFlags = flags;
}


/**
 * set or unset flag
 */
public void setFlag(int flag, boolean value)
{
    int flags = mFlags;
    if (value)
    {
        // With flags 0101, setting 0010 gives 0111. Clearing 0100 from 0101 gives 0001.
        flags |= flag;
    } else
    {
        flags &= ~flag;
    }
    mFlags = flags;
}
/**
 * check to see if a flag is set or not
 */
public boolean isSet(int flag)
{
    int flags = mFlags;
    // True if any bit of the mask is set, so a multi-bit mask is satisfied by a single matching
    // bit.
    return (flag & flags) != 0;
}

/**
 * duplicate a variable (and all its contents)
 */
public Object clone()
{
    try
    {
        VgnConfigVariable var = (VgnConfigVariable)super.clone();
        var.mPath = new String(mPath);
        var.mValue = new String(mValue);
        var.mDefaultValue = new String(mDefaultValue);
        return var;
    } catch (CloneNotSupportedException ex)
    {
        // Cannot occur because this class implements Cloneable.
        throw new InternalError();
    }
}
    }
