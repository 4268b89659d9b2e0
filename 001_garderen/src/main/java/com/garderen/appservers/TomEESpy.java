package com.garderen.appservers;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Wrapper;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging and JDBC connection helpers for TomEE.
 */
public class TomEESpy 
{
	/**
	 * java.util.logging.Logger.
	 */
	private static final Logger log = Logger.getLogger(TomEESpy.class.getName());

	/**
	 * Log Level used for all messages of this class.
	 */
	private static final Level LEVEL = Level.FINEST;
	
	public static boolean isEnabled()
	{
		return log.isLoggable(LEVEL);
	}
	
 	public static void log(String s) 
	{
		log.log(LEVEL, s);
	}
	
	public static void log(String s, Throwable t)
	{
		log.log(LEVEL, s, t);
	} 

	/**
	 * Unwraps repeatedly down to the innermost Connection. The loop ends when the object is not a
	 * Wrapper, does not wrap a Connection, or unwrap returns the object itself; that last check
	 * keeps it from spinning forever.
	 */
	public static Connection unwrap(Connection con) throws SQLException
	{
		if (con == null)
			return null;

		// peel off wrapper layers until the innermost connection is reached
		for(;;)
		{
			if (Wrapper.class.isInstance(con))
			{
				if ( ! Wrapper.class.cast(con).isWrapperFor(Connection.class) )
					break;
			}
			else 
			{
				break;
			}

			Connection wrappedCon = Wrapper.class.cast(con).unwrap(Connection.class);

			if ( wrappedCon == con )
				break;

			con = wrappedCon;
		}

		return con;
	}

	/**
	 * Uses the innermost connection, so different wrappers of one connection get the same id: the
	 * hash code, a space, then the class name. Null input gives null.
	 */
	public static String getId(Connection con) throws SQLException
	{
		con = TomEESpy.unwrap(con);

		if (con == null)
			return null;

		String className = con.getClass().getName();
		int hashCode = con.hashCode();	
		return hashCode + " " + className;
	}

}
