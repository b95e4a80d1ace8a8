/*
 * Binds the page list compose layout: a LinearLayout root with a Compose view and a page list
 * compose view. It has the same shape as the custom page list binding but uses its own layout
 * file. inflate inflates without attaching, adds the root to parent when asked, then calls bind.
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
import com.appmysite.baselibrary.custompages.AMSPageListComposeView;

/** The view binding of fragment_page_list_compose.xml. */
public final class FragmentPageListComposeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final AMSPageListComposeView amsPageListView;

    private FragmentPageListComposeBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull AMSPageListComposeView amsPageListView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.amsPageListView = amsPageListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPageListComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes inflate return the layout root, which bind then casts; the parent
        // only lends layout params.
        View root = inflater.inflate(R.layout.fragment_page_list_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPageListComposeBinding bind(@NonNull View rootView) {
        // Both children are found by id under the given root; the root must be a LinearLayout or
        // the cast throws.
        return new FragmentPageListComposeBinding((LinearLayout) rootView, rootView.findViewById(R.id.composeView), rootView.findViewById(R.id.amsPageListView));
    }
}
