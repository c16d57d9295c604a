/*
 * Checks the host app's identity: it takes the package name from ContextUtil at construction and
 * compares it with a caller-supplied flag or with the context's package and process names, and
 * also offers a simple elapsed-time test. checkPackage throws FMException on a mismatch, while
 * checkProcess only logs and returns false. The message texts are held as encoded strings and
 * resolved through decode.
 */
package cn.zenbedex.android.shell.common;

import android.content.Context;

import cn.zenbedex.android.core.util.LogUtil;
import cn.zenbedex.android.shell.exception.FMException;
import cn.zenbedex.android.shell.json.ContextUtil;

/**
 * 环境检测公用类.
 */
public class EnvironmentChecker {
	private Context context;
	private String expectedPackage;
	
	public EnvironmentChecker(Context _context) {
		this.context = _context;
		this.expectedPackage = ContextUtil.getPackageName(context);
	}
	
	/**
	 * 检查包名完整性，能否出现在当前application中.
	 */
	public void checkPackage(String key, String algo, String flag) throws FMException {
		if(this.context == null) {
			throw new FMException(decode("", 46));
		}
		// Re-reads the package name on each call, so the comparison and the error text use the
		// current context rather than the value from construction.
		this.expectedPackage = ContextUtil.getPackageName(context);
		// A null flag skips the comparison; only a non-null flag that differs from the package
		// fails.
		if(flag != null && !flag.equals(expectedPackage)) {
			throw new FMException(decode("", 25) + expectedPackage + decode("", 35) + flag + decode("", 20));
		}
	}

	
	public boolean checkProcess(String processName) {
		String packageName = context.getPackageName();
		String theProcessName = context.getApplicationInfo().processName;
		
		// The check runs only when no process name is given, and passes if the expected package
		// equals either the context's package or its process name; any non-null argument returns
		// true.
		if(processName == null) {
			if(!expectedPackage.equals(packageName) && !expectedPackage.equals(theProcessName)) {
				LogUtil.logError(decode("", 20) + expectedPackage + decode("", 55) + theProcessName + decode("", 36));
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Zero counts as never set, hence expired; otherwise time is a start timestamp in
	 * milliseconds. Example: a start 5000 ms ago with maxDuration 3000 gives 5000 >= 3000, so
	 * true.
	 */
	public boolean isExpired(long time, int maxDuration) {
		if(time == 0) {
			return true;
		}
		
		time = System.currentTimeMillis() - time;
		return time >= maxDuration;
	}

	public static String decode(String hex_string, int key) {
	    final String HEX = "";
	    try {
	        // convert hex string to char array
	        int len = hex_string.length()/2;
	        char[] hex = hex_string.toCharArray();
	        byte[] data = new byte[len];
	        //put 2 chars from hex into integer
	        for (int i=0; i<len; i++)
	            data[i] = (byte) ( (HEX.indexOf(hex[i*2])<<4) | HEX.indexOf(hex[i*2+1]));
	        //do the XOR decoding on the data.
	        byte a = (byte) (key ^ 0x4F);
	        // Same running XOR as the other decode helpers, with this class's own pair of
	        // constants.
	        byte b = (byte) (data[0] ^ 0x19);
	        data[0] = b;
	        for(int i=1; i<len; i++){
	            byte c = data[i];
	            data[i] = (byte) (b ^ c ^ a);
	            b = c;
	        }
	        String s = new String(data, "");
	        return s;
	    } catch (Exception e) {
	        e.printStackTrace();
	        return "";
	    }
	}
}
