package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Applies chmod-style symbolic modes to file trees through java.nio POSIX permissions. Windows is
 * rejected.
 */
public class FileAttribUtil {

	//
	// public methods
	//

	/**
	 * Changes the file modes actions of files with the specified file extensions in a file tree.
	 *
	 * @param recursive boolean value indicating that the change should be done recursively in the specified paths.
	 * @param chgFilePermOnly boolean value indicating whether file permissions only should be changed.
	 * @param symbolicMode string representing a file permission in symbolic mode.
	 * symbolic mode can be expressed as (multiple expressions can be specified):
	 * <pre>
	 *   [who][op][permissions][,...]
	 *   "u" means user (who).
	 *   "g" means group (who).
	 *   "o" means others (who).
	 *   "a" means all (who).
	 *   "+" sign means add (op). Adds the specified permissions to each file shown; retains the existing permissions.
	 *   "-" sign means remove (op). Removes the specified permissions to each file shown; retains the existing permissions.
	 *   "=" sign means assign (op). Makes permissions identical to the specified permissions; permissions not specified are
	 *       removed.
	 *   "r" means read (permission).
	 *   "w" means write (permission).
	 *   "x" means execute (permission).
	 * Examples:
	 *   u+rwx specifies adding read, write, and execute permissions for the file's owner.
	 *   o-w specifies removing write permissions for all others (other group members and everyone else).
	 *   a+rx specifies adding read and execute permissions for everyone.
	 *   u=rx,g=r,o= specifies adding read and execute permissions for the file's owner, adding read-only permission
	 *       for other group members and removing all permissions for everyone else.
	 * </pre>
	 * @param inclFileExts set of file extensions of all the files which file attributes should be changed.
	 * @param exclFileExts set of file extensions of all the files which file attributes should not be changed.
	 * @param files one or more files or directory paths.
	 * @throws IOException if running on Windows or a permission change fails
	 */
	public static void chmod(boolean recursive, boolean chgFilePermOnly, String symbolicMode,
		Set<String> inclFileExts, Set<String> exclFileExts, String... files)
			throws IOException {
		if (logger.isDebugEnabled()) {
			StringBuilder sb = new StringBuilder(512);
			sb.append("chmod ");
			sb.append(" recursive:").append(recursive);
			sb.append(" chgFilePermOnly:").append(chgFilePermOnly);
			sb.append(" symbolicMode:[").append(symbolicMode).append("]");
			sb.append(" inclFileExts:[");
			if (inclFileExts != null && !inclFileExts.isEmpty()) {
				for (String s : inclFileExts) {
					sb.append("\"").append(s).append("\",");
				}
			}
			sb.append("]");
			sb.append(" exclFileExts:[");
			if (exclFileExts != null && !exclFileExts.isEmpty()) {
				for (String s : exclFileExts) {
					sb.append("\"").append(s).append("\",");
				}
			}
			sb.append("]");
			sb.append(" files:[");
			for (String s : files) {
				sb.append("\"").append(s).append("\",");
			}
			sb.append("]");
			logger.debug(sb);
		}

		// Rejects Windows before any file is visited, so nothing is changed there.
		boolean isWin = OSInfo.getOSInfo().isWin();
		if (isWin) {
			String msg = "This chmod operation is not supported on the Windows platform.";
			logger.warn(msg);
			throw new IOException(msg);
		}

		// With maxDepth 0, walkFileTree passes the start path to visitFile even when it is a
		// directory. That directory is then subject to the extension filters, and chgFilePermOnly
		// does not skip it.
		int maxDepth = recursive ? Integer.MAX_VALUE : 0;
		// The mode is parsed before the walk starts, so an invalid expression fails before any
		// permission changes.
		Changer changer = getChanger(symbolicMode);
		FileTreeVisitor visitor = new FileTreeVisitor(chgFilePermOnly, changer, inclFileExts, exclFileExts);
		// Without FOLLOW_LINKS, symbolic links are reported as files and are not walked into.
		Set<FileVisitOption> opts = Collections.emptySet();
		for (String file : files) {
			Path path = Paths.get(file);
			// Paths are walked in order. An IOException stops the remaining paths, and changes
			// already made stay in place.
			Files.walkFileTree(path, opts, maxDepth, visitor);
		}
	}

	//
	// private helper methods
	//

