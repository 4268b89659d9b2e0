package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.objdata.FileItemSqlQuery;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.NamingException;

/**
 * Type info shared by file items. Creation from a bundle and EJB lookup are refused with
 * NOT_SUPPORTED, so file items must be created with attached content through other paths.
 */
public class FileItemTypeInfo extends ProjectItemTypeInfo
{
   public FileItemTypeInfo() 
   {
   }
    
   public CMSObject create(CMSObjectBundle bundle) 
      throws CMSException, CreateException, RemoteException, NamingException
   {
      // Creating a StaticFile or Document directly from a bundle and without attached 
      // content is not implemented.
      MsgObject mo = SBmMsg.getMsgObject("58");
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
   }
 
   /**
    * @param suppressWf This argument is ignored.
    */
   public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
      throws CMSException, CreateException, RemoteException, NamingException
   {
      // Creating a StaticFile or Document directly from a bundle and without attached 
      // content is not implemented.
      MsgObject mo = SBmMsg.getMsgObject("58");
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
   }
    
   public CMSObject findByPrimaryKey(ObjectId id) throws CMSException
   {
      // Obtaining a pure File Item via the EJB interface is not implemented.
      MsgObject mo = SBmMsg.getMsgObject("59");
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
   }
     
   /**
    * Always throws, so callers must not rely on a home class for file items.
    */
   public Class getHomeClass() throws CMSException 
   {
      // Obtaining a pure File Item via the EJB interface is not implemented.
      MsgObject mo = SBmMsg.getMsgObject("60");
      throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
   }
    
   public Object getSqlQueryObject() throws CMSException  
   {
      return new FileItemSqlQuery();
   }
 
   /**
    * Always true, since this is a marker class for all FileItems.
    */
   public boolean isFileItem()
   {
      return true;
   }
    
   /**
    * Always true, since this is a marker class for all FileItems.
    */
   public boolean isGroupItem()
   {
      return true;
   }
    
   public boolean isExportable()
   {
      return true;
   }  
}
