/*
 * Part of the stand-in for the portal's servers (see StandInServer): list and answer helpers
 * shared by its stores.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

abstract class Store {

    final JSONObject seed;

    Store(JSONObject seed) {
        this.seed = seed;
    }

    JSONArray array(String name) {
        JSONArray array = seed.getJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            seed.put(name, array);
        }
        return array;
    }

    static List<JSONObject> where(JSONArray array, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (value.equals(text(item, key))) {
                found.add(item);
            }
        }
        return found;
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    static JSONObject first(JSONArray array, String key, String value) {
        List<JSONObject> found = where(array, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static String text(JSONObject item, String key) {
        String value = item.getString(key);
        return value == null ? "" : value;
    }

    static List<JSONObject> byOrder(List<JSONObject> list) {
        list.sort(Comparator.comparingInt(item -> item.getIntValue("orderid")));
        return list;
    }

    static <T> List<T> page(List<T> list, int pageNo, int size) {
        int from = Math.max(0, (pageNo - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static JSONObject object(Object... keysAndValues) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return object;
    }

    static JSONObject copy(JSONObject item, String... leaveOut) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        for (String key : leaveOut) {
            copy.remove(key);
        }
        return copy;
    }

    /**
     * The content version the portal hands out as "flag": it changes when the content does.
     */
    static String flag(Object content) {
        return Integer.toHexString(JSONObject.toJSONString(content).hashCode());
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
