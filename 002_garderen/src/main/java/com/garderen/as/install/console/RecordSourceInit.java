/*
 * Creates record sources for the built-in object types, each bound to the JNDI name of the
 * "AppSvcs Resource" data source, with its schema read from an XML resource. Each one gets a fixed
 * id mapped from its name. With overwrite, every record source on that data source except
 * "WfPWSProgImpl" is first deleted. Each createRS call then also deletes any record source of the
 * same name before recreating it. Without overwrite, a record source found by name is kept. Any
 * failure in init is rewrapped as ConfigException.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.common.CMSConstants;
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
 * Installs the RecordSources for all the in-the-box
 * Apps Svcs ObjectTypes.
 */
public class RecordSourceInit implements IConsoleInit
{
	/**
	 * Used only for the debug trace on entry to the bulk delete.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(RecordSourceInit.class);
	/**
	 * @see com.garderen.as.install.console.IConsoleInit#init(com.garderen.cms.client.javabean.CMS, boolean, com.garderen.as.config.component.AppSvcsComponent)
	 */
	public void init(CMS cms, boolean overwrite,AppSvcsComponent asComp) throws ConfigException
	{
		try
		{
			// This JNDI name serves both as the filter for the bulk delete and as the data source
			// stored on each new record source.
			String dataSource = asComp.getDataSourceComponent("AppSvcs Resource").getJNDIName();
			// The bulk delete runs before any creation, so with overwrite the names below are
			// recreated on an emptied data source.
			if(overwrite)
				deleteAppSvcsRecordSource(cms,dataSource);
			// Record sources are created in this order. An exception from one stops the rest.
			createRS(cms, "Site", "resources/recordSourceDefinitions/Site.xml",overwrite,dataSource);
			createRS(cms, "Channel", "resources/recordSourceDefinitions/Channel.xml",overwrite,dataSource);
			createRS(cms, "SiteBusiness", "resources/recordSourceDefinitions/SiteBusiness.xml",overwrite,dataSource);
			createRS(cms, "SiteContentType", "resources/recordSourceDefinitions/SiteContentType.xml",overwrite,dataSource);
			createRS(cms, "StaticFile", "resources/recordSourceDefinitions/StaticFile.xml",overwrite,dataSource);
			createRS(cms, "ObjectType", "resources/recordSourceDefinitions/ObjectType.xml",overwrite,dataSource);
			createRS(cms, "ContentType", "resources/recordSourceDefinitions/ContentType.xml",overwrite,dataSource);			
		}
		catch (Exception e)
		{
		    throw new ConfigException(e);
		}
	}
	
	/**
	 * Create the specified record source if it doesn't exist; with overwrite, it is recreated.
	 * @param recordSourceName
	 * @param resourceName
	 * @throws Exception
	 */
	private void createRS(CMS mcms, String recordSourceName, String resourceName, boolean overwrite,String dataSource)
	throws Exception
	{	
		// Without a CMS the record source is neither looked up nor created.
		if( mcms == null )
			return;

		RecordSource rsrc = null;
		// The result is compared with null below to decide whether the record source already
		// exists.
		rsrc = (RecordSource) mcms.findObjectByName(recordSourceName, CMSConstants.RecordSource.TYPE);
		MsgObject mo;

		// Deleting by name here also removes a same-named record source on another data source,
		// which the bulk delete's data source filter would not match. Clearing rsrc then forces
		// creation.
		if ( overwrite )
		{
			deleteRS(mcms, rsrc, recordSourceName);
			rsrc = null;
		}

		if ( rsrc == null )
		{
			mo = InstallMsg.getMsgObject("21", recordSourceName);
			InstallInit.logDebug(mo);

			RecordSourceBundle rsBundle = new RecordSourceBundle();
			rsBundle.setName(recordSourceName);

			// The id comes from the built-in object type name rather than being generated, so each
			// name is recreated under the same id.
			String newGUID = AsObjectType.mapBuiltinOTNameToRSId(recordSourceName);
			
			ObjectId objId = new ObjectId();
			objId.setId(newGUID);
			rsBundle.setId(objId);
			rsBundle.setDataSource(dataSource);
			
			// The schema is the raw text of the classpath resource, read relative to this class.
			String xmlString = InstallInit.getResourceBody(this.getClass(), resourceName);
			rsBundle.setSchema(xmlString);
			
			rsrc = (RecordSource) mcms.createObject(rsBundle); 
	
		} // Record Source does not exist
	}
	/*
	 * Delete the specified record source
	 */
	private void deleteRS(CMS mcms, RecordSource rsrc, String recordSourceName)
	throws Exception, RemoteException
	{
		// A missing record source means there is nothing to delete, so this returns quietly.
		if ( mcms == null || rsrc == null )
			return;

        MsgObject mo = InstallMsg.getMsgObject("22", recordSourceName);
        InstallInit.logDebug(mo);

		mcms.deleteObject( rsrc.getId() );
	}
	
	
	/*
	 * Delete all record sources with specified data source
	 */
	private void deleteAppSvcsRecordSource(CMS cms, String dataSource)
	throws Exception
	{
		if ( log.isDebugEnabled() )
			log.debug("deleteAppSvcsRecordSource invoked");
        // The query ops are obtained before the try block and released in finally, even when the
        // query or a deletion throws.
        QueryOps queryOps = cms.getQueryOps();
        try
        {
            int i=0;
            //1. create the query
            RecordSourceQuery query = new RecordSourceQuery();
            
            //1.1 specify what you want to be returned
            RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
            // Data source, name and id are requested. The same flags are reused below to read each
            // record source's name.
            flags.setDataSource();
            flags.setName();
            flags.setId();
            query.setReturns(flags);
            
            //1.2 specify which record sources you are interested in
            RecordSourceWhereClause clause = new RecordSourceWhereClause();
            // Only record sources whose data source equals the given JNDI name match.
            clause.checkDataSource(StringQueryOp.EQUAL, dataSource);
            query.setWhereClause(clause);
            
            //2. retrieve the result
            int count = queryOps.getObjectCount(query);
            
            //3. delete the matches
            if(count >= 1)
            {
            	// The count is passed as the result limit, and the loop below indexes bundle up to
            	// count, so it relies on the query returning as many bundles as were counted.
            	CMSObjectBundle[] bundle = queryOps.runObjectQuery(query, count);
                MsgObject mo = InstallMsg.getMsgObject("23", dataSource);
                InstallInit.logDebug(mo);                
                for(i=0 ; i<count ; i++)
                {
                    // Each match is fetched again by id, and its name is read from a bundle built
                    // with the same flags.
                    RecordSource rs = (RecordSource)cms.findObjectById(bundle[i].getId());
                    String rsName = (((RecordSourceBundle)rs.getBundle(flags)).getName());
                    // The record source named "WfPWSProgImpl" is never deleted, even when it
                    // matches the data source.
                    if (!rsName.equals("WfPWSProgImpl"))
                    {
						mo = InstallMsg.getMsgObject("22", rsName);
						InstallInit.logDebug(mo);
						// A failed delete is only logged as message "42", and the loop moves on to
						// the next match.
						try
						{
							cms.deleteObject(rs.getId());
						} catch
							(Exception e)
						{
							mo = InstallMsg.getMsgObject("42", rsName);
							InstallInit.logDebug(mo);
						}
                    }

                    
                }
            }
                 
			
        }  finally{
            if (queryOps != null)
            {
                // Releases the query ops obtained above.
                queryOps.remove();
            }
        }
	}
}
