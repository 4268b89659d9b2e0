/*
 * Remote contract through which the skeleton reaches the record helper: the skeleton casts its
 * target to this type and calls one method per id. Every method declares CMSException and
 * RemoteException. The parameters are ObjectIds, Strings, Object[] keys, an XMLRowSet or a
 * boolean, matching the types the skeleton reads from the stream.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

public abstract interface RecordHelper_87m182_IRecordHelperRemoteIntf
  extends Remote
{
  /**
   * Same as calculateRefsTo plus a leading refName; both return a Collection that the skeleton
   * sends back declared as java.util.Collection.
   */
  public abstract Collection calculateRefsFrom(String refName, ObjectId recordId, ObjectId recordSourceId, Object[] keys)
    throws CMSException, RemoteException;
  
  public abstract Collection calculateRefsTo(ObjectId recordId, ObjectId recordSourceId, Object[] keys)
    throws CMSException, RemoteException;
  
  public abstract void validateKeys(ObjectId recordSourceId, String dataSource, Object[] keys)
    throws CMSException, RemoteException;
  
  public abstract ObjectId toXMLWithData(ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId, XMLRowSet xmlRowSet)
    throws CMSException, RemoteException;
  
  public abstract void fromXML(ObjectId recordSourceId, String dataSource, String fileName)
    throws CMSException, RemoteException;
  
  public abstract XMLRowSet getXMLRowSet(ObjectId recordSourceId)
    throws CMSException, RemoteException;
  
  public abstract void toXML(String fileName, ObjectId recordSourceId, String dataSource, Object[] keys, ObjectId recordId)
    throws CMSException, RemoteException;
  
  /**
   * objectToo is a primitive boolean, so it is sent as a raw value and can never be null.
   */
  public abstract void deleteRecordData(ObjectId recordSourceId, ObjectId recordId, String dataSource, Object[] keys, boolean objectToo)
    throws CMSException, RemoteException;
  
  /**
   * Declared to return Object, so callers must cast the result themselves.
   */
  public abstract Object setupXMLTableSet(ObjectId recordSourceId, String schema, String dataSource, String name)
    throws CMSException, RemoteException;
}
