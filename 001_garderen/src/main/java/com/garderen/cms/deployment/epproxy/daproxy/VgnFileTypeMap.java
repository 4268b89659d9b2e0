package com.garderen.cms.deployment.epproxy.daproxy;

import java.io.File;

import javax.activation.FileTypeMap;

/**
 * This FileTypeMap returns the same predetermined content type for every file.
 * 
 */
public class VgnFileTypeMap extends FileTypeMap
{
 /**
  * Every file maps to this type regardless of name or extension, so content is always treated as
  * opaque bytes.
  */
 private static String defaultType =
   "application/octet-stream";

 public VgnFileTypeMap()
 {
 }

 public String getContentType(File f)
 {
   return defaultType;
 }

 public String getContentType(String filename)
 {
   return defaultType;
 }

}
