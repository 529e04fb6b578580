package com.app.knimbusnewapp.filter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.app.knimbusnewapp.R;
import com.app.knimbusnewapp.databinding.ListContentBinding;
import com.app.knimbusnewapp.filter.adapters.FilterAdapter;
import com.app.knimbusnewapp.filter.contents.DummyContent;
import com.app.knimbusnewapp.filter.interfaces.SortByCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen's left pane: the facets of the results (DummyContent), each with the number of
 * its values picked. A tap tells the activity to show that facet's values beside it.
 */
public class ItemListFragment extends Fragment implements SortByCallbacks {

    /**
     * The host activity gets the picked facet's id, and hands this fragment on to the values pane
     * so that picks there refresh the counts here.
     */
    public interface Callbacks {
        void onItemSelected(String id);

        void setInstance(SortByCallbacks instance);
    }

    private Callbacks callbacks;
    private ListContentBinding binding;
    private FilterAdapter adapter;
    private List<DummyContent.DummyItem> items = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callbacks = (Callbacks) context;
        callbacks.setInstance(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListContentBinding.inflate(inflater, container, false);
        binding.progressContainer.setVisibility(View.GONE);
        binding.internalEmpty.setText(R.string.no_filter_available);
        binding.list.setEmptyView(binding.internalEmpty);
        binding.list.setOnItemClickListener((parent, view, position, id) -> {
            binding.list.setItemChecked(position, true);
            callbacks.onItemSelected(items.get(position).id);
        });
        return binding.getRoot();
    }

    public void setActivateOnItemClick(boolean activateOnItemClick) {
        binding.list.setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }

    /**
     * The facets are read once the activity has taken its filter data, which is after this
     * fragment is made; the first facet's values are shown at once.
     */
    public void setTab(String tab) {
        items = DummyContent.getInstance().getItemsList();
        adapter = new FilterAdapter(requireContext(), R.layout.filter_list_layout, android.R.id.text1, items, tab);
        binding.list.setAdapter(adapter);
        if (!items.isEmpty()) {
            binding.list.setItemChecked(0, true);
            callbacks.onItemSelected(items.get(0).id);
        }
    }

    @Override
    public void dataChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSortByClicked() {
    }
}
