/*
 * Sends one HTTP POST with a string body through Apache HttpClient and returns the response body
 * as text.
 */
package com.eltavel.sdk.util;

import java.io.IOException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    /**
     * Posts the body with the given charset and mime type and answers the response text.
     */
    public static String doPost(String url, String body, String charset, String mimeType) throws IOException {
        HttpPost post = new HttpPost(url);
        // The charset both encodes the body bytes and becomes the Content-Type charset parameter.
        post.setEntity(new StringEntity(body, ContentType.create(mimeType, charset)));
        // A fresh default client is built for each call. Try-with-resources closes it, and its
        // connections with it, only after the body has been read inside the block.
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            // The body is read whatever the status code, so a non-2xx reply is returned, not
            // thrown. The charset is used only when the response declares none. IOException
            // propagates to the caller.
            return EntityUtils.toString(client.execute(post).getEntity(), charset);
        }
    }
}
