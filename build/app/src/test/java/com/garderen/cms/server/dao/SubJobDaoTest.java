package com.garderen.cms.server.dao;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

/**
 * SubJobDao.removeByJobIdForMultipleEPs reports success when the delete removed the job's entries on
 * several EPs. The connection is a stand-in whose delete reports two rows removed.
 */
public class SubJobDaoTest
{
	@Test
	public void removingEntriesOnTwoEpsIsASuccess() throws Exception
	{
		final PreparedStatement stmt = proxy(PreparedStatement.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a)
			{
				return m.getName().equals("executeUpdate") ? Integer.valueOf(2) : null;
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
		ObjectId job = new ObjectId("0123456789abcdef0123456789abcdef0001JOBX");
		ObjectId[] eps = { new ObjectId("0123456789abcdef0123456789abcdef0002EPXX"),
		                   new ObjectId("0123456789abcdef0123456789abcdef0003EPXX") };

		assertTrue(SubJobDao.removeByJobIdForMultipleEPs(env, job, eps));
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler h)
	{
		return (T) Proxy.newProxyInstance(SubJobDaoTest.class.getClassLoader(), new Class[] { type }, h);
	}
}
