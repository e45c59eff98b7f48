/*
 * Immutable serializable pair of strings, set once through the constructor and read through two
 * getters, with no setters.
 */
package app.net.model;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
    public KeyValuePair(String k, String v) {

        key = k;
        value = v;
    }

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

}
