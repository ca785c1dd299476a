/*
 * Sends a form-encoded POST in the background and logs the reply. doInBackground runs postRequest
 * off the main thread with the URL given to execute, and onPostExecute logs the body under
 * AppHelper.logTag on the main thread. The form values are read from AppHelper when the request
 * runs, not when the task is created.
 */
package com.jallevan.nazdak;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

class PostRequestTask extends AsyncTask<String, Void, String> {
    final AppHelper helper;

    PostRequestTask(AppHelper helper) {
        this.helper = helper;
    }

    /**
     * Sends four fields: id from tipIndex, show=1, a field named by tipKey set to 1, and locale
     * from language. The body is returned whatever the HTTP status; protocol or I/O errors return
     * "", so an empty line is logged.
     */
    protected String postRequest(String... url) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url[0]);
        try {
            List<NameValuePair> nameValuePair = new ArrayList<>(3);
            nameValuePair.add(new BasicNameValuePair("id", String.valueOf(this.helper.tipIndex)));
            nameValuePair.add(new BasicNameValuePair("show", "1"));
            nameValuePair.add(new BasicNameValuePair(this.helper.tipKey, "1"));
            nameValuePair.add(new BasicNameValuePair("locale", this.helper.language));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
            return EntityUtils.toString(httpclient.execute(httppost).getEntity(), "UTF-8");
        } catch (ClientProtocolException e) {
        } catch (IOException e2) {
        }
        return "";
    }

    protected void logResponse(String result) {
        super.onPostExecute(result);
        Log.d(AppHelper.logTag, result);
    }

    @Override
    protected String doInBackground(String... url) {
        return postRequest(url);
    }

    @Override
    protected void onPostExecute(String result) {
        logResponse(result);
    }
}
