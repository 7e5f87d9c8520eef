/*
 * Logs through an NLog-based ToolsLogger and splits plain string messages of 900 characters or
 * more into 900-character pieces, sending each piece as its own entry. prepare lazily builds the
 * shared DefaultLogger, the ToolsLogger and a reference to System.out; the logging methods read
 * the static toolsLogger, so prepare must have run before they are used. Messages with format
 * values and most Throwable overloads go to toolsLogger unchanged. When isDebug is set and
 * System.out was obtained, d() prints there instead.
 */
package com.mob.bbssdk.impl.def;

import com.mob.bbssdk.impl.LoggerInterface;
import com.mob.commons.BBSSDK;
import com.mob.commons.logcollector.LogsCollector;
import com.mob.tools.log.NLog;
import com.mob.tools.utils.ReflectHelper;

import java.io.PrintStream;

public class DefaultLogger implements LoggerInterface {

	/**
	 * 分割超长Log时的单条Log长度
	 */
	private static final Integer SPLIT_LOG_SIZE = 900;

	/**
	 * 静态私有单例变量
	 */
	private static LoggerInterface nLog;
	/**
	 * 实际负责输出日志的Logger
	 */
	private static LoggerInterface toolsLogger;
	/**
	 * 开启时d()直接通过System.out输出
	 */
	public static Boolean isDebug = false;
	/**
	 * Obtained by reflection in prepare; it stays null if that fails, which turns off the isDebug
	 * path in d().
	 */
	private static PrintStream systemPrintStream;

	/**
	 * 初始化单例实例
	 */
	public static synchronized LoggerInterface prepare() {
		// The method is synchronized, so concurrent first calls still build the instance and its
		// helpers only once.
		if (nLog == null) {
			nLog = new DefaultLogger();
			toolsLogger = new ToolsLogger();
			try {
				systemPrintStream = (PrintStream) ReflectHelper.getStaticField("System", "out");
			} catch (Throwable t) {
				//反射获取失败，也不影响正常执行
			}
		}
		return nLog;
	}

	@Override
	public int v(Throwable t) {
		return toolsLogger.v(t);
	}

	@Override
	public int v(Object msg, Object... values) {
		// Splitting applies only to a String with no format values; anything else is passed on as
		// it is, so long formatted messages are not split.
		if (msg instanceof String && (values == null || (values != null && values.length == 0))) {
			String msgStr = (String) msg;
			return printLongLog(msgStr, new Printer() {
				@Override
				public int print(String s) {
					return toolsLogger.v(s);
				}
			});
		}
		return toolsLogger.v(msg, values);
	}

	@Override
	public int v(Throwable t, Object msg, Object... values) {
		if (msg instanceof String && (values == null || (values != null && values.length == 0))) {
			String msgStr = (String) msg;
			return printLongLog(msgStr, new Printer() {
				@Override
				public int print(String s) {
					return toolsLogger.v(t, s);
				}
			});
		}
		return toolsLogger.v(t, msg, values);
	}

	@Override
	public int d(Throwable t) {
		return toolsLogger.d(t);
	}

	@Override
	public int d(final Object msg, Object... values) {
		// In debug mode the message, formatted with its values, goes straight to the captured
		// System.out, bypassing toolsLogger, and the result is always 0.
		if (isDebug && systemPrintStream != null) {
			// The message is formatted only when values are given; a null msg becomes the text
			// "null".
			String msgStr = values == null || values.length == 0 ? String.valueOf(msg) : String.format(String.valueOf(msg), values);
			splitLog(msgStr, systemPrintStream);
			return 0;
		} else if (msg instanceof String && (values == null || (values != null && values.length == 0))) {
			String msgStr = (String) msg;
			return printLongLog(msgStr, new Printer() {
				@Override
				public int print(String s) {
					return toolsLogger.d(s);
				}
			});
		}
		return toolsLogger.d(msg, values);
	}

	@Override
	public int d(Throwable t, Object msg, Object... values) {
		return toolsLogger.d(t, msg, values);
	}

	@Override
	public int i(Throwable t) {
		return toolsLogger.i(t);
	}

