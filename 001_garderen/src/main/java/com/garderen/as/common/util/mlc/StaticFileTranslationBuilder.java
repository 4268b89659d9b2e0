/*
 * Gives a static-file translation a file name base tagged with the target locale code, after the
 * inherited content-item steps have run. Any suffix of the source's own locale is stripped first,
 * so translating a file that is already a translation swaps its suffix instead of stacking a
 * second one.
 */
package com.garderen.as.common.util.mlc;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;

public class StaticFileTranslationBuilder extends ContentItemTranslationBuilder {

    /**
     * Separator placed between the file name base and the locale code, both when stripping and
     * when appending.
     */
    private static final char LOCALE_CODE_DELIMITER = '-';

    protected void setProperties(ManagedObject translation) 
    throws ApplicationException,
           AuthorizationException,
           ValidationException
    {
        super.setProperties(translation);
        setPlacementPath((StaticFile) translation);
    }

    protected void setPlacementPath(StaticFile translation) 
    throws ApplicationException,
           ValidationException
    {
        AsLocale locale = getLocale();
        
        // Without a target locale the file name base stays as cloned from the source.
        if (locale == null) return;
        
        StaticFile source = (StaticFile) getSourceManagedObject();
        String sourceFileNameBase = source.getFileNameBase();
        AsLocaleRef sourceLocaleRef = source.getLocale();
        // The source suffix can be stripped only when the source has a locale that resolves;
        // otherwise the whole base name is kept.
        if (sourceLocaleRef != null) {
            AsLocale sourceLocale = sourceLocaleRef.getAsLocale();
            if (sourceLocale != null) {
                String sourceLocaleCode = LOCALE_CODE_DELIMITER + sourceLocale.formatLocaleCode(true);
                // Example: a source base "report-X", where X is the source locale's formatted
                // code, loses "-X" and, for a target code Y, becomes "report-Y". A base without
                // that suffix, such as "report", also becomes "report-Y".
                if (sourceFileNameBase.endsWith(sourceLocaleCode)) {
                    sourceFileNameBase = sourceFileNameBase.substring(0, sourceFileNameBase.length() - sourceLocaleCode.length());
                }
            }
        }
        
        StringBuilder fileNameBase = new StringBuilder(sourceFileNameBase);
        
        fileNameBase.append(LOCALE_CODE_DELIMITER);
        fileNameBase.append(locale.formatLocaleCode(true));

        translation.setFileNameBase(fileNameBase.toString());
    }
}
