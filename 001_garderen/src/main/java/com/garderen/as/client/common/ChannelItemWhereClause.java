/*
 * Builds filters over channel contents by holding a channel where clause for sub-containers and a
 * managed object where clause for leaf items. Each check method applies the same operator and
 * value to both clauses, so one condition constrains channels and managed objects alike; the typed
 * getters cast the inherited clauses to the types the factory hooks create. The parent channel
 * check is the one place where the two sides use differently named conditions.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;

public class ChannelItemWhereClause extends ContainerItemWhereClause
  implements ITranslatableJavaBean
{
  protected ChannelWhereClause getNewSubContainerWhereClause()
  {
    return new com.garderen.as.client.common.ChannelWhereClause();
  }

  protected ManagedObjectWhereClause getNewLeafItemWhereClause()
  {
    return new ManagedObjectWhereClause();
  }

  /**
   * The cast here depends on the sub-container clause being the ChannelWhereClause type that the
   * hook above creates.
   */
  public ChannelWhereClause getSubContainerWhereClause()
  {
    return ((ChannelWhereClause)super.getSubContainerWhereClause());
  }

  public ManagedObjectWhereClause getLeafItemWhereClause()
  {
    return ((ManagedObjectWhereClause)super.getLeafItemWhereClause());
  }

  public void addWhereClause(WhereClause opClause)
    throws ApplicationException
  {
    super.addWhereClause(opClause);
  }

  /**
   * One id condition goes to both clauses, so a single reference test is added to the channel
   * clause and to the managed object clause.
   */
  public void checkId(ObjectQueryOp op, ManagedObjectRef value)
  {
    getSubContainerWhereClause().checkId(op, value);
    getLeafItemWhereClause().checkId(op, value);
  }

  public void checkManagedObjectStatus(StringQueryOp op, ManagedObjectStatus value)
  {
    getSubContainerWhereClause().checkManagedObjectStatus(op, value);
    getLeafItemWhereClause().checkManagedObjectStatus(op, value);
  }

  public void checkPublishDate(DateQueryOp op, Date value)
  {
    getSubContainerWhereClause().checkPublishDate(op, value);
    getLeafItemWhereClause().checkPublishDate(op, value);
  }

  public void checkUnpublishDate(DateQueryOp op, Date value)
  {
    getSubContainerWhereClause().checkUnpublishDate(op, value);
    getLeafItemWhereClause().checkUnpublishDate(op, value);
  }

  public void checkLastPublishDate(DateQueryOp op, Date value)
  {
    getSubContainerWhereClause().checkLastPublishDate(op, value);
    getLeafItemWhereClause().checkLastPublishDate(op, value);
  }

  public void checkLastUnpublishDate(DateQueryOp op, Date value)
  {
    getSubContainerWhereClause().checkLastUnpublishDate(op, value);
    getLeafItemWhereClause().checkLastUnpublishDate(op, value);
  }

  /**
   * Channels are matched on their parent channel reference, while leaf items are matched through
   * checkChannel with the same operator and reference.
   */
  public void checkParentChannelRef(ObjectQueryOp op, ChannelRef value)
  {
    getSubContainerWhereClause().checkParentChannelRef(op, value);
    getLeafItemWhereClause().checkChannel(op, value);
  }

  public void checkFurlName(StringQueryOp op, String value)
  {
    getSubContainerWhereClause().checkFurlName(op, value);
    getLeafItemWhereClause().checkFurlName(op, value);
  }

  /**
   * Passes the case-sensitivity flag unchanged to both clauses.
   */
  public void checkFurlName(StringQueryOp op, String value, boolean caseSensitive)
  {
    getSubContainerWhereClause().checkFurlName(op, value, caseSensitive);
    getLeafItemWhereClause().checkFurlName(op, value, caseSensitive);
  }
}
