/*
 * Plain JUnit tests of the utilities. One takes apart each request URL to check its action,
 * location and signature; the other feeds built and malformed answers to each Utility parser,
 * expecting an object for the first kind and null for the second.
 */
package com.ixnera.pm25;

import com.ixnera.pm25.utils.Md5Utils;
import com.ixnera.pm25.utils.Utility;
import com.ixnera.pm25.utils.WeatherUrl;

import org.junit.Test;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class UtilsTest {

    @Test
    public void requestUrlsAreSignedOverTheirValues() throws Exception {
        String[] actions = {"getweathernow", "getlivesuggestion", "getairnow"};
        String[] urls = {WeatherUrl.nowUrl("北京"), WeatherUrl.suggestionUrl("北京"), WeatherUrl.stationsUrl("北京")};
        for (int i = 0; i < urls.length; i++) {
            Map<String, String> query = new HashMap<>();
            // Drops the base URL and "?", then splits the query into key=value pairs and
            // URL-decodes each value, so location decodes back to "北京".
            for (String pair : urls[i].substring((WeatherUrl.Weather_URL + "?").length()).split("&")) {
                query.put(pair.split("=")[0], URLDecoder.decode(pair.split("=")[1], "UTF-8"));
            }
            assertEquals(actions[i], query.get("action"));
            assertEquals("北京", query.get("location"));
            // The expected sign is an MD5 over each key followed by its value, with keys in
            // alphabetical order (action, location, tm, version) and the location percent-encoded
            // as UTF-8; tm is taken from the URL itself, since it is the time of the request.
            assertEquals(Md5Utils.md5Encrypt("action" + actions[i] + "location" + URLEncoder.encode("北京", "UTF-8")
                    + "tm" + query.get("tm") + "version" + WeatherUrl.VERSION), query.get("sign"));
        }
    }

    @Test
    public void answersAreParsedAndMalformedOnesGiveNull() {
        assertEquals("20", Utility.handleGnowResponse(Answers.now("晴", "20")).now.temperature);
        assertEquals("uv@上海", Utility.handleGsuggestionResponse(Answers.suggestion("上海")).suggestion.uv.details);
        assertEquals("no2@徐汇", Utility.handleGstationsResponse(Answers.stations("上海", "徐汇")).air.stations.get(0).no2);
        // Two entries under results give an array of two, so each entry is parsed separately.
        assertEquals(2, Utility.handleRankingResponse("{results:[{},{}]}").length);
        assertNotNull(Utility.handleCodeBgResponse("{}"));
        assertNotNull(Utility.handleADScreenResponse("{}"));

        // Each null case differs: no results key, not JSON, an empty results array, results as an
        // object, a top-level array, and an empty string.
        assertNull(Utility.handleGnowResponse("{}"));
        assertNull(Utility.handleGsuggestionResponse("<html>"));
        assertNull(Utility.handleGstationsResponse("{results:[]}"));
        assertNull(Utility.handleRankingResponse("{results:{}}"));
        assertNull(Utility.handleCodeBgResponse("[]"));
        assertNull(Utility.handleADScreenResponse(""));
    }
}
