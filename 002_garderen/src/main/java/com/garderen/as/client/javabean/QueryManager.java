package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.ejb.IQueryManagerOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.List;

/**
 * This class manages the execution of queries.
 */
public class QueryManager extends QueryManagerBase implements Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(QueryManager.class);
/**
   * Execute a query with a default set of request parameters.
   * @param query The <code>Query</code> instance to be executed.
   * @return List containing the results of the query.
   */
  public static IPagingList execute( Query query ) 
        throws ApplicationException, ValidationException 
  {
    // The type names must stay in the same order as the values in pagingListParams. They identify
    // which server-side execute overload is called.
    String[] pagingListParamTypes = 
    {
      Query.class.getName()
    };

    Object[] pagingListParams =
    {
      query
    };
    
    // Nothing runs here. The list invokes QueryManagerOpsLogic.execute remotely each time size,
    // subList or asList is called, so the query runs once per access.
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.query.QueryManagerOpsLogic", "execute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }
  
  /**
   * Execute a query with a specified set of request parameters.
   * @param query The <code>Query</code> instance to be executed.
   * @param parms The RequestParameters to use for execution.
   * @return List containing the results of the query.
   */
  public static IPagingList execute( Query query, AsObjectRequestParameters parms )
        throws ApplicationException, ValidationException 
  {
    // AsObjectRequestParameters is named explicitly so that the server chooses the overload for
    // that type rather than the RequestParameters one.
    String[] pagingListParamTypes = 
    {
      Query.class.getName(), 
      AsObjectRequestParameters.class.getName()
    };

    Object[] pagingListParams =
    {
      query, 
      parms
    };
    
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.query.QueryManagerOpsLogic", "execute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }
  
  /**
   * Execute a query with a specified set of request parameters.
   * @param query The <code>Query</code> instance to be executed.
   * @param parms The Request Parameters to use for execution.
   * @return List containing the results of the query.
   */
  public static IPagingList execute( Query query, RequestParameters parms )
        throws ApplicationException, ValidationException 
  {
    // RequestParameters is named here, which selects a different server overload from the
    // AsObjectRequestParameters version.
    String[] pagingListParamTypes = 
    {
      Query.class.getName(), 
      RequestParameters.class.getName()
    };

    Object[] pagingListParams =
    {
      query, 
      parms
    };
    
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.query.QueryManagerOpsLogic", "execute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }

  /**
   * Execute a list query with a specified set of request parameters.
   * @param query The <code>Query</code> instance to be executed.
   * @param params The AsObjectRequestParameters to use for execution.
   * @return List containing the results of the query.
   */
  public static List executeListQuery( Query query, AsObjectRequestParameters params )
        throws ApplicationException, AuthorizationException, ValidationException 
  {
        if( log.isDebugEnabled() ) {
            log.debug( "LOG_BEGIN -- com.garderen.as.client.javabean.QueryManager.executeListQuery(Query query,AsObjectRequestParameters params)" );
        }
        
    // Unlike execute, this runs the query immediately and returns the complete result.
    List retValue = QueryManagerBase.executeListQuery( query, params );
        
        if( log.isDebugEnabled() ) {
            log.debug( "LOG_END -- com.garderen.as.client.javabean.QueryManager.executeListQuery(Query query,AsObjectRequestParameters params)" );
        }
        return retValue;
  }
  
  
  /**
   *  @return The logic interface associated with this javabean.
   */
  protected Class getLogicInterface()
  {
    // Ties this bean to the query ops interface.
    return( IQueryManagerOps.class );
  }
}
