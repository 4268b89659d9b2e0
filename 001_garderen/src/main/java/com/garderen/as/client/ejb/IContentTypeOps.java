/*
 * Extends the object-type operations with content-type queries. It finds the types a given type
 * references and the types that refer to it, flushes all content types, and gathers the
 * content-type refs of a project. None of these methods declares AuthorizationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;

import java.util.Set;

public abstract interface IContentTypeOps extends IObjectTypeOps {
	public static final String MAPPED_NAME = "ContentTypeOps";

	public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.ContentTypeOpsLogic";

	public abstract ContentType[] findAllReferencedTypes(
			ContentType ct) throws ApplicationException,
			ValidationException;

	public abstract ContentType[] findAllReferringTypes(
			ContentType ct) throws ApplicationException,
			ValidationException;

	public abstract void flushAllContentTypes() throws ApplicationException;

	/**
	 * Returns a typed Set of refs, so duplicates collapse, unlike the arrays the other finders
	 * return.
	 */
	public abstract Set<ContentTypeRef> findContentTypeRefsForProject(
			VCMObjectRef projectRef) throws ApplicationException;
}
