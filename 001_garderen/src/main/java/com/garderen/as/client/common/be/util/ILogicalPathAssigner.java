/*
 * Strategy for choosing the logical path of a content item copied from a source site to a target
 * site. It extends Serializable, so implementations should hold only serializable state.
 */
package com.garderen.as.client.common.be.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;

import java.io.Serializable;

public interface ILogicalPathAssigner extends Serializable {

    String getLogicalPath(String defaultLogicalPath,
                          ManagedObjectVCMRef sourceSiteId,
                          ManagedObjectVCMRef targetSiteId,
                          ContentItem sourceContentItem)
        throws ApplicationException, ValidationException, AuthorizationException;
}
