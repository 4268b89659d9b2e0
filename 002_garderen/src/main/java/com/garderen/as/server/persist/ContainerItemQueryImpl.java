/*
 * Splits a container-item query into sub-queries over sub-containers and leaf items, choosing
 * which ones from the contained results mode of the request parameters. getQuery narrows the
 * stored query to ContainerItemDBQuery, which supplies both sub-queries and the ascending-order
 * flag.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContainerItemDBQuery;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ApplicationException;

import java.util.ArrayList;

public class ContainerItemQueryImpl extends AsObjectPartitionedQueryBaseImpl
{
    protected ContainerItemQueryImpl( Query dbQuery, AsObjectRequestParameters params )
    {
        super( dbQuery, params );
    }
    protected ContainerItemDBQuery getQuery()
    {
        return (ContainerItemDBQuery)super.getQuery();
    }

    protected boolean isSubQueryOrderAscending()
    {
        return getQuery().isSubQueryOrderAscending();
    }
    
    protected ArrayList<AsObjectQueryImplBase> getSubQueries() throws ApplicationException
    {
        ArrayList<AsObjectQueryImplBase> list = new ArrayList<>();
        // The request parameters must be ContainerItemRequestParameters, or this cast fails.
        ContainerItemRequestParameters params = (ContainerItemRequestParameters)getParameters();
        // ALL adds the sub-container query before the leaf item query, and that is the order of
        // the list. Each sub-query is built with these same request parameters.
        switch ( params.getContainedResultsMode() )
        {
            case ALL:
            {
                list.add( getInstance( getQuery().getSubContainerQuery(), getParameters() ) );
                list.add( getInstance( getQuery().getLeafItemQuery(), getParameters() ) );
                break;
            }
            case LEAF_ITEMS_ONLY:
            {
                list.add( getInstance( getQuery().getLeafItemQuery(), getParameters() ) );
                break;
            }
            case SUB_CONTAINERS_ONLY:
            {
                list.add( getInstance( getQuery().getSubContainerQuery(), getParameters() ) );
                break;
            }
        }
        return list;
    }
}
