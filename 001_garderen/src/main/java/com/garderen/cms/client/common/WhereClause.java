package com.garderen.cms.client.common;

import com.garderen.util.IObjectProp;
import com.garderen.util.PropFlags;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>Class where clause contains a set of conditional statements known as
 * terms. A list of terms are used in conjunction with the use of their match
 * criteria (AND/OR) to create a where clause. Each element in the list
 * can be an instance of either WhereTerm or WhereClause.<P>
 *
 * @see com.garderen.cms.client.common.WhereTerm
 */
public abstract class WhereClause implements Serializable
{
   /**
    * When false, terms are combined with AND; when true, with OR.
    */
   protected boolean matchAny = false;
   /**
    * Holds WhereTerm and nested WhereClause objects. Any other element type makes loadProperties
    * fail with ClassCastException.
    */
   protected ArrayList termList = new ArrayList(10);

   /**
    * Default constructor constructs an empty where clause.
    */
   public WhereClause()
   {

   }

   /**
    * Clears all terms and resets the match criteria to AND.
    */
   public void reset()
   {
      matchAny = false;
      termList.clear();
   }

   /**
    * Sets the specified boolean flag to false for AND
    * and true for OR.
    */
   public void setMatchAny(boolean val)
   {
      matchAny = val;
   }

   /**
    * Gets the specified boolean flag (false for AND
    * and true for OR).
    *
    * @return boolean flag.  true for OR, false otherwise 
    */
   public boolean getMatchAny()
   {
      return matchAny;
   }

   /**
    * Gets the where list for the clause.
    *
    * @return ArrayList term list
    */
   public ArrayList getTermList()
   {
      // Returns the live list, so changes made through it reach the clause without the cycle check
      // in setTermList.
      return termList;
   }

   /**
    * Sets the where list for the clause.
    * 
    * @throws IllegalArgumentException if the list contains this clause,
    *     directly or in a nested clause
    */
   public void setTermList(ArrayList list)
   {
      // A cycle would make loadProperties and loadExtraProperties recurse without end.
      if (containsThis(list))
      {
         throw new IllegalArgumentException(
            "Where clause contains a circular reference to itself.");
      }
      // The list is kept as given, not copied, so the caller still shares it.
      termList = list;
   }

   /**
    * Adds the new where clause object to the list.
    *
    * @param clause new clause obj
    * @throws CMSException if the clause cannot be added
    */
   public abstract void addWhereClause(WhereClause clause)
      throws CMSException;

   /**
    * Gets all properties used in the where clause.  Sub classes should override
    * createPropFlags instead so that as large a number of expected
    * properties can be returned without growing the bit vector.
    *
    * @return PropFlags property flag
    */
   public PropFlags getProperties()
   {
      // The flags come from the subclass, so the subclass decides how many properties fit before
      // the bit vector has to grow.
      PropFlags f = createPropFlags();
      loadProperties(f);
      return f;
   }

   /**
    * Loads the properties set that are used in the where clause.
    *
    * @param flags PropFlags
    */
   protected void loadProperties(PropFlags flags)
   {
      Iterator iter = termList.iterator();
      while (iter.hasNext())
      {
         Object term = iter.next();
         if (term instanceof WhereTerm)
         {
            IObjectProp prop = ((WhereTerm)term).getProp();

            // QueryProp terms are left out of the flags; loadExtraProperties collects them
            // instead.
            if (!(prop instanceof QueryProp))
            {
               flags.set(prop);
            }            
         }
         else
         {
            // Anything that is not a WhereTerm is taken to be a nested clause and walked
            // recursively.
            WhereClause wheres = (WhereClause)term;
            wheres.loadProperties(flags);
         }
      }
   }

   /**
    * Adds the QueryProp properties used in the where clause to the list.
    *  
    * @param propList list receiving the query properties
    */
   protected void loadExtraProperties(ArrayList propList)
   {
      // Reserves room only for this level's terms; nested clauses may add more.
      propList.ensureCapacity(termList.size());
      Iterator iter = termList.iterator();
      while (iter.hasNext())
      {
         Object term = iter.next();
         if (term instanceof WhereTerm)
         {
            IObjectProp prop = ((WhereTerm)term).getProp();
            if (prop instanceof QueryProp)
            {
               // Duplicates are kept, so a QueryProp used in two terms is added twice.
               propList.add(prop);
            }            
         }
         else
         {
            WhereClause wheres = (WhereClause)term;
            wheres.loadExtraProperties(propList);
         }
      }
   }

   /**
    * Creates a new PropFlags object for holding the expected
    * property objects for this type.
    */
   protected abstract PropFlags createPropFlags();

   /**
    * Depth-first search for this instance in the list and every nested clause. It compares by
    * identity, so an equal but distinct clause does not count, and plain terms are skipped.
    */
   private boolean containsThis(ArrayList list)
   {
      Iterator iter = list.iterator();
      while (iter.hasNext())
      {
         Object term = iter.next();
         if (term instanceof WhereClause)
         {
            if (term == this)
            {
               return true;
            }
            else
            {
               ArrayList list2 = ((WhereClause)term).getTermList();
               if (containsThis(list2))
               {
                  return true;
               }
            }
         }
      }
      return false;
   }
}
