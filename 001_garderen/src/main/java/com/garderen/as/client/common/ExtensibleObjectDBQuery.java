package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASRuntimeException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;

public class ExtensibleObjectDBQuery extends ManagedObjectDBQuery implements ITranslatableJavaBean, IQueryOrderBy, Cloneable {

    public ExtensibleObjectDBQuery() {
        super();
    }

    public ExtensibleObjectDBQuery(ObjectTypeRef objectTypeRef) {
        super(objectTypeRef);
    }

   /**
    * This method always return QueryType.ExtensibleObject
    */
    @Override
    public Query.QueryType getQueryType() {
        return Query.QueryType.ExtensibleObject;
    }

    @Override
    public Class getWhereClauseClass() {
        // This must name the class that createWhereClause instantiates.
        return ExtensibleObjectWhereClause.class;
    }

    @Override
    public ExtensibleObjectWhereClause createWhereClause() {
          return new ExtensibleObjectWhereClause();
    }

   /**
    * Sets where clause like query object. The where clause identifies the query criteria.
    *
    * @param where_clause the where clause that identifies the query criteria
    * @see com.garderen.as.client.common.ExtensibleObjectWhereClause#addWhereClause(WhereClause)
    */
    @Override
    public void setWhereClause(WhereClause where_clause) throws ApplicationException {
        super.setWhereClause(where_clause);
    }

   /**
    * Method that adds a previously created where clause to the current one. By doing this, the
    * current terms list will be augmented (and possibly superseeded by) with the elements 
    * contained in the where clause passed in parameter.
    * @param wc The ExtensibleObjectWhereClause to add.
    */
    @Override
    public void addWhereClause(WhereClause wc) throws ApplicationException {
        super.addWhereClause(wc);
    }

   /**
    * Method that adds an order by clause to the query in order to sort the
    * returned result set. Ordering is ascending.
    *
    * @param attrName is the attribute name to sort with. 
    */
    public void addOrderByExtensibleAttribute(String attrName) {
        // The one-argument form sorts ascending.
        addOrderByAttribute(attrName);
    }

   /**
    * Method that adds an order by clause to the query in order to sort the 
    * returned result set. 
    *
    * @param attrName is the attribute name to sort with. 
    * @param asc is a boolean value to attest whether the ordering should be ascending (true) or not (false) 
    */
    public void addOrderByExtensibleAttribute(String attrName, boolean asc) {
        addOrderByAttribute(attrName, asc);    
    }
    
   /**
    * Method that adds the given extensible attribute to the set of properties carried by
    * the query. 
    *
    * @param attrName The extensible attribute name one wishes to return.
    */
    public void addReturnsExtensibleAttribute(String attrName) {
        // This delegates to addReturnsAttribute, which only adjusts the user data return mode.
        addReturnsAttribute(attrName);
    }

   /**
    * Add the given extensible attribute name to the orderby list.  Ordering is ascending.
    */
    public void addOrderByAttribute(String attributeName) {
     // A virtual attribute adds its own ordering through its definition. Its checked
     // ApplicationException is rethrown unchecked, keeping the error code and message. Other names
     // are ordered as a plain ManagedObjectAttributeProp.
     if (VirtualAttributes.isVirtualAttribute(attributeName)) {
        try {
              VirtualAttributes.getAttributeDefinition(attributeName).addOrderBy(this, true);
        } catch (ApplicationException ae) {
              throw ASRuntimeException.getOne(ae.getErrorCode(), ae.getMsgObject(), ae);
        }
     } else 
             addOrderBy(new ManagedObjectAttributeProp(attributeName));
    }

   /**
    * Add the given extensible attribute name to the orderby list.
    */
    public void addOrderByAttribute(String attributeName, boolean asc) {
     // This works the same as the ascending form, but passes asc through to both branches.
     if (VirtualAttributes.isVirtualAttribute(attributeName)) {
        try {
            VirtualAttributes.getAttributeDefinition(attributeName).addOrderBy(this, asc);
        } catch (ApplicationException ae) {
              throw ASRuntimeException.getOne(ae.getErrorCode(), ae.getMsgObject(), ae);
        }
     } else 
            addOrderBy(new ManagedObjectAttributeProp(attributeName), asc);
    }

   /**
    * Adjusts the user data return mode for returned attributes.
    */
    public void addReturnsAttribute(String attributeName) {
        adjustUserDataReturnModeForAddReturns(RequestParameters.DataReturnMode.BASE);
    }

}
