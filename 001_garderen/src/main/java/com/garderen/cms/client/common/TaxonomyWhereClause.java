package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.PropFlags;

/**
 * <p>Defines a query Where Clause for Java beans of <i>Taxonomy</i>
 * </p>
 */
public class TaxonomyWhereClause
    extends ProjectItemWhereClause
    implements ITranslatableJavaBean
{
   /**
    * For internal use only. Creates a new PropFlags instance.
    */
   protected PropFlags createPropFlags() {
      return new TaxonomyBundleFlags();
   }

   /**
    * Use this method to add a Where Clause to this Where clause.
    *
    * @param whereClause A where clause of the appropriate type
    */
   public void addWhereClause(WhereClause whereClause)
   throws CMSException {
     // This is an identity check only, so an equal but separate clause is accepted. Without it,
     // the term list could contain the clause itself.
     if (whereClause == this)
       throw new IllegalArgumentException("Cannot add a where clause to itself.");

     if (whereClause != null) {
        String className = whereClause.getClass().getName();
        String requiredName = "com.garderen.cms.client.common.TaxonomyWhereClause";
        // The class name must match exactly, so subclasses are refused.
        if (! className.equals(requiredName)) {
           // The message names the required class, not the rejected one.
           MsgObject mo = CComMsg.getMsgObject("4",this,requiredName);
           throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
     }

     // A null clause is ignored without error.
     if (whereClause != null) {
         termList.add(whereClause);
     }
   }

   /**
    * Qualifies <i>Taxonomy</i> objects with regard to single association mode.
    * <br><br>
    * This method provides access to the singleAssocMode property in this where clause.
    *
    * @param val Value the property must equal
    */
    public void checkSingleAssocMode( boolean val ) {
      // Adds an equality term. Repeated calls add more terms rather than replacing the earlier
      // one.
      termList.add( new WhereTerm(TaxonomyProp.SINGLE_ASSOC_MODE, ObjectQueryOp.EQUAL, new Boolean(val)) );
   }
}
