/*
 * Wraps a JDBC PreparedStatement so each call is forwarded to a delegate driver statement, with
 * logging and database timing added around it. Each parameter setter from setNull through setURL
 * first passes a text form of the value to addParam, then makes the real call. Any SQLException is
 * logged with the call and its arguments, then rethrown unchanged. The three execute methods
 * measure wall-clock milliseconds around the delegate call and add the elapsed time to the owning
 * connection in a finally block, so failed calls are counted too. executeUpdate also drops the
 * recorded parameters after every run.
 */
package com.garderen.dbms;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Prepared statement wrapper that records parameters, logs calls and
 * failures and tracks database time.
 * 
 */
public class SpyPreparedStatement extends SpyStatement implements PreparedStatement {

   /**
    * Delegate PreparedStatement.
    */
   private PreparedStatement mPre;

   /**
    * Constructor.
    * 
    * @param stmt
    *           Delegate statement
    * @param conn
    *           Connection creating the statement
    * @param sql
    *           The sql string of the prepared statement
    */
   public SpyPreparedStatement(final PreparedStatement stmt, final SpyConnection conn, final String sql) {
      // The same delegate goes to the superclass and is also kept here with its PreparedStatement
      // type, so the prepared-only calls below reach the driver without a cast.
      super(stmt, conn, sql);
      mPre = stmt;
   }

   /**
    * Runs the query on the delegate, logging and timing it; exception
    * logging can be suppressed.
    */
   public ResultSet executeQuery(final boolean suppressExceptionLogging) throws SQLException {
      // Both timestamps start at 0 so the finally block can always read them, whichever path is
      // taken.
      long start = 0;
      long end = 0;
      try {
         start = System.currentTimeMillis();
         // Only the driver call sits between the two timestamps, so the logging below does not add
         // to the measured database time.
         ResultSet rs = mPre.executeQuery();
         end = System.currentTimeMillis();
         // The message string is built only when method logging is enabled.
         if (this.isLogMethodEnabled()) {
            logMethod("executeQuery " + this.getSQLForDisplay().toString() + " returns successfully");
         }
         return rs;
      } catch (SQLException ex) {
         // The end time is also taken on failure, so time spent before the driver threw is still
         // added to the connection total.
         end = System.currentTimeMillis();
         // The flag only controls the log entry; the exception is always rethrown to the caller.
         if (!suppressExceptionLogging) {
            logEx("executeQuery " + this.getSQLForDisplay().toString(), ex);
         }
         throw ex;
      } finally {
         // Runs once per call on success and on SQLException. Example: start 1000 and end 1045 add
         // 45 ms. Unlike executeUpdate, executeQuery leaves the recorded parameters in place.
         mConn.updateDbDuration(end - start);
      }
   }

   /**
    * Runs the update on the delegate, logging and timing it; exception
    * logging can be suppressed. The logged parameters are cleared afterwards.
    */
   public int executeUpdate(final boolean suppressExceptionLogging) throws SQLException {
      long start = 0;
      long end = 0;
      try {
         start = System.currentTimeMillis();
         int result = mPre.executeUpdate();
         end = System.currentTimeMillis();
         if (this.isLogMethodEnabled()) {
            // The success message includes the row count the driver returned.
            logMethod("executeUpdate " + this.getSQLForDisplay().toString() + " returns " + result);
         }
         return result;
      } catch (SQLException ex) {
         end = System.currentTimeMillis();
         if (!suppressExceptionLogging) {
            logEx("executeUpdate " + this.getSQLForDisplay().toString(), ex);
         }
         throw ex;
      } finally {
         mConn.updateDbDuration(end - start);
         // The logged parameters are cleared in the finally block, after both success and failure.
         // The driver's parameters stay set, so a reused statement keeps its bound values.
         clearMyParameters();
      }
   }

   @Override
   public ResultSet executeQuery() throws SQLException {
      // The standard no-argument form always logs failures; callers that expect a failure and
      // handle it can call the boolean overload to skip the log entry.
      return this.executeQuery(false);
   }

   @Override
   public int executeUpdate() throws SQLException {
      // Delegates with logging on, so parameters are cleared here as well.
      return executeUpdate(false);
   }

