/*
 * Declares an empty metadata type with no fields or methods.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

public class AssetContentInfo {
}
