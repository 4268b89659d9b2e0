package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.bm.MDBActiveScan;
import com.garderen.cms.server.dao.SchedOpBase;
import com.garderen.cms.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.junit.Test;

/**
 * Jobs and scheduling: SchedOpsBean lists the scheduled operations from their table, through the
 * Environ the bean runs its calls in.
 */
public class SchedOpsBeanTest
{
	@Test
	public void getSchedOpIdsListsEveryScheduledOperation() throws Exception
	{
		try (Connection conn = BeanDb.connect("p12b_jobs"))
		{
			BeanDb.dropTable(conn, SchedOpBase.TABLE_NAME);
			SchedOpBase.install(new Environ(conn));

			ObjectId opId = ObjectId.generateNew();
			try (PreparedStatement ps = conn.prepareStatement("insert into " + SchedOpBase.TABLE_NAME + " ("
				+ SchedOpBase.COL_OPID + ", " + SchedOpBase.COL_OPTYPE + ", " + SchedOpBase.COL_OPNAME + ", "
				+ SchedOpBase.COL_STARTTIME + ", " + SchedOpBase.COL_INTERVAL + ", " + SchedOpBase.COL_INTERVALTYPE
				+ ", " + SchedOpBase.COL_REFID + ") values (?, ?, ?, ?, ?, ?, ?)"))
			{
				ps.setString(1, opId.toString());
				ps.setInt(2, 0);
				ps.setString(3, "nightly");
				ps.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
				ps.setInt(5, 1);
				ps.setInt(6, 0);
				ps.setString(7, ObjectId.generateNew().toString());
				ps.executeUpdate();
			}
			// the connection stands in for the container's data source; the call releases it when it returns
			SchedOpsBean bean = new SchedOpsBean()
			{
				@Override
				protected Environ newEnviron()
				{
					return BeanDb.environ(conn);
				}
			};
			assertArrayEquals(new ObjectId[] { opId }, bean.getSchedOpIds());
		}
	}

	@Test
	public void anActiveScanMessageWithoutAllItsParametersIsNotScheduled() throws Exception
	{
		MDBActiveScan msg = new MDBActiveScan();
		msg.setParam(MDBActiveScan.FILE_SOURCE_ID, ObjectId.generateNew().toString());
		try
		{
			msg.getBundles();
			fail("incomplete active scan message passed");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.INVALID_STATE, ex.getErrorCode());
		}
	}
}
