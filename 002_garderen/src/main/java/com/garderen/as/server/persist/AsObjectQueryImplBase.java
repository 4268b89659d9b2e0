package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ExtensibleObjectDBQuery;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.MsgObject;

import java.util.List;

/**
 * Root of the query implementations. The static entry points pick the concrete class from the
 * query type, and subclasses supply the count and the page of results.
 */
public abstract class AsObjectQueryImplBase
{
    /**
     * Convenience method that returns the PagingList object for the query.
     * @param query
     * @param parms
     * @return
     */
    public static IPagingList preparePagingListQuery(Query query, AsObjectRequestParameters parms)
    throws ValidationException
    {
        // Checked up front so that mismatched parameters fail when the paging list is created.
        validateParameters(query, parms);
        return new QueryResultPagingList(query, parms);
    }

    /**
     * Execute the specified query.
     * This version is for queries that can fetch their own counts,
     * such as partitioned queries (PagingLists). 
     * @param query
     * @param parms
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static int executeQueryCount(Query query, AsObjectRequestParameters parms)
    throws ApplicationException, ValidationException
    {
        // Unlike executeQuerySelect, the parameters are not validated here.
        return getInstance(query, parms).fetchQueryCount();
    }

    /**
     * Execute the specified query.
     * This version is for queries that can fetch their own selects
     * and return the data directly, such as partitioned queries (PagingLists). 
     * @param query
     * @param parms
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static List executeQuerySelect(Query query, AsObjectRequestParameters parms, int fromIndex, int toIndex)
    throws ApplicationException, ValidationException
    {
        validateParameters(query, parms);
        return getInstance(query, parms).fetchQueryResults(fromIndex, toIndex);
    }

    /**
     * Returns the specific query instance.
     * @param query
     * @param parms
     * @return
     * @throws ApplicationException
     */
    protected static AsObjectQueryImplBase getInstance(Query query, AsObjectRequestParameters parms)
    throws ApplicationException
    {
        // The query must not be null. Every branch builds a new instance, so no state is shared
        // between executions.
        switch (query.getQueryType()) {
            // query objects by type
            case AutoPublishReportItem:
                return new AutoPublishReportItemSqlQuery(query, parms);
            case AutoPublishReportItemAbortDetail:
                return new AutoPublishReportItemAbortDetailSqlQuery(query, parms);
            case Channel:
                ChannelSqlQuery chQuery = new ChannelSqlQuery(query, parms);
                // Types with a fixed object type take it from their bean class.
                chQuery.setObjectType(Channel.getTypeObjectTypeRef());
                return chQuery;
            case ChannelItem:
                // Channel items and project items share one container-item implementation.
                return new ContainerItemQueryImpl(query, parms);
            case ContentInstance:
                ContentInstanceSqlQuery ciQuery = new ContentInstanceSqlQuery(query, parms);
                // The cast requires a content instance query to be a ContentInstanceDBQuery, or it
                // fails with a ClassCastException. The extensible object case below has the same
                // rule.
                ciQuery.setObjectType(((ContentInstanceDBQuery)query).getObjectTypeRef());
                return ciQuery;
            case ContentType:
                ContentTypeSqlQuery contentTypeQuery = new ContentTypeSqlQuery(query, parms);
                contentTypeQuery.setObjectType(ContentType.getTypeObjectTypeRef());
                return contentTypeQuery;
            case ExcludedJobItem:
                return new ExcludedJobItemSqlQuery(query, parms);
            case ExtensibleObject:
                ExtensibleObjectSqlQuery exQuery = new ExtensibleObjectSqlQuery(query, parms);
                exQuery.setObjectType(((ExtensibleObjectDBQuery)query).getObjectTypeRef());
                return exQuery;
            case ManagedObject:
                return new ManagedObjectSqlQuery(query, parms);
            case MultiTypes:
                return new MultiTypesSqlQuery(query, parms);
            case ObjectType:
                ObjectTypeSqlQuery objectTypeQuery = new ObjectTypeSqlQuery(query, parms);
                // Object type queries use a fixed reference rather than one read from the query.
                objectTypeQuery.setObjectType(new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE"));
                return objectTypeQuery;
            case Project:
                return new ProjectSqlQuery(query, parms);

            case ProjectItem:
                return new ContainerItemQueryImpl(query, parms);
            case Site:
                SiteSqlQuery siteQuery = new SiteSqlQuery(query, parms);
                siteQuery.setObjectType(Site.getTypeObjectTypeRef());
                return siteQuery;
            case StaticFile:
                StaticFileSqlQuery sfQuery = new StaticFileSqlQuery(query, parms);
                sfQuery.setObjectType(StaticFile.getTypeObjectTypeRef());
                return sfQuery;
            default:
                // Any query type not listed here fails with an invalid-parameter error.
                MsgObject msg = ServerPersistMsg.getMsgObject("13"); // invalid or incorrect query type
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectQueryImplBase.class, msg);
        }
    }

    /**
     * Ensures that the query an parameters go together.
     * @param query
     * @param parms
     * @throws ValidationException
     */
    protected static void validateParameters(Query query, AsObjectRequestParameters parms)
    throws ValidationException
    {
        // A null query or null parameters skip the check entirely.
        if (query != null && parms != null) {
            // Passes for the declared parameters class or any subclass of it.
            if (!query.getRequestParametersClass().isInstance(parms)) {
                MsgObject msg = ClientCommonMsg.getMsgObject("98", 
                    query.getClass().getName(), query.getRequestParametersClass().getName());
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, AsObjectQueryImplBase.class, msg);
            }
        }
    }

    private Query _query = null;
    private AsObjectRequestParameters _params = null;

    /**
     * Keeps the references as given; getQuery and getParameters return these same objects.
     */
    protected AsObjectQueryImplBase(Query query, AsObjectRequestParameters params)
    {
        _query = query;
        _params = params;
    }

    protected Query getQuery()
    {
        return _query;
    }

    protected AsObjectRequestParameters getParameters()
    {
        return _params;
    }

    /**
     * Fetch the query count as implemented by the subclass.
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    protected abstract int fetchQueryCount()
    throws ApplicationException, ValidationException;

    /**
     * Fetch the query results as implemented by the subclass.
     * @param fromIndex
     * @param toIndex
     * @return
     * @throws ApplicationException
     * @throws ValidationException
     */
    protected abstract List fetchQueryResults(int fromIndex, int toIndex)
    throws ApplicationException, ValidationException;
}
