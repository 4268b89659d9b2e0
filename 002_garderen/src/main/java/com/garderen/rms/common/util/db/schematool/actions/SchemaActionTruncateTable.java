/*
 * Empties one named table when exec runs. The on-not-exists setting decides whether a missing
 * table is an error or is skipped. init maps that setting to a DBTable flag and rejects any other
 * string. exec passes the name and flag to DBTable.truncateTable on the given connection.
 */
package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTable;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

public class SchemaActionTruncateTable implements SchemaAction {
   private String mTableName;
   private int mNotExistsFlag;

   public void init(DBSchema schema, ACTION actionDef) throws VgnException {
      this.mTableName = actionDef.getName();
      String dropFlagString = actionDef.getOnNotExists();
      // The match is case-sensitive, so only "error" and "skip" are accepted. Any other value
      // raises an error naming the value and the table.
      if (dropFlagString.equals("error")) {
         this.mNotExistsFlag = DBTable.TRUNCATE_NOTEXISTS_ERROR;
      } else if (dropFlagString.equals("skip")) {
         this.mNotExistsFlag = DBTable.TRUNCATE_NOTEXISTS_SKIP;
      } else {
         MsgObject userMsg = DBSchemaToolMsg.getMsgObject("59", dropFlagString, actionDef.getName());
         throw new VgnException(userMsg);
      }
   }

   public void exec(Connection conn, DBTools dbTools) throws VgnException {
      DBTable dbTable = dbTools.getDBTable();
      dbTable.truncateTable(conn, this.mTableName, this.mNotExistsFlag);
   }
}
