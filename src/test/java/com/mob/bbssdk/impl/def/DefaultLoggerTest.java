/*
 * Checks DefaultLogger against Robolectric's ShadowLog: messages over 900 characters go to the log
 * in 900-character parts under the tag BBSSDK, and format arguments are applied. With the static
 * DefaultLogger.isDebug on, d writes its parts to System.out instead of the log. System.out and
 * isDebug are shared by all tests, so finally puts both back.
 */
package com.mob.bbssdk.impl.def;

import static org.junit.Assert.assertEquals;

import com.mob.bbssdk.impl.LoggerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultLoggerTest {
	private static String repeat(char c, int n) {
		return new String(new char[n]).replace('\0', c);
	}

	@Test
	public void longMessagesGoInPartsUnderTheTagAndDebugGoesToSystemOut() {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			LoggerInterface logger = DefaultLogger.prepare();
			ShadowLog.clear();
			logger.i(repeat('a', 900) + repeat('b', 900) + "ccc");
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BBSSDK");
			// The 1803 characters split as 900, 900 and 3.
			assertEquals(3, logs.size());
			assertEquals(repeat('b', 900), logs.get(1).msg);
			assertEquals("ccc", logs.get(2).msg);

			logger.w("short %d", 7);
			assertEquals("short 7", ShadowLog.getLogsForTag("BBSSDK").get(3).msg);

			DefaultLogger.isDebug = true;
			logger.d(repeat('x', 901));
			assertEquals(repeat('x', 900) + System.lineSeparator() + "x" + System.lineSeparator(), captured.toString());
			// The count is still four, because the debug message reached System.out only.
			assertEquals(4, ShadowLog.getLogsForTag("BBSSDK").size());

			captured.reset();
			logger.d("page %d", 2);
			logger.d(7);
			assertEquals("page 2" + System.lineSeparator() + "7" + System.lineSeparator(), captured.toString());
		} finally {
			DefaultLogger.isDebug = false;
			System.setOut(out);
		}
	}
}
