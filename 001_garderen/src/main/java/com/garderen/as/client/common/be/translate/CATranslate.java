/*
 * Translates one content item into one target locale as a clone action. execute loads the source
 * by its content management id, stops with message 136 unless it is a ContentItem, resolves the
 * target locale, and reuses the first existing translation for that locale in the source's
 * translation group if there is one. Otherwise it either starts a translation workflow or prepares
 * and commits a translation directly. When a site id is given, it then builds an unapproved
 * content instance page for the new item from the source item's page in that site. The new object
 * id, the message object and its arguments are left on the action for the caller to read.
 */
package com.garderen.as.client.common.be.translate;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteCloneAction;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.ext.templating.client.builder.VgnExtContentInstancePageBuilder;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;

import java.util.List;
import java.util.Map;

public class CATranslate extends ConcreteCloneAction {

    private static final long serialVersionUID = 4127443070777072972L;

    /**
     * Selects the workflow path (true) or the direct prepare-and-commit path (false) in execute,
     * and also which success message is chosen.
     */
    private boolean launchTranslationWorkflow;
    private String targetLanguageId;
    /**
     * Optional; null skips generating the translated content instance page.
     */
    private String siteId;

    public CATranslate(String sourceObjectId,
                       String targetLanguageId,
                       String siteId,
                       boolean launchTranslationWorkflow) {
        super(sourceObjectId);
        setTargetLanguageId(targetLanguageId);
        setLaunchTranslationWorkflow(launchTranslationWorkflow);
        setSiteId(siteId);
    }

    public void defineParamTypes() {
    }

