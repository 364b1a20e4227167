/*
 * Holds process-wide license state in static fields and offers two ways to set it. checkLicense
 * validates a license file once, serialized on a shared lock. setRuntimeKey checks a key string
 * against itself using RC4 and Base64. findLicense tries a user-set location first, then the
 * default file name, and logs the locations tried when neither exists. Success on either path sets
 * _validated, so later checkLicense calls return at once.
 */
package lanlenor.licensing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Iterator;

import lanlenor.logging.Logger;
import lanlenor.utils.ByteHelper;

import xslfo.collections.GenericList;

public class OldGenerator {
	
	protected static String _secret = null;
	
	/**
	 * A zero-length array used only as the monitor in checkLicense.
	 */
	private static byte[] _lock = new byte[0];
	private static boolean _validated = false;
	
	/**
	 * Set by setRuntimeKey or from the license tag in InternalGenerator. getLicensedUser reports
	 * "unlicensed" while it is null.
	 */
	protected static String _licensedUser;
	private static boolean _runtimeLicensed;
	
	
	public static boolean getRuntimeLicensed() {
		return _runtimeLicensed;
	}

	public static String getLicensedUser() {
		if (_licensedUser == null){
			return "unlicensed";
		} else {
			return _licensedUser;
		}
	}	
	
	public OldGenerator() {
	}

	public static void checkLicense(){
		
		synchronized(_lock){
			// _validated is set only after validate returns, so a validation that throws leaves it
			// false and the next call tries again.
			if (_validated) return;
			InternalGenerator g = new InternalGenerator();
			g.validate();
			_validated = true;
		}
	}

	

	/** 
	 * Sets the runtime license key; a valid key marks the library as licensed.
	 * @param secret
	 */
	public static void setRuntimeKey(String secret){
		
		_secret = secret;
		try {
			if (_secret == null) return;
			// Keys shorter than 32 characters return here, after _secret has already been stored
			// above.
			if (_secret.length() < 32) return;
			String first32 = _secret.substring(0,32);
			String rest = _secret.substring(32);
				
			byte[] first = new byte[16];
			byte[] second = new byte[16];
			byte[] value = new byte[secret.length() - first.length - second.length];
			
			// Bytes 0-15 become the RC4 key, and bytes 16-31, if present, are the data encrypted
			// in place. If fewer than 16 bytes come back, the copy throws and the catch leaves the
			// key unvalidated.
			byte[] hashBytes = ByteHelper.getBytes(first32);
		
			System.arraycopy(hashBytes, 0, first, 0, first.length);
			if (hashBytes.length> 16){
				System.arraycopy( hashBytes, 16, second, 0, second.length);
			}
			if (hashBytes.length> 32){
				System.arraycopy( hashBytes, 32, value, 0, hashBytes.length - 32);
			}
		
			
			RC4.rc4_key check1 = new RC4.rc4_key();
			RC4 checker = new RC4();
			
			checker.prepare_key(first, first.length, check1);
			checker.encrypt(second, second.length, check1);
			
			char[] checkRC3old = new char[second.length];
			for (int i=0;i<second.length;i++){				
				checkRC3old[i] = (char)second[i]; 
			}
			
			String check2string =  new String(Base64.encode(second));
			
			if (check2string != null){
				check2string = check2string.toUpperCase();				
			}
			
			if (rest != null){
				rest = rest.toUpperCase();				
			}
			
			// The key is accepted only when the uppercased Base64 of the encrypted 16 bytes equals
			// the uppercased text after character 32.
			boolean valid = check2string.equals(rest);
			if (!valid) {
				return;
			}
			
			_validated = true;
			_runtimeLicensed = true;
			// On success the first 16 characters of the key become the licensed user, and
			// setLicensedUserFrom will then keep that value.
			_licensedUser = secret.substring(0,16);						
		} catch (Exception ex) {
			//any failure leaves the key unvalidated
		}
	}
	
	

	/**
	 * Returns an open stream for the first candidate file that exists, or null. The user-set
	 * location is tried first, then Generator.LICENSE, and each missing path is added to
	 * locationsTried for the log message.
	 */
	protected FileInputStream  findLicense()  {
		
		FileInputStream stream = null;
		String loc = "";
		GenericList locationsTried = new GenericList();
		

		if (Generator.getLocationWasSetByUser()){
			loc = Generator.getLicenseFileLocation();
			
			if (loc != null){
				// The stored setting is lowercased, but the local loc keeps its original case for
				// the existence check and the open.
				Generator.setLicenseFileLocation(loc.toLowerCase());
			}
			if (!locationsTried.contains(loc)){
				File file = new File(loc);
				if (file.exists()){
					try {
						//donot close the stream, since validator needs to read it
						stream = new FileInputStream(loc);
					} catch (FileNotFoundException e) {						
						stream = null;
					}
					return stream; //early exit
				}
				
				locationsTried.add(("LicenseFileLocation="+loc));
			}
			
		}
	

		// Lowercases the stored setting again. The lookup below ignores it and uses the constant
		// default name.
		loc = Generator.getLicenseFileLocation();
		if (loc != null){
			Generator.setLicenseFileLocation(loc.toLowerCase());
		}
		
		loc = Generator.LICENSE;
		
		if (!locationsTried.contains(loc)){
			File file = new File(loc);
			if (file.exists()){
				try {
					//donot close the stream, since validator needs to read it
					stream = new FileInputStream(loc);
				} catch (FileNotFoundException e) {						
					stream = null;
				}
				return stream; //early exit
			}
			
			locationsTried.add(("LicenseFileLocation="+loc));
		}
	
		
		
		
		//nothing found, log the locations tried
		if (stream == null){
			StringBuffer msg = new StringBuffer(); 
			msg.append("checked for production license in these locations: ");

			for (Iterator itr = locationsTried.iterator();itr.hasNext();){
				msg.append(itr.next()).append(" ");
			}
			
			
			Logger.getLogger().config(msg.toString()).info("production license not found, running in evaluation mode"); 
		}
		
		return stream;
	}

}
