/*
 * Holds one object type's code, JNDI names, numeric id and the class name of its type info. These
 * are filled either from explicit values or from an ObjectTypeRow. The type info object is not
 * built at construction. getTypeInfo loads and instantiates it by reflection on its first call and
 * caches it for later calls.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.common.ICMSObjectTypeInfo;

// provides the mapping information between the
// cms object type code and its JNDI names.
//
// it also provides access to the associated
// object type info class for a named cms object type.
//
public class CMSObjectTypeMapEntry
{
    /** @stereotype constant */
    private static final String CLASS_NAME =
		"CMSObjectTypeMapEntry";
    
    public CMSObjectTypeMapEntry(String argCode,
		String argJndi, String argBaseJndi, String argTypeInfoName,
		int argType)
    {
	mTypeCode = argCode;
	mJndiName = argJndi;
	mBaseJndiName = argBaseJndi;
	mTypeInfoName = argTypeInfoName;
	mTypeId = argType;
	mTypeInfo = null;
    }
    
    /**
     * Copies the same five values from the row, and the type info is still left for getTypeInfo to
     * build.
     */
    public CMSObjectTypeMapEntry(ObjectTypeRow argTypeRow)
    {
	mTypeCode = argTypeRow.getTypeCode();
	mJndiName = argTypeRow.getJndiName();
	mBaseJndiName = argTypeRow.getBaseJndiName();
	mTypeInfoName = argTypeRow.getTypeInfoName();
	mTypeId = argTypeRow.getType();
	mTypeInfo = null;
    }
    public String getTypeCode()
    {
	return mTypeCode;
    }
    public String getJndiName()
    {
	return mJndiName;
    }
    public String getBaseJndiName()
    {
	return mBaseJndiName;
    }
    public int getTypeId()
    {
    	return mTypeId;
    }
    
    // lazily instantiates the type info class named by mTypeInfoName.
    public ICMSObjectTypeInfo getTypeInfo()
	throws CMSException
    {
	// Reflection runs only while nothing is cached and a non-empty class name is set. With a null
	// or empty name the method returns null without error. Load or instantiation failures are
	// wrapped in CMSException and leave the cache empty, so a later call tries again.
	if (mTypeInfo == null &&
	    mTypeInfoName != null && mTypeInfoName.length() > 0)
	{
	    try
	    {
		Class infoClass = Class.forName(mTypeInfoName);
		ICMSObjectTypeInfo typeInfo = (ICMSObjectTypeInfo)
		    infoClass.newInstance();
		mTypeInfo = typeInfo;
	    }
	    catch (ClassNotFoundException ce)
	    {
		throw CMSException.getOne(CLASS_NAME, ce);
	    }
	    catch (InstantiationException ie)
	    {
		throw CMSException.getOne(CLASS_NAME, ie);
	    }
	    catch (IllegalAccessException ile)
	    {
		throw CMSException.getOne(CLASS_NAME, ile);
	    }
	}

	return mTypeInfo;
    }

    /**
     * True when a non-empty class name is set or an instance is cached, so a true result does not
     * show that getTypeInfo will succeed.
     */
    public boolean hasTypeInfo()
    {
	if (mTypeInfo == null &&
	    (mTypeInfoName == null || mTypeInfoName.length() <= 0))
	{
	    return false;
	}
	else
	{
	    return true;
	}
    }

    private String mTypeCode;
    private String mJndiName;
    private String mBaseJndiName;
    private String mTypeInfoName;
    private int mTypeId;
    private ICMSObjectTypeInfo mTypeInfo;
} // class CMSObjectTypeMapEntry
