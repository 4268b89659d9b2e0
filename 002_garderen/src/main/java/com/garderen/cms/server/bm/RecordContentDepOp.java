/*
 * Supplies the XML content of a record to deployment ops, either inline in the endpoint message or
 * as a separate file transfer. The content file is found once and cached. It comes from the
 * current snapshot when there is one, and otherwise from the record itself. For any file, exactly
 * one of getEndpointMsgContent and bContentTransferRequired offers the content, depending on
 * DeploymentUtil's size test.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;

import java.io.File;
import java.sql.SQLException;

public abstract class RecordContentDepOp extends RecordDepOp {
   /**
    * Stays null until initContentFile finds a file; if none is found, the lookup is repeated on
    * every call.
    */
   private File mFile = null;
   public RecordContentDepOp(Environ env,IDeployable depObj) {
       super(env,depObj);
   }
   /**
    * Returns the file's bytes only when the size test allows sending them in the message; a file
    * that is too large, or a missing file, gives null.
    */
   public byte[] getEndpointMsgContent() throws CMSException, SQLException {
      initContentFile();
      if (mFile != null) {
         if (DeploymentUtil.sendContentInMessage(mFile.length())) {
            return DeploymentUtil.createFileByteArray(mFile);
         }
         else {
            logDebug(" record deployment content file: "+mFile.getName()+
              " too big to send in message");
         }
      }
      return null;
   }
   /**
    * The array always has one element, which is null when no content file was found.
    */
   public File[] getEndpointMsgContentFile() throws CMSException, SQLException {
      initContentFile();
      return new File[] {mFile};
   }
   /**
    * The complement of the inline case: true only for a file too large for the message; false when
    * there is no file.
    */
   public boolean bContentTransferRequired() throws CMSException, SQLException {
      initContentFile();
      if (mFile != null) {
         return !DeploymentUtil.sendContentInMessage(mFile.length());
      }
      return false;
   }
   private void initContentFile() throws CMSException, SQLException {
      if (mFile != null) {
         return;
      }
      ObjectId curSnapId = getCurrentSnapshotId();
      if (curSnapId != null) {
         mFile = myData().getSnapshotContentFile(mEnv, curSnapId);
      }
      else {
         mFile = myDO().getRecordContentFile(mEnv, curSnapId);
      }
      logDebug("Record deployment: xml file="+(mFile != null ? mFile.getName() : null)+
         (curSnapId == null?" no ":" ")+"snapshot");
   }
   
}
