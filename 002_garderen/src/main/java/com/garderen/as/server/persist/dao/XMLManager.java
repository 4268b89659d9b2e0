package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.common.exception.PersistorXMLException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.CastorComponent;
import com.garderen.exolab.castor.mapping.Mapping;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Writer;

/**
 * This class marshals a <b>DataObject</b> to an XML document or unmarshals an XML document into 
 * a <b>DataObject</b>. The marshal and unmarshal methods work on ApplicationObjectData objects
 * e.g AclData, AclItemData, UserData, GroupData etc.; marshalObject and unmarshalObject accept any object.
 * The Mapping file is loaded once and then reused. 
 */
public class XMLManager
{
    /**
     * This holds the shared Castor mapping and is filled on the first call that uses it. Every
     * mapped marshal and unmarshal reuses it.
     */
    private static Mapping mapping = null;

    /**
     * This method marshals an ApplicationObjectData and uses the default mapping file to marshal the data.
     *
     * @param aod       Populated DataObject
     * @param writer    Implementation of writer object
     * @exception PersistorXMLException
     * @see com.garderen.as.client.common.ApplicationObjectData
     * @see com.garderen.as.common.exception.PersistorXMLException
     */
    public static void marshal( ApplicationObjectData aod, Writer writer )
        throws PersistorXMLException
    {
        marshalObject( aod, writer, true );
    }

    /**
     * This method unmarshals to an ApplicationObjectData and uses default mapping file to unmarshal the data.
     *
     * @param reader          Implementation of reader object
     * @param dataObjectClass DataObject class
     * @exception PersistorXMLException
     * @see com.garderen.as.client.common.ApplicationObjectData
     * @see com.garderen.as.common.exception.PersistorXMLException
     */
    public static ApplicationObjectData unmarshal( Reader reader, Class dataObjectClass )
        throws PersistorXMLException
    {
        // The cast is outside unmarshalObject's try block. Content that unmarshals to another type
        // raises ClassCastException, not PersistorXMLException.
        return (ApplicationObjectData) unmarshalObject( reader, dataObjectClass, true );
    }

    /**
     * This method marshals an ApplicationObjectData and let's you determine if default mapping file should be used.
     *
     * @param aod         Populated DataObject
     * @param writer      Implementation of writer object
     * @param useMapping  true if default mapping file should be used to marshal the data
     * @exception PersistorXMLException
     * @see com.garderen.as.client.common.ApplicationObjectData
     * @see com.garderen.as.common.exception.PersistorXMLException
     */
    public static void marshal( ApplicationObjectData aod, Writer writer, boolean useMapping )
        throws PersistorXMLException
    {
        marshalObject( aod, writer, useMapping );
    }

    /**
     * This method unmarshals an ApplicationObjectData and let's you determine if default mapping file should be used.
     *
     * @param reader          Implementation of reader object
     * @param dataObjectClass DataObject class
     * @param useMapping      true if default mapping file should be used to unmarshal the data
     * @exception PersistorXMLException
     * @see com.garderen.as.client.common.ApplicationObjectData
     * @see com.garderen.as.common.exception.PersistorXMLException
     */
    public static ApplicationObjectData unmarshal( Reader reader, Class dataObjectClass, boolean useMapping )
        throws PersistorXMLException
    {
        return (ApplicationObjectData) unmarshalObject( reader, dataObjectClass, useMapping );
    }

    /** Marshals and unmarshals objects based on whether Mapping should be used or not */
    public static void marshalObject( Object object, Writer writer, boolean useMapping )
        throws PersistorXMLException
    {
        try
        {
            // With the mapping, a configured Marshaller instance is used. Without it, the static
            // call uses Castor's default introspection of the object's class.
            if ( useMapping )
            {
                loadMapping();
                Marshaller marshaller = new Marshaller( writer );
                // Castor debug mode is switched on for every mapped marshal.
                marshaller.setDebug( true );
                marshaller.setMapping( mapping );
                marshaller.marshal( object );
            }
            else
            {
                Marshaller.marshal( object, writer );
            }
        }
        catch( Exception e )
        {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject( "20" );
            throw new PersistorXMLException( mo, e );
        }
    }

    public static Object unmarshalObject( Reader reader, Class objectClass, boolean useMapping )
        throws PersistorXMLException
    {
        try
        {
            if ( useMapping )
            {
                loadMapping();
                // The target class is given to the Unmarshaller, and the shared mapping tells it
                // how the XML maps onto that class.
                Unmarshaller unmarshaller = new Unmarshaller( objectClass );
                unmarshaller.setMapping( mapping );
                return unmarshaller.unmarshal( reader );
            }
            else
            {
                return Unmarshaller.unmarshal( objectClass, reader );
            }
        }
        catch( Exception e )
        {
            // Failures here, including mapping load errors, are rewrapped with message 21.
            MsgObject mo = ServerPersistDaoMsg.getMsgObject( "21" );
            throw new PersistorXMLException( mo, e );
        }
    }

    /** Loads the default mapping file that is used to map an XML document to objects and objects to XML document */
    private static synchronized void loadMapping()
        throws PersistorXMLException
    {
        // Mapping is loaded once, then reused
        if ( mapping != null )
        {
            return;
        }
        try
        {
            // The resource name joins the configured path and the mapping file name.
            // Class.getResource resolves a name without a leading slash relative to this class's
            // package.
            CastorComponent castorComponent = ConfigUtil.getASCastorComponent();
            // Mapped classes are loaded through this class's class loader.
            Mapping loaded = new Mapping( XMLManager.class.getClassLoader() );
            loaded.loadMapping( XMLManager.class.getResource( castorComponent.getConfigPath()
                    + castorComponent.getXMLForObjectMapping() ) );
            mapping = loaded;
        }
        catch( Exception ex )
        {
            // Any failure while loading the mapping, including a missing resource, is reported
            // with message 22.
            MsgObject mo = ServerPersistDaoMsg.getMsgObject( "22" );
            throw new PersistorXMLException( mo, ex );
        }
    }
}
