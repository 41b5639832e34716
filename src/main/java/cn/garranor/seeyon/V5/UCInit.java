/*
 * Gates the plugin's startup on its configuration: the platform calls isAllowStartup, which allows
 * startup only when five plugin properties are set. initialized does nothing.
 */
package cn.garranor.seeyon.V5;

import com.seeyon.ctp.common.plugin.PluginDefinition;
import com.seeyon.ctp.common.plugin.PluginInitializer;
import com.seeyon.v3x.util.Strings;

import javax.servlet.ServletContextEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;

public class UCInit
  implements PluginInitializer
{
  private static Log log = LogFactory.getLog(UCInit.class);

  public boolean isAllowStartup(PluginDefinition pd, Logger log)
  {
    String host = pd.getPluginProperty("ucsms.sms.host");
    String version = pd.getPluginProperty("ucsms.sms.version");
    String oatype = pd.getPluginProperty("ucsms.sms.oatype");
    String isSyn = pd.getPluginProperty("ucsms.sms.syn");
    String state = pd.getPluginProperty("ucsms.sms.state");
    // host, syn, version, oatype and state must all be non-blank. A single blank or missing value
    // returns false without logging anything.
    if ((Strings.isNotBlank(host)) && (Strings.isNotBlank(isSyn)) && (Strings.isNotBlank(version)) && (Strings.isNotBlank(oatype)) && (Strings.isNotBlank(state)))
    {
      log.info("------------ UC短信插件启用成功 -----------");
      return true;
    }

    return false;
  }

  public void initialized(ServletContextEvent e)
  {
  }
}
