// TaskContentManager: reads the content of a task from the engine (its ITaskOps bean); a step's
// commit hands the values written into its elements back to the engine.
package com.garderen.pws.client.workflow;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.pws.client.data.IDataValue;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskContentManager
{
  private TaskPK task;
  private ITaskOps ops;

  public void setTask(TaskPK task) throws RemoteException
  {
    try
    {
      ops = (ITaskOps) OpsFactory.create(ITaskOps.class);
    }
    catch (Exception e)
    {
      throw new RemoteException("The task operations of the workflow engine cannot be reached", e);
    }
    if (!ops.exists(task))
      throw new RemoteException("No task " + task);
    this.task = task;
  }

  public TaskContent getTaskContent() throws RemoteException
  {
    Content content = (Content) ops.getTaskContent(task);
    for (Object step : content.getSteps())
      ((Step) step).ops = ops;
    return content;
  }

  /** The content of a task: its steps, as the engine gives them. */
  public static class Content implements TaskContent, Serializable
  {
    private static final long serialVersionUID = 1L;
    private final List<Step> steps = new ArrayList<Step>();

    public Collection getSteps()
    {
      return new ArrayList<Step>(steps);
    }

    public Step addStep(TaskPK task, String name)
    {
      Step step = new Step(task, name);
      steps.add(step);
      return step;
    }
  }

  /** One step: its elements by name; commit sends the results (from-user elements) written since the lock. */
  public static class Step implements TaskStep, Serializable
  {
    private static final long serialVersionUID = 1L;
    private final TaskPK task;
    private final String name;
    private final Map<String, Element> elements = new LinkedHashMap<String, Element>();
    private transient ITaskOps ops;
    private boolean locked;

    Step(TaskPK task, String name)
    {
      this.task = task;
      this.name = name;
    }

    public void addElement(String elementName, boolean result, IDataValue value)
    {
      elements.put(elementName, new Element(result, value));
    }

    public void lock()
    {
      locked = true;
    }

    public void commit()
    {
      if (!locked)
        throw new IllegalStateException("Step " + name + " of task " + task + " is not locked");
      Map<String, IDataValue> results = new LinkedHashMap<String, IDataValue>();
      for (Map.Entry<String, Element> e : elements.entrySet())
        if (e.getValue().changed)
          results.put(e.getKey(), e.getValue().value);
      ops.commitStep(task, results);
      for (Element e : elements.values())
        e.changed = false;
      locked = false;
    }

    public TaskElement getElementByName(String elementName)
    {
      return elements.get(elementName);
    }
  }

  /** An element of a step: a value shown to the user, or a result the user gives. */
  public static class Element implements TaskElement, Serializable
  {
    private static final long serialVersionUID = 1L;
    private final boolean result;
    private IDataValue value;
    private boolean changed;

    Element(boolean result, IDataValue value)
    {
      this.result = result;
      this.value = value;
    }

    public IDataValue getDataValue()
    {
      return value;
    }

    public void setDataValue(IDataValue value)
    {
      if (!result)
        throw new IllegalStateException("Not a result of the step");
      this.value = value;
      this.changed = true;
    }

    public boolean isPresentationResult()
    {
      return result;
    }
  }
}
