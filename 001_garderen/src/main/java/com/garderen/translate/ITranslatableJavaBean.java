package com.garderen.translate;

/**
 * Marker interface for implementations of ITranslatableJavaBean.
 */
public interface ITranslatableJavaBean extends ITranslatable
{}
