/*
 * Builds the query over static files of the site named by the object id, keeping only those last
 * modified before this controller's timestamp. Each id from getExcludedItemIds adds its own
 * NOT_EQUAL clause. The request parameters ask only for identity data.
 */
package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;

import java.util.Map;
import java.util.Set;

public abstract class FileAssociationsController extends SiteAssociationsController
{
   private static final long serialVersionUID = 8225375662201532400L;
   
   public FileAssociationsController(String siteId, VirtualActionStep step)
   {
      super(siteId, step);
   }
   
   @Override
   protected Query getQuery(Map<String,Object> parameterMap) 
      throws ApplicationException
   {
      Query query = new StaticFileDBQuery();
      
      StaticFileWhereClause clause = new StaticFileWhereClause();
      clause.checkSiteRef(ObjectQueryOp.EQUAL, new SiteRef(getObjectId()));
      clause.checkLastModTime(DateQueryOp.BEFORE, getTimestamp());
      
      // The site and time checks become the query's base clause through setWhereClause, and the
      // exclusion clauses below are added after it.
      query.setWhereClause(clause);
      
      Set<String> excludedItemIds = getExcludedItemIds();
      // A null set adds no exclusions. Otherwise there is one clause per excluded content
      // management id.
      if( excludedItemIds != null )
      {
         for( String id : excludedItemIds )
         {
            StaticFileWhereClause exclusionClause = new StaticFileWhereClause();
            exclusionClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL, new ManagedObjectVCMRef(id));
            query.addWhereClause(exclusionClause);
         }
      }
      
      return query;
   }
   
   @Override
   protected RequestParameters getRequestParameters(Query query, Map<String,Object> parameterMap)
   {
      RequestParameters rp = new RequestParameters();
      // Both system and user data come back in identity mode only. Both arguments are ignored.
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      return rp;
   }
}
