/*
 * Reads the logged-in User stored in the session under "com.seeyon.current_user", turns its id
 * into text and returns the PerMsg that GetPerMsgFromV5_A6.getPeron builds for it.
 */
package cn.garranor.util;

import com.seeyon.ctp.common.authenticate.domain.User;

import javax.servlet.http.HttpSession;

public class GetPerMsgFromSessionV5_A6 {
	  public static PerMsg getPersonBySessionV5(HttpSession s){
		  
			PerMsg p = new PerMsg();
			User u = (User) s.getAttribute("com.seeyon.current_user");			
			String userId = u.getId()+"";
			
			p = GetPerMsgFromV5_A6.getPeron(userId);			
			return p;
		}
	
}