	@Override
	public int i(Object msg, Object... values) {
		if (msg instanceof String && (values == null || (values != null && values.length == 0))) {
			String msgStr = (String) msg;
			return printLongLog(msgStr, new Printer() {
				@Override
				public int print(String s) {
					return toolsLogger.i(s);
				}
			});
		}
		return toolsLogger.i(msg, values);
	}

	@Override
	public int i(Throwable t, Object msg, Object... values) {
		return toolsLogger.i(t, msg, values);
	}

	@Override
	public int w(Throwable t) {
		return toolsLogger.w(t);
	}

	@Override
	public int w(Object msg, Object... values) {
		if (msg instanceof String && (values == null || (values != null && values.length == 0))) {
			String msgStr = (String) msg;
			return printLongLog(msgStr, new Printer() {
				@Override
				public int print(String s) {
					return toolsLogger.w(s);
				}
			});
		}
		return toolsLogger.w(msg, values);
	}

	@Override
	public int w(Throwable t, Object msg, Object... values) {
		return toolsLogger.w(t, msg, values);
	}

	@Override
	public int e(Throwable t) {
		return toolsLogger.e(t);
	}

	@Override
	public int e(final Object msg, Object... values) {
		if (msg instanceof String && (values == null || (values != null && values.length == 0))) {
			String msgStr = (String) msg;
			return printLongLog(msgStr, new Printer() {
				@Override
				public int print(String s) {
					return toolsLogger.e(s);
				}
			});
		}
		return toolsLogger.e(msg, values);
	}

	@Override
	public int e(Throwable t, Object msg, Object... values) {
		return toolsLogger.e(t, msg, values);
	}

	@Override
	public int crash(Throwable t) {
		return toolsLogger.crash(t);
	}

	/**
	 * Returns the printer's result for a short message, or 0 after splitting, so per-piece results
	 * are lost. Example: 899 characters are printed once, while 900 go through splitLog.
	 */
	private int printLongLog(String longText, Printer toolFunction) {
		if (longText.length() >= SPLIT_LOG_SIZE) {
			splitLog(longText, toolFunction);
		} else {
			return toolFunction.print(longText);
		}
		return 0;
	}

	/**
	 * 分割超长的Log信息
	 *
	 * @param veryLongString 超长的Log信息字符串
	 * @param toolFunction   分割后用于正常输出时调用的Logger输出方法
	 */
	private void splitLog(String veryLongString, Printer toolFunction) {
		// The piece count is (length - 1) / 900 + 1: 2000 characters give 1999 / 900 = 2, so three
		// pieces 0-900, 900-1800 and 1800-2000, with the last end clamped to the length.
		for (int i = 0; i <= (veryLongString.length() - 1) / SPLIT_LOG_SIZE; i++) {
			int start = i * SPLIT_LOG_SIZE;
			int end = (i + 1) * SPLIT_LOG_SIZE;
			end = end > veryLongString.length() ? veryLongString.length() : end;
			toolFunction.print(veryLongString.substring(start, end));
		}
	}

	/**
	 * Same split as above, but each piece is written as its own line on the stream.
	 */
	private void splitLog(String veryLongString, PrintStream toolFunction) {
		for (int i = 0; i <= (veryLongString.length() - 1) / SPLIT_LOG_SIZE; i++) {
			int start = i * SPLIT_LOG_SIZE;
			int end = (i + 1) * SPLIT_LOG_SIZE;
			end = end > veryLongString.length() ? veryLongString.length() : end;
			toolFunction.println(veryLongString.substring(start, end));
		}
	}

	/**
	 * Registers a log collector under the tag BBSSDK that reports BBSSDK.SDK_VERSION_CODE, and
	 * returns the same tag from its own getSDKTag.
	 */
	private static class ToolsLogger extends NLog implements LoggerInterface {

		private ToolsLogger() {
			setCollector("BBSSDK", new LogsCollector() {
				@Override
				protected int getSDKVersion() {
					return BBSSDK.SDK_VERSION_CODE;
				}

				@Override
				protected String getSDKTag() {
					return "BBSSDK";
				}
			});
		}

		@Override
		protected String getSDKTag() {
			return "BBSSDK";
		}
	}

	/**
	 * Lets one split routine send pieces to whichever toolsLogger level the caller chose.
	 */
	interface Printer {
		int print(String s);
	}
}
