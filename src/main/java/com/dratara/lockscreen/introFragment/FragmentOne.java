/*
 * Shows the first intro page with Next and Skip buttons, sized and placed from the screen width.
 * Next swaps FragmentTwo into the activity's R.id.container with a slide animation. Skip stores
 * the first-time flag through AppPrefs, finishes the host activity and opens ActivitySplashOne.
 */
package com.dratara.lockscreen.introFragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratara.lockscreen.R;
import com.dratara.lockscreen.activity.ActivitySplashOne;
import com.dratara.lockscreen.utils.AppPrefs;

public class FragmentOne extends Fragment implements View.OnClickListener {

    ImageView imgNext, imgSkip;
    private FragmentManager fragmentManager;
    TextView txtNext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one, container, false);

        init(rootView);
        // init must run first, since setListener and setParams use the views it finds.
        setListener();
        setParams();

        return rootView;
    }

    private void setParams() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        // Both buttons are squares 10% of the screen width; the multiply happens before the
        // integer divide, so at width 1080 the size is 108 px.
        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
        // At width 1080 this gives a left margin of 853 px and a bottom margin of 183 px, which
        // puts Next near the lower right.
        nextParams.setMargins(width * 79 / 100, 0, 0, width * 17 / 100);
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgNext.setLayoutParams(nextParams);

        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
        // Same size and bottom margin as Next, but a 10% left margin (108 px at width 1080) puts
        // Skip near the lower left.
        skipParams.setMargins(width * 10 / 100, 0, 0, width * 17 / 100);
        skipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgSkip.setLayoutParams(skipParams);
    }

    private void setListener() {
        imgNext.setOnClickListener(this);
        imgSkip.setOnClickListener(this);
    }

    private void init(View rootView) {
        imgNext = rootView.findViewById(R.id.imgNext);
        imgSkip = rootView.findViewById(R.id.imgSkip);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgNext:
                FragmentTwo secondFragment = new FragmentTwo();
                fragmentManager = getFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The animations must be set before replace for this transaction to use them.
                ft.setCustomAnimations(R.anim.slide_in_left_animation, R.anim.slide_in_right_animation);
                // The new fragment replaces whatever is in the host activity's R.id.container.
                ft.replace(R.id.container, secondFragment).commit();
                break;
            case R.id.imgSkip:
                // Skip ends the intro as FragmentTwo's Next does: it stores the first-time flag and
                // opens ActivitySplashOne.
                new AppPrefs(getActivity()).setIsFirstTimeLoading("True");
                getActivity().finish();
                getActivity().startActivity(new Intent(getActivity(), ActivitySplashOne.class));
                break;
        }
    }
}
