package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.Record;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * This class serializes ProgramTasks into ProgramTask elements.
 */
public class ProgramTaskSerializer extends CMSFileItemSerializer
{
    
    /**
     * Matches the "programTask" element that ProgramTaskHandler processes on import, so changing
     * it breaks the round trip.
     */
    public static final String PROGRAM_TASK_ELEMENT = "programTask";

    /**
     * Returns a new record bundle flags object to enumerate the
     * properties that the user wishes to enumerate.
     */
    protected CMSObjectBundleFlags newBundleFlags()
    {
        return new RecordBundleFlags();
    }
    
    /**
     * Configures this serializers enumeration options based on the
     * export control configuration.
     */
    protected void setBundleFlags(CMSObjectBundleFlags flags, IExportXMLControl exportControl)
    {
        // Let the base class figure out what's valid or not
        super.setBundleFlags(flags, exportControl);
    }

    /**
     * Takes the id of the task from the first key value of the record.
     */
    protected ObjectId getFileItemId(CMSObject object)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        String sfId = null;
        try
        {
            // Only the first key value becomes the file item id, and any further key values are
            // ignored. The object must be a Record.
            sfId = ((Record) object).getKey()[0].toString() ;
        }
        catch (CMSException e)
        {
            throwCMSException(e, object);
        }
        catch (RemoteException e)
        {
            throwRemoteException(e, object);
        }
        
        return new ObjectId(sfId);
    }
    
    /**
     * Begin the programTask element.
     */
    protected void generateBeginXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        // Write the begin of the custom task
        writer.startElement(PROGRAM_TASK_ELEMENT);
        // Here the object is cast to a CMSObjectBundle, unlike getFileItemId(), which receives a
        // Record.
        generateVCMIdAttribute((CMSObjectBundle) object, writer);
        // Closes the start tag, so the vcmId attribute has to be written before this call.
        writer.startElementContent();
    }
    
    /**
     * Write out the program task body
     */
    protected void generateBodyXML(Object object, XMLFilterWriter writer, IExportXMLControl exportControl)
        throws ApplicationException, AuthorizationException, ValidationException, IOException
    {
        super.generateBodyXML(object, writer, exportControl);
    }
}
