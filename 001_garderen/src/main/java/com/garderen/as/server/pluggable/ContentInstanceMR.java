/*
 * Specializes ContentItemMR for ContentInstance objects. On commit it routes the work to a CMS
 * detach, to objectUpdated, or to the inherited path. On create it writes the id of a generated
 * XML file onto the record bundle. It also adds three instance properties to the XML-dirty check.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.ContentInstanceTrackedProp;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.HashSet;

public class ContentInstanceMR extends ContentItemMR
{
  protected static final ContextLogger logger = LoggingManager.getContextLogger(ContentInstanceMR.class);
  
  //>----------- Constructor
  
  protected ContentInstanceMR(ContentInstance ci, int action)
  {
    super(ci, action);
  }
  
  //>----------- Content Instance CMS Operations
  
  protected void commitCMSObject()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // A delete goes to detach only when the instance is marked as detaching; any other delete, and
    // every create, falls through to the inherited commit, while updates go only to objectUpdated.
    if (isDelete() && ((ContentInstance)_mo).isDetaching() )
    {
      detachContentInstance();
    }
    else if (isUpdate())
    {
      objectUpdated();
    }
    else
    {
      super.commitCMSObject();
    }
  }
  
  
  protected void manageSnapshotData()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Only creates get a snapshot; updates and deletes leave the XML file id on the bundle
    // untouched here.
    if (isCreate())
    {
      // Generate the XML file and set its id on the record bundle
      RecordBundle rBundle = (RecordBundle)_bundle;
      rBundle.setXmlFileId(generateXmlFile());
    }
  }
  
  
  
  protected void detachContentInstance()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // The record is detached by the CMS object id inside the instance's content management id;
      // CMS and remote failures are handed to the inherited throw helpers.
      getCMS().detachRecord(_mo.getContentManagementId().getObjectId());  
    }
    catch (CMSException e)
    {
      throwCMSException(e, this);
    }      
    catch (RemoteException e)
    {
      throwRemoteException(e, this);
    }      
  }

  //>----------- XML generation
  
  protected ObjectId generateXmlFile()
    throws ApplicationException, ValidationException, AuthorizationException
  {
    logger.debug("pre-generating XML representation file");
    // The new id is recorded with setTempXmlFileId as well as returned, so both this object and
    // the record bundle end up holding it.
    ObjectId xmlFileId = ManagementRegistrarUtil.createXMLFile(_mo, getRecordSourceId(), getRecordKey());
    setTempXmlFileId(xmlFileId);
    return xmlFileId;
  }
    
  //>----------- XML generation
  
  protected boolean isXmlDirty(HashSet changedPropSet)
  {
    logger.debug("isXmlDirty");
    // Any of the three instance properties below marks the XML dirty; otherwise the decision
    // passes to ContentItemMR, which checks channel associations before asking its own parent.
    for (int i = 0; i < mXmlEffectiveProp.length; i++)
    {
      if(changedPropSet.contains(mXmlEffectiveProp[i]))
      {
        return true;
      }
    }

    return super.isXmlDirty(changedPropSet);
  }

  private static ITrackedProp[] mXmlEffectiveProp =
  {
      ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE,
      ContentInstanceTrackedProp.SUB_RELATION,
      ContentInstanceTrackedProp.RELATION_NAME
  };
  
}