	private static Changer getChanger(String exprs) {
		exprs = exprs.trim();
		if (exprs.length() < 2 ) {
			throw new IllegalArgumentException("Invalid expression: '" + exprs + "'");
		}
		Set<PosixFilePermission> toAdd = new HashSet<PosixFilePermission>();
		Set<PosixFilePermission> toRemove = new HashSet<PosixFilePermission>();
		// All comma-separated expressions are merged into one add set and one remove set. They are
		// not applied one after another.
		for (String expr : exprs.split(",")) {
			expr = expr.trim();
			if (expr.length() < 2 ) {
				throw new IllegalArgumentException("Invalid expression: '" + expr + "'");
			}
			int pos = 0;
			boolean u = false;
			boolean g = false;
			boolean o = false;
			boolean done = false;
			// consume the leading "who" characters
			do {
				switch (expr.charAt(pos)) {
					case 'u':
						u = true;
						break;
					case 'g':
						g = true;
						break;
					case 'o':
						o = true;
						break;
					case 'a':
						u = true;
						g = true;
						o = true;
						break;
					default:
						done = true;
				}
				if (done) {
					break;
				}
				else {
					pos ++;
				}
			} while (true);

			if (!u && !g && !o) {
				throw new IllegalArgumentException("Missing who in expression: '" + expr + "'");
			}

			char op = expr.charAt(pos++);
			String mask = expr.length() == pos ? "" : expr.substring(pos);
			boolean add = op == '+';
			boolean remove = op == '-';
			boolean assign = op == '=';

			if (!add && !remove && !assign) {
				throw new IllegalArgumentException("Invalid operator: '" + op + "' in expression: '" + expr + "'");
			}
			else if (assign && mask.length() == 0) {
				assign = false;
				remove = true;
				mask = "rwx";
			}

			boolean r = false;
			boolean w = false;
			boolean x = false;

			// Repeated letters are harmless. Any character other than r, w or x throws.
			for (int i=0; i<mask.length(); i++) {
				switch (mask.charAt(i)) {
					case 'r':
						r = true;
						break;
					case 'w':
						w = true;
						break;
					case 'x':
						x = true;
						break;
					default:
						throw new IllegalArgumentException("Invalid permission: '" + mask.charAt(i) + "' in expression: '" + expr + "'");
				}
			}

			if (add) {
				if (u) {
					if (r) toAdd.add(PosixFilePermission.OWNER_READ);
					if (w) toAdd.add(PosixFilePermission.OWNER_WRITE);
					if (x) toAdd.add(PosixFilePermission.OWNER_EXECUTE);
				}
				if (g) {
					if (r) toAdd.add(PosixFilePermission.GROUP_READ);
					if (w) toAdd.add(PosixFilePermission.GROUP_WRITE);
					if (x) toAdd.add(PosixFilePermission.GROUP_EXECUTE);
				}
				if (o) {
					if (r) toAdd.add(PosixFilePermission.OTHERS_READ);
					if (w) toAdd.add(PosixFilePermission.OTHERS_WRITE);
					if (x) toAdd.add(PosixFilePermission.OTHERS_EXECUTE);
				}
			}

			if (remove) {
				if (u) {
					if (r) toRemove.add(PosixFilePermission.OWNER_READ);
					if (w) toRemove.add(PosixFilePermission.OWNER_WRITE);
					if (x) toRemove.add(PosixFilePermission.OWNER_EXECUTE);
				}
				if (g) {
					if (r) toRemove.add(PosixFilePermission.GROUP_READ);
					if (w) toRemove.add(PosixFilePermission.GROUP_WRITE);
					if (x) toRemove.add(PosixFilePermission.GROUP_EXECUTE);
				}
				if (o) {
					if (r) toRemove.add(PosixFilePermission.OTHERS_READ);
					if (w) toRemove.add(PosixFilePermission.OTHERS_WRITE);
					if (x) toRemove.add(PosixFilePermission.OTHERS_EXECUTE);
				}
			}

			// With "=", listed permissions are added and every unlisted one for that class is
			// removed. For example, "g=r" adds GROUP_READ and removes GROUP_WRITE and
			// GROUP_EXECUTE.
			if (assign) {
				if (u) {
					if (r) toAdd.add(PosixFilePermission.OWNER_READ); else toRemove.add(PosixFilePermission.OWNER_READ);
					if (w) toAdd.add(PosixFilePermission.OWNER_WRITE); else toRemove.add(PosixFilePermission.OWNER_WRITE);
					if (x) toAdd.add(PosixFilePermission.OWNER_EXECUTE); else toRemove.add(PosixFilePermission.OWNER_EXECUTE);
				}
				if (g) {
					if (r) toAdd.add(PosixFilePermission.GROUP_READ); else toRemove.add(PosixFilePermission.GROUP_READ);
					if (w) toAdd.add(PosixFilePermission.GROUP_WRITE); else toRemove.add(PosixFilePermission.GROUP_WRITE);
					if (x) toAdd.add(PosixFilePermission.GROUP_EXECUTE); else toRemove.add(PosixFilePermission.GROUP_EXECUTE);
				}
				if (o) {
					if (r) toAdd.add(PosixFilePermission.OTHERS_READ); else toRemove.add(PosixFilePermission.OTHERS_READ);
					if (w) toAdd.add(PosixFilePermission.OTHERS_WRITE); else toRemove.add(PosixFilePermission.OTHERS_WRITE);
					if (x) toAdd.add(PosixFilePermission.OTHERS_EXECUTE); else toRemove.add(PosixFilePermission.OTHERS_EXECUTE);
				}
			}
		}
		return new Changer() {
			@Override
			public Set<PosixFilePermission> change(Set<PosixFilePermission> perms) {
				// Removal runs after addition, so removal wins across expressions. For example,
				// "u+x,u-x" and "u-x,u+x" both leave owner execute cleared.
				perms.addAll(toAdd);
				perms.removeAll(toRemove);
				return perms;
			}
		};
	}

