/*
 * Builds request URLs for the weather and air-quality service. The signed builders URL-encode the
 * city as UTF-8 and take a timestamp from DateUtil. They join parameter names and values in a
 * fixed order without separators and hash that with Md5Utils.md5Encrypt to form the sign
 * parameter. The same action, location, timestamp and version are then written into the query
 * string, so the signature and the query must be changed together. The two unsigned builders only
 * append an action and a value to BaseUrl.
 */
package com.ixnera.pm25.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WeatherUrl {

    public static String VERSION = "1.0";
    public static String Weather_URL = "https://api.pm-service.example/weather/API/ThinkPageService.ashx";
    public static String BaseUrl = "http://api.pm-service.example/pm25/API/PM25Service.ashx";
    
    public static String adScreenUrl(String version) {
        return BaseUrl + "?action=getstarapp&version=" + VERSION;
    }

    /**
     * The code is appended as the tq parameter without encoding.
     */
    public static String bgUrlWithCode(String code) {
        return BaseUrl + "?action=getbgimg&tq=" + code;
    }
    /**
     * now
     */
	
    public static String nowUrl(String city) {
    	// If encoding fails, the empty string remains, so the location is empty in both the
    	// signature and the URL.
    	String cityencode = "";
    	try {
			cityencode = URLEncoder.encode(city,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
        String tm = DateUtil.getDateAndTime();
        // Signature input runs names and values together in alphabetical parameter order (action,
        // location, tm, version). For example, city Beijing gives
        // "actiongetweathernowlocationBeijing", then "tm" with the timestamp, then "version1.0".
        String md5str = "action" + "getweathernow" + "location" + cityencode
                + "tm" + tm + "version" + VERSION;
     
         String md5strvalue = Md5Utils.md5Encrypt(md5str);
        String requestURL = Weather_URL + "?action=getweathernow" + "&version="
                 + VERSION + "&location=" + cityencode + "&tm="
                + tm+"&sign="+md5strvalue;
        // The finished URL passes through StringFormatter.convertStringToUTF8, and any spaces
        // still present become %20.
        requestURL  = StringFormatter.convertStringToUTF8(requestURL).replace(" ", "%20");
        return requestURL;
    }
    
	/**
	 * 建议
	 */

    public static String suggestionUrl(String city) {
    	String cityencode = "";
    	try {
    		cityencode = URLEncoder.encode(city,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
 
         String tm = DateUtil.getDateAndTime();
         // Same scheme as nowUrl with action getlivesuggestion; the encoded city is signed,
         // matching what the query sends.
         String md5str = "action" + "getlivesuggestion" + "location"
                 + cityencode + "tm" + tm + "version"
                 + VERSION;
     
         String md5strvalue = Md5Utils.md5Encrypt(md5str);
        String requestURL = Weather_URL + "?action=getlivesuggestion"+ "&version="
                 +VERSION + "&location=" + cityencode + "&tm="
                 + tm+"&sign="+md5strvalue;
        
        requestURL = StringFormatter.convertStringToUTF8(requestURL).replace(" ", "%20");
        return requestURL;
    }
    
	/**
	 * 监测站点
	 */

    public static String stationsUrl(String city) { 	
    	String cityencode = "";
    	try {
			cityencode = URLEncoder.encode(city,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
   
         String tm = DateUtil.getDateAndTime();
         String md5str = "action" + "getairnow" + "location" + cityencode
                 + "tm" + tm + "version" + VERSION;
        
         String md5strvalue = Md5Utils.md5Encrypt(md5str);
        String requestURL = Weather_URL + "?action=getairnow" + "&version="
                 + VERSION + "&location=" + cityencode + "&tm="
                + tm+"&sign="+md5strvalue;
        requestURL  = StringFormatter.convertStringToUTF8(requestURL).replace(" ", "%20");
        return requestURL;
    }
    
	/**
	 * 城市空气质量排行
	 */


    public static String rankingUrl() {
      String tm = DateUtil.getDateAndTime();
      // There is no location parameter, so only action, tm and version are signed, in that order.
      String md5str = "action"+"getcityaqirank"
        +"tm"+tm+"version"+VERSION;
       // Prints the unsigned signature input to standard output on every call.
       System.out.println("qtz md5 = "+md5str);
       String md5strvalue = Md5Utils.md5Encrypt(md5str);
       String requestURL = Weather_URL + "?action=getcityaqirank"
        + "&version=" + VERSION + "&tm="
        + tm+"&sign="+md5strvalue;
       
       requestURL = StringFormatter.convertStringToUTF8(requestURL).replace(" ", "%20");
       return requestURL;
      }
  



}
