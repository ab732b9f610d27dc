/*
 * Reads a file line by line as UTF-8 and joins each non-empty line that org.json accepts as an
 * object into one JSON array string; any failure while reading yields an empty string.
 */
package com.soltenor.android.logging;

import java.io.File;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class LogParser {

    public String getContentAsJson(File input) {
        StringBuilder result = new StringBuilder("[");

        Scanner input_scanner = null;

        try {
            input_scanner = new Scanner(input, "UTF-8");
            while (input_scanner.hasNextLine()) {
                String line = input_scanner.nextLine();
                if (!line.isEmpty() && isValidJson(line)) {
                    result.append(line).append(',');
                }
            }
            // Turns the trailing comma into the closing bracket; with lines {"a":1} and {"b":2}
            // the result is [{"a":1},{"b":2}].
            result.replace(result.length() - 1, result.length(), "]");
        } catch (Throwable e) {
            result.setLength(0);
        } finally {
            if (input_scanner != null) {
                input_scanner.close();
            }
        }

        // A length below 2 covers both the buffer cleared after an error and the lone "]" left
        // when no line was valid, so both give "".
        return result.length() < 2 ? "" : result.toString();
    }

    public boolean isValidJson(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }
}
