/*
 * Adds nothing of its own: content-instance translations use the inherited content-item steps
 * unchanged.
 */
package com.garderen.as.common.util.mlc;

public class ContentInstanceTranslationBuilder extends ContentItemTranslationBuilder {
}
