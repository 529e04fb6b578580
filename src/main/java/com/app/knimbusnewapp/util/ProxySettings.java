/*
 * Sets or clears an HTTP and HTTPS proxy for the app's WebView traffic and returns whether the
 * reflective part succeeded. The public setProxy and resetProxy call only the KLM variants. Those
 * variants write or remove the JVM proxy system properties. They then reach into private framework
 * fields and call onReceive directly on each registered receiver whose class name contains
 * "ProxyChangeListener", passing a PROXY_CHANGE intent. The private ICS and JB variants instead
 * walk WebView internals down to a bridge object and call its updateProxy method. Every variant
 * turns any reflective failure into a false result.
 */
package com.app.knimbusnewapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

public class ProxySettings {

    /**
     * Prints the host and port to standard output, then returns setProxyKLM's result.
     */
    @SuppressLint("PrivateApi")
    public static boolean setProxy(WebView webView, String host, int port) {
        System.out.println("Proxy value being applied:" + host + ":" + port);
        return setProxyKLM(webView, host, port);
    }

    /**
     * Follows WebView.mWebViewCore, then WebViewCore.mBrowserFrame, then BrowserFrame.sJavaBridge.
     * It builds a ProxyProperties from host and port and passes it to the bridge's updateProxy. A
     * missing class, field, method or constructor throws inside the try, so the method returns
     * false.
     */
    @SuppressLint("PrivateApi")
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean setProxyICS(WebView webView, String host, int port) {
        try {
            String name = "android.webkit.JWebCoreJavaBridge";

            Class proxyProperties = Class.forName("android.net.ProxyProperties");
            Class arglist[] = new Class[1];
            arglist[0] = proxyProperties;

            Class jwcjb = Class.forName(name);
            Method updateProxyInstance = jwcjb.getDeclaredMethod(
                    "updateProxy", arglist);

            Class wv = Class.forName("android.webkit.WebView");
            Field mWebViewCoreField = wv.getDeclaredField("mWebViewCore");
            Object mWebViewCoreFieldInstance = getFieldValueSafely(
                    mWebViewCoreField, webView);

            Class wvc = Class.forName("android.webkit.WebViewCore");
            Field mBrowserFrameField = wvc
                    .getDeclaredField("mBrowserFrame");
            Object mBrowserFrame = getFieldValueSafely(mBrowserFrameField,
                    mWebViewCoreFieldInstance);

            Class bf = Class.forName("android.webkit.BrowserFrame");
            Field sJavaBridgeField = bf.getDeclaredField("sJavaBridge");
            Object sJavaBridge = getFieldValueSafely(sJavaBridgeField,
                    mBrowserFrame);

            Class params[] = new Class[3];
            params[0] = Class.forName("java.lang.String");
            params[1] = Integer.TYPE;
            params[2] = Class.forName("java.lang.String");
            Constructor proxyPropertiesConst = proxyProperties
                    .getConstructor(params);

            Object proxyPropertiesInstance = proxyPropertiesConst
                    .newInstance(host, port, null);

            Object[] parms = new Object[1];
            parms[0] = proxyPropertiesInstance;
            updateProxyInstance.invoke(sJavaBridge, parms);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Uses the same field chain as setProxyICS, but it first converts the WebView with
     * WebViewClassic.fromWebView and reads mWebViewCore from that result.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private static boolean setProxyJB(WebView webView, String host, int port) {
        try {

            String name = "android.webkit.JWebCoreJavaBridge";

            Class fromWebView = Class.forName("android.webkit.WebViewClassic");
            Class arg1 = Class.forName("android.webkit.WebView");

            Method fromWebViewInstance = fromWebView.getDeclaredMethod("fromWebView", arg1);
            // The call uses a null receiver, which reflection accepts only for a static method;
            // otherwise it throws and the method returns false.
            Object webViewClassic = fromWebViewInstance.invoke(null, webView);

            Class wvc = Class.forName("android.webkit.WebViewClassic");
            Field mWebViewCoreField = wvc.getDeclaredField("mWebViewCore");
            Object mWebViewCoreFieldInstance = getFieldValueSafely(mWebViewCoreField, webViewClassic);


            Class wvcr = Class.forName("android.webkit.WebViewCore");
            Field mBrowserFrameField = wvcr.getDeclaredField("mBrowserFrame");
            Object mBrowserFrame = getFieldValueSafely(mBrowserFrameField, mWebViewCoreFieldInstance);

            Class bf = Class.forName("android.webkit.BrowserFrame");
            Field sJavaBridgeField = bf.getDeclaredField("sJavaBridge");
            Object sJavaBridge = getFieldValueSafely(sJavaBridgeField, mBrowserFrame);


            Class proxyProperties = Class.forName("android.net.ProxyProperties");
            Class params[] = new Class[3];
            params[0] = Class.forName("java.lang.String");
            params[1] = Integer.TYPE;
            params[2] = Class.forName("java.lang.String");
            Constructor proxyPropertiesConst = proxyProperties.getConstructor(params);
            Object urlObject = proxyPropertiesConst.newInstance(host, port,null);

            Class arglist[] = new Class[1];
            arglist[0] = proxyProperties;

            Class jwcjb = Class.forName(name);
            Method updateProxyInstance = jwcjb.getDeclaredMethod("updateProxy", arglist);


            Object[] parms = new Object[1];
            parms[0] = urlObject;
            updateProxyInstance.invoke(sJavaBridge, parms);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    @SuppressLint("PrivateApi")
    @SuppressWarnings("rawtypes")
    private static boolean setProxyKLM(WebView webView, String host, int port){
		// mLoadedApk is read from android.app.Application, so the application context is used; if
		// that context is not an Application instance, Field.get throws and false is returned.
		Context appContext = webView.getContext().getApplicationContext();
		// These properties are set before the try, so they stay set even when delivery to the
		// receivers fails and false is returned. The port is written as its decimal string, so
		// 8080 becomes "8080".
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", port + "");
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", port + "");

		// Deliver a PROXY_CHANGE broadcast directly to the registered ProxyChangeListener receivers
		try
		{
			Class applictionClass = Class.forName("android.app.Application");
			Field mLoadedApkField = applictionClass.getDeclaredField("mLoadedApk");
			mLoadedApkField.setAccessible(true);
			Object mloadedApk = mLoadedApkField.get(appContext);
			Class loadedApkClass = Class.forName("android.app.LoadedApk");
			Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
			mReceiversField.setAccessible(true);
			// Per the casts, each value of this map is itself an ArrayMap whose keys are receiver
			// objects. A null map throws a NullPointerException, which the catch turns into false.
			ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
			for (Object receiverMap : receivers.values()) {
				for (Object rec : ((ArrayMap) receiverMap).keySet()) {
					Class clazz = rec.getClass();
					// This is a substring test on the fully qualified name, so any class
					// containing the text matches, including nested classes whose names use "$".
					if (clazz.getName().contains("ProxyChangeListener")) {
						// getDeclaredMethod finds only an onReceive declared on that exact class,
						// not an inherited one. If it is absent, the exception ends the whole
						// loop, any later receivers are skipped, and false is returned.
						Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
						Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

						// A new ProxyInfo is built for each matching receiver through its public
						// (String, int, String) constructor, with null as the third argument.
						Class proxyInfo = Class.forName("android.net.ProxyInfo");
						Class arg[]=new Class[3];
						arg[0]=Class.forName("java.lang.String");
						arg[1]=Integer.TYPE;
						arg[2]=Class.forName("java.lang.String");
						Constructor proxyPropertiesConst=proxyInfo.getConstructor(arg);
						proxyPropertiesConst.setAccessible(true);
						Object proxyPropertiesInstance = proxyPropertiesConst.newInstance(host,port,null);
						// The cast lets the object be stored as a Parcelable extra under "proxy";
						// if the object is not Parcelable, a ClassCastException leads to false.
						intent.putExtra("proxy", (Parcelable)proxyPropertiesInstance);
						// onReceive runs synchronously on the calling thread with the application
						// context rather than through system broadcast dispatch, so each listener
						// has handled the change before this method returns.
						onReceiveMethod.invoke(rec, appContext, intent);
					}
				}
			}
			// Returns true even when no receiver matched.
			return true;
		}
		catch (Exception ex)
		{
			// The stack trace goes to standard error between the two log markers; the system
			// properties set above are not rolled back.
			Log.e("Knimbus", "------------Error Start--------");
			ex.printStackTrace();
			Log.e("Knimbus", "------------Error End--------");
			return false;
		}
    }

    /**
     * Finds a public field, including an inherited one, by name and assigns the enum constant of
     * that field's type whose name equals value. A name matching no constant makes Enum.valueOf
     * throw IllegalArgumentException.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void setEnumField(Object obj, String value, String name)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field f = obj.getClass().getField(name);
        f.set(obj, Enum.valueOf((Class<Enum>) f.getType(), value));
    }

    /**
     * Temporarily makes the field accessible, reads it from the given instance, then restores the
     * earlier accessibility flag so the shared Field object keeps its prior state.
     */
    private static Object getFieldValueSafely(Field field,
                                              Object classInstance) throws IllegalArgumentException,
            IllegalAccessException {
        boolean oldAccessibleValue = field.isAccessible();
        field.setAccessible(true);
        Object result = field.get(classInstance);
        field.setAccessible(oldAccessibleValue);
        return result;
    }

    /**
     * Forwards to resetProxyKLM; there, host and port reach only a ProxyInfo construction whose
     * result is discarded.
     */
    public static boolean resetProxy(WebView webView, String host, int port){
        return resetProxyKLM(webView, host, port);
    }

    /**
     * Uses the same field chain as setProxyICS but passes null to updateProxy instead of a
     * ProxyProperties.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean resetProxyICS(WebView webView, String host, int port){
        try {
            String name = "android.webkit.JWebCoreJavaBridge";

            Class jwcjb = Class.forName(name);

            Class arglist[] = new Class[1];
            arglist[0] = Class.forName("android.net.ProxyProperties");
            Method updateProxyInstance = jwcjb.getDeclaredMethod("updateProxy", arglist);

            Class wv = Class.forName("android.webkit.WebView");
            Field mWebViewCoreField = wv.getDeclaredField("mWebViewCore");
            Object mWebViewCoreFieldInstance = getFieldValueSafely(mWebViewCoreField, webView);

            Class wvc = Class.forName("android.webkit.WebViewCore");
            Field mBrowserFrameField = wvc.getDeclaredField("mBrowserFrame");
            Object mBrowserFrame = getFieldValueSafely(mBrowserFrameField, mWebViewCoreFieldInstance);

            Class bf = Class.forName("android.webkit.BrowserFrame");
            Field sJavaBridgeField = bf.getDeclaredField("sJavaBridge");
            Object sJavaBridge = getFieldValueSafely(sJavaBridgeField, mBrowserFrame);

            Class params[] = new Class[3];
            params[0] = Class.forName("java.lang.String");
            params[1] = Integer.TYPE;
            params[2] = Class.forName("java.lang.String");
            Class proxyProperties = Class.forName("android.net.ProxyProperties");
            // The returned constructor is not kept; this lookup only throws if the constructor is
            // missing, which sends control to the catch and yields false.
            proxyProperties.getConstructor(params);

            Object[] parms1 = new Object[1];
            parms1[0] = null;
            updateProxyInstance.invoke(sJavaBridge, parms1);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Uses the WebViewClassic chain of setProxyJB and passes null to updateProxy.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean resetProxyJB(WebView webView, String host, int port) {
        try {
            String name = "android.webkit.JWebCoreJavaBridge";

            Class fromWebView = Class.forName("android.webkit.WebViewClassic");
            Class arg1 = Class.forName("android.webkit.WebView");

            Method fromWebViewInstance = fromWebView.getDeclaredMethod("fromWebView", arg1);
            Object webViewClassic = fromWebViewInstance.invoke(null, webView);

            Class wvc = Class.forName("android.webkit.WebViewClassic");
            Field mWebViewCoreField = wvc.getDeclaredField("mWebViewCore");
            Object mWebViewCoreFieldInstance = getFieldValueSafely(mWebViewCoreField, webViewClassic);

            Class wvcr = Class.forName("android.webkit.WebViewCore");
            Field mBrowserFrameField = wvcr.getDeclaredField("mBrowserFrame");
            Object mBrowserFrame = getFieldValueSafely(mBrowserFrameField, mWebViewCoreFieldInstance);

            Class bf = Class.forName("android.webkit.BrowserFrame");
            Field sJavaBridgeField = bf.getDeclaredField("sJavaBridge");
            Object sJavaBridge = getFieldValueSafely(sJavaBridgeField, mBrowserFrame);

            Class proxyProperties = Class.forName("android.net.ProxyProperties");
            Class params[] = new Class[3];
            params[0] = Class.forName("java.lang.String");
            params[1] = Integer.TYPE;
            params[2] = Class.forName("java.lang.String");
            // The looked-up constructor is discarded; only a missing constructor has an effect, by
            // making the method return false.
            proxyProperties.getConstructor(params);

            Class arglist[] = new Class[1];
            arglist[0] = Class.forName("android.net.ProxyProperties");

            Class jwcjb = Class.forName(name);
            Method updateProxyInstance = jwcjb.getDeclaredMethod("updateProxy", arglist);


            Object[] parms = new Object[1];
            parms[0] = null;
            updateProxyInstance.invoke(sJavaBridge, parms);

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Removes the four proxy system properties, then delivers a PROXY_CHANGE intent to each
     * matching listener the same way setProxyKLM does.
     */
    @SuppressLint("PrivateApi")
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static boolean resetProxyKLM(WebView webView, String host, int port) {
        Context appContext = webView.getContext().getApplicationContext();
        // getProperties returns the live property set, so these removals change what
        // System.getProperty reports; removing an absent key does nothing.
        Properties properties = System.getProperties();
        properties.remove("http.proxyHost");
        properties.remove("http.proxyPort");
        properties.remove("https.proxyHost");
        properties.remove("https.proxyPort");

        try
        {
            Class applictionClass = Class.forName("android.app.Application");
            Field mLoadedApkField = applictionClass.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(appContext);
            Class loadedApkClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkClass.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            ArrayMap receivers = (ArrayMap) mReceiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

                        Class proxyInfo = Class.forName("android.net.ProxyInfo");
                        Class arg[]=new Class[3];
                        arg[0]=Class.forName("java.lang.String");
                        arg[1]=Integer.TYPE;
                        arg[2]=Class.forName("java.lang.String");
                        Constructor proxyPropertiesConst=proxyInfo.getConstructor(arg);
                        proxyPropertiesConst.setAccessible(true);
                        // The instance is not used; if construction throws, the catch makes the
                        // reset return false.
                        proxyPropertiesConst.newInstance(host,port,null);
                        // A null proxy extra clears the proxy
                        intent.putExtra("proxy", (Parcelable)null);
                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }
            // Returns true even when no listener matched; the properties are already removed
            // either way.
            return true;
        }
        catch (Exception ex)
        {
            Log.e("Knimbus", "------------Error Start--------");
            ex.printStackTrace();
            Log.e("Knimbus", "------------Error End--------");
            return false;
        }
    }
}
