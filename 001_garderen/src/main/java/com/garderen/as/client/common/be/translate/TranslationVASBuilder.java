/*
 * Builds and starts a background virtual action sequence that translates each given source into
 * each given target language. Source ids that are not valid GUIDs, or whose objects are not
 * ContentItems, are skipped without a message. Every remaining source and language pair becomes
 * one VATranslate step. A valid site id is stored in the sequence data map under SITE_ID, the same
 * key VATranslate reads from its parameter map. The returned operation id identifies the sequence.
 */
package com.garderen.as.client.common.be.translate;

import com.garderen.as.client.common.OmnibusOpDef;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;

public class TranslationVASBuilder {

    public static final String TYPE_NAME = "Translate";
    /**
     * Must keep the same spelling as the literal key VATranslate reads.
     */
    public static final String SITE_ID = "siteId";

    /**
     * Example: two valid content items and three target languages give six steps, with ids such as
     * "<sourceId>-<languageId>". chunkSize and chunkInterval are passed unchanged to the
     * background run.
     */
    public static String createNewTranslations(String[] sourceIds,
                                               String[] targetLanguageIds,
                                               String siteId,
                                               boolean launchTranslationWorkflow,
                                               int chunkSize,
                                               int chunkInterval) throws ApplicationException,
            ValidationException,
            AuthorizationException {

        String opId = VirtualActionSequence.generateId();
        VirtualActionSequence vas = new VirtualActionSequence(opId, TYPE_NAME);
        // An invalid or null site id is simply not stored, so no site id is put in the data map.
        if (GUID.isValid(siteId)) {
            vas.getDataMap().put(SITE_ID, siteId);
        }

        for (String sourceId : sourceIds) {
            if (GUID.isValid(sourceId)) {
                // Get object
                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(sourceId), RequestParameters.getImmutableInstanceTopRelationOnly());
                if (ContentItem.class.isInstance(mo)) {
                    for (String targetLanguageId : targetLanguageIds) {

                        AsLocale locale = AsLocale.findById(new AsLocaleRef(targetLanguageId));
                        // The step label uses the locale's name when the locale is found,
                        // otherwise the raw language id.
                        VirtualActionStep step = vas.createStep(sourceId + "-" + targetLanguageId, CustomerMsg.getMsgObject(mo.getName() + ": " + (locale != null ? locale.getName() : targetLanguageId)));

                        vas.add(new VATranslate(sourceId, targetLanguageId, launchTranslationWorkflow, step));
                    }
                }
            }
        }

        // Make the VAS verbose (this allows messages from CAs to be output)
        vas.setProperty("beVerbose", true);

        // Started only after all steps are added; the method returns without waiting for them.
        vas.runBackgroundOperation(OmnibusOpDef.getDefaultDisplayName(TYPE_NAME), chunkSize, chunkInterval);

        return opId;
    }

}
