/*
 * Caches the Class objects for IndexingConfigDocument and IndexingConfig, which their type fields
 * use to reach the class loader holding the compiled schema.
 */
package com.garderen.as.client.common.xmlbeans;

class IndexingConfigDocumentLoader
{

    /** Cached class of IndexingConfigDocument. */
    static Class indexingConfigDocumentClass;

    /** Cached class of IndexingConfigDocument.IndexingConfig. */
    static Class indexingConfigClass;

    static Class classForName(java.lang.String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                // initCause returns Throwable, so the outer catch rethrows it as-is, keeping
                // ClassNotFoundException as the cause.
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
