package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ExistsQueryOp;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.SubqueryOp;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

//**********************************************************************
//
// <code>WhereClause</code> contains a list of where terms that are
// combined using logical AND or OR.  This class is not instantiable.
// Use one of its subclasses instead.
//
//**********************************************************************
public abstract class WhereClause implements Serializable, Cloneable
{
  /** Defaults match to ALL */
  protected boolean         matchAny = false;

  /** List of the elements of the where clause
   *  The elements are defined by the {@link WhereTerm} class or 
   *  one of the enclosed subclasses.
   */

  protected ArrayList       termList = new ArrayList();

  //------------------------------------------------------------------
  /** Reset this <code>WhereClause</code> to its base state for reuse. */
  public void reset()
  {
    this.matchAny = false;
    // Clears the list in place rather than replacing it, so a list handed in through setTermList
    // or read through getTermList is emptied for every holder.
    this.termList.clear();
  }

  //------------------------------------------------------------------
  /**
   * Pass in true to match any criteria in the where clause.
   * Set to false to match all criteria (the default).
   */
  public void setMatchAny(boolean val)
  {
    matchAny = val;
  }

  //------------------------------------------------------------------
  /**
   * Get whether to match any criteria in the where clause.
   * Returns <code>false</code> if matching all criteria (the default) or
   * returns <code>true</code> if matching any criteria.
   */
  public boolean getMatchAny()
  {
    return matchAny;
  }
  
  //------------------------------------------------------------------
  /** 
   * Returns the <code>WhereClause</code>'s list of <code>WhereTerm</code> objects. 
   * The objects in this list are considered to be joined together using the
   * logical operator specified by the <code>getMatchAny()</code> method.
   */
  public ArrayList getTermList() {
    // This is the live list, not a copy; elements added through it skip the checks in setTermList
    // and addWhereClause.
    return termList;
  }

  //------------------------------------------------------------------
  /**
   * Replaces the <code>WhereClause</code>'s list of <code>WhereTerm</code> objects. 
   * The objects in this list are considered to be joined together using the
   * logical operator specified by the <code>getMatchAny()</code> method.
   * 
   * <p>The given <code>list</code> itself becomes the <code>WhereClause</code>'s 
   * internal list; it is not copied.  
   * Please be aware that the actual <code>WhereTerm</code> objects stored in
   * <code>list</code> will <em>not</em> be cloned, so changes to objects in
   * <code>list</code> can affect the results of queries.
   * 
   * @param  list  A list of <code>WhereTerm</code> objects joined together using
   *               the logical operator specified by the <code>getMatchAny()</code> 
   *               method.
   */
  public void setTermList(ArrayList list) {
    // A null list fails here with NullPointerException. Rejecting a list that reaches this clause
    // at any depth keeps the recursive walks below from looping forever.
    if (this.containsThis(list)) {
      throw new IllegalArgumentException("Where clause contains a circular reference to itself.");
    }
    
    this.termList = list;
  }

  //------------------------------------------------------------------
  /** Add one single WhereTerm to the list of terms */
  public void addWhereTerm(WhereTerm term)
  {
    this.termList.add(term);
  }
  
  //------------------------------------------------------------------
  /** Add one single WhereClause to the list of terms at the same level */
  public void addWhereClause(WhereClause clause) throws ApplicationException
  {
	if (clause == null) {
	  return;
	}
	// Null is ignored above; this clause itself or a clause of another concrete class raises
	// ApplicationException and nothing is added.
	this.validateWhereClause(clause);

	this.termList.add(clause);
  }
  
  /** Check to make sure that the clause is valid on this WhereClause */
  private void validateWhereClause(WhereClause clause) throws ApplicationException
  {
	if (clause == null) {
	  return;
	}
	if (clause == this) {
	  MsgObject mo = ClientCommonMsg.getMsgObject("97");
	  throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                        this,
                                        mo);
	}
	
	// Compares exact runtime class names, so even a subclass of this clause's class is refused;
	// nested clauses must be the same concrete type.
	String haveName = clause.getClass().getName();
	String wantName = this.getClass().getName();
	  
