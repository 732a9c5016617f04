/*
 * Connects a native game layer to Android. Native code calls these static methods to collect
 * device and package details, which go back to it through the native write* methods, or to post
 * numbered messages to a Handler given at startup. init must run first, because tm, instance,
 * this_context and mJniHandler are set there and most methods use at least one of them. The
 * identifier getters catch exceptions and replace null with "" before calling native code;
 * getVersionCode is the exception and can pass null.
 */
package com.brinono.nearme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class JniTestHelper
{

	/**
	 * Set by init from the activity and used by getIMEI and getIMSI; the helpers that take a
	 * Context fetch their own local TelephonyManager instead.
	 */
	private static TelephonyManager tm;
	/**
	 * Every message this class posts goes here, with what codes 1 to 3 and 6 to 13; what each code
	 * does is decided by the Handler's owner.
	 */
	private static Handler mJniHandler;
	
	static Activity instance;
	static Intent intent;
	public static int jifen=0;
	/**
	 * Written by setSMS just before message 1 is posted, so the handler can read the chosen
	 * position from this field, since the message carries none.
	 */
	public static int SIM_ID = 0;
	
	public static Context this_context = null;


	/**
	 * Call before any other method here: the TelephonyManager comes from the activity, while
	 * getMAC and getIMSI go through this_context.
	 */
	public static void init(Context context,Activity _acty,Handler _handler) {
		mJniHandler = _handler;
		instance = _acty;
	     this_context = context;
	     tm = (TelephonyManager) _acty.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * This method and the ones down to UmengEventD only write their arguments to the error log,
	 * using the first value as the tag, and do nothing else.
	 */
	public static void UmengLevel(int _index,int _pass) {
	  
		Log.e(""+_index,""+_pass);
	}
	
	public static void UmengPay1(double _f,String _string,int _count,int _int) {
		
		Log.e(""+_f,"  "+_string+"  "+_count+"  "+_int);
	}
	
	public static void UmengPay2(double _f,int _int) {
		
		Log.e(""+_f,""+_int);
	}
	
	public static void UmengBuyCoin(String _name,int _count,int _gem) {
		
		Log.e(""+_name,_count+" "+_gem );
	}
	
	public static void UmengBuyDiamond(String _name,int _count,int _gem) {
		
		Log.e(""+_name,_count+" "+_gem );
	}
	public static void UmengUse(String _name,int _count,int _gem) {
		
		Log.e(""+_name,_count+" "+_gem );
	}
	
	public static void UmengEventA(String _id,String _key,String _value) {
		
		Log.e(""+_id,_key+"  "+_value );
	}
	
	public static void UmengEventB(String _id,String _key,String _value) {
		
		Log.e(""+_id,_key+"  "+_value );
	}
	
	public static void UmengEventC(String _id,String _key,String _value) {
		
		Log.e(""+_id,_key+"  "+_value );
	}
	
	public static void UmengEventD(String _id,String _key,String _value) {
		
		Log.e(""+_id,_key+"  "+_value );
	}
	
	public static void activityFunc()
	{
	  
		Log.e("调用活动","aaaaaaaaaaaaaaaaa");
	}
	
	/**
	 * Depends on instance from init; the Intent is kept in the static field and replaced on each
	 * call, and startActivity throws if no installed app handles the URI.
	 */
	public static void PhoneFunc() {
		
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("tel:4001234567"));
		instance.startActivity(intent);	
	} 
	
	public static void QQFunc() {
		
		intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"));
		instance.startActivity(intent);	 
	}
	
	
	/**
	 * The result goes to native code through writeIMEI rather than being returned; any exception,
	 * such as a missing permission, leaves the empty string.
	 */
	public static void getIMEI() {
		String imei = "";
		try{
			imei = tm.getDeviceId();
		}catch( Exception e){
			
		}
		if (imei == null) {
			imei = "";
		}
		writeIMEI(imei);
		
	}
	/**
	 * Returns the value instead of pushing it to native code, and uses only the given Context, so
	 * it does not depend on init.
	 */
	public static String getPhoneIMEI(Context cxt) {
		String imei = "";
		try{
			TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
				imei = tm.getDeviceId();
		}catch( Exception e){
			
		}
		if (imei == null) {
			imei = "";
		}
		return imei;
	}


	// Builds a digit string from the IMEI, replacing non-digits with '0'
	public static String randomImsi(Context cxt) {
		// Example: an IMEI of "35A1" gives "3501", and an empty IMEI gives an empty string;
		// imsiFail is returned only if an exception escapes the loop.
		String imsiFail = "2561158629";
		try {
			String original = getPhoneIMEI(cxt);
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < original.length(); i++) {
				char s = original.charAt(i);
				if (!Character.isDigit(s)) {
					buffer.append("0");
				} else {
					buffer.append(s);
				}
			}
			return buffer.toString();

		} catch (Exception e) {
			return imsiFail;
		}
	}
	/**
	 * Returns the MCC+MNC of the registered network, or "" when the lookup fails or yields null.
	 */
	public static String getNetworkOperator(Context cxt) {
		String operator = "";
		try{
			TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);
			operator = tm.getNetworkOperator();
		}catch( Exception e){
		}
		if (operator == null) {
			operator = "";
		}
		return operator;
	}
	
	public static void getIMSI() {
		String imsi = "";
		try {
			imsi = tm.getSubscriberId();
		} catch (Exception e) {
		}

		// A subscriber id that already starts with 460 is kept as is, with no length check.
		// Otherwise, with operator "46001" and IMEI "861234567890123", the 20-character result is
		// cut to "460018612345678". With no usable operator and an empty IMEI, "46000" is padded
		// once with fifteen zeros and then cut to 15 characters.
		try {
			// Fall back to a synthesized 15-digit IMSI when none with a Chinese MCC is available
			if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
				// Uses this_context from init; getNetworkOperator already turns failures into "".
				imsi = getNetworkOperator(JniTestHelper.this_context);
				if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
					imsi = "46000";
				}
				imsi += randomImsi(JniTestHelper.this_context);
				if (imsi.length() < 15) {
					imsi += "000000000000000";
				}
				if (imsi.length() > 15) {
					imsi = imsi.substring(0, 15);
				}
			}
		} catch (Exception e) {
			// Any failure while building the value sends an empty string to native code.
			imsi = "";
		}

		if (imsi == null) {
			imsi = "";
		}
		writeIMSI(imsi);
	}
	public native static void writeIMSI(String imsi);
	public native static void writeIMEI(String imei);
	public native static void writeMAC(String mac);

	
	public static void getMAC() {
		String mac = "";
		try{
			WifiManager wifi = (WifiManager) this_context.getSystemService(Context.WIFI_SERVICE);
			mac = wifi.getConnectionInfo().getMacAddress();
		}catch( Exception e){
			
		}
		// A null connection info throws and is caught, and a null address is replaced here, so
		// writeMAC always receives a non-null string.
		if (mac == null) {
			mac = "";
		}
		writeMAC(mac);
	}

	public native static void writeChannelID(String meizu);

	/**
	 * The mask reads the meta-data int as unsigned, so -1 becomes "4294967295"; a missing key
	 * gives "0", and a missing meta-data bundle throws and leaves "".
	 */
	public static void getChannelID() {
		
		String meizu = "channelId";
		String value = "";
		try{  
			ApplicationInfo ai = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);  
			value = String.valueOf(ai.metaData.getInt(meizu) & 0xFFFFFFFFL);
		}  
		catch(Exception e){  
			e.printStackTrace();  
		}
		
		if(value == null)
		{
			value = "";
		}
		writeChannelID(value);		
	}
	
	/**
	 * Unlike the other getters, a failure here leaves versionCode null, and null is what reaches
	 * writeVersionCode.
	 */
	public static void getVersionCode() {	
		
		String versionCode = null;

		try {
			PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
		} catch (Throwable e) {

		}
		writeVersionCode(versionCode);
	}
	
	public native static void writeVersionCode(String versionCode);
	
	/**
	 * Each showThanks variant posts an empty message with its own what code, 6 through 13, to the
	 * init handler; the work runs on that handler's thread, not the caller's.
	 */
	public static void showThanks() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 6; 
		   msg.sendToTarget();
	}
	
	public static void showThanks2() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 7; 
		   msg.sendToTarget();
	}
	
	public static void showThanks3() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 8; 
		   msg.sendToTarget();
	}
	
	public static void showThanks4() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 9; 
		   msg.sendToTarget();
	}
	
	public static void showThanks5() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 10; 
		   msg.sendToTarget();
	}
	
	public static void showThanks6() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 11; 
		   msg.sendToTarget();
	}
	
	public static void showThanks7() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 12; 
		   msg.sendToTarget();
	}
	
	public static void showThanks8() {
		 
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 13; 
		   msg.sendToTarget();
	}
	
	
	/**
	 * These are implemented in a native library; calling one before that library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	public native static void getActivity(int pwd, int index);
	
	public native static void exitCocos();
	
	public native static void setDropPackA(int type);
	public native static void setDropPackB(int type);
	public native static void setDropPackC(int type);
	
	public native static void CocosBuyProp();

	public static void gameSmsPay_fankui(int _pos) {

	}
	
	public native static void setMianFeiLiBao(int _size);
	public native static void setJiFeiXiaoJieMianShow(int _int);
	public native static void setKeFuShow(int _int);
	public native static void setPayShow(int _int);
	public native static void setBuyButton(int _int);
	
	public native static void CancelBuy();
	
	public native static void GetBuy();
	public native static void GeFailure();
	
	public native static void SoundOn();
	public native static void SoundOff();
	
	public native static void setJiFeiYanShi(float _float);

	public native static void setCloseActivity(int _int);
	
	public native static void showWeixinShop(boolean _boolean);
	
	/**
	 * SIM_ID is assigned before the message is sent, so the handler always sees the new position.
	 */
	public static void setSMS(int _pos){    
		
		SIM_ID = _pos;
		Message msg = mJniHandler.obtainMessage();
		   msg.what  = 1; 
		   msg.sendToTarget();
	 }
	
	/**
	 * Posts code 2; andiordDaTing posts code 3 in the same way.
	 */
	public static void exitAppFunc() {
		  
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 2; 
		   msg.sendToTarget();
	}
	
	public static void andiordDaTing() {
		
		   Message msg = mJniHandler.obtainMessage();
		   msg.what  = 3; 
		   msg.sendToTarget();  
	}
	
	public static  void CocosOnPause(){
		 	
	}

	public static void CocosOnResume() {
	}
	

}
