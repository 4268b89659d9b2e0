package com.garderen.as.server.persist.json;

/**
 * The <code>ContentInstanceHandler</code> class is used to transform a JSONObject instance into a
 * content instance object.<br />
 *
 */
public class ContentInstanceHandler extends ContentItemHandler {
}
