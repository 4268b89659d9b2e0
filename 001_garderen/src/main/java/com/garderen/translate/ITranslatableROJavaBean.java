package com.garderen.translate;

/**
 * Marker interface for read-only translatable java beans.
 */
public interface ITranslatableROJavaBean extends ITranslatable
{}
