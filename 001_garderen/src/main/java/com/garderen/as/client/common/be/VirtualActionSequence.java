package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.OmnibusOpHandlerInfo;
import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.OmnibusRegistry;
import com.garderen.as.client.common.SerializedObject;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A sequence of virtual actions.
 */
public class VirtualActionSequence implements Serializable
{

    /**
     * Serializable ID
     */
    private static final long	serialVersionUID	= -6901021297462229499L;

    /**
     * The class code
     */
    public final static String	CODE	= "VASP";
    
    /**
     * Operation ID
     */
    private String id;
    
    /**
     * The type of objects being acted on.
     */
    private String typeName = null;
    
    /**
     * The identifier of the newly created content instance, if create is requested.
     */
    private String newObjectId = null;

    /**
     * The context of the operation that can be undone.
     */
    private String undoContext = null;
    
    /**
     * The path to where an operation can be undone.
     */
    private String undoPath = null;

    /**
     * The timestamp of execution.
     */
    private Date timestamp = null;

    /**
     * Propagate the timestamp to virtual actions.
     */
    private boolean propagateTimestamp = true;

    /**
     * Autoprune flag.
     */
    private boolean autoprune = false;

    /**
     * Get the timestamp
     * @return Date
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Set the timestamp
     * @param timestamp The timestamp
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * True when the timestamp will be propagated to virtual actions
     * @return boolean
     */
    public boolean isPropagateTimestamp() {
        return propagateTimestamp;
    }

    /**
     * Should the timestamp be propagated?
     * @param propagateTimestamp Set to true if the timestamp should be propagated to the virtual action.
     */
    public void setPropagateTimestamp(boolean propagateTimestamp) {
        this.propagateTimestamp = propagateTimestamp;
    }

    /**
     * Is autopruning desired?
     * @return boolean
     */
    public boolean isAutoprune() {
        return autoprune;
    }

    /**
     * Set whether autopruning is desired.
     * @param autoprune Set to true if autopruning is desired.
     */
    public void setAutoprune(boolean autoprune) {
        this.autoprune = autoprune;
    }

    /**
     * Generate an identifier.
     * @return The generated identifier
     * @throws ApplicationException
     */
    static public String generateId()
        throws ApplicationException {
        String ret = null;
        try {
            // Generated ids carry the class code VASP. A library failure is wrapped as
            // ApplicationException.
            ret = AppObjectId.generateString(VirtualActionSequence.CODE);
        }
        catch (VgnException e) {
            throw ApplicationException.getOne(VirtualActionSequence.class, e);
        }
        return ret;
    }

    /**
     * Constructor specifying operation identifier and type name of object to be acted on.
     * @param id Operation identifier
     * @param typeName The type name.
     */
    public VirtualActionSequence(String id, String typeName) {
        this.setId(id);
        this.setTypeName(typeName);
    }

    /**
     * Get the id
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Set the identifier.
     * @param id The identifier
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get the type name
     * @return String
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Set the type name.
     * @param typeName The type name.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Get the newly created object identifier
     * @return String
     */
    public String getNewObjectId() {
        return newObjectId;
    }

    /**
     * Set the new object id
     * @param objectId The identifier
     */
    public void setNewObjectId(String objectId) {
        newObjectId = objectId;
    }

    /**
     * Returns true when the virtual action sequence is undoable.
     * @return boolean
     */
    public boolean isUndoable() {
        // Undoability depends on undoPath alone. undoContext is not checked.
        boolean ret = this.undoPath != null;
        return ret;
    }

    /**
     * Get the undo context
     * @return String
     */
    public String getUndoContext() {
        return undoContext;
    }

    /**
     * Set the undo context
     * @param undoContext The context
     */
    public void setUndoContext(String undoContext) {
        this.undoContext = undoContext;
    }

    /**
     * Get the undo path
     * @return String
     */
    public String getUndoPath() {
        return undoPath;
    }

    /**
     * Set the undo path
     * @param undoPath The path
     */
    public void setUndoPath(String undoPath) {
        this.undoPath = undoPath;
    }

    /**
     * The hash map of virtual action steps accessed by their identifier.
     */
    private Map<String, VirtualActionStep> stepMap = new LinkedHashMap<String, VirtualActionStep>();

    /**
     * The array list of steps ordered by the underlying virtual actions.
     */
    private List<VirtualActionStep> stepSequenceList = new ArrayList<VirtualActionStep>();

