/*
 * Bridges the platform's mobile message adapter to an external SMS service. sendMessage looks up
 * the stored message row, builds a receiver string, a reply key and an application code, and hands
 * them to UCManager.ucSend. recive pulls replies from the Hprose service at host and turns them
 * into MobileReciver objects. The setters fill the configuration fields, and isAvailability
 * reports whether they are all present; only host is read outside that check.
 */
package cn.garranor.seeyon.V5.sms;

import cn.garranor.ax.api.SmsHprose4OA;
import cn.garranor.uc.UCManager;
import cn.garranor.util.CommonSqlForV5;
import cn.garranor.util.GetPerMsgFromV5_A8;
import cn.garranor.util.PerMsg;

import com.seeyon.v3x.mobile.adapter.AdapterMobileMessageManger;
import com.seeyon.v3x.mobile.message.domain.MobileReciver;
import com.seeyon.v3x.util.Strings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SMSApi implements AdapterMobileMessageManger {
	private String host;
	private String version;//UC分支版本
	private String oatype;//OA 分支类型
	private String syn;//是否数据同步
	private String state;//是否为收费版本
	/**
	 * Defaults to false, so replies are reported as unsupported until setSupportRecive(true) is
	 * called.
	 */
	private boolean supportRecive = false;//是否支持回复短信
	
	public void setHost(String host) {
		this.host = host;
	}
	public void setSyn(String syn) {
		this.syn = syn;
	}
	public void setVersion(String version){
		this.version=version;
	}
	public void setOatype(String oatype) {
		this.oatype = oatype;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setSupportRecive(boolean supportRecive) {
		this.supportRecive = supportRecive;
	}
	/**
	 * 取得短信插件的标识
	 */
	public String getName() {
		return "GarraNor_sms";
	}
	/**
	 * 验证插件参数是否完整或正确 启用插件时的验证
	 */
	public boolean isAvailability() {
		// All five string settings must be non-blank; supportRecive is not part of the check.
		return Strings.isNotBlank(host) && Strings.isNotBlank(syn)&& Strings.isNotBlank(version)&& Strings.isNotBlank(oatype)&& Strings.isNotBlank(state);
	}
	/**
	 * 是否支持队列发送
	 */
	public boolean isSupportQueueSend() {
		return false;
	}
	/**
	 * 是否支持回复短信
	 */
	public boolean isSupportRecive() {
		return supportRecive;
	}
	/**
	 * 取得接收短信
	 */
	public List<MobileReciver> recive() {
		System.out.println("======进入短信回复方法!=======");
		List<MobileReciver> list = new ArrayList<MobileReciver>();
		String receive_no="";//回复短信的联系人
		String receive_content = "";//回复短信的内容
		String receive_date = "";//回复短信的日期
		
        String secret_key = "";//短信回复编码
        List<Map<String,String>> maplist=new ArrayList<Map<String,String>>();
        // Each returned map is read for its phoneNumber and content keys; a null result yields an
        // empty list.
        maplist=SmsHprose4OA.getSmsDao(host).receiveAllSMS();

        if(maplist!=null)
        {
        	System.out.println("******** 收到短信回复   ****** = "+maplist.size()+"条");
        	for(int i = 0 ; i < maplist.size();i++)
        	{
        		Map<String,String> map =maplist.get(i);
        		receive_no = map.get("phoneNumber");
        		receive_content = map.get("content");
        		System.out.println("******** 手机短信回复内容 ********"+receive_content);
        		// Replies shorter than four characters are skipped, which also keeps the
        		// substring(0, 4) below in range.
        		if(receive_content.length()<4)
        		{
        			System.out.println("手机号码为："+receive_no+" 的短信回复格式不正确。");
        			continue;
        		}
        		
				secret_key = receive_content.substring(0, 4);
				// Removes only the first plus sign, so a reply of 1234+ok is stored as 1234ok.
				receive_content = receive_content.replaceFirst("\\+", "");

                MobileReciver mReciver = new MobileReciver();
                mReciver.setContent(receive_content);
                mReciver.setSrcPhone(receive_no);
                list.add(mReciver);            
        	}
        	  
        }
		return list;
	}
	/**
	 * 发送
	 */
	public boolean sendMessage(Long messageId, String srcPhone, String destPhone,String content) {
		System.out.println("---- 进入短信发送消息提醒  content -----"+content);
		// The four selected columns are read back below from one string split on @@, in the order
		// sender, receiver, type, phone number.
		String sql="select sender_id,u_id,type,RECIVERPHONENUMBER from mobile_message where id="+messageId;	
		String smsSenderAndRecverMsg = CommonSqlForV5.exeQuery(sql);
		long create_by=Long.valueOf(smsSenderAndRecverMsg.split("@@")[0]);//发送人编号
		long recverId = Long.valueOf(smsSenderAndRecverMsg.split("@@")[1]);//接收人编码
		int log_kind = Integer.valueOf(smsSenderAndRecverMsg.split("@@")[2]);//短信类型
		String receive_num = smsSenderAndRecverMsg.split("@@")[3];	//接收人的电话号码													
		int apptype=0;
		apptype=log_kind;
		// Type 25 becomes log kind 2 and every other type becomes log kind 3; apptype keeps the
		// original type for the mapping further down.
		if(log_kind == 25)
		{
			log_kind=2;
		}
		else
		{
			log_kind=3;
		}
		
		String secretKey="";//回复加密码
		// The marker is six characters long, so the key is the text between it and the first +内容;
		// for 回复请编辑:12+3+内容 the slice is 12+3, and the cut below keeps 12.
		if(content.indexOf("回复请编辑:")!=-1){
			secretKey=content.substring(content.indexOf("回复请编辑:")+6, content.indexOf("+内容"));
			if(!"".equals(secretKey)&&secretKey!=null){
				if(secretKey.indexOf("+")!=-1){
					secretKey=secretKey.substring(0,secretKey.indexOf("+"));					
				}
			}
		}
		String recId ="";
		String recName="";
		String recever="";
		// A receiver id of -1 is addressed by phone as B_-1_ plus the number, falling back to
		// B_-1_X when the number is empty or the text null; any other id becomes P_ plus the id,
		// an underscore and the user name.
		if(recverId==-1)//如果为外部人员
		{
			recId=recverId+"";
			if(!"".equals(receive_num)&&!"null".equals(receive_num)&&receive_num!=null){
				recever ="B_-1_"+ receive_num;
			}
			else
			{
				recever = "B_-1_X";
			}
		}
		else
		{
			GetPerMsgFromV5_A8 getperFromV5 = new GetPerMsgFromV5_A8();
			PerMsg perA8 = getperFromV5.getPeron(recverId+"");
			recId = recverId+"";
			recName = perA8.userName;
			recever = "P_"+recId+"_"+recName;
		}
		String appid ="";
		// Known source types are renumbered for the SMS side and unmatched types pass through
		// unchanged; type 25 leaves appid empty.
		if(apptype!=25)
		{
			SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String now = tempDate.format(new Date());
			if(apptype==1){//文档借阅
				apptype=2;
			}else if(apptype==20||apptype==19||apptype==21){//公告
				apptype=5;
			}else if(apptype==7){//会议
				apptype=6;
			}else if(apptype==8){//日程事件
				apptype=104;
			}else if(apptype==5){//邮件
				apptype=4;
			}else if(apptype==6){//公文收发
				apptype=13;
			}else if(apptype==10){//工作计划
				apptype=8;
			}else if(apptype==9){//总结管理
				apptype=7;
			}
			appid=apptype+"";
		}
		// For any type but 25 the key carries the application code; for example, type 7 with key
		// 12 gives 12@@@6.
		if(log_kind!=2)
		{
			secretKey=secretKey+"@@@"+appid;
		}
	
		UCManager uc = new UCManager();
		// The result of ucSend is not inspected, so this method always returns true.
		uc.ucSend("10000", "", content, "", "", "", "", "", recever, "", log_kind+"", "0", "0", create_by+"", "", "1", "", "", secretKey);
		
		return true;
	}
	/**
	 * 发送离线提醒短信
	 */
	public boolean sendMessage(Long messageId, String srcPhone,Collection<String> destPhone, String content) {
		// Sends nothing: it only logs the number of destinations and returns false.
		System.out.println("******** 进入离线提醒短信 发送，收到系统发送短信"+destPhone.size()+"条 ********");
		return false;
		}
}
