package com.garderen.translate;

/**
 * Marker interface for translatable bundles.
 */
public interface ITranslatableBundle extends ITranslatable
{}
