/*
 * Stores a VirtualActionSequence as Java-serialized bytes inside a content instance of the
 * VgnSerializedData type, keyed by the operation identifier string. Both load and save find the
 * instance by querying the vgnSerializedData-id attribute for opId.getId(), and each uses only the
 * first match. Load checks the stored class name and accepts the payload either as an InputStream
 * or as a byte array. Save reuses the matching instance or creates a new one, then replaces its
 * serialized data and commits. Checked failures from the query, the streams and class loading are
 * rethrown as ApplicationException.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.CustomerMsg;
import com.garderen.util.StringQueryOp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores virtual action sequences as content instances of the VgnSerializedData type.
 */
public class VirtualActionSequenceContentInstanceSerializer implements IVirtualActionSequenceSerializer {

    /**
     * Load a virtual action sequence
     */
    @Override
    public VirtualActionSequence load(ObjectId opId)
        throws ApplicationException {

        try {
            VirtualActionSequence vas = null;

            // Query the system for the object.
            ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(ContentType.findByName("VgnSerializedData")));
            // Filtering on vgnSerializedData-id means opId must not be null; save uses the same
            // filter, so both methods resolve the same instance.
            ContentInstanceWhereClause where = new ContentInstanceWhereClause();
            where.checkAttribute("vgnSerializedData-id", StringQueryOp.EQUAL, opId.getId());
            query.addWhereClause(where);

            // Load only reads the query result, so immutable request parameters are enough here;
            // save fetches a writable copy before it changes anything.
            AsObjectRequestParameters rp = new RequestParameters(true);
            rp.setImmutable();

            IPagingList ipl = QueryManager.execute(query, rp);

            // When nothing matches, load returns null rather than throwing; when several instances
            // share the id, only the first in query order is read.
            if (ipl != null && ipl.size() > 0) {
                ContentInstance ciSerializedData = (ContentInstance) ipl.asList().get(0);
                String className = (String) ciSerializedData.getAttributeValue("vgnSerializedData-classname");
                // A record whose stored class name is anything other than VirtualActionSequence is
                // ignored, and load returns null.
                if (className != null && className.equals(VirtualActionSequence.class.getName())) {

                    Object value = ciSerializedData.getAttributeValue("vgnSerializedData-serdata");
                    // The attribute value may come back as a stream or as raw bytes, so both forms
                    // are deserialized; any other type leaves vas null.
                    if (value != null && value instanceof java.io.InputStream) {
                        ObjectInputStream deserializer = new ObjectInputStream((InputStream) value);
                        vas = (VirtualActionSequence) deserializer.readObject();
                    } else
                    if (value != null && value instanceof byte[]) {
                        ByteArrayInputStream is = new ByteArrayInputStream((byte[]) value);
                        ObjectInputStream deserializer = new ObjectInputStream(is);
                        vas = (VirtualActionSequence) deserializer.readObject();
                    }
                    
                }
            }

            return vas;
        }
        catch (ValidationException e) {
            throw ApplicationException.getOne(VirtualActionSequence.class, e);
        }
        catch (IOException e) {
            // A corrupt or truncated payload shows up here during deserialization, and its message
            // is wrapped as a customer message.
            throw ApplicationException.getOne(VirtualActionSequence.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        catch (ClassNotFoundException e) {
            // Raised when a class named in the serialized object graph cannot be loaded in this
            // JVM.
            throw ApplicationException.getOne(VirtualActionSequence.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
    }

    /**
     * Save the virtual action sequence.
     */
    @Override
    public void save(ObjectId opId, VirtualActionSequence vas)
        throws ApplicationException {

        try {
            // The type object is kept because it serves both the query and, when no match exists,
            // the creation of a new instance.
            ObjectType ctSerializedData = ObjectType.findByName("VgnSerializedData");

            // Query the system for the object.
            ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(ctSerializedData));
            ContentInstanceWhereClause where = new ContentInstanceWhereClause();
            where.checkAttribute("vgnSerializedData-id", StringQueryOp.EQUAL, opId.getId());
            query.addWhereClause(where);

            AsObjectRequestParameters rp = new RequestParameters(true);
            rp.setImmutable();

            IPagingList ipl = QueryManager.execute(query, rp);

            ContentInstance ciSerializedData = null;

            if (ipl != null && ipl.size() > 0) {

                // Get a reference to the object.
                ciSerializedData = (ContentInstance) ipl.asList().get(0);

                // Get a copy of the latest version
                RequestParameters reqParams = new RequestParameters(false);
                // The query result is immutable, so the instance is reloaded by its content
                // management id with non-immutable parameters and streamed LOBs before it is
                // modified.
                reqParams.setStreamLobs(true);
                ciSerializedData = ContentInstance.findByContentManagementId(ciSerializedData.getContentManagementId(), reqParams);
            }
            else {

                // On the first save for this id, a new instance is placed under
                // /System/OpHandlerData and given the id and class name that load filters on; an
                // existing instance keeps its stored values.
                ciSerializedData = (ContentInstance) ctSerializedData.newInstance();
                ciSerializedData.setLogicalPath("/System/OpHandlerData");

                ciSerializedData.setAttributeValue("vgnSerializedData-id", opId.getId());
                ciSerializedData.setAttributeValue("vgnSerializedData-classname", VirtualActionSequence.class.getName());

            }

            ByteArrayOutputStream memoryOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream serializer = new ObjectOutputStream(memoryOutputStream);
            serializer.writeObject(vas);
            // Closing the serializer flushes its buffered output, so toByteArray sees the complete
            // object graph.
            serializer.close();

            byte[] buffer = memoryOutputStream.toByteArray();
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);

            // Save the buffer to a stream.
            StreamOps so = new StreamOps();
            // The bytes reach the attribute through a StreamOps upload rather than being set
            // directly as a byte array.
            so.uploadStream(bais);

            ciSerializedData.setAttributeValue("vgnSerializedData-serdata", so);
            // Nothing is stored until commit; for an existing record, the serialized data is
            // replaced in place.
            ciSerializedData.commit();
            
        }
        catch (ValidationException e) {
            throw ApplicationException.getOne(VirtualActionSequence.class, e);
        }
        catch (AuthorizationException e) {
            throw ApplicationException.getOne(VirtualActionSequence.class, e);
        }
        catch (IOException e) {
            throw ApplicationException.getOne(VirtualActionSequence.class, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
    }
}
