/*
 * Rewrites each template file named on the command line in place, replacing include tags of the
 * form %INCLUDE_FILE=name% with the contents of the named file. createIncludeMap scans the
 * template line by line and collects tag-to-filename pairs. processIncludes then reads the whole
 * template body and reads each included file, escaping it according to the template's extension.
 * It substitutes each included body for its tag and writes the result back over the template. A
 * file is rewritten only when at least one tag was found, and the first ConfigException stops main
 * with exit status 1.
 */
package com.garderen.as.config.tools;

import com.garderen.config.client.common.ConfigException;
import com.garderen.util.StringUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class TemplateUtil {

	private static final String INCLUDE_DELIMITER = "%";
	private static final String INCLUDE_FILE_TAG = INCLUDE_DELIMITER
			+ "INCLUDE_FILE=";
	private static final String PROP_FILE_EXT = ".properties";
	private static final int BUF_SIZE = 4096;

	private static HashMap createIncludeMap(String template)
			throws ConfigException {
		HashMap includeMap = new HashMap();

		try {
			BufferedReader br = new BufferedReader(new FileReader(template));
			String line = br.readLine();

			while (line != null) {
				// Only the first tag on a line is found. For "a %INCLUDE_FILE=b.txt% c",
				// beginIndex is 2 and endIndex is the closing '%', which gives the tag
				// "%INCLUDE_FILE=b.txt%" and the filename "b.txt".
				int beginIndex = line.indexOf(INCLUDE_FILE_TAG);
				int endIndex = line.indexOf(INCLUDE_DELIMITER, beginIndex + 1);

				// When no tag is present, beginIndex is -1 and the search for endIndex starts at
				// 0, so a stray '%' can be found; this check rejects that case.
				if (beginIndex != -1 && endIndex != -1) {
					String tag = line.substring(beginIndex, endIndex + 1);
					beginIndex += INCLUDE_FILE_TAG.length();
					String filename = line.substring(beginIndex, endIndex);
					// The full tag text is the key, so identical tags repeated in a template
					// collapse into one entry.
					includeMap.put(tag, filename);
				}

				line = br.readLine();
			}

			br.close();
		} catch (FileNotFoundException fnfe) {
			throw new ConfigException("Template not found: " + template, fnfe);
		} catch (IOException ioe) {
			throw new ConfigException("Cannnot read template: " + template, ioe);
		}

		return includeMap;
	}

	private static String getTemplateBody(String template,
			boolean escNewline, boolean escPound) throws ConfigException {
		StringBuffer buffer = new StringBuffer(BUF_SIZE);

		try {
			BufferedReader br = new BufferedReader(new FileReader(template));
			String line = br.readLine();

			while (line != null) {
				// Every line is ended with "\n" whatever the file's original line ending. With
				// escNewline, " \" comes before each newline, so a properties parser reads the
				// included lines as a single continued value.
				buffer.append(line + (escNewline ? " \\" : "") + "\n");
				line = br.readLine();
			}

			br.close();
		} catch (FileNotFoundException fnfe) {
			throw new ConfigException("Template not found: " + template, fnfe);
		} catch (IOException ioe) {
			throw new ConfigException("Cannnot read template: " + template, ioe);
		}

		String finalStr = buffer.toString();

		if (escPound) {
			finalStr = StringUtil.replace(finalStr, "#", "\\#");
		}

		return finalStr;
	}

	private static void processIncludes(String template) throws ConfigException {
		HashMap includeMap = createIncludeMap(template);
		String includeTemplate = null;

		// Without tags the template is neither read a second time nor rewritten.
		if (includeMap.size() > 0) {
			String templateBody = getTemplateBody(template, false, false);
			// Templates ending in .properties get line continuations and no '#' escaping; all
			// other templates get '#' escaped and no continuations.
			boolean isPropFile = template.endsWith(PROP_FILE_EXT);
			Iterator iterator = includeMap.keySet().iterator();

			while (iterator.hasNext()) {
				String subPattern = (String) iterator.next();
				includeTemplate = (String) includeMap.get(subPattern);
				// The included file name is used as written, so a relative name is resolved
				// against the process working directory.
				System.out.println("Include: " + includeTemplate);
				String includeTemplateBody = getTemplateBody(
						includeTemplate, isPropFile, !isPropFile);
				// The included file is not scanned by createIncludeMap, so its own tags are not
				// collected for this template.
				templateBody = StringUtil.replace(templateBody, subPattern,
						includeTemplateBody);
			}

			try {
				// FileWriter truncates the template before the expanded body is written.
				BufferedWriter bw = new BufferedWriter(new FileWriter(template));
				bw.write(templateBody);
				bw.close();
			} catch (IOException ioe) {
				throw new ConfigException("Cannnot write template: " + template,
						ioe);
			}
		}

		System.out.println("Total includes processed: " + includeMap.size());
	}

	/**
	 * Resolves the include tags of every template file given as argument.
	 */
	public static void main(String[] args) {
		// Files are handled in argument order. Files rewritten before a failure stay rewritten
		// when the process exits.
		for (int i = 0; i < args.length; i++) {
			try {
                                System.out.println("------------------------------------------------------------------");
                                System.out.println("Updating: " + args[i]);
                                System.out.println("------------------------------------------------------------------");
				processIncludes(args[i]);
			} catch (ConfigException e) {
				e.printStackTrace();
				System.exit(1);
			}
		}
	}
}
