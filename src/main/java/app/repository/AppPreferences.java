package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file. Callers put values through the one held editor and then apply it.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("the_app", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public boolean isPremium() {
        return sharedPreferences.getBoolean("is_premium", false);
    }

    public void setCurrentDoingThing(long thingId) {
        editor.putLong("current_doing_thing", thingId);
        editor.apply();
    }
}