    if (!haveName.equals(wantName)) {
	  MsgObject mo = ClientCommonMsg.getMsgObject("77", 
                                                  haveName,
                                                  wantName);
	  throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                        this,
                                        mo);
	  }
  }
  
  /** Add an empty sub WhereClause whose parameters can be filled later. */
  public WhereClause addEmptyNestedWhereClause()
  {
	WhereClause nested = null;
	try {
	  // Needs an accessible no-argument constructor on the concrete subclass. Failures are
	  // swallowed and null comes back if instantiation fails; the new clause has this clause's
	  // class and is not this, so validation passes.
	  nested = (WhereClause)this.getClass().newInstance();
	  this.addWhereClause(nested);
	} catch(InstantiationException ex) {
	} catch(IllegalAccessException ex) {
	} catch(ApplicationException ex) {
	}

	return nested;
  }

  /** Where term that tests a property against a SQL subquery. */
  public static class SubqueryWhereTerm extends WhereTerm {
    private String _subQuerySql;
    private List<Object> _subQueryParams;
    
    public SubqueryWhereTerm(IObjectProp prop, 
                             SubqueryOp op,
                             String subQuerySql,
                             List<Object> subQueryParams)
    {
      // Subquery terms carry no value; the SQL and parameter list are kept by reference.
      super(prop, op, null);
      _subQuerySql = subQuerySql;
      _subQueryParams = subQueryParams;
    }
    
    public String getSubQuerySql()
    {
      return _subQuerySql;
    }
    
    public List<Object> getSubQueryParams()
    {
      return _subQueryParams;
    }
  }
  
  public void checkSubquery(IObjectProp prop,
                            SubqueryOp op,
                            String subQuerySql,
                            List subQueryParams)
  {
      // Appended directly with no validation; the untyped list is stored as List<Object> without
      // copying.
      termList.add(new SubqueryWhereTerm(prop, op, subQuerySql, subQueryParams));
  }

  /**
   * Not static, so each instance keeps a reference to the enclosing WhereClause and must be
   * created through one (clause.new ExistsWhereTerm(...)); serializing the term also serializes
   * that clause.
   */
  public class ExistsWhereTerm extends WhereTerm
  {
    private ExistsQueryOp _existsOp;
    public ExistsWhereTerm(ExistsQueryOp existsOp,//EXISTS or NOT_EXISTS (not the IN_LIST or NOT_IN_LIST)
                           IObjectProp prop, 
                           InQueryOp op, 
                           List values)
    {
      super(prop, op, values);
      _existsOp = existsOp;
    }
  
    public ExistsWhereTerm(ExistsQueryOp existsOp,//EXISTS or NOT_EXISTS (not the EQUAL or NOT_EQUAL)
                           IObjectProp prop, 
                           IQueryOp op, 
                           Object value)
    {
      super(prop, op, value);
      _existsOp = existsOp;
    }
    
    public ExistsQueryOp getExistsOp()
    {
      return _existsOp;
    }
  }

  //------------------------------------------------------------------
  /**
   * Returns a set of all the IObjectProp objects referenced in the where clause,
   * including those in nested where clauses.
   * 
   * @return HashSet with all IObjectProp objects
   */
  public HashSet getProperties()
  {
    // A fresh set on each call; duplicates collapse by IObjectProp equality, and a term with a
    // null property adds null.
    HashSet flags = new HashSet();
    this.loadProperties(flags);

    return flags;
  }

  //------------------------------------------------------------------
  /**
   * Recursively walk through the children of the <code>WhereClause</code>
   * and pull out any IObjectProp that exists.  This includes bubbling
   * into all descendent WhereClause objects.
   */
  protected void loadProperties(HashSet flags)
  {
    Iterator iter = this.termList.iterator();
    while(iter.hasNext()) {
      Object obj = iter.next();

      // Any element that is not a WhereTerm is cast to WhereClause, so the list must hold only
      // these two kinds; anything else throws ClassCastException.
      if (obj instanceof WhereTerm) {
          IObjectProp prop = ((WhereTerm)obj).getProp();
          flags.add(prop);

      } else {
        ((WhereClause)obj).loadProperties(flags);
      }
    }
  }

//------------------------------------------------------------------
/**
 * Recursively walk through the children of the WhereClause
 * and pull out all WhereTerms that exist.  This includes bubbling
 * into all descendent WhereClause objects.
 */
