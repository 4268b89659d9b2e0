/*
 * Wraps a driver's CallableStatement so that every callable-specific call, both the out-parameter
 * getters and the named-parameter setters and getters, goes straight to the wrapped statement.
 * When the inherited logger has debug enabled, each call is also described through logMethod. Any
 * SQLException is passed to logEx under the method's name and then rethrown unchanged. The
 * constructor hands the statement, connection and SQL text to SpyPreparedStatement and keeps the
 * same statement as mCall, which is the only state this class adds. The wrapper imposes no call
 * order of its own: the JDBC sequence of register, execute, then read is left entirely to the
 * driver.
 */
package com.garderen.dbms;

import com.garderen.util.ArrayUtil;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Package-private, so only code in com.garderen.dbms can create it. Every method has the same
 * shape: a debug-guarded log line, a delegation to mCall, and a catch that logs and rethrows. Only
 * SQLException is caught, so runtime exceptions from the driver reach the caller without a logEx
 * entry.
 */
class SpyCallableStatement extends SpyPreparedStatement implements CallableStatement {

    
    /**
     * The same reference that is passed to the superclass, kept here under the CallableStatement
     * type so out-parameter and named-parameter methods can be called without a cast; the shown
     * code assigns it only in the constructor.
     */
    private CallableStatement mCall;

    
    /**
     * Java requires the super call to come first, so mCall is still null while the superclass
     * constructor runs; conn and sql are used only by the superclass here.
     */
    public SpyCallableStatement( CallableStatement stmt, SpyConnection conn, String sql ) {
        super( stmt, conn, sql );
        mCall = stmt;
    }

    
    /**
     * Logs before delegating, so a registration the driver rejects still shows up, followed by the
     * logEx entry. For example, index 2 with Types.INTEGER is logged as "registerOutParameter(2,
     * 4)", because the SQL type is printed as its raw int.
     */
    public void registerOutParameter( int parameterIndex, int sqlType )
                               throws SQLException {
        try {
            // The message is concatenated only inside this guard, so with debug off the only cost
            // beyond the driver call is this one check.
            if ( getLogger().isDebugEnabled() ) {
                logMethod("registerOutParameter(" + parameterIndex + ", " + sqlType + ')');
            }
            // Under JDBC an out parameter must be registered before the statement executes for the
            // later getters on that index to work; the call is forwarded as is.
            mCall.registerOutParameter(parameterIndex, sqlType);
        } catch ( SQLException ex ) {
            // The method name is passed as a literal rather than the full argument text, so
            // overloads with the same name share one label in the exception log.
            logEx( "registerOutParameter", ex );
            // The same exception object is rethrown, so the caller still sees the driver's
            // SQLState, vendor code and stack trace.
            throw ex;
        }
    }

    
    /**
     * The scale travels with the type; index 3, Types.NUMERIC and scale 2 are logged as
     * "registerOutParameter(3, 2, 2)".
     */
    public void registerOutParameter( int parameterIndex, int sqlType, int scale )
                               throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("registerOutParameter(" + parameterIndex + ", " + sqlType + ", " + scale + ')');
            }
            mCall.registerOutParameter(parameterIndex, sqlType, scale);
        } catch ( SQLException ex ) {
            logEx( "registerOutParameter", ex );
            throw ex;
        }
    }

    
    /**
     * Asks the driver first, because the message includes the answer. Since every getter here
     * delegates to the same mCall and the logging reads no other parameter, the driver's "last
     * parameter read" is still the one the caller read.
     */
    public boolean wasNull()
                    throws SQLException {
        try {
            boolean result = mCall.wasNull();
            if ( getLogger().isDebugEnabled() ) {
                // Produces the same "true" or "false" text that plain concatenation would.
                logMethod("wasNull() => " + String.valueOf(result));
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "wasNull", ex );
            throw ex;
        }
    }

    
    /**
     * Index-based scalar getters read first and log afterwards, so a failing read leaves only a
     * logEx entry and no logMethod line. A SQL NULL comes back as null and is logged as
     * "getString(1) => null" by string concatenation.
     */
    public String getString( int parameterIndex )
                      throws SQLException {
        try {
            String result = mCall.getString(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getString(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getString", ex );
            throw ex;
        }
    }

    
    /**
     * JDBC returns false for a SQL NULL, so "getBoolean(2) => false" does not tell NULL apart from
     * false; wasNull does.
     */
    public boolean getBoolean( int parameterIndex )
                        throws SQLException {
        try {
            boolean result = mCall.getBoolean(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBoolean(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getBoolean", ex );
            throw ex;
        }
    }

    
    /**
     * The byte is printed as a signed decimal, so a stored 0xFF is logged as -1.
     */
    public byte getByte( int parameterIndex )
                  throws SQLException {
        try {
            byte result = mCall.getByte(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getByte(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getByte", ex );
            throw ex;
        }
    }

    
    /**
     * The short is widened and printed in decimal; a SQL NULL reads as 0.
     */
    public short getShort( int parameterIndex )
                    throws SQLException {
        try {
            short result = mCall.getShort(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getShort(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getShort", ex );
            throw ex;
        }
    }

    
    /**
     * A SQL NULL is returned as 0 under JDBC, so "getInt(3) => 0" is ambiguous until wasNull is
     * checked.
     */
    public int getInt( int parameterIndex )
                throws SQLException {
        try {
            int result = mCall.getInt(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getInt(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getInt", ex );
            throw ex;
        }
    }

    
    /**
     * Same result-after-call pattern as getInt; the long is printed in full decimal.
     */
    public long getLong( int parameterIndex )
                  throws SQLException {
        try {
            long result = mCall.getLong(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getLong(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getLong", ex );
            throw ex;
        }
    }

    
    /**
     * The float is formatted by Java's float-to-string rules, so 1e10f appears as "1.0E10" in the
     * log.
     */
    public float getFloat( int parameterIndex )
                    throws SQLException {
        try {
            float result = mCall.getFloat(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getFloat(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getFloat", ex );
            throw ex;
        }
    }

    
    /**
     * The double is formatted by Java's double-to-string rules, which switch to exponent form for
     * very large or very small magnitudes.
     */
    public double getDouble( int parameterIndex )
                      throws SQLException {
        try {
            double result = mCall.getDouble(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getDouble(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getDouble", ex );
            throw ex;
        }
    }

    
    /**
     * Both index and scale appear in the message, for example "getBigDecimal(4, 2) => " followed
     * by the value's BigDecimal string form.
     */
    public BigDecimal getBigDecimal( int parameterIndex, int scale )
                              throws SQLException {
        try {
            // scale is forwarded to the driver's scaled getter
            BigDecimal result = mCall.getBigDecimal(parameterIndex, scale);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBigDecimal(" + parameterIndex + ", " + scale + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getBigDecimal", ex );
            throw ex;
        }
    }

    
    /**
     * Logs only the index, before the call, and returns the driver's array directly; the bytes
     * read are not shown.
     */
    public byte[] getBytes( int parameterIndex )
                     throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBytes(" + parameterIndex + ')');
            }
            return mCall.getBytes(parameterIndex);
        } catch ( SQLException ex ) {
            logEx( "getBytes", ex );
            throw ex;
        }
    }

    
    /**
     * The result is printed in java.sql.Date's yyyy-mm-dd form.
     */
    public Date getDate( int parameterIndex )
                  throws SQLException {
        try {
            Date result = mCall.getDate(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getDate(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getDate", ex );
            throw ex;
        }
    }

    
    /**
     * The result is printed in java.sql.Time's hh:mm:ss form.
     */
    public Time getTime( int parameterIndex )
                  throws SQLException {
        try {
            Time result = mCall.getTime(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTime(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getTime", ex );
            throw ex;
        }
    }

    
    /**
     * The result is printed through Timestamp's string form, which includes fractional seconds.
     */
    public Timestamp getTimestamp( int parameterIndex )
                            throws SQLException {
        try {
            Timestamp result = mCall.getTimestamp(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTimestamp(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getTimestamp", ex );
            throw ex;
        }
    }

    
    /**
     * The logged text is the toString of whatever class the driver chose for the value.
     */
    public Object getObject( int parameterIndex )
                      throws SQLException {
        try {
            Object result = mCall.getObject(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getObject(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getObject", ex );
            throw ex;
        }
    }

    
    /**
     * Unlike the scaled overload, the message carries only the index and the driver's own value.
     */
    public BigDecimal getBigDecimal( int parameterIndex )
                              throws SQLException {
        try {
            BigDecimal result = mCall.getBigDecimal(parameterIndex);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBigDecimal(" + parameterIndex + ") => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getBigDecimal", ex );
            throw ex;
        }
    }

    
    /**
     * The type map is shown only as the placeholder "<map>", and logging happens before the call,
     * so the converted object is never logged.
     */
    public Object getObject( int parameterIndex, Map<String, Class<?>> map )
                      throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getObject(" + parameterIndex + ", <map>)");
            }
            return mCall.getObject(parameterIndex, map);
        } catch ( SQLException ex ) {
            logEx( "getObject", ex );
            throw ex;
        }
    }

    
    /**
     * Logs before the call and returns the driver's Ref unwrapped.
     */
    public Ref getRef( int parameterIndex )
                throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getRef(" + parameterIndex + ')');
            }
            return mCall.getRef(parameterIndex);
        } catch ( SQLException ex ) {
            logEx( "getRef", ex );
            throw ex;
        }
    }

    
    /**
     * The Blob is returned as the driver gave it, so reads made through it bypass this wrapper's
     * logging.
     */
    public Blob getBlob( int parameterIndex )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBlob(" + parameterIndex + ')');
            }
            return mCall.getBlob(parameterIndex);
        } catch ( SQLException ex ) {
            logEx( "getBlob", ex );
            throw ex;
        }
    }

    
    /**
     * As with getBlob, reads through the returned Clob are not logged here.
     */
    public Clob getClob( int parameterIndex )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getClob(" + parameterIndex + ')');
            }
            return mCall.getClob(parameterIndex);
        } catch ( SQLException ex ) {
            logEx( "getClob", ex );
            throw ex;
        }
    }

    
    /**
     * The driver's Array is returned unwrapped; only the request is logged.
     */
    public Array getArray( int parameterIndex )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getArray(" + parameterIndex + ')');
            }
            return mCall.getArray(parameterIndex);
        } catch ( SQLException ex ) {
            logEx( "getArray", ex );
            throw ex;
        }
    }

    
    /**
     * The calendar is shown as the placeholder "<calendar>", and the result is logged after the
     * read.
     */
    public Date getDate( int parameterIndex, Calendar cal )
                  throws SQLException {
        try {
            Date result = mCall.getDate(parameterIndex, cal);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getDate(" + parameterIndex + ", <calendar>) => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getDate", ex );
            throw ex;
        }
    }

    
    /**
     * Same placeholder and result-after-call order as the calendar form of getDate.
     */
    public Time getTime( int parameterIndex, Calendar cal )
                  throws SQLException {
        try {
            Time result = mCall.getTime(parameterIndex, cal);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTime(" + parameterIndex + ", <calendar>) => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getTime", ex );
            throw ex;
        }
    }

    
    /**
     * Same as the other calendar getters: "<calendar>" in place of the Calendar, result appended
     * after the read.
     */
    public Timestamp getTimestamp( int parameterIndex, Calendar cal )
                            throws SQLException {
        try {
            Timestamp result = mCall.getTimestamp(parameterIndex, cal);
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTimestamp(" + parameterIndex + ", <calendar>) => " + result);
            }
            return result;
        } catch ( SQLException ex ) {
            logEx( "getTimestamp", ex );
            throw ex;
        }
    }

    
    /**
     * Adds a type name for user-defined or REF out parameters; a null typeName is printed as
     * "null".
     */
    public void registerOutParameter( int paramIndex, int sqlType, String typeName )
                               throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("registerOutParameter(" + paramIndex + ", " + sqlType + ", " + typeName + ')');
            }
            mCall.registerOutParameter(paramIndex, sqlType, typeName);
        } catch ( SQLException ex ) {
            logEx( "registerOutParameter", ex );
            throw ex;
        }
    }

    
    /**
     * The name-based form prints the parameter name unquoted, for example
     * "registerOutParameter(total, 4)".
     */
    public void registerOutParameter( String parameterName, int sqlType )
                               throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("registerOutParameter(" + parameterName + ", " + sqlType + ')');
            }
            mCall.registerOutParameter(parameterName, sqlType);
        } catch ( SQLException ex ) {
            logEx( "registerOutParameter", ex );
            throw ex;
        }
    }

    
    /**
     * Named counterpart of the scaled registration; the name, the raw type int and the scale are
     * logged in order.
     */
    public void registerOutParameter( String parameterName, int sqlType, int scale )
                               throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("registerOutParameter(" + parameterName + ", " + sqlType + ", " + scale + ')');
            }
            mCall.registerOutParameter(parameterName, sqlType, scale);
        } catch ( SQLException ex ) {
            logEx( "registerOutParameter", ex );
            throw ex;
        }
    }

    
    /**
     * Named counterpart of the type-name registration.
     */
    public void registerOutParameter( String parameterName, int sqlType, String typeName )
                               throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("registerOutParameter(" + parameterName + ", " + sqlType + ", " + typeName + ')');
            }
            mCall.registerOutParameter(parameterName, sqlType, typeName);
        } catch ( SQLException ex ) {
            logEx( "registerOutParameter", ex );
            throw ex;
        }
    }

    
    /**
     * Logs only the index, before the call; the URL read is not shown.
     */
    public URL getURL( int parameterIndex )
                throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getURL(" + parameterIndex + ')');
            }
            return mCall.getURL(parameterIndex);
        } catch ( SQLException ex ) {
            logEx( "getURL", ex );
            throw ex;
        }
    }

    
    /**
     * Named setters log before delegating, so the value that was attempted is recorded even when
     * the driver refuses it; the URL prints through its toString.
     */
    public void setURL( String parameterName, URL val )
                 throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setURL(" + parameterName + ", " + val + ')');
            }
            mCall.setURL(parameterName, val);
        } catch ( SQLException ex ) {
            logEx( "setURL", ex );
            throw ex;
        }
    }

    
    /**
     * The SQL type is logged as its raw int code.
     */
    public void setNull( String parameterName, int sqlType )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setNull(" + parameterName + ", " + sqlType + ')');
            }
            mCall.setNull(parameterName, sqlType);
        } catch ( SQLException ex ) {
            logEx( "setNull", ex );
            throw ex;
        }
    }

    
    /**
     * The boolean is printed as true or false.
     */
    public void setBoolean( String parameterName, boolean x )
                     throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setBoolean(" + parameterName + ", " + x + ')');
            }
            mCall.setBoolean(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setBoolean", ex );
            throw ex;
        }
    }

    
    /**
     * Printed as a signed decimal, the same way getByte shows it.
     */
    public void setByte( String parameterName, byte x )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setByte(" + parameterName + ", " + x + ')');
            }
            mCall.setByte(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setByte", ex );
            throw ex;
        }
    }

    
    /**
     * The short value is printed in decimal.
     */
    public void setShort( String parameterName, short x )
                   throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setShort(" + parameterName + ", " + x + ')');
            }
            mCall.setShort(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setShort", ex );
            throw ex;
        }
    }

    
    /**
     * The int value is printed in decimal.
     */
    public void setInt( String parameterName, int x )
                 throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setInt(" + parameterName + ", " + x + ')');
            }
            mCall.setInt(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setInt", ex );
            throw ex;
        }
    }

    
    /**
     * The long value is printed in decimal.
     */
    public void setLong( String parameterName, long x )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setLong(" + parameterName + ", " + x + ')');
            }
            mCall.setLong(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setLong", ex );
            throw ex;
        }
    }

    
    /**
     * The float uses Java's float-to-string form, the same as getFloat.
     */
    public void setFloat( String parameterName, float x )
                   throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setFloat(" + parameterName + ", " + x + ')');
            }
            mCall.setFloat(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setFloat", ex );
            throw ex;
        }
    }

    
    /**
     * The double uses Java's double-to-string form.
     */
    public void setDouble( String parameterName, double x )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setDouble(" + parameterName + ", " + x + ')');
            }
            mCall.setDouble(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setDouble", ex );
            throw ex;
        }
    }

    
    /**
     * The BigDecimal prints through its toString, and a null argument prints as "null".
     */
    public void setBigDecimal( String parameterName, BigDecimal x )
                        throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setBigDecimal(" + parameterName + ", " + x + ')');
            }
            mCall.setBigDecimal(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setBigDecimal", ex );
            throw ex;
        }
    }

    
    /**
     * The string is printed unquoted, so leading or trailing spaces in the value are hard to see
     * in the log.
     */
    public void setString( String parameterName, String x )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setString(" + parameterName + ", " + x + ')');
            }
            mCall.setString(parameterName, x);
        } catch ( SQLException ex ) {
            logEx ("setString", ex );
            throw ex;
        }
    }

    
    /**
     * The array is logged as its contents rather than through an array's default toString, which
     * would show only the type and hash code.
     */
    public void setBytes( String parameterName, byte[] x )
                   throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                // ArrayUtil.printableString is given ", " as its separator, so the bytes are
                // listed with that separator.
                logMethod("setBytes(" + parameterName + ", " + 
                          ArrayUtil.printableString(", ", x) + ')');
            }
            mCall.setBytes(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setBytes", ex );
            throw ex;
        }
    }

    
    /**
     * The date prints in java.sql.Date's yyyy-mm-dd form.
     */
    public void setDate( String parameterName, Date x )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setDate(" + parameterName + ", " + x + ')');
            }
            mCall.setDate(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setDate", ex );
            throw ex;
        }
    }

    
    /**
     * The time prints in java.sql.Time's hh:mm:ss form.
     */
    public void setTime( String parameterName, Time x )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setTime(" + parameterName + ", " + x + ')');
            }
            mCall.setTime(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setTime", ex );
            throw ex;
        }
    }

    
    /**
     * The timestamp prints with fractional seconds.
     */
    public void setTimestamp( String parameterName, Timestamp x )
                       throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setTimestamp(" + parameterName + ", " + x + ')');
            }
            mCall.setTimestamp(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setTimestamp", ex );
            throw ex;
        }
    }

    
    /**
     * Concatenating the stream calls only its toString, so logging does not read any bytes and the
     * driver still receives the whole stream; length is logged as given.
     */
    public void setAsciiStream( String parameterName, InputStream x, int length )
                         throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setAsciiStream(" + parameterName + ", " + x + ", " + length + ')');
            }
            mCall.setAsciiStream(parameterName, x, length);
        } catch ( SQLException ex ) {
            logEx( "setAsciiStream", ex );
            throw ex;
        }
    }

    
    /**
     * Like setAsciiStream, only the stream's identity and the declared length reach the log.
     */
    public void setBinaryStream( String parameterName, InputStream x, int length )
                          throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setBinaryStream(" + parameterName + ", " + x + ", " + length + ')');
            }
            mCall.setBinaryStream(parameterName, x, length);
        } catch ( SQLException ex ) {
            logEx( "setBinaryStream", ex );
            throw ex;
        }
    }

    
    /**
     * The target type and scale are logged as raw ints after the value's toString.
     */
    public void setObject( String parameterName, Object x, int targetSqlType, int scale )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setObject(" + parameterName + ", " + x + ", " + targetSqlType + ", " + scale + ')');
            }
            mCall.setObject(parameterName, x, targetSqlType, scale);
        } catch ( SQLException ex ) {
            logEx( "setObject", ex );
            throw ex;
        }
    }

    
    /**
     * The same as the four-argument form without a scale.
     */
    public void setObject( String parameterName, Object x, int targetSqlType )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setObject(" + parameterName + ", " + x + ", " + targetSqlType + ')');
            }
            mCall.setObject(parameterName, x, targetSqlType);
        } catch ( SQLException ex ) {
            logEx( "setObject", ex );
            throw ex;
        }
    }

    
    /**
     * The driver picks the SQL type from the object's Java class; the log shows only the value's
     * toString.
     */
    public void setObject( String parameterName, Object x )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setObject(" + parameterName + ", " + x + ')');
            }
            mCall.setObject(parameterName, x);
        } catch ( SQLException ex ) {
            logEx( "setObject", ex );
            throw ex;
        }
    }

    
    /**
     * The Reader is printed by toString and is not read, so its characters reach the driver
     * untouched.
     */
    public void setCharacterStream( String parameterName, Reader reader, int length )
                             throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setCharacterStream(" + parameterName + ", " + reader + ", " + length + ')');
            }
            mCall.setCharacterStream(parameterName, reader, length);
        } catch ( SQLException ex ) {
            logEx( "setCharacterStream", ex );
            throw ex;
        }
    }

    
    /**
     * Unlike the index getters, the calendar here is printed through Calendar's full toString,
     * which makes for a long message.
     */
    public void setDate( String parameterName, Date x, Calendar cal )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setDate(" + parameterName + ", " + x + ", " + cal + ')');
            }
            mCall.setDate(parameterName, x, cal);
        } catch ( SQLException ex ) {
            logEx( "setDate", ex );
            throw ex;
        }
    }

    
    /**
     * Same full Calendar printing as the calendar form of setDate.
     */
    public void setTime( String parameterName, Time x, Calendar cal )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setTime(" + parameterName + ", " + x + ", " + cal + ')');
            }
            mCall.setTime(parameterName, x, cal);
        } catch ( SQLException ex ) {
            logEx( "setTime", ex );
            throw ex;
        }
    }

    
    /**
     * Same full Calendar printing as the other calendar setters.
     */
    public void setTimestamp( String parameterName, Timestamp x, Calendar cal )
                       throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setTimestamp(" + parameterName + ", " + x + ", " + cal + ')');
            }
            mCall.setTimestamp(parameterName, x, cal);
        } catch ( SQLException ex ) {
            logEx( "setTimestamp", ex );
            throw ex;
        }
    }

    
    /**
     * Named setNull for user-defined or REF types; the type name is appended as given.
     */
    public void setNull( String parameterName, int sqlType, String typeName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("setNull(" + parameterName + ", " + sqlType + ", " + typeName + ')');
            }
            mCall.setNull(parameterName, sqlType, typeName);
        } catch ( SQLException ex ) {
            logEx( "setNull", ex );
            throw ex;
        }
    }

    
    /**
     * Name-based getters log the request before reading and never log the value, so a failed read
     * produces both a logMethod line and a logEx entry.
     */
    public String getString( String parameterName )
                      throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getString(" + parameterName + ')');
            }
            return mCall.getString(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getString", ex );
            throw ex;
        }
    }

    
    /**
     * Returns the driver's result directly; a SQL NULL reads as false under JDBC.
     */
    public boolean getBoolean( String parameterName )
                        throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBoolean(" + parameterName + ')');
            }
            return mCall.getBoolean(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getBoolean", ex );
            throw ex;
        }
    }

    
    /**
     * The byte read is not logged; only the parameter name is.
     */
    public byte getByte( String parameterName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getByte(" + parameterName + ')');
            }
            return mCall.getByte(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getByte", ex );
            throw ex;
        }
    }

    
    /**
     * Follows the same log-then-read order as the other name-based getters.
     */
    public short getShort( String parameterName )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getShort(" + parameterName + ')');
            }
            return mCall.getShort(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getShort", ex );
            throw ex;
        }
    }

    
    /**
     * A SQL NULL comes back as 0; use wasNull to tell it apart from zero.
     */
    public int getInt( String parameterName )
                throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getInt(" + parameterName + ')');
            }
            return mCall.getInt(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getInt", ex );
            throw ex;
        }
    }

    
    /**
     * Only the parameter name is logged, before the call.
     */
    public long getLong( String parameterName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getLong(" + parameterName + ')');
            }
            return mCall.getLong(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getLong", ex );
            throw ex;
        }
    }

    
    /**
     * The float read is returned without being logged.
     */
    public float getFloat( String parameterName )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getFloat(" + parameterName + ')');
            }
            return mCall.getFloat(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getFloat", ex );
            throw ex;
        }
    }

    
    /**
     * The double read is returned without being logged.
     */
    public double getDouble( String parameterName )
                      throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getDouble(" + parameterName + ')');
            }
            return mCall.getDouble(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getDouble", ex );
            throw ex;
        }
    }

    
    /**
     * The bytes are handed back from the driver without being copied or logged.
     */
    public byte[] getBytes( String parameterName )
                     throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBytes(" + parameterName + ')');
            }
            return mCall.getBytes(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getBytes", ex );
            throw ex;
        }
    }

    
    /**
     * Only the request is logged; the date read is not shown.
     */
    public Date getDate( String parameterName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getDate(" + parameterName + ')');
            }
            return mCall.getDate(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getDate", ex );
            throw ex;
        }
    }

    
    /**
     * Only the request is logged; the time read is not shown.
     */
    public Time getTime( String parameterName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTime(" + parameterName + ')');
            }
            return mCall.getTime(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getTime", ex );
            throw ex;
        }
    }

    
    /**
     * Only the request is logged; the timestamp read is not shown.
     */
    public Timestamp getTimestamp( String parameterName )
                            throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTimestamp(" + parameterName + ')');
            }
            return mCall.getTimestamp(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getTimestamp", ex );
            throw ex;
        }
    }

    
    /**
     * The object's class is whatever the driver maps the SQL type to; it is not logged.
     */
    public Object getObject( String parameterName )
                      throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getObject(" + parameterName + ')');
            }
            return mCall.getObject(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getObject", ex );
            throw ex;
        }
    }

    
    /**
     * Only the name is logged, before the call; the BigDecimal read is not shown.
     */
    public BigDecimal getBigDecimal( String parameterName )
                              throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBigDecimal(" + parameterName + ')');
            }
            return mCall.getBigDecimal(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getBigDecimal", ex );
            throw ex;
        }
    }

    
    /**
     * The message shows only the name, with no placeholder for the map, unlike the index form's
     * "<map>".
     */
    public Object getObject( String parameterName, Map<String, Class<?>> map )
                      throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getObject(" + parameterName + ')');
            }
            return mCall.getObject(parameterName, map);
        } catch ( SQLException ex ) {
            logEx( "getObject", ex );
            throw ex;
        }
    }

    
    /**
     * The driver's Ref is returned unwrapped.
     */
    public Ref getRef( String parameterName )
                throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getRef(" + parameterName + ')');
            }
            return mCall.getRef(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getRef", ex );
            throw ex;
        }
    }

    
    /**
     * Reads through the returned Blob are not logged by this class.
     */
    public Blob getBlob( String parameterName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getBlob(" + parameterName + ')');
            }
            return mCall.getBlob(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getBlob", ex );
            throw ex;
        }
    }

    
    /**
     * Reads through the returned Clob are not logged by this class.
     */
    public Clob getClob( String parameterName )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getClob(" + parameterName + ')');
            }
            return mCall.getClob(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getClob", ex );
            throw ex;
        }
    }

    
    /**
     * The driver's Array is returned unwrapped.
     */
    public Array getArray( String parameterName )
                    throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getArray(" + parameterName + ')');
            }
            return mCall.getArray(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getArray", ex );
            throw ex;
        }
    }

    
    /**
     * The calendar is printed through Calendar's toString instead of the "<calendar>" placeholder
     * used by the index form.
     */
    public Date getDate( String parameterName, Calendar cal )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getDate(" + parameterName + ", " + cal + ')');
            }
            return mCall.getDate(parameterName, cal);
        } catch ( SQLException ex ) {
            logEx( "getDate", ex );
            throw ex;
        }
    }

    
    /**
     * Same full Calendar printing as the named calendar form of getDate.
     */
    public Time getTime( String parameterName, Calendar cal )
                  throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTime(" + parameterName + ", " + cal + ')');
            }
            return mCall.getTime(parameterName, cal);
        } catch ( SQLException ex ) {
            logEx( "getTime", ex );
            throw ex;
        }
    }

    
    /**
     * Same full Calendar printing as the other named calendar getters.
     */
    public Timestamp getTimestamp( String parameterName, Calendar cal )
                            throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getTimestamp(" + parameterName + ", " + cal + ')');
            }
            return mCall.getTimestamp(parameterName, cal);
        } catch ( SQLException ex ) {
            logEx( "getTimestamp", ex );
            throw ex;
        }
    }

    
    /**
     * Logs only the name, before the call; the URL read is returned as the driver gave it.
     */
    public URL getURL( String parameterName )
                throws SQLException {
        try {
            if ( getLogger().isDebugEnabled() ) {
                logMethod("getURL(" + parameterName + ')');
            }
            return mCall.getURL(parameterName);
        } catch ( SQLException ex ) {
            logEx( "getURL", ex );
            throw ex;
        }
    }
}
