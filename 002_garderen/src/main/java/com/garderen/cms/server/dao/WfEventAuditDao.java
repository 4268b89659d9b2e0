/*
 * Stores workflow audit events in the vgnWfEventAudit table and reads them back as typed bundles.
 * insert flattens an event bundle into one or more WfEventAuditRow records, picking fields by the
 * bundle's runtime subtype. The find methods read rows through extractRow and rebuild a bundle
 * subclass chosen from each row's event type. The count, latest-time and remove methods run single
 * parameterized statements keyed on a process id, activity id or process manager name. Every
 * method takes its connection from the EnvironBase and leaves it open, closing only its own
 * statement and result set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfCreateProcessEventAuditBundle;
import com.garderen.cms.client.common.WfDataEventAuditBundle;
import com.garderen.cms.client.common.WfEscalationEventAuditBundle;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.common.WfStateEventAuditBundle;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * All methods are static; the only state they share is the database reached through the env
 * connection.
 */
public class WfEventAuditDao extends WfEventAuditBase
{
	private static final ContextLogger log = LoggingManager.getContextLogger(WfEventAuditDao.class);


	/**
	 * Copies each field the bundle reports as present into a fresh row, then adds subtype fields
	 * and writes. The subtype tests are separate ifs on one shared row object, so a bundle
	 * matching several of them is written once per match, and each later write still carries the
	 * fields set by earlier branches. A bundle of none of the four subtypes gets no row written at
	 * all.
	 */
	public static void insert(EnvironBase env, WfEventAuditBundle event)
		throws SQLException
	{
		WfEventAuditRow row = new WfEventAuditRow();
		// getTimestamp must not be null, since getTime is called on it unchecked; the value is
		// stored as a decimal string of epoch milliseconds, e.g. a Date 1500 ms past the epoch
		// becomes "1500", which the find methods parse back with Long.parseLong.
		row.setTimestamp(String.valueOf(event.getTimestamp().getTime()));
		row.setEventType(event.getEventType());
		if (event.hasProcessId())
		{
			row.setProcessId(event.getProcessId());
		}
		if (event.hasProcessName())
		{
			row.setProcessName(event.getProcessName());
		}
		if (event.hasProcessMgrId())
		{
			row.setProcessMgrId(event.getProcessMgrId());
		}
		if (event.hasProcessMgrName())
		{
			row.setProcessMgrName(event.getProcessMgrName());
		}
		if (event.hasProcessMgrVersion())
		{
			row.setProcessMgrVersion(event.getProcessMgrVersion());
		}
		if (event.hasRequesterName())
		{
			row.setRequesterName(event.getRequesterName());
		}
		// Unlike the other fields, the timeout also needs a non-null value because getTime is
		// called on it; a timeout reported present but null is skipped.
		if (event.hasTimeoutTime() && event.getTimeoutTime() != null)
		{
			row.setTimeoutTime(String.valueOf(event.getTimeoutTime().getTime()));
		}
		if (event.hasActivityId())
		{
			row.setActivityId(event.getActivityId());
		}
		if (event.hasActivityName())
		{
			row.setActivityName(event.getActivityName());
		}
		if (event.hasActivityCategory())
		{
			row.setActivityCategory(event.getActivityCategory());
		}

		if (event instanceof WfCreateProcessEventAuditBundle)
		{
			if (((WfCreateProcessEventAuditBundle) event).hasParentActivityId())
			{
				row.setParentActivityId(((WfCreateProcessEventAuditBundle) event).getParentActivityId());
			}
			if (((WfCreateProcessEventAuditBundle) event).hasParentProcessId())
			{
				row.setParentProcessId(((WfCreateProcessEventAuditBundle) event).getParentProcessId());
			}
			if (((WfCreateProcessEventAuditBundle) event).hasParentProcessMgrId())
			{
				row.setParentProcessMgrId(((WfCreateProcessEventAuditBundle) event).getParentProcessMgrId());
			}
			if (((WfCreateProcessEventAuditBundle) event).hasParentProcessMgrName())
			{
				row.setParentProcessMgrName(((WfCreateProcessEventAuditBundle) event).getParentProcessMgrName());
			}
			if (((WfCreateProcessEventAuditBundle) event).hasParentProcessMgrVersion())
			{
				row.setParentProcessMgrVersion(((WfCreateProcessEventAuditBundle) event).getParentProcessMgrVersion());
			}

			// The escalation test sits inside the create-process branch, so the description is
			// copied only for bundles that pass both instanceof tests, and it is written by the
			// single insert below rather than by a separate one.
			if (event instanceof WfEscalationEventAuditBundle)
			{
				if (((WfEscalationEventAuditBundle) event).hasExceptionDescription())
				{
					String description = ((WfEscalationEventAuditBundle) event).getExceptionDescription();
					// Descriptions over 255 characters keep only their first 255, e.g. a
					// 300-character text is stored as characters 0 to 254.
					if (description.length() > 255)
					{
						description = description.substring(0, 255);
					}
					row.setDescription(description);
				}
			}

			insert(env, row);
		}

		// State events copy whichever of the old and new states are present and write the row; an
		// absent state is simply not copied.
		if (event instanceof WfStateEventAuditBundle)
		{
			if (((WfStateEventAuditBundle) event).hasOldState())
			{
				row.setOldState(((WfStateEventAuditBundle) event).getOldState());
			}
			if (((WfStateEventAuditBundle) event).hasNewState())
			{
				row.setNewState(((WfStateEventAuditBundle) event).getNewState());
			}

			insert(env, row);
		}

		// Assignment events copy whichever old and new resource ids and names are present before
		// writing.
		if (event instanceof WfAssignmentEventAuditBundle)
		{
			if (((WfAssignmentEventAuditBundle) event).hasOldResourceId())
			{
				row.setOldResourceId(((WfAssignmentEventAuditBundle) event).getOldResourceId());
			}
			if (((WfAssignmentEventAuditBundle) event).hasOldResourceName())
			{
				row.setOldResourceName(((WfAssignmentEventAuditBundle) event).getOldResourceName());
			}
			if (((WfAssignmentEventAuditBundle) event).hasNewResourceId())
			{
				row.setNewResourceId(((WfAssignmentEventAuditBundle) event).getNewResourceId());
			}
			if (((WfAssignmentEventAuditBundle) event).hasNewResourceName())
			{
				row.setNewResourceName(((WfAssignmentEventAuditBundle) event).getNewResourceName());
			}

			insert(env, row);
		}

		// Data events are split into one row per changed name: names[i], oldValues[i] and
		// newValues[i] go into the same row, so the three arrays act as parallel columns.
		if (event instanceof WfDataEventAuditBundle)
		{
			// The arrays start null so that a part the bundle lacks fails the check below instead
			// of being indexed.
			String[] names = null;
			String[] oldValues = null;
			String[] newValues = null;

			if (((WfDataEventAuditBundle) event).hasNames())
			{
				names = ((WfDataEventAuditBundle) event).getNames();
			}
			if (((WfDataEventAuditBundle) event).hasOldValues())
			{
				oldValues = (String[]) ((WfDataEventAuditBundle) event).getOldValues();
			}
			if (((WfDataEventAuditBundle) event).hasNewValues())
			{
				newValues = (String[]) ((WfDataEventAuditBundle) event).getNewValues();
			}

			// Insert one row for each value of data event.
			//
			if (names != null && oldValues != null && newValues != null
				&& names.length == oldValues.length && oldValues.length == newValues.length)
			{
				// The same row object is rewritten on each pass, but data, old value and new value
				// are all set every iteration, so no value carries over from one name to the next.
				// Names {"a","b"} write two rows; empty arrays write none.
				for (int i = 0; i < names.length; i++)
				{
					row.setData(names[i]);
					String oldValue = oldValues[i];
					// Null values pass through untouched; strings over 255 characters are cut to
					// their first 255, as with escalation descriptions.
					if (oldValue != null && oldValue.length() > 255)
					{
						oldValue = oldValue.substring(0, 255);
					}
					row.setOldValue(oldValue);
					String newValue = newValues[i];
					if (newValue != null && newValue.length() > 255)
					{
						newValue = newValue.substring(0, 255);
					}
					row.setNewValue(newValue);

					insert(env, row);
				}
			}
			else
			{
				// A missing array or a length mismatch drops the whole data event: nothing is
				// written, and the only trace is this debug message.
				if (log.isDebugEnabled())
				{
					log.debug("insert WfDataEventAuditBundle malformed");
				}
			}
		}
	}

