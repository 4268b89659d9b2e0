package com.garderen.patch.server.common;

import java.io.File;
import java.util.Comparator;
import java.util.Formatter;

/**
 * This is a special comparator for ordering Patch JARs within a ZIP file. 
 * A simple String comparison yields, of course:
 *    patch_discussions_9_4_32_x.jar
 *    patch_discussions_9_4_8_x.jar
 * Based on comparison of string "32" and "8" , "32" will incorrectly
 * preceed "8".
 * 
 * This class implements the workaround of padding each "_"-separated
 * component of the name to a fixed width (format %1$3s) and by doing so,
 * patches will be properly sorted by their version numbers.
 *
 */

public class PatchFileComparator 
implements Comparator<File>{

  /**
   * Right-justifies each field to width 3 and ends it with "|". For example, "8" becomes "  8|"
   * and "32" becomes " 32|". A space sorts before a digit, so 8 orders before 32. Fields longer
   * than 3 characters are not cut, so a number with 4 or more digits would order by plain text.
   */
  private final String NORMALIZED_FIELD = "%1$3s|";
  private final String FILE_NAME_FIRST_PART = "patch_";

  public int compare(File f1,
                     File f2) {
    
    String name1 = normalizedPrefix(f1);
    String name2 = normalizedPrefix(f2);

    return name1.compareTo(name2);
  }

  private String normalizedPrefix(File f)
	{
		// The name is lowercased so that case does not change the order.
		String name = f.getName().toLowerCase();
		/*
		 * Strip out the extension.
		 */
		int idx = name.lastIndexOf(".");
		if (idx != -1)
			name = name.substring(0, idx);
		/*
		 * Should start with the FILE_NAME_FIRST_PART, but just in
		 * case it doesn't.
		 */
		int sharedPrefixPos = name.indexOf(FILE_NAME_FIRST_PART);
		// Anything before the first "patch_" is dropped. A name that has no "patch_" is compared
		// in full.
		String uniquePrefix=(sharedPrefixPos==-1) ?
		                    name :
		                    name.substring(sharedPrefixPos);
							
		StringBuilder suffixNormalized = new StringBuilder();
		Formatter formatter = new Formatter(suffixNormalized);
		
		String[] fields = uniquePrefix.split("_");
        for (String s : fields) 
          formatter.format(NORMALIZED_FIELD,s);
		return (suffixNormalized.toString());
	}
}
