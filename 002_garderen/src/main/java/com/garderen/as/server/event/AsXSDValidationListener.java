/*
 * Validates content instances against the XSD of their content type on pre-persistence create and
 * update events. consume reads the schema text through getXSDAsString. When that text is
 * non-empty, it passes the instance's XML and the schema to the IXSDValidator registered under
 * XSD_VALIDATOR. A ValidationException from the validator propagates to the caller, while an
 * IOException from reading the schema is only logged.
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

public class AsXSDValidationListener implements IAsEventListener
{
    private static ContextLogger logger = LoggingManager
            .getContextLogger(AsXSDValidationListener.class.getName());

    private static final String DEFAULT_ENCODING = "UTF-8";

    public void consume(AsEvent event) throws ApplicationException,
                                      AuthorizationException,
                                      ValidationException
    {
        // Exact class comparison, so subclasses of AsPrePersistenceEvent are not handled here.
        if (event.getClass() == com.garderen.as.server.event.AsPrePersistenceEvent.class)
        {
            if (event.getType().equals("PrePersistence.Create") || event.getType().equals("PrePersistence.Update"))
            {
                AsPrePersistenceEvent ppe = (AsPrePersistenceEvent)event;                
                ManagedObject mo = ppe.getManagedObject();
                // Managed objects other than content instances are not validated.
                if (mo instanceof ContentInstance)
                {
                    String xsdString = null;
                    ContentInstance ci = (ContentInstance)mo;

                    try
                    {
                        xsdString = getXSDAsString(ci);
                        // An instance whose chain to an XSD file breaks anywhere yields an empty
                        // string, so validation is skipped instead of failing.
                        if(xsdString != null && xsdString.length() != 0 )
                        {
                            // The validator is looked up again for each event rather than held in
                            // a field.
                            IXSDValidator validator = (IXSDValidator) PluggableInterfaceFactory
                            .getInterfaceImpl("XSD_VALIDATOR");
                    
                            validator.validate(ci.toXML(), xsdString);    
                        }
                    }
                    catch (IOException e)
                    {
                        // The stack trace is written into a string so it can be logged as one
                        // message. The exception is swallowed, so the event completes without
                        // validation.
                        StringWriter writer = new StringWriter();
                        e.printStackTrace(new PrintWriter(writer));
                        MsgObject msg = new StringMsgObject(writer.toString());
                        logger.error(msg);
                    }
                }
            }
        }
    }

    public int getPriority()
    {
        return 500;
    }

    /**
     * Returns an empty string when any link from the instance to the XSD file is missing. Lines
     * are read as UTF-8 and joined with a newline after each line.
     */
    private String getXSDAsString (ContentInstance ci) throws ApplicationException, ValidationException, IOException
    {
        StringBuffer xsdStr = new StringBuffer();
        
        if (ci == null)
        {
            return xsdStr.toString();
        }

        // Each link from instance to type, data, file reference and stream is checked for null in
        // turn, and the first missing one ends the lookup with an empty result.
        ObjectTypeRef ciOTRef = ci.getObjectTypeRef();

        if (ciOTRef == null)
        {
            return xsdStr.toString();
        }
        
        ContentType ct = (ContentType)ciOTRef.getObjectType();

        if (ct == null)
        {
            return xsdStr.toString();
        }

        ContentTypeData ctd = (ContentTypeData)ct.getData();

        if (ctd == null)
        {
            return xsdStr.toString();
        }

        StaticFileRef sref = ctd.getFileXSDRef();
        if (sref == null)
        {
            return xsdStr.toString();
        }

        InputStream is = StaticFile.getFileContents(sref);

        if (is == null)
        {
            return xsdStr.toString();
        }

        try
        {
            // Reads as UTF-8 regardless of the platform default. Example: a file with lines a and
            // b, with or without a final newline, becomes "a\nb\n".
            InputStreamReader isr = new InputStreamReader(is, DEFAULT_ENCODING);
            BufferedReader in = new BufferedReader(isr);

            String inputLine;
            while ((inputLine = in.readLine()) != null)
            {
                xsdStr.append(inputLine).append('\n');
            }
        }
        finally
        {
            // Closes the stream even when reading throws; the IOException then reaches consume.
            is.close();
        }
            
        return xsdStr.toString();
    }
}
