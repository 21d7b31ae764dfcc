/*
 * Registers with Retrofit as a converter factory: for BaseResponse targets it parses the body into
 * a JSON tree, checks the shape of the envelope, then has one shared Gson build the full generic
 * type.
 */
package cn.garnetor.richcat.app.utils;

import cn.garnetor.richcat.app.base.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads BaseResponse answers, whatever their code: the subscribers branch on it. A body that is not
 * a JSON object with a code throws JsonParseException. Every other type is declined, so that Gson
 * reads it.
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // getRawType strips generics, so BaseResponse<List<X>> and subclasses match; returning
        // null lets Retrofit try its next factory.
        if (!BaseResponse.class.isAssignableFrom(getRawType(type))) {
            return null;
        }
        return body -> {
            try {
                // Reads the whole body into memory; malformed JSON already throws here, as a
                // subclass of JsonParseException.
                JsonElement json = JsonParser.parseString(body.string());
                // For example "[]", {"msg":"x"}, {"code":null} and {"code":{}} all fail this
                // check.
                if (!json.isJsonObject() || !json.getAsJsonObject().has("code")
                        || !json.getAsJsonObject().get("code").isJsonPrimitive()) {
                    throw new JsonParseException("Not a response: " + json);
                }
                return gson.fromJson(json, type);
            } finally {
                body.close();
            }
        };
    }
}
