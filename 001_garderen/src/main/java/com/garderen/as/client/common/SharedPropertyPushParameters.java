package com.garderen.as.client.common;


import java.io.Serializable;

/**
 * Which shared properties of a translation are pushed to the other members of its translation group: channels, categories, scheduled dates, and the named attributes.
 */
public class SharedPropertyPushParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean pushChannels;
    private boolean pushCategories;
    private boolean pushScheduledDates;
    private java.util.List<String> pushAttributes;

    public boolean getPushChannels() {
        return pushChannels;
    }

    public void setPushChannels(boolean pushChannels) {
        this.pushChannels = pushChannels;
    }

    public boolean getPushCategories() {
        return pushCategories;
    }

    public void setPushCategories(boolean pushCategories) {
        this.pushCategories = pushCategories;
    }

    public boolean getPushScheduledDates() {
        return pushScheduledDates;
    }

    public void setPushScheduledDates(boolean pushScheduledDates) {
        this.pushScheduledDates = pushScheduledDates;
    }

    public java.util.List<String> getPushAttributes() {
        return pushAttributes;
    }

    public void setPushAttributes(java.util.List<String> pushAttributes) {
        this.pushAttributes = pushAttributes;
    }
}
