package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the data objects. It localizes their texts (names, help texts, ... of types and
 * attributes) from the resource bundles named by a system property, the way WfDataLocalizer does
 * for workflows, and it records the changes made through their setters (with the context that
 * made them), together with the child data objects whose changes count as changes of this one.
 * Tracking is on unless switched off with setChangeTracking(false).
 */
public class DataLocalizer implements IChangeTracker, Serializable {

    private static final long serialVersionUID = 1L;

    private static final ContextLogger logCat = LoggingManager.getContextLogger(DataLocalizer.class);

    /**
     * Name of the system property listing the resource bundles (separated by ';') that hold the
     * localized texts of content types.
     */
    public static final String CT_MSG_BUNDLE = "com.garderen.ui.ctMsgBundle";

    private boolean changeTracking = true;
    private IChangeContext defaultChangeContext = ChangeContext.UNKNOWN;
    private List<ITrackedChange> changes = new ArrayList<ITrackedChange>();
    private List<IChangeTracker> childChangeTrackers = new ArrayList<IChangeTracker>();

    /**
     * The text of the key in the first of the bundles named by CT_MSG_BUNDLE that holds it, for
     * the locale (the default locale when null); null when no bundle holds it or none is named.
     */
    public String getLocalizedValue(Locale locale, String key) {
        if (key == null || key.length() == 0) {
            return null;
        }
        String bundles = System.getProperty(CT_MSG_BUNDLE);
        if (bundles == null || bundles.length() == 0) {
            return null;
        }
        Locale loc = locale == null ? Locale.getDefault() : locale;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (String name : bundles.split(";")) {
            ResourceBundle bundle;
            try {
                bundle = ResourceBundle.getBundle(name, loc, loader);
            }
            catch (MissingResourceException e) {
                if (logCat.isErrorEnabled()) {
                    logCat.error("Cannot find resource bundle [locale]: " + name + " [" + loc + "]");
                }
                continue;
            }
            try {
                return bundle.getString(key);
            }
            catch (MissingResourceException e) {
                // not in this bundle; try the next one
            }
            catch (ClassCastException e) {
                if (logCat.isErrorEnabled()) {
                    logCat.error("Error in message value for key: " + key, e);
                }
            }
        }
        return null;
    }

    public boolean isChangeTracking() {
        return changeTracking;
    }

    public void setChangeTracking(boolean changeTracking) {
        this.changeTracking = changeTracking;
    }

    public IChangeContext getDefaultChangeContext() {
        return defaultChangeContext;
    }

    /**
     * @param context the context given to changes tracked from now on; null means UNKNOWN.
     */
    public void setDefaultChangeContext(IChangeContext context) {
        this.defaultChangeContext = context == null ? ChangeContext.UNKNOWN : context;
    }

    /**
     * Records a change of the property, in the default change context.
     */
    public void trackChange(ITrackedProp property) {
        TrackedChange change = new TrackedChange();
        change.setProperty(property);
        change.setChangeContext(defaultChangeContext);
        trackChange(change);
    }

    /**
     * Records a change of the property with the value it had before, in the default change
     * context.
     */
    public void trackChange(ITrackedProp property, Object originalValue) {
        TrackedChange change = new TrackedChange();
        change.setProperty(property);
        change.setOriginalValue(originalValue);
        change.setChangeContext(defaultChangeContext);
        trackChange(change);
    }

    public void trackChange(ITrackedChange change) {
        if (changeTracking && change != null) {
            changes.add(change);
        }
    }

    public boolean hasChanges() {
        if (!changes.isEmpty()) {
            return true;
        }
        for (IChangeTracker child : childChangeTrackers) {
            if (child.hasChanges()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return whether a change of the property has been recorded on this object.
     */
    public boolean hasChanges(ITrackedProp property) {
        return !getChanges(property).isEmpty();
    }

    /**
     * @return the changes recorded on this object, oldest first.
     */
    public List<ITrackedChange> getChanges() {
        return new ArrayList<ITrackedChange>(changes);
    }

    /**
     * @return the changes of the property recorded on this object, oldest first.
     */
    public List<ITrackedChange> getChanges(ITrackedProp property) {
        List<ITrackedChange> result = new ArrayList<ITrackedChange>();
        for (ITrackedChange change : changes) {
            if (property == null ? change.getProperty() == null : property.equals(change.getProperty())) {
                result.add(change);
            }
        }
        return result;
    }

    /**
     * Forgets the changes of this object and of its child trackers.
     */
    public void clearChanges() {
        changes.clear();
        for (IChangeTracker child : childChangeTrackers) {
            child.clearChanges();
        }
    }

    public void addChildChangeTracker(IChangeTracker child) {
        if (child != null && child != this && !containsChild(child)) {
            childChangeTrackers.add(child);
        }
    }

    public void removeChildChangeTracker(IChangeTracker child) {
        for (int i = 0; i < childChangeTrackers.size(); i++) {
            if (childChangeTrackers.get(i) == child) {
                childChangeTrackers.remove(i);
                return;
            }
        }
    }

    private boolean containsChild(IChangeTracker child) {
        for (IChangeTracker c : childChangeTrackers) {
            if (c == child) {
                return true;
            }
        }
        return false;
    }
}
