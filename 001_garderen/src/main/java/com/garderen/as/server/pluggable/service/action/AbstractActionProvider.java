/*
 * Supplies the shared plumbing for action providers: creating actions, persisting their metadata
 * through ActionDao, and rebuilding action objects from stored ActionRow records. create lets the
 * base service provider build the action, writes its data row, then refreshes it. getAction and
 * getActions load rows by the provider name from getProperties() and hand each row to the private
 * getAction(ActionRow). That method makes a new service of the stored type, deserializes its
 * options from the stored bytes, copies the row's fields onto a fresh data object and refreshes
 * it. Checked VgnException from deserialization and label expansion is rethrown as
 * VgnRuntimeException.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.server.pluggable.service.AbstractServiceProvider;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.cms.server.dao.ActionDao;
import com.garderen.cms.server.dao.ActionRow;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic base implementation for an ActionProvider, handles the management of {@link AbstractAction} instances
 * and much of the {@link ServiceProvider} implementation details.
 * @param <T> the property type
 */
public abstract class AbstractActionProvider<T extends ActionProvider.Properties> extends AbstractServiceProvider<T> implements ActionProvider<T> {
    private static final ContextLogger log = LoggingManager.getContextLogger(AbstractActionProvider.class);

    public static class Properties extends AbstractServiceProvider.Properties implements ActionProvider.Properties {
        public static final String AUTOPRUNE_PROPERTY = "AUTOPRUNE";
        /**
         * Optional boolean checked by the boolean validator, with default Boolean.TRUE.toString(),
         * which is "true".
         */
        public static PropertyMetadata AUTOPRUNE = new PropertyMetadata(AUTOPRUNE_PROPERTY, CustomerMsg.getMsgObject("AutoPrune"),
                CustomerMsg.getMsgObject("Automatically remove action metadata upon completion."), Boolean.TRUE.toString(),
                PropertyValidator.getBooleanValidator(), PropertyMetadata.Type.OPTIONAL);

        public boolean getAutoPrune() {
            return getBooleanProperty(AUTOPRUNE);
        }

        public Properties() {
            // Registers the AUTOPRUNE metadata on each new instance so the flag is part of this
            // provider's property set and getAutoPrune can read it.
            setProperty(AUTOPRUNE);
        }
    }

    @Override
    protected Properties newProperties() {
        // Subclasses override this factory so the base provider works with their own Properties
        // type.
        return new Properties();
    }

    @Override
    protected <T extends ServiceProvider.Service.Options> T newOptions(ServiceProvider.Service.Type type) {
        // The type argument is ignored, and the cast to the caller's T is unchecked, so a mismatch
        // only fails as a ClassCastException where the result is assigned.
        return (T)new AbstractAction.Options();
    }

    @Override
    public <T extends Service> T create(ServiceProvider.Service.Type type, ServiceProvider.Service.Options options) {
        // The result is cast to AbstractAction, so providers built on this class must create
        // AbstractAction subclasses.
        AbstractAction action = super.create(type, options);
        // Persist action metadata
        ActionDao.create(action.getData());
        // Refresh the data
        action.getData().refresh();
        return (T)action;
    }

    @Override
    public <T extends Action> T getAction(String id) {
        // Load the row
        ActionRow row = ActionDao.getAction(getProperties().getName(), id);
        // When the DAO yields null, the private overload returns null, and so does this method.
        return (T)getAction(row);
    }

    @Override
    public <T extends Action> List<T> getActions() {
        // Load all actions for the provider
        List<ActionRow> rows = ActionDao.getActions(getProperties().getName());
        List<Action> actions = new ArrayList<Action>(rows.size());
        for (ActionRow row : rows) {
            // Create an action for each row
            if (row != null) {
                actions.add(getAction(row));
            }
        }
        return (List<T>)actions;
    }

    private AbstractAction getAction(ActionRow row) {
        if (row == null) {
            return null;
        }
        // The type is resolved by its stored name and must be an AbstractAction.Type, or the cast
        // throws.
        AbstractAction.Type type = (AbstractAction.Type) getType(row.getTypeName());
        AbstractAction.Options options = getOptions(row.getActionOptions());
        AbstractAction<AbstractActionProvider<?>> action = newService(type);
        AbstractAction.Data data = action.newData();
        // Provider, type, options and data are wired before the row fields are copied, and
        // data.setAction links the two objects both ways.
        action.setProvider(this);
        action.setType(type);
        action.setOptions(options);
        action.setData(data);
        data.setAction(action);
        data.setId(row.getId());
        data.setName(row.getName());
        data.setDescription(row.getDescription());
        data.setProviderName(row.getProviderName());
        data.setRequester(row.getRequester());
        data.setCreationDate(row.getCreationDate());
        data.setObjectLabelId(row.getObjectLabelId());
        data.setActionOptions(row.getActionOptions());
        data.setActionState(row.getActionState());
        // Refresh runs last because it depends on the id set above, for example to find the VAS
        // session of an asynchronous action.
        data.refresh();
        return action;
    }

    private AbstractAction.Options getOptions(byte[] serializedOptions) {
        try {
            // The stored bytes must deserialize to an AbstractAction.Options, or the cast throws
            // ClassCastException.
            return (AbstractAction.Options)CMSBigBytes.fromBLOBBytes(serializedOptions);
        } catch (VgnException e) {
            throw new VgnRuntimeException(e);
        }
    }

    /**
     * Expand the list label with the provided identifiers
     * @param ids the identifiers
     * @return the list of expanded descendants from the label
     */
    protected List<ManagedObjectVCMRef> expandLabels(List<ManagedObjectVCMRef> ids) {
        try {
            // Converts the checked VgnException into an unchecked one so callers don't have to
            // declare it.
            return ObjectLabel.expandLabels(ids);
        } catch (VgnException e) {
            throw new VgnRuntimeException(e);
        }
    }
}
