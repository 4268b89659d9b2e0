/*
 * Specializes the project-item type description for package manifests: it supplies the JNDI lookup
 * name and type constant, and builds persistors for a single manifest.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.PackageManifestPersistor;

public class PackageManifestTypeInfo
    extends ProjectItemTypeInfo
{
    public String getJNDIName() {
        return "vignette.ejb.cms.PackageManifest";
    }

    public CMSObjectType getCMSObjectType() {
        return CMSConstantsBase.PackageManifest.TYPE;
    }

    public ICMSObjectPersistor getPersistor (Environ env, ObjectId pkId)
        throws CMSException
    {
        // A new persistor is built on each call, tied to the caller's environment and the given
        // key.
        return new PackageManifestPersistor(env, pkId);
    }
}
