package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 *  The base Query contains the options and constraints that can apply to
 *  all Query objects. It is an abstract class. The application developer
 *  should use one of the concrete subclasses of Query according to the
 *  type specified in the java doc of the method
 *  <code>getManagedObjects(Query)</code>
 */
public abstract class  Query 
implements Serializable, Cloneable
{
  /*==========================
   *  Inner classes
   *==========================
   */

  public enum QueryType
  {
    AutoPublishReportItem,
    AutoPublishReportItemAbortDetail,
    ExcludedJobItem,
    ManagedObject,
    ExtensibleObject,
    ObjectLabel,
    AsLocale,
    Channel,
    ContentInstance,
    ObjectType,
    ContentType,
    Site,
    SiteContentType,
    SiteBusiness,
    StaticFile,
    MultiTypes,
    ChannelItem,
    ProjectItem,
    Project,
    TranslationGroup,
    Job,
    JobItem, 
    Action,
    ActionEvent
  };

  /**
   * A non-static inner class, so each entry holds a reference to the Query that created it. It can
   * only be built through a Query instance, and serializing an entry also serializes that query.
   */
  public class OrderByEntry implements Serializable
  {
    private IObjectProp property;
    private boolean ascending;

    public OrderByEntry(IObjectProp prop, boolean ascending)
    {
      this.property = prop;
      this.ascending = ascending;
    }

    public IObjectProp getProperty()
    {
      return property;
    }

    public boolean isAscending()
    {
      return ascending;
    }
  }

  /*==========================
   *  member variables
   *==========================
   */

  private WhereClause mWhereClause;
  /**
   * Meant to hold only OrderByEntry objects. getOrderByProperties casts each element and throws
   * ClassCastException on anything else.
   */
  private ArrayList mOrderByList = new ArrayList(1);

 /*==========================
   *    Abstracts
   *==========================
   */

  public abstract QueryType getQueryType();

  public abstract Class getRequestParametersClass();

  public abstract Class getWhereClauseClass();

  /**
   *  <b>This is an internal framework method that should not be
   *  called or used.</b>
   *
   */
  public abstract WhereClause createWhereClause();

  public abstract AsObjectRequestParameters createRequestParameters();

  /*==========================
   *    Methods
   *==========================
   */

  /**
   * Clear previous Query settings.
   */
  public void reset()
  {
    clearWhereClause();
    clearOrderByList();
  }

  /**
   * Set a WhereClause that specifies the filter conditions for this query.
   * This will replace any previous WhereClause that has been set.
   */
  public void setWhereClause(WhereClause clause)
    throws ApplicationException
  {
    // A null clause clears the filter instead of being validated.
    if(clause == null)
    {
      clearWhereClause();
    }
    else
    {
      validateWhereClause(clause);
      this.mWhereClause = clause;
    }
  }

  /**
   * Sets the WhereClause if none is set yet, otherwise adds the clause
   * to the existing WhereClause.
   */
  public void addWhereClause(WhereClause clause)
    throws ApplicationException
  {
    // Only the first clause passes through setWhereClause and its class check. Later clauses are
    // handed to the existing clause's addWhereClause.
    if (this.mWhereClause == null)
      setWhereClause(clause);
    else
      this.mWhereClause.addWhereClause(clause);
  }

  /**
   * Validate that the WhereClause is an instance of class returned from
   * Query.getWhereClauseClass().
   */
  private void validateWhereClause(WhereClause clause)
    throws ApplicationException
  {
    if (clause == null)
      return;

    String haveName = clause.getClass().getName();
    String wantName = getWhereClauseClass().getName();

    // Compares class names exactly, so a subclass of the expected where-clause class is rejected.
    // A class of the same name from another class loader passes.
    if(!haveName.equals(wantName))
    {
      // The message arguments are this query's class name and the expected class name.
      MsgObject mo = ClientCommonMsg.getMsgObject("77",
                                  this.getClass().getName(), wantName);

      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
    }
  }

  /**
   * Get the WhereClause that specifies the filter conditions for this query.
   */
  public WhereClause getWhereClause()
  {
    return(this.mWhereClause); 
  }

  /**
   * Clear the WhereClause.
   */
  public void clearWhereClause()
  {
    this.mWhereClause = null;
  }

  /**
   * This method is obsolete; it always returns an empty set.
   */
  public HashSet getReturns()
  {
    return new HashSet();
  }

  
  /**
   * This method is obsolete and does nothing.
   */
  public void clearReturns() {}
  

  protected void addOrderBy(IObjectProp prop, boolean ascending)
  {
    this.mOrderByList.add(new OrderByEntry(prop, ascending));
  }

  protected void addOrderBy(IObjectProp prop)
  {
    this.mOrderByList.add(new OrderByEntry(prop, true));
  }

  public ArrayList getOrderByList()
  {
    // Returns the live list, not a copy, so changes by the caller change this query's ordering.
    return(this.mOrderByList);
  }

  public void setOrderByList(ArrayList list)
  {
    // Null empties the current list in place, so the field is never set to null here. A non-null
    // list is stored by reference, not copied.
    if (list == null)
      clearOrderByList();
    else
      this.mOrderByList = list;
  }

  public void clearOrderByList()
  {
    // Clears in place, so if the list came from setOrderByList, the caller's list is emptied too.
    mOrderByList.clear();
  }

  /**
   *  <b>This is an internal framework method that should not be
   *  called or used.</b>
   *
   */
  public HashSet getProperties()
  {
    // Union of where and order-by properties; a property used in both appears once.
    HashSet flags = new HashSet();

    HashSet whereFlags = getWhereProperties();
    flags.addAll(whereFlags);

    HashSet orderByFlags = getOrderByProperties();
    flags.addAll(orderByFlags);

    return(flags);
  }

  /**
   *  <b>This is an internal framework method that should not be
   *  called or used.</b>
   *
   */
  public HashSet getWhereProperties()
  {
    HashSet flags = new HashSet();

    if(mWhereClause != null)
    {
      mWhereClause.loadProperties(flags);
    }

    return(flags);
  }

  /**
   *  <b>This is an internal framework method that should not be
   *  called or used.</b>
   *
   */
  public HashSet getOrderByProperties()
  {
    HashSet flags = new HashSet();

    /* add order by properties to flags */
    int numOrderBy = mOrderByList.size();
    for(int i = 0; i < numOrderBy; i++)
    {
      // Sort direction is dropped, and a property ordered twice is listed once.
      OrderByEntry orderEnt = (OrderByEntry) mOrderByList.get(i);
      IObjectProp prop = orderEnt.getProperty();
      flags.add(prop);
    }

    return(flags);
  }

  /**
   * Clone this object.  It is recommended that instead of cloning a
   * query and changing the where clause, that the reset method be used.
   * Important: This will clone the WhereClause and OrderBy list but
   * <ul>
   * <li>Does not clone any referenced ObjectIds in the WhereClause
   * <li>Does not clone any referenced VgnLocale objects in the WhereClause
   * <li>Does not clone any referenced Enumeration objects in the WhereClause
   * </ul>
   */
  public Object clone()
  {
    Query obj = null;
    try
    {
      // Cannot throw, since Query implements Cloneable; the catch only satisfies the compiler.
      obj = (Query) super.clone();
    }
    catch(CloneNotSupportedException ex)
    {
      // Should never happen
    }

    if(mWhereClause != null)
    {
      // super.clone copies references only, so the where clause and the list are copied here to
      // keep the clone's changes away from this query. The list copy is shallow: both queries
      // share the same OrderByEntry objects, whose enclosing query stays the original.
      obj.mWhereClause = (WhereClause) mWhereClause.clone();
    }

    if(mOrderByList != null)
    {
      obj.mOrderByList = (ArrayList) mOrderByList.clone();
    }

    return(obj);
  }
  
}
