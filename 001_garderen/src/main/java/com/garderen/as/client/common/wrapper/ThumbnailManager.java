package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.util.GUID;

import java.io.Serializable;

/**
 * Builds and parses the uris the thumbnail filter serves.
 * <ul>
 * <li>direct: <code>/cache/&lt;id&gt;/&lt;size&gt;.&lt;format&gt;</code>, the id of the image itself (static file,
 * object with an external url, or an item of a content provider);</li>
 * <li>indirect: <code>/&lt;id&gt;/&lt;size&gt;.&lt;format&gt;</code>, the id of an object whose thumbnail is looked up
 * when the uri is requested; its prefix <code>/&lt;id&gt;</code> takes the size and format appended;</li>
 * <li><code>/clear</code>: clears the thumbnail cache.</li>
 * </ul>
 */
public class ThumbnailManager {

    /** Path segment of direct uris (the filter redirects indirect uris there). */
    public static final String CACHE = "cache";

    /** Path of the directive that clears the cache. */
    public static final String CLEAR_DIRECTIVE = "/clear";

    private static final ThumbnailManager instance = new ThumbnailManager();

    public static ThumbnailManager getInstance() {
        return instance;
    }

    public static boolean isClearDirective(String uri) {
        return CLEAR_DIRECTIVE.equals(uri);
    }

    /**
     * The indirect uri prefix of an object's thumbnail: the filter finds the thumbnail from the
     * id, so the object type is not part of the uri. Null for a null ref.
     */
    public Uri getUriPrefix(ManagedObjectVCMRef ref, ObjectTypeRef objectTypeRef) {
        if (ref == null || ref.getId() == null) {
            return null;
        }
        return new Uri(ref.getId(), false, null, null);
    }

    /**
     * A thumbnail uri: id, whether it is direct, and size and format (both null for a prefix).
     */
    public static class Uri implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String id;
        private final boolean direct;
        private final ThumbnailSize size;
        private final ThumbnailFormat format;

        private Uri(String id, boolean direct, ThumbnailSize size, ThumbnailFormat format) {
            this.id = id;
            this.direct = direct;
            this.size = size;
            this.format = format;
        }

        /**
         * The direct uri of an image; a null size gives MEDIUM, a null format the default format.
         */
        public static Uri get(GUID imageId, ThumbnailSize size, ThumbnailFormat format) {
            if (imageId == null) {
                return null;
            }
            return new Uri(imageId.getId(), true, size == null ? ThumbnailSize.MEDIUM : size,
                    format == null ? ThumbnailFormat.DEFAULT : format);
        }

        /**
         * The direct uri of an item of a content provider, by its item id string.
         */
        public static Uri get(com.garderen.as.server.pluggable.service.content.ItemId itemId, ThumbnailSize size,
                ThumbnailFormat format) {
            if (itemId == null) {
                return null;
            }
            return new Uri(itemId.toString(), true, size == null ? ThumbnailSize.MEDIUM : size,
                    format == null ? ThumbnailFormat.DEFAULT : format);
        }

        /**
         * Parses a request path; null if it is no complete thumbnail uri.
         */
        public static Uri fromString(String uri) {
            if (uri == null || !uri.startsWith("/")) {
                return null;
            }
            String path = uri.substring(1);
            boolean direct = path.startsWith(CACHE + "/");
            if (direct) {
                path = path.substring(CACHE.length() + 1);
            }
            int slash = path.lastIndexOf('/');
            if (slash <= 0) {
                return null;
            }
            String file = path.substring(slash + 1);
            int dot = file.lastIndexOf('.');
            if (dot < 0) {
                return null;
            }
            ThumbnailSize size = ThumbnailSize.fromUriString(file.substring(0, dot));
            ThumbnailFormat format = ThumbnailFormat.fromUriString(file.substring(dot + 1));
            if (size == null || format == null) {
                return null;
            }
            return new Uri(path.substring(0, slash), direct, size, format);
        }

        public String getId() {
            return id;
        }

        /**
         * The id as a GUID; null for an item id.
         */
        public GUID getGuid() {
            return isItemId() ? null : new GUID(id);
        }

        /**
         * Whether the id is the id of an item of a content provider rather than an object id.
         */
        public boolean isItemId() {
            return !GUID.isValid(id);
        }

        public boolean isDirect() {
            return direct;
        }

        /**
         * Indirect uris follow the object's current thumbnail, so what they lead to may change.
         */
        public boolean isDynamic() {
            return !direct;
        }

        public ThumbnailSize getSize() {
            return size;
        }

        public ThumbnailFormat getFormat() {
            return format;
        }

        public String getUri() {
            StringBuilder sb = new StringBuilder();
            if (direct) {
                sb.append('/').append(CACHE);
            }
            sb.append('/').append(id);
            if (size != null) {
                sb.append('/').append(size.getUriString()).append('.').append(format.getUriString());
            }
            return sb.toString();
        }

        public String toString() {
            return getUri();
        }
    }
}
