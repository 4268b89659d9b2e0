/*
 * Loads string rows into one table. insertData stores the table's column definitions in fields and
 * builds a single parameterised INSERT naming every column. Then, for each row, it binds every
 * value converted by the column's SQL type and executes the statement. The private methods share
 * the current table, columns, statement and row through instance fields, so init and
 * prepareInsertStatement must run before any processCurRow call; the statement is closed when
 * insertData ends. Failures on a row are raised as VgnException, with messages carrying the
 * 1-based row number, the row joined with commas and the table name.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.parser.COLUMN_Definition_Type;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Inserts data rows into tables in a relational database.
 * 
 */
class DBInsertData
{
    // ------------------------------------------------------------------------
    // Inserts data rows into tables in a relational database.
    // ------------------------------------------------------------------------
    public void insertData (Connection conn, TABLE dbmtd, String[][] rowData, TimeZone tz) throws VgnException
    {
        // The calendar for the caller's time zone is used both by the date parsers and by the JDBC
        // date, time and timestamp setters.
        mCalendar = Calendar.getInstance (tz);
        int nRows = 0;

        if (m_cat.isDebugEnabled ())
        {
            m_cat.debug ("Inserting data into table '" + dbmtd.getName () + "'.");
        }
        init (dbmtd);
        // A table with no columns is rejected here, since prepareInsertStatement reads
        // m_columns[0] unconditionally.
        if (m_nCols <= 0)
        {
            throw new VgnException (DBSchemaToolMsg.getMsgObject ("24", new Integer (m_nCols)));
        }
        try
        {
            // Must be set before prepareInsertStatement, because formatSQLName calls m_dbTools.
            m_dbTools = DBToolsFactory.getDBTools (conn);
            prepareInsertStatement (conn);
            nRows = rowData.length;
            // Rows run one at a time. The first failing row ends the loop with an exception, after
            // the rows before it have already been executed.
            for (int iRow = 0; iRow < nRows; iRow++)
            {
                m_curRow = rowData[iRow];
                m_curRowIdx = iRow;
                processCurRow ();
            }
        }
        finally
        {
            // Close errors are swallowed so they cannot replace an exception already leaving the
            // try block.
            try
            {
                if (m_st != null)
                    m_st.close ();
            }
            catch (SQLException sqle)
            {
            }
        }
    }

    private void prepareInsertStatement (Connection conn) throws VgnException
    {
        PreparedStatement st = null;
        StringBuffer stBuf = null;
        String stString = null;

        try
        {
            stBuf = new StringBuffer ();
            // For a table T with columns A and B, this builds INSERT INTO "T"("A", "B") VALUES (?,
            // ?), with each name first passed through getSQLName. There is one placeholder per
            // column, in m_columns order.
            stBuf.append ("INSERT INTO ");
            stBuf.append (formatSQLName (m_dbmtd.getName ()));
            stBuf.append ("(");
            stBuf.append (formatSQLName (m_columns[0].getName ()));
            for (int iCol = 1; iCol < m_nCols; iCol++)
            {
                stBuf.append (", ");
                stBuf.append (formatSQLName (m_columns[iCol].getName ()));
            }
            stBuf.append (") VALUES (");
            stBuf.append ("?");
            for (int iCol = 1; iCol < m_nCols; iCol++)
            {
                stBuf.append (", ?");
            }
            stBuf.append (")");
            stString = stBuf.toString ();
            st = conn.prepareStatement (stString);
        }
        catch (SQLException sqle)
        {
            // The message includes the full SQL text, which is already set before prepareStatement
            // can fail.
            throw new VgnException (DBSchemaToolMsg.getMsgObject ("25", stString), sqle);
        }
        m_st = st;
    }

