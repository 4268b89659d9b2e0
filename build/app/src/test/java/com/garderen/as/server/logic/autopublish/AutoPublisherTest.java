package com.garderen.as.server.logic.autopublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ISchedOps;
import com.garderen.cms.client.javabean.SchedOps;
import com.garderen.cms.server.ejb.CMSSessionBean;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.Resources;

import org.junit.Test;

/**
 * An automatic site's auto publisher: the scheduled operation that runs it and the items it publishes.
 */
public class AutoPublisherTest
{
	@Test
	public void theAutoPublishersOperationGoesToTheQueueTheBeansDeclare() throws Exception
	{
		// the SchedOps bean stands in for the server's: it keeps the destination the operation is created with
		final List<String> destinations = new ArrayList<String>();
		final ISchedOps bean = (ISchedOps) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ISchedOps.class },
			(proxy, method, args) -> {
				if (method.getName().equals("getSchedOpIds"))
					return new ObjectId[0];
				destinations.add((String) args[2]);
				throw new IllegalStateException("stored");
			});
		Field schedOps = AutoPublisherUtil.class.getDeclaredField("schedOps");
		schedOps.setAccessible(true);
		schedOps.set(null, new SchedOps() {{ setWrappedObject(bean); }});
		try
		{
			AutoPublisherUtil.start(new AutoPublisher(new SiteRef(ObjectId.generateNew().getId()), "mgmt") {{ id = ObjectId.generateNew(); }});
			fail();
		}
		catch (ApplicationException e)
		{
			// SchedOpData looks the destination up in the calling bean's naming environment
			assertEquals(1, destinations.size());
			List<String> declared = new ArrayList<String>();
			for (Resource queue : CMSSessionBean.class.getAnnotation(Resources.class).value())
				declared.add("java:comp/env/" + queue.name());
			assertTrue(destinations.get(0), declared.contains(destinations.get(0)));
		}
		finally
		{
			schedOps.set(null, null);
		}
	}

	@Test
	public void aLongIntervalPutsTheFirstRunThatFarAhead() throws Exception
	{
		// the SchedOps bean keeps the start time the operation is created with
		final List<Date> starts = new ArrayList<Date>();
		final ISchedOps bean = (ISchedOps) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ISchedOps.class },
			(proxy, method, args) -> {
				if (method.getName().equals("getSchedOpIds"))
					return new ObjectId[0];
				starts.add((Date) args[4]);
				throw new IllegalStateException("stored");
			});
		Field schedOps = AutoPublisherUtil.class.getDeclaredField("schedOps");
		schedOps.setAccessible(true);
		schedOps.set(null, new SchedOps() {{ setWrappedObject(bean); }});
		try
		{
			// 30 days in seconds: the interval times 1000 no longer fits an int
			AutoPublisherUtil.start(new AutoPublisher(new SiteRef(ObjectId.generateNew().getId()), "mgmt") {{ id = ObjectId.generateNew(); interval = 30 * 24 * 3600; }});
			fail();
		}
		catch (ApplicationException e)
		{
			assertEquals(1, starts.size());
			assertTrue(starts.get(0).toString(), starts.get(0).getTime() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
		}
		finally
		{
			schedOps.set(null, null);
		}
	}

	@Test
	public void eachItemStatusIsStoredByANameThatFitsItsColumnAndReadsBack()
	{
		for (AutoPublishItemStatus status : new AutoPublishItemStatus[] { AutoPublishItemStatus.READY, AutoPublishItemStatus.INCOMPLETE,
			AutoPublishItemStatus.INELIGIBLE, AutoPublishItemStatus.PENDING, AutoPublishItemStatus.ABORTED })
		{
			// vgnAutoPublishItem.status holds 32 characters (AutoPublishItemDao)
			assertTrue(status.toString(), status.toString().length() <= 32);
			assertSame(status, AutoPublishItemStatus.getInstance(status.toString()));
		}
	}
}
