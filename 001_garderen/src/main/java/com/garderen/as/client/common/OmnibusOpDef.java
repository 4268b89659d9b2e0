/*
 * Builds and checks the definition of an omnibus operation, keeping most settings as strings in
 * one Properties object that getProps hands out directly. getInstance runs the setters in a fixed
 * order: op id, then the requester taken from the current authorization user, then op code,
 * handler lookup key, display name, chunk size and chunk interval. The order matters because
 * setDisplayName, when given no name, uses the lookup key to fetch the registered handler's
 * display name. A null or empty required value raises a ValidationException with
 * INVALID_PARAMETER. Requester and lookup key live only in fields, while the op id is kept both as
 * a field and as a property.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class OmnibusOpDef
implements Serializable
{
    private ObjectId mOpId;
    private String mRequester;
    private String mHandlerLookupKey;
    private Properties mProps = new Properties();
    
    /**
     * Private, so instances come only from getInstance. The failure threshold is seeded with its
     * default here because no setter covers it.
     */
    private OmnibusOpDef()
    {
        mProps.setProperty( OmnibusRegistryConstants.PROP_FAILURE_THRESHOLD, OmnibusRegistryConstants.DEFAULT_FAILURE_THRESHOLD );
    }

    public static OmnibusOpDef getInstance( ObjectId opId, String opCode, String ohiLookupKey, String displayName, int chunkSize, int chunkInterval )
    throws ValidationException
    {
        OmnibusOpDef opDef = new OmnibusOpDef();

        opDef.setOpId( opId );
        
        // Authorization and configuration errors raised while reading the current user are wrapped
        // in a ValidationException, so getInstance throws a single checked type.
        try {
            opDef.setRequester( ConfigUtil.getAuthzOps().getCurrentUser() );
        } catch ( AuthzException ae ) {
            throw ValidationException.getOne( OmnibusOpDef.class, ae );
        } catch ( ConfigException ce ) {
            throw ValidationException.getOne( OmnibusOpDef.class, ce );
        }
        
        opDef.setOpCode( opCode );
        // This must run before setDisplayName, which reads the key when the display name is null
        // or empty.
        opDef.setOpHandlerInfoLookupKey( ohiLookupKey );
        opDef.setDisplayName( displayName );
        opDef.setChunkSize( chunkSize );
        opDef.setChunkInterval( chunkInterval );

        return opDef;
    }
    
    public void setOpId( ObjectId opId )
    throws ValidationException
    {
        checkNullParam( opId, "opId" );
        mOpId = opId;
        // The id is mirrored into the properties as its string form under PROP_OPID, so getProps
        // carries it too.
        mProps.setProperty( OmnibusRegistryConstants.PROP_OPID, mOpId.toString() );
    }
    
    public ObjectId getOpId()
    {
        return mOpId;
    }

    public String getRequester()
    {
        return mRequester;
    }

    public void setRequester( String requester )
    {
        mRequester = requester;
    }

    public void setOpCode( String opCode )
    throws ValidationException
    {
        checkNullParam( opCode, "opCode" );
        mProps.setProperty( OmnibusRegistryConstants.PROP_OMNIBUS_OP, opCode );
    }
    
    public String getOpCode()
    {
        return mProps.getProperty( OmnibusRegistryConstants.PROP_OMNIBUS_OP );
    }
    
    public void setOpHandlerInfoLookupKey( String handlerLookupKey )
    throws ValidationException
    {
        checkNullParam( handlerLookupKey, "handlerLookupKey" );
        mHandlerLookupKey = handlerLookupKey;
    }
    
    public String getOpHandlerLookupKey()
    {
        return mHandlerLookupKey;
    }

    public void setDisplayName( String displayName )
    throws ValidationException
    {
        // With no name given, the lookup key must name a registered handler. That handler's
        // display name plus the current time becomes the name, e.g. a handler named "Scrub" gives
        // "Scrub " followed by the yyyy-MM-dd HH:mm:ss timestamp.
        if ( displayName == null || displayName.length() == 0 ) {
            OmnibusOpHandlerInfo info = OmnibusRegistry.getOpHandlerInfo( getOpHandlerLookupKey() );
            displayName = getDefaultDisplayName( info.getDisplayName() );
        }
        mProps.setProperty( OmnibusRegistryConstants.PROP_DISPLAYNAME, displayName );
    }
    
    public String getDisplayName()
    {
        return mProps.getProperty(OmnibusRegistryConstants.PROP_DISPLAYNAME);
    }
    
    public static String getDefaultDisplayName( String name )
    {
        // Formats the current time in the JVM's default time zone and appends it after a single
        // space.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        return name + " " + sdf.format( new Date() );
    }
    
    public void setChunkSize( int chunkSize ) {
        // Zero or negative sizes fall back to DEFAULT_CHUNK_SIZE, so setChunkSize(0) and
        // setChunkSize(-5) both store "30".
        if ( chunkSize <= 0 ) {
            chunkSize = Integer.parseInt( OmnibusRegistryConstants.DEFAULT_CHUNK_SIZE );
        }
        mProps.setProperty( OmnibusRegistryConstants.PROP_CHUNKSIZE, "" + chunkSize );
    }
    
    public int getChunkSize() {
        // The value is stored as text, so parseInt throws NumberFormatException if addProperty has
        // overwritten it with something that is not an integer.
        return Integer.parseInt( mProps.getProperty( OmnibusRegistryConstants.PROP_CHUNKSIZE ) );
    }
    
    public void setChunkInterval( int chunkInterval ) {
        // Unlike chunk size, zero is kept as a valid interval. Only negatives fall back to
        // DEFAULT_CHUNK_INTERVAL, so -1 stores "2".
        if ( chunkInterval < 0 ) {
            chunkInterval = Integer.parseInt( OmnibusRegistryConstants.DEFAULT_CHUNK_INTERVAL );
        }
        mProps.setProperty( OmnibusRegistryConstants.PROP_CHUNKINTERVAL, "" + chunkInterval );
    }
    
    public int getChunkInterval() {
        return Integer.parseInt( mProps.getProperty( OmnibusRegistryConstants.PROP_CHUNKINTERVAL ) );
    }

    public void addProperty( String propName, String propVal )
    throws ValidationException
    {
        checkNullParam( propName, "propName" );
        // A name equal to any required property, ignoring case, needs a non-empty value. Other
        // names skip that check, though Properties itself rejects a null value with
        // NullPointerException.
        for ( int i = 0; i < OmnibusRegistryConstants.REQUIRED_OMNIBUS_OP_PROPS.length; i++ ) {
            if ( propName.equalsIgnoreCase( OmnibusRegistryConstants.REQUIRED_OMNIBUS_OP_PROPS[ i ] ) ) {
                checkNullParam( propVal, "propVal" );
            }
        }
        // This can overwrite any key, including those the typed setters maintain, such as
        // chunkSize or opId.
        mProps.setProperty( propName, propVal );
    }

    /**
     * Returns the live object, so a caller's changes alter this definition directly.
     */
    public Properties getProps()
    {
        return mProps;
    }
    
    private static void checkNullParam( Object param, String paramName )
    throws ValidationException
    {
        // Empty strings are rejected as well as null, and ClientCommonMsg message "87" carries the
        // parameter name into the exception.
        if ( param == null || (param instanceof String && ((String) param).length() == 0) ) {
            MsgObject msg = ClientCommonMsg.getMsgObject( "87", paramName );
            throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, OmnibusOpDef.class, msg );
        }
    }
}
