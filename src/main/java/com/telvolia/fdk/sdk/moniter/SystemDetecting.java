/*
 * Builds a multi-line text banner about the running host: the product name configured in Global,
 * the operating system's name, architecture and version, the current date, and the local IP
 * address and host name. Each item is wrapped in CRLF line breaks, and the text is returned to the
 * caller rather than printed.
 */
package com.telvolia.fdk.sdk.moniter;

import com.telvolia.fdk.common.config.Global;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * SystemDetecting
 *
 */
public class SystemDetecting{
           
    public  static  String  run() throws  UnknownHostException {
    		
    		 // If the local host cannot be resolved, the UnknownHostException goes to the caller
    		 // and no banner is built.
    		 InetAddress addr = InetAddress.getLocalHost();
    	        StringBuffer sb = new StringBuffer();
    	        sb.append("\r\n   【 Welcome Detecting 】      \r\n");
    	        sb.append("\r\n    Project Name ：" + Global.getConfig("productName") + "      \r\n");
    	        sb.append("\r\n    Operating system name ：" + System.getProperty("os.name") + "      \r\n");
   			    sb.append("\r\n    Operating system architecture ：" + System.getProperty("os.arch") + "      \r\n");
   			    sb.append("\r\n    Operating system version ：" + System.getProperty("os.version") + "      \r\n");
   			    sb.append("\r\n    Operating system date ：" + new Date(System.currentTimeMillis()) + "      \r\n");
   			    sb.append("\r\n    Operating system ip ：" + addr.getHostAddress() + "      \r\n");
   			    sb.append("\r\n    Operating system host ：" + addr.getHostName() + "      \r\n");
     		    sb.append("\r\n");
             return sb.toString();
    }


}
