/*
 * Supplies fixed type metadata for FileItem objects: a lookup name string, the FileItem type
 * constant, a SQL query object, and flags that report the type as a file item, a group item and
 * exportable.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.FileItemSqlQuery;

//
// FileItemTypeInfo - global, static information for the FileItem class.
//
public class FileItemTypeInfo extends ProjectItemTypeInfo {

   public String getJNDIName() { return ("vignette.ejb.cms.FileItem"); }

   public CMSObjectType getCMSObjectType() {
      return (CMSConstantsBase.FileItem.TYPE);
   }

   public CMSObjectSqlQuery getSqlQueryObject() throws CMSException {
      // A new FileItemSqlQuery is built on every call, never cached.
      return new FileItemSqlQuery();
   }

   public boolean isFileItem() {return (true);}
   /**
    * Both isFileItem and isGroupItem answer true for this type.
    */
   public boolean isGroupItem() {return (true);}
   public boolean isExportable() {return true;}

}
