package com.garderen.cms.deployment.epagent.dagent;

import java.io.Serializable;

/**
 * Holds only String fields. No serialVersionUID is declared, so the computed one changes when the
 * class changes.
 */
public class RSCacheEntry implements Serializable 
{
	private String mSchema;
	private String mName;
	
	/**
	 * Package-private, so entries are created only within this package.
	 */
	RSCacheEntry( String schema, String name )
	{
		mSchema = schema;
		mName = name;
	}

	/**
	 * @return Returns the mSchema.
	 */
	public String getSchema()
	{
		return mSchema;
	}
	/**
	 * @param schema The mSchema to set.
	 */
	public void setSchema( String schema )
	{
		mSchema = schema;
	}

	/**
	 * @return Returns the mName.
	 */
	public String getName()
	{
		return mName;
	}
	/**
	 * @param name The mName to set.
	 */
	public void setName( String name )
	{
		mName = name;
	}

}
