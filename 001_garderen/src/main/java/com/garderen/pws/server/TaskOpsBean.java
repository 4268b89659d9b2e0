package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.workflow.ITaskOpsLocal;
import com.garderen.pws.client.workflow.ITaskOpsRemote;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskContent;
import com.garderen.pws.client.workflow.TaskContentManager;
import com.garderen.pws.client.workflow.TaskDetails;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.pws.server.PwsDefinition.ActivityDef;
import com.garderen.pws.server.PwsDefinition.ProcessDef;
import com.garderen.pws.server.PwsDefinition.TaskDef;

import java.io.Serializable;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * Operations on the engine's tasks (the manual activities; a task has the id of its activity instance).
 */
@Stateless(name = "TaskOps", description = "Operations on workflow tasks")
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class TaskOpsBean implements ITaskOpsRemote, ITaskOpsLocal
{
	private static String[] task(TaskPK task)
	{
		String[] t = PwsEngine.findTask(task.getId());
		if (t == null)
			throw new IllegalArgumentException("Workflow engine: no task " + task);
		return t;
	}

	public boolean exists(TaskPK task) { return PwsEngine.findTask(task.getId()) != null; }

	public TaskState getState(TaskPK task) { return PwsEngine.decode(TaskState.class, task(task)[0]); }

	public TaskDetails getDetails(TaskPK task)
	{
		final String resource = task(task)[1];
		return new Details(resource);
	}

	public TaskAssignmentPK assign(TaskPK task, String resource, boolean exclusive)
	{
		PwsEngine.assign(task.getId(), resource, exclusive);
		return new TaskAssignmentPK(task, resource);
	}

	/** One step, named as the definition names it: the activity's inputs shown, its outputs to give. */
	public TaskContent getTaskContent(TaskPK task)
	{
		PwsEngine.Inst a = PwsEngine.requireInst(task.getId());
		ProcessDef def = PwsEngine.requireDef(a.defId);
		ActivityDef ad = def.activities.get(a.name);
		TaskDef td = ad == null ? null : def.tasks.get(ad.program);
		if (td == null)
			throw new IllegalArgumentException("Workflow engine: " + task + " is not a task");
		PwsDataContainer in = PwsEngine.getData(a.id, 0);
		PwsDataContainer out = PwsEngine.getData(a.id, 1);
		TaskContentManager.Content content = new TaskContentManager.Content();
		TaskContentManager.Step step = content.addStep(task, "Step");
		for (Map.Entry<String,String> e : td.elements.entrySet())
		{
			boolean result = !"to-user".equals(e.getValue());
			step.addElement(e.getKey(), result, result ? out.getValueAt(e.getKey()) : in.getValueAt(e.getKey()));
		}
		return content;
	}

	/** The results of a step become the activity's outputs; only outputs the activity defines are taken. */
	public void commitStep(TaskPK task, Map<String,IDataValue> results)
	{
		PwsEngine.Inst a = PwsEngine.requireInst(task.getId());
		ActivityDef ad = PwsEngine.requireDef(a.defId).activities.get(a.name);
		for (String name : results.keySet())
		{
			boolean known = false;
			for (PwsDefinition.ParameterDef pd : ad.outputs)
				known |= pd.getName().equals(name);
			if (!known)
				throw new IllegalArgumentException("Workflow engine: activity " + a.name + " has no output " + name);
		}
		PwsEngine.setOutputs(a.id, results);
	}

	static final class Details implements TaskDetails, Serializable
	{
		private static final long serialVersionUID = 1L;
		private final String mResource;

		Details(String resource) { mResource = resource; }

		public String getCurrentResource() { return mResource; }
	}
}
