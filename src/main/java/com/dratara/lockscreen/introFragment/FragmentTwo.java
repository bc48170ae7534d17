/*
 * Shows the second and last intro page with one Next button, placed with the same width-based
 * geometry as FragmentOne's Next. Tapping it stores the first-time flag "True" through AppPrefs,
 * finishes the host activity and opens ActivitySplashOne.
 */
package com.dratara.lockscreen.introFragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dratara.lockscreen.R;
import com.dratara.lockscreen.activity.ActivitySplashOne;
import com.dratara.lockscreen.utils.AppPrefs;

public class FragmentTwo extends Fragment implements View.OnClickListener {

    ImageView imgNext;
    AppPrefs appPrefs;
    private FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_two, container, false);

        // appPrefs is created before the click listener is attached, so onClick can always use it.
        appPrefs = new AppPrefs(getActivity());

        init(rootView);
        setListener();
        setParams();

        return rootView;
    }

    private void setParams() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // Same size and margins as FragmentOne's Next, for example 108 px square with an 853 px
        // left margin at width 1080.
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
        nextParams.setMargins(width * 79 / 100, 0, 0, width * 17 / 100);
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgNext.setLayoutParams(nextParams);
    }

    private void setListener() {
        imgNext.setOnClickListener(this);
    }

    private void init(View rootView) {
        imgNext = rootView.findViewById(R.id.imgNext);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgNext:
                // The flag is saved before the activity switch, so it is written even though this
                // screen then closes.
                appPrefs.setIsFirstTimeLoading("True");
                // finish() only schedules closing, so the activity can still start
                // ActivitySplashOne on the next line.
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), ActivitySplashOne.class));
                break;
        }
    }
}
