/*
 * Shows a list of 50 rows labelled with a title passed in through the fragment arguments.
 * newInstance stores the title under TITLE, onCreate reads it back, and onCreateView builds the
 * rows and attaches an ArrayAdapter.
 */
package com.lorveno.project.ui.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorveno.project.R;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPlanFragment extends Fragment {
    public static final String TITLE = "title";

    /**
     * Kept only when the fragment has no arguments.
     */
    private String title = "Defaut Value";
    private List<String> items = new ArrayList<String>();
    private ListView listView;


    public UserInfoPlanFragment() {
    }

    public static UserInfoPlanFragment newInstance(String title) {
        UserInfoPlanFragment fragment = new UserInfoPlanFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is absent, so the title would then show
            // as "null".
            title = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contacts_userinfo_show_type_test, container, false);
        listView = (ListView) view.findViewById(R.id.layout_userinfo_plan);


        // Cleared first so a recreated view does not append another 50 rows to the same list.
        items.clear();
        for (int i = 0; i < 50; i++) {
            // With title "Plan" the rows read "Plan -> 0" through "Plan -> 49".
            items.add(title + " -> " + i);
        }


        // Each string is written into the id_info view of the item layout; the getView override
        // only delegates.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.item, R.id.id_info, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };

        listView.setAdapter(adapter);

        return view;
    }

}
