package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;

/**
 * This class describes the current state of a job.  A job's state describes the its
 * overall status - processing, initialized, cancelled by an external entity, etc.
 *
 * NOTE: All jobs have a job type attribute which indicates what type of operation
 * is to be performed by the system as a result of the job.  A job whose type is set to UNPUBLISH,
 * for example, will have its target ids unpublished by AS when the job is manually started or
 * triggered automatically upon rejection by workflow or due to expiration.  Such jobs are also
 * called "undo" jobs and are the only jobs whose state is set at creation time to JobState.INITIALIZED.
 * This designates the state as non-default.  No other job type is initialized with a non-default state.
 * Jobs of type PUBLISH, on the other hand, are ignored by workflow and expiration logic and will only
 * ever exist in a state of JobState.OPEN, unless the system is shutdown during processing and they
 * are set to JobState.INVALID.
 *
 * @see JobType
 * @see JobState
 * @see JobItemState
 */
public class JobState extends EnumObject
{
    private final static ContextLogger logger = LoggingManager.getContextLogger(JobState.class);

    /**
     * Only the initial capacity of the lookup maps; they grow as needed, and strObjMap holds more
     * entries than this.
     */
    protected static final int PROP_COUNT = 9;

    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);
    private static HashMap valStrMap = new HashMap(PROP_COUNT);


    private JobState(int val)
    {
        super(val);
    }

    /**
     * Maps a deserialized copy back to the shared constant, so identity and equals checks against
     * constants such as INVALID still hold.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    public static JobState getInstance(int val) throws VgnIllegalArgumentException
    {
        // An int that is not registered in valObjMap throws VgnIllegalArgumentException; null is
        // never returned.
        JobState returnVal = (JobState)valObjMap.get(new Integer(val));
        if (returnVal == null)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject
                ("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    public static JobState getInstance(String val) throws VgnIllegalArgumentException
    {
        JobState returnVal = (JobState)strObjMap.get(val);
        // A state name that is not registered falls through to this block. Only "closed" is
        // accepted here, and it maps to INVALID; any other unknown name throws.
        if (returnVal == null)
        {
            // When converting job information from kernel to AppSvcs during publishing,
            // the kernel job state needs to be converted to AppSvcs job state. The only
            // kernel job state which does not match with AppSvcs is "closed", which is
            // converted to "invalid"
            if ("closed".equals(val))
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Converting kernel state " + val
                        + " to appsvcs state " + INVALID_STR);
                }
                returnVal = INVALID;
            }

            if (returnVal == null)
            {
	            MsgObject mo = VgnUtilMsg.getMsgObject
	                ("42", val);
	            throw new VgnIllegalArgumentException(mo);
            }
        }
        return returnVal;
    }

    /**
     * Throws instead of returning null when the value has no registered name.
     */
    public String toString()
    {
        String returnVal = (String)valStrMap.get(new Integer(getValue()));
        if (returnVal == null)
        {
            MsgObject mo = VgnUtilMsg.getMsgObject
                ("42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }

    /**
     * Indicates that a job was initialized normally.  Users can cancel jobs
     * set to this state and upon unapproval to workflow, the content depl
     * module will automatically call java methods to cancel associated
     * publishing jobs.
     */
    public final static int OPEN_VAL = 6001;
    public final static String OPEN_STR = "open";
    public final static JobState OPEN = new JobState(OPEN_VAL);

    /**
     * indicates that a job was put into an invalid state. It could be due to
     * either validation failure, or the app server crashed right before the job
     * even started.
     */
    public final static int INVALID_VAL = 6002;
    public final static String INVALID_STR = "invalid";
    public final static JobState INVALID = new JobState(INVALID_VAL);

    /**
     * Indicates that a job which has a job type set to non-default, was
     * initialized normally.  Undo jobs - jobs whose type is set to UNPUBLISH -
     * are set to this state upon creation.  All other jobs will have their job
     * state set to JobState.OPEN.
     */
    public final static int INITIALIZED_VAL = 6003;
    public final static String INITIALIZED_STR = "initialized";
    public final static JobState INITIALIZED = new JobState(INITIALIZED_VAL);

    /**
     * Indicates that the start method of a job is currently running.
     */
    public final static int INPROCESS_VAL = 6004;
    public final static String INPROCESS_STR = "inprocess";
    public final static JobState INPROCESS = new JobState(INPROCESS_VAL);

    /**
     * VCM JobState kludge: Can't guarantee the order in which kernel
     * notifications and VCM notifications occur for the first call to
     * setWorkflowId nor when the job workflow informs the core of
     * completion for the last step
     */
    public final static int WFCOMPLETED_VAL = 6005;
    public final static String WFCOMPLETED_STR = "WfCompleted";
    public final static JobState WFCOMPLETED = new JobState(WFCOMPLETED_VAL);

    /**
     * Indicates that the publishing job was removed from job manager. It could
     * be due to the cancellation or workflow.
     */
    public final static int COMPLETED_VAL = 6005;
    public final static String COMPLETED_STR = "completed";
    public final static JobState COMPLETED = new JobState(COMPLETED_VAL);


    /**
     * Indicates that the publishing job was removed from job manager. It could
     * be due to the cancellation or workflow.
     */
    public final static int CANCELLED_VAL = 6006;
    public final static String CANCELLED_STR = "cancelled";
    public final static JobState CANCELLED = new JobState(CANCELLED_VAL);


    /**
     * VCM JobState kludge: Can't guarantee the order in which kernel
     * notifications and VCM notifications occur for the first call to
     * setWorkflowId nor when the job workflow informs the core of
     * completion for the last step
     */
    public final static int WFCANCELLED_VAL = 6006;
    public final static String WFCANCELLED_STR = "WfCancelled";
    public final static JobState WFCANCELLED = new JobState(WFCANCELLED_VAL);


    /**
     * This tells the difference between 'completed' and 'completed successfully'
     * [complete with one or more failed items]. It is only used at the DP.
     * 
     * Note that this doesn't include the job that was cancelled or timed out
     * because all the items (if any) have failed. In this situation, job is in
     * either cancelled or completed.. state depending on the cancellation
     * reason (or timeout reason) but at least this tells that some items were
     * failed.
     */
    public final static int DPCOMPLETED_VAL = 6007; // Completed (with either
                                                    // success or failure)
    public final static String DPCOMPLETED_STR = "DpCompleted";
    public final static JobState DPCOMPLETED = new JobState(DPCOMPLETED_VAL);

    
    /**
     * It tells that the job is completed[cancelled] with success. In fact, this is
     * really a kludge to associate ejb job state with the consumer job state.
     */
    public final static int DPSUCCEEDED_VAL = 6008;
    public final static String DPSUCCEEDED_STR = "DpSucceeded";
    public final static JobState DPSUCCEEDED = new JobState(DPSUCCEEDED_VAL);

    
    /**
     * It tells that the job is completed[cancelled] with failure. In fact, this is
     * really a kludge to associate ejb job state with the consumer job state.
     */
    public final static int DPFAILED_VAL = 6009;
    public final static String DPFAILED_STR = "DpFailed";
    public final static JobState DPFAILED = new JobState(DPFAILED_VAL);
   
    
    /**
     * The three maps must be filled here, after every constant above has been created. Otherwise
     * getInstance, readResolve and toString would fail for the states left out.
     */
    static
    {
        strObjMap.put(OPEN_STR, JobState.OPEN);
        strObjMap.put(INVALID_STR, JobState.INVALID);
        strObjMap.put(INITIALIZED_STR, JobState.INITIALIZED);
        strObjMap.put(INPROCESS_STR, JobState.INPROCESS);
        strObjMap.put(WFCOMPLETED_STR, JobState.WFCOMPLETED);
        strObjMap.put(COMPLETED_STR, JobState.COMPLETED);
        strObjMap.put(WFCANCELLED_STR, JobState.WFCANCELLED);
        strObjMap.put(CANCELLED_STR, JobState.CANCELLED);
        strObjMap.put(DPCOMPLETED_STR, JobState.DPCOMPLETED);
        strObjMap.put(DPSUCCEEDED_STR, JobState.DPSUCCEEDED);
        strObjMap.put(DPFAILED_STR, JobState.DPFAILED);

        valObjMap.put(new Integer(OPEN_VAL), JobState.OPEN);
        valObjMap.put(new Integer(INVALID_VAL), JobState.INVALID);
        valObjMap.put(new Integer(INITIALIZED_VAL), JobState.INITIALIZED);
        valObjMap.put(new Integer(INPROCESS_VAL), JobState.INPROCESS);
        valObjMap.put(new Integer(WFCOMPLETED_VAL), JobState.WFCOMPLETED);
        valObjMap.put(new Integer(WFCANCELLED_VAL), JobState.WFCANCELLED);
        valObjMap.put(new Integer(DPCOMPLETED_VAL), JobState.DPCOMPLETED);
        valObjMap.put(new Integer(DPSUCCEEDED_VAL), JobState.DPSUCCEEDED);
        valObjMap.put(new Integer(DPFAILED_VAL), JobState.DPFAILED);

        valStrMap.put(new Integer(OPEN_VAL), OPEN_STR);
        valStrMap.put(new Integer(INVALID_VAL), INVALID_STR);
        valStrMap.put(new Integer(INITIALIZED_VAL), INITIALIZED_STR);
        valStrMap.put(new Integer(INPROCESS_VAL), INPROCESS_STR);
        valStrMap.put(new Integer(WFCOMPLETED_VAL), WFCOMPLETED_STR);
        valStrMap.put(new Integer(WFCANCELLED_VAL), WFCANCELLED_STR);
        valStrMap.put(new Integer(DPCOMPLETED_VAL), DPCOMPLETED_STR);
        valStrMap.put(new Integer(DPSUCCEEDED_VAL), DPSUCCEEDED_STR);
        valStrMap.put(new Integer(DPFAILED_VAL), DPFAILED_STR);
    }
}
