package com.app.knimbusnewapp.service;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * An interface class defining all the signature of various web service operations supported
 * by the mobile application. 
 * 
 */
public interface AppService {
	/**
	 * Invoke search web service to retrieve a list of 
	 * search results.
	 * @param parameterMap A Map object containing input parameters to be passed to web service.
	 * @param resources Android Resources object used to read resource bundle.
	 * @return A JSON object containing search results.
	 * @throws Exception
	 */
	JSONObject search(HashMap<String, Object> parameterMap, Resources resources, String refKey, String ranNum, String orgName) throws Exception;
	/**
	 * Invoke the save bookmark web service.
	 * @param parameterMap A Map object containing input parameters to be passed to web service.
	 * @param resources Android Resources object used to read resource bundle.
	 * @return A JSON object containing the response code from the web service.
	 * @throws Exception
	 */
	JSONObject syncData(HashMap<String, Object> parameterMap, Resources resources, String refKey, String ranNum, String orgName) throws Exception;
	/**
	 * Invoke the get My Lib data web service.
	 * @param parameterMap A Map object containing input parameters to be passed to web service.
	 * @param resources Android Resources object used to read resource bundle.
	 * @return A JSON object containing the response code from the web service.
	 * @throws Exception
	 */
	JSONObject getMyLibData(HashMap<String, Object> parameterMap, Resources resources, String refKey, String ranNum, String orgName) throws Exception;
	/**
	 * Invoke the get Filters web service.
	 * @param filterField The field whose filter values are requested.
	 * @param keyword The keyword the filter values are looked up for.
	 * @param resources Android Resources object used to read resource bundle.
	 * @param parameterMap A Map object containing input parameters to be passed to web service.
	 * @return A list of the filter values returned by the web service.
	 * @throws Exception
	 */
	ArrayList<String> getFilters(String filterField, String keyword, Resources resources, String refKey, String ranNum, String orgName, HashMap<String, Object> parameterMap) throws Exception;
	/**
	 * Invoke the change password web service.
	 * @param parameterMap Parameter map containing user credentials.
	 * @param resources Context Resources object from the calling application.
	 * @return A JSON Object containing results of web service operation.
	 * @throws Exception
	 */
	JSONObject changePassword(HashMap<String, Object> parameterMap, Resources resources) throws Exception;
	/**
	 * Send an error log together with the device details to the web service.
	 * @param loginId Login id of the user.
	 * @param exceptionData Data of the error.
	 * @param instId Unique key sent with the log.
	 * @param res Android Resources object.
	 * @throws Exception
	 */
	void generateErrorLog(String loginId, String exceptionData, String instId, Resources res) throws Exception;
	/**
	 * Send a debug log together with the device details to the web service.
	 * @param loginId Login id of the user.
	 * @param exceptionData Data of the log.
	 * @param instId Unique key sent with the log.
	 * @param res Android Resources object.
	 * @throws Exception
	 */
	void generateDebugLog(String loginId, String exceptionData, String instId, Resources res) throws Exception;
	/**
	 * Send request for mobile access web service.
	 * @param requestMap Map object containing the request parameters.
	 * @param resources Android Resources object.
	 * @throws Exception
	 */
	JSONObject sendRequest(HashMap<String, Object> requestMap, Resources resources) throws Exception;
	/**
	 * Invoke the logoutUser web service.
	 * @param parameterMap Parameter map containing user credentials.
	 * @param resources Context Resources object from the calling application.
	 * @return A JSON Object containing results of web service operation.
	 * @throws Exception
	 */
	JSONObject logoutUser(HashMap<String, Object> parameterMap, Resources resources, String referenceKey, String ranNum, String orgName) throws Exception;
}
