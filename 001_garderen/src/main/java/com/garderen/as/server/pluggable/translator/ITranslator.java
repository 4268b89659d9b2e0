package com.garderen.as.server.pluggable.translator;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Locale;
import java.util.Properties;

public interface ITranslator {
    public void init(Properties serviceProps) throws ValidationException, ApplicationException;

    /**
     * Translates the input text into target locale.
     * @param text Text to translate.
     * @param targetLocale The target locale.
     * @return The translated text.
     * @throws ApplicationException An application exception .
     */
    public String translate(String text, Locale duplicateLocale, Locale targetLocale)
            throws ApplicationException;
}
