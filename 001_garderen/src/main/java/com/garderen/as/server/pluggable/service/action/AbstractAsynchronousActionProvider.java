/*
 * Adds three integer settings to the action provider properties: chunk size, chunk interval in
 * seconds and failure threshold. They are declared as optional metadata with the defaults "30",
 * "2" and "3", and new actions get AbstractAsynchronousAction.Options.
 * AbstractAsynchronousAction.init copies the chunk size and chunk interval from these properties
 * into an action's options when those options lack them.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

/**
 * Generic base implementation for an AsynchronousActionProvider, provides common properties for configuring the
 * interactions with {@link VAS} and the underlying asynchronous session
 * @param <T> the properties type
 */
public abstract class AbstractAsynchronousActionProvider<T extends AsynchronousActionProvider.Properties> extends AbstractActionProvider<T> implements AsynchronousActionProvider<T> {
    private static final ContextLogger log = LoggingManager.getContextLogger(AbstractAsynchronousActionProvider.class);

    public static class Properties extends AbstractActionProvider.Properties implements AsynchronousActionProvider.Properties {
        public static final String CHUNK_SIZE_PROPERTY = "CHUNK_SIZE";
        /**
         * The default "30" is held as a string, and getChunkSize reads it back as an int.
         */
        public static PropertyMetadata CHUNK_SIZE = new PropertyMetadata(CHUNK_SIZE_PROPERTY, CustomerMsg.getMsgObject("Chunk Size"),
                CustomerMsg.getMsgObject("The number of items process per chunk interval."),
                "30", PropertyMetadata.Type.OPTIONAL);
        public static final String CHUNK_INTERVAL_PROPERTY = "CHUNK_INTERVAL";
        /**
         * The default "2" is the delay in seconds between chunks, per the description.
         */
        public static PropertyMetadata CHUNK_INTERVAL = new PropertyMetadata(CHUNK_INTERVAL_PROPERTY, CustomerMsg.getMsgObject("Chunk Interval"),
                CustomerMsg.getMsgObject("The number of seconds delay between each chunk."), "2", PropertyMetadata.Type.OPTIONAL);
        public static final String FAILURE_THRESHOLD_PROPERTY = "FAILURE_THRESHOLD";
        /**
         * The default "3" is the number of failed items tolerated before the action ends, per the
         * description.
         */
        public static PropertyMetadata FAILURE_THRESHOLD = new PropertyMetadata(FAILURE_THRESHOLD_PROPERTY, CustomerMsg.getMsgObject("Failure Threshold"),
                CustomerMsg.getMsgObject("The number of failed items tolerated, beyond which the action is terminated."), "3", PropertyMetadata.Type.OPTIONAL);

        @Override
        public int getChunkSize() {
            return getIntProperty(CHUNK_SIZE);
        }

        @Override
        public int getChunkInterval() {
            return getIntProperty(CHUNK_INTERVAL);
        }

        @Override
        public int getFailureThreshold() {
            return getIntProperty(FAILURE_THRESHOLD);
        }

        /**
         * The implicit super() call has already registered AUTOPRUNE, so an instance carries all
         * four properties.
         */
        public Properties() {
            setProperty(CHUNK_SIZE);
            setProperty(CHUNK_INTERVAL);
            setProperty(FAILURE_THRESHOLD);
        }
    }

    @Override
    protected Properties newProperties() {
        return new Properties();
    }

    @Override
    protected <T extends ServiceProvider.Service.Options> T newOptions(ServiceProvider.Service.Type type) {
        // Actions that take their options from this factory pass the cast to
        // AbstractAsynchronousAction.Options done in its init and endOp.
        return (T)new AbstractAsynchronousAction.Options();
    }
}
