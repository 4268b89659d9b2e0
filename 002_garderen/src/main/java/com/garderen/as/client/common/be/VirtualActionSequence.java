/*
 * Holds an ordered plan of virtual actions, runs them one at a time, and tracks which were run and
 * which failed. Actions are stored once in a map by key and referenced by key from three lists:
 * the planned order, the order execute was called in, and the failures. A cursor over the planned
 * list hands out chunks of actions. Each added action's step goes into a step sequence that
 * collapses consecutive repeats. The whole object is stored and reloaded by an object id through
 * the serializer the factory returns.
 */
package com.garderen.as.client.common.be;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualActionSequence implements Serializable
{

    private static final long serialVersionUID = -6901021297462229499L;

    private String id;

    private String typeName = null;

    private String newObjectId = null;

    private String undoContext = null;

    private String undoPath = null;

    public VirtualActionSequence(String id, String typeName)
    {
        setId(id);
        setTypeName(typeName);
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public String getNewObjectId()
    {
        return newObjectId;
    }

    public void setNewObjectId(String objectId)
    {
        newObjectId = objectId;
    }

    /**
     * Only undoPath decides this; undoContext plays no part.
     */
    public boolean isUndoable()
    {
        return undoPath != null;
    }

    public String getUndoContext()
    {
        return undoContext;
    }

    public void setUndoContext(String undoContext)
    {
        this.undoContext = undoContext;
    }

    public String getUndoPath()
    {
        return undoPath;
    }

    public void setUndoPath(String undoPath)
    {
        this.undoPath = undoPath;
    }

    /**
     * Steps keyed by step id, filled only through createStep and addStep; add and prepend do not
     * register an action's step here.
     */
    private Map<String, VirtualActionStep> stepMap = new HashMap<String, VirtualActionStep>();

    /**
     * Steps in the order the planned actions reach them, with consecutive repeats of one step id
     * kept once.
     */
    private List<VirtualActionStep> stepSequenceList = new ArrayList<VirtualActionStep>();

    /**
     * Every action by its key; the key lists resolve through this map, so a key added twice refers
     * to the last action stored under it.
     */
    private Map<String, VirtualAction> vaMap = new HashMap<String, VirtualAction>();

    /**
     * Planned order of action keys; the cursor and chunk methods walk this list.
     */
    private List<String> vaInitialList = new ArrayList<String>();

    /**
     * Keys in the order execute was called, including actions that then failed.
     */
    private List<String> vaList = new ArrayList<String>();

    private List<String> vaFailedList = new ArrayList<String>();

    /**
     * Index into vaInitialList of the last action handed out; -1 means none yet, and next() only
     * moves it when an action remains.
     */
    private int currentActionIndex = -1;

    private Map dataMap;

    /**
     * A key with no entry in vaMap yields a null element rather than being skipped.
     */
    private List<VirtualAction> getList(List<String> list)
    {
        List<VirtualAction> ret = new ArrayList<VirtualAction>();
        for (String key : list)
        {
            ret.add(vaMap.get(key));
        }
        return ret;
    }

    public List<VirtualAction> getVirtualActionList()
    {
        return getList(vaList);
    }

    public List<VirtualAction> getVirtualActionInitialList()
    {
        return getList(vaInitialList);
    }

    public VirtualAction getVirtualAction(String key)
    {
        return vaMap.get(key);
    }

    /**
     * Replaces all three key lists and the map, so earlier run and failure records are dropped;
     * the cursor, the step map and the step sequence are left as they are, and the new actions'
     * steps are not added to the sequence.
     */
    public void setVirtualActionList(List<VirtualAction> virtualActionList)
    {
        vaInitialList = new ArrayList<String>();
        vaList = new ArrayList<String>();
        vaFailedList = new ArrayList<String>();
        vaMap = new HashMap<String, VirtualAction>();
        for (VirtualAction va : virtualActionList)
        {
            String key = va.getKey();
            vaInitialList.add(key);
            vaMap.put(key, va);
        }
    }

    public int getCurrentActionIndex()
    {
        return currentActionIndex;
    }

    public List<VirtualActionStep> getStepSequenceList()
    {
        return stepSequenceList;
    }

    public List<VirtualAction> getVirtualActionFailedList()
    {
        return getList(vaFailedList);
    }

    public Map getDataMap()
    {
        return dataMap;
    }

    public void setDataMap(Map dataMap)
    {
        this.dataMap = dataMap;
    }

    /**
     * Marks the result false before running, so a thrown exception leaves it false, and records
     * the key in vaList first, so a failed action appears in both the run list and the failed
     * list. A true return sets status ok, false sets skip. Validation, application and
     * authorization exceptions are rethrown unchanged after the result takes their message and the
     * error status; any other exception is wrapped in an ApplicationException whose message is
     * built from the original exception's message.
     */
    public boolean execute( VirtualAction va ) throws ValidationException, ApplicationException,
        AuthorizationException
    {
        boolean vaResult = false;
        va.getVAResult().setResult(vaResult);
        String key = va.getKey();
        try
        {
            vaList.add(key);
            vaResult = va.run(getDataMap());
            // Only the first main-object creator fills the id; once it is set, later creators
            // leave it alone.
            if (getNewObjectId() == null && ( va instanceof IMainObjectCreator ))
            {
                setNewObjectId(( (IMainObjectCreator) va ).getNewObjectId());
            }
            va.getVAResult().setResult(vaResult);
            if (vaResult)
            {
                va.getVAResult().setStatus(VirtualActionResult.STATUS_OK);
            }
            else
            {
                va.getVAResult().setStatus(VirtualActionResult.STATUS_SKIP);
            }
            return vaResult;
        }
        catch (ValidationException e)
        {
            va.getVAResult().setResultMsg(e.getMsgObject());
            va.getVAResult().setStatus(VirtualActionResult.STATUS_FAIL);
            vaFailedList.add(key);
            throw e;
        }
        catch (ApplicationException e)
        {
            va.getVAResult().setResultMsg(e.getMsgObject());
            va.getVAResult().setStatus(VirtualActionResult.STATUS_FAIL);
            vaFailedList.add(key);
            throw e;
        }
        catch (AuthorizationException e)
        {
            va.getVAResult().setResultMsg(e.getMsgObject());
            va.getVAResult().setStatus(VirtualActionResult.STATUS_FAIL);
            vaFailedList.add(key);
            throw e;
        }
        catch (Exception e)
        {
            va.getVAResult().setResultMsg(CustomerMsg.getMsgObject(e.getMessage()));
            va.getVAResult().setStatus(VirtualActionResult.STATUS_FAIL);
            vaFailedList.add(key);
            throw ApplicationException.getOne(this,
                CustomerMsg.getMsgObject(e.getMessage()), e);
        }
    }

    public VirtualActionStep createStep(String name, MsgObject msg) throws ApplicationException
    {
        VirtualActionStep step = new VirtualActionStep(name, msg);
        addStep(step);
        return step;
    }

    /**
     * Returns the map's value view in no particular order; getStepSequenceList gives the ordered
     * steps.
     */
    public Collection getSteps()
    {
        return stepMap.values();
    }

    public VirtualActionStep findStepById(String stepId)
    {
        return stepMap.get(stepId);
    }

    /**
     * Counts registered steps, not entries in the step sequence.
     */
    public int getNumSteps()
    {
        return stepMap.keySet().size();
    }

    public boolean containsStep(String stepId)
    {
        return findStepById(stepId) != null;
    }

    public void addStep(VirtualActionStep step)
    {
        stepMap.put(step.getStepId(), step);
    }

    public VirtualActionStep getCurrentStep()
    {
        VirtualActionStep ret = null;
        VirtualAction va = getCurrentAction();
        if (va != null)
        {
            ret = va.getStep();
        }
        return ret;
    }

    public VirtualActionStep getLastStep()
    {
        VirtualActionStep ret = null;
        VirtualAction va = getLastAction();
        if (va != null)
        {
            ret = va.getStep();
        }
        return ret;
    }

    /**
     * Example: adding actions whose steps are A, A, B, A yields the sequence A, B, A; only a
     * repeat of the last entry is dropped, and a null step is ignored.
     */
    public void addToStepSequence(VirtualActionStep step)
    {
        if (step != null)
        {
            if (stepSequenceList.size() == 0
                || !stepSequenceList.get(stepSequenceList.size() - 1).getStepId()
                    .equals(step.getStepId()))
            {
                stepSequenceList.add(step);
            }
        }
    }

    /**
     * Mirrors addToStepSequence at the front: a step whose id equals the current first entry's id
     * is not added again.
     */
    public void prependToStepSequence(VirtualActionStep step)
    {
        if (step != null)
        {
            if (stepSequenceList.size() == 0
                || !stepSequenceList.get(0).getStepId().equals(step.getStepId()))
            {
                stepSequenceList.add(0, step);
            }
        }
    }

    public void add(VirtualAction virtualAction)
    {
        if (virtualAction != null)
        {
            String key = virtualAction.getKey();
            vaInitialList.add(key);
            vaMap.put(key, virtualAction);

            VirtualActionStep step = virtualAction.getStep();
            addToStepSequence(step);
        }
    }

    /**
     * Inserting at index 0 shifts every planned action one place later while currentActionIndex
     * keeps its value.
     */
    public void prepend(VirtualAction virtualAction)
    {
        if (virtualAction != null)
        {
            String key = virtualAction.getKey();
            vaInitialList.add(0, key);
            vaMap.put(key, virtualAction);

            VirtualActionStep step = virtualAction.getStep();
            prependToStepSequence(step);
        }
    }

    /**
     * Returns null before the first chunk is taken and whenever the index falls outside the
     * planned list.
     */
    public VirtualAction getCurrentAction()
    {
        VirtualAction ret = null;
        if (currentActionIndex >= 0 && currentActionIndex < vaInitialList.size())
        {
            String key = vaInitialList.get(currentActionIndex);
            ret = vaMap.get(key);
        }
        return ret;
    }

    /**
     * The last planned action, regardless of the cursor; null when nothing is planned.
     */
    public VirtualAction getLastAction()
    {
        VirtualAction ret = null;
        if (vaInitialList.size() > 0)
        {
            String key = vaInitialList.get(vaInitialList.size() - 1);
            ret = vaMap.get(key);
        }
        return ret;
    }

    private boolean hasNext()
    {
        return currentActionIndex + 1 < vaInitialList.size();
    }

    private VirtualAction next()
    {
        VirtualAction ret = null;
        if (hasNext())
        {
            currentActionIndex = currentActionIndex + 1;
            String key = vaInitialList.get(currentActionIndex);
            ret = vaMap.get(key);
        }
        return ret;
    }

    /**
     * Advances the cursor by up to chunkSize actions. Example: with three planned actions and the
     * cursor at -1, a chunk of 2 returns the first two and leaves the cursor at 1; the next call
     * returns only the third, and later calls return an empty list. A chunkSize of zero or less
     * returns an empty list without moving the cursor.
     */
    public List getVirtualActionChunk(int chunkSize)
    {
        List ret = new ArrayList();
        for (int i = 0; i < chunkSize; i++)
        {
            VirtualAction va = next();
            if (va == null)
            {
                break;
            }
            else
            {
                ret.add(va);
            }
        }
        return ret;
    }

    /**
     * Counts how many planned actions after the cursor share the step of the very next one,
     * without moving the cursor. Example: steps A, A, B with the cursor at -1 give 2. Returns 0
     * when no action remains.
     */
    public int getNextChunk(VirtualActionStep nextStep)
    {
        int ret = 0;
        int nextActionIndex = currentActionIndex + 1;
        nextStep = null;
        if (nextActionIndex < vaInitialList.size())
        {
            String key = vaInitialList.get(nextActionIndex);
            nextStep = vaMap.get(key).getStep();
            for (int i = nextActionIndex; i < vaInitialList.size(); i++)
            {
                VirtualAction currentAction = vaMap.get(vaInitialList.get(i));
                VirtualActionStep currentStep = currentAction.getStep();
                // Steps are compared by id, so an undo step that copies its original's id counts
                // as the same step.
                if (!currentStep.getStepId().equals(nextStep.getStepId()))
                {
                    break;
                }
                else
                {
                    ret = ret + 1;
                }
            }
        }
        return ret;
    }

    /**
     * Returns whatever the factory's serializer yields, which may be null.
     */
    public static VirtualActionSequence load(ObjectId opId) throws ApplicationException
    {
        return VirtualActionSequenceSerializerFactory.getInstance().load(opId);
    }

    public static void save(ObjectId opId, VirtualActionSequence vas) throws ApplicationException
    {
        VirtualActionSequenceSerializerFactory.getInstance().save(opId, vas);
    }
 
}
