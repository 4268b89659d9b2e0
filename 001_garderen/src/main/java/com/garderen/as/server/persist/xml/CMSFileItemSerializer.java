package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.CMSFileOpsInputStream;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMSObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;

/**
 * File item version of <code>CMSObjectSerializer</code>: provides methods
 * for serializing file items including the body.
 */
public abstract class CMSFileItemSerializer extends CMSProjectItemSerializer {

    /**
     * Export the item and, if a body writer is given, its file body.
     */
    public void exportXML(CMSObject cmsObject, Writer writer, IExportXMLControl xmlControl, Writer bodyWriter)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // Export the item first
        exportXML(cmsObject, writer, xmlControl);

        // Then write out the body
        if (bodyWriter != null) {
            // The item XML always goes to writer first. The body goes to a separate writer, and
            // only when one is given.
            getFileBody(cmsObject, bodyWriter);
        }
    }


    /**
     * Get the file and write out its body.
     *
     * @param cmsObject The cmsObject whose body is being requested.
     * @param bodyWriter The writer where to write out the body.
     * @throws ApplicationException If there is an unrecoverable error.
     * @throws AuthorizationException If authorization fails.
     * @throws ValidationException If some assertion fails.
     */
    public void getFileBody(CMSObject cmsObject, Writer bodyWriter)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // The body is read under getFileItemId, which subclasses may override to point at a
        // different id than the item's own.
        getFileBody(getFileItemId(cmsObject), bodyWriter);
    }


    /**
     * Get the file id of the cmsObject.
     * May be different from the objectId.
     */
    protected ObjectId getFileItemId(CMSObject cmsObject)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // By default the file body is stored under the item's own id.
        return cmsObject.getId();
    }


    /**
     * Get the file body and write it out.
     * Nothing is written if <code>bodyWriter</code> is <code>null</code>.
     *
     * @param id The file id.
     * @param bodyWriter The writer where the body will be written.
     * @throws ApplicationException If there is an unrecoverable error.
     * @throws AuthorizationException If authorization fails.
     * @throws ValidationException If some assertion fails.
     */
    protected void getFileBody(ObjectId id, Writer bodyWriter)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        // A null writer means the body is not wanted, so the file is never opened.
        if (bodyWriter == null)
            return;

        try {
            // Get the file
            CMSFileOpsInputStream input = new CMSFileOpsInputStream(id);
            try {

            // Read the file contents
            byte[] bytes = new byte[2048];
            // The whole body is buffered in memory, 2048 bytes per read, before any character
            // reaches bodyWriter.
            int count = 0;
            // The bytes collected here are later turned into text with
            // ByteArrayOutputStream.toString(), which uses the platform default charset.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reading stops as soon as read returns 0 or less; -1 marks end of stream.
            while ((count = input.read(bytes)) > 0) {
                output.write(bytes, 0 , count);
            }

            // Write the file contents
            bodyWriter.write(output.toString());
            } finally {
                input.close();
            }
        }
        catch (IOException ioe) {
            // A failed read of the file and a failed write to bodyWriter both end up here.
            throwIOException(ioe, this);
        }
    }
}
