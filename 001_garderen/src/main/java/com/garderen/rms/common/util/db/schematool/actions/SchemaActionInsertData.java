/*
 * Turns an insert-data action definition into an in-memory table of string values, then hands that
 * table to the database layer. init must run first. It looks up the target table's metadata in the
 * schema, picks the timezone, and flattens each ROW's items into a String array. exec then passes
 * the stored metadata, rows and timezone to DBTable.insertData on the given connection. The fields
 * stay null until the last two assignments in init.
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

//--------------------------------------------------------------------------

class SchemaActionInsertData
    implements SchemaAction
{

    private TABLE m_dbtmd = null;
    private String [][] m_rowData = null;
    private TimeZone mTimezone = null;

    private static final ContextLogger m_cat =
	ContextLogger.getLogger(SchemaActionInsertData.class);


    public SchemaActionInsertData()
    {
    }


    public void init(DBSchema dbSchema, ACTION actionDef)
	throws VgnException
    {

	String tableName = null;
	TABLE dbtmd = null;
	ROW [] rows = null;
	ROWItem [] valueMsgs = null;
	ROWItem valueMsg = null;
	String [][] rowData = null;
	String [] values = null;
	String value = null;

	tableName = actionDef.getName();

	// A timezone attribute on the action takes precedence; without one, the JVM default zone is
	// what exec passes to insertData.
	String tzId = actionDef.getTimezone();
	if (tzId != null)
	{
	    mTimezone = TimeZone.getTimeZone(tzId);
	}
	else
	{
	    mTimezone = TimeZone.getDefault();
	}

	dbtmd = dbSchema.getTableMetaData(tableName);

	// An unknown table aborts init with message 40 before any row is read, and the fields keep
	// their previous values.
	if (dbtmd == null)
	{
	    MsgObject userMsg =
		DBSchemaToolMsg.getMsgObject("40",
					     tableName);

	    throw new VgnException(userMsg);
	}

	rows = actionDef.getROW();
	// Rows keep their definition order, and each row's array is as long as its own item list, so
	// rows of different lengths are passed through as they are.
	rowData = new String [rows.length][];
	for (int iRow = 0; iRow < rows.length; iRow++)
	{
	    valueMsgs = rows[iRow].getROWItem();
	    values = new String [valueMsgs.length];
	    for (int iVal = 0; iVal < valueMsgs.length; iVal++)
	    {
		valueMsg = valueMsgs[iVal];
		value = valueMsg.getVALUE();
		// An item without VALUE ends up as null in the row array, whether or not NULLVALUE is
		// present.
		if (value == null)
		{
		    value = valueMsg.getNULLVALUE();
		    if (value != null)
		    {
			value = null;
		    }
		}
		values[iVal] = value;
	    }
	    rowData[iRow] = values;
	} // end for

	// The fields are assigned only after every row has been converted, so an exception part-way
	// through leaves no half-built data behind.
	m_dbtmd = dbtmd;
	m_rowData = rowData;
    } // init()



    public void exec(Connection conn, DBTools dbTools)
	throws VgnException
    {
	DBTable dbTable = null;

	dbTable = dbTools.getDBTable();

	dbTable.insertData(conn, m_dbtmd, m_rowData, mTimezone);

    } // exec()


} // SchemaActionInsertData

//--------------------------------------------------------------------------
