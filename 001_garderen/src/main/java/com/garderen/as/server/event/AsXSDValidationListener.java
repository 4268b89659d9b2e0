/*
 * Validates content instances before they are stored against the XSD schema linked from their
 * content type. consume acts only on events whose class is exactly AsPrePersistenceEvent with a
 * create or update type, loads the schema text through getXSDAsString, and passes the instance's
 * XML and that text to the pluggable XSD_VALIDATOR implementation. Instances without a schema are
 * passed over, and a failure to read the schema is logged instead of thrown.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.pluggable.IXSDValidator;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * This event listener validates the content instances using their associated
 * values from the XSD
 */
public class AsXSDValidationListener implements IAsEventListener {
    private static ContextLogger logger = LoggingManager
            .getContextLogger(AsXSDValidationListener.class.getName());
    private static final String DEFAULT_ENCODING = "UTF-8";

    public void consume(AsEvent event) throws ApplicationException,
            AuthorizationException, ValidationException {
        // The exact class comparison excludes subclasses of AsPrePersistenceEvent, unlike an
        // instanceof test.
        if (event.getClass() == AsPrePersistenceEvent.class
                && (event.getType().equals("PrePersistence.Create") 
                        || event.getType().equals("PrePersistence.Update"))) {

            AsPrePersistenceEvent ppe = (AsPrePersistenceEvent) event;
            ManagedObject mo = ppe.getManagedObject();
            if (mo instanceof ContentInstance) {

                String xsdString = null;
                ContentInstance ci = (ContentInstance) mo;
                // an error while reading the XSD is only logged, and the
                // operation is allowed to continue
                try {
                    // Only examine records with associated XSD
                    xsdString = getXSDAsString(ci);
                    if (xsdString == null || xsdString.length() == 0) {
                        return;
                    }
                } catch (IOException e) {
                    // The full stack trace is captured as text so it can be logged through a
                    // message object.
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    MsgObject msg = new StringMsgObject(writer.toString());
                    logger.error(msg);

                    return;
                }

                // The validator is looked up for every event, and whatever it throws leaves
                // consume uncaught.
                IXSDValidator validator = (IXSDValidator) PluggableInterfaceFactory
                        .getInterfaceImpl("XSD_VALIDATOR");

                // validate the content instance against the XSD
                validator.validate(ci.toXML(), xsdString);
            }
        }
    }

    public int getPriority() {
        return 500;
    }

    /**
     * Returns an empty string when any link from the instance to its XSD file is missing. Lines
     * are joined with a newline after each line. Bytes are always decoded as UTF-8.
     */
    private String getXSDAsString(ContentInstance ci)
            throws ApplicationException, ValidationException, IOException {

        StringBuffer xsdStr = new StringBuffer();
        if (ci == null) {
            return xsdStr.toString();
        }

        ObjectTypeRef ciOTRef = ci.getObjectTypeRef();
        if (ciOTRef == null) {
            return xsdStr.toString();
        }

        ContentType ct = (ContentType) ciOTRef.getObjectType();
        if (ct == null) {
            return xsdStr.toString();
        }
        
        ContentTypeData ctd = ct.getData();
        if (ctd == null) {
            return xsdStr.toString();
        }
        
        StaticFileRef sref = ctd.getFileXSDRef();
        if (sref == null) {
            return xsdStr.toString();
        }

        // A null stream is treated like any other missing link and yields an empty string.
        InputStream is = StaticFile.getFileContents(sref);
        if (is == null) {
            return xsdStr.toString();
        }

        // read in input stream
        InputStreamReader isr = new InputStreamReader(is, DEFAULT_ENCODING);
        BufferedReader in = new BufferedReader(isr);

        String inputLine;

        try {
            // readLine strips line endings, so each line gets a single newline added back; a file
            // with CRLF endings comes back with LF only.
            while ((inputLine = in.readLine()) != null) {
                xsdStr.append(inputLine).append('\n');
            }
        } finally {
            // Closing the buffered reader also closes the file stream, even when reading fails.
            in.close();
        }

        return xsdStr.toString();
    }
}
