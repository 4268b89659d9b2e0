package com.garderen.util;

import java.util.HashMap;
import java.util.Map;

/**
 * A helper class to re-arrange unordered objects in an order specified by a list of keys.
 * For example, an unordered List of Strings: [B, A, E, C] to be rearranged in an order
 * specified by the ordered list of keys: [C, A, F] - the result would be the following
 * Object array: [C, A, null]. In the latter array pay attention to the fact that F
 * is not listed in the original list even though it was in the list of keys.
 * The keys which match their objects are known as "strong" keys.
 * <p>
 * This is an internal class and should not be used by a general user.
 *
 */
public class KeySort
{
   /**
    * Reorders objects to be in the same order as specified by the list of keys.
    * For example, an unordered List of Strings: [B, A, E, C] to be rearranged in an order
    * specified by the ordered list of keys: [C, A, F] - the result would be the following
    * Object array: [C, A, null]. Note the Object with key F is not included in the list.
    * The keys which match their objects are known as "strong" keys.
    * <p>
    * The method requires another method <code>getKey()</code> to be executed
    * against the object from the unordered list, thus derive its key. This method
    * could be, for example, a method e.g. <code>getId()</code> which returns the Object&#39;s internal
    * distinguishing identifier.
    * <p>
    * The method implements {@link IKeyExtractor} interface to abstract the notion of the key retrieval.
    *
    * @param    orderedKeys Ordered keys.  These keys are to be those used internally by the
    *           Objects, rather then the external keys from things like XML protocols.  For
    *           example, Site objects have both IDs and external names.  The name is used in
    *           XOM, whereas the IDs as are used in the XML protocol.  The Site objects
    *           orderedKeys array in this case must contain IDs not names.
    *
    * @param    unorderedObjects List of unordered objects to be rearranged.
    *
    * @param    orderedObjects Array of null object references which will be filled in order
    *           specified by the corresponding positinos of the corresponding <code>orderedKeys</code> array.
    *           There is a one to one correspondence between <code>orderedKeys</code> array and <code>orderedObjects</code>
    *           array.<br>
    *           Therefore if particular Object in the <code>unorderedObjects</code> list does not have a corresponding
    *           key in the list of <code>orderedKeys</code> - that leaves a <code>null</code> reference in the
    *           corresponding array position of the <code>orderedObjects</code> array.
    *
    * @param    keyExtractor the reference to the implementation of the method
    *           responsible for retrieving a key from a given Object. Such implementation
    *           will be, for example, a method e.g. <code>getId()</code> which returns the Object&#39;s internal
    *           distinguishing identifier
    *
    * @return the number of objects soretd and placed in the array.  Note this will be less than
    * the size of <code>orderedKeys</code> if there are keys with no matching objects.  It will
    * also be less than the number of <code>unorderedObjects</code> if there are objects in the
    * list whose keys are not in <code>orderedKeys</code>.
    *
    * @exception VgnIllegalArgumentException if the <code>orderedKeys</code> array and
    *           <code>orderedObjects</code> array do not have the same length.
    *
    * @see IKeyExtractor
    */
   public static int sort(Object[] orderedKeys,
                          Object[] unorderedObjects,
                          Object[] orderedObjects,
                          IKeyExtractor keyExtractor)
      throws VgnException
   {
      if (orderedKeys == null || unorderedObjects == null ||
          orderedObjects == null || keyExtractor == null)
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("11", new Object[]{null});
                  throw new VgnNullPointerException(mo);
      }

      int orderedLen = orderedKeys.length;
      if (orderedObjects.length != orderedLen)
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("11", new Object[]{orderedObjects});
         throw new VgnIllegalArgumentException(mo);
      }

      /*
       * Map of objects.  The keys are the Strings, ints, whatever that identify the objects. and the
       * values are the objects.
       */
      Map map = new HashMap(orderedLen);

      // LIST: O(N)
      int unorderedLen = unorderedObjects.length;
      for(int i = 0; i < unorderedLen; ++i)
      {
         Object object = unorderedObjects[i];
         map.put(keyExtractor.getKey(object), object);
      }

      int count = 0;
      for(int i = 0; i < orderedLen; ++i)
      {
         Object object = map.get(orderedKeys[i]);
         orderedObjects[i] = object;

         if (object != null)
         {
            ++count;
         }
      }

      return count;
   }

   /**
    * This interface isolates the method to resolve a given key from an Object.
    *
    * @see #sort
    */
   public interface IKeyExtractor
   {
      /**
       * The method retrieving the Object&#39;s  key.
       *
       * @param      object      the Object target to retrieve a key for
       *
       * @throws VgnException in case of unrecoverable error.
       */
      public Object getKey(Object object) throws VgnException;
   }
}
