/*
 * Binds the shared screen layout, a LinearLayout root holding one Compose view; PlainScreen uses
 * it for every screen on that layout.
 */
package app.selbytcryptoexchange.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import app.selbytcryptoexchange.android.R;

/** The view binding of fragment_screen.xml. */
public final class FragmentScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    private FragmentScreenBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // AppScreen.createBinding passes attachToParent false, so the fragment's container only
        // sets layout params here, and the fragment framework adds the root later.
        View root = inflater.inflate(R.layout.fragment_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScreenBinding bind(@NonNull View rootView) {
        // Only the composeView id is looked up; the root cast needs a LinearLayout.
        return new FragmentScreenBinding((LinearLayout) rootView, rootView.findViewById(R.id.composeView));
    }
}
