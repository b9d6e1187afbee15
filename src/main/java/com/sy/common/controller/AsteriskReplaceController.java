/*
 * Masks typed text by turning every character in the 0 to 254 range into an asterisk.
 */
package com.sy.common.controller;

import android.text.method.ReplacementTransformationMethod;

public class AsteriskReplaceController extends ReplacementTransformationMethod {

    @Override
    public char[] getOriginal() {
        StringBuilder sb = new StringBuilder();
        // The loop stops before 0xFF, so it yields 255 characters, which matches getReplacement's
        // array length. Any character above 254 is shown as typed.
        for (char aChar = 0; aChar < 0xFF; aChar++) {
            sb.append(aChar);
        }
        return sb.toString().toCharArray();
    }

    @Override
    public char[] getReplacement() {
        char[] chars = new char[0xFF];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = '*';
        }
        return chars;
    }
}
