package com.garderen.as.client.common.be;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.common.be.controller.VirtualActionController;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Abstract base class for Virtual Actions.
 *      Virtual Actions must be sub-classed and implement 'execute'.
 *      A Virtual Action has a step; it is only executed when its step
 *      is enabled. Virtual Actions created through a controller share the
 *      controller's user and step, and the results of their Concrete
 *      Actions are recorded in the result object of the root action.
 */
public abstract class VirtualAction implements IOmnibusChunkItem, Serializable {
    /**
     * Items start with more chunk items; the first getChunk call with a positive chunk size hands
     * out this action and clears the flag.
     */
    private static final long serialVersionUID = 848491555634828595L;
    
    private static ContextLogger logger = LoggingManager.getContextLogger(VirtualAction.class);

    public static final String CODE = "VACT";

    private String objectId = null;
    private String key = null;
    private VirtualActionStep step = null;
    private String user;
    private Date timestamp = null;
    protected MsgObject displayName = null;
    private boolean hasMoreChunkItems = true;
    /**
     * A root action points to itself here; getRootAction relies on that self-reference to stop
     * walking the chain.
     */
    private VirtualAction spawningAction = null;
    /**
     * Created only by the objectId/step constructor, so it stays null on controller-built actions;
     * getVAResult always reads the root's instance.
     */
    private VirtualActionResult VAResult = null;
    private boolean recordCAResults = true;
    private boolean forceCommit = false;
    private int countSpawnedActions = 0;
    
    
    public int getCountSpawnedActions() {
        return this.countSpawnedActions;
    }

    public void setCountSpawnedActions(int countSpawnedActions) {
        this.countSpawnedActions = countSpawnedActions;
    }


    public boolean isForceCommit() {
        return forceCommit;
    }

    public void setForceCommit(boolean forceCommit) {
        this.forceCommit = forceCommit;
    }

    /**
     * Construction with objectId. This VA is its own root action.
     * @param objectId
     * @param step The VA step
     */
    public VirtualAction(String objectId, VirtualActionStep step) {
        // A root action owns the result object and is its own spawning action, which marks it as
        // the end of the chain.
        this.VAResult = new VirtualActionResult();
        this.spawningAction = this;
        setCurrentUser();
        setObjectId(objectId);
        setStep(step);
        generateKey();
    }

    /**
     * Construction with objectId. The user and step are taken from the controller.
     * @param objectId
     * @param controller
     */
    public VirtualAction(String objectId, VirtualActionController controller) {
        // The spawning action must be assigned first, because the user and step below are read
        // from it. No result object is created, so results go to the controller's root.
        this.spawningAction = controller;
        setUser(spawningAction.getUser());
        setObjectId(objectId);
        setStep(spawningAction.getStep());
        generateKey();
    }

    /**
     * The key drives equals, hashCode, getId and root detection, so every constructor must set it.
     * If id generation fails, the millisecond clock value is used instead.
     */
    private void generateKey() {
        try {
            this.key = AppObjectId.generateString(CODE);
        } catch (VgnException ve) {
            // fall back to the current time as the key
            this.key = String.valueOf(new Date().getTime());
        }
    }

    public String getKey() {
        return key;
    }
    /**
     * Sets timestamp.
     * @param date The time this VA is chunked or run.
     */
    protected void setTimestamp(Date date) {
        timestamp = date;
    }

