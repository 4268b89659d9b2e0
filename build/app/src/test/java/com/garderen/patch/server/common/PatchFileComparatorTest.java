package com.garderen.patch.server.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Patch jars apply in version order: each "_"-separated part of the name compares as a number.
 */
public class PatchFileComparatorTest
{
   @Test
   public void ordersPatchJarsByVersionParts()
   {
      List<File> jars = Arrays.asList(new File("patch_discussions_9_4_32_x.jar"),
                                      new File("PATCH_discussions_9_4_8_x.jar"),
                                      new File("patch_discussions_9_3_40_x.jar"));
      jars.sort(new PatchFileComparator());
      assertEquals(Arrays.asList(new File("patch_discussions_9_3_40_x.jar"),
                                 new File("PATCH_discussions_9_4_8_x.jar"),
                                 new File("patch_discussions_9_4_32_x.jar")), jars);
   }
}
