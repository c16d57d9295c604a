/*
 * Recovers a persistent device identifier from two encrypted copies: one in shared preferences and
 * one in a file under the app's files directory. getDeviceId reads both stored values and decrypts
 * each with a per-slot key from HelperJNI.call(3, slot). It then tallies the plaintexts and picks
 * one as the id, or creates a new one when no copy is usable. The chosen id is re-encrypted and
 * written back to both stores on a background FileWriteTask thread. Each getDeviceId call resets
 * flags; counts and combined are replaced unless the all-blank branch returns first.
 */
package cn.zenbedex.android.device.collector;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.common.crypto.SymmetricCrypto;
import cn.zenbedex.android.device.files.FileUtils;
import cn.zenbedex.android.common.text.StringUtils;
import cn.zenbedex.android.shell.common.ErrorCode;
import cn.zenbedex.android.shell.common.ErrorLog;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.core.util.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceIdProvider {
	/**
	 * Status bits from the last getDeviceId call. 1<<slot (2 or 4) means that store was empty, and
	 * 16<<slot (32 or 64) means decryption failed. 512 means the preference value differs from the
	 * chosen id, and 1024 means the file value does.
	 */
	private static int flags;
	/**
	 * Maps each counted plaintext id to its occurrence count; it keeps its previous value when
	 * getDeviceId returns through the all-blank branch.
	 */
	private static Map counts;
	/**
	 * The decrypted preference value and the decrypted file value, joined by a one-character
	 * separator, with empty sides left out.
	 */
	private static String combined;

	/**
	 * Encrypts paramString with the key for slot paramInt; returns null when the input or key is
	 * null or encryption throws.
	 */
	public static String computeId(int paramInt, String paramString)
    {	
		return computeIdQuiet(paramInt, paramString);
    }
	

	public static String getDeviceId(Context paramContext) {
		
		
		flags = 0;
		// Slot 0 is never filled, so only slot 1 (preferences) and slot 2 (file) take part; each
		// index is also the key slot used for it.
		String[] arrayOfString = new String[3];

			arrayOfString[1] = readPrefId(paramContext);

			arrayOfString[2] = readFileId(paramContext);

			
			// Emptiness is checked before decryption, so a stored value that fails to decrypt sets
			// 32 or 64 but not 2 or 4.
			for (int i = 1; i < 3; i++) {
			
			if ((arrayOfString[i] == null)
					|| (arrayOfString[i].length() == 0))
				flags |= 1 << i;
			}
		

		// A null, empty or undecryptable value becomes null here.
		arrayOfString[1] = computeIdReporting(1, arrayOfString[1]);
		arrayOfString[2] = computeIdReporting(2, arrayOfString[2]);

		if (StringUtils.isAllBlank(arrayOfString)) {
			
		
			// No copy is usable, so a new id is created and persisted to both stores, and the
			// method returns before counts and combined are touched.
			String uuid = generateUuid();

			new Thread(new FileWriteTask(paramContext,uuid), hexdecode("213b212923313b7f",93)).start();

			return uuid;
		}

		counts = new HashMap();
		for (int i = 0; i < 3; i++) {
		
			String str = arrayOfString[i];
			// Blank values and one fixed encoded sentinel string are not counted.
			if ((!TextUtils.isEmpty(str))
					&& (!hexdecode("3b57554c",49).equals(str))) {
				if (counts.containsKey(str)) {
					counts.put(str,
							Integer.valueOf(1 + ((Integer) counts.get(str))
									.intValue()));
				} else {
				
					counts.put(str, Integer.valueOf(1));
				}
			}
		}

		// The first key in CountComparator order becomes the id; with slot 0 always null, the map
		// holds at most two entries.
		TreeMap localTreeMap = new TreeMap(new CountComparator());
		localTreeMap.putAll(counts);
		String id = (String) localTreeMap.firstKey();

		// Writes the chosen id back encrypted, so a store that was missing or held another value
		// is overwritten.
		new Thread(new FileWriteTask(paramContext, id), hexdecode("210e141c16040e4a",104)).start();

		// The null checks skip slots that were missing or failed to decrypt. Example: preference
		// "A", file "B", id "A" adds only 1024.
		if ((arrayOfString[1] != null) && (!id.equals(arrayOfString[1]))) {
			
			flags = 512 | flags;
			
		}

		if ((arrayOfString[2] != null) && (!id.equals(arrayOfString[2])))
			flags = 1024 | flags;

		// Example: preference "A" with a missing file gives "A" followed by the separator alone.
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(arrayOfString[1]))
			sb.append(arrayOfString[1]);
		sb.append(hexdecode("76",50));
		if (!TextUtils.isEmpty(arrayOfString[2]))
			sb.append(arrayOfString[2]);
		combined = sb.toString();
		return id;
	}

	private static String generateUuid() {
		
			// A random UUID string goes through HelperJNI.call(2, ...), and whatever that returns
			// is the new id.
			return (String) HelperJNI.call(2, new Object[]{UUID.randomUUID().toString()});
	}

	private static void saveIdToPrefs(Context paramContext, String id) {

		PrefsHelper
				.putPref(
						paramContext,hexdecode("2130696e2f252c2b3a79642d693e",93),id);
	}

	private static String readPrefId(Context paramContext) {
		// A missing preference reads as the empty default and is returned as null.
		String str = PrefsHelper.getPref(paramContext, hexdecode("21095057161c151203405d145007",100), "");
		if (str.equals(""))
			return null;

		return str;
		
	}

	private static String readFileId(Context paramContext) {
		File uuidFile =  new File(paramContext.getFilesDir().getAbsolutePath(),
				hexdecode("7b551f4611",114));
			return FileUtils.readTextFile(uuidFile.getAbsolutePath());
	}

	private static void saveUuidFile(Context paramContext,
			String paramString) {
			
		File file = new File(paramContext.getFilesDir().getAbsolutePath(),
				hexdecode("7b713b6235",86));
			FileUtils.writeFile(file,paramString);
		
	}

	private static String computeIdReporting(int paramInt,String paramString)
	  {
	    // The key depends on the slot, so the preference and file copies are decrypted under
	    // different keys.
	    String deviceKey = (String) HelperJNI.call(3, new Object[]{paramInt});
	    
	    if (deviceKey == null)
	      return null;
	    if (TextUtils.isEmpty(paramString))
	      return null;
	    try
	    {
	      byte[] arrayOfByte1 = paramString.getBytes(hexdecode("2020336a34",92));
	      byte[] arrayOfByte2 = deviceKey.getBytes(hexdecode("2000134a14",124));
	      byte[] arrayOfByte3 = SymmetricCrypto.decrypt(arrayOfByte1, arrayOfByte2);
	      return new String(arrayOfByte3,hexdecode("205b48114f",39));
	    }
	    catch (Throwable localThrowable)
	    {
	      // A failure is logged and recorded in flags as 16<<slot (slot 2 gives 64), then null is
	      // returned.
	      ErrorLog.record(ErrorCode.ERROR_DECRYPT_FAILED, localThrowable.getMessage());
	      flags = (16 << paramInt | flags);
	    }return null;
	  }

	private static String computeIdQuiet(int paramInt, String paramString)
			 {
		if (paramString == null)
			return null;

		// Unlike computeIdReporting, an empty string is still encrypted, and errors leave flags
		// unchanged.
		String deviceKey = (String) HelperJNI.call(3, new Object[]{paramInt});
		if (deviceKey == null)
			return null;
		try {
			byte[] arrayOfByte1 = paramString.getBytes(hexdecode("204b58015f",55));
			byte[] arrayOfByte2 = deviceKey.getBytes(hexdecode("2034277e20",72));
			byte[] arrayOfByte3 = SymmetricCrypto.encrypt(arrayOfByte1, arrayOfByte2);
			return new String(arrayOfByte3,hexdecode("204a59005e",54));
		} catch (Exception localException) {
			
		}
		return null;
	}

	public static int getFlags() {
		return flags;
	}

	public static String getCombined() {
		return combined;
	}

	public static Map getCounts() {
		return counts;
	}


	/**
	 * Encrypts one id once per slot and stores slot 1 in preferences and slot 2 in the file.
	 */
	public static class FileWriteTask implements Runnable {
        private String uuid;
        private Context context;

        public FileWriteTask(Context paramContext,String paramString) {
            this.uuid = paramString;
           this.context = paramContext;
        }

        @Override
        public void run() {
            // Both writes share one try block, so an exception in the first skips the second and
            // nothing is reported.
            try {
            	String deviceId = DeviceIdProvider.computeId(1, this.uuid);
                DeviceIdProvider.saveId(this.context,deviceId);
                String uuid = DeviceIdProvider.computeId(2, this.uuid);
                DeviceIdProvider.saveUuid(this.context,uuid);
            } catch (Exception localException) {
            }
        }
    }

	public static void saveUuid(Context paramContext, String paramString)
	{
		saveUuidFile(paramContext, paramString);
	}

	public static void saveId(Context paramContext, String paramString) {
		saveIdToPrefs(paramContext, paramString);
	}	
    // Decodes a hex string whose bytes are chained with an XOR key derived from paramInt.
    private static String hexdecode(String paramHexStr, int paramInt) {
		try {
			char[] hexCharArray = paramHexStr.toCharArray();
			// Two hex digits make one byte; an odd trailing digit is ignored.
			int paramHexStrLength = paramHexStr.length() / 2;
			byte[] byteData = new byte[paramHexStrLength];

			for (int i = 0; i < paramHexStrLength; i++)
				byteData[i] = ((byte) ("0123456789abcdef".indexOf(hexCharArray[(i * 2)]) << 4 | "0123456789abcdef"
						.indexOf(hexCharArray[(i * 2 + 1)])));

				// Example: paramInt 93 (0x5D) gives b0 = 0x5D ^ 0x7D = 0x20.
				byte b0 = (byte) (paramInt ^ 0x7D);
				byteData[0] = (byte) (0x55 ^ byteData[0]);
				byte b1 = byteData[0];
		
			// Each output byte is the previous output XOR the next input byte XOR b0, so every
			// byte depends on all bytes before it.
			for (int i = 1; i < paramHexStrLength; i++) {
		
				b1 = (byte) (b1 ^ byteData[i] ^ b0);
				byteData[i] = b1;
			}
			return new String(byteData, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when decoding throws, including empty input, where byteData[0] is out of bounds.
		return "";
	}
}