    /**
     * The status the UI shows while this action runs: always the working label.
     */
    public MsgObject getStatusMsg() {
        return BEMsg.getMsgObject(BEMsg.VA_LBL_WORKING);
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the hasMoreItems flag. False indicates that there is no more items to process and there
     * is no need to get 'more chunk items'.
     * @param hasMoreChunkItems boolean
     */
    public void setHasMoreChunkItems(boolean hasMoreChunkItems) {
        this.hasMoreChunkItems = hasMoreChunkItems;
    }

    public boolean getHasMoreChunkItems() {
        return hasMoreChunkItems;
    }

    /**
     * Returns a list of Virtual Actions based on the size of the chunk.
     * The standard implementation returns either an empty list or a list with
     * a single element - 'this' virtual action. The count of spawned actions
     * is increased by the size of the returned list.
     * @param parameterMap Parameters that follow a set of keys found in
     *      	ChunkParam.
     * @param chunkSize The number of items to process.
     * @return List A list of VirtualAction objects to process.
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     */
    public List<VirtualAction> getChunk(Map<String, Object> parameterMap, int chunkSize) throws ApplicationException, ValidationException, AuthorizationException{
        ArrayList<VirtualAction> ret = new ArrayList<VirtualAction>();
        // A chunk size of zero or less returns an empty list and leaves the flag set. The
        // timestamp is set only on the first successful chunk.
        if (chunkSize > 0 && getHasMoreChunkItems()) {
            if (getTimestamp() == null) {
                setTimestamp(new Date());
            }
            setHasMoreChunkItems(false);
            ret.add(this);
        }
        // The count grows by 0 or 1 here, since the list holds at most this action.
        this.setCountSpawnedActions(this.getCountSpawnedActions() + ret.size());
        return ret;
    }

    public final VirtualAction getSpawningAction(){
        return this.spawningAction;
    }

    /**
     * Walks the spawning actions until one has the same key as its own spawning action. The chain
     * must end in such an action, or this loop never ends.
     */
    public final VirtualAction getRootAction(){
        VirtualAction current = this;
        VirtualAction spawningAction = this.getSpawningAction();
        while(!current.getKey().equals(spawningAction.getKey())){
            current = spawningAction;
            spawningAction = spawningAction.getSpawningAction();
        }
        return current;
    }

    /**
     * Runs this VA. CA results are recorded only when 'beVerbose' is present
     * in the parameter map; 'execute' is called only when the step is enabled.
     * <br><br>
     * @param parameterMap Parameters that follow a set of keys found in
     *      ChunkParam.
     * @return boolean One of true or false (success or not) .
     * @throws ApplicationException if the step is null
     * @throws ValidationException
     * @throws AuthorizationException
     */

    public boolean run(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException {
        boolean ret = false;
           // Any non-null value counts, so "beVerbose" mapped to "false" still turns recording on.
           // The flag is set before the step check, even when a null step then throws.
           setRecordCAResults((parameterMap.get("beVerbose")!= null));
        // execute the work if the step is enabled
        if (step != null){
            // A disabled step returns false without calling execute and without touching the
            // timestamp.
            if (step.isEnabled()){
                this.setTimestamp(new java.util.Date());
                ret = execute(parameterMap);
            }
            return ret;
        } else {
            throw ApplicationException.getOne(this, CustomerMsg.getMsgObject("Null step not allowed"), new Exception());
        }
    }
    
    protected abstract boolean execute(Map<String, Object> parameterMap) throws ApplicationException, ValidationException, AuthorizationException;

    /**
     * If the current user cannot be determined, the error is logged and the user is set to null
     * rather than thrown.
     */
    public void setCurrentUser(){
        String user = null;
        try{
            user = ConfigUtil.getAuthzOps().getCurrentUser();
        } catch(AuthzException ax){
            logger.error(CustomerMsg.getMsgObject("Unable to determine the current user"), ax);
        } catch(ConfigException cx){
            logger.error(CustomerMsg.getMsgObject("Unable to determine the current user"), cx);
        }
        setUser(user);

    }

    public String getUser(){
        return this.user;
    }

    public void setUser(String user){
        this.user = user;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public VirtualActionStep getStep() {
        return step;
    }

    public void setStep(VirtualActionStep step) {
        this.step = step;
    }

    /**
     * Sets the display name of this VA. When no display name is set, the
     * simple class name is used.
     */
    public void setDisplayName(MsgObject msgObject){
        this.displayName = msgObject;
    }

    public MsgObject getDisplayName(){
        // The name is built on each call, so subclasses that override getName change the default
        // display name.
        if (displayName == null ){
            return CustomerMsg.getMsgObject(this.getName());
        } else {
            return this.displayName;
        }
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    public ObjectId getId() {
        return new ObjectId(this.key);
    }

    /**
     * Identity is the generated key alone; two actions with different object ids or steps are
     * still equal if their keys match. hashCode uses the same key so the two stay consistent.
     */
    public boolean equals(Object object) {
        boolean ret = false;
        if (object != null && object instanceof VirtualAction) {
            VirtualAction va = (VirtualAction) object;
            ret = va.getKey().equals(getKey());
        }
        return ret;
    }

    public int hashCode (){
        String value = this.getKey();
        return value.hashCode();
    }

    public boolean isRecordCAResults() {
        return recordCAResults;
    }

    /**
     * Setting this value to false indicates that CA result data should not be recorded in the VA result
     * object. The default value is true. 
     * @param recordCAResults
     */
    public void setRecordCAResults(boolean recordCAResults) {
        this.recordCAResults = recordCAResults;
    }

    /**
     * Returns the result of running this VA, which is held by the root action.
     * @return VirtualActionResult
     */
    public final VirtualActionResult getVAResult() {
        // This is the root's field, not this action's own, because only roots create a result.
        return this.getRootAction().VAResult;
    }

    protected void addCAResult(ConcreteAction ca, boolean result) {
        // The root's flag decides, so a spawned action's own recordCAResults setting has no effect
        // here.
        if (this.getRootAction().isRecordCAResults()) {
            this.getVAResult().addCAResult(ca, result);
        }
    }
    
    /**
     * Returns null by default; subclasses may override it.
     */
    public Properties getOpContinueProps(){
        return null;
    }

}
