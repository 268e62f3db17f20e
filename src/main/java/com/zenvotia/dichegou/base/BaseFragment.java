package com.zenvotia.dichegou.base;

import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseFragment;

/**
 * The base of the app's fragments.
 */
public abstract class BaseFragment extends YzsBaseFragment {
}
