package com.garderen.cms.server.ejb;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.ejb.IAutoUpdateTimer;
import com.garderen.cms.client.ejb.IAutoUpdateTimerLocal;
import com.garderen.cms.client.ejb.IAutoUpdateTimerRemote;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.VgnLoggedException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.patch.IPatchDriver;
import com.garderen.patch.server.common.util.PatchUtil;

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
 * The periodic timer of the patch system (AutoUpdateProcessor): every poll interval it applies the
 * local patches not yet applied (PatchUtil), each action through execPatchAction.
 */
@Stateless(name = IAutoUpdateTimer.MAPPED_NAME, description = "The AutoUpdateTimer bean")
@Remote({IAutoUpdateTimerRemote.class})
@Local({IAutoUpdateTimerLocal.class})
@RunAs(CMSSessionBean.MDB_ROLE)
public class AutoUpdateTimerBean implements IAutoUpdateTimer, IAutoUpdateTimerLocal, IAutoUpdateTimerRemote
{
	private static final ContextLogger log = LoggingManager.getContextLogger("vcm.system.autoupdate");

	@Resource
	private TimerService mTimerService;

	public void start(long pollInterval) throws ValidationException, ApplicationException
	{
		stop();
		mTimerService.createIntervalTimer(pollInterval, pollInterval, new TimerConfig(null, false));
	}

	public void stop()
	{
		for (Timer timer : mTimerService.getTimers())
		{
			timer.cancel();
		}
	}

	public boolean execPatchAction(IPatchDriver iPatchDriver, int action) throws VgnLoggedException
	{
		return PatchUtil.execPatchAction(iPatchDriver, action);
	}

	@Timeout
	public void timeout(Timer t)
	{
		try
		{
			if (PatchUtil.hasLocalPatchesToBeApplied())
			{
				PatchUtil.applyPatches(PatchUtil.getLocalPatchFiles(), true);
			}
		}
		catch (Exception ex)
		{
			// the next interval tries again
			log.warn(this, ex);
		}
	}
}
