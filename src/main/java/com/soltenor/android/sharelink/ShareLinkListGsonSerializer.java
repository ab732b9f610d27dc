/*
 * Converts values of T to and from strings through the gson object passed in. fromString first
 * uses a type fixed at construction as LinkedList<RevocableShareLinkInfo>. Only when that call
 * throws JsonParseException does it retry with a type built from T. toString hands the object
 * straight to gson.a and returns its result.
 */
package com.soltenor.android.sharelink;

import com.google.gson.JsonParseException;
import com.google.gson.b.a_2;
import com.google.gson.e;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.vincentbrison.openlibraries.android.dualcache.b;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class ShareLinkListGsonSerializer<T> implements b<T> {


    private final e gson;
    private final Type type;

    public ShareLinkListGsonSerializer(e gson) {
        this.gson = gson;
        a_2<LinkedList<RevocableShareLinkInfo>> token = new a_2<LinkedList<RevocableShareLinkInfo>>() {};
        this.type = token.getType();
    }

    @Override
    public T fromString(String string) {

        T result;

        try {
            result = gson.a(string, type);
        } catch (JsonParseException exception) {
            // fall back to the serializer's own type parameter
            result = gson.a(string, new a_2<T>() {
            }.getType());
        }

        return result;
    }

    @Override
    public String toString(T object) {
        return gson.a(object);
    }
}
