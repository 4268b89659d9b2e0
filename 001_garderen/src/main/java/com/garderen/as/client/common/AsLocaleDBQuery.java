/*
 * Builds database queries for AsLocale objects on top of ExtensibleObjectDBQuery: the constructor
 * binds the query to the AsLocale type, getQueryType and getWhereClauseClass report that type, and
 * createWhereClause supplies matching AsLocaleWhereClause objects. Sorting is requested through
 * paired addOrderBy methods, one pair per locale property, each handing an AsLocaleProp constant
 * to the inherited addOrderBy.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.translate.ITranslatableJavaBean;

/** * This class is used to query objects of class AsLocale
 */
public class AsLocaleDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean
{

   /** * Constructor.
    */
   public AsLocaleDBQuery()
   {
      // The type reference passed here decides which object type the inherited query machinery
      // works on.
      super(AsLocale.getTypeObjectTypeRef());
   }

   public Query.QueryType getQueryType()
   {
      return Query.QueryType.AsLocale;
   }

   /** * Returns the where clause class corresponding to this query.
*/
   public Class getWhereClauseClass()
   {
      return AsLocaleWhereClause.class;
   }

   /** * Create an empty where clause for this object type
    */
   public AsLocaleWhereClause createWhereClause()
   {
      // Returns a new, empty clause on each call; this method does not attach it, so it has to be
      // passed to setWhereClause or addWhereClause.
      return new AsLocaleWhereClause();
   }

   /**
    * Sets the root-level <code>WhereClause</code> for this query.
    */
   public void setWhereClause(WhereClause whereClause) throws ApplicationException
   {
      // Only delegates to the superclass; the parameter stays the general WhereClause, so no check
      // that it is an AsLocaleWhereClause happens here.
      super.setWhereClause(whereClause);
   }

   /**
    * Adds the given <code>WhereClause</code> to this query.
    */
   public void addWhereClause(WhereClause whereClause) throws ApplicationException
   {
      super.addWhereClause(whereClause);
   }

   public void addOrderByLocaleId()
   {
      // The one-argument forms leave the sort direction to the superclass's default; the boolean
      // forms pass it explicitly.
      addOrderBy(AsLocaleProp.LOCALE_ID);
   }

   public void addOrderByLocaleId(boolean ascend)
   {
      addOrderBy(AsLocaleProp.LOCALE_ID, ascend);
   }

   public void addOrderByLanguage()
   {
      addOrderBy(AsLocaleProp.LANGUAGE);
   }

   public void addOrderByLanguage(boolean ascend)
   {
      addOrderBy(AsLocaleProp.LANGUAGE, ascend);
   }

   public void addOrderByCountry()
   {
      addOrderBy(AsLocaleProp.COUNTRY);
   }

   public void addOrderByCountry(boolean ascend)
   {
      addOrderBy(AsLocaleProp.COUNTRY, ascend);
   }

   public void addOrderByVariant()
   {
      addOrderBy(AsLocaleProp.VARIANT);
   }

   public void addOrderByVariant(boolean ascend)
   {
      addOrderBy(AsLocaleProp.VARIANT, ascend);
   }

   public void addOrderByFlagPathTiny()
   {
      addOrderBy(AsLocaleProp.FLAG_PATH_TINY);
   }

   public void addOrderByFlagPathTiny(boolean ascend)
   {
      addOrderBy(AsLocaleProp.FLAG_PATH_TINY, ascend);
   }

   public void addOrderByFlagPathSmall()
   {
      addOrderBy(AsLocaleProp.FLAG_PATH_SMALL);
   }

   public void addOrderByFlagPathSmall(boolean ascend)
   {
      addOrderBy(AsLocaleProp.FLAG_PATH_SMALL, ascend);
   }

   public void addOrderByActive()
   {
      addOrderBy(AsLocaleProp.ACTIVE);
   }

   public void addOrderByActive(boolean ascend)
   {
      addOrderBy(AsLocaleProp.ACTIVE, ascend);
   }

}