	/**
	 * Counts the rows stored for a process id; a count aggregate normally yields one row, and the
	 * else branch returns 0 if none comes back.
	 */
	public static int countByProcessId(EnvironBase env, WfId id)
		throws SQLException
	{
		String query = "select count(*) from vgnWfEventAudit where processId=?";
		// The connection belongs to env and is not closed here; only the statement and result set
		// opened below are released in the finally block.
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(query);
		ResultSet rs = null;
		try
		{
			stmt.setString(1, id.getId());
			rs = stmt.executeQuery();
			if (rs.next())
			{
				int result = rs.getInt(1);
				return result;
			}
			else
			{
				return 0;
			}
		}
		finally
		{
			// Close failures are swallowed so they cannot replace the count being returned or an
			// exception already propagating.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Finds the audit events recorded for a process.
	 */
	public static WfEventAuditBundle[] findByProcessId(EnvironBase env, WfId id)
		throws SQLException
	{
		// select * relies on the table's column order matching the positional reads in extractRow.
		// With no ORDER BY, events come back in whatever order the database returns them.
		String query = "select * from vgnWfEventAudit where processId=?";
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(query);
		ResultSet rs = null;
		try
		{
			stmt.setString(1, id.getId());
			rs = stmt.executeQuery();
			ArrayList events = new ArrayList();
			while (rs.next())
			{
				WfEventAuditRow row = new WfEventAuditRow();
				extractRow(env, row, rs);

				WfEventAuditBundle bundle = null;

				// The event type picks the bundle subclass, and each branch copies only that
				// subclass's fields; the shared fields are filled after the chain. Process-level
				// types get no activity fields, while the activity, assignment and escalation
				// branches copy activity id, name and category themselves.
				if (row.getEventType().equals(WfEventType.PROCESS_CREATED))
				{
					bundle = new WfCreateProcessEventAuditBundle();
					((WfCreateProcessEventAuditBundle) bundle).setParentActivityId(row.getParentActivityId());
					((WfCreateProcessEventAuditBundle) bundle).setParentProcessId(row.getParentProcessId());
					((WfCreateProcessEventAuditBundle) bundle).setParentProcessMgrId(row.getParentProcessMgrId());
					((WfCreateProcessEventAuditBundle) bundle).setParentProcessMgrName(row.getParentProcessMgrName());
					((WfCreateProcessEventAuditBundle) bundle).setParentProcessMgrVersion(row.getParentProcessMgrVersion());
				}
				else if (row.getEventType().equals(WfEventType.PROCESS_STATE_CHANGED))
				{
					bundle = new WfStateEventAuditBundle();
					((WfStateEventAuditBundle) bundle).setOldState(row.getOldState());
					((WfStateEventAuditBundle) bundle).setNewState(row.getNewState());
				}
				else if (row.getEventType().equals(WfEventType.PROCESS_INPUT_CHANGED))
				{
					// insert stored one row per data name, so each row becomes its own bundle
					// whose names, old values and new values are one-element arrays; an event
					// written with two names reads back as two bundles.
					bundle = new WfDataEventAuditBundle();
					((WfDataEventAuditBundle) bundle).setNames(asArray(row.getData()));
					((WfDataEventAuditBundle) bundle).setOldValues(asArray(row.getOldValue()));
					((WfDataEventAuditBundle) bundle).setNewValues(asArray(row.getNewValue()));
				}
				else if (row.getEventType().equals(WfEventType.PROCESS_OUTPUT_CHANGED))
				{
					bundle = new WfDataEventAuditBundle();
					((WfDataEventAuditBundle) bundle).setNames(asArray(row.getData()));
					((WfDataEventAuditBundle) bundle).setOldValues(asArray(row.getOldValue()));
					((WfDataEventAuditBundle) bundle).setNewValues(asArray(row.getNewValue()));
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_STATE_CHANGED))
				{
					bundle = new WfStateEventAuditBundle();
					((WfStateEventAuditBundle) bundle).setOldState(row.getOldState());
					((WfStateEventAuditBundle) bundle).setNewState(row.getNewState());
					((WfStateEventAuditBundle) bundle).setActivityId(row.getActivityId());
					((WfStateEventAuditBundle) bundle).setActivityName(row.getActivityName());
					((WfStateEventAuditBundle) bundle).setActivityCategory(row.getActivityCategory());
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_INPUT_CHANGED))
				{
					bundle = new WfDataEventAuditBundle();
					((WfDataEventAuditBundle) bundle).setNames(asArray(row.getData()));
					((WfDataEventAuditBundle) bundle).setOldValues(asArray(row.getOldValue()));
					((WfDataEventAuditBundle) bundle).setNewValues(asArray(row.getNewValue()));
					((WfDataEventAuditBundle) bundle).setActivityId(row.getActivityId());
					((WfDataEventAuditBundle) bundle).setActivityName(row.getActivityName());
					((WfDataEventAuditBundle) bundle).setActivityCategory(row.getActivityCategory());
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_OUTPUT_CHANGED))
				{
					bundle = new WfDataEventAuditBundle();
					((WfDataEventAuditBundle) bundle).setNames(asArray(row.getData()));
					((WfDataEventAuditBundle) bundle).setOldValues(asArray(row.getOldValue()));
					((WfDataEventAuditBundle) bundle).setNewValues(asArray(row.getNewValue()));
					((WfDataEventAuditBundle) bundle).setActivityId(row.getActivityId());
					((WfDataEventAuditBundle) bundle).setActivityName(row.getActivityName());
					((WfDataEventAuditBundle) bundle).setActivityCategory(row.getActivityCategory());
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_OFFERED)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_ACCEPTED)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_TRANSFERRED)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_DECLINED))
				{
					bundle = new WfAssignmentEventAuditBundle();
					((WfAssignmentEventAuditBundle) bundle).setOldResourceId(row.getOldResourceId());
					((WfAssignmentEventAuditBundle) bundle).setOldResourceName(row.getOldResourceName());
					((WfAssignmentEventAuditBundle) bundle).setNewResourceId(row.getNewResourceId());
					((WfAssignmentEventAuditBundle) bundle).setNewResourceName(row.getNewResourceName());
					((WfAssignmentEventAuditBundle) bundle).setActivityId(row.getActivityId());
					((WfAssignmentEventAuditBundle) bundle).setActivityName(row.getActivityName());
					((WfAssignmentEventAuditBundle) bundle).setActivityCategory(row.getActivityCategory());
				}
				else if (row.getEventType().equals(WfEventType.PROCESS_ERROR_ESCALATION)
					|| row.getEventType().equals(WfEventType.PROCESS_TIMEOUT_ESCALATION)
					|| row.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION)
					|| row.getEventType().equals(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION))
				{
					// This list includes ACTIVITY_NO_RESOURCE_ESCALATION, so those rows become
					// escalation bundles here, as in findByActivityId.
					bundle = new WfEscalationEventAuditBundle();
					((WfEscalationEventAuditBundle) bundle).setActivityId(row.getActivityId());
					((WfEscalationEventAuditBundle) bundle).setActivityName(row.getActivityName());
					((WfEscalationEventAuditBundle) bundle).setActivityCategory(row.getActivityCategory());
					((WfEscalationEventAuditBundle) bundle).setExceptionDescription(row.getDescription());
					((WfEscalationEventAuditBundle) bundle).setParentProcessId(row.getParentProcessId());
					((WfEscalationEventAuditBundle) bundle).setParentProcessMgrId(row.getParentProcessMgrId());
					((WfEscalationEventAuditBundle) bundle).setParentProcessMgrName(row.getParentProcessMgrName());
					((WfEscalationEventAuditBundle) bundle).setParentProcessMgrVersion(row.getParentProcessMgrVersion());
				}
				else
				{
					// Unknown type codes still yield a plain WfEventAuditBundle carrying the
					// common fields, so each row read adds exactly one entry to the result.
					if (log.isDebugEnabled())
					{
						log.debug("findByProcessId unknown event type=" + row.getEventType());
					}
					bundle = new WfEventAuditBundle();
				}

				// Common stuff.
				//
				bundle.setTimestamp(new Date(Long.parseLong(row.getTimestamp())));
				bundle.setEventType(row.getEventType());
				bundle.setProcessMgrId(row.getProcessMgrId());
				bundle.setProcessMgrName(row.getProcessMgrName());
				bundle.setProcessMgrVersion(row.getProcessMgrVersion());
				bundle.setProcessId(row.getProcessId());
				bundle.setProcessName(row.getProcessName());
				bundle.setRequesterName(row.getRequesterName());

				Date timeoutTime = null;
				// A null or empty timeout column gives a null timeout, and a value that fails to
				// parse is logged at debug level and also gives null; the timestamp above has no
				// such guard, so a non-numeric timestamp aborts the whole lookup.
				if (row.getTimeoutTime() != null && row.getTimeoutTime().length() != 0)
				{
					try
					{
						timeoutTime = new Date(Long.parseLong(row.getTimeoutTime()));
					}
					catch (Exception e)
					{
						log.debug("Exception converting timeoutTime", e);
					}
				}
				bundle.setTimeoutTime(timeoutTime);

				events.add(bundle);
			}

			// The typed array argument makes toArray return a WfEventAuditBundle[]; with no
			// matching rows the result is an empty array, not null.
			return (WfEventAuditBundle[]) events.toArray(new WfEventAuditBundle[events.size()]);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Same as countByProcessId, but matched on the activityId column.
	 */
	public static int countByActivityId(EnvironBase env, WfId id)
		throws SQLException
	{
		String query = "select count(*) from vgnWfEventAudit where activityId=?";
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(query);
		ResultSet rs = null;
		try
		{
			stmt.setString(1, id.getId());
			rs = stmt.executeQuery();
			if (rs.next())
			{
				int result = rs.getInt(1);
				return result;
			}
			else
			{
				return 0;
			}
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Finds the audit events recorded for an activity.
	 */
	public static WfEventAuditBundle[] findByActivityId(EnvironBase env, WfId id)
		throws SQLException
	{
		// Same positional dependency on extractRow and the same unordered result as
		// findByProcessId.
		String query = "select * from vgnWfEventAudit where activityId=?";
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(query);
		ResultSet rs = null;
		try
		{
			stmt.setString(1, id.getId());
			rs = stmt.executeQuery();
			ArrayList events = new ArrayList();
			while (rs.next())
			{
				WfEventAuditRow row = new WfEventAuditRow();
				extractRow(env, row, rs);

				WfEventAuditBundle bundle = null;

				// Only activity-level types and the escalation types are matched here; other
				// types, such as PROCESS_CREATED, fall through to the plain bundle. The state,
				// data and assignment branches copy no activity fields because the common section
				// after the chain sets them on every bundle.
				if (row.getEventType().equals(WfEventType.ACTIVITY_STATE_CHANGED))
				{
					bundle = new WfStateEventAuditBundle();
					((WfStateEventAuditBundle) bundle).setOldState(row.getOldState());
					((WfStateEventAuditBundle) bundle).setNewState(row.getNewState());
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_INPUT_CHANGED))
				{
					// As in findByProcessId, each stored data row becomes a bundle holding
					// one-element arrays.
					bundle = new WfDataEventAuditBundle();
					((WfDataEventAuditBundle) bundle).setNames(asArray(row.getData()));
					((WfDataEventAuditBundle) bundle).setOldValues(asArray(row.getOldValue()));
					((WfDataEventAuditBundle) bundle).setNewValues(asArray(row.getNewValue()));
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_OUTPUT_CHANGED))
				{
					bundle = new WfDataEventAuditBundle();
					((WfDataEventAuditBundle) bundle).setNames(asArray(row.getData()));
					((WfDataEventAuditBundle) bundle).setOldValues(asArray(row.getOldValue()));
					((WfDataEventAuditBundle) bundle).setNewValues(asArray(row.getNewValue()));
				}
				else if (row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_OFFERED)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_ACCEPTED)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_TRANSFERRED)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ASSIGNMENT_DECLINED))
				{
					bundle = new WfAssignmentEventAuditBundle();
					((WfAssignmentEventAuditBundle) bundle).setOldResourceId(row.getOldResourceId());
					((WfAssignmentEventAuditBundle) bundle).setOldResourceName(row.getOldResourceName());
					((WfAssignmentEventAuditBundle) bundle).setNewResourceId(row.getNewResourceId());
					((WfAssignmentEventAuditBundle) bundle).setNewResourceName(row.getNewResourceName());
				}
				else if (row.getEventType().equals(WfEventType.PROCESS_ERROR_ESCALATION)
					|| row.getEventType().equals(WfEventType.PROCESS_TIMEOUT_ESCALATION)
					|| row.getEventType().equals(WfEventType.ACTIVITY_ERROR_ESCALATION)
					|| row.getEventType().equals(WfEventType.ACTIVITY_TIMEOUT_ESCALATION)
					|| row.getEventType().equals(WfEventType.ACTIVITY_NO_RESOURCE_ESCALATION))
				{
					bundle = new WfEscalationEventAuditBundle();
					((WfEscalationEventAuditBundle) bundle).setActivityId(row.getActivityId());
					((WfEscalationEventAuditBundle) bundle).setActivityName(row.getActivityName());
					((WfEscalationEventAuditBundle) bundle).setActivityCategory(row.getActivityCategory());
					((WfEscalationEventAuditBundle) bundle).setExceptionDescription(row.getDescription());
					((WfEscalationEventAuditBundle) bundle).setParentProcessId(row.getParentProcessId());
					((WfEscalationEventAuditBundle) bundle).setParentProcessMgrId(row.getParentProcessMgrId());
					((WfEscalationEventAuditBundle) bundle).setParentProcessMgrName(row.getParentProcessMgrName());
					((WfEscalationEventAuditBundle) bundle).setParentProcessMgrVersion(row.getParentProcessMgrVersion());
				}
				else
				{
					if (log.isDebugEnabled())
					{
						log.debug("findByActivityId unknown event type=" + row.getEventType());
					}
					bundle = new WfEventAuditBundle();
				}

				// Common stuff.
				//
				bundle.setTimestamp(new Date(Long.parseLong(row.getTimestamp())));
				bundle.setEventType(row.getEventType());
				bundle.setProcessMgrId(row.getProcessMgrId());
				bundle.setProcessMgrName(row.getProcessMgrName());
				bundle.setProcessMgrVersion(row.getProcessMgrVersion());
				bundle.setProcessId(row.getProcessId());
				bundle.setProcessName(row.getProcessName());
				// Activity id, name and category are set here on every bundle, including the plain
				// one for unknown types, repeating the values the escalation branch already set.
				bundle.setActivityId(row.getActivityId());
				bundle.setActivityName(row.getActivityName());
				bundle.setActivityCategory(row.getActivityCategory());
				bundle.setRequesterName(row.getRequesterName());
				Date timeoutTime = null;
				// Same timeout rule as findByProcessId: null or empty gives null, and an
				// unparsable value is logged and left null.
				if (row.getTimeoutTime() != null && row.getTimeoutTime().length() != 0)
				{
					try
					{
						timeoutTime = new Date(Long.parseLong(row.getTimeoutTime()));
					}
					catch (Exception e)
					{
						log.debug("Exception converting timeoutTime", e);
					}
				}
				bundle.setTimeoutTime(timeoutTime);

				events.add(bundle);
			}

			return (WfEventAuditBundle[]) events.toArray(new WfEventAuditBundle[events.size()]);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Returns the latest stored timestamp among this process's rows whose eventType column equals
	 * the fixed code bound below, or null when none match. A max aggregate still yields one row
	 * when nothing matches, holding NULL, which the wasNull check turns into a null return.
	 */
	public static Date getLastStateTimeByProcessId(EnvironBase env, WfId id)
		throws SQLException
	{
		String query = "select max(timestamp) from vgnWfEventAudit where processId=? and eventType=?";
		// stmt starts null and is assigned inside the try, so the null check in finally matters:
		// if getConnection or prepareStatement throws, there is no statement to close.
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement(query);
			stmt.setString(1, id.getId());
			// The event type is bound as an int, matching how extractRow reads that column with
			// getInt.
			stmt.setInt(2, 1);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				// The maximum is read as a string and parsed as epoch milliseconds, the form
				// insert writes.
				String timestamp = rs.getString(1);
				if (!rs.wasNull())
				{
					return new Date(Long.parseLong(timestamp));
				}
				else
				{
					return null;
				}
			}
			return null;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Same as getLastStateTimeByProcessId but matched on activityId with a different fixed event
	 * type code; here the statement is prepared before the try, so a failure there propagates with
	 * nothing to close.
	 */
	public static Date getLastStateTimeByActivityId(EnvironBase env, WfId id)
		throws SQLException
	{
		String query = "select max(timestamp) from vgnWfEventAudit where activityId=? and eventType=?";
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(query);
		ResultSet rs = null;
		try
		{
			stmt.setString(1, id.getId());
			stmt.setInt(2, 4);
			rs = stmt.executeQuery();
			if (rs.next())
			{
				String timestamp = rs.getString(1);
				if (!rs.wasNull())
				{
					return new Date(Long.parseLong(timestamp));
				}
				else
				{
					return null;
				}
			}
			return null;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Removes the audit events of a process.
	 */
	public static void removeByProcessId(EnvironBase env, WfId id)
		throws SQLException
	{
		// Deletes every row with this process id in one statement; a process with no stored events
		// is a no-op, and the connection stays open for env.
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("delete from vgnWfEventAudit where processId = ?");
		try
		{
			stmt.setString(1, id.getId());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Removes the audit events of a process manager.
	 */
	public static void removeByProcessMgrName(EnvironBase env, String name)
		throws SQLException
	{
		Connection conn = env.getConnection();
		// Matches only on the stored manager name, so rows of every process manager version
		// recorded under that name are removed together.
		PreparedStatement stmt = conn.prepareStatement("delete from vgnWfEventAudit where processMgrName = ?");
		try
		{
			stmt.setString(1, name);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}


	/**
	 * Fills row from the current result-set row by position, starting at column 1 and advancing
	 * column once per field, so the 27 reads must follow the table's column order exactly; adding,
	 * dropping or reordering a read shifts every later field. The caller must already have moved
	 * rs onto a row.
	 */
	public static void extractRow(EnvironBase env, WfEventAuditRow row, ResultSet rs)
		throws SQLException
	{
		int column = 1;
		row.setTimestamp(env.getDbms().getString(rs, column++));
		// getInt returns 0 for SQL NULL, so wasNull is what tells a NULL code from a real 0; on
		// NULL the event type is simply not set on the row. The same pattern guards the category
		// and both states below.
		int code = rs.getInt(column++);
		if (!rs.wasNull())
		{
			row.setEventType(WfEventType.getInstance(code));
		}
		row.setActivityId(ServerWfId.fromResultSet(rs, column++));
		row.setActivityName(env.getDbms().getString(rs, column++));
		code = rs.getInt(column++);
		if (!rs.wasNull())
		{
			row.setActivityCategory(WfActivityCategory.getInstance(code));
		}
		row.setProcessId(ServerWfId.fromResultSet(rs, column++));
		row.setProcessName(env.getDbms().getString(rs, column++));
		row.setProcessMgrId(ServerWfId.fromResultSet(rs, column++));
		row.setProcessMgrName(env.getDbms().getString(rs, column++));
		row.setProcessMgrVersion(env.getDbms().getString(rs, column++));
		row.setRequesterName(env.getDbms().getString(rs, column++));
		row.setTimeoutTime(env.getDbms().getString(rs, column++));
		code = rs.getInt(column++);
		if (!rs.wasNull())
		{
			row.setOldState(WfState.getInstance(code));
		}
		code = rs.getInt(column++);
		if (!rs.wasNull())
		{
			row.setNewState(WfState.getInstance(code));
		}
		row.setData(env.getDbms().getString(rs, column++));
		row.setOldValue(env.getDbms().getString(rs, column++));
		row.setNewValue(env.getDbms().getString(rs, column++));
		row.setOldResourceId(ServerWfId.fromResultSet(rs, column++));
		row.setOldResourceName(env.getDbms().getString(rs, column++));
		row.setNewResourceId(ServerWfId.fromResultSet(rs, column++));
		row.setNewResourceName(env.getDbms().getString(rs, column++));
		row.setParentActivityId(ServerWfId.fromResultSet(rs, column++));
		row.setParentProcessId(ServerWfId.fromResultSet(rs, column++));
		row.setParentProcessMgrId(ServerWfId.fromResultSet(rs, column++));
		row.setParentProcessMgrName(env.getDbms().getString(rs, column++));
		row.setParentProcessMgrVersion(env.getDbms().getString(rs, column++));
		row.setDescription(env.getDbms().getString(rs, column++));
		row.clean();
	}


	/**
	 * Wraps one value in a one-element array; a null value gives {null}, so data bundles read back
	 * never hold null arrays, only possibly null elements.
	 */
	private static String[] asArray(String s)
	{
		String[] result = new String[1];
		result[0] = s;
		return result;
	}
}
