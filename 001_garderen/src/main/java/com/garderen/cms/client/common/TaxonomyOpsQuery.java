/*
 * Keeps the ordering part of a serializable taxonomy query: subclasses append entries, each
 * pairing a query property with an ascending flag, to one list that callers can read, replace or
 * empty.
 */
package com.garderen.cms.client.common;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class TaxonomyOpsQuery
implements Serializable
{
   public TaxonomyOpsQuery() {
      this.mOrderByList = null;
      // Capacity 1 only sizes the first backing array; the list still grows as entries are added.
      mOrderByList = new ArrayList(1);
   }


   ///////////////////////////////////////////////////////////////////////////
   // Order By Methods
   ///////////////////////////////////////////////////////////////////////////

   protected void addOrderBy( ITaxonomyQueryProp prop, boolean isAscending ) {
      // Entries stay in call order, and duplicates are kept.
      mOrderByList.add( new OrderByEntry(prop, isAscending) );
   }

   protected void addOrderBy( ITaxonomyQueryProp prop ) {
      mOrderByList.add( new OrderByEntry(prop, true) );
   }

   /**
    * Hands out the list itself, so edits by the caller change this query.
    */
   public ArrayList getOrderByList() {
      return mOrderByList;
   }

   public void setOrderByList( ArrayList val ) {
      mOrderByList = val;
   }

   public void clearOrderByList() {
      mOrderByList.clear();
   }


   ///////////////////////////////////////////////////////////////////////////
   // Data Members
   ///////////////////////////////////////////////////////////////////////////

   protected ArrayList mOrderByList;


   public class OrderByEntry
   implements Serializable
   {
      public OrderByEntry( ITaxonomyQueryProp prop , boolean ascending ) {
         mProp = prop;
         mAscending = ascending;
      }

      public ITaxonomyQueryProp getProp() {
         return mProp;
      }

      public boolean getAscending() {
         return mAscending;
      }

      private ITaxonomyQueryProp mProp;
      private boolean mAscending = true;
   }
}
