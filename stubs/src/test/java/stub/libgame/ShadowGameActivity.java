// Stands in for the native game library (libgame.so): the natives of GameActivity only log their
// call under the tag "libgame" (see ShadowXQGEActivity).
package stub.libgame;

import com.dallerel.TileMaster.GameActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GameActivity.class)
public class ShadowGameActivity extends ShadowXQGEActivity {
    @Implementation
    protected static void APICloseAdJNI() {
        call("APICloseAdJNI");
    }

    @Implementation
    protected static void APIPlayVideoOkJNI() {
        call("APIPlayVideoOkJNI");
    }

    @Implementation
    protected void APIStartPlayVideoJNI() {
        call("APIStartPlayVideoJNI");
    }

    @Implementation
    protected void APIBuyFailJNI() {
        call("APIBuyFailJNI");
    }

    @Implementation
    protected void APIBuyOkJNI(int nPingID, int nNum) {
        call("APIBuyOkJNI", nPingID, nNum);
    }

    @Implementation
    protected void APIBuyJNI(int nPingID, String sIDfan) {
        call("APIBuyJNI", nPingID, sIDfan);
    }

    @Implementation
    protected void APISetNotchWidthJNI(int nNotchWidth) {
        call("APISetNotchWidthJNI", nNotchWidth);
    }
}
