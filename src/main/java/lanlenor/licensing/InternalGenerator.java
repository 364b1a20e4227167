/*
 * Validates a license file. It gets a stream from the inherited findLicense, reads it as UTF-8,
 * cuts out the license tag and records the licensed user from that tag. It then compares an
 * uppercased MD4 hex hash of the tag with the uppercased signature value. Next it requires a
 * free-upgrades-until or issue-date attribute of the form dddd-dd-dd, and turns date strings into
 * Date values with GregorianCalendar. A missing file, a malformed file or a mismatched signature
 * raises a RuntimeException. Other exceptions are rethrown as RuntimeException with a prefixed
 * message, except UpgradeRequiredException.
 */
package lanlenor.licensing;

import java.io.FileInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import system.MD4;
import system.globalization.NumberFormatInfo;

import lanlenor.exceptions.UpgradeRequiredException;
import lanlenor.exceptions.LANLENORException;

import xslfo.regex.RegexResult;
import xslfo.regex.RegexWrapper;
import xslfo.utils.StreamHelper;
import xslfo.utils.helpers.ByteHelper;

public class InternalGenerator extends OldGenerator {

	private static String EXACT_DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Builds the licensed-user string only once: a value already in _licensedUser, such as one set
	 * by setRuntimeKey, is kept. The email attribute value comes first, then the number attribute
	 * value in brackets, so email='x' number='7' gives "x[7]". A tag with neither attribute yields
	 * an empty string, while a null or empty tag leaves the field null.
	 */
	private void setLicensedUserFrom(String tag) {
		
		
		if (_licensedUser != null) return;
			
		system.StringBuilder buff = new system.StringBuilder();
		if (tag == null || tag.length()==0){
			return;
		}
		String TARGET = "email='";
		int start = tag.indexOf(TARGET);
		if (start != -1) {
			start += TARGET.length();
			int end = tag.indexOf("'", start);
			// The end > start test skips an empty value such as email=''; the substring bound
			// simplifies to end.
			if (end != -1 && end > start) {
				buff.append(tag.substring(start, start+(end-start)));
			}
		}
		String NUMBER = "number='";
		start = tag.indexOf(NUMBER);
		if (start != -1) {
			start += NUMBER.length();
			int end = tag.indexOf("'", start);
			if (end != -1 && end > start) {
				buff.append("[").append(tag.substring(start, start+(end-start))).append("]");
			}
		}
		_licensedUser = buff.toString();
	}
	
