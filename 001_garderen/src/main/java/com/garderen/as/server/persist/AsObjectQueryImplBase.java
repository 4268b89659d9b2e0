package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.util.MsgObject;

import java.util.List;

/**
 * Base class for query implementations that fetch counts and results for a Query.
 */
public abstract class AsObjectQueryImplBase
{
	/**
	 * Returns a QueryResultPagingList for the given query and parameters.
	 */
	public static IPagingList preparePagingListQuery(Query query, AsObjectRequestParameters params) throws ValidationException
	{
		// The parameter class is checked before the paging list is built, so a mismatch throws
		// ValidationException here and not later.
		validateParameters(query, params);
		return new QueryResultPagingList(query, params);
	}

	
	
	/**
	 * Executes a count query for the given query (composed of maybe many sub-queries),
	 * returning the total number of Items
	 */
	public static int executeQueryCount(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException
	{
		// Parameters are checked against the query's required class before getInstance is called.
		validateParameters(query, params);
		return getInstance(query, params).fetchQueryCount();
	}
	
	/**
	 * Executes a select query for the given query (composed of maybe many sub-queries),
	 * returning a List of items.
	 */
	public static List executeQuerySelect(Query query, AsObjectRequestParameters params, int fromIndex, int toIndex) throws ApplicationException, ValidationException
	{
		validateParameters(query, params);
		// Parameters are checked against the query's required class before any SQL instance is
		// created.
		return getInstance(query, params).fetchQueryResults(fromIndex, toIndex);
	}

	
	
	/**
	 * Returns an instance appropriate for the given Query.
	 */
	protected static AsObjectQueryImplBase getInstance(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException
	{
		// The query must be non-null, because its type alone selects the implementation.
		switch (query.getQueryType())
		{
			case Action:
				return ActionSqlQuery.newInstance(query, params);
			case ActionEvent:
				return ActionEventSqlQuery.newInstance(query, params);
			case AsLocale:
				return AsLocaleSqlQuery.newInstance(query, params);
			case AutoPublishReportItem:
				return AutoPublishReportItemSqlQuery.newInstance(query, params);
			case AutoPublishReportItemAbortDetail:
				return AutoPublishReportItemAbortDetailSqlQuery.newInstance(query, params);
			case Channel:
				return ChannelSqlQuery.newInstance(query, params);
			case ChannelItem:
				// ChannelItem and ProjectItem share ContainerItemQueryImpl.
				return ContainerItemQueryImpl.newInstance(query, params);
			case ContentInstance:
				return ContentInstanceSqlQuery.newInstance(query, params);
			case ContentType:
				return ContentTypeSqlQuery.newInstance(query, params);
			case ExcludedJobItem:
				return ExcludedJobItemSqlQuery.newInstance(query, params);
			case ExtensibleObject:
				return ExtensibleObjectSqlQuery.newInstance(query, params);
			case Job:
				return JobSqlQuery.newInstance(query, params);
			case JobItem:  
				return JobItemSqlQuery.newInstance(query, params);
			case ObjectLabel:
				return ObjectLabelSqlQuery.newInstance(query, params);
			case ManagedObject:
				return ManagedObjectSqlQuery.newInstance(query, params);
			case MultiTypes:
				return MultiTypesSqlQuery.newInstance(query, params);
			case ObjectType:
				return ObjectTypeSqlQuery.newInstance(query, params);
			case Project:
				return ProjectSqlQuery.newInstance(query, params);
			case ProjectItem:
				return ContainerItemQueryImpl.newInstance(query, params);
			case Site:
				return SiteSqlQuery.newInstance(query, params);
			case SiteBusiness:
				return SiteBusinessSqlQuery.newInstance(query, params);
			case SiteContentType:
				return SiteContentTypeSqlQuery.newInstance(query, params);
			case StaticFile:
				return StaticFileSqlQuery.newInstance(query, params);
			case TranslationGroup:
				return TranslationGroupSqlQuery.newInstance(query, params);
			default:
				// Any query type not listed above fails with INVALID_PARAMETER as an
				// ApplicationException, not a ValidationException.
				MsgObject mo = ServerPersistMsg.getMsgObject("13");
				throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectQueryImplBase.class, mo);
		}			
	}	
	
	/**
	 * Throws a ValidationException if the parameters are not of the class the query requires.
	 */
	protected static void validateParameters(Query query, AsObjectRequestParameters params) throws ValidationException
	{
		// If the query or the params are null, the check is skipped and nothing is thrown.
		if (query != null && params != null)
		{			
			Class parameterClass = query.getRequestParametersClass();
			// isInstance accepts subclasses of the required parameter class, not only the exact
			// class.
			if (!parameterClass.isInstance(params))
			{
				MsgObject mo = ClientCommonMsg.getMsgObject("98", query.getClass().getName(), parameterClass.getName());
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectQueryImplBase.class, mo);
			}
		}
	}
	
	
	
	private Query _query = null;
	private AsObjectRequestParameters _params = null;
	
	/**
	 * Constructor for AsObjectQueryImplBase.
	 */
	protected AsObjectQueryImplBase(Query query, AsObjectRequestParameters params)
	{
		// The query and params are fixed at construction; no setter replaces them.
		_query = query;
		_params = params;
	}

	/** 
	 * This method does nothing on the base class; implementations may override it
	 * with their own custom initialization.
	 */
	protected void initialize(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException
	{
		// does nothing on base class
	}
	
	/**
	 * Returns the query this instance was created for.
	 */
	protected Query getQuery()
	{
		return _query;
	}
	
	/**
	 * Returns the request parameters this instance was created with.
	 */
	protected AsObjectRequestParameters getParameters()
	{
		return _params;
	}

	/**
	 * Fetches and returns the total number of Items for this query
	 */
	protected abstract int fetchQueryCount() throws ApplicationException, ValidationException;
	
	
	
	/**
	 * Fetches and returns a List of the resultObjects for this query that match the current result criteria.
	 */
	protected abstract List fetchQueryResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException;
	
}
