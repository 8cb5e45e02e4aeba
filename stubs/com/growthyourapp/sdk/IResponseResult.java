package com.growthyourapp.sdk;

/** Stand-in for GrowthYourApp's callback of GYASDK.Init. */
public interface IResponseResult {
    void onSuccess();

    void onFailure();
}
