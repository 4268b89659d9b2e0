package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASRuntimeException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Where clause for extensible objects. Plain attributes become terms in the inherited termList,
 * while virtual attributes let their definition add whatever terms it needs.
 */
public class ExtensibleObjectWhereClause extends ManagedObjectWhereClause
    implements ITranslatableJavaBean, Cloneable
{
  public ExtensibleObjectWhereClause()
  {}

  // ------------------------------------------------------------------------
  // ISearchable Methods
  // ------------------------------------------------------------------------

  /**
   * Adds a where clause to the list of existing ones.
   * 
   * @param where The WhereClause to append.
   * @see WhereClause
   */
  public void addWhereClause(WhereClause where) throws ApplicationException
  {
    super.addWhereClause(where);
  }

  // ------------------------------------------------------------------------
  // Public Methods
  // ------------------------------------------------------------------------

  /**
   * Adds an extensible attribute to the WHERE clause for the query.
   *
   * @param attr The attribute to compare.
   * @param op The type of query operation to perform.
   * @param val The value to compare the attribute against.
   */
  public void checkExtensibleAttribute(String attr, IQueryOp op, Object val)
  {
    // Extensible attributes take the same path as every other attribute, including the virtual
    // attribute check.
    checkAttribute(attr, op, val);
  }

  /**
   * Adds an attribute to the WHERE clause for the query. Virtual attributes
   * are delegated to their attribute definition.
   *
   * @param attr The attribute to compare.
   * @param op The type of query operation to perform.
   * @param val The value to compare the attribute against.
   */
  public void checkAttribute(String attr, IQueryOp op, Object val)
  {
    if (VirtualAttributes.isVirtualAttribute(attr))
    {
      try
      {
        // Virtual attributes are checked case-sensitively here. The checked ApplicationException
        // is rethrown unchecked because this method declares none, keeping its error code and
        // message.
        VirtualAttributes.getAttributeDefinition(attr).checkAttribute(this, op, val, true);
      }
      catch (ApplicationException e)
      {
        throw ASRuntimeException.getOne(e.getErrorCode(), e.getMsgObject(), e);
      }
    }
    else
    {
      termList.add(new WhereTerm(new ManagedObjectAttributeProp(attr), op, val));
    }
  }

  /**
   * Adds an attribute to the WHERE clause for the query, optionally comparing
   * without regard to case.
   *
   * @param attr The attribute to compare
   * @param op The type of query operation to perform
   * @param val The value to compare the attribute to.
   * @param caseSensitive True if this is a case sensitive comparison.
   */
  public void checkAttribute(String attr, StringQueryOp op, Object val, boolean caseSensitive)
  {
    if (caseSensitive)
    {
      // A case-sensitive request takes the general path with the operator unchanged.
      checkAttribute(attr, op, val);
    }
    else
    {
      // Check for virtual attributes
      //
      if (VirtualAttributes.isVirtualAttribute(attr))
      {
        try
        {
          VirtualAttributes.getAttributeDefinition(attr).checkAttribute(this, op, val,
              caseSensitive);
        }
        catch (ApplicationException e)
        {
          throw ASRuntimeException.getOne(e.getErrorCode(), e.getMsgObject(), e);
        }
      }
      else // Traditional Attributes
      {
        // The no-case operator is found by the int value of the case-sensitive one, so the two
        // operator sets must use the same values for matching operations.
        StringNoCaseQueryOp noCaseOp = StringNoCaseQueryOp.getInstance(op.getValue());

        termList.add(new WhereTerm(new ManagedObjectAttributeProp(attr), noCaseOp, val));
      }
    }
  }

  public Object clone()
  {
    return super.clone();
  }

}
