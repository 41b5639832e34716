/*
 * Loads the SMS plugin settings from plugin.properties into static fields and serves them to other
 * classes as one #-joined string. getAxInfo reloads the file through initAxInfo whenever any field
 * is still null or the text null, so callers need not call initAxInfo first.
 */
package cn.garranor.uc.sms;

import cn.garranor.util.CommonSqlForV5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessagesInstall {

	/**
	 * The classpath root of CommonSqlForV5's class loader, as a file path ending in a separator.
	 */
	public static String oaPath=new File(URI.create(CommonSqlForV5.class.getClassLoader().getResource("")+"")).getPath()+File.separator;
	public static String AxIP;
	public static String version;
	public static String oatype;
	public static String isSyn;
	public static String state;
	
	
	private  static Log log = LogFactory.getLog(MessagesInstall.class);


	public static boolean initAxInfo() {
		String path1=oaPath;
		String subPath = "";
		String path = "";

		// Inside an ApacheJetspeed deployment the file is taken from base/conf under the directory
		// that holds that folder; otherwise it sits directly in the classpath root.
		if (path1.indexOf("ApacheJetspeed") != -1) {
			subPath = path1.substring(0, path1.indexOf("ApacheJetspeed"));
			path = subPath	+ "base"+File.separator+"conf"+File.separator+"plugin.properties";
		} else {
			subPath = path1;
			path = subPath + "plugin.properties";
		}
		path = path.replace("/", File.separator).replace("\\", File.separator);
		log.info("初始化配置文件路径=" + path);
		
		File f = new File(path);
		InputStream in=null;
		Properties p = new Properties();
		try {
			in = new FileInputStream(f);
			p.load(in);
			AxIP = p.getProperty("ucsms.sms.host");
			version = p.getProperty("ucsms.sms.version");
			oatype =  p.getProperty("ucsms.sms.oatype");
			isSyn = p.getProperty("ucsms.sms.syn");
			state = p.getProperty("ucsms.sms.state");
			
			// Missing or null-text values fall back to defaults; state gets none, so a missing
			// state makes getAxInfo reload the file on every call.
			if (AxIP == null ||"null".equals(AxIP)) {
				AxIP = "127.0.0.1";
			}
			if (isSyn == null ||"null".equals(isSyn)) {
				isSyn = "1";
			}
			if (version == null ||"null".equals(version)) {
				version = "2";
			}
			if (oatype == null || "null".equals(oatype)) {
				oatype= "1";
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns true even when the file could not be read, leaving the fields as they were.
		return true;
	}

	/**
	 * 取得ＯＡ信息:axIp#分支类型#是否同步#版本类型#OA分支类型
	 */
	public static String getAxInfo(){
		String axIp ="";
		String v5_version="";
		String v5_oatype="";
		String syn="";
		String buystate="";
		if(AxIP ==null ||"null".equals(AxIP) || version==null ||"null".equals(version) || oatype==null ||"null".equals(oatype) || isSyn==null ||"null".equals(isSyn) || state==null||"null".equals(state)){
			initAxInfo();
		}
		axIp = AxIP;
		v5_version = version;
		v5_oatype = oatype;
		syn = isSyn;
		buystate = state;
		// The field order is host#version#syn#state#oatype, so index 4 after splitting on # is
		// oatype.
		return axIp+"#"+v5_version+"#"+syn+"#"+buystate+"#"+v5_oatype;
	}
	
}
