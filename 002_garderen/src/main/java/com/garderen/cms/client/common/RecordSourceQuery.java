package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * This class enables a user to define a query for <code>RecordSource</code>
 * objects.
 */
public class RecordSourceQuery extends CMSObjectQuery implements ITranslatableJavaBean {
    /**
     * Creates a default <code>PropFlags</code> object.
     * @return a new RecordSourceBundleFlags object.
     */
    @Override
    public PropFlags createPropFlags(){
        // Supplies the flags type that matches RecordSource properties when the query needs a
        // default.
        return new RecordSourceBundleFlags();
    }
    
    /**
     * Creates a default <code>WhereClause</code>.
     * @return a new RecordSourceWhereClause object.
     */    
    @Override
    public WhereClause createWhereClause(){
        // Returns a where clause of the one class that setWhereClause accepts.
        return new RecordSourceWhereClause();
    }
    
    /**
     * Determines whether a particular property is multi-valued.
     * Properties not specific to <code>RecordSource</code> are
     * handled by the superclass.
     * 
     * @param propVal       the int value of the property.
     * @return  true if the property is multi-valued
     */
    @Override
    protected boolean isMultiValued(int propVal){
        // Only the six RecordSource-specific properties are decided here. The four scalar ones are
        // single-valued and the two lists are multi-valued. Every other value is passed to the
        // superclass unchanged.
        switch(propVal){
            case RecordSourceProp.CHANGE_DATE_VAL:
            case RecordSourceProp.CHANGE_PENDING_VAL:
            case RecordSourceProp.SCHEMA_VAL:
            case RecordSourceProp.DATA_SOURCE_VAL:
                return false;
            case RecordSourceProp.REFERENCE_LIST_VAL:
            case RecordSourceProp.DEFAULT_DEPLOYMENT_TYPE_LIST_VAL:
                return true;
            default:        
                return super.isMultiValued(propVal);
        }
    }
    /**
     * Set the WhereClause used by the query.  If this is invoked with null,
     * then no effective WhereClause exists for the query.  Otherwise the
     * clause must be a <code>RecordSourceWhereClause</code>.
     * @param newWhereClause the new WhereClause.
     * @throws CMSException if the clause is not a <code>RecordSourceWhereClause</code>.
     */
    @Override
    public void setWhereClause(WhereClause newWhereClause) throws CMSException{
        // Null is accepted and clears the clause.
        if (newWhereClause != null) {
            String actualClassName = newWhereClause.getClass().getName();
            String okClassName = "com.garderen.cms.client.common.RecordSourceWhereClause";
            // The check compares exact class names, so a subclass of RecordSourceWhereClause is
            // also rejected. The literal must change if that class is renamed or moved.
            if (!actualClassName.equals(okClassName)) {
                MsgObject mo = CComMsg.getMsgObject("4",this,actualClassName);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            }
        }    
        // Reached only after the check passes, so a rejected clause leaves the previous one in
        // place.
        whereClause=newWhereClause;
    }
    
    /**
     * Add an <code>OrderBy</code> clause for the dataSource property of
     * <code>RecordSource</code>.
     */  
    public void addOrderByDataSource() {
        addOrderBy(RecordSourceProp.DATA_SOURCE);
    }

    /**
     * Adds an <code>OrderBy</code> clause for the dataSource property of
     * <code>RecordSource</code>.
     * 
     * @param isAscending true for ascending order, false for descending order.
     */     
    public void addOrderByDataSource(boolean isAscending) {
        addOrderBy(RecordSourceProp.DATA_SOURCE,isAscending);
    }    
    
    /**
     * Add an <code>OrderBy</code> clause for the changeDate property of
     * <code>RecordSource</code>.
    */  
    public void addOrderByChangeDate() {
        addOrderBy(RecordSourceProp.CHANGE_DATE);
    }

    /**
     * Adds an <code>OrderBy</code> clause for the changeDate property of
     * <code>RecordSource</code>.
     * 
     * @param isAscending true for ascending order, false for descending order.
     */     
    public void addOrderByChangeDate(boolean isAscending) {
        addOrderBy(RecordSourceProp.CHANGE_DATE,isAscending);
    }       
    
    /**
     * Add an <code>OrderBy</code> clause for the schema property of
     * <code>RecordSource</code>.
    */  
    public void addOrderBySchema() {
        addOrderBy(RecordSourceProp.SCHEMA);
    }

    /**
     * Adds an <code>OrderBy</code> clause for the schema property of
     * <code>RecordSource</code>.
     * 
     * @param isAscending true for ascending order, false for descending order.
     */     
    public void addOrderBySchema(boolean isAscending){
        addOrderBy(RecordSourceProp.SCHEMA,isAscending);
    }        
    
    @Override
    public String getObjectTypeName(){
      return "vignette.ejb.cms.RecordSource";
    }
}
