/*
 * Adds no methods; it only gives content-item operations their own bean and logic names.
 */
package com.garderen.as.client.ejb;

public abstract interface IContentInstanceOps extends IContentItemOps {
	public static final String MAPPED_NAME = "ContentInstanceOps";
	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentInstanceOpsLogic";
}
