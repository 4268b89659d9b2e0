/*
 * Builds and runs the record of a background action over a set of managed items. init() fills a
 * Data row from the Options, applies default name and description, and creates a system label
 * holding the items, parented under one shared action root label. start, pause and delete then
 * work through the Data's id, so init (or setData) must run first; before that getData() is null.
 * Per-item outcomes are stored as Event rows whose summary and details are serialized message
 * objects, built by exception() for item failures or issueEvent() for general notices.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ObjectLabelDBQuery;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelDomain;
import com.garderen.as.client.common.ObjectLabelWhereClause;
import com.garderen.as.client.common.labels.aspects.ActionLabel;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.service.AbstractService;
import com.garderen.as.server.pluggable.service.ServiceEventMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ActionDao;
import com.garderen.cms.server.dao.ActionEventDao;
import com.garderen.cms.server.dao.ActionEventRow;
import com.garderen.cms.server.dao.ActionRow;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Type, Options and Data used to represent a Background Action.
 * 
 * @param <T>
 *            Provider type
 */
public abstract class AbstractAction<T extends AbstractActionProvider<?>> extends AbstractService<T> implements
        Action {
    /**
     * Used only by exception() and issueEvent(): debug output of the event and error output when
     * issuing an event itself fails.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(AbstractAction.class);

    private static final long serialVersionUID = -2389951073371038907L;

    /**
     * Type implementation for Background Action.
     * 
     */
    public static class Type extends AbstractService.Type implements Action.Type {
        private static final long serialVersionUID = -2854742130991449155L;

        /**
         * @return Type of the action
         */
        public String getType() {
            // Resolves to "Action", the simple name of the Action interface; init() copies it into
            // the Data type column.
            return Action.class.getSimpleName();
        }
    }

    /**
     * Options implementation, carries the items being processed.
     * 
     */
    public static class Options extends AbstractService.Options implements Action.Options {
        private static final long serialVersionUID = 3546039704664264804L;

        /**
         * May be null until init(), which replaces null with the shared empty list.
         */
        private List<ManagedObjectVCMRef> items;

        public void setItems(List<ManagedObjectVCMRef> items) {
            this.items = items;
        }

        public List<ManagedObjectVCMRef> getItems() {
            return items;
        }

        /**
         * @return true if the autoPrune option has been set
         */
        public boolean hasAutoPrune() {
            // Tests only for presence of the option; isAutoPrune reads its value, so an option set
            // to false makes this true while isAutoPrune is false.
            return hasSystemOption("autoPrune");
        }

        public boolean isAutoPrune() {
            // The value is parsed from its string form: Boolean true or the text "true" in any
            // case gives true, any other value gives false, and an absent option also gives false.
            Object value = getSystemOption("autoPrune");

            if (value != null) {
                return Boolean.valueOf(value.toString());
            }

            return false;
        }

        public void setAutoPrune(boolean autoPrune) {
            setSystemOption("autoPrune", autoPrune);
        }
    }

    /**
     * Data implementation.
     * 
     */
    public static class Data extends ActionRow implements Action.Data {
        private static final long serialVersionUID = 3546039704664264800L;

        /**
         * Back-reference set by init(); getAction casts to whatever type the caller expects, so a
         * wrong T fails with a ClassCastException at the caller's assignment.
         */
        private AbstractAction<?> action;

        protected void setAction(AbstractAction<?> action) {
            this.action = action;
        }

        @SuppressWarnings("unchecked")
        protected <T extends AbstractAction<?>> T getAction() {
            return (T) action;
        }

        protected List<ManagedObjectVCMRef> getItems() {
            // Items are read from the stored label rather than from the options, so they reflect
            // what was committed; a null label id or a label that no longer exists yields an empty
            // list.
            ObjectLabel label = AbstractAction.getLabel(getObjectLabelId());

            if (label != null) {
                return label.getData().getMemberIds();
            }

            return Collections.<ManagedObjectVCMRef> emptyList();
        }

        /**
         * @return Processing state of this action
         */
        public State getState() {
            // The state is stored as the enum constant's name; a stored string that matches no
            // constant makes valueOf throw.
            return State.valueOf(getActionState());
        }

        public void setState(State state) {
            setActionState(state.toString());
        }

        /**
         * These counts live only on this object; setDeleted zeroes all three.
         */
        private long completedCount;

        public long getCompletedCount() {
            return completedCount;
        }

        protected void setCompletedCount(long completedCount) {
            this.completedCount = completedCount;
        }

        private long remainingCount;

        public long getRemainingCount() {
            return remainingCount;
        }

        protected void setRemainingCount(long remainingCount) {
            this.remainingCount = remainingCount;
        }

        private long skippedCount;

        public long getSkippedCount() {
            return skippedCount;
        }

        protected void setSkippedCount(long skippedCount) {
            this.skippedCount = skippedCount;
        }

        /**
         * NOT YET IMPLEMENTED, does nothing.
         */
        public void refresh() {
        }

        /**
         * Convenience method used to mark this action as deleted and reset its
         * counts.
         */
        protected void setDeleted() {
            // Changes only the in-memory row; nothing here persists the Deleted state.
            setState(State.Deleted);
            setCompletedCount(0);
            setRemainingCount(0);
            setSkippedCount(0);
        }
    }

    /**
     * Event holds details regarding a processed item during a Background Action.
     * 
     */
    public static class Event extends ActionEventRow implements Action.Event {
        private static final long serialVersionUID = -1903055762932438948L;

        public ManagedObjectVCMRef getItemId() {
            // Builds a new reference around the stored object id on every call.
            return new ManagedObjectVCMRef(getObjectId());
        }

        public void setItemId(ManagedObjectVCMRef itemId) {
            // A null id leaves any previously stored object id in place.
            if (itemId != null) {
                setObjectId(itemId.getObjectId());
            }
        }

        public String getItemName() {
            return getObjectName();
        }

        public void setItemName(String itemName) {
            setObjectName(itemName);
        }

        public Severity getSeverity() {
            // The severity is stored as its ordinal, so reordering the Severity constants changes
            // the meaning of existing rows; an ordinal outside the range throws.
            return Severity.values()[getSeverityOrd()];
        }

        public void setSeverity(Severity severity) {
            // A null severity leaves the stored ordinal unchanged.
            if (severity != null) {
                setSeverityOrd(severity.ordinal());
            }
        }

        public MsgObject getSummary() {
            try {
                // Any failure to deserialize the summary yields null, whereas setSummary turns a
                // serialization failure into a VgnRuntimeException.
                return (MsgObject) CMSBigBytes.fromBLOBBytes(getSummaryData());
            } catch (Exception e) {
                return null;
            }
        }

        public void setSummary(MsgObject summary) {
            try {
                setSummaryData(CMSBigBytes.toBLOBBytes(summary));
            } catch (Exception e) {
                throw new VgnRuntimeException(e);
            }
        }

        public MsgObject getDetails() {
            try {
                return (MsgObject) CMSBigBytes.fromBLOBBytes(getDetailsData());
            } catch (Exception e) {
                return null;
            }
        }

        public void setDetails(MsgObject details) {
            try {
                setDetailsData(CMSBigBytes.toBLOBBytes(details));
            } catch (Exception e) {
                throw new VgnRuntimeException(e);
            }
        }

        public void issue() {
            // Each call creates a new event row; calling it twice on the same Event stores two
            // rows.
            ActionEventDao.create(this);
        }
    }

    /**
     * Shared immutable list; code that tries to add items to it gets
     * UnsupportedOperationException.
     */
    protected static final List<ManagedObjectVCMRef> EMPTY_ITEMS_LIST = Collections.emptyList();

    /**
     * Action data.
     */
    private Data data;

    /**
     * Newly created Action data.
     * 
     * @return AbstractAction.Data
     */
    protected abstract Data newData();

    /**
     * Adds the expanded option items as members of the label.
     * 
     * @param label
     *            Label to fill
     */
    protected void init(ObjectLabel label) {
        try {
            AbstractAction.Options options = (AbstractAction.Options) getOptions();

            // Each member added is taken from ObjectLabel.expandLabels on the option items, not
            // from the raw list.
            for (ManagedObjectVCMRef item : ObjectLabel.expandLabels(options.getItems())) {
                label.getData().addMember(item);
            }
        } catch (VgnException e) {
            throw new VgnRuntimeException(e);
        }
    }

    @Override
    protected String init() {
        try {
            // The id comes from the base service and becomes the Data id; the method later returns
            // it again through getId().
            String id = super.init();

            AbstractAction.Options options = (AbstractAction.Options) getOptions();

            // Ensure the action name is there, otherwise assign it to be the same as
            // the service type, the name of the service

            if (options.getName() == null || options.getName().isEmpty()) {
                options.setName(getType().getName());
            }

            if (options.getDescription() == null || options.getDescription().isEmpty()) {
                options.setDescription(getType().getDescription());
            }

            // Replacing null keeps init(label) from iterating over a null list.
            if (options.getItems() == null) {
                options.setItems(EMPTY_ITEMS_LIST);
            }

            Data data = newData();

            data.setAction(this);
            data.setId(id);
            data.setType(getType().getType());
            data.setName(options.getName());
            data.setDescription(options.getDescription());
            data.setTypeName(getType().getName());
            data.setProviderName(getProvider().getProperties().getName());
            data.setRequester(ConfigUtil.getUser());
            data.setCreationDate(new Date());

            // newLabel() commits the label here, before the options are serialized and before the
            // Data is attached to this action.
            data.setObjectLabelId(newLabel().getManagedObjectRef().getObjectId());
            data.setActionOptions(CMSBigBytes.toBLOBBytes(options));

            // init only builds the Data in memory with state Created; no ActionDao call happens in
            // this method.
            data.setState(State.Created);

            setData(data);

            return getId();
        } catch (VgnException e) {
            throw new VgnRuntimeException(e);
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Like the other Data-based accessors, this throws a NullPointerException if called before
     * init() or setData().
     */
    public String getId() {
        return getData().getId();
    }

    public boolean isStartable() {
        return getData().getState().isStartable();
    }

    public boolean isPausable() {
        return getData().getState().isPausable();
    }

    public boolean isDeletable() {
        // Every action is deletable whatever its state.
        return true;
    }

    /**
     * Sets the state to running and persists it.
     */
    public void start() {
        // The state is updated in memory first and then written by id, so the persisted state
        // matches getData().getState().
        getData().setState(State.Running);
        ActionDao.updateState(getId(), getData().getState());
    }

    /**
     * Sets the state to paused and persists it.
     */
    public void pause() {
        getData().setState(State.Paused);
        ActionDao.updateState(getId(), getData().getState());
    }

    public void delete() {
        // The label goes first, then all events for this action id, then the action row itself.
        deleteLabel(getData().getObjectLabelId());
        ActionEventDao.delete(getId());
        ActionDao.delete(getId());
    }

    public ObjectLabel getLabel() {
        return getLabel(getData().getObjectLabelId());
    }

    /**
     * A null label id returns null without querying.
     */
    protected static ObjectLabel getLabel(ObjectId labelId) {
        try {
            if (labelId == null) {
                return null;
            }

            ManagedObjectVCMRef movRef = new ManagedObjectVCMRef(labelId);
            return ObjectLabel.findByContentManagementId(movRef);
        } catch (VgnException e) {
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Any exception, including an already-runtime VgnRuntimeException, is wrapped again.
     */
    protected static void deleteLabel(ObjectId labelId) {
        try {
            ObjectLabel label = getLabel(labelId);

            if (label != null) {
                label.remove();
            }
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    private ObjectLabel newLabel() {
        try {
            AbstractAction.Options options = (AbstractAction.Options) getOptions();

            ObjectLabel label = ObjectLabel.newInstance(ObjectLabelDomain.SYSTEM);
            label.addAspect(ActionLabel.class);

            // Fetching the root label creates it when absent, so the first action ever created
            // also creates the shared root.
            label.getData().setParentLabel(getActionRootLabel().getManagedObjectRef());
            // A generated GUID follows the action name, e.g. name "Publish" gives
            // "Publish.<guid>", so labels of actions with the same name do not clash.
            label.getData().setName(options.getName() + "." + GUID.generate());

            // Members are added before commit so the label is stored with its items in a single
            // commit.
            init(label);

            label.commit();

            return label;
        } catch (VgnException e) {
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Fixed ID of the action root label.
     */
    public static final String ACTION_ROOT_LABEL_ID = "ACTION_00000000000000000000000000000RCRD";

    /**
     * Name given to the action root label when it is created.
     */
    public static final String ACTION_ROOT_LABEL_NAME = "Action";

    /**
     * Description given to the action root label when it is created.
     */
    public static final String ACTION_ROOT_LABEL_DESCRIPTION = "Action root label";

    /**
     * Gets the action root label, creating it if it does not exist.
     * 
     * @return Action root label
     */
    public static ObjectLabel getActionRootLabel() {
        try {
            ObjectLabelRef tsrlRef = new ObjectLabelRef(ACTION_ROOT_LABEL_ID);

            ObjectLabelWhereClause wc = new ObjectLabelWhereClause();

            // Looks the root up by its fixed id; an empty result means it has not been created
            // yet.
            wc.checkLabelId(ObjectQueryOp.EQUAL, tsrlRef);

            ObjectLabelDBQuery q = new ObjectLabelDBQuery();
            q.setWhereClause(wc);

            List<ObjectLabel> ols = QueryManager.execute(q).asList();

            ObjectLabel tsrl = ols.isEmpty() ? null : ols.get(0);

            if (tsrl == null) {
                tsrl = ObjectLabel.newInstance(ObjectLabelDomain.SYSTEM);
                tsrl.getData().setName(ACTION_ROOT_LABEL_NAME);
                tsrl.getData().setDescription(ACTION_ROOT_LABEL_DESCRIPTION);

                // The label's private reference field is overwritten via reflection so the
                // committed label carries the fixed root id; without it the next lookup would not
                // find it and another root would be created.
                ReflectionUtil.setDeclaredField(ObjectLabelData.class, "objectLabelRef", tsrl.getData(), tsrlRef);

                tsrl.commit();
            }

            return tsrl;
        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Convenience method to issue an error event for an item.
     * 
     * @param itemId
     *            Item being processed
     * @param exception
     *            The Exception that was incurred while processing
     */
    public void exception(ManagedObjectVCMRef itemId, Exception exception) {
        try {
            // A null item skips the lookup, so the event is issued with a null item name.
            ManagedObject mo = (itemId != null) ? ManagedObject.findByContentManagementId(itemId) : null;

            AbstractAction.Event event = new AbstractAction.Event();
            event.setActionId(getId());
            event.setItemId(itemId);
            event.setItemName(mo != null ? mo.getName() : null);
            event.setEventDate(new Date());
            event.setSeverity(Event.Severity.ERROR);
            event.setSummary(getSummary(itemId, exception));
            event.setDetails(getDetails(itemId, exception));
            event.issue();

            // Failures while building or issuing the event are only logged, so an item error never
            // aborts the caller's processing loop.
            if (log.isDebugEnabled()) {
                log.debug("BulkAction exception", exception);
            }
        } catch (Exception e) {
            log.error(e, e);
        }
    }

    /**
     * Override to specify another Summary
     * 
     * @param itemId
     *            Item being processed
     * @param exception
     *            The Exception that was incurred
     * @return Summary message for the event
     */
    protected MsgObject getSummary(ManagedObjectVCMRef itemId, Exception exception) {
        // Walks the whole cause chain: an AuthorizationException at any depth, e.g. a
        // RuntimeException wrapping one, selects message "4"; otherwise message "2" is used.
        Throwable t = exception;

        while (t != null) {
            if (AuthorizationException.class.isInstance(t)) {
                return ServiceEventMsg.getMsgObject("4");
            }

            t = t.getCause();
        }
        return ServiceEventMsg.getMsgObject("2");
    }

    /**
     * Override to specify another Detail
     * 
     * @param itemId
     *            Item being processed
     * @param exception
     *            The Exception that was incurred
     * @return Detail message for the event
     */
    protected MsgObject getDetails(ManagedObjectVCMRef itemId, Exception exception) {
        // The first VgnException found in the cause chain supplies its own message object; only
        // when none is present is the top exception's text used.
        Throwable t = exception;

        while (t != null) {
            if (VgnException.class.isInstance(t)) {
                return VgnException.class.cast(t).getMsgObject();
            }

            t = t.getCause();
        }

        return CustomerMsg.getMsgObject(exception.getMessage());
    }

    /**
     * Convenience method to emit an event.
     */
    protected void issueEvent(Event.Severity severity, MsgObject summary, MsgObject details) {
        try {
            AbstractAction.Event event = new AbstractAction.Event();
            event.setActionId(getId());
            // The event is not about a particular item, so a freshly generated object id fills the
            // item column and the action's name is used as the item name.
            event.setItemId(new ManagedObjectVCMRef(ObjectId.generateNew()));
            event.setItemName(getData().getName());
            event.setEventDate(new Date());
            event.setSeverity(severity);
            event.setSummary(summary);
            event.setDetails(details);
            event.issue();

            if (log.isDebugEnabled()) {
                log.debug(details);
            }
        } catch (Exception e) {
            // As in exception(), failures here are logged rather than propagated to the caller.
            log.error(e, e);
        }
    }
}
