/*
 * Shared capability constants, all in the "VCM" namespace, for ConcreteAction subclasses; since
 * ConcreteAction implements this interface, subclasses can use them by simple name.
 */
package com.garderen.as.client.common.be;

import com.garderen.authz.client.Capability;

import java.io.Serializable;

/**
 * Capabilities for use in ConcreteAction sub-classes.
 */
public interface ConcreteActionCapabilities extends Serializable
{
    public final static Capability VCM_PROJECT_DELETE = new Capability("VCM", "PROJECT_DELETE");
    public final static Capability VCM_SITE_DELETE = new Capability("VCM", "SITE_DELETE");
    public final static Capability VCM_CHANNEL_DELETE = new Capability("VCM", "CHANNEL_DELETE");
    /**
     * These follow the same TYPE_ACTION form that getContentItemCapability builds, e.g. a static
     * file with action "delete" gives STATIC_FILE_DELETE.
     */
    public final static Capability VCM_STATIC_FILE_READ = new Capability("VCM", "STATIC_FILE_READ");
    public final static Capability VCM_STATIC_FILE_DELETE = new Capability("VCM", "STATIC_FILE_DELETE");
    public final static Capability VCM_CONTENT_TYPE_DELETE = new Capability("VCM", "CONTENT_TYPE_DELETE");
    // A capability that does not exist.
    public final static Capability VCM_NO_EXIST = new Capability("VCM", "I_LOVE_PIZZA");
}
