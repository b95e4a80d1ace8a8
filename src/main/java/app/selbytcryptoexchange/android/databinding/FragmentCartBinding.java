/*
 * Gives typed access to the cart layout's views: the LinearLayout root, its title bar and its
 * Compose view. inflate always inflates without attaching, adds the root to parent itself when
 * attachToParent is set, and passes the view to bind, which finds both children by id.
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
import com.appmysite.baselibrary.titlebar.AMSTitleBar;

/** The view binding of fragment_cart.xml. */
public final class FragmentCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AMSTitleBar amsTitleBar;

    @NonNull
    public final ComposeView composeView;

    private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar amsTitleBar, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.amsTitleBar = amsTitleBar;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own root rather than parent, which is
        // the view bind casts; parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCartBinding bind(@NonNull View rootView) {
        return new FragmentCartBinding((LinearLayout) rootView, rootView.findViewById(R.id.amsTitleBar), rootView.findViewById(R.id.composeView));
    }
}
