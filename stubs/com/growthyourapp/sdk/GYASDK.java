package com.growthyourapp.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the GrowthYourApp SDK, whose server can't be had here: Init reads the JSON that
 * the server would send from stubs/configuration.json, or from the file that the system property
 * gya.configuration names, and answers on the caller's thread.
 */
public class GYASDK {
    private JSONObject configuration;

    public void Init(Context context, IResponseResult result) {
        String path = System.getProperty("gya.configuration", "stubs/configuration.json");
        try {
            configuration = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            result.onFailure();
            return;
        }
        result.onSuccess();
    }

    public JSONObject getConfiguration() {
        return configuration;
    }

    public int g() {
        return configuration.optInt("g", 1);
    }

    public boolean canShowReview() {
        return configuration.optBoolean("canShowReview");
    }
}
