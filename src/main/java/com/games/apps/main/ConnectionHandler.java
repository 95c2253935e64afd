/*
 * Performs blocking HTTP requests that send AppStatic._USER_AGENT as the User-Agent header. One
 * method downloads and decodes an image through HttpURLConnection, two GET a URL and return the
 * body as text, and one POSTs a form-encoded map and returns the response text. Each method builds
 * its own client or connection and shuts it down in a finally block, so no connection state
 * carries over between calls. Every method catches any exception, prints the stack trace and
 * returns null, so callers must treat null as failure.
 */
package com.games.apps.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ConnectionHandler {


    public static Bitmap get_AdsImagesFromUrl(
            String url) {

        // Stays null when the URL is malformed, the connection fails, or decodeStream cannot
        // decode the bytes, which it reports by returning null rather than throwing.
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            URL imageUrl = new URL(url);
            con = (HttpURLConnection) imageUrl
                    .openConnection();
            con.setRequestProperty("User-Agent",
                    AppStatic._USER_AGENT);
            con.setDoInput(true);
            con.connect();
            InputStream inputStream = con.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // con is still null only if the failure came before openConnection returned, hence the
            // guard.
            if (con != null) {
                con.disconnect();
            }
        }

        return bitmap;
    }


    /**
     * The response status is not checked, so the body of an error page is returned just like a
     * successful one.
     */
    public static String getAppDataFrmUrl(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        get.setHeader("User-Agent", AppStatic._USER_AGENT);

        try {
            HttpResponse res = httpClient.execute(get);
            InputStream in = res.getEntity().getContent();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = "";
            // readLine drops line terminators, so a body of "a" newline "b" comes back as "ab".
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }

            return builder + "";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the return value has been built and also on failure, releasing the
            // client's connections either way.
            httpClient.getConnectionManager().shutdown();
        }
        return null;
    }


    /**
     * Same steps and results as getAppDataFrmUrl: line breaks are dropped, the status is ignored,
     * and null is returned on any exception.
     */
    public static String get_DataFrmUrl2(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        httpGet.setHeader("User-Agent", AppStatic._USER_AGENT);

        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            InputStream inputStream = httpResponse.getEntity().getContent();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            return stringBuilder + "";
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }


    public static String sendAppPostData(String url,
                                         HashMap<String, String> params) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);

        httpPost.setHeader("User-Agent", AppStatic._USER_AGENT);

        try {
            // The capacity of 2 is only a starting size; the list grows to hold one pair per map
            // entry.
            List<NameValuePair> nameValues = new ArrayList<NameValuePair>(2);
            // HashMap iteration order is unspecified, so the order of fields in the form body is
            // not predictable; a null map throws inside the try and the method returns null.
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            String key = "";
            while (iterator.hasNext()) {
                key = iterator.next();
                nameValues.add(new BasicNameValuePair(key, params
                        .get(key)));
            }

            // UrlEncodedFormEntity percent-encodes each name and value and joins the pairs with
            // '&', so a value holding spaces or '&' survives the trip.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValues));
            HttpResponse response = httpClient.execute(httpPost);

            InputStream inputStream = response.getEntity().getContent();
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            StringBuilder stringBuilder = new StringBuilder();

            String line = null;
            // Lines are joined with no separator, as in the GET helpers above.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            return stringBuilder + "";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        return null;
    }


}
