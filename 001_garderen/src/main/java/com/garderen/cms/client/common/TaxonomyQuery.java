package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.PropFlags;

/**
 * <p>Provides criteria for constructing QBE queries that match properties of Taxonomy
 * </p><p>Set the WhereClause field of this query using <i>TaxonomyWhereClause</i>
 * </p>
 */
public class TaxonomyQuery
    extends ProjectItemQuery
    implements ITranslatableJavaBean
{
   /**
    * Returns a new instance of PropFlags for use with this query.
    */
    public PropFlags createPropFlags() {
      // Each call returns a new flags object, so callers never share one instance.
      return new TaxonomyBundleFlags();
   }

   /**
    * Returns a new instance of WhereClause for use with this query.
    */
   public WhereClause createWhereClause() {
      return new TaxonomyWhereClause();
   }

   /**
    * For internal use only. Indicates whether specified property is multi-valued.
    *
    * @param val  Specifies the property to check
    */
   protected boolean isMultiValued( int val ) {
      // Only singleAssocMode is declared single-valued at this level. Every other value, including
      // the project item properties, is answered by ProjectItemQuery.
      switch (val) {
         case TaxonomyProp.SINGLE_ASSOC_MODE_VAL:
            return false;
         default:
            return super.isMultiValued(val);
      }
   }

   /**
    * Adds the specified <i>TaxonomyWhereClause</i> to this query.
    * Use this method to set the WhereClause field for this query.
    */
   public void setWhereClause(WhereClause critlist)
   throws CMSException
   {
     // Verify that the parameter is the correct subclass of WhereClause
     if ( critlist != null ) {
        // The class name must match exactly, so subclasses of TaxonomyWhereClause are rejected as
        // well. A null argument skips the check and clears the where clause.
        String className = critlist.getClass().getName();
        String valueName = "com.garderen.cms.client.common.TaxonomyWhereClause";
        if (! className.equals(valueName) ) {
           // The error message carries the rejected class name.
           MsgObject mo = CComMsg.getMsgObject ("4",this,className);
           throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
     }

     // Set the whereClause field
     whereClause = critlist;
   }

   /**
    * Returns the fully qualified name of the <i>Taxonomy</i> interface.
    */
    public String getObjectTypeName()
    {
        return "vignette.ejb.cms.Taxonomy";
    }

}
