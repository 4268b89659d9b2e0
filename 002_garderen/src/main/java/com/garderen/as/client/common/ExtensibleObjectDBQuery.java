package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * Represents a query for extensible objects records in the content management system database.  This object is used to initiate a query to the system.
 *
 * @see WhereClause
 * @see ExtensibleObjectWhereClause
 * @see ObjectTypeRef
 */
public class ExtensibleObjectDBQuery extends ManagedObjectDBQuery implements ITranslatableJavaBean, IQueryOrderBy, Cloneable {

	/**
	 * This stays null when the no-argument constructor is used, and getObjectTypeRef then returns
	 * null.
	 */
	private ObjectTypeRef mObjectTypeRef;

	/**
	 * Constructs a query for the object type reference passed in as a parameter.
	 *
	 * @param rExObjType an object type reference.
	 */
	public ExtensibleObjectDBQuery(ObjectTypeRef rExObjType) {
		// The reference is kept, not copied. A null argument leaves the same state as the
		// no-argument constructor.
		mObjectTypeRef = rExObjType;
	}

	/**
	 * Constructs a query without an object type reference.
	 */
	public ExtensibleObjectDBQuery() {
	}

	/**
	 * Returns the query type.  This method returns <i>Query.QueryType.ExtensibleObject</i>.
	 *
	 * @return Query.QueryType.ExtensibleObject.
	 * @see Query.QueryType
	 */
	public QueryType getQueryType() {
		return Query.QueryType.ExtensibleObject;
	}

	/**
	 * Obtains the where clause class object that the query is using for queries of extensible objects.
	 * This method returns the class object for <i>ExtensibleObjectWhereClause</i>.
	 *
	 * @return the class object for <i>ExtensibleObjectWhereClause</i>.
	 * @see ExtensibleObjectWhereClause
	 */
	public Class getWhereClauseClass() {
		return ExtensibleObjectWhereClause.class;
	}

	/**
	 * Creates the where clause for this query.
	 * The query uses <i>ExtensibleObjectWhereClause</i> in this instance.
	 *
	 * @return a new <i>ExtensibleObjectWhereClause</i>.
	 * @see ExtensibleObjectWhereClause
	 */
	public ExtensibleObjectWhereClause createWhereClause() {
		return new ExtensibleObjectWhereClause();
	}

	/**
	 * Sets the where clause for this query.
	 * @param where <i>ExtensibleObjectWhereClause</i>.
	 * @exception ApplicationException
	 * @see ExtensibleObjectWhereClause
	 */
	public void setWhereClause(WhereClause where) throws ApplicationException {
		super.setWhereClause(where);
	}

	/**
	 * Adds the specified where clause to this query.
	 * @param where <i>ExtensibleObjectWhereClause</i>.
	 * @exception ApplicationException
	 * @see ExtensibleObjectWhereClause
	 */
	public void addWhereClause(WhereClause where) throws ApplicationException {
		super.addWhereClause(where);
	}


	/**
	 * Adds an attribute of an extensible object to the ordering clause.
	 *
	 * @param attribute Java bean style reference to an attribute.
	 */
	public void addOrderByExtensibleAttribute(String attribute) {
		// Both ExtensibleAttribute order-by forms are plain aliases for the matching
		// addOrderByAttribute forms.
		addOrderByAttribute(attribute);
	}

	/**
	 * Adds an attribute of an extensible object to the ordering clause.
	 *
	 * @param attribute Java bean style reference to an attribute.
	 * @param sortDirection <b>true</b> for ascending, <b>false</b> for descending.
	 */
	public void addOrderByExtensibleAttribute(String attribute, boolean sortDirection) {
		addOrderByAttribute(attribute, sortDirection);
	}

	/**
	 * Delegates to <i>addReturnsAttribute</i>, which adjusts the request parameter
	 * <i>userDataReturnMode</i> for the request parameter mode <i>Base</i>.
	 *
	 * @param attribute an extensible object attribute.
	 * @see RequestParameters.DataReturnMode
	 */
	public void addReturnsExtensibleAttribute(String attribute) {
		addReturnsAttribute(attribute);
	}

	/**
	 * Adds an attribute to the ordering clause.  This method adds an object attribute,
	 * not an ordering direction.
	 *
	 * @param attribute an attribute.
	 */
	public void addOrderByAttribute(String attribute) {
		// The name is wrapped as given. Nothing here checks that it names an existing attribute.
		addOrderBy(new ManagedObjectAttributeProp(attribute));
	}

	/**
	 * Adds an attribute to the ordering clause.
	 *
	 * @param attribute an attribute.
	 * @param sortDirection <b>true</b> for ascending, <b>false</b> for descending.
	 */
	public void addOrderByAttribute(String attribute, boolean sortDirection) {
		addOrderBy(new ManagedObjectAttributeProp(attribute), sortDirection);
	}

	/**
	 * Adjusts the userDataReturnMode for the request parameter mode <i>Base</i>.
	 * The attribute name itself is not used.
	 *
	 * @param attribute an attribute.
	 * @see RequestParameters.DataReturnMode
	 */
	public void addReturnsAttribute(String attribute) {
		// Because the name is ignored, a null attribute has the same effect here as a real one.
		adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
	}

	/**
	 * Obtains the object type ref for this query.
	 *
	 * @return this query's object type ref.
	 */
	public ObjectTypeRef getObjectTypeRef() {
		return mObjectTypeRef;
	}

	/**
	 * Makes a shallow copy of this query object.
	 *
	 * @return a shallow copy of this query object.
	 */
	public Object clone() {
		ExtensibleObjectDBQuery obj = (ExtensibleObjectDBQuery) super.clone();
		// Only the reference is copied, so the clone and this query share one ObjectTypeRef.
		obj.mObjectTypeRef = mObjectTypeRef;
		return obj;
	}

}
