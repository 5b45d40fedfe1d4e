package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment whose view comes from its binding: setupView builds it, showResults then fills it,
 * refresh updates it.
 */
public abstract class BaseFragment extends Fragment {

    /** True once the fragment has refreshed on its first resume. */
    public boolean initialized;

    protected abstract ViewBinding getBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupView();
        showResults();
    }

    public void setupView() {
    }

    public void showResults() {
    }

    public void refresh() {
    }
}
