/*
 * Encodes one string as a form-urlencoded value in UTF-8, so spaces become "+" and reserved
 * characters become percent escapes: "a b&c" gives "a+b%26c".
 */
package com.lib.with.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encoding (UTF-8) for query values.
 */
public class UrlCodec {

    private final String text;

    private UrlCodec(String text) {
        this.text = text;
    }

    public static UrlCodec of(String text) {
        return new UrlCodec(text);
    }

    public String encode() {
        // Null encodes to "", not to "null".
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this checked exception is rethrown unchecked and
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
