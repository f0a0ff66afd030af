/*
 * Connects MineFragment's view fields and click handler to its inflated layout. The constructor
 * looks up each required view by id and casts it to the field's type. For the avatar, the
 * invite-code layout and the login button it also attaches a debouncing listener that forwards to
 * target.onClick. unbind reverses all of this.
 */
package com.ralreza.prototype.ui.fragment.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreza.library.widget.HLButton;
import com.ralreza.library.widget.HLCircleImageView;
import com.ralreza.library.widget.HLTextView;
import com.ralreza.prototype.ui.base.BaseFragment_ViewBinding;
import com.ralreza.prototype.ui.widget.HLRoundLinearLayout;
import com.ralreza.shishiz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MineFragment target;

  /**
   * The three click targets are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View avatarClickTarget;

  private View inviteCodeClickTarget;

  private View loginClickTarget;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is missing from the layout, naming the field in
    // the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFragmentContainerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mFragmentContainerLayout'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'onClick'");
    target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'", HLCircleImageView.class);
    avatarClickTarget = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'mNicknameView'", HLTextView.class);
    target.mInviteCodeView = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'mInviteCodeView'", HLTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invite_code, "field 'mInviteCodeLayout' and method 'onClick'");
    target.mInviteCodeLayout = view;
    inviteCodeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mLoginTitle'", HLTextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLoginButton' and method 'onClick'");
    target.mLoginButton = Utils.castView(view, R.id.login, "field 'mLoginButton'", HLButton.class);
    loginClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIncomeLayout = Utils.findRequiredViewAsType(source, R.id.layout_income, "field 'mIncomeLayout'", HLRoundLinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mFragmentContainerLayout = null;
    target.mAvatarView = null;
    target.mNicknameView = null;
    target.mInviteCodeView = null;
    target.mInviteCodeLayout = null;
    target.mLoginTitle = null;
    target.mLoginButton = null;
    target.mIncomeLayout = null;
    target.mProgressBar = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listener classes.
    avatarClickTarget.setOnClickListener(null);
    avatarClickTarget = null;
    inviteCodeClickTarget.setOnClickListener(null);
    inviteCodeClickTarget = null;
    loginClickTarget.setOnClickListener(null);
    loginClickTarget = null;

    // The base class bindings are cleared last.
    super.unbind();
  }
}
