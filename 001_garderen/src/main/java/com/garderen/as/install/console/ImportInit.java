/*
 * Base for console init steps that load packaged archives: subclasses list file paths through
 * getImportFiles and pass each one to importPackage. importPackage opens the file as a package,
 * starts the import, and advances it in slices until none remain. It then finishes the import and
 * writes the result report to standard output.
 */
package com.garderen.as.install.console;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public abstract class ImportInit implements IConsoleInit
{

  public static final String IMPORTS_DIR = "imports";

  // assumes the file is a package

  protected void importPackage(String fileName, boolean overwrite)
      throws ApplicationException, ValidationException, IOException
  {

    File importPkg = new File(fileName);
    ImportExportOps ieOps = new ImportExportOps();
    PkgFile pf = new PkgFile(importPkg, false);
    ImportPkgControl ictrl = new ImportPkgControl();
    ictrl.setResultsLevel(3);

    if (overwrite)
    {
      ictrl.setConflictPolicy(1);
    }

    ieOps.startImport(pf, ictrl);

    // finishImport is reached only after continueImport returns zero or less.
    while (ieOps.continueImport(500) > 0)
      ; // spin monitor

    // spin until we are DONE!
    ImportExportResult ier = ieOps.finishImport();
    Writer writer = null;

    writer = new BufferedWriter(new OutputStreamWriter(System.out));

    // The writer is flushed but not closed, because closing it would also close System.out.
    ier.write(writer);
    writer.flush();

  }

  protected abstract String[] getImportFiles();

}