public void getWhereTerms(List whereTerms)
{
  // Appends to the caller's list without clearing it, depth-first in list order; nested clauses
  // themselves are not added.
  Iterator iter = this.termList.iterator();
  while(iter.hasNext()) {
    Object obj = iter.next();

    if (obj instanceof WhereTerm) {
      whereTerms.add(obj);

    } else {
      ((WhereClause)obj).getWhereTerms(whereTerms);
    }
  }
}

  //------------------------------------------------------------------
  /**
   * Returns if the given list of <code>WhereTerm</code> objects contains 
   * this whereClause.  This is necessary to avoid creating a recursive chain
   * (which would cause a stack overflow to occur during recursive methods).
   * 
   * @param  list  A list of <code>WhereTerm</code> objects that 
   *               is to be evaluated
   */
  private boolean containsThis(ArrayList list) {
    Iterator iter = list.iterator();
    while(iter.hasNext()) {
      Object obj = iter.next();

      // Only WhereClause elements are descended; a WhereTerm cannot lead back to this clause.
      if (obj instanceof WhereClause) {
        // If the WhereClause is this one, 
        // the list contains the WhereClause we're talking about, 
        // and we should return true. 
        if (obj == this) {
          return true;
        }
        
        // Otherwise, get the term list for the WhereClause
        // and loop through it as well to check it.
        ArrayList list2 = ((WhereClause) obj).getTermList();

        // If any WhereClause in this list contains "this",
        // then we still return true.  Otherwise we keep 
        // looping around
        if (this.containsThis(list2)) {
          return true;
        }
      }
    }
    
    return false;
  }

  /**
   * Return true if the <code>WhereClause</code> contains any 
   * <code>WhereTerms</code> either directly or possibly nested inside of 
   * other <code>WhereClauses</code>.
   */
  public boolean containsWhereTerms()
  {
    ArrayList terms = this.getTermList();
    // Returns on the first non-clause element. Nested clauses that are empty at every depth count
    // as no terms; an empty list gives false.
    for (Object term : terms) {
      if (term instanceof WhereClause) {
        if (((WhereClause)term).containsWhereTerms()) {
          return true;
        }
      }
      else {
        return true;
      }
    }
    return false;
  }
  
//------------------------------------------------------------------
  /**
   * This clone will copy a term list, but NOT clone the actual where terms
   * inside the term list.
   */
  @Override
  public Object clone()
  {
    WhereClause obj = null;

    try {
      obj = (WhereClause)super.clone();

    } catch(CloneNotSupportedException ex) {
    }
    
    // Shallow copy: the new list shares its WhereTerm and nested WhereClause objects with this
    // one, so editing a nested clause affects both copies.
    obj.setTermList((ArrayList)this.termList.clone());
    obj.matchAny = this.matchAny;
    
    return obj;
  }

