package com.garderen.cms.client.ejb;

/**
 * File record item local object reference.
 */
public interface FileRecItemLocal extends RecordItemLocal {
  /**
   * Lookup name for the local file record item view.
   */
  String JNDI_NAME = "vignette.ejb.cms.FileRecItem";
  String TYPE_CODE = "FLRC";

  /**
   * Longest placement path length a file record item allows: 255.
   */
  public static final int MAX_PLACEMENT_PATH_LENGTH = 255;
}
