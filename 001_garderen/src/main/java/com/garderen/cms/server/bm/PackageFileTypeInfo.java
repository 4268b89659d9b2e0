/*
 * Supplies the fixed facts FileItemTypeInfo asks subclasses for: a constant lookup name, the
 * PackageFile object type constant and a persistor.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.PackageFilePersistor;

/**
 * Provides static information about package files.
 * 
 */
public class PackageFileTypeInfo extends FileItemTypeInfo {

	@Override
	public String getJNDIName() {
		return "vignette.ejb.cms.PackageFile";
	}

	@Override
	public CMSObjectType getCMSObjectType() {
		return CMSConstantsBase.PackageFile.TYPE;
	}

	@Override
	public ICMSObjectPersistor getPersistor(Environ env, ObjectId objectId) throws CMSException {
		// A new PackageFilePersistor is built on each call, bound to the given Environ and object
		// id; nothing is cached between calls.
		ICMSObjectPersistor persistor = new PackageFilePersistor(env, objectId);
		return persistor;
	}

}
