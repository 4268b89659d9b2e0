/*
 * Shared capabilities in the VCM domain, plus the type suffixes that the capability helpers
 * upper-case into names. ConcreteAction implements this interface, so actions use these names
 * unqualified.
 */
package com.garderen.as.client.common.be;

import com.garderen.authz.client.Capability;

import java.io.Serializable;

public interface ConcreteActionCapabilities extends Serializable {
	// capabilities
	public static final Capability VCM_PROJECT_DELETE = new Capability("VCM", "PROJECT_DELETE");
	public static final Capability VCM_SITE_DELETE = new Capability("VCM", "SITE_DELETE");
	public static final Capability VCM_CHANNEL_DELETE = new Capability("VCM", "CHANNEL_DELETE");
	public static final Capability VCM_STATIC_FILE_READ = new Capability("VCM", "STATIC_FILE_READ");
	public static final Capability VCM_STATIC_FILE_DELETE = new Capability("VCM", "STATIC_FILE_DELETE");
	/**
	 * Same names that getTypeCapability("ContentType", TYPE_DELETE) builds.
	 */
	public static final Capability VCM_CONTENT_TYPE_DELETE = new Capability("VCM", "CONTENT_TYPE_DELETE");
	public static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
	public static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
	public static final Capability VCM_APPROVE = new Capability("VCM", "APPROVE");
	public static final Capability VCM_NO_EXIST = new Capability("VCM", "I_LOVE_PIZZA");

	// capability types
	public static final String TYPE_READ = "READ";
	/**
	 * The helpers upper-case the type, so lower-case strings build the same names as these.
	 */
	public static final String TYPE_WRITE = "WRITE";
	public static final String TYPE_DELETE = "DELETE";
}
