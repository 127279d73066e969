/*
 * Stateless static helpers over Android services: MD5 hashing, device and app identity, e-mail
 * account lookup, checks against preset colors, and network state. Each call queries the system
 * afresh.
 */
package com.valrebex.diary.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;

import com.complainlistnumber.deal.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Vector;

public class SystemUtils {

	 public static String toColorHex(int rgb) {
		 // Six hex digits: the alpha byte is dropped, so 0xFF112233 becomes "#112233".
		 return String.format("#%06X", 0xFFFFFF & rgb);
	 }
	 
	/**
	 * Returns 32 lowercase hex digits for the 16-byte digest, or an empty string if MD5 is
	 * unavailable. String.getBytes uses the platform default charset.
	 */
	public static String md5(String s) {
        String hash = "";
    	try {
	        MessageDigest md = MessageDigest.getInstance("MD5");
	        md.update(s.getBytes());
	        byte byteData[] = md.digest();
 
	        //convert the bytes to hex format
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < byteData.length; i++) {
	         	// The 0xff mask removes the sign extension, so a byte of -1 becomes "ff" rather
	         	// than "ffffffff".
	         	String hex = Integer.toHexString(0xff & byteData[i]);
	   	         // Pads single-digit values: 0x0A gives "a" from toHexString, which becomes "0a".
	   	         while(hex.length() < 2)
			         hex = "0" + hex;
	   	        sb.append(hex);
	        }
	        hash = sb.toString();
        } catch(NoSuchAlgorithmException e) {
        	e.printStackTrace();
        }
    	return hash;
    }
	
	/**
	 * Uses an exact, case-sensitive match against the preset string array, so "#FFFFFF" does not
	 * match "#ffffff".
	 */
	public static boolean isListedColor(Context context, String qColor) {
		boolean listed = false;
		String[] colorPresets = context.getResources().getStringArray(R.color.al_fingerprint_iconfont_bg_color);
		for (String color:colorPresets) {
			if (color.equals(qColor)) {
				listed = true;
				break;
			}
		}
		return listed;
	}
	
	/**
	 * Keeps account names that match the e-mail pattern, in account order, and removes duplicates
	 * with a contains check. Returns an empty array when no name matches.
	 */
	public static String[] getEmailAccounts(Context context){

		Account[] accounts = AccountManager.get(context).getAccounts();
		Logger.info(context, "All accounts: " + accounts.length); 

	    //only add accounts with email-address and avoid duplicates
	    List<String> accountList = new Vector<String>(); 

	    //add accounts with email-address to the accountlist
	    for (int i = 0; i < accounts.length; i++){

	        if(Patterns.EMAIL_ADDRESS.matcher(accounts[i].name).matches()){

	            String possibleEmail = accounts[i].name;

	            if(!accountList.contains(possibleEmail)){
	            	Logger.info(context, "Found email account: " + possibleEmail); 
	            	accountList.add(possibleEmail); 
	            }
	        }
	    }

	    String[] accountsNames = new String[accountList.size()];

	    int i=0;
	    for(String account:accountList){
	        accountsNames[i]=account;
	        i++;
	    }
	    return accountsNames;
	}
	
	/**
	 * Hashes ANDROID_ID with a fixed suffix, so the raw id is not returned. Gives an empty string
	 * when the setting is absent.
	 */
	public static String getDeviceId(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId!=null) {
			deviceId += ":diary_install_id";
			deviceId = md5(deviceId);
		}
		else {
			deviceId = "";// no identifier
		}
		return deviceId;
	}
	
	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connMgr = 
	    		(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// True while the network is still connecting, not only once it is fully connected. False
		// when there is no active network.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}
	
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connMgr = 
	    		(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Unlike isNetworkConnected, this counts only a fully connected Wi-Fi network.
		return networkInfo != null && networkInfo.isConnected();
	}
	
}
