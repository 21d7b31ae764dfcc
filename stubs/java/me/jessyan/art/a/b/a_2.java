// Stand-in for MVPArt's AppModule; only its Gson hook is used.
package me.jessyan.art.a.b;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;

public final class a_2 {

    public interface a_3 {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}
