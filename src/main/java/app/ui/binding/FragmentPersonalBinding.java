/*
 * Binds the fragment_personal layout, whose root is a NestedScrollView, to 33 typed fields
 * covering its required children. The two inflate overloads build the tree and pass its root to
 * bind. bind walks all 33 ids in the order written and stops with an exception at the first lookup
 * that returns null; otherwise it passes every view to the private constructor. A binding is
 * therefore either complete or never created, so no field is null afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltavan.rosymance.R;

/**
 * Holds references only, and all fields are final, so getting views for a new tree means calling
 * bind or inflate again for a new instance.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  /**
   * Private; callers go through getRoot, which returns this same NestedScrollView with its precise
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * First of 33 public fields, which are declared in the same order as the view ids sorted by
   * name, matching both the lookups in bind and the constructor parameters.
   */
  @NonNull
  public final RelativeLayout bookPersonalChapterLock;

  @NonNull
  public final RelativeLayout bookPersonalFeedBack;

  @NonNull
  public final RelativeLayout bookPersonalHead;

  /**
   * Typed as ImageFilterView rather than ImageView, so callers get that class's own API without a
   * cast. If the view under this id has another type, bind throws ClassCastException instead of
   * reaching its null check.
   */
  @NonNull
  public final ImageFilterView bookPersonalHeadCover;

  @NonNull
  public final TextView bookPersonalHeadId;

  @NonNull
  public final TextView bookPersonalHeadName;

  @NonNull
  public final RelativeLayout bookPersonalSettings;

  @NonNull
  public final RelativeLayout bookPersonalWallet;

  /**
   * The coin and voucher rows each pair an ImageView with a TextView, and bind requires both
   * halves of every pair.
   */
  @NonNull
  public final ImageView bookPersonalWalletCoinLeft;

  @NonNull
  public final TextView bookPersonalWalletCoinText;

  @NonNull
  public final RelativeLayout bookPersonalWalletCoins;

  @NonNull
  public final LinearLayout bookPersonalWalletInfo;

  @NonNull
  public final TextView bookPersonalWalletName;

  @NonNull
  public final RelativeLayout bookPersonalWalletTop;

  @NonNull
  public final ImageView bookPersonalWalletVoucherLeft;

  @NonNull
  public final TextView bookPersonalWalletVoucherText;

  @NonNull
  public final RelativeLayout bookPersonalWalletVouchers;

  /**
   * Declared as Button, so any Button subclass under btn_top_up also passes bind's cast.
   */
  @NonNull
  public final Button btnTopUp;

  @NonNull
  public final ImageView icRefresh;

  @NonNull
  public final ImageView imgArc;

  @NonNull
  public final RelativeLayout reEmail;

  /**
   * Typed as ImageView, unlike reEmail, which is a RelativeLayout, so code must not treat it as a
   * container.
   */
  @NonNull
  public final ImageView reSubscribe;

  /**
   * A Space draws nothing, yet bind still requires it, and a layout without it makes bind throw
   * with this id.
   */
  @NonNull
  public final Space spaceStatusBarHolder;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFreeCoins;

  @NonNull
  public final TextView tvSubsBonus;

  @NonNull
  public final TextView tvSubsOff;

  @NonNull
  public final TextView tvSubsStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the root and all 33 views in lookup order and only assigns them, relying on bind having
   * rejected nulls. Adding a view needs a new field, a parameter here, a lookup in bind, and an
   * argument in the same position in bind's constructor call.
   */
  private FragmentPersonalBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout bookPersonalChapterLock, @NonNull RelativeLayout bookPersonalFeedBack,
      @NonNull RelativeLayout bookPersonalHead, @NonNull ImageFilterView bookPersonalHeadCover,
      @NonNull TextView bookPersonalHeadId, @NonNull TextView bookPersonalHeadName,
      @NonNull RelativeLayout bookPersonalSettings, @NonNull RelativeLayout bookPersonalWallet,
      @NonNull ImageView bookPersonalWalletCoinLeft, @NonNull TextView bookPersonalWalletCoinText,
      @NonNull RelativeLayout bookPersonalWalletCoins,
      @NonNull LinearLayout bookPersonalWalletInfo, @NonNull TextView bookPersonalWalletName,
      @NonNull RelativeLayout bookPersonalWalletTop,
      @NonNull ImageView bookPersonalWalletVoucherLeft,
      @NonNull TextView bookPersonalWalletVoucherText,
      @NonNull RelativeLayout bookPersonalWalletVouchers, @NonNull Button btnTopUp,
      @NonNull ImageView icRefresh, @NonNull ImageView imgArc, @NonNull RelativeLayout reEmail,
      @NonNull ImageView reSubscribe, @NonNull Space spaceStatusBarHolder, @NonNull TextView tv1,
      @NonNull TextView tvCoins, @NonNull TextView tvDetail, @NonNull TextView tvEmail,
      @NonNull TextView tvFreeCoins, @NonNull TextView tvSubsBonus, @NonNull TextView tvSubsOff,
      @NonNull TextView tvSubsStatus, @NonNull TextView tvTip, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bookPersonalChapterLock = bookPersonalChapterLock;
    this.bookPersonalFeedBack = bookPersonalFeedBack;
    this.bookPersonalHead = bookPersonalHead;
    this.bookPersonalHeadCover = bookPersonalHeadCover;
    this.bookPersonalHeadId = bookPersonalHeadId;
    this.bookPersonalHeadName = bookPersonalHeadName;
    this.bookPersonalSettings = bookPersonalSettings;
    this.bookPersonalWallet = bookPersonalWallet;
    this.bookPersonalWalletCoinLeft = bookPersonalWalletCoinLeft;
    this.bookPersonalWalletCoinText = bookPersonalWalletCoinText;
    this.bookPersonalWalletCoins = bookPersonalWalletCoins;
    this.bookPersonalWalletInfo = bookPersonalWalletInfo;
    this.bookPersonalWalletName = bookPersonalWalletName;
    this.bookPersonalWalletTop = bookPersonalWalletTop;
    this.bookPersonalWalletVoucherLeft = bookPersonalWalletVoucherLeft;
    this.bookPersonalWalletVoucherText = bookPersonalWalletVoucherText;
    this.bookPersonalWalletVouchers = bookPersonalWalletVouchers;
    this.btnTopUp = btnTopUp;
    this.icRefresh = icRefresh;
    this.imgArc = imgArc;
    this.reEmail = reEmail;
    this.reSubscribe = reSubscribe;
    this.spaceStatusBarHolder = spaceStatusBarHolder;
    this.tv1 = tv1;
    this.tvCoins = tvCoins;
    this.tvDetail = tvDetail;
    this.tvEmail = tvEmail;
    this.tvFreeCoins = tvFreeCoins;
    this.tvSubsBonus = tvSubsBonus;
    this.tvSubsOff = tvSubsOff;
    this.tvSubsStatus = tvSubsStatus;
    this.tvTip = tvTip;
    this.tvVersion = tvVersion;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower NestedScrollView return type, so callers can
   * use scroll methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a root that is not yet in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, while passing parent still lets it create layout params of the parent's
    // type for that root.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    // Calling addView on a null parent fails, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labelled block ends just before the error path, and every break carries id there. For
    // example, if tv_email and tv_version were both absent, the lookups would stop at tv_email,
    // the 27th, and the message would name tv_email.
    missingId: {
      // Each assignment to id must precede its lookup, or a break would report the previous view's
      // id instead of the missing one.
      id = R.id.book_personal_chapter_lock;
      RelativeLayout bookPersonalChapterLock = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalChapterLock == null) {
        break missingId;
      }

      id = R.id.book_personal_feed_back;
      RelativeLayout bookPersonalFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalFeedBack == null) {
        break missingId;
      }

      id = R.id.book_personal_head;
      RelativeLayout bookPersonalHead = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalHead == null) {
        break missingId;
      }

      id = R.id.book_personal_head_cover;
      // findChildViewById is generic, so the declared variable type chooses the cast, and a view
      // of another type under this id throws ClassCastException here.
      ImageFilterView bookPersonalHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalHeadCover == null) {
        break missingId;
      }

      id = R.id.book_personal_head_id;
      TextView bookPersonalHeadId = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalHeadId == null) {
        break missingId;
      }

      id = R.id.book_personal_head_name;
      TextView bookPersonalHeadName = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalHeadName == null) {
        break missingId;
      }

      id = R.id.book_personal_settings;
      RelativeLayout bookPersonalSettings = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalSettings == null) {
        break missingId;
      }

      // The wallet container and its parts are each found by their own id starting from rootView,
      // not through one another, so each lookup succeeds or fails independently.
      id = R.id.book_personal_wallet;
      RelativeLayout bookPersonalWallet = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWallet == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_coin_left;
      ImageView bookPersonalWalletCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletCoinLeft == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_coin_text;
      TextView bookPersonalWalletCoinText = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletCoinText == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_coins;
      RelativeLayout bookPersonalWalletCoins = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletCoins == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_info;
      LinearLayout bookPersonalWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletInfo == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_name;
      TextView bookPersonalWalletName = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletName == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_top;
      RelativeLayout bookPersonalWalletTop = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletTop == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_voucher_left;
      ImageView bookPersonalWalletVoucherLeft = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletVoucherLeft == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_voucher_text;
      TextView bookPersonalWalletVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletVoucherText == null) {
        break missingId;
      }

      id = R.id.book_personal_wallet_vouchers;
      RelativeLayout bookPersonalWalletVouchers = ViewBindings.findChildViewById(rootView, id);
      if (bookPersonalWalletVouchers == null) {
        break missingId;
      }

      id = R.id.btn_top_up;
      Button btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.ic_refresh;
      ImageView icRefresh = ViewBindings.findChildViewById(rootView, id);
      if (icRefresh == null) {
        break missingId;
      }

      id = R.id.img_arc;
      ImageView imgArc = ViewBindings.findChildViewById(rootView, id);
      if (imgArc == null) {
        break missingId;
      }

      id = R.id.re_email;
      RelativeLayout reEmail = ViewBindings.findChildViewById(rootView, id);
      if (reEmail == null) {
        break missingId;
      }

      id = R.id.re_subscribe;
      ImageView reSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (reSubscribe == null) {
        break missingId;
      }

      // Required like every other view, so removing this Space from the layout makes bind throw
      // with this id.
      id = R.id.space_status_bar_holder;
      Space spaceStatusBarHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBarHolder == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_free_coins;
      TextView tvFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCoins == null) {
        break missingId;
      }

      id = R.id.tv_subs_bonus;
      TextView tvSubsBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsBonus == null) {
        break missingId;
      }

      id = R.id.tv_subs_off;
      TextView tvSubsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsOff == null) {
        break missingId;
      }

      id = R.id.tv_subs_status;
      TextView tvSubsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast assumes the layout root is a
      // NestedScrollView; any other type throws ClassCastException here, after every lookup has
      // already run.
      return new FragmentPersonalBinding((NestedScrollView) rootView, bookPersonalChapterLock,
          bookPersonalFeedBack, bookPersonalHead, bookPersonalHeadCover, bookPersonalHeadId,
          bookPersonalHeadName, bookPersonalSettings, bookPersonalWallet, bookPersonalWalletCoinLeft,
          bookPersonalWalletCoinText, bookPersonalWalletCoins, bookPersonalWalletInfo,
          bookPersonalWalletName, bookPersonalWalletTop, bookPersonalWalletVoucherLeft,
          bookPersonalWalletVoucherText, bookPersonalWalletVouchers, btnTopUp, icRefresh, imgArc,
          reEmail, reSubscribe, spaceStatusBarHolder, tv1, tvCoins, tvDetail, tvEmail, tvFreeCoins,
          tvSubsBonus, tvSubsOff, tvSubsStatus, tvTip, tvVersion);
    }
    // Only the first missing id is named. getResourceName gives the package:type/entry form, such
    // as a name ending in id/tv_email, and throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
