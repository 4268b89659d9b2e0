package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IAutoJobTimer;
import com.garderen.cms.client.ejb.IAutoJobTimerLocal;
import com.garderen.cms.client.ejb.IAutoJobTimerRemote;
import com.garderen.cms.server.common.AutoJobEvent;
import com.garderen.cms.server.dao.JobItemAutoStageDao;
import com.garderen.cms.server.dao.JobItemAutoStageRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.annotation.Resource;
import javax.annotation.security.RunAs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerService;

/**
 * The recurring timer of the auto jobs (AutoJobProcessor): every poll interval it takes up to
 * uplift ready auto-stage jobs (JobItemAutoStageDao.getReadyJobs) and issues an AutoJobEvent for
 * each, which the workflow event queue's bean then processes. Starting again replaces the running
 * timer.
 */
@Stateless(name = IAutoJobTimer.MAPPED_NAME, description = "The AutoJobTimer bean")
@Remote({IAutoJobTimerRemote.class})
@Local({IAutoJobTimerLocal.class})
@RunAs(CMSSessionBean.MDB_ROLE)
public class AutoJobTimerBean extends CMSSessionBean implements IAutoJobTimer, IAutoJobTimerLocal, IAutoJobTimerRemote
{
	private static final ContextLogger log = LoggingManager.getContextLogger("vcm.publishing.autojob");

	@Resource
	private TimerService mTimerService;

	public void start(long pollInterval, int uplift)
	{
		stop();
		// the timer lives only as long as the server runs; the server's start-up starts it again
		mTimerService.createIntervalTimer(pollInterval, pollInterval, new TimerConfig(Integer.valueOf(uplift), false));
	}

	public void stop()
	{
		for (Timer timer : mTimerService.getTimers())
		{
			timer.cancel();
		}
	}

	@Timeout
	public void timeout(Timer t)
	{
		final int uplift = ((Integer) t.getInfo()).intValue();
		try
		{
			run(env -> {
				for (JobItemAutoStageRow job : JobItemAutoStageDao.getReadyJobs(env, uplift))
				{
					new AutoJobEvent(job).issue(env);
				}
			});
		}
		catch (CMSException ex)
		{
			// the next interval tries again
			log.warn(this, ex);
		}
	}
}