    private void processCurRow () throws VgnException
    {
        COLUMN_Definition_Type column = null;
        int nValues = 0, iCol;
        String value = null;

        nValues = m_curRow.length;
        // Each row must give exactly one value per column. For example, a 2-value row for a
        // 3-column table stops with message 26 before anything is bound.
        if (nValues != m_nCols)
        {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject ("26", new Object[]
            { new Integer (m_curRowIdx + 1), rowToStr (m_curRow), new Integer (nValues), new Integer (m_nCols),
                    m_dbmtd.getName () });

            throw new VgnException (userMsg);
        }
        try
        {
            // Clears the previous row's bindings so none of them carries over.
            m_st.clearParameters ();
        }
        catch (SQLException sqle)
        {
            throw new VgnException (DBSchemaToolMsg.getMsgObject ("27"), sqle);
        }
        for (iCol = 0; iCol < m_nCols; iCol++)
        {
            value = m_curRow[iCol];
            column = m_columns[iCol];
            // JDBC parameter indexes start at 1, hence iCol + 1.
            setPreparedStatementValue (iCol + 1, column, value);
        }
        try
        {
            m_st.executeUpdate ();
        }
        catch (SQLException sqle)
        {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject ("28", new Integer (m_curRowIdx + 1),
                    rowToStr (m_curRow), m_dbmtd.getName ());

            throw new VgnException (userMsg, sqle);
        }
    }

    private void setPreparedStatementValue (int iCol, COLUMN_Definition_Type column, String value) throws VgnException
    {
        // The type comes from the column definition's type name via ColumnUtils. This call is
        // outside the try, so an unmapped name escapes as a NullPointerException rather than a
        // VgnException.
        int columnType = ColumnUtils.getJavaSQLType (column.getType ().toString ());

        boolean boolVal = false;
        byte byteVal = 0;
        short shortVal = 0;
        int intVal = 0;
        long longVal = 0;
        float floatVal = 0;
        double doubleVal = 0;
        BigDecimal bigDec = null;
        SimpleDateFormat parser = null;
        Date dateVal = null;
        java.sql.Date sqlDateVal = null;
        Time sqlTimeVal = null;
        Timestamp sqlTimestampVal = null;

        try
        {
            if (value == null)
            {
                // A null value binds SQL NULL with the column's type. An empty string is not null,
                // so "" in an INTEGER column fails parsing and gives message 31.
                m_st.setNull (iCol, columnType);
            }
            else
            {
                switch (columnType)
                {
                // String values
                case Types.VARCHAR:
                case Types.CHAR:
                case Types.LONGVARCHAR:
                    m_st.setString (iCol, value);
                    break;

                // Boolean values
                case Types.BIT:
                    // BIT text is read as an integer: "0" gives false, "1" or "-5" gives true, and
                    // "true" throws NumberFormatException.
                    boolVal = (Integer.parseInt (value) != 0);
                    m_st.setBoolean (iCol, boolVal);
                    break;

                // Numeric values
                case Types.TINYINT:
                    // Values outside the target range also throw NumberFormatException, for
                    // example "200" here, since a byte holds -128 to 127.
                    byteVal = (Byte.parseByte (value));
                    m_st.setByte (iCol, byteVal);
                    break;
                case Types.SMALLINT:
                    shortVal = (Short.parseShort (value));
                    m_st.setShort (iCol, shortVal);
                    break;
                case Types.INTEGER:
                    intVal = (Integer.parseInt (value));
                    m_st.setInt (iCol, intVal);
                    break;
                case Types.BIGINT:
                    longVal = (Long.parseLong (value));
                    m_st.setLong (iCol, longVal);
                    break;
                case Types.NUMERIC:
                    bigDec = new BigDecimal (value);
                    m_st.setBigDecimal (iCol, bigDec);
                    break;
                case Types.FLOAT:
                    floatVal = (Float.parseFloat (value));
                    m_st.setFloat (iCol, floatVal);
                    break;
                case Types.DOUBLE:
                    doubleVal = (Double.parseDouble (value));
                    m_st.setDouble (iCol, doubleVal);
                    break;

                // Date/Time values
                case Types.DATE:
                    // A new parser is made for each value and set to the insertData time zone, so
                    // a date means midnight in that zone; the text must follow the month/day/year
                    // pattern.
                    parser = new SimpleDateFormat ("MM/dd/yyyy");
                    parser.setTimeZone (mCalendar.getTimeZone ());
                    dateVal = parser.parse (value);
                    sqlDateVal = new java.sql.Date (dateVal.getTime ());
                    m_st.setDate (iCol, sqlDateVal, mCalendar);
                    break;
                case Types.TIME:
                    // Twenty-four-hour time of day, parsed in the same zone; with no date part,
                    // the parsed instant falls on the epoch day in that zone.
                    parser = new SimpleDateFormat ("HH:mm:ss");
                    parser.setTimeZone (mCalendar.getTimeZone ());
                    dateVal = parser.parse (value);
                    sqlTimeVal = new Time (dateVal.getTime ());
                    m_st.setTime (iCol, sqlTimeVal, mCalendar);
                    break;
                case Types.TIMESTAMP:
                    parser = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
                    parser.setTimeZone (mCalendar.getTimeZone ());
                    dateVal = parser.parse (value);
                    sqlTimestampVal = new Timestamp (dateVal.getTime ());
                    m_st.setTimestamp (iCol, sqlTimestampVal, mCalendar);
                    break;

                // Other values
                case Types.CLOB:
                    // CLOB here, and through default BLOB or any other code, is refused with
                    // IllegalStateException, which the catch blocks below do not convert to
                    // VgnException.
                    throw new IllegalStateException (DBSchemaToolMsg.getMsgObject ("29").localize ());

                default:
                    throw new IllegalStateException (DBSchemaToolMsg.getMsgObject ("30",
                            new Integer (columnType)).localize ());
                }
            } // end of non-null code block
        } // end of try block
        catch (NumberFormatException nfe)
        {
            // Here iCol is already the 1-based parameter index. Messages 31, 32 and 33 separate
            // number parse, date parse and JDBC binding failures.
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject ("31", new Object[]
            { new Integer (m_curRowIdx + 1), rowToStr (m_curRow), value, new Integer (iCol), m_dbmtd.getName () });

            throw new VgnException (userMsg, nfe);
        }
        catch (ParseException pe)
        {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject ("32", new Object[]
            { new Integer (m_curRowIdx + 1), rowToStr (m_curRow), value, new Integer (iCol), m_dbmtd.getName () });

            throw new VgnException (userMsg, pe);
        }

        catch (SQLException sqle)
        {
            MsgObject userMsg = DBSchemaToolMsg.getMsgObject ("33", new Object[]
            { new Integer (m_curRowIdx + 1), rowToStr (m_curRow), value, new Integer (iCol), m_dbmtd.getName () });

            throw new VgnException (userMsg, sqle);
        }
    }

