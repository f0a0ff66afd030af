/*
 * Inflates the layout from getLayoutId, binds its views with ButterKnife and unbinds them when the
 * view is destroyed. The five protected service fields are set from outside by
 * BaseFragmentMembersInjector before use. onBackPressed and canSwipeBack are hooks for subclasses.
 */
package com.ralreza.prototype.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralreza.library.util.HttpClient;
import com.ralreza.prototype.base.ActionRepository;
import com.ralreza.prototype.base.CommandFactory;
import com.ralreza.prototype.base.GenderSettings;
import com.ralreza.prototype.ui.presenter.UiPresenter;

/**
 * A fragment showing getLayoutId(), its views bound by its _ViewBinding. The fields are filled by
 * BaseFragmentMembersInjector.
 */
public abstract class BaseFragment extends Fragment {
    protected UiPresenter uiPresenter;
    protected CommandFactory commandFactory;
    protected GenderSettings genderSettings;
    protected ActionRepository actionRepository;
    protected HttpClient httpClient;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so they must not be used after this.
        unbinder.unbind();
    }

    /**
     * Returns true when the fragment handled the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected boolean canSwipeBack() {
        return true;
    }

    protected AppCompatActivity getMainActivity() {
        // Throws ClassCastException if the host isn't an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    protected abstract int getLayoutId();
}
