/*
 * Wraps an AsynchronousAction in a VirtualActionSequence so the action runs as a persisted
 * background operation, identified by the sequence id. The constructor takes a fresh id, the
 * action type's name and the auto-prune flag from the action's options. After that, load, save and
 * delete persist or remove the sequence by that id. start, pause and the state getters drive and
 * query the background operation, and getActionState maps its OmnibusOpState onto Action.State.
 * The framework's end, complete, abort and abandon hooks are passed on to the action when it
 * implements Callbacks, and checked VgnException failures are rethrown as VgnRuntimeException
 * throughout.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.OmnibusOpState;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

/**
 * A {@link VirtualActionSequence} that runs an {@link AsynchronousAction} as a background operation.
 */
public class VAS
    extends VirtualActionSequence
{
    private static final long serialVersionUID = -2031624521101314762L;

    private static final ContextLogger log = LoggingManager.getContextLogger(VAS.class);

    /**
     * Set once in the constructor; start reads its chunking options from it, and the lifecycle
     * hooks check it for Callbacks.
     */
    private AsynchronousAction action;

    private void setAction(AsynchronousAction action) { this.action = action; }

    private AsynchronousAction getAction() { return action; }

    public VAS(AsynchronousAction action)
    {
        // newId must be static because it is evaluated inside the super call, before this object
        // exists.
        super(newId(), action.getType().getName());

        // Assumes the action's options are AsynchronousAction.Options; any other type fails this
        // cast with ClassCastException.
        AsynchronousAction.Options options = (AsynchronousAction.Options)action.getOptions();
        setAutoprune(options.isAutoPrune());
        setAction(action);
    }

    private static String newId()
    {
        try
        {
            return generateId();
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public static VAS load(String id)
    {
        try
        {
            // The loaded sequence is cast to VAS, so an id that names a different kind of sequence
            // fails with ClassCastException.
            return (VAS)VirtualActionSequence.load(new ObjectId(id));
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public void save()
    {
        try
        {
            VirtualActionSequence.save(new ObjectId(getId()), this);
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public void delete()
    {
        try
        {
            VirtualActionSequence.deleteBackgroundOperation(getId());
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public VirtualActionStep createStep()
    {
        try
        {
            // Always creates the step with an empty string and null, so callers get no way to set
            // those arguments.
            return super.createStep("", null);
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public void start()
    {
        try
        {
            // A missing op state reads as Created, so the first start launches a new run with the
            // options' name, chunk size and chunk interval; any other state, Running included,
            // goes through restart by id instead.
            if (getActionState().isCreated())
            {
                AsynchronousAction.Options options = (AsynchronousAction.Options)getAction().getOptions();
                runBackgroundOperation(options.getName(), options.getChunkSize(), options.getChunkInterval());
            }
            else
            {
                VirtualActionSequence.restartBackgroundOperation(getId());
            }
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public void pause()
    {
        try
        {
            VirtualActionSequence.stopBackgroundOperation(getId());
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public OmnibusOpState getOmnibusOpState()
    {
        try
        {
            return VirtualActionSequence.getBackgroundOperationState(getId());
        }
        catch (VgnException e)
        {
            throw new VgnRuntimeException(e);
        }
    }

    public Action.State getActionState()
    {
        // Tests the op state in a fixed order: null gives Created, processing gives Running,
        // stopped gives Paused and completed gives Completed; a state that matches none of these
        // is reported as Failed.
        OmnibusOpState omnibusOpState = getOmnibusOpState();
        if (omnibusOpState == null)
        {
            return Action.State.Created;
        }
        else if (omnibusOpState.isProcessing())
        {
            return Action.State.Running;
        }
        else if (omnibusOpState.isStopped())
        {
            return Action.State.Paused;
        }
        else if (omnibusOpState.isCompleted())
        {
            return Action.State.Completed;
        }
        return Action.State.Failed;
    }

    @Override
    public void endOp(int failureCount)
    {
        // Unlike completeOp and abortOp, nothing here catches exceptions, so a failure inside the
        // callback's endOp reaches the caller; failureCount is not passed on.
        if (Callbacks.class.isInstance(getAction()))
        {
            Callbacks.class.cast(getAction()).endOp();
        }
    }

    @Override
    public void completeOp(int failureCount)
    {
        try
        {
            if (Callbacks.class.isInstance(getAction()))
            {
                Callbacks.class.cast(getAction()).completeOp();
            }
        }
        catch (Throwable t)
        {
            // Any Throwable from the callback is logged and swallowed, and the inner catch also
            // stops a failing logger from escaping.
            try
            {
                log.error("completeOp exception", t);
            }
            catch (Throwable ignore) {}
        }
    }

    @Override
    public void abortOp(MsgObject summary, MsgObject message)
    {
        try
        {
            if (Callbacks.class.isInstance(getAction()))
            {
                Callbacks.class.cast(getAction()).failOp(summary, message);
            }
        }
        catch (Throwable t)
        {
            try
            {
                log.error("abortOp exception", t);
            }
            catch (Throwable ignore) {}
        }
    }

    @Override
    public void abandonOp(MsgObject summary, MsgObject message)
    {
        // An abandoned operation is reported to the action the same way as an abort, through
        // Callbacks.failOp.
        abortOp(summary, message);
    }

    /**
     * An AsynchronousAction that implements this receives the sequence's end, completion and
     * failure events; VAS checks for it with isInstance at each hook.
     */
    public interface Callbacks
    {
        void endOp();

        void completeOp();

        void failOp(MsgObject summary, MsgObject message);
    }
}
