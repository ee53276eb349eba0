/*
 * Uses reflection to copy values from one JSON object into an existing model object, field by
 * field, and returns that same object.
 */
package com.alrovex.solutionpoint.ws;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Fills a model's public fields from the JSON keys of the same name: String fields from values,
 * ArrayList fields from arrays of strings. Fields whose key is absent or null keep their defaults.
 */
public class JsonParserUniversal {

    public Object parseJson(JSONObject json, Object model) {
        // getFields lists only public fields, inherited ones included, so private fields are never
        // filled.
        for (Field field : model.getClass().getFields()) {
            String name = field.getName();
            // Static and final fields are left alone. isNull is true both for a missing key and
            // for JSON null.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || json.isNull(name)) {
                continue;
            }
            try {
                if (field.getType() == String.class) {
                    field.set(model, json.getString(name));
                } else if (field.getType() == ArrayList.class) {
                    // A key holding ["a","b"] becomes a new list of a and b. A value that is not
                    // an array throws, the exception is printed, and the loop moves on to the next
                    // field.
                    JSONArray array = json.getJSONArray(name);
                    ArrayList<String> values = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        values.add(array.getString(i));
                    }
                    field.set(model, values);
                }
            } catch (JSONException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return model;
    }
}
