/*
 * Queries channel contents as two parallel sub-queries, a channel query for sub-containers and a
 * managed object query for leaf items, created through the two factory hooks and read back through
 * typed getters. Each ordering method forwards the same request to both sub-queries so the two
 * result sets sort alike, while ordering by id or by publish status adds nothing to either.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;

public class ChannelItemDBQuery extends ContainerItemDBQuery
{
  /**
   * The getters below cast the inherited sub-queries to ChannelDBQuery and ManagedObjectDBQuery,
   * matching the types these hooks create.
   */
  protected ChannelDBQuery getNewSubContainerQuery()
  {
    return new ChannelDBQuery();
  }

  protected ManagedObjectDBQuery getNewLeafItemQuery()
  {
    return new ManagedObjectDBQuery();
  }

  public ChannelDBQuery getSubContainerQuery()
  {
    return ((ChannelDBQuery)super.getSubContainerQuery());
  }

  public ManagedObjectDBQuery getLeafItemQuery()
  {
    return ((ManagedObjectDBQuery)super.getLeafItemQuery());
  }

  public com.garderen.as.client.common.Query.QueryType getQueryType()
  {
    return com.garderen.as.client.common.Query.QueryType.ChannelItem;
  }

  public Class getWhereClauseClass()
  {
    return com.garderen.as.client.common.ChannelItemWhereClause.class;
  }

  public ChannelItemWhereClause createWhereClause()
  {
    return new com.garderen.as.client.common.ChannelItemWhereClause();
  }

  public void setWhereClause(WhereClause opClause) throws ApplicationException
  {
    super.setWhereClause(opClause);
  }

  public void addWhereClause(WhereClause opClause) throws ApplicationException
  {
    super.addWhereClause(opClause);
  }

  /**
   * Leaves both sub-queries unchanged, so no id ordering is applied.
   */
  public void addOrderById()
  {
    return;
  }

  public void addOrderById(boolean orderByAsc)
  {
    return;
  }

  public void addOrderByManagedObjectStatus()
  {
    getSubContainerQuery().addOrderByManagedObjectStatus();
    getLeafItemQuery().addOrderByManagedObjectStatus();
  }

  public void addOrderByManagedObjectStatus(boolean orderByAsc)
  {
    getSubContainerQuery().addOrderByManagedObjectStatus(orderByAsc);
    getLeafItemQuery().addOrderByManagedObjectStatus(orderByAsc);
  }

  public void addOrderByPublishStatus()
  {
    return;
  }

  public void addOrderByPublishStatus(boolean orderByAsc)
  {
    return;
  }

  /**
   * Applies the same sort key to both sub-queries so channels and managed objects order the same
   * way by publish date.
   */
  public void addOrderByPublishDate()
  {
    getSubContainerQuery().addOrderByPublishDate();
    getLeafItemQuery().addOrderByPublishDate();
  }

  public void addOrderByPublishDate(boolean orderByAsc)
  {
    getSubContainerQuery().addOrderByPublishDate(orderByAsc);
    getLeafItemQuery().addOrderByPublishDate(orderByAsc);
  }

  public void addOrderByUnpublishDate()
  {
    getSubContainerQuery().addOrderByUnpublishDate();
    getLeafItemQuery().addOrderByUnpublishDate();
  }

  public void addOrderByUnpublishDate(boolean orderByAsc)
  {
    getSubContainerQuery().addOrderByUnpublishDate(orderByAsc);
    getLeafItemQuery().addOrderByUnpublishDate(orderByAsc);
  }
}