    /**
     * map key to action
     * The map keeps track of all the elements in the various list, that
     * is, the initial, current and failed lists.
     */
    private Map<String, VirtualAction> vaMap = new LinkedHashMap<String, VirtualAction>();

    /**
     * list of actions that were added at the point of creation.
     */
    private List<String> vaInitialList = new ArrayList<String>();

    /**
     * list of root actions that have been executed.
     */
    private List<String> vaList = new ArrayList<String>();

    /**
     * list of actions that have failed.
     */
    private List<String> vaFailedList = new ArrayList<String>();

    /**
     * Index of virtual action is set before activity.
     */
    private int currentActionIndex = -1;

    /**
     * Associate data to this vas.
     */
    private Map<String, Object> dataMap = new TreeMap<String, Object>();
    
    /**
     * Helper method.
     * @param list The key list to convert to an actual list
     * @return List<VirtualAction>
     */
    private List<VirtualAction> getList(List<String> list) {
        // Keys are resolved through vaMap. A key with no entry gives a null element rather than
        // being skipped.
        List<VirtualAction> ret = new ArrayList<VirtualAction>();
        for (String key : list) {
            ret.add(this.vaMap.get(key));
        }
        return ret;
    }
    
    /**
     * Get the real list of virtual actions in the sequence.
     * @return List<VirtualAction>
     */
    public List<VirtualAction> getVirtualActionList() {
        return getList(vaList);
    }

    /**
     * Get the reference list of virtual actions in the sequence.
     * @return List<VirtualAction>
     */
    public List<VirtualAction> getVirtualActionInitialList() {
        return getList(vaInitialList);
    }

    /**
     * Get a virtual action given its key.
     * @return VirtualAction
     */
    public VirtualAction getVirtualAction(String key) {
        return vaMap.get(key);
    }

    /**
     * Set the initial list of virtual actions in the sequence.
     * The processed list is reset.
     * The failed list is reset.
     * @param virtualActionList The initial virtual actions
     */
    public void setVirtualActionList(List<VirtualAction> virtualActionList) {
        // Setup the various lists
        this.vaInitialList = new ArrayList<String>();
        // Installing a new initial list drops the processed and failed keys. currentActionIndex,
        // the item counters and the step lists are not reset. If two actions share a key, the map
        // holds the later one and both list positions resolve to it.
        this.vaList = new ArrayList<String>();
        this.vaFailedList = new ArrayList<String>();
        this.vaMap = new HashMap<String, VirtualAction>();
        for (VirtualAction va : virtualActionList) {
            String key = va.getKey();
            this.vaInitialList.add(key);
            this.vaMap.put(key, va);
        }
    }

    /**
     * The number of items that were skipped.
     */
    private int numItemsSkipped = 0;

    /**
     * The number of items that were completed.
     */
    private int numItemsCompleted = 0;

    /**
     * Get the number of items skipped during execution of this sequence.
     * @return int
     */
    public int getNumItemsSkipped() {
        return numItemsSkipped;
    }

    /**
     * Get the number of items that were completed.
     * @return int
     */
    public int getNumItemsCompleted() {
        return numItemsCompleted;
    }

    /**
     * Get the number of items that were processed (completed and skipped).
     * @return int
     */
    public int getNumItemsProcessed() {
        // Failed runs are not included, since execute() updates the counters only after run()
        // returns.
        return numItemsSkipped + numItemsCompleted;
    }

    /**
     * Get the index of the virtual action listed in the initial
     * sequence.
     * @return int
     */
    public int getCurrentActionIndex() {
        return currentActionIndex;
    }
    
    /**
     * Get the list of steps as they are processed in the sequence.
     * @return List<VirtualActionStep>
     */
    public List<VirtualActionStep> getStepSequenceList() {
        // The live list is returned, so changes by a caller alter the sequence itself.
        return this.stepSequenceList;
    }

    /**
     * Get the list of failed actions.
     * @return List<VirtualAction>
     */
    public List<VirtualAction> getVirtualActionFailedList() {
        return getList(vaFailedList);
    }

    /**
     * Get the map of data associated to this sequence.
     * @return Map
     */
    public Map<String, Object> getDataMap() {
        return dataMap;
    }

