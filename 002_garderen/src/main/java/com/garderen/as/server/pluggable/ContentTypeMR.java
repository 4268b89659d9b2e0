/*
 * Keeps a CMS record source, named after the content type, in step with the type's own create,
 * delete and update. The lifecycle overrides first let the superclass handle the type's CMS object
 * and then call manageRecordSource, which picks create, delete or schema update from the current
 * action. Each record source is found by name through getCMS().findObjectByName. Config, remote
 * and CMS exceptions are passed to the inherited throw helpers. The static helpers pass
 * ContentTypeMR.class as the source, since they have no instance.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cm.ObjectTypeOpsLogic;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * Management Registrar for the ContentType Managed Object
 */

public class ContentTypeMR extends ObjectTypeMR
{
  private static final ContextLogger logger =
      LoggingManager.getContextLogger( ContentTypeMR.class );

  protected ContentTypeMR( ContentType ct, int action )
  {
    super( ct, action );
  }

  @Override
  protected ObjectId createCMSObject()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    // The superclass creates the type's own CMS object first. The record source is handled
    // afterwards, and the id from the superclass is returned unchanged.
    ObjectId id = super.createCMSObject();
    manageRecordSource();
    return id;
  }

  @Override
  protected void deleteCMSObject()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    // The record source is removed after the type's object. deleteRecordSource does nothing when
    // no record source of that name is found, so calling it here stays harmless even if none was
    // ever created.
    super.deleteCMSObject();
    manageRecordSource();
  }

  @Override
  protected void setExtendedData()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    super.setExtendedData();
    // On create, manageRecordSource already runs from createCMSObject. Skipping it here keeps that
    // branch from running a second time in this method.
    if( !isCreate() )
    {
      manageRecordSource();
    }
  }

  /**
   * Creates, updates or deletes the record source backing this content type, depending on the
   * action.
   *
   * @throws ApplicationException
   * @throws AuthorizationException
   * @throws ValidationException
   */
  protected void manageRecordSource()
      throws ApplicationException, AuthorizationException, ValidationException
  {
    ObjectType ot = (ObjectType)_mo;
    ObjectTypeData otData = ot.getData();
    // The type's name is the record source name for every branch. Renaming a type would therefore
    // point later lookups at a different record source.
    String rsName = otData.getName();

    if( isDelete() )
    {
      deleteRecordSource( rsName );
    }
    else if( isCreate() )
    {
      // Types that cannot create instances get no record source when they are created.
      if( otData.canCreateInstances() )
      {
        String schema = getRecordSourceXML( otData );
        createRecordSource( rsName, otData.getDataSourceLabel(), schema, _bundle.getAcl() );
      }
    }
    else
    {
      // An update rebuilds the schema only when both checks pass. A type with no structural
      // changes, or one that cannot create instances, returns early and leaves any existing record
      // source untouched.
      if( !ot.hasStructuralChanges() )
      {
        logger.debug( "RS update=no: no structure change" );
        return;
      }

      if( !otData.canCreateInstances() )
      {
        logger.debug( "RS update=no: can't create instances of CT" );
        return;
      }

      String schema = getRecordSourceXML( otData );
      // If no record source with this name exists, the update fails with a not-found error rather
      // than creating one.
      updateRecordSource( rsName, schema );
    }
  }

  private String getRecordSourceXML( ObjectTypeData otData )
      throws ApplicationException, ValidationException
  {
    String schema = new ObjectTypeOpsLogic().getRecordSourceXML( otData );
    return schema;
  }

  /**
   * Static, so it can be called without a registrar instance. It returns the record source it
   * found or created.
   */
  protected static RecordSource createRecordSource( String name, String dataSourceLabel, String schema,
      AccessControlList acl ) throws ApplicationException, AuthorizationException, ValidationException
  {
    if( logger.isDebugEnabled() )
    {
      logger
          .debug( "LOG_BEGIN -- createRecordSource(String name, String dataSourceLabel,String schema, AccessControlList acl)" );
      DebugUtil.logParam( logger, "createRecordSource", "name", name );
      DebugUtil.logParam( logger, "createRecordSource", "dataSourceLabel", dataSourceLabel );
      DebugUtil.logParam( logger, "createRecordSource", "schema", schema );
      DebugUtil.logParam( logger, "createRecordSource", "acl", acl );
    }

    // reuse an existing record source of that name, otherwise create one
    RecordSource rsrc = null;
    try
    {
      // An existing record source of the same name is returned as it is. The schema, data source
      // label and ACL arguments are then ignored.
      rsrc = (RecordSource)getCMS().findObjectByName( name, CMSConstants.RecordSource.TYPE );

      if( rsrc == null )
      {
        RecordSourceBundle rsBundle = new RecordSourceBundle();
        rsBundle.setName( name );
        rsBundle.setSchema( schema );
        // A null ACL is simply not set on the bundle.
        if( acl != null )
        {
          rsBundle.setAcl( acl );
        }
        // find the proper dataSource based on its label
        if( dataSourceLabel != null )
        {
          // The data source label is resolved to its JNDI name through configuration. An unknown
          // label surfaces as a ConfigException, which goes to throwConfigException. When the
          // label is null, no data source is set.
          String dataSource =
              ConfigUtil.getDataSourceComponent( dataSourceLabel ).getJNDIName();
          rsBundle.setDataSource( dataSource );
        }
        rsrc = (RecordSource)getCMS().createObject( rsBundle );
      }
    }
    catch( ConfigException e )
    {
      throwConfigException( e, ContentTypeMR.class );
    }
    catch( RemoteException e )
    {
      throwRemoteException( e, ContentTypeMR.class );
    }
    catch( CMSException e )
    {
      throwCMSException( e, ContentTypeMR.class );
    }

    if( logger.isDebugEnabled() )
      logger.debug( "LOG_END -- createRecordSource()" );

    return rsrc;
  }

  protected void updateRecordSource( String name, String schema )
      throws ApplicationException, AuthorizationException, ValidationException
  {
    if( logger.isDebugEnabled() )
    {
      logger.debug( "LOG_BEGIN -- updateRecordSource(String name, String schema)" );
      DebugUtil.logParam( logger, "updateRecordSource", "name", name );
      DebugUtil.logParam( logger, "updateRecordSource", "schema", schema );
    }

    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName( name, CMSConstants.RecordSource.TYPE );

      if( rsrc == null )
      {
        // Passing this as the source ties the not-found error to this registrar instance, unlike
        // the static helpers.
        MsgObject mo = ServerPluggableMsg.getMsgObject( "75", name );
        throw ApplicationException.getOne( ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo );
      }

      // The bundle carries only the new schema. It is applied to the found record source through
      // setBundle.
      RecordSourceBundle rsBundle = new RecordSourceBundle();
      rsBundle.setSchema( schema );

      rsrc.setBundle( rsBundle );
    }
    catch( RemoteException e )
    {
      throwRemoteException( e, ContentTypeMR.class );
    }
    catch( CMSException e )
    {
      throwCMSException( e, ContentTypeMR.class );
    }

    if( logger.isDebugEnabled() )
      logger.debug( "LOG_END -- updateRecordSource()" );
  }

  protected static void deleteRecordSource( String name )
      throws ApplicationException, AuthorizationException, ValidationException
  {
    if( logger.isDebugEnabled() )
    {
      logger.debug( "LOG_BEGIN -- deleteRecordSource(String name)" );
      DebugUtil.logParam( logger, "deleteRecordSource", "name", name );
    }
    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName( name, CMSConstants.RecordSource.TYPE );
      // only delete the record source if it exists
      if( rsrc != null )
      {
        // Deletion goes by the id of the object found by name, so a missing record source never
        // reaches deleteObject.
        getCMS().deleteObject( rsrc.getId() );
      }
    }
    catch( CMSException e )
    {
      throwCMSException( e, ContentTypeMR.class );
    }
    catch( RemoteException e )
    {
      throwRemoteException( e, ContentTypeMR.class );
    }
    if( logger.isDebugEnabled() )
      logger.debug( "LOG_END -- deleteRecordSource(String name)" );
  }

  protected static void refreshRecordSource( String name )
      throws ApplicationException, AuthorizationException, ValidationException
  {
    if( logger.isDebugEnabled() )
    {
      logger.debug( "LOG_BEGIN -- refreshRecordSource(String name)" );
      DebugUtil.logParam( logger, "refreshRecordSource", "name", name );
    }

    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName( name, CMSConstants.RecordSource.TYPE );
      // As with delete, a record source that cannot be found is skipped silently instead of
      // raising an error.
      if( rsrc != null )
        getCMS().refreshRecordSource( rsrc.getId() );
    }
    catch( CMSException e )
    {
      throwCMSException( e, ContentTypeMR.class );
    }
    catch( RemoteException e )
    {
      throwRemoteException( e, ContentTypeMR.class );
    }

    if( logger.isDebugEnabled() )
      logger.debug( "LOG_END -- refreshRecordSource(String name)" );
  }
}
