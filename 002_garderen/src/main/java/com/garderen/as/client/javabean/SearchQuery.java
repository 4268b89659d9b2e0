package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.ejb.ISearchQueryOps;
import com.garderen.as.client.ejb.ISearchQueryOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Hashtable;

import javax.ejb.EJB;

/**
 * SearchQuery objects provide the framework for basic search queries.
 */
public class SearchQuery extends SearchQueryBase implements Serializable
{
	public SearchQuery()
	{
		super();
	}


  /**
   * Execute a search query with default <code>RequestParameters</code>
   * @return the result of the query
   */
  public IPagingList execute( ) 
        throws ApplicationException, ValidationException 
  {
    // The query object itself is the first argument. It is read only when the list is accessed, so
    // changes made to it before then affect the result.
    String[] pagingListParamTypes = 
    {
      SearchQuery.class.getName()
    };

    Object[] pagingListParams =
    {
      this
    };
    
    // SearchQueryOpsLogic.execute runs remotely on each size, subList or asList call, not here.
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.search.SearchQueryOpsLogic", "execute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }
  
  /**
   * Execute a search query with <code>RequestParameters</code>
   * @return the result of the query
   */
  public IPagingList execute( RequestParameters parms ) 
        throws ApplicationException, ValidationException 
  {
    String[] pagingListParamTypes = 
    {
      SearchQuery.class.getName(), 
      RequestParameters.class.getName()
    };

    // A null parms is still passed, and its declared type keeps the server overload unambiguous.
    Object[] pagingListParams =
    {
      this, 
      parms
    };
    
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.search.SearchQueryOpsLogic", "execute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }

	/**
	 * Get the user attribute definitions for all attributes on an object type (only).
	 * @param objectType The <code>ObjectType</code> for which the attribute definitions are needed.
	 * @return Array of FQAttributeDefinitionData
	 */
	public static FQAttributeDefinitionData[] getAllUserAttributeDefinitions(
    ObjectType objectType) 
    throws ApplicationException, ValidationException
  {
    // These static lookups call the server immediately, unlike the list-returning methods.
    FQAttributeDefinitionData[] retValue = 
      getLocalOps().getAllUserAttributeDefinitions( objectType );

    return( retValue );
  }

	/**
	 * Get the user searchable attribute definitions for a content type (only).
	 * @param contentType The <code>ContentType</code> for which the attribute definitions are needed.
	 * @return Hashtable of FQAttributeDefinitionData
	 */
	public static Hashtable getUserSearchableAttributeDefinitionHashtable(
    ContentType contentType) 
    throws ApplicationException, ValidationException
  {
    Hashtable retValue = 
      getLocalOps().getUserSearchableAttributeDefinitionHashtable( contentType );

    return( retValue );
  }

	/**
	 * Get the user searchable attribute definitions for an object type (only).
	 * @param objectType The <code>ObjectType</code> for which the attribute definitions are needed.
	 * @return Hashtable of FQAttributeDefinitionData
	 */
	public static Hashtable getUserSearchableAttributeDefinitionHashtable(
    ObjectType objectType) 
    throws ApplicationException, ValidationException
  {
    Hashtable retValue = 
      getLocalOps().getUserSearchableAttributeDefinitionHashtable( objectType );

    return( retValue );
  }

	/**
	 * Get the user searchable attribute definitions for a content type (only).
	 * @param contentType The <code>ContentType</code> for which the attribute definitions are needed.
	 * @return Array of FQAttributeDefinitionData
	 */
	public static FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(
    ContentType contentType) 
    throws ApplicationException, ValidationException
  {
    FQAttributeDefinitionData[] retValue = 
      getLocalOps().getUserSearchableAttributeDefinitions( contentType );

    return( retValue );
  }

	/**
	 * Get the user searchable attribute definitions for an object type (only).
	 * @param objectType The <code>ObjectType</code> for which the attribute definitions are needed.
	 * @return Array of FQAttributeDefinitionData
	 */
	public static FQAttributeDefinitionData[] getUserSearchableAttributeDefinitions(
    ObjectType objectType) 
    throws ApplicationException, ValidationException
  {
    FQAttributeDefinitionData[] retValue = 
      getLocalOps().getUserSearchableAttributeDefinitions( objectType );

    return( retValue );
  }


	/**
	 * Track and execute a search query.
	 * @param info holds the request information that will be tracked. Pass <code>null</code> to omit tracking.
	 * @return List that is the result of executing the query.
	 */
	public IPagingList trackAndExecute( 
    ClientInfo info ) 
    throws ApplicationException, ValidationException 
  {
    // info may be null to skip tracking. Its type name is still listed, so the server resolves the
    // trackAndExecute overload.
    String[] pagingListParamTypes = 
    {
      SearchQuery.class.getName(), 
      ClientInfo.class.getName()
    };

    Object[] pagingListParams =
    {
      this, 
      info
    };
    
    // Because the list calls the server on each access, tracking may be recorded once per access.
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.search.SearchQueryOpsLogic", "trackAndExecute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }

	/**
	 * Track and execute a search query.
	 * @param parms holds the RequestParameters information that will control the scope of the
	 * query result, i.e. the maximum number of matches or the starting record
	 * @param info holds the request information that will be tracked. Pass <code>null</code> to omit tracking.
	 * @return List that is the result of executing the query.
	 */
	public IPagingList trackAndExecute( RequestParameters parms,
    ClientInfo info ) 
    throws ApplicationException, ValidationException 
  {
    String[] pagingListParamTypes = 
    {
      SearchQuery.class.getName(), 
      RequestParameters.class.getName(), 
      ClientInfo.class.getName()
    };

    // The values must stay in the same order as the type names in pagingListParamTypes.
    Object[] pagingListParams =
    {
      this, 
      parms, 
      info
    };
    
    IPagingList retValue = new RemotablePagingList( 
      "com.garderen.as.server.logic.search.SearchQueryOpsLogic", "trackAndExecute", 
      pagingListParams, pagingListParamTypes );

    return( retValue );
  }

 
    public SearchQueryData getData()
    {
        // The cast holds because SearchQueryBase always constructs the base data as
        // SearchQueryData.
        return( (SearchQueryData)(getBaseData()) );
    }

	protected Class getLogicInterface()
	{
		return( ISearchQueryOps.class );
	}

	protected Class getDataObjectClass()
	{
		// This must match the data class created in SearchQueryBase, or getData fails its cast.
		return( SearchQueryData.class );
	}

  /**
   * Failures to obtain the ops object are rethrown with message "10" against SearchQuery.class.
   */
  private final static ISearchQueryOps getLocalOps() throws ApplicationException
  {
    try
    {
      return( (ISearchQueryOps) new SearchQueryOpsBeanHelper().getBean() );
    } catch( ApplicationException e )
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject( "10" );
      throw (ApplicationException) (
        ApplicationException.getOne( SearchQuery.class, mo, e ) );
    }
  }

  private static class SearchQueryOpsBeanHelper {
      @EJB
      private ISearchQueryOpsLocal _opsLocal;
      
      public ISearchQueryOps getBean() throws ApplicationException {
          if( _opsLocal != null ) return _opsLocal;
          return (ISearchQueryOps) OpsFactory.create(ISearchQueryOps.class);
      }
  }
}
