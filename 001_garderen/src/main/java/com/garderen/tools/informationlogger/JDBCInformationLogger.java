/*
 * Builds plain-text reports about a JDBC connection and its database metadata, each made of
 * localized InformationLoggerMsg lines joined by Constants.SEPERATOR and closed by a dashed rule.
 * getJDBCProperties puts the connection report first and the metadata report second. How deep the
 * metadata report goes depends on the InformationDetailLevel. BASIC gives a fixed list of product
 * and driver values. DETAIL and above reflectively invoke public no-argument getters and render
 * the catalog, type, schema and table-type result sets. Levels above DETAIL add per-ResultSet-type
 * capability checks and the table listing, with toStringResultSet turning every result set into
 * numbered text rows.
 */
package com.garderen.tools.informationlogger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds only static methods that each build and return a fresh string, so calls share no state.
 */
public final class JDBCInformationLogger
{
	private JDBCInformationLogger()
	{
	}

	/**
	 * Gets the connectiun information.
	 * 
	 * @param conn the conn.
	 * 
	 * @return the connectiun information.
	 */
	public static String getConnectionInformation(final Connection conn)
	{
		// A null connection is rejected before anything is written, so the caller never gets a
		// half-built report.
		if (conn == null)
		{
			throw new IllegalArgumentException(
				InformationLoggerMsg.getMsgObject("11").localize());
		}

		final StringBuilder strBuf = new StringBuilder();

		strBuf.append(InformationLoggerMsg.getMsgObject("12",
			Constants.SEPERATOR).localize());

		// All connection queries share one try block. The first SQLException skips the remaining
		// lines and adds a single fallback line naming the connection, so this method never throws
		// SQLException.
		try
		{
			strBuf.append(InformationLoggerMsg.getMsgObject("13",
				conn.getCatalog(), Constants.SEPERATOR).localize());
			// Each boolean state picks one of two message keys rather than formatting true or
			// false, so each state gets its own wording.
			strBuf.append(InformationLoggerMsg.getMsgObject(
				conn.getAutoCommit() ? ("14") : ("15"), Constants.SEPERATOR)
				.localize());
			strBuf.append(InformationLoggerMsg.getMsgObject(
				conn.isClosed() ? ("16") : ("17"), Constants.SEPERATOR)
				.localize());
			strBuf.append(InformationLoggerMsg.getMsgObject(
				conn.isReadOnly() ? ("18") : ("19"), Constants.SEPERATOR)
				.localize());
			// The isolation level is logged as the raw int constant returned by the driver.
			strBuf.append(InformationLoggerMsg.getMsgObject("20", String
				.valueOf(conn.getTransactionIsolation()), Constants.SEPERATOR)
				.localize());

			strBuf.append(InformationLoggerMsg.getMsgObject("21",
				conn.getTypeMap(), Constants.SEPERATOR).localize());
		}
		catch (final SQLException e)
		{
			strBuf.append(InformationLoggerMsg.getMsgObject("22",
				conn.toString(), Constants.SEPERATOR).localize());
		}

		strBuf
			.append("--------------------------------------------------" + Constants.SEPERATOR);

		return strBuf.toString();
	}

