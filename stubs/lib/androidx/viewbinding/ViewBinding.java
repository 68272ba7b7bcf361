// Stand-in for AndroidX ViewBinding's interface (not served by Maven Central): the generated-style
// binding classes of the app implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
