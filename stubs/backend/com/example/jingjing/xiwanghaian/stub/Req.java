/*
 * Part of the backend stand-in (see StubBackend): the fields of one request, from its query string and
 * its form (Retrofit @Field, Volley, loopj) or JSON body (Retrofit @Body, net.Request). A form field sent
 * several times (a List @Field) or a JSON array is a list.
 */
package com.example.jingjing.xiwanghaian.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    private final Map<String, List<String>> fields = new HashMap<>();

    void add(String name, String value) {
        list(name).add(value);
    }

    /** Every value of a field (empty when it was not sent). */
    List<String> list(String name) {
        List<String> values = fields.get(name);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(name, values);
        }
        return values;
    }

    boolean has(String name) {
        return fields.containsKey(name) && !fields.get(name).isEmpty();
    }

    /** The field's first value, or "" when it was not sent. */
    String str(String name) {
        return has(name) ? fields.get(name).get(0) : "";
    }

    /** The field as a number, 0 when it was not sent or is not a number. */
    int num(String name) {
        return (int) Module.number(str(name));
    }
}
