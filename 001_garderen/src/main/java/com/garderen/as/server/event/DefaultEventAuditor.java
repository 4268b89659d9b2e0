/*
 * Writes audit entries for events to the "vcm.eventaudit" logger, and only when that logger has
 * debug enabled. Authentication events get the user's ancestor group names, looked up through the
 * user cache, added to their encoded JSON data. All other events are logged in their formatted
 * form unchanged. Lookup failures go to a separate error logger.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.authz.server.impl.AuthUser;
import com.garderen.authz.server.impl.UserCache;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class DefaultEventAuditor
  implements IEventAuditor
{
  private static final ContextLogger errorLogger = LoggingManager.getContextLogger(DefaultEventAuditor.class);
  private static final ContextLogger logger = LoggingManager.getContextLogger("vcm.eventaudit");

  public void cleanup()
  {
  }

  public void handleEvent(EventRecord event)
  {
    // Checking the level first skips the formatting and the group lookup entirely when auditing is
    // off.
    if (!logger.isDebugEnabled())
      return;
    if ("Security.Authenticate".equals(event.getType()))
    {
      logUser(event);
    }
    else
    {
      logger.debug(event.toFormattedString());
    }
  }

  public void initialize()
  {
  }

  private void logUser(EventRecord event) {
    String eventData = event.getEncodedData();
    // getUserGroups returns null for a "__NULL__" target, empty data, an uncached user or a failed
    // lookup. Each of these cases logs the data unchanged, so the insert never runs on an empty
    // string.
    String[] groups = getUserGroups(event);
	if (ArrayUtils.isEmpty(groups))
	{
		logger.debug(event.toFormattedString(eventData));
	} else {
	    // insert the group list just before the closing brace of the encoded JSON data
	    String groupData = ",\"groupIds\":" + JSONObject.valueToString(groups);
	    // For example, {"id":1} with groups [a] becomes {"id":1,"groupIds":["a"]}.
	    eventData = new StringBuilder(eventData).insert(eventData.length() - 1, groupData).toString();
	    logger.debug(event.toFormattedString(eventData));
	}
  }
  
  public static String[] getUserGroups(EventRecord event) {
	    String[] groups = null;
	    String userName = event.getTarget();
	    String eventData = event.getEncodedData();

	    if (("__NULL__".equals(userName)) || (StringUtils.isEmpty(eventData)))
	    {
	      return groups;
	    }
	    try
	    {
	      AuthUser user = UserCache.getInstance().getCachedAuthUser(userName);
	      if (null != user)
	        groups = user.getAncestorGroupNames();
	    }
	    catch (Exception e) {
	      errorLogger.error("Unabled to obtain groups for user " + userName, e);
	    }

	    return groups;
  }
}
