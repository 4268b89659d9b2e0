/*
 * Stores a virtual action sequence as Java-serialized bytes in a content instance of the type
 * named in the code, keyed by the operation id held in one attribute. Saving looks up an instance
 * with that id and updates it, or creates a new one with the id, the sequence's class name and a
 * fixed logical path. Loading runs the same lookup, checks the stored class name and deserializes
 * the stored bytes. Validation, authorization and stream errors surface as ApplicationException.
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

public class VirtualActionSequenceContentInstanceSerializer implements
    IVirtualActionSequenceSerializer
{

  public VirtualActionSequenceContentInstanceSerializer()
  {
  }

  public VirtualActionSequence load(ObjectId opId) throws ApplicationException
  {
    try
    {
      VirtualActionSequence vas = null;
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(ContentType
          .findByName("VgnSerializedData")));
      ContentInstanceWhereClause where = new ContentInstanceWhereClause();
      where.checkAttribute("vgnSerializedData-id", StringQueryOp.EQUAL, opId.getId());
      query.addWhereClause(where);
      AsObjectRequestParameters rp = new RequestParameters(true);
      // The lookup only reads, so the request parameters are made immutable.
      rp.setImmutable();
      IPagingList ipl = QueryManager.execute(query, rp);
      if ((ipl != null) && (ipl.size() > 0))
      {
        // Matches on the id attribute alone; when several instances match, only the first returned
        // is used.
        ContentInstance ciSerializedData = (ContentInstance) ipl.asList().get(0);
        String className = (String) ciSerializedData.getAttributeValue("vgnSerializedData-classname");
        // A record whose class-name attribute differs is ignored and null is returned, the same as
        // when nothing matches.
        if ((className != null) && (className.equals(VirtualActionSequence.class.getName())))
        {
          Object value = ciSerializedData.getAttributeValue("vgnSerializedData-serdata");
          // The stored bytes may arrive either as a stream or as a byte array; a value of any
          // other type also leaves the result null.
          if ((value != null) && (value instanceof InputStream))
          {
            ObjectInputStream deserializer = null;
            deserializer = new ObjectInputStream((InputStream) value);
            vas = (VirtualActionSequence) deserializer.readObject();
          }
          else if ((value != null) && (value instanceof byte[]))
          {
            ByteArrayInputStream is = new ByteArrayInputStream((byte[]) (byte[]) value);
            ObjectInputStream deserializer = new ObjectInputStream(is);
            vas = (VirtualActionSequence) deserializer.readObject();
          }
        }
      }
      return vas;
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(VirtualActionSequence.class, e);
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(VirtualActionSequence.class,
          CustomerMsg.getMsgObject(e.getMessage()), e);
    }
    catch (ClassNotFoundException e)
    {
      throw ApplicationException.getOne(VirtualActionSequence.class,
          CustomerMsg.getMsgObject(e.getMessage()), e);
    }
  }

  public void save(ObjectId opId, VirtualActionSequence vas) throws ApplicationException
  {
    try
    {
      ObjectType ctSerializedData = ObjectType.findByName("VgnSerializedData");
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(
          ctSerializedData));
      ContentInstanceWhereClause where = new ContentInstanceWhereClause();
      where.checkAttribute("vgnSerializedData-id", StringQueryOp.EQUAL, opId.getId());
      query.addWhereClause(where);
      AsObjectRequestParameters rp = new RequestParameters(true);
      rp.setImmutable();
      IPagingList ipl = QueryManager.execute(query, rp);
      ContentInstance ciSerializedData = null;
      if ((ipl != null) && (ipl.size() > 0))
      {
        ciSerializedData = (ContentInstance) ipl.asList().get(0);
        // Reloads the query hit by its content-management id with different request parameters and
        // LOB streaming on; that reloaded instance is the one updated and committed below.
        RequestParameters reqParams = new RequestParameters(false);
        reqParams.setStreamLobs(true);
        ciSerializedData = (ContentInstance) ContentInstance.findByContentManagementId(
            ciSerializedData.getContentManagementId(), reqParams);
      }
      else
      {
        // Only a new instance gets the id and class-name attributes; an existing one keeps the
        // class name it already has, which load checks later.
        ciSerializedData = (ContentInstance) ctSerializedData.newInstance();
        ciSerializedData.setLogicalPath("/System/OpHandlerData");
        ciSerializedData.setAttributeValue("vgnSerializedData-id", opId.getId());
        ciSerializedData.setAttributeValue("vgnSerializedData-classname",
            VirtualActionSequence.class.getName());
      }

      ByteArrayOutputStream memoryOutputStream = new ByteArrayOutputStream();
      ObjectOutputStream serializer = null;
      serializer = new ObjectOutputStream(memoryOutputStream);
      serializer.writeObject(vas);
      // Closing before toByteArray flushes the object stream's buffered bytes into the memory
      // buffer; read earlier, the array could be incomplete.
      serializer.close();
      byte[] buffer = memoryOutputStream.toByteArray();
      ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
      StreamOps so = new StreamOps();
      // The bytes are handed over through a StreamOps upload and stored as the attribute value;
      // commit then writes the instance.
      so.uploadStream(bais);
      ciSerializedData.setAttributeValue("vgnSerializedData-serdata", so);
      ciSerializedData.commit();
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(VirtualActionSequence.class, e);
    }
    catch (AuthorizationException e)
    {
      throw ApplicationException.getOne(VirtualActionSequence.class, e);
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(VirtualActionSequence.class,
          CustomerMsg.getMsgObject(e.getMessage()), e);
    }
  }

}
