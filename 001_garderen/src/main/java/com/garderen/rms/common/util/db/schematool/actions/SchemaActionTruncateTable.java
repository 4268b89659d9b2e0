/*
 * Configures and runs a table truncation. init records the table name and maps the action's
 * on-not-exists setting to a DBTable flag, and exec passes both to DBTable.truncateTable on the
 * given connection.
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

//--------------------------------------------------------------------------

public class SchemaActionTruncateTable
    implements SchemaAction
{

    private String mTableName;
    private int mNotExistsFlag;

    public SchemaActionTruncateTable()
    {
    } // SchemaActionTruncateTable()

    public void init(DBSchema schema, ACTION actionDef)
	throws VgnException
    {
	mTableName = actionDef.getName();
	String dropFlagString = actionDef.getOnNotExists();

	// Only the exact, case-sensitive strings "error" and "skip" are accepted; for example "Skip"
	// falls through to the else branch and fails init with message 59, which names the bad value
	// and the table.
	if (dropFlagString.equals("error"))
	{
	    mNotExistsFlag = DBTable.TRUNCATE_NOTEXISTS_ERROR;
	}
	else if (dropFlagString.equals("skip"))
	{
	    mNotExistsFlag = DBTable.TRUNCATE_NOTEXISTS_SKIP;
	}
	else
	{
	    MsgObject userMsg = DBSchemaToolMsg.getMsgObject(
		"59",
						dropFlagString,
						actionDef.getName());

	    throw new VgnException(userMsg);
	}
    } // init()

    public void exec(Connection conn, DBTools dbTools)
	throws VgnException
    {
	// exec uses the name and flag stored by init, so init must have completed first.
	DBTable dbTable = dbTools.getDBTable();

	dbTable.truncateTable(conn, mTableName, mNotExistsFlag);
    } // exec()

} // SchemaActionTruncateTable

//--------------------------------------------------------------------------
