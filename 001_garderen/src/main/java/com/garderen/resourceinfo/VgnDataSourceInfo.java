/*
 * Describes a JDBC data source with a transactional flag, and derives its reference name as jdbc/
 * plus the resource name.
 */
package com.garderen.resourceinfo;

public class VgnDataSourceInfo extends VgnResourceInfo
{

	boolean mIsTransactional = true;

	public VgnDataSourceInfo( String dataSourceName, String jndiName, String type )
	{
		// The short form defaults to transactional with no description, so getDescription falls
		// back to the resource name.
		this( dataSourceName, jndiName, type, true, null );
	}

	public VgnDataSourceInfo( String dataSourceName, String jndiName, String type, boolean isTransactional, String desc )
	{
		super( dataSourceName, jndiName, type, desc );
		mIsTransactional = isTransactional;
	}

	public boolean isTransactional()
	{
		return mIsTransactional;
	}

	public String getRefName()
	{
		return "jdbc/" + getResourceName();
	}

	public String toString()
	{
		StringBuilder strBuf = new StringBuilder( 256 );
		strBuf.append( "( Reference Name: '" ).append( getRefName() );
		strBuf.append( "', ENC Lookup Name: '" ).append( getENCLookupName() );
		strBuf.append( "', JNDI Name: '" ).append( getJNDIName() );
		// The printed text carries no description, unlike the toString of the JMS descriptor.
		strBuf.append( "', ,Type: '" ).append( getType() );
		strBuf.append( "', ,Transactional: '" ).append( isTransactional() );
		strBuf.append( "' )" );
		return strBuf.toString();
	}

}