   @Override
   public void setNull(final int parameterIndex, final int sqlType) throws SQLException {
      try {
         // The fixed tag "<null>" is recorded rather than the SQL type code. addParam runs before
         // the delegate call, so it has already run by the time a driver error is thrown.
         addParam(parameterIndex, "<null>");
         mPre.setNull(parameterIndex, sqlType);
      } catch (SQLException ex) {
         logEx("setNull(" + parameterIndex + ", " + sqlType + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setBoolean(final int parameterIndex, final boolean x) throws SQLException {
      try {
         // String.valueOf turns primitives into their plain text, for example true becomes "true"
         // and 42 becomes "42".
         addParam(parameterIndex, String.valueOf(x));
         mPre.setBoolean(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setBoolean(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setByte(final int parameterIndex, final byte x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setByte(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setByte(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setShort(final int parameterIndex, final short x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setShort(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setShort(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setInt(final int parameterIndex, final int x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setInt(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setInt(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setLong(final int parameterIndex, final long x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setLong(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setLong(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setFloat(final int parameterIndex, final float x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         // Float and double values are recorded in Java's own text form, which may differ from how
         // the database shows them.
         mPre.setFloat(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setFloat(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setDouble(final int parameterIndex, final double x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setDouble(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setDouble(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setBigDecimal(final int parameterIndex, final BigDecimal x) throws SQLException {
      try {
         // For object arguments String.valueOf gives the text "null" when x is null instead of
         // throwing.
         addParam(parameterIndex, String.valueOf(x));
         mPre.setBigDecimal(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setBigDecimal(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setString(final int parameterIndex, final String x) throws SQLException {
      try {
         // The string is passed to addParam as given, so a null string arrives as null and not as
         // the "<null>" tag that setNull records.
         addParam(parameterIndex, x);
         mPre.setString(parameterIndex, x);
      } catch (SQLException ex) {
         // The failure message contains the full string value.
         logEx("setString(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setBytes(final int parameterIndex, final byte[] x) throws SQLException {
      try {
         // Binary values are recorded as lowercase hex, capped at the first 100 bytes.
         addParam(parameterIndex, toHexString(x));
         mPre.setBytes(parameterIndex, x);
      } catch (SQLException ex) {
         // The byte contents are left out of the failure message; only the index is shown.
         logEx("setBytes(" + parameterIndex + ", byte[])", ex);
         throw ex;
      }
   }

   /**
    * Builds two hex digits per byte from the first MAXBYTES bytes and appends "..." when more
    * bytes were cut off.
    */
   private static String toHexString(final byte[] x) {
      final int MAXBYTES = 100;
      // For a 150-byte array this gives 100, so the output is 200 hex characters plus "...". An
      // empty array gives an empty string.
      int NUMBYTES = Math.min(x.length, MAXBYTES);
      String TRUNCATION = x.length > MAXBYTES ? "..." : "";
      // The capacity is two characters per byte, the exact length before any "..." suffix.
      StringBuilder hex = new StringBuilder(NUMBYTES << 1);
      for (int i = 0; i < NUMBYTES; i++) {
         // Java bytes are signed. Adding 256 maps -1 to 255, so the shifts below see the unsigned
         // value.
         int b = x[i];
         if (b < 0) {
            b += 256;
         }
         // The high and low four bits each become one hex digit. Example: bytes 0x0A and 0xFF give
         // "0a" and "ff", so the result is "0aff".
         hex.append(Character.forDigit(b >> 4, 16));
         hex.append(Character.forDigit(b & 0x0F, 16));
      }
      return hex.toString() + TRUNCATION;
   }

   @Override
   public void setDate(final int parameterIndex, final Date x) throws SQLException {
      try {
         // Dates, times and timestamps are recorded through their toString form.
         addParam(parameterIndex, String.valueOf(x));
         mPre.setDate(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setDate(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setTime(final int parameterIndex, final Time x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setTime(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setTime(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setTimestamp(final int parameterIndex, final Timestamp x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setTimestamp(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setTimestamp(" + parameterIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setAsciiStream(final int parameterIndex, final InputStream x, final int length)
         throws SQLException {
      try {
         // Only a tag is recorded for streams; the stream is not read, so its contents stay intact
         // for the driver.
         addParam(parameterIndex, "<InputStream>");
         mPre.setAsciiStream(parameterIndex, x, length);
      } catch (SQLException ex) {
         logEx("setAsciiStream(" + parameterIndex + ", <inputStream>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setUnicodeStream(final int parameterIndex, final InputStream x, final int length)
         throws SQLException {
      try {
         addParam(parameterIndex, "<UnicodeInputStream>");
         mPre.setUnicodeStream(parameterIndex, x, length);
      } catch (SQLException ex) {
         logEx("setUnicodeStream(" + parameterIndex + ", <inputStream>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setBinaryStream(final int parameterIndex, final InputStream x, final int length)
         throws SQLException {
      try {
         addParam(parameterIndex, "<BinaryInputStream>");
         mPre.setBinaryStream(parameterIndex, x, length);
      } catch (SQLException ex) {
         logEx("setBinaryStream(" + parameterIndex + ", <inputStream>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void clearParameters() throws SQLException {
      try {
         // The recorded list is cleared before the driver call, so it is already empty if the
         // driver then throws.
         clearMyParameters();
         mPre.clearParameters();
      } catch (SQLException ex) {
         logEx("clearParameters", ex);
         throw ex;
      }
   }

   @Override
   public void setObject(final int parameterIndex, final Object x, final int targetSqlType,
         final int scale) throws SQLException {
      try {
         // Objects are recorded through toString, so the logged text depends on the object's
         // class.
         addParam(parameterIndex, String.valueOf(x));
         mPre.setObject(parameterIndex, x, targetSqlType, scale);
      } catch (SQLException ex) {
         // This failure message shows the scale but not the target SQL type.
         logEx("setObject(" + parameterIndex + ", <object>, " + scale + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setObject(final int parameterIndex, final Object x, final int targetSqlType)
         throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setObject(parameterIndex, x, targetSqlType);
      } catch (SQLException ex) {
         // Here the third value in the message is the target SQL type code.
         logEx("setObject(" + parameterIndex + ", <object>, " + targetSqlType + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setObject(final int parameterIndex, final Object x) throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setObject(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setObject(" + parameterIndex + ", <object>)", ex);
         throw ex;
      }
   }

   @Override
   public boolean execute() throws SQLException {
      // Timed like the other execute methods, but a failure is always logged under the bare name
      // "execute" without the SQL text, and the recorded parameters are kept.
      long start = 0;
      long end = 0;
      try {
         start = System.currentTimeMillis();
         boolean result = mPre.execute();
         end = System.currentTimeMillis();
         if (this.isLogMethodEnabled()) {
            logMethod("execute " + this.getSQLForDisplay().toString() + " returns " + result);
         }
         return result;
      } catch (SQLException ex) {
         end = System.currentTimeMillis();
         logEx("execute", ex);
         throw ex;
      } finally {
         mConn.updateDbDuration(end - start);
      }
   }

   @Override
   public void addBatch() throws SQLException {
      try {
         // Nothing is recorded and nothing is timed; the recorded parameters are not cleared when
         // a row is added to the batch.
         mPre.addBatch();
      } catch (SQLException ex) {
         logEx("addBatch", ex);
         throw ex;
      }
   }

   @Override
   public void setCharacterStream(final int parameterIndex, final Reader reader, final int length)
         throws SQLException {
      try {
         // Reader contents are not read; only the "<Reader>" tag is recorded.
         addParam(parameterIndex, "<Reader>");
         mPre.setCharacterStream(parameterIndex, reader, length);
      } catch (SQLException ex) {
         logEx("setCharacterStream(" + parameterIndex + ", <Reader>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setRef(final int i, final Ref x) throws SQLException {
      try {
         // Reference, blob, clob and array values are recorded only as type tags, never as their
         // contents.
         addParam(i, "<Ref>");
         mPre.setRef(i, x);
      } catch (SQLException ex) {
         logEx("setRef(" + i + ", <Ref>)", ex);
         throw ex;
      }
   }

   @Override
   public void setBlob(final int i, final Blob x) throws SQLException {
      try {
         addParam(i, "<Blob>");
         mPre.setBlob(i, x);
      } catch (SQLException ex) {
         logEx("setBlob(" + i + ", <Blob>)", ex);
         throw ex;
      }
   }

   @Override
   public void setClob(final int i, final Clob x) throws SQLException {
      try {
         addParam(i, "<Clob>");
         mPre.setClob(i, x);
      } catch (SQLException ex) {
         logEx("setClob(" + i + ", <Clob>)", ex);
         throw ex;
      }
   }

   @Override
   public void setArray(final int i, final Array x) throws SQLException {
      try {
         addParam(i, "<Array>");
         mPre.setArray(i, x);
      } catch (SQLException ex) {
         logEx("setArray(" + i + ", <Array>)", ex);
         throw ex;
      }
   }

   @Override
   public ResultSetMetaData getMetaData() throws SQLException {
      try {
         // Metadata calls are passed straight through without timing; only a failure adds a log
         // entry.
         return mPre.getMetaData();
      } catch (SQLException ex) {
         logEx("getMetaData", ex);
         throw ex;
      }
   }

   @Override
   public void setDate(final int parameterIndex, final Date x, final Calendar cal)
         throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         // The calendar changes how the driver converts the value, but the recorded text is the
         // plain toString of x.
         mPre.setDate(parameterIndex, x, cal);
      } catch (SQLException ex) {
         logEx("setDate(" + parameterIndex + ", " + x + ", <calendar>)", ex);
         throw ex;
      }
   }

   @Override
   public void setTime(final int parameterIndex, final Time x, final Calendar cal)
         throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setTime(parameterIndex, x, cal);
      } catch (SQLException ex) {
         logEx("setTime(" + parameterIndex + ", " + x + ", <calendar>)", ex);
         throw ex;
      }
   }

   @Override
   public void setTimestamp(final int parameterIndex, final Timestamp x, final Calendar cal)
         throws SQLException {
      try {
         addParam(parameterIndex, String.valueOf(x));
         mPre.setTimestamp(parameterIndex, x, cal);
      } catch (SQLException ex) {
         logEx("setTimestamp(" + parameterIndex + ", " + x + ", <calendar>)", ex);
         throw ex;
      }
   }

   @Override
   public void setNull(final int paramIndex, final int sqlType, final String typeName)
         throws SQLException {
      try {
         // Uses the same "<null>" tag as the two-argument form, so the SQL type and type name
         // appear only in the failure message.
         addParam(paramIndex, "<null>");
         mPre.setNull(paramIndex, sqlType, typeName);
      } catch (SQLException ex) {
         logEx("setNull(" + paramIndex + ", " + sqlType + ", " + typeName + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setURL(final int paramIndex, final URL x) throws SQLException {
      try {
         // The URL is recorded in its text form, or as "null".
         addParam(paramIndex, String.valueOf(x));
         mPre.setURL(paramIndex, x);
      } catch (SQLException ex) {
         logEx("setURL(" + paramIndex + ", " + x + ')', ex);
         throw ex;
      }
   }

   @Override
   public ParameterMetaData getParameterMetaData() throws SQLException {
      try {
         // Like getMetaData, this is not timed and records nothing.
         return mPre.getParameterMetaData();
      } catch (SQLException ex) {
         logEx("getParameterMetaData", ex);
         throw ex;
      }
   }

   @Override
   public void setRowId(int parameterIndex, RowId x) throws SQLException {
      try {
         // From here on, setters forward to the driver without calling addParam, so these values
         // do not appear in the recorded parameters; only failures are logged.
         mPre.setRowId(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setRowId(" + parameterIndex + ", " + "<rowId>)", ex);
         throw ex;
      }
   }

   @Override
   public void setNString(int parameterIndex, String value) throws SQLException {
      try {
         mPre.setNString(parameterIndex, value);
      } catch (SQLException ex) {
         // Unlike the stream and LOB setters, this failure message includes the full value.
         logEx("setNString(" + parameterIndex + ", " + value + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setNCharacterStream(int parameterIndex, Reader value, long length)
         throws SQLException {
      try {
         // The long-length stream and reader variants log only the length, never the contents.
         mPre.setNCharacterStream(parameterIndex, value, length);
      } catch (SQLException ex) {
         logEx("setNCharacterStream(" + parameterIndex + ", <reader>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setNClob(int parameterIndex, NClob value) throws SQLException {
      try {
         // NClob values are shown only as "<nclob>" in the failure message.
         mPre.setNClob(parameterIndex, value);
      } catch (SQLException ex) {
         logEx("setNClob(" + parameterIndex + ", <nclob>)", ex);
         throw ex;
      }
   }

   @Override
   public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
      try {
         // Clob data given as a reader with a length is passed straight to the driver.
         mPre.setClob(parameterIndex, reader, length);
      } catch (SQLException ex) {
         logEx("setClob(" + parameterIndex + ", <reader>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setBlob(int parameterIndex, InputStream inputStream, long length)
         throws SQLException {
      try {
         // The input stream is passed on untouched and is not read here.
         mPre.setBlob(parameterIndex, inputStream, length);
      } catch (SQLException ex) {
         logEx("setBlob(" + parameterIndex + ", <inputStream>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
      try {
         // The reader is passed to the driver untouched.
         mPre.setNClob(parameterIndex, reader, length);
      } catch (SQLException ex) {
         logEx("setNClob(" + parameterIndex + ", <reader>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
      try {
         // XML values appear only as "<sqlxml>" in the failure message.
         mPre.setSQLXML(parameterIndex, xmlObject);
      } catch (SQLException ex) {
         logEx("setSQLXML(" + parameterIndex + ", <sqlxml>)", ex);
         throw ex;
      }
   }

   @Override
   public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
      try {
         // Same message format as the int-length setAsciiStream, but nothing is recorded through
         // addParam.
         mPre.setAsciiStream(parameterIndex, x, length);
      } catch (SQLException ex) {
         logEx("setAsciiStream(" + parameterIndex + ", <inputStream>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setBinaryStream(int parameterIndex, InputStream x, long length)
         throws SQLException {
      try {
         // Same message format as the int-length setBinaryStream, but nothing is recorded through
         // addParam.
         mPre.setBinaryStream(parameterIndex, x, length);
      } catch (SQLException ex) {
         logEx("setBinaryStream(" + parameterIndex + ", <inputStream>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setCharacterStream(int parameterIndex, Reader reader, long length)
         throws SQLException {
      try {
         // Same message format as the int-length setCharacterStream, but no "<Reader>" tag is
         // recorded here.
         mPre.setCharacterStream(parameterIndex, reader, length);
      } catch (SQLException ex) {
         logEx("setCharacterStream(" + parameterIndex + ", <reader>, " + length + ')', ex);
         throw ex;
      }
   }

   @Override
   public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
      try {
         // The forms without a length leave the length out of the failure message.
         mPre.setAsciiStream(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setAsciiStream(" + parameterIndex + ", <inputStream>)", ex);
         throw ex;
      }
   }

   @Override
   public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
      try {
         // The stream is forwarded without a length; only the index appears if the call fails.
         mPre.setBinaryStream(parameterIndex, x);
      } catch (SQLException ex) {
         logEx("setBinaryStream(" + parameterIndex + ", <inputStream>)", ex);
         throw ex;
      }
   }

   @Override
   public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
      try {
         // The reader is forwarded without a length and is not read here.
         mPre.setCharacterStream(parameterIndex, reader) ;
      } catch (SQLException ex) {
         logEx("setCharacterStream(" + parameterIndex + ", <reader>)", ex);
         throw ex;
      }
   }

   @Override
   public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
      try {
         // The national-character reader is forwarded without a length.
         mPre.setNCharacterStream(parameterIndex, value);
      } catch (SQLException ex) {
         logEx("setNCharacterStream(" + parameterIndex + ", <reader>)", ex);
         throw ex;
      }
   }

   @Override
   public void setClob(int parameterIndex, Reader reader) throws SQLException {
      try {
         // The clob data comes from a reader without a length; only the index is logged on
         // failure.
         mPre.setClob(parameterIndex, reader);
      } catch (SQLException ex) {
         logEx("setClob(" + parameterIndex + ", <reader>)", ex);
         throw ex;
      }
   }

   @Override
   public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
      try {
         // The blob data comes from a stream without a length and is not read here.
         mPre.setBlob(parameterIndex, inputStream);
      } catch (SQLException ex) {
         logEx("setBlob(" + parameterIndex + ", <inputStream>)", ex);
         throw ex;
      }
   }

   @Override
   public void setNClob(int parameterIndex, Reader reader) throws SQLException {
      try {
         // The nclob data comes from a reader without a length; on failure the log shows only the
         // index and a tag.
         mPre.setNClob(parameterIndex, reader);
      } catch (SQLException ex) {
         logEx("setNClob(" + parameterIndex + ", <reader>)", ex);
         throw ex;
      }
   }

}