    private void init (TABLE dbmtd)
    {
        m_dbmtd = dbmtd;
        // The order of the table's column definitions sets both the INSERT column list and the
        // order in which each row must supply its values.
        m_columns = m_dbmtd.getCOLUMN ();
        m_nCols = m_columns.length;
        m_curRow = null;
        m_curRowIdx = 0;
    }

    private String formatSQLName (String name)
    {
        String formattedName = null;

        // Names are wrapped in double quotes, making them quoted identifiers, so their case is
        // kept exactly as getSQLName returns it.
        formattedName = "\"" + m_dbTools.getSQLName (name) + "\"";
        return formattedName;
    }

    private String rowToStr (String[] row)
    {
        StringBuffer buf = new StringBuffer ();
        int nValues = 0;
        int i;

        // Joins the values with commas for error messages. A null value prints as "null", so {"1",
        // null} gives "1,null", and an empty row gives an empty string.
        nValues = row.length;
        if (nValues > 0)
        {
            buf.append (row[0]);
        }
        for (i = 1; i < nValues; i++)
        {
            buf.append (",").append (row[i]);
        }
        return buf.toString ();
    }

    private PreparedStatement m_st = null;
    private TABLE m_dbmtd = null;
    private int m_curRowIdx = 0;
    private String[] m_curRow = null;
    private COLUMN_Definition_Type[] m_columns = null;
    private int m_nCols = 0;
    private DBTools m_dbTools = null;
    /**
     * Default-zone calendar until insertData replaces it with one for the caller's zone at the
     * start of each call.
     */
    private Calendar mCalendar = Calendar.getInstance ();
    private static final ContextLogger m_cat = ContextLogger.getLogger (DBInsertData.class.getName ());
}
