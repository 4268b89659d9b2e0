/*
 * Holds a drop-trigger action definition as a trigger name and a not-exists flag, and later drops
 * that trigger through the DBTrigger helper from DBTools. init must run before exec, because exec
 * reads only the fields that init sets. A missing or unknown on-not-exists setting fails in init,
 * before any database work starts.
 */
package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.DBTrigger;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

class SchemaActionDropTrigger implements SchemaAction {
   private String m_triggerName = null;
   /**
    * Defaults to skip until init replaces it.
    */
   private int m_dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;
   private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionDropTrigger.class);

   public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {
      String triggerName = null;
      String dropFlagString = null;
      int dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;
      triggerName = actionDef.getName();
      dropFlagString = actionDef.getOnNotExists();
      // A missing on-not-exists value is an error rather than a default to skip. The comparisons
      // below are case-sensitive, so "Skip" falls to the last branch and is rejected with both the
      // bad value and the trigger name.
      if (dropFlagString == null) {
         MsgObject userMsg = DBSchemaToolMsg.getMsgObject("69", triggerName);
         throw new VgnException(userMsg);
      } else if (dropFlagString.equals("error")) {
         dropFlag = DBTrigger.DROP_NOTEXISTS_ERROR;
      } else if (dropFlagString.equals("skip")) {
         dropFlag = DBTrigger.DROP_NOTEXISTS_SKIP;
      } else {
         MsgObject userMsg = DBSchemaToolMsg.getMsgObject("38", dropFlagString, triggerName);
         throw new VgnException(userMsg);
      }

      // The fields are assigned only after validation succeeds, so a failed init leaves the
      // earlier values unchanged.
      this.m_triggerName = triggerName;
      this.m_dropFlag = dropFlag;
   }

   public void exec(Connection conn, DBTools dbTools) throws VgnException {
      DBTrigger dbTrigger = dbTools.getDBTrigger();
      dbTrigger.dropTrigger(conn, this.m_triggerName, this.m_dropFlag);
   }
}
