package com.garderen.pws.server;

import com.garderen.pws.client.workflow.ITaskAssignmentOpsLocal;
import com.garderen.pws.client.workflow.ITaskAssignmentOpsRemote;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskPK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Operations on the offers of tasks to resources (users).
 */
@Stateless(name = "TaskAssignmentOps", description = "Operations on workflow task assignments")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class TaskAssignmentOpsBean implements ITaskAssignmentOpsRemote, ITaskAssignmentOpsLocal
{
	public boolean exists(TaskAssignmentPK assignment) { return getState(assignment) != null; }

	public TaskAssignmentState getState(TaskAssignmentPK assignment)
	{
		return PwsEngine.getAssignmentState(assignment.getId(), assignment.getResource());
	}

	/** An offer is active while it is available or accepted and its task's activity runs. */
	public boolean isActive(TaskAssignmentPK assignment)
	{
		TaskAssignmentState s = getState(assignment);
		if (s != TaskAssignmentState.AVAILABLE && s != TaskAssignmentState.ACCEPTED)
			return false;
		PwsEngine.Inst a = PwsEngine.findInst(assignment.getId());
		return a != null && a.state == PwsEngine.RUNNING;
	}

	public void accept(TaskAssignmentPK assignment) { PwsEngine.accept(assignment.getId(), assignment.getResource()); }

	public void decline(TaskAssignmentPK assignment) { PwsEngine.decline(assignment.getId(), assignment.getResource()); }

	public void complete(TaskAssignmentPK assignment) { PwsEngine.complete(assignment.getId(), assignment.getResource()); }

	public TaskAssignmentPK reassign(TaskAssignmentPK assignment, String resource)
	{
		PwsEngine.reassign(assignment.getId(), assignment.getResource(), resource);
		return new TaskAssignmentPK(assignment.getId(), resource);
	}

	public Collection<TaskAssignmentPK> findByTask(TaskPK task) { return keys(PwsEngine.findAssignments("TaskId", task.getId())); }

	public Collection<TaskAssignmentPK> findByResource(String resource) { return keys(PwsEngine.findAssignments("TaskResource", resource)); }

	private static Collection<TaskAssignmentPK> keys(List<String[]> rows)
	{
		List<TaskAssignmentPK> l = new ArrayList<TaskAssignmentPK>();
		for (String[] r : rows)
			l.add(new TaskAssignmentPK(r[0], r[1]));
		return l;
	}
}
