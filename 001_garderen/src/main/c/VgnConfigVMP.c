/*
 * libVgnConfigVMP: the native methods of com.garderen.config.vmp.VMPParent (Linux).
 *
 * startprocess    starts the command line in m_commandLine (words split at blanks, a double-quoted
 *                 part is one word without its quotes) with the "KEY=value" entries of m_envVars as
 *                 its environment (the parent's environment when there are none); returns the
 *                 child's pid, or 0 when it could not be started.
 * waitforprocess  waits until the process m_childPid has ended: a child of this process is reaped,
 *                 any other process (a child left by an earlier launcher) is polled; returns false
 *                 when there is no pid to wait for or the wait fails.
 * shutdownprocess asks the process m_childPid to terminate (SIGTERM), kills it (SIGKILL) when it is
 *                 still there after a grace period; returns true when it has gone.
 */
#define _GNU_SOURCE
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <signal.h>
#include <stdlib.h>
#include <string.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

extern char **environ;

/* Seconds shutdownprocess waits after SIGTERM before it sends SIGKILL. */
#define TERM_GRACE_SECONDS 10

static jlong getchildpid(JNIEnv *env, jobject self)
{
	jfieldID fid = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_childPid", "J");
	return fid == NULL ? 0 : (*env)->GetLongField(env, self, fid);
}

/* Splits line in place into words; returns a NULL-terminated array or NULL. */
static char **splitcommandline(char *line)
{
	size_t max = strlen(line) / 2 + 2;
	char **argv = calloc(max, sizeof(char *));
	size_t argc = 0;
	char *in = line;

	if (argv == NULL)
		return NULL;
	while (*in != '\0')
	{
		char *out;
		int quoted = 0;

		while (*in == ' ' || *in == '\t')
			in++;
		if (*in == '\0')
			break;
		out = in;
		argv[argc++] = out;
		while (*in != '\0' && (quoted || (*in != ' ' && *in != '\t')))
		{
			if (*in == '"')
				quoted = !quoted;
			else
				*out++ = *in;
			in++;
		}
		if (*in != '\0')
			in++;
		*out = '\0';
	}
	argv[argc] = NULL;
	if (argc == 0)
	{
		free(argv);
		return NULL;
	}
	return argv;
}

/* Copies the strings of a String[] into a NULL-terminated array; NULL for an empty or null array. */
static char **copystrings(JNIEnv *env, jobjectArray array)
{
	jsize n = array == NULL ? 0 : (*env)->GetArrayLength(env, array);
	char **result;
	jsize i;

	if (n == 0)
		return NULL;
	result = calloc(n + 1, sizeof(char *));
	if (result == NULL)
		return NULL;
	for (i = 0; i < n; i++)
	{
		jstring s = (jstring) (*env)->GetObjectArrayElement(env, array, i);
		const char *chars = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
		result[i] = strdup(chars == NULL ? "" : chars);
		if (chars != NULL)
			(*env)->ReleaseStringUTFChars(env, s, chars);
		if (s != NULL)
			(*env)->DeleteLocalRef(env, s);
	}
	return result;
}

static void freestrings(char **strings)
{
	char **p;

	if (strings == NULL)
		return;
	for (p = strings; *p != NULL; p++)
		free(*p);
	free(strings);
}

