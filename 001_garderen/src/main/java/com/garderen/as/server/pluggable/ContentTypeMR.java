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
import com.garderen.cms.client.common.CMSConstantsBase;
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
 * CM modeling registrar for ContentType.
 * 
 */
public class ContentTypeMR extends ObjectTypeMR
{
  //----------------------------------------------------------------------
  // Constants
  //----------------------------------------------------------------------

  /** for logging, auditing, tracing */
  private static final ContextLogger logger = LoggingManager.getContextLogger(ContentTypeMR.class);

  //----------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------

  /**
   * Constructor
   */
  protected ContentTypeMR(ContentType ct, int action)
  {
    super(ct, action);
  }

  //----------------------------------------------------------------------
  // Utils
  //----------------------------------------------------------------------

  protected ObjectId createCMSObject()
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // The type's CM object and root project path must exist before the record source is managed.
    // On create, a record source is made only if the type can create instances.
    ObjectId id = super.createCMSObject();
    manageRecordSource();
    return id;
  }

  /**
   * The record source is removed after the CM object. A missing record source is ignored, so types
   * that never had one delete without error.
   */
  protected void deleteCMSObject()
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.deleteCMSObject();
    manageRecordSource();
  }

  protected void setExtendedData()
  throws ApplicationException, AuthorizationException, ValidationException
  {
    // On create, createCMSObject handles the record source. Here only updates reach the schema
    // check.
    super.setExtendedData();
    if (!isCreate())
    {
      // not on create, because child data (attributes) not there yet
      manageRecordSource();
    }
  }

  /**
   * Create, update or delete the record source, depending on the current
   * action and the 'create instances' property.
   */
  protected void manageRecordSource()
  throws ApplicationException, AuthorizationException, ValidationException
  {
    ObjectType ot = (ObjectType)_mo;
    ObjectTypeData otData = ot.getData();

    // The record source shares the type's name. ObjectTypeMR.updateChangePending looks it up by
    // the same name.
    String rsName = otData.getName();

    // Deletion runs whatever 'create instances' says, since a missing record source is skipped.
    if (isDelete())
    {
      // delete record source as part of deleting content type
      deleteRecordSource(rsName);
      return;

    } else if (isCreate())
    {
      // 'create instances' on creating a content type
      if (otData.canCreateInstances())
      {
        // create record source as part of creating a content type
        String schema = getRecordSourceXML(otData);
        // If a record source with this name already exists, it is returned unchanged. This schema,
        // ACL and data source are then not applied.
        createRecordSource(rsName, otData.getDataSourceLabel(), schema,
            _bundle.getAcl());
      }
      return;

    } else
    {
      // update an existing object
      if (!ot.hasStructuralChanges())
      {
        // Both checks must pass before the schema is rewritten. Non-structural edits never touch
        // the record source.
        logger.trace("RS update=no: no structure change");
        return;
      }

      // A type created without 'create instances' got no record source. updateRecordSource would
      // then fail with OBJECT_NOT_FOUND_ERROR.
      if (!otData.canCreateInstances())
      {
        logger.debug("RS update=no: can't create instances of CT");
        return;
      }

      // structure changed:
      //    update schema, given the current content type structure
      String schema = getRecordSourceXML (otData);
      updateRecordSource(rsName, schema);
    }
  }

  /**
   * Get content type structure in the form of RS schema XML.
   */
  private String getRecordSourceXML(ObjectTypeData otData)
  throws ApplicationException, ValidationException
  {
    String schema = new ObjectTypeOpsLogic().getRecordSourceXML(otData);

    return schema;
  }

  /**
   * Create record source with specified name. If record source with this name
   * already exists, it is returned (creation is ignored).
   *
   * @param name record source name
   * @param dataSourceLabel data source label, may be null
   * @param schema record source schema
   * @param acl access control
   * @return created record source object
   */
  protected static RecordSource createRecordSource(String name, 
      String dataSourceLabel, String schema, AccessControlList acl)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("createRecordSource("
          + DebugUtil.printableString("name", name) + ", "
          + DebugUtil.printableString("dataSourceLabel", dataSourceLabel) + ", "
          + DebugUtil.printableString("schema", schema) + ", "
          + DebugUtil.printableString("acl", acl) + ')');
    }

    RecordSource rsrc = null;
    try
    {
      // The lookup by name first makes creation idempotent: repeated calls return the same record
      // source.
      rsrc = (RecordSource)getCMS().findObjectByName(name,
          CMSConstantsBase.RecordSource.TYPE);
      if (rsrc == null)
      {
        RecordSourceBundle rsBundle = new RecordSourceBundle();
        rsBundle.setName(name);
        rsBundle.setSchema(schema);
        // A null acl or dataSourceLabel leaves that bundle field unset.
        if (acl != null)
          rsBundle.setAcl(acl);
        // A label unknown to the configuration raises ConfigException, which is passed to
        // throwConfigException.
        if (dataSourceLabel != null)
        {
          // CMS keys off datasource component JNDI name
          String dataSource =
            ConfigUtil.getDataSourceComponent(dataSourceLabel).getJNDIName();
          rsBundle.setDataSource(dataSource);
        }
        rsrc = (RecordSource)getCMS().createObject(rsBundle);
      }
    } catch (ConfigException ce)
    {
      throwConfigException(ce, ContentTypeMR.class);
    } catch (RemoteException re)
    {
      throwRemoteException(re, ContentTypeMR.class);
    } catch (CMSException ce)
    {
      throwCMSException(ce, ContentTypeMR.class);
    }

    return rsrc;
  }

  /**
   * Update record source with specified schema.
   *
   * @param name record source name
   * @param schema record source schema
   */
  protected void updateRecordSource(String name, String schema)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("updateRecordSource("
          + DebugUtil.printableString("name", name) + ", "
          + DebugUtil.printableString("schema", schema) + ')');
    }

    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName(name,
          CMSConstantsBase.RecordSource.TYPE);
      // Updating requires an existing record source. A missing one gives OBJECT_NOT_FOUND_ERROR
      // with message "75".
      if (rsrc == null)
      {
        MsgObject mo = ServerPluggableMsg.getMsgObject("75", name);
        throw ApplicationException.getOne(
            ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, mo);
      } else
      {
        // Only the schema is set on the new bundle.
        RecordSourceBundle rsBundle = new RecordSourceBundle();
        rsBundle.setSchema(schema);
        rsrc.setBundle(rsBundle);
      }
    } catch (RemoteException re)
    {
      throwRemoteException(re, ContentTypeMR.class);
    } catch (CMSException ce)
    {
      throwCMSException(ce, ContentTypeMR.class);
    }
  }

  /**
   * Delete record source with given name.
   * If such record source does not exist, its deletion is ignored.
   *
   * @param name record source name
   */
  protected static void deleteRecordSource(String name)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("deleteRecordSource("
          + DebugUtil.printableString("name", name) + ')');
    }

    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName(name,
          CMSConstantsBase.RecordSource.TYPE);
      // A missing record source is not an error, so deleting twice is harmless.
      if (rsrc != null)
      {
        getCMS().deleteObject(rsrc.getId());
      }
    } catch (CMSException ce)
    {
      throwCMSException(ce, ContentTypeMR.class);
    } catch (RemoteException re)
    {
      throwRemoteException(re, ContentTypeMR.class);
    }
  }

  /**
   * Refresh (load data into) record source with given name.
   *
   * @param name record source name
   */
  protected static void refreshRecordSource (String name)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("refreshRecordSource("
          + DebugUtil.printableString("name", name) + ')');
    }

    try
    {
      RecordSource rsrc = (RecordSource)getCMS().findObjectByName(name,
          CMSConstantsBase.RecordSource.TYPE);
      // Refresh is silently skipped when no record source has this name.
      if (rsrc != null)
      {
        getCMS().refreshRecordSource(rsrc.getId());
      }
    } catch (CMSException ce)
    {
      throwCMSException(ce, ContentTypeMR.class);
    } catch (RemoteException re) {
      throwRemoteException(re, ContentTypeMR.class);
    }
  }
}
