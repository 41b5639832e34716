/*
 * Tests how MessagesInstall finds and parses plugin.properties from oaPath. oaPath and the parsed
 * settings are both static and shared with the host. So each test may point oaPath elsewhere, and
 * @After restores the shipped path and parses again, leaving the settings as other classes expect
 * them.
 */
package cn.garranor.uc.sms;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MessagesInstallTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final String shippedPath = MessagesInstall.oaPath;

	@After
	public void backToTheShippedFile() {
		MessagesInstall.oaPath = shippedPath;
		MessagesInstall.initAxInfo();
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
	}

	@Test
	public void readsTheShippedSettingsFromTheClassesFolder() {
		// AxIP is cleared first, and getAxInfo still returns the shipped values joined by '#'.
		MessagesInstall.AxIP = null;
		assertEquals("127.0.0.1:18089#2#1#111111#1", MessagesInstall.getAxInfo());
	}

	@Test
	public void underApacheJetspeedReadsBaseConfWithDefaultsForMissingKeys() throws Exception {
		File root = folder.getRoot();
		// Under an ApacheJetspeed classes folder, the base/conf file two levels up is the one
		// read. Its state is used, the host in the classes file is ignored, and absent keys fall
		// back to defaults, so the host comes out without a port.
		write(new File(root, "base/conf/plugin.properties"), "ucsms.sms.state=121111\n");
		write(new File(root, "ApacheJetspeed/WEB-INF/classes/plugin.properties"), "ucsms.sms.host=wrong:1\n");
		MessagesInstall.oaPath = root.getPath() + "/ApacheJetspeed/WEB-INF/classes/";
		MessagesInstall.initAxInfo();
		assertEquals("127.0.0.1#2#1#121111#1", MessagesInstall.getAxInfo());
	}
}
