/*
 * Builds database queries over channels: the constructor binds the query to the channel object
 * type, the where-clause hooks tie it to ChannelWhereClause, and the remaining methods add channel
 * properties to the sort order or to the returned data. Ordering methods come in pairs, one using
 * the inherited default direction and one taking an explicit ascending flag, and each pair names a
 * single ChannelProp. Every addReturns method makes the same call, asking for the BASE data return
 * mode, so requesting any one of these fields affects the returned data in the same way.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.translate.ITranslatableJavaBean;

public class ChannelDBQuery
  extends com.garderen.as.client.common.ExtensibleObjectDBQuery
  implements ITranslatableJavaBean
{
  public ChannelDBQuery()
  {
    // Passes the channel type reference so the inherited query logic knows which object type it
    // selects.
    super(Channel.getTypeObjectTypeRef());
  }

  public com.garderen.as.client.common.Query.QueryType getQueryType()
  {
    return com.garderen.as.client.common.Query.QueryType.Channel;
  }

  /**
   * Returns the clause type this query expects, the same class that createWhereClause builds.
   */
  public Class getWhereClauseClass()
  {
    return ChannelWhereClause.class;
  }

  public ChannelWhereClause createWhereClause()
  {
    return new ChannelWhereClause();
  }

  /**
   * Both where-clause methods pass straight to the inherited logic and let its
   * ApplicationException propagate to the caller.
   */
  public void setWhereClause(WhereClause opClause) throws ApplicationException
  {
    super.setWhereClause(opClause);
  }

  public void addWhereClause(WhereClause opClause) throws ApplicationException
  {
    super.addWhereClause(opClause);
  }

  public void addOrderByName()
  {
    addOrderBy(ChannelProp.NAME);
  }

  public void addOrderByName(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.NAME, orderByAsc);
  }

  public void addOrderByDescription()
  {
    addOrderBy(ChannelProp.DESCRIPTION);
  }

  public void addOrderByDescription(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.DESCRIPTION, orderByAsc);
  }

  public void addOrderByActive()
  {
    addOrderBy(ChannelProp.ACTIVE);
  }

  public void addOrderByActive(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.ACTIVE, orderByAsc);
  }

  public void addOrderByParentChannelRef()
  {
    addOrderBy(ChannelProp.PARENT_CHANNEL_REF);
  }

  public void addOrderByParentChannelRef(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.PARENT_CHANNEL_REF, orderByAsc);
  }

  public void addOrderByOrderAsSibling()
  {
    addOrderBy(ChannelProp.ORDER_AS_SIBLING);
  }

  public void addOrderByOrderAsSibling(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.ORDER_AS_SIBLING, orderByAsc);
  }

  public void addOrderByPageRef()
  {
    addOrderBy(ChannelProp.PAGE_REF);
  }

  public void addOrderByPageRef(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.PAGE_REF, orderByAsc);
  }

  public void addOrderBySiteRef()
  {
    addOrderBy(ChannelProp.SITE_REF);
  }

  /**
   * Sorts by SITE_REF in the given direction, the same property that addOrderBySiteRef above uses
   * with the default direction.
   */
  public void addOrderBySiteId(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.SITE_REF, orderByAsc);
  }

  public void addOrderByHideMissingLocales()
  {
    addOrderBy(ChannelProp.HIDE_MISSING_LOCALES);
  }

  public void addOrderByHideMissingLocales(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.HIDE_MISSING_LOCALES, orderByAsc);
  }

  public void addOrderByHideMissingFormats()
  {
    addOrderBy(ChannelProp.HIDE_MISSING_FORMATS);
  }

  public void addOrderByHideMissingFormats(boolean orderByAsc)
  {
    addOrderBy(ChannelProp.HIDE_MISSING_FORMATS, orderByAsc);
  }

  /**
   * Each addReturns method passes BASE to the inherited return-mode adjustment and records nothing
   * about the named property itself.
   */
  public void addReturnsName()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  public void addReturnsDescription()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  public void addReturnsActive()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  public void addReturnsParentChannelRef()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  public void addReturnsOrderAsSibling()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  public void addReturnsPageRef()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }

  public void addReturnsSiteRef()
  {
    adjustSystemDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
  }
}
