/*
 * Describes a JMS connection factory or destination. It is classified by comparing its type string
 * with the javax.jms constants in VgnResourceConsts, and its reference name is jms/ plus the
 * resource name. The store flag is true unless given. Queues and topics also get physical names
 * derived from the JNDI name.
 */
package com.garderen.resourceinfo;

public class VgnJmsResourceInfo extends VgnResourceInfo
{
	private boolean mStoreEnabled = true;
	
    public VgnJmsResourceInfo( String jmsResouceName, String jndiName, String type ) 
	{
        // The store flag defaults to true and the description to null.
        this( jmsResouceName, jndiName, type, true, null );
    }

	public VgnJmsResourceInfo( String jmsResouceName, String jndiName, String type, boolean storeEnabled )
	{
		this( jmsResouceName, jndiName, type, storeEnabled, null );
	}

    public VgnJmsResourceInfo( String jmsResouceName, String jndiName, String type,
        	boolean storeEnabled, String desc ) 
    {
        super( jmsResouceName, jndiName, type, desc );
		mStoreEnabled = storeEnabled;
    }

	public String getRefName()
	{
		return "jms/" + getResourceName();
	}

	public boolean isStoreEnabled() {
		return mStoreEnabled;
	}

	public boolean isJMSTopicConnectionFactory()
	{
		// A null type makes this check and every other kind check return false instead of
		// throwing.
		if ( mType != null )
		{
			return mType.equals( VgnResourceConsts.JMS_TCF );
		}
		return false;
	}

	public boolean isJMSXATopicConnectionFactory()
	{
		if ( mType != null )
		{
			return mType.equals( VgnResourceConsts.JMS_XATCF );
		}
		return false;
	}

	public boolean isJMSQueueConnectionFactory()
	{
		if ( mType != null )
		{
			return mType.equals( VgnResourceConsts.JMS_QCF );
		}
		return false;
	}

	public boolean isJMSXAQueueConnectionFactory()
	{
		if ( mType != null )
		{
			return mType.equals( VgnResourceConsts.JMS_XAQCF );
		}
		return false;
	}

	public boolean isJMSTopic()
	{
		if ( mType != null )
		{
			return mType.equals( VgnResourceConsts.JMS_TOPIC );
		}
		return false;
	}

	public boolean isJMSQueue()
	{
		if ( mType != null )
		{
			return mType.equals( VgnResourceConsts.JMS_QUEUE );
		}
		return false;
	}

	/**
	 * A descriptor holds one type string, so at most one of the four factory checks can be true.
	 */
	public boolean isJMSConnectionFactory()
	{
		return isJMSTopicConnectionFactory() || isJMSXATopicConnectionFactory() || isJMSQueueConnectionFactory() || isJMSXAQueueConnectionFactory();
	}

	public boolean isJMSXAConnectionFactory()
	{
		return isJMSXATopicConnectionFactory() || isJMSXAQueueConnectionFactory();
	}

	public boolean isJMSDestination()
	{
		return isJMSTopic() || isJMSQueue();
	}

	public String getMQPhysicalQueueName()
	{
		if ( !isJMSQueue() )
			return null;

		// The JNDI name is upper-cased and its slashes become dots, so app/in/orders becomes
		// APP.IN.ORDERS; a null JNDI name throws NullPointerException once the queue check passes.
		String qName = getJNDIName().toUpperCase();
		return qName.replace( '/', '.' );
	}

	public String getMQPhysicalTopicName()
	{
		if ( !isJMSTopic() )
			return null;

		// Topics use underscores for slashes, so app/events becomes APP_EVENTS, while existing
		// dots stay, giving VIGNETTE.JMS.TOPIC.COMMON.VGNGLOBALCACHE for the cache topic.
		String tName = getJNDIName().toUpperCase();
		return tName.replace( '/', '_' );
	}

	public String toString()
	{
		StringBuilder strBuf = new StringBuilder( 256 );
		strBuf.append( "( Reference Name: '" ).append( getRefName() );
		strBuf.append( "', ENC lookup Name: '" ).append( getENCLookupName() );
		strBuf.append( "', JNDI Name: '" ).append( getJNDIName() );
		strBuf.append( "', Description: '" ).append( getDescription() );
		strBuf.append( "', Type: '" ).append( getType() );
		strBuf.append( "', StoreEnabled: '" ).append( isStoreEnabled() );
		strBuf.append( "' )" );
		return strBuf.toString();
	}
}
