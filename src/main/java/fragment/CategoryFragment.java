package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevex.profilepictureborder.R;
import com.solnevex.profilepictureborder.activity.HomeActivity;
import com.solnevex.profilepictureborder.model.Datum;

import app.adapter.ProductAdapter;

/**
 * One Home page: the frames of one category in a three-column grid. The category travels in the
 * arguments, so a page that the framework re-creates (through the no-argument constructor) shows it
 * again.
 */
public class CategoryFragment extends Fragment {

    public CategoryFragment() {
    }

    public CategoryFragment(HomeActivity home, Datum datum) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("datum", datum);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeActivity home = (HomeActivity) requireActivity();
        Datum datum = (Datum) requireArguments().getSerializable("datum");
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        RecyclerView framesRecycler = view.findViewById(R.id.framesRecycler);
        framesRecycler.setLayoutManager(new GridLayoutManager(home, 3));
        framesRecycler.setAdapter(new ProductAdapter(home, datum));
        return view;
    }
}
