/*
 * Defines six record-source change states as singleton objects, each with an int value from 1 to
 * 6, a short name, and message keys for a display text and a description. A static block fills
 * five lookup maps once, and every later lookup, conversion and text method reads from them.
 * Callers get instances through getInstance, by number or by case-insensitive name, and
 * readResolve sends deserialized copies through the same lookup. State tests, ordering by value
 * and localized text through RecordSourceChangeMsg all build on these instances.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

public final class RecordSourceChange extends EnumObject
   implements ITranslatableConst
{
   /**
    * Parsed at run time, so each _VAL is not a compile-time constant: it is assigned during class
    * initialization in textual order, must be declared before the instance built from it, cannot
    * be a switch case label, and is read from this class rather than inlined into callers.
    */
   public static final int NONE_VAL = Integer.parseInt("1");
   public static final RecordSourceChange NONE =
      new RecordSourceChange(NONE_VAL);
   /**
    * The _STR names are returned by toString and, upper-cased, are the keys of the
    * case-insensitive name lookup, so they must stay distinct when case is ignored.
    */
   public static final String NONE_STR = "None";
   public static final int EXPIRED_VAL = Integer.parseInt("2");
   public static final RecordSourceChange EXPIRED =
      new RecordSourceChange(EXPIRED_VAL);
   public static final String EXPIRED_STR = "Expired";
   /**
    * Values follow declaration order and compare ranks by them, so REFERENCE_INDEFINITE (3) ranks
    * below REFERENCE_DEFINITE (4); toMsgObject also uses the values as message keys.
    */
   public static final int REFERENCE_INDEFINITE_VAL = Integer.parseInt("3");
   public static final RecordSourceChange REFERENCE_INDEFINITE =
      new RecordSourceChange(REFERENCE_INDEFINITE_VAL);
   public static final String REFERENCE_INDEFINITE_STR = "RefIndef";
   public static final int REFERENCE_DEFINITE_VAL = Integer.parseInt("4");
   public static final RecordSourceChange REFERENCE_DEFINITE =
      new RecordSourceChange(REFERENCE_DEFINITE_VAL);
   public static final String REFERENCE_DEFINITE_STR = "RefDef";
   public static final int DATA_GEN_INDEFINITE_VAL = Integer.parseInt("5");
   public static final RecordSourceChange DATA_GEN_INDEFINITE =
      new RecordSourceChange(DATA_GEN_INDEFINITE_VAL);
   public static final String DATA_GEN_INDEFINITE_STR = "DataGenIndef";
   public static final int DATA_GEN_DEFINITE_VAL = Integer.parseInt("6");
   public static final RecordSourceChange DATA_GEN_DEFINITE =
      new RecordSourceChange(DATA_GEN_DEFINITE_VAL);
   public static final String DATA_GEN_DEFINITE_STR = "DataGenDef";
   /**
    * Matches the number of constants; the maps below are sized with the same literal 6.
    */
   protected static final int PROP_COUNT = 6;
   /**
    * Value to constant, read by getInstance(int) and, through it, by readResolve.
    */
   private static HashMap valObjMap = new HashMap(6);
   private static HashMap valStrMap = new HashMap(6);
   /**
    * Upper-cased name to constant, read by getInstance(String) and values().
    */
   private static HashMap strObjMap = new HashMap(6);
   /**
    * Value to display message key, e.g. EXPIRED (2) to "8"; valDescriptionMap maps EXPIRED to
    * "14".
    */
   private static HashMap valDisplayMap = new HashMap(6);
   private static HashMap valDescriptionMap = new HashMap(6);

   /**
    * Static initializers run in textual order, so this runs after the constants and maps exist; a
    * new constant needs an entry in all five maps or its lookups fail.
    */
   static
   {
      valObjMap.put(new Integer(NONE_VAL), NONE);
      valObjMap.put(new Integer(EXPIRED_VAL), EXPIRED);
      valObjMap.put(new Integer(REFERENCE_DEFINITE_VAL), REFERENCE_DEFINITE);
      valObjMap.put(new Integer(REFERENCE_INDEFINITE_VAL),
         REFERENCE_INDEFINITE);
      valObjMap.put(new Integer(DATA_GEN_DEFINITE_VAL), DATA_GEN_DEFINITE);
      valObjMap.put(new Integer(DATA_GEN_INDEFINITE_VAL), DATA_GEN_INDEFINITE);

      valStrMap.put(new Integer(NONE_VAL), NONE_STR);
      valStrMap.put(new Integer(EXPIRED_VAL), EXPIRED_STR);
      valStrMap.put(new Integer(REFERENCE_DEFINITE_VAL), REFERENCE_DEFINITE_STR);
      valStrMap.put(new Integer(REFERENCE_INDEFINITE_VAL),
         REFERENCE_INDEFINITE_STR);
      valStrMap.put(new Integer(DATA_GEN_DEFINITE_VAL), DATA_GEN_DEFINITE_STR);
      valStrMap.put(new Integer(DATA_GEN_INDEFINITE_VAL),
         DATA_GEN_INDEFINITE_STR);

      strObjMap.put(NONE_STR.toUpperCase(), NONE);
      strObjMap.put(EXPIRED_STR.toUpperCase(), EXPIRED);
      strObjMap.put(REFERENCE_DEFINITE_STR.toUpperCase(), REFERENCE_DEFINITE);
      strObjMap.put(REFERENCE_INDEFINITE_STR.toUpperCase(),
         REFERENCE_INDEFINITE);
      strObjMap.put(DATA_GEN_DEFINITE_STR.toUpperCase(), DATA_GEN_DEFINITE);
      strObjMap.put(DATA_GEN_INDEFINITE_STR.toUpperCase(),
         DATA_GEN_INDEFINITE);

      valDisplayMap.put(new Integer(NONE_VAL),
         RecordSourceChangeMsg.NONE_DISPLAY);
      valDisplayMap.put(new Integer(EXPIRED_VAL),
         RecordSourceChangeMsg.EXPIRED_DISPLAY);
      valDisplayMap.put(new Integer(REFERENCE_DEFINITE_VAL),
         RecordSourceChangeMsg.REFERENCE_DEFINITE_DISPLAY);
      valDisplayMap.put(new Integer(REFERENCE_INDEFINITE_VAL),
         RecordSourceChangeMsg.REFERENCE_INDEFINITE_DISPLAY);
      valDisplayMap.put(new Integer(DATA_GEN_DEFINITE_VAL),
         RecordSourceChangeMsg.DATA_GEN_DEFINITE_DISPLAY);
      valDisplayMap.put(new Integer(DATA_GEN_INDEFINITE_VAL),
         RecordSourceChangeMsg.DATA_GEN_INDEFINITE_DISPLAY);

      valDescriptionMap.put(new Integer(NONE_VAL),
         RecordSourceChangeMsg.NONE_DESCRIPTION);
      valDescriptionMap.put(new Integer(EXPIRED_VAL),
         RecordSourceChangeMsg.EXPIRED_DESCRIPTION);
      valDescriptionMap.put(new Integer(REFERENCE_DEFINITE_VAL),
         RecordSourceChangeMsg.REFERENCE_DEFINITE_DESCRIPTION);
      valDescriptionMap.put(new Integer(REFERENCE_INDEFINITE_VAL),
         RecordSourceChangeMsg.REFERENCE_INDEFINITE_DESCRIPTION);
      valDescriptionMap.put(new Integer(DATA_GEN_DEFINITE_VAL),
         RecordSourceChangeMsg.DATA_GEN_DEFINITE_DESCRIPTION);
      valDescriptionMap.put(new Integer(DATA_GEN_INDEFINITE_VAL),
         RecordSourceChangeMsg.DATA_GEN_INDEFINITE_DESCRIPTION);
   }

   /**
    * Private, so new instances come only from this class's own initializers.
    */
   private RecordSourceChange(int val)
   {
      super(val);
   }

   /**
    * Resolves a deserialized object to its canonical constant.
    * 
    * @exception java.io.ObjectStreamException
    */
   public Object readResolve() throws ObjectStreamException
   {
      // A stream holding value 2 resolves to EXPIRED; a value with no registered constant throws
      // from getInstance.
      return getInstance(getValue());
   }

   /**
    * Return an RecordSourceChange object for a given value.
    */
   public static RecordSourceChange getInstance(int val)
      throws VgnIllegalArgumentException
   {
      RecordSourceChange returnVal =
         (RecordSourceChange) valObjMap.get(new Integer(val));

      // A value outside 1 to 6 is rejected with a message carrying the value as text, rather than
      // returning null.
      if (returnVal == null)
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("42",
            String.valueOf(val));
         throw new VgnIllegalArgumentException(mo);
      }
      return returnVal;
   }

   /**
    * Return an RecordSourceChange object for a given value.
    */
   public static RecordSourceChange getInstance(String val)
      throws VgnIllegalArgumentException
   {
      // A null name yields null, unlike an unknown name, which throws.
      if (val == null)
      {
         return null;
      }
      // Upper-casing makes the match ignore case: "refdef", "RefDef" and "REFDEF" all give
      // REFERENCE_DEFINITE.
      RecordSourceChange returnVal =
         (RecordSourceChange) strObjMap.get(val.toUpperCase());

      if (returnVal == null)
      {
         MsgObject mo =
            VgnUtilMsg.getMsgObject("42", val);
         throw new VgnIllegalArgumentException(mo);
      }
      return returnVal;
   }

   /**
    * Return a String representation of this object.
    */
   public String toString()
   {
      return (String) valStrMap.get(new Integer(getValue()));
   }

   /**
    * Returns a MsgObject representation of this object.
    * 
    * @return MsgObject
    */
   public MsgObject toMsgObject()
   {
      return toMsgObject(this);
   }

   /**
    * Returns a MsgObject representation of an RecordSourceChange object.
    * 
    * @return MsgObject
    */
   public static MsgObject toMsgObject(RecordSourceChange change)
   {
      // The value is used directly as the message key: value 2 becomes "2", which is
      // RecordSourceChangeMsg.EXPIRED. A null change fails on getValue.
      return RecordSourceChangeMsg.getMsgObject(Integer.toString(change.getValue()));
   }

   public boolean isNone()
   {
      return equals(NONE);
   }

   public boolean isExpired()
   {
      return equals(EXPIRED);
   }

   public boolean isReferenceDefinite()
   {
      return equals(REFERENCE_DEFINITE);
   }

   public boolean isReferenceIndefinite()
   {
      return equals(REFERENCE_INDEFINITE);
   }

   public boolean isDataGenDefinite()
   {
      return equals(DATA_GEN_DEFINITE);
   }

   public boolean isDataGenIndefinite()
   {
      return equals(DATA_GEN_INDEFINITE);
   }

   public boolean isReference()
   {
      return isReferenceDefinite() || isReferenceIndefinite();
   }

   public boolean isPending()
   {
      // True for every constant except NONE.
      return isExpired() || isReferenceDefinite() || isReferenceIndefinite() || isDataGenDefinite() || isDataGenIndefinite();
   }

   public int compare(RecordSourceChange that)
   {
      if (that == null)
      {
         MsgObject mo = VgnUtilMsg.getMsgObject("42", that);
         throw new VgnIllegalArgumentException(mo);
      }

      // Values 1 to 6 cannot overflow the subtraction; e.g. DATA_GEN_DEFINITE (6) against EXPIRED
      // (2) gives 4, and equal states give 0.
      return (_val - that._val);
   }

   public boolean exceeds(RecordSourceChange that)
   {
      // Strictly greater, so a state never exceeds itself; a null argument throws via compare.
      return this.compare(that) > 0;
   }

   /**
    * Return the display name for the given state.
    * 
    * @return MsgObject
    */
   public MsgObject getDisplayName()
   {
      // Looks up the display key, then resolves it; e.g. REFERENCE_DEFINITE (4) gives key "10".
      return RecordSourceChangeMsg.getMsgObject(
         (String) valDisplayMap.get(new Integer(getValue())));
   }

   /**
    * Return the description for the given state.
    * 
    * @return MsgObject
    */
   public MsgObject getDescription()
   {
      return RecordSourceChangeMsg.getMsgObject(
         (String) valDescriptionMap.get(new Integer(getValue())));
   }

   /**
    * Return all RecordSourceChange constants.
    */
   public static RecordSourceChange[] values()
   {
      // Taken from strObjMap, so there is one entry per constant in HashMap iteration order, not
      // value order; each call returns a new array.
      return (RecordSourceChange[]) strObjMap.values()
         .toArray(new RecordSourceChange[strObjMap.size()]);
   }
}
