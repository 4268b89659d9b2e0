/*
 * Forwards program creation and import calls to the IWfPWSHelper held by ObjectWrapper and returns
 * the delegate's ObjectIds unchanged. Instances come from WfOps.getPWSHelper, which wraps the
 * remote helper with the WfOps session.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IWfPWSHelper;

import java.io.Serializable;
import java.rmi.RemoteException;

public class WfPWSHelper extends ObjectWrapper implements Serializable {
   
   public IWfPWSHelper getWrappedWfPWSHelper()
      throws RemoteException{

      // The cast requires the wrapped object to implement IWfPWSHelper, which holds when the
      // wrapper was built by WfOps.getPWSHelper.
      return (IWfPWSHelper)getWrappedObject();
   }



   public ObjectId createAndImportProgram(String progXML, String fileProjPath, String recProjPath, ObjectId[] dependentObjs)
         throws CMSException, RemoteException {
      return getWrappedWfPWSHelper().createAndImportProgram(progXML, fileProjPath, recProjPath, dependentObjs);
     
   }

   /**
    * Differs from the four-argument overload only by passing recId to the delegate.
    */
   public ObjectId createAndImportProgram(String progXML, String fileProjPath, String recProjPath, ObjectId recId, ObjectId[] dependentIds)
         throws CMSException, RemoteException{
      return getWrappedWfPWSHelper().createAndImportProgram(progXML, fileProjPath, recProjPath, recId, dependentIds);
     
   }

   public String getPWSRecordSrcName()
         throws RemoteException{
      // Declares only RemoteException, so no CMSException can come from this call.
      return getWrappedWfPWSHelper().getPWSRecordSrcName();
   }


   public ObjectId createProgramObject(String progXML, String projectPath, ObjectId[] dependentIds)
         throws CMSException, RemoteException{
      return getWrappedWfPWSHelper().createProgramObject(progXML, projectPath, dependentIds);
   }

   public ObjectId importProgram(ObjectId xmlId, String recordProjPath)
         throws CMSException, RemoteException {
      return getWrappedWfPWSHelper().importProgram(xmlId, recordProjPath);
   }

}