	private static void _chmod(Path file, Changer changer) throws IOException {
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("_chmod: " + file.toString());
			}
			// On Windows the file is left unchanged rather than failing.
			boolean isWin = OSInfo.getOSInfo().isWin();
			if (!isWin) {
				Set<PosixFilePermission> perms = Files.getPosixFilePermissions(file);
				Files.setPosixFilePermissions(file, changer.change(perms));
			}
		} catch (IOException e) {
			// Logs the failure and rethrows it, which ends the walk of the current path.
			logger.warn(e.getMessage(), e);
			throw e;
		}
	}

	private static class FileTreeVisitor implements FileVisitor<Path> {
		private final boolean chgFilePermOnly;
		private final Changer changer;
		private final Set<String> inclFileExts;
		private final Set<String> exclFileExts;

		FileTreeVisitor(boolean chgFilePermOnly, Changer changer, Set<String> inclFileExts, Set<String> exclFileExts) {
			this.chgFilePermOnly = chgFilePermOnly;
			this.changer = changer;
			// An empty include or exclude set is treated as absent. An empty include set therefore
			// matches every file.
			this.inclFileExts = inclFileExts != null && !inclFileExts.isEmpty() ? inclFileExts : null;
			this.exclFileExts = exclFileExts != null && !exclFileExts.isEmpty() ? exclFileExts : null;
		}

		@Override
		public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs)
				throws IOException {
			// chgFilePermOnly skips directories reached through preVisitDirectory.
			if (!chgFilePermOnly) {
				FileAttribUtil._chmod(dir, changer);
			}
			return FileVisitResult.CONTINUE;
		}

		@Override
		public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
				throws IOException {
			// Exclusion is checked first, then inclusion when an include set is given. With
			// exclude {".tmp"} and include {".sh"}: a.sh changes, b.tmp does not, c.txt does not.
			if (exclFileExts != null) {
				if (!exclFileExts.contains(getExtStr(file))) {
					if (inclFileExts != null) {
						if (inclFileExts.contains(getExtStr(file))) {
							FileAttribUtil._chmod(file, changer);
						}
					}
					else {
						FileAttribUtil._chmod(file, changer);
					}
				}
			}
			else if (inclFileExts != null) {
				if (inclFileExts.contains(getExtStr(file))) {
					FileAttribUtil._chmod(file, changer);
				}
			}
			else {
				FileAttribUtil._chmod(file, changer);
			}
			return FileVisitResult.CONTINUE;
		}

		@Override
		public FileVisitResult postVisitDirectory(Path dir, IOException exc)
				throws IOException {
			// Errors for one entry are logged, and the walk continues with the next entry.
			if (exc != null) {
				logger.warn("WARNING: " + exc.getMessage(), exc);
			}
			return FileVisitResult.CONTINUE;
		}

		@Override
		public FileVisitResult visitFileFailed(Path file, IOException exc)
				throws IOException {
			if (exc != null) {
				logger.warn("WARNING: " + exc.getMessage(), exc);
			}
			return FileVisitResult.CONTINUE;
		}

		private String getExtStr(Path file) {
			String fileName = file.getFileName().toString();
			int extIdx = fileName.lastIndexOf('.');
			// Returns the text from the last dot onward, dot included and case kept. "a.tar.gz"
			// gives ".gz", ".profile" gives ".profile", and "Makefile" gives "". Filter sets must
			// therefore hold dotted forms.
			return extIdx != -1 ? fileName.substring(extIdx) : "";
		}
	}

	private interface Changer {
		public Set<PosixFilePermission> change(Set<PosixFilePermission> perms);
	}

	private static final ContextLogger logger = LoggingManager.getContextLogger(FileAttribUtil.class);
}
