package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.be.controller.LabelController;

/**
 * Generic base implementation of a BulkAction, configures the processing of {@link AbstractAsynchronousAction}
 * to process on a label id
 * @param <T> the action provider type
 */
public abstract class AbstractBulkAction<T extends AbstractBulkActionProvider<?>> extends AbstractAsynchronousAction<T> implements BulkAction {
    private static final long serialVersionUID = -9055310467121140395L;

    public static class Type extends AbstractAsynchronousAction.Type implements BulkAction.Type {
        private static final long serialVersionUID = -4334723897749275750L;

        @Override
        public String getType() {
            return BulkAction.class.getSimpleName();
        }
    }

    /**
     * Adds nothing. It gives bulk actions their own Options class for newOptions to return.
     */
    public static class Options extends AbstractAsynchronousAction.Options implements AsynchronousAction.Options {
        private static final long serialVersionUID = 3546039704664264803L;
    }

    public static class Data extends AbstractAsynchronousAction.Data {
        private static final long serialVersionUID = -4680604065702055701L;

        @Override
        public void refresh() {
            // First refresh the data based on the status of the underlying VAS session
            super.refresh();
        }
    }

    @Override
    protected Data newData() {
        return new Data();
    }

    /**
     * super.newVAS sets the action id and stores the action on the session first. A single
     * LabelController step then walks the object label, so getObjectLabelId must not be null here.
     */
    @Override
    protected VAS newVAS() {
        // Create a new VAS session
        VAS vas = super.newVAS();
        // Add a label controller for the action's object label as a new step
        vas.add(new LabelController(getData().getObjectLabelId().getId(), vas.createStep(), this));
        return vas;
    }
}
