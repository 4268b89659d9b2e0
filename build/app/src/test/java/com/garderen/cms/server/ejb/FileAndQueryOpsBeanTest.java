package com.garderen.cms.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.Environ;

import org.junit.Test;

/**
 * The stateful file, record and query beans against PostgreSQL: the steps of an upload or a paged
 * query keep their order across calls of one bean.
 */
public class FileAndQueryOpsBeanTest
{
	private interface Step
	{
		void run() throws CMSException;
	}

	private static void assertInvalidState(Step step)
	{
		try
		{
			step.run();
			fail("step out of order");
		}
		catch (CMSException ex)
		{
			assertEquals(CMSErrorCode.INVALID_STATE, ex.getErrorCode());
		}
	}

	@Test
	public void anUploadOrAPageNeedsItsStartFirst() throws Exception
	{
		final String url = CMSBeansDb.catalog();
		final FileOpsBean files = new FileOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
		final RecordOpsBean records = new RecordOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
		final QueryOpsBean queries = new QueryOpsBean()
		{
			protected Environ newEnviron()
			{
				return CMSBeansDb.environ(url);
			}
		};
		assertInvalidState(() -> files.continueFileSubmit(new byte[] {1}));
		assertInvalidState(() -> records.continueRecordSubmit(new char[] {'a'}));
		assertInvalidState(() -> queries.getObjectQueryResults(10));
		assertInvalidState(() -> queries.skipObjectQueryResults(10));
	}
}
