package com.garderen.translate;

/**
 * Marker interface for constant translatable objects.
 */
public interface ITranslatableConst extends ITranslatable
{}
