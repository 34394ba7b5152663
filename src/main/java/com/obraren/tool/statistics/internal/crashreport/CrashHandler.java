/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash,
 * handleException gathers package, build, storage, memory and display details, the caller's custom
 * parameters and the stack trace into one Properties object, and saveCrashInfoToFile appends them
 * as key=value lines to a timestamped file in a directory under external storage.
 * uncaughtException then either passes the crash to the previously installed handler (SILENT mode)
 * or logs it and kills the process. Later, checkAndSendReports lists that directory and either
 * processes one report on a background thread or posts a notification that opens
 * CrashReportDialog. The singleton's context, extras, mode and properties are shared by all of
 * these, and init must run before a crash.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.LogBuilder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created lazily by getInstance; the notification branch of checkAndSendReports reads context
	 * and extras through it.
	 */
	private static CrashHandler instance = null;

	private static final String LOG_TAG = StringDecoder.decode("");
	private static final String VERSION_NAME_KEY = StringDecoder.decode("");
	private static final String VERSION_CODE_KEY = StringDecoder.decode("");
	private static final String PACKAGE_NAME_KEY = StringDecoder.decode("");

	/*  Hardware/Device Items  */
	private static final String FILE_PATH_KEY = StringDecoder.decode("");
	private static final String PHONE_MODEL_KEY = StringDecoder.decode("");
	private static final String ANDROID_VERSION_KEY = StringDecoder.decode("");
	private static final String BOARD_KEY = StringDecoder.decode("");
	private static final String BRAND_KEY = StringDecoder.decode("");
	private static final String DEVICE_KEY = StringDecoder.decode("");
	private static final String DISPLAY_KEY = StringDecoder.decode("");
	private static final String FINGERPRINT_KEY = StringDecoder.decode("");
	private static final String HOST_KEY = StringDecoder.decode("");
	private static final String ID_KEY = StringDecoder.decode("");
	private static final String MODEL_KEY = StringDecoder.decode("");
	private static final String PRODUCT_KEY = StringDecoder.decode("");
	private static final String TAGS_KEY = StringDecoder.decode("");
	private static final String TIME_KEY = StringDecoder.decode("");
	private static final String TYPE_KEY = StringDecoder.decode("");
	private static final String USER_KEY = StringDecoder.decode("");
	private static final String TOTAL_MEM_SIZE_KEY = StringDecoder.decode("");
	private static final String AVAILABLE_MEM_SIZE_KEY = StringDecoder.decode("");

	/* Application Items */
	private static final String CUSTOM_DATA_KEY = StringDecoder.decode("");
	private static final String STACK_TRACE_KEY = StringDecoder.decode("");
	/**
	 * Marker one is split in two parts, and both must appear in the stack trace for hasMarkerOne
	 * to be set.
	 */
	private static final String MARKER_ONE_FIRST_PART = StringDecoder.decode("");
	private static final String MARKER_ONE_SECOND_PART = StringDecoder.decode("");
	private static final String MARKER_TWO = StringDecoder.decode("");

	/*  System Items  */
	private static final String MEMORY_INFO_KEY = StringDecoder.decode("");
	private static final String DENSITY_KEY = StringDecoder.decode("");
	private static final String MAX_MEMORY_KEY = StringDecoder.decode("");

	/* Report file items */
	static final String IS_SILENT_KEY = StringDecoder.decode("");
	static final String SILENT_PREFIX = StringDecoder.decode("");
	static final String REPORT_FILE_EXTENSION = StringDecoder.decode("");
	static final String EXTRA_REPORT_FILE_NAME = StringDecoder.decode("");

	/*
	 * Extras passed to notification
	 */
	Bundle extras = new Bundle();

	/*  Private Variables */
	Context context;
	/**
	 * Captured by init before this object replaces it; it is null until init runs.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Chooses how checkAndSendReports and uncaughtException react; SILENT unless
	 * setInteractionMode changes it.
	 */
	private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
	/**
	 * Cached by getCrashDir on its first call.
	 */
	private String crashDir = null;
	/**
	 * Each entry becomes one line of the custom-data property in handleException.
	 */
	Map<String, String> customParams = new HashMap<>();
	/**
	 * Reused across crashes: handleException overwrites keys with put but never clears the object.
	 */
	private Properties crashProperties = new Properties();
	/**
	 * Both flags are reset in handleException just before saveCrashInfoToFile sets at most one of
	 * them.
	 */
	private boolean hasMarkerOne = false;
	private boolean hasMarkerTwo = false;

	/**
	 * Free bytes equal available blocks times block size; for example, 1000 free blocks of 4096
	 * bytes give 4,096,000. blockSize is a long, so the product is computed in long.
	 */
	public static long getAvailableInternalMemorySize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		return stat.getAvailableBlocks() * blockSize;
	}

	/**
	 * Lists report files accepted by CrashFileFilter in the crash directory and reacts to them
	 * according to the interaction mode.
	 */
	public void checkAndSendReports() {
		String[] filesArray = null;
		if (context != null) {
			// getCrashDir also creates the directory if it is missing.
			File files = new File(getCrashDir());
			if (files != null) {
				filesArray = files.list(new CrashFileFilter(this));
			}
		}
		// Nothing happens when there is no context, the directory cannot be listed, or it holds no
		// matching files.
		if (filesArray != null && filesArray.length > 0) {
			boolean onlySilentReports = containsOnlySilentReports(filesArray);

			// Silent and toast modes always process in the background, and so does notification
			// mode when every file is silent; any other notification case posts a notification
			// instead.
			if (interactionMode == ReportingInteractionMode.SILENT
					|| interactionMode == ReportingInteractionMode.TOAST
					|| (interactionMode == ReportingInteractionMode.NOTIFICATION && onlySilentReports)) {
				// The toast text is an int resource id read from extras.
				if (interactionMode == ReportingInteractionMode.TOAST) {
					//如果工作在TOAST模式
					Toast.makeText(this.context,
							this.extras.getInt(StringDecoder.decode("")),
							Toast.LENGTH_LONG).show();
				}

				CrashFileThread crashFileThread = new CrashFileThread();
				// Only the last name in the listing is processed, with its full path built from
				// the crash directory.
				crashFileThread.setCrashFileName(new File(getCrashDir(), filesArray[filesArray.length - 1]).getPath());
				crashFileThread.start();

			} else if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
				//如果工作在NOTIFICATION模式
				CrashHandler handler = getInstance();
				// Only the bare file name goes into the intent extra, not the full path.
				String crashFileName = filesArray[filesArray.length - 1];
				NotificationManager nm =
						(NotificationManager) handler.context.getSystemService(StringDecoder.decode(""));
				// Uses the icon id from extras when present; otherwise it falls back to the system
				// error icon.
				int appIcon = handler.extras.containsKey(StringDecoder.decode(""))
						? handler.extras.getInt(StringDecoder.decode(""))
						: android.R.drawable.stat_notify_error;
				CharSequence contentTickerText =
						handler.context.getText(handler.extras.getInt(StringDecoder.decode("")));
				long contentTime = System.currentTimeMillis();
				CharSequence contentTitle =
						handler.context.getText(handler.extras.getInt(StringDecoder.decode("")));
				CharSequence contentText =
						handler.context.getText(handler.extras.getInt(StringDecoder.decode("")));
				// The fixed id 1008 is cancelled and then reused by notify, so the new crash
				// notification replaces any earlier one.
				nm.cancel(1008);

				//启动消息栏服务组件与响应处理 - CrashReportDialog
				Intent i = new Intent(handler.context, CrashReportDialog.class);
				i.putExtra(EXTRA_REPORT_FILE_NAME, crashFileName);
				CrashLog.info(LOG_TAG, crashFileName, handler);
				Context appContext = handler.context;
				// The PushAutoTrackHelper calls surround PendingIntent creation and notify and are
				// given the same arguments as those calls.
				PushAutoTrackHelper.hookIntentGetActivity(appContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
				PendingIntent contentIntent =
						PendingIntent.getActivity(appContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, appContext, 0, i,
						PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationCompat.Builder builder = new NotificationCompat.Builder(handler.context);
				builder.setSmallIcon(appIcon)
					.setContentTitle(contentTitle)
					.setContentText(contentText)
					.setContentIntent(contentIntent)
					.setWhen(contentTime)
					.setTicker(contentTickerText);
				Notification notification = builder.build();
				nm.notify(1008, notification);
				PushAutoTrackHelper.onNotify(nm, 1008, notification);
			}
		}
	}

	/**
	 * An empty array also yields true, although checkAndSendReports only calls this with a
	 * non-empty array.
	 */
	public boolean containsOnlySilentReports(final String[] filesArray) {
		// True when every report file carries the silent prefix
		for (String crashFile : filesArray) {
			if (!crashFile.startsWith(SILENT_PREFIX)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Replaces the whole bundle, which must hold the resource ids read by the toast and
	 * notification paths; Bundle.getInt returns 0 for a missing key.
	 */
	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	/**
	 * setCrashFileName must be called before start, because run reads the name once.
	 */
	final class CrashFileThread extends Thread {
		private String crashFileName = null;

		void setCrashFileName(String crashFileName) {
			this.crashFileName = crashFileName;
		}

		/**
		 * Fills in the outer context only when it is still null, so it never replaces one that
		 * init set.
		 */
		void ensureContext(Context context) {
			if (CrashHandler.this.context == null) {
				CrashHandler.this.context = context;
			}
		}

		@Override
		public void run() {
			// Any exception is logged, so the background thread ends without reaching an
			// uncaught-exception handler.
			try {
				processCrashFile(CrashHandler.this, CrashHandler.this.context, this.crashFileName);
			} catch (Exception e) {
				CrashLog.errorWithObject(StringDecoder.decode(""), "", this);
			}
		}
	}

	/**
	 * Reads the report line by line into a string, adding a newline after each line, but skips
	 * paths that are directories. It then splits the path and starts a ToastThread for the
	 * handler.
	 */
	static void processCrashFile(final CrashHandler handler, final Context context, final String crashFileName) {
		File cfx = new File(crashFileName);

		// Only read the report when the path is not a directory
		if (!cfx.isDirectory()) {
			InputStream inputStream = null;
			try {
				inputStream = new FileInputStream(cfx);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				String crashfileContents = "";
				while ((line = reader.readLine()) != null) {
					crashfileContents += line + "\n";
				}
				inputStream.close();
			} catch (Exception e) {
				StringDecoder.decode("");
				e.getMessage();
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// String.split treats its argument as a regular expression.
		String[] array = crashFileName.split(StringDecoder.decode(""));
		if (null != array && array.length > 0) {
			String crashFileNameEx = array[array.length - 1];
		}

		// Runs whether or not reading succeeded, since read errors are caught above.
		new ToastThread(handler).start();
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * Builds the path once from the external storage root plus three decoded segments; mkdirs
	 * creates any missing parents, and its result is not checked.
	 */
	private String getCrashDir() {
		if (null == this.crashDir) {
			this.crashDir = Environment.getExternalStorageDirectory() +
							StringDecoder.decode("");
			this.crashDir += StringDecoder.decode("");
			this.crashDir += StringDecoder.decode("");
			File dir = new File(crashDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		return this.crashDir;
	}

	/**
	 * The current default handler must be read before it is replaced, so that it can later be
	 * restored and delegated to.
	 */
	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.context = context;
	}

	/**
	 * Does nothing if init never ran.
	 */
	public void restoreDefaultHandler() {
		if (null != defaultHandler) {
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
	}

	public void setInteractionMode(ReportingInteractionMode mode) {
		this.interactionMode = mode;
	}

	/**
	 * Fills crashProperties for one throwable and writes them to a report file.
	 */
	public void handleException(Throwable ex) {
		ReportingInteractionMode mode = this.interactionMode;
		String customData = "";
		Throwable throwable;
		// A null throwable is replaced so that the stack-trace step below always has an object to
		// print.
		if (ex == null) {
			throwable = new Exception(StringDecoder.decode(""));
		} else {
			throwable = ex;
		}
		// The toast thread starts first, so its message can show while details are collected.
		if (mode == ReportingInteractionMode.TOAST) {
			new ResourceToastThread(this).start();
		}
		Context context = this.context;
		// Any failure here is logged and skips the remaining device keys, but custom data and the
		// stack trace are still recorded.
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (pi != null) {
				crashProperties.put(VERSION_NAME_KEY,
						pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
				crashProperties.put(VERSION_CODE_KEY, "" + pi.versionCode);
			} else {
				crashProperties.put(PACKAGE_NAME_KEY, StringDecoder.decode(""));
			}
			crashProperties.put(PACKAGE_NAME_KEY, context.getPackageName());
			crashProperties.put(PHONE_MODEL_KEY, Build.MODEL);
			crashProperties.put(ANDROID_VERSION_KEY, Build.VERSION.RELEASE);
			crashProperties.put(BOARD_KEY, Build.BOARD);
			crashProperties.put(BRAND_KEY, Build.BRAND);
			crashProperties.put(DEVICE_KEY, Build.DEVICE);
			crashProperties.put(DISPLAY_KEY, Build.DISPLAY);
			crashProperties.put(FINGERPRINT_KEY, Build.FINGERPRINT);
			crashProperties.put(HOST_KEY, Build.HOST);
			crashProperties.put(ID_KEY, Build.ID);
			crashProperties.put(MODEL_KEY, Build.MODEL);
			int appVersionCode = AppUtils.getAppVersionCode();
			// Combines the build's product name and two decoded separators with the version code
			// reported by AppUtils.
			crashProperties.put(PRODUCT_KEY,
					Build.PRODUCT + StringDecoder.decode("") + StringDecoder.decode("") + appVersionCode);
			crashProperties.put(TAGS_KEY, Build.TAGS);
			crashProperties.put(TIME_KEY, "" + Build.TIME);
			crashProperties.put(TYPE_KEY, Build.TYPE);
			crashProperties.put(USER_KEY, Build.USER);

			// Total size of the internal data partition
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			long blockSize = stat.getBlockSize();
			// Total bytes equal block count times block size.
			crashProperties.put(TOTAL_MEM_SIZE_KEY, "" + (stat.getBlockCount() * blockSize));
			crashProperties.put(AVAILABLE_MEM_SIZE_KEY, "" + getAvailableInternalMemorySize());
			crashProperties.put(FILE_PATH_KEY, context.getFilesDir().getAbsolutePath());

			String memoryInfo = new MemoryUtil(this.context).getMemoryInfo();
			if (memoryInfo != null) {
				crashProperties.put(MEMORY_INFO_KEY, memoryInfo);
			} else {
				crashProperties.put(MEMORY_INFO_KEY, StringDecoder.decode(""));
			}
			crashProperties.put(DENSITY_KEY, String.valueOf(context.getResources().getDisplayMetrics().density));
			// Heap limit in MiB, truncated to int; for example, 268,435,456 bytes divided by 1024
			// twice gives 256, followed by a decoded suffix.
			crashProperties.put(MAX_MEMORY_KEY,
					Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024L / 1024L))
					+ StringDecoder.decode(""));
		} catch (Exception e) {
			CrashLog.error(LOG_TAG, StringDecoder.decode(""), e);
		}

		// Each entry adds key, separator, value and newline to customData, so two parameters give
		// two lines, in HashMap iteration order.
		for (Map.Entry<String, String> entry : customParams.entrySet()) {
			customData = LogBuilder.concat(LogBuilder.newBuilder(customData).append(entry.getKey())
					.append(StringDecoder.decode("")), entry.getValue(), "\n");
		}
		crashProperties.put(CUSTOM_DATA_KEY, customData);

		// Stack trace of the exception followed by every cause in the chain
		StringWriter mOutputWriter = new StringWriter();
		PrintWriter mOutputStream = new PrintWriter(mOutputWriter);
		// The message comes before the trace; Writer.append writes "null" when the message is
		// null.
		mOutputStream.append(throwable.getMessage());
		throwable.printStackTrace(mOutputStream);
		Log.getStackTraceString(throwable);
		// printStackTrace already includes the cause sections, and this loop prints each cause's
		// full trace again after it.
		for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
			cause.printStackTrace(mOutputStream);
		}
		crashProperties.put(STACK_TRACE_KEY, mOutputWriter.toString());
		mOutputStream.close();

		// The markers are reset so that a previous crash's flags do not carry over into this
		// report.
		hasMarkerOne = false;
		hasMarkerTwo = false;
		String reportFileName = saveCrashInfoToFile();
		CrashLog.info(LOG_TAG, reportFileName, this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		try {
			// Restores the earlier handler first, so later uncaught exceptions no longer come
			// here; any exception while handling is swallowed so the steps below still run.
			restoreDefaultHandler();
			handleException(e);
		} catch (Exception e2) {}

		// The four-second pause gives the toast time to show before the process ends.
		if (interactionMode == ReportingInteractionMode.TOAST) {
			try {
				Thread.sleep(4000L);
			} catch (InterruptedException e1) {
				CrashLog.error(LOG_TAG,
						StringDecoder.decode(""), e1);
			}
		}

		// SILENT mode delegates to the earlier handler. Otherwise the app label and message are
		// logged, and the finally block kills the process and exits with status 10 even if the
		// label lookup fails.
		if (interactionMode == ReportingInteractionMode.SILENT) {
			defaultHandler.uncaughtException(t, e);
		} else {
			StringDecoder.decode("");
			try {
				CharSequence appName =
						context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), 0)
						.loadLabel(context.getPackageManager());
				CrashLog.error(LOG_TAG, appName + StringDecoder.decode("")
						+ e.getMessage(), e);
			} catch (PackageManager.NameNotFoundException e1) {
				CrashLog.error(LOG_TAG, StringDecoder.decode(""), e1);
			} finally {
				CrashLog.info(LOG_TAG, StringDecoder.decode("")
						+ android.os.Process.myPid(), this);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
			}
		}
	}

	/**
	 * Writes crashProperties to a new report file and returns its path, or null on any failure.
	 */
	private String saveCrashInfoToFile() {
		String outputString = "";
		try {
			CrashLog.debug(LOG_TAG, StringDecoder.decode(""));
			long time = System.currentTimeMillis();
			String mMarker = crashProperties.getProperty(IS_SILENT_KEY);
			String crashDir = this.getCrashDir();
			// The path is the crash directory, then an optional silent prefix, a fixed segment,
			// the current milliseconds and the extension; for example, time 12345 ends in 12345
			// plus the extension.
			outputString = crashDir + (mMarker != null ? SILENT_PREFIX : "") +
					StringDecoder.decode("") +
					time + REPORT_FILE_EXTENSION;
			File ofile = new File(outputString);
			// Opened in append mode, so a repeated name adds to the existing file.
			FileOutputStream output = new FileOutputStream(ofile, true);
			CrashLog.info(LOG_TAG, outputString, this);

			// Remember which known markers the stack trace contains
			String s = crashProperties.getProperty(STACK_TRACE_KEY);
			// Marker one is checked first; because of the else-if, marker two is flagged only when
			// the marker one pair is not both present.
			if (s.contains(MARKER_ONE_FIRST_PART)
				&& s.contains(MARKER_ONE_SECOND_PART)) {
				hasMarkerOne = true;
			}
			else if (s.contains(MARKER_TWO)) {
				hasMarkerTwo = true;
			}
			// replaceAll takes a regular expression; matches in the trace are rewritten as
			// newlines before storing.
			String sLines = s.replaceAll(StringDecoder.decode(""), "\n");
			crashProperties.setProperty(STACK_TRACE_KEY, sLines);

			storeProperties(output, crashProperties);
			output.flush();
			output.close();
		} catch (Exception e) {
			CrashLog.error(LOG_TAG, StringDecoder.decode(""), e);
			// A null return tells the caller that no file was written; handleException only logs
			// it.
			outputString = null;
		}
		return outputString;
	}

	/**
	 * Writes a date header followed by one key=value line per property to the given stream.
	 *
	 * @param aOutput OutputStream to write the properties to
	 * @param CrashProperties properties to write; nothing is written when null
	 * @throws IOException thrown if the writing fails
	 */
	public synchronized void storeProperties(final OutputStream aOutput, Properties CrashProperties) throws IOException {
		if (CrashProperties == null) {
			return;
		}
		// Line ending comes from a system property, with "\n" when it is unset.
		String loe = System.getProperty(StringDecoder.decode(""));
		if (loe == null) {
			loe = "\n";
		}
		// One builder is reused for every line and cleared after each write.
		StringBuilder thisLine = new StringBuilder(200);
		// The writer is only flushed, never closed; the caller owns and closes the underlying
		// stream.
		OutputStreamWriter aWriter =
				new OutputStreamWriter(aOutput,
						StringDecoder.decode(""));

		aWriter.write(StringDecoder.decode(""));
		aWriter.write(new Date().toString());
		aWriter.write(loe);
		for (Map.Entry<Object, Object> e : CrashProperties.entrySet()) {
			// Keys and values are cast to String; every put in this class stores strings.
			thisLine.append((String) e.getKey());
			thisLine.append('=');
			thisLine.append((String) e.getValue());
			thisLine.append(loe);
			aWriter.write(thisLine.toString());
			thisLine.setLength(0); //Clear the data inside
		}

		// OutputStreamWriter buffers internally, so without this flush the text might never reach
		// the stream before the caller closes it.
		aWriter.flush();
	}
}
