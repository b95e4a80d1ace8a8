/*
 * Typed access to the custom post list layout, whose LinearLayout root holds one product list
 * compose view, postView. inflate inflates unattached, attaches to parent only on request, and
 * binds. bind finds postView by id.
 */
package app.selbytcryptoexchange.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.selbytcryptoexchange.android.R;
import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

/** The view binding of fragment_custom_post_compose_list.xml. */
public final class FragmentCustomPostComposeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AMSProductListComposeView postView;

    private FragmentCustomPostComposeListBinding(@NonNull LinearLayout rootView, @NonNull AMSProductListComposeView postView) {
        this.rootView = rootView;
        this.postView = postView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomPostComposeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself, which bind needs to cast;
        // parent, if any, still gives it layout params.
        View root = inflater.inflate(R.layout.fragment_custom_post_compose_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomPostComposeListBinding bind(@NonNull View rootView) {
        // Only one child is looked up, so this layout needs just the postView id.
        return new FragmentCustomPostComposeListBinding((LinearLayout) rootView, rootView.findViewById(R.id.postView));
    }
}
