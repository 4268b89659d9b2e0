/*
 * Converts extensible object attribute records between the client data object
 * `ExtensibleObjectAttributesData` and the table row `AsExtObjAttribsRow`, and loads such records
 * from the `vgnAsExtObjAttribs` table by record id. The two mappers copy, field by field, an
 * internal key, a record reference and ten slots each of double, date, string and guid values. The
 * record reference becomes a `ManagedObjectVCMRef` on the data side and its `ObjectId` on the row
 * side. `findByIds` appends an OR'd parameterized where clause to `SQL_SelectAllColumns` and reads
 * each result column by position, so that column list and the reading order must always change
 * together. The shown methods are static and keep no fields of their own.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.AsExtObjAttribsBase;
import com.garderen.cms.server.dao.AsExtObjAttribsRow;
import com.garderen.cms.server.dao.ServerDouble;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AsExtObjAttribsDao extends AsExtObjAttribsBase
{
	/**
	 * Lists 42 columns, which `findByIds` reads by 1-based position: `internalKey` is 1 and
	 * `recordId` 2. `doubleVal01`-`10` are 3-12, `dateVal` 13-22, `stringVal` 23-32 and `guidVal`
	 * 33-42. The trailing space after the table name lets a where clause be appended directly.
	 */
	static final String SQL_SelectAllColumns =
		"select " +
		"internalKey, " +
		"recordId, " +
		"doubleVal01, " +
		"doubleVal02, " +
		"doubleVal03, " +
		"doubleVal04, " +
		"doubleVal05, " +
		"doubleVal06, " +
		"doubleVal07, " +
		"doubleVal08, " +
		"doubleVal09, " +
		"doubleVal10, " +
		"dateVal01, " +
		"dateVal02, " +
		"dateVal03, " +
		"dateVal04, " +
		"dateVal05, " +
		"dateVal06, " +
		"dateVal07, " +
		"dateVal08, " +
		"dateVal09, " +
		"dateVal10, " +
		"stringVal01, " +
		"stringVal02, " +
		"stringVal03, " +
		"stringVal04, " +
		"stringVal05, " +
		"stringVal06, " +
		"stringVal07, " +
		"stringVal08, " +
		"stringVal09, " +
		"stringVal10, " +
		"guidVal01, " +
		"guidVal02, " +
		"guidVal03, " +
		"guidVal04, " +
		"guidVal05, " +
		"guidVal06, " +
		"guidVal07, " +
		"guidVal08, " +
		"guidVal09, " +
		"guidVal10 " +
		"from vgnAsExtObjAttribs ";

    /**
     * The data getters are numbered 1..10 while the row setters are zero-padded 01..10, so slot 1
     * maps to `doubleVal01` and slot 10 to `doubleVal10`. `data` must not be null.
     */
    public static AsExtObjAttribsRow dataToRow(ExtensibleObjectAttributesData data)
    {
        AsExtObjAttribsRow row = new AsExtObjAttribsRow();
        row.setInternalKey(data.getInternalKey());
        ManagedObjectVCMRef movr = data.getRecordId();
        // A missing record reference is stored as a null record id rather than dereferenced, which
        // would throw.
        row.setRecordId(movr == null ? null : movr.getObjectId());
        row.setDoubleVal01(data.getDoubleVal1());
        row.setDoubleVal02(data.getDoubleVal2());
        row.setDoubleVal03(data.getDoubleVal3());
        row.setDoubleVal04(data.getDoubleVal4());
        row.setDoubleVal05(data.getDoubleVal5());
        row.setDoubleVal06(data.getDoubleVal6());
        row.setDoubleVal07(data.getDoubleVal7());
        row.setDoubleVal08(data.getDoubleVal8());
        row.setDoubleVal09(data.getDoubleVal9());
        row.setDoubleVal10(data.getDoubleVal10());
        row.setDateVal01(data.getDateVal1());
        row.setDateVal02(data.getDateVal2());
        row.setDateVal03(data.getDateVal3());
        row.setDateVal04(data.getDateVal4());
        row.setDateVal05(data.getDateVal5());
        row.setDateVal06(data.getDateVal6());
        row.setDateVal07(data.getDateVal7());
        row.setDateVal08(data.getDateVal8());
        row.setDateVal09(data.getDateVal9());
        row.setDateVal10(data.getDateVal10());
        row.setStringVal01(data.getStringVal1());
        row.setStringVal02(data.getStringVal2());
        row.setStringVal03(data.getStringVal3());
        row.setStringVal04(data.getStringVal4());
        row.setStringVal05(data.getStringVal5());
        row.setStringVal06(data.getStringVal6());
        row.setStringVal07(data.getStringVal7());
        row.setStringVal08(data.getStringVal8());
        row.setStringVal09(data.getStringVal9());
        row.setStringVal10(data.getStringVal10());
        row.setGuidVal01(data.getGuidVal1());
        row.setGuidVal02(data.getGuidVal2());
        row.setGuidVal03(data.getGuidVal3());
        row.setGuidVal04(data.getGuidVal4());
        row.setGuidVal05(data.getGuidVal5());
        row.setGuidVal06(data.getGuidVal6());
        row.setGuidVal07(data.getGuidVal7());
        row.setGuidVal08(data.getGuidVal8());
        row.setGuidVal09(data.getGuidVal9());
        row.setGuidVal10(data.getGuidVal10());
        return row;
    }

    /**
     * This is the inverse of `dataToRow`, with the same 01..10 to 1..10 slot mapping. Each
     * non-null record id gets a new `ManagedObjectVCMRef` wrapper.
     */
    public static ExtensibleObjectAttributesData rowToData(AsExtObjAttribsRow row)
    {
        ExtensibleObjectAttributesData data = new ExtensibleObjectAttributesData();
        data.setInternalKey(row.getInternalKey());
        ObjectId roid = row.getRecordId();
        // When the row has no record id, the data's record id is not set and keeps whatever a
        // fresh `ExtensibleObjectAttributesData` holds.
        if(roid != null)
            data.setRecordId(new ManagedObjectVCMRef(roid));
        data.setDoubleVal1(row.getDoubleVal01());
        data.setDoubleVal2(row.getDoubleVal02());
        data.setDoubleVal3(row.getDoubleVal03());
        data.setDoubleVal4(row.getDoubleVal04());
        data.setDoubleVal5(row.getDoubleVal05());
        data.setDoubleVal6(row.getDoubleVal06());
        data.setDoubleVal7(row.getDoubleVal07());
        data.setDoubleVal8(row.getDoubleVal08());
        data.setDoubleVal9(row.getDoubleVal09());
        data.setDoubleVal10(row.getDoubleVal10());
        data.setDateVal1(row.getDateVal01());
        data.setDateVal2(row.getDateVal02());
        data.setDateVal3(row.getDateVal03());
        data.setDateVal4(row.getDateVal04());
        data.setDateVal5(row.getDateVal05());
        data.setDateVal6(row.getDateVal06());
        data.setDateVal7(row.getDateVal07());
        data.setDateVal8(row.getDateVal08());
        data.setDateVal9(row.getDateVal09());
        data.setDateVal10(row.getDateVal10());
        data.setStringVal1(row.getStringVal01());
        data.setStringVal2(row.getStringVal02());
        data.setStringVal3(row.getStringVal03());
        data.setStringVal4(row.getStringVal04());
        data.setStringVal5(row.getStringVal05());
        data.setStringVal6(row.getStringVal06());
        data.setStringVal7(row.getStringVal07());
        data.setStringVal8(row.getStringVal08());
        data.setStringVal9(row.getStringVal09());
        data.setStringVal10(row.getStringVal10());
        data.setGuidVal1(row.getGuidVal01());
        data.setGuidVal2(row.getGuidVal02());
        data.setGuidVal3(row.getGuidVal03());
        data.setGuidVal4(row.getGuidVal04());
        data.setGuidVal5(row.getGuidVal05());
        data.setGuidVal6(row.getGuidVal06());
        data.setGuidVal7(row.getGuidVal07());
        data.setGuidVal8(row.getGuidVal08());
        data.setGuidVal9(row.getGuidVal09());
        data.setGuidVal10(row.getGuidVal10());
        return data;
    }

	/**
	 * Returns one element per matching row, not per id, in whatever order the database yields. An
	 * id with no row adds nothing, and a repeated id only repeats a predicate, so each row still
	 * appears once. A null array or a null element throws a `NullPointerException` before any
	 * query runs.
	 */
	public static ExtensibleObjectAttributesData[] findByIds(EnvironBase env, ObjectId[] ids) throws SQLException
	{
		// Build a query matching records whose recordId is any of the supplied ids.

		if (ids.length == 0)
			return new ExtensibleObjectAttributesData[0];
		// For ids {a, b} the text becomes `SQL_SelectAllColumns` + " where recordId = ? or
		// recordId = ?", with a bound to parameter 1 and b to parameter 2.
		StringBuffer insqlBuf = new StringBuffer(AsExtObjAttribsDao.SQL_SelectAllColumns);
		insqlBuf.append(" where");
		String[] args = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			// The id strings are collected for binding, so they never enter the SQL text itself.
			args[i] = ids[i].getId();
			if (i != 0)
				insqlBuf.append(" or");
			insqlBuf.append(" recordId = ?");
		}

		ExtensibleObjectAttributesData[] datas = null;
		Connection conn;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			// The connection stays owned by `env`: the finally block closes only the result set
			// and the statement.
			conn = env.getConnection();
			stmt = conn.prepareStatement(insqlBuf.toString());
			// JDBC parameters are 1-based, so the `args` array index i is bound at position i + 1.
			int n = 1;
			for (Object arg : args)
				stmt.setObject(n++, arg);

			ArrayList<ExtensibleObjectAttributesData> list = new ArrayList<ExtensibleObjectAttributesData>();
			rs = stmt.executeQuery();
			while (rs.next())
			{
				ExtensibleObjectAttributesData data = new ExtensibleObjectAttributesData();
				// `n` restarts at 1 for each row, and every read advances it, so the reads below
				// must follow the `SQL_SelectAllColumns` order exactly.
				n = 1;
				data.setInternalKey(rs.getString(n++));
				// When the id helper yields null, the record id is left unset instead of being
				// wrapped.
				ObjectId recordId = ServerObjectId.fromResultSet(rs, n++);
				if (recordId != null)
					data.setRecordId(new ManagedObjectVCMRef(recordId));

				// Doubles go through `ServerDouble` and dates through the environment's
				// DBMS-specific `getDate`, while strings and guids use plain `getString`.
				data.setDoubleVal1(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal2(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal3(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal4(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal5(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal6(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal7(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal8(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal9(ServerDouble.fromResultSet(rs, n++));
				data.setDoubleVal10(ServerDouble.fromResultSet(rs, n++));
				data.setDateVal1(env.getDbms().getDate(rs, n++));
				data.setDateVal2(env.getDbms().getDate(rs, n++));
				data.setDateVal3(env.getDbms().getDate(rs, n++));
				data.setDateVal4(env.getDbms().getDate(rs, n++));
				data.setDateVal5(env.getDbms().getDate(rs, n++));
				data.setDateVal6(env.getDbms().getDate(rs, n++));
				data.setDateVal7(env.getDbms().getDate(rs, n++));
				data.setDateVal8(env.getDbms().getDate(rs, n++));
				data.setDateVal9(env.getDbms().getDate(rs, n++));
				data.setDateVal10(env.getDbms().getDate(rs, n++));
				data.setStringVal1(rs.getString(n++));
				data.setStringVal2(rs.getString(n++));
				data.setStringVal3(rs.getString(n++));
				data.setStringVal4(rs.getString(n++));
				data.setStringVal5(rs.getString(n++));
				data.setStringVal6(rs.getString(n++));
				data.setStringVal7(rs.getString(n++));
				data.setStringVal8(rs.getString(n++));
				data.setStringVal9(rs.getString(n++));
				data.setStringVal10(rs.getString(n++));
				data.setGuidVal1(rs.getString(n++));
				data.setGuidVal2(rs.getString(n++));
				data.setGuidVal3(rs.getString(n++));
				data.setGuidVal4(rs.getString(n++));
				data.setGuidVal5(rs.getString(n++));
				data.setGuidVal6(rs.getString(n++));
				data.setGuidVal7(rs.getString(n++));
				data.setGuidVal8(rs.getString(n++));
				data.setGuidVal9(rs.getString(n++));
				data.setGuidVal10(rs.getString(n++));
				list.add(data);
			}
			// `datas` is only assigned here. If anything earlier throws, the exception propagates
			// after the finally block, so a normal return never yields null.
			datas = list.toArray(new ExtensibleObjectAttributesData[list.size()]);
		}
		finally
		{
			// Close failures are swallowed so that they neither mask an exception from the try
			// block nor discard an already built result.
			if (rs != null)
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			if (stmt != null)
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
		}

		return datas;
	}

}
