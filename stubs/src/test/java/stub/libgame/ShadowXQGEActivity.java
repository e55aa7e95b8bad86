// Stands in for the native game library (libgame.so): the natives of XQGEActivity only log their
// call, "name(arg, ...)", under the tag "libgame", so a run or a test reads what reached the engine.
package stub.libgame;

import android.content.res.AssetManager;
import android.util.Log;

import com.dallerel.xqgelib.XQGEActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(XQGEActivity.class)
public class ShadowXQGEActivity extends ShadowActivity {
    public static final String TAG = "libgame";

    static void call(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? ", " : "").append(args[i]);
        }
        Log.i(TAG, sb.append(')').toString());
    }

    @Implementation
    protected void nativeJavaInit(AssetManager assetManager) {
        call("nativeJavaInit", assetManager != null ? "assets" : null);
    }

    @Implementation
    protected void nativeJavaOnPause() {
        call("nativeJavaOnPause");
    }

    @Implementation
    protected void nativeJavaOnResume() {
        call("nativeJavaOnResume");
    }

    @Implementation
    protected void nativeJavaOnStart() {
        call("nativeJavaOnStart");
    }

    @Implementation
    protected void nativeJavaOnStop() {
        call("nativeJavaOnStop");
    }

    @Implementation
    protected void nativeJavaOnDestroy() {
        call("nativeJavaOnDestroy");
    }

    @Implementation
    protected void nativeJavaKeyEvent(int nKeyCode) {
        call("nativeJavaKeyEvent", nKeyCode);
    }
}
