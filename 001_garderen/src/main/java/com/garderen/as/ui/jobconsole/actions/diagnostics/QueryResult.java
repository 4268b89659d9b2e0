/*
 * Holds one diagnostic query result: a title, per-column titles and alignments, and rows of
 * display strings. consume reads a JDBC ResultSet and picks a formatter per column by SQL type, so
 * dates are formatted and numbers right-aligned. consumeException instead fills a one-column table
 * with an exception's message and stack trace. maxRows is set before consumption and only decides
 * whether a trailing "..." row is added.
 */
package com.garderen.as.ui.jobconsole.actions.diagnostics;

import com.garderen.cms.client.common.IQueryResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QueryResult
  implements IQueryResult
{
  private String title;
  private String[] alignments;
  private String[] titles;
  private String[][] rows;
  /**
   * -1 means no limit. A row count is never negative, so no ellipsis row is added in that case.
   */
  private int maxRows = -1;

  protected static Formatter leftFormatter = new Formatter("left");
  protected static Formatter rightFormatter = new Formatter("right");
  /**
   * These formatters are static and shared by every instance and thread, which is why
   * DateFormatter's formatting method is synchronized.
   */
  protected static DateFormatter dateFormatter = new DateFormatter("left", "MMM d, yyyy  HH:mm:ss.SSS z");

  /**
   * Date and time types map to the date formatter and numeric types to right alignment. Any other
   * type, such as character columns, falls through to left alignment.
   */
  protected static Formatter getFormatter(int type)
  {
    switch (type)
    {
    case Types.DATE:
    case Types.TIME:
    case Types.TIMESTAMP:
      return dateFormatter;
    case Types.INTEGER:
    case Types.SMALLINT:
    case Types.FLOAT:
    case Types.NUMERIC:
    case Types.REAL:
    case Types.DOUBLE:
    case Types.DECIMAL:
    case Types.BIGINT:
    case Types.TINYINT:
      return rightFormatter;
    }return leftFormatter;
  }

  public String getTitle()
  {
    return this.title;
  }

  void setTitle(String title)
  {
    this.title = title;
  }

  public int getMaxRows()
  {
    return this.maxRows;
  }

  public void setMaxRows(int maxRows)
  {
    this.maxRows = maxRows;
  }

  public String[] getAlignments()
  {
    return this.alignments;
  }

  public String[] getTitles()
  {
    return this.titles;
  }

  public String[][] getRows()
  {
    return this.rows;
  }

  public void consume(ResultSet rs) throws SQLException
  {
    ResultSetMetaData rsmd = rs.getMetaData();
    // JDBC columns are 1-based, so array index i reads column i + 1.
    int N = rsmd.getColumnCount();
    this.alignments = new String[N];
    this.titles = new String[N];
    Formatter[] formatters = new Formatter[N];
    for (int i = 0; i < N; i++)
    {
      formatters[i] = getFormatter(rsmd.getColumnType(i + 1));
      this.titles[i] = rsmd.getColumnLabel(i + 1);
      this.alignments[i] = formatters[i].getAlignment();
    }
    ArrayList pendingRows = new ArrayList();
    int nRows = 0;
    while (rs.next())
    {
      String[] columns = new String[N];
      for (int i = 0; i < N; i++) {
        columns[i] = formatters[i].getString(rs, i + 1);
      }
      pendingRows.add(columns);
      nRows++;
    }
    // a result that hit the row limit gets a trailing "..." row
    if (nRows == this.maxRows)
    {
      // The test is equality: with a limit of 50, exactly 50 fetched rows add the marker, while 49
      // rows do not.
      String[] columns = new String[N];
      for (int i = 0; i < N; i++) {
        columns[i] = "...";
      }
      pendingRows.add(columns);
    }
    this.rows = ((String[][])pendingRows.toArray(new String[pendingRows.size()][]));
  }

  /**
   * Row 0 holds the message, which may be null. Row 1 holds the full stack trace, captured through
   * an in-memory PrintStream.
   */
  public void consumeException(Exception ex)
  {
    this.alignments = new String[1];
    this.titles = new String[1];
    this.rows = new String[2][1];

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(baos);
    ex.printStackTrace(ps);
    ps.flush();
    ps.close();

    this.alignments[0] = "left";
    this.titles[0] = "Exception";
    this.rows[0][0] = ex.getMessage();
    this.rows[1][0] = baos.toString();
  }

  /**
   * The default formatter returns the column's getString text unchanged, null included.
   */
  private static class Formatter
  {
    private String alignment;

    Formatter(String alignment)
    {
      this.alignment = alignment;
    }

    String getAlignment()
    {
      return this.alignment;
    }

    String getString(ResultSet rs, int i)
      throws SQLException
    {
      return rs.getString(i);
    }
  }

  private static class DateFormatter extends QueryResult.Formatter
  {
    private DateFormat dateFormat;

    DateFormatter(String alignment)
    {
      super(alignment);
      this.dateFormat = new SimpleDateFormat();
    }

    DateFormatter(String alignment, String format)
    {
      super(alignment);
      this.dateFormat = new SimpleDateFormat(format);
    }

    /**
     * Reads the column as a Timestamp so that DATE and TIME values are formatted with the same
     * pattern.
     */
    String getString(ResultSet rs, int i)
      throws SQLException
    {
      Timestamp ts = rs.getTimestamp(i);
      return getString(ts);
    }

    /**
     * SimpleDateFormat is not thread-safe, so access to the shared instance is serialized. A null
     * value becomes the literal text "null".
     */
    synchronized String getString(Date d)
    {
      return d == null ? "null" : this.dateFormat.format(d);
    }
  }
}
