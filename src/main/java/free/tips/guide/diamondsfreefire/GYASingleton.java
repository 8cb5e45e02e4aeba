/*
 * Application subclass that starts the AppLovin and OneSignal SDKs once per process and creates a
 * GYASDK. It also keeps two JSON objects that activities reach by casting getApplicationContext.
 * getString looks up a text by key in the translation object.
 */
package free.tips.guide.diamondsfreefire;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.growthyourapp.sdk.GYASDK;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class GYASingleton extends Application {

    private GYASDK gyasdk;
    private JSONObject ObjetoPrincipal = null;
    private JSONObject ObjetoTraducciones = null;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs in Application.onCreate, before any activity starts, so Guia2 can request ads as
        // soon as it is created.
        AppLovinSdk.initializeSdk(this);
        gyasdk = new GYASDK();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    public GYASDK getSDK() {
        return gyasdk;
    }

    public JSONObject getObjetoPrincipal() {
        return this.ObjetoPrincipal;
    }

    public void setObjetoPrincipal(JSONObject ObjetoPrincipal) {
        this.ObjetoPrincipal = ObjetoPrincipal;
    }

    public JSONObject getObjetoTraducciones() {
        return this.ObjetoTraducciones;
    }

    public void setObjetoTraducciones(JSONObject ObjetoTraducciones) {
        this.ObjetoTraducciones = ObjetoTraducciones;
    }

    /**
     * optString with a null fallback returns null for a missing key; the translation object must
     * have been set through setObjetoTraducciones before the first call.
     */
    public String getString(String Codigo) {
        return ObjetoTraducciones.optString(Codigo, null);
    }
}
