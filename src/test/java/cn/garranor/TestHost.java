/*
 * Gives every test class the same start-up. It starts the host through HostStart, and it seeds the
 * remote service's contact book once per JVM, since each class calls start() from @BeforeClass.
 * Its helpers read back the rows of the newest SMS a sender sent, and swap in a small organisation
 * for one check. The swap puts the host's beans back in finally, so later tests look up the usual
 * organisation.
 */
package cn.garranor;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.ctp.organization.OrgConstants.UnitType;
import com.seeyon.ctp.organization.dao.OrgDao;
import com.seeyon.ctp.organization.manager.OrgManager;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.ctp.organization.po.OrgTeam;
import com.seeyon.ctp.organization.po.OrgUnit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.host.HostStart;

/** The host start's set-up for the tests, with a contact book in the remote service. */
public class TestHost {
	/**
	 * Guards the seeding. Without it, every class's start() would add contacts 901–903 to the
	 * remote service again.
	 */
	private static boolean contactsAdded;

	public static synchronized void start() throws Exception {
		HostStart.start();
		if (!contactsAdded) {
			// Types 7 and 8 are the groups that X_7 and S_8 recipients in UCManagerTest expand to.
			// Contact 902 has no phone, so tests expect it among the recipients without a number.
			HostStart.remote.addContactType("7", "100", false);
			HostStart.remote.addContactType("8", "101", true);
			HostStart.remote.addContact("901", "客户甲", "13700000001", "");
			HostStart.remote.addContact("902", "客户乙", "", "7");
			HostStart.remote.addContact("903", "客户丙", "13700000003", "8");
			contactsAdded = true;
		}
	}

	/** The remote service's host:port, as plugin.properties sets it. */
	public static String host() {
		return HostStart.plugin.getPluginProperty("ucsms.sms.host");
	}

	/** The per-recipient rows of the last SMS the sender sent, as the remote service keeps them. */
	public static List<Map<String, String>> lastSent(String sendId) {
		// Asks for up to 1000 log rows of this sender and treats the last one as the newest. An
		// empty log makes get(-1) throw IndexOutOfBoundsException.
		List<Map<String, String>> log = HostStart.remote
				.getSmsSendLogList("{\"send_id\":\"" + sendId + "\",\"startPageNo\":0,\"pageNum\":1000}");
		return HostStart.remote.smsOutboxDetailList(log.get(log.size() - 1).get("id"), 0, 100);
	}

	public interface Check {
		void run() throws Exception;
	}

	/**
	 * Runs the check in an organisation where 孙七 (200) and the outside member 周八 (202) have no
	 * department, level or post, and 钱九 (201) is in 销售部; team 41 holds all three.
	 */
	public static void withMembersWithoutDepartment(Check check) throws Exception {
		// The -1 arguments give members 200 and 202 no department, level or post. Member 202
		// differs from 200 only in its last flag, which the checks treat as the outside member.
		OrgDao dao = new OrgDao();
		dao.add(new OrgUnit(2L, "总公司", 2L, UnitType.Account, "00000001", true, false));
		dao.add(new OrgUnit(10L, "销售部", 2L, UnitType.Department, "000000010001", true, false));
		dao.add(new OrgMember(200L, "孙七", 2L, "sunqi", -1L, -1L, -1L, "13800000005", "sunqi@oa.test", true));
		dao.add(new OrgMember(201L, "钱九", 2L, "qianjiu", 10L, -1L, -1L, "13800000007", "qianjiu@oa.test", true));
		dao.add(new OrgMember(202L, "周八", 2L, "zhouba", -1L, -1L, -1L, "13800000006", "zhouba@oa.test", false));
		dao.add(new OrgTeam(41L, "新项目组", 2L, Arrays.asList(200L, 201L, 202L)));
		// Keeps the host's beans so they can be restored. Code that looks up orgDao or orgManager
		// after this check would otherwise still see the small organisation.
		Object hostDao = AppContext.getBean("orgDao");
		Object hostManager = AppContext.getBean("orgManager");
		AppContext.putBean("orgDao", dao);
		AppContext.putBean("orgManager", new OrgManager(dao));
		try {
			check.run();
		} finally {
			// Restores in finally, so a failing check does not leave the small organisation
			// behind.
			AppContext.putBean("orgDao", hostDao);
			AppContext.putBean("orgManager", hostManager);
		}
	}
}
