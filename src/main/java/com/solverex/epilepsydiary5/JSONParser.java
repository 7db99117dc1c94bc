/*
 * Builds a URL-encoded form body from the name/value pairs, sends it as an HTTP POST, reads the
 * whole reply as UTF-8 text and parses it into one JSONObject. Any exception along the way is
 * printed and turned into a null result.
 */
package com.solverex.epilepsydiary5;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Posts form fields to a web service and parses its reply as one JSON object.
 */
public class JSONParser {

    /**
     * Returns null when the request fails or the reply is not a JSON object.
     */
    public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
        // One catch covers encoding, connection, HTTP, I/O and JSON errors alike, and each of them
        // ends in the same null return.
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair param : params) {
                // An ampersand goes before every pair except the first. For example, a=1 and b="x
                // y" give "a=1&b=x+y", and a null value gives "b=".
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body must be written and its stream closed before getInputStream is called,
            // which is what sends the request.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // HttpURLConnection throws an IOException here when the reply status is 400 or higher,
            // so an error status ends in the catch.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, and the loop stops on any count that is not
                // above zero.
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
            // A reply that is not a single JSON object, such as a top-level array or an empty
            // body, throws here and ends in the catch.
            return new JSONObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