	/**
	 * Gets the database meta information.
	 * 
	 * @param dbMeta the dbMeta.
	 * @param infoLevel the infoLevel.
	 * 
	 * @return the database meta information.
	 */
	@SuppressWarnings("unchecked")
	public static String getDatabaseMetaDataInformation(
			final DatabaseMetaData dbMeta, final InformationDetailLevel infoLevel)
					throws SQLException
	{
		// BASIC returns early and delegates entirely, so its null check lives in the basic method.
		// A null infoLevel throws NullPointerException here.
		if (infoLevel.compareTo(InformationDetailLevel.BASIC) == 0)
		{
			return getDatabaseMetaDataBasicInformation(dbMeta);
		}

		if (dbMeta == null)
		{
			throw new IllegalArgumentException(
				InformationLoggerMsg.getMsgObject("23").localize());
		}

		final StringBuilder strBuf = new StringBuilder();

		strBuf.append(InformationLoggerMsg.getMsgObject("24",
			Constants.SEPERATOR).localize());

		if (infoLevel.compareTo(InformationDetailLevel.DETAIL) >= 0)
		{
			try
			{
				// Only methods declared on the driver's runtime class and on its direct superclass
				// are scanned; higher ancestors are not.
				final Method[] metaDataMethods = dbMeta.getClass()
					.getDeclaredMethods();
				final Method[] superMethods = dbMeta.getClass().getSuperclass()
					.getDeclaredMethods();

				// Keying by method name sorts the output alphabetically and keeps one method per
				// name. Among overloads, a later put replaces an earlier one, so if the kept
				// overload takes parameters, that name prints nothing.
				final SortedMap srtMap = new TreeMap();

				for (int i = 0; i < metaDataMethods.length; i++)
				{
					final String methodName = metaDataMethods[i].getName();

					if (Modifier.isPublic(metaDataMethods[i].getModifiers()))
					{
						srtMap.put(methodName, metaDataMethods[i]);
					}
				}

				for (int j = 0; j < superMethods.length; j++)
				{
					final String methodName = superMethods[j].getName();

					if (Modifier.isPublic(superMethods[j].getModifiers()))
					{
						// A method declared on the runtime class takes precedence over a
						// same-named one from the superclass.
						if (!srtMap.containsKey(methodName))
						{
							srtMap.put(methodName, superMethods[j]);
						}
					}
				}

				final Iterator treeIter = srtMap.keySet().iterator();
				while (treeIter.hasNext())
				{
					final String methodName = (String) treeIter.next();
					final Method thisMethod = (Method) srtMap.get(methodName);

					final Class[] paramTypes = thisMethod.getParameterTypes();
					final Class returnType = thisMethod.getReturnType();

					try
					{
						// Only zero-argument methods returning a primitive or a String are
						// invoked, so the result can be concatenated directly, for example
						// "getMaxConnections()=0".
						if (paramTypes.length <= 0)
						{
							if (returnType.isPrimitive()
								|| String.class.isAssignableFrom(returnType))
							{
								strBuf.append(methodName
									+ "()=" + thisMethod.invoke(dbMeta) + Constants.SEPERATOR); //$NON-NLS-1$
							}
						}
					}
					catch (final IllegalAccessException e)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("25",
							methodName, Constants.SEPERATOR).localize());
						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							e.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
					catch (final IllegalArgumentException illArgEx)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("27",
							methodName, Constants.SEPERATOR).localize());
						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							illArgEx.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
					catch (final InvocationTargetException e)
					{
						// InvocationTargetException means the driver method itself threw, so the
						// message of the underlying target exception is logged.
						strBuf.append(InformationLoggerMsg.getMsgObject("28",
							methodName, Constants.SEPERATOR).localize());
						strBuf.append(InformationLoggerMsg.getMsgObject("29", e
							.getTargetException().getLocalizedMessage(),
							Constants.SEPERATOR).localize());
					}
					catch (final NullPointerException nullPtrEx)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("30",
							methodName, Constants.SEPERATOR).localize());
						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							nullPtrEx.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
					catch (final ExceptionInInitializerError exInInitErr)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("31",
							methodName, Constants.SEPERATOR).localize());
						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							exInInitErr.getLocalizedMessage(),
							Constants.SEPERATOR).localize());
					}
				}
			}
			catch (final SecurityException secEx)
			{
				// A SecurityException while listing methods abandons the whole scan and logs only
				// the metadata class.
				strBuf.append(InformationLoggerMsg.getMsgObject("32", dbMeta
					.getClass(), Constants.SEPERATOR).localize());
			}

			strBuf
				.append("--------------------------------------------------" + Constants.SEPERATOR);
		}

		// Strictly above DETAIL, every ResultSet constant whose name starts with "type" is tested
		// against the scroll and visibility capabilities.
		if (infoLevel.compareTo(InformationDetailLevel.DETAIL) > 0)
		{
			try
			{
				final Field[] fields = ResultSet.class.getDeclaredFields();
				// One argument array is reused for every message: 0 holds the capability name, 1
				// the field name, 2 the result and 3 the separator. It is pre-filled with empty
				// strings so no slot is null before it is set.
				final String[] args = new String[4];
				Arrays.fill(args, ""); //$NON-NLS-1$

				args[3] = Constants.SEPERATOR;

				for (int i = 0; i < fields.length; i++)
				{
					final Field oneField = fields[i];
					final String fieldName = oneField.getName();

					args[1] = fieldName;

					try
					{
						if (Modifier.isPublic(oneField.getModifiers()))
						{
							if (fieldName.toLowerCase().startsWith("type"))
							{
								// A null target reads the static constant, such as the int value
								// of TYPE_FORWARD_ONLY.
								final int oneFieldIntValue = oneField
									.getInt(null);

								// These DatabaseMetaData calls can throw SQLException, which none
								// of the catches below handle, so it leaves this method.
								args[0] = "deletesAreDetected";
								args[2] = String.valueOf(dbMeta
									.deletesAreDetected(oneFieldIntValue));

								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "insertsAreDetected";
								args[2] = String.valueOf(dbMeta
									.insertsAreDetected(oneFieldIntValue));

								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "othersDeletesAreVisible";
								args[2] = String.valueOf(dbMeta
									.othersDeletesAreVisible(oneFieldIntValue));

								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "othersInsertsAreVisible";
								args[2] = String.valueOf(dbMeta
									.othersInsertsAreVisible(oneFieldIntValue));

								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "othersUpdatesAreVisible";
								args[2] = String.valueOf(dbMeta
									.othersUpdatesAreVisible(oneFieldIntValue));
								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "ownDeletesAreVisible";
								args[2] = String.valueOf(dbMeta
									.ownDeletesAreVisible(oneFieldIntValue));
								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "ownInsertsAreVisible";
								args[2] = String.valueOf(dbMeta
									.ownInsertsAreVisible(oneFieldIntValue));
								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "ownUpdatesAreVisible";
								args[2] = String.valueOf(dbMeta
									.ownUpdatesAreVisible(oneFieldIntValue));

								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());

								args[0] = "supportsResultSetType";
								args[2] = String.valueOf(dbMeta
									.supportsResultSetType(oneFieldIntValue));

								strBuf.append(InformationLoggerMsg.getMsgObject(
									"33", args).localize());
							}
						}
					}
					catch (final IllegalAccessException e)
					{
						// Reflection errors are reported per field, and the remaining fields are
						// still processed.
						strBuf.append(InformationLoggerMsg.getMsgObject("34",
							fieldName, Constants.SEPERATOR).localize());

						strBuf.append(InformationLoggerMsg.getMsgObject("26", e
							.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
					catch (final IllegalArgumentException illArgEx)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("35",
							fieldName, Constants.SEPERATOR).localize());

						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							illArgEx.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
					catch (final NullPointerException nullPtrEx)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("36",
							fieldName, Constants.SEPERATOR).localize());

						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							nullPtrEx.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
					catch (final ExceptionInInitializerError exInInitErr)
					{
						strBuf.append(InformationLoggerMsg.getMsgObject("37",
							fieldName, Constants.SEPERATOR).localize());

						strBuf.append(InformationLoggerMsg.getMsgObject("26",
							exInInitErr.getLocalizedMessage(), Constants.SEPERATOR)
							.localize());
					}
				}
			}
			catch (final SecurityException secEx)
			{
				strBuf.append(InformationLoggerMsg.getMsgObject("38", ResultSet.class
					.getName(), Constants.SEPERATOR).localize());
			}

			strBuf.append("--------------------------------------------------" + Constants.SEPERATOR);
		}

		if (infoLevel.compareTo(InformationDetailLevel.DETAIL) >= 0)
		{
			// One variable holds whichever result set is open. Each is closed right after
			// rendering, and the finally block closes the last one still referenced if a query or
			// rendering throws. A second close is a no-op under JDBC.
			ResultSet rs = null;

			try
			{
				rs = dbMeta.getCatalogs();

				strBuf.append(Constants.SEPERATOR + "getCatalogs()=" + toStringResultSet(rs)); //$NON-NLS-1$
				rs.close();

				rs = dbMeta.getTypeInfo();
				strBuf.append(Constants.SEPERATOR + "getTypeInfo()=" + toStringResultSet(rs)); //$NON-NLS-1$
				rs.close();

				rs = dbMeta.getSchemas();
				strBuf.append(Constants.SEPERATOR + "getSchemas()=" + toStringResultSet(rs)); //$NON-NLS-1$
				rs.close();

				rs = dbMeta.getTableTypes();
				strBuf.append(Constants.SEPERATOR +  "getTableTypes()=" + toStringResultSet(rs)); //$NON-NLS-1$
				rs.close();

				strBuf.append("--------------------------------------------------" + Constants.SEPERATOR);

				if (infoLevel.compareTo(InformationDetailLevel.DETAIL) > 0)
				{
					// Null catalog and schema apply no filter, and "%" matches every table name,
					// limited to the TABLE and VIEW types.
					rs = dbMeta.getTables(null, null, "%", new String[]
																						{
					"TABLE", "VIEW"
																						});

					strBuf.append(Constants.SEPERATOR + "getTables()=" + toStringResultSet(rs)); //$NON-NLS-1$
					rs.close();

					strBuf.append("--------------------------------------------------" + Constants.SEPERATOR);
				}
			}
			finally
			{
				if (rs != null)
				{
					rs.close();
				}
			}
		}

		return strBuf.toString();
	}

	/**
	 * Renders the result set in two parts. First comes a header line marked "#" with each column
	 * shown as name[type(displaySize)]. Then each row gets its own line, numbered from 1 with
	 * tab-separated getObject values. The cursor is consumed, and closing stays with the caller.
	 */
	private static String toStringResultSet(final ResultSet rs)
	throws SQLException
	{
		if (rs == null)
		{
			throw new IllegalArgumentException(
				InformationLoggerMsg.getMsgObject("39").localize());
		}

		final StringBuilder strBuf = new StringBuilder();
		int rowCount = 1;

		final ResultSetMetaData rsMetaData = rs.getMetaData();
		final int colNum = rsMetaData.getColumnCount();

		strBuf.append(Constants.SEPERATOR
			+ InformationLoggerMsg.getMsgObject("40").localize() + "#");

		for (int i = 1; i <= colNum; i++)
		{
			String columnType = rsMetaData.getColumnTypeName(i);
			// An empty SQL type name falls back to the Java class name of the column.
			if (columnType.length() <= 0)
			{
				columnType = rsMetaData.getColumnClassName(i);
			}

			strBuf.append("\t"
				+ rsMetaData.getColumnName(i) + '[' + columnType + '('
				+ rsMetaData.getColumnDisplaySize(i) + ")]");
		}

		while (rs.next())
		{
			// The post-increment numbers rows from 1, so three rows are labelled 1, 2 and 3.
			strBuf.append(Constants.SEPERATOR
				+ InformationLoggerMsg.getMsgObject("40").localize()
				+ rowCount++);

			for (int i = 1; i <= colNum; i++)
			{
				strBuf.append("\t" + rs.getObject(i));
			}
		}

		strBuf.append(Constants.SEPERATOR);

		return strBuf.toString();
	}

	/**
	 * Gets the jDBC properties.
	 * 
	 * @param conn the conn.
	 * @param infoLevel the infoLevel.
	 * 
	 * @return the jDBC properties.
	 *
	 * @throws SQLException the sQL exception
	 */
	public final static String getJDBCProperties(final Connection conn,
			final InformationDetailLevel infoLevel) throws SQLException
	{
		// Operands evaluate left to right, so a null connection fails in getConnectionInformation
		// with IllegalArgumentException before getMetaData is reached.
		return getConnectionInformation(conn)
			+ getDatabaseMetaDataInformation(conn.getMetaData(), infoLevel);
	}

	/**
	 * Reports eight fixed product, driver, URL and user values. Unlike the connection report, any
	 * SQLException here propagates to the caller.
	 */
	private static final String getDatabaseMetaDataBasicInformation(
			final DatabaseMetaData dbMeta) throws SQLException
	{
		if (dbMeta == null)
		{
			throw new IllegalArgumentException(
				InformationLoggerMsg.getMsgObject("23").localize());
		}

		final StringBuilder strBuf = new StringBuilder();

		strBuf.append(InformationLoggerMsg.getMsgObject("24",
			Constants.SEPERATOR).localize());

		strBuf.append("getDatabaseProductName()="
			+ dbMeta.getDatabaseProductName() + Constants.SEPERATOR);
		strBuf.append("getDatabaseProductVersion()="
			+ dbMeta.getDatabaseProductVersion() + Constants.SEPERATOR);
		strBuf.append("getDriverName()=" + dbMeta.getDriverName()
			+ Constants.SEPERATOR);
		strBuf.append("getDriverVersion()=" + dbMeta.getDriverVersion()
			+ Constants.SEPERATOR);
		strBuf.append("getDriverMajorVersion()="
			+ dbMeta.getDriverMajorVersion() + Constants.SEPERATOR);
		strBuf.append("getDriverMinorVersion()="
			+ dbMeta.getDriverMinorVersion() + Constants.SEPERATOR);
		strBuf.append("getURL()=" + dbMeta.getURL() + Constants.SEPERATOR);
		strBuf.append("getUserName()=" + dbMeta.getUserName()
			+ Constants.SEPERATOR);

		return strBuf.toString();
	}
}
