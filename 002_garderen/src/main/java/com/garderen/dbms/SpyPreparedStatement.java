/*
 * Wraps a driver PreparedStatement so each call is passed on to it, while the value bound to each
 * parameter index is recorded as text and execution time is added to the owning connection's
 * total. Each setter gives addParam a text form of its value before it delegates, so the record
 * holds the value even when the driver then rejects it. Streams, readers, LOB, Ref and Array
 * values are recorded only as placeholders, and byte arrays as truncated hex. The execute methods
 * time the driver call and report the elapsed milliseconds to mConn in a finally block, so failed
 * runs count as well.
 */
package com.garderen.dbms;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Calendar;

/*
 * A fully-logged PreparedStatement.
 */
public class SpyPreparedStatement extends SpyStatement implements
		PreparedStatement {
	//
	// private/protected fields
	//
	private PreparedStatement mPre;

	//
	// constructor
	//
	public SpyPreparedStatement(PreparedStatement stmt, SpyConnection conn,
			String query) {
		super(stmt, conn, query);
		// Keeps the same driver object the superclass receives, typed as PreparedStatement so the
		// setters and execute calls here can reach it without a cast.
		mPre = stmt;
	}

	//
	// PreparedStatement methods
	//

	public ResultSet executeQuery(boolean suppressExceptionLogging)
			throws SQLException {
		// Runs the query and adds its duration to the connection's total. The flag only skips
		// logEx; the exception is still rethrown. Bound parameters stay set after the call.
		String SIGNATURE_EXECUTEQUERY = "executeQuery";
		long start = 0L;
		long end = 0L;
		try {
			if (getLogger().isDebugEnabled())
				this.logSQL(SIGNATURE_EXECUTEQUERY);
			// Timing brackets only the driver call, so debug logging of the SQL is not counted;
			// for example, start 1000 and end 1250 adds 250 ms to the connection total.
			start = System.currentTimeMillis();
			ResultSet result = mPre.executeQuery();
			end = System.currentTimeMillis();
			if (getLogger().isDebugEnabled())
				this.logMethod(SIGNATURE_EXECUTEQUERY + " returns successfully");
			return result;
		} catch (SQLException sqle) {
			// Stamping end here lets the finally block charge the time spent up to the driver's
			// failure rather than a duration measured from zero.
			end = System.currentTimeMillis();
			if (!suppressExceptionLogging) {
				this.logEx(SIGNATURE_EXECUTEQUERY, sqle);
			}
			throw sqle;
		} finally {
			mConn.updateDbDuration(end - start);
		}
	}

	public int executeUpdate(boolean suppressExceptionLogging)
			throws SQLException {
		// Same timing as executeQuery, but every call ends by clearing the logged parameters.
		String SIGNATURE_EXECUTEUPDATE = "executeUpdate";
		long start = 0;
		long end = 0;
		try {
			if (getLogger().isDebugEnabled())
				this.logSQL(SIGNATURE_EXECUTEUPDATE);
			start = System.currentTimeMillis();
			int result = mPre.executeUpdate();
			end = System.currentTimeMillis();
			if (getLogger().isDebugEnabled())
				this.logMethod(SIGNATURE_EXECUTEUPDATE + " returns " + result);
			return result;
		} catch (SQLException sqle) {
			end = System.currentTimeMillis();
			if (!suppressExceptionLogging) {
				this.logEx(SIGNATURE_EXECUTEUPDATE, sqle);
			}
			throw sqle;
		} finally {
			mConn.updateDbDuration(end - start);
			// Clears the logged record after every update, whether it succeeded or failed. The
			// driver's parameters stay set, so a reused statement keeps its bound values.
			clearMyParameters();
		}
	}

	/**
	 * The plain JDBC entry points pass false, so their failures are always handed to logEx before
	 * being rethrown.
	 */
	public ResultSet executeQuery() throws SQLException {
		return executeQuery(false);
	}

	public int executeUpdate() throws SQLException {
		return executeUpdate(false);
	}

	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		try {
			// The placeholder separates an explicit SQL NULL from a null object, which other
			// setters record as the text null through String.valueOf.
			addParam(parameterIndex, "<null>");
			mPre.setNull(parameterIndex, sqlType);
		} catch (SQLException sqle) {
			this.logEx("setNull", sqle);
			throw sqle;
		}
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		try {
			// Recording comes before delegation, so a value the driver rejects still shows in the
			// parameter record next to the logEx entry.
			addParam(parameterIndex, String.valueOf(x));
			mPre.setBoolean(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setBoolean", sqle);
			throw sqle;
		}
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setByte(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setByte", sqle);
			throw sqle;
		}
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setShort(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setShort", sqle);
			throw sqle;
		}
	}

	public void setInt(int parameterIndex, int x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setInt(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setInt", sqle);
			throw sqle;
		}
	}

	public void setLong(int parameterIndex, long x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setLong(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setLong", sqle);
			throw sqle;
		}
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setFloat(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setFloat", sqle);
			throw sqle;
		}
	}

	public void setDouble(int parameterIndex, double x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setDouble(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setDouble", sqle);
			throw sqle;
		}
	}

	public void setBigDecimal(int parameterIndex, BigDecimal x)
			throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setBigDecimal(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setBigDecimal", sqle);
			throw sqle;
		}
	}

	public void setString(int parameterIndex, String x) throws SQLException {
		try {
			// Unlike the other setters, the string is passed through unchanged, so a null string
			// reaches addParam as null rather than as the text null.
			addParam(parameterIndex, x);
			mPre.setString(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setString", sqle);
			throw sqle;
		}
	}

	public void setBytes(int parameterIndex, byte x[]) throws SQLException {
		try {
			// Byte arrays are recorded as hex text capped by toHexString, instead of as an array
			// reference.
			addParam(parameterIndex, toHexString(x));
			mPre.setBytes(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setBytes", sqle);
			throw sqle;
		}
	}

	//
	// Obtain a hexadecimal String representation of the given arrray of bytes.
	//
	private static String toHexString(byte[] x) {
		// A null array yields the text null, the same as String.valueOf gives for other null
		// arguments.
		if (x == null) {
			return String.valueOf((Object) null);
		}
		// Only the first 100 bytes are rendered and longer arrays get a trailing ellipsis, so a
		// 150-byte array gives 200 hex digits followed by three dots.
		final int MAXBYTES = 100; // limit to this many bytes
		final int NUMBYTES = Math.min(x.length, MAXBYTES);
		final String TRUNCATION = x.length > MAXBYTES ? "..." : "";
		// Each byte becomes two hex digits, so the builder is sized to the rendered length before
		// the suffix is added.
		StringBuilder hex = new StringBuilder(NUMBYTES << 1);
		for (int i = 0; i < NUMBYTES; i++) {
			int b = x[i];
			// Java bytes are signed, and adding 0x100 maps -1 to 255, so both nibbles fall in 0 to
			// 15 and the byte comes out as ff.
			if (b < 0) {
				b = b + 0x100;
			}
			// High nibble first, then low nibble; forDigit gives one lowercase character for each,
			// so the byte 0x0A renders as 0a.
			hex.append(Character.forDigit(b >> 4, 16));
			hex.append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString() + TRUNCATION;
	}

	public void setDate(int parameterIndex, java.sql.Date x)
			throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setDate(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setDate", sqle);
			throw sqle;
		}
	}

	public void setTime(int parameterIndex, java.sql.Time x)
			throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setTime(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setTime", sqle);
			throw sqle;
		}
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x)
			throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setTimestamp(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setTimestamp", sqle);
			throw sqle;
		}
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try {
			// Streams are recorded only as a placeholder, so nothing here reads from them and the
			// driver receives them unconsumed.
			addParam(parameterIndex, "<InputStream>");
			mPre.setAsciiStream(parameterIndex, x, length);
		} catch (SQLException sqle) {
			this.logEx("setAsciiStream", sqle);
			throw sqle;
		}
	}

	public void setUnicodeStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try {
			addParam(parameterIndex, "<UnicodeInputStream>");
			mPre.setUnicodeStream(parameterIndex, x, length);
		} catch (SQLException sqle) {
			this.logEx("setUnicodeStream", sqle);
			throw sqle;
		}
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length)
			throws SQLException {
		try {
			addParam(parameterIndex, "<BinaryInputStream>");
			mPre.setBinaryStream(parameterIndex, x, length);
		} catch (SQLException sqle) {
			this.logEx("setBinaryStream", sqle);
			throw sqle;
		}
	}

	public void clearParameters() throws SQLException {
		try {
			if (getLogger().isTraceEnabled())
				this.logTrace("clearParameters()");
			// The local record is cleared before the driver's, so if the driver call throws, the
			// record is already empty even though the driver's bindings may remain.
			clearMyParameters();
			mPre.clearParameters();
		} catch (SQLException sqle) {
			this.logEx("clearParameters", sqle);
			throw sqle;
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType,
			int scale) throws SQLException {
		try {
			// The recorded text comes from the object's own toString, whatever conversion the
			// driver applies for targetSqlType and scale.
			addParam(parameterIndex, String.valueOf(x));
			mPre.setObject(parameterIndex, x, targetSqlType, scale);
		} catch (SQLException sqle) {
			this.logEx("setObject", sqle);
			throw sqle;
		}
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType)
			throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setObject(parameterIndex, x, targetSqlType);
		} catch (SQLException sqle) {
			this.logEx("setObject", sqle);
			throw sqle;
		}
	}

	public void setObject(int parameterIndex, Object x) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setObject(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setObject", sqle);
			throw sqle;
		}
	}

	/**
	 * Unlike executeQuery and executeUpdate, this method has no flag to skip logEx, and it leaves
	 * the recorded parameters in place afterwards.
	 */
	public boolean execute() throws SQLException {
		String SIGNATURE_EXECUTE = "execute";

		long start = 0;
		long end = 0;
		try {
			if (getLogger().isDebugEnabled()) {
				this.logSQL(SIGNATURE_EXECUTE);
			}
			start = System.currentTimeMillis();
			boolean result = mPre.execute();
			end = System.currentTimeMillis();
			if (getLogger().isDebugEnabled()) {
				this.logMethod(SIGNATURE_EXECUTE + " returns " + result);
			}
			return result;
		} catch (SQLException sqle) {
			end = System.currentTimeMillis();
			this.logEx(SIGNATURE_EXECUTE, sqle);
			throw sqle;
		} finally {
			mConn.updateDbDuration(end - start);
		}
	}

	public void addBatch() throws SQLException {
		try {
			if (getLogger().isTraceEnabled())
				this.logTrace("addBatch()");
			// The record is neither cleared nor copied here, so it keeps whatever values were last
			// set before this call.
			mPre.addBatch();
		} catch (SQLException sqle) {
			this.logEx("addBatch", sqle);
			throw sqle;
		}
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length)
			throws SQLException {
		try {
			// As with the streams, the reader is recorded by placeholder only and is left unread
			// for the driver.
			addParam(parameterIndex, "<Reader>");
			mPre.setCharacterStream(parameterIndex, reader, length);
		} catch (SQLException sqle) {
			this.logEx("setCharacterStream", sqle);
			throw sqle;
		}
	}

	public void setRef(int parameterIndex, Ref x) throws SQLException {
		try {
			addParam(parameterIndex, "<Ref>");
			mPre.setRef(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setRef", sqle);
			throw sqle;
		}
	}

	public void setBlob(int parameterIndex, Blob x) throws SQLException {
		try {
			// LOB values are recorded by a type placeholder only, and their contents are never
			// fetched for the record.
			addParam(parameterIndex, "<Blob>");
			mPre.setBlob(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setBlob", sqle);
			throw sqle;
		}
	}

	public void setClob(int parameterIndex, Clob x) throws SQLException {
		try {
			addParam(parameterIndex, "<Clob>");
			mPre.setClob(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setClob", sqle);
			throw sqle;
		}
	}

	public void setArray(int parameterIndex, java.sql.Array x)
			throws SQLException {
		try {
			addParam(parameterIndex, "<Array>");
			mPre.setArray(parameterIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setArray", sqle);
			throw sqle;
		}
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		try {
			if (getLogger().isTraceEnabled())
				this.logTrace("getMetaData()");
			// Metadata calls bind nothing, so they touch only the trace log and never the
			// parameter record.
			return mPre.getMetaData();
		} catch (SQLException sqle) {
			this.logEx("getMetaData", sqle);
			throw sqle;
		}
	}

	public void setDate(int parameterIndex, java.sql.Date x, Calendar cal)
			throws SQLException {
		try {
			// The calendar goes only to the driver; the recorded text is the date's own toString,
			// without that calendar's time zone.
			addParam(parameterIndex, String.valueOf(x));
			mPre.setDate(parameterIndex, x, cal);
		} catch (SQLException sqle) {
			this.logEx("setDate", sqle);
			throw sqle;
		}
	}

	public void setTime(int parameterIndex, java.sql.Time x, Calendar cal)
			throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setTime(parameterIndex, x, cal);
		} catch (SQLException sqle) {
			this.logEx("setTime", sqle);
			throw sqle;
		}
	}

	public void setTimestamp(int parameterIndex, java.sql.Timestamp x,
			Calendar cal) throws SQLException {
		try {
			addParam(parameterIndex, String.valueOf(x));
			mPre.setTimestamp(parameterIndex, x, cal);
		} catch (SQLException sqle) {
			this.logEx("setTimestamp", sqle);
			throw sqle;
		}
	}

	public void setNull(int paramIndex, int sqlType, String typeName)
			throws SQLException {
		try {
			// Records the same placeholder as the two-argument setNull; typeName goes only to the
			// driver.
			addParam(paramIndex, "<null>");
			mPre.setNull(paramIndex, sqlType, typeName);
		} catch (SQLException sqle) {
			this.logEx("setNull", sqle);
			throw sqle;
		}
	}

	public void setURL(int paramIndex, URL x) throws SQLException {
		try {
			addParam(paramIndex, String.valueOf(x));
			mPre.setURL(paramIndex, x);
		} catch (SQLException sqle) {
			this.logEx("setURL", sqle);
			throw sqle;
		}
	}

	public ParameterMetaData getParameterMetaData() throws SQLException {
		try {
			if (getLogger().isTraceEnabled())
				this.logTrace("getParameterMetaData()");
			// Like getMetaData, this only traces and delegates, with no timing charged to the
			// connection.
			return mPre.getParameterMetaData();
		} catch (SQLException sqle) {
			this.logEx("getParameterMetaData", sqle);
			throw sqle;
		}
	}
}
