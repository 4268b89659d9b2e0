package com.garderen.as.server.ejb;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;

import java.util.Date;

import javax.annotation.security.RunAs;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

/**
 * Raises and expires the thumbnail filter's alarms inside the server; the filter looks this
 * no-interface bean up as "ThumbnailOpsLocalBean". The filter calls it unauthenticated (at its start, and
 * for any request), so the bean reaches the alarm beans as a user of the program.
 */
@LocalBean
@RunAs("VignetteUser")
@Stateless(name = "ThumbnailOpsBean", mappedName = "ThumbnailOpsLocalBean", description = "Issues and expires thumbnail alarms")
public class ThumbnailOpsBean
{
    /**
     * Expires the alarms of the source raised before the time.
     */
    public void expireAlarm(AlarmSource source, Date time) throws ApplicationException
    {
        Alarm.expire(source, time);
    }

    public void issueAlarm(Alarm alarm) throws ApplicationException
    {
        alarm.issue();
    }
}