JNIEXPORT jlong JNICALL Java_com_garderen_config_vmp_VMPParent_startprocess(JNIEnv *env, jobject self)
{
	jclass cls = (*env)->GetObjectClass(env, self);
	jfieldID cmdfid = (*env)->GetFieldID(env, cls, "m_commandLine", "Ljava/lang/String;");
	jfieldID envfid = (*env)->GetFieldID(env, cls, "m_envVars", "[Ljava/lang/String;");
	jstring cmd;
	const char *chars;
	char *line;
	char **argv;
	char **envp;
	long maxfd;
	int errpipe[2];
	int childerr = 0;
	sigset_t nosignals;
	pid_t pid;

	if (cmdfid == NULL || envfid == NULL)
		return 0;
	cmd = (jstring) (*env)->GetObjectField(env, self, cmdfid);
	if (cmd == NULL)
		return 0;
	chars = (*env)->GetStringUTFChars(env, cmd, NULL);
	if (chars == NULL)
		return 0;
	line = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, cmd, chars);
	if (line == NULL)
		return 0;
	argv = splitcommandline(line);
	envp = copystrings(env, (jobjectArray) (*env)->GetObjectField(env, self, envfid));
	maxfd = sysconf(_SC_OPEN_MAX);
	if (maxfd < 0)
		maxfd = 1024;
	sigemptyset(&nosignals);

	/* The pipe closes on exec; a child that cannot exec writes its errno into it. */
	pid = -1;
	if (argv != NULL && pipe2(errpipe, O_CLOEXEC) == 0)
	{
		pid = fork();
		if (pid == 0)
		{
			/* Only async-signal-safe calls until exec: the JVM's other threads are gone here. */
			long fd;
			int err;

			sigprocmask(SIG_SETMASK, &nosignals, NULL);
			for (fd = 3; fd < maxfd; fd++)
				if (fd != errpipe[1])
					close((int) fd);
			execve(argv[0], argv, envp != NULL ? envp : environ);
			err = errno;
			if (write(errpipe[1], &err, sizeof(err)) < 0)
				_exit(127);
			_exit(127);
		}
		close(errpipe[1]);
		if (pid > 0)
		{
			ssize_t r;

			do
				r = read(errpipe[0], &childerr, sizeof(childerr));
			while (r < 0 && errno == EINTR);
			if (r > 0)
			{
				waitpid(pid, NULL, 0);
				pid = -1;
			}
		}
		close(errpipe[0]);
	}
	freestrings(envp);
	free(argv);
	free(line);
	return pid > 0 ? (jlong) pid : 0;
}

JNIEXPORT jboolean JNICALL Java_com_garderen_config_vmp_VMPParent_waitforprocess(JNIEnv *env, jobject self)
{
	pid_t pid = (pid_t) getchildpid(env, self);
	int status;

	if (pid <= 0)
		return JNI_FALSE;
	for (;;)
	{
		pid_t r = waitpid(pid, &status, 0);

		if (r == pid)
			return JNI_TRUE;
		if (r < 0 && errno == EINTR)
			continue;
		if (r < 0 && errno == ECHILD)
			break;
		return JNI_FALSE;
	}
	/* Not a child of this process: poll until it has gone. */
	while (kill(pid, 0) == 0 || errno == EPERM)
		sleep(1);
	return errno == ESRCH ? JNI_TRUE : JNI_FALSE;
}

/* True when pid has gone within the given number of seconds (a child's zombie is reaped by the
 * thread in waitforprocess). */
static int waitgone(pid_t pid, int seconds)
{
	int i;

	for (i = 0; i < seconds * 10; i++)
	{
		if (kill(pid, 0) < 0 && errno == ESRCH)
			return 1;
		usleep(100000);
	}
	return kill(pid, 0) < 0 && errno == ESRCH;
}

JNIEXPORT jboolean JNICALL Java_com_garderen_config_vmp_VMPParent_shutdownprocess(JNIEnv *env, jobject self)
{
	pid_t pid = (pid_t) getchildpid(env, self);

	if (pid <= 0)
		return JNI_FALSE;
	if (kill(pid, SIGTERM) < 0)
		return errno == ESRCH ? JNI_TRUE : JNI_FALSE;
	if (waitgone(pid, TERM_GRACE_SECONDS))
		return JNI_TRUE;
	if (kill(pid, SIGKILL) < 0)
		return errno == ESRCH ? JNI_TRUE : JNI_FALSE;
	return waitgone(pid, TERM_GRACE_SECONDS) ? JNI_TRUE : JNI_FALSE;
}
