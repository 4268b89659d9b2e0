/*
 * Names a String-typed environment entry whose lookup name is built on first request.
 */
package com.garderen.resourceinfo;

import java.io.Serializable;

public class VgnEnvironmentEntry implements Serializable
{
	private String mName = null;

	private String mENCLookupName = null;

	private static final String mType = "java.lang.String";

	public VgnEnvironmentEntry( String name )
	{
		mName = name;
	}

	public String getName()
	{
		return mName;
	}

	public String getType()
	{
		return mType;
	}

	public String getENCLookupName()
	{
		// The value is computed once and then reused; a null name yields java:comp/env/null.
		if ( mENCLookupName == null )
		{
			mENCLookupName = "java:comp/env/" + mName;
		}
		return mENCLookupName;
	}
}
