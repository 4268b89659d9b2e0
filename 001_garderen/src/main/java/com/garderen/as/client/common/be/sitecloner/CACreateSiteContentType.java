/*
 * Copies a source site's content type settings onto a target site by building a new
 * SiteContentType record, pointing it at the target site and committing it. execute first resolves
 * the source site's SiteContentType and the target Site from the two ID parameters, and returns
 * false without writing anything if either lookup yields null. Content type associations come from
 * two passes. When cloneTemplatingAssets is true, the first pass adds the source content types
 * whose Java class is a VgnExtTemplatingObject subtype. The second pass adds the valid IDs in
 * selectedContentTypeList that resolve to content type refs. Display view bindings are filtered
 * against the same two lists and copied only when cloneTemplatingAssets is true; otherwise they
 * are set to null.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.SiteContentTypeBuilder;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CACreateSiteContentType extends ConcreteAction implements SiteCloneConstants {

    private static final long serialVersionUID = -2417458794508085198L;

    @Override
    public void defineParamTypes() {
        // execute null-checks both parameters declared here with false, so either may be absent;
        // the two site IDs declared with true are read and cast without a null check.
        defineParamType("selectedContentTypeList", List.class, false);
        defineParamType("targetSiteId", String.class, true);
        defineParamType("sourceSiteId", String.class, true);
        defineParamType("cloneTemplatingAssets", Boolean.class, false);
    }

    @Override
    protected boolean execute(final String user, final Map<String, Object> inputParams) throws ApplicationException, ValidationException, AuthorizationException {
        try {
            // Stays false unless both lookups succeed and the commit is reached, so a missing
            // source record or target site gives false rather than an exception.
            boolean ret = false;

            final ManagedObjectVCMRef sourceSiteVCMRef = new ManagedObjectVCMRef((String) inputParams.get("sourceSiteId"));
            // The source ID must resolve to a SiteRef; a reference of any other kind fails this
            // cast with ClassCastException.
            final SiteRef sourceSiteRef = (SiteRef) sourceSiteVCMRef.asManagedObjectRef();
            final SiteContentType sourceSiteContentType = SiteContentType.findBySite(sourceSiteRef);

            if (sourceSiteContentType != null) {
                final Site targetSite = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef((String) inputParams.get("targetSiteId")));

                if (targetSite != null) {
                    // Records the target site name as a message argument for this action before
                    // any building starts.
                    addToMsgArgs((targetSite.getData().getName()));

                    // The factory is keyed by the source record's content management ID and its
                    // result is cast to SiteContentTypeBuilder; both association arrays are set on
                    // it explicitly before build.
                    final SiteContentTypeBuilder builder = (SiteContentTypeBuilder) BuilderFactory.getInstance(sourceSiteContentType.getContentManagementId());
                    final List<SiteContentTypeAssocData> contentTypeAssocs = new ArrayList<SiteContentTypeAssocData>();
                    final List<SiteDisplayViewAssocData> displayViewAssocs = new ArrayList<SiteDisplayViewAssocData>();
                    // IDs of the templating content types taken over from the
                    // source site.
                    final List<String> cpsTypeList = new ArrayList<String>();

                    final Boolean cloneTemplatingAssets = (Boolean) inputParams.get("cloneTemplatingAssets");
                    // Only a non-null true runs the templating pass; null and false both skip it
                    // and leave cpsTypeList empty, so the display view filter then relies on the
                    // selected list alone.
                    if ((cloneTemplatingAssets != null) && cloneTemplatingAssets) { // "All"
                                                                                    // case
                        final Collection<ContentTypeRef> contentTypeRefs = SiteContentType.getContentTypes(sourceSiteContentType);
                        for (final ContentTypeRef contentTypeRef : contentTypeRefs) {
                            final ContentType ct = contentTypeRef.getContentType();
                            // Only add content type if its managed class
                            // is a subtype of VgnExtTemplatingObject.
                            try {
                                // Class.forName must load the class named by the content type; a
                                // class that cannot be loaded, or any other exception in this
                                // block, drops just this content type through the catch below.
                                if (VgnExtTemplatingObject.class.isAssignableFrom(Class.forName(ct.getData().getJavaClassName()))) {
                                    final SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
                                    sctad.setContentTypeId(contentTypeRef);
                                    contentTypeAssocs.add(sctad);
                                    // Add translation data to simplify lookup
                                    // incorporating original ID.
                                    cpsTypeList.add(ct.getId().getId());
                                }
                            } catch (final Exception ignore) {
                                // content types whose class cannot be checked are skipped
                            }
                        }
                    }

                    // The cast does not check element types; the loop below treats each element as
                    // a String, so a non-String element fails there with ClassCastException.
                    final List<String> selectedContentTypeList = (List<String>) inputParams.get("selectedContentTypeList");
                    if ((selectedContentTypeList != null) && (selectedContentTypeList.size() > 0)) {

                        // Selected IDs are appended after the templating ones with no
                        // deduplication, so an ID picked up by both passes gets two association
                        // entries.
                        for (final String ctId : selectedContentTypeList) {
                            // Strings failing GUID.isValid are skipped silently, and the
                            // ContentTypeRef check below skips references to other object types.
                            if (GUID.isValid(ctId)) {
                                final ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(ctId);
                                // A valid ID whose reference is not an ObjectTypeRef fails this
                                // cast with ClassCastException before the ContentTypeRef test.
                                final ObjectTypeRef objectTypeRef = (ObjectTypeRef) vcmRef.asManagedObjectRef();
                                if (ContentTypeRef.class.isInstance(objectTypeRef)) {
                                    final SiteContentTypeAssocData sctad = new SiteContentTypeAssocData();
                                    sctad.setContentTypeId((ContentTypeRef) objectTypeRef);
                                    contentTypeAssocs.add(sctad);
                                }
                            }
                        }
                    }

                    if ((cloneTemplatingAssets != null) && (cloneTemplatingAssets)) {
                        final SiteDisplayViewAssocData[] sdvadArray = sourceSiteContentType.getData().getDisplayViewAssocs();
                        for (final SiteDisplayViewAssocData sdvad : sdvadArray) {
                            final String providerName = sdvad.getProviderName();
                            final String contentType = sdvad.getProviderContentType();
                            boolean doClone = false;
                            // The binding's content type string is matched in two forms: raw
                            // against the ct.getId() values collected above, and converted through
                            // ContentTypeRef to its VCM ID against the selected list, because
                            // selected entries are VCM IDs. Example: with selected list [A], a
                            // Local binding for A is kept, while a Local binding for B is kept
                            // only if B's class passed the templating test.
                            if ("Local".equals(providerName)) {
                                // If a source type spec'd by ID, don't match
                                // name!
                                final ContentTypeRef ctRef = new ContentTypeRef(contentType);
                                // A Local binding is kept when its content type is a templating
                                // type taken above, or when its ID is in the selected list. When
                                // no selected list was passed, only the templating match applies.
                                doClone = (cpsTypeList.contains(contentType) || ((selectedContentTypeList != null) && selectedContentTypeList.contains(ctRef.asManagedObjectVCMRef().getId())));
                            } else { // Add for all non-Local bindings
                                doClone = true;
                            }

                            if (doClone) {
                                // Builds a fresh binding and copies the five fields one by one, so
                                // the target list holds its own instances rather than the
                                // source's.
                                final SiteDisplayViewAssocData targetSdvad = new SiteDisplayViewAssocData();
                                targetSdvad.setProviderName(providerName);
                                targetSdvad.setProviderContentType(contentType);
                                targetSdvad.setMultiItem(sdvad.getMultiItem());
                                targetSdvad.setSingleItemDisplayViewId(sdvad.getSingleItemDisplayViewId());
                                targetSdvad.setMultiItemDisplayViewId(sdvad.getMultiItemDisplayViewId());
                                displayViewAssocs.add(targetSdvad);
                            }
                        }
                        // A presized toArray returns an empty array when every Local binding was
                        // filtered out, which differs from the null set when templating is off.
                        builder.setDisplayViewAssocs(displayViewAssocs.toArray(new SiteDisplayViewAssocData[displayViewAssocs.size()]));
                    } else {
                        builder.setDisplayViewAssocs(null);
                    }

                    // With templating off and no selection, this sets an empty array.
                    builder.setContentTypeAssocs(contentTypeAssocs.toArray(new SiteContentTypeAssocData[contentTypeAssocs.size()]));

                    final SiteContentType siteContentType = builder.build();
                    final SiteContentTypeData data = siteContentType.getData();
                    // Points the built record at the target site; setData then stores the changed
                    // data on the object before commit is called.
                    data.setSiteId(new SiteRef(targetSite));
                    siteContentType.setData(data);
                    siteContentType.commit();

                    ret = true;
                }
            }
            return ret;
        } catch (final RemoteException e) {
            // Only RemoteException is wrapped; ApplicationException, ValidationException and
            // AuthorizationException from the calls above pass through unchanged.
            throw ApplicationException.getOne(this, e);
        }
    }

    public MsgObject getMsgObject() {
        return BEMsg.getMsgObject("5");
    }

}
