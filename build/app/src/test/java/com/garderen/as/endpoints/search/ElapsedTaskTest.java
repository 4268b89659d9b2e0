package com.garderen.as.endpoints.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A search indexing task run by the timer again and again, as its status reads during and after each run.
 */
public class ElapsedTaskTest
{
	@Test
	public void aRunAfterAFailedOneReadsAsRunningThenAsSucceeded()
	{
		final boolean[] finishedWhileRunning = new boolean[1];
		ElapsedTask task = new ElapsedTask() {
			private int runs;

			@Override
			protected void perform()
			{
				if (runs++ == 0)
					throw new IllegalStateException("first run fails");
				finishedWhileRunning[0] = isFinished();
			}
		};
		task.run();
		assertFalse(task.finishedSuccessfully());

		task.run();
		assertFalse(finishedWhileRunning[0]);
		assertTrue(task.finishedSuccessfully());
	}
}
