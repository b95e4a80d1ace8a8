/*
 * Typed views of the wish list layout: a LinearLayout root with a Compose view and a product list
 * compose view. inflate inflates unattached, adds the root to parent only when attachToParent is
 * set, and hands it to bind, which looks both children up by id.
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
import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

/** The view binding of fragment_wish_list.xml. */
public final class FragmentWishListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final AMSProductListComposeView amsProductListComposeView;

    private FragmentWishListBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull AMSProductListComposeView amsProductListComposeView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.amsProductListComposeView = amsProductListComposeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWishListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false yields the layout root itself rather than parent; that is the view bind
        // casts and getRoot returns.
        View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWishListBinding bind(@NonNull View rootView) {
        // A view whose root is not a LinearLayout fails this cast with ClassCastException.
        return new FragmentWishListBinding((LinearLayout) rootView, rootView.findViewById(R.id.composeView), rootView.findViewById(R.id.amsProductListComposeView));
    }
}
