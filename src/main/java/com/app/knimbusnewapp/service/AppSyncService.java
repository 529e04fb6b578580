/*
 * Fetches organization settings from three web services one after another and stores each result
 * through PreferenceManager. Executing the task calls getOrganizationIP from doInBackground. Each
 * KnimbusAsyncLoader listener parses its response in onPostExecute. When the loader passes true to
 * onOtherWebserviceExecute, the listener starts the next call, in this order: IP ranges and proxy
 * details, then content types, then resources with proxy URLs. Error responses at any step go to
 * errorHandler, and the login, device and organization values read once in the constructor supply
 * the request parameters for the whole chain.
 */
package com.app.knimbusnewapp.service;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.app.knimbusnewapp.controllers.KnimbusAsyncLoader;
import com.app.knimbusnewapp.util.AppConstant;
import com.app.knimbusnewapp.util.Utils;
import com.app.knimbusnewapp.util.ViewExtentionsKt;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSyncService extends AsyncTask{

    private Context context;
    /**
     * Read once from the stored user details at construction; a key missing from that map leaves
     * its field null for every later request.
     */
    private String loginId, deviceId, orgId, orgName;
    private PreferenceManager preference;

    public AppSyncService(Context _context) {
        this.context = _context;
        preference = new PreferenceManager(context);

        HashMap<String, String> userDetails = preference.getUserDetailsData();
        loginId = userDetails.get("loginId");
        deviceId = userDetails.get("deviceID");
        orgId = userDetails.get("orgId");
        orgName = userDetails.get("orgName");
    }

    /**
     * Only starts the chain and returns null; the network work and the storing of results happen
     * in the loaders' callbacks, not here.
     */
    @Override
    protected Object doInBackground(Object[] objects) {

        this.getOrganizationIP();

        return null;
    }

    private void getOrganizationIP(){

        // The deviceId in this request comes from the system ANDROID_ID setting, not from the
        // stored deviceID that the resource request uses.
        String requestParameter = getRequestParamOfIpDetails();

        new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {

            @Override
            public void onPostExecute(JSONObject result) throws Exception {

                ArrayList<HashMap<String,String>> ipAddressList = new ArrayList<>();

                if(result != null){

                    // getJSONArray requires the IP address array; without it a JSONException
                    // leaves this callback before anything is saved.
                    JSONArray jsonArray = result.getJSONArray(AppConstant.KEY_ORG_IP_ADDRESS_DATA);
                    String allocationDate = null; String publicIpValue = null;
                    JSONObject publicIpObj = result.optJSONObject(AppConstant.KEY_ORG_PUBLIC_IP_DATA);
                    // The public IP block is optional; when it is absent, both the public IP and
                    // its allocation date are saved as null, and proxyPort is likewise null when
                    // its key is missing.
                    if(publicIpObj != null && result.has(AppConstant.KEY_ORG_PUBLIC_IP_DATA)){
                        publicIpValue =publicIpObj.getString(AppConstant.KEY_IP_ADDRESS);
                        allocationDate = publicIpObj.getString(AppConstant.KEY_IP_ALLOCATION_DATE);
                    }

                    String proxyPort = null;
                    if(result.has(AppConstant.KEY_PROXY_PORT))
                        proxyPort = result.getString(AppConstant.KEY_PROXY_PORT);

                    // Each array entry adds one map to the list, so list positions follow the
                    // response order; both range ends are stored as the strings Utils.ipToLong
                    // returns.
                    for(int i = 0; i < jsonArray.length(); i++){
                        HashMap<String,String> ipMap = new HashMap<>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        if(jsonObject != null && jsonObject instanceof JSONObject && result.has(AppConstant.KEY_ORG_IP_ADDRESS_DATA)){
                            String startIP = Utils.ipToLong(InetAddress.getByName(jsonObject.getString(AppConstant.KEY_FROM_IP)));
                            String endIP = Utils.ipToLong(InetAddress.getByName(jsonObject.getString(AppConstant.KEY_TO_IP)));
                            ipMap.put(AppConstant.KEY_FROM_IP,startIP);
                            ipMap.put(AppConstant.KEY_TO_IP,endIP);
                        }

                        ipAddressList.add(ipMap);
                    }

                    Log.d( "Mapped IP in LIST :" ,""+ipAddressList);

                    // Saves all the IP data in one call, together with orgName taken from the
                    // constructor.
                    preference.saveIpDetails(proxyPort,publicIpValue,orgName,
                            allocationDate,ipAddressList);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute,JSONObject result) throws Exception {

                // The next call starts only when the loader passes true here, and that is what
                // moves the chain on to content types.
                if(isExecute){
                    callContentTypeWebService();
                }
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {

                errorHandler(result);
            }
        },true).execute("/getOrgIpDetails", requestParameter);
    }


    private void callContentTypeWebService(){

        // Passes "GET" and an "?orgId=" query string to the loader, where the other two calls pass
        // a JSON string built with Gson.
        new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {

            @Override
            public void onPostExecute(JSONObject result) throws Exception {

                HashMap<String,Integer> contentTypeList = new HashMap<>();

                if(result != null){

                    // For each content type listed, the inner loop scans the data object's keys
                    // for a case-insensitive name match, stores that key with its value parsed as
                    // an int, then breaks to the next type. With types ["Journal"] and data
                    // {"journal":"12"}, the map gets journal → 12, using the data object's
                    // spelling. Listed types that have no matching key add nothing.
                    JSONArray jsonArray = result.getJSONArray(AppConstant.KEY_ORG_CONTENT_TYPES);
                    JSONObject contentJsonObject = (JSONObject) result.get(AppConstant.KEY_DATA);

                    for(int i = 0; i < jsonArray.length(); i++) {
                        Iterator<String> contentKeys = contentJsonObject.keys();
                        while (contentKeys.hasNext()){
                            String contentKey = contentKeys.next();
                            try {
                                int mData = Integer.parseInt(contentJsonObject.get(contentKey).toString());
                                if(contentKey.equalsIgnoreCase(jsonArray.get(i).toString()) ){
                                    contentTypeList.put(contentKey, mData);
                                    break;
                                }
                            } catch (JSONException e) {
                                // skip keys whose value cannot be read
                            }
                        }
                    }


                    Log.d( "Data ","Content Type Data ;"+contentTypeList);

                    preference.saveContentTypeDetails(contentTypeList);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute,JSONObject result) throws Exception {

                // Reaching here with true starts the last call of the chain.
                if(isExecute)
                    getDomainWithRAWebService();
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {

                errorHandler(result);
            }

        },true).execute("/getContentTypes","GET","?orgId="+orgId);

    }

    private void getDomainWithRAWebService(){


        new KnimbusAsyncLoader(context, new KnimbusAsyncLoader.KnimbusAsyncListener() {

            @Override
            public void onPostExecute(JSONObject result) throws Exception {

                HashMap<String,HashMap<String,String>> mainResourceList = new HashMap<>();

                if(result != null){
                    // A response without the data key still saves, but as an empty map.
                    if(result.has(AppConstant.KEY_DATA)){
                        JSONArray jsonArray = result.getJSONArray(AppConstant.KEY_DATA);
                        for(int i = 0; i < jsonArray.length(); i++) {
                            HashMap<String,String> proxyUrlEntry = new HashMap<>();

                            JSONObject obj = jsonArray.getJSONObject(i);
                            String url = obj.get(AppConstant.KEY_ENABLE_PROXY_URL).toString();
                            proxyUrlEntry.put(AppConstant.KEY_ENABLE_PROXY_URL,url);

                            if(url.contains("www.")){
                                url = url.replace("www.","");
                            }

                            mainResourceList.put(url, proxyUrlEntry);
                        }

                    }


                    Log.d( "Data ","Content Type Data ;"+mainResourceList);

                    preference.saveProxyEnableResourses(mainResourceList);
                }
            }

            @Override
            public void onOtherWebserviceExecute(Boolean isExecute,JSONObject result) throws Exception {
                // last call of the sync chain, nothing follows
            }

            @Override
            public void onErrorExecute(JSONObject result) throws Exception {

                errorHandler(result);
            }

        },true).execute("/getUserMobileRAResources",getRequestParamOfEnableRA());

    }


    /**
     * Builds the body for the resource request from loginId, the stored deviceId and orgId,
     * serialized by Gson into a JSON string.
     */
    private String getRequestParamOfEnableRA(){
        Map<String,Object> mapOfParam = new HashMap<>();
        mapOfParam.put("loginId",loginId);
        mapOfParam.put("deviceId",deviceId);
        mapOfParam.put("orgId",orgId);

        return  new Gson().toJson(mapOfParam);
    }

    private String getRequestParamOfIpDetails(){

        Map<String,Object> mapOfParam = new HashMap<>();
        mapOfParam.put("loginId",loginId);
        mapOfParam.put("orgId",orgId);
        mapOfParam.put("deviceId",Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));


        return  new Gson().toJson(mapOfParam);
    }

    /**
     * Reads responseCode from the error result and shows a toast only for the three codes in the
     * switch. A null result keeps the code at 0 and, like any other code, shows nothing. Any
     * exception, for example from a result without responseCode, is caught and printed, so errors
     * raised in this method are never passed back to the loader.
     */
    private void errorHandler(JSONObject msgResult){

        try{

            int responseCode = 0;
            if(msgResult instanceof JSONObject && msgResult!= null){

                responseCode = msgResult.getInt("responseCode");
            }


            String errorMsg = null;
            switch (responseCode){
                case AppConstant.KEY_CODE_108: errorMsg = AppConstant.CODE_108_LOGGED_IN_DIFFERENT_DEVICE;
                    break;
                case AppConstant.KEY_CODE_107: errorMsg = AppConstant.CODE_107_NOT_LOGGED_ON_DEVICE;
                    break;
                case AppConstant.KEY_CODE_105: errorMsg = AppConstant.CODE_105_ALREADY_LOGGED_IN;
                    break;
            }
            // The message is shown with showToast on the context stored at construction.
            if(errorMsg != null)
                ViewExtentionsKt.showToast(context,""+errorMsg);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
