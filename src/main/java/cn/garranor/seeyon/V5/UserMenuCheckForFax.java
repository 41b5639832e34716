/*
 * Decides whether the fax menu is shown. Users the lookup reports as any kind of administrator get
 * false. For everyone else the answer comes from the second character of the static
 * MessagesInstall.state.
 */
package cn.garranor.seeyon.V5;

import cn.garranor.uc.sms.MessagesInstall;

import com.seeyon.ctp.common.AppContext;
import com.seeyon.ctp.menu.check.AbstractMenuCheck;
import com.seeyon.ctp.organization.manager.OrgManager;
import com.seeyon.ctp.util.Strings;

/**
 *    传真菜单拦截
 *
 */
public class UserMenuCheckForFax extends AbstractMenuCheck {

	public boolean check(long memberId, long loginAccountId) {
		String fax_state = "";

		// 判断用户是否为OA管理员，管理员不显示该菜单
		try {
			OrgManager orgManager = (OrgManager) AppContext.getBean("orgManager");
			boolean isAdmin = orgManager.isAdministratorById(memberId, loginAccountId);// 是否单位管理员
			boolean isAudiAdmin = orgManager.isAuditAdminById(memberId);// 是否审计管理员
			boolean isGroupAdmin = orgManager.isGroupAdminById(memberId);// 是否集团管理员
			boolean isSystemAdmin = orgManager.isSystemAdminById(memberId);// 是否系统管理员

			if (isAdmin || isAudiAdmin || isGroupAdmin || isSystemAdmin) {
				return false;
			}
		} catch (Exception e) {
			System.out.println("判断是否为管理员发生异常:");
			e.printStackTrace();
		}

		// state is loaded only when null or empty and then reused; UserMenuCheckForSMS reads and
		// fills the same field.
		if(MessagesInstall.state == null || "".equals(MessagesInstall.state)){
			MessagesInstall.initAxInfo();
		}

		if (Strings.isNotBlank(MessagesInstall.state)) {
			String state = MessagesInstall.state;
			// Only a six-character state counts, e.g. 12xxxx gives fax_state 2 and shows the menu.
			// Any other length leaves fax_state empty, so the method returns false.
			if (state.length() == 6) {
				fax_state = state.substring(1, 2);
			}
		}
		
		if("2".equals(fax_state)){
			return true;
		}
		
		return false;
	}

}
