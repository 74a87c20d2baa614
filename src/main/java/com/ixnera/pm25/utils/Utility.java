/*
 * Converts JSON response strings from the service into Gson model objects. Each handler first
 * parses the text with org.json, then takes either the whole object, the first entry of its
 * "results" array, or that whole array. The selected JSON is then passed to Gson for the target
 * class. Any failure, such as malformed text, a missing "results" key or an empty array, is
 * printed and turned into a null return, so callers must check for null.
 */
package com.ixnera.pm25.utils;

import com.ixnera.pm25.gson.ADScreenData;
import com.ixnera.pm25.gson.CodeBg;
import com.ixnera.pm25.gson.Gnow;
import com.ixnera.pm25.gson.Gstations;
import com.ixnera.pm25.gson.Gsuggestion;
import com.ixnera.pm25.gson.Ranking;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utility {


    public static CodeBg handleCodeBgResponse(String response)
    {
        try
        {
            // Parsing with JSONObject first rejects text that is not a JSON object before Gson
            // sees it; toString re-serializes the parsed object for Gson.
            JSONObject jsonObject=new JSONObject(response);
            String returnedContent=jsonObject.toString();
            Gson gson=new Gson();
            return gson.fromJson(returnedContent,CodeBg.class);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    public static ADScreenData handleADScreenResponse(String response) {
        try {
            JSONObject jsonObject=new JSONObject(response);
            String returnedContent=jsonObject.toString();
            Gson gson=new Gson();
            return gson.fromJson(returnedContent,ADScreenData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	public static Gnow handleGnowResponse(String response) {
		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("results");
			// Only the first element of "results" is mapped; an empty array makes getJSONObject(0)
			// throw, which ends in a null return.
			String returnedContent = jsonArray.getJSONObject(0).toString();
			Gson gson = new Gson();
			return gson.fromJson(returnedContent, Gnow.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Gsuggestion handleGsuggestionResponse(String response) {
		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("results");
			String returnedContent = jsonArray.getJSONObject(0).toString();
			Gson gson = new Gson();
			return gson.fromJson(returnedContent, Gsuggestion.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Gstations handleGstationsResponse(String response) {
		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("results");
			String returnedContent = jsonArray.getJSONObject(0).toString();
			Gson gson = new Gson();
			return gson.fromJson(returnedContent, Gstations.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Ranking[] handleRankingResponse(String response) {
		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("results");
			// Here the whole "results" array is mapped, one Ranking per element, so the returned
			// array's length follows the response.
			String returnedContent = jsonArray.toString();
			Gson gson = new Gson();
			return gson.fromJson(returnedContent, Ranking[].class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