    /**
     * Set the map of data associated to this sequence.
     * @param dataMap The data to associate to this sequence.
     */
    public void setDataMap(Map<String, Object> dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * Associate a property to the sequence.
     * @param key The identifier
     * @param value The value
     */
    public void setProperty(String key, Object value) {
        // With the default TreeMap, keys iterate in sorted order and a null key throws
        // NullPointerException.
        dataMap.put(key, value);
    }

    /**
     * Get a property previously given to this sequence.
     * @param key The identifier
     * @return Object
     */
    public Object getProperty(String key) {
        return dataMap.get(key);
    }

    /**
     * Update counters
     * @param va The virtual action
     * @param result The success or failure flag
     */
    private void updateCounters(VirtualAction va, boolean result) {

        // Get the step
        VirtualActionStep step = va.getStep();

        // A virtual action returns a success or failure flag.
        if (result) {
            // Step has completed processing an item
            this.numItemsCompleted++;
            // va must have a step. The sequence totals and the step totals are bumped together, so
            // the per-step sums match the sequence counters.
            step.addCompletedItem();
        }
        else {
            // Step attempted processing the item, but it had no effect.
            this.numItemsSkipped++;
            step.addSkippedItem();
        }

    }

    /**
     * Execute the virtual action.
     * @param va The virtual action
     * @return boolean
     * @throws ValidationException
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    public boolean execute(VirtualAction va)
        throws ValidationException, ApplicationException, AuthorizationException {

        boolean result = false;
        
        // The key of the root action.
        VirtualAction rootAction = va.getRootAction();
        // Bookkeeping is kept on the root action, not on va. Several children of one root
        // therefore share one vaList entry, one result, and one vaFailedList key. vaList records
        // each root key once, in the order roots first execute.
        String rootKey = rootAction.getKey();
        VirtualActionResult rootResult = rootAction.getVAResult();

        // Was the action previously added?
        if (!this.vaList.contains(rootKey)) {
            // No, add it.
            this.vaList.add(rootKey);
        }
        
        // The counters are only updated once run() returns. A run that throws leaves
        // numItemsCompleted and numItemsSkipped unchanged and marks the root FAIL instead.
        try {

            // Execute the virtual action.
            result = va.run(this.getDataMap());

            // Update the counters
            updateCounters(va, result);

            // If this was a creation, then set the newObjectId
            if (this.getNewObjectId() == null && rootAction instanceof IMainObjectCreator) {
                // Only the first creator's id is kept. Once newObjectId is set, later creators in
                // the same sequence do not replace it.
                this.setNewObjectId(((IMainObjectCreator) rootAction).getNewObjectId());
            }

            // Update the result results
            rootResult.setResult(rootResult.getResult() || result);
            // The flag set just above is OR-ed across every child of the root. Once any child
            // succeeds, the root stays OK, and it reads SKIP only while all children so far
            // returned false. For example, the children false, true, false give OK.
            rootResult.setResultCode(rootResult.getResult() ? VirtualActionResultCode.OK : VirtualActionResultCode.SKIP);

            // Collect virtual action controller information
            if (VirtualActionController.class.isInstance(rootAction)) {
                VirtualActionController vaController = (VirtualActionController) rootAction;
                MsgObject resultMsg = vaController.getResultMsg();
                if (resultMsg != null) {
                    rootResult.setResultMsg(vaController.getResultMsg());
                    rootResult.setResultMsgArgs(vaController.getResultMsgArgs());
                } else {
                    // Only the arguments are cleared here. A message stored by an earlier child of
                    // the same root stays in place.
                    rootResult.setResultMsgArgs(null);
                }
            }
            
        }
        catch (ValidationException e) {
            // Update the vas
            rootResult.setResult(result);
            // result is false unless run() had already returned before the failure. So a failing
            // child can clear a success that an earlier child of the same root recorded.
            // vaFailedList is appended without a contains check, so a root with two failing
            // children is listed twice.
            rootResult.setResultMsg(e.getMsgObject());
            rootResult.setResultCode(VirtualActionResultCode.FAIL);
            this.vaFailedList.add(rootKey);
            throw e;
        }
        catch (ApplicationException e) {
            // Update the vas
            rootResult.setResult(result);
            rootResult.setResultMsg(e.getMsgObject());
            rootResult.setResultCode(VirtualActionResultCode.FAIL);
            this.vaFailedList.add(rootKey);
            throw e;
        }
        catch (AuthorizationException e) {
            // Update the vas
            rootResult.setResult(result);
            rootResult.setResultMsg(e.getMsgObject());
            rootResult.setResultCode(VirtualActionResultCode.FAIL);
            this.vaFailedList.add(rootKey);
            throw e;
        }
        catch (Exception e) {
            // Update the vas
            rootResult.setResult(result);
            // Any other exception, unchecked ones included, is recorded as FAIL and rethrown
            // wrapped as ApplicationException. Callers therefore only ever see the three declared
            // exception types.
            rootResult.setResultMsg(CustomerMsg.getMsgObject(e.getMessage()));
            rootResult.setResultCode(VirtualActionResultCode.FAIL);
            this.vaFailedList.add(rootKey);
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        
        return result;
    }

    /**
     * Create a step
     * @param name The title for the step
     * @param msg The message description
     * @return VirtualActionStep
     * @throws ApplicationException
     */
    public VirtualActionStep createStep(String name, MsgObject msg)
        throws ApplicationException {

        VirtualActionStep step = new VirtualActionStep(name, msg);

        addStep(step);

        return step;
    }

    /**
     * Return the collection of steps
     * @return Collection
     */
    public Collection<VirtualActionStep> getSteps() {
        return this.stepMap.values();
    }

    /**
     * Find the step given its identifier.
     * @param stepId The step identifier
     * @return VirtualActionStep
     */
    public VirtualActionStep findStepById(String stepId) {
        return this.stepMap.get(stepId);
    }

    /**
     * Returns the number of steps.
     * @return int
     */
    public int getNumSteps() {
        // Steps are keyed by id, so a re-added id counts once.
        return this.stepMap.keySet().size();
    }

    /**
     * Returns true if the step with the given identifier is defined.
     * @param stepId The step identifier
     * @return boolean
     */
    public boolean containsStep(String stepId) {
        return findStepById(stepId) != null;
    }

    /**
     * Add a step to the map
     * @param step The step description to add
     */
    public void addStep(VirtualActionStep step) {
        // A step with an existing id replaces the earlier one, but LinkedHashMap keeps it at its
        // original position in getSteps.
        this.stepMap.put(step.getStepId(), step);
    }

    /**
     * Get the current step being processed.
     * @return VirtualActionStep
     */
    public VirtualActionStep getCurrentStep() {
        VirtualActionStep ret = null;
        VirtualAction va = getCurrentAction();
        if (va != null) {
            ret = va.getStep();
        }
        return ret;
    }

    /**
     * Get the last step
     * @return VirtualActionStep
     */
    public VirtualActionStep getLastStep() {
        VirtualActionStep ret = null;
        VirtualAction va = getLastAction();
        if (va != null) {
            ret = va.getStep();
        }
        return ret;
    }

    /**
     * Add a step to the sequence.
     * The step is not added when it is already the last one.
     * @param step The step.
     */
    public void addToStepSequence(VirtualActionStep step) {
        if (step != null) {
            // Only consecutive repeats are collapsed. Adding steps A, A, B, A leaves A, B, A in
            // the sequence.
            if ((stepSequenceList.size() == 0) || !stepSequenceList.get(stepSequenceList.size() - 1).getStepId().equals(step.getStepId())) {
                stepSequenceList.add(step);
            }
        }
    }

    /**
     * Add a step to the sequence at the beginning.
     * The step is not added when it is already the first one.
     * @param step The step.
     */
    public void prependToStepSequence(VirtualActionStep step) {
        if (step != null) {
            // As with appending, only a repeat of the current head is dropped. A step already
            // present further down the list is inserted again.
            if ((stepSequenceList.size() == 0) || !stepSequenceList.get(0).getStepId().equals(step.getStepId())) {
                stepSequenceList.add(0, step);
            }
        }
    }

    /**
     * Add a virtual action to the sequence.
     * A virtual action may include many other actions to perform.
     * <p>
     * The virtual actions are also associated to steps that relate
     * to the tasks that must be accomplished.
     * @param virtualAction The virtual action
     */
    public void add(VirtualAction virtualAction) {
        if (virtualAction != null) {
            String key = virtualAction.getKey();
            // If the key is already present, it is appended again and the map entry replaced, so
            // both positions resolve to the newest action.
            this.vaInitialList.add(key);
            this.vaMap.put(key, virtualAction);
            
            // Update the step list
            VirtualActionStep step = virtualAction.getStep();
            this.addToStepSequence(step);
        }
    }

    /**
     * Prepend a virtual action to the sequence.
     * A virtual action may include many other actions to perform.
     * <p>
     * The virtual actions are also associated to steps that relate
     * to the tasks that must be accomplished.
     * @param virtualAction The virtual action
     */
    public void prepend(VirtualAction virtualAction) {
        if (virtualAction != null) {
            String key = virtualAction.getKey();
            // Inserting at the front shifts every later entry, but currentActionIndex is not
            // moved. After iteration has begun, the same index then refers to the entry just
            // before the former current one.
            this.vaInitialList.add(0, key);
            this.vaMap.put(key, virtualAction);
            
            // Update the step list
            VirtualActionStep step = virtualAction.getStep();
            this.prependToStepSequence(step);
        }
    }

    /**
     * Get the current action.
     * Returns null when index is not initialized.
     * @return VirtualAction
     */
    public VirtualAction getCurrentAction() {
        VirtualAction ret = null;
        // currentActionIndex starts at -1, so there is no current action until next() is first
        // called. An index past the end also yields null.
        if (this.currentActionIndex >= 0 && this.currentActionIndex < this.vaInitialList.size()) {
            String key = vaInitialList.get(currentActionIndex);
            ret = this.vaMap.get(key);
        }
        return ret;

    }

    /**
     * Get the last action.
     * If there are no actions, then return null.
     * @return VirtualAction
     */
    public VirtualAction getLastAction() {
        VirtualAction ret = null;
        if (this.vaInitialList.size() > 0) {
            // This is the last action in the initial list, not the last one executed.
            String key = vaInitialList.get(this.vaInitialList.size() - 1);
            ret = this.vaMap.get(key);
        }
        return ret;
    }

    /**
     * Returns true when there are additional virtual actions to index.
     * @return boolean
     */
    private boolean hasNext() {
        // With three actions and the index at -1, this stays true until the index reaches 2.
        return this.currentActionIndex + 1 < this.vaInitialList.size();
    }

    /**
     * Iterate to the next virtual action.
     * @return VirtualAction
     */
    private VirtualAction next() {
        VirtualAction ret = null;
        if (this.hasNext()) {
            this.currentActionIndex++;
            String key = vaInitialList.get(currentActionIndex);
            ret = this.vaMap.get(key);
        }
        return ret;
    }
    
    /**
     * Get a chunk of actions from the current position.
     * You may get less than chunkSize because either there are no more actions,
     * or one or more of the virtual actions spawned additional actions.
     * @param chunkSize The chunk size
     * @return List<VirtualAction>
     * @throws ApplicationException Application failure.
     * @throws ValidationException Validation failure.
     * @throws AuthorizationException Missing authorization for operation
     */
    public List<VirtualAction> getVirtualActionChunk(int chunkSize)
        throws ApplicationException, ValidationException, AuthorizationException {

        List<VirtualAction> chunk = new ArrayList<VirtualAction>();

        // Get the current action.
        VirtualAction va = this.getCurrentAction();
        // A current action is reused while it still hands out children. Only a fresh sequence
        // (index -1) advances here. Past the end, next() returns null and the chunk is empty.
        if (va == null) {
            // Then advance to the next position.
            va = this.next();
        }
        // Use it to extract a chunk.
        if (va != null) {

            // Set a timestamp
            if (this.isPropagateTimestamp()) {
                // Only the action the chunk starts from is stamped. Actions reached by advancing
                // inside the private fill do not receive the timestamp here.
                va.setTimestamp(this.getTimestamp());
            }
            
            getVirtualActionChunk(chunk, va, chunkSize);
        }
        
        return chunk;
    }

    /**
     * Fill a chunk of actions from the current position.
     * You may get less than chunkSize because the current action does not have more
     * to spawn.
     * Recursively calls itself to catch-up with the current position.
     * Side-effect advances the current position.
     * @param chunk The chunk of actions being filled
     * @param va The current virtual action
     * @param chunkSize The request chunk size
     * @throws ApplicationException Application failure.
     * @throws ValidationException Validation failure.
     * @throws AuthorizationException Missing authorization for operation
     */
    private void getVirtualActionChunk(List<VirtualAction> chunk, VirtualAction va, int chunkSize)
        throws ApplicationException, ValidationException, AuthorizationException {

        // The capacity of the current chunk.
        int chunkCapacity = chunkSize - chunk.size();
        
        // This is what is left to fill. For example, chunkSize 30 with 12 already collected leaves
        // 18. When the chunk is full or chunkSize is not positive, nothing is added and the index
        // is not moved by this method.
        if (chunkCapacity > 0) {

            // Get a chunk of the target list of actions
            List<VirtualAction> list = va.getChunk(this.getDataMap(), chunkCapacity);
            // The same action is asked again until it hands back an empty list. Recursion depth
            // therefore grows with the number of non-empty pieces va yields, plus one level per
            // action passed over.
            if (list.size() > 0) {
                // Add the list to the chunk
                chunk.addAll(list);
                // Try the next chunk
                getVirtualActionChunk(chunk, va, chunkSize);
            }
            else {
                // Get next virtual action
                VirtualAction vAction = this.next();
                // next() has already moved the index to vAction here, so even when the chunk stops
                // below, the next call to the public getVirtualActionChunk starts from vAction.
                // The chunk ends early only when va forces a commit, va spawned at least one
                // action, and the chunk already holds something. In that case the actions drawn
                // from va go out in a chunk of their own, before anything from later actions.
                if (vAction != null) {
                    // Early termination when a series of actions were added
                    // as a result of the current action.
                    if (!va.isForceCommit() || va.getCountSpawnedActions() <= 0 || chunk.size() <= 0) {
                        // Try to get additional actions.
                        getVirtualActionChunk(chunk, vAction, chunkSize);
                    }
                }
            }
        }
    }

    /**
     * Load the sequence from the data store.
     * @param opId The identifier
     * @return VirtualActionSequence
     * @throws ApplicationException Thrown when processing issue arise with the collection.
     */
    public static VirtualActionSequence load(ObjectId opId)
        throws ApplicationException {

        VirtualActionSequence ret = null;

        try {
            // Returns null for a null id, a missing stored object, or a stored object of another
            // class. Only ValidationException from the store is wrapped.
            if (opId != null) {
                SerializedObject so = VcmSystem.loadSerializedObject(opId.getId());
                if (so != null) {
                    Object objInst = so.getObject();
                    if (objInst != null && objInst instanceof VirtualActionSequence) {
                        ret = (VirtualActionSequence) objInst;
                    }
                }
            }
        }
        catch (ValidationException e) {
            throw ApplicationException.getOne(VirtualActionSequence.class, e);
        }
        
        return ret;
    }

    /**
     * Save an operation.
     * @param opId The operation identifier
     * @param vas The operation
     * @throws ApplicationException Thrown when processing issue arise with the collection.
     */
    public static void save(ObjectId opId, VirtualActionSequence vas)
        throws ApplicationException {

        if (vas != null) {
            // Save the serialized version of the Virtual Action Sequence
            String vasId = opId.getId();
            try {
                SerializedObject soVas = new SerializedObject(vasId, vas);
                VcmSystem.saveSerializedObject(soVas);
    
                VirtualActionSequenceReport vasReport = VirtualActionSequenceReport.createInstance(vas);
                if (vasReport != null) {
                    vasReport.save();
                }
                
            }
            catch (ValidationException e) {
                throw ApplicationException.getOne(VirtualActionSequence.class, e);
            }

        }
    }

    /**
     * Run the sequence as a background operation.
     * @param displayName The display name of the process
     * @param chunkSize The number of items to process per chunk.
     * @param chunkInterval The wait interval in seconds between chunks.
     * @throws ApplicationException Thrown when processing issue arise with the collection.
     * @throws ValidationException Thrown when the parameters cannot all be set prior to the committing to the data store.
     * @throws AuthorizationException Thrown when not authorized for the operation
     */
    public void runBackgroundOperation(String displayName, int chunkSize, int chunkInterval)
        throws ApplicationException, ValidationException, AuthorizationException {
        
        // The sequence id doubles as the operation id. save, load and the stop, restart, state and
        // delete helpers all find the operation by the same string.
        ObjectId opId = new ObjectId(this.getId());
        OmnibusOpHandlerInfo handlerInfo = OmnibusRegistry.getOpHandlerInfo(VirtualActionSequenceHandlerDefinition.lookupName);
        // failureThreshold is listed as a required property of this handler's definition, so every
        // op definition gets it.
        OmnibusOpDef opDef = OmnibusOpDef.getInstance(opId, handlerInfo.getOpCode(), handlerInfo.getLookupName(), displayName, chunkSize, chunkInterval);

        // Add default properties
        opDef.addProperty("failureThreshold", "0");
        
        // Set the desired chunk info.
        this.setProperty("beChunkSize", chunkSize);
        // The chunk settings go into dataMap as well as the op definition, so they are serialized
        // with the sequence. They are stored as boxed Integers.
        this.setProperty("beChunkInterval", chunkInterval);
        this.setProperty("beProcessName", displayName);
        
        // Set the user locale
        if (this.getProperty("userLocale") == null) {
            // A locale already set by the caller wins. Otherwise the default locale of the running
            // JVM is stored.
            this.setProperty("userLocale", Locale.getDefault());
        }

        // Time stamp the operation
        this.setTimestamp(new Date());

        // Delay the beginning of the background task for a second.
        try{Thread.sleep(1000);}
        catch(InterruptedException e) {
            Thread.currentThread().interrupt();
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
        
        // Store the VAS before starting the OmnibusOp.
        VirtualActionSequence.save(opId, this);

        // The sequence is saved first. If saving throws, the operation is never started.
        VcmSystem.startOmnibusOp(opDef);

    }

    /**
     * Stop an operation.
     * @param vasId The operation id
     * @throws ApplicationException Thrown when processing issue arise with the collection.
     * @throws ValidationException Thrown when the parameters cannot all be set prior to the committing to the data store.
     * @throws AuthorizationException Thrown when not authorized for the operation
     */
    public static void stopBackgroundOperation(String vasId)
        throws ApplicationException, ValidationException, AuthorizationException {

        VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(new ObjectId(vasId));
        if (omnibusOp != null) {
            // The state is refreshed before the stoppable check, so the decision uses the
            // operation's current state. An unknown id is ignored without error.
            omnibusOp.refresh();
            if (omnibusOp.bStoppable()) {
                omnibusOp.stop();
            }
        }
    }

    /**
     * Restart an operation.
     * @param vasId The operation ID
     * @throws ApplicationException Thrown when processing issue arise with the collection.
     * @throws ValidationException Thrown when the parameters cannot all be set prior to the committing to the data store.
     * @throws AuthorizationException Thrown when not authorized for the operation
     */
    public static void restartBackgroundOperation(String vasId)
        throws ApplicationException, ValidationException, AuthorizationException {

        VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(new ObjectId(vasId));
        if (omnibusOp != null) {
            // Same pattern as stopping. Refresh first, and restart only when the refreshed state
            // allows it. An unknown id does nothing.
            omnibusOp.refresh();
            if (omnibusOp.bRestartable()) {
                omnibusOp.restart();
            }
        }
    }

    /**
     * Delete an operation.
     * @param vasId The operation ID
     * @throws ValidationException Thrown when processing issue arise with the collection.
     * @throws ApplicationException Thrown when processing issue arises while delegating the work.
     * @throws AuthorizationException Thrown when not authorized for the operation
     */
    public static void deleteBackgroundOperation(String vasId)
        throws ValidationException, ApplicationException, AuthorizationException {

        ObjectId opId = new ObjectId(vasId);
        VcmSystem.removeOmnibusOp(opId);

    }

    /**
     * Get background operation information.
     * @param vasId The operation ID
     * @return OmnibusOpState
     * @throws ValidationException Thrown when processing issue arise with the collection.
     * @throws ApplicationException Thrown when processing issue arises while delegating the work.
     * @throws AuthorizationException Thrown when not authorized for the operation
     */
    public static OmnibusOpState getBackgroundOperationState(String vasId)
        throws ValidationException, ApplicationException, AuthorizationException {

        OmnibusOpState state = null;

        // Returns null when no operation exists under the id.
        VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(new ObjectId(vasId));
        if (omnibusOp != null) {
            state = omnibusOp.getState();
        }

        return state;
    }
    
    /**
     * Callback when operation completes.
     * @param failureCount Number of failures that occurred.
     */
    public void completeOp(int failureCount) {
        // Do nothing
    }

    /**
     * Callback when operation ends.
     * @param failureCount Number of failures that occurred.
     */
    public void endOp(int failureCount) {
        // Do nothing
    }

    /**
     * Callback when an operation aborts.
     * @param summary Summary of description.
     * @param details Event trace.
     */
    public void abortOp(MsgObject summary, MsgObject details) {
        // Do nothing
    }

    /**
     * Callback when an operation is abandoned.
     * @param summary Summary of description.
     * @param details Event trace.
     */
    public void abandonOp(MsgObject summary, MsgObject details) {
        // Do nothing
    }
}
