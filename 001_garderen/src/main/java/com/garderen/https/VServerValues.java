/*
 * Pairs a description with a distinguished name, and treats two pairs as equal when their
 * descriptions match. addValueSet uses that equality to replace the first entry with the same
 * description in a Vector, or to append the entry if none matches.
 */
package com.garderen.https;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * VServerValues pairs a description with a distinguished name.
 *
*/


public class VServerValues implements Serializable
{
   static final long serialVersionUID = 8725288979689611100L;

   private VDistName _distName;
   private String       _description;

   /**
    * Adds the value set to the list, replacing an existing entry with the
    * same description.
    */
   public static void addValueSet (Vector valueSetList,
                                      VServerValues newValueSet)
   {
         // Stops enumerating right after the removal, so at most one matching entry is removed per
         // call.
         Enumeration e = valueSetList.elements();
         while(e.hasMoreElements())
         {
            VServerValues ValueSet = (VServerValues) e.nextElement();
            if(ValueSet.equals(newValueSet))
            {
               valueSetList.removeElement(ValueSet);
               break;
            }
         }
         // The new entry always goes at the end, so a replaced entry moves. For [A, B, C],
         // replacing B gives [A, C, B'].
         valueSetList.addElement(newValueSet);
   }

   public VServerValues (String description,
                        VDistName valuesDN)
   {
      _description = description;
      _distName = valuesDN;
   }

   public VDistName getDistName()
   {
      return _distName;
   }

   public String getDescription()
   {
      return _description;
   }

   public boolean equals(Object that)
   {
      // Only descriptions are compared; the distinguished name plays no part in equality.
      VServerValues set = (VServerValues) that;
      return (getDescription().equals(set.getDescription()));
   }


}
