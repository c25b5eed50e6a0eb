/*
 * Sends one HTTP POST and returns the response body as text. doPost writes the optional body, then
 * reads the reply only when the status is 200. Any other status yields the string "error", and a
 * malformed URL or an I/O failure yields null. Once a connection has been opened, the finally
 * block disconnects it.
 */
package com.veldalix.ceroffee.ceroffeepro.http;

import com.veldalix.ceroffee.ceroffeepro.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Http {
    private String address;
    private Debug DEBUG = new Debug();
    public Http() {
    }

    public String doPost(final String contentType, final String address, final String input) {
        DEBUG.i("address:" + address);
        DEBUG.i("data:" + input);
        HttpURLConnection connection = null;
        StringBuffer buffer = null;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            // Both timeouts are ten seconds, given in milliseconds; when either expires, an
            // IOException is raised, so the method returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream os = connection.getOutputStream();
            if (input != null) {
                // getBytes uses the platform default charset; a null input still opens and closes
                // the stream, sending an empty body.
                os.write(input.getBytes());
            }
            os.flush();
            os.close();
            int responseCode = connection.getResponseCode();
            DEBUG.i("responseCode:" + responseCode);
            // Only exactly 200 counts as success, so a 201 or 204 reply still returns "error".
            if (responseCode == 200) {
                InputStream in = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String tmp = "";
                buffer = new StringBuffer();
                while ((tmp = br.readLine()) != null) {
                    // readLine strips each line ending and a single "\r" is appended instead, so a
                    // body "a\nb" comes back as "a\rb\r".
                    buffer.append(tmp).append("\r");
                }
                in.close();
            } else {
                buffer = new StringBuffer();
                buffer.append("error");
                DEBUG.e("ERROR responseCode:" + responseCode);
            }
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            // a failed request never returns a partly read response
            buffer = null;
        } catch (IOException ex) {
            ex.printStackTrace();
            buffer = null;
        } finally {
            // connection stays null when new URL throws, so disconnect is skipped in that case.
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (null != buffer) {
            return buffer.toString();
        } else {
            return null;
        }

    }

}
