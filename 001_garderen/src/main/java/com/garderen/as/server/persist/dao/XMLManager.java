package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.CastorComponent;
import com.garderen.exolab.castor.mapping.Mapping;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.Writer;

/**
 * Static helpers that write and read objects as XML with Castor. The shared mapping is loaded
 * lazily on first mapped use and reused by every later call.
 */
public class XMLManager {

    /**
     * The persistence mapping
     */
    private static Mapping mapping = null;

    /**
     * Marshal the application object in XML format using the name mapping
     * defined in the designated Castor mapping file.
     * The file should be located in the classpath.
     *
     * @param appObjectData the application object
     * @param writer the writer
     *
     * @throws ApplicationException if the writing fails
     */
    public static void marshal ( ApplicationObjectData appObjectData,
                                 Writer writer )
           throws ApplicationException
    {
        // This two-argument form always uses the mapping.
        marshalObject( appObjectData, writer, true );
    }

    /**
     * Unmarshal the application object from XML format using the name
     * mapping defined in the designated Castor mapping file.
     * The file should be located in the classpath.
     *
     * @param reader the reader
     * @param dataObjectClass the class of the object to use
     *
     * @return ApplicationObjectData the application object instantiated
     *
     * @throws ApplicationException if the reading fails
     */
    public static ApplicationObjectData unmarshal ( Reader reader,
                                                    Class dataObjectClass )
           throws ApplicationException
    {
        return (ApplicationObjectData)unmarshalObject(reader, dataObjectClass, true);
    }

    /**
     * Marshal the application object in XML format using the name mapping
     * defined in the designated Castor mapping file if so desired.
     * The file should be located in the classpath.
     *
     * @param appObjectData the application object
     * @param writer the writer
     * @param useMapping use the mapping to persist
     *
     * @throws ApplicationException if the writing fails
     */
    public static void marshal ( ApplicationObjectData appObjectData,
                                 Writer writer,
                                 boolean useMapping )
           throws ApplicationException
    {
        marshalObject(appObjectData, writer, useMapping);
    }

    /**
     * Unmarshal the application object from XML format using the name
     * mapping defined in the designated Castor mapping file if so
     * desired. The file should be located in the classpath.
     *
     * @param reader the reader
     * @param dataObjectClass the class of the object to use
     * @param useMapping use the mapping to persist
     *
     * @return ApplicationObjectData the application object instantiated
     *
     * @throws ApplicationException if the reading fails
     */
    public static ApplicationObjectData unmarshal ( Reader reader,
                                                    Class dataObjectClass,
                                                    boolean useMapping )
           throws ApplicationException
    {
        return (ApplicationObjectData)unmarshalObject(reader, dataObjectClass, useMapping);
    }

    /**
     * Marshal the Object in XML format using the name mapping
     * defined in the designated Castor mapping file if so desired.
     * The file should be located in the classpath.
     *
     * @param object the Object to persist
     * @param writer the writer
     * @param useMapping use the mapping to persist
     *
     * @throws ApplicationException if the writing fails
     */
    public static void marshalObject ( Object object,
                                       Writer writer,
                                       boolean useMapping )
           throws ApplicationException
    {
        try {
            if (useMapping) {
                // Any failure here, including one from loadMapping, is caught below and rethrown
                // as a new ApplicationException with message 20.
                loadMapping();
                Marshaller marshaller = new Marshaller(writer);
                marshaller.setDebug(true);
                marshaller.setMapping(mapping);
                marshaller.marshal(object);
            } else {
                // Without the mapping, Castor falls back to its default introspection-based
                // naming, so the XML names can differ from the mapped form.
                Marshaller.marshal(object, writer);
            }
        } catch (Exception e) {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("20");
            throw ApplicationException.getOne(mo, e);
        }
    }

    /**
     * Unmarshal the object from XML format using the name
     * mapping defined in the designated Castor mapping file if so
     * desired. The file should be located in the classpath.
     *
     * @param reader the reader
     * @param objectClass the class of the object to use
     * @param useMapping use the mapping to persist
     *
     * @return Object the object instantiated
     *
     * @throws ApplicationException if the reading fails
     */
    public static Object unmarshalObject ( Reader reader,
                                           Class objectClass,
                                           boolean useMapping )
           throws ApplicationException
    {
        try {
            if (useMapping) {
                loadMapping();
                // The unmarshaller is built for objectClass, so the root element is read into that
                // class. A read failure, or a mapping load failure, is rethrown with message 21.
                Unmarshaller unmarshaller = new Unmarshaller(objectClass);
                unmarshaller.setMapping(mapping);
                return unmarshaller.unmarshal( reader );
            } else {
                return Unmarshaller.unmarshal ( objectClass, reader );
            }
        } catch (Exception e) {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("21");
            throw ApplicationException.getOne(mo, e);
        }
    }
    
    /**
     * Creates the Mapping once and loads the configured Castor mapping
     * file from the classpath.
     */
    private static synchronized void loadMapping() throws ApplicationException
    {
        // The field is assigned only after a complete load. A failed load leaves the field null,
        // so the next call tries again.
        if (mapping != null) {
            // already loaded. just return
            return;
        }

        try {
            CastorComponent castorComponent = ConfigUtil.getASCastorComponent();
            // Mapped classes are resolved with the class loader that loaded XMLManager.
            Mapping loaded = new Mapping( XMLManager.class.getClassLoader() );
            // The resource name is the config path joined directly to the mapping file name.
            // Class.getResource resolves it relative to this package unless it starts with "/".
            loaded.loadMapping( XMLManager.class.getResource ( castorComponent.getConfigPath() + castorComponent.getXMLForObjectMapping() ) );
            mapping = loaded;
        } catch (Exception ex) {
            MsgObject mo = ServerPersistDaoMsg.getMsgObject("22");
            throw ApplicationException.getOne(mo, ex);
        }
    }
}
