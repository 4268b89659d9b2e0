/*
 * Builds the query over content instances of one content type in the site named by the object id,
 * keeping only those last modified before this controller's timestamp. Ids from getExcludedItemIds
 * each add their own NOT_EQUAL clause. The request parameters ask only for identity data.
 */
package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;

import java.util.Map;
import java.util.Set;

public abstract class ContentInstanceAssociationsController extends SiteAssociationsController
{
   private static final long serialVersionUID = -8226291316172852537L;
   
   /**
    * Set once in the constructor. It picks the content type each time getQuery builds a query.
    */
   private String contentTypeId;
   
   public ContentInstanceAssociationsController(String siteId, String contentTypeId, VirtualActionStep step)
   {
      super(siteId, step);
      this.contentTypeId = contentTypeId;
   }
   
   public String getContentTypeId()
   {
      return contentTypeId;
   }
   
   @Override
   protected Query getQuery(Map<String,Object> parameterMap)
      throws ApplicationException
   {
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(contentTypeId));
      ContentInstanceWhereClause clause = new ContentInstanceWhereClause();
      clause.checkSiteRef(ObjectQueryOp.EQUAL, new SiteRef(getObjectId()));
      // Uses this controller's own timestamp rather than a root action's, so instances changed
      // after that moment are left out.
      clause.checkLastModTime(DateQueryOp.BEFORE, getTimestamp());
      
      query.addWhereClause(clause);
      
      Set<String> excludedItemIds = getExcludedItemIds();
      // A null set adds no exclusion. Otherwise each processed id adds one separate clause, so the
      // query grows by one clause per excluded item.
      if( excludedItemIds != null )
      {
         for( String id : excludedItemIds )
         {
            ContentInstanceWhereClause exclusionClause = new ContentInstanceWhereClause();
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
      // Identity return mode is set for both system and user data, so the results carry just
      // enough to identify each instance.
      rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
      return rp;
   }
}
