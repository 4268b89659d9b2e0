/*
 * Persists site business objects and their business associations through two DAOs, around the
 * parent persistor's own work. Create and update run the parent step first, then write the site
 * business row, then one association row per entry; update first deletes all association rows for
 * the id, so the stored set is replaced rather than merged. Removal runs in the opposite order:
 * association rows, then the site business row, then the parent step.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsSiteBusinessAssocDao;
import com.garderen.as.server.persist.dao.AsSiteBusinessDao;
import com.garderen.cms.client.common.ObjectId;

import java.sql.SQLException;

public class SiteBusinessPersistor extends ExtensibleApplicationObjectPersistor {	
	protected void createObjectData(Environ env, ManagedObject mo)
  throws ApplicationException,  AuthorizationException, ValidationException,
  SQLException {
	
    super.createObjectData(env, mo);
    SiteBusinessData 		siteBusData = ((SiteBusiness)mo).getData();
    AsSiteBusinessDao.insert(env, AsSiteBusinessDao.dataToRow(siteBusData));
    // An empty array inserts no association rows; a null array throws NullPointerException in the
    // loop.
    SiteBusinessAssocData sbad[] = siteBusData.getBusinessAssocs();
    for (SiteBusinessAssocData sba : sbad)
    {
    	AsSiteBusinessAssocDao.insert(env, AsSiteBusinessAssocDao.dataToRow(sba));
    }
  }

  protected void updateObjectData(Environ env, ManagedObject mo) 
  throws ApplicationException, AuthorizationException, ValidationException,
  SQLException {
	
    super.updateObjectData(env, mo);
    SiteBusinessData siteBusData = ((SiteBusiness)mo).getData();
    AsSiteBusinessDao.updateByPrimaryKey(env, AsSiteBusinessDao.dataToRow(siteBusData));
    // Deleting by id before reinserting means associations dropped from the object also disappear
    // from storage.
    ObjectId siteCtId = new ObjectId(siteBusData.getId().getId());
    AsSiteBusinessAssocDao.removeBySiteBusinessId(env, siteCtId);
    SiteBusinessAssocData sbad[] = siteBusData.getBusinessAssocs();
    for (SiteBusinessAssocData sba : sbad)
    {
    	AsSiteBusinessAssocDao.insert(env, AsSiteBusinessAssocDao.dataToRow(sba));
    }    
  }

  protected void removeObjectData(Environ env, ManagedObject mo)
  throws ApplicationException, AuthorizationException, ValidationException,
  SQLException {
    ObjectId siteBusId = new ObjectId(((SiteBusiness)mo).getBaseData().getId().getId());
    // Association rows are removed first, before the site business row that shares their id, and
    // the parent step runs last.
    AsSiteBusinessAssocDao.removeBySiteBusinessId(env, siteBusId);
    AsSiteBusinessDao.removeByPrimaryKey(env, siteBusId);   
    super.removeObjectData(env, mo);
  }
  
  
}
