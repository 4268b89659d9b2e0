package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.DateQueryOp;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.StringQueryOp;
import com.garderen.util.SubqueryOp;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The base class that defines a logical expression for matching object instances,
 * or an expression to be included in a larger expression.
 * 
 * <p>
 * It takes the form
 * <pre>(term1 &lt;cond&gt; term2 ... termN)</pre>
 * where
 * <ul>
 * <li>Each term in the expression is either a WhereClause or a WhereTerm</li>
 * <li>&lt;cond&gt; is a logical condition, which is either OR, when
 * <code>matchAny</code> is true, or AND, when it is false</li>
 * </ul>
 * Terms can nest other clauses, and so on, to an arbitrary level.</p>
 */
public abstract class WhereClause implements Serializable, Cloneable
{
	/**
	 * A flag that defines whether the combining logical condition
	 * among the terms of the expression is AND or OR.
	 * 
	 * Note: internally, if <code>matchAny</code> is true (meaning match
	 * any of the terms), then terms are combined with the logical operator OR.
	 * If <code>matchAny</code> is false (meaning match all of the terms), then the logical operation
	 * AND is used between the terms.
	 */
	protected boolean matchAny = false;

	/** 
	 * The list of terms or nested expressions contained in this WhereClause object.
	 */
	protected ArrayList termList = new ArrayList();

	/**
	 * Constructor.
	 */
	public WhereClause() { }

	/**
	 * Clears this WhereClause to contain no terms or nested data.
	 * 
	 * WhereClause objects can be reused in this way.
	 * Resetting a WhereClause object also is necessary if it is cached in a Thread Local
	 * variable for reuse, because then references to persistence
	 * objects can be held in the WhereClause.
	 */
	public void reset()
	{
		matchAny = false;
		// The list is cleared in place, so a list handed in through setTermList or obtained from
		// getTermList is emptied as well.
		termList.clear();
	}

	/**
	 * Defines the condition governing the evaluation of the WhereClause.
	 * If true, the logical OR condition is used on the terms; if false, the logical AND condition is used.
	 * By default, false.
	 * @param val The boolean value to use for the match condition.
	 */
	public void setMatchAny(boolean val)
	{
		matchAny = val;
	}

	/**
	 * Returns true if the logical condition to be used for the WhereClause is OR, or false if the condition is AND.
	 * By default, the condition is AND.
	 * @return The boolean value designating the current match condition for the WhereClause.
	 */
	public boolean getMatchAny()
	{
		return matchAny;
	}

	/**
	 * Returns a reference to the list of terms and nested expressions contained in the WhereClause.
	 * A WhereClause term can be either a WhereTerm instance or a nested WhereClause (an expression within
	 * the currently evaluated WhereClause).
	 * @return The ArrayList holding the terms of the where clause.
	 * @see #addWhereClause
	 * @see WhereTerm
	 */
	public ArrayList getTermList()
	{
		return termList;
	}

	/**
	 * Sets the specified ArrayList to be the list of terms or nested expressions for this WhereClause.
	 * @param list The ArrayList of terms to set.
	 * @throws IllegalArgumentException if the list contains this WhereClause, directly or nested.
	 * @see #getTermList
	 */
	public void setTermList(ArrayList list)
	{
		// The whole nested tree of the new list is walked before it is stored; on failure the
		// current list stays in place. The list is kept by reference, not copied, so later changes
		// by the caller show up in this clause.
		if (containsThis(list))
			throw new IllegalArgumentException("Where clause contains a circular reference to itself.");
		termList = list;
	}

	/**
	 * Adds a nested WhereClause to this WhereClause.
	 * The nested WhereClause itself can contain terms or nested WhereClause objects.
	 * A null clause is ignored.
	 * @param clause The WhereClause object to add.
	 * @throws ApplicationException  if the clause is this WhereClause or is not of the same class.
	 */
	public void addWhereClause(WhereClause clause) throws ApplicationException
	{
		if (clause == null)
			return;
		// Validation runs before the add, so a rejected clause leaves the term list unchanged.
		// Only the clause itself is compared with this object; its own nested terms are not walked
		// here.
		validateWhereClause(clause);
		termList.add(clause);
	}

