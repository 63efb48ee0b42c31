package com.microblink.misavio.secured;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Sends a JSON body with an HTTPS POST request and reads the response.
 */
public class lIlIllIIlI {

    /** target of the request */
    public final URL c;
    /** connection, opened on first use */
    public HttpsURLConnection a = null;

    /** request body stream */
    public OutputStream b = null;
    /** whether the request body has already been closed */
    public boolean d = false;

    /**
     * The connection is not opened here; c() opens it on first use.
     */
    public lIlIllIIlI(URL url) {
        this.c = url;
    }

    /**
     * Closes the request body (once) and returns the HTTP response code.
     */
    public int a() throws llIIlIlIIl {
        // Expects d() to have opened the request body. The flag is set before closing, so a failed
        // close is not tried again and later calls go straight to the response code.
        if (!d) {
            d = true;

            try {
                b.close();
            } catch (Exception e) {
                throw new llIIlIlIIl(e);
            }
        }

        try {
            // Closing the body first lets the request finish before the response code is read.
            return c().getResponseCode();
        } catch (Exception e) {
            throw new llIIlIlIIl(e);
        }
    }

    /**
     * Reads the whole response body, trimming every line.
     */
    public String b() throws llIIlIlIIl {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(c().getInputStream(), "UTF-8"));
            String line;

            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so line breaks and the spaces at line ends
                // are lost.
                builder.append(line.trim());
            }
        } catch (IOException ex) {
            throw new llIIlIlIIl(ex);
        } finally {
            // if closing the reader fails, the input stream is left as it is
            try {
                if (reader != null) {
                    reader.close();
                }

                c().getInputStream().close();
            } catch (IOException ignored) {
            }
        }

        return builder.toString();
    }

    /**
     * Returns the POST connection, opening it with a default TLS context on first use.
     */
    public final HttpsURLConnection c() throws llIIlIlIIl {
        if (a == null) {
            try {
                // Only the first call opens the connection. Every later call returns this same
                // object, so the method and socket factory are set only once.
                a = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(c.openConnection());
                a.setRequestMethod("POST");

                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers, trust managers and random source make the context use the
                // platform defaults.
                context.init(null, null, null);

                a.setSSLSocketFactory(context.getSocketFactory());
            } catch (Exception e) {
                throw new llIIlIlIIl(e);
            }
        }

        return a;
    }

    /**
     * Writes the given JSON object to the request body.
     */
    public void d(JSONObject json) throws llIIlIlIIl {
        c().setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        c().setRequestProperty("Accept", "application/json");

        // The body stream is opened only once. A later call appends its JSON to the same body with
        // no separator.
        if (b == null) {
            try {
                c().setDoOutput(true);
                b = new BufferedOutputStream(c().getOutputStream(), 8192);
            } catch (Exception e) {
                throw new llIIlIlIIl(e);
            }
        }

        if (b == null) {
            throw new llIIlIlIIl(new NullPointerException("outputStream == null"));
        }

        try {
            byte[] bytes = json.toString().getBytes("UTF-8");
            b.write(bytes, 0, bytes.length);
        } catch (Exception e) {
            throw new llIIlIlIIl(e);
        }
    }

    /**
     * Wraps any failure of the connection.
     */
    public static class llIIlIlIIl extends Exception {
        public llIIlIlIIl(Exception cause) {
            super(cause);
        }

        @Override
        public Throwable getCause() {
            return super.getCause();
        }
    }
}