	public void validate(){
		try {
	
			String START = "<license ";
			String END = "/>";
			String SIG_START = "signature value='";
			String SIG_END = "'/>";
			
			FileInputStream fis = this.findLicense();
		
			// A null stream here means no candidate file existed. The message names only the
			// configured location, not every path that was tried.
			if (fis == null){
				
				String location = Generator.getLicenseFileLocation();
				throw  new RuntimeException(("license file not found, looked at "+location));
			}
			
			byte[] license = StreamHelper.readAllBytesFromStream(fis);					
			
			String str = new String(license, "utf-8");
			int start = str.indexOf(START);
			if (start < 0){
				throw  new RuntimeException("license file is not in valid format(1)");
			}
			
			int end = str.indexOf(END, start);
			if (end < 0) 	throw new RuntimeException("license file is not in valid format(2)");
			
			// The tag runs from "<license " through the first "/>" after it, inclusive. This exact
			// text is both hashed and searched for the user and date attributes.
			String tag = (String)str.substring(start, (start  + (end+END.length() - start))); 	
			this.setLicensedUserFrom(tag);
			
			// The signature search starts at the beginning of the file, not after the tag.
			start = str.indexOf(SIG_START);
			if (start < 0)  throw new RuntimeException("license file is not in valid format(3)");
			
			end = str.indexOf(SIG_END, start);
			if (end < 0)  throw new RuntimeException("license file is not in valid format(4)");
			
			// start now points past SIG_START, end becomes the signature length
			start = start + SIG_START.length();
			end = end - start;
			
			String signature =  str.substring( start, start+ end);
			
			// Both sides are uppercased before comparing, so "ab12" and "AB12" match. A null hash
			// or null signature leaves valid false.
			String hash = new MD4().GetHexHashFromString(tag);
			
			boolean valid = false;
			if (hash != null){
				hash = hash.toUpperCase();
				if (signature != null){
					signature = signature.toUpperCase();
					valid  = hash.equals(signature);
				}
			}

			if (!valid)	throw new RuntimeException("license is not valid");
			
			// Both patterns capture a dddd-dd-dd date. If both attributes are present,
			// free-upgrades-until is the one used.
			RegexWrapper regFreeUpgrades = new RegexWrapper("free-upgrades-until='(\\d\\d\\d\\d-\\d\\d-\\d\\d)'");
			RegexWrapper regIssueDate = new RegexWrapper("issue-date='(\\d\\d\\d\\d-\\d\\d-\\d\\d)'");
			
			Date freeUntil = new Date(); //when does user's upgrade privileges expire
			
			NumberFormatInfo format = ByteHelper.NZFormat;
			
			String strFreeUntil = null;

			try {
			    if (regFreeUpgrades.IsMatch(tag)){
					RegexResult result = regFreeUpgrades.execute(tag);
			        strFreeUntil = result.value(0,1);
					
				
					// The calendar starts from the current moment, so the time of day stays as now
					// and only year, month and day are replaced.
					Calendar cal = new GregorianCalendar();

					cal.setTime (freeUntil);
					
					// Fixed offsets rely on the regex shape: characters 0-3 are the year, 5-6 the
					// month, 8-9 the day; a month of "03" becomes index 2.
					int year = Integer.parseInt(strFreeUntil.substring(0,4));
					cal.set(Calendar.YEAR, year);
					
					int month = Integer.parseInt(strFreeUntil.substring(5,7))-1;// Calendar months are zero-based
					cal.set(Calendar.MONTH, month);
					
					int day = Integer.parseInt(strFreeUntil.substring(8,10));
					cal.set(Calendar.DAY_OF_MONTH, day);										
					
					
					freeUntil = cal.getTime();							
				  
			    } else if (regIssueDate.IsMatch(tag)){
					RegexResult result = regIssueDate.execute(tag);
				    strFreeUntil =  result.value(0,1);
					
					
			    } else {
			        // This exception, and any parse failure, is caught just below and replaced by
			        // the same LANLENORException message.
			        throw new LANLENORException("Cannot determine license issue date from license file, please contact support@vendor.example"); 
				}
			}  catch (Exception e) {
		        throw new LANLENORException("Cannot determine license issue date from license file, please contact support@vendor.example"); 
			}
			//release date of this version
			
			String ourReleaseDate = "2006-08-04";
			// Applies the same string-to-Date conversion to the built-in release date, again
			// keeping the current time of day.
			Date versionReleaseDate = new Date();
			
			Calendar cal = new GregorianCalendar();

			cal.setTime (versionReleaseDate);
			
			int year = Integer.parseInt(ourReleaseDate.substring(0,4));
			cal.set(Calendar.YEAR, year);
			
			int month = Integer.parseInt(ourReleaseDate.substring(5,7))-1;// Calendar months are zero-based
			cal.set(Calendar.MONTH, month);
			
			int day = Integer.parseInt(ourReleaseDate.substring(8,10));
			cal.set(Calendar.DAY_OF_MONTH, day);										
			
			
			versionReleaseDate = cal.getTime();		
			
		}
		catch (UpgradeRequiredException u) {
			// Passed on unchanged, so callers can tell an upgrade problem apart from the failures
			// that the next catch wraps.
			throw u;
		}
		catch (Exception ex) {
			throw new RuntimeException("error validating license: "+ex.getMessage());
		}
	} 
		
}
