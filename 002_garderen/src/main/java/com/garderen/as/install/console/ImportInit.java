/*
 * Base for install steps that import package files. A subclass lists file paths through
 * getImportFiles and calls importPackage for each. importPackage runs one import to completion and
 * writes its result report to standard output. With overwrite, conflict policy 1 is set; otherwise
 * the control object keeps its default policy.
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
	
	protected void importPackage(String fileName, boolean overwrite)
		throws ApplicationException, ValidationException, IOException
	{
		File importPkg = new File(fileName);
		ImportExportOps ieOps = new ImportExportOps();

		PkgFile pf = new PkgFile(importPkg, false);
		ImportPkgControl ictrl = new ImportPkgControl();
		// Report detail level 3 is requested for the result written out below.
		ictrl.setResultsLevel(3);
		if (overwrite)
		{
			ictrl.setConflictPolicy(1);
		}

		// The import is started, then continueImport is called with 500 repeatedly while it
		// returns a positive number, and finishImport collects the result.
		ieOps.startImport(pf, ictrl);

		while (ieOps.continueImport(500) > 0);

		ImportExportResult ier = ieOps.finishImport();

		Writer writer = null;
		try
		{
			writer = new BufferedWriter(new OutputStreamWriter(System.out));
			ier.write(writer);

		}
		finally
		{
			// The writer is flushed, not closed, so System.out stays open for later steps. The
			// finally block runs even when write fails.
			if (writer != null)
				writer.flush();
		}
	}
	/**
	 * @return String[] - paths of the import zip files
	 */	
	protected abstract String[] getImportFiles();	
}
