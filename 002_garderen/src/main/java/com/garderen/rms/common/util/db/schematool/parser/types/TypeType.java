/*
 * Type-safe enumeration of the sixteen column types a schema definition can name, each pairing an
 * int code from 0 to 15 with a lowercase name. Instances exist only as the static constants. A
 * name-to-instance table backs valueOf and enumerate, so a parsed string maps back to the same
 * shared object and can be compared by identity or by getType.
 */
package com.garderen.rms.common.util.db.schematool.parser.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TypeType implements Serializable {
   /**
    * Each *_TYPE int equals the code given to its paired instance, so a switch on getType() can
    * use these constants.
    */
   public static final int BIT_TYPE = 0;
   public static final TypeType BIT = new TypeType(0, "bit");
   public static final int TINYINT_TYPE = 1;
   public static final TypeType TINYINT = new TypeType(1, "tinyint");
   public static final int SMALLINT_TYPE = 2;
   public static final TypeType SMALLINT = new TypeType(2, "smallint");
   public static final int INT_TYPE = 3;
   public static final TypeType INT = new TypeType(3, "int");
   public static final int BIGINT_TYPE = 4;
   public static final TypeType BIGINT = new TypeType(4, "bigint");
   public static final int NUMERIC_TYPE = 5;
   public static final TypeType NUMERIC = new TypeType(5, "numeric");
   public static final int FLOAT_TYPE = 6;
   public static final TypeType FLOAT = new TypeType(6, "float");
   public static final int DOUBLE_TYPE = 7;
   public static final TypeType DOUBLE = new TypeType(7, "double");
   public static final int CHAR_TYPE = 8;
   public static final TypeType CHAR = new TypeType(8, "char");
   public static final int VARCHAR_TYPE = 9;
   public static final TypeType VARCHAR = new TypeType(9, "varchar");
   public static final int LONGSTRING_TYPE = 10;
   public static final TypeType LONGSTRING = new TypeType(10, "longstring");
   public static final int BLOB_TYPE = 11;
   public static final TypeType BLOB = new TypeType(11, "blob");
   public static final int CLOB_TYPE = 12;
   public static final TypeType CLOB = new TypeType(12, "clob");
   public static final int DATE_TYPE = 13;
   public static final TypeType DATE = new TypeType(13, "date");
   public static final int TIME_TYPE = 14;
   public static final TypeType TIME = new TypeType(14, "time");
   public static final int DATETIME_TYPE = 15;
   public static final TypeType DATETIME = new TypeType(15, "datetime");
   /**
    * This field must stay below all the instance constants, because static initialisers run in
    * text order and init() reads them. Placed earlier, init() would put null values, which
    * Hashtable rejects with a NullPointerException while the class loads.
    */
   private static Hashtable _memberTable = init();
   private int type = -1;
   private String stringValue = null;

   /**
    * The constructor is private, so no instances exist beyond the constants.
    */
   private TypeType(int type, String value) {
      this.type = type;
      this.stringValue = value;
   }

   /**
    * The order follows the Hashtable's hashing, not the codes.
    */
   public static Enumeration enumerate() {
      return _memberTable.elements();
   }

   public int getType() {
      return this.type;
   }

   private static Hashtable init() {
      Hashtable members = new Hashtable();
      // Each key must equal its constant's string so that toString and valueOf round-trip, for
      // example valueOf(INT.toString()) returns INT.
      members.put("bit", BIT);
      members.put("tinyint", TINYINT);
      members.put("smallint", SMALLINT);
      members.put("int", INT);
      members.put("bigint", BIGINT);
      members.put("numeric", NUMERIC);
      members.put("float", FLOAT);
      members.put("double", DOUBLE);
      members.put("char", CHAR);
      members.put("varchar", VARCHAR);
      members.put("longstring", LONGSTRING);
      members.put("blob", BLOB);
      members.put("clob", CLOB);
      members.put("date", DATE);
      members.put("time", TIME);
      members.put("datetime", DATETIME);
      return members;
   }

   @Override
   public String toString() {
      return this.stringValue;
   }

   public static TypeType valueOf(String string) {
      Object obj = null;
      // The lookup is exact and case-sensitive, and a null string skips it. For example, "VARCHAR"
      // or null both throw IllegalArgumentException, such as "'VARCHAR' is not a valid TypeType".
      if (string != null) {
         obj = _memberTable.get(string);
      }

      if (obj == null) {
         String err = "'" + string + "' is not a valid TypeType";
         throw new IllegalArgumentException(err);
      } else {
         return (TypeType)obj;
      }
   }
}