//------------------------------------------------------------------
  /** 
   * Converts a DateQueryOp into a NumberQueryOp   
   */
  protected static NumberQueryOp dateToNumberQueryOp(DateQueryOp op)
    throws VgnIllegalArgumentException
  {
    // Maps by the op's integer value, relying on both op types numbering the six comparisons in
    // the same order; any other value throws VgnIllegalArgumentException.
    switch (op.getValue()) {
      case DateQueryOp.EQUAL_VAL:
        return NumberQueryOp.EQUAL;
      case DateQueryOp.NOT_EQUAL_VAL: 
        return NumberQueryOp.NOT_EQUAL;
      case DateQueryOp.AFTER_VAL:
        return NumberQueryOp.GREATER_THAN;
      case DateQueryOp.EQUAL_OR_AFTER_VAL:
        return NumberQueryOp.EQUAL_OR_GREATER_THAN;
      case DateQueryOp.BEFORE_VAL:
        return NumberQueryOp.LESS_THAN;
      case DateQueryOp.EQUAL_OR_BEFORE_VAL:
        return NumberQueryOp.EQUAL_OR_LESS_THAN;
      default:
        throw new VgnIllegalArgumentException(
                   VgnUtilMsg.getMsgObject("42", String.valueOf(op.getValue())));
    }
  }

  //------------------------------------------------------------------
  /** 
   * Converts a DateQueryOp into a StringQueryOp   
   */
  protected static StringQueryOp dateToStringQueryOp(DateQueryOp op)
    throws VgnIllegalArgumentException
  {
    // Same integer mapping as dateToNumberQueryOp, onto the string comparisons.
    switch (op.getValue()) {
      case DateQueryOp.EQUAL_VAL:
        return StringQueryOp.EQUAL;
      case DateQueryOp.NOT_EQUAL_VAL: 
        return StringQueryOp.NOT_EQUAL;
      case DateQueryOp.AFTER_VAL:
        return StringQueryOp.GREATER_THAN;
      case DateQueryOp.EQUAL_OR_AFTER_VAL:
        return StringQueryOp.EQUAL_OR_GREATER_THAN;
      case DateQueryOp.BEFORE_VAL:
        return StringQueryOp.LESS_THAN;
      case DateQueryOp.EQUAL_OR_BEFORE_VAL:
        return StringQueryOp.EQUAL_OR_LESS_THAN;
      default:
        throw new VgnIllegalArgumentException(
                   VgnUtilMsg.getMsgObject("42", String.valueOf(op.getValue())));
    }
  }

  //------------------------------------------------------------------
  /** 
   * Converts a NumberQueryOp into a StringQueryOp   
   */
  protected static StringQueryOp numberToStringQueryOp(NumberQueryOp op)
    throws VgnIllegalArgumentException
  {
    // Same integer mapping; number and string ops must share the numbering.
    switch (op.getValue()) {
      case NumberQueryOp.EQUAL_VAL:
        return StringQueryOp.EQUAL;
      case NumberQueryOp.NOT_EQUAL_VAL: 
        return StringQueryOp.NOT_EQUAL;
      case NumberQueryOp.GREATER_THAN_VAL:
        return StringQueryOp.GREATER_THAN;
      case NumberQueryOp.EQUAL_OR_GREATER_THAN_VAL:
        return StringQueryOp.EQUAL_OR_GREATER_THAN;
      case NumberQueryOp.LESS_THAN_VAL:
        return StringQueryOp.LESS_THAN;
      case NumberQueryOp.EQUAL_OR_LESS_THAN_VAL:
        return StringQueryOp.EQUAL_OR_LESS_THAN;
      default:
        throw new VgnIllegalArgumentException(
                   VgnUtilMsg.getMsgObject("42", String.valueOf(op.getValue())));
    }
  }

  //------------------------------------------------------------------
  /** 
   * Converts an ObjectQueryOp into a StringQueryOp  
   */
  protected static StringQueryOp objectToStringQueryOp(ObjectQueryOp op)
    throws VgnIllegalArgumentException
  {
    // Only values 0 and 1 have a counterpart here; ordering comparisons throw.
    switch (op.getValue()) {
      case ObjectQueryOp.EQUAL_VAL:
        return StringQueryOp.EQUAL;
      case ObjectQueryOp.NOT_EQUAL_VAL: 
        return StringQueryOp.NOT_EQUAL;
      default:
        throw new VgnIllegalArgumentException(
                   VgnUtilMsg.getMsgObject("42", String.valueOf(op.getValue())));
    }
  }

  //------------------------------------------------------------------
  /** 
   * Converts an ObjectQueryOp into a NumberQueryOp  
   */
  protected static NumberQueryOp objectToNumberQueryOp(ObjectQueryOp op)
    throws VgnIllegalArgumentException
  {
    // Only values 0 and 1 have a counterpart here; ordering comparisons throw.
    switch (op.getValue()) {
      case ObjectQueryOp.EQUAL_VAL:
        return NumberQueryOp.EQUAL;
      case ObjectQueryOp.NOT_EQUAL_VAL: 
        return NumberQueryOp.NOT_EQUAL;
      default:
        throw new VgnIllegalArgumentException(
                   VgnUtilMsg.getMsgObject("42", String.valueOf(op.getValue())));
    }
  }
  
  protected List normalizeValueList(List values, Object fillValue, int multipleSize)
  {
    // multipleSize must be positive; zero makes this modulus throw ArithmeticException. Example: 7
    // values with multipleSize 3 give remainder 1, so two fillValue entries are appended for 9 in
    // all.
    int remainder = (values.size() % multipleSize);
    // When no padding is needed the caller's own list comes back; otherwise a new list is
    // returned.
    if (remainder == 0) {
      return values;
    } else {
      // pad with fillValue up to the next multiple of multipleSize
      List paddedValues = new ArrayList(values.size() + remainder);
      paddedValues.addAll(values);
      for (int i=remainder; i < multipleSize; i++) {
        paddedValues.add(fillValue);
      }
      return paddedValues;
    }
  }
}
