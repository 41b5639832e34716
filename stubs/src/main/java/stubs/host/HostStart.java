/*
 * The host start: plays the OA host's part on this machine, and no more. It serves the remote SMS
 * service stand-in at /axapi and the plug-in's web folder (src/main/webapp) at /seeyon from an
 * embedded Tomcat on the port of ucsms.sms.host, registers the host's beans (a small organisation
 * and an H2 in-memory database holding the mobile_message table), reads plugin.properties into a
 * PluginDefinition, asks UCInit.isAllowStartup and builds SMSApi as the host would.
 */
package stubs.host;

import cn.garranor.seeyon.V5.UCInit;
import cn.garranor.seeyon.V5.sms.SMSApi;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.ctp.common.plugin.PluginDefinition;
import com.seeyon.ctp.organization.OrgConstants.UnitType;
import com.seeyon.ctp.organization.dao.OrgDao;
import com.seeyon.ctp.organization.manager.OrgManager;
import com.seeyon.ctp.organization.po.OrgLevel;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.ctp.organization.po.OrgPost;
import com.seeyon.ctp.organization.po.OrgTeam;
import com.seeyon.ctp.organization.po.OrgUnit;
import com.seeyon.v3x.addressbook.domain.AddressBookMember;
import com.seeyon.v3x.addressbook.manager.AddressBookManager;

import hprose.common.HproseMethods;
import hprose.server.HproseServlet;

import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Properties;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.log4j.Logger;
import org.h2.jdbcx.JdbcDataSource;

import stubs.axapi.SmsServiceStandIn;

/**
 * start loads plugin.properties, puts the organisation, address book and H2 data source into
 * AppContext, starts Tomcat with remote answering Hprose calls at /axapi, and only then builds
 * SMSApi if UCInit allows startup, so smsApi stays null otherwise. Because the tomcat field is
 * set, later calls to start return at once, and main blocks on the server's await.
 */
public class HostStart {
	public static final SmsServiceStandIn remote = new SmsServiceStandIn();
	public static PluginDefinition plugin;
	public static SMSApi smsApi;
	private static Tomcat tomcat;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Host serving at http://" + plugin.getPluginProperty("ucsms.sms.host") + " (Ctrl-C stops it)");
		tomcat.getServer().await();
	}

	/** Once per JVM: the beans, the web server, then the plug-in. */
	public static synchronized void start() throws Exception {
		if (tomcat != null) {
			return;
		}
		Properties p = new Properties();
		InputStream in = HostStart.class.getClassLoader().getResourceAsStream("plugin.properties");
		p.load(in);
		in.close();
		plugin = new PluginDefinition(p);
		registerBeans();

		String host = plugin.getPluginProperty("ucsms.sms.host");
		tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		// The port is the text after the first colon of ucsms.sms.host, so localhost:8080 gives
		// 8080; with no colon, indexOf gives -1 and the whole value is parsed.
		tomcat.setPort(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
		tomcat.getConnector();
		Context root = tomcat.addContext("", null);
		Tomcat.addServlet(root, "axapi", new HproseServlet() {
			protected void setGlobalMethods(HproseMethods methods) {
				methods.addInstanceMethods(remote);
			}
		});
		root.addServletMappingDecoded("/axapi", "axapi");
		// The web folder's classes come from the class path the host start runs on.
		tomcat.addWebapp("/seeyon", new File("src/main/webapp").getAbsolutePath())
				.setParentClassLoader(HostStart.class.getClassLoader());
		tomcat.start();

		if (new UCInit().isAllowStartup(plugin, Logger.getLogger(HostStart.class))) {
			smsApi = new SMSApi();
			smsApi.setHost(host);
			smsApi.setVersion(plugin.getPluginProperty("ucsms.sms.version"));
			smsApi.setOatype(plugin.getPluginProperty("ucsms.sms.oatype"));
			smsApi.setSyn(plugin.getPluginProperty("ucsms.sms.syn"));
			smsApi.setState(plugin.getPluginProperty("ucsms.sms.state"));
			smsApi.setSupportRecive(true);
		}
	}

	/**
	 * The organisation: a group (path 0000) over one account, a department with a sub-department,
	 * an outside department; members with mobiles, one without, an outside member and an account
	 * administrator; a level, a post, a team and an address book entry. And the host's database.
	 */
	private static void registerBeans() throws Exception {
		OrgDao dao = new OrgDao();
		dao.add(new OrgUnit(1L, "集团", 1L, UnitType.Account, "0000", true, true));
		dao.add(new OrgUnit(2L, "总公司", 2L, UnitType.Account, "00000001", true, false));
		dao.add(new OrgUnit(10L, "销售部", 2L, UnitType.Department, "000000010001", true, false));
		dao.add(new OrgUnit(11L, "华东销售组", 2L, UnitType.Department, "0000000100010001", true, false));
		dao.add(new OrgUnit(12L, "合作伙伴", 2L, UnitType.Department, "000000010002", false, false));
		dao.add(new OrgLevel(20L, "职员", 2L));
		dao.add(new OrgPost(30L, "销售代表", 2L));
		dao.add(new OrgMember(100L, "张三", 2L, "zhangsan", 10L, 20L, 30L, "13800000001", "zhangsan@oa.test", true));
		dao.add(new OrgMember(101L, "李四", 2L, "lisi", 11L, 20L, 30L, "13800000002", "lisi@oa.test", true));
		dao.add(new OrgMember(102L, "王五", 2L, "wangwu", 10L, 20L, 30L, "", "wangwu@oa.test", true));
		dao.add(new OrgMember(103L, "赵六", 2L, "zhaoliu", 12L, 20L, 30L, "13800000003", "zhaoliu@oa.test", false));
		dao.add(new OrgMember(104L, "管理员", 2L, "admin", 10L, 20L, 30L, "13800000004", "admin@oa.test", true));
		dao.add(new OrgTeam(40L, "项目组", 2L, Arrays.asList(100L, 101L, 102L)));
		OrgManager orgManager = new OrgManager(dao);
		orgManager.setAdministrator(104L, OrgManager.ACCOUNT_ADMIN);
		AddressBookManager addressBook = new AddressBookManager();
		addressBook.addMember(new AddressBookMember(500L, 100L, "客户陈", "13900000009"));
		AppContext.putBean("orgDao", dao);
		AppContext.putBean("orgManager", orgManager);
		AppContext.putBean("addressBookManager", addressBook);

		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:mem:oa;DB_CLOSE_DELAY=-1");
		Connection conn = dataSource.getConnection();
		conn.createStatement().execute("create table mobile_message (id bigint primary key, sender_id bigint,"
				+ " u_id bigint, type int, RECIVERPHONENUMBER varchar(32))");
		conn.close();
		AppContext.putBean("dataSource", dataSource);
	}
}
