/*
 * Runs another named target of the same schema as one action. init stores only the schema and the
 * target name. The lookup waits until exec, so the target only has to exist when the action runs,
 * and an unknown name fails at that point rather than during init.
 */
package com.garderen.rms.common.util.db.schematool.actions;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.DBSchema;
import com.garderen.rms.common.util.db.schematool.DBSchemaToolMsg;
import com.garderen.rms.common.util.db.schematool.DBTools;
import com.garderen.rms.common.util.db.schematool.parser.ACTION;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.Connection;

public class SchemaActionExecTarget implements SchemaAction {
   private String m_targetName = null;
   private DBSchema m_dbSchema = null;
   private static final ContextLogger m_cat = ContextLogger.getLogger(SchemaActionExecTarget.class);

   public void init(DBSchema dbSchema, ACTION actionDef) throws VgnException {
      this.m_dbSchema = dbSchema;
      this.m_targetName = actionDef.getName();
   }

   public void exec(Connection conn, DBTools dbTools) throws VgnException {
      SchemaTarget target = null;
      target = this.m_dbSchema.getTarget(this.m_targetName);
      // An unknown target raises an error that names it. Otherwise the nested target runs with the
      // caller's own connection and tools.
      if (target == null) {
         MsgObject userMsg = DBSchemaToolMsg.getMsgObject("39", this.m_targetName);
         throw new VgnException(userMsg);
      } else {
         target.exec(conn, dbTools);
      }
   }
}
