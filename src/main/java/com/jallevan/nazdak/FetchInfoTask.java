/*
 * Downloads a tip description in the background, copies it into the shared AppHelper, then starts
 * loading its icon. doInBackground runs fetch off the main thread, and onPostExecute runs
 * handleResponse on the main thread with the body fetch returned, so AppHelper fields are written
 * there. Any failure yields an empty string; JSON parsing then fails, AppHelper is left as it was
 * and no icon load starts.
 */
package com.jallevan.nazdak;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchInfoTask extends AsyncTask<String, Void, String> {
    final AppHelper helper;

    FetchInfoTask(AppHelper helper) {
        this.helper = helper;
    }

    /**
     * Returns the body decoded as UTF-8 only for status 200. Any other status closes the content
     * stream and throws; that exception, like a protocol or network error, is caught and the
     * method returns "". Only url[0] is used.
     */
    protected String fetch(String... url) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url[0]);
        try {
            HttpResponse response = httpclient.execute(httpget);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() == 200) {
                return EntityUtils.toString(response.getEntity(), "UTF-8");
            }
            response.getEntity().getContent().close();
            throw new IOException(statusLine.getReasonPhrase());
        } catch (ClientProtocolException e) {
        } catch (IOException e2) {
        }
        return "";
    }

    protected void handleResponse(String result) {
        super.onPostExecute(result);
        try {
            // Expects a JSON array and reads its first object. All seven keys must be present: a
            // missing key throws JSONException and returns before the icon load, but any fields
            // assigned before it keep their new values. For example, an "id" of "7" sets tipIndex
            // to 7.
            JSONObject obj = new JSONArray(result).getJSONObject(0);
            this.helper.tipLink = obj.getString("link");
            this.helper.message = obj.getString("text");
            this.helper.iconUrl = obj.getString("image");
            this.helper.positiveLabel = obj.getString("button_yes");
            this.helper.negativeLabel = obj.getString("button_no");
            this.helper.tipIndex = Integer.valueOf(obj.getString("id"));
            this.helper.tipPackage = obj.getString("pkg");
            if (this.helper.message.length() == 0) {
                this.helper.message = "";
            }
            if (this.helper.tipLink.length() == 0) {
                this.helper.tipLink = "";
            }
            if (this.helper.tipPackage.length() == 0) {
                this.helper.tipPackage = "";
            }
        } catch (JSONException e) {
            return;
        }
        // Reached only after every field parsed; starts an ImageLoadTask for iconUrl with the same
        // AppHelper.
        new ImageLoadTask(this.helper).execute(new String[]{this.helper.iconUrl});
    }

    @Override
    protected String doInBackground(String... url) {
        return fetch(url);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResponse(result);
    }
}
