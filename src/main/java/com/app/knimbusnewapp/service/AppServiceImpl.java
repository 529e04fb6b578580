/*
 * Implements each AppService operation as one HTTP POST. Each method appends an endpoint path to
 * MyApplication.baseUrl and passes the parameter map, Resources and optional session values to
 * SimpleSecureClient.executeHttpPost. Search, sync, library, filter and logout forward the
 * caller's refKey, ranNum and orgName. Password change, access request and the two log calls pass
 * null for all three. Most methods return the response JSON as received; getFilters unpacks it
 * into strings, and the log calls discard it.
 */
package com.app.knimbusnewapp.service;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.app.knimbusnewapp.SimpleSecureClient;
import com.app.knimbusnewapp.util.MyApplication;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is a concrete implementation of the service interface to support all 
 * App operations which is used across all the screens.
 * 
 */
public class AppServiceImpl implements AppService {
	
	@Override
	public JSONObject search(HashMap<String, Object> parameterMap, Resources resources, String refKey, String ranNum, String orgName) throws Exception {
		final String url = MyApplication.baseUrl + "/search.do";
		return SimpleSecureClient.executeHttpPost(url, parameterMap, refKey, ranNum, orgName, resources);
	}
	
	@Override
	public JSONObject syncData(HashMap<String, Object> parameterMap, Resources resources, String refKey, String ranNum, String orgName) throws Exception {
		final String url = MyApplication.baseUrl + "/addBookMarkFromElib.do";
		return SimpleSecureClient.executeHttpPost(url, parameterMap, refKey, ranNum, orgName, resources);
	}
	
	@Override
	public JSONObject getMyLibData(HashMap<String, Object> parameterMap, Resources resources, String refKey, String ranNum, String orgName) throws Exception {
		final String url = MyApplication.baseUrl + "/myLibSearch.do";
		return SimpleSecureClient.executeHttpPost(url, parameterMap, refKey, ranNum, orgName, resources);
	}
	
	@Override
	public ArrayList<String> getFilters(String filterField, String keyword, Resources resources, String refKey, String ranNum, String orgName, HashMap<String, Object> parameterMap) throws Exception {
		// Only the keyword is URL-encoded; filterField goes into the path as given. A keyword
		// "data science" becomes "data+science", because URLEncoder turns spaces into plus signs.
		final String url = MyApplication.baseUrl + "/getFilters/"+filterField+"/"+URLEncoder.encode(keyword, "UTF-8");
		JSONObject jsonObject = SimpleSecureClient.executeHttpPost(url, parameterMap, refKey, ranNum, orgName, resources);
		Log.d("Knimbus", "URL :"+url);
		// getJSONArray throws a JSONException when json_content is absent or is not an array, so
		// that failure reaches the caller instead of producing an empty list.
		JSONArray jsonArray = jsonObject.getJSONArray("json_content");
		ArrayList<String> filterList = new ArrayList<String>();
		if(jsonArray != null){
			for(int i = 0 ; i < jsonArray.length(); i++){
				// Each element is converted with toString, so numbers or nested objects in the
				// array come back in their text form.
				filterList.add(jsonArray.get(i).toString());
			}
		}
		return filterList;
	}
	
	@Override
	public JSONObject changePassword(HashMap<String, Object> parameterMap, Resources resources) throws Exception {
		final String urlStr = MyApplication.baseUrl + "/changePassword.do";
		JSONObject responseObj = SimpleSecureClient.executeHttpPost(urlStr, parameterMap, null, null,
					null, resources);
		return responseObj;
	}
	
	@Override
	public void generateErrorLog(String loginId, String exceptionData, String instId, Resources res) throws Exception {
		// Both log methods build the same device parameter map and differ only in the endpoint
		// path they post to.
		HashMap<String, Object> paramMap = getParams(loginId, exceptionData, instId);
		final String urlStr = MyApplication.baseUrl + "/genErrorLog.do";
		SimpleSecureClient.executeHttpPost(urlStr, paramMap, null, null,
				null, res);
	}
	
	@Override
	public void generateDebugLog(String loginId, String exceptionData, String instId, Resources res) throws Exception {
		HashMap<String, Object> paramMap = getParams(loginId, exceptionData, instId);
		final String urlStr = MyApplication.baseUrl + "/mgenDebugLog.do";
		SimpleSecureClient.executeHttpPost(urlStr, paramMap, null, null,
				null, res);
	}
	
	/**
	 * Fills five entries: the manufacturer, the model, the SDK level as text, the login id under
	 * emailId and instId under uniqueKey. For SDK_INT 30, androidver is "30".
	 */
	private HashMap<String, Object> getParams(String loginId, String exceptionData, String instId) {
		String manufacturer = Build.MANUFACTURER;
		String device = Build.MODEL;
		String androidVersion = Integer.valueOf(Build.VERSION.SDK_INT).toString();
		
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("manufacturer", manufacturer);
		paramMap.put("model", device);
		paramMap.put("androidver", androidVersion);
		paramMap.put("emailId", loginId);
		paramMap.put("uniqueKey", instId);
		return paramMap;
	}
	
	@Override
	public JSONObject sendRequest(HashMap<String, Object> requestMap, Resources resources) throws Exception {
		final String urlStr = MyApplication.baseUrl + "/sendMobileAccessRequest.do";
		JSONObject responseObj = SimpleSecureClient.executeHttpPost(urlStr, requestMap, null, null,
						null, resources);
		return responseObj;
	}
	
	@Override
	public JSONObject logoutUser(HashMap<String, Object> parameterMap, Resources resources, String referenceKey, String ranNum, String orgName) throws Exception {
		final String url = MyApplication.baseUrl + "/logout.do";
		return SimpleSecureClient.executeHttpPost(url, parameterMap, referenceKey, ranNum, orgName, resources);
	}

}
