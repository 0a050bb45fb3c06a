/* The headless report fragment tagged on activities below API 29, holding its start listener. */
package unnamed;

import android.app.Fragment;

public class LifecycleFragment extends Fragment {
    public ActivityCallback listener;
}
