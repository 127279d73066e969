/*
 * Sends form-encoded HTTP POST requests to the configured API and returns the response body as a
 * string. postRequest adds a timestamp query parameter to the action and prefixes the base URL
 * from AppConfig, then hands off to post. post encodes the map as form pairs, unzips gzip
 * responses and tries a second time after a three-second pause; if both attempts fail before
 * reading, it returns null. isSslTrusted caches, per base URL, whether a probe request returned a
 * body starting with "SSL:".
 */
package com.valrebex.diary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;

public class ApiClient {

	/**
	 * Build URL using base + configured path
	 */
	private static String buildUrl(Context context, String path) { 
		// Plain concatenation with no separator, so a base ending in a slash followed by
		// "splash/ssl" gives the full path.
		String base = AppConfig.getBaseUrl(context);
		return base+path;
		
	}

	/**
	 * Performs an HTTP POST request with the specified form data.
	 */
	public static String postRequest(Context context, String action, HashMap data) {
		
		// The timestamp makes each URL distinct, and "?" is used only when the action has no query
		// yet: "sync?id=5" becomes "sync?id=5&r=" plus the current time in milliseconds, while
		// "sync" becomes "sync?r=" plus that time.
		if (action.contains("?") == true) {
			action += "&r="+System.currentTimeMillis();
		}
		else {
			action += "?r="+System.currentTimeMillis();
		}
		
		// do request with retry on 1st connection error
		String uri = buildUrl(context, action);

		return post(context, uri, data);
	}
	
	/**
	 * Each value is cast to String inside the try, so an entry with a non-String value is logged
	 * and dropped; the key cast is outside the try, so a non-String key throws out of the loop,
	 * and post's catch counts that as a failed attempt.
	 */
	private static List<NameValuePair> getNameValuePairs(HashMap data) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(data.size());
		Iterator it = data.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			try {
				nameValuePairs.add(new BasicNameValuePair(key, (String) data.get(key)));
			}
			catch(Exception ex) {
				Log.d("DIARY", "API getNameValuePair: " + ex.getMessage());
			}
		}
		
		return nameValuePairs;
	}

	/**
	 * Sets the keep-alive system property to false on every call, which affects the whole JVM, and
	 * sends a user agent of "WriteDiary" followed by the app version name.
	 */
	private static HttpClient createHttpClient(Context context) {
		System.setProperty("http.keepAlive", "false");

		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "WriteDiary" + SystemUtils.getVersionName(context));
		return httpClient;
	}

	
	/**
	 * Overload with null data, so the request is sent without a form body.
	 */
	private static String post(Context context, String uri) {
		HashMap data = null;
		return post(context, uri, data);
	}
	private static String post(Context context, String uri, HashMap data) {


		// Create a new HttpClient and Post Header
		HttpClient httpclient = createHttpClient(context);
	    // One request object serves both attempts; when data is present, the form entity is
	    // rebuilt from the map on each attempt.
	    HttpPost httppost = new HttpPost(uri);

	    // Asks for gzip; the body is unzipped below only when the response's Content-Encoding says
	    // gzip, compared without regard to case.
	    httppost.setHeader("Accept-Encoding", "gzip");

	    InputStream in = null;
	    
		// Up to two attempts if a problem occurs
		String responseText = null;
		// At most two attempts: the loop breaks after the first attempt whose body is read to the
		// end, and any exception moves on to the next attempt.
		for (int c = 1; c <= 2; c++) {
			
    		Logger.info(context, "POST["+c+"]: "+uri);
	    	
			try {
			    // Add your data
				if (data != null) {
					List<NameValuePair> nameValuePairs = getNameValuePairs(data);
				    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				    Logger.info(context, "POST-PARAM: "+nameValuePairs.size()+",  "+nameValuePairs.toString());
				}

			    // Execute HTTP Post Request
			    HttpResponse response = httpclient.execute(httppost);
			    HttpEntity entity = response.getEntity();
			    
			    in = entity.getContent();
			    
			    long length = entity.getContentLength(); 
			    Header contentEncoding = entity.getContentEncoding();
			    String encoding = null;
			    if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
			    	encoding = "gzip";
			    	in = new GZIPInputStream(in);		    	
			    }
			    Logger.info(context, "ContentLength: "+length+", ContentEncoding: "+encoding);
			    
			    // Decodes with the platform default charset through an 8 KB buffer; readLine drops
			    // line breaks, so a body of "a", a newline and "b" comes back as "ab".
			    BufferedReader reader = new BufferedReader(new InputStreamReader(in), 8 * 1024);
			    
			    // Reset at each attempt, so text from a first attempt that failed while reading is
			    // thrown away; a failure after this point leaves only the text read so far in this
			    // attempt.
			    responseText = "";
			    String line = "";
			    while ((line = reader.readLine()) != null) {
			    	responseText += line;
			    }
			        
			    Logger.info(context, "POST["+c+"] Response: "+responseText);

				// OK
				break;
			}
			catch(IOException ex) {
				Logger.info(context, "IOException (Attempt "+c+")" + ": "+ex.getMessage());
			}
		    catch(Exception ex) {
		    	Logger.info(context, "Exception (Attempt "+c+")" + ": "+ex.getMessage());
			}
			
			// The three-second pause comes only between the two attempts, not after the last; an
			// interrupt ends the pause early and is logged, and the second attempt still runs.
			if (c < 2) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Logger.info(context, "InterruptedException (Attempt "+c+")" + ": "+e.getMessage());
				}
			}
			
		}
		
		// Null when every attempt failed before any reading began.
		return responseText;
	}

	/**
	 * The probe uses the no-data post, so a base that fails both attempts gets a null response and
	 * is stored as false.
	 */
	private static boolean isSslTrusted(Context context, String base) {
		boolean isSslTrusted = false;
		// The result of the SSL check is cached per base URL
		SharedPreferences prefs = context.getSharedPreferences("API", Context.MODE_PRIVATE);
		// The key holds the whole base URL, so each distinct base is probed at most once while the
		// cached value stays in the "API" prefs file.
		String key = "ssl_trusted:"+base;
		if (prefs.contains(key)) {
			isSslTrusted = prefs.getBoolean(key, false);
			Logger.info(context, "SSL isTrusted: "+prefs.getBoolean(key, false));
		}
		else {
			// Ask the server once whether SSL works
			String responseSSL = ApiClient.post(context, base+"splash/ssl");
			if (responseSSL != null && responseSSL.startsWith("SSL:")) {
				isSslTrusted = true;				
			}
			Logger.info(context, "New SSL check => "+isSslTrusted);
			// commit writes at once, so a later call finds the key and skips the probe.
			prefs.edit().putBoolean(key, isSslTrusted).commit();
		}
		return isSslTrusted;
	}
}
