package com.garderen.as.client.common.wrapper;

import java.io.Serializable;

/**
 * A file found for an object by a resolver: the id of the object it came from, and either its
 * placement path (a file in the repository) or an external URL (with an external id) for a file
 * kept elsewhere.
 */
public class WrappedFile implements Serializable {

    private static final long serialVersionUID = 1L;

    private final transient IThumbnailResolver thumbnailResolver;
    private final String sourceId;
    private String placementPath;
    private String externalUrl;
    private String externalId;

    /**
     * A file found by the resolver; its source id is the resolver's.
     */
    public WrappedFile(IThumbnailResolver resolver) {
        this.thumbnailResolver = resolver;
        this.sourceId = resolver == null ? null : resolver.getSourceId();
    }

    public IThumbnailResolver getThumbnailResolver() {
        return thumbnailResolver;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPlacementPath() {
        return placementPath;
    }

    public void setPlacementPath(String placementPath) {
        this.placementPath = placementPath;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * Where the file is: its external URL when it has one, else its placement path.
     */
    public String getSource() {
        return externalUrl != null && externalUrl.length() > 0 ? externalUrl : placementPath;
    }

    public String toString() {
        return getSource();
    }
}
