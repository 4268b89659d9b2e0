package com.garderen.cms.server.dao;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.Test;

import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

/**
 * JobDao.getSuspiciousJobInfo measures a job's age from its stored create time. The connection is a
 * stand-in whose result set answers like a JDBC driver: getDate drops the time of day, getTimestamp keeps it.
 */
public class JobDaoTest
{
	private static final String JOB_ID = "0123456789abcdef0123456789abcdef0001JOBX";

	@Test
	public void aJobCreatedAMinuteAgoIsNotSuspicious() throws Exception
	{
		final long created = System.currentTimeMillis() - 60000L;
		final ResultSet rs = proxy(ResultSet.class, new InvocationHandler() {
			private boolean read;
			public Object invoke(Object p, Method m, Object[] a)
			{
				String n = m.getName();
				if (n.equals("next")) { boolean r = !read; read = true; return r; }
				if (n.equals("getString"))
				{
					switch (((Integer) a[0]).intValue())
					{
						case 1: return JOB_ID;
						case 2: return "initialized";
						case 3: return "job";
						case 4: return "user";
						default: return "site";
					}
				}
				if (n.equals("getTimestamp")) return new Timestamp(created);
				if (n.equals("getDate"))
				{
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(created);
					c.set(Calendar.HOUR_OF_DAY, 0);
					c.set(Calendar.MINUTE, 0);
					c.set(Calendar.SECOND, 0);
					c.set(Calendar.MILLISECOND, 0);
					return new java.sql.Date(c.getTimeInMillis());
				}
				if (n.equals("wasNull")) return Boolean.FALSE;
				return null;
			}
		});
		final PreparedStatement stmt = proxy(PreparedStatement.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a)
			{
				return m.getName().equals("executeQuery") ? rs : null;
			}
		});
		final Connection conn = proxy(Connection.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a)
			{
				return m.getName().equals("prepareStatement") ? stmt : null;
			}
		});
		EnvironBase env = new EnvironBase() {
			public void initOther(Connection c) { }
			public Dbms getDbms() { return null; }
			public Connection getConnection() { return conn; }
			public DbConnection getDbConnection() { return null; }
			public void closeConnection() { }
		};

		assertEquals(0, JobDao.getSuspiciousJobInfo(env).length);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler h)
	{
		return (T) Proxy.newProxyInstance(JobDaoTest.class.getClassLoader(), new Class[] { type }, h);
	}
}
