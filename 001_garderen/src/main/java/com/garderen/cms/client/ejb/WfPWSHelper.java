/*
 * Remote helper that builds a program object from a list of object ids and imports it at a path.
 * This can take two calls, createProgramObject and then importProgram with the returned id, or one
 * call to createAndImportProgram.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public abstract interface WfPWSHelper extends EJBObject {
   public static final String JNDI_NAME = "vignette.ejb.cms.WfPWSHelper";

   public abstract ObjectId createAndImportProgram(String name, String description, String path, ObjectId[] objectIds) throws CMSException, RemoteException;

   /**
    * Same as the four-argument overload, but also takes the parentId for the new program.
    */
   public abstract ObjectId createAndImportProgram(String name, String description, String path, ObjectId parentId, ObjectId[] objectIds) throws CMSException, RemoteException;

   public abstract String getPWSRecordSrcName() throws RemoteException;

   public abstract ObjectId createProgramObject(String name, String description, ObjectId[] objectIds) throws CMSException, RemoteException;

   public abstract ObjectId importProgram(ObjectId programId, String path) throws CMSException, RemoteException;
}
