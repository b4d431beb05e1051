/*
 * Each time the tab shows, a user load starts on RegionViewModel's scope, and its result returns
 * through userInfoState to ProfileDataCallbacks. A birthday change takes the same path through
 * birthDayState and ProfileBirthdayCallbacks. The ViewModel belongs to the fragment while the
 * observers belong to its view, so a recreated view subscribes again and receives the last state
 * held.
 */
package app.me;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import api.UiState;
import app.pay.account.GetUserInfoContinuation;
import app.pay.account.RegionViewModel;
import app.ui.BaseFragment;
import cn.freshplay.kanapp.R;
import com.xw.kanapp.model.LoginBean;

import java.util.HashMap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import statehandler.UiStateHelper;

/**
 * The 我的 tab: loads the user on every show and binds it to the profile rows (ProfileBindAction), whose click
 * listeners open the edit screens. Coroutines it launches (the area label) end with the fragment.
 */
public final class ProfileFragment extends BaseFragment implements CoroutineScope {
    /** Request code of the region picker. */
    public static int requestCode = 100;

    /** The loaded user, which the edit listeners change and store under "user". */
    public LoginBean user;

    /** The birthday last picked in the date popup ("y-M-d"), saved to the user once the server accepts it. */
    public String birthday;

    /**
     * Maps view ids, boxed as Integer, to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.profile_fragment;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        RegionViewModel viewModel = getRegionViewModel();
        // Observed with the view's lifecycle owner, so these observers are removed when the view
        // is destroyed and do not pile up across view recreation.
        viewModel.userInfoState.observe(getViewLifecycleOwner(), new ProfileDataCallbacks(this));
        viewModel.birthDayState.observe(getViewLifecycleOwner(), new ProfileBirthdayCallbacks(this));
    }

    /** Reloads the user each time the tab shows, so edits made elsewhere appear. */
    @Override
    public void onShow() {
        RegionViewModel viewModel = getRegionViewModel();
        // Launched in the ViewModel's scope, so the load keeps running if the view goes away, and
        // its result waits in userInfoState.
        new GetUserInfoContinuation(viewModel).launch(ViewModelKt.getViewModelScope(viewModel));
    }

    public RegionViewModel getRegionViewModel() {
        // ViewModelProvider returns the same instance for this fragment on every call, so onShow
        // and initListeners share one ViewModel.
        return new ViewModelProvider(this).get(RegionViewModel.class);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return LifecycleOwnerKt.getLifecycleScope(this).getCoroutineContext();
    }

    /** A view of the fragment's layout, or null before it is created. */
    public View findViewById(int id) {
        View root = getView();
        return root != null ? root.findViewById(id) : null;
    }

    /** Like findViewById, but caches each view found until the layout is destroyed. */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is stored too, but a null hit is looked up again on the next call. That
        // way, a view asked for before the layout exists is found later.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared because the cached views belong to the destroyed layout. If they were kept, they
        // would be returned in place of the new layout's views.
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /** Shows text, or the placeholder "点击设置" when it is null or blank. */
    public void setTextOf(TextView textView, String text) {
        // isBlank also matches whitespace-only text, so "  " shows the placeholder too.
        textView.setText(text == null || kotlin.text.StringsKt.isBlank(text) ? "点击设置" : text);
    }

    /** 1 is 男 and 2 is 女 (the tags of ModifySexActivity's buttons); anything else is unset (null). */
    public String sexLabel(Integer sex) {
        // Checked first, because switching on a null Integer unboxes it and throws.
        if (sex == null) {
            return null;
        }
        switch (sex) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return null;
        }
    }

    /** Observes userInfoState: binds the user, shows loading, or toasts the error. */
    public static final class ProfileDataCallbacks implements Observer<UiState<LoginBean>> {
        public final ProfileFragment this$0;

        public ProfileDataCallbacks(ProfileFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onChanged(UiState<LoginBean> state) {
            // Each action receives this callbacks object and reaches the fragment through its
            // this$0.
            UiStateHelper.handleState(this$0, state, new ProfileBindAction(this), new ClearSelectionAction(this), new SelectionToastAction(this));
        }
    }

    /** Observes birthDayState: saves and shows the picked birthday, shows loading, or toasts the error. */
    public static final class ProfileBirthdayCallbacks implements Observer<UiState<Object>> {
        public final ProfileFragment this$0;

        public ProfileBirthdayCallbacks(ProfileFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onChanged(UiState<Object> state) {
            // These actions reach the fragment through this$0 in the same way as the user-data
            // callbacks do.
            UiStateHelper.handleState(this$0, state, new BirthdaySaveAction(this), new ClearAccountAction(this), new AccountToastAction(this));
        }
    }
}
