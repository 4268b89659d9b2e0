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
import com.garderen.cms.client.javabean.Record;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.rmi.RemoteException;
import java.util.HashSet;

/**
 * This class is the Management Registrar for the Content Instance Managed Object.
 */

public class ContentInstanceMR extends ContentItemMR
{
  protected final static ContextLogger logger =
      LoggingManager.getContextLogger( ContentInstanceMR.class );

  protected ContentInstanceMR( ContentInstance ci, int action )
  {
    super( ci, action );
  }

  /**
   * The default delete behavior is overridden to handle the detaching functionality
   */
  @Override
  protected void commitCMSObject()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    // This detaches a content instance from its filtered
    // relation and does not actually delete the object
    if ( isDelete() && ((ContentInstance)_mo).isDetaching() )
    {
      // This is checked before the update branch. A detaching delete keeps the record and only
      // removes it from its filtered relation, while a plain delete still falls through to the
      // superclass.
      detachContentInstance();
    }
    else if ( isUpdate() )
    {
      // we do the "update in place" here
      objectUpdated();
    }
    else
    {
      // Only create and a non-detaching delete reach the superclass. Updates are applied in place
      // by objectUpdated and never call it.
      super.commitCMSObject();
    }
  }

  @Override
  protected void manageSnapshotData()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    // Only a create sets the XML file id on the bundle. Update and delete do nothing here, and the
    // superclass version is never called.
    if ( isCreate() )
    {
      // create should have a set xml file id
      RecordBundle rBundle = (RecordBundle)_bundle;
      rBundle.setXmlFileId( ManagementRegistrarUtil.createXMLFile( _mo,
          rBundle.getRecordSourceId(), rBundle.getKey() ) );
    }
  }

  /**
   * Detaches this content instance from its parent filtered relation without deleting it
   *
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  protected void detachContentInstance()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      // Acts on the record behind the content management id, without deleting the object.
      getCMS().detachRecord( _mo.getContentManagementId().getObjectId() );
      return;
    }
    catch ( CMSException e )
    {
      throwCMSException( e, this );
    }
    catch ( RemoteException e )
    {
      throwRemoteException( e, this );
    }
  }

  @Override
  protected ObjectId generateXmlFile()
      throws ApplicationException, ValidationException, AuthorizationException
  {
    ObjectId xmlFileId = null;
    try
    {
      logger.debug( "pre-generating XML representation file" );
      // The record key and the record source id together identify the record that the XML file
      // represents.
      Object[] key = ((Record)_cmsObject).getKey();
      xmlFileId = ManagementRegistrarUtil.createXMLFile( _mo, getRecordSourceId(), key );
    }
    catch ( CMSException e )
    {
      throwCMSException( e, this );
    }
    catch ( RemoteException e )
    {
      throwRemoteException( e, this );
    }
    return xmlFileId;
  }

  // properties whose change affects the XML representation
  private static ITrackedProp[] mXmlEffectiveProp = {
      ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE,
      ContentInstanceTrackedProp.SUB_RELATION, ContentInstanceTrackedProp.RELATION_NAME };

  @Override
  protected boolean isXmlDirty( HashSet changedPropSet )
  {
    logger.debug( "isXmlDirty" );
    // Any one of the tracked properties above marks the XML as dirty. Otherwise the superclass
    // decides.
    for ( int i = 0; i < mXmlEffectiveProp.length; i++ )
    {
      if ( changedPropSet.contains( mXmlEffectiveProp[i] ) )
      {
        return true;
      }
    }
    return super.isXmlDirty( changedPropSet );
  }
}
