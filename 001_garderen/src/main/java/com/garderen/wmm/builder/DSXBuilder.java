/*
 * Extends content-instance updating so that saving a DSX item also copies the static files it
 * points to. update sets a timestamp naming suffix, runs the parent update, then gathers the
 * instance's source path plus each media format's source path. It looks up the static files at
 * those paths and calls cloneFile for each one. The resulting map from old to new references is
 * used to relink the instance's attributes to the copies.
 */
package com.garderen.wmm.builder;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.adhoc.AttributeDefinitionDataLinker;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ContentInstanceBuilder;
import com.garderen.as.client.common.builder.StaticFileBuilder;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DSXBuilder extends ContentInstanceBuilder
{

    private static final long serialVersionUID = -2012386907146934528L;

    /**
     * Updates the {@link ContentInstance} object and clones the static files
     * referenced by its source paths, relinking them to the clones.
     * 
     * @param mo
     *            {@link ManagedObject}
     * @return {@link ContentInstance}
     * @exception ValidationException
     *                if any of the client side validation fails
     * @exception AuthorizationException
     *                if user does not have sufficient permissions
     * @exception ApplicationException
     *                if there is an internal server error or an invalid call
     */
    @Override
    protected ContentInstance update(ManagedObject mo) throws ApplicationException, AuthorizationException,
            ValidationException
    {
        // The millisecond timestamp is set before the parent update and is read again in
        // cloneFile, so every copy made during one update call gets the same suffix as the
        // instance.
        setNamingSuffix(Long.toString(new Date().getTime()));
        ContentInstance ci = super.update(mo);
        String wmmFilePath = (String) ci.getAttributeValue("SOURCEPATH");
        // Only a non-empty instance SOURCEPATH triggers cloning; when it is empty, format source
        // paths are never examined and the instance is returned exactly as the parent update left
        // it.
        if (!StringUtil.isEmpty(wmmFilePath))
        {
            Map<ManagedObjectVCMRef, ManagedObjectVCMRef> updateMap = new HashMap<ManagedObjectVCMRef, ManagedObjectVCMRef>();
            // LinkedHashSet drops repeated paths but keeps insertion order: SOURCEPATH /a.wmv with
            // formats /a.wmv and /b.mp4 gives the two paths /a.wmv, /b.mp4, so each file is looked
            // up and cloned once.
            Set<String> paths = new LinkedHashSet<String>();
            paths.add(wmmFilePath);
            AttributedObject[] aoArray = ci.getRelations("VCMCM-DSX-MEDIA-FORMAT");
            if (aoArray != null && aoArray.length > 0)
            {
                for (AttributedObject ao : aoArray)
                {
                    wmmFilePath = (String) ao.getAttributeValue("FORMAT-SOURCEPATH");
                    if (!StringUtil.isEmpty(wmmFilePath))
                    {
                        paths.add(wmmFilePath);
                    }
                }
            }
            RequestParameters rp = new RequestParameters();
            // Only the content management id of each matched file is used below, so the lookup
            // asks for base-level system and user data.
            rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
            rp.setUserDataReturnMode(RequestParameters.DataReturnMode.BASE);
            List<StaticFile> results = StaticFile.findByPlacementPath(paths.toArray(new String[paths.size()]), rp)
                    .asList();
            if (results.size() > 0)
            {
                for (StaticFile sf : results)
                {
                    ManagedObjectVCMRef vcmRef = sf.getContentManagementId();
                    // Maps each original file reference to its freshly committed copy; a path with
                    // no matching static file adds nothing to the map.
                    updateMap.put(vcmRef, cloneFile(vcmRef));
                }
            }
            // Records that children were committed during this update, since cloneFile commits
            // each copy immediately.
            setHasCommittedChildren(true);
            // Rewrites the instance's linked attribute values, as given by the linking widget map
            // for its object type, replacing each original reference with its copy from updateMap.
            AttributeDefinitionDataLinker.updateManagedObject(ci,
                    AttributeDefinitionDataLinker.getLinkingWidgetMap(ci.getObjectType()), updateMap);
        }
        return ci;
    }

    /**
     * Creates and commits an unapproved copy of the given static file.
     * 
     * @param sourceVCMRef
     * @return {@link ManagedObjectVCMRef} of the copy
     */
    protected ManagedObjectVCMRef cloneFile(ManagedObjectVCMRef sourceVCMRef) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        // The builder for the source reference is cast to StaticFileBuilder, so the reference must
        // name a static file. Clearing both dates and forcing UNAPPROVED status leaves the copy
        // unpublished, and reusing this builder's naming suffix ties its name to the current
        // update.
        StaticFileBuilder builder = (StaticFileBuilder) BuilderFactory.getInstance(sourceVCMRef);
        builder.setPublishDate(null);
        builder.setUnpublishDate(null);
        builder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
        builder.setUpdateFileName(true, true);
        builder.setNamingSuffix(getNamingSuffix());
        StaticFile tf = builder.build();
        // Committed here, ahead of the content instance, so the copy already has an id when update
        // relinks to it.
        tf.commit();
        return tf.getContentManagementId();
    }

}
