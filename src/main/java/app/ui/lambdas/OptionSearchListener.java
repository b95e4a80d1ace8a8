/*
 * Filters a fixed list of `MultipleOptionData` as the `SearchView` query changes and hands the
 * matches to an `OptionListAdapter`. Each keystroke builds a fresh result list from the full
 * `options` list, so clearing the query restores every option, and the source list itself is never
 * altered.
 */
package app.ui.lambdas;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.base.OptionListAdapter;

import app.selbytcryptoexchange.android.network.models.checkoutFields.MultipleOptionData;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class OptionSearchListener implements SearchView.OnQueryTextListener {
    public final RecyclerView recyclerView;

    public OptionSearchListener(RecyclerView recyclerView, ArrayList options, OptionListAdapter adapter) {
        this.recyclerView = recyclerView;
        this.options = options;
        this.adapter = adapter;
    }

    /**
     * Read-only source list; entries must be `MultipleOptionData`, because each one is cast before
     * its name is compared.
     */
    public final ArrayList options;
    public final OptionListAdapter adapter;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to `SearchView`'s default handling; filtering happens
        // only on text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Made visible on every change, even when no option matches.
        this.recyclerView.setVisibility(View.VISIBLE);
        ArrayList searchList = new ArrayList();
        for (Object option : this.options) {
            // A null query is treated as empty, so it never throws here, and an empty query keeps
            // every option. For example, "ca" keeps both "Canada" and "Jamaica".
            String queryLower = query == null ? "" : query.toLowerCase(Locale.ROOT);
            // Matching is a case-insensitive substring test.
            if (StringsKt.contains(((MultipleOptionData) option).getName(), queryLower, true)) {
                searchList.add(option);
            }
        }
        // Replaces the adapter's options with the new match list on every call; the original list
        // is not passed to it.
        this.adapter.setOptions(searchList);
        return false;
    }
}
