package com.garderen.as.install.console;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceQuery;
import com.garderen.cms.client.common.RecordSourceWhereClause;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;

/**
 * Creates the AppServices RecordSources on the AppServices datasource.
 * When overwriting, the RecordSources already configured to that datasource
 * are deleted first and then recreated.
 */
public class RecordSourceInit implements IConsoleInit
{

  /**
   * String for the AsLocale record source.
   */
  public final static String localeRecordSource = "resources/recordSourceDefinitions/AsLocale.xml";

  // Context logger for this class
  private final static ContextLogger log = LoggingManager.getContextLogger(RecordSourceInit.class);

  /**
   * Init an instance of the component.
   */

  public void init(CMS mcms, boolean upgrade, AppSvcsComponent asComp)
      throws ConfigException
  {

    // Any failure from the lookups, deletes or creates below is wrapped in ConfigException.
    try
    {

      // Every record source created here is bound to the JNDI name of the "AppSvcs Resource"
      // datasource.
      String dataSource = asComp.getDataSourceComponent(
           "AppSvcs Resource").getJNDIName();

      //When overwriting, delete the AppServices RecordSources existing in this instance
      if(upgrade)
        deleteAppSvcsRecordSource(mcms, dataSource);

      // Initialize the RecordSources.

      createRS(mcms, "ObjectLabel",
          "resources/recordSourceDefinitions/ObjectLabel.xml", upgrade, dataSource);
      // The record sources are created in this fixed order. A failure stops the ones after it.
      createRS(mcms, "AsLocale", localeRecordSource, upgrade, dataSource);
      createRS(mcms, "Site",
          "resources/recordSourceDefinitions/Site.xml", upgrade, dataSource);
      createRS(mcms, "Channel",
          "resources/recordSourceDefinitions/Channel.xml", upgrade, dataSource);
      createRS(mcms, "SiteBusiness",
          "resources/recordSourceDefinitions/SiteBusiness.xml", upgrade, dataSource);
      createRS(mcms, "SiteContentType",
          "resources/recordSourceDefinitions/SiteContentType.xml", upgrade,
          dataSource);
      createRS(mcms, "StaticFile",
          "resources/recordSourceDefinitions/StaticFile.xml", upgrade, dataSource);
      createRS(mcms, "ObjectType",
          "resources/recordSourceDefinitions/ObjectType.xml", upgrade, dataSource);
      createRS(mcms, "ContentType",
          "resources/recordSourceDefinitions/ContentType.xml", upgrade, dataSource);

    }
    catch (Exception e)
    {
      throw new ConfigException(e);
    }
  }

  /**
   * Creates a record source mapping.
   * 
   * @param objName
   *          record source name, identical to object name
   * @param resource
   *          resource with record source definition
   * @param upgrade
   *          if an existing record source is to be replaced
   * @param dataSource
   *          the JNDI name of the datasource
   */
  private void createRS(CMS mcms, String objName, String resource,
                        boolean upgrade, String dataSource) throws Exception
  {

    // With no CMS, nothing is checked or created.
    if (mcms == null) return;

    // Check for the record source.

    RecordSource rsrc = null;

    rsrc = (RecordSource) mcms.findObjectByName(objName,
        CMSConstantsBase.RecordSource.TYPE);

    // On upgrade, the found record source is deleted and recreated so its schema comes from the
    // resource. Without upgrade, an existing one is kept unchanged.
    if (upgrade)
    {
      deleteRS(mcms, rsrc, objName);
      rsrc = null;
    }

    if (rsrc == null)
    {

      MsgObject mo = InstallMsg.getMsgObject("21", objName);
      InstallInit.logDebug(mo);

      RecordSourceBundle rsBundle = new RecordSourceBundle();
      rsBundle.setName(objName);

      // The id is taken from the built-in name mapping instead of being assigned on create.
      String newGUID = AsObjectType.mapBuiltinOTNameToRSId(objName);
      ObjectId objId = new ObjectId();
      objId.setId(newGUID);

      rsBundle.setId(objId);
     

      rsBundle.setDataSource(dataSource);

      String xmlString = InstallInit.getResourceBody(this.getClass(),
          resource);

      rsBundle.setSchema(xmlString);

      rsrc = (RecordSource) mcms.createObject(rsBundle);

    }
  }

  /**
   * Deletes a record source mapping.
   * 
   * @param rsrc
   *          the record source to delete, may be null
   * @param objName
   *          record source name
   */
  private void deleteRS(CMS mcms, RecordSource rsrc, String objName)
      throws Exception, RemoteException
  {

    if (mcms == null) return;

    // A null record source means none was found by name, so there is nothing to delete.
    if (rsrc == null) return;

    MsgObject mo = InstallMsg.getMsgObject("22", objName);
    InstallInit.logDebug(mo);

    mcms.deleteObject(rsrc.getId());

  }


  /**
   * Deletes every record source on dataSource except WfPWSProgImpl. One failed delete is logged
   * and skipped. Query failures are logged and rethrown. queryOps is always released.
   */
  private void deleteAppSvcsRecordSource(CMS cms, String dataSource)
    throws Exception
  {
    if (log.isDebugEnabled())
      log.debug("deleteAppSvcsRecordSource invoked");

    QueryOps queryOps = cms.getQueryOps();

    try
    {
       RecordSourceQuery query = new RecordSourceQuery();

       // Returns
       RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
       flags.setDataSource();
       flags.setName();
       flags.setId();
       query.setReturns(flags);

       // Where
       RecordSourceWhereClause clause = new RecordSourceWhereClause();
       clause.checkDataSource(StringQueryOp.EQUAL, dataSource);
       query.setWhereClause(clause);

       // The count is read first and then used as the result limit. A count of zero skips the
       // query entirely.
       int count = queryOps.getObjectCount(query);

       if(count >= 1)
       {
          CMSObjectBundle[] bundle = queryOps.runObjectQuery(query, count);
          MsgObject mo = InstallMsg.getMsgObject("23", dataSource);
          InstallInit.logDebug(mo);

          // The loop runs to count rather than bundle.length, so the query must return at least
          // count bundles.
          for (int i = 0; i < count;i++)
          {
            RecordSource rs = (RecordSource)cms.findObjectById(bundle[i].getId());
            // The name is read through the same flags used in the query.
            String rsName = rs.getBundle(flags).getName();

            //WfPWSProgImpl is a RecordSource common to all authoring instances, so it is not deleted
            if(!rsName.equals("WfPWSProgImpl"))
            {
              mo = InstallMsg.getMsgObject("22", rsName);
              InstallInit.logDebug(mo);
              // Each delete has its own try block, so one failure does not stop the remaining
              // deletes.
              try
              {
                cms.deleteObject(rs.getId());
              }
              catch(Exception e)
              {
                mo = InstallMsg.getMsgObject("42", rsName);
                InstallInit.logDebug(mo);
                //Do nothing, just log the message and continue deleting the next RecordSource
              }
            }
          }
        }

       } catch (Exception e)
       {
          log.error(e.getMessage(), e);
          throw e;
       } finally
       {
          // Runs on both success and failure, so the query handle is always removed.
          if (queryOps != null)
          {
             queryOps.remove();
          }

       }
     }
}
