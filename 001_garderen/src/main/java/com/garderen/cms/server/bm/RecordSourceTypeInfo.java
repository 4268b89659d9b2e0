/*
 * Type descriptor for record sources. It gives the JNDI name and object type, and supplies the
 * business object, SQL query object and persistor that generic CMS code uses for this type. The
 * create overloads funnel into one method that casts the bundle and flags to their record-source
 * forms, has RecordSourcePersistor create the object, and wraps the new id in a persistor. Lookup
 * by primary key throws NOT_FOUND when the object is absent, while findByName returns null
 * instead.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.RecordSourceSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.RecordSourcePersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

//
// Type information for
// the RecordSource Bm object type
//
public class RecordSourceTypeInfo extends CMSObjectTypeInfo {

    public String getJNDIName()
    {
	    return "vignette.ejb.cms.RecordSource";
    }
    
    public CMSObjectType getCMSObjectType()
    {
	    return CMSConstantsBase.RecordSource.TYPE;
    }
    
    // Call Persistor Create method 
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle)
	    throws CMSException
    {
 	    // Defaults to not suppressing workflow.
 	    return create(env, bundle, false);
    }

    public ICMSObjectPersistor create(Environ env,
				      CMSObjectBundle bundle,
				      boolean suppressWorkflow) 
	    throws CMSException 
    {
 	    // Passes null flags; casting null to RecordSourceBundleFlags below succeeds and stays
 	    // null.
 	    return create(env, bundle, null, suppressWorkflow);
    }

    public ICMSObjectPersistor create(Environ env, 
		      CMSObjectBundle bundle, 
		      CMSObjectBundleFlags flags, 
		      boolean suppressWorkflow) throws CMSException
    {
            RecordSourceId id;
            // The bundle must be a RecordSourceBundle, and any non-null flags a
            // RecordSourceBundleFlags, or the cast throws ClassCastException.
            id = RecordSourcePersistor.create( env, 
						(RecordSourceBundle)bundle, 
						(RecordSourceBundleFlags)flags,
				                suppressWorkflow);
            return (new RecordSourcePersistor(env, id));
    }
    
    
    // Returns a persistor for the id, or throws NOT_FOUND if it doesn't exist
    public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId id)
	    throws CMSException
    {
      ICMSObjectPersistor persistor = null;
      boolean objectExists = false;
      try 
      {
        // A CMSException from the existence check is rethrown with NOT_FOUND, so a failed check
        // and an absent object carry the same error code.
        objectExists = RecordSourcePersistor.exists(env, id);
      } 
      catch (CMSException ex) 
      {
        // if db exception then must set to no such element here      
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
      }

      if (objectExists) 
      {
        persistor = new RecordSourcePersistor(env, id);
      } 
      else 
      {
        // An absent object is reported with message 5 naming the id and the NOT_FOUND code.
        MsgObject mo = SBmMsg.getMsgObject("5", id);      
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
      }

      return persistor;
    }

  public ICMSObjectPersistor findByName(Environ env, String name)
      throws CMSException 
  {
    ObjectId id = RecordSourcePersistor.findByName(env, name);
    
    ICMSObjectPersistor persistor = null;
    // No match yields null rather than an exception, unlike findByPrimaryKey.
    if (id != null)
      persistor = new RecordSourcePersistor(env, id);
    return persistor; 
  }

  public ObjectId findIdByName(Environ env, String name) throws CMSException
  {
      try
      {
          // Any exception is wrapped here, while findIdByProjectPath below wraps only
          // SQLException.
          return RecordSourceDb.findIdByName(env, name);
      } catch (Exception e)
      {
          throw CMSException.getOne(this, e);
      }
   }

  public ObjectId findIdByProjectPath(Environ env, String projectPath)
           throws CMSException
  {
      try
      {
          return RecordSourceDb.findIdByProjectPath(env, projectPath);
      } catch (SQLException e)
      {
          throw CMSException.getOne(this, e);
      }
  }

  public boolean isGroupItem()
  {
    // Both isGroupItem and isExportable return true for every record source.
    return true;
  }

  public boolean isExportable()
  {
    return true;
  }

    public CMSObjectBm getBusinessObject() throws CMSException
    {
	    return new RecordSourceBm();
    }
    
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {
	    return new RecordSourceSqlQuery();
    } 
    
    public ICMSObjectPersistor getPersistor(Environ env, ObjectId id)
        throws CMSException
    {
            // Builds the persistor without checking that the id exists, unlike findByPrimaryKey.
            return new RecordSourcePersistor(env, id);
    }
        
}
