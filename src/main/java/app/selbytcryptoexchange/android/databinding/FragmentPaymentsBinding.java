/*
 * Typed views of the payments layout: a LinearLayout root holding a Compose view and a plain
 * TextView, tvRedirection. inflate inflates unattached, attaches to parent on request and binds.
 * bind finds both children by id.
 */
package app.selbytcryptoexchange.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import app.selbytcryptoexchange.android.R;

/** The view binding of fragment_payments.xml. */
public final class FragmentPaymentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TextView tvRedirection;

    private FragmentPaymentsBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull TextView tvRedirection) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.tvRedirection = tvRedirection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root, since attach is false; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentsBinding bind(@NonNull View rootView) {
        // Works for any view inflated from this layout, since it only casts the root and looks up
        // the two ids.
        return new FragmentPaymentsBinding((LinearLayout) rootView, rootView.findViewById(R.id.composeView), rootView.findViewById(R.id.tvRedirection));
    }
}
