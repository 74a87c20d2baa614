/*
 * Starts a loopback HTTP server on a free port. For each request it decodes the query and
 * recomputes an MD5 sign from action, the re-encoded location, tm and version. The JSON reply
 * carries that city's matching part in results only when city, action and sign all match;
 * otherwise it is an empty object.
 */
package weatherservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnera.pm25.utils.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's weather web service, which can't be had: on 127.0.0.1, it answers
 * getweathernow, getlivesuggestion and getairnow for the cities of a data file (cities.json beside
 * it), checking sign as WeatherUrl makes it; an unknown city or a wrong sign gets no results.
 */
public class WeatherService {

    public static HttpServer start(String dataFile) throws IOException {
        final JsonObject cities = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        final Map<String, String> parts = Map.of("getweathernow", "now", "getlivesuggestion", "suggestion",
                "getairnow", "air");

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<>();
                for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                }
                String action = query.get("action");
                String location = query.get("location");
                String sign = Md5Utils.md5Encrypt("action" + action + "location" + URLEncoder.encode(location, "UTF-8")
                        + "tm" + query.get("tm") + "version" + query.get("version"));
                JsonObject answer = new JsonObject();
                JsonObject city = cities.getAsJsonObject(location);
                if (city != null && parts.containsKey(action) && sign.equals(query.get("sign"))) {
                    JsonObject result = new JsonObject();
                    result.add(parts.get(action), city.get(parts.get(action)));
                    JsonArray results = new JsonArray();
                    results.add(result);
                    answer.add("results", results);
                }
                byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        return server;
    }
}
