/*
 * Covers plug-in start-up and the two menu checks. startUp loads the shipped plugin.properties,
 * can blank one key, and runs UCInit.isAllowStartup with a logger that writes into a string, so
 * the result and the log compare as one value. The menu checks read MessagesInstall.state, a
 * static shared with other classes, which is why every test resets it afterwards.
 */
package cn.garranor.seeyon.V5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.garranor.TestHost;
import cn.garranor.uc.sms.MessagesInstall;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.ctp.common.plugin.PluginDefinition;
import com.seeyon.ctp.organization.manager.OrgManager;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class PluginStartAndMenuTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@After
	public void unpaid() {
		// After two checks on a null state, the state reads "111111". Resetting it to null lets
		// each test start from the state the checks load for themselves, instead of one left by an
		// earlier test.
		MessagesInstall.state = null;
	}

	static String startUp(String blankKey) throws Exception {
		Properties p = new Properties();
		InputStream in = PluginStartAndMenuTest.class.getClassLoader().getResourceAsStream("plugin.properties");
		p.load(in);
		in.close();
		if (blankKey != null) {
			// The expected "false:" shows that a key holding only a space is refused before any
			// log line is written.
			p.setProperty(blankKey, " ");
		}
		StringWriter out = new StringWriter();
		// log4j caches loggers by name. A name per key keeps one call's appender from writing into
		// another call's output.
		Logger log = Logger.getLogger("start-up-" + blankKey);
		log.addAppender(new WriterAppender(new SimpleLayout(), out));
		// The result reads "<boolean>:<log text>", for example "true:INFO - ..." followed by the
		// line separator when start-up succeeds.
		return new UCInit().isAllowStartup(new PluginDefinition(p), log) + ":" + out;
	}

	@Test
	public void startUpNeedsAllFiveSettings() throws Exception {
		assertEquals("true:INFO - ------------ UC短信插件启用成功 -----------" + System.lineSeparator(), startUp(null));
		for (String key : new String[] { "host", "version", "oatype", "syn", "state" }) {
			assertEquals("false:", startUp("ucsms.sms." + key));
		}
	}

	@Test
	public void menusFollowThePurchaseFlag() {
		assertFalse(new UserMenuCheckForSMS().check(100, 2));
		assertFalse(new UserMenuCheckForFax().check(100, 2));
		assertEquals("111111", MessagesInstall.state);
		// The first character of state opens the SMS menu and the second the fax menu when it is
		// "2". "211111" opens only SMS, and "121111" opens only fax.
		MessagesInstall.state = "211111";
		assertTrue(new UserMenuCheckForSMS().check(100, 2));
		assertFalse(new UserMenuCheckForFax().check(100, 2));
		MessagesInstall.state = "121111";
		assertFalse(new UserMenuCheckForSMS().check(100, 2));
		assertTrue(new UserMenuCheckForFax().check(100, 2));
		// A two-character state opens neither menu, even though both of its characters are "2".
		MessagesInstall.state = "22";
		assertFalse(new UserMenuCheckForSMS().check(100, 2));
		assertFalse(new UserMenuCheckForFax().check(100, 2));
	}

	@Test
	public void administratorsGetNoMenu() {
		// Both menus are open by state here, so any false below comes from the member alone.
		MessagesInstall.state = "221111";
		OrgManager orgManager = (OrgManager) AppContext.getBean("orgManager");
		// Member 104 is refused without any role being set in this test.
		assertFalse(new UserMenuCheckForSMS().check(104, 2));
		assertFalse(new UserMenuCheckForFax().check(104, 2));
		for (String role : new String[] { OrgManager.AUDIT_ADMIN, OrgManager.GROUP_ADMIN, OrgManager.SYSTEM_ADMIN }) {
			orgManager.setAdministrator(101, role);
			try {
				assertFalse(role, new UserMenuCheckForSMS().check(101, 2));
				assertFalse(role, new UserMenuCheckForFax().check(101, 2));
			} finally {
				// Clearing the role in finally keeps member 101 an ordinary user, both for the
				// last assertion and for other classes that share the host.
				orgManager.setAdministrator(101, null);
			}
		}
		assertTrue(new UserMenuCheckForSMS().check(101, 2));
	}
}
