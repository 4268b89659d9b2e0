/*
 * Re-exposes the common content-type catalog interface in this package, adding no members.
 */
package com.garderen.as.ui.common.util.managedobject;

public interface IContentTypeCatalog extends com.garderen.as.common.util.IContentTypeCatalog {
	// marker interface
}
