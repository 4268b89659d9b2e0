/*
 * Converts pages of StaticFile beans into StaticFileAssociationAsset objects, building for each a
 * list-view bundle from the bean's fields and metadata. The scheduled-publish flag chosen at
 * construction decides whether publish and unpublish dates are copied into each bundle.
 * Authorization failures while reading the bean's map or ACL are rethrown as ApplicationException.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.ListViewStaticFileBundle;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.cms.client.common.StaticFileBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StaticFileAssociationPagingList extends AdapterPagingList {
    /**
     * Set once in the constructor and read on every conversion.
     */
    private boolean isScheduledPublishEnabled;
    
    public StaticFileAssociationPagingList(IPagingList pagingList, IHierarchicalObject parent, boolean isScheduledPublishEnabled) {
        super(pagingList, parent);
        this.isScheduledPublishEnabled = isScheduledPublishEnabled;
    }

    /**
     * Converts a whole page at once into a list sized to the page, with every asset parented to
     * the context given at construction. Unlike adapt, this path also hands the StaticFile bean
     * itself to CRStaticFile.
     */
    protected List adaptPage(List page) throws ApplicationException {
        ArrayList assets = new ArrayList(page.size());
        IHierarchicalObject context = (IHierarchicalObject) getContext();
        for (Iterator iter = page.iterator(); iter.hasNext();) {
            StaticFile sf = (StaticFile) iter.next();
            assets.add(new StaticFileAssociationAsset(context, new CRStaticFile(sf, getRecordBundle(sf, isScheduledPublishEnabled))));
        }
        return assets;
    }

    /**
     * Converts a single element, building the CRStaticFile from the bundle alone.
     */
    protected Object adapt(Object object) throws ApplicationException {
        return new StaticFileAssociationAsset((IHierarchicalObject) getContext(),
                new CRStaticFile(getRecordBundle((StaticFile) object, isScheduledPublishEnabled)));
    }
    
    private static final StaticFileBundle getRecordBundle(StaticFile sf, boolean isScheduledPublishEnabled) throws ApplicationException {
        try {
            ListViewStaticFileBundle bundle = new ListViewStaticFileBundle();
            // The metadata supplies the object type display name and the publish status code.
            ManagedObjectMetaData metaData = ObjectOpener.getMap(sf).getMetaData();
            ManagedObjectVCMRef vcmref = sf.getContentManagementId();
            // Both the id and the object type are taken from the content-management ref.
            bundle.setId(vcmref.getObjectId());
            bundle.setName(sf.getName());
            bundle.setObjectType(vcmref.getObjectId().getObjectType());
            bundle.setCreationTime(sf.getCreationTime());
            bundle.setCreator(sf.getCreator());
            bundle.setLastModTime(sf.getLastModTime());
            bundle.setLastModifier(sf.getLastModifier());
            bundle.setAcl(ObjectOpener.getAcl(sf));
            bundle.setProjectPath(sf.getProjectPath());
            // The status is stored in its string form.
            bundle.setStatus(sf.getManagedObjectStatus().toString());
            bundle.setObjectTypeDisplayName((String) metaData
                    .getOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME));
            bundle.setPublishStatusCode(metaData.getPublishStatus());
            // The dates are copied only when scheduled publishing is on; otherwise they stay at
            // the bundle's defaults.
            if(isScheduledPublishEnabled) {
                bundle.setPublishDate(sf.getPublishDate());
                bundle.setUnpublishDate(sf.getUnpublishDate());
            }
            return bundle;
            
        } catch (AuthorizationException e) {
            // Only AuthorizationException is converted; an ApplicationException from other calls
            // passes straight through.
            throw ApplicationException.getOne(sf, e);
        }
    }
}
