/*
 * Holds app-wide objects: getDefaultTracker creates one Analytics tracker on the first call and
 * returns it afterwards, synchronized so concurrent first calls cannot create two, while mHelper
 * is a plain slot written and read only through its setter and getter.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import principal.rodsoftware.util.IabHelper;

public class MyApplication extends Application {

    private static final String TRACKING_ID = "YOUR_TRACKING_ID";
    private Tracker mTracker;

    private IabHelper mHelper;

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }

    public IabHelper getmHelper() {
        return mHelper;
    }

    public void setmHelper(IabHelper mHelper) {
        this.mHelper = mHelper;
    }
}
