/*
 * Holds two fixed request path strings, one under /trash and one under /assets, shared as
 * constants.
 */
package com.garderen.wmm.video.model.advancedvideo;

/**
 * Constants class
 */
public class AdvancedVideoConstants {
  
  public static final String ACTION_DELETE_FROM_TRASH = "/trash/DeleteFromTrash";
  public static final String ACTION_ASSET_TRANSCODE_PROGRESS = "/assets/GetTranscodeProgress";
 
}