	/**
	 * Validates a WhereClause to be nested: it must not be this WhereClause and it must be
	 * of the same class as this WhereClause. A null clause passes.
	 *
	 * @param clause The WhereClause to check.
	 * @throws ApplicationException if the clause is not valid.
	 */
	private void validateWhereClause(WhereClause clause) throws ApplicationException
	{
		if (clause == null)
			return;
		if (clause == this)
		{
			MsgObject mo = ClientCommonMsg.getMsgObject("97");
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
		// Names are compared exactly, so an instance of a subclass or superclass of this class is
		// rejected as well as an unrelated one.
		String haveName = clause.getClass().getName();
		String wantName = getClass().getName();
		if (!haveName.equals(wantName))
		{
			MsgObject mo = ClientCommonMsg.getMsgObject("77", haveName, wantName);
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
	}
	/**
	 * Creates a nested WhereClause, adds it to the list
	 * of terms in this WhereClause, and returns the new nested
	 * WhereClause. The returned nested WhereClause can be customized
	 * with terms.
	 * @return The nested WhereClause created.
	 */
	public WhereClause addEmptyNestedWhereClause()
	{
		WhereClause nested = null;
		try
		{
			// Needs an accessible no-argument constructor on the runtime class. If instantiation
			// fails the exception is dropped and null is returned. The add cannot be rejected,
			// because the new instance has this class and is not this object.
			nested = (WhereClause) getClass().newInstance();
			addWhereClause(nested);
		}
		catch (InstantiationException ex) {
		}
		catch (IllegalAccessException ex) {
		}
		catch (ApplicationException ex) {
		}
		return nested;
	}

	/**
	 * An inner, non-static class, so every instance keeps a reference to the WhereClause that
	 * created it. The compared value passed to WhereTerm is null; the subquery SQL and its
	 * parameters are held instead.
	 */
	public class SubqueryWhereTerm extends WhereTerm
	{
		private String _subQuerySql;               // The sql for the subquery
		private List<Object> _subQueryParams;       // The params to execute the subquery

		public SubqueryWhereTerm(IObjectProp prop, SubqueryOp op, String subQuerySql, List<Object> subQueryParams)
		{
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

	/**
	 * Adds a term that checks the property against a subquery.
	 * @param prop The property to check.
	 * @param op The subquery operator.
	 * @param subQuerySql The sql for the subquery.
	 * @param subQueryParams The params to execute the subquery.
	 */
	public void checkSubquery(IObjectProp prop, SubqueryOp op, String subQuerySql, List subQueryParams)
	{
		// The term is built as an inner instance of this clause. The raw parameter list is stored
		// by reference.
		termList.add(new SubqueryWhereTerm(prop, op, subQuerySql, subQueryParams));
	}

	/**
	 * Get a set of all of the properties present in this where clause.
	 * @return A HashSet containing all IObjectProp instances that are referenced by this WhereClause.
	 */
	public HashSet getProperties()
	{
		HashSet flags = new HashSet();
		loadProperties( flags );
		return flags;
	}

	/**
	 * Method that allows the set of all properties present in this WhereClause
	 * to be retrieved.
	 * @param flags A HashSet of attributes used in this WhereClause.
	 */
	protected void loadProperties( HashSet flags )
	{
		// Every element that is not a WhereTerm is cast to WhereClause, so the term list must hold
		// only these two kinds. Properties are gathered depth first, and the set drops duplicates.
		Iterator iter = termList.iterator();
		// Iterate through the termList for this where clause to find all properties.
		while ( iter.hasNext() )
		{
			Object obj = iter.next();
			// If found a WhereTerm add the property to the set.
			if ( obj instanceof WhereTerm )
			{
				IObjectProp prop = ((WhereTerm)obj).getProp();
				flags.add( prop );
			}
			// If found a nested WhereClause, then process it to find all its properties.
			else
				((WhereClause)obj).loadProperties( flags );
		}
	}

	/**
	 * Adds all WhereTerms in this WhereClause, including those of nested clauses,
	 * to the specified list.
	 * 
	 * @param whereTerms The list of all the WhereTerms in the where
	 *  clause including the nested ones.
	 */
	public void getWhereTerms(List whereTerms)
	{
		// Iterate through the termList for this WhereClause to find all the WhereTerms.
		Iterator iter = termList.iterator();
		// Results are appended to the caller's list, which is not cleared first. Terms come depth
		// first, in list order.
		while (iter.hasNext())
		{
			Object obj = iter.next();
			// If found a WhereTerm return it.
			if (obj instanceof WhereTerm)
				whereTerms.add(obj);
			else
				// If found a nested WhereClause, then process it to find all its terms.
				((WhereClause) obj).getWhereTerms(whereTerms);
		}
	}

	/**
	 * Check that a nested WhereClause does not nest this clause directly or indirectly.
	 * @param list A where clause being added.
	 * @return true if any element of the list is this where clause or contains it.
	 */
	private boolean containsThis(ArrayList list)
	{
		// Iterate through the termList for this where clause, checking any nested where clauses.
		Iterator iter = list.iterator();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			// Elements that are not WhereClause instances are skipped. Nested clauses are searched
			// recursively to any depth.
			if (obj instanceof WhereClause)
			{
				if (obj == this)
					return (true);
				ArrayList list2 = ((WhereClause) obj).getTermList();
				if (containsThis(list2))
					// If the nexted where clause contains "this", return true.
					return (true);
			}
		}
		return (false);
	}

	/**
	 * Method that checks if this WhereClause has WhereTerms.
	 * And also checks if nested WhereClause objects have WhereTerms.
	 * @return Boolean that indicates if this WhereClause has WhereTerms.
	 */
	public boolean containsWhereTerms()
	{
		ArrayList terms = getTermList();
		Iterator iter = terms.iterator();
		// Iterate through the termList for this where clause.
		while (iter.hasNext())
		{
			Object obj = iter.next();
			// If found a nested WhereClause, then process the nested where clause to 
			// check if it contains WhereTerms.
			if (obj instanceof WhereClause)
			{
				WhereClause whereClause = (WhereClause) obj;
				// An empty nested clause does not count, so a clause whose terms are only empty
				// nested clauses returns false.
				if (whereClause.containsWhereTerms())
					return true;
			}
			else
			// If found a WhereTerm then return true, that WhereClause has WhereTerms.
				return true;
		}

		return false;
	}

	/**
	 * Returns a copy of this <code>WhereClause</code> instance.
	 *
	 * <p>This method makes a shallow copy of this WhereClause and copies the
	 * <code>matchAny</code> field from this object to the clone. The
	 * <code>termList</code> member is also cloned.</p>
	 *
	 * <p>A subclass of WhereClause should override the clone() method to ensure
	 * that any data members of the subclass are properly cloned.</p>
	 * @return         A clone of this WhereClause.
	 * @see       java.lang.Cloneable
	 */
	public Object clone()
	{
		WhereClause obj = null;
		try
		{
			// super.clone copies matchAny and the termList reference. The list is replaced below
			// so the clone does not share it.
			obj = (WhereClause) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			//...may not happen
		}
		// The copied list is shallow: the clone and this clause still share the same WhereTerm and
		// nested WhereClause objects, so changing a nested clause affects both.
		obj.setTermList( (ArrayList) termList.clone() );
		obj.matchAny = matchAny;
		return obj;
	}

	/**
	 * Codes 0 to 5 map one to one onto the numeric operators; for example, 3 becomes
	 * EQUAL_OR_GREATER_THAN. Any other code throws.
	 */
	protected static NumberQueryOp dateToNumberQueryOp(DateQueryOp dateQueryOp) throws VgnIllegalArgumentException
	{
		NumberQueryOp nop;
		switch (dateQueryOp.getValue())
		{
			case 0:
				nop = NumberQueryOp.EQUAL;
				break;
			case 1:
				nop = NumberQueryOp.NOT_EQUAL;
				break;
			case 2:
				nop = NumberQueryOp.GREATER_THAN;
				break;
			case 3:
				nop = NumberQueryOp.EQUAL_OR_GREATER_THAN;
				break;
			case 4:
				nop = NumberQueryOp.LESS_THAN;
				break;
			case 5:
				nop = NumberQueryOp.EQUAL_OR_LESS_THAN;
				break;
			default:
				throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(
						"42", String.valueOf(dateQueryOp.getValue())));
		}

		return nop;
	}

	/**
	 * Uses the same code mapping as dateToNumberQueryOp, but onto the StringQueryOp values of the
	 * same names.
	 */
	protected static StringQueryOp dateToStringQueryOp(DateQueryOp dateQueryOp) throws VgnIllegalArgumentException
	{
		StringQueryOp sop;
		switch (dateQueryOp.getValue())
		{
			case 0:
				sop = StringQueryOp.EQUAL;
				break;
			case 1:
				sop = StringQueryOp.NOT_EQUAL;
				break;
			case 2:
				sop = StringQueryOp.GREATER_THAN;
				break;
			case 3:
				sop = StringQueryOp.EQUAL_OR_GREATER_THAN;
				break;
			case 4:
				sop = StringQueryOp.LESS_THAN;
				break;
			case 5:
				sop = StringQueryOp.EQUAL_OR_LESS_THAN;
				break;
			default:
				throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(
						"42", String.valueOf(dateQueryOp.getValue())));
		}

		return sop;
	}

	/**
	 * Number operator codes 0 to 5 map onto the StringQueryOp values of the same names. Any other
	 * code throws.
	 */
	protected static StringQueryOp numberToStringQueryOp(NumberQueryOp numerQueryOp) throws VgnIllegalArgumentException
	{
		StringQueryOp sop;
		switch (numerQueryOp.getValue())
		{
			case 0:
				sop = StringQueryOp.EQUAL;
				break;
			case 1:
				sop = StringQueryOp.NOT_EQUAL;
				break;
			case 2:
				sop = StringQueryOp.GREATER_THAN;
				break;
			case 3:
				sop = StringQueryOp.EQUAL_OR_GREATER_THAN;
				break;
			case 4:
				sop = StringQueryOp.LESS_THAN;
				break;
			case 5:
				sop = StringQueryOp.EQUAL_OR_LESS_THAN;
				break;
			default:
				throw new VgnIllegalArgumentException(VgnUtilMsg.getMsgObject(
						"42", String.valueOf(numerQueryOp.getValue())));
		}

		return sop;
	}
}