    /**
     * Returns true only when a new content item was created. It returns false when an existing
     * translation is reused, when the workflow path creates nothing, when the locale is not found,
     * when the source is not a ContentItem, or when an ASException is caught.
     */
    protected boolean execute(String user, Map<String, Object> params) throws ApplicationException, ValidationException, AuthorizationException {

        boolean ret = false;

        try {

            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getSourceObjectId());
            ManagedObject mo = ManagedObject.findByContentManagementId(vcmRef);

            // isInstance is also false for a null result, so a source id that finds nothing takes
            // the message 136 branch.
            if (ContentItem.class.isInstance(mo)) {

                AsLocaleRef asLocaleRef = new AsLocaleRef(getTargetLanguageId());
                AsLocale asLocale = AsLocale.findById(asLocaleRef);

                // An unknown locale leaves the id, message and arguments untouched and returns
                // false.
                if (asLocale != null) {

                    // Check if a translation already exists in the translation group.
                    TranslationGroupRef translationGroupRef = mo.getTranslationGroupId();

                    boolean keepGoing = true;

                    if (translationGroupRef != null) {
                        List<ManagedObjectVCMRef> familyMembers = TranslationGroup.getTranslationsByLocale(translationGroupRef, asLocaleRef);
                        // When several translations exist for the locale, only the first is used.
                        if (familyMembers.size() > 0) {
                            // With keepGoing false, no item is created and ret stays false, but
                            // the message and its arguments below are still set.
                            keepGoing = false;
                            // Use the first existing translation for this locale.
                            setNewObjectId(familyMembers.get(0).getId());
                        }
                    }

                    if (keepGoing) {
                        // Since this is an asset, we will assume it is a content item.
                        ContentItem ci = null;
                        // The workflow path needs the object type to define a translation workflow
                        // and the source to have a locale. If the flag is set but either is
                        // missing, neither branch runs, ci stays null and no new id is set.
                        if (isLaunchTranslationWorkflow() && mo.getObjectType().getData().getWorkflowTranslate() != null && mo.getLocale() != null) {
                            ci = ContentItem.createTranslationByWorkflow(vcmRef, asLocaleRef);
                        } else if (!isLaunchTranslationWorkflow()) {
                            // The group id is set before commit so the committed translation joins
                            // the source's existing group rather than starting a new one.
                            ci = ContentItem.prepareTranslation(vcmRef, asLocaleRef);
                            // It isn't a new translation set, so set the existing one.
                            if (translationGroupRef != null) {
                                ci.setTranslationGroupId(translationGroupRef);
                            }
                            ci.commit();
                        }

                        if (ci != null) {
                            String ciId = ci.getContentManagementId().getId();

                            // this block of code is used to generate the translated content instance pages in the site where translation has been
                            // initiated.
                            String siteId = getSiteId();
                            if (siteId != null) {
                                ManagedObject site = Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));
                                if (site instanceof Site) {
                                    // Looks up the page of the source item in that site, not the
                                    // new item. Its builder is then pointed at the translated item
                                    // and locale to produce the copy.
                                    ContentInstancePage ciPage = ContentInstancePage.findBySiteAndContentInstanceId(site.getManagedObjectRef().toString(), mo.getContentManagementId().getId());
                                    if (ciPage != null) {
                                        // The cast requires the builder for this page to be a
                                        // VgnExtContentInstancePageBuilder; any other builder
                                        // raises ClassCastException, which the catch below does
                                        // not handle.
                                        VgnExtContentInstancePageBuilder ciPageBuilder = (VgnExtContentInstancePageBuilder)BuilderFactory.getInstance(ciPage.getContentManagementId());
                                        ciPageBuilder.setContentInstanceId(ciId);
                                        ciPageBuilder.setComponentLocale(asLocaleRef);
                                        // Clearing both dates and forcing UNAPPROVED means the
                                        // copied page carries none of the source page's publish
                                        // dates or approval status.
                                        ciPageBuilder.setPublishDate(null);
                                        ciPageBuilder.setUnpublishDate(null);
                                        ciPageBuilder.setManagedObjectStatus(ManagedObjectStatus.UNAPPROVED);
                                        ContentInstancePage ciTranslatedPage = ciPageBuilder.build();
                                        ciTranslatedPage.commit();
                                    }
                                }
                            }

                            // Set only after the page step, so an ASException there replaces it
                            // with an empty id in the catch.
                            setNewObjectId(ciId);
                            ret = true;
                        }
                    }

                    // Set message params.

                    if (isLaunchTranslationWorkflow()) {
                        // Message 132 (workflow) or 131 (direct) is picked by the flag alone, even
                        // when an existing translation was reused. Arguments follow in order: type
                        // display name, item name, source locale, target locale.
                        setMsgObject(BEMsg.getMsgObject("132"));
                    } else {
                        setMsgObject(BEMsg.getMsgObject("131"));
                    }
                    addToMsgArgs(mo.getObjectType().getData().getDisplayName());
                    addToMsgArgs(mo.getName());
                    // A source with no locale contributes an empty string as its locale argument.
                    String sourceLocale = "";
                    AsLocaleRef sourceLocaleRef = mo.getLocale();
                    if (sourceLocaleRef != null) {
                        sourceLocale = sourceLocaleRef.getJavaLocale().toString();
                    }
                    addToMsgArgs(sourceLocale);
                    addToMsgArgs(asLocaleRef.getJavaLocale().toString());
                }
            }
            else {
                // The source object is not a content item.
                setNewObjectId("");
                setMsgObject(BEMsg.getMsgObject("136"));
                setMsgArgs(null);
            }
        }
        catch (ASException e) {
            // Every ASException clears the new id and arguments and uses the exception's own
            // message object.
            setNewObjectId("");
            setMsgObject(e.getMsgObject());
            setMsgArgs(null);
            ret = false;
        }

        return ret;
    }

    public String getTargetLanguageId() {
        return targetLanguageId;
    }

    public void setTargetLanguageId(String targetLanguageId) {
        this.targetLanguageId = targetLanguageId;
    }

    public boolean isLaunchTranslationWorkflow() {
        return launchTranslationWorkflow;
    }

    public void setLaunchTranslationWorkflow(boolean launchTranslationWorkflow) {
        this.launchTranslationWorkflow = launchTranslationWorkflow;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
