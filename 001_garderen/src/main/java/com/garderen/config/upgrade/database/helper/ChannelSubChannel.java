/*
 * Groups child channel names under their parent channel name, one set per parent, so repeated
 * associations collapse into one entry.
 */
package com.garderen.config.upgrade.database.helper;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ChannelSubChannel {

    private Map<String, Set<String>> channels;

    public ChannelSubChannel()
    {
        channels = new HashMap<String, Set<String>>();
    }

    public int size()
    {
        return channels.size();
    }

    public boolean isEmpty()
    {
        return channels.isEmpty();
    }

    public Enumeration<String> parentChannels()
    {
        return Collections.enumeration(channels.keySet());
    }

    public void remove(String parentChannel)
    {
        channels.remove(parentChannel);
    }

    /**
     * Adds childChannel to the parent's set, creating the set on first use; adding a duplicate
     * child leaves the set unchanged.
     */
    public void addChannelAssoc(String parentChannel, String childChannel)
    {
        Set<String> children;
        if(channels.containsKey(parentChannel))
            children = channels.get(parentChannel);
        else
            children = new HashSet<String>();

        children.add(childChannel);

        channels.put(parentChannel, children);
    }

    /**
     * Returns the stored set itself, so changes to it alter this object; an unknown parent gets a
     * new empty set that is not stored.
     */
    public Set<String> getChildChannels(String parentChannel)
    {
        Set<String> children;
        if(channels.containsKey(parentChannel))
            children = channels.get(parentChannel);
        else
            children = new HashSet<String>();

        return children;
    }
}
