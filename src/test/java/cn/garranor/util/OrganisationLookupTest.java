/*
 * Checks the organisation look-ups of GetPersonFromSession and of the A8 and A6 classes, which
 * have to agree method for method. describe flattens each PerMsg into nine fields in a fixed
 * order, so one string covers the id, login name, name, department, phone, account, member type
 * and post. call finds a method taking only Strings by reflection and invokes it statically or on
 * a new instance, so the same assertions run on both classes.
 */
package cn.garranor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.garranor.TestHost;
import cn.garranor.uc.sms.MessagesInstall;

import com.seeyon.ctp.common.authenticate.domain.User;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

public class OrganisationLookupTest {
	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	/**
	 * Nulls print as "null", so a missing field shows in the expected text.
	 */
	static String describe(PerMsg p) {
		return p.userId + "," + p.userName + "," + p.userTruename + "," + p.userDepid + "," + p.userDepName + ","
				+ p.userPhone + "," + p.companyName + "," + p.oTypeName + "," + p.ocupationName;
	}

	static Object call(Class<?> c, String method, String... args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		Method m = c.getMethod(method, types);
		// Both classes need a public no-argument constructor for newInstance. Exceptions from the
		// method arrive wrapped in InvocationTargetException.
		return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : c.newInstance(), (Object[]) args);
	}

	@Test
	public void currentUserFromTheSessionByVersion() {
		HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpSession.class },
				(proxy, m, a) -> "com.seeyon.current_user".equals(a[0]) ? new User(101) : null);
		String lisi = "101,lisi,李四,11,华东销售组,13800000002,总公司,职员,销售代表";
		assertEquals(lisi, describe(GetPersonFromSession.getPerson(session)));
		String version = MessagesInstall.version;
		try {
			// Version "1" gives the same member. Version "3" gives a PerMsg with a null id rather
			// than null itself.
			MessagesInstall.version = "1";
			assertEquals(lisi, describe(GetPersonFromSession.getPerson(session)));
			MessagesInstall.version = "3";
			assertNull(GetPersonFromSession.getPerson(session).userId);
		} finally {
			MessagesInstall.version = version;
		}
	}

	@Test
	public void lookUpsOfA8AndA6() throws Exception {
		for (Class<?> c : new Class<?>[] { GetPerMsgFromV5_A8.class, GetPerMsgFromV5_A6.class }) {
			assertEquals("100,zhangsan,张三,10,销售部,13800000001,总公司,职员,销售代表", describe((PerMsg) call(c, "getPeron", "100")));
			assertEquals("101,lisi,李四,11,华东销售组,13800000002,总公司,职员,销售代表",
					describe((PerMsg) call(c, "getPeronByTrueName", "李四")));
			// Department 10 yields member 104, with account, member type and post left null.
			assertEquals("104,admin,管理员,10,销售部,13800000004,null,null,null", describe((PerMsg) call(c, "getDeppartment", "10")));
			assertEquals("500,null,客户陈,null,null,13900000009,null,null,null",
					describe((PerMsg) call(c, "getAddressBookMember", "100", "13900000009")));
			// An unknown number gives a PerMsg whose id is null, not null itself.
			assertNull(((PerMsg) call(c, "getAddressBookMember", "100", "X")).userId);
			// Department 10's list includes member 101 of department 11, the department below it.
			assertEquals("100,101,104", ids((List) call(c, "getAllPersonByDepId", "10")));
			assertEquals("100,101", ids((List) call(c, "getAllPersonByTeamId", "40")));
			assertEquals(5, ((List) call(c, "getPersonList")).size());
			assertEquals(3, ((List) call(c, "getDepartmentList")).size());
			assertEquals(1, ((List) call(c, "getStationList")).size());
			assertEquals(1, ((List) call(c, "getOtypeList")).size());
			assertEquals("1", call(c, "getRootAccountId"));
			// getParentDepId lists the department and its ancestors, nearest first.
			// getParentDepIdByDepId gives only the direct parent, and "" at the top or for an
			// empty id.
			assertEquals("11,10", call(c, "getParentDepId", "11"));
			assertEquals("10", call(c, "getParentDepIdByDepId", "11"));
			assertEquals("", call(c, "getParentDepIdByDepId", "10"));
			assertEquals("", call(c, "getParentDepIdByDepId", ""));
		}
	}

	@Test
	public void membersWithoutDepartmentLevelOrPost() throws Exception {
		TestHost.withMembersWithoutDepartment(() -> {
			for (Class<?> c : new Class<?>[] { GetPerMsgFromV5_A8.class, GetPerMsgFromV5_A6.class }) {
				// A missing department reads as -1, and a missing department name, member type or
				// post reads as "". The account is still found.
				String sunqi = "200,sunqi,孙七,-1,,13800000005,总公司,,";
				assertEquals(sunqi, describe((PerMsg) call(c, "getPeron", "200")));
				assertEquals(sunqi, describe((PerMsg) call(c, "getPeronByTrueName", "孙七")));
				// Team 41 lists the outside member 202 as well, unlike the member lists.
				assertEquals("200,201,202", ids((List) call(c, "getAllPersonByTeamId", "41")));
			}
		});
	}

	static String ids(List people) {
		String ids = "";
		for (Object p : people) {
			// Ids are joined with commas in list order, so the assertions check order too.
			ids += (ids.isEmpty() ? "" : ",") + ((PerMsg) p).userId;
		}
		return ids;
	}
}
