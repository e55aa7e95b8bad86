// Stands in for the native game library (libgame.so): the edit box's native input event only logs
// its call under the tag "libgame" (see ShadowXQGEActivity).
package stub.libgame;

import com.dallerel.xqgelib.XQGEEditText;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextView;

@Implements(XQGEEditText.class)
public class ShadowXQGEEditText extends ShadowTextView {
    @Implementation
    protected static void nativeJavaEditInputEvents(String strText) {
        ShadowXQGEActivity.call("nativeJavaEditInputEvents", strText);
    }
}
