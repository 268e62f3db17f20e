// Stand-in for the YzsBaseActivity library's YzsBaseFragment: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gyf.barlibrary.ImmersionBar;

/**
 * onCreateView inflates getLayoutRes() (an empty FrameLayout for 0) once, keeps it as rootView
 * for the later views of the same fragment (a pager recreates them), calls initView(rootView) and
 * returns it; onViewCreated then calls initLogic(). When immersionEnabled() is true,
 * immersionInit(mImmersionBar) runs each time the fragment becomes visible (onResume while not
 * hidden, or onHiddenChanged(false)); the base never calls init() itself. No toolbar is added.
 */
public abstract class YzsBaseFragment extends Fragment {
    protected ImmersionBar mImmersionBar;
    protected View rootView;

    protected abstract int getLayoutRes();

    protected abstract void initView(View rootView);

    protected abstract void initLogic();

    public boolean showToolBar() {
        return false;
    }

    protected boolean immersionEnabled() {
        return false;
    }

    protected void immersionInit(ImmersionBar immersionBar) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            int layout = getLayoutRes();
            rootView = layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) applyImmersion();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) applyImmersion();
    }

    private void applyImmersion() {
        if (!immersionEnabled() || getActivity() == null) return;
        if (mImmersionBar == null) mImmersionBar = ImmersionBar.with(this);
        immersionInit(mImmersionBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionBar = null;
    }
}
