// Stand-in for Unity Ads' shrunk scar-ad interface (unity-ads is not served): an ad that can be
// shown over an activity.
package nd;

import android.app.Activity;

public interface a_2 {
    void a(Activity activity);
}
