package com.garderen.wmm.video.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A video to upload to a video store: its title, the file holding it, and the tags (strings) to
 * give it.
 */
public class NewVideoAsset {

   private final String title;
   private final File file;
   private final List tags = new ArrayList();

   public NewVideoAsset( String title, File file ) {
      this.title = title;
      this.file = file;
   }

   public String getTitle() {
      return title;
   }

   public File getFile() {
      return file;
   }

   public List getTags() {
      return tags;
   }

} // end class
