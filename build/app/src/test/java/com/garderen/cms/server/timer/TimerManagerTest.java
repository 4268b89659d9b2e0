package com.garderen.cms.server.timer;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TimerManagerTest
{
  @Test
  public void oneShotTimerFreesItsIdOnceItHasRun() throws Exception
  {
    TimerManager tm = new TimerManager();
    String id = "TimerManagerTest-" + System.nanoTime();
    tm.createTimer("queue/test", JMSDestType.QUEUE, "test", null, null, id,
        System.currentTimeMillis(), 0L, 0, IntervalTypeCode.SECOND, 0);
    long end = System.currentTimeMillis() + 20000;
    while (tm.exists(id) && System.currentTimeMillis() < end)
    {
      Thread.sleep(50);
    }
    assertFalse(tm.exists(id));
  }
}
