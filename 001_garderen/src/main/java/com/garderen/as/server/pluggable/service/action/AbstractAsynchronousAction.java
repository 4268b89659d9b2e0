package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.be.controller.SynchronizeController;
import com.garderen.cms.server.dao.ActionDao;
import com.garderen.cms.server.dao.ActionEventDao;
import com.garderen.util.MsgObject;

/**
 * Generic base implementation for an AsynchronousAction, used in conjunction with an {@link AsynchronousActionProvider}
 * and leverages {@link VAS}.
 * @param <T> the action provider type
 */
public abstract class AbstractAsynchronousAction<T extends AbstractAsynchronousActionProvider<?>> extends AbstractAction<T> implements AsynchronousAction, VAS.Callbacks {
    private static final long serialVersionUID = -1208932339187870031L;
    /**
     * Key used to store the action instance on the VAS session
     */
    public static final String PARAM_KEY_ASYNCHRONOUS_ACTION = "AbstractAsynchronousActionInstance";

	public static class Type extends AbstractAction.Type implements AsynchronousAction.Type {
		private static final long serialVersionUID = -1921979527070348975L;

		@Override
		public String getType() {
			return AsynchronousAction.class.getSimpleName();
		}
	}

	/**
	 * Chunking values are system options. When one is absent, the getter returns the matching
	 * DEFAULT_ constant rather than null.
	 */
	public static class Options extends AbstractAction.Options implements AsynchronousAction.Options, SynchronizeController.ChunkingProperties {
        private static final long serialVersionUID = 3546039704664264806L;

        public boolean hasChunkSize() {
            return hasSystemOption("chunkSize");
        }

        @Override
        public int getChunkSize() {
            // Stored values are read as Long and narrowed with intValue. A value outside int range
            // wraps.
            Long chunkSize = (Long)getSystemOption("chunkSize");
            if (chunkSize != null) {
                return chunkSize.intValue();
            }
            return DEFAULT_CHUNK_SIZE;
        }

        @Override
        public void setChunkSize(int chunkSize) {
            setSystemOption("chunkSize", chunkSize);
        }

        public boolean hasChunkInterval() {
            return hasSystemOption("chunkInterval");
        }

        @Override
        public int getChunkInterval() {
            Long chunkInterval = (Long)getSystemOption("chunkInterval");
            if (chunkInterval != null) {
                return chunkInterval.intValue();
            }
            return DEFAULT_CHUNK_INTERVAL;
        }

        @Override
        public void setChunkInterval(int chunkInterval) {
            setSystemOption("chunkInterval", chunkInterval);
        }

        public boolean hasFailureThreshold() {
            return hasSystemOption("failureThreshold");
        }

        @Override
        public int getFailureThreshold() {
            // With no failureThreshold option set, DEFAULT_FAILURE_THRESHOLD applies.
            Long chunkInterval = (Long)getSystemOption("failureThreshold");
            if (chunkInterval != null) {
                return chunkInterval.intValue();
            }
            return DEFAULT_FAILURE_THRESHOLD;
        }

        @Override
        public void setFailureThreshold(int failureThreshold) {
            setSystemOption("failureThreshold", failureThreshold);
        }
    }

    public static class Data extends AbstractAction.Data {
		private static final long serialVersionUID = -5992749408652265439L;

		/**
		 * Mirrors the live VAS session into the data. The remaining count is the current size of
		 * getItems().
		 */
		@Override
        public void refresh() {
            // If the action no longer exists, mark the data as deleted
            if (!ActionDao.exists(getId())) {
                setDeleted();
            } else {
                // If the action still exists, retrieve the current state
                VAS vas = VAS.load(getId());
                // The row exists but no session loads, so the previously refreshed values are kept
                // unchanged.
                if (vas == null) {
                    return;
                }
                // Refresh all meta data from the current state of the VAS session
                setState(vas.getActionState());
                setCompletedCount(vas.getNumItemsCompleted());
                setRemainingCount(getItems().size());
                setSkippedCount(vas.getNumItemsSkipped());
            }
        }
    }

    @Override
    protected Data newData() {
        return new Data();
    }

    /**
     * Creates and initializes an instance of VAS
     * @return the instance of VAS used for processing this action
     */
    protected VAS newVAS() {
        // Create and configure a new instance of VAS
        VAS vas = new VAS(this);
        // The action is stored on the session under this key. The data id then becomes the session
        // id, so the action id and the session id are the same, and that is what VAS.load(getId())
        // relies on.
        vas.setProperty(PARAM_KEY_ASYNCHRONOUS_ACTION, this);
        getData().setId(vas.getId());
        return vas;
    }
	
	@Override
    protected String init() {
        super.init();
        // Default the chunk size and chunk interval from the provider properties
        Options options = (Options)getOptions();
        // Provider values fill in only options that are not already set, so values set on the
        // action take precedence.
        if (!options.hasChunkSize()) {
            options.setChunkSize(getProvider().getProperties().getChunkSize());
        }
        if (!options.hasChunkInterval()) {
            options.setChunkInterval(getProvider().getProperties().getChunkInterval());
        }
        // Create and persist a new VAS session
        VAS vas = newVAS();
        vas.save();
        // Return the id of the VAS session
        return getId();
	}

    @Override
    public void start() {
        // The base start runs first. A missing session marks the data deleted instead of throwing.
        super.start();
        // Load the VAS session
        VAS vas = VAS.load(getId());
        if (vas != null) {
            // Invoke start on the VAS session to resume it
            vas.start();
        } else {
            // Not found, so presumably removed
            getData().setDeleted();
        }
    }

    @Override
    public void pause() {
        super.pause();
        VAS vas = VAS.load(getId());
        if (vas != null) {
            // Invoke pause on the VAS session to suspend it
            vas.pause();
        } else {
            // Not found, so presumably removed
            getData().setDeleted();
        }
    }

    @Override
    public void delete() {
        // Unlike start and pause, a missing session is ignored here and the data is not marked
        // deleted.
        super.delete();
        VAS vas = VAS.load(getId());
        if (vas != null) {
            // Invoke delete on the VAS session to remove it
            vas.delete();
        }
    }

    @Override
    public void completeOp() {
        // Complete operation marks the action as completed
        getData().setState(State.Completed);
        // And persists the state change
        ActionDao.updateState(getId(), getData().getState());
    }

    /**
     * Pruning needs AUTOPRUNE on and no ERROR events. failOp always issues an ERROR event, so
     * failed actions are never pruned.
     */
    @Override
    public void endOp() {
        Options options = (Options)getOptions();
        if (!options.isAutoPrune()) {
            // No auto pruning: stop execution
            return;
        }
        if (ActionEventDao.exists(getId(), AbstractAction.Event.Severity.ERROR)) {
            // There are errors: stop execution
            return;
        }
        // Delete the action
        super.delete();
    }

    /**
     * The state is set in memory, then the ERROR event is issued, and only then is the state
     * written with ActionDao.updateState.
     */
    @Override
    public void failOp(MsgObject summary, MsgObject details) {
        // On failure, the state is marked as failed
        getData().setState(State.Failed);
        // An error event is emitted with the summary and details
        issueEvent(AbstractAction.Event.Severity.ERROR, summary, details);
        // Lastly, the state change is persisted
        ActionDao.updateState(getId(), getData().getState());
    }
}
