/*
 * Inserts rows of literal values into one table. init resolves the table metadata from the schema,
 * copies each ROW's items into a String[][] and picks a time zone. exec passes all three to
 * DBTable.insertData on the given connection, so init must have succeeded first.
 */
package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTable;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.rms.common.util.db.schematool.parser.ROW;
import com.garderen.rms.common.util.db.schematool.parser.ROWItem;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.util.TimeZone;

class SchemaActionInsertData implements SchemaAction {
   private TABLE m_dbtmd = null;
   private String[][] m_rowData = (String[][])null;
   /**
    * Comes from the action's timezone attribute, or the JVM default when the attribute is absent.
    */
   private TimeZone mTimezone = null;
   private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionInsertData.class);

   public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {
      String tableName = null;
      TABLE dbtmd = null;
      ROWItem[] valueMsgs = (ROWItem[])null;
      ROWItem valueMsg = null;
      String[][] rowData = (String[][])null;
      String[] values = null;
      String value = null;
      tableName = actionDef.getName();
      String tzId = actionDef.getTimezone();
      if (tzId != null) {
         // TimeZone.getTimeZone returns GMT for an ID it does not recognise instead of failing, so
         // a misspelled zone becomes GMT.
         this.mTimezone = TimeZone.getTimeZone(tzId);
      } else {
         this.mTimezone = TimeZone.getDefault();
      }

      // An unknown table raises an error that names it before any row is read.
      dbtmd = dbSchema.getTableMetaData(tableName);
      if (dbtmd == null) {
         MsgObject userMsg = DBSchemaToolMsg.getMsgObject("40", tableName);
         throw new VgnException(userMsg);
      } else {
         ROW[] rows = actionDef.getROW();
         // There is one inner array per ROW, in document order, each sized to its own items. For
         // example, rows with three and two items give {{a,b,c},{d,e}}.
         rowData = new String[rows.length][];

         for(int iRow = 0; iRow < rows.length; ++iRow) {
            valueMsgs = rows[iRow].getROWItem();
            values = new String[valueMsgs.length];

            for(int iVal = 0; iVal < valueMsgs.length; ++iVal) {
               valueMsg = valueMsgs[iVal];
               value = valueMsg.getVALUE();
               // Whether or not a NULLVALUE item is present, this branch leaves the slot null.
               if (value == null) {
                  // a NULLVALUE item stands for an SQL null
                  value = valueMsg.getNULLVALUE();
                  if (value != null) {
                     value = null;
                  }
               }

               values[iVal] = value;
            }

            rowData[iRow] = values;
         }

         // Both fields are set together, and only after every row has been built.
         this.m_dbtmd = dbtmd;
         this.m_rowData = rowData;
      }
   }

   public void exec(Connection conn, DBTools dbTools) throws VgnException {
      DBTable dbTable = null;
      dbTable = dbTools.getDBTable();
      dbTable.insertData(conn, this.m_dbtmd, this.m_rowData, this.mTimezone);
   }
}
