/*
 * Sets up process-wide services when the application starts. attachBaseContext passes the
 * application to b.b.g.a_2.a right after the base context is attached. onCreate then initializes
 * the Audience Network ads SDK, sets the default Calligraphy font, and creates the song database
 * through DatabaseHelper.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import java.io.IOException;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import player.core.utils.DatabaseHelper;

public class MyApplication extends Application {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        b.b.g.a_2.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Views use poppins_reg.ttf unless they name another font through the R.attr.fontPath
        // attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/poppins_reg.ttf").setFontAttrId(R.attr.fontPath).build());
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        try {
            databaseHelper.createDatabase();
        } catch (IOException e) {
            // A failed database creation is only logged, so startup goes on even when
            // createDatabase throws.
            e.printStackTrace();
        }
    }
}
